/*
 * Gets one device position through the platform LocationManager. start first tries each enabled
 * provider's last known fix and otherwise subscribes to updates from every enabled provider. The
 * first fix to reach onLocation is stored in MyApplication's coordinates and updates are removed.
 * A background thread then reverse-geocodes the fix into MyApplication.CITY and sends what=1000 to
 * the caller's handler. stop cancels updates and keeps a pending lookup from sending that message.
 */
package com.garteno.wanyuehui.utils;

import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;

import com.garteno.wanyuehui.activity.MyApplication;

import java.util.List;

/**
 * 定位：取得一次位置后写入 MyApplication.LATITUDE / LONGITUDE / CITY，
 * 再给调用方的 handler 发 what=1000
 */
public class BaiduLocUtil {

	private Activity mActivity;
	private Handler mHandler;
	private LocationManager lm;
	private boolean located;
	private volatile boolean stopped;

	private LocationListener listener = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			onLocation(location);
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onProviderDisabled(String provider) {
		}
	};

	public BaiduLocUtil(Activity activity, Handler handler) {
		mActivity = activity;
		mHandler = handler;
		lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
	}

	public void start() {
		// Both flags are reset so the same instance can be started again after a fix or a stop.
		located = false;
		stopped = false;
		try {
			for (String provider : lm.getProviders(true)) {
				Location last = lm.getLastKnownLocation(provider);
				if (last != null) {
					onLocation(last);
					// A cached fix ends the call at once, and no live updates are registered.
					return;
				}
			}
			for (String provider : lm.getProviders(true)) {
				// Zero minimum time and distance ask for fixes as soon as possible; several
				// providers may answer, and onLocation keeps only the first.
				lm.requestLocationUpdates(provider, 0, 0, listener);
			}
		} catch (SecurityException e) {
			// 没有定位权限：不定位
		}
	}

	public void stop() {
		stopped = true;
		lm.removeUpdates(listener);
	}

	/** 只用第一次得到的位置；城市名在后台线程里查 */
	private void onLocation(final Location location) {
		// Ignores later fixes from other providers and any fix that arrives after stop.
		if (located || stopped) {
			return;
		}
		located = true;
		lm.removeUpdates(listener);
		MyApplication.LATITUDE = location.getLatitude();
		MyApplication.LONGITUDE = location.getLongitude();
		new Thread() {
			@Override
			public void run() {
				try {
					List<Address> list = new Geocoder(mActivity).getFromLocation(
							location.getLatitude(), location.getLongitude(), 1);
					if (list != null && list.size() > 0 && list.get(0).getLocality() != null) {
						String city = list.get(0).getLocality();
						// 服务器的城市名不带“市”
						if (city.endsWith("市")) {
							// Drops one trailing 市, so "北京市" becomes "北京".
							city = city.substring(0, city.length() - 1);
						}
						MyApplication.CITY = city;
					}
				} catch (Exception e) {
					// 查不到城市：CITY 不变
				}
				// Sent even when no city was found, in which case CITY keeps its earlier value;
				// skipped if stop ran while the geocoder was working.
				if (!stopped) {
					mHandler.sendEmptyMessage(1000);
				}
			}
		}.start();
	}
}
