/*
 * Hosts one fragment inside the shared container layout and launches it only on first creation,
 * because after recreation the fragment manager has already restored the previous one.
 */
package com.garteno.wanyuehui.fragmentactivity;

import android.os.Bundle;

import com.garteno.wanyuehui.R;
import com.garteno.wanyuehui.fragment.Wyh_point_exchange_cinema_fragment;

public class Wyh_point_exchange_cinema_fragmentactivity extends _BaseFragmentActivity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragmentactivity);
		if (savedInstanceState == null) {
			launchNewFragment(new Wyh_point_exchange_cinema_fragment());
		}
	}
}
