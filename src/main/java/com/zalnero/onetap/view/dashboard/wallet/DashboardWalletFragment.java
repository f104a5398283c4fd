/*
 * Shows the transaction history of one wallet or card in a paged list. onCreateView binds the
 * views, gets the activity-scoped WalletListViewModel, reads walletType and cardNo from the
 * arguments, and then observes the first page; getData must run before subscribeWalletObservers or
 * both keys would still be null. A non-empty first page gets a fresh adapter and a
 * PaginationListener, which fetches each later page of ten straight through Retrofit and appends
 * it to that adapter. An empty page shows a Lottie placeholder and a message instead. The paging
 * fields are shared between the scroll listener and the Retrofit callbacks.
 */
package com.zalnero.onetap.view.dashboard.wallet;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.zalnero.onetap.R;
import com.zalnero.onetap.service.network.ApiService;
import com.zalnero.onetap.service.network.AppConfig;
import com.zalnero.onetap.utils.AppUtils;
import com.zalnero.onetap.utils.PaginationListener;
import com.zalnero.onetap.utils.ViewDialog;
import com.zalnero.onetap.view.adapter.DasboardWalletAdapter;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DashboardWalletFragment extends Fragment {

    @BindView(R.id.rvWallet)
    RecyclerView rvWallet;
    @BindView(R.id.lav_placeholder)
    LottieAnimationView lavPlaceholder;
    @BindView(R.id.layout)
    ConstraintLayout layout;
    @BindView(R.id.no_data_text)
    TextView noDataText;


    private View view;
    private WalletListViewModel walletListViewModel;
    private ViewDialog viewDialog;
    private String walletType, cardNo;
    int itemCount = 0;
    /**
     * currentPage counts pages of ten, with page 1 being the one delivered by the view model;
     * isLoading is true while a page request is in flight, and isLastPage is reported to the
     * listener once totalPage is reached.
     */
    private int currentPage = 1;
    private boolean isLastPage = false;
    /**
     * With ten rows per page, isLastPage is set when currentPage reaches 10, that is after 100
     * rows.
     */
    private int totalPage = 10;
    private boolean isLoading = false;

    public DashboardWalletFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_dashboard_wallet, container, false);
        ButterKnife.bind(this, view);
        // initResorces needs getActivity() for the activity-scoped view model, so other fragments
        // of the same activity receive this same WalletListViewModel instance.
        initResorces();
        getData();
        subscribeWalletObservers(walletType, cardNo);

        return view;
    }

    private void getData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Missing keys fall back to empty strings; with no arguments bundle at all, both
            // fields stay null.
            walletType = bundle.getString("walletType", "");
            cardNo = bundle.getString("cardNo", "");
        }

    }

    private void initResorces() {
        walletListViewModel = ViewModelProviders.of(getActivity()).get(WalletListViewModel.class);
        viewDialog = new ViewDialog(getActivity());

    }

    private void subscribeWalletObservers(String walletType, String cardNo) {
        if (getActivity() != null) {
            // Tied to this fragment's view, so a recreated view does not leave the old observer.
            walletListViewModel.getWalletList(walletType, cardNo)
                    .observe(getViewLifecycleOwner(), walletDataResponseResource -> {
                        if (walletDataResponseResource != null) {
                            // These three server message codes end the session through
                            // AppUtils.userLogout, and this check runs whether or not any data
                            // came back.
                            if (walletDataResponseResource.message != null) {
                                if (walletDataResponseResource.message.equals("4095")
                                        || walletDataResponseResource.message.equals("4079")
                                        || walletDataResponseResource.message.equals("4094")) {
                                    AppUtils.userLogout(getActivity());
                                }
                            }
                            // Nothing renders while data is null, so a LOADING emission without
                            // data shows no dialog; ERROR shares the SUCCESS branch, so any data
                            // that arrives with an error is still rendered.
                            if (walletDataResponseResource.data != null) {
                                switch (walletDataResponseResource.status) {
                                    case LOADING:
                                        viewDialog.showDialog();
                                        break;
                                    case ERROR:
                                    case SUCCESS:
                                        viewDialog.hideDialog();

                                        Log.d("data", "onChanged: cache has been refreshed.");
                                        if (getActivity() != null)
                                            setupWalletHistory(walletDataResponseResource.data);
                                        break;
                                }
                            }

                        }
                    });
        }
    }

    /**
     * Each emission with rows builds a new layout manager and adapter, so pages appended earlier
     * are dropped and the list starts again from the first page; setupPagination then resets
     * paging for that adapter.
     */
    private void setupWalletHistory(WalletDataResponse wallet) {
        if (wallet.getTxnSummary() != null && wallet.getTxnSummary().size() > 0) {
            lavPlaceholder.setVisibility(View.GONE);
            noDataText.setVisibility(View.GONE);
            rvWallet.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            rvWallet.setLayoutManager(linearLayoutManager);
            DasboardWalletAdapter dasboardWalletAdapter = new DasboardWalletAdapter(getActivity(), wallet.getTxnSummary(), walletType);
            rvWallet.setAdapter(dasboardWalletAdapter);
            setupPagination(linearLayoutManager, dasboardWalletAdapter);
        } else {
            setupLottieAsset();
            rvWallet.setVisibility(View.GONE);
            lavPlaceholder.setVisibility(View.VISIBLE);
            noDataText.setVisibility(View.VISIBLE);
        }
    }

    private void setupPagination(LinearLayoutManager linearLayoutManager, DasboardWalletAdapter dasboardWalletAdapter) {
        // A new adapter holds only the first page again, so paging starts over for it alone.
        currentPage = 1;
        isLastPage = false;
        isLoading = false;
        // Old listeners are removed first so that a second emission does not leave two listeners,
        // each appending pages to a different adapter.
        rvWallet.clearOnScrollListeners();
        rvWallet.addOnScrollListener(new PaginationListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // Set before the request so isLoading() reports true until a callback clears it.
                isLoading = true;
                currentPage += 1;
                // Offset of the first row of this page: page 2 gives 2*10-10 = 10 and page 3 gives
                // 20, continuing after the ten rows the repository's first request took at offset
                // 0.
                int offset = (currentPage * 10) - 10;
                String offsetVal = String.valueOf(offset);
                setupPaginationAPI(offsetVal, "10", dasboardWalletAdapter);
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });
    }

    private void setupPaginationAPI(String offsetVal, String pages, DasboardWalletAdapter dasboardWalletAdapter) {
        // Sends the same body fields as WalletDataRepository.createCall except offset and pages;
        // these later pages go only to the adapter and are not stored in the wallet cache.
        ApiService apiService = AppConfig.getRetrofitClient().create(ApiService.class);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("walletType", walletType);
        jsonObject.addProperty("custCardId", cardNo);
        jsonObject.addProperty("initiatorType", "CCAPP");
        jsonObject.addProperty("initiatorId", AppUtils.getDeviceIMEI(getActivity()));
        jsonObject.addProperty("requestId", AppUtils.getRequestID());
        jsonObject.addProperty("token", AppUtils.isUserLogin(getActivity()).replace("\"", ""));
        jsonObject.addProperty("fromDate", "");
        jsonObject.addProperty("toDate", "");
        jsonObject.addProperty("loginId", "");
        jsonObject.addProperty("sessionId", "");
        jsonObject.addProperty("offset", offsetVal);
        jsonObject.addProperty("pages", pages);
        apiService.getWalletListPagination(jsonObject).enqueue(new Callback<WalletDataResponse>() {
            @Override
            public void onResponse(Call<WalletDataResponse> call, Response<WalletDataResponse> response) {
                if (response.body() != null) {
                    if (response.body().getResponseCode().equals("200") && (response.body().getTxnSummary() != null
                            && response.body().getTxnSummary().size() > 0)) {
                        // On page 2 no loading row exists yet, because setupWalletHistory never
                        // adds one, so removal is skipped only then; from page 3 on, the row added
                        // after the previous page is removed before appending.
                        if (currentPage != 2)
                            dasboardWalletAdapter.removeLoading();

                        dasboardWalletAdapter.addItems(response.body().getTxnSummary());

                        // With totalPage at 10, pages 2 to 9 end with a loading row for the next
                        // fetch, and page 10 sets isLastPage instead.
                        if (currentPage < totalPage)
                            dasboardWalletAdapter.addLoading();
                        else
                            isLastPage = true;
                        isLoading = false;
                    } else
                        dasboardWalletAdapter.removeLoading();
                }
            }

            @Override
            public void onFailure(Call<WalletDataResponse> call, Throwable t) {
                // On a network failure the dialog is hidden and the page is asked for again on
                // the next scroll.
                viewDialog.hideDialog();
                // Stepping back means the next loadMoreItems increments to the same page again, so
                // a failed page 4 is retried as page 4 at offset 30.
                currentPage -= 1;
                isLoading = false;
            }
        });
    }


    /**
     * All three branches use the same animation and differ only in the message; any walletType
     * other than the two named ones gets the bus pass text.
     */
    private void setupLottieAsset() {
        if (walletType.equals("tw_wallet")) {
            lavPlaceholder.setAnimation("no-cash.json");
            noDataText.setText("Oops! You dont have any travel wallet transaction history. Maybe try use our unique travelling cards next time? :)");
        } else if (walletType.equals("sw_wallet")) {
            lavPlaceholder.setAnimation("no-cash.json");
            noDataText.setText("Oops! You dont have any shopping wallet transaction history.");
        } else {
            lavPlaceholder.setAnimation("no-cash.json");
            noDataText.setText("Looks like you dont have any bus pass. Why dont you try get one? :)");
        }
    }

}
