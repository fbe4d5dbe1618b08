/*
 * Shows an alert whose positive button runs a callback supplied by the caller and whose negative
 * button only closes the dialog.
 */
package com.garteno.wanyuehui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.garteno.wanyuehui.tools.StringUtils;

public class Wyh_more_version_dialog {
	AlertDialog.Builder builder = null;
	private Context mContext;
	private PositiveExcute mPositiveExe;

	public Wyh_more_version_dialog(Context context) {
		this.mContext = context;
		// One builder is kept for the object's whole life, so a title or button set by an earlier
		// showDialog call stays on later dialogs when those calls pass an empty title or button
		// text.
		builder = new AlertDialog.Builder(context);
	}

	/**
	 * 显示弹出框
	 * 
	 * @param title
	 * @param message
	 * @param positiveText
	 * @param negativeText
	 * @param positiveExe
	 */
	public void showDialog(String title, String message, String positiveText, String negativeText, PositiveExcute positiveExe) {
		this.mPositiveExe = positiveExe;
		// 判断是否显示title
		if (!StringUtils.isEmpty(title)) {
			builder.setTitle(title);
		}
		builder.setMessage(message);

		// 设置回调函数
		if (!StringUtils.isEmpty(positiveText)) {
			builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					if (null != mPositiveExe) {
						mPositiveExe.PositiveExe();
					}
				}
			});
		}
		if (!StringUtils.isEmpty(negativeText)) {
			builder.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					return;
				}
			});
		}
		builder.create().show();
	}

	/**
	 * Callback run when the positive button is clicked; with a null callback that button just
	 * closes the dialog.
	 */
	public interface PositiveExcute {
		public void PositiveExe();
	}
}
