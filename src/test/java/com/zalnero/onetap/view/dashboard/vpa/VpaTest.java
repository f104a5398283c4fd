/*
 * Robolectric tests for setting a UPI VPA on a card and following its status. VpaActivity checks
 * the entered ID, posts it to setVPA with the centred card's id, and starts VpaTimerActivity with
 * the request's id. The status screen then posts to setVPA again after each 15 seconds, sending
 * the first requestId as InquiryRequestId. It stops when a Success or Failed dialog is shown, when
 * the user cancels, when the screen pauses, or when its 5 minutes run out. The helpers chain: open
 * builds the screen with the profile's UPI cards, enter types and submits, timer builds the status
 * screen from the intent that was started, and poll moves the main looper's clock 15 seconds. The
 * tests count setVPA calls to tell whether polling ran.
 */
package com.zalnero.onetap.view.dashboard.vpa;

import static com.zalnero.onetap.AppTestSupport.count;
import static com.zalnero.onetap.AppTestSupport.lastBody;
import static com.zalnero.onetap.AppTestSupport.reply;
import static com.zalnero.onetap.AppTestSupport.shows;
import static com.zalnero.onetap.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalnero.onetap.AppTestSupport;
import com.zalnero.onetap.R;
import com.zalnero.onetap.utils.AppUtils;
import com.zalnero.onetap.view.dashboard.DashboardActivity;
import com.zalnero.onetap.view.profile.CardUpi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class VpaTest {
    private static final String SET_VPA = "/appapi/setVPA";

    @Before
    public void setUp() throws Exception {
        AppUtils.setLoginUser(AppTestSupport.TOKEN, AppTestSupport.setUp(), "9876543210");
        ValueAnimator.setDurationScale(0); // animations off, or the 5-minute ring lets the clock run to its end
    }

    /** VpaActivity with the profile's UPI cards, as the drawer hands them over, the second card centred. */
    private VpaActivity open() {
        ArrayList<CardUpi> cards = new ArrayList<>();
        // The cards come from the first customer's upiList in the test data, parsed with Gson into
        // CardUpi and passed under "upiList".
        for (JsonElement e : AppTestSupport.data.getAsJsonArray("customers").get(0).getAsJsonObject().getAsJsonArray("upiList")) {
            cards.add(new Gson().fromJson(e, CardUpi.class));
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("upiList", cards);
        VpaActivity vpa = Robolectric.buildActivity(VpaActivity.class, new Intent().putExtras(bundle)).setup().get();
        // The second card is centred and the test waits until its number is shown, so later
        // requests carry that card's id.
        vpa.picker.scrollToPosition(1);
        waitUntil(() -> vpa.picker.getCurrentItem() == 1);
        assertTrue(shows(vpa, "6071850087654321"));
        return vpa;
    }

    private VpaActivity enter(String text) {
        VpaActivity vpa = open();
        vpa.vpaIdText.setText(text);
        vpa.txtOk.performClick();
        return vpa;
    }

    /** Sets the VPA and starts the status screen the app opens for it. */
    private ActivityController<VpaTimerActivity> timer(String text) {
        VpaActivity vpa = enter(text);
        // Robolectric only records the started intent; the status screen is built from that intent
        // so it gets the same extras.
        waitUntil(() -> shadowOf(vpa).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(VpaTimerActivity.class, shadowOf(vpa).getNextStartedActivity()).setup();
    }

    /** Lets 15 s pass and waits until the poll's reply is handled; returns the dialog shown last. */
    private Dialog poll() {
        // Moving the main looper's clock 15 seconds fires the next status poll.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        // The reply has been handled once the latest dialog is a result AlertDialog, or once the
        // latest dialog has been dismissed.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog || !ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static void assertResult(Dialog dialog, String title) {
        assertTrue(dialog instanceof AlertDialog && dialog.isShowing());
        assertTrue(shows(dialog.getWindow().getDecorView(), title));
    }

    @Test
    public void setVpaSendsCentredCardAndOpensStatus() {
        // The underscore and digit are accepted as part of a valid ID.
        VpaActivity vpa = enter("aarav_1@oksbi");
        waitUntil(() -> shadowOf(vpa).peekNextStartedActivity() != null);
        JsonObject sent = lastBody(SET_VPA);
        // UPI7002 is the id of the centred second card.
        assertEquals("UPI7002", sent.getAsJsonObject("custIdentifier").get("custCardId").getAsString());
        assertEquals("aarav_1@oksbi", sent.get("upi_vpa").getAsString());
        // The first request has no inquiry to refer to, so it sends an empty InquiryRequestId.
        assertEquals("", sent.get("InquiryRequestId").getAsString());
        Bundle next = shadowOf(vpa).getNextStartedActivity().getExtras();
        // The status screen receives the same requestId, which it later sends as InquiryRequestId.
        assertEquals(sent.get("requestId").getAsString(), next.getString("requestId"));
        assertEquals("UPI7002", next.getString("cardId"));
        assertEquals("aarav_1@oksbi", next.getString("upi"));
    }

    @Test
    public void invalidVpaOrServerErrorStaysOnScreen() {
        // A dot in the name and an empty handle are both rejected before any request is made.
        for (String bad : new String[]{"a.b@bank", "name@"}) {
            VpaActivity vpa = enter(bad);
            assertEquals("Please enter valid UPI ID", vpa.vpaIdInput.getError());
        }
        assertEquals(0, count(SET_VPA));
        // A server error is shown as a toast with the server's message, and no screen is started.
        reply(SET_VPA, "{\"responseCode\":\"4013\",\"responseMessage\":\"UPI card not found\"}");
        VpaActivity vpa = enter("aarav@oksbi");
        waitUntil(() -> "UPI card not found".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(vpa).getNextStartedActivity());
    }

    @Test
    public void statusPollsUntilVerifiedThenOkOpensDashboard() {
        VpaTimerActivity timer = timer("aarav@oksbi").get();
        String first = lastBody(SET_VPA).get("requestId").getAsString();
        assertFalse(poll() instanceof AlertDialog); // 4640: keep waiting
        assertFalse(poll() instanceof AlertDialog);
        Dialog result = poll();
        // The later polls refer back to the first request's id.
        assertEquals(first, lastBody(SET_VPA).get("InquiryRequestId").getAsString());
        // One set call plus three polls gives 4.
        assertEquals(4, count(SET_VPA));
        assertResult(result, "Success");
        // The result ends the attempt: no further poll, and the countdown's end shows nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertEquals(4, count(SET_VPA));
        assertEquals(result, ShadowDialog.getLatestDialog());
        result.findViewById(R.id.txt_ok).performClick();
        assertEquals(DashboardActivity.class.getName(), shadowOf(timer).getNextStartedActivity().getComponent().getClassName());
        assertFalse(result.isShowing());
        assertTrue(timer.isFinishing());
    }

    @Test
    public void statusFailsOnRejectionOuterErrorOrCancel() {
        // With this handle, the third poll's reply holds the inner code 4245, which ends in
        // Failed.
        ActivityController<VpaTimerActivity> timer = timer("aarav@unknownbank");
        poll();
        poll();
        assertResult(poll(), "Failed"); // inner 4245
        // Pausing stops this screen's polling, so it cannot add calls while the next attempt runs.
        timer.pause();

        timer = timer("aarav@oksbi");
        // An outer error code fails the attempt on the very first poll.
        reply(SET_VPA, "{\"responseCode\":\"4095\",\"responseMessage\":\"Session expired\"}");
        assertResult(poll(), "Failed");
        timer.pause();

        // Clearing the replies lets the third attempt keep polling until the user cancels it.
        AppTestSupport.replies.clear();
        timer("aarav@oksbi").get().imgBack.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertResult(ShadowDialog.getLatestDialog(), "Failed");
    }

    @Test
    public void pollingStopsWhilePausedAndTimeoutFails() {
        ActivityController<VpaTimerActivity> timer = timer("aarav@oksbi");
        poll();
        timer.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        // One set call plus one poll: no poll ran during the 60 seconds while paused.
        assertEquals(2, count(SET_VPA));
        timer.resume();
        poll();
        // Polling resumes with the screen.
        assertEquals(3, count(SET_VPA));
        timer.pause();
        // The clock has now moved 15 + 60 + 15 + 211 = 301 seconds since the screen opened, so the
        // countdown ran on through the pause even though polling stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(211)); // the 5 minutes run out
        assertEquals(3, count(SET_VPA));
        assertResult(ShadowDialog.getLatestDialog(), "Failed");

        // A screen left for good shows nothing when its 5 minutes would have run out.
        ActivityController<VpaTimerActivity> left = timer("aarav@oksbi");
        Dialog last = ShadowDialog.getLatestDialog();
        // The full teardown must also cancel the countdown, or a Failed dialog would appear 5
        // minutes later.
        left.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertEquals(last, ShadowDialog.getLatestDialog());
    }
}
