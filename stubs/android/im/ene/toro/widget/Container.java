// Stand-in for the toro library's Container (not served).
package im.ene.toro.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/** A RecyclerView that keeps the selector deciding which of its items plays. */
public class Container extends RecyclerView {

    private PressablePlayerSelector playerSelector;

    public Container(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayerSelector(@Nullable PressablePlayerSelector playerSelector) {
        this.playerSelector = playerSelector;
    }

    @Nullable
    public PressablePlayerSelector getPlayerSelector() {
        return playerSelector;
    }
}
