/*
 * Base for the brand fragments: it holds the result codes that network replies carry in
 * Message.arg1, a Handler that routes each reply to handlerSwitch, and helpers for toasts,
 * resource text, trimmed view text and typed map lookups. Subclasses override handlerSwitch and
 * call super first, so resultCheck shows the shared error toasts before the subclass handles
 * SUCCESS or its own codes.
 */
package com.garteno.wanyuehui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.garteno.wanyuehui.R;

import java.util.Map;

public class BaseFragment extends Fragment {
	
	/**
	 * These codes are matched against Message.arg1; resultCheck handles 99, 100, 101, 403 and 500,
	 * and leaves 200 and 401 to the subclasses.
	 */
	protected static int SUCCESS  = 200; //请求成功
	
	protected static int PARAM_ERROR = 401; //参数有误
	
	protected static int NO_AUTHORITY = 403; //无操作权限
	
	protected static int SERVICE_ERROR = 500; //服务器异常
	
	/***************************自定义错误********************************/
	protected static int INTERNET_ERROR = 99; //网络异常
	
	protected static int SERVICE_OUTTIME = 100; //服务器连接超时
	
	protected static int UNKNOW_ERROR = 101; //未知错误
	
	protected static int NO_INFO = 0; //信息为空
	
	/**
	 * The support Fragment's default implementation returns no view, so a subclass must override
	 * this to show a layout.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	

	/********************************************************************************
	 * @Notes :气泡
	 * @Methods Name :showToast
	 * @param text
	 * @return :void
	 ********************************************************************************/
	protected Toast toast = null;
	/**
	 * One Toast is reused, so repeated calls change its text instead of creating a new toast each
	 * time; it is always centred and long. If any step throws, the exception is dropped and
	 * nothing is shown.
	 */
	protected void showToast(String text) {
		try {
			if (toast == null) {
				toast = Toast.makeText(getActivity(), text,
						Toast.LENGTH_LONG);
			} else {
				toast.setText(text);
				toast.setDuration(Toast.LENGTH_LONG);
			}
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} catch (Exception e) {
		}
	}

	
	
	/**
	 * Built with the no-argument constructor, so it delivers messages on the looper of the thread
	 * that creates the fragment; subclasses pass it to their network calls to receive the replies.
	 */
	protected Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			handlerSwitch(msg);
		}
	};
	
	/******************************************************************************
	 * 描述 : 默认的handler处理方式
	 * @param
	 *****************************************************************************/
	protected void handlerSwitch(Message msg) {
		resultCheck(msg);
	}
	
	
	
	/**
	 * Each toast text comes through getResouceText, so a missing resource gives an empty toast
	 * rather than an exception.
	 */
	protected  void resultCheck(Message msg){
		if (msg.arg1 == INTERNET_ERROR) {
			showToast(getResouceText(R.string.internet_error));
		}else if(msg.arg1 == SERVICE_OUTTIME){
			showToast(getResouceText(R.string.service_outtime));
		}else if (msg.arg1 == SERVICE_ERROR) {
			showToast(getResouceText(R.string.service_error));
		}else if(msg.arg1 == NO_AUTHORITY){
			showToast(getResouceText(R.string.no_authority));
		}else if(msg.arg1 == UNKNOW_ERROR){
			showToast(getResouceText(R.string.unknow_error));
		}
	}
	
	/********************************************************************************
	 * @Notes : 获取资源文本
	 * @Methods Name :getResouceText
	 * @param resourceId
	 * @return :String
	 ********************************************************************************/
	protected String getResouceText(int resourceId){
		// Starts empty so that any failed lookup, such as calling getResources while the fragment
		// is not attached, returns "" instead of throwing.
		String msg = "";
		try {
			msg = getResources().getText(resourceId).toString();
		} catch (Exception e) {
		}
		return msg;
	}
	
	
	
	/******************************************************************************
	 * 描述 : 获得去空的text字符串
	 * @param @param textView
	 * @param @return
	 *****************************************************************************/
	protected String getTrimTextString(TextView textView){
		return textView.getText().toString().trim();
	}
	
	
	protected String getTrimTextString(EditText editText){
		return editText.getText().toString().trim();
	}
	
	
	/******************************************************************************
	 * 描述 : 获得map中键的值，String格式
	 * @param @param map
	 * @param @param key
	 * @param @return
	 *****************************************************************************/
	protected String getMapString(Map<String, Object> map, String key){
		// Returns "" when the key is absent, maps to null, or maps to a non-String; for example,
		// an Integer 5 gives "", not "5". Only an absent key is logged, under the tag
		// "mapKeyNull".
		if (map.containsKey(key)) {
			Object obj = map.get(key);
			if (obj != null && obj instanceof String) {
				return map.get(key).toString();
			}
			
		}else {
			Log.i("mapKeyNull", key);
		}
		return "";
	}
	
	/******************************************************************************
	 * 描述 : 获得map中键的值，int格式
	 * @param @param map
	 * @param @param key
	 * @param @return
	 *****************************************************************************/
	protected int getMapInt(Map<String, Object> map, String key){
		// The value must already be an Integer: a Long 5 or the String "5" returns 0, as does a
		// missing or null value.
		if (map.containsKey(key)) {
			Object obj = map.get(key);
			if (obj != null && obj instanceof Integer) {
				return (Integer) map.get(key);
			}
			
		}else {
			Log.i("mapKeyNull", key);
		}
		return 0;
	}
	
	/******************************************************************************
	 * 描述 : 获得map中键的值，double格式
	 * @param @param map
	 * @param @param key
	 * @param @return
	 *****************************************************************************/
	protected double getMapDouble(Map<String, Object> map, String key){
		// Only a boxed Double passes; an Integer 3 returns 0, not 3.0, and a missing or null value
		// also gives 0.
		if (map.containsKey(key)) {
			Object obj = map.get(key);
			if (obj != null && obj instanceof Double) {
				return (Double) map.get(key);
			}
			
		}else {
			Log.i("mapKeyNull", key);
		}
		return 0;
	}

}
