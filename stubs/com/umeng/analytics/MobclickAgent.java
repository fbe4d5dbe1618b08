// Stand-in for the analytics service's agent (Umeng MobclickAgent): accepts the calls, sends nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
