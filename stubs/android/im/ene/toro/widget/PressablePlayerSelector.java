// Stand-in for the toro library's PressablePlayerSelector (not served).
package im.ene.toro.widget;

import android.view.View;
import android.widget.VideoView;

/** Plays the item last long-pressed in its container and pauses the others. */
public class PressablePlayerSelector implements View.OnLongClickListener {

    private final Container container;

    public PressablePlayerSelector(Container container) {
        this.container = container;
    }

    @Override
    public boolean onLongClick(View v) {
        View item = container.findContainingItemView(v);
        if (item == null) return false;
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child instanceof VideoView) {
                if (child == item) ((VideoView) child).start();
                else ((VideoView) child).pause();
            }
        }
        return true;
    }
}
