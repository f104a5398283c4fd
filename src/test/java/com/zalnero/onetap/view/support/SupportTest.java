/*
 * Tests that the support screen, opened from the home screen's help button, shows the support
 * phone and email, and that a server error code shows the server's message instead.
 */
package com.zalnero.onetap.view.support;

import static com.zalnero.onetap.AppTestSupport.follow;
import static com.zalnero.onetap.AppTestSupport.reply;
import static com.zalnero.onetap.AppTestSupport.shows;
import static com.zalnero.onetap.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import com.zalnero.onetap.AppTestSupport;
import com.zalnero.onetap.R;
import com.zalnero.onetap.view.home.homelist.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SupportTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.setUp();
    }

    @Test
    public void homeFabShowsSupportContacts() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.fab_help).performClick();
        SupportActivity support = follow(home, SupportActivity.class);
        // Both contact values are waited for, because they arrive in the reply to the screen's
        // request.
        waitUntil(() -> shows(support, "1800 233 4455") && shows(support, "support@example.com"));
    }

    @Test
    public void serverErrorShowsItsMessage() {
        // Set before the activity is built, so the request it makes on start gets this error.
        reply("/appapi/getSupport", "{\"responseCode\":\"5001\",\"responseMessage\":\"Support desk unavailable\"}");
        SupportActivity support = Robolectric.buildActivity(SupportActivity.class).setup().get();
        waitUntil(() -> shows(support, "Support desk unavailable"));
        // On error, the mobile field is left empty.
        assertEquals("", support.txtMobile.getText().toString());
    }
}
