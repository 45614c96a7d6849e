/* Stand-in for Google Maps, a renderer that needs Play services: a plain view that draws no map. */
package com.google.android.gms.maps;

public class UiSettings {
    boolean myLocationButtonEnabled = true;

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }
}
