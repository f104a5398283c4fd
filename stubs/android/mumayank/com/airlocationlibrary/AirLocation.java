// Stand-in for the AirLocation library (not served): one location fix from Android's LocationManager.
package mumayank.com.airlocationlibrary;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Asks for the fine-location permission if needed (when allowed to), and asks the user to switch
 * location on when no provider is enabled (when allowed to); then reports the last known fix of the
 * GPS or network provider, or else the next single update.
 */
public class AirLocation {

    public interface Callbacks {
        void onSuccess(@NonNull Location location);

        void onFailed(@NonNull LocationFailedEnum locationFailedEnum);
    }

    public enum LocationFailedEnum {
        LocationPermissionNotGranted, LocationOptimizationPermissionNotGranted
    }

    private static final int REQUEST_PERMISSION = 1235;
    private static final int REQUEST_SETTINGS = 1236;
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    private final Activity activity;
    private final boolean shouldWeRequestOptimization;
    private final Callbacks callbacks;

    public AirLocation(Activity activity, boolean shouldWeRequestPermissions, boolean shouldWeRequestOptimization, Callbacks callbacks) {
        this.activity = activity;
        this.shouldWeRequestOptimization = shouldWeRequestOptimization;
        this.callbacks = callbacks;
        if (isPermissionGranted()) {
            fetchLocation();
        } else if (shouldWeRequestPermissions) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_PERMISSION);
        } else {
            callbacks.onFailed(LocationFailedEnum.LocationPermissionNotGranted);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_SETTINGS) return;
        if (enabledProvider() == null) {
            callbacks.onFailed(LocationFailedEnum.LocationOptimizationPermissionNotGranted);
        } else {
            fetchLocation();
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_PERMISSION) return;
        if (isPermissionGranted()) {
            fetchLocation();
        } else {
            callbacks.onFailed(LocationFailedEnum.LocationPermissionNotGranted);
        }
    }

    private boolean isPermissionGranted() {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    private String enabledProvider() {
        LocationManager manager = activity.getSystemService(LocationManager.class);
        for (String provider : PROVIDERS) {
            if (manager.isProviderEnabled(provider)) return provider;
        }
        return null;
    }

    @SuppressWarnings({"MissingPermission", "deprecation"})
    private void fetchLocation() {
        // Fixes come from Android's LocationManager here, while the library gets them from Google
        // Play services' fused location provider.
        LocationManager manager = activity.getSystemService(LocationManager.class);
        for (String provider : PROVIDERS) {
            Location last = manager.getLastKnownLocation(provider);
            if (last != null) {
                callbacks.onSuccess(last);
                return;
            }
        }
        String provider = enabledProvider();
        if (provider != null) {
            manager.requestSingleUpdate(provider, callbacks::onSuccess, Looper.getMainLooper());
        } else if (shouldWeRequestOptimization) {
            // The system location settings screen is opened here, while the library asks through
            // Google Play services' location-settings dialog.
            activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_SETTINGS);
        } else {
            callbacks.onFailed(LocationFailedEnum.LocationOptimizationPermissionNotGranted);
        }
    }
}
