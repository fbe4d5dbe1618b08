/*
 * Lets a logged-in member edit email, zip code and address behind a locally generated
 * four-character captcha. initView reads the "list" extra before findViews, because findViews
 * pre-fills the fields from the first map's "Email", "Zip" and "Address". The captcha is built
 * from four getRandomChar calls and shown in full-width form through BQchange. check converts the
 * typed text the same way before comparing. A successful response with a non-empty list sets
 * result code 6 and closes the screen.
 */
package com.garteno.wanyuehui.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garteno.wanyuehui.R;
import com.garteno.wanyuehui.net_util.Wanyuehui_netTash_api;
import com.garteno.wanyuehui.utils.Utility;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Map;

public class Wyh_modify_person_info extends _BaseActivity  {


	
	private EditText email_et;
	private EditText zipcode_et;
	private EditText address_et;
	
	private EditText yanzhengma_et;
	private ArrayList<Map<String,Object>> list;
    private TextView yanzhengma_tv;
	public  void yanzhengma_get_btn_onclick(View  v){
		if(!Utility.isFastDoubleClick()){
			// Tapping the captcha button replaces the code with four new characters; the typed
			// captcha text is left as it is.
			String m=getRandomChar()+""+getRandomChar()+""+getRandomChar()+""+getRandomChar();
			yanzhengma_tv.setText(BQchange(m));
		}
   }
	 
		public  void submit_btn_onclick(View v){
			if(!Utility.isFastDoubleClick()){
				if(check()==true){
					MyApplication  myapp =(MyApplication) getApplication();
					if(myapp.getUser_2()==null){
						showToast(getResouceText(R.string.login_first));
					}else{
						//修改
						Wanyuehui_netTash_api.Wanyuehui_userinfo_change(myapp.getUser_2().getCardNo(), myapp.getUser_2().getCardPassword(), myapp.getUser_2().getSessionID(),
								getTrimTextString(email_et), getTrimTextString(zipcode_et),getTrimTextString(address_et), mActivity, mHandler, true);
					}
				}
			}
		   }
	/**
	 * Rules run in order and stop at the first failure, each with its own toast. The email must be
	 * present and pass Utility.isEmail, the zip must be present and pass Utility.isPostcode, and
	 * the captcha must be typed and match. The address is sent without any check.
	 */
	private boolean check(){
		if(getTrimTextString(email_et).length()==0){
		   showToast(getResouceText(R.string.please_put_in_email));
		   return false;
		 }else if(Utility.isEmail(getTrimTextString(email_et))==false){
			 showToast(getResouceText(R.string.please_put_in_email_corrent));
			   return false;
		 }else if(getTrimTextString(zipcode_et).length()==0){
		   showToast(getResouceText(R.string.please_put_in_zipcode));
		   return false;
		 }else if(Utility.isPostcode(getTrimTextString(zipcode_et))==false){
			 showToast(getResouceText(R.string.please_put_in_zipcode_corrent));
			   return false; 
		 }
		 
	   else if(getTrimTextString(yanzhengma_et).length()==0){
		   showToast(getResouceText(R.string.please_put_in_yanzhengma_null));
		   return false;
	   }else if(getTrimTextString(yanzhengma_tv).equalsIgnoreCase(BQchange(getTrimTextString(yanzhengma_et)))==false){
		   showToast(getResouceText(R.string.please_put_in_yanzhengma));
		   return false;
	   }
		return true;
	  }
	
	
	@Override
	protected void initView() {
		getRightBtn().setVisibility(View.GONE);
		set_mid_background_mask();
		getTitleTextView().setText(getResouceText(R.string.modify_person_info_label));
		inflateLaout(R.layout.wyh_modify_person_info);
		list=(ArrayList<Map<String,Object>>)getIntent().getSerializableExtra("list");
		findViews();
		String m=getRandomChar()+""+getRandomChar()+""+getRandomChar()+""+getRandomChar();
		yanzhengma_tv.setText(BQchange(m));
	}

	private void findViews() {
		yanzhengma_tv=(TextView)findViewById(R.id.yanzhengma_tv);
		email_et=(EditText)findViewById(R.id.email_et);
		zipcode_et=(EditText)findViewById(R.id.zipcode_et);
		address_et=(EditText)findViewById(R.id.address_et);
		yanzhengma_et=(EditText)findViewById(R.id.yanzhengma_et);
		if(list!=null&&list.size()>0){
			 Map<String,Object> m=list.get(0);
			 email_et.setText(getMapString(m, "Email"));
			 zipcode_et.setText(getMapString(m, "Zip"));
			 address_et.setText(getMapString(m, "Address"));
			 // Places each cursor after its pre-filled text.
			 email_et.setSelection(email_et.length());
			 zipcode_et.setSelection(zipcode_et.length());
			 address_et.setSelection(address_et.length());
		}
	}
    public  static  String getRandomChar(){  
       String ch="";  
       // k is 0, 1 or 2, but rounding gives 0 only for the lowest quarter of the random range and
       // 2 only for the highest. So a lowercase letter comes out about half the time, and
       // uppercase letters and digits about a quarter each.
       int k= (int) Math.round(Math.random()*2);  
       long f=0; 
             //48～57    
            // ②65～90   
            // ③97～122  
       switch(k){  
          case 0:  
             // Rounding random*25 gives 0 to 25, so every letter from A to Z can occur, with A and
             // Z half as likely as the rest. The same holds for a to z and for the digits 0 to 9
             // below.
             f=Math.round(Math.random()*25+65);//ASCii A~Z  
             ch=String.valueOf((char)f);  
             break;  
          case 1:  
             f=Math.round(Math.random()*25+97);//ASCii a~z  
             ch=String.valueOf((char)f);  
             break;  
          case 2:  
             f=Math.round(Math.random()*9);//0~9  
             // The digit is converted from its numeric value, not cast to char, so it yields "0"
             // to "9".
             ch=String.valueOf(f);  
             break;    
       }
       return ch; 
    }
    /** 
     * 逐字符转换：高字节不为0xFF的字符，低字节减32、高字节置为0xFF（半角转全角）
     */  
   
    public static final String BQchange(String QJstr) {  
           String outStr = "";  
           String Tstr = "";  
           byte[] b = null;  
           for (int i = 0; i < QJstr.length(); i++) {  
                   try {  
                           Tstr = QJstr.substring(i, i + 1);  
                           // With this charset each character yields a two-byte mark followed by
                           // its own two bytes, high byte first: b[2] is the high, b[3] the low byte.
                           b = Tstr.getBytes("unicode");  
                   } catch (UnsupportedEncodingException e) {  
                           e.printStackTrace();  
                   }
                   
                  // Worked example: 'A' is 0x0041, so its high byte 0x00 is not 0xFF. The low byte
                  // becomes 0x41 - 32 = 0x21 and the high byte becomes 0xFF, giving U+FF21,
                  // full-width 'Ａ'. Characters already in the 0xFFxx range are appended unchanged,
                  // so converting twice gives the same text. Any other high byte, not only 0x00,
                  // is also replaced by 0xFF.
                  if (b[2] != -1) {  
                          b[3] = (byte) (b[3] - 32); 
                          b[2] = -1;  
                          try {  
                                  // Decoding the four bytes with the same charset consumes the
                                  // leading mark again, so only the altered character is appended.
                                  outStr = outStr + new String(b, "unicode");  
                          } catch (UnsupportedEncodingException e) {  
                                  e.printStackTrace();  
                          }  
                  } else  
                          outStr = outStr + Tstr;  
          }
           return outStr;  
  }
   @Override
   protected void handlerSwitch(Message msg) {
	   super.handlerSwitch(msg);
		// Success alone does not close the screen. The response list must also be non-empty;
		// otherwise nothing is shown.
		if (msg.arg1 == SUCCESS) {			
			ArrayList<Map<String, Object>> list = (ArrayList<Map<String, Object>>) msg.obj;
			if (list != null && list.size() != 0) {
				showToast(getResouceText(R.string.modify_person_info_success));
				Intent intent = new Intent();
				// Result code 6 tells the starting screen that the details changed; the Intent
				// carries no extras.
				setResult(6, intent);
				back();
			}
		} else if (msg.arg1 == PARAM_ERROR) {
			showToast(getResouceText(R.string.modify_person_info_failure));
		} 
	}
 }
