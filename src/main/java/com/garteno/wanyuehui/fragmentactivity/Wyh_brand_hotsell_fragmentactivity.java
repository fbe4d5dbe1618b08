/*
 * Puts one fragment into the shared container on first creation only, so that after recreation the
 * fragment manager's restored copy is left as the sole child.
 */
package com.garteno.wanyuehui.fragmentactivity;

import android.os.Bundle;

import com.garteno.wanyuehui.R;
import com.garteno.wanyuehui.fragment.Wyh_brand_hotsell_fragment;

public class Wyh_brand_hotsell_fragmentactivity extends _BaseFragmentActivity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragmentactivity);
		if (savedInstanceState == null) {
			launchNewFragment(new Wyh_brand_hotsell_fragment());
		}
	}
}
