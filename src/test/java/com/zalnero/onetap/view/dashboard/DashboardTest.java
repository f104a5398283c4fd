/*
 * Robolectric tests of DashboardActivity, run against AppTestSupport's local server with the data
 * file's first customer logged in. Helpers start the dashboard and wait for a stage: card
 * fragments attached, the profile name shown, or the handshake's progress dialog closed. The tests
 * check the update dialog, the profile name, logout on an expired session, card caching and ttl,
 * wallet tabs, drawer actions and edit profile. Backend data and replies are reset per test by
 * AppTestSupport.setUp. Shown dialogs and started intents are read in order, so the steps within a
 * test depend on their sequence.
 */
package com.zalnero.onetap.view.dashboard;

import static com.zalnero.onetap.AppTestSupport.count;
import static com.zalnero.onetap.AppTestSupport.follow;
import static com.zalnero.onetap.AppTestSupport.reply;
import static com.zalnero.onetap.AppTestSupport.shows;
import static com.zalnero.onetap.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.navigation.NavigationView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.zalnero.onetap.AppTestSupport;
import com.zalnero.onetap.R;
import com.zalnero.onetap.utils.AppUtils;
import com.zalnero.onetap.utils.Constants;
import com.zalnero.onetap.view.dashboard.vpa.VpaActivity;
import com.zalnero.onetap.view.login.LoginActivity;
import com.zalnero.onetap.view.profile.UserProfileActivity;
import com.zalnero.onetap.view.support.SupportActivity;
import com.zalnero.onetap.view.termscondition.TermsCondition;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.MockResponse;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    private static final String HANDSHAKE = "/appapi/getHandShake";
    private static final String CARDS = "/appapi/getCardListDetail";
    /**
     * Empty card list with a ttl, for tests that need no cards.
     */
    private static final String NO_CARDS = "{\"responseCode\":\"200\",\"ttl\":\"5\",\"carddata\":[]}";
    private static final String UPDATE = "New Update Available!";
    private static final String IN_PROGRESS = "This feature is in progress. Stay tuned!";
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = AppTestSupport.setUp();
        // Token and number of the first customer, whom the backend data knows, so the replies are
        // that customer's.
        AppUtils.setLoginUser(AppTestSupport.TOKEN, context, "9876543210");
    }

    private DashboardActivity start() {
        return Robolectric.buildActivity(DashboardActivity.class).setup().get();
    }

    /** Starts the dashboard and waits until the centred card has its wallet tabs. */
    private DashboardActivity withCards() {
        DashboardActivity a = start();
        // Checks only that some fragment is attached, not that it belongs to the centred card.
        waitUntil(() -> !a.getSupportFragmentManager().getFragments().isEmpty());
        return a;
    }

    private DashboardActivity withProfile() {
        DashboardActivity a = start();
        // The profile's name and last name joined by a space, as the data file's first customer
        // has them.
        waitUntil(() -> "Aarav Sharma".equals(text(a.getWindow().getDecorView(), R.id.txt_user_name)));
        return a;
    }

    /** Starts the dashboard and waits for the handshake's reply (its progress dialog closes). */
    private DashboardActivity shaken() {
        // Dialogs shown before this start are counted, so index shown is the first dialog this
        // start opens: the handshake's progress dialog, which must already be showing when setup
        // returns.
        int shown = ShadowDialog.getShownDialogs().size();
        DashboardActivity a = start();
        Dialog progress = ShadowDialog.getShownDialogs().get(shown);
        waitUntil(() -> !progress.isShowing());
        return a;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static Dialog dialog(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Only dialogs still showing count; null means none of them shows the text.
            if (d.isShowing() && shows(d.getWindow().getDecorView(), text)) return d;
        }
        return null;
    }

    private static View centredCard(DashboardActivity a) {
        DiscreteScrollView picker = a.findViewById(R.id.picker);
        // The holder is looked up at the picker's current position and is null until the picker
        // has laid that card out.
        return picker.findViewHolderForAdapterPosition(picker.getCurrentItem()).itemView;
    }

    private static Menu drawer(DashboardActivity a) {
        return ((NavigationView) a.findViewById(R.id.navigationView)).getMenu();
    }

    private static Intent next(DashboardActivity a) {
        // Robolectric removes the intent it returns, so each call yields the next activity
        // started, in order.
        return shadowOf(a).getNextStartedActivity();
    }

    private void assertLoggedOut(DashboardActivity a) {
        // The stored login must be cleared first; only then is LoginActivity expected as the next
        // start.
        waitUntil(() -> AppUtils.isUserLogin(context) == null);
        assertEquals(LoginActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void handshakeOnceADayOffersTheUpdate() {
        DashboardActivity a = shaken();
        AlertDialog update = (AlertDialog) dialog(UPDATE);
        assertEquals("Cancel", update.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // The positive button opens the app's store page by its package id.
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=com.zalnero.onetap", next(a).getDataString());

        // A second dashboard in the same test reuses the day's handshake, so only one handshake
        // request is counted.
        withProfile();
        assertEquals(1, count(HANDSHAKE));
    }

    @Test
    public void handshakeForcesTheUpdateSkipsOldVersionsAndShowsServerMessages() {
        // Appversion 13 with appforceupdate true gives a dialog without Cancel that cannot be
        // dismissed by back or outside taps.
        reply(HANDSHAKE, "{\"responseCode\":\"200\",\"appversion\":\"13\",\"appforceupdate\":\"true\",\"appurl\":\"u\",\"errorMessage\":\"m\"}");
        shaken();
        AlertDialog forced = (AlertDialog) dialog(UPDATE);
        assertEquals(View.GONE, forced.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        assertFalse(shadowOf(forced).isCancelable());
        forced.dismiss();

        // Clearing the handshake preferences lets the next start send the handshake again on the
        // same day.
        context.getSharedPreferences(Constants.SHARED_PREF_HAND_SHAKE, 0).edit().clear().commit();
        // The same reply with appversion 12 brings no update dialog, so the offer turns on the
        // reply's version.
        reply(HANDSHAKE, "{\"responseCode\":\"200\",\"appversion\":\"12\",\"appforceupdate\":\"true\",\"appurl\":\"u\",\"errorMessage\":\"m\"}");
        shaken();
        assertNull(dialog(UPDATE));

        context.getSharedPreferences(Constants.SHARED_PREF_HAND_SHAKE, 0).edit().clear().commit();
        // A code other than 200 shows the reply's responseMessage as a toast.
        reply(HANDSHAKE, "{\"responseCode\":\"4001\",\"responseMessage\":\"Server is busy\"}");
        shaken();
        assertEquals("Server is busy", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void profileNameInHeaderAndDrawer() {
        DashboardActivity a = withProfile();
        NavigationView nav = a.findViewById(R.id.navigationView);
        // The drawer header shows the same full name as the dashboard.
        assertEquals("Aarav Sharma", text(nav.getHeaderView(0), R.id.nav_header_textView));
    }

    @Test
    public void expiredSessionOnProfileLogsOut() {
        // Cards come back empty, leaving the profile's 4095 reply as the session error.
        reply(CARDS, NO_CARDS);
        reply("/appapi/getProfileDetail", "{\"responseCode\":\"4095\",\"responseMessage\":\"Session expired\"}");
        assertLoggedOut(start());
    }

    @Test
    public void expiredSessionWithStaleCachedCardsEndsOnLogin() {
        // The first run stores the first customer's cards in Room and is then destroyed.
        ActivityController<DashboardActivity> first = Robolectric.buildActivity(DashboardActivity.class).setup();
        waitUntil(() -> !first.get().getSupportFragmentManager().getFragments().isEmpty());
        first.pause().stop().destroy();
        // Ttl 0 makes those stored cards stale, so the next start asks the server for cards again.
        AppUtils.setTTLforCards("0", context);
        // Without a token on the backend's customer, the stored login is no longer accepted.
        AppTestSupport.data.getAsJsonArray("customers").get(0).getAsJsonObject().remove("token");
        // Wallet requests sent so far, used to detect the ones the second start adds.
        int wallets = count("/appapi/getWalletSummary");
        ActivityController<DashboardActivity> again = Robolectric.buildActivity(DashboardActivity.class).setup();
        assertLoggedOut(again.get());
        // The card reply brings back the stale cards, whose wallet then asks with no login.
        waitUntil(() -> count("/appapi/getWalletSummary") > wallets);
        // Destroyed so this dashboard stops observing before the next test.
        again.pause().stop().destroy();
    }

    @Test
    public void cardsInThePickerComeFromRoomWithinTheirTtl() {
        DashboardActivity a = withCards();
        DiscreteScrollView picker = a.findViewById(R.id.picker);
        // The first customer has two cards, and the picker also gets an item decoration.
        assertEquals(2, picker.getAdapter().getItemCount());
        assertTrue(picker.getItemDecorationCount() > 0);
        View card = centredCard(a);
        assertEquals("TRX100231", text(card, R.id.txt_card_number_text));
        assertTrue(shows(card, "ST Bus Wallet") && shows(card, "Shopping Wallet") && shows(card, "Bus Pass"));

        // A second start within the ttl reads the cards from Room, so still only one card request
        // is counted.
        DashboardActivity again = withCards();
        assertEquals(2, ((DiscreteScrollView) again.findViewById(R.id.picker)).getAdapter().getItemCount());
        assertEquals(1, count(CARDS));
    }

    @Test
    public void noCardsShowsThePlaceholder() {
        reply(CARDS, NO_CARDS);
        DashboardActivity a = start();
        View placeholder = a.findViewById(R.id.lav_placeholder);
        // With no cards, the placeholder animation and the no-data text are shown.
        waitUntil(() -> placeholder.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, a.findViewById(R.id.no_data_text).getVisibility());
    }

    @Test
    public void walletTabsShowThatWalletOnTheCardAndToolbar() {
        DashboardActivity a = withCards();
        View root = a.getWindow().getDecorView();
        // The first tab is the ST Bus wallet: the card shows the amount as "₹ 845", while the
        // toolbar shows it with two decimals, "845.00".
        waitUntil(() -> "₹ 845".equals(text(centredCard(a), R.id.txt_amount_wallet)));
        assertEquals("ST Bus Wallet Balance", text(root, R.id.txt_balance));
        assertEquals("845.00", text(root, R.id.txt_balance_value));
        assertEquals("2 Route", text(root, R.id.txt_for_value));

        SmartTabLayout tabs = centredCard(a).findViewById(R.id.viewpagertab);
        // Tab 1 is the shopping wallet; the card's title and the toolbar switch with it.
        tabs.getTabAt(1).performClick();
        waitUntil(() -> "₹ 1250".equals(text(centredCard(a), R.id.txt_amount_wallet)));
        assertEquals("Shopping Wallet Balance", text(centredCard(a), R.id.txt_title_wallet));
        assertEquals("Shopping Wallet Balance", text(root, R.id.txt_balance));
        assertEquals("1250.00", text(root, R.id.txt_balance_value));

        // Tab 2 is the pass: its two route ends and valid-till date fill both the card and the
        // toolbar.
        tabs.getTabAt(2).performClick();
        waitUntil(() -> "Monthly Pass".equals(text(centredCard(a), R.id.txt_title_wallet)));
        View card = centredCard(a);
        assertEquals("Swargate", text(card, R.id.txt_pass_one));
        assertEquals("Hinjewadi", text(card, R.id.txt_pass_two));
        assertEquals("30-06-2026", text(card, R.id.txt_valid_till_text));
        assertEquals("Monthly Pass", text(root, R.id.txt_balance));
        assertEquals("30-06-2026", text(root, R.id.txt_balance_date));
    }

    @Test
    public void passOfOneStopFillsOnlyTheFirstField() {
        // Sets the first route end on the first card; the test expects the second field to stay
        // empty.
        AppTestSupport.data.getAsJsonArray("customers").get(0).getAsJsonObject().getAsJsonArray("cards").get(0)
                .getAsJsonObject().addProperty("first_pass_route", "Swargate");
        DashboardActivity a = withCards();
        ((SmartTabLayout) centredCard(a).findViewById(R.id.viewpagertab)).getTabAt(2).performClick();
        waitUntil(() -> "Swargate".equals(text(centredCard(a), R.id.txt_pass_one)));
        assertEquals("", text(centredCard(a), R.id.txt_pass_two));
    }

    @Test
    public void drawerItemsOpenTheirScreens() {
        // Without a profile yet, UPI opens with no cards to pick.
        AppTestSupport.replies.put("/appapi/getProfileDetail", new MockResponse().setResponseCode(503));
        // Started while the profile call fails with 503, so the drawer has no profile to pass on.
        DashboardActivity early = start();
        drawer(early).performIdentifierAction(R.id.nav_upi, 0);
        assertFalse(next(early).hasExtra("upiList"));
        // Cleared so the next dashboard gets the default profile reply.
        AppTestSupport.replies.clear();

        DashboardActivity a = withProfile();
        Menu menu = drawer(a);
        // Each drawer action is checked right after it runs, since next pops the started intents
        // in order.
        menu.performIdentifierAction(R.id.nav_support, 0);
        assertEquals(SupportActivity.class.getName(), next(a).getComponent().getClassName());
        menu.performIdentifierAction(R.id.nav_upi, 0);
        Intent upi = next(a);
        assertEquals(VpaActivity.class.getName(), upi.getComponent().getClassName());
        // The card list comes from the profile's upiList, which holds two cards for this customer.
        assertEquals(2, upi.getParcelableArrayListExtra("upiList").size());
        menu.performIdentifierAction(R.id.nav_know_more, 0);
        Intent browser = next(a);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.getDataString().startsWith("http"));
        menu.performIdentifierAction(R.id.nav_terms, 0);
        assertEquals(TermsCondition.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void blockCardAndFabSayInProgressAndLogoutAsksFirst() {
        DashboardActivity a = withCards();
        // Block card and the floating button both open the same in-progress dialog, which is
        // dismissed before the next step.
        drawer(a).performIdentifierAction(R.id.nav_block_card, 0);
        dialog(IN_PROGRESS).dismiss();
        a.findViewById(R.id.fab).performClick();
        dialog(IN_PROGRESS).dismiss();

        // Logout asks for confirmation, and only its positive button logs out.
        drawer(a).performIdentifierAction(R.id.nav_logout, 0);
        ((AlertDialog) dialog("Are you sure want to logout? :(")).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertLoggedOut(a);

        // The next customer, within the first one's ttl, gets their own card.
        AppTestSupport.data.getAsJsonArray("customers").get(1).getAsJsonObject().addProperty("token", "token-b");
        // Logs in as the second customer, whose token the backend now knows.
        AppUtils.setLoginUser("token-b", context, "9123456780");
        int sent = count(CARDS);
        DashboardActivity b = withCards();
        // The second customer's cards are fetched from the server even though the first customer's
        // are still within their ttl, and that customer has one card.
        assertEquals(sent + 1, count(CARDS));
        assertEquals(1, ((DiscreteScrollView) b.findViewById(R.id.picker)).getAdapter().getItemCount());
    }

    @Test
    public void editProfileShowsTheDashboardsProfile() {
        DashboardActivity a = withProfile();
        drawer(a).performIdentifierAction(R.id.nav_edit_profile, 0);
        // follow builds UserProfileActivity from the intent the dashboard started, carrying the
        // profile it put in "data".
        UserProfileActivity profile = follow(a, UserProfileActivity.class);
        assertTrue(shows(profile, "Aarav") && shows(profile, "Sharma") && shows(profile, "9876543210")
                && shows(profile, "aarav.sharma@example.com"));
    }
}
