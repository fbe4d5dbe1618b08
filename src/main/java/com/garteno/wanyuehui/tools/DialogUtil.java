/*
 * Shows a full-screen loading dialog with a spinning image while a network task runs. It removes
 * the dialog when asked to, or when HOME or BACK is pressed. Each instance holds one dialog and
 * its image at a time. Every teardown path nulls the dialog and stops the animation, so a repeated
 * stop does nothing.
 */
package com.garteno.wanyuehui.tools;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garteno.wanyuehui.R;
import com.garteno.wanyuehui.net_util.Wanyuehui_netTask_AsyncTask;

public class DialogUtil {
	private Dialog mDialog;
	private ImageView mumImage;

	/**
	 * 设置进度框
	 * 
	 * @param context
	 * @param task
	 */
	public void startWaitingDialog(Context context, final Wanyuehui_netTask_AsyncTask task) {
		// Dismissing first keeps at most one dialog per instance, because mDialog is overwritten
		// below.
		stop_WaitingDialog();
		View v = LayoutInflater.from(context).inflate(
				R.layout.loading_dialog, null);
		mumImage = (ImageView) v.findViewById(R.id.img);
		// 加载动画
		Animation mumAnimation = AnimationUtils.loadAnimation(context,
				R.anim.load_animation);
		mumImage.startAnimation(mumAnimation);
		mDialog = new Dialog(context,
				R.style.loading_dialog);
		mDialog.setContentView(v, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));// 设置布局
		// Not cancelable, so the key listener below is the only way the user can close it.
		mDialog.setCancelable(false);
		if(!mDialog.isShowing()){
			mDialog.show();
		}
		mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				boolean back = false;
				// Key codes 3 and 4 are HOME and BACK. The task is cancelled with interruption,
				// the dialog dismissed and the key consumed. Later events for the key, such as its
				// key-up, find mDialog null and are only consumed.
				if (keyCode == 3 || keyCode == 4) {
					if (mDialog != null && mDialog.isShowing()) {
						if(task != null){
						if (!task.isCancelled() && task != null) {
							task.cancel(true);
						} }
						mDialog.dismiss();
						mDialog = null;
						if (mumImage != null) {
							mumImage.clearAnimation();
						}
					}
					back = true;
				}
				return back;
			}
		});
	}
	/**
	 * 停止dialog
	 */
	public void stop_WaitingDialog() {
		if (mDialog != null) {
			mDialog.dismiss();
			mDialog = null;
			if (mumImage != null) {
				mumImage.clearAnimation();
			}
		}
	}
	
	/**
	 * 对话框停止
	 * @param activity
	 */
	public void stop_WaitingDialog(Activity activity){
		// While the activity is finishing nothing is dismissed and mDialog stays set, so a later
		// stop call can still clear it.
		if (mDialog != null && !activity.isFinishing()) {
			mDialog.dismiss();
			mDialog = null;
			if (mumImage != null) {
				mumImage.clearAnimation();
			}
		}
	}

}
