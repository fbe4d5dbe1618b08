/*
 * Checks the app's version as soon as an instance is constructed. An AsyncTask shows a shared
 * progress dialog, sleeps off the UI thread, reads the version and posts a result code in msg.arg1
 * to a Handler, which shows a version dialog or a toast. Field initializers run before the
 * constructor body, so versionTask and handler already exist when execute is called.
 */
package com.garteno.wanyuehui.net_util;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.widget.Toast;

import com.garteno.wanyuehui.R;
import com.garteno.wanyuehui.dialog.Wanyuehui_common_dialog;
import com.garteno.wanyuehui.dialog.Wyh_more_version_dialog;
import com.garteno.wanyuehui.tools.StringUtils;
import com.garteno.wanyuehui.utils.Wyh_more_version;

public class Wyh_versionTask {

	private Context mContext;
	private Wyh_more_version_dialog dialog;

	public Wyh_versionTask(Context mContext) {
		this.mContext = mContext;
		dialog = new Wyh_more_version_dialog(mContext);
		versionTask.execute();

	}

	/**
	 * Built without an explicit Looper, so it binds to the constructing thread, which must have a
	 * Looper, normally the main thread, for the dialogs and toast.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Code 1 means a non-empty version other than "2.0"; the progress dialog is closed
			// here as well as in onPostExecute.
			if (msg.arg1 == 1) {
				Wanyuehui_common_dialog.stop_Display();
				
				dialog.showDialog(mContext.getText(R.string.more_version)
						.toString(), "版本过旧", "确定", "取消",
						new Wyh_more_version_dialog.PositiveExcute() {

							@Override
							public void PositiveExe() {
								
							}
						});

			} else if (msg.arg1 == 2) {
				dialog.showDialog(mContext.getText(R.string.more_version)
						.toString(), "已是最新版本", null, "取消",
						null);
			} else if (msg.arg1 == 3) {
				Toast.makeText(mContext, "获取版本失败",Toast.LENGTH_SHORT).show();

			}
		}
	};
	AsyncTask<Void, Void, Integer> versionTask = new AsyncTask<Void, Void, Integer>() {

		@Override
		protected void onPreExecute() {
			Wanyuehui_common_dialog.startDisplay(mContext, null, mContext
					.getResources().getString(R.string.more_version_hint),
					mContext.getResources().getString(R.string.cancel));
			super.onPreExecute();
		}

		@Override
		protected Integer doInBackground(Void... params) {
			// The result travels in the Handler message, not the return value, which is always
			// null.
			SystemClock.sleep(2000);
			String version = Wyh_more_version.getAppVersion(mContext);
			Message msg = new Message();
			if (!StringUtils.isEmpty(version)) {
				if (!version.equals("2.0")) {
					msg.arg1 = 1;
				} else {
					msg.arg1 = 2;
				}
			} else {
				msg.arg1 = 3;
			}

			handler.sendMessage(msg);
			return null;
		}

		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			Wanyuehui_common_dialog.stop_Display();
		}
	};

}
