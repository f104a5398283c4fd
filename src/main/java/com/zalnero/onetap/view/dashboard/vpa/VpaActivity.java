/*
 * Lets the user pick one of the cards passed in through the intent and register a UPI VPA for it.
 * onCreate reads the "upiList" extra and hands it to a swipeable card picker, whose item-change
 * callback keeps selectedCard in step with the centred card. Tapping txt_ok checks the entered ID
 * against a simple pattern and, once a card is selected, posts a SET_VPA request. A "200"
 * responseCode then opens VpaTimerActivity with the request id, card id and VPA so that screen can
 * poll for the outcome.
 */
package com.zalnero.onetap.view.dashboard.vpa;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnero.onetap.R;
import com.zalnero.onetap.service.network.ApiService;
import com.zalnero.onetap.service.network.AppConfig;
import com.zalnero.onetap.utils.AppUtils;
import com.zalnero.onetap.utils.DasboardCardIndicator;
import com.zalnero.onetap.utils.ViewDialog;
import com.zalnero.onetap.view.adapter.VpaCardListAdapter;
import com.zalnero.onetap.view.profile.CardUpi;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own click listener and picker listener, so both callbacks share the selectedCard
 * field.
 */
public class VpaActivity extends AppCompatActivity implements DiscreteScrollView.OnItemChangedListener<VpaCardListAdapter.ViewHolder>, View.OnClickListener {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.sub_title)
    TextView subTitle;
    @BindView(R.id.picker)
    DiscreteScrollView picker;
    @BindView(R.id.vpa_id_text)
    TextInputEditText vpaIdText;
    @BindView(R.id.vpa_id_input)
    TextInputLayout vpaIdInput;
    @BindView(R.id.img_upi)
    ImageView imgUpi;
    @BindView(R.id.txt_ok)
    TextView txtOk;

    /**
     * Cards from the launching intent; this stays null when the intent has no extras, which is why
     * onCurrentItemChanged checks it.
     */
    private List<CardUpi> upiList;
    /**
     * Tid of the centred card; the empty string means no card has been chosen yet, and onClick
     * refuses to submit in that state.
     */
    private String selectedCard = "";
    /**
     * Shown while the SET_VPA call is pending and hidden in both Retrofit callbacks.
     */
    private ViewDialog viewDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vpa);
        // Binding must follow setContentView, since the fields are looked up in the inflated
        // layout.
        ButterKnife.bind(this);

        // Pan mode shifts the window instead of resizing it when the keyboard opens over the VPA
        // field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        viewDialog = new ViewDialog(VpaActivity.this);

        txtOk.setOnClickListener(this);
        // getData must run before setVpaCardList, because the adapter is built from upiList.
        getData();
        setVpaCardList(picker);

    }

    private void getData() {
        Bundle bundle = VpaActivity.this.getIntent().getExtras();
        if (bundle != null) {
            upiList = bundle.getParcelableArrayList("upiList");
        }
    }

    /**
     * Configures the picker so that no off-screen items are kept, a fling moves between cards, and
     * cards away from the centre shrink down to 30% scale.
     */
    private void setVpaCardList(DiscreteScrollView picker) {
        picker.setAdapter(new VpaCardListAdapter(upiList, this));
        picker.setOverScrollEnabled(true);
        picker.setOffscreenItems(0);
        picker.setSlideOnFling(true);
        picker.setItemTransformer(new ScaleTransformer.Builder().setMinScale(0.3f).build());
        // The indicator sizes are dp converted to pixels: with a density of 2.0 the stroke is 8 px
        // and the item padding 20 px.
        float density = Resources.getSystem().getDisplayMetrics().density;

        picker.addItemDecoration(DasboardCardIndicator.Builder(picker)
                .setColorActive(Color.parseColor("#36A7F8"))
                .setColorInactive(Color.parseColor("#3336A7F8"))
                .setIndicatorStrokeWidth(4 * density)
                .setIndicatorItemPadding(10 * density).appendToBottom());

        // Registering this activity makes onCurrentItemChanged run as the centred card changes,
        // which fills selectedCard.
        picker.addOnItemChangedListener(VpaActivity.this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.txt_ok:
                // validateUPI runs first, so the field shows its error even when no card is
                // selected; both conditions must hold before anything is sent.
                if (validateUPI(vpaIdText, vpaIdInput) && !selectedCard.equals("")) {
                    addUPIData(Objects.requireNonNull(vpaIdText.getText()).toString());
                }
                break;

            default:
                break;

        }
    }


    @Override
    public void onCurrentItemChanged(@Nullable VpaCardListAdapter.ViewHolder viewHolder, int adapterPosition) {
        // Only a non-null holder updates the selection; a null holder leaves the previous tid in
        // place.
        if (upiList != null) {
            if (viewHolder != null) {
                selectedCard = upiList.get(adapterPosition).getTid();
            }
        }
    }


    /**
     * requestId is final so the callback can forward it as "requestId" to the timer screen, which
     * sends it back as InquiryRequestId.
     */
    private void addUPIData(String enteredUpi) {

        // A fresh request id is made on each tap, and InquiryRequestId is sent empty here;
        // VpaTimerActivity sends the same txnType with InquiryRequestId set to this call's
        // requestId.
        viewDialog.showDialog();

        final ApiService apiService = AppConfig.getRetrofitClient().create(ApiService.class);

        final String requestId = AppUtils.getRequestID();

        JsonObject custIdentifier = new JsonObject();
        custIdentifier.addProperty("custCardId", selectedCard);

        JsonObject jsonBody = new JsonObject();
        // The stored login value has its double quotes removed before it is sent as the token.
        jsonBody.addProperty("token", AppUtils.isUserLogin(VpaActivity.this).replace("\"", ""));
        jsonBody.addProperty("requestId", requestId);
        jsonBody.addProperty("txnType", "SET_VPA");
        jsonBody.addProperty("initiatorId", AppUtils.getDeviceIMEI(VpaActivity.this));
        jsonBody.addProperty("initiatorType", "CCAPP");
        jsonBody.addProperty("amount", "1");
        jsonBody.addProperty("hopType", "");
        jsonBody.addProperty("upi_vpa", enteredUpi);
        jsonBody.addProperty("InquiryRequestId", "");
        jsonBody.add("custIdentifier", custIdentifier);

        final Call<JsonObject> call = apiService.setVPA(jsonBody);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                viewDialog.hideDialog();
                // A null body, which Retrofit gives for non-2xx HTTP statuses, ends here with only
                // the dialog hidden.
                if (response.body() != null) {

                    try {
                        // The Gson tree is turned back into text and parsed with org.json so
                        // fields can be read by name; a missing responseCode throws JSONException,
                        // which is only logged.
                        JSONObject resultResponse = new JSONObject(response.body().toString());
                        String st = resultResponse.get("responseCode").toString();
                        if (st.equals("200")) {
                            Bundle bundle = new Bundle();
                            Intent i = new Intent(VpaActivity.this, VpaTimerActivity.class);
                            bundle.putString("requestId", requestId);
                            bundle.putString("cardId", selectedCard);
                            bundle.putString("upi", enteredUpi);
                            i.putExtras(bundle);
                            // This activity is not finished, so it stays on the back stack beneath
                            // the timer screen.
                            startActivity(i);
                        } else {
                            // Any responseCode other than "200" toasts the server's
                            // responseMessage and leaves the user here to try again.
                            Toast.makeText(VpaActivity.this, resultResponse.get("responseMessage").toString(), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Network errors only hide the dialog; the user sees no message and can tap OK
                // again.
                viewDialog.hideDialog();
            }
        });
    }

    private boolean validateUPI(TextInputEditText editText, TextInputLayout inputLayout) {
        String patt = "^\\w+@\\w+$";
        if (Objects.requireNonNull(editText.getText()).toString().matches(patt)) {
            // Clearing the error on success removes a message left by an earlier failed attempt.
            inputLayout.setErrorEnabled(false);
            return true;
        } else {
            inputLayout.setError("Please enter valid UPI ID");
            return false;
        }
    }
}
