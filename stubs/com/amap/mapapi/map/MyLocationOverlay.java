// Stand-in for the map SDK's MyLocationOverlay: no location source here, so there is never a fix
// and nothing is drawn.
package com.amap.mapapi.map;

import android.content.Context;

import com.amap.mapapi.core.GeoPoint;

public class MyLocationOverlay extends Overlay {

	public MyLocationOverlay(Context context, MapView mapView) {
	}

	public boolean enableMyLocation() {
		return false;
	}

	public void disableMyLocation() {
	}

	public GeoPoint getMyLocation() {
		return null;
	}
}
