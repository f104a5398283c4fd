/*
 * Screen that loads the support contact details once, on creation. onCreate binds the views,
 * creates the progress dialog and calls getSupportDetails, which shows the dialog and sends
 * getSupport asynchronously. The callback hides the dialog on every outcome, then either fills the
 * phone and e-mail views or shows an error snackbar.
 */
package com.zalnero.onetap.view.support;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.zalnero.onetap.R;
import com.zalnero.onetap.service.network.ApiService;
import com.zalnero.onetap.service.network.AppConfig;
import com.zalnero.onetap.utils.AppUtils;
import com.zalnero.onetap.utils.ViewDialog;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the support phone and e-mail from getSupport's "supportMobile" and "supportEmail".
 */
public class SupportActivity extends AppCompatActivity {

    @BindView(R.id.lav_actionBar)
    LottieAnimationView lavActionBar;
    @BindView(R.id.txt_mobile)
    TextView txtMobile;
    @BindView(R.id.txt_email)
    TextView txtEmail;
    private ViewDialog viewDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support);
        // Must follow setContentView, since the bound views are looked up in the layout just set.
        ButterKnife.bind(this);

        // Created before getSupportDetails, whose first step shows it.
        viewDialog = new ViewDialog(this);
        getSupportDetails();
    }

    private void getSupportDetails() {
        viewDialog.showDialog();
        ApiService apiService = AppConfig.getRetrofitClient().create(ApiService.class);
        apiService.getSupport().enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                // Hidden first so the dialog closes on every branch below.
                viewDialog.hideDialog();
                // Retrofit gives a null body for a non-2xx status, which the first branch handles.
                JsonObject body = response.body();
                // setResponseData shows the server's responseMessage when the code is not "200".
                if (body == null) {
                    // The snackbar is attached to txtMobile's view hierarchy.
                    AppUtils.setSnackBar(txtMobile, "There was an error. Please try again.", SupportActivity.this);
                } else if (AppUtils.setResponseData(body, txtMobile, SupportActivity.this)) {
                    txtMobile.setText(body.get("supportMobile").getAsString());
                    txtEmail.setText(body.get("supportEmail").getAsString());
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                viewDialog.hideDialog();
                // Network and parse failures end here, with the same text as a null body.
                AppUtils.setSnackBar(txtMobile, "There was an error. Please try again.", SupportActivity.this);
            }
        });
    }
}
