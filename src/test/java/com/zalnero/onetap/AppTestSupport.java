package com.zalnero.onetap;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.JsonObject;
import com.zalnero.onetap.view.dashboard.cards.CardDataRepository;
import com.zalnero.onetap.view.dashboard.cards.cardpersistence.CardDatabase;
import com.zalnero.onetap.view.dashboard.wallet.WalletDataRepository;
import com.zalnero.onetap.view.dashboard.wallet.walletpersistence.WalletDatabase;
import com.google.gson.JsonParser;

import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.robolectric.Robolectric;

import stubs.backend.Backend;
import stubs.backend.StartApp;

/**
 * The tests' server: the backend stand-in on a free local port, with replies a test writes for a
 * path taking its place. Also signs the package the way a device does and waits for the app.
 */
public final class AppTestSupport {
    public static final Map<String, MockResponse> replies = new ConcurrentHashMap<>();
    public static final CopyOnWriteArrayList<RecordedRequest> requests = new CopyOnWriteArrayList<>();
    /** The body of each of those requests, read before the stand-in uses it up. */
    private static final CopyOnWriteArrayList<String> bodies = new CopyOnWriteArrayList<>();
    /** The login of the data file's first customer (9876543210), as the server knows it. */
    public static final String TOKEN = "test-token";
    public static JsonObject data;
    private static MockWebServer server;

    private AppTestSupport() {
    }

    /** Call first in each test's setup: starts the server once, clears replies, signs the package. */
    public static Context setUp() throws IOException, ReflectiveOperationException {
        if (server == null) {
            server = new MockWebServer();
            server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
            System.setProperty("onetap.base.url", server.url("/").toString());
        }
        data = new JsonParser().parse(new FileReader("stubs/server/backend-data.json")).getAsJsonObject();
        data.getAsJsonArray("customers").get(0).getAsJsonObject().addProperty("token", TOKEN);
        Backend backend = new Backend(data);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                bodies.add(request.getBody().clone().readUtf8());
                requests.add(request);
                MockResponse reply = replies.get(request.getPath());
                return reply != null ? reply : backend.dispatch(request);
            }
        });
        replies.clear();
        requests.clear();
        bodies.clear();
        // The view-model factory keeps the first application it is given: let this test's one in.
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
        // Each test starts with its own databases, as on a fresh install: earlier tests' screens,
        // never destroyed here, still observe theirs.
        for (Class<?> c : new Class<?>[]{CardDatabase.class, CardDataRepository.class, WalletDatabase.class, WalletDataRepository.class}) {
            Field instance = c.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        Context context = RuntimeEnvironment.getApplication();
        StartApp.signPackage(context);
        return context;
    }

    /** A reply the test writes for one path, e.g. ("/appapi/getMenus", "{...}"). */
    public static void reply(String path, String json) {
        replies.put(path, new MockResponse().setBody(json).setHeader("Content-Type", "application/json"));
    }

    /** The body of the last request sent to the path, or null. */
    public static JsonObject lastBody(String path) {
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (requests.get(i).getPath().equals(path)) {
                return new JsonParser().parse(bodies.get(i)).getAsJsonObject();
            }
        }
        return null;
    }

    public static int count(String path) {
        int n = 0;
        for (RecordedRequest r : requests) if (r.getPath().equals(path)) n++;
        return n;
    }

    /** Runs the main looper (and lets the app's threads work) until the condition holds. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in time");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the activity the given one started last, and returns it. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " but got " + next);
        }
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Whether a shown view of the tree holds exactly this text. */
    public static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    public static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }
}
