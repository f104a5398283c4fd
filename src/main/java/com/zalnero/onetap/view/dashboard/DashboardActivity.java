/*
 * Runs the main dashboard screen, which shows the user's cards in a horizontal picker, the
 * balances of the selected card's wallets, a navigation drawer and a server handshake that can
 * raise an update dialog. onCreate binds the views, wires the drawer and starts the card and
 * profile LiveData observers. It calls the handshake only when runOnceADay finds no check in the
 * last 24 hours. Card rows flow from the CardListViewModel observer into cardData, are mirrored
 * into the display list cardList and feed the picker adapter. Selecting a card rebuilds that
 * card's wallet tabs, and selecting a tab rewrites the card's cardList entry and redraws the
 * balance summary in the collapsing toolbar. The activity itself is the tab view provider, click
 * listener, drawer item listener and picker item listener.
 */
package com.zalnero.onetap.view.dashboard;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.zalnero.onetap.R;
import com.zalnero.onetap.service.network.ApiService;
import com.zalnero.onetap.service.network.AppConfig;
import com.zalnero.onetap.utils.AppUtils;
import com.zalnero.onetap.utils.Constants;
import com.zalnero.onetap.utils.DasboardCardIndicator;
import com.zalnero.onetap.utils.ViewDialog;
import com.zalnero.onetap.view.adapter.DashbordCardListAdapter;
import com.zalnero.onetap.view.dashboard.cards.CardDataEntity;
import com.zalnero.onetap.view.dashboard.cards.CardDataModel;
import com.zalnero.onetap.view.dashboard.cards.CardListViewModel;
import com.zalnero.onetap.view.dashboard.vpa.VpaActivity;
import com.zalnero.onetap.view.dashboard.wallet.DashboardWalletFragment;
import com.zalnero.onetap.view.home.homelist.HomeActivity;
import com.zalnero.onetap.view.map.MapsActivity;
import com.zalnero.onetap.view.profile.ProfileResponse;
import com.zalnero.onetap.view.profile.ProfileViewModel;
import com.zalnero.onetap.view.profile.UserProfileActivity;
import com.zalnero.onetap.view.support.SupportActivity;
import com.zalnero.onetap.view.termscondition.TermsCondition;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textview.MaterialTextView;
import com.google.gson.JsonObject;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentStatePagerItemAdapter;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DashboardActivity extends AppCompatActivity implements SmartTabLayout.TabProvider, View.OnClickListener, NavigationView.OnNavigationItemSelectedListener, DiscreteScrollView.OnItemChangedListener<DashbordCardListAdapter.ViewHolder> {


    /**
     * This field and the next three form the expanded welcome header, which the app bar offset
     * listener and setupToolbarViews hide as the bar collapses.
     */
    @BindView(R.id.img_icon)
    ImageView imgIcon;
    @BindView(R.id.txt_welcome)
    MaterialTextView txtWelcome;
    @BindView(R.id.txt_user_name)
    MaterialTextView txtUserName;
    @BindView(R.id.menu_icon)
    ImageView menuIcon;
    @BindView(R.id.imageViewCollapsing)
    ImageView imageViewCollapsing;
    /**
     * Horizontal card carousel; its current item index is the index used into both cardList and
     * cardData by the methods below.
     */
    @BindView(R.id.picker)
    DiscreteScrollView picker;
    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;

    /**
     * One pager shared by every card: setUpWallet gives it a new adapter each time the selected
     * card changes.
     */
    @BindView(R.id.viewpager_wallet)
    ViewPager viewpagerWallet;

    @BindView(R.id.layout)
    CoordinatorLayout layout;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.lav_placeholder)
    LottieAnimationView lavPlaceholder;
    @BindView(R.id.no_data_text)
    TextView noDataText;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.navigationView)
    NavigationView navigationView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.bottom_app_bar)
    BottomAppBar bottomAppBar;
    @BindView(R.id.img_home)
    ImageView imgHome;

    @BindView(R.id.img_store_locator)
    ImageView imgStoreLocator;

    /**
     * Loading placeholder shown instead of the picker while the card list is in LOADING state.
     */
    @BindView(R.id.shimmer_view_container)
    ShimmerFrameLayout shimmerViewContainer;

    @BindView(R.id.txt_for)
    MaterialTextView txtFor;

    /**
     * This field and the two after it show the heading, balance and validity of the selected
     * wallet from cardList, while the txtFor fields show pass data read directly from cardData.
     */
    @BindView(R.id.txt_balance)
    MaterialTextView txtBalance;
    @BindView(R.id.txt_balance_value)
    MaterialTextView txtBalanceValue;
    @BindView(R.id.txt_balance_date)
    MaterialTextView txtBalanceDate;

    @BindView(R.id.txt_for_value)
    MaterialTextView txtForValue;

    @BindView(R.id.txt_for_date)
    MaterialTextView txtForDate;
    private ViewDialog viewDialog;
    private ProfileViewModel profileViewModel;
    private CardListViewModel cardListViewModel;
    /**
     * Null until the profile observer delivers data; the UPI drawer item and profileScreen both
     * read it.
     */
    private ProfileResponse profileResponse;


    /**
     * Replaced on every non-empty card list emission; refreshCardDatabasedWallet calls it, so it
     * must be set before a card or tab is selected.
     */
    private DashbordCardListAdapter adapter;
    private FragmentStatePagerItemAdapter walletAdapter;

    /**
     * Display models, one per card, kept in the same order as cardData so one picker index selects
     * matching entries in both lists. The current card's entry is replaced whenever a wallet tab
     * is chosen.
     */
    private List<CardDataModel> cardList;
    /**
     * Raw card rows from the last observer emission that carried data.
     */
    private List<CardDataEntity> cardData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        // Binding has to happen before initResorces, which registers listeners on the bound views.
        ButterKnife.bind(this);
        initResorces();
        setupDrawer();
        // runOnceADay also stores the current time whenever it returns false, so this call both
        // tests and records the daily check.
        if (!runOnceADay())
            handShakeAPI();
        getProfileData();

    }


    @SuppressLint("SetTextI18n")
    private void getProfileData() {
        // Drawer header views are not bound by ButterKnife, so the name field is looked up by id
        // on the first header.
        TextView txtHeaderName = navigationView.getHeaderView(0).findViewById(R.id.nav_header_textView);
        profileViewModel.getProfileList().observe(this, listResource -> {
            if (listResource != null) {
                // Any of these three message codes logs the user out; the check runs before and
                // apart from the data null check, so it applies even when no profile came back.
                if (listResource.message != null && (listResource.message.equals("4095") || listResource.message.equals("4079") || listResource.message.equals("4094"))) {
                    AppUtils.userLogout(this);
                }
                if (listResource.data != null) {
                    // ERROR with non-null data fills both name fields just as SUCCESS does, so a
                    // stale profile still shows; LOADING leaves the current text.
                    switch (listResource.status) {
                        case LOADING:
                            break;
                        case ERROR:
                            profileResponse = listResource.data;
                            txtUserName.setText(profileResponse.getName() + " " + profileResponse.getLastname());
                            txtHeaderName.setText(profileResponse.getName() + " " + profileResponse.getLastname());
                            break;
                        case SUCCESS:
                            profileResponse = listResource.data;
                            txtUserName.setText(profileResponse.getName() + " " + profileResponse.getLastname());
                            txtHeaderName.setText(profileResponse.getName() + " " + profileResponse.getLastname());
                            break;
                    }
                }
            }
        });
    }

    private void subscribeObservers() {
        // Each status is handled only when data is non-null, so an emission without data leaves
        // the shimmer and picker as they were.
        cardListViewModel.getCardList().observe(this, listResource -> {
            if (listResource != null) {
                if (listResource.data != null) {

                    switch (listResource.status) {
                        case LOADING:
                            shimmerViewContainer.setVisibility(View.VISIBLE);
                            shimmerViewContainer.startShimmer();
                            picker.setVisibility(View.GONE);
                            break;

                        case ERROR:
                            shimmerViewContainer.setVisibility(View.GONE);
                            shimmerViewContainer.stopShimmer();
                            picker.setVisibility(View.VISIBLE);

                            // The no-internet dialog is shown, but any rows that came with the
                            // error are still rendered.
                            viewDialog.showNoInternetDialogue();
                            cardData = listResource.data;
                            setupCardList(cardData);
                            break;

                        case SUCCESS:
                            shimmerViewContainer.setVisibility(View.GONE);
                            shimmerViewContainer.stopShimmer();
                            picker.setVisibility(View.VISIBLE);
                            Log.d("data", "onChanged: cache has been refreshed.");
                            cardData = listResource.data;


                            setupCardList(cardData);

                            break;
                    }
                }
            }
        });

    }

    /**
     * Rebuilds cardList from cardData and installs a new adapter on the picker. With no rows it
     * only shows the empty-state animation and text, and the previous adapter stays in place.
     */
    private void setupCardList(List<CardDataEntity> cardData) {
        if (cardData.size() > 0) {
            lavPlaceholder.setVisibility(View.GONE);
            noDataText.setVisibility(View.GONE);
            // Cleared first, so a repeated emission of the same rows shows each card once.
            cardList.clear();
            for (int i = 0; i < cardData.size(); i++) {
                // Each card starts with its travel-wallet balance and heading, which matches tab 0.
                cardList.add(new
                        CardDataModel(cardData.get(i).getCardno(),
                        cardData.get(i).getTrimaxId(),
                        cardData.get(i).getName() + " " + cardData.get(i).getLastname(),
                        cardData.get(i).getTw_balance(),
                        "ST Bus Wallet Balance",
                        cardData.get(i).getTw_expiry()));

            }
            adapter = new DashbordCardListAdapter(cardList, DashboardActivity.this);
            picker.setAdapter(adapter);
            picker.setOverScrollEnabled(true);
            // With zero offscreen items, only the cards currently on screen are laid out.
            picker.setOffscreenItems(0);
            picker.setSlideOnFling(true);
            // Cards away from the centre shrink, down to 30% of full size.
            picker.setItemTransformer(new ScaleTransformer.Builder().setMinScale(0.3f).build());


            // System density converts the dp values below to pixels; at density 2.0 a 4 dp stroke
            // becomes 8 px and 10 dp padding becomes 20 px.
            final float density = Resources.getSystem().getDisplayMetrics().density;


            DasboardCardIndicator itemDecoration = DasboardCardIndicator.Builder(picker)
                    .setColorActive(Color.parseColor("#36A7F8"))
                    .setColorInactive(Color.parseColor("#3336A7F8"))
                    .setIndicatorStrokeWidth(4 * density)
                    .setIndicatorItemPadding(10 * density)
                    .appendToBottom();

            picker.addItemDecoration(itemDecoration);


            // The picker then calls onCurrentItemChanged on this activity, which builds the wallet
            // tabs for the centred card.
            picker.addOnItemChangedListener(this);
        } else {
            lavPlaceholder.setVisibility(View.VISIBLE);
            noDataText.setVisibility(View.VISIBLE);


        }
    }

    @SuppressLint("SetTextI18n")
    private void setupScrollData(List<CardDataModel> cardList, int position) {

        // Both lists are read at the picker's current index rather than the position argument, so
        // cardList and cardData must stay index-aligned.
        CardDataModel cardDataModel = cardList.get(picker.getCurrentItem());
        CardDataEntity cardDataEntity = cardData.get(picker.getCurrentItem());
        txtBalance.setText(cardDataModel.getWalletBalanceHeading());
        txtBalanceValue.setText(cardDataModel.getWalletBalance());
        txtBalanceDate.setText(cardDataModel.getCardValidTill());


        txtFor.setText(cardDataEntity.getPass_type());
        txtForDate.setText(cardDataEntity.getPass_expiry());

        // A route count appears only when the concession is empty and the first route is set:
        // first route set with second empty gives "1 Route", and both set gives "2 Route". In
        // every other case the concession string is shown, even when it is empty.
        if (cardDataEntity.getTotal_avail_concession().equals("") && !cardDataEntity.getFirst_pass_route().equals("")) {
            if (cardDataEntity.getSecond_pass_route().equals("")) {
                txtForValue.setText("1 Route");
            } else {
                txtForValue.setText("2 Route");
            }

        } else {
            txtForValue.setText(cardDataEntity.getTotal_avail_concession());

        }


    }

    private void setupDrawer() {

        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(
                this,
                drawerLayout,
                toolbar,
                R.string.app_name,
                R.string.app_name
        );

        drawerLayout.addDrawerListener(actionBarDrawerToggle);

        setSupportActionBar(toolbar);
        // Drawer item taps are routed to onNavigationItemSelected.
        navigationView.setNavigationItemSelectedListener(this);
    }

    /**
     * Both lists are created here so they exist before any card emission reaches setupCardList,
     * which writes into cardList.
     */
    private void initResorces() {
        cardList = new ArrayList<>();
        cardData = new ArrayList<>();

        imgHome.setOnClickListener(this);
        imgStoreLocator.setOnClickListener(this);
        menuIcon.setOnClickListener(this);
        fab.setOnClickListener(this);

        viewDialog = new ViewDialog(this);
        // ViewModelProviders.of(this) scopes both models to this activity, so they outlive
        // configuration changes.
        profileViewModel = ViewModelProviders.of(this).get(ProfileViewModel.class);
        cardListViewModel = ViewModelProviders.of(this).get(CardListViewModel.class);
        subscribeObservers();

        // Collapsed toolbar shows the balance details; expanded shows the welcome header
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset runs from 0 when expanded to minus the scroll range when
                // collapsed. With a range of 400 px: -400 shows the summary and hides the header,
                // -50 hides the summary and shows the header, -150 only hides the header, and -300
                // matches no branch and leaves the views as they were. Because the collapsed test
                // comes first, a zero range counts as collapsed.
                if (verticalOffset <= -appBarLayout.getTotalScrollRange()) {
                    setupToolbarViews(View.VISIBLE);

                } else if (verticalOffset >= -80) {
                    setupToolbarViews(View.GONE);
                } else if (verticalOffset >= -180) {
                    imgIcon.setVisibility(View.GONE);
                    txtWelcome.setVisibility(View.GONE);
                    txtUserName.setVisibility(View.GONE);
                    menuIcon.setVisibility(View.GONE);
                }
            }
        });


    }


    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        switch (menuItem.getItemId()) {

            case R.id.nav_support:
                startActivity(new Intent(DashboardActivity.this, SupportActivity.class));
                break;
            case R.id.nav_upi:
                Bundle bundle = new Bundle();
                Intent intent = new Intent(this, VpaActivity.class);
                // profileResponse stays null until the profile observer delivers data. "upiList"
                // is added only when there is a profile with a non-empty list, so VpaActivity can
                // receive a bundle without that key.
                if (profileResponse != null && profileResponse.getUpiList() != null && profileResponse.getUpiList().size() > 0) {
                    bundle.putParcelableArrayList("upiList", new ArrayList<>(profileResponse.getUpiList()));
                }
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.nav_know_more:
                // Opens the external info page in whichever app handles ACTION_VIEW for that
                // address.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://wallet-app.example/knowmore"));
                startActivity(browserIntent);
                break;
            case R.id.nav_block_card:
                viewDialog.showWorkProgressDialogue();
                break;
            case R.id.nav_logout:
                logoutUser();
                break;
            case R.id.nav_edit_profile:
                profileScreen();
                break;
            case R.id.nav_terms:
                startActivity(new Intent(this, TermsCondition.class));
                break;
        }


        // Runs after every item, logout included, and returning true marks the tapped item as
        // selected.
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    private void profileScreen() {
        Bundle bundle = new Bundle();
        // profileResponse is still null if the profile has not loaded yet, so the "data" extra can
        // hold null.
        bundle.putParcelable("data", profileResponse);
        startActivity(new Intent(this, UserProfileActivity.class).putExtras(bundle));
    }

    private void logoutUser() {
        // Logout happens only on the positive button, and the dialog can't be dismissed by back or
        // an outside tap, so one of the two buttons must be chosen.
        new MaterialAlertDialogBuilder(this)
                .setView(R.layout.skip_card_layout)
                .setTitle("Logout")
                .setMessage("Are you sure want to logout? :(")
                .setPositiveButton("Yes i'll login later.", (dialog, which) -> AppUtils.userLogout(this))
                .setNegativeButton("No. Take me back!", (dialog1, which) -> dialog1.cancel())
                .setCancelable(false)
                .show();
    }

    @Override
    public void onBackPressed() {
        // finishAffinity closes this activity and those beneath it in the task with the same
        // affinity, so back does not return to the screen below.
        finishAffinity();
    }

    /**
     * VISIBLE shows the six summary fields and hides the header views with a fade-out. Any other
     * value hides the summary and shows the header again without animation.
     */
    private void setupToolbarViews(int visibility) {
        txtBalance.setVisibility(visibility);
        txtBalanceDate.setVisibility(visibility);
        txtBalanceValue.setVisibility(visibility);
        txtFor.setVisibility(visibility);
        txtForDate.setVisibility(visibility);
        txtForValue.setVisibility(visibility);

        if (visibility == View.VISIBLE) {
            imgIcon.setVisibility(View.GONE);
            txtWelcome.setVisibility(View.GONE);
            txtUserName.setVisibility(View.GONE);
            menuIcon.setVisibility(View.GONE);
            imgIcon.startAnimation(AppUtils.fadeOut());
            txtWelcome.startAnimation(AppUtils.fadeOut());
            txtUserName.startAnimation(AppUtils.fadeOut());
            menuIcon.startAnimation(AppUtils.fadeOut());
        } else {
            menuIcon.setVisibility(View.VISIBLE);
            imgIcon.setVisibility(View.VISIBLE);
            txtWelcome.setVisibility(View.VISIBLE);
            txtUserName.setVisibility(View.VISIBLE);
        }


    }


    @SuppressLint("SetTextI18n")
    private void setUpWallet(SmartTabLayout viewPagerTabHost, String cardno, final int position) {
        // This activity supplies each tab view through createTabView, so the tab order built here
        // must match the positions handled there.
        viewPagerTabHost.setCustomTabView(this);

        FragmentPagerItems.Creator creator = FragmentPagerItems.with(this);

        // All three tabs use the same fragment class; only the walletType argument differs, and
        // the card number is shared.
        for (String tab : tabs()) {
            Bundle bundle = new Bundle();
            bundle.putString("walletType", tab);
            bundle.putString("cardNo", cardno);

            switch (tab) {
                case "tw_wallet":
                    creator.add(FragmentPagerItem.of(tab, DashboardWalletFragment.class, bundle));


                    break;
                case "sw_wallet":
                    creator.add(FragmentPagerItem.of(tab, DashboardWalletFragment.class, bundle));



                    break;
                case "bus_pass":
                    creator.add(FragmentPagerItem.of(tab, DashboardWalletFragment.class, bundle));

                    break;

            }


        }

        // A new state adapter replaces the previous card's pages each time a card is selected.
        walletAdapter = new FragmentStatePagerItemAdapter(getSupportFragmentManager(), creator.create());

        viewpagerWallet.setAdapter(walletAdapter);

        viewPagerTabHost.setViewPager(viewpagerWallet);
        // Posted so that tab 0 is selected and highlighted after the pager and tab strip have been
        // laid out; getTabAt can still return null, which is checked.
        viewpagerWallet.post(() -> {
            viewpagerWallet.setCurrentItem(0);
            View v = viewPagerTabHost.getTabAt(0);
            if (v != null) {
                showAnim(v);
            }

        });

        viewPagerTabHost.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {


                // Tab views are fetched by fixed index, which relies on the three tabs from
                // tabs().
                View tab1 = viewPagerTabHost.getTabAt(0);
                View tab2 = viewPagerTabHost.getTabAt(1);
                View tab3 = viewPagerTabHost.getTabAt(2);
                // The selected tab is enlarged and highlighted, and the other two are reset.
                switch (i) {
                    case 0:

                        hideAnim(tab2);
                        hideAnim(tab3);
                        showAnim(tab1);


                        break;
                    case 1:

                        hideAnim(tab1);
                        hideAnim(tab3);
                        showAnim(tab2);
                        break;
                    case 2:

                        hideAnim(tab1);
                        hideAnim(tab2);
                        showAnim(tab3);
                        break;
                }
                // The model is refreshed first, so setupScrollData shows the selected wallet.
                refreshCardDatabasedWallet(i);
                setupScrollData(cardList, i);

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });


    }

    /**
     * Replaces the current card's display model with the chosen wallet's figures. Position 0 uses
     * the travel wallet balance and expiry, and 1 uses the shopping wallet. Position 2 puts the
     * first pass route in the balance slot, the pass type in the heading and the pass expiry in
     * the validity. Other positions skip the replacement but still send the update.
     */
    private void refreshCardDatabasedWallet(int position) {

        switch (position) {
            case 0:
                CardDataEntity cardDataEntity = cardData.get(picker.getCurrentItem());
                cardList.set(picker.getCurrentItem()
                        , new
                                CardDataModel(cardDataEntity.getCardno(),
                                cardDataEntity.getTrimaxId(),
                                cardDataEntity.getName() + " " + cardDataEntity.getLastname(),

                                cardDataEntity.getTw_balance(),
                                "ST Bus Wallet Balance",
                                cardDataEntity.getTw_expiry()));
                break;
            case 1:
                CardDataEntity cardDataEntity1 = cardData.get(picker.getCurrentItem());
                cardList.set(picker.getCurrentItem()
                        , new
                                CardDataModel(cardDataEntity1.getCardno(),
                                cardDataEntity1.getTrimaxId(),
                                cardDataEntity1.getName() + " " + cardDataEntity1.getLastname(),
                                cardDataEntity1.getSw_balance(),
                                "Shopping Wallet Balance",
                                cardDataEntity1.getSw_expiry()));
                break;
            case 2:
                CardDataEntity cardDataEntity3 = cardData.get(picker.getCurrentItem());
                cardList.set(picker.getCurrentItem()
                        , new
                                CardDataModel(cardDataEntity3.getCardno(),
                                cardDataEntity3.getTrimaxId(),
                                cardDataEntity3.getName() + " " + cardDataEntity3.getLastname(),
                                cardDataEntity3.getFirst_pass_route()
                                ,
                                cardDataEntity3.getPass_type(),
                                cardDataEntity3.getPass_expiry()));
                break;
        }

        // The three values are sent as a payload, so the adapter gets a payload bind for this one
        // card instead of a full rebind.
        Bundle bundle = new Bundle();
        bundle.putString("wallet_heading", cardList.get(picker.getCurrentItem()).getWalletBalanceHeading());
        bundle.putString("wallet_balance", cardList.get(picker.getCurrentItem()).getWalletBalance());
        bundle.putString("wallet_expiry", cardList.get(picker.getCurrentItem()).getCardValidTill());
        adapter.notifyItemChanged(picker.getCurrentItem(), bundle);



    }

    /**
     * The keys in this order fix tab positions 0, 1 and 2, the same positions createTabView and
     * refreshCardDatabasedWallet switch on.
     */
    private String[] tabs() {

        return new String[]{"tw_wallet", "sw_wallet", "bus_pass"};
    }


    @Override
    public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
        final LayoutInflater inflater = LayoutInflater.from(container.getContext());
        // Inflated without attaching, because the tab layout adds the returned view itself.
        View v = inflater.inflate(R.layout.custom_wallet_layout, container, false);

        final Resources res = container.getContext().getResources();
        TextView txtWallet = v.findViewById(R.id.text_wallet_title);
        ImageView imgWallet = v.findViewById(R.id.img_wallet);

        switch (position) {
            case 0:

                txtWallet.setText("ST Bus Wallet");

                imgWallet.setImageDrawable(res.getDrawable(R.drawable.ic_travel_wallet_icon));
                break;
            case 1:

                txtWallet.setText("Shopping Wallet");

                imgWallet.setImageDrawable(res.getDrawable(R.drawable.ic_shopping_wallet_icon));
                break;
            case 2:

                txtWallet.setText("Bus Pass");

                imgWallet.setImageDrawable(res.getDrawable(R.drawable.ic_bus_pass_icon));
                break;


            // Only three positions are handled, so a fourth entry in tabs() would throw here until
            // a case is added for it.
            default:
                throw new IllegalStateException("Invalid position: " + position);
        }
        return v;
    }

    private void showAnim(View v) {

        // Scales icon and title to 1.5x over 200 ms; the colours switch to white on the highlight
        // background only when the icon animation ends.
        TextView tv = v.findViewById(R.id.text_wallet_title);
        ImageView img = v.findViewById(R.id.img_wallet);
        ConstraintLayout layout = v.findViewById(R.id.const_wallet);


        img.animate().scaleX(1.5f).withEndAction(() -> {

            tv.setTextColor(Color.WHITE);
            img.setColorFilter(Color.WHITE);
            layout.setBackgroundColor(getResources().getColor(R.color.backgroundCard));
        }).scaleY(1.5f).setDuration(200).start();

        tv.animate().scaleX(1.5f).scaleY(1.5f).setDuration(200).start();


    }

    public void hideAnim(View v) {
        TextView tv = v.findViewById(R.id.text_wallet_title);
        ImageView img = v.findViewById(R.id.img_wallet);
        ConstraintLayout layout = v.findViewById(R.id.const_wallet);

        // Colours revert at once while the scale back to 1 is animated over 200 ms, so calling it
        // on a tab already reset has no visible effect.
        img.setColorFilter(Color.BLACK);
        tv.setTextColor(Color.BLACK);
        layout.setBackgroundColor(getResources().getColor(R.color.greyTint));

        img.animate().scaleX(1f).scaleY(1f).setDuration(200).start();
        tv.animate().scaleX(1f).scaleY(1f).setDuration(200).start();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_home:
                startActivity(new Intent(DashboardActivity.this, HomeActivity.class));
                break;
            case R.id.img_store_locator:
                startActivity(new Intent(this, MapsActivity.class));
                break;

            case R.id.menu_icon:
                drawerLayout.openDrawer(GravityCompat.START);
                break;
            case R.id.fab:
                // The fab, like the block-card drawer item, only shows the work-in-progress
                // dialogue.
                viewDialog.showWorkProgressDialogue();
                break;
        }
    }

    @Override
    public void onCurrentItemChanged(@Nullable DashbordCardListAdapter.ViewHolder viewHolder, int adapterPosition) {
        if (cardList == null) return;
        // A null holder is skipped; otherwise the card's tab strip is rebuilt and the display
        // resets to tab 0, the tab setUpWallet selects.
        if (viewHolder != null) {
            CardDataModel cardDataModel = cardList.get(adapterPosition);
            setUpWallet(viewHolder.viewpagertab, cardDataModel.getCardNumber(), adapterPosition);


            refreshCardDatabasedWallet(0);
            setupScrollData(cardList, 0);
        }

    }

    private void handShakeAPI() {
        // Shows a progress dialog that both callbacks hide, whatever the outcome.
        viewDialog.showDialog();
        ApiService apiService = AppConfig.getRetrofitClient()
                .create(ApiService.class);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("token",
                AppUtils.isUserLogin(this).replace("\"", ""));
        jsonObject.addProperty("requestId", AppUtils.getRequestID());
        jsonObject.addProperty("initiatorType", "CCAPP");
        jsonObject.addProperty("initiatorId", AppUtils.getDeviceIMEI(this));
        Call<JsonObject> call = apiService.getHandShake(jsonObject);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                viewDialog.hideDialog();
                if (response.body() != null) {
                    try {

                        // The Gson body is re-parsed as org.json so fields can be read with get; a
                        // missing key throws JSONException, which is only logged.
                        JSONObject handShakeResponse = new JSONObject(response.body().toString());
                        // responseCode is a field in the body, compared as a string; a non-2xx
                        // HTTP reply leaves body null, so nothing is shown.
                        if (handShakeResponse.get("responseCode").toString().equals("200")) {
                            showUpdatePopUp(handShakeResponse);

                        } else {
                            Toast.makeText(DashboardActivity.this,
                                    handShakeResponse.get("responseMessage").toString(),
                                    Toast.LENGTH_SHORT).show();

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // A network failure only closes the dialog; no message is shown.
                viewDialog.hideDialog();
            }
        });
    }

    private void showUpdatePopUp(JSONObject handShakeResponse) throws JSONException {
        // All four keys must be present or get throws JSONException, and appversion must be an
        // integer string.
        int appversion = Integer.parseInt(handShakeResponse.get("appversion").toString());
        String force = handShakeResponse.get("appforceupdate").toString();
        String appurl = handShakeResponse.get("appurl").toString();
        String message = handShakeResponse.get("errorMessage").toString();

        // Prompts only when appversion is greater than 12. For example, 13 with appforceupdate
        // "true" gives the first dialog with one button, 13 with any other value adds Cancel, and
        // 12 or less shows nothing.
        if (appversion > 12) {

            if (force.equals("true")) {
                // There is no negative button and the dialog is not cancelable, so the only way
                // out is the button that opens appurl.
                new MaterialAlertDialogBuilder(this)
                        .setView(R.layout.update_layout)
                        .setTitle("New Update Available!")
                        .setMessage(message)
                        .setPositiveButton("Yes, take me there already!", (dialog, which) -> {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(appurl));
                            startActivity(intent);
                        })
                        .setCancelable(false)
                        .show();
            } else {
                new MaterialAlertDialogBuilder(this)
                        .setView(R.layout.skip_card_layout)
                        .setTitle("New Update Available!")
                        .setMessage(message)
                        .setPositiveButton("Yes", (dialog, which) -> {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(appurl));
                            startActivity(intent);
                        })
                        .setNegativeButton("Cancel", (dialog1, which) -> dialog1.cancel())
                        .setCancelable(false)
                        .show();
            }
        }
    }


    // Returns true if the handshake already ran within the last 24 hours
    public boolean runOnceADay() {
        final SharedPreferences prefs =
                this.getSharedPreferences(Constants.SHARED_PREF_HAND_SHAKE, MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();
        final long MILLIS_IN_A_DAY = 1000L * 60 * 60 * 24;
        // With no stored time the default is 0, so on the first run now minus lastChecked is far
        // above 86,400,000 ms and the method returns false.
        long lastChecked = prefs.getLong(Constants.ONCE_A_DAY, 0);
        long now = System.currentTimeMillis();
        if (now - lastChecked < MILLIS_IN_A_DAY)
            return true;
        // The time is saved before the handshake is sent, so the next check waits a full day even
        // if this request fails.
        editor.putLong(Constants.ONCE_A_DAY, now);
        editor.commit();
        return false;
    }


}
