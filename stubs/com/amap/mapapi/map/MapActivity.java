// Stand-in for the map SDK's MapActivity: the map screen's base, a plain Activity here.
package com.amap.mapapi.map;

import android.app.Activity;

public class MapActivity extends Activity {
}
