/*
 * Shows one coupon from the launching intent's extras: name as the title and label, desc, imageUrl
 * and ID. The image is fetched at screen width. The join button either prompts a logged-out user
 * to open Wyh_huiyuan_login_to_do, or asks the server through Wanyuehui_isJoinCoupon whether this
 * account has already joined. Replies reach handlerSwitch through mHandler: reply 68 marks the
 * button as joined or offers a confirmation whose OK sends Wanyuehui_joinCoupon, and reply 67
 * reports that outcome. isdialoge limits these dialogs to replies that follow a button press, and
 * onStart refreshes the account fields read by both requests.
 */
package com.garteno.wanyuehui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garteno.wanyuehui.R;
import com.garteno.wanyuehui.net_util.Wanyuehui_netTash_api;
import com.garteno.wanyuehui.utils.Utility;
import com.garteno.wanyuehui.widget.GradientButton;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import java.util.ArrayList;
import java.util.Map;

public class CouponDetail extends _BaseActivity {

	private ImageView imageView;
	private String imageUrl;

	private TextView label_tv;
	private TextView desc_tv;

	private GradientButton join_now;

	private Context mcontext;
	private Intent intent;

	private String ID;
	private MyApplication myApplication;
	private String account;
	private String name, name_en;
	/**
	 * Set by a button press and cleared in onRestart; while false, query replies update the button
	 * without showing a dialog.
	 */
	private boolean isdialoge = false;

	@Override
	protected void initView() {

		myApplication = (MyApplication) getApplication();

		mcontext = this;
		
		this.set_mid_background_mask();

		// The layout must be inflated before the findViewById calls below, which look up views
		// from coupon_detail.
		this.inflateLaout(R.layout.coupon_detail);
		

		getTitleTextView().setText(getIntent().getStringExtra("name"));

		// 标题过长时限制宽度,避免与左侧按钮重叠
		getLeftBtn().measure(0, 0);
		// measure(0, 0) passes MeasureSpec UNSPECIFIED, so the measured widths are the natural,
		// unconstrained ones.
		int left_w = getLeftBtn().getMeasuredWidth();
		getTitleTextView().measure(0, 0);
		int text_w = getTitleTextView().getMeasuredWidth();

		// The left button width is counted twice so a centered title keeps clear space on both
		// sides. For example, with screen width 1080, button 150, title 700 and a padding term of
		// 96, the sum 1096 exceeds 1080, and the title is narrowed to 1080 minus 150 minus the
		// 12dp term.
		if (left_w * 2 + text_w + Utility.dp2px(mActivity, 32.0F) > Utility
				.getsW(mActivity)) {

			RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
					Utility.getsW(mActivity) - left_w
							- Utility.dp2px(mActivity, 12.0F),
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			rlp.setMargins(Utility.dp2px(mActivity, 6.0F), 0,
					Utility.dp2px(mActivity, 6.0F), 0);
			rlp.addRule(RelativeLayout.CENTER_VERTICAL);
			rlp.addRule(RelativeLayout.RIGHT_OF, R.id.top_left_btn);

			getTitleTextView().setLayoutParams(
					rlp);
		}

		imageUrl = getIntent().getStringExtra("imageUrl");

		imageView = (ImageView) findViewById(R.id.imageView);

		// The screen width is passed as a string, so the image request is sized to the display
		// width.
		String url = Wanyuehui_netTash_api.getImgURL(imageUrl, Utility.getsW(
				mActivity) + "");

		// loadImage is not tied to a view, so the bitmap reaches imageView only through
		// Utility.stopAnim in onLoadingComplete; failure or cancellation only stops the animation.
		ImageLoader.getInstance().loadImage(url,
				new ImageLoadingListener() {

					@Override
					public void onLoadingStarted(String imageUri, View view) {
						Utility.startAnim(imageView);
					}

					@Override
					public void onLoadingFailed(String imageUri, View view,
							FailReason failReason) {
						imageView.clearAnimation();
					}

					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap bitmap) {
						Utility.stopAnim(imageView, bitmap);
					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {
						imageView.clearAnimation();
					}
				});

		desc_tv = (TextView) findViewById(R.id.desc_tv);

		desc_tv.setText(getIntent().getStringExtra("desc"));

		label_tv = (TextView) findViewById(R.id.label_tv);
		label_tv.setText(getIntent().getStringExtra("name"));
		// The same ID is sent in both the join-status query and the join request.
		ID = getIntent().getStringExtra("ID");

		join_now = (GradientButton) findViewById(R.id.join_now);

		intent = new Intent();

		join_now.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Set before branching, so a status reply that follows this press may open a
				// dialog.
				isdialoge = true;

				// The login prompt appears when there is no user. Otherwise the join status is
				// queried first (result 68).
				if (myApplication.getUser_2() == null) {

					AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);

					builder.setTitle(getResouceText(R.string.login_first));

					builder.setPositiveButton(
							getResouceText(R.string.confirm2),
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									intent.setClass(mActivity,
											Wyh_huiyuan_login_to_do.class);
									// Passes finish=youhui to the login screen as an extra.
									intent.putExtra("finish", "youhui");
									startActivity(intent);

								}
							});

					builder.setNegativeButton(
							getResouceText(R.string.cancel),
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {

									dialog.dismiss();

								}
							});

					builder.show();

				} else {
					// account comes from onStart; this query's reply is handled as what 68 in
					// handlerSwitch.
					Wanyuehui_netTash_api.Wanyuehui_isJoinCoupon(ID, account,
							mcontext, mHandler, true);
				}
			}
		});

	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Runs when the user returns from another screen, such as the login screen, so a later
		// reply without a new press shows no dialog.
		isdialoge = false;
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Reads the user again on every start, so account and names are filled in once the user
		// returns after logging in.
		if (myApplication.getUser_2() != null) {
			account = myApplication.getUser_2().getCardNo();

			name = myApplication.getUser_2().getNameCN();
			name_en = myApplication.getUser_2().getNameEn();
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void handlerSwitch(Message msg) {
		// super runs first so arg1 error codes still produce their toast before the what branches.
		super.handlerSwitch(msg);
		// 67: 参加优惠的结果
		if (msg.what == 67) {

			ArrayList<Map<String, Object>> list = (ArrayList<Map<String, Object>>) msg.obj;
			if (list == null || list.size() == 0) {
				return;
			}

			Map<String, Object> map = list.get(0);

			// Appending "" turns null into "null", so a missing key matches no branch and nothing
			// is shown; a numeric 1 still becomes "1".
			String isSuccess = map.get("isSuccess") + "";

			if ("1".equals(isSuccess)) {
				showdialog(getResouceText(R.string.youhui_toast1));
				join_now.setText(R.string.joined);
			} else if ("2".equals(isSuccess)) {
				showdialog(getResouceText(R.string.youhui_toast2));
			} else if ("0".equals(isSuccess)) {
				showdialog(getResouceText(R.string.youhui_toast0));
			}

		// 68: 是否已参加优惠的查询结果
		} else if (msg.what == 68) {

			ArrayList<Map<String, Object>> list = (ArrayList<Map<String, Object>>) msg.obj;
			if (list == null || list.size() == 0) {
				return;
			}

			Map<String, Object> map = list.get(0);

			String isJoin = map.get("isJoin") + "";

			if ("1".equals(isJoin)) {

				// When already joined, the message is shown only after a press, but the button
				// text is updated either way.
				if (isdialoge) {
					showdialog(getResouceText(R.string.youhui_toast2));
				}

				join_now.setText(R.string.joined);

			} else if ("0".equals(isJoin)) {
				if (isdialoge) {
					// When not joined, the confirmation dialog's OK sends the join request, whose
					// reply comes back as what 67.
					showdialog();
				}
			}

		}
	}

	/**
	 * An information dialog whose single confirm button only dismisses it.
	 */
	private void showdialog(String str) {
		AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
		builder.setTitle(str);
		builder.setPositiveButton(getResouceText(R.string.confirm2),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.show();
	}

	private void showdialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
		builder.setTitle(getResouceText(R.string.join_now_notice1));
		builder.setPositiveButton(getResouceText(R.string.confirm2),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

						// Sends the current account and both name forms captured in onStart along
						// with the coupon ID.
						Wanyuehui_netTash_api.Wanyuehui_joinCoupon(ID,
								account, name, name_en, mcontext, mHandler,
								true);

					}
				});

		builder.setNegativeButton(getResouceText(R.string.cancel),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

						dialog.dismiss();
					}
				});

		builder.show();
	}
}
