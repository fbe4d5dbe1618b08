/*
 * Runs an in-app update. checkUpdateInfo asks the user, and a yes opens a progress dialog and
 * starts a background thread that streams the package from apkUrl into a cache file. That thread
 * reports back only through mHandler messages: progress moves the bar, completion dismisses the
 * dialog and opens the system installer, and failure dismisses it with a toast. The dialog's
 * cancel button sets interceptFlag, which ends the read loop and suppresses the final message.
 */
package com.garteno.wanyuehui.net_util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.garteno.wanyuehui.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 版本更新：询问用户，同意后下载安装包（显示进度），下载完成后打开安装界面
 */
public class UpdateManager {

	/**
	 * Message codes carried in msg.what from the download thread to mHandler.
	 */
	private static final int DOWN_UPDATE = 1;
	private static final int DOWN_OVER = 2;
	private static final int DOWN_FAIL = 3;

	private Context mContext;
	private String apkUrl;
	private File apkFile;
	private Dialog downloadDialog;
	private ProgressBar mProgress;
	/**
	 * Last computed percentage, 0 to 100, written by the download thread and shown when a
	 * DOWN_UPDATE message is handled.
	 */
	private int progress;
	/**
	 * volatile so the download thread sees a cancel set from the dialog's click handler on the
	 * other thread.
	 */
	private volatile boolean interceptFlag;

	/**
	 * Built with the no-argument constructor, so it runs on the looper of the thread that creates
	 * this manager; every dialog, toast and install call from the download goes through it.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DOWN_UPDATE:
				mProgress.setProgress(progress);
				break;
			case DOWN_OVER:
				downloadDialog.dismiss();
				installApk();
				break;
			case DOWN_FAIL:
				downloadDialog.dismiss();
				Toast.makeText(mContext, R.string.update_fail, Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

	public UpdateManager(Context context, String apkUrl) {
		this.mContext = context;
		this.apkUrl = apkUrl;
	}

	/** 提示有新版本 */
	public void checkUpdateInfo() {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle(R.string.more_version);
		builder.setMessage(R.string.update_hint);
		builder.setPositiveButton(R.string.more_version_update, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				showDownloadDialog();
			}
		});
		builder.setNegativeButton(R.string.update_later, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	private void showDownloadDialog() {
		View v = LayoutInflater.from(mContext).inflate(R.layout.dialog, null);
		mProgress = (ProgressBar) v.findViewById(R.id.more_version_progress);
		v.findViewById(R.id.more_version_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The flag is checked before every read, and once set neither DOWN_OVER nor
				// DOWN_FAIL is sent, so a cancelled download never opens the installer.
				interceptFlag = true;
				downloadDialog.dismiss();
			}
		});
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle(R.string.update_hint2);
		builder.setView(v);
		// Back does not close the dialog; only the cancel button, a finished download or a failure
		// does.
		builder.setCancelable(false);
		downloadDialog = builder.create();
		downloadDialog.show();
		downloadApk();
	}

	private void downloadApk() {
		// getExternalCacheDir returns null when external storage is unavailable, so the internal
		// cache is used instead; each run overwrites the same update.apk.
		File dir = mContext.getExternalCacheDir();
		if (dir == null) {
			dir = mContext.getCacheDir();
		}
		apkFile = new File(dir, "update.apk");
		new Thread() {
			@Override
			public void run() {
				HttpURLConnection conn = null;
				InputStream is = null;
				FileOutputStream fos = null;
				try {
					conn = (HttpURLConnection) new URL(apkUrl).openConnection();
					// getContentLength is -1 when the server sends no length, and progress is then
					// never reported.
					int length = conn.getContentLength();
					is = conn.getInputStream();
					fos = new FileOutputStream(apkFile);
					int count = 0;
					byte[] buf = new byte[4096];
					int n;
					while (!interceptFlag && (n = is.read(buf)) != -1) {
						fos.write(buf, 0, n);
						count += n;
						if (length > 0) {
							// count * 100L forces long arithmetic so big files do not overflow
							// int: 50,000,000 of 100,000,000 bytes gives 5,000,000,000 /
							// 100,000,000 = 50.
							progress = (int) (count * 100L / length);
							mHandler.sendEmptyMessage(DOWN_UPDATE);
						}
					}
					// Closing here ensures the file is fully written before DOWN_OVER starts the
					// install; the finally block repeats these calls so the error path releases
					// them too.
					fos.close();
					is.close();
					conn.disconnect();
					if (!interceptFlag) {
						mHandler.sendEmptyMessage(DOWN_OVER);
					}
				} catch (Exception e) {
					// A failure after the user cancelled shows no toast, because the dialog is
					// already gone.
					if (!interceptFlag) {
						mHandler.sendEmptyMessage(DOWN_FAIL);
					}
				} finally {
					if (fos != null) {
						try {
							fos.close();
						} catch (Exception ignored) {
						}
					}
					if (is != null) {
						try {
							is.close();
						} catch (Exception ignored) {
						}
					}
					if (conn != null) {
						conn.disconnect();
					}
				}
			}
		}.start();
	}

	/** 打开系统安装界面 */
	private void installApk() {
		Intent i = new Intent(Intent.ACTION_VIEW);
		// The package-archive MIME type makes the intent open the installer; NEW_TASK lets it
		// start from a Context that may not be an Activity.
		i.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(i);
	}
}
