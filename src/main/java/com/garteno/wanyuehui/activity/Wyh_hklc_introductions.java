/*
 * Shows the mile-redemption info page: a title, a label, an HTML intro text and a table of point
 * and mile values in a MultiListView. Text stored with "br*" markers is turned into line breaks
 * before HTML rendering, and for any language but "zh" the column headers get English two-line
 * labels. The adapter is bound once in initView, over list.
 */
package com.garteno.wanyuehui.activity;

import android.text.Html;
import android.widget.TextView;

import com.garteno.wanyuehui.R;
import com.garteno.wanyuehui.adapter.Wyh_hklc_introductions_adapter;
import com.garteno.wanyuehui.utils.Wanyuehui_simple_setting;
import com.garteno.wanyuehui.widget.MultiListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Wyh_hklc_introductions extends _BaseActivity {
	
	private TextView label_tv;
	private TextView content_tv;
	private MultiListView listView;

	private List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
	
	@Override
	protected void initView() {
		set_mid_background_mask();
		getTitleTextView().setText(getResouceText(R.string.duihuan_licheng));
		inflateLaout(R.layout.wyh_hklc_introductions);
		label_tv = (TextView)findViewById(R.id.label_tv);
		label_tv.setText(getResouceText(R.string.duihuan_licheng_label));
		content_tv = (TextView)findViewById(R.id.content_tv);
		// Example: "a br*b" becomes "a<br>b" and shows on two lines.
		content_tv.setText(Html.fromHtml(getResouceText(R.string.duihuan_licheng_introductions).replace("br*", "<br>")));
		
		TextView tv1 = (TextView)findViewById(R.id.tv1);
		TextView tv2 = (TextView)findViewById(R.id.tv2);
		TextView tv3 = (TextView)findViewById(R.id.tv3);
		
		Wanyuehui_simple_setting setting = new Wanyuehui_simple_setting(mActivity);
		if (!("zh").equals(setting.wd_get_lang_sel())) {
			tv1.setText(Html.fromHtml("Points<br>Required"));
			tv2.setText(Html.fromHtml("Redeem<br>Miles"));
			// Keeps the third header at two lines to match the two-line English headers beside it.
			tv3.setLines(2);
		}
		listView = (MultiListView)findViewById(R.id.listView);
		// Key order matters: "text2" fills tv1, "text1" fills tv2 and "text3" fills tv3; the rows
		// shown are whatever list holds.
		listView.setAdapter(new Wyh_hklc_introductions_adapter(mActivity, list, R.layout.wyh_hklc_introductions_item, new String[] { "text2", "text1", "text3" }, new int[] { R.id.tv1, R.id.tv2, R.id.tv3 }));
	}

}
