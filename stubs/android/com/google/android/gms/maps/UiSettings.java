// Stand-in for Google Maps' UiSettings: keeps the map controls' switches.
package com.google.android.gms.maps;

public class UiSettings {

    /**
     * These switches are only stored here, while in Google Maps they show or hide the map's
     * controls.
     */
    private boolean compassEnabled;
    private boolean myLocationButtonEnabled;
    private boolean rotateGesturesEnabled;

    UiSettings() {
    }

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
    }
}
