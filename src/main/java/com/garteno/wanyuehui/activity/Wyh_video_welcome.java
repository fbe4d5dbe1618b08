/*
 * Plays the bundled intro video full screen and then hands over to WelcomeActivity. The app moves
 * on, finishing this screen, when the video completes, when playback fails, or when the skip label
 * is tapped. The screen is kept on while the video plays. The display size is stored in
 * MyVideoView's static WIDTH and HEIGHT before playback starts. Analytics session calls are made
 * in onResume and onPause only when MyApplication.hasYoumen is set.
 */
package com.garteno.wanyuehui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.garteno.wanyuehui.R;
import com.garteno.wanyuehui.utils.Utility;
import com.garteno.wanyuehui.view.MyVideoView;
import com.umeng.analytics.MobclickAgent;

public class Wyh_video_welcome extends Activity {
	private Context mContext;
	public MyVideoView mVideoView = null;
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		//设置无标题栏
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//不锁屏幕
		// requestWindowFeature has to be called before setContentView; called later, Android
		// throws an exception.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.wyh_video_welcome);
		mContext = this;
		mVideoView=(MyVideoView) findViewById(R.id.VideoView01);

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// These are static fields, so the size is shared by every MyVideoView rather than held by
		// this instance.
		MyVideoView.WIDTH = dm.widthPixels;
		MyVideoView.HEIGHT = dm.heightPixels;

		// Builds an android.resource URI from the package name and the raw resource id of the
		// video.
		String uriPath = "android.resource://com.garteno.wanyuehui/" + R.raw.wanyuehui;
		mVideoView.setVideoURI(Uri.parse(uriPath));
		mVideoView.start(); 
		mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) {
				Intent nIntent = new Intent(); 				
				nIntent.setClass(mContext, WelcomeActivity.class);	
				mContext.startActivity(nIntent); 
				finish();
			}
		});
		mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			public boolean onError(MediaPlayer mp, int what, int extra) {
				Intent nIntent = new Intent(); 				
				nIntent.setClass(mContext, WelcomeActivity.class);	
				mContext.startActivity(nIntent); 
				finish();
				// Returning true marks the error as handled, so MediaPlayer does not also call the
				// completion listener, which would start WelcomeActivity a second time.
				return true;
			}
		});

		findViewById(R.id.skip_tv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The double-tap guard stops rapid taps from launching WelcomeActivity more than
				// once; playback is paused before leaving.
				if(!Utility.isFastDoubleClick()){
					if(mVideoView.isPlaying()){
						mVideoView.pause();
					}
					Intent nIntent = new Intent(); 				
					nIntent.setClass(mContext, WelcomeActivity.class);	
					mContext.startActivity(nIntent); 
					finish();
				}
			}
		});

	}
	@Override  
	public void onDestroy(){
		super.onDestroy();
		// Playback is paused when the activity is destroyed, so the video does not keep playing
		// once the screen is gone.
		mVideoView.pause();
	}
	@Override
	protected void onResume() {
		super.onResume();
		// The MobclickAgent onResume and onPause calls pair up; both follow the same hasYoumen
		// flag, so either both run or neither does.
		if (MyApplication.hasYoumen) {
			MobclickAgent.onResume(this);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (MyApplication.hasYoumen) {
			MobclickAgent.onPause(this);
		}
	}

}
