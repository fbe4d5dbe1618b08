/*
 * Shows contact details: a button calls a fixed service number through Utility.tel, and a label
 * shows the version_number string followed by the app version from Wyh_more_version.
 */
package com.garteno.wanyuehui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garteno.wanyuehui.R;
import com.garteno.wanyuehui.utils.Utility;
import com.garteno.wanyuehui.utils.Wyh_more_version;

public class Wyh_more_contact_page extends _BaseActivity {

	private TextView version_number_tv;
	private Button more_contact_number;
	@Override
	protected void initView() {
		set_mid_background_mask();
		getRightBtn().setVisibility(View.GONE);
		getTitleTextView().setText(getResouceText(R.string.more_contact));
		inflateLaout(R.layout.wyh_more_contact);
		initUI();
	}
	private void initUI() {
		more_contact_number = (Button) findViewById(R.id.more_contact_number);
		more_contact_number.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The number is written here in code, not read from resources or from a server
				// reply.
				Utility.tel(Wyh_more_contact_page.this, "400-000-0000");
				
			}
		});
		
		version_number_tv = (TextView) findViewById(R.id.version_number_tv);
		version_number_tv.setText(getResouceText(R.string.version_number) + Wyh_more_version.getAppVersion(mActivity));
	}

	
}
