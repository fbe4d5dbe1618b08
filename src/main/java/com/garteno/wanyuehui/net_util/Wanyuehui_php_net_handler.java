/*
 * Wraps each call to the app's server (membership, hotel booking, cinema, gifts and points) in one
 * static method. Each method packs its arguments into a list of form name/value pairs, posts them
 * to a relative action path through HttpTools, and hands the raw reply string to the JsonHandler
 * parser of the same name. Every method reports a status through the caller's int array, whose
 * element 0 is overwritten with the code the parser produced. It returns the parser's list of
 * maps, or RoomListData, as the parser built it. Two static fields hold an address and a port
 * string that callers can replace and read back; none of the request methods below reads them
 * directly. Nothing in this class enforces a call order: the session-bound calls simply forward
 * whatever cardNo, cardPassword and sessionID the caller passes in.
 */
package com.garteno.wanyuehui.net_util;

import android.util.Log;

import com.garteno.wanyuehui.entity.RoomListData;
import com.garteno.wanyuehui.model.Pointbuy;
import com.garteno.wanyuehui.tools.HttpTools;
import com.garteno.wanyuehui.tools.JsonHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

//此类封装了与服务器的url连接接口
public class Wanyuehui_php_net_handler {
	/**
	 * Default base address string; because the field is static, wyh_set_ip_address replaces it for
	 * every caller in the process at once.
	 */
	static String ip_address = "http://203.0.113.47/";
	/**
	 * The port is kept as a String rather than a number, so no range or format check happens
	 * anywhere in this class.
	 */
	static String port = "8080";
	
	public static void wyh_set_ip_address(String _ip_address)
	{
		// Stored verbatim with no validation: null, an empty string or a value without the
		// trailing slash the default carries are all accepted. This is a plain static write
		// without synchronisation, so under the Java memory model a value set on one thread is not
		// guaranteed to be visible to another.
		ip_address = _ip_address;
	}
	
	public static void wyh_set_port(String _port)
	{
		// Overwrites the shared port string for every later reader; nothing checks that the text
		// is numeric.
		port = _port;
	}
	
	public static String wyh_get_ip_address()
	{
		// Returns whatever the last wyh_set_ip_address call stored, or the default above if no
		// setter has run.
		return ip_address;
	}
	
	public static String wyh_get_port()
	{
		// Returns the last value given to wyh_set_port, or the default if it was never called.
		return port;
	}
	
	//======【登录】================================================================================
	//参数                  cardNo              会员卡号    
	//参数                  password            会员密码
	//error                 返回错误码
	
	public static List<Map<String, Object>> Wanyuehui_login(String cardNo,String password,int[] error)
	{
		// Keys carry a login. prefix, so the form fields are login.cardNo and login.cardPassword.
		// The other member calls send the same card data under different prefixes (user.,
		// userinfo.user., modify.user.) or with bare keys, so each key string must stay exactly as
		// this endpoint expects.
		List<NameValuePair> params=new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("login.cardNo",cardNo));
		params.add(new BasicNameValuePair("login.cardPassword",password));	
		// The path is relative. The string HttpTools.MyPost returns goes straight to the parser,
		// with no null or empty check in this method.
		String getWebResult = HttpTools.MyPost("login.action", params);
		// A fresh one-element array collects the parser's status, so the caller's array is written
		// only after parsing returns; if the parser throws, error[0] keeps whatever value it had
		// before.
		int[] error_code = new int[1];
		List<Map<String, Object>> list = JsonHandler.Wanyuehui_login(getWebResult,error_code);  
		// Copies the status into the caller's array. error must be non-null and have at least one
		// element, or a NullPointerException or ArrayIndexOutOfBoundsException is thrown after the
		// request has already been sent. Every method below ends with the same copy and has the
		// same precondition.
		error[0] = error_code[0];
		return list;  	    
	}
	
	//======【注册】================================================================================
	
	public static List<Map<String, Object>> Wanyuehui_register(
  String firstName,String lastName,		
  String titleCode,		
  String birthday,		
  String mobile,		
  String idCode,		
  String idNo,		
  String email,		
  String zip,		
  String address,
  int[] error
  )
	{
		// Ten signup.* pairs are added in parameter order. No argument is checked here, so empty
		// or null values are forwarded into the pair list exactly as given.
		List<NameValuePair> params=new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("signup.firstName",firstName));
		params.add(new BasicNameValuePair("signup.lastName",lastName));
		params.add(new BasicNameValuePair("signup.titleCode",titleCode));
		params.add(new BasicNameValuePair("signup.birthday",birthday));
		params.add(new BasicNameValuePair("signup.mobile",mobile));
		params.add(new BasicNameValuePair("signup.idCode",idCode));
		params.add(new BasicNameValuePair("signup.idNo",idNo));
		params.add(new BasicNameValuePair("signup.email",email));
		params.add(new BasicNameValuePair("signup.zip",zip));
		params.add(new BasicNameValuePair("signup.address",address));
		// Posts to signup.action. Deciding success, and reporting cases such as a duplicate
		// member, is left entirely to JsonHandler.Wanyuehui_register through error_code.
		String getWebResult = HttpTools.MyPost("signup.action", params);
		int[] error_code = new int[1];
		List<Map<String, Object>> list = JsonHandler.Wanyuehui_register(getWebResult,error_code);	
		error[0] = error_code[0];
		return list;
	}
	
	//======【会员信息】=======================================================
	public static List<Map<String, Object>> Wanyuehui_userinfo(String cardNo,	
	String cardPassword,	
	String sessionID,	
	int[] error	
	)	
	{	
		// A session-bound read that sends the card number, password and session ID together under
		// user.* keys. Wanyuehui_pointaccrue, Wanyuehui_milagecoupon and the address calls send
		// the same trio with the same prefix.
		List<NameValuePair> params=new ArrayList<NameValuePair>();	
		params.add(new BasicNameValuePair("user.cardNo",cardNo));	
		params.add(new BasicNameValuePair("user.cardPassword",cardPassword));	
		params.add(new BasicNameValuePair("user.sessionID",sessionID));	
		String getWebResult = HttpTools.MyPost("userinfo.action", params);	
		int[] error_code = new int[1];	
		List<Map<String, Object>> list = JsonHandler.Wanyuehui_userinfo(getWebResult,error_code);	
		error[0] = error_code[0];	
		return list;	
	}	
	//======【会员信息修改】=======================================================
	public static List<Map<String, Object>> Wanyuehui_userinfo_change(String cardNo,	
	String cardPassword,	
	String sessionID,	
	String email,	
	String zip,	
  String address,			
	int[] error	
	)	
	{	
		// The credential trio is nested one level deeper as userinfo.user.*, while the editable
		// fields sit at userinfo.*. Only email, zip and address are sent, so no other profile
		// field can be changed through this call.
		List<NameValuePair> params=new ArrayList<NameValuePair>();	
		params.add(new BasicNameValuePair("userinfo.user.cardNo",cardNo));	
		params.add(new BasicNameValuePair("userinfo.user.cardPassword",cardPassword));	
		params.add(new BasicNameValuePair("userinfo.user.sessionID",sessionID));	
		params.add(new BasicNameValuePair("userinfo.email",email));
		params.add(new BasicNameValuePair("userinfo.zip",zip));
		params.add(new BasicNameValuePair("userinfo.address",address));		
		// The path modifyuserinfo.action does not follow the method name, but the parser is still
		// the matching Wanyuehui_userinfo_change.
		String getWebResult = HttpTools.MyPost("modifyuserinfo.action", params);	
		int[] error_code = new int[1];	
		List<Map<String, Object>> list = JsonHandler.Wanyuehui_userinfo_change(getWebResult,error_code);	
		error[0] = error_code[0];	
		return list;	
	}		
	//======【会员密码修改】================================================	
	public static List<Map<String, Object>> Wanyuehui_modifypassword(String cardNo,	
	String cardPassword,	
	String sessionID,	
	String oldPassword,	
	String newPassword,		
	int[] error	
	)	
	{	
		// Sends the session's cardPassword together with separate oldPassword and newPassword
		// fields under modify.*. This method does not compare oldPassword with cardPassword and
		// does not check newPassword for length or emptiness.
		List<NameValuePair> params=new ArrayList<NameValuePair>();	
		params.add(new BasicNameValuePair("modify.user.cardNo",cardNo));	
		params.add(new BasicNameValuePair("modify.user.cardPassword",cardPassword));	
		params.add(new BasicNameValuePair("modify.user.sessionID",sessionID));	
		params.add(new BasicNameValuePair("modify.oldPassword",oldPassword));
		params.add(new BasicNameValuePair("modify.newPassword",newPassword));
		// The request carries a password three times: as modify.user.cardPassword,
		// modify.oldPassword and modify.newPassword.
		String getWebResult = HttpTools.MyPost("modifypassword.action", params);	
		int[] error_code = new int[1];	
		List<Map<String, Object>> list = JsonHandler.Wanyuehui_modifypassword(getWebResult,error_code);		
		error[0] = error_code[0];	
		return list;	
	}	
	//======【积分历史查询】========================================================	
	public static List<Map<String, Object>> Wanyuehui_pointaccrue(String cardNo,	
	String cardPassword,	
	String sessionID,		
	int[] error	
	)	
	{	
		// Sends the same three user.* fields as Wanyuehui_userinfo; only the endpoint and the
		// parser that reads the reply differ.
		List<NameValuePair> params=new ArrayList<NameValuePair>();	
		params.add(new BasicNameValuePair("user.cardNo",cardNo));	
		params.add(new BasicNameValuePair("user.cardPassword",cardPassword));	
		params.add(new BasicNameValuePair("user.sessionID",sessionID));	
		String getWebResult = HttpTools.MyPost("pointaccrue.action", params);	
		int[] error_code = new int[1];	
		List<Map<String, Object>> list = JsonHandler.Wanyuehui_pointaccrue(getWebResult,error_code);	
		error[0] = error_code[0];	
		return list;	
	}	
	//======【城市】======================================================	
	public static List<Map<String, Object>> Wanyuehui_cityList(String language,	
	int[] error	
	)	
	{	
		
		// Only a language code is sent, with no credentials.
		List<NameValuePair> params=new ArrayList<NameValuePair>();	
		params.add(new BasicNameValuePair("language",language));		
		// Uses the hotel/ sub-path. The cinema city list further down posts to
		// cinema/cityList.action and is read by a different JsonHandler method, so the two city
		// lists come from separate endpoints.
		String getWebResult = HttpTools.MyPost("hotel/cityList.action", params);
		int[] error_code = new int[1];	

		List<Map<String, Object>> list = JsonHandler.Wanyuehui_cityList(getWebResult,error_code);		
		error[0] = error_code[0];	
		return list;	
	}	
	//======【集团】======================================================	
	public static List<Map<String, Object>> Wanyuehui_groupList(String language,	
	int[] error	
	)	
	{	
		// Posts only language to found/groupList.action. The later found/ group calls (groupStory,
		// groupLocate, groupHot, groupHotel) take a groupCode in addition to the language.
		List<NameValuePair> params=new ArrayList<NameValuePair>();	
		params.add(new BasicNameValuePair("language",language));		
		String getWebResult = HttpTools.MyPost("found/groupList.action", params);	
		int[] error_code = new int[1];	
		
		List<Map<String, Object>> list = JsonHandler.Wanyuehui_groupList(getWebResult,error_code);		
		error[0] = error_code[0];	
		return list;	
	}	
	//======【酒店】======================================================	
	public static List<Map<String, Object>> Wanyuehui_hotelList(String language,	
	String cityCode,	
	String groupCode,	
	int[] error	
	)	
	{	
		// cityCode and groupCode are always added, even when empty, so the server receives both
		// keys on every call. Any filtering on them happens on the server side.
		List<NameValuePair> params=new ArrayList<NameValuePair>();	
		params.add(new BasicNameValuePair("language",language));		
		params.add(new BasicNameValuePair("cityCode",cityCode));	
		params.add(new BasicNameValuePair("groupCode",groupCode));	
		String getWebResult = HttpTools.MyPost("hotel/hotelList.action", params);	
		int[] error_code = new int[1];	
		
		List<Map<String, Object>> list = JsonHandler.Wanyuehui_hotelList(getWebResult,error_code);		
		error[0] = error_code[0];	
		return list;	
	}	
	//======【酒店信息】======================================================	
	public static List<Map<String, Object>> Wanyuehui_hotelInfo(String language,	
	String hotelCode,	
	int[] error	
	)	
	{	
		// Sends language and one hotelCode to hotel/hotelInfo.action, with no credentials.
		List<NameValuePair> params=new ArrayList<NameValuePair>();	
		params.add(new BasicNameValuePair("language",language));		
		params.add(new BasicNameValuePair("hotelCode",hotelCode));	
		String getWebResult = HttpTools.MyPost("hotel/hotelInfo.action", params);	
		int[] error_code = new int[1];	
		
		List<Map<String, Object>> list = JsonHandler.Wanyuehui_hotelInfo(getWebResult,error_code);		
		error[0] = error_code[0];	
		return list;	
	}	
	//======【检测账号】======================================================	
	public static List<Map<String, Object>> Wanyuehui_checkAccount(String account,	
	int[] error	
	)	
	{	
		// Sends a single account field and no credentials. The meaning of the status left in
		// error[0] is defined by JsonHandler.Wanyuehui_checkAccount.
		List<NameValuePair> params=new ArrayList<NameValuePair>();	
		params.add(new BasicNameValuePair("account",account));		
		String getWebResult = HttpTools.MyPost("hotel/checkAccount.action", params);	
		int[] error_code = new int[1];	
		
		List<Map<String, Object>> list = JsonHandler.Wanyuehui_checkAccount(getWebResult,error_code);		
		error[0] = error_code[0];	
		return list;	
	}	
	//======【房间列表】======================================================	
	public static RoomListData Wanyuehui_roomList(String cardNo,	
	String cardPassword,	
	String sessionID,
	String language,	
	String hotelCode,	
	String arrival,	
	String departure,
  String adults,
	String children,	
	String roomNum,	
	String account,	
	int[] error	
	)	
	{	
		// All eleven fields, from the credentials to the account code, are sent as strings. Dates
		// and counts such as arrival, departure, adults, children and roomNum are not parsed or
		// range-checked here, so their format is up to the caller.
		List<NameValuePair> params=new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("cardNo",cardNo));	
		params.add(new BasicNameValuePair("cardPassword",cardPassword));	
		params.add(new BasicNameValuePair("sessionID",sessionID));	
		params.add(new BasicNameValuePair("language",language));		
		params.add(new BasicNameValuePair("hotelCode",hotelCode));	
		params.add(new BasicNameValuePair("arrival",arrival));		
		params.add(new BasicNameValuePair("departure",departure));	
		params.add(new BasicNameValuePair("adults",adults));	
		params.add(new BasicNameValuePair("children",children));	
		params.add(new BasicNameValuePair("roomNum",roomNum));	
		params.add(new BasicNameValuePair("account",account));	
		// Unlike most methods here, this one returns a RoomListData built by the parser instead of
		// a list of maps. Wanyuehui_gifsroomList sends the same eleven keys in the same order to
		// gifs/roomList.action and returns the same type.
		String getWebResult = HttpTools.MyPost("availability/roomList.action", params);	
		int[] error_code = new int[1];	

		RoomListData nRoomListData = JsonHandler.Wanyuehui_roomList(getWebResult,error_code);		
		error[0] = error_code[0];	
		return nRoomListData;	
	}	
	//======【我的订单】======================================================	
	public static List<Map<String, Object>> Wanyuehui_orderList(String cardNo,	
	String cardPassword,	
	String sessionID,	
	String arrival,	
	String departure,	
	int[] error	
	)	
	{	
		// arrival and departure are forwarded next to the bare credential trio exactly as given;
		// this code checks neither their format nor their order.
		List<NameValuePair> params=new ArrayList<NameValuePair>();	
		params.add(new BasicNameValuePair("cardNo",cardNo));	
		params.add(new BasicNameValuePair("cardPassword",cardPassword));	
		params.add(new BasicNameValuePair("sessionID",sessionID));	
		params.add(new BasicNameValuePair("arrival",arrival));		
		params.add(new BasicNameValuePair("departure",departure));	
		String getWebResult = HttpTools.MyPost("order/orderList.action", params);	
		int[] error_code = new int[1];	
		
		List<Map<String, Object>> list = JsonHandler.Wanyuehui_orderList(getWebResult,error_code);		
		error[0] = error_code[0];	
		return list;	
	}	
	//======【获取订单信息】======================================================	
	public static List<Map<String, Object>> Wanyuehui_orderInfo(String cardNo,	
	String cardPassword,	
	String sessionID,	
	String orderId,	
	int[] error	
	)	
	{	
		// Identifies one order by orderId plus the session trio, using bare key names with no
		// user. prefix. Every order/ call that carries credentials uses this style.
		List<NameValuePair> params=new ArrayList<NameValuePair>();	
		params.add(new BasicNameValuePair("cardNo",cardNo));	
		params.add(new BasicNameValuePair("cardPassword",cardPassword));	
		params.add(new BasicNameValuePair("sessionID",sessionID));	
		params.add(new BasicNameValuePair("orderId",orderId));		
		String getWebResult = HttpTools.MyPost("order/orderInfo.action", params);	
		int[] error_code = new int[1];	
		
		List<Map<String, Object>> list = JsonHandler.Wanyuehui_orderInfo(getWebResult,error_code);		
		error[0] = error_code[0];	
		return list;	
	}	
	//======【取消订单】======================================================	
	public static List<Map<String, Object>> Wanyuehui_cancelOrder(String cardNo,	
	String cardPassword,	
	String sessionID,	
	String orderId,	
	String reason,	
	int[] error	
	)	
	{	
		// reason is always added as a pair, even when the caller passes an empty string.
		List<NameValuePair> params=new ArrayList<NameValuePair>();	
		params.add(new BasicNameValuePair("cardNo",cardNo));	
		params.add(new BasicNameValuePair("cardPassword",cardPassword));	
		params.add(new BasicNameValuePair("sessionID",sessionID));
		params.add(new BasicNameValuePair("orderId",orderId));
		params.add(new BasicNameValuePair("reason",reason));
		String getWebResult = HttpTools.MyPost("order/cancelOrder.action", params);	
		int[] error_code = new int[1];	
		
		List<Map<String, Object>> list = JsonHandler.Wanyuehui_cancelOrder(getWebResult,error_code);		
		error[0] = error_code[0];	
		return list;	
	}	
	//======【创建订单】======================================================	
	public static List<Map<String, Object>> Wanyuehui_createOrder(String cardNo,	
	String cardPassword,	
	String sessionID,	
	String oldOrderId,	
	String account,	
	String hotelCode,	
	String rateCode,	
	String roomType,
	String arrival,	
	String departure,	
	String adults,	
	String children,	
	String roomNum,	
	String firstName,	
	String lastName,	
	String email,	
	String comments,	
	String titleCode,	
	String sex,	
	String arrivalTime,	
	String mobile,	
	String extraBed,	
	String memberId,	
	String language,	
	int[] error	
  )	
	{	
		// Builds 24 pairs in a fixed order. The three credential pairs must stay at indices 0 to
		// 2, because the log call below skips exactly those positions. Adding a pair before index
		// 3 would push sessionID to index 3, and so into the log, so new fields belong after the
		// credentials.
		List<NameValuePair> params=new ArrayList<NameValuePair>();	
		params.add(new BasicNameValuePair("cardNo",cardNo));	
		params.add(new BasicNameValuePair("cardPassword",cardPassword));	
		params.add(new BasicNameValuePair("sessionID",sessionID));
		// oldOrderId is forwarded unchanged; nothing in this method branches on whether it is
		// empty.
		params.add(new BasicNameValuePair("oldOrderId",oldOrderId));	
		params.add(new BasicNameValuePair("account",account));		
		params.add(new BasicNameValuePair("hotelCode",hotelCode));	
		params.add(new BasicNameValuePair("rateCode",rateCode));	
		params.add(new BasicNameValuePair("roomType",roomType));		
		params.add(new BasicNameValuePair("arrival",arrival));	
		params.add(new BasicNameValuePair("departure",departure));	
		params.add(new BasicNameValuePair("adults",adults));	
		params.add(new BasicNameValuePair("children",children));	
		params.add(new BasicNameValuePair("roomNum",roomNum));	
		params.add(new BasicNameValuePair("firstName",firstName));	
		params.add(new BasicNameValuePair("lastName",lastName));	
		params.add(new BasicNameValuePair("email",email));

		params.add(new BasicNameValuePair("comments",comments));	
		params.add(new BasicNameValuePair("titleCode",titleCode));	
		params.add(new BasicNameValuePair("sex",sex));	
		params.add(new BasicNameValuePair("arrivalTime",arrivalTime));	
		params.add(new BasicNameValuePair("mobile",mobile));	
		params.add(new BasicNameValuePair("extraBed",extraBed));	
		params.add(new BasicNameValuePair("memberId",memberId));	
		params.add(new BasicNameValuePair("language",language));
		
		
		// 日志中不输出卡号、密码和sessionID
		Log.i("预定params",params.subList(3, params.size()).toString());
		String getWebResult = HttpTools.MyPost("order/createOrder.action", params);	
		int[] error_code = new int[1];	
		
		List<Map<String, Object>> list = JsonHandler.Wanyuehui_createOrder(getWebResult,error_code);		
		error[0] = error_code[0];	
		return list;	
	}	
	//======【获取会员FFP卡列表】======================================================	
	public static List<Map<String, Object>> Wanyuehui_ffpCardList(String cardNo,	
	String cardPassword,
	String sessionID,		
	String language,		
	int[] error	
	)	
	{	
		// Sends the bare credential trio and a language code. The FFP calls use bare keys, whereas
		// Wanyuehui_mileagecouponexchange wraps the same trio as user.* and still sends ffpCardNo
		// bare.
		List<NameValuePair> params=new ArrayList<NameValuePair>();	
		params.add(new BasicNameValuePair("cardNo",cardNo));	
		params.add(new BasicNameValuePair("cardPassword",cardPassword));	
		params.add(new BasicNameValuePair("sessionID",sessionID));	
		params.add(new BasicNameValuePair("language",language));		
		String getWebResult = HttpTools.MyPost("ffp/ffpCardList.action", params);	
		int[] error_code = new int[1];	
		
		List<Map<String, Object>> list = JsonHandler.Wanyuehui_ffpCardList(getWebResult,error_code);		
		error[0] = error_code[0];	
		return list;	
	}	
	//======【添加FFP】======================================================	
	public static List<Map<String, Object>> Wanyuehui_addffp(String cardNo,	
	String cardPassword,	
	String sessionID,	
	String ffpCardNo,			
	int[] error	
	)	
	{	
		// Adds only the new ffpCardNo to the trio. No format or duplicate check is made here; any
		// rejection comes back through the parser and error[0].
		List<NameValuePair> params=new ArrayList<NameValuePair>();	
		params.add(new BasicNameValuePair("cardNo",cardNo));	
		params.add(new BasicNameValuePair("cardPassword",cardPassword));	
		params.add(new BasicNameValuePair("sessionID",sessionID));	
		params.add(new BasicNameValuePair("ffpCardNo",ffpCardNo));		
		String getWebResult = HttpTools.MyPost("ffp/addffp.action", params);	
		int[] error_code = new int[1];	
		
		List<Map<String, Object>> list = JsonHandler.Wanyuehui_addffp(getWebResult,error_code);		
		error[0] = error_code[0];	
		return list;	
	}	
	//======【修改FFP】======================================================	
	public static List<Map<String, Object>> Wanyuehui_modifyffp(String cardNo,	
	String cardPassword,	
	String sessionID,	
	String ffpCardId,	
	String ffpCardNo,			
	int[] error	
	)	
	{	
		// Differs from Wanyuehui_addffp only by the extra ffpCardId pair placed before ffpCardNo,
		// and by its endpoint and parser.
		List<NameValuePair> params=new ArrayList<NameValuePair>();	
		params.add(new BasicNameValuePair("cardNo",cardNo));	
		params.add(new BasicNameValuePair("cardPassword",cardPassword));	
		params.add(new BasicNameValuePair("sessionID",sessionID));	
		params.add(new BasicNameValuePair("ffpCardId",ffpCardId));
		params.add(new BasicNameValuePair("ffpCardNo",ffpCardNo));		
		String getWebResult = HttpTools.MyPost("ffp/modifyffp.action", params);	
		int[] error_code = new int[1];	
		
		List<Map<String, Object>> list = JsonHandler.Wanyuehui_modifyffp(getWebResult,error_code);		
		error[0] = error_code[0];	
		return list;	
	}	
	//======【影院城市】======================================================	
	public static List<Map<String, Object>> Wanyuehui_cinema_cityList(int[] error	
	)	
	{	
		// The pair list stays empty, so the request carries no form fields at all.
		List<NameValuePair> params=new ArrayList<NameValuePair>();		
		String getWebResult = HttpTools.MyPost("cinema/cityList.action", params);		
		int[] error_code = new int[1];	

		List<Map<String, Object>> list = JsonHandler.Wanyuehui_cinema_cityList(getWebResult,error_code);		
		error[0] = error_code[0];	
		// Calls list.toString(), which requires the parser to return a non-null list: a null
		// result would throw a NullPointerException here, after error[0] has already been written.
		Log.i("院线城市列表",list.toString());
		return list;	
	}
	//======【影院列表】=======================================
	public static List<Map<String, Object>> Wanyuehui_cinemaList(String cityCode,	
	int[] error	
	)	
	{	
		// A single cityCode pair. Unlike the hotel city and hotel list calls, no language is sent.
		List<NameValuePair> params=new ArrayList<NameValuePair>();	
		params.add(new BasicNameValuePair("cityCode",cityCode));
		String getWebResult = HttpTools.MyPost("cinema/cinemaList.action", params);	
		int[] error_code = new int[1];	

		List<Map<String, Object>> list = JsonHandler.Wanyuehui_cinemaList(getWebResult,error_code);		
		error[0] = error_code[0];	
		return list;	
	}	
	//======【预订信息】======================================================	
	public static List<Map<String, Object>> Wanyuehui_reserveInfo(String language,	
	String hotelCode,	
	String roomType,
	String rateCode,	
	String arrival,	
	String departure,	
	String adults,
	String roomNum,	
	String children,			
	int[] error	
	)	
	{	
		// Nine fields with no credentials. roomNum is added before children here, the reverse of
		// roomList and createOrder; this changes only the order of pairs in the request.
		List<NameValuePair> params=new ArrayList<NameValuePair>();	
		params.add(new BasicNameValuePair("language",language));	
		params.add(new BasicNameValuePair("hotelCode",hotelCode));
		params.add(new BasicNameValuePair("roomType",roomType));	
		params.add(new BasicNameValuePair("rateCode",rateCode));	
		params.add(new BasicNameValuePair("arrival",arrival));		
		params.add(new BasicNameValuePair("departure",departure));
		params.add(new BasicNameValuePair("adults",adults));	
		params.add(new BasicNameValuePair("roomNum",roomNum));	
		params.add(new BasicNameValuePair("children",children));	
		String getWebResult = HttpTools.MyPost("availability/reserveInfo.action", params);	
		int[] error_code = new int[1];	
		
		List<Map<String, Object>> list = JsonHandler.Wanyuehui_reserveInfo(getWebResult,error_code);		
		error[0] = error_code[0];	
		return list;	
	}	
	//======【里程优惠券】================================================================================
	//参数                    cardNo              会员卡号
	//参数                    cardPassword        会员密码
	//参数                    sessionID           会话ID
	//error                   返回错误码
	
	public static List<Map<String, Object>> Wanyuehui_milagecoupon(String cardNo,String cardPassword,String sessionID,int[] error)
	{
		// Posts to milagecoupon.action, while the exchange call further down uses
		// mileagecouponexchange.action. Each path string is sent exactly as spelled.
		List<NameValuePair> params=new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("user.cardNo",cardNo));
		params.add(new BasicNameValuePair("user.cardPassword",cardPassword));	
		params.add(new BasicNameValuePair("user.sessionID",sessionID));
		String getWebResult = HttpTools.MyPost("milagecoupon.action", params);
		int[] error_code = new int[1];
		
		List<Map<String, Object>> list = JsonHandler.Wanyuehui_milagecoupon(getWebResult,error_code);		
		error[0] = error_code[0];	
		return list;  	    
	}
	//======【影院日期】======================================
	public static List<Map<String, Object>> Wanyuehui_dayList(String cinemaCode,	
	int[] error	
	)	
	{	
		// Posts only cinemaCode to cinema/dayList.action, with no credentials or language.
		List<NameValuePair> params=new ArrayList<NameValuePair>();	
		params.add(new BasicNameValuePair("cinemaCode",cinemaCode));
		String getWebResult = HttpTools.MyPost("cinema/dayList.action", params);	
		int[] error_code = new int[1];	

		List<Map<String, Object>> list = JsonHandler.Wanyuehui_dayList(getWebResult,error_code);		
		error[0] = error_code[0];	
		return list;	
	}
	
	//======【影片列表】======================================
	public static List<Map<String, Object>> Wanyuehui_filmList(String cinemaCode,String showDate,String cityCode,	
			int[] error	
			)	
			{	
				// Three fields (cinemaCode, showDate and cityCode), all sent unchanged and with no
				// credentials.
				List<NameValuePair> params=new ArrayList<NameValuePair>();	
				params.add(new BasicNameValuePair("cinemaCode",cinemaCode));
				params.add(new BasicNameValuePair("showDate",showDate));
				params.add(new BasicNameValuePair("cityCode",cityCode));
				String getWebResult = HttpTools.MyPost("cinema/filmList.action", params);	
				int[] error_code = new int[1];	

				List<Map<String, Object>> list = JsonHandler.Wanyuehui_filmList(getWebResult,error_code);		
				error[0] = error_code[0];	
				return list;	
			}
	
	//======【影院某部影片的放映列表】======================================
	public static List<Map<String, Object>> Wanyuehui_showList(String cinemaCode,String showDate,String filmFk,	
		int[] error	
		)	
		{	
			// Same shape as Wanyuehui_filmList, with filmFk in place of cityCode.
			List<NameValuePair> params=new ArrayList<NameValuePair>();	
			params.add(new BasicNameValuePair("cinemaCode",cinemaCode));
			params.add(new BasicNameValuePair("showDate",showDate));
			params.add(new BasicNameValuePair("filmFk",filmFk));
			String getWebResult = HttpTools.MyPost("cinema/showList.action", params);	
			int[] error_code = new int[1];	

			List<Map<String, Object>> list = JsonHandler.Wanyuehui_showList(getWebResult,error_code);		
			error[0] = error_code[0];	
			return list;	
		}
  
	//======【影院查看放映厅布局】======================================
	public static List<Map<String, Object>> Wanyuehui_hallshow(String cardNo,String cardPassword,
			String sessionID,String cinemaCode,String showDate,String filmFk,
			String showId,	
			int[] error	
			)	
			{	
				// The only cinema call that carries credentials. The bare trio comes first, then
				// the same cinemaCode, showDate and filmFk keys that Wanyuehui_showList sends,
				// plus showId.
				List<NameValuePair> params=new ArrayList<NameValuePair>();	
				params.add(new BasicNameValuePair("cardNo",cardNo));
				params.add(new BasicNameValuePair("cardPassword",cardPassword));	
				params.add(new BasicNameValuePair("sessionID",sessionID));
				params.add(new BasicNameValuePair("cinemaCode",cinemaCode));
				params.add(new BasicNameValuePair("showDate",showDate));
				params.add(new BasicNameValuePair("filmFk",filmFk));
				params.add(new BasicNameValuePair("showId",showId));
				String getWebResult = HttpTools.MyPost("cinema/hallshow.action", params);	
				int[] error_code = new int[1];	

				List<Map<String, Object>> list = JsonHandler.Wanyuehui_hallshow(getWebResult,error_code);		
				error[0] = error_code[0];	
				return list;	
			}
	
	//======【查看地址列表】======================================
	public static List<Map<String, Object>> Wanyuehui_searchAddressList(String cardNo,String cardPassword,
			String sessionID,
			int[] error	
			)	
			{	
				// Sends only the user.* trio; no filter or paging field is added.
				List<NameValuePair> params=new ArrayList<NameValuePair>();	
				params.add(new BasicNameValuePair("user.cardNo",cardNo));
				params.add(new BasicNameValuePair("user.cardPassword",cardPassword));	
				params.add(new BasicNameValuePair("user.sessionID",sessionID));
				String getWebResult = HttpTools.MyPost("searchAddressList.action", params);	
				int[] error_code = new int[1];	

				List<Map<String, Object>> list = JsonHandler.Wanyuehui_searchAddressList(getWebResult,error_code);		
				error[0] = error_code[0];	
				return list;	
			}
	
	//======【添加邮寄地址】======================================
	public static List<Map<String, Object>> Wanyuehui_saveAddress(String cardNo,String cardPassword,
			String sessionID,String address,String name,
			String postalCode,String phone,
			int[] error	
			)	
			{	
				// Address fields use the address.* prefix beside the user.* credentials. No field
				// identifies an existing record, which is how this call differs from
				// Wanyuehui_updateAddress.
				List<NameValuePair> params=new ArrayList<NameValuePair>();	
				params.add(new BasicNameValuePair("user.cardNo",cardNo));
				params.add(new BasicNameValuePair("user.cardPassword",cardPassword));	
				params.add(new BasicNameValuePair("user.sessionID",sessionID));
				params.add(new BasicNameValuePair("address.address",address));
				params.add(new BasicNameValuePair("address.name",name));
				params.add(new BasicNameValuePair("address.postalCode",postalCode));
				params.add(new BasicNameValuePair("address.phone",phone));
				String getWebResult = HttpTools.MyPost("saveAddress.action", params);	
				int[] error_code = new int[1];	

				List<Map<String, Object>> list = JsonHandler.Wanyuehui_saveAddress(getWebResult,error_code);		
				error[0] = error_code[0];	
				return list;	
			}

	//======【修改邮寄地址】======================================
	public static List<Map<String, Object>> Wanyuehui_updateAddress(String cardNo,String cardPassword,
			String sessionID,String address,String name,
			String postalCode,String phone,
			String addressid,
			int[] error	
			)	
			{	
				// Sends the same seven pairs as Wanyuehui_saveAddress plus addressid, which is a
				// bare key and not address.addressid.
				List<NameValuePair> params=new ArrayList<NameValuePair>();	
				params.add(new BasicNameValuePair("user.cardNo",cardNo));
				params.add(new BasicNameValuePair("user.cardPassword",cardPassword));	
				params.add(new BasicNameValuePair("user.sessionID",sessionID));
				params.add(new BasicNameValuePair("address.address",address));
				params.add(new BasicNameValuePair("address.name",name));
				params.add(new BasicNameValuePair("address.postalCode",postalCode));
				params.add(new BasicNameValuePair("address.phone",phone));
				params.add(new BasicNameValuePair("addressid",addressid));
				String getWebResult = HttpTools.MyPost("updateAddress.action", params);	
				int[] error_code = new int[1];	

				List<Map<String, Object>> list = JsonHandler.Wanyuehui_updateAddress(getWebResult,error_code);		
				error[0] = error_code[0];	
				return list;	
			}
	
	//======【删除地址】======================================
	public static List<Map<String, Object>> Wanyuehui_delAddress(String cardNo,String cardPassword,
			String sessionID,
			String addressid,
			int[] error	
			)	
			{	
				// Sends only the user.* trio and the bare addressid. The parsed status in error[0]
				// is the only outcome this method passes back besides the list.
				List<NameValuePair> params=new ArrayList<NameValuePair>();	
				params.add(new BasicNameValuePair("user.cardNo",cardNo));
				params.add(new BasicNameValuePair("user.cardPassword",cardPassword));	
				params.add(new BasicNameValuePair("user.sessionID",sessionID));
				params.add(new BasicNameValuePair("addressid",addressid));
				String getWebResult = HttpTools.MyPost("delAddress.action", params);	
				int[] error_code = new int[1];	

				List<Map<String, Object>> list = JsonHandler.Wanyuehui_delAddress(getWebResult,error_code);		
				error[0] = error_code[0];	
				return list;	
			}
	//======【查看某条地址】======================================
	public static List<Map<String, Object>> Wanyuehui_searchAddress(String cardNo,String cardPassword,
			String sessionID,
			String addressid,
			int[] error	
			)	
			{	
				// Sends the same four pairs as Wanyuehui_delAddress, posted to
				// searchAddress.action instead.
				List<NameValuePair> params=new ArrayList<NameValuePair>();	
				params.add(new BasicNameValuePair("user.cardNo",cardNo));
				params.add(new BasicNameValuePair("user.cardPassword",cardPassword));	
				params.add(new BasicNameValuePair("user.sessionID",sessionID));
				params.add(new BasicNameValuePair("addressid",addressid));
				String getWebResult = HttpTools.MyPost("searchAddress.action", params);	
				int[] error_code = new int[1];	

				List<Map<String, Object>> list = JsonHandler.Wanyuehui_searchAddress(getWebResult,error_code);		
				error[0] = error_code[0];	
				return list;	
			}		
	
	//======【积分兑换礼品种类】======================================
	public static List<Map<String, Object>> Wanyuehui_gifsTypeList(
			
			int[] error	
			)	
			{	
				// Empty form, like the cinema city list: the request has no fields.
				List<NameValuePair> params=new ArrayList<NameValuePair>();	
				String getWebResult = HttpTools.MyPost("gifs/typeList.action", params);	
				int[] error_code = new int[1];	

				List<Map<String, Object>> list = JsonHandler.Wanyuehui_gifsTypeList(getWebResult,error_code);		
				error[0] = error_code[0];	

				// As in the cinema city list, logging the result calls toString on it, so a null
				// list from the parser throws a NullPointerException here.
				Log.i("积分兑换礼品返回参数",list.toString());
				return list;	
			}
	
	//======【礼品列表】======================================
	public static List<Map<String, Object>> Wanyuehui_gifList(String typeCode,String pointsStart,
			String pointsEnd,
			int[] error	
			)	
		{	
			// pointsStart and pointsEnd are strings, so neither bound is checked as a number and
			// their order is not compared before sending.
			List<NameValuePair> params=new ArrayList<NameValuePair>();	
			params.add(new BasicNameValuePair("typeCode",typeCode));
			params.add(new BasicNameValuePair("pointsStart",pointsStart));
			params.add(new BasicNameValuePair("pointsEnd",pointsEnd));
			String getWebResult = HttpTools.MyPost("gifs/gifList.action", params);	
			int[] error_code = new int[1];	

			List<Map<String, Object>> list = JsonHandler.Wanyuehui_gifList(getWebResult,error_code);		
			error[0] = error_code[0];	
			return list;	
		}
	
	//======【积分兑换赠房列表】======================================
	public static RoomListData Wanyuehui_gifsroomList(String cardNo,	
	String cardPassword,	
	String sessionID,
	String language,	
	String hotelCode,	
	String arrival,	
	String departure,
  String adults,
	String children,	
	String roomNum,	
	String account,	
	int[] error	
	)	
	{	
		// Same key list and order as Wanyuehui_roomList; only the path gifs/roomList.action and
		// the parser Wanyuehui_gifsroomList differ.
		List<NameValuePair> params=new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("cardNo",cardNo));	
		params.add(new BasicNameValuePair("cardPassword",cardPassword));	
		params.add(new BasicNameValuePair("sessionID",sessionID));	

		params.add(new BasicNameValuePair("language",language));		
		params.add(new BasicNameValuePair("hotelCode",hotelCode));	
		params.add(new BasicNameValuePair("arrival",arrival));		
		params.add(new BasicNameValuePair("departure",departure));	
		params.add(new BasicNameValuePair("adults",adults));	
		params.add(new BasicNameValuePair("children",children));	
		params.add(new BasicNameValuePair("roomNum",roomNum));	
		params.add(new BasicNameValuePair("account",account));	
		String getWebResult = HttpTools.MyPost("gifs/roomList.action", params);	
		int[] error_code = new int[1];	

		RoomListData nRoomListData = JsonHandler.Wanyuehui_gifsroomList(getWebResult,error_code);		
		error[0] = error_code[0];	
		return nRoomListData;	
	}	
	
	//======【积分兑换赠房预定信息】======================================
	public static List<Map<String, Object>> Wanyuehui_gifsReserveInfo(String language,	
	String hotelCode,	
	String roomType,
	String rateCode,	
	String arrival,	
	String departure,	
	String roomNum,	
	String cardNo,			
	int[] error	
			)	
			{	
				// Unlike Wanyuehui_reserveInfo, this sends cardNo with no password or session ID,
				// and it has no adults or children fields.
				List<NameValuePair> params=new ArrayList<NameValuePair>();	
				params.add(new BasicNameValuePair("language",language));	
				params.add(new BasicNameValuePair("hotelCode",hotelCode));
				params.add(new BasicNameValuePair("roomType",roomType));	
				params.add(new BasicNameValuePair("rateCode",rateCode));	
				params.add(new BasicNameValuePair("arrival",arrival));		
				params.add(new BasicNameValuePair("departure",departure));
				params.add(new BasicNameValuePair("roomNum",roomNum));	
				params.add(new BasicNameValuePair("cardNo",cardNo));
				String getWebResult = HttpTools.MyPost("gifs/reserveInfo.action", params);	
				int[] error_code = new int[1];	

				List<Map<String, Object>> list = JsonHandler.Wanyuehui_gifsReserveInfo(getWebResult,error_code);		
				error[0] = error_code[0];	
				return list;	
			}
	
	//======【找回密码】======================================
	public static List<Map<String, Object>> Wanyuehui_forgotPassword(String cardNo,	
	String email,		
	int[] error	
			)	
			{	
				// Sends cardNo and email only, with no password or session ID.
				List<NameValuePair> params=new ArrayList<NameValuePair>();	
				params.add(new BasicNameValuePair("cardNo",cardNo));	
				params.add(new BasicNameValuePair("email",email));		
				String getWebResult = HttpTools.MyPost("forgotPassword.action", params);	
				int[] error_code = new int[1];	
			
				List<Map<String, Object>> list = JsonHandler.Wanyuehui_forgotPassword(getWebResult,error_code);		
				error[0] = error_code[0];	
				return list;	
			}

	//======【兑换优惠券】======================================
	public static List<Map<String, Object>> Wanyuehui_mileagecouponexchange(String cardNo,	
	String cardPassword,		
	String sessionID,	
	String ffpCardNo,	
	String couponCode,		
	String number,		
	int[] error	
			)	
			{	
				// Mixes key styles: the credentials go under user.*, and the exchange details
				// (ffpCardNo, couponCode, number) are bare keys. number stays a string and is not
				// checked for being positive.
				List<NameValuePair> params=new ArrayList<NameValuePair>();	
				params.add(new BasicNameValuePair("user.cardNo",cardNo));	
				params.add(new BasicNameValuePair("user.cardPassword",cardPassword));	
				params.add(new BasicNameValuePair("user.sessionID",sessionID));
				params.add(new BasicNameValuePair("ffpCardNo",ffpCardNo));
				params.add(new BasicNameValuePair("couponCode",couponCode));
				params.add(new BasicNameValuePair("number",number));
				String getWebResult = HttpTools.MyPost("mileagecouponexchange.action", params);	
				int[] error_code = new int[1];	
			
				List<Map<String, Object>> list = JsonHandler.Wanyuehui_mileagecouponexchange(getWebResult,error_code);		
				error[0] = error_code[0];	
				return list;	
			}
	
	//======【积分兑换礼品】======================================
	public static List<Map<String, Object>> Wanyuehui_gifsexchangeGif(String cardNo,	
	String cardPassword,
	String sessionID,	
	String gifCode,
	String quantity,	
	String name,
	String address,	
	String phone,
	String post,		
	int[] error	
			)	
			{	
				// Nine bare keys: the trio, gifCode and quantity, then shipping name, address,
				// phone and post. Wanyuehui_exchangeCert and Wanyuehui_exchangeKtv send exactly
				// these nine keys in this order to their own paths.
				List<NameValuePair> params=new ArrayList<NameValuePair>();	
				params.add(new BasicNameValuePair("cardNo",cardNo));	
				params.add(new BasicNameValuePair("cardPassword",cardPassword));
				params.add(new BasicNameValuePair("sessionID",sessionID));
				params.add(new BasicNameValuePair("gifCode",gifCode));
				params.add(new BasicNameValuePair("quantity",quantity));
				params.add(new BasicNameValuePair("name",name));
				params.add(new BasicNameValuePair("address",address));
				params.add(new BasicNameValuePair("phone",phone));
				params.add(new BasicNameValuePair("post",post));
				String getWebResult = HttpTools.MyPost("gifs/exchangeGif.action", params);	
				int[] error_code = new int[1];	
			
				List<Map<String, Object>> list = JsonHandler.Wanyuehui_gifsexchangeGif(getWebResult,error_code);		
				error[0] = error_code[0];	
				return list;	
			}
	
	//======【兑换历史记录】======================================
	public static List<Map<String, Object>> Wanyuehui_gifsexchangeHis(String cardNo,	
	String cardPassword,
	String sessionID,	
	String type,
	String stauts,	
	String beginDate,
	String endDate,	
			
	int[] error	
			)	
			{	
				// type, stauts, beginDate and endDate are appended after the trio. The key stauts
				// is sent exactly as written here, so renaming the Java parameter does not change
				// what the server receives.
				List<NameValuePair> params=new ArrayList<NameValuePair>();	
				params.add(new BasicNameValuePair("cardNo",cardNo));	
				params.add(new BasicNameValuePair("cardPassword",cardPassword));
				params.add(new BasicNameValuePair("sessionID",sessionID));
				params.add(new BasicNameValuePair("type",type));
				params.add(new BasicNameValuePair("stauts",stauts));
				params.add(new BasicNameValuePair("beginDate",beginDate));
				params.add(new BasicNameValuePair("endDate",endDate));
				
				String getWebResult = HttpTools.MyPost("gifs/exchangeHis.action", params);	
				int[] error_code = new int[1];	
			
				List<Map<String, Object>> list = JsonHandler.Wanyuehui_gifsexchangeHis(getWebResult,error_code);		
				error[0] = error_code[0];	
				return list;	
			}
	//======【集团介绍】======================================
	public static List<Map<String, Object>> Wanyuehui_foundgroupStory(String language,	
	String groupCode,
			
	int[] error	
			)	
			{	
				// This method and the next four all send the same two keys, language and
				// groupCode, and differ only in path and parser.
				List<NameValuePair> params=new ArrayList<NameValuePair>();	
				params.add(new BasicNameValuePair("language",language));	
				params.add(new BasicNameValuePair("groupCode",groupCode));
				
				String getWebResult = HttpTools.MyPost("found/groupStory.action", params);	
				int[] error_code = new int[1];	
			
				List<Map<String, Object>> list = JsonHandler.Wanyuehui_foundgroupStory(getWebResult,error_code);		
				error[0] = error_code[0];	
				return list;	
			}
	
	//======【集团定位】======================================
	public static List<Map<String, Object>> Wanyuehui_groupLocate(String language,	
	String groupCode,
			
	int[] error	
			)	
			{	
				// Sends language and groupCode to found/groupLocate.action.
				List<NameValuePair> params=new ArrayList<NameValuePair>();	
				params.add(new BasicNameValuePair("language",language));	
				params.add(new BasicNameValuePair("groupCode",groupCode));
				
				String getWebResult = HttpTools.MyPost("found/groupLocate.action", params);	
				int[] error_code = new int[1];	
			
				List<Map<String, Object>> list = JsonHandler.Wanyuehui_groupLocate(getWebResult,error_code);		
				error[0] = error_code[0];	
				return list;	
			}
	
	//======【热点介绍】======================================
	public static List<Map<String, Object>> Wanyuehui_groupHot(String language,	
	String groupCode,
			
	int[] error	
			)	
			{	
				// Sends language and groupCode to found/groupHot.action.
				List<NameValuePair> params=new ArrayList<NameValuePair>();	
				params.add(new BasicNameValuePair("language",language));	
				params.add(new BasicNameValuePair("groupCode",groupCode));
				
				String getWebResult = HttpTools.MyPost("found/groupHot.action", params);	
				int[] error_code = new int[1];	
			
				List<Map<String, Object>> list = JsonHandler.Wanyuehui_groupHot(getWebResult,error_code);		
				error[0] = error_code[0];	
				return list;	
			}
	
	//======【集团酒店】======================================
	public static List<Map<String, Object>> Wanyuehui_groupHotel(String language,	
	String groupCode,
			
	int[] error	
			)	
			{	
				// Posts language and groupCode to found/groupHotel.action, the same path and keys
				// as Wanyuehui_foundGroupHotel; the two differ only in which JsonHandler method
				// parses the reply.
				List<NameValuePair> params=new ArrayList<NameValuePair>();	
				params.add(new BasicNameValuePair("language",language));	
				params.add(new BasicNameValuePair("groupCode",groupCode));
				
				String getWebResult = HttpTools.MyPost("found/groupHotel.action", params);	
				int[] error_code = new int[1];	
			
				List<Map<String, Object>> list = JsonHandler.Wanyuehui_groupHotel(getWebResult,error_code);		
				error[0] = error_code[0];	
				return list;	
			}
	
	//======【某个集团的酒店列表】======================================================	
	public static List<Map<String, Object>> Wanyuehui_foundGroupHotel(String language,	
	String groupCode,	
	int[] error	
	)	
	{	
		// Sends the same request as Wanyuehui_groupHotel above, parsed instead by
		// JsonHandler.Wanyuehui_foundGroupHotel.
		List<NameValuePair> params=new ArrayList<NameValuePair>();	
		params.add(new BasicNameValuePair("language",language));		
		params.add(new BasicNameValuePair("groupCode",groupCode));	
		String getWebResult = HttpTools.MyPost("found/groupHotel.action", params);	
		int[] error_code = new int[1];	
		
		List<Map<String, Object>> list = JsonHandler.Wanyuehui_foundGroupHotel(getWebResult,error_code);		
		error[0] = error_code[0];	
		return list;	
	}
	//======【酒店列表项】======================================================	
		public static List<Map<String, Object>> Wanyuehui_foundHotelList(String language,	
		int[] error	
		)	
		{	
			// Only language, posted to found/hotelList.action. The earlier Wanyuehui_hotelList
			// uses hotel/hotelList.action and also sends cityCode and groupCode.
			List<NameValuePair> params=new ArrayList<NameValuePair>();	
			params.add(new BasicNameValuePair("language",language));		
			String getWebResult = HttpTools.MyPost("found/hotelList.action", params);	
			int[] error_code = new int[1];	
			
			List<Map<String, Object>> list = JsonHandler.Wanyuehui_foundHotelList(getWebResult,error_code);		
			error[0] = error_code[0];	
			return list;	
		}
		//======【通过经纬度 查最近的酒店】======================================================	
				public static List<Map<String, Object>> Wanyuehui_foundnearestHotel(String language,	
				String latitude,	
				String longitude,
				int[] error	
				)	
				{	
					// latitude and longitude are strings, so their format and precision are
					// whatever the caller produced; nothing here converts them or checks their
					// range.
					List<NameValuePair> params=new ArrayList<NameValuePair>();	
					params.add(new BasicNameValuePair("language",language));
					params.add(new BasicNameValuePair("latitude",latitude));
					params.add(new BasicNameValuePair("longitude",longitude));
					
					String getWebResult = HttpTools.MyPost("found/nearestHotel.action", params);	
					int[] error_code = new int[1];	
					
					List<Map<String, Object>> list = JsonHandler.Wanyuehui_foundnearestHotel(getWebResult,error_code);		
					error[0] = error_code[0];	
					return list;	
				}
				
				//======【酒店品牌内项目列表】======================================================	
				public static List<Map<String, Object>> Wanyuehui_foundfacilityList(String language,	
				String facilityCode,	
				
				int[] error	
				)	
				{	
					// Sends language and facilityCode to found/facilityList.action.
					// Wanyuehui_scanfacilityList sends the same two keys to
					// scan/facilityInfo.action.
					List<NameValuePair> params=new ArrayList<NameValuePair>();	
					params.add(new BasicNameValuePair("language",language));
					params.add(new BasicNameValuePair("facilityCode",facilityCode));
					
					String getWebResult = HttpTools.MyPost("found/facilityList.action", params);	
					int[] error_code = new int[1];	
					
					List<Map<String, Object>> list = JsonHandler.Wanyuehui_foundfacilityList(getWebResult,error_code);		
					error[0] = error_code[0];	
					return list;	
				}
				//======【首页酒店优惠列表选项】======================================================	
				public static List<Map<String, Object>> Wanyuehui_indexCouponList(String language,	
				
				int[] error	
				)	
				{	
					// Only language, posted to indexCoupon.action at the root path.
					List<NameValuePair> params=new ArrayList<NameValuePair>();	
					params.add(new BasicNameValuePair("language",language));
					
					
					String getWebResult = HttpTools.MyPost("indexCoupon.action", params);	
					int[] error_code = new int[1];	
					
					List<Map<String, Object>> list = JsonHandler.Wanyuehui_indexCouponList(getWebResult,error_code);		
					error[0] = error_code[0];	
					return list;	
				}
				
				//======【集团优惠列表获取】======================================================	
				public static List<Map<String, Object>> Wanyuehui_groupCouponList(String language,	
				String groupCode,
				int[] error	
				)	
				{	
					// Sends language and groupCode to groupCoupon.action at the root path, not
					// under found/.
					List<NameValuePair> params=new ArrayList<NameValuePair>();	
					params.add(new BasicNameValuePair("language",language));
					params.add(new BasicNameValuePair("groupCode",groupCode));
					
					
					String getWebResult = HttpTools.MyPost("groupCoupon.action", params);	
					int[] error_code = new int[1];	
					
					List<Map<String, Object>> list = JsonHandler.Wanyuehui_groupCouponList(getWebResult,error_code);		
					error[0] = error_code[0];	
					return list;	
				}
				
				//======【首页广告列表】======================================================	
				public static List<Map<String, Object>> Wanyuehui_indexImageList(				
				int[] error	
				)	
				{	
					// The pair list stays empty; the request has no fields.
					List<NameValuePair> params=new ArrayList<NameValuePair>();	
					
					
					
					String getWebResult = HttpTools.MyPost("indexImage.action", params);	
					int[] error_code = new int[1];	
					
					List<Map<String, Object>> list = JsonHandler.Wanyuehui_indexImageList(getWebResult,error_code);		
					error[0] = error_code[0];	
					return list;	
				}
				
				//======【关于我们】======================================================	
				public static List<Map<String, Object>> Wanyuehui_about(String systemtype,
						
						String language,
				int[] error	
				)	
				{	
					// Sends systemtype and language to about.action. Wanyuehui_version sends the
					// same two keys in the same order to version.action.
					List<NameValuePair> params=new ArrayList<NameValuePair>();	
					params.add(new BasicNameValuePair("systemtype",systemtype));
					
					params.add(new BasicNameValuePair("language",language));
					
					String getWebResult = HttpTools.MyPost("about.action", params);	
					int[] error_code = new int[1];	
					
					List<Map<String, Object>> list = JsonHandler.Wanyuehui_about(getWebResult,error_code);		
					error[0] = error_code[0];	
					return list;	
				}
				//======【获取服务器版本】======================================================	
				public static List<Map<String, Object>> Wanyuehui_version(String systemtype,
						
						String language,
				int[] error	
				)	
				{	
					// Same two keys as Wanyuehui_about; only the path and the parser differ.
					List<NameValuePair> params=new ArrayList<NameValuePair>();	
					params.add(new BasicNameValuePair("systemtype",systemtype));
					
					params.add(new BasicNameValuePair("language",language));
					
					String getWebResult = HttpTools.MyPost("version.action", params);	
					int[] error_code = new int[1];	
					
					List<Map<String, Object>> list = JsonHandler.Wanyuehui_version(getWebResult,error_code);		
					error[0] = error_code[0];	
					return list;	
				}
				
				//======【设备上传 feedback】======================================================	
				public static List<Map<String, Object>> Wanyuehui_feedback(String message,
						String systemtype,
						String phone,
						String email,
				int[] error	
				)	
				{	
					// The four fields use the feedback.* prefix. This code requires none of them,
					// so an empty message is posted as is.
					List<NameValuePair> params=new ArrayList<NameValuePair>();	
					params.add(new BasicNameValuePair("feedback.message",message));
					params.add(new BasicNameValuePair("feedback.systemtype",systemtype));
					params.add(new BasicNameValuePair("feedback.phone",phone));
					params.add(new BasicNameValuePair("feedback.email",email));
					
					
					String getWebResult = HttpTools.MyPost("feedback.action", params);	
					int[] error_code = new int[1];	
					
					List<Map<String, Object>> list = JsonHandler.Wanyuehui_feedback(getWebResult,error_code);		
					error[0] = error_code[0];	
					return list;	
				}
				
				//======【查询礼品券信息】======================================================	
				public static List<Map<String, Object>> Wanyuehui_certificateInfo(
				int[] error	
				)	
				{	
					// Empty form posted to gifs/certificateInfo.action.
					List<NameValuePair> params=new ArrayList<NameValuePair>();	
					
					
					String getWebResult = HttpTools.MyPost("gifs/certificateInfo.action", params);	
					int[] error_code = new int[1];	
					
					List<Map<String, Object>> list = JsonHandler.Wanyuehui_certificateInfo(getWebResult,error_code);		
					error[0] = error_code[0];	
					return list;	
				}
				//======【兑换商户代金券】======================================================	
				public static List<Map<String, Object>> Wanyuehui_exchangeCert(String cardNo,
						String cardPassword,
						String sessionID,
						String gifCode,
						String quantity,
						String name,
						String address,
						String phone,
						String post,
				int[] error	
				)	
				{	
					// Same nine keys in the same order as Wanyuehui_gifsexchangeGif, posted to
					// gifs/exchangeCert.action.
					List<NameValuePair> params=new ArrayList<NameValuePair>();	
					params.add(new BasicNameValuePair("cardNo",cardNo));
					params.add(new BasicNameValuePair("cardPassword",cardPassword));
					params.add(new BasicNameValuePair("sessionID",sessionID));
					params.add(new BasicNameValuePair("gifCode",gifCode));
					params.add(new BasicNameValuePair("quantity",quantity));
					params.add(new BasicNameValuePair("name",name));
					params.add(new BasicNameValuePair("address",address));
					params.add(new BasicNameValuePair("phone",phone));
					params.add(new BasicNameValuePair("post",post));
					
					
					
					String getWebResult = HttpTools.MyPost("gifs/exchangeCert.action", params);	
					int[] error_code = new int[1];	
					
					List<Map<String, Object>> list = JsonHandler.Wanyuehui_exchangeCert(getWebResult,error_code);		
					error[0] = error_code[0];	
					return list;	
				}
				//======【扫码-获取礼品信息】======================================================	
				public static List<Map<String, Object>> Wanyuehui_giftInfo(String gifCode,
				int[] error	
				)	
				{	
					// Looks up by gifCode alone under the scan/ sub-path, with no credentials.
					List<NameValuePair> params=new ArrayList<NameValuePair>();	
					params.add(new BasicNameValuePair("gifCode",gifCode));
					
					
					String getWebResult = HttpTools.MyPost("scan/giftInfo.action", params);	
					int[] error_code = new int[1];	
					
					List<Map<String, Object>> list = JsonHandler.Wanyuehui_giftInfo(getWebResult,error_code);		
					error[0] = error_code[0];	
					return list;	
				}
				//======【扫码-获取设施信息】======================================================	
				public static List<Map<String, Object>> Wanyuehui_scanfacilityList(String language,
						String facilityCode,
						int[] error	
						)	
						{	
							// Sends language and facilityCode to scan/facilityInfo.action.
							List<NameValuePair> params=new ArrayList<NameValuePair>();	
							params.add(new BasicNameValuePair("language",language));
							params.add(new BasicNameValuePair("facilityCode",facilityCode));
							
							
							String getWebResult = HttpTools.MyPost("scan/facilityInfo.action", params);	
							int[] error_code = new int[1];	
							
							List<Map<String, Object>> list = JsonHandler.Wanyuehui_scanfacilityList(getWebResult,error_code);		
							error[0] = error_code[0];	
							return list;	
						}
				
				//======【扫码-获取商户二维码信息】======================================================	
				public static List<Map<String, Object>> Wanyuehui_scanfacilityList_shop(String id,
						
						int[] error	
						)	
						{	
							// Uses HttpTools.MyPost4 instead of MyPost, as the 2dcode method below
							// does. Both post a single id pair to codeInfo.action and differ only
							// in the parser, here Wanyuehui_scanfgift_shop.
							List<NameValuePair> params=new ArrayList<NameValuePair>();	
							params.add(new BasicNameValuePair("id",id));
							
							
							
							String getWebResult = HttpTools.MyPost4("codeInfo.action", params);	
							int[] error_code = new int[1];	
							
							List<Map<String, Object>> list = JsonHandler.Wanyuehui_scanfgift_shop(getWebResult,error_code);		
							error[0] = error_code[0];	
							return list;	
						}
				//======【扫码-获取二维码信息】======================================================	
				public static List<Map<String, Object>> Wanyuehui_scanfacilityList_2dcode(String id,
						
						int[] error	
						)	
						{	
					// Logs a fixed marker before the request; no request data is written to the
					// log.
					Log.i("php_net=====", "2dcode");
							List<NameValuePair> params=new ArrayList<NameValuePair>();	
							params.add(new BasicNameValuePair("id",id));
							
							
							
							String getWebResult = HttpTools.MyPost4("codeInfo.action", params);	
							int[] error_code = new int[1];	
							
							// Apart from this parser, Wanyuehui_scanfgift_dcode, the request is
							// identical to the shop variant above.
							List<Map<String, Object>> list = JsonHandler.Wanyuehui_scanfgift_dcode(getWebResult,error_code);		
							error[0] = error_code[0];	
							return list;	
						}
				//======【扫码-兑换礼品】======================================================	
				public static List<Map<String, Object>> Wanyuehui_scanexchangeGif(String cardNo,	
				String cardPassword,
				String sessionID,	
				String gifCode,
				String quantity,	
				String name,
				String address,	
				String phone,
				String post,
				String id,	
				String codeStatus,
				String validTime,	
				String endDateTime,
				String generateTime,
				String language,
				int[] error	
						)	
						{	
							// Fifteen pairs: the nine fields of Wanyuehui_gifsexchangeGif in the
							// same order, then id, codeStatus, validTime, endDateTime,
							// generateTime and language.
							List<NameValuePair> params=new ArrayList<NameValuePair>();	
							params.add(new BasicNameValuePair("cardNo",cardNo));	
							params.add(new BasicNameValuePair("cardPassword",cardPassword));
							params.add(new BasicNameValuePair("sessionID",sessionID));
							params.add(new BasicNameValuePair("gifCode",gifCode));
							params.add(new BasicNameValuePair("quantity",quantity));
							params.add(new BasicNameValuePair("name",name));
							params.add(new BasicNameValuePair("address",address));
							params.add(new BasicNameValuePair("phone",phone));
							params.add(new BasicNameValuePair("post",post));

							// These extra fields are passed through as the caller supplies them;
							// this method does not compare validTime or endDateTime with the
							// current time.
							params.add(new BasicNameValuePair("id",id));
							params.add(new BasicNameValuePair("codeStatus",codeStatus));
							params.add(new BasicNameValuePair("validTime",validTime));
							
							params.add(new BasicNameValuePair("endDateTime",endDateTime));
							params.add(new BasicNameValuePair("generateTime",generateTime));
							params.add(new BasicNameValuePair("language",language));
							String getWebResult = HttpTools.MyPost("scan/exchangeGif.action", params);	
							int[] error_code = new int[1];	
						
							List<Map<String, Object>> list = JsonHandler.Wanyuehui_scanexchangeGif(getWebResult,error_code);		
							error[0] = error_code[0];	
							return list;	
						}
				//======【ktv代金券类型信息】======================================================	
				public static List<Map<String, Object>> Wanyuehui_ktvCard(
						int[] error	
				)	
				{	
					// Empty form posted to gifs/ktvCard.action.
					List<NameValuePair> params=new ArrayList<NameValuePair>();	
					
					
					
					String getWebResult = HttpTools.MyPost("gifs/ktvCard.action", params);	
					int[] error_code = new int[1];	
					
					List<Map<String, Object>> list = JsonHandler.Wanyuehui_ktvCard(getWebResult,error_code);		
					error[0] = error_code[0];	
					return list;	
				}
				
				//======【兑换ktv代金券】======================================================	
				public static List<Map<String, Object>> Wanyuehui_exchangeKtv(String cardNo,
						String cardPassword,
						String sessionID,
						String gifCode,
						String quantity,
						String name,
						String address,
						String phone,
						String post,
				int[] error	
				)	
				{	
					// Same nine keys in the same order as Wanyuehui_gifsexchangeGif and
					// Wanyuehui_exchangeCert, posted to gifs/exchangeKtv.action.
					List<NameValuePair> params=new ArrayList<NameValuePair>();	
					params.add(new BasicNameValuePair("cardNo",cardNo));
					params.add(new BasicNameValuePair("cardPassword",cardPassword));
					params.add(new BasicNameValuePair("sessionID",sessionID));
					params.add(new BasicNameValuePair("gifCode",gifCode));
					params.add(new BasicNameValuePair("quantity",quantity));
					params.add(new BasicNameValuePair("name",name));
					params.add(new BasicNameValuePair("address",address));
					params.add(new BasicNameValuePair("phone",phone));
					params.add(new BasicNameValuePair("post",post));
					
					
					
					String getWebResult = HttpTools.MyPost("gifs/exchangeKtv.action", params);	
					int[] error_code = new int[1];	
					
					List<Map<String, Object>> list = JsonHandler.Wanyuehui_exchangeKtv(getWebResult,error_code);		
					error[0] = error_code[0];	
					return list;	
				}
				
				//======【查询订单】======================================================	
				public static List<Map<String, Object>> Wanyuehui_findOrder(String language,
						String orderId,
						String email,
						String cardNo,
						int[] error	
						)	
						{	
							// Finds an order from language, orderId, email and cardNo, without the
							// password or session ID that Wanyuehui_orderInfo sends.
							List<NameValuePair> params=new ArrayList<NameValuePair>();	
							params.add(new BasicNameValuePair("language",language));
							params.add(new BasicNameValuePair("orderId",orderId));
							params.add(new BasicNameValuePair("email",email));
							params.add(new BasicNameValuePair("cardNo",cardNo));
							
							String getWebResult = HttpTools.MyPost("order/findOrder.action", params);	
							int[] error_code = new int[1];	
							
							List<Map<String, Object>> list = JsonHandler.Wanyuehui_findOrder(getWebResult,error_code);		
							error[0] = error_code[0];	
							return list;	
						}
				//======【参加领取返券活动】======================================================	
				
				public static List<Map<String, Object>> Wanyuehui_joinCoupon(String couponId,
						String account,
						String name,
						String name_en,
						int[] error	
						)	
						{	
							// account is sent beside couponId with no password or session. name
							// and name_en are separate fields, and both are always added even when
							// one is empty.
							List<NameValuePair> params=new ArrayList<NameValuePair>();	
							params.add(new BasicNameValuePair("couponId",couponId));
							params.add(new BasicNameValuePair("account",account));
							params.add(new BasicNameValuePair("name",name));					
							params.add(new BasicNameValuePair("name_en",name_en));
							
							String getWebResult = HttpTools.MyPost("joinCoupon.action", params);	
							int[] error_code = new int[1];	
							
							List<Map<String, Object>> list = JsonHandler.Wanyuehui_joinCoupon(getWebResult,error_code);		
							error[0] = error_code[0];	
							return list;	
						}
				//======【检查是否有领取返券】======================================================	
				
				public static List<Map<String, Object>> Wanyuehui_isjoinCoupon(String couponId,
						String account,
					
						int[] error	
						)	
						{	
							// Sends the same couponId and account keys as Wanyuehui_joinCoupon,
							// without the names. The path isJoinCoupon.action has a capital J that
							// the method name lacks, and path strings are sent exactly as written.
							List<NameValuePair> params=new ArrayList<NameValuePair>();	
							params.add(new BasicNameValuePair("couponId",couponId));
							params.add(new BasicNameValuePair("account",account));
							
												
							
							String getWebResult = HttpTools.MyPost("isJoinCoupon.action", params);	
							int[] error_code = new int[1];	
							
							List<Map<String, Object>> list = JsonHandler.Wanyuehui_isjoinCoupon(getWebResult,error_code);		
							error[0] = error_code[0];	
							return list;	
						}
				//======【匹配购买积分】======================================================	
				
				public static List<Map<String, Object>> Wanyuehui_matchBuyPoint(String cardNo,
						String points,
					
						int[] error	
						)	
						{	
							// Sends only cardNo and points; Wanyuehui_buyPoint sends the same two
							// keys and adds currency and fee.
							List<NameValuePair> params=new ArrayList<NameValuePair>();	
							params.add(new BasicNameValuePair("cardNo",cardNo));
							params.add(new BasicNameValuePair("points",points));
							
												
							
							String getWebResult = HttpTools.MyPost("matchBuyPoint.action", params);	
							int[] error_code = new int[1];	
							
							List<Map<String, Object>> list = JsonHandler.Wanyuehui_matchBuyPoint(getWebResult,error_code);		
							error[0] = error_code[0];	
							return list;	
						}
				//======【购买积分】======================================================	
				public static List<Map<String, Object>> Wanyuehui_buyPoint(String cardNo,
						String points,
						String currency,
						String fee,
						int[] error	
						)	
						{	
							// fee and currency are strings, so this method does no rounding or
							// conversion; the amounts reach the server exactly as the caller
							// formatted them.
							List<NameValuePair> params=new ArrayList<NameValuePair>();	
							params.add(new BasicNameValuePair("cardNo",cardNo));
							params.add(new BasicNameValuePair("points",points));
							params.add(new BasicNameValuePair("currency",currency));
							params.add(new BasicNameValuePair("fee",fee));
							
												
							
							String getWebResult = HttpTools.MyPost("buyPoint.action", params);	
							int[] error_code = new int[1];	
							
							List<Map<String, Object>> list = JsonHandler.Wanyuehui_buyPoint(getWebResult,error_code);		
							error[0] = error_code[0];	
							return list;	
						}
				
				//======【更新购买信息】======================================================	
				public static List<Map<String, Object>> Wanyuehui_updateBuyInfo(Pointbuy point,
						int[] error	
						)	
						{	
							// Reads thirteen getters from point, so point must be non-null or the
							// first getter throws a NullPointerException before any request is
							// sent. Each getter result is used directly as a pair value, which
							// requires these Pointbuy getters to return String.
							List<NameValuePair> params=new ArrayList<NameValuePair>();	
							params.add(new BasicNameValuePair("cardNo",point.getCardNo()));
							params.add(new BasicNameValuePair("points",point.getPoints()));
							params.add(new BasicNameValuePair("currency",point.getCurrency()));
							params.add(new BasicNameValuePair("fee",point.getFee()));
							params.add(new BasicNameValuePair("id",point.getId()));
							params.add(new BasicNameValuePair("dt",point.getDt()));
							params.add(new BasicNameValuePair("remark",point.getRemark()));
							params.add(new BasicNameValuePair("gatewayReferenceNo",point.getGatewayReferenceNo()));
							params.add(new BasicNameValuePair("isBuySuccess",point.getIsBuySuccess()));
							params.add(new BasicNameValuePair("placeCode",point.getPlaceCode()));
							
							params.add(new BasicNameValuePair("ghNo",point.getGhNo()));
							params.add(new BasicNameValuePair("insertDate",point.getInsertDate()));
							params.add(new BasicNameValuePair("insertUser",point.getInsertUser()));
												
							
							// Posts to updateBuyInfo.action. Unlike the other account calls, no
							// password or session ID is added here, only the card number taken
							// from point.
							String getWebResult = HttpTools.MyPost("updateBuyInfo.action", params);	
							int[] error_code = new int[1];	
							
							List<Map<String, Object>> list = JsonHandler.Wanyuehui_updateBuyInfo(getWebResult,error_code);		
							error[0] = error_code[0];	
							return list;	
						}
				//======【会员积分转移】======================================================	
				public static List<Map<String, Object>> Wanyuehui_pointsTransfer(String sourceCardNo,
						String destinationCard,
						String points,
						String remark,
						String hotelCode,
						int[] error	
						)	
						{	
							// Sends sourceCardNo, destinationCard, points, remark and hotelCode
							// with no password or session. Nothing here compares the two card
							// numbers or checks points as a number.
							List<NameValuePair> params=new ArrayList<NameValuePair>();	
							params.add(new BasicNameValuePair("sourceCardNo",sourceCardNo));
							params.add(new BasicNameValuePair("destinationCard",destinationCard));
							params.add(new BasicNameValuePair("points",points));
							params.add(new BasicNameValuePair("remark",remark));
							params.add(new BasicNameValuePair("hotelCode",hotelCode));
											
							
							String getWebResult = HttpTools.MyPost("pointsTransfer.action", params);	
							int[] error_code = new int[1];	
							
							List<Map<String, Object>> list = JsonHandler.Wanyuehui_pointsTransfer(getWebResult,error_code);		
							error[0] = error_code[0];	
							return list;	
						}
				//======【会员积分转移-规则说明】======================================================	
				
				public static List<Map<String, Object>> Wanyuehui_pointsTransfer_rule(String type,
						String language,
					
						int[] error	
						)	
						{	
							// Posts type and language to getRoleContent.action, a path that does
							// not match the method name; the reply is read by
							// Wanyuehui_pointsTransfer_rule.
							List<NameValuePair> params=new ArrayList<NameValuePair>();	
							params.add(new BasicNameValuePair("type",type));
							params.add(new BasicNameValuePair("language",language));
												
							
							String getWebResult = HttpTools.MyPost("getRoleContent.action", params);	
							int[] error_code = new int[1];	
							
							List<Map<String, Object>> list = JsonHandler.Wanyuehui_pointsTransfer_rule(getWebResult,error_code);		
							error[0] = error_code[0];	
							return list;	
						}
				//======【判断该会员号是否存在】======================================================	
				
				public static List<Map<String, Object>> Wanyuehui_haveUser(String cardNo,
						
					
						int[] error	
						)	
						{	
							// Only cardNo is sent; the answer comes back through the parser's list
							// and error[0], as with every other call here.
							List<NameValuePair> params=new ArrayList<NameValuePair>();	
							params.add(new BasicNameValuePair("cardNo",cardNo));
							
												
							
							String getWebResult = HttpTools.MyPost("haveUser.action", params);	
							int[] error_code = new int[1];	
							
							List<Map<String, Object>> list = JsonHandler.Wanyuehui_haveUser(getWebResult,error_code);		
							error[0] = error_code[0];	
							return list;	
						}
				//======【获取积分卡类型的列表】======================================================	
				
				public static List<Map<String, Object>> Wanyuehui_getMileageCompanyList(String language,
						
					
						int[] error	
						)	
						{	
							// Only language, posted to getMileageCompanyList.action.
							List<NameValuePair> params=new ArrayList<NameValuePair>();	
							params.add(new BasicNameValuePair("language",language));
							
												
							
							String getWebResult = HttpTools.MyPost("getMileageCompanyList.action", params);	
							int[] error_code = new int[1];	
							
							List<Map<String, Object>> list = JsonHandler.Wanyuehui_getMileageCompanyList(getWebResult,error_code);		
							error[0] = error_code[0];	
							return list;	
						}
				//======【客人意见】======================================================	
				
				public static List<Map<String, Object>> Wanyuehui_getcomplaint(String language,
						
					
						int[] error	
						)	
						{	
							// Only language, posted to complaint.action; the reply is read by
							// Wanyuehui_getcomplaint.
							List<NameValuePair> params=new ArrayList<NameValuePair>();	
							params.add(new BasicNameValuePair("language",language));
							
												
							
							String getWebResult = HttpTools.MyPost("complaint.action", params);	
							int[] error_code = new int[1];	
							
							List<Map<String, Object>> list = JsonHandler.Wanyuehui_getcomplaint(getWebResult,error_code);		
							error[0] = error_code[0];	
							return list;	
						}
	
}
