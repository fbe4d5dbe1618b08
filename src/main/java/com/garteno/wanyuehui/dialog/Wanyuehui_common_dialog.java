/*
 * Static helpers that build and show the app's dialogs: a spinner progress dialog, short messages
 * that close themselves after 2000 ms through Wanyuehui_AutoCloseDialog, and a non-cancelable
 * waiting dialog with an animated image tied to a network task. The two fields each hold the
 * latest dialog of their kind, so a new call replaces the earlier reference, and stop_Display or
 * stop_WaitingDialog dismiss whatever is held there.
 */
package com.garteno.wanyuehui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garteno.wanyuehui.R;
import com.garteno.wanyuehui.activity.Wyh_find;
import com.garteno.wanyuehui.net_util.Wanyuehui_netTask_AsyncTask;

/*
 * 通用对话框静态类
 */

public class Wanyuehui_common_dialog {

	private static ProgressDialog progressDialog =null;
	/**
	 * Shared by the self-closing message dialogs and the waiting dialog, so stop_WaitingDialog
	 * also dismisses a message dialog that is still held here.
	 */
	private static Dialog nDialog = null;
	
	/**
	 * Kept static so the key listener can stop the animation of the image last set up by
	 * StartWaitingDialog.
	 */
	public static ImageView mumImage;
	
	public static void startDisplay(Context mContext,String title,String hint,String cancer){
		progressDialog = new ProgressDialog(mContext);
		progressDialog.setTitle(title);
		progressDialog.setIndeterminate(false);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(hint);
		progressDialog.setButton(cancer, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				progressDialog.dismiss();
				
			}
		});
		progressDialog.show();
		
		
		new Thread(){
			public void run(){
				try{
					sleep(3000);
					
				}
				catch(InterruptedException e){
					e.printStackTrace();
				}
			}
		}.start();
		
	}
	
	public static void stop_Display(){	
		if (progressDialog!=null){
			progressDialog.dismiss();
			progressDialog = null;
		}
	}


	/**
	 * Builds a plain title-and-message alert with no buttons, which closes itself 2000 ms after
	 * being shown.
	 */
	public static void AutoShowAlertDialog(Context mContext, String title,String hint) {

		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		AlertDialog dialog = builder.setTitle(title).setMessage(hint).create();

		// 使用自定义的AutoCloseDialog
		Wanyuehui_AutoCloseDialog dd = new Wanyuehui_AutoCloseDialog(dialog);
		dd.show(2000);
	}
	
	public static void AutoShowAlertDialog(Context context, String msg) {  

        View v = LayoutInflater.from(context).inflate(R.layout.loading_dialog, null);  
        // Only the inner dialog_view layout becomes the dialog's content, and its image is hidden
        // so just the message text shows.
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);  
        ImageView img=(ImageView) v.findViewById(R.id.img);  
        img.setVisibility(View.INVISIBLE); 
        TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);  
        tipTextView.setText(msg);  
        Dialog loadingDialog = new Dialog(context,R.style.loading_dialog);  
        loadingDialog.setCancelable(false);  
        loadingDialog.setContentView(layout,new LinearLayout.LayoutParams(  
                LinearLayout.LayoutParams.FILL_PARENT,  
                LinearLayout.LayoutParams.FILL_PARENT));  
        
        nDialog = loadingDialog;
        Wanyuehui_AutoCloseDialog d = new Wanyuehui_AutoCloseDialog(nDialog);
        // The cast requires the context to be an Activity, and nothing is shown if that activity
        // is already finishing.
        if(!((Activity) context).isFinishing()){
        	d.showEx(2000);
    	}
    }
	
	public static void AutoShowAlertDialogEx(final Activity context, String msg) {  

        View v = LayoutInflater.from(context).inflate(R.layout.loading_dialog, null);  
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);  
        ImageView img=(ImageView) v.findViewById(R.id.img);  
        img.setVisibility(View.INVISIBLE); 
        TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);  
        tipTextView.setText(msg);  
        Dialog loadingDialog = new Dialog(context,R.style.loading_dialog);  
        loadingDialog.setCancelable(false);  
        loadingDialog.setContentView(layout,new LinearLayout.LayoutParams(  
                LinearLayout.LayoutParams.FILL_PARENT,  
                LinearLayout.LayoutParams.FILL_PARENT));  
        
        nDialog = loadingDialog;
       
        Wanyuehui_AutoCloseDialog d = new Wanyuehui_AutoCloseDialog(nDialog);
        // Besides closing the dialog after 2000 ms, showEx2 finishes this activity at that same
        // moment.
        if(!context.isFinishing()){
        	d.showEx2(context, 2000);
        }
    }
	
	
	//开启等待对话框
		public static void StartWaitingDialog(Context context,String msg,final Wanyuehui_netTask_AsyncTask task)
		{
			//加载对话框布局
			View v = LayoutInflater.from(context).inflate(R.layout.loading_dialog, null);  
	        mumImage=(ImageView) v.findViewById(R.id.img);  
	        //开启动画
	        Animation mumAnimation=AnimationUtils.loadAnimation(context, R.anim.load_animation);  
	        // The animation starts on the freshly inflated image before the dialog exists, and the
	        // dialog then displays this whole inflated view, image included.
	        mumImage.startAnimation(mumAnimation);
	        //创建对话框
	        stop_WaitingDialog();
	        nDialog = new Dialog(context,R.style.loading_dialog);
	        //将view作为对话框的视图
	        nDialog.setContentView(v,new LinearLayout.LayoutParams(  
	                                  LinearLayout.LayoutParams.MATCH_PARENT,  
	                                  LinearLayout.LayoutParams.MATCH_PARENT));
	        //设置不可取消
	        nDialog.setCancelable(false);
	        //显示对话框
	        if((Activity) context instanceof Wyh_find){
	        	// When the context is a Wyh_find screen whose static destroy flag is true, showing
	        	// is skipped, but the dialog is still created, stored and given the key listener.
	        	if(!Wyh_find.destroy){
	        		nDialog.show();
	        	}
	        }else{
	        	nDialog.show();
	        }
	        //设置对话框监听
	        nDialog.setOnKeyListener(new DialogInterface.OnKeyListener(){
	        	// Because the dialog is not cancelable, this listener is what lets Home or Back
	        	// close it, and it calls cancel(true) on the task passed in unless that task is
	        	// null or already cancelled.
	        	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
	        		//如果是home键或者是返回键
	        		if (keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_BACK) {
	        			//直接关闭对话框
	        			if (nDialog!=null && nDialog.isShowing()){
	        				//防止task为空
	        				if(task!=null && !task.isCancelled()){
	        					//取消task
	        					task.cancel(true);
	        				}
	        				nDialog.dismiss();
	        				nDialog = null;
	        				//防止监听时控件被回收造成的异常
	        				if(mumImage!=null){
	        					mumImage.clearAnimation();
	        				}
	        			}
	        			// Home and Back are consumed even when the dialog is already gone, while
	        			// every other key returns false and gets default handling.
	        			return true;
	        		}
	        		return false;
	        	}
	        });
		}
		
		//关闭等待对话框
		public static void stop_WaitingDialog()
		{
			//如果存在，则关闭
			if(nDialog!=null){
				// Nulling the field after dismissal makes repeated calls do nothing.
				nDialog.dismiss();
				nDialog = null;
			}
		}
	
}
