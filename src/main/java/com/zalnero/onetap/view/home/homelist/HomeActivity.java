/*
 * Shows the home menu as a vertical list loaded through HomeListViewModel, with a help button that
 * opens SupportActivity and a menu icon that acts as back. onCreate inflates the layout, fills the
 * annotated view fields, creates the view model and dialog, and registers click handling. Then it
 * observes the home list. Each emitted resource drives the loading dialog and, on success or
 * error, rebuilds the list from the response's menus.
 */
package com.zalnero.onetap.view.home.homelist;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnero.onetap.R;
import com.zalnero.onetap.utils.ViewDialog;
import com.zalnero.onetap.view.adapter.HomeListAdapter;
import com.zalnero.onetap.view.support.SupportActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

import java.util.List;

public class HomeActivity extends AppCompatActivity implements View.OnClickListener {
    private HomeListViewModel homeListViewModel;

    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.img_city)
    ImageView imgCity;
    @BindView(R.id.rv_menu_list)
    RecyclerView rvMenuList;
    @BindView(R.id.layout)
    CoordinatorLayout layout;
    @BindView(R.id.fab_help)
    FloatingActionButton fabHelp;
    @BindView(R.id.imageViewCollapsing)
    ImageView imageViewCollapsing;
    @BindView(R.id.menu_icon)
    ImageView menuIcon;
    @BindView(R.id.img_icon)
    ImageView imgIcon;
    @BindView(R.id.txt_help)
    MaterialTextView txtHelp;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Progress dialog shown for a LOADING emission and hidden when a SUCCESS or ERROR arrives.
     */
    private ViewDialog viewDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Fills the @BindView fields from the layout just set, so it must come after
        // setContentView and before the listeners are attached in initResorces.
        ButterKnife.bind(this);
        initResorces();

        // Runs after initResorces because the observer needs homeListViewModel and viewDialog to
        // exist.
        subscribeHomeListObservers();
    }

    private void initResorces() {
        homeListViewModel = ViewModelProviders.of(HomeActivity.this).get(HomeListViewModel.class);
        viewDialog = new ViewDialog(HomeActivity.this);
        fabHelp.setOnClickListener(this);
        menuIcon.setOnClickListener(this);
    }

    private void subscribeHomeListObservers() {
        // With the activity as lifecycle owner, updates arrive only while it is active and stop
        // when it is destroyed.
        homeListViewModel.getHomeList().observe(HomeActivity.this, listResource -> {
            if (listResource != null) {
                // Emissions without data are skipped entirely, so a LOADING state with nothing
                // cached shows no dialog.
                if (listResource.data != null) {
                    switch (listResource.status) {
                        case LOADING:
                            viewDialog.showDialog();
                            break;
                        case SUCCESS:
                            viewDialog.hideDialog();
                            Log.d("data", "onChanged: cache has been refreshed.");
                            setupHomeList(listResource.data.getMenus());
                            break;
                        // An error still shows the menus carried in the resource, keeping whatever
                        // data came with it on screen.
                        case ERROR:
                            viewDialog.hideDialog();
                            setupHomeList(listResource.data.getMenus());
                            break;
                    }
                }
            }
        });
    }

    private void setupHomeList(List<MenuListData> menus) {
        // A null or empty list leaves the RecyclerView as it was, neither hiding nor clearing it.
        if (menus != null && menus.size() > 0) {
            //list view
            rvMenuList.setVisibility(View.VISIBLE);
            // A new layout manager and adapter are created on every call, so each update rebuilds
            // the whole list.
            rvMenuList.setLayoutManager(new LinearLayoutManager(HomeActivity.this));
            HomeListAdapter homeListAdapter = new HomeListAdapter(HomeActivity.this, menus);
            rvMenuList.setAdapter(homeListAdapter);
        }
    }

    @Override
    public void onClick(View view) {
        // Handles both listeners registered in initResorces; any other view ID does nothing.
        switch (view.getId()) {
            case R.id.fab_help:
                startActivity(new Intent(HomeActivity.this, SupportActivity.class));
                break;
            case R.id.menu_icon:
                onBackPressed();
                break;
        }
    }
}
