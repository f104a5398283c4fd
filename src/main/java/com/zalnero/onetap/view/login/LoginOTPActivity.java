/*
 * Collects and verifies a six-digit OTP for the number and reference id passed in the intent
 * extras. A code arrives in one of three ways. The SMS Retriever receiver from initSMSBroadCast
 * calls onOtpReceived. The consent receiver, registered from onStart to onStop, launches a consent
 * screen whose result reaches onActivityResult. Or the user types the code and taps continue. Each
 * way ends in observeVerifyOTPViewModel, which stores the login and opens the dashboard. A
 * 30-second countdown gates resend, resend replaces referenceId, and a 10-second fallback hides
 * the dialog if auto fetch never reports.
 */
package com.zalnero.onetap.view.login;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.app.ActivityOptions;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnero.onetap.R;
import com.zalnero.onetap.service.BroadcastReceiver.OtpBroadCastReceiver;
import com.zalnero.onetap.service.BroadcastReceiver.SmsBroadcastReceiver;
import com.zalnero.onetap.utils.AppUtils;
import com.zalnero.onetap.utils.OtpReceivedInterface;
import com.zalnero.onetap.utils.ViewDialog;
import com.zalnero.onetap.view.dashboard.DashboardActivity;
import com.zalnero.onetap.view.profile.ProfileViewModel;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginOTPActivity extends AppCompatActivity implements View.OnClickListener, OtpReceivedInterface {
    /**
     * Duration in milliseconds (30 s). It drives both the progress animator and the countdown, so
     * the ring and the number finish together.
     */
    private int DEFAULT_OTP_TIME = 30000;
    @BindView(R.id.donut_progress)
    DonutProgress donutProgress;
    @BindView(R.id.btn_rensend_otp)
    Button btnRensendOtp;
    @BindView(R.id.btn_continue)
    Button btnContinue;
    @BindView(R.id.img_city)
    ImageView imgCity;
    @BindView(R.id.root_layout)
    ConstraintLayout rootLayout;
    @BindView(R.id.edt_otp)
    AppCompatEditText edtOtp;
    private ProfileViewModel profileViewModel;
    /**
     * getData sets these from the intent extras. A missing key gives "", and an intent with no
     * extras leaves them null. A successful resend replaces referenceId.
     */
    private String number;
    private String referenceId;
    @BindView(R.id.imageView)
    ImageView imageViewLogo;
    private FirebaseAnalytics mFirebaseAnalytics;
    private SmsBroadcastReceiver mSmsBroadcastReceiver;
    /**
     * Request code that links the consent screen launched by otpBroadCastReceiver to
     * onActivityResult.
     */
    private static final int REQ_USER_CONSENT = 200;
    private ViewDialog viewDialog;
    /**
     * Created only in startSMSListener's success callback. The OtpReceivedInterface methods remove
     * myRunnable to cancel the 10-second fallback.
     */
    private Handler handler;
    private Runnable myRunnable;
    private OtpBroadCastReceiver otpBroadCastReceiver;
    /**
     * Becomes true once an auto-fetch callback fires, which turns a still-pending fallback into a
     * no-op.
     */
    private Boolean isAutoFech = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_otp);
        ButterKnife.bind(this);
        startSmsUserConsent();
        // initResorces creates viewDialog, which the success callback of the retriever started in
        // initSMSBroadCast shows.
        initResorces();
        initSMSBroadCast();
        getData();
        timerOTP();
    }

    /**
     * The receiver is registered on the application context, so unlike otpBroadCastReceiver it
     * does not follow onStart/onStop. It reports through this activity's OtpReceivedInterface
     * methods.
     */
    private void initSMSBroadCast() {
        mSmsBroadcastReceiver = new SmsBroadcastReceiver();
        mSmsBroadcastReceiver.setOnOtpListeners(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION);
        // Only Google Play services, which holds SEND_PERMISSION, can deliver to it.
        this.getApplicationContext().registerReceiver(mSmsBroadcastReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null);
        startSMSListener();
    }

    /**
     * Starts the SMS User Consent flow with no sender filter. A matching message later comes
     * through otpBroadCastReceiver, and a failure only shows a toast.
     */
    private void startSmsUserConsent() {
        SmsRetriever.getClient(this).startSmsUserConsent(null)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void unused) {
                        Log.e("consent", "On Success");

                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Toast.makeText(getApplicationContext(), "On OnFailure", Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * A new consent receiver is created on each onStart. Its onSuccess launches the consent intent
     * it is handed under REQ_USER_CONSENT, so the chosen message returns in onActivityResult.
     */
    private void registerBroadcastReceiver() {
        otpBroadCastReceiver = new OtpBroadCastReceiver();
        otpBroadCastReceiver.smsBroadcastReceiverListener = new OtpBroadCastReceiver.SmsBroadcastReceiverListener() {
            @Override
            public void onSuccess(Intent intent) {
                startActivityForResult(intent, REQ_USER_CONSENT);
            }

            @Override
            public void onFailure() {

            }
        };
        IntentFilter intentFilter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
        registerReceiver(otpBroadCastReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null);
    }

    @Override
    protected void onStart() {
        super.onStart();
        registerBroadcastReceiver();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the registration in onStart, so the consent receiver is active only while the
        // activity is started.
        unregisterReceiver(otpBroadCastReceiver);
    }

    /**
     * On RESULT_OK with data, it takes the first six-digit run from the message, fills edtOtp and
     * verifies at once without validateOTP. A denial or empty result only asks for manual entry.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_USER_CONSENT) {
            if ((resultCode == RESULT_OK) && (data != null)) {
                String msg = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
                String otp = getOtpFromMessage(msg);
                edtOtp.setText(otp);
                LoginViewModel loginViewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
                observeVerifyOTPViewModel(loginViewModel);
            } else {
                Toast.makeText(this,"Consent denied, please type manually",Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Returns the first run of six digits. For example, "Your code is 482913." gives 482913, text
     * containing 12345678 gives 123456, and text without six consecutive digits gives an empty
     * string.
     */
    public static String getOtpFromMessage(String message) {
        Pattern otpPattern = Pattern.compile("(\\d{6})");
        Matcher matcher = otpPattern.matcher(message);
        if (matcher.find()) {
            return matcher.group(0);
        }
        return "";
    }

    private void getData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            number = bundle.getString("number", "");
            referenceId = bundle.getString("referenceId", "");
        }
    }

    private void initResorces() {
        btnContinue.setOnClickListener(this);
        btnRensendOtp.setOnClickListener(this);
        profileViewModel = ViewModelProviders.of(this).get(ProfileViewModel.class);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        btnRensendOtp.bringToFront();
        btnContinue.bringToFront();
        viewDialog = new ViewDialog(this);
    }

    /**
     * Shows the ring and hides resend, then runs the animator and a one-second CountDownTimer over
     * DEFAULT_OTP_TIME. Each tick shows whole seconds left, so 12500 ms shows 12. onFinish swaps
     * the ring for the resend button.
     */
    private void timerOTP() {
        donutProgress.setVisibility(View.VISIBLE);
        btnRensendOtp.setVisibility(View.GONE);
        AnimatorSet anim = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.progress_anim);
        anim.setInterpolator(new DecelerateInterpolator());
        anim.setTarget(donutProgress);
        anim.setDuration(DEFAULT_OTP_TIME);
        anim.start();

        new CountDownTimer(DEFAULT_OTP_TIME, 1000) {

            public void onTick(long millisUntilFinished) {
                donutProgress.setText("" + millisUntilFinished / 1000);
            }

            public void onFinish() {
                donutProgress.setVisibility(View.GONE);
                btnRensendOtp.setVisibility(View.VISIBLE);
            }

        }.start();
    }

    /**
     * When the retriever starts, it shows the dialog and schedules the fallback. If no callback
     * has set isAutoFech within 10000 ms, the fallback hides the dialog and asks for manual entry.
     * A failed start only shows a toast.
     */
    public void startSMSListener() {
        SmsRetrieverClient mClient = SmsRetriever.getClient(this);
        Task<Void> mTask = mClient.startSmsRetriever();
        mTask.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                viewDialog.showDialog();
                handler = new Handler();
                // Give up waiting for the SMS after 10 seconds unless it arrived
                myRunnable = () -> {
                    if (!isAutoFech) {
                        Toast.makeText(LoginOTPActivity.this, "OTP auto fetch failed. Please enter manually", Toast.LENGTH_LONG).show();
                        viewDialog.hideDialog();
                    }
                };
                handler.postDelayed(myRunnable, 10000);
            }
        });
        mTask.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Toast.makeText(LoginOTPActivity.this, "Error", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Continue verifies only after validateOTP passes; resend asks for a new code without
        // checking the field.
        switch (v.getId()) {
            case R.id.btn_continue:
                if (validateOTP()) {
                    LoginViewModel loginViewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
                    observeVerifyOTPViewModel(loginViewModel);
                }
                break;
            case R.id.btn_rensend_otp:
                LoginViewModel loginViewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
                observeOTPViewModel(loginViewModel);
                break;
            default:
                break;
        }
    }

    /**
     * The whole text must be six digits. For example, 048213 passes, while 48213 and 0482130 fail
     * and show a snackbar.
     */
    private boolean validateOTP() {
        if (Pattern.matches("\\d{6}", Objects.requireNonNull(edtOtp.getText()).toString())) {
            return true;
        }
        AppUtils.setSnackBar(rootLayout, "Please enter valid OTP", this);
        return false;
    }

    /**
     * Sends number, "otp_verify", the typed code and the current referenceId. On an accepted
     * response it stores the VerificationToken's string form with number before opening the
     * dashboard. A null response shows a retry snackbar.
     */
    private void observeVerifyOTPViewModel(LoginViewModel loginViewModel) {
        viewDialog.showDialog();
        loginViewModel.getObservableLogin(number, "otp_verify",
                this, Objects.requireNonNull(edtOtp.getText()).toString(), referenceId).observe(this, response -> {
            viewDialog.hideDialog();
            if (response != null) {
                if (AppUtils.setResponseData(response, rootLayout, this)) {

                    AppUtils.setLoginUser(response.get("VerificationToken").toString(),
                            this, number);
                    dashboardScreen();
                }

            } else {
                AppUtils.setSnackBar(rootLayout, "There was an error. Please try again.", this);

            }
        });
    }

    /**
     * Resend path. It keeps the new reference id with double quotes removed, so a later
     * verification sends the latest id, and it restarts the countdown.
     */
    private void observeOTPViewModel(LoginViewModel loginViewModel) {
        viewDialog.showDialog();
        loginViewModel.getObservableLogin(number, "otp_generate",
                this, "", "").observe(this, response -> {
            viewDialog.hideDialog();
            if (response != null) {
                if (AppUtils.setResponseData(response, rootLayout, this)) {
                    referenceId = response.get("referenceId").toString().replaceAll("\"", "");
                    timerOTP();
                }

            } else {
                AppUtils.setSnackBar(rootLayout, "There was an error. Please try again.", this);

            }
        });
    }

    /**
     * Logs a Firebase "login" event whose "method" parameter holds the number, then opens
     * DashboardActivity with the logo shared under the transition name logo.
     */
    private void dashboardScreen() {
        Bundle bundle = new Bundle();
        bundle.putString("method", number);
        mFirebaseAnalytics.logEvent("login", bundle);
        ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(this,
                Pair.create(imageViewLogo, "logo"));
        Intent intent = new Intent(this, DashboardActivity.class);
        startActivity(intent, options.toBundle());
    }

    @Override
    public void onOtpReceived(String otp) {
        isAutoFech = true;
        handler.removeCallbacks(myRunnable);
        viewDialog.hideDialog();
        edtOtp.setText(otp);
        LoginViewModel loginViewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
        observeVerifyOTPViewModel(loginViewModel);
    }

    @Override
    public void onOtpTimeout() {
        handler.removeCallbacks(myRunnable);
        isAutoFech = true;
        viewDialog.hideDialog();
    }

    @Override
    public void onOtpError() {
        handler.removeCallbacks(myRunnable);
        isAutoFech = true;
        viewDialog.hideDialog();
    }
}
