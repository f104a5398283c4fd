/*
 * Robolectric tests that start DashboardActivity with a logged-in user and check the wallet
 * history fragments it shows for each card. The tests cover row amounts and icons, paging as the
 * list scrolls, reuse of Room data within its TTL, the empty-wallet placeholder, the fare breakup
 * toggle, and logout when a summary call reports an expired session. A history fragment is found
 * by the cardNo and walletType in its arguments, and only once it has either an adapter or a
 * visible placeholder. Rows are bound straight through the adapter, and scrollOn drives paging by
 * scrolling to the last row and waiting for the item count to change.
 */
package com.zalnero.onetap.view.dashboard;

import static com.zalnero.onetap.AppTestSupport.count;
import static com.zalnero.onetap.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.zalnero.onetap.AppTestSupport;
import com.zalnero.onetap.R;
import com.zalnero.onetap.utils.AppUtils;
import com.zalnero.onetap.view.login.LoginActivity;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DashboardWalletTest {
    /**
     * Card number of the card centred when the dashboard opens; emptyWalletShowsItsPlaceholder
     * scrolls to a different card.
     */
    private static final String CARD = "6071850012345678";
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = AppTestSupport.setUp();
        // The login is stored before any activity is built, so DashboardActivity starts as a
        // signed-in session with the test token.
        AppUtils.setLoginUser(AppTestSupport.TOKEN, context, "9876543210");
    }

    private static DashboardActivity start() {
        // setup() takes the activity through create, start and resume, so each call gives a fresh,
        // visible dashboard.
        return Robolectric.buildActivity(DashboardActivity.class).setup().get();
    }

    /** The history view of this card's wallet once it shows rows or its placeholder. */
    private static View history(DashboardActivity a, String card, String wallet) {
        // A one-element array lets the lambda pass the match out, since a lambda may only capture
        // effectively final locals.
        View[] found = new View[1];
        waitUntil(() -> {
            for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                Bundle args = f.getArguments();
                View v = f.getView();
                // A fragment counts only once its view exists and its history has settled: either
                // the list has an adapter or the no-data text is visible.
                if (v != null && card.equals(args.getString("cardNo")) && wallet.equals(args.getString("walletType"))
                        && (((RecyclerView) v.findViewById(R.id.rvWallet)).getAdapter() != null
                        || v.findViewById(R.id.no_data_text).getVisibility() == View.VISIBLE)) {
                    found[0] = v;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    private static RecyclerView rows(DashboardActivity a) {
        // Travel-wallet list of the default card; the call waits until that history has loaded.
        return history(a, CARD, "tw_wallet").findViewById(R.id.rvWallet);
    }

    /** Row i as the adapter binds it. */
    private static View row(RecyclerView list, int i) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // A fresh holder is created and bound for position i, so a row can be checked without
        // being laid out or scrolled into view.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
        adapter.bindViewHolder(holder, i);
        return holder.itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int icon(View row) {
        // The shadow reports the resource the background drawable was created from, so icons are
        // compared by resource id.
        return shadowOf(row.findViewById(R.id.img_transaction).getBackground()).getCreatedFromResId();
    }

    /** The wallet tabs of the centred card. */
    private static SmartTabLayout tabs(DashboardActivity a) {
        DiscreteScrollView picker = a.findViewById(R.id.picker);
        // Each card item in the picker carries its own tab strip, so the strip is taken from the
        // holder at the current position.
        return picker.findViewHolderForAdapterPosition(picker.getCurrentItem()).itemView.findViewById(R.id.viewpagertab);
    }

    /** Scrolls to the end and waits until the list has changed; returns the rows it then holds. */
    private static int scrollOn(RecyclerView list) {
        // The count is taken first so that the wait can detect a change; scrolling to the last row
        // is what asks for the next page.
        int before = list.getAdapter().getItemCount();
        list.scrollToPosition(before - 1);
        waitUntil(() -> list.getAdapter().getItemCount() != before);
        return list.getAdapter().getItemCount();
    }

    @Test
    public void historyRowsPageInAsTheListScrolls() {
        DashboardActivity a = start();
        RecyclerView list = rows(a);
        // Also waits for the shopping-wallet fragment, so both histories have loaded before counts
        // are checked.
        history(a, CARD, "sw_wallet");
        assertEquals(10, list.getAdapter().getItemCount());
        View debit = row(list, 0);
        assertEquals("- ₹ 20.00", text(debit, R.id.txt_transaction_amount));
        assertEquals(R.drawable.ic_icon_debit_tw, icon(debit));
        View topUp = row(list, 3);
        assertEquals("+ ₹ 200.00", text(topUp, R.id.txt_transaction_amount));
        assertEquals(R.drawable.ic_icon_tw_topup, icon(topUp));

        // Two pages of 10 plus one loading row give 21.
        assertEquals(21, scrollOn(list));
        // Opening the Shopping tab saves the Bus Pass page, and Room rebuilds this list from its
        // first page: paging starts over for it.
        SmartTabLayout tabs = tabs(a);
        // The current adapter is kept so the wait can tell when the list has been given a new one.
        RecyclerView.Adapter paged = list.getAdapter();
        tabs.getTabAt(1).performClick();
        waitUntil(() -> list.getAdapter() != paged);
        tabs.getTabAt(0).performClick();
        // 10 + 10 + 5 rows, a loading row while more may come, none after the empty fourth page.
        for (int shown : new int[]{21, 26, 25}) {
            assertEquals(shown, scrollOn(list));
        }
        // Every transaction id is collected, so a page loaded twice after the restart would show
        // up as fewer than 25 distinct ids.
        Set<String> refs = new HashSet<>();
        for (int i = 0; i < 25; i++) refs.add(text(row(list, i), R.id.txt_transaction_id));
        assertEquals(25, refs.size());
    }

    @Test
    public void sessionExpiringAsATabClosesLogsOut() {
        // The summary reply says 4095 and arrives one second late, after its tab has already been
        // left.
        AppTestSupport.replies.put("/appapi/getWalletSummary", new MockResponse()
                .setBody("{\"responseCode\":\"4095\",\"responseMessage\":\"Session expired\"}")
                .setHeader("Content-Type", "application/json").setBodyDelay(1, TimeUnit.SECONDS));
        DashboardActivity a = start();
        // The tabs exist only after the fragments are attached.
        waitUntil(() -> !a.getSupportFragmentManager().getFragments().isEmpty());
        SmartTabLayout tabs = tabs(a);
        // The Bus Pass tab closes the travel page while its request is out.
        tabs.getTabAt(1).performClick();
        tabs.getTabAt(2).performClick();
        // isUserLogin returning null shows the stored login was cleared.
        waitUntil(() -> AppUtils.isUserLogin(context) == null);
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void historyComesFromRoomWithinItsTtl() {
        DashboardActivity first = start();
        rows(first);
        history(first, CARD, "sw_wallet");
        // The count is taken after the first dashboard has loaded both wallets; a second dashboard
        // must show its 10 rows without a further summary call.
        int calls = count("/appapi/getWalletSummary");
        assertEquals(10, rows(start()).getAdapter().getItemCount());
        assertEquals(calls, count("/appapi/getWalletSummary"));
    }

    @Test
    public void emptyWalletShowsItsPlaceholder() {
        DashboardActivity a = start();
        DiscreteScrollView picker = a.findViewById(R.id.picker);
        rows(a);
        // The second card's history is then looked up by that card's own number.
        picker.scrollToPosition(1);
        View empty = history(a, "6071850087654321", "sw_wallet");
        assertEquals(View.VISIBLE, empty.findViewById(R.id.lav_placeholder).getVisibility());
        assertEquals("Oops! You dont have any shopping wallet transaction history.", text(empty, R.id.no_data_text));
    }

    @Test
    public void fareBreakupTogglesTheNonZeroCharges() {
        RecyclerView list = rows(start());
        // Same as row(), but the holder is kept so the test can bind it again later.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(3));
        list.getAdapter().bindViewHolder(holder, 3);
        View topUp = holder.itemView;
        TextView fare = topUp.findViewById(R.id.txt_show_fare);
        fare.performClick();
        assertEquals("Show less", fare.getText().toString());
        // The GST and total values only appear once the breakup is expanded.
        assertEquals("0.72", text(topUp, R.id.txt_GST_value));
        assertEquals("4.72", text(topUp, R.id.txt_total_amount_value));
        assertEquals(View.VISIBLE, topUp.findViewById(R.id.txt_GST).getVisibility());
        // A zero card fee stays hidden even when the breakup is expanded.
        assertEquals(View.GONE, topUp.findViewById(R.id.txt_card_fee).getVisibility());
        fare.performClick();
        assertEquals("Fare Breakup", fare.getText().toString());
        assertEquals(View.GONE, topUp.findViewById(R.id.txt_GST).getVisibility());

        // Expanded, then reused for a top-up: it starts collapsed, and a tap expands it.
        fare.performClick();
        // The holder is rebound while expanded; binding must reset it to collapsed.
        list.getAdapter().bindViewHolder(holder, 3);
        assertEquals("Fare Breakup", fare.getText().toString());
        assertEquals(View.GONE, topUp.findViewById(R.id.txt_GST).getVisibility());
        fare.performClick();
        assertEquals(View.VISIBLE, topUp.findViewById(R.id.txt_GST).getVisibility());
    }
}
