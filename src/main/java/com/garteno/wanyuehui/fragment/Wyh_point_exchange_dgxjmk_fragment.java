/*
 * Shows a single points-for-card offer. onCreate requests the offer data through mHandler, and
 * handlerSwitch stores the returned list and shows its required points. The exchange button works
 * from that stored list. It skips repeat taps and taps made before data is present. If no user is
 * logged in, it prompts a login. Otherwise it divides the user's points by the cost, saves the
 * count and a detail text into the first entry and opens the exchange screen.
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

public class Wyh_point_exchange_dgxjmk_fragment extends BaseFragment {
	private Activity mActivity;
	private View v;
	private TextView text1, text2, desc_tv;
	private ImageView imageView;
	/**
	 * Empty, not null, until handlerSwitch swaps in the response list, so early taps pass the null
	 * check and stop at the size check.
	 */
	private ArrayList<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
	private Button duihuan_btn;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = getActivity();
		// Fires before onCreateView; handlerSwitch later writes to text2, which onCreateView
		// assigns.
		Wanyuehui_netTash_api.Wanyuehui_ktvCard(mActivity, mHandler, true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		v = inflater.inflate(R.layout.wyh_point_exchange_dgxjmk_fragment,
				container, false);
		text1 = (TextView) v.findViewById(R.id.text1);
		text2 = (TextView) v.findViewById(R.id.text2);
		imageView = (ImageView) v.findViewById(R.id.imageView);
		// The image spans the screen minus 12dp and keeps a 538:358 ratio, e.g. w=1048 gives
		// 1048*358/538 = 697.
		int w = Utility.getsW(mActivity) - Utility.dp2px(mActivity, 12);
		int h = w * 358 / 538;
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(w, h);
		imageView.setLayoutParams(param);
		desc_tv = (TextView) v.findViewById(R.id.desc_tv);
		desc_tv.setText(Html.fromHtml(getActivity()
				.getString(R.string.dgxjmk_desc).replace("br*", "<br>")));
		duihuan_btn = (Button) v.findViewById(R.id.duihuan_btn);
		duihuan_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				if (Utility.isFastDoubleClick()) {
					return;
				}
				if (list == null || list.size() == 0) {
					return;
				}
				MyApplication mapp = (MyApplication) mActivity
						.getApplication();
				// A missing user means not logged in, so a confirm dialog offers the login screen
				// instead.
				if (mapp.getUser_2() == null) {

					AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
					builder.setTitle(getResouceText(R.string.login_first));
					builder.setPositiveButton(getResouceText(R.string.confirm2),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									Intent intent = new Intent(mActivity,
											Wyh_huiyuan_login_to_do.class);
									startActivityForResult(intent,
											5);
								}

							});
					builder.setNegativeButton(getResouceText(R.string.cancel),
							null);
					builder.show();
				} else {
					Intent intent = new Intent(mActivity,
							Wyh_lipin_dui_huan.class);

					int need_score = Integer.parseInt(getMapString(list.get(0),
							"points"));
					int my_score = Integer.parseInt(mapp.getUser_2().getPoints());
					int can = 0;
					if (need_score > 0) {
						// Whole units only: 900 points against a cost of 400 gives 2; a zero or
						// negative cost keeps 0.
						can = my_score / need_score;
					}

					// Mutates the stored entry, so the values persist for later taps and are
					// carried in the intent.
					list.get(0).put("quantity", can + "");
					list.get(0).put("desc",
							getResouceText(R.string.dgxjmk_detail));

					intent.putExtra("list", list);
					intent.putExtra("type", "dgxjmk");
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
			// Unchecked cast of msg.obj; the rest of the fragment reads only the first map's
			// "points" key.
			list = (ArrayList<Map<String, Object>>) msg.obj;
			if (list != null && list.size() != 0) {
				text2.setText(getResouceText(R.string.cylq_duihuan_jifen)
						+ getMapString(list.get(0), "points"));
			}
		} else if (msg.arg1 == PARAM_ERROR) {
		}
	}

}
