/*
 * Shows the seat-selection page passed in the "Url" extra inside a WebView with JavaScript
 * enabled.
 */
package com.garteno.wanyuehui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garteno.wanyuehui.R;

/**
 * 影院选座：在 WebView 中打开影院兑换页给出的选座地址（extra "Url"）。
 */
public class SelectSeat extends _BaseActivity {

	@Override
	protected void initView() {
		set_mid_background_mask();
		getTitleTextView().setText(getResouceText(R.string.select_seat_label));
		// Layout must be inflated before findViewById, which would otherwise return null for the
		// WebView.
		inflateLaout(R.layout.selectseat);
		WebView webView = (WebView) findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		// 页面内的链接仍在本页打开
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(getIntent().getStringExtra("Url"));
	}
}
