// Stand-in for the Weibo share / sign-in service: no network, no sign-in; it offers the app's name
// to the system share chooser so the More page row does something plain.
package com.twittercollect.activity.sina;

import android.app.Activity;
import android.content.Intent;

public class SinaMainActivity {

	public void atWyhSina(Activity activity) {
		String text = activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString();
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_TEXT, text);
		activity.startActivity(Intent.createChooser(send, text));
	}
}
