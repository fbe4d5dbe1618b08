/*
 * Hosts the gift exchange fragment and relays each broadcast with action "wanyuehui_tab_gift" to
 * the listener set through setFilterClickListener. The receiver is registered in onCreate and
 * unregistered in onDestroy. onReceive calls the listener directly, so a listener must be set
 * before such a broadcast arrives.
 */
package com.garteno.wanyuehui.fragmentactivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.garteno.wanyuehui.R;
import com.garteno.wanyuehui.fragment.Wyh_point_exchange_gift_fragment;

public class Wyh_point_exchange_gift_fragmentactivity extends _BaseFragmentActivity {
	
	private MyBroadcastReceiver receiver;
	private OnFilterClickListener filterClickListener;
	
	public OnFilterClickListener getFilterClickListener() {
		return filterClickListener;
	}

	public void setFilterClickListener(OnFilterClickListener filterClickListener) {
		this.filterClickListener = filterClickListener;
	}

	public interface OnFilterClickListener {
		public void onClick();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragmentactivity);
		if (savedInstanceState == null) {
			launchNewFragment(new Wyh_point_exchange_gift_fragment());
		}
		// Registered on every create, including recreation, because each new activity instance
		// needs its own receiver.
		receiver();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (receiver != null) {
			// The null check covers a destroy that happens before registration, and unregistering
			// pairs with the registerReceiver call in receiver().
			unregisterReceiver(receiver);
		}
	}
	
	private void receiver() {
		receiver = new MyBroadcastReceiver();
		// Only broadcasts whose action matches this exact string reach MyBroadcastReceiver.
		IntentFilter intentFilter = new IntentFilter("wanyuehui_tab_gift");
		registerReceiver(receiver, intentFilter);
	}
	
	private class MyBroadcastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			filterClickListener.onClick();
		}
	}
}
