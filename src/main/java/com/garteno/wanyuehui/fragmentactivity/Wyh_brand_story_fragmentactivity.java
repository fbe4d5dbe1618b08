/*
 * Wraps a single fragment in the generic container layout, launching it only when
 * savedInstanceState is null so that restoring does not push a second copy.
 */
package com.garteno.wanyuehui.fragmentactivity;

import android.os.Bundle;

import com.garteno.wanyuehui.R;
import com.garteno.wanyuehui.fragment.Wyh_brand_story_fragment;

public class Wyh_brand_story_fragmentactivity extends _BaseFragmentActivity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragmentactivity);
		if (savedInstanceState == null) {
			launchNewFragment(new Wyh_brand_story_fragment());
		}
	}
	
	
}
