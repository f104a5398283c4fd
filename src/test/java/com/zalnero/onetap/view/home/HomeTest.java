/*
 * Robolectric tests for the home menu list and each menu's details page. HomeActivity loads its
 * menus from getMenus and reuses them until their TTL runs out. HomeDetailsActivity posts its
 * menuID to getFeedsPosts and shows each entry's header, HTML description with clickable links,
 * images and videos. find walks the view tree for a TextView with exactly the given text.
 * replyFeed queues a feed reply with a new requestId and a ttl of 5 around the given header and
 * raw JSON.
 */
package com.zalnero.onetap.view.home;

import static com.zalnero.onetap.AppTestSupport.count;
import static com.zalnero.onetap.AppTestSupport.lastBody;
import static com.zalnero.onetap.AppTestSupport.reply;
import static com.zalnero.onetap.AppTestSupport.shows;
import static com.zalnero.onetap.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnero.onetap.AppTestSupport;
import com.zalnero.onetap.R;
import com.zalnero.onetap.utils.AppUtils;
import com.zalnero.onetap.view.adapter.HomeImageAdapter;
import com.zalnero.onetap.view.adapter.HomeMediaAdapter;
import com.zalnero.onetap.view.home.homedetails.HomeDetailsActivity;
import com.zalnero.onetap.view.home.homelist.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private static final String MENUS = "/appapi/getMenus";
    private static final String FEEDS = "/appapi/getFeedsPosts";
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = AppTestSupport.setUp();
    }

    private static TextView find(View view, String text) {
        // contentEquals compares characters, so styled text such as a Spanned matches its plain
        // content.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private HomeActivity home() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Waits until all three menu titles are shown, so the menu reply has been rendered.
        waitUntil(() -> shows(home, "Offers") && shows(home, "News") && shows(home, "How to use"));
        return home;
    }

    private HomeDetailsActivity details(String menuId) {
        Intent intent = new Intent(context, HomeDetailsActivity.class).putExtra("menuID", menuId);
        return Robolectric.buildActivity(HomeDetailsActivity.class, intent).setup().get();
    }

    private static void replyFeed(String header, String feed) {
        // nanoTime gives each reply its own requestId; the feed JSON is spliced in raw, so a
        // caller can close the entry and add more.
        reply(FEEDS, "{\"responseCode\":\"200\",\"requestId\":\"" + System.nanoTime() + "\",\"ttl\":\"5\",\"feeds_detail\":[{\"header\":\""
                + header + "\"" + feed + "}]}");
    }

    @Test
    public void menuOpensDetailsWithItsId() {
        HomeActivity home = home();
        ((View) find(home.getWindow().getDecorView(), "News").getParent()).performClick();
        // The News menu carries id "2" in the test data.
        assertEquals("2", shadowOf(home).getNextStartedActivity().getStringExtra("menuID"));
    }

    @Test
    public void menusAreCachedForTheirTtl() {
        home();
        home();
        // The second home screen is served from the cache, so only one menus request is made.
        assertEquals(1, count(MENUS));
        // A TTL of "0" expires the cache, so the next home screen fetches the menus again.
        AppUtils.setTTLforHomeList("0", context);
        home();
        waitUntil(() -> count(MENUS) == 2);
    }

    @Test
    public void detailsShowTitleHtmlImagesAndVideos() {
        // The image sits on the test server's base URL, so it can actually be loaded.
        String image = System.getProperty("onetap.base.url") + "images/depot.png";
        replyFeed("Depot timings", ",\"desc\":\"Open <b>6 to 22</b>, see <a href='https://example.com/t'>timetable</a>\","
                + "\"image_url\":[\"" + image + "\"],\"video_url\":[\"https://example.com/tap.mp4\"]},"
                + "{\"header\":\"Plain note\",\"desc\":\"c\",\"image_url\":[],\"video_url\":[]");
        HomeDetailsActivity details = details("9");
        waitUntil(() -> shows(details, "Depot timings"));
        assertEquals("9", lastBody(FEEDS).get("menu_id").getAsString());
        // Tags are rendered away, leaving the plain text "Open 6 to 22, see timetable".
        TextView desc = find(details.getWindow().getDecorView(), "Open 6 to 22, see timetable");
        // The anchor survives as a URLSpan, and LinkMovementMethod makes it clickable.
        assertEquals("https://example.com/t", ((Spanned) desc.getText()).getSpans(0, desc.length(), URLSpan.class)[0].getURL());
        assertTrue(desc.getMovementMethod() instanceof LinkMovementMethod);

        RecyclerView images = details.findViewById(R.id.rv_images);
        assertTrue(images.getAdapter() instanceof HomeImageAdapter);
        // Waits until the image has loaded into the row's ImageView.
        waitUntil(() -> images.getChildCount() == 1 && ((ImageView) images.getChildAt(0).findViewById(R.id.img_menu)).getDrawable() != null);
        RecyclerView videos = details.findViewById(R.id.rv_media);
        assertTrue(videos.getAdapter() instanceof HomeMediaAdapter);
        waitUntil(() -> videos.getChildCount() == 1);
        assertEquals("https://example.com/tap.mp4", shadowOf((VideoView) videos.getChildAt(0)).getVideoURIString());
        // The row reused for an entry without media shows none.
        RecyclerView rows = details.findViewById(R.id.rv_menu_details);
        // The first row's holder is rebound to entry 1, "Plain note", which has no media, so both
        // of its lists must lose their adapters.
        rows.getAdapter().bindViewHolder(rows.getChildViewHolder(rows.getChildAt(0)), 1);
        assertNull(images.getAdapter());
        assertNull(videos.getAdapter());

        // The menu icon closes the details page.
        details.findViewById(R.id.menu_icon).performClick();
        assertTrue(details.isFinishing());
    }

    @Test
    public void detailsAreCachedPerMenu() {
        replyFeed("Menu 17", ",\"desc\":\"a\",\"image_url\":[],\"video_url\":[]");
        HomeDetailsActivity first = details("17");
        waitUntil(() -> shows(first, "Menu 17"));
        // Menu 7's cache is its own, though "17" ends in "7".
        replyFeed("Menu 7", ",\"desc\":\"b\",\"image_url\":[],\"video_url\":[]");
        HomeDetailsActivity second = details("7");
        waitUntil(() -> shows(second, "Menu 7"));
        HomeDetailsActivity again = details("17");
        waitUntil(() -> shows(again, "Menu 17"));
        // Menu 17 twice and menu 7 once need only 2 requests, because the second visit to 17 is
        // served from its cache.
        assertEquals(2, count(FEEDS));
    }
}
