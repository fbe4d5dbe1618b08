/*
 * Runs one numbered server request off the main thread through static methods of
 * Wanyuehui_php_net_handler and reports the outcome to a caller-supplied Handler. The caller
 * builds the task with a type code and then calls execute with one ArrayList of strings whose
 * positions are fixed per type. onPreExecute may raise a waiting dialog. doInBackground picks the
 * branch for the type, reads the strings by index, and stores the returned list (or, for types 11
 * and 34, a RoomListData) together with the error code in fields. onPostExecute closes the dialog
 * and posts a Message built from those fields, so each instance carries the result of exactly one
 * request.
 */
package com.garteno.wanyuehui.net_util;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.garteno.wanyuehui.dialog.Wanyuehui_common_dialog;
import com.garteno.wanyuehui.entity.RoomListData;
import com.garteno.wanyuehui.model.Pointbuy;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/*以下是默认标识符
登陆-----------------0
注册-----------------1
获取用户信息-----------------2
变更个人资料-----------------3
变更密码-----------------4
查询积点-----------------5
城市列表-----------------6
系列集团列表-----------------7
酒店下拉列表-----------------8
酒店介绍-----------------9
检查用户名是否存在-----------------10
获取酒店可订购房型-----------------11
房型优惠订单查询-----------------12
房型优惠订单查询，根据ID-----------------13
取消未处理订单-----------------14
创建订单-----------------15
ffp会员卡号一览-----------------16
新增ffp卡号-----------------17
变更ffp卡号-----------------18
城市列表-----------------19
影院列表-----------------20
获取酒店可订购房型(KTV)-----------------21
获取未落实认证券List-----------------22
获取影院可用日期-----------------23
获取影院院线信息List-----------------24
获取影院影片排期信息--------------25
影片特殊座位信息-----------------26
取得可用地址列表-----------------27
从地址列表选择地址项目-----------------28
变更地址列表-----------------29
移除地址-----------------30
将地址列表检索地址项目-----------------31
取得礼品可兑换积点范围列表-----------------32
礼品列表-----------------33
获取可订购礼品房型-----------------34
取得可订购礼品房型-----------------35
礼赠卡密码送信 -----------------36
积点换券取得-----------------37
礼品兑换-----------------38
礼品兑换券寄送状态查询-----------------39
取得簇列表-----------------40
区域列表-----------------41
特选集团-----------------42
取得簇所属酒店列表-----------------43
取得区域所属酒店列表-----------------44
取得最近酒店列表-----------------45
取得"可利用设施信息"-----------------46
首页用券列表-----------------47
集团用券列表-----------------48
首页图-----------------49
关于系统-----------------50
版本信息-----------------51
意见反馈-----------------52
取得认证券信息-----------------55
认证券兑换-----------------56
礼品信息-----------------57
设备扫描结果-----------------58
扫描礼品兑换-----------------59
取得"使用优惠code，KTV卡面额"  -----------------60
KTV换券-----------------61
编号获取订单信息-----------------62
获取酒店列表-----------------64
取得"可利用设施信息 "-----------------65
设备扫描结果-----------------66
参加优惠卷-----------------67
是否已参加优惠卷-----------------68
检查会员积点购买资格-----------------69
购买会员点记录-----------------70
会员点配送状态更新-----------------71
积点点数转让-----------------72
开启积点转让服务条款明细取得-----------------73
积点转让服务条款明细取得-----------------74
指定会员号存在看否-----------------75
取得"里程兑换pp"-----------------76
取得"投诉信息"-----------------77

*/

public class Wanyuehui_netTask_AsyncTask extends
		AsyncTask<ArrayList<String>, Void, Integer> {
	/**
	 * Used only to open the waiting dialog; the network calls never receive it.
	 */
	private Context mContext;
	/**
	 * Checked only in onPreExecute, so no dialog is raised for a screen that is already finishing.
	 */
	private Activity nActivity;
	/**
	 * Receives the single result Message; because the message is obtained from this handler,
	 * handleMessage runs on the handler's own thread rather than on the worker.
	 */
	private Handler mhandler;
	/**
	 * Selects the branch in doInBackground; values follow the table above, and a value with no
	 * branch makes doInBackground return 255.
	 */
	private int ntask_type;
	/**
	 * Holds the result of every list-returning request; it is written on the worker thread and
	 * read in onPostExecute. It stays null for types 11 and 34 and for unmatched types.
	 */
	private List<Map<String, Object>> list = null;
	/**
	 * Copy of slot 0 of the out array filled by the net handler, forwarded as arg1; its meaning is
	 * defined by that handler.
	 */
	private int return_code;
	/**
	 * Set only by types 11 and 34, whose room data comes back as a RoomListData instead of a list.
	 */
	private RoomListData nRoomListData = null;
	/**
	 * When false, neither onPreExecute nor onPostExecute touches the waiting dialog, so the
	 * request runs without visible progress.
	 */
	private boolean show_dialog = true;

	/**
	 * Only stores its arguments; nothing runs until execute is called. task_type must match the
	 * layout of the ArrayList later passed to execute, or the index reads below fail.
	 */
	public Wanyuehui_netTask_AsyncTask(int task_type, Context mContext,
			Activity _nActivity, Handler handler, boolean _show_dialog) {
		this.mContext = mContext;
		nActivity = _nActivity;
		mhandler = handler;
		this.ntask_type = task_type;
		show_dialog = _show_dialog;

	}

	/**
	 * Runs on the main thread before doInBackground, and a dialog appears only when the activity
	 * is not finishing and show_dialog is true. The task itself is handed to StartWaitingDialog
	 * with an empty string. onPostExecute does not repeat the isFinishing check and calls
	 * stop_WaitingDialog whenever show_dialog is true.
	 */
	@Override
	protected void onPreExecute() {
		if (!nActivity.isFinishing()) {
			if(show_dialog){
			Wanyuehui_common_dialog.StartWaitingDialog(mContext, "", this);}
		}
	}

	/**
	 * Runs on a worker thread and reads only params[0], so execute must receive at least one list
	 * even for types 19, 32, 49, 55 and 60, which read nothing from it. Every branch copies the
	 * error code into return_code and returns a code that onPostExecute uses as msg.what. That
	 * code equals ntask_type in every branch except 62, and 255 marks an unmatched type.
	 */
	@Override
	protected Integer doInBackground(ArrayList<String>... params) {
		ArrayList<String> data = params[0];

		if (ntask_type == 0) {
			// The net handler returns the list itself, so a fresh one-slot array serves as an out
			// parameter for the error code; each branch below repeats this pattern.
			int[] error_code = new int[1];
			// Login layout: card number at 0, password at 1.
			String cardNo = data.get(0).toString();
			String password = data.get(1).toString();
			list = Wanyuehui_php_net_handler.Wanyuehui_login(cardNo, password,
					error_code);
			return_code = error_code[0];
			return 0;
		} else if (ntask_type == 1) {

			int[] error_code = new int[1];

			// Registration expects ten strings in order: first name, last name, title code,
			// birthday, mobile, ID code, ID number, email, zip and address. A shorter list throws
			// IndexOutOfBoundsException before any request is made.
			String firstName = data.get(0).toString();

			String lastName = data.get(1).toString();

			String titleCode = data.get(2).toString();

			String birthday = data.get(3).toString();

			String mobile = data.get(4).toString();

			String idCode = data.get(5).toString();

			String idNo = data.get(6).toString();

			String email = data.get(7).toString();

			String zip = data.get(8).toString();

			String address = data.get(9).toString();

			list = Wanyuehui_php_net_handler.Wanyuehui_register(firstName,
					lastName, titleCode, birthday, mobile, idCode, idNo, email,
					zip, address, error_code);

			return_code = error_code[0];

			return 1;

		} else if (ntask_type == 2) {

			int[] error_code = new int[1];

			// Types 2 to 5 and most member-only requests open with the same triple: card number at
			// 0, password at 1 and session ID at 2, with request-specific values from index 3.
			String cardNo = data.get(0).toString();

			String cardPassword = data.get(1).toString();

			String sessionID = data.get(2).toString();

			list = Wanyuehui_php_net_handler.Wanyuehui_userinfo(cardNo,
					cardPassword, sessionID, error_code);

			return_code = error_code[0];

			return 2;

		} else if (ntask_type == 3) {

			int[] error_code = new int[1];

			String cardNo = data.get(0).toString();

			String cardPassword = data.get(1).toString();

			String sessionID = data.get(2).toString();

			// Profile change sends only email, zip and address after the triple; name and other
			// fields cannot be changed through this request.
			String email = data.get(3).toString();

			String zip = data.get(4).toString();

			String address = data.get(5).toString();

			list = Wanyuehui_php_net_handler.Wanyuehui_userinfo_change(cardNo,
					cardPassword, sessionID, email, zip, address, error_code);

			return_code = error_code[0];

			return 3;

		} else if (ntask_type == 4) {

			int[] error_code = new int[1];

			String cardNo = data.get(0).toString();

			String cardPassword = data.get(1).toString();

			String sessionID = data.get(2).toString();

			// Both the stored password at 1 and the old password at 3 are sent, so a caller fills
			// both positions.
			String oldPassword = data.get(3).toString();

			String newPassword = data.get(4).toString();

			list = Wanyuehui_php_net_handler.Wanyuehui_modifypassword(cardNo,
					cardPassword, sessionID, oldPassword, newPassword, error_code);

			return_code = error_code[0];

			return 4;

		} else if (ntask_type == 5) {

			int[] error_code = new int[1];

			String cardNo = data.get(0).toString();

			String cardPassword = data.get(1).toString();

			String sessionID = data.get(2).toString();

			list = Wanyuehui_php_net_handler.Wanyuehui_pointaccrue(cardNo,
					cardPassword, sessionID, error_code);

			return_code = error_code[0];

			return 5;

		} else if (ntask_type == 6) {

			int[] error_code = new int[1];

			// City and group lists take only a language string at index 0.
			String language = data.get(0).toString();

			list = Wanyuehui_php_net_handler.Wanyuehui_cityList(language, error_code);

			return_code = error_code[0];

			return 6;

		} else if (ntask_type == 7) {

			int[] error_code = new int[1];

			String language = data.get(0).toString();

			list = Wanyuehui_php_net_handler.Wanyuehui_groupList(language, error_code);

			return_code = error_code[0];

			return 7;

		} else if (ntask_type == 8) {

			int[] error_code = new int[1];

			// Hotel dropdown filters by city code at 1 and group code at 2 after the language.
			String language = data.get(0).toString();

			String cityCode = data.get(1).toString();

			String groupCode = data.get(2).toString();

			list = Wanyuehui_php_net_handler.Wanyuehui_hotelList(language,
					cityCode, groupCode, error_code);

			return_code = error_code[0];

			return 8;

		} else if (ntask_type == 9) {

			int[] error_code = new int[1];

			String language = data.get(0).toString();

			String hotelCode = data.get(1).toString();

			list = Wanyuehui_php_net_handler.Wanyuehui_hotelInfo(language,
					hotelCode, error_code);

			return_code = error_code[0];

			return 9;

		} else if (ntask_type == 10) {

			int[] error_code = new int[1];

			// Account check sends just the account at 0, without card credentials, so it can run
			// before login.
			String account = data.get(0).toString();

			list = Wanyuehui_php_net_handler.Wanyuehui_checkAccount(account, error_code);

			return_code = error_code[0];

			return 10;

		} else if (ntask_type == 11) {

			int[] error_code = new int[1];

			// Room availability reads eleven strings: the triple, then language, hotel, arrival,
			// departure, adults, children, room count and account. Its result goes to
			// nRoomListData rather than list, and onPostExecute case 11 forwards it as msg.obj.
			String cardNo = data.get(0).toString();

			String cardPassword = data.get(1).toString();

			String sessionID = data.get(2).toString();

			String language = data.get(3).toString();

			String hotelCode = data.get(4).toString();

			String arrival = data.get(5).toString();

			String departure = data.get(6).toString();

			String adults = data.get(7).toString();

			String children = data.get(8).toString();

			String roomNum = data.get(9).toString();

			String account = data.get(10).toString();

			nRoomListData = Wanyuehui_php_net_handler.Wanyuehui_roomList(cardNo,
					cardPassword, sessionID, language, hotelCode, arrival,
					departure, adults, children, roomNum, account, error_code);

			return_code = error_code[0];

			return 11;

		} else if (ntask_type == 12) {

			int[] error_code = new int[1];

			String cardNo = data.get(0).toString();

			String cardPassword = data.get(1).toString();

			String sessionID = data.get(2).toString();

			// Arrival and departure are passed on as the raw strings the caller supplied; no date
			// parsing happens here.
			String arrival = data.get(3).toString();
			String departure = data.get(4).toString();

			list = Wanyuehui_php_net_handler.Wanyuehui_orderList(cardNo,
					cardPassword, sessionID, arrival, departure, error_code);

			return_code = error_code[0];

			return 12;

		} else if (ntask_type == 13) {

			int[] error_code = new int[1];
			String cardNo = data.get(0).toString();
			String cardPassword = data.get(1).toString();
			String sessionID = data.get(2).toString();

			// The order ID at index 3 follows the triple; types 14 and 62 also carry an order ID,
			// at 3 and 1 respectively.
			String orderId = data.get(3).toString();

			list = Wanyuehui_php_net_handler.Wanyuehui_orderInfo(cardNo,
					cardPassword, sessionID, orderId, error_code);

			return_code = error_code[0];

			return 13;

		}
		// Wanyuehui_findOrder
		else if (ntask_type == 62) {
			// Order lookup by number needs no session: language at 0, order ID at 1, email at 2
			// and card number at 3.
			int[] error_code = new int[1];
			String language = data.get(0).toString();
			String orderId = data.get(1).toString();
			String email = data.get(2).toString();
			String cardNo = data.get(3).toString();
			list = Wanyuehui_php_net_handler.Wanyuehui_findOrder(language,
					orderId, email, cardNo, error_code);

			return_code = error_code[0];

			// Returns 13, not 62, so the Handler receives what 13 for this lookup exactly as for
			// the ID lookup above, and both reach it through the default case of onPostExecute.
			return 13;
		} else if (ntask_type == 14) {

			int[] error_code = new int[1];

			String cardNo = data.get(0).toString();

			String cardPassword = data.get(1).toString();

			String sessionID = data.get(2).toString();

			String orderId = data.get(3).toString();

			// The cancellation reason at 4 travels with the order ID at 3.
			String reason = data.get(4).toString();

			list = Wanyuehui_php_net_handler.Wanyuehui_cancelOrder(cardNo,
					cardPassword, sessionID, orderId, reason, error_code);

			return_code = error_code[0];

			return 14;

		} else if (ntask_type == 15) {

			// Order creation reads 24 positions, 0 to 23: the triple, old order ID, account,
			// hotel, rate code, room type, arrival, departure, adults, children, room count, first
			// and last name, email, comments, title code, sex, arrival time, mobile, extra bed,
			// member ID, and language last.
			int[] error_code = new int[1];

			String cardNo = data.get(0).toString();

			String cardPassword = data.get(1).toString();

			String sessionID = data.get(2).toString();

			String oldOrderId = data.get(3).toString();

			String account = data.get(4).toString();

			String hotelCode = data.get(5).toString();

			String rateCode = data.get(6).toString();

			String roomType = data.get(7).toString();

			String arrival = data.get(8).toString();

			String departure = data.get(9).toString();

			String adults = data.get(10).toString();

			String children = data.get(11).toString();

			String roomNum = data.get(12).toString();

			String firstName = data.get(13).toString();

			String lastName = data.get(14).toString();

			String email = data.get(15).toString();

			String comments = data.get(16).toString();

			String titleCode = data.get(17).toString();

			String sex = data.get(18).toString();

			String arrivalTime = data.get(19).toString();

			String mobile = data.get(20).toString();

			String extraBed = data.get(21).toString();

			String memberId = data.get(22).toString();

			String language = data.get(23).toString();

			list = Wanyuehui_php_net_handler.Wanyuehui_createOrder(cardNo,
					cardPassword, sessionID, oldOrderId, account, hotelCode,
					rateCode, roomType, arrival, departure, adults, children,
					roomNum, firstName, lastName, email, comments, titleCode,
					sex, arrivalTime, mobile, extraBed, memberId, language, error_code);

			return_code = error_code[0];

			return 15;

		} else if (ntask_type == 16) {

			int[] error_code = new int[1];

			String cardNo = data.get(0).toString();

			String cardPassword = data.get(1).toString();

			String sessionID = data.get(2).toString();

			// The FFP card list adds the language at 3 after the triple.
			String language = data.get(3).toString();

			list = Wanyuehui_php_net_handler.Wanyuehui_ffpCardList(cardNo,
					cardPassword, sessionID, language, error_code);

			return_code = error_code[0];

			return 16;

		} else if (ntask_type == 17) {

			int[] error_code = new int[1];

			String cardNo = data.get(0).toString();

			String cardPassword = data.get(1).toString();

			String sessionID = data.get(2).toString();

			// Adding a card needs only the new FFP number at 3; changing one (type 18) puts the
			// card's ID at 3 and the new number at 4.
			String ffpCardNo = data.get(3).toString();

			list = Wanyuehui_php_net_handler.Wanyuehui_addffp(cardNo,
					cardPassword, sessionID, ffpCardNo, error_code);

			return_code = error_code[0];

			return 17;

		} else if (ntask_type == 18) {
			int[] error_code = new int[1];
			String cardNo = data.get(0).toString();
			String cardPassword = data.get(1).toString();
			String sessionID = data.get(2).toString();
			String ffpCardId = data.get(3).toString();
			String ffpCardNo = data.get(4).toString();
			list = Wanyuehui_php_net_handler.Wanyuehui_modifyffp(cardNo,
					cardPassword, sessionID, ffpCardId, ffpCardNo, error_code);

			return_code = error_code[0];
			return 18;
		}
		// Wanyuehui_cinema_cityList
		else if (ntask_type == 19) {
			int[] error_code = new int[1];
			// The cinema city list reads nothing from data; params[0] still has to exist because
			// of the read at the top of the method.
			list = Wanyuehui_php_net_handler.Wanyuehui_cinema_cityList(error_code);

			return_code = error_code[0];
			return 19;
		}
		// Wanyuehui_cinemaList
		else if (ntask_type == 20) {
			int[] error_code = new int[1];
			// The cinema list is filtered only by the city code at 0.
			String cityCode = data.get(0).toString();
			list = Wanyuehui_php_net_handler.Wanyuehui_cinemaList(cityCode, error_code);

			return_code = error_code[0];
			return 20;
		} else if (ntask_type == 21) {

			// The adults, room count and children positions here are 6, 7 and 8, with room count
			// before children. Types 11 and 34 put children before room count, so reusing their
			// lists for this type swaps those values.
			int[] error_code = new int[1];
			String language = data.get(0).toString();
			String hotelCode = data.get(1).toString();
			String roomType = data.get(2).toString();
			String rateCode = data.get(3).toString();
			String arrival = data.get(4).toString();
			String departure = data.get(5).toString();
			String adults = data.get(6).toString();
			String roomNum = data.get(7).toString();
			String children = data.get(8).toString();

			list = Wanyuehui_php_net_handler.Wanyuehui_reserveInfo(language,
					hotelCode, roomType, rateCode, arrival, departure, adults,
					roomNum, children, error_code);

			return_code = error_code[0];

			return 21;
		} else if (ntask_type == 22) {

			int[] error_code = new int[1];
			// Coupon lookup sends only the triple.
			String cardNo = data.get(0).toString();

			String cardPassword = data.get(1).toString();

			String sessionID = data.get(2).toString();

			list = Wanyuehui_php_net_handler.Wanyuehui_milagecoupon(cardNo,
					cardPassword, sessionID, error_code);

			return_code = error_code[0];

			return 22;

		} else if (ntask_type == 23) {
			int[] error_code = new int[1];

			// Cinema requests 23 to 25 start with the cinema code at 0; 24 adds show date and city
			// code, and 25 adds show date and film key.
			String cinemaCode = data.get(0).toString();

			list = Wanyuehui_php_net_handler.Wanyuehui_dayList(cinemaCode, error_code);

			return_code = error_code[0];

			return 23;
		} else if (ntask_type == 24) {
			int[] error_code = new int[1];

			String cinemaCode = data.get(0).toString();

			String showDate = data.get(1).toString();

			String cityCode = data.get(2).toString();

			list = Wanyuehui_php_net_handler.Wanyuehui_filmList(cinemaCode,
					showDate, cityCode, error_code);

			return_code = error_code[0];

			return 24;
		} else if (ntask_type == 25) {
			int[] error_code = new int[1];
			String cinemaCode = data.get(0).toString();

			String showDate = data.get(1).toString();

			String filmFk = data.get(2).toString();

			list = Wanyuehui_php_net_handler.Wanyuehui_showList(cinemaCode,
					showDate, filmFk, error_code);

			return_code = error_code[0];

			return 25;
		} else if (ntask_type == 26) {
			int[] error_code = new int[1];
			String cardNo = data.get(0).toString();

			String cardPassword = data.get(1).toString();

			String sessionID = data.get(2).toString();
			// Seat info combines the triple with cinema code, show date, film key and show ID,
			// seven positions in all.
			String cinemaCode = data.get(3).toString();

			String showDate = data.get(4).toString();

			String filmFk = data.get(5).toString();

			String showId = data.get(6).toString();

			list = Wanyuehui_php_net_handler.Wanyuehui_hallshow(cardNo,
					cardPassword, sessionID, cinemaCode, showDate, filmFk,
					showId, error_code);

			return_code = error_code[0];

			return 26;
		}
		// Wanyuehui_searchAddressList
		else if (ntask_type == 27) {
			int[] error_code = new int[1];

			// The address requests 27 to 31 all start with the triple; saving (28) adds address,
			// name, postal code and phone at 3 to 6.
			String cardNo = data.get(0).toString();

			String cardPassword = data.get(1).toString();

			String sessionID = data.get(2).toString();

			list = Wanyuehui_php_net_handler.Wanyuehui_searchAddressList(cardNo,
					cardPassword, sessionID, error_code);

			return_code = error_code[0];

			return 27;
		}
		// Wanyuehui_saveAddress
		else if (ntask_type == 28) {
			int[] error_code = new int[1];

			String cardNo = data.get(0).toString();

			String cardPassword = data.get(1).toString();

			String sessionID = data.get(2).toString();

			String address = data.get(3).toString();

			String name = data.get(4).toString();

			String postalCode = data.get(5).toString();

			String phone = data.get(6).toString();

			list = Wanyuehui_php_net_handler.Wanyuehui_saveAddress(cardNo,
					cardPassword, sessionID, address, name, postalCode, phone,
					error_code);

			return_code = error_code[0];

			return 28;
		}
		// Wanyuehui_updateAddress
		else if (ntask_type == 29) {
			int[] error_code = new int[1];

			String cardNo = data.get(0).toString();

			String cardPassword = data.get(1).toString();

			String sessionID = data.get(2).toString();

			String address = data.get(3).toString();

			String name = data.get(4).toString();

			String postalCode = data.get(5).toString();

			String phone = data.get(6).toString();

			// An update reads the same layout as a save plus the address ID at 7, which selects
			// the entry to change.
			String addressid = data.get(7).toString();

			list = Wanyuehui_php_net_handler.Wanyuehui_updateAddress(cardNo,
					cardPassword, sessionID, address, name, postalCode, phone,
					addressid, error_code);

			return_code = error_code[0];

			return 29;
		}
		// Wanyuehui_delAddress
		else if (ntask_type == 30) {
			int[] error_code = new int[1];

			String cardNo = data.get(0).toString();

			String cardPassword = data.get(1).toString();

			String sessionID = data.get(2).toString();

			// Delete and single-address lookup each take only the address ID at 3 after the
			// triple.
			String addressid = data.get(3).toString();

			list = Wanyuehui_php_net_handler.Wanyuehui_delAddress(cardNo,
					cardPassword, sessionID, addressid, error_code);

			return_code = error_code[0];

			return 30;
		}
		// Wanyuehui_searchAddress
		else if (ntask_type == 31) {
			int[] error_code = new int[1];

			String cardNo = data.get(0).toString();

			String cardPassword = data.get(1).toString();

			String sessionID = data.get(2).toString();

			String addressid = data.get(3).toString();

			list = Wanyuehui_php_net_handler.Wanyuehui_searchAddress(cardNo,
					cardPassword, sessionID, addressid, error_code);

			return_code = error_code[0];

			return 31;
		}
		// Wanyuehui_gifsTypeList
		else if (ntask_type == 32) {
			int[] error_code = new int[1];

			// The gift point-range list takes no input from data.
			list = Wanyuehui_php_net_handler.Wanyuehui_gifsTypeList(error_code);

			return_code = error_code[0];

			return 32;
		}
		// Wanyuehui_gifList
		else if (ntask_type == 33) {
			int[] error_code = new int[1];

			String typeCode = data.get(0).toString();

			// Type code and the point range bounds are forwarded as strings; nothing here checks
			// that start does not exceed end.
			String pointsStart = data.get(1).toString();

			String pointsEnd = data.get(2).toString();

			list = Wanyuehui_php_net_handler.Wanyuehui_gifList(typeCode,
					pointsStart, pointsEnd, error_code);

			return_code = error_code[0];

			return 33;
		}
		// 获取酒店可订购礼品房型
		else if (ntask_type == 34) {
			int[] error_code = new int[1];

			String cardNo = data.get(0).toString();

			String cardPassword = data.get(1).toString();

			String sessionID = data.get(2).toString();

			String language = data.get(3).toString();

			String hotelCode = data.get(4).toString();

			String arrival = data.get(5).toString();

			String departure = data.get(6).toString();

			String adults = data.get(7).toString();

			String children = data.get(8).toString();

			String roomNum = data.get(9).toString();

			String account = data.get(10).toString();

			// Uses the same eleven-position layout as type 11 but calls the gift variant; its
			// RoomListData also goes to nRoomListData and is forwarded by case 34.
			nRoomListData = Wanyuehui_php_net_handler
					.Wanyuehui_gifsroomList(cardNo, cardPassword, sessionID,
							language, hotelCode, arrival, departure, adults,
							children, roomNum, account, error_code);

			return_code = error_code[0];

			return 34;
		}
		// 取得可订购礼品房型
		else if (ntask_type == 35) {
			int[] error_code = new int[1];

			String language = data.get(0).toString();

			String hotelCode = data.get(1).toString();

			String roomType = data.get(2).toString();

			String rateCode = data.get(3).toString();

			String arrival = data.get(4).toString();

			String departure = data.get(5).toString();

			String roomNum = data.get(6).toString();

			// Card number sits at index 7 here, after the booking fields, instead of at 0, and no
			// password or session ID is sent.
			String cardNo = data.get(7).toString();

			list = Wanyuehui_php_net_handler.Wanyuehui_gifsReserveInfo(
					language, hotelCode, roomType, rateCode, arrival,
					departure, roomNum, cardNo, error_code);

			return_code = error_code[0];

			return 35;
		}
		// Wanyuehui_forgotPassword
		else if (ntask_type == 36) {
			int[] error_code = new int[1];
			// Password recovery sends card number and email, without a session.
			String cardNo = data.get(0).toString();
			String email = data.get(1).toString();
			list = Wanyuehui_php_net_handler.Wanyuehui_forgotPassword(cardNo,
					email, error_code);

			return_code = error_code[0];
			return 36;
		}
		// Wanyuehui_mileagecouponexchange
		else if (ntask_type == 37) {
			int[] error_code = new int[1];
			String cardNo = data.get(0).toString();

			String cardPassword = data.get(1).toString();

			String sessionID = data.get(2).toString();

			// Coupon exchange adds FFP card number, coupon code and count at 3, 4 and 5.
			String ffpCardNo = data.get(3).toString();

			String couponCode = data.get(4).toString();

			String number = data.get(5).toString();

			list = Wanyuehui_php_net_handler.Wanyuehui_mileagecouponexchange(
					cardNo, cardPassword, sessionID, ffpCardNo, couponCode,
					number, error_code);

			return_code = error_code[0];

			return 37;
		}
		// Wanyuehui_gifsexchangeGif
		else if (ntask_type == 38) {
			int[] error_code = new int[1];
			String cardNo = data.get(0).toString();

			String cardPassword = data.get(1).toString();

			String sessionID = data.get(2).toString();

			// Gift exchange uses nine positions: the triple, gift code, quantity, name, address,
			// phone and post. Types 56 and 61 read the identical layout.
			String gifCode = data.get(3).toString();

			String quantity = data.get(4).toString();

			String name = data.get(5).toString();

			String address = data.get(6).toString();

			String phone = data.get(7).toString();

			String post = data.get(8).toString();

			list = Wanyuehui_php_net_handler.Wanyuehui_gifsexchangeGif(cardNo,
					cardPassword, sessionID, gifCode, quantity, name, address,
					phone, post, error_code);

			return_code = error_code[0];

			return 38;
		}
		// Wanyuehui_gifsexchangeHis
		else if (ntask_type == 39) {
			int[] error_code = new int[1];
			String cardNo = data.get(0).toString();

			String cardPassword = data.get(1).toString();

			String sessionID = data.get(2).toString();

			// History filters follow the triple: type at 3, status at 4, begin and end dates at 5
			// and 6.
			String type = data.get(3).toString();
			String stauts = data.get(4).toString();
			String beginDate = data.get(5).toString();
			String endDate = data.get(6).toString();
			list = Wanyuehui_php_net_handler.Wanyuehui_gifsexchangeHis(cardNo,
					cardPassword, sessionID, type, stauts, beginDate, endDate,
					error_code);

			return_code = error_code[0];

			return 39;
		}
		// Wanyuehui_foundgroupStory
		else if (ntask_type == 40) {
			int[] error_code = new int[1];
			// Types 40 to 44 each read language at 0 and group code at 1 and differ only in the
			// net handler method they call.
			String language = data.get(0).toString();

			String groupCode = data.get(1).toString();

			list = Wanyuehui_php_net_handler.Wanyuehui_foundgroupStory(language,
					groupCode, error_code);

			return_code = error_code[0];

			return 40;
		}
		// Wanyuehui_groupLocate
		else if (ntask_type == 41) {
			int[] error_code = new int[1];
			String language = data.get(0).toString();

			String groupCode = data.get(1).toString();

			list = Wanyuehui_php_net_handler.Wanyuehui_groupLocate(language,
					groupCode, error_code);

			return_code = error_code[0];

			return 41;
		}
		// Wanyuehui_groupHot
		else if (ntask_type == 42) {
			int[] error_code = new int[1];
			String language = data.get(0).toString();

			String groupCode = data.get(1).toString();

			list = Wanyuehui_php_net_handler.Wanyuehui_groupHot(language,
					groupCode, error_code);

			return_code = error_code[0];

			return 42;
		}
		// Wanyuehui_groupHotel
		else if (ntask_type == 43) {
			int[] error_code = new int[1];
			String language = data.get(0).toString();

			String groupCode = data.get(1).toString();

			list = Wanyuehui_php_net_handler.Wanyuehui_groupHotel(language,
					groupCode, error_code);

			return_code = error_code[0];

			return 43;
		}
		// Wanyuehui_foundGroupHotel
		else if (ntask_type == 44) {
			int[] error_code = new int[1];
			String language = data.get(0).toString();

			String groupCode = data.get(1).toString();

			list = Wanyuehui_php_net_handler.Wanyuehui_foundGroupHotel(
					language, groupCode, error_code);

			return_code = error_code[0];

			return 44;
		} else if (ntask_type == 64) {
			// Sits between 44 and 45 in the chain; the position has no effect because every test
			// compares against a distinct constant.
			int[] error_code = new int[1];
			String language = data.get(0).toString();

			list = Wanyuehui_php_net_handler.Wanyuehui_foundHotelList(language,
					error_code);

			return_code = error_code[0];

			return 64;
		}

		// Wanyuehui_foundnearestHotel
		else if (ntask_type == 45) {
			int[] error_code = new int[1];
			String language = data.get(0).toString();

			// Latitude and longitude are passed on as the caller's strings, not parsed into
			// numbers.
			String latitude = data.get(1).toString();

			String longitude = data.get(2).toString();

			list = Wanyuehui_php_net_handler.Wanyuehui_foundnearestHotel(
					language, latitude, longitude, error_code);

			return_code = error_code[0];

			return 45;
		}
		// Wanyuehui_foundfacilityList
		else if (ntask_type == 46) {
			int[] error_code = new int[1];
			// Types 46 and 58 read the same language and facility code but call different net
			// handler methods, and their results arrive under what 46 and 58.
			String language = data.get(0).toString();

			String facilityCode = data.get(1).toString();

			list = Wanyuehui_php_net_handler.Wanyuehui_foundfacilityList(
					language, facilityCode, error_code);

			return_code = error_code[0];

			return 46;
		} else if (ntask_type == 58) {
			int[] error_code = new int[1];
			String language = data.get(0).toString();

			String facilityCode = data.get(1).toString();

			list = Wanyuehui_php_net_handler.Wanyuehui_scanfacilityList(
					language, facilityCode, error_code);

			return_code = error_code[0];

			return 58;
		} else if (ntask_type == 65) {
			int[] error_code = new int[1];
			// Types 65 and 66 each take a single ID at 0 and call distinct scan methods.
			String id = data.get(0).toString();
			list = Wanyuehui_php_net_handler.Wanyuehui_scanfacilityList_shop(id,
					error_code);
			return_code = error_code[0];
			return 65;
		} else if (ntask_type == 66) {
			int[] error_code = new int[1];
			String id = data.get(0).toString();
			list = Wanyuehui_php_net_handler.Wanyuehui_scanfacilityList_2dcode(
					id, error_code);
			return_code = error_code[0];
			return 66;
		}
		// Wanyuehui_indexCouponList
		else if (ntask_type == 47) {
			int[] error_code = new int[1];
			// The home coupon list needs only language; the group coupon list (48) adds the group
			// code at 1.
			String language = data.get(0).toString();

			list = Wanyuehui_php_net_handler.Wanyuehui_indexCouponList(language,
					error_code);

			return_code = error_code[0];

			return 47;
		}
		// Wanyuehui_groupCouponList
		else if (ntask_type == 48) {
			int[] error_code = new int[1];
			String language = data.get(0).toString();

			String groupCode = data.get(1).toString();

			list = Wanyuehui_php_net_handler.Wanyuehui_groupCouponList(language,
					groupCode, error_code);

			return_code = error_code[0];

			return 48;
		}
		// Wanyuehui_indexImageList
		else if (ntask_type == 49) {
			int[] error_code = new int[1];

			// The home image list reads nothing from data.
			list = Wanyuehui_php_net_handler.Wanyuehui_indexImageList(error_code);

			return_code = error_code[0];

			return 49;
		}
		// Wanyuehui_about
		else if (ntask_type == 50) {
			int[] error_code = new int[1];

			// About and version put the system type at 0 and language at 1; feedback (52) instead
			// puts the message at 0 and the system type at 1.
			String systemtype = data.get(0).toString();

			String language = data.get(1).toString();

			list = Wanyuehui_php_net_handler.Wanyuehui_about(systemtype,
					language, error_code);

			return_code = error_code[0];

			return 50;
		}
		// Wanyuehui_version
		else if (ntask_type == 51) {
			int[] error_code = new int[1];

			String systemtype = data.get(0).toString();

			String language = data.get(1).toString();

			list = Wanyuehui_php_net_handler.Wanyuehui_version(systemtype,
					language, error_code);

			return_code = error_code[0];

			return 51;
		}
		// Wanyuehui_feedback
		else if (ntask_type == 52) {
			int[] error_code = new int[1];

			String message = data.get(0).toString();

			String systemtype = data.get(1).toString();

			String phone = data.get(2).toString();

			String email = data.get(3).toString();

			list = Wanyuehui_php_net_handler.Wanyuehui_feedback(message,
					systemtype, phone, email, error_code);

			return_code = error_code[0];

			return 52;
		}
		// Wanyuehui_certificateInfo
		else if (ntask_type == 55) {
			int[] error_code = new int[1];

			// Certificate info reads nothing from data.
			list = Wanyuehui_php_net_handler.Wanyuehui_certificateInfo(error_code);

			return_code = error_code[0];

			return 55;
		}
		// Wanyuehui_exchangeCert
		else if (ntask_type == 56) {
			int[] error_code = new int[1];

			// Certificate exchange uses the same nine positions as type 38 and differs only in
			// calling Wanyuehui_exchangeCert.
			String cardNo = data.get(0).toString();

			String cardPassword = data.get(1).toString();

			String sessionID = data.get(2).toString();

			String gifCode = data.get(3).toString();

			String quantity = data.get(4).toString();

			String name = data.get(5).toString();

			String address = data.get(6).toString();

			String phone = data.get(7).toString();

			String post = data.get(8).toString();

			list = Wanyuehui_php_net_handler.Wanyuehui_exchangeCert(cardNo,
					cardPassword, sessionID, gifCode, quantity, name, address,
					phone, post, error_code);

			return_code = error_code[0];

			return 56;
		}
		// Wanyuehui_giftInfo
		else if (ntask_type == 57) {
			int[] error_code = new int[1];

			// Gift info needs only the gift code at 0.
			String gifCode = data.get(0).toString();

			list = Wanyuehui_php_net_handler.Wanyuehui_giftInfo(gifCode, error_code);

			return_code = error_code[0];

			return 57;
		}
		// Wanyuehui_ktvCard
		else if (ntask_type == 60) {

			int[] error_code = new int[1];

			// The KTV card list reads nothing from data.
			list = Wanyuehui_php_net_handler.Wanyuehui_ktvCard(error_code);

			return_code = error_code[0];

			return 60;
		}
		// Wanyuehui_exchangeKtv
		else if (ntask_type == 61) {

			int[] error_code = new int[1];

			// KTV exchange uses the same nine positions as type 38 and differs only in calling
			// Wanyuehui_exchangeKtv.
			String cardNo = data.get(0).toString();

			String cardPassword = data.get(1).toString();

			String sessionID = data.get(2).toString();

			String gifCode = data.get(3).toString();

			String quantity = data.get(4).toString();

			String name = data.get(5).toString();

			String address = data.get(6).toString();

			String phone = data.get(7).toString();

			String post = data.get(8).toString();

			list = Wanyuehui_php_net_handler.Wanyuehui_exchangeKtv(cardNo,
					cardPassword, sessionID, gifCode, quantity, name, address,
					phone, post, error_code);

			return_code = error_code[0];

			return 61;
		}
		// Wanyuehui_scanexchangeGif
		else if (ntask_type == 59) {
			int[] error_code = new int[1];
			String cardNo = data.get(0).toString();
			String cardPassword = data.get(1).toString();
			String sessionID = data.get(2).toString();
			String gifCode = data.get(3).toString();
			String quantity = data.get(4).toString();
			String name = data.get(5).toString();
			String address = data.get(6).toString();
			String phone = data.get(7).toString();
			String post = data.get(8).toString();

			// Positions 0 to 8 follow the type 38 layout; 9 to 14 add ID, code status, valid time,
			// end time, generate time and language, 15 strings in total.
			String id = data.get(9).toString();
			String codeStatus = data.get(10).toString();
			String validTime = data.get(11).toString();
			String endDateTime = data.get(12).toString();
			String generateTime = data.get(13).toString();
			String language = data.get(14).toString();

			list = Wanyuehui_php_net_handler.Wanyuehui_scanexchangeGif(cardNo,
					cardPassword, sessionID, gifCode, quantity, name, address,
					phone, post, id, codeStatus, validTime, endDateTime,
					generateTime, language, error_code);

			Log.i("  handler list1===", list.toString());
			return_code = error_code[0];

			return 59;
		}
		// Wanyuehui_joinCoupon
		else if (ntask_type == 67) {

			int[] error_code = new int[1];

			// Joining a coupon sends coupon ID, account, and a name in two forms at 2 and 3; the
			// membership check (68) sends only coupon ID and account.
			String couponId = data.get(0).toString();

			String account = data.get(1).toString();

			String name = data.get(2).toString();
			String name_en = data.get(3).toString();

			list = Wanyuehui_php_net_handler.Wanyuehui_joinCoupon(couponId,
					account, name, name_en, error_code);

			return_code = error_code[0];

			return 67;
		}
		// Wanyuehui_isjoinCoupon
		else if (ntask_type == 68) {

			int[] error_code = new int[1];

			String couponId = data.get(0).toString();

			String account = data.get(1).toString();

			list = Wanyuehui_php_net_handler.Wanyuehui_isjoinCoupon(couponId,
					account, error_code);

			return_code = error_code[0];

			return 68;
		}
		// Wanyuehui_matchBuyPoint
		else if (ntask_type == 69) {

			int[] error_code = new int[1];

			// Eligibility check sends card number and point count; the purchase record (70) adds
			// currency at 2 and fee at 3.
			String cardNo = data.get(0).toString();

			String points = data.get(1).toString();

			list = Wanyuehui_php_net_handler.Wanyuehui_matchBuyPoint(cardNo,
					points, error_code);

			return_code = error_code[0];

			return 69;
		} else if (ntask_type == 70) {

			int[] error_code = new int[1];

			String cardNo = data.get(0).toString();

			String points = data.get(1).toString();

			String currency = data.get(2).toString();

			String fee = data.get(3).toString();

			list = Wanyuehui_php_net_handler.Wanyuehui_buyPoint(cardNo, points,
					currency, fee, error_code);

			return_code = error_code[0];

			return 70;
		}
		// Wanyuehui_updateBuyInfo
		else if (ntask_type == 71) {
			int[] error_code = new int[1];
			String cardNo = data.get(0).toString();
			String points = data.get(1).toString();
			String currency = data.get(2).toString();
			String fee = data.get(3).toString();
			String id = data.get(4).toString();
			String dt = data.get(5).toString();
			String remark = data.get(6).toString();
			String gatewayReferenceNo = data.get(7).toString();
			String isBuySuccess = data.get(8).toString();
			String placeCode = data.get(9).toString();
			String ghNo = data.get(10).toString();
			String insertDate = data.get(11).toString();
			String insertUser = data.get(12).toString();

			// The thirteen strings are packed into a Pointbuy in the order read, and that object,
			// not the strings, is passed to Wanyuehui_updateBuyInfo.
			Pointbuy point = new Pointbuy(cardNo, points, currency, fee, id, dt,
					remark, gatewayReferenceNo, isBuySuccess, placeCode, ghNo,
					insertDate, insertUser);

			list = Wanyuehui_php_net_handler.Wanyuehui_updateBuyInfo(point, error_code);
			return_code = error_code[0];
			return 71;
		} else if (ntask_type == 72) {

			int[] error_code = new int[1];

			// Transfer uses source card, destination card, points, remark and hotel code, with no
			// password or session triple.
			String sourceCardNo = data.get(0).toString();

			String destinationCard = data.get(1).toString();

			String points = data.get(2).toString();

			String remark = data.get(3).toString();

			String hotelCode = data.get(4).toString();

			list = Wanyuehui_php_net_handler.Wanyuehui_pointsTransfer(
					sourceCardNo, destinationCard, points, remark, hotelCode, error_code);

			return_code = error_code[0];

			return 72;
		}
		// Wanyuehui_pointsTransfer_rule (开启积点转让服务条款)
		else if (ntask_type == 73) {

			int[] error_code = new int[1];
			String type = data.get(0).toString();
			String language = data.get(1).toString();
			// Types 73 and 74 make the identical call with type at 0 and language at 1; they
			// differ only in the returned code, which becomes msg.what.
			list = Wanyuehui_php_net_handler.Wanyuehui_pointsTransfer_rule(type,
					language, error_code);
			return_code = error_code[0];
			return 73;
		}
		// Wanyuehui_pointsTransfer_rule
		else if (ntask_type == 74) {

			int[] error_code = new int[1];
			String type = data.get(0).toString();
			String language = data.get(1).toString();
			list = Wanyuehui_php_net_handler.Wanyuehui_pointsTransfer_rule(type,
					language, error_code);
			return_code = error_code[0];
			return 74;
		}
		// Wanyuehui_haveUser
		else if (ntask_type == 75) {
			int[] error_code = new int[1];
			// The member-existence check sends just the card number at 0.
			String cardNo = data.get(0).toString();
			list = Wanyuehui_php_net_handler.Wanyuehui_haveUser(cardNo, error_code);
			return_code = error_code[0];
			return 75;
		}
		// 取得"里程兑换pp"
		else if (ntask_type == 76) {
			// Language is read before the error array is allocated; this order has no effect on
			// the call.
			String language = data.get(0).toString();
			int[] error_code = new int[1];
			list = Wanyuehui_php_net_handler.Wanyuehui_getMileageCompanyList(
					language, error_code);
			return_code = error_code[0];
			return 76;
		}
		// 取得"投诉信息"
		else if (ntask_type == 77) {
			// The complaint info request takes only the language at 0.
			String language = data.get(0).toString();
			int[] error_code = new int[1];
			list = Wanyuehui_php_net_handler.Wanyuehui_getcomplaint(language, error_code);
			return_code = error_code[0];
			return 77;
		}

		// Reached only when ntask_type matches no branch, for example 53, 54 or 63, and no request
		// is made. onPostExecute case 255 then closes the dialog without messaging the Handler, so
		// the caller receives no reply.
		return 255;
	}

	/**
	 * Runs on the main thread with doInBackground's return value. Every case except 255 closes the
	 * dialog when show_dialog is set, then sends a Message from mhandler with what set to the
	 * result, obj to the stored result and arg1 to return_code. Apart from the extra logging in 59
	 * and 66, the explicit cases differ from default only in 11 and 34, which send nRoomListData
	 * instead of list, and in 255, which sends nothing.
	 */
	@Override
	protected void onPostExecute(Integer result) {
		// Unboxing cannot meet null here, because every return in doInBackground is an int
		// literal.
		int state = result;
		switch (state) {
		case 0:
			// 登陆-----------------0
			if(show_dialog){
			// The dialog is dismissed before the message is queued, so the receiver's handling
			// starts with no dialog showing.
			Wanyuehui_common_dialog.stop_WaitingDialog();
			}
			// obtainMessage takes a pooled Message already targeted at mhandler; sendToTarget
			// queues it, and handleMessage runs after onPostExecute returns.
			final Message msg0 = mhandler.obtainMessage();
			msg0.what = state;
			msg0.obj = list;
			msg0.arg1 = return_code;
			msg0.sendToTarget();

			break;

		case 11:
			// 获取酒店可订购房型-----------------11
			if(show_dialog){
			Wanyuehui_common_dialog.stop_WaitingDialog();
			}
			final Message msg11 = mhandler.obtainMessage();
			msg11.what = state;
			// For what 11 the obj is the RoomListData, since list is still null for this type; a
			// receiver must cast obj accordingly.
			msg11.obj = nRoomListData;
			msg11.arg1 = return_code;
			msg11.sendToTarget();

			break;
		case 34:
			// 获取可订购礼品房型-----------------34

			if(show_dialog){
			Wanyuehui_common_dialog.stop_WaitingDialog();
			}
			final Message msg34 = mhandler.obtainMessage();
			msg34.what = state;
			// As with case 11, obj is the RoomListData from the gift room request, not a list.
			msg34.obj = nRoomListData;
			msg34.arg1 = return_code;
			msg34.sendToTarget();

			break;
		case 50:
			// 关于系统-----------------50

			if(show_dialog){
			Wanyuehui_common_dialog.stop_WaitingDialog();
			}
			final Message msg50 = mhandler.obtainMessage();
			msg50.what = state;
			msg50.obj = list;
			msg50.arg1 = return_code;
			msg50.sendToTarget();
			break;
		case 51:
			// 版本信息-----------------51
			if(show_dialog){
			Wanyuehui_common_dialog.stop_WaitingDialog();
			}
			final Message msg51 = mhandler.obtainMessage();
			msg51.what = state;
			msg51.obj = list;
			msg51.arg1 = return_code;
			msg51.sendToTarget();
			break;
		case 52:
			// 意见反馈-----------------52

			if(show_dialog){
			Wanyuehui_common_dialog.stop_WaitingDialog();
			}
			final Message msg52 = mhandler.obtainMessage();
			msg52.what = state;
			msg52.obj = list;
			msg52.arg1 = return_code;
			msg52.sendToTarget();

			break;

		case 55:
			// 取得认证券信息-----------------55

			if(show_dialog){
			Wanyuehui_common_dialog.stop_WaitingDialog();
			}
			final Message msg55 = mhandler.obtainMessage();
			msg55.what = state;
			msg55.obj = list;
			msg55.arg1 = return_code;
			msg55.sendToTarget();

			break;

		case 57:
			// 礼品信息-----------------57

			if(show_dialog){
			Wanyuehui_common_dialog.stop_WaitingDialog();
			}
			final Message msg57 = mhandler.obtainMessage();
			msg57.what = state;
			msg57.obj = list;
			msg57.arg1 = return_code;
			msg57.sendToTarget();

			break;
		case 59:
			// 扫描礼品兑换-----------------59

			if(show_dialog){
			Wanyuehui_common_dialog.stop_WaitingDialog();
			}
			final Message msg59 = mhandler.obtainMessage();
			msg59.what = state;
			msg59.obj = list;
			Log.i("====handler   list 2", list.toString() + "  000");
			msg59.arg1 = return_code;
			msg59.sendToTarget();
			break;

		case 65:
			// 取得"可利用设施信息"-----------------65

			if(show_dialog){
			Wanyuehui_common_dialog.stop_WaitingDialog();
			}
			final Message msg65 = mhandler.obtainMessage();
			msg65.what = state;
			msg65.obj = list;
			msg65.arg1 = return_code;
			msg65.sendToTarget();

			break;
		case 66:
			// 二维码扫描结果-----------------66

			Log.i("=====================", state + "xxx");
			if(show_dialog){
			Wanyuehui_common_dialog.stop_WaitingDialog();
			}
			final Message msg66 = mhandler.obtainMessage();
			msg66.what = state;
			msg66.obj = list;
			msg66.arg1 = return_code;
			msg66.sendToTarget();

			break;
		case 67:
			// 参加优惠卷-----------------67

			if(show_dialog){
			Wanyuehui_common_dialog.stop_WaitingDialog();
			}
			final Message msg67 = mhandler.obtainMessage();
			msg67.what = state;
			msg67.obj = list;
			msg67.arg1 = return_code;
			msg67.sendToTarget();
			break;
		case 68:
			// 是否已参加优惠卷-----------------68

			if(show_dialog){
			Wanyuehui_common_dialog.stop_WaitingDialog();
			}
			final Message msg68 = mhandler.obtainMessage();
			msg68.what = state;
			msg68.obj = list;
			msg68.arg1 = return_code;
			msg68.sendToTarget();
			break;
		case 69:
			// 检查会员积点购买资格-----------------69
			if(show_dialog){
			Wanyuehui_common_dialog.stop_WaitingDialog();
			}
			final Message msg69 = mhandler.obtainMessage();
			msg69.what = state;
			msg69.obj = list;
			msg69.arg1 = return_code;
			msg69.sendToTarget();
			break;
		case 71:
			// 会员点配送状态更新-----------------71

			if(show_dialog){
			Wanyuehui_common_dialog.stop_WaitingDialog();
			}
			final Message msg71 = mhandler.obtainMessage();
			msg71.what = state;
			msg71.obj = list;
			msg71.arg1 = return_code;
			msg71.sendToTarget();
			break;
		case 72:
			// 积点点数转让
			if(show_dialog){
			Wanyuehui_common_dialog.stop_WaitingDialog();
			}
			final Message msg72 = mhandler.obtainMessage();
			msg72.what = state;
			msg72.obj = list;
			msg72.arg1 = return_code;
			msg72.sendToTarget();
			break;
		case 73:
			// 开启积点转让服务条款明细取得
			if(show_dialog){
			Wanyuehui_common_dialog.stop_WaitingDialog();
			}
			final Message msg73 = mhandler.obtainMessage();
			msg73.what = state;
			msg73.obj = list;
			msg73.arg1 = return_code;
			msg73.sendToTarget();
			break;
		case 74:
			// 积点转让服务条款明细取得
			if(show_dialog){
			Wanyuehui_common_dialog.stop_WaitingDialog();
			}
			final Message msg74 = mhandler.obtainMessage();
			msg74.what = state;
			msg74.obj = list;
			msg74.arg1 = return_code;
			msg74.sendToTarget();
			break;
		case 75:
			// 指定会员号存在看否
			if(show_dialog){
			Wanyuehui_common_dialog.stop_WaitingDialog();
			}
			final Message msg75 = mhandler.obtainMessage();
			msg75.what = state;
			msg75.obj = list;
			msg75.arg1 = return_code;
			msg75.sendToTarget();
			break;
		case 76:
			// 取得"里程兑换pp"
			if(show_dialog){
			Wanyuehui_common_dialog.stop_WaitingDialog();
			}
			final Message msg76 = mhandler.obtainMessage();
			msg76.what = state;
			msg76.obj = list;
			msg76.arg1 = return_code;
			msg76.sendToTarget();
			break;
		case 77:
			// 取得"投诉信息"
			if(show_dialog){
			Wanyuehui_common_dialog.stop_WaitingDialog();
			}
			final Message msg77 = mhandler.obtainMessage();
			msg77.what = state;
			msg77.obj = list;
			msg77.arg1 = return_code;
			msg77.sendToTarget();
			break;
		// Unmatched types only close the dialog; no Message is sent to the Handler.
		case 255:
			// 未知任务类型：只关闭等待框
			if(show_dialog){
			Wanyuehui_common_dialog.stop_WaitingDialog();
			}
			break;
		// Covers every code without its own case, for example 1 to 10, 12, 13 (also produced by
		// type 62), 14 to 33 and 70, and forwards list in the same way as the explicit cases.
		default:
			if(show_dialog){
			Wanyuehui_common_dialog.stop_WaitingDialog();
			}
			// obj here is always list, so any result code that relies on nRoomListData must keep
			// its own case, as 11 and 34 do.
			final Message msgd = mhandler.obtainMessage();
			msgd.what = state;
			msgd.obj = list;
			msgd.arg1 = return_code;
			msgd.sendToTarget();

		}

	}
}
