/*
 * Shows a single points-for-voucher offer. onCreate starts a network request through mHandler, and
 * handlerSwitch receives the result, keeps it in the list field and fills the text views assigned
 * in onCreateView. The exchange button reads that same list. It ignores rapid repeat taps and taps
 * made before any data arrives. If no user is logged in, it offers a login dialog. Otherwise it
 * works out how many units the user's points can buy, stores that in the first entry and opens the
 * exchange screen with the list.
 */
package com.garteno.wanyuehui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garteno.wanyuehui.R;
import com.garteno.wanyuehui.activity.MyApplication;
import com.garteno.wanyuehui.activity.Wyh_huiyuan_login_to_do;
import com.garteno.wanyuehui.activity.Wyh_lipin_dui_huan;
import com.garteno.wanyuehui.net_util.Wanyuehui_netTash_api;
import com.garteno.wanyuehui.utils.Utility;

import java.util.ArrayList;
import java.util.Map;

public class Wyh_point_exchange_cydjq_fragment extends BaseFragment {

	private Activity mActivity;
	private View v;
	private TextView text1, text2, desc_tv;
	private ImageView imageView;
	/**
	 * Starts empty rather than null so the button's size check holds before any response arrives;
	 * handlerSwitch replaces it as a whole.
	 */
	private ArrayList<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
	private Button duihuan_btn;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = getActivity();
		// Sent before the view exists; the reply comes back through mHandler into handlerSwitch.
		Wanyuehui_netTash_api.Wanyuehui_certificateInfo(mActivity, mHandler, true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		v = inflater
				.inflate(R.layout.wyh_point_exchange_cydjq_fragment, container, false);
		text1 = (TextView)v. findViewById(R.id.text1);
		text2 =(TextView)v. findViewById(R.id.text2);
		TextView cylq_tiaokuan_tv = (TextView) v
				.findViewById(R.id.cylq_tiaokuan_tv);
		cylq_tiaokuan_tv.setText(Html.fromHtml(getResouceText(R.string.cylq_tiaokuan)));
		imageView = (ImageView) v.findViewById(R.id.imageView);
		int w = Utility.getsW(mActivity);
		// Keeps the banner at a 612:233 width-to-height ratio across the full screen width, e.g.
		// 1080 wide gives 1080*233/612 = 411 after integer division.
		int h = w * 233 / 612;
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(w, h);
		imageView.setLayoutParams(param);
		desc_tv = (TextView) v.findViewById(R.id.desc_tv);
		// The string resource marks line breaks as "br*", which become <br> before HTML parsing.
		desc_tv.setText(Html.fromHtml(getActivity().getString(R.string.cydjq_desc).replace("br*", "<br>")));
		duihuan_btn = (Button) v.findViewById(R.id.duihuan_btn);
		duihuan_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				if(Utility.isFastDoubleClick()){
					return;
				}
				// With no response data there is nothing to exchange, so the tap does nothing.
				if(list==null ||  list.size()==0 ){
					return;
				}
				MyApplication mapp = (MyApplication) mActivity.getApplication();
				if (mapp.getUser_2() == null) {

					AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
					builder.setTitle(getResouceText(R.string.login_first));
					builder.setPositiveButton(getResouceText(R.string.confirm2),
							new DialogInterface.OnClickListener() {
								public void onClick(
										DialogInterface dialog,
										int whichButton) {
									Intent intent = new Intent(
											mActivity,
											Wyh_huiyuan_login_to_do.class);
									startActivityForResult(intent, 5);
								}

							});
					builder.setNegativeButton(getResouceText(R.string.cancel), null);
					builder.show();
				} else {
					Intent intent = new Intent(mActivity, Wyh_lipin_dui_huan.class);
					// Both point values arrive as strings; Integer.parseInt throws
					// NumberFormatException on non-numeric text.
					int need_score = Integer.parseInt(getMapString(list.get(0), "points"));
					int my_score = Integer.parseInt(mapp.getUser_2().getPoints());
					int can = 0;
					// Avoids division by zero; a zero or negative cost leaves the quantity at 0.
					// Example: 2500 points at 1000 each gives 2 by integer division.
					if(need_score>0){
						can = my_score/need_score;
					}
					
					// Writes into the shared map itself, so the count and detail text stay in list
					// for later taps and travel in the "list" extra.
					list.get(0).put("quantity", can+"");
					list.get(0).put("desc", getResouceText(R.string.cydjq_detail));
					intent.putExtra("list", list);
					intent.putExtra("type", "cydjq");
					
					startActivity(intent);
				}
			}
			
		});
		return v;
	}

	@Override
	protected void handlerSwitch(Message msg) {
		super.handlerSwitch(msg);
		if (msg.arg1 == SUCCESS) {
			list = (ArrayList<Map<String, Object>>) msg.obj;
			if (list != null && list.size() != 0) {
				// The face value shown is fixed text; only the points figure comes from the
				// response.
				text1.setText(getResouceText(R.string.cylq_mianzhi)+"RMB 100");
				text2.setText(getResouceText(R.string.cylq_duihuan_jifen)+ getMapString(list.get(0), "points"));
			}
		} else if (msg.arg1 == PARAM_ERROR) {
		}
	}
}
