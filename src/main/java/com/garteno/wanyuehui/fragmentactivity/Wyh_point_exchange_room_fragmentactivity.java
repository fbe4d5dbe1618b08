/*
 * Hosts the room exchange fragment and keeps a reference to it, so that onChildActivityResult can
 * pass request code, result code and data on to the fragment's onFragmentResult.
 */
package com.garteno.wanyuehui.fragmentactivity;

import android.content.Intent;
import android.os.Bundle;

import com.garteno.wanyuehui.R;
import com.garteno.wanyuehui.fragment.Wyh_point_exchange_room_fragment;

public class Wyh_point_exchange_room_fragmentactivity extends _BaseFragmentActivity {
	
	private Wyh_point_exchange_room_fragment fragment;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragmentactivity);
		// The fragment is created on every onCreate, saved state or not, so the field points at
		// the fragment this instance launched.
		fragment=new Wyh_point_exchange_room_fragment();
		launchNewFragment(fragment);
	}
	
	public void onChildActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		fragment.onFragmentResult(requestCode, resultCode, data);
	}
}
