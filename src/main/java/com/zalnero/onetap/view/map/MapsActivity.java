/*
 * Shows the shops near the device's location on a map, with a bottom sheet for a tapped shop and a
 * popup that hides shop types. Once the map is ready, a location fix is requested; its success
 * centres the camera and installs a camera listener that fetches the shops inside the visible
 * bounds 500 ms after each change. Each successful fetch replaces data, rebuilds filterMarkers
 * from the types not in hiddenTypes and redraws the markers. Marker snippets pack address, phone
 * and services, which onMarkerClick splits back out; filter taps edit hiddenTypes and
 * filterMarkers and redraw from data without a new request.
 */
package com.zalnero.onetap.view.map;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnero.onetap.R;
import com.zalnero.onetap.service.network.ApiService;
import com.zalnero.onetap.service.network.AppConfig;
import com.zalnero.onetap.utils.AppUtils;
import com.zalnero.onetap.utils.ViewDialog;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.button.MaterialButton;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import mumayank.com.airlocationlibrary.AirLocation;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own marker-tap, map-tap and button click listener; the annotated views below are
 * assigned when ButterKnife.bind runs in onCreate.
 */
public class MapsActivity extends FragmentActivity implements OnMapReadyCallback, GoogleMap.OnMarkerClickListener, GoogleMap.OnMapClickListener, View.OnClickListener {
    private GoogleMap map;
    private AirLocation airLocation;
    private ApiService apiService;
    private ViewDialog viewDialog;
    /**
     * Device coordinates from the last location fix, 0.0 until AirLocation succeeds; fetches
     * cannot start before they are set because the camera listener is installed in the same
     * success callback.
     */
    private double currLatitude;
    private double currLongitude;
    /**
     * Navigation URI for the last tapped shop; it stays empty until a shop marker is tapped, and
     * onClick ignores the direction button while it is empty.
     */
    private String directionText = "";
    /**
     * Phone of the last tapped shop, or the sentinel "empty" from getShopSnippet; onClick treats
     * both "" and "empty" as no number.
     */
    private String number = "";
    List<Address> addresses;
    Geocoder geocoder;
    private BottomSheetBehavior sheetBehavior;
    /**
     * The shops currently drawn as markers, which is data minus the hidden types; it is rebuilt on
     * each successful fetch and edited by filter taps.
     */
    private List<ShopDetailData> filterMarkers;
    /**
     * Every shop of the last successful response, hidden types included, so a type shown again can
     * be redrawn without another request.
     */
    private List<ShopDetailData> data = new ArrayList<>();
    /** The shop types hidden with the filter popup; they stay hidden in later fetches. */
    private final Set<String> hiddenTypes = new HashSet<>();
    @BindView(R.id.img_store)
    ImageView imgStore;
    @BindView(R.id.txt_shop_name)
    TextView txtShopName;
    @BindView(R.id.txt_shop_sub_title)
    TextView txtShopSubTitle;
    @BindView(R.id.btn_direction)
    MaterialButton btnDirection;
    @BindView(R.id.btn_call)
    MaterialButton btnCall;
    @BindView(R.id.bottom_sheet)
    CardView bottomSheet;
    @BindView(R.id.card_shop_filter)
    CardView cardShopFilter;
    @BindView(R.id.txt_inclusion_title)
    TextView txtInclusionTitle;
    @BindView(R.id.txt_exclusion_title)
    TextView txtExclusionTitle;
    @BindView(R.id.txt_inclusion)
    TextView txtInclusion;
    @BindView(R.id.txt_exclusion)
    TextView txtExclusion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        // Binding must come before initResorces, which reads bottomSheet, the buttons and the
        // filter card.
        ButterKnife.bind(this);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        initResorces();
        initMap(mapFragment);
    }

    /**
     * The location request starts only inside the map-ready callback, so map is already assigned
     * when the location and camera callbacks use it.
     */
    private void initMap(SupportMapFragment mapFragment) {
        mapFragment.getMapAsync(map -> {
            this.map = map;
            this.map.setOnMarkerClickListener(this);
            this.map.setOnMapClickListener(this);
            setUserCurrentLocation();
        });
    }

    private void initResorces() {
        this.viewDialog = new ViewDialog(this);
        sheetBehavior = BottomSheetBehavior.from(bottomSheet);
        // The sheet starts hidden; onMarkerClick collapses it into view and a map tap hides it
        // again.
        sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        filterMarkers = new ArrayList<>();
        btnDirection.setOnClickListener(this);
        cardShopFilter.setOnClickListener(this);
        btnCall.setOnClickListener(this);
    }

    private void getNearbyStoreLocations(LatLngBounds latLngBounds) {
        apiService = AppConfig.getRetrofitClient().create(ApiService.class);
        JsonObject jsonObject = new JsonObject();
        // Any double quotes in the login token are stripped before it goes into the request body.
        jsonObject.addProperty("token", AppUtils.isUserLogin(this).replace("\"", ""));
        jsonObject.addProperty("requestId", AppUtils.getRequestID());
        // The visible region is sent as its south-west and north-east corners.
        jsonObject.addProperty("sw_lat", latLngBounds.southwest.latitude);
        jsonObject.addProperty("sw_long", latLngBounds.southwest.longitude);
        jsonObject.addProperty("ne_lat", latLngBounds.northeast.latitude);
        jsonObject.addProperty("ne_long", latLngBounds.northeast.longitude);
        apiService.getStoreList(jsonObject).enqueue(new Callback<StoreLocatorResponse>() {
            @Override
            public void onResponse(@NonNull Call<StoreLocatorResponse> call, @NonNull Response<StoreLocatorResponse> response) {
                // The dialog shown by the camera listener is hidden first, so it closes whichever
                // branch runs below.
                viewDialog.hideDialog();
                // Response codes are compared as strings; a "200" body whose shop list is null
                // falls through to the checks below and, unless it carries a logout code, ends in
                // a toast of its message.
                if (response.body() != null && response.body().getShopDetailData() != null && response.body().getResponseCode().equals("200")) {
                    data = response.body().getShopDetailData();
                    // The last response's markers go, and shops of a hidden type are not drawn.
                    filterMarkers.clear();
                    map.clear();
                    for (int i = 0; i < data.size(); i++) {
                        if (hiddenTypes.contains(data.get(i).getShopType())) continue;
                        filterMarkers.add(data.get(i));
                        // Coordinates arrive as strings and are parsed here; the title and snippet
                        // carry everything the bottom sheet shows.
                        map.addMarker(new MarkerOptions().position(new LatLng(Double.parseDouble(data.get(i).getLatitude()),
                                Double.parseDouble(data.get(i).getLongitude())))
                                .icon(getShopIcon(data.get(i).getShopType()))
                                .title(data.get(i).getShopName())
                                .snippet(getShopSnippet(data.get(i))));
                    }
                    // The current-location marker is re-added after every clear; its snippet "|"
                    // splits to zero entries, which is how onMarkerClick tells it apart from
                    // shops.
                    map.addMarker(new MarkerOptions().position(new LatLng(currLatitude, currLongitude))
                            .icon(getShopIcon("current_loc"))
                            .title("Current Location").snippet("|"));
                } else if (response.body() == null) {
                    // No body to report on (e.g. HTTP error status)
                    return;
                } else if (response.body().getResponseCode().equals("4095") || response.body().getResponseCode().equals("4079")) {
                    // Codes 4095 and 4079 log the user out instead of showing the message.
                    AppUtils.userLogout(MapsActivity.this);
                } else {
                    Toast.makeText(MapsActivity.this, response.body().getResponseMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<StoreLocatorResponse> call, @NonNull Throwable t) {
                // Transport failures also close the dialog before the toast.
                viewDialog.hideDialog();
                Toast.makeText(MapsActivity.this, "Network issue. Please try again :(", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Snippet layout read back in onMarkerClick: address|phone|inclusions|exclusions. Each
     * inclusion and exclusion entry ends with "\n", e.g. ["A","B"] becomes "A\nB\n".
     */
    private String getShopSnippet(ShopDetailData shop) {
        StringBuilder inclusion = new StringBuilder();
        StringBuilder exclusion = new StringBuilder();
        for (int k = 0; k < shop.getServiceInc().size(); k++) {
            inclusion.append(shop.getServiceInc().get(k) + "\n");
        }
        for (int k = 0; k < shop.getServiceExc().size(); k++) {
            exclusion.append(shop.getServiceExc().get(k) + "\n");
        }
        // onClick reads "empty" as no number and shows a toast instead of opening the dialer.
        String phone = "empty";
        if (shop.getPhoneNo() != null && !shop.getPhoneNo().equals("")) {
            phone = shop.getPhoneNo();
        }
        return shop.getAddress() + "|" + phone + "|" + inclusion + "|" + exclusion;
    }

    /**
     * Picks a pin per type; "bus_stop" has no case of its own and shares the default pin with any
     * unknown type, while "current_loc" is the user's pin.
     */
    private BitmapDescriptor getShopIcon(String shopType) {
        switch (shopType) {
            case "fino":
                return bitmapDescriptorFromVector(MapsActivity.this, R.drawable.ic_icon_fino_pin);
            case "rokad":
                return bitmapDescriptorFromVector(MapsActivity.this, R.drawable.ic_icon_rokad_pin);
            case "coco":
                return bitmapDescriptorFromVector(MapsActivity.this, R.drawable.ic_icon_coco_pin);
            case "current_loc":
                return bitmapDescriptorFromVector(MapsActivity.this, R.drawable.ic_baseline_person_pin_circle_24);
            default:
                return bitmapDescriptorFromVector(MapsActivity.this, R.drawable.ic_icon_bus_stop_pin_);
        }
    }

    /**
     * Renders a drawable into a bitmap at its intrinsic size because the marker icon factory takes
     * bitmaps; a 48x48 drawable gives a 48x48 ARGB_8888 bitmap of 48*48*4 = 9,216 bytes.
     */
    private BitmapDescriptor bitmapDescriptorFromVector(Context context, int vectorResId) {
        Drawable vectorDrawable = ContextCompat.getDrawable(context, vectorResId);
        vectorDrawable.setBounds(0, 0, vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        vectorDrawable.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    private void setUserCurrentLocation() {
        this.airLocation = new AirLocation(this, true, true, new AirLocation.Callbacks() {
            @Override
            public void onSuccess(@NonNull Location location) {
                // The compass, location button and rotate gestures are turned on only once a fix
                // has arrived.
                MapsActivity.this.map.getUiSettings().setCompassEnabled(true);
                MapsActivity.this.map.getUiSettings().setMyLocationButtonEnabled(true);
                MapsActivity.this.map.getUiSettings().setRotateGesturesEnabled(true);
                LatLng coordinate = new LatLng(location.getLatitude(),location.getLongitude());
                currLatitude = location.getLatitude();
                currLongitude = location.getLongitude();
                viewDialog.hideDialog();
                // Zoom 15 matches the zoom used in onMarkerClick.
                CameraPosition cameraPosition = new CameraPosition.Builder().target(coordinate).zoom(15).build();
                MapsActivity.this.map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                // Each reported camera change, including ones from the animation just started,
                // shows the dialog and schedules a fetch; the bounds are read now, so the request
                // covers the region at the moment of the change.
                MapsActivity.this.map.setOnCameraChangeListener(cameraPosition1 -> {
                    LatLngBounds latLngBounds =MapsActivity.this.map.getProjection().getVisibleRegion().latLngBounds;
                    viewDialog.showDialog();
                    // Each change posts its own fetch, and the 500 ms delay is counted from that
                    // change.
                    new Handler().postDelayed(() -> {
                            getNearbyStoreLocations(latLngBounds);
                    }, 500);
                });
            }

            @Override
            public void onFailed(@NonNull AirLocation.LocationFailedEnum locationFailedEnum) {
                // No camera listener is installed on this path, so no shop fetch starts until a
                // fix succeeds.
                Toast.makeText(MapsActivity.this, "Failed to get your location. try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Assigns the map as well; the getMapAsync callback in initMap also sets it and does the
        // listener setup.
        this.map = googleMap;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results are forwarded so the AirLocation request made in setUserCurrentLocation can
        // continue with the user's answer.
        this.airLocation.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        this.airLocation.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        CameraPosition cameraPosition = new CameraPosition.Builder().target(marker.getPosition()).zoom(15).build();
        // Returning true below consumes the tap, so the map's default centring and info window are
        // skipped and this animation moves the camera instead.
        map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        // Field order is address|phone|inclusions|exclusions. split drops trailing empty fields,
        // so a shop with no exclusions gives three entries; a field left out shows as empty.
        List<String> details = Arrays.asList(marker.getSnippet().split("\\|"));
        // Zero entries come from the current-location marker: "|".split("\\|") yields ["", ""],
        // and dropping trailing empty strings leaves nothing. A shop snippet always has its
        // address field and a non-empty phone field (a number or "empty"), so it yields at least
        // two entries.
        if (details.size() > 0) {
            showBottomSheetText();
            txtShopName.setText(marker.getTitle());
            if (details.size() > 0 && details.get(0) != null) {
                txtShopSubTitle.setText(details.get(0));
            }
            // Missing trailing fields read as empty: "Main St|empty|A\n|" gives three entries, so
            // number becomes "empty", inclusions "A\n" and exclusions "".
            number = details.size() > 1 ? details.get(1) : "";
            txtInclusion.setText(details.size() > 2 ? details.get(2) : "");
            txtExclusion.setText(details.size() > 3 ? details.get(3) : "");
            // The direction URI is built from the marker position rather than the shop data.
            directionText = "google.navigation:q=" + marker.getPosition().latitude + "," + marker.getPosition().longitude;
        } else {
            // For the current location the shop-only views are hidden and the subtitle shows a
            // reverse-geocoded address.
            hideBottomSheetText();
            txtShopName.setText("Your current location");
            txtShopSubTitle.setText(getAddress(currLatitude, currLongitude));
        }
        // Both branches bring the sheet up collapsed.
        sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        return true;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_direction:
                // Nothing happens until a shop marker has been tapped; setPackage limits the view
                // intent to the maps app package.
                if (!directionText.equals("")) {
                    Uri gmmIntentUri = Uri.parse(directionText);
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    mapIntent.setPackage("com.google.android.apps.maps");
                    startActivity(mapIntent);
                }
                break;
            case R.id.card_shop_filter:
                displayFilterPopupWindow(cardShopFilter);
                break;
            case R.id.btn_call:
                // ACTION_DIAL opens the dialer with the number filled in; it does not place the
                // call.
                if (!number.equals("empty") && !number.equals("")) {
                    Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", number, null));
                    startActivity(callIntent);
                } else {
                    Toast.makeText(this, "Please stay tuned for this feature.", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private void displayFilterPopupWindow(View anchorView) {
        // Each open inflates a fresh layout, whose icons take their tags and tints from
        // hiddenTypes. filterMarkers persists across opens.
        final PopupWindow mPopupWindow = new PopupWindow(MapsActivity.this);
        View layout = getLayoutInflater().inflate(R.layout.shop_type_filter_layout, null);
        mPopupWindow.setContentView(layout);
        ImageView imgFino = layout.findViewById(R.id.img_fino);
        ImageView imgRokad = layout.findViewById(R.id.img_rokad);
        ImageView imgCoco = layout.findViewById(R.id.img_coco);
        ImageView imgBusStop = layout.findViewById(R.id.img_bus_stop);
        // Tags and tints are set from hiddenTypes before the click listeners are attached, because
        // setSelectedFilters decides by the tag.
        showFilterState(imgFino, "fino");
        showFilterState(imgRokad, "rokad");
        showFilterState(imgCoco, "coco");
        showFilterState(imgBusStop, "bus_stop");
        imgFino.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectedFilters(imgFino, "fino");
            }
        });

        imgRokad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectedFilters(imgRokad, "rokad");
            }
        });

        imgCoco.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectedFilters(imgCoco, "coco");
            }
        });

        imgBusStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectedFilters(imgBusStop, "bus_stop");
            }
        });
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setElevation(2);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // getWidth() returns the WRAP_CONTENT value (-2) set above, so for an anchor 300 px wide
        // the x offset is 300 - 100 + 2 = 202.
        mPopupWindow.showAsDropDown(anchorView, anchorView.getWidth() - 100 - mPopupWindow.getWidth(), 0);
    }

    /**
     * A fresh popup's icon shows whether its type is hidden (tag "0", filter tint) or shown.
     */
    private void showFilterState(ImageView image, String shopType) {
        image.setTag(hiddenTypes.contains(shopType) ? "0" : "1");
        image.setBackgroundTintList(ContextCompat.getColorStateList(this, hiddenTypes.contains(shopType) ? R.color.filterCard : R.color.backgroundCard));
    }

    /**
     * A tag of "0" means the type is currently hidden, so the tap adds it back. Any other tag
     * removes it.
     */
    private void setSelectedFilters(ImageView image, String shopType) {
        // hiddenTypes changes before the redraw so the next fetch keeps the choice; map.clear
        // drops every marker, and setMapOnFilterSelection draws the remaining shops plus the
        // current-location marker.
        if (image.getTag() != null && image.getTag().equals("0")) {
            image.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.backgroundCard));
            image.setTag("1");
            hiddenTypes.remove(shopType);
            map.clear();
            setMapOnFilterSelection(shopType, true);
        } else {
            image.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.filterCard));
            image.setTag("0");
            hiddenTypes.add(shopType);
            map.clear();
            setMapOnFilterSelection(shopType, false);
        }
    }

    /**
     * Scans data for the given type and adds its shops to filterMarkers or removes them; contains
     * relies on ShopDetailData equality and keeps a shown shop from being added twice. With two
     * fino shops in data, hiding fino removes both and markOnMap draws the rest.
     */
    private void setMapOnFilterSelection(String type, Boolean show) {
        if (show) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getShopType().equals(type) && !filterMarkers.contains(data.get(i))) {
                    filterMarkers.add(data.get(i));
                }
            }
        } else {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getShopType().equals(type) && filterMarkers.contains(data.get(i))) {
                    filterMarkers.remove(data.get(i));
                }
            }
        }
        markOnMap(filterMarkers);
    }

    /**
     * These markers carry the same snippet as markers from the fetch.
     */
    private void markOnMap(List<ShopDetailData> filterMarkers) {
        for (int i = 0; i < filterMarkers.size(); i++) {
            map.addMarker(new MarkerOptions().position(new LatLng(Double.parseDouble(filterMarkers.get(i).getLatitude()),
                    Double.parseDouble(filterMarkers.get(i).getLongitude()))).icon(getShopIcon(filterMarkers.get(i).getShopType())).title(filterMarkers.get(i).getShopName()).snippet(getShopSnippet(filterMarkers.get(i))));
        }
        // The current-location marker is added here too, since every caller has just cleared the
        // map.
        map.addMarker(new MarkerOptions().position(new LatLng(currLatitude, currLongitude))
                .icon(getShopIcon("current_loc"))
                .title("Current Location").snippet("|"));
    }

    /**
     * Reverse-geocodes to at most one result on the calling thread and returns its first address
     * line; an IOException or an empty result gives "".
     */
    private String getAddress(Double currentLat, Double currentLong) {
        String address = "";
        geocoder = new Geocoder(MapsActivity.this, Locale.getDefault());
        try {
            addresses = geocoder.getFromLocation(currentLat, currentLong, 1);
            if (addresses != null && addresses.size() > 0) {
                address = addresses.get(0).getAddressLine(0);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } return address;
    }

    private void showBottomSheetText() {
        txtInclusionTitle.setVisibility(View.VISIBLE);
        txtExclusionTitle.setVisibility(View.VISIBLE);
        txtInclusion.setVisibility(View.VISIBLE);
        txtExclusion.setVisibility(View.VISIBLE);
        btnCall.setVisibility(View.VISIBLE);
        btnDirection.setVisibility(View.VISIBLE);
    }

    private void hideBottomSheetText() {
        // Titles become INVISIBLE and keep their space, while the lists and buttons become GONE
        // and take none.
        txtInclusionTitle.setVisibility(View.INVISIBLE);
        txtExclusionTitle.setVisibility(View.INVISIBLE);
        txtInclusion.setVisibility(View.GONE);
        txtExclusion.setVisibility(View.GONE);
        btnCall.setVisibility(View.GONE);
        btnDirection.setVisibility(View.GONE);
    }
}
