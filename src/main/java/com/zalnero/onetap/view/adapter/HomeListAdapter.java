/*
 * Lists menu entries by name. Each bind sets the title, makes the card open HomeDetailsActivity
 * with that entry's menu id, and replays a slide-in animation. The animation moves the card in
 * from the right while fading it in, with a longer delay for later positions so rows arrive one
 * after another.
 */
package com.zalnero.onetap.view.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnero.onetap.R;
import com.zalnero.onetap.view.home.homedetails.HomeDetailsActivity;
import com.zalnero.onetap.view.home.homelist.MenuListData;

import java.util.List;

public class HomeListAdapter extends RecyclerView.Adapter<HomeListAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private List<MenuListData> menuListData;
    private Context context;

    public HomeListAdapter(Context context, List<MenuListData> menuListData) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.menuListData = menuListData;
    }


    @NonNull
    @Override
    public HomeListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_home_list, parent, false);
        return new HomeListAdapter.ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull HomeListAdapter.ViewHolder holder, int position) {
        // This local name hides the list field of the same name; from here on it means the single
        // entry at this position.
        MenuListData menuListData =  this.menuListData.get(position);
        if(menuListData!=null){
            holder.txtMenuTitle.setText(menuListData.getMenuName());
        }

        // The listener is replaced on every bind, so a reused card opens the entry it now shows,
        // not the one bound before.
        holder.cardListHome.setOnClickListener(v -> {
            menuDetailsScreen(menuListData.getMenuId());
        });
        // The animation runs on every bind, including when a row that scrolled off is reused.
        fromRightToLeft(holder.cardListHome,position);

    }

    @Override
    public int getItemCount() {
        return menuListData.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_menu_title)
        TextView txtMenuTitle;
        @BindView(R.id.card_list_home)
        CardView cardListHome;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    // Slides the item in from the right, staggered by its position
    private void fromRightToLeft(View view,int position){
        // Position -1 is handled as its own case, with a 20 ms delay and a 400 ms duration. Any
        // other position gets a delay of 20 × (position + 1) ms and a 200 ms duration, so position
        // 0 starts after 20 ms and position 4 after 100 ms.
        boolean setToStartPoint = position == -1;

        int startOffset = (position+1);

        // The view starts 400 px to the right of its x and fully transparent, so nothing shows
        // before the animation moves it.
        view.setTranslationX(view.getX() + 400);
        view.setAlpha(0);
        AnimatorSet animatorSet =   new AnimatorSet();
        ObjectAnimator animatorTranslationX = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, view.getX() + 400,0);
        ObjectAnimator animatorFadeIn = ObjectAnimator.ofFloat(view, View.ALPHA, 1);
        ObjectAnimator animatorFadeOut = ObjectAnimator.ofFloat(view, View.ALPHA, 0);
        // This fade-out starts at once and holds the alpha at zero; the fade-in in the set then
        // takes the alpha to 1.
        animatorFadeOut.start();
        animatorTranslationX.setStartDelay(setToStartPoint ? 20 : (20 * startOffset) );
        animatorTranslationX.setDuration(200 * (setToStartPoint ? 2 : 1) );
        // playTogether starts both animations at once, but only the translation carries the delay,
        // so the fade-in begins immediately while the slide waits.
        animatorSet.playTogether(animatorTranslationX, animatorFadeIn);
        animatorSet.start();
    }

    private void menuDetailsScreen(String menuId){
        Intent intent = new Intent(context, HomeDetailsActivity.class);
        Bundle bundle = new Bundle();
        // HomeDetailsActivity must read the id under this same "menuID" key.
        bundle.putString("menuID", menuId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
