/*
 * Switches the app's locale to Chinese or English and records "zh" or "e" in
 * MyApplication.LANGUAGE, returning true. Any other code returns false and changes nothing.
 */
package com.garteno.wanyuehui.language;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.garteno.wanyuehui.activity.MyApplication;

import java.util.Locale;

public class lang_handler {
	public final static String LAN_CHINESE = "zh";
	public final static String LAN_ENGLISH = "en";
	
	public final static String LAN_JP = "jr";
	public final static String LAN_RUSSION = "ru";
	
	public final static String LAN_es = "es";

	public final static String LAN_fr = "fr";

	public final static String LAN_ko = "ko";
	public static boolean chooseLanguage(Context mContext,String index){
		Locale locale = null;
		
		// index must not be null, because equals is called on it. The "jr", "ru", "es", "fr" and
		// "ko" constants match no branch and reach the false return.
		if (index.equals(LAN_CHINESE)){
			locale =  new Locale("zh");
			MyApplication.LANGUAGE="zh";
		}else if (index.equals(LAN_ENGLISH)){
			locale =  new Locale("en");
			MyApplication.LANGUAGE="e";
		}
		
		if (locale == null)
			return false;
		
        Resources resources = mContext.getResources();  
        // Sets the JVM default locale, then updates the Resources configuration so later resource
        // lookups use the new language; views already inflated keep their current text.
        Locale.setDefault(locale);
        Configuration config = resources.getConfiguration();  
        DisplayMetrics dm = resources.getDisplayMetrics();
        config.locale = locale;
        resources.updateConfiguration(config, dm);
        
        return true;
	}
}
