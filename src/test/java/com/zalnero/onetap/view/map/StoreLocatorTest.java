package com.zalnero.onetap.view.map;

import static com.zalnero.onetap.AppTestSupport.TOKEN;
import static com.zalnero.onetap.AppTestSupport.count;
import static com.zalnero.onetap.AppTestSupport.follow;
import static com.zalnero.onetap.AppTestSupport.lastBody;
import static com.zalnero.onetap.AppTestSupport.reply;
import static com.zalnero.onetap.AppTestSupport.shows;
import static com.zalnero.onetap.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.JsonObject;
import com.zalnero.onetap.AppTestSupport;
import com.zalnero.onetap.R;
import com.zalnero.onetap.utils.AppUtils;
import com.zalnero.onetap.view.dashboard.DashboardActivity;
import com.zalnero.onetap.view.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class StoreLocatorTest {
    /**
     * The request path, both for setting its reply and for counting how many times it was sent.
     */
    private static final String GEO = "/appapi/getGeo";
    /**
     * Four shops, one of each type, written with single quotes that are turned into double quotes;
     * Sai Stores and Katraj Stop have no phone number.
     */
    private static final String SHOPS = ("{'responseCode':'200','responseMessage':'Success','shopDetailData':["
            + "{'shopName':'Kothrud Point','shopType':'fino','address':'Paud Road','phoneNo':'9890156789','latitude':'18.5074',"
            + "'longitude':'73.8077','serviceInc':['Top-up','Cash withdrawal'],'serviceExc':['Card issue']},"
            + "{'shopName':'Sai Stores','shopType':'rokad','address':'FC Road','phoneNo':'','latitude':'18.5196',"
            + "'longitude':'73.8410','serviceInc':['Top-up'],'serviceExc':[]},"
            + "{'shopName':'Swargate Counter','shopType':'coco','address':'Swargate','phoneNo':'02024441234','latitude':'18.5018',"
            + "'longitude':'73.8636','serviceInc':['Card issue'],'serviceExc':[]},"
            + "{'shopName':'Katraj Stop','shopType':'bus_stop','address':'Katraj','phoneNo':'','latitude':'18.4575',"
            + "'longitude':'73.8677','serviceInc':['Card tap-in'],'serviceExc':['Top-up']}]}").replace('\'', '"');
    private Context context;
    private MapsActivity maps;
    private GoogleMap map;

    @Before
    public void setUp() throws Exception {
        context = AppTestSupport.setUp();
        // A stored login; the getGeo body is expected to carry this token.
        AppUtils.setLoginUser(TOKEN, context, "9876543210");
        shadowOf((Application) context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowLocationManager locations = shadowOf(context.getSystemService(LocationManager.class));
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(18.5204);
        fix.setLongitude(73.8567);
        // The camera is expected to centre on this last known location.
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** From the dashboard's store locator button to the map handed to MapsActivity. */
    private void open() {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        dashboard.findViewById(R.id.img_store_locator).performClick();
        maps = follow(dashboard, MapsActivity.class);
        // A one-element array, because the lambda can only write to an effectively final variable.
        GoogleMap[] ready = new GoogleMap[1];
        ((SupportMapFragment) maps.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> ready[0] = m);
        waitUntil(() -> ready[0] != null);
        map = ready[0];
    }

    /** Lets the camera settle and the delayed getGeo go out, then waits for its reply's effect. */
    private void fetch(BooleanSupplier done) {
        // Recording the count first means an earlier reply's state cannot satisfy done before the
        // new request has been sent.
        int sent = count(GEO);
        // 600 ms covers the camera settling and the delayed request, going by the helper's own
        // description.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        waitUntil(() -> count(GEO) > sent && done.getAsBoolean());
    }

    private List<String> titles() {
        // Titles in the order the markers were added, so the checks also cover drawing order.
        List<String> titles = new ArrayList<>();
        for (Marker marker : map.getMarkers()) titles.add(marker.getTitle());
        return titles;
    }

    private Intent click(int id) {
        maps.findViewById(id).performClick();
        // Null when the tap started no activity.
        return shadowOf(maps).getNextStartedActivity();
    }

    /** The sheet's state once it has finished sliding. */
    private int sheetState() {
        // Gives the bottom sheet a second of test time to finish sliding before its state is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return BottomSheetBehavior.from(maps.findViewById(R.id.bottom_sheet)).getState();
    }

    @Test
    public void fixCentresCameraLoadsShopsAndShopMarkerOffersCallAndDirections() {
        reply(GEO, SHOPS);
        open();
        // Five markers: the four shops plus the user's current location, which is added last.
        fetch(() -> map.getMarkers().size() == 5);
        assertEquals(18.5204, map.getCameraPosition().target.latitude, 1e-9);
        assertEquals(73.8567, map.getCameraPosition().target.longitude, 1e-9);
        assertEquals(15, map.getCameraPosition().zoom, 0);
        LatLngBounds bounds = map.getProjection().getVisibleRegion().latLngBounds;
        // The visible region must contain the device's location, which is the camera target.
        assertTrue(bounds.southwest.latitude < 18.5204 && bounds.northeast.longitude > 73.8567);
        JsonObject body = lastBody(GEO);
        assertEquals(TOKEN, body.get("token").getAsString());
        // The request asks for the shops inside the visible bounds, sending the south-west and
        // north-east corners.
        assertEquals(bounds.southwest.latitude, body.get("sw_lat").getAsDouble(), 1e-9);
        assertEquals(bounds.southwest.longitude, body.get("sw_long").getAsDouble(), 1e-9);
        assertEquals(bounds.northeast.latitude, body.get("ne_lat").getAsDouble(), 1e-9);
        assertEquals(bounds.northeast.longitude, body.get("ne_long").getAsDouble(), 1e-9);
        assertEquals(Arrays.asList("Kothrud Point", "Sai Stores", "Swargate Counter", "Katraj Stop", "Current Location"), titles());
        assertEquals(18.5204, map.getMarkers().get(4).getPosition().latitude, 1e-9);

        map.performMarkerClick(map.getMarkers().get(0));
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheetState());
        // Each included or excluded service ends with its own newline, so two services give two
        // newline-terminated lines.
        for (String text : new String[]{"Kothrud Point", "Paud Road", "Top-up\nCash withdrawal\n", "Card issue\n"}) {
            assertTrue(text, shows(maps, text));
        }
        Intent dial = click(R.id.btn_call);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9890156789", dial.getDataString());
        Intent directions = click(R.id.btn_direction);
        // The navigation URI holds the shop's own coordinates, not the user's.
        assertEquals("google.navigation:q=18.5074,73.8077", directions.getDataString());
        assertEquals("com.google.android.apps.maps", directions.getPackage());

        // A tap on empty map closes the sheet.
        map.performMapClick(new LatLng(18.51, 73.85));
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, sheetState());
    }

    @Test
    public void shopWithoutPhoneStaysTunedAndUserMarkerShowsOnlyTheLocation() {
        reply(GEO, SHOPS);
        open();
        fetch(() -> map.getMarkers().size() == 5);
        // Opening Kothrud Point first shows that its exclusion text is cleared when Sai Stores,
        // whose exclusion list is empty, is opened.
        map.performMarkerClick(map.getMarkers().get(0));
        map.performMarkerClick(map.getMarkers().get(1));
        assertEquals("", ((TextView) maps.findViewById(R.id.txt_exclusion)).getText().toString());
        // With an empty phone number, nothing is dialled and a toast is shown instead.
        assertNull(click(R.id.btn_call));
        assertEquals("Please stay tuned for this feature.", ShadowToast.getTextOfLatestToast());

        // Index 4 is the current-location marker, whose sheet shows only the location text.
        map.performMarkerClick(map.getMarkers().get(4));
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheetState());
        assertTrue(shows(maps, "Your current location"));
        assertEquals(View.GONE, maps.findViewById(R.id.btn_call).getVisibility());
        assertEquals(View.GONE, maps.findViewById(R.id.txt_inclusion).getVisibility());
    }

    private View filterPopup() {
        // The filter appears as a popup window, and Robolectric keeps the latest one on the
        // application's shadow.
        maps.findViewById(R.id.card_shop_filter).performClick();
        return shadowOf((Application) context).getLatestPopupWindow().getContentView();
    }

    @Test
    public void filterPopupHidesAndShowsShopTypes() {
        reply(GEO, SHOPS);
        open();
        // A type hidden before the first reply stays hidden in it.
        View popup = filterPopup();
        popup.findViewById(R.id.img_fino).performClick();
        // Four markers: Sai Stores, Swargate Counter, Katraj Stop and the current location.
        fetch(() -> map.getMarkers().size() == 4);
        popup.findViewById(R.id.img_bus_stop).performClick();
        // Hiding a type takes its markers off at once, with no new request.
        assertEquals(Arrays.asList("Sai Stores", "Swargate Counter", "Current Location"), titles());
        // A redrawn marker still carries its shop's details.
        map.performMarkerClick(map.getMarkers().get(1));
        assertTrue(shows(maps, "Card issue\n"));
        assertEquals("tel:02024441234", click(R.id.btn_call).getDataString());
        // The tap's camera move fetches again: each shown shop once, hidden types still hidden.
        fetch(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(Arrays.asList("Sai Stores", "Swargate Counter", "Current Location"), titles());

        shadowOf((Application) context).getLatestPopupWindow().dismiss();
        ImageView fino = filterPopup().findViewById(R.id.img_fino);
        // After the popup is reopened, fino's button still has the tint it was given by the
        // earlier tap.
        assertEquals(context.getColor(R.color.filterCard), fino.getBackgroundTintList().getDefaultColor());
        fino.performClick();
        // Shown again, Kothrud Point is added after the shops already on the map and before the
        // current-location marker.
        assertEquals(Arrays.asList("Sai Stores", "Swargate Counter", "Kothrud Point", "Current Location"), titles());
    }

    @Test
    public void logoutCodesSignOutAndOtherCodesShowTheirMessage() {
        // 4095 and 4079 both clear the stored login, and 4095 is also checked to open the login
        // screen.
        reply(GEO, "{\"responseCode\":\"4095\",\"responseMessage\":\"Session expired\"}");
        open();
        fetch(() -> AppUtils.isUserLogin(context) == null);
        assertEquals(LoginActivity.class.getName(), shadowOf(maps).getNextStartedActivity().getComponent().getClassName());

        // The login is stored again before each case, so that its clearing can be seen.
        AppUtils.setLoginUser(TOKEN, context, "9876543210");
        reply(GEO, "{\"responseCode\":\"4079\",\"responseMessage\":\"Logged in elsewhere\"}");
        pan();
        fetch(() -> AppUtils.isUserLogin(context) == null);

        AppUtils.setLoginUser(TOKEN, context, "9876543210");
        reply(GEO, "{\"responseCode\":\"500\",\"responseMessage\":\"Server busy\"}");
        pan();
        // Other codes show the server's message as a toast and keep the login.
        fetch(() -> "Server busy".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(TOKEN, AppUtils.isUserLogin(context));
    }

    private void pan() {
        map.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(new LatLng(18.53, 73.85)).zoom(15).build()));
    }
}
