/* Stand-in for Google Maps, a renderer that needs Play services: a plain view that draws no map. */
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private GoogleMap map;
    /** True between onResume and onPause, while the real view would show the map. */
    boolean resumed;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onCreate(Bundle savedInstanceState) {
        map = new GoogleMap();
    }

    /** Null until onCreate, as with the real view. */
    public GoogleMap getMap() {
        return map;
    }

    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }

    /** Releases the map. */
    public void onDestroy() {
        map = null;
    }
}
