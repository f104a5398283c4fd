/*
 * Shows the detail feed for one menu. The menu id comes from the launching intent, a ViewModel
 * supplies a LiveData of cached or fetched results, and each emission either shows a progress
 * dialog or fills a RecyclerView. onCreate binds the views, reads the id, creates the ViewModel
 * and dialog, and only then subscribes, because the subscription uses both the id and the dialog.
 */
package com.zalnero.onetap.view.home.homedetails;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnero.onetap.R;
import com.zalnero.onetap.service.network.Resource;
import com.zalnero.onetap.utils.ViewDialog;
import com.zalnero.onetap.view.adapter.HomeDetailsAdapter;

import java.util.List;

public class HomeDetailsActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.rv_menu_details)
    RecyclerView rvMenuDetails;
    @BindView(R.id.menu_icon)
    ImageView menuIcon;

    private HomeDetailsViewModel homeDetailsViewModel;
    /**
     * Stays empty when the intent has no extras or no "menuID" key, and the empty id is then
     * passed on to the request.
     */
    private String menuID = "";
    private ViewDialog viewDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_details);
        ButterKnife.bind(this);
        getData();
        initResorces();
        subscribeHomeDetailsObservers();
    }

    private void getData() {
        if (getIntent().getExtras() != null) {
            menuID = getIntent().getExtras().getString("menuID", "");
        }
    }

    private void initResorces() {
        homeDetailsViewModel = ViewModelProviders.of(this).get(HomeDetailsViewModel.class);
        viewDialog = new ViewDialog(this);
        menuIcon.setOnClickListener(this);
    }

    private void subscribeHomeDetailsObservers() {
        // The observer is tied to this activity's lifecycle, so it stops receiving updates once
        // the activity is destroyed.
        homeDetailsViewModel.getHomeDetails(menuID).observe(this, new Observer<Resource<HomeDetailsResponse>>() {
            @Override
            public void onChanged(Resource<HomeDetailsResponse> homeDetailsResponseResource) {
                // The switch runs only when the resource carries data, so an emission without
                // data, such as LOADING before anything is cached, changes nothing on screen.
                if (homeDetailsResponseResource != null && homeDetailsResponseResource.data != null) {
                    switch (homeDetailsResponseResource.status) {

                        case LOADING:
                            viewDialog.showDialog();
                            break;

                        // ERROR has no break and falls through to SUCCESS, so the dialog is hidden
                        // and any data that came with the error is shown.
                        case ERROR:

                        case SUCCESS:
                            viewDialog.hideDialog();
                            Log.d("data", "onChanged: cache has been refreshed.");
                            setupHomeDetils(homeDetailsResponseResource.data.getFeedsDetail());
                            break;
                    }
                }
            }
        });
    }

    private void setupHomeDetils(List<FeedDetailsData> feedsDetail) {
        // A null or empty list leaves the RecyclerView as it was, while each non-empty emission
        // builds a new adapter.
        if (feedsDetail != null && feedsDetail.size() > 0) {
            rvMenuDetails.setVisibility(View.VISIBLE);
            rvMenuDetails.setLayoutManager(new LinearLayoutManager(HomeDetailsActivity.this));
            HomeDetailsAdapter homeDetailsAdapter = new HomeDetailsAdapter(this, feedsDetail);
            rvMenuDetails.setAdapter(homeDetailsAdapter);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.menu_icon:
                onBackPressed();
                break;
        }
    }
}
