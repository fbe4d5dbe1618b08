// Stand-in for the map SDK's MapController: sets the map view's centre and zoom.
package com.amap.mapapi.map;

import com.amap.mapapi.core.GeoPoint;

public class MapController {

	private final MapView mapView;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	public void setCenter(GeoPoint point) {
		mapView.center = point;
		mapView.invalidate();
	}

	public void setZoom(int zoom) {
		mapView.zoom = zoom;
		mapView.invalidate();
	}

	/** 无动画，直接移到该点；无定位结果时不动 */
	public void animateTo(GeoPoint point) {
		if (point != null) {
			setCenter(point);
		}
	}
}
