/*
 * Runs a mobile-number login screen. The logo plays a translate animation, and then the form fades
 * in. Tapping continue validates the number and chains LoginViewModel requests, each started only
 * from the previous one's accepted response: a device registration while no first-time flag is
 * stored, then a "search" request, then an "otp_generate" request. The last one opens
 * LoginOTPActivity with the returned reference id and the number. All steps share one ViewDialog
 * and report failures as AppUtils snackbars on rootLayout.
 */
package com.zalnero.onetap.view.login;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnero.onetap.R;
import com.zalnero.onetap.utils.AppSignatureHelper;
import com.zalnero.onetap.utils.AppUtils;
import com.zalnero.onetap.utils.ViewDialog;
import com.zalnero.onetap.view.dashboard.DashboardActivity;
import com.zalnero.onetap.view.home.homelist.HomeActivity;
import com.zalnero.onetap.view.termscondition.TermsCondition;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import java.util.Objects;
import java.util.regex.Pattern;

/**
 * The fields below are filled by ButterKnife.bind in onCreate, so nothing may touch them before
 * that call.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener {
    @BindView(R.id.btn_continue)
    Button btnContinue;
    @BindView(R.id.linear_circle_shape)
    LinearLayout linearCircleShape;
    @BindView(R.id.img_city)
    ImageView imgCity;

    @BindView(R.id.card_mobile)
    CardView cardMobile;
    @BindView(R.id.edt_mobile)
    TextInputEditText edtMobile;
    @BindView(R.id.root_layout)
    ConstraintLayout rootLayout;
    @BindView(R.id.txt_skip)
    TextView txtSkip;
    @BindView(R.id.imageView)
    ImageView imgZalnero;
    @BindView(R.id.txt_mobile_text)
    TextView txtMobileText;
    @BindView(R.id.txt_skip_text)
    TextView txtSkipText;
    @BindView(R.id.text_terms_cond)
    MaterialTextView textTermsCond;
    /**
     * This is the progress dialog for the whole request chain. onClick shows it, and the response
     * handler that ends the chain hides it.
     */
    private ViewDialog viewDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must come before startAnimation and initResources, because both dereference the
        // bound views.
        ButterKnife.bind(this);
        startAnimation();
        initResources();
        AppSignatureHelper appSignatureHelper = new AppSignatureHelper(this);
        appSignatureHelper.getAppSignatures();
        // Logs the first app signature hash under the tag HASH; get(0) throws if the returned list
        // is empty.
        Log.e("HASH", appSignatureHelper.getAppSignatures().get(0));

    }

    private void initResources() {
        btnContinue.setOnClickListener(this);
        txtSkip.setOnClickListener(this);
        textTermsCond.setOnClickListener(this);
        viewDialog = new ViewDialog(this);
    }

    @Override
    public void onBackPressed() {
        finishAffinity();
    }

    /**
     * Accepts exactly ten digits whose first digit is 6 to 9. For example, 9876543210 passes,
     * 5876543210 fails on its first digit and 98765 fails on length. On failure it shows a
     * snackbar and returns false, so onClick sends no request.
     */
    private boolean validateMobile() {
        if (Pattern.matches("^[6-9]\\d{9}$", Objects.requireNonNull(edtMobile.getText()).toString())) {
            return true;
        }
        AppUtils.setSnackBar(rootLayout, "Please enter valid mobile number", this);
        return false;
    }

    /**
     * Hides the form, plays R.anim.translate on the logo and shows the form from onAnimationEnd,
     * so the inputs appear only after the logo animation ends.
     */
    private void startAnimation() {
        setUpViews(View.GONE);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.translate);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setUpViews(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        imgZalnero.startAnimation(animation);

    }

    /**
     * Applies one visibility to seven form views. Only VISIBLE also starts a fade-in on each view,
     * so hiding is instant. cardMobile and txtSkipText are not in this set and keep their layout
     * visibility.
     */
    private void setUpViews(int view) {
        edtMobile.setVisibility(view);
        btnContinue.setVisibility(view);
        linearCircleShape.setVisibility(view);
        imgCity.setVisibility(view);
        txtSkip.setVisibility(view);
        txtMobileText.setVisibility(view);
        textTermsCond.setVisibility(view);
        if (view == View.VISIBLE) {
            edtMobile.startAnimation(AppUtils.fadeIn());
            btnContinue.startAnimation(AppUtils.fadeIn());
            linearCircleShape.startAnimation(AppUtils.fadeIn());
            imgCity.startAnimation(AppUtils.fadeIn());
            txtSkip.startAnimation(AppUtils.fadeIn());
            txtMobileText.startAnimation(AppUtils.fadeIn());
            textTermsCond.startAnimation(AppUtils.fadeIn());
        }
    }

    private void registerDevice() {
        // ViewModelProviders.of(this) returns the same LoginViewModel for this activity's
        // lifetime, so every step of the chain uses one instance.
        LoginViewModel loginViewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
        observeDeviceViewModel(loginViewModel);
    }

    private void dashboardScreen() {
        Intent intent = new Intent(this, DashboardActivity.class);
        startActivity(intent);
    }

    /**
     * This is the first-use step, sent with only the number. If AppUtils.setResponseData accepts
     * the response, it stores the first-time flag as "true", so later taps skip this step. It then
     * chains to observeViewModel and leaves the dialog up for that step to hide. A rejected
     * response only hides the dialog, and a null response also shows a retry snackbar.
     */
    private void observeDeviceViewModel(LoginViewModel deviceViewModel) {
        deviceViewModel.getObservableLogin(edtMobile.getText().toString(), "", this, "", "").observe(this, response -> {
            if (response != null) {
                if (AppUtils.setResponseData(response, rootLayout, this)) {
                    AppUtils.setFirstTimeUser("true", this);
                    LoginViewModel loginViewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
                    observeViewModel(loginViewModel);
                } else {
                    viewDialog.hideDialog();
                }
            } else {
                viewDialog.hideDialog();
                AppUtils.setSnackBar(rootLayout, "There was an error. Please try again.", this);

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_continue:
                if (validateMobile()) {
                    viewDialog.showDialog();
                    // Registration runs only while AppUtils.isFirstTimeUser returns null. Once the
                    // flag is stored, the chain starts at observeViewModel.
                    if (AppUtils.isFirstTimeUser(this) == null) {
                        registerDevice();
                    } else {
                        LoginViewModel loginViewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
                        observeViewModel(loginViewModel);
                    }
                }
                break;
            case R.id.txt_skip:
                showSkipDialogue();
                break;
            case R.id.text_terms_cond:
                Intent intent = new Intent(this, TermsCondition.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * A confirm dialog that setCancelable(false) makes dismissible only by its buttons. Yes opens
     * HomeActivity without finishing this screen, and No just cancels.
     */
    private void showSkipDialogue() {
        new MaterialAlertDialogBuilder(this)
                .setView(R.layout.no_wallet_avalible_layout)
                .setTitle("Skip")
                .setMessage("Are you sure want to skip login? You'll miss a lot cool features!")
                .setPositiveButton("Yes i'll login later.", (dialog, which) ->
                        startActivity(new Intent(this, HomeActivity.class)))
                .setNegativeButton("No. Take me back!", ((dialog, which) ->
                        dialog.cancel())).setCancelable(false)
                .show();
    }

    /**
     * The second step, sent with "search". It hides the dialog on any response, asks for an OTP
     * only when the response is accepted, and shows a network snackbar on null.
     */
    private void observeViewModel(LoginViewModel loginViewModel) {
        loginViewModel.getObservableLogin(Objects.requireNonNull(edtMobile.getText()).toString(),
                "search", this, "", "").observe(this, response -> {
            viewDialog.hideDialog();
            if (response != null) {
                if (AppUtils.setResponseData(response, rootLayout, this)) {
                    LoginViewModel viewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
                    observeOTPViewModel(viewModel);
                }
            } else {
                AppUtils.setSnackBar(rootLayout, "Network issue. Please try again :(", this);
            }
        });
    }


    /**
     * The third step, sent with "otp_generate". It shows the dialog again because observeViewModel
     * hid it.
     */
    private void observeOTPViewModel(LoginViewModel loginViewModel) {
        viewDialog.showDialog();
        loginViewModel.getObservableLogin(Objects.requireNonNull(edtMobile.getText()).toString(), "otp_generate",
                this, "", "").observe(this, response -> {
            viewDialog.hideDialog();
            if (response != null) {
                if (AppUtils.setResponseData(response, rootLayout, this)) {
                    // Every double quote is removed from the reference id's string form, so a
                    // value printed as "A1B2" with quotes reaches the OTP screen as A1B2.
                    callOTPScreen(response.get("referenceId").toString().replaceAll("\"", ""),
                            edtMobile.getText().toString());
                }
            } else {
                AppUtils.setSnackBar(rootLayout, "Network issue. Please try again :(", this);
            }
        });
    }

    /**
     * Shares four views under the transition names card, city, circle and btn. The extras use the
     * keys referenceId and number, which LoginOTPActivity.getData reads.
     */
    private void callOTPScreen(String referenceId, String mobleNumber) {
        ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(this,
                Pair.create(cardMobile, "card"),
                Pair.create(imgCity, "city"),
                Pair.create(linearCircleShape, "circle"),
                Pair.create(btnContinue, "btn"));
        Bundle bundle = new Bundle();
        bundle.putString("referenceId", referenceId);
        bundle.putString("number", mobleNumber);
        Intent intent = new Intent(this, LoginOTPActivity.class);
        startActivity(intent.putExtras(bundle), options.toBundle());
    }

}
