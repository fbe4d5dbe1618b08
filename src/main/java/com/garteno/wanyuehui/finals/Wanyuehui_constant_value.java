/*
 * Gathers fixed values shared across the app: a system identifier, a contact limit, a numeric code
 * for each network interface and the message texts for failed network requests. The interface
 * codes run from 0 through 77 with no gap or repeat, so each code identifies exactly one call and
 * a switch over them can treat each one as a distinct case.
 */
package com.garteno.wanyuehui.finals;

//常量类
public class Wanyuehui_constant_value {
	
	
	/* 系统标识 */
	public static final String systemtype = "1";
	/*经纬度开关*/
	public static final int Wyh_get_latitude_longitude = 1000;
	
	/* 最大常用联系人数 */
	public static final int Wyh_max_changyong_lianxiren = 5;                 //常用联系人
	
	
	
	//网络接口调用
	public static final int Wanyuehui_login = 0;
	/**
	 * Each code is one higher than the constant declared before it, so the next free code is 78.
	 */
	public static final int Wanyuehui_register = 1;
	public static final int Wanyuehui_userinfo = 2;
	public static final int Wanyuehui_userinfo_change = 3;
	public static final int Wanyuehui_modifypassword = 4;
	public static final int Wanyuehui_pointaccrue = 5;
	public static final int Wanyuehui_cityList = 6;
	public static final int Wanyuehui_groupList = 7;
	public static final int Wanyuehui_hotelList = 8;
	public static final int Wanyuehui_hotelInfo = 9;
	public static final int Wanyuehui_checkAccount = 10;
	public static final int Wanyuehui_roomList = 11;
	public static final int Wanyuehui_orderList = 12;
	public static final int Wanyuehui_orderInfo = 13;
	public static final int Wanyuehui_cancelOrder = 14;
	public static final int Wanyuehui_createOrder = 15;
	public static final int Wanyuehui_ffpCardList = 16;
	public static final int Wanyuehui_addffp = 17;
	public static final int Wanyuehui_modifyffp = 18;
	public static final int Wanyuehui_cinema_cityList = 19;
	public static final int Wanyuehui_cinemaList = 20;
	public static final int Wanyuehui_reserveInfo = 21;
	public static final int Wanyuehui_milagecoupon = 22;
	public static final int Wanyuehui_dayList = 23;
	public static final int Wanyuehui_filmList=24;
	public static final int Wanyuehui_showList = 25;
	public static final int Wanyuehui_hallshow = 26;
	public static final int Wanyuehui_searchAddressList= 27;
	
	/**
	 * The address book calls take codes 28 to 31, matching the four address paths in Urls.
	 */
	public static final int Wanyuehui_saveAddress = 28;
	public static final int Wanyuehui_updateAddress = 29;
	public static final int Wanyuehui_delAddress = 30;
	public static final int Wanyuehui_searchAddress = 31;
	
	public static final int Wanyuehui_gifsTypeList = 32;
	public static final int Wanyuehui_gifList = 33;
	public static final int Wanyuehui_gifsroomList = 34;
	public static final int Wanyuehui_gifsReserveInfo = 35;
	public static final int Wanyuehui_forgotPassword = 36;
	public static final int Wanyuehui_mileagecouponexchange = 37;
	public static final int Wanyuehui_gifsexchangeGif = 38;
	public static final int Wanyuehui_gifsexchangeHis = 39;
	public static final int Wanyuehui_foundgroupStory = 40;
	public static final int Wanyuehui_groupLocate = 41;
	/**
	 * Codes 43 and 44 are separate, while Urls holds one path, found/groupHotel.action, under two
	 * names.
	 */
	public static final int Wanyuehui_groupHot = 42;	
	public static final int Wanyuehui_groupHotel = 43;
	public static final int Wanyuehui_foundGroupHotel = 44;
	
	public static final int Wanyuehui_foundnearestHotel = 45;
	public static final int Wanyuehui_foundfacilityList = 46;
	public static final int Wanyuehui_indexCouponList = 47;
	public static final int Wanyuehui_groupCouponList = 48;
	public static final int Wanyuehui_indexImageList = 49;
	/**
	 * Codes 50 to 52 match aboutUrl, versionUrl and feedbackUrl in Urls by name.
	 */
	public static final int Wanyuehui_about = 50;
	public static final int Wanyuehui_version = 51;
	public static final int Wanyuehui_feedback = 52;
	
	/**
	 * Codes 53 and 54 sit apart from Wanyuehui_version at 51, giving three version-related codes.
	 */
	public static final int Wyh_more_version = 53;	//actionBar版本更新
	public static final int Wyh_more_version_old = 54;	//dialog版本更新版本更新
	
	public static final int Wyh_certificateInfo = 55;	//消费证
	public static final int Wyh_exchangeCert = 56;	//兑换消费证
	public static final int Wyh_scangiftInfo = 57;	//二维码  消费证，积分转账，会员卡
	public static final int Wyh_scanfacilityList = 58;	//二维码得到faci//srvice 端口
	public static final int Wanyuehui_scanexchangeGif = 59 ;
	public static final int Wanyuehui_ktvCard = 60 ;
	public static final int Wanyuehui_exchangeKtv = 61 ;
	public static final int Wanyuehui_findOrder = 62 ;
	public static final int Wyh_scangiftInfo_json = 63 ;//得到二维码的json方式的接口
	public static final int Wanyuehui_foundHotelList = 64 ;//找到附近酒店的list
	public static final int Wyh_codeInfoList = 65 ;//最新二维码的接口
	
	public static final int Wyh_codeInfoList_2dcode = 66 ;//最新二维码的接口 2dcode
	
	/**
	 * Codes 67 to 71 pair by name with joinCoupon, isjoinCoupon, matchBuyPoint, buyPoint and
	 * updateBuyInfo in Urls.
	 */
	public static final int Wyh_joinCoupon = 67 ;//参加优惠卷
	public static final int Wyh_isjoinCoupon = 68 ;//是否参加优惠卷
	public static final int Wyh_matchBuyPoint = 69 ;//去购买积分
	public static final int Wyh_buyPoint = 70 ;//去购买积分
	public static final int Wyh_updateBuyInfo = 71 ;//购买积分到结过的修改
	
	public static final int Wyh_pointsTransfer = 72 ;//积分转移
	public static final int Wyh_pointsTransfer_rul = 73 ;//积分转移规则
	public static final int Wyh_buyPoint_rul = 74 ;//购买积分规则
	
	/**
	 * The last three codes, 75 to 77, are the highest in use.
	 */
	public static final int Wyh_haveUser = 75 ;//检测用户是否存在
	public static final int Wyh_getMileageCompanyList = 76 ;//获取里程公司列表
	public static final int Wyh_getcomplaint = 77 ;//投诉
	
	//网络请求消息提示
	public static final String NetworkError = "网络请求失败";
	/**
	 * Each message is a literal string rather than a resource, so it stays the same whatever the
	 * device language.
	 */
	public static final String NetworkServiceOuttimeError = "网络请求接口错误";
	public static final String NetworkUnknowError = "未知错误";

	
	
	
}
