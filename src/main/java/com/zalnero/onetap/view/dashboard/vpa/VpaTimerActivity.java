/*
 * Tracks the outcome of the VPA request started on the previous screen. onCreate reads requestId,
 * cardId and upi from the extras and starts a five-minute ring animation and countdown. onResume
 * schedules a repeating SET_VPA poll that carries requestId as InquiryRequestId, and onPause
 * unschedules it. A poll answer with a final code, the countdown running out, the back key or a
 * confirmed cancel each lead to resultScreen. resultScreen stops polling and the countdown and
 * shows a dialog whose OK button returns to DashboardActivity.
 */
package com.zalnero.onetap.view.dashboard.vpa;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnero.onetap.R;
import com.zalnero.onetap.service.network.ApiService;
import com.zalnero.onetap.service.network.AppConfig;
import com.zalnero.onetap.utils.AppUtils;
import com.zalnero.onetap.utils.ViewDialog;
import com.zalnero.onetap.view.dashboard.DashboardActivity;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textview.MaterialTextView;
import com.google.gson.JsonObject;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Waits up to five minutes for the VPA set by VpaActivity to be confirmed. While in the foreground
 * it polls every CALL_API_INTERVAL ms, then shows a success or failure dialog.
 */
public class VpaTimerActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.upi_timer_title)
    TextView upiTimerTitle;
    @BindView(R.id.donut_progress)
    DonutProgress donutProgress;
    @BindView(R.id.upi_timer_sub_title)
    TextView upiTimerSubTitle;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.sub_title)
    TextView subTitle;
    @BindView(R.id.materialTextView)
    MaterialTextView materialTextView;

    private ViewDialog viewDialog;

    /**
     * 15000 ms is 15 seconds; with the screen in front for the full five minutes, that allows up
     * to 20 polls, the first one 15 s after onResume.
     */
    int CALL_API_INTERVAL = 15000;
    /**
     * Created during construction on the main thread, so the polling runnable runs on the UI
     * thread, where it can show the dialog.
     */
    Handler handler = new Handler();
    /**
     * Assigned in onResume and null until then.
     */
    Runnable runnable;
    private CountDownTimer countDownTimer;
    private AnimatorSet set;
    /**
     * These default to empty when the extras are missing, so requests are still built, with empty
     * fields.
     */
    private String requestId = "";
    private String cardId = "";
    private String upi = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vpa_timer);
        ButterKnife.bind(this);

        viewDialog = new ViewDialog(VpaTimerActivity.this);

        imgBack.setOnClickListener(this);

        // getData runs before timer and before onResume, so the first poll already has the ids.
        getData();
        timer();
    }

    private void getData() {
        Bundle bundle = VpaTimerActivity.this.getIntent().getExtras();
        if (bundle != null) {
            requestId = bundle.getString("requestId", "");
            cardId = bundle.getString("cardId", "");
            upi = bundle.getString("upi", "");
        }
    }


    /**
     * The ring animation and the countdown both last 300000 ms (5 minutes), so they finish
     * together. The countdown is not stopped in onPause, unlike the polling; a result stops both,
     * and leaving the screen for good stops the countdown and the ring.
     */
    private void timer() {
        set = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.progress_anim);
        set.setInterpolator(new DecelerateInterpolator());
        set.setTarget(donutProgress);
        // The duration set here applies to the whole set, overriding the animator resource, which
        // keeps the ring in step with the 300000 ms countdown.
        set.setDuration(300000);
        set.start();

        // Ticks every 1000 ms; onFinish treats running out of time as a failure.
        countDownTimer = new CountDownTimer(300000, 1000) {
            public void onTick(long millisUntilFinished) {
                // Seconds are zero-padded: 65000 ms remaining shows "1:05", and 300000 shows
                // "5:00".
                donutProgress.setText(String.format("%d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
            }

            public void onFinish() {
                resultScreen("f");
            }
        }.start();
    }


    // Polls the VPA status every CALL_API_INTERVAL ms while the screen is in the foreground.
    @Override
    protected void onResume() {
        // The runnable re-posts itself after each call, so polling repeats until onPause or a
        // result removes it. The field keeps the reference removeCallbacks needs.
        handler.postDelayed(runnable = () -> {
            addUPIData(cardId, requestId, upi);
            handler.postDelayed(runnable, CALL_API_INTERVAL);
        }, CALL_API_INTERVAL);
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Both are stopped here; otherwise the countdown could still reach onFinish and try to
        // show a dialog for a finished activity.
        countDownTimer.cancel();
        set.cancel();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Removal needs the same runnable object that onResume stored; each resume creates a new
        // one.
        handler.removeCallbacks(runnable);
        super.onPause();
    }

    /**
     * Each poll gets a new requestId of its own, while ref goes out as InquiryRequestId, tying the
     * poll to the request VpaActivity made.
     */
    private void addUPIData(String cardId, String ref, String upi) {

        // The dialog is shown on every poll, so it appears every 15 seconds over the countdown.
        viewDialog.showDialog();

        final ApiService apiService = AppConfig.getRetrofitClient().create(ApiService.class);

        JsonObject custIdentifier = new JsonObject();
        custIdentifier.addProperty("custCardId", cardId);

        JsonObject jsonBody = new JsonObject();
        jsonBody.addProperty("token", AppUtils.isUserLogin(VpaTimerActivity.this).replace("\"", ""));
        jsonBody.addProperty("requestId", AppUtils.getRequestID());
        jsonBody.addProperty("txnType", "SET_VPA");
        jsonBody.addProperty("initiatorId", AppUtils.getDeviceIMEI(VpaTimerActivity.this));
        jsonBody.addProperty("initiatorType", "CCAPP");
        jsonBody.addProperty("amount", "1");
        jsonBody.addProperty("hopType", "");
        jsonBody.addProperty("upi_vpa", upi);
        jsonBody.addProperty("InquiryRequestId", ref);
        jsonBody.add("custIdentifier", custIdentifier);

        final Call<JsonObject> call = apiService.setVPA(jsonBody);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                viewDialog.hideDialog();
                // A null or unparsable body leaves polling running, and the next scheduled call
                // tries again.
                if (response.body() != null) {

                    try {
                        JSONObject resultResponse = new JSONObject(response.body().toString());
                        String st = resultResponse.get("responseCode").toString();
                        // The outer responseCode gates the check, and the result comes from
                        // ResponseData.responseCode. An inner 4640 returns with no result, so
                        // polling carries on; 200 gives success and 4245 failure. Any other inner
                        // code is ignored until the next poll, and an outer code other than "200"
                        // fails at once.
                        if (st.equals("200")) {
                            if (resultResponse.getJSONObject("ResponseData").get("responseCode").toString().equals("4640")) {
                                return;
                            } else if (resultResponse.getJSONObject("ResponseData").get("responseCode").toString().equals("200")) {
                                resultScreen("s");
                            } else if (resultResponse.getJSONObject("ResponseData").get("responseCode").toString().equals("4245")) {
                                resultScreen("f");
                            }
                        } else {
                            resultScreen("f");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // A transport failure shows nothing, because the runnable has already queued the
                // next attempt.
                viewDialog.hideDialog();
            }
        });
    }

    /**
     * Any value other than "s" shows the failure text; callers pass "s" or "f".
     */
    private void resultScreen(final String isSuccess) {
        // Stopping the scheduled polls and the countdown first removes the two timed sources of
        // another result dialog.
        handler.removeCallbacks(runnable);
        countDownTimer.cancel();

        LayoutInflater layoutInflater = getLayoutInflater();
        // Inflated without a parent because the dialog supplies its own container; txt_ok here is
        // this layout's button, not a bound field.
        View promptView = layoutInflater.inflate(R.layout.result_layout, null);

        ImageView resultImg = promptView.findViewById(R.id.result_img);
        TextView txtOk = promptView.findViewById(R.id.txt_ok);

        String titleText = "";
        String messageText = "";

        if (isSuccess.equals("s")) {
            resultImg.setImageResource(R.drawable.ic_tick);
            titleText = "Success";
            messageText = "UPI ID verified successfully.";
        } else {
            resultImg.setImageResource(R.drawable.cross);
            titleText = "Failed";
            messageText = "Oops, We are not able to verify your UPI ID. Please try again.";
        }

        MaterialAlertDialogBuilder resultDialog = new MaterialAlertDialogBuilder(VpaTimerActivity.this);
        resultDialog.setView(promptView)
                .setTitle(titleText)
                .setMessage(messageText);
        // Not cancelable, so only txt_ok leaves it: it closes the dialog and this screen and
        // starts DashboardActivity.
        AlertDialog shownDialog = resultDialog.setCancelable(false).show();

        txtOk.setOnClickListener(v -> {
            shownDialog.dismiss();
            startActivity(new Intent(VpaTimerActivity.this, DashboardActivity.class));
            finish();
        });
    }

    @Override
    public void onBackPressed() {
        // Back is turned into the failure result instead of closing the screen.
        resultScreen("f");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // img_back is the only view registered with this listener.
            case R.id.img_back:
                cancelUser();
            default:
                break;
        }
    }

    /**
     * Confirming calls onBackPressed, so a cancel ends in the same failure dialog; declining just
     * closes the prompt while polling and the countdown carry on.
     */
    private void cancelUser() {
        new MaterialAlertDialogBuilder(this)
                .setTitle("Cancel")
                .setMessage("Are you sure want to cancel transaction?")
                .setPositiveButton("Yes", (dialog, id) -> onBackPressed())

                .setNegativeButton("Cancel", (dialog, id) -> {
                    dialog.cancel();
                }).setCancelable(false)
                .show();
    }

}
