/*
 * Shows a dialog and closes it after a given delay by scheduling a task on one single-thread
 * scheduler shared by every instance, so the timers of all instances run one after another on that
 * thread. An instance wraps either an AlertDialog, which only show uses, or a plain Dialog, which
 * showEx and showEx2 use. showEx2 also finishes the owning activity when the delay ends.
 */
package com.garteno.wanyuehui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class Wanyuehui_AutoCloseDialog {

	private AlertDialog dialog;
	private Dialog nDialog;
	private static ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

	/**
	 * 激活对象
	 * 
	 * @param dialog
	 */
	public Wanyuehui_AutoCloseDialog(AlertDialog dialog) {
		this.dialog = dialog;
	}
	
	public Wanyuehui_AutoCloseDialog(Dialog dialog) {
		this.nDialog = dialog;
	}
	
	public void show(long milliseconds) {
		// 执行调度任务
		Runnable runner = new Runnable() {
			public void run() {
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
					dialog = null;
				}
			}
		};
		// The timer is scheduled before the dialog is shown, and the task checks isShowing, so it
		// only dismisses a dialog that is up when the delay ends.
		executor.schedule(runner, milliseconds,TimeUnit.MILLISECONDS);
		// 显示dialog
		dialog.show();
	}
	
	public void showEx(long milliseconds) {
		// 执行调度任务
		Runnable runner = new Runnable() {
			public void run() {
				if (nDialog != null && nDialog.isShowing()) {
					nDialog.dismiss();
					nDialog = null;
				}
			}
		};
		executor.schedule(runner, milliseconds,TimeUnit.MILLISECONDS);
		// 显示dialog
		nDialog.show();
	}
	
	public void showEx2(final Activity context,long milliseconds) {
		// 执行调度任务
		Runnable runner = new Runnable() {
			public void run() {
				if (nDialog != null && nDialog.isShowing()) {
					nDialog.dismiss();
					nDialog = null;
				}
				// The activity is finished after the delay even when the dialog was never shown or
				// was already dismissed.
				context.finish();
			}
		};
		executor.schedule(runner, milliseconds,TimeUnit.MILLISECONDS);
		// 显示dialog
		if(!context.isFinishing()){
			nDialog.show();  
		}
		else {
			if (nDialog != null && nDialog.isShowing()) {
				nDialog.dismiss();
				nDialog = null;
			}
		}
	}
	
}
