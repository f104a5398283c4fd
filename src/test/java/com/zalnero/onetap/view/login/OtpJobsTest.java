/*
 * Tests for the one-time-code screen, each starting from login with the number 9876543210 and
 * ending, when it succeeds, on the dashboard with the first customer's token stored as the login.
 * The PlayServicesSmsRetriever shadow makes the activity's calls to start SMS listening succeed at
 * once. Everything printed to System.out is copied into a buffer, and smsCode reads the latest
 * six-digit code sent to that number from it. Codes reach the screen in three ways: typed into the
 * field, carried by a retriever broadcast sent under Play services' permission, or returned from
 * the user-consent activity.
 */
package com.zalnero.onetap.view.login;

import static com.zalnero.onetap.AppTestSupport.follow;
import static com.zalnero.onetap.AppTestSupport.shows;
import static com.zalnero.onetap.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.zalnero.onetap.AppTestSupport;
import com.zalnero.onetap.R;
import com.zalnero.onetap.utils.AppUtils;
import com.zalnero.onetap.view.dashboard.DashboardActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The OTP screen on a device with Google Play services (their SMS Retriever calls succeed). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = OtpJobsTest.PlayServicesSmsRetriever.class)
public class OtpJobsTest {
    /**
     * Collects every byte written to System.out while a test runs, so smsCode can search it after
     * the server has printed a code.
     */
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    /**
     * The console stream as it was before setUp; tearDown puts it back.
     */
    private PrintStream out;

    /**
     * Replaces the two named methods of the Play services class given by name, which Robolectric
     * cannot look up in the Android SDK.
     */
    @Implements(className = "com.google.android.gms.internal.auth-api-phone.zzab", isInAndroidSdk = false)
    public static class PlayServicesSmsRetriever {
        @Implementation
        public Task<Void> startSmsRetriever() {
            // A task that has already succeeded, so any success listener the activity adds runs as
            // if Play services had started listening.
            return Tasks.forResult(null);
        }

        @Implementation
        public Task<Void> startSmsUserConsent(String sender) {
            return Tasks.forResult(null);
        }
    }

    @Before
    public void setUp() throws Exception {
        AppTestSupport.setUp();
        out = System.out;
        // Each byte goes both to the buffer and to the original console, so test output stays
        // visible while it is also captured.
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                printed.write(b);
                out.write(b);
            }
        }, true));
    }

    @After
    public void tearDown() {
        // Without this, later tests would keep writing into this test's buffer through the wrapped
        // stream.
        System.setOut(out);
    }

    /** The code the server last texted to 9876543210. */
    private String smsCode() {
        // The loop keeps only the last match, so after a resend the newer code wins; with no match
        // the result is null.
        Matcher m = Pattern.compile("SMS to 9876543210: (\\d{6})").matcher(printed.toString());
        String code = null;
        while (m.find()) code = m.group(1);
        return code;
    }

    /**
     * Enters the number on the login screen, waits for the OTP screen to be started and opens it.
     */
    private static LoginOTPActivity otpScreen() {
        LoginActivity login = LoginJobsTest.loginScreen();
        LoginJobsTest.enter(login, "9876543210");
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        // Animations off, as in the device's developer options: the 30 s progress ring would
        // otherwise run the test clock on by 30 s.
        ValueAnimator.setDurationScale(0);
        LoginOTPActivity otp = follow(login, LoginOTPActivity.class);
        // Runs the work the new screen posted while it started, such as its code request and
        // waiting dialog, before the test looks at it.
        shadowOf(Looper.getMainLooper()).idle();
        return otp;
    }

    /**
     * Validation and the verify request are both left to the activity's continue button.
     */
    private static void type(LoginOTPActivity otp, String code) {
        ((EditText) otp.findViewById(R.id.edt_otp)).setText(code);
        otp.findViewById(R.id.btn_continue).performClick();
    }

    /**
     * Checks that the dashboard was started and that the stored login is the first customer's
     * token once any double quotes are removed.
     */
    private static void assertOpensDashboard(LoginOTPActivity otp) {
        waitUntil(() -> shadowOf(otp).peekNextStartedActivity() != null);
        assertEquals(DashboardActivity.class.getName(), shadowOf(otp).getNextStartedActivity().getComponent().getClassName());
        String token = AppTestSupport.data.getAsJsonArray("customers").get(0).getAsJsonObject().get("token").getAsString();
        assertEquals(token, AppUtils.isUserLogin(otp).replace("\"", ""));
    }

    /**
     * A retriever broadcast carrying only a status; callers add the message or consent intent.
     */
    private static Intent retrieved(int status) {
        return new Intent(SmsRetriever.SMS_RETRIEVED_ACTION).putExtra(SmsRetriever.EXTRA_STATUS, new Status(status));
    }

    /** Google Play services sends the retriever's broadcasts under its own permission. */
    private static void fromPlayServices(Activity otp, Intent broadcast) {
        // A receiver registered with this permission ignores the same broadcast sent without it,
        // as the consent test checks.
        otp.sendBroadcast(broadcast, SmsRetriever.SEND_PERMISSION);
    }

    @Test
    public void typedCodeIsCheckedThenVerifiedAndOpensDashboard() {
        // Five digits fail the local check, a wrong six-digit code fails at the server and stores
        // no login, and then the real code succeeds.
        LoginOTPActivity otp = otpScreen();
        type(otp, "12345");
        waitUntil(() -> shows(otp, "Please enter valid OTP"));
        String code = smsCode();
        // Changes only the last digit so that the code has the right length but is wrong: 482910
        // becomes 482911, and 482917 becomes 482910.
        type(otp, code.substring(0, 5) + (code.charAt(5) == '0' ? '1' : '0'));
        waitUntil(() -> shows(otp, "Invalid OTP. Please try again."));
        assertNull(AppUtils.isUserLogin(otp));
        type(otp, code);
        assertOpensDashboard(otp);
    }

    /**
     * The resend button appears only after the 30 s countdown, and the code from the second
     * request is the one that verifies.
     */
    @Test
    public void resendAfterCountdownGivesTheCodeTheNextVerifyUses() {
        LoginOTPActivity otp = otpScreen();
        View resend = otp.findViewById(R.id.btn_rensend_otp);
        assertEquals(View.GONE, resend.getVisibility());
        // Moves the paused main looper on by 30 s so that the countdown's final tick runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(View.VISIBLE, resend.getVisibility());
        resend.performClick();
        waitUntil(() -> resend.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, otp.findViewById(R.id.donut_progress).getVisibility());
        // One request came from opening the screen and one from the resend.
        assertEquals(2, AppTestSupport.count("/appapi/doOTPGeneration"));
        type(otp, smsCode());
        assertOpensDashboard(otp);
    }

    /**
     * The waiting dialog is open, then a retrieved message holding the code fills the field and is
     * verified with no typing.
     */
    @Test
    public void retrievedSmsFillsTheCodeAndVerifies() {
        LoginOTPActivity otp = otpScreen();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        fromPlayServices(otp, retrieved(CommonStatusCodes.SUCCESS)
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "<#> Your OTP is " + smsCode() + ". FA+9qCX9VSu"));
        assertOpensDashboard(otp);
        assertEquals(smsCode(), ((EditText) otp.findViewById(R.id.edt_otp)).getText().toString());
    }

    /**
     * The consent flow starts an activity for result with request code 200, and the message it
     * returns is used just as a retrieved one would be.
     */
    @Test
    public void consentedSmsFillsTheCodeAndVerifies() {
        LoginOTPActivity otp = otpScreen();
        Intent consent = new Intent("com.google.android.gms.auth.api.phone.ACTION_USER_CONSENT");
        // The same broadcast from a sender without Play services' permission is not taken.
        otp.sendBroadcast(retrieved(CommonStatusCodes.SUCCESS).putExtra(SmsRetriever.EXTRA_CONSENT_INTENT, consent)
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "Your OTP is 111111"));
        shadowOf(Looper.getMainLooper()).idle();
        // No consent activity was started and the field stayed empty, so the broadcast sent
        // without permission had no effect.
        assertNull(shadowOf(otp).getNextStartedActivity());
        assertEquals("", ((EditText) otp.findViewById(R.id.edt_otp)).getText().toString());
        fromPlayServices(otp, retrieved(CommonStatusCodes.SUCCESS).putExtra(SmsRetriever.EXTRA_CONSENT_INTENT, consent));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(200, shadowOf(otp).getNextStartedActivityForResult().requestCode);
        assertEquals(consent.getAction(), shadowOf(otp).getNextStartedActivity().getAction());
        shadowOf(otp).receiveResult(consent, Activity.RESULT_OK,
                new Intent().putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "Your OTP is " + smsCode()));
        assertOpensDashboard(otp);
    }

    @Test
    public void smsTimeoutOrErrorStopsTheWait() {
        // Each status gets a fresh OTP screen, so both checks start with the waiting dialog
        // showing.
        for (int status : new int[]{CommonStatusCodes.TIMEOUT, CommonStatusCodes.ERROR}) {
            LoginOTPActivity otp = otpScreen();
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            fromPlayServices(otp, retrieved(status));
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }
}
