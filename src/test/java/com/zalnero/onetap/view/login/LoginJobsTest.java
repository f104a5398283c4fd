/*
 * Robolectric tests for the login screen. They cover number validation; the request order
 * getAppRegistered, then doCustomerSearch, then doOTPGeneration, before LoginOTPActivity opens;
 * the messages shown for server codes and dropped connections; the skip dialog; and the terms
 * link. Registration is sent once and then skipped on a later login, while the customer search
 * runs on each login. loginScreen and enter are package-visible static helpers.
 */
package com.zalnero.onetap.view.login;

import static com.zalnero.onetap.AppTestSupport.count;
import static com.zalnero.onetap.AppTestSupport.follow;
import static com.zalnero.onetap.AppTestSupport.shows;
import static com.zalnero.onetap.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.zalnero.onetap.AppTestSupport;
import com.zalnero.onetap.R;
import com.zalnero.onetap.view.home.homelist.HomeActivity;
import com.zalnero.onetap.view.termscondition.TermsCondition;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.SocketPolicy;

@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.setUp();
    }

    /** The login screen once its form has appeared. */
    static LoginActivity loginScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Two seconds on the main looper let the form appear, and the check on the continue button
        // confirms it has.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, login.findViewById(R.id.btn_continue).getVisibility());
        return login;
    }

    static void enter(LoginActivity login, String number) {
        ((EditText) login.findViewById(R.id.edt_mobile)).setText(number);
        login.findViewById(R.id.btn_continue).performClick();
    }

    @Test
    public void loginRegistersOnceThenSearchesAndOpensOtpScreen() {
        // The OTP reply's referenceId must be handed on to the OTP screen.
        AppTestSupport.reply("/appapi/doOTPGeneration", "{\"responseCode\":\"200\",\"referenceId\":\"ref-1\"}");
        LoginActivity login = loginScreen();
        enter(login, "9876543210");
        waitUntil(() -> count("/appapi/doOTPGeneration") == 1);
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        // Registration is the first request and the customer search the second.
        assertEquals("/appapi/getAppRegistered", AppTestSupport.requests.get(0).getPath());
        assertEquals("/appapi/doCustomerSearch", AppTestSupport.requests.get(1).getPath());
        Intent otp = shadowOf(login).getNextStartedActivity();
        assertEquals(LoginOTPActivity.class.getName(), otp.getComponent().getClassName());
        assertEquals("ref-1", otp.getStringExtra("referenceId"));
        assertEquals("9876543210", otp.getStringExtra("number"));

        LoginActivity again = loginScreen();
        enter(again, "9876543210");
        waitUntil(() -> shadowOf(again).peekNextStartedActivity() != null);
        // A second login skips registration but runs the search again.
        assertEquals(1, count("/appapi/getAppRegistered"));
        assertEquals(2, count("/appapi/doCustomerSearch"));
    }

    @Test
    public void loginRefusesBadNumbersAndShowsServerAndNetworkErrors() {
        LoginActivity login = loginScreen();
        // A number starting with 5 and a number with a space are both refused before any request
        // is made.
        for (String bad : new String[]{"5876543210", "98765 43210"}) {
            enter(login, bad);
            waitUntil(() -> shows(login, "Please enter valid mobile number"));
        }
        assertEquals(0, AppTestSupport.requests.size());

        // DISCONNECT_AT_START drops the connection, which gives the generic error message, and the
        // progress dialog is dismissed.
        AppTestSupport.replies.put("/appapi/getAppRegistered",
                new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        enter(login, "9876543210");
        waitUntil(() -> shows(login, "There was an error. Please try again."));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // For code 4105 the server's own message is shown.
        AppTestSupport.reply("/appapi/getAppRegistered", "{\"responseCode\":\"4105\",\"responseMessage\":\"This device is blocked. Call support.\"}");
        enter(login, "9876543210");
        waitUntil(() -> shows(login, "This device is blocked. Call support."));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        AppTestSupport.replies.clear();

        // A number the default data does not know gets the not-registered message.
        enter(login, "9000000000");
        waitUntil(() -> shows(login, "This mobile number is not registered with us."));

        // A failed customer search shows the network message and does not move on to the OTP
        // screen.
        AppTestSupport.replies.put("/appapi/doCustomerSearch",
                new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        enter(login, "9876543210");
        waitUntil(() -> shows(login, "Network issue. Please try again :("));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void skipDialogYesOpensHome() {
        LoginActivity login = loginScreen();
        login.findViewById(R.id.txt_skip).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work the click posted, so the start of HomeActivity is recorded before
        // follow reads it.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(follow(login, HomeActivity.class));
    }

    @Test
    public void termsFromLoginLoadsTheTermsPage() {
        LoginActivity login = loginScreen();
        login.findViewById(R.id.text_terms_cond).performClick();
        TermsCondition terms = follow(login, TermsCondition.class);
        WebView page = terms.findViewById(R.id.txt_terms);
        // The terms screen loads its page into the WebView.
        assertEquals("https://www.lender.example/terms.html", shadowOf(page).getLastLoadedUrl());
    }
}
