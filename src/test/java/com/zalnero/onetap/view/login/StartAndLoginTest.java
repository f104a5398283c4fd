/*
 * Checks where the splash screen goes: to login when no login is stored, and to the dashboard when
 * one is.
 */
package com.zalnero.onetap.view.login;

import static com.zalnero.onetap.AppTestSupport.follow;
import static com.zalnero.onetap.AppTestSupport.waitUntil;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.zalnero.onetap.AppTestSupport;
import com.zalnero.onetap.utils.AppUtils;
import com.zalnero.onetap.view.dashboard.DashboardActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest {
    private Context context;

    @Before
    public void setUp() throws Exception {
        // The context is kept so that a test can store a login before the splash starts.
        context = AppTestSupport.setUp();
    }

    private SplashScreenActivity splash() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Moves the test clock on a second so that the splash's posted move to the next screen
        // runs before the test looks for it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return splash;
    }

    @Test
    public void startWithoutLoginOpensLogin() {
        SplashScreenActivity splash = splash();
        assertNotNull(follow(splash, LoginActivity.class));
        // Back from the next screen does not return to the splash.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void startWithStoredLoginOpensDashboard() {
        // Stored before the splash is built, so its check finds a logged-in user.
        AppUtils.setLoginUser(AppTestSupport.TOKEN, context, "9876543210");
        assertNotNull(follow(splash(), DashboardActivity.class));
    }
}
