/*
 * Shows a single fragment in the common container layout; the fragment is launched only when there
 * is no saved state, which avoids stacking a duplicate after recreation.
 */
package com.garteno.wanyuehui.fragmentactivity;

import android.os.Bundle;

import com.garteno.wanyuehui.R;
import com.garteno.wanyuehui.fragment.Wyh_brand_hotel_fragment;

public class Wyh_brand_hotel_fragmentactivity extends _BaseFragmentActivity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragmentactivity);
		if (savedInstanceState == null) {
			launchNewFragment(new Wyh_brand_hotel_fragment());
		}
	}
}
