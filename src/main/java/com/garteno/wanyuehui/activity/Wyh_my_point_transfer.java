/*
 * Lets the logged-in member give points to another card holder in steps of 1000, then hands
 * payment to ExternalPartner. Each onStart requests the transfer rule. Its reply (case 73) stores
 * the rule text and the fee per 1000 points, and shows that fee. Picking an amount in
 * pointnum_click recomputes the fee. buypoint_click only asks the server whether the recipient
 * exists; the reply (case 75) checks agreement, self-transfer and balance before the confirm
 * dialog opens. The click handlers and the reply handler share buypoint, moneys, content and
 * isselectrule.
 */
package com.garteno.wanyuehui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.android.msp.demo.ExternalPartner;
import com.garteno.wanyuehui.R;
import com.garteno.wanyuehui.net_util.Wanyuehui_netTash_api;
import com.garteno.wanyuehui.tools.StringUtils;

import java.util.List;
import java.util.Map;

public class Wyh_my_point_transfer extends _BaseActivity {

	private Context mContext;
	
	/**
	 * Amount chosen for transfer, as a decimal string; the confirm dialog, the payment extras and
	 * the success screen all read it.
	 */
	private String buypoint="1000";		//默认购买1000
	/**
	 * Fee for the current choice: the number of thousands times moneys. The dialog reads the fee
	 * back from tex_transfer_point_money rather than from this field.
	 */
	private int buypoints;				//默认购买所需费用
	/**
	 * Fee string from the rule reply; it stays null until that reply arrives, and a selection made
	 * before then computes a fee of 0.
	 */
	private String moneys;				//每1000积分费用
	
	/**
	 * Toggled by rule_click; the case 75 reply only goes on to the dialog when it is true.
	 */
	private boolean isselectrule = false;
	
	private MyApplication mapp;
	
	/**
	 * 转增用户
	 */
	private EditText ed_point_transfer_user;
	/**
	 * 被转增用户
	 */
	private EditText ed_point_transfer_people_cardnum;
	private Button bt_rule;
	/**
	 * 转增协议
	 */
	private TextView tv_rule;
	/**
	 * 转增积分数
	 */
	private Button bt_transfer_point;
	/**
	 * 所需费用
	 */
	private TextView tex_transfer_point_money;
	
	/**
	 * Labels "1" to "20", each standing for that many thousand points.
	 */
	private CharSequence[] ponitnum;
	
	/**
	 * Rule text from the rule reply, passed to the rule screen; it stays empty if the rule screen
	 * is opened before the reply arrives.
	 */
	private String content="";

	@Override
	protected void initView() {
		inflateLaout(R.layout.wyh_my_points_transfer);
		mContext=this;
		findview();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, so each return to this screen fetches the rule again and resets the
		// shown fee to the 1000-point price.
		initdata();
	}

	private void findview() {
		set_mid_background_mask();
		
		getTitleTextView().setText(getString(R.string.my_wyh_points_transfer));
		ed_point_transfer_user=(EditText)findViewById(R.id.ed_point_transfer_user);
		ed_point_transfer_people_cardnum=(EditText)findViewById(R.id.ed_point_transfer_people_cardnum);
		tv_rule=(TextView)findViewById(R.id.tv_rule);
		bt_transfer_point=(Button)findViewById(R.id.bt_transfer_point);
		bt_rule=(Button)findViewById(R.id.bt_rule);
		tex_transfer_point_money=(TextView)findViewById(R.id.tex_transfer_point_money);
		
		tv_rule.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(Wyh_my_point_transfer.this,Wyh_my_point_rule.class);
				intent.putExtra("mark", "transfer");
				intent.putExtra("content", content);
				startActivity(intent);
			}
		});
	}
	
	private void initdata(){
		mapp=(MyApplication)getApplication();
		
		ponitnum=new CharSequence[20];
		for(int i=1;i<=20;i++){
			ponitnum[i-1]=i+"";
		}
		//查看转积分规则
		Wanyuehui_netTash_api.Wanyuehui_pointsTransfer_rule("1", MyApplication.LANGUAGE, this, mHandler, true);
		// Filled from the cached user's card number; the self-transfer check in case 75 compares
		// against this field's text.
		ed_point_transfer_user.setText(mapp.getUser_2().getCardNo());
	}
	
	public void pointnum_click(View v){
		AlertDialog.Builder builder=new AlertDialog.Builder(mActivity);
		builder.setItems(ponitnum, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Example: picking the third entry gives point 3 and buyPointInt 3000; with moneys
				// "50" the fee is 3 × 50 = 150.
				int point=Integer.valueOf(ponitnum[which]+"");
				int buyPointInt = point*1000;		//购买积分
				if(!checkUserPoints(buyPointInt)){	//如果可用积分足够，则更新显示的积分
					// Reached only when the balance covers the amount. Otherwise checkUserPoints
					// has already shown a toast, and the previous choice and fee stay on screen.
					buypoint=String.valueOf(buyPointInt);
					int price=0;
					if(moneys!=null && !"".equals(moneys)){
						price=Integer.valueOf(moneys);
					}
					buypoints=point*price;				//设置该次的消费
					bt_transfer_point.setText(ponitnum[which]+"");
					tex_transfer_point_money.setText(buypoints+"");			
				}
			}
		});
		builder.show();
	}
	
	/**
	 * Returns true after a toast when the cached balance is below the amount, and false otherwise;
	 * an equal amount passes, e.g. 3000 of 3000.
	 */
	private boolean checkUserPoints(int buyPointInt){
		String pointsStr = mapp.getUser_2().getPoints();
		int mPoints = Integer.valueOf(pointsStr);
		if(mPoints<buyPointInt){		//如果可用积分小于购买积分：返回true,提示积分不足
			showToast(getText(R.string.create_order_points_not_enough).toString());
			return true;
		}
		return false;
	}
	
	public void buypoint_click(View v){

		//先判断卡号是否为空，再查询该用户是否存在
		String people_cardnum=getTrimTextString(ed_point_transfer_people_cardnum);
		
		if(StringUtils.isEmpty(people_cardnum)){
			showToast(getText(R.string.point_transfer_query_erreo1)+"");
		}else {
			// Only starts the lookup; the remaining checks run when the case 75 reply reaches
			// handlerSwitch.
			Wanyuehui_netTash_api.Wanyuehui_haveUser(people_cardnum, mContext, mHandler, true);
		}
	}
	
	public void rule_click(View v){
		if(isselectrule){
			bt_rule.setBackgroundResource(R.drawable.radio_img);
			isselectrule=false;
		}else {
			isselectrule=true;
			bt_rule.setBackgroundResource(R.drawable.radio_img_checked);
		}
	}
	
	/**
	 * Builds the confirmation from the recipient field, buypoint and the fee text. For a language
	 * other than zh or e the message stays empty.
	 */
	protected void dialog() {
		String diStr = "";
		String language = MyApplication.LANGUAGE;
		if("zh".equals(language)){
			diStr =getText(R.string.point_transfer_query1)+getTrimTextString(ed_point_transfer_people_cardnum)+getText(R.string.point_transfer_success2)+buypoint+getText(R.string.point_transfer_query2)+tex_transfer_point_money.getText().toString()+getString(R.string.wyh_user_money_type);		
		}else if("e".equals(language)){
			diStr ="You Get "+buypoint+" points to "+getTrimTextString(ed_point_transfer_people_cardnum)+", the fee is "+tex_transfer_point_money.getText().toString()+getString(R.string.wyh_user_money_type);
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
		builder.setMessage(diStr);
		builder.setTitle(getText(R.string.notice));
		builder.setPositiveButton(getText(R.string.confirm2), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				//确定则跳转
				String people_cardnum=getTrimTextString(ed_point_transfer_people_cardnum);
				//跳转到支付
				Intent i = new Intent(mActivity,ExternalPartner.class);
				// The payment screen gets the fee text, the type "transfer", the point count and
				// the recipient card. It is reached only after every case 75 check has passed.
				i.putExtra("money", tex_transfer_point_money.getText().toString());
				i.putExtra("type", "transfer");
				i.putExtra("point", buypoint+"");
				i.putExtra("transfer_people_cardnum", people_cardnum);
				startActivity(i);	
				dialog.dismiss();
			}
		});
		builder.setNegativeButton(getText(R.string.cancel), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	@Override
	protected void handlerSwitch(Message msg) {
		super.handlerSwitch(msg);
		int key=msg.what;
		switch (key) {
			case 75://转积分验证用户是否存在
				if(msg.arg1==SUCCESS){
					@SuppressWarnings("unchecked")
					List<Map<String, Object>> list=(List<Map<String, Object>>)msg.obj;
					if(null != list && list.size() != 0){
						// The flag is compared as text, so both a Boolean true and the string
						// "true" match.
						String haveUser=list.get(0).get("haveUser")+"";
						if("true".equals(haveUser)){
							//先判断用户是否存在，不成功：提示cardnum不正确不存在该用户
							//成功则先是否同意协议，不成功：请查看转增规则同意协议
							//同意协议
							if(isselectrule){
								//被转增的卡号，不是自己的卡号
								String user=getTrimTextString(ed_point_transfer_user);
								String cardnum=getTrimTextString(ed_point_transfer_people_cardnum);
								// The sender field holds the member's own card number, so equal
								// text means a transfer to oneself, and the flow stops here.
								if(user.equals(cardnum)){
									showToast(getText(R.string.point_transfer_query_erreo2)+"");
									return;
								}
								//最后检查积分够不够
								if(!checkUserPoints(Integer.valueOf(buypoint))){	
									dialog();
								}
							}else{
								showToast(getString(R.string.wyh_rule_hint));
							}
								
						}else{
							showToast(getString(R.string.wyh_num_error_hint));
						}
						
					}
				}					
				break;
			case 73://查看转积分规则
				if(msg.arg1==SUCCESS){
					@SuppressWarnings("unchecked")
					List<Map<String, Object>> list=(List<Map<String, Object>>)msg.obj;
					if(null != list && list.size() != 0){
						content=list.get(0).get("content").toString();
						moneys=(String)list.get(0).get("transfer_price");
						// The fee shown here is the price of the default 1000 points, matching
						// buypoint until the member picks another amount.
						tex_transfer_point_money.setText(moneys);
					}
				}
				break;
			case 72://积分转增
				if(msg.arg1==SUCCESS){
					@SuppressWarnings("unchecked")
					List<Map<String, Object>> list=(List<Map<String, Object>>)msg.obj;
					if(null != list && list.size() != 0){
						// Opens the success screen with the recipient card and the point count,
						// both as strings.
						Intent intent=new Intent(mContext,Wyh_my_point_transfer_success.class);
						intent.putExtra("cardnum", getTrimTextString(ed_point_transfer_people_cardnum));
						intent.putExtra("buypoints", buypoint);
						startActivity(intent);
					}
				}					
				break;
		default:
			break;
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Clears the form so a later return starts at 1000 points with an empty recipient; the fee
		// text is restored by the rule reply that onStart requests.
		ed_point_transfer_people_cardnum.setText("");	//转赠人卡号
		bt_transfer_point.setText("1");		//转赠的积分数量
		buypoint="1000";		//默认购买1000
	}
}
