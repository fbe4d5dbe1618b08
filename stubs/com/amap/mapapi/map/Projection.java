// Stand-in for the map SDK's Projection: a flat mapping between points and the map view's pixels,
// around the view's centre point, scaled by zoom (256 px * 2^zoom for 360 degrees).
package com.amap.mapapi.map;

import android.graphics.Point;

import com.amap.mapapi.core.GeoPoint;

public class Projection {

	private final MapView mapView;

	Projection(MapView mapView) {
		this.mapView = mapView;
	}

	private double scale() {
		return 256.0 * Math.pow(2, mapView.zoom) / 360000000.0;
	}

	public Point toPixels(GeoPoint point, Point out) {
		if (out == null) {
			out = new Point();
		}
		double s = scale();
		out.x = mapView.getWidth() / 2 + (int) ((point.getLongitudeE6() - mapView.center.getLongitudeE6()) * s);
		out.y = mapView.getHeight() / 2 - (int) ((point.getLatitudeE6() - mapView.center.getLatitudeE6()) * s);
		return out;
	}

	public GeoPoint fromPixels(int x, int y) {
		double s = scale();
		return new GeoPoint(mapView.center.getLatitudeE6() - (int) ((y - mapView.getHeight() / 2) / s),
				mapView.center.getLongitudeE6() + (int) ((x - mapView.getWidth() / 2) / s));
	}
}
