/* Stand-in for Google Maps, a renderer that needs Play services: a plain view that draws no map. */
package com.google.android.gms.maps;

public class GoogleMap {
    private final UiSettings uiSettings = new UiSettings();
    boolean myLocationEnabled;

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }
}
