/*
 * Drives the "more" settings screen. Its public View-taking methods match the signature Android
 * uses for layout onClick attributes and open other screens, start Sina sharing, request a version
 * check or switch language. The version reply reaches handlerSwitch through mHandler and is
 * compared with the installed version. Switching language updates lang_sel, MyApplication.LANGUAGE
 * and the stored setting, sets Wanyuehui_home_page.lang_change, then restarts this activity.
 * initView reads the stored language to highlight one of the two language buttons.
 */
package com.garteno.wanyuehui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.garteno.wanyuehui.R;
import com.garteno.wanyuehui.dialog.Wyh_more_version_dialog;
import com.garteno.wanyuehui.language.lang_handler;
import com.garteno.wanyuehui.net_util.UpdateManager;
import com.garteno.wanyuehui.net_util.Wanyuehui_netTash_api;
import com.garteno.wanyuehui.tools.StringUtils;
import com.garteno.wanyuehui.utils.Wanyuehui_simple_setting;
import com.garteno.wanyuehui.utils.Wyh_more_version;
import com.twittercollect.activity.sina.SinaMainActivity;

import java.util.List;
import java.util.Map;

public class Wyh_more_home_page extends _BaseActivity {
	/**
	 * The default "zh" is replaced in initView by the value read from Wanyuehui_simple_setting.
	 */
	private String lang_sel = "zh";
	private Context mContext ;
	private TextView more_versionShow;
	
	public void layout_onclick0(View view) {
		new SinaMainActivity().atWyhSina(mActivity);
	}
	
	public void layout_onclick1(View view) {
		startActivity(Wyh_more_about_page.class);
	}

	private String[] langItems;
	
	public void ch_lang_btn_onclick(View view) {
		switch_lang("zh");
	}
	
	public void en_lang_btn_onclick(View view) {
		switch_lang("en");
	}

	public void layout_onclick3(View view) {
		startActivity(Wyh_more_complaints_page.class);
	}

	public void layout_onclick4(View view) {
		startActivity(Wyh_more_contact_page.class);
	}

	public void layout_onclick5(View view) {
	}

	public void layout_onclick6(View view) {
		startActivity(Wyh_more_help_page.class);
	}

	
	public void layout_onclick7(View view) {
		// The reply is posted to mHandler and handled in handlerSwitch below.
		Wanyuehui_netTash_api.Wanyuehui_version("1", MyApplication.LANGUAGE,mContext, mHandler, true);
	}
	
	@Override
	protected void handlerSwitch(Message msg) {
		super.handlerSwitch(msg);
		int resultCode = msg.arg1;
		if(resultCode == SUCCESS){
			List<Map<String, Object>> list = (List<Map<String, Object>>) msg.obj;
			if(list == null){
				return ;
			}
			if(list.size()==0){
				return ;				
			}
			// Only the first entry of the reply is used; a null or empty list ends handling with
			// no message.
			Map<String, Object> mapData = list.get(0);
			String downloadUrl = getMapString(mapData, "Downloadurl");
			String Message = getMapString(mapData, "Message");
			String Status =  getMapString(mapData, "Status");
			String VersionNo =  getMapString(mapData, "VersionNo");
			
			String appVersion = Wyh_more_version.getAppVersion(mContext);
			// An update failure is reported when the server sends no version.
			if(StringUtils.isEmpty(VersionNo)){
				showToast(mContext.getResources().getString(R.string.update_fail));
			}else{
				// The versions are compared as exact strings. For example, "1.2" from the server
				// against an installed "1.2.0" counts as different and starts UpdateManager with
				// downloadUrl.
				if(VersionNo.equals(appVersion)){//版本不需要更新
					Wyh_more_version_dialog dialog = new Wyh_more_version_dialog(mContext);
					dialog.showDialog(getResouceText(R.string.more_version), getResouceText(R.string.more_version_new), null, getResouceText(R.string.cancel), null);
				}else if(!VersionNo.equals(appVersion)){//版本需要更新
					new UpdateManager(mContext,downloadUrl).checkUpdateInfo();
				}
			}
		}
	}

	@Override
	protected void initView() {
		getRightBtn().setVisibility(View.GONE);
		getTitleTextView().setText(getResouceText(R.string.home_page_more));
		set_mid_background_mask();
		inflateLaout(R.layout.wyh_more_home_page_ex);
		more_versionShow = (TextView) findViewById(R.id.more_versionShow);
		mContext = this ;
		// The label shows the installed version with a "v " prefix, for example "v 1.2".
		more_versionShow.setText("v "+Wyh_more_version.getAppVersion(mContext));
		langItems = new String[2];
		langItems[0] = getResouceText(R.string.Ch);
		langItems[1] = getResouceText(R.string.En);
		mWanyuehui_simple_setting = new Wanyuehui_simple_setting(mContext);
		this.lang_sel = mWanyuehui_simple_setting.wd_get_lang_sel();
		
		ch_lang_button = (Button) findViewById(R.id.ch_lang_button);
		en_lang_button = (Button) findViewById(R.id.en_lang_button);
		
		// Any stored value other than "zh" highlights the English button.
		if ("zh".equals(lang_sel)) {
			ch_lang_button.setBackgroundResource(R.drawable.left_focus);
			en_lang_button.setBackgroundResource(R.drawable.right_unfocus);
		} else {
			ch_lang_button.setBackgroundResource(R.drawable.left_unfocus);
			en_lang_button.setBackgroundResource(R.drawable.right_focus);
		}
	}

	private Wanyuehui_simple_setting mWanyuehui_simple_setting = null;
	private Button ch_lang_button;
	private Button en_lang_button;

	private void switch_lang(String lang_index) {
		// The flag is set on every tap, even when the chosen language is already active.
		Wanyuehui_home_page.lang_change = true;
		// Choosing the active language does nothing more.
		if (!lang_sel.equals(lang_index)) {
			lang_sel = lang_index;
			boolean switch_lang = lang_handler.chooseLanguage(mContext, lang_sel);
			if (switch_lang) {
				if ("zh".equals(lang_sel)) {
					ch_lang_button.setBackgroundResource(R.drawable.left_focus);
					en_lang_button.setBackgroundResource(R.drawable.right_unfocus);
					// lang_sel stores "zh" or "en", while MyApplication.LANGUAGE uses "zh" or "e".
					// Picking English therefore saves "en" but sets LANGUAGE to "e", which is the
					// value other screens compare against.
					MyApplication.LANGUAGE = "zh";
				} else {
					ch_lang_button.setBackgroundResource(R.drawable.left_unfocus);
					en_lang_button.setBackgroundResource(R.drawable.right_focus);
					MyApplication.LANGUAGE = "e";
				}

				// The choice is saved before the restart, so the new instance's initView reads it
				// back and highlights the matching button.
				mWanyuehui_simple_setting.wd_set_lang_sel(lang_sel);
				// The activity finishes and starts a fresh instance of itself. On SDK levels 5 and
				// above, overridePendingTransition(0, 0) removes the switch animation.
				finish();
				Intent myIntent = new Intent(this, Wyh_more_home_page.class);
				startActivity(myIntent);
				if(Integer.valueOf(android.os.Build.VERSION.SDK).intValue()>=5){
					overridePendingTransition(0, 0);
				}
			} else {
				// When lang_handler.chooseLanguage returns false, the only feedback is this toast,
				// and the buttons and stored setting stay unchanged.
				Toast.makeText(mActivity, getResouceText(R.string.change_languaue_failure), Toast.LENGTH_LONG).show();
			}
		}
	}
}
