/*
 * Hosts a single fragment in the common container and adds it only when there is no saved state,
 * so that recreation reuses the restored fragment.
 */
package com.garteno.wanyuehui.fragmentactivity;

import android.os.Bundle;

import com.garteno.wanyuehui.R;
import com.garteno.wanyuehui.fragment.Wyh_point_exchange_hklc_fragment;

public class Wyh_point_exchange_hklc_fragmentactivity extends _BaseFragmentActivity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragmentactivity);
		if (savedInstanceState == null) {
			launchNewFragment(new Wyh_point_exchange_hklc_fragment());
		}
	}
}
