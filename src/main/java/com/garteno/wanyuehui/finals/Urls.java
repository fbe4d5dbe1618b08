/*
 * Lists the server's endpoint paths as string constants. Every path apart from the root is
 * relative, has no leading slash and ends in .action, and the root ends with a slash, so appending
 * a path to it gives a full address. Prefixes such as hotel/, cinema/, gifs/, found/, scan/,
 * order/, availability/ and ffp/ group related endpoints, and the rest sit at the root.
 */
package com.garteno.wanyuehui.finals;

public class Urls {
	// 根URL
	public static final String appUrl  = "http://app.hotels.example/app/";
	/**
	 * Lives under resource/ rather than at the root, unlike the coupon paths that follow it.
	 */
	public static final String getImageURL = "resource/img.action";//图片
	public static final String joinCoupon              = "joinCoupon.action";
	public static final String isjoinCoupon              = "isJoinCoupon.action";

	// 登录
	public static final String loginUrl                 = "login.action";
	/**
	 * Names mostly follow their paths, but not always: RegisterUrl maps to signup.action and
	 * userinfoChangeUrl to modifyuserinfo.action.
	 */
	public static final String RegisterUrl                = "signup.action";
	public static final String addffpUrl                  = "ffp/addffp.action";
	public static final String forgotPasswordUrl          = "forgotPassword.action";
	public static final String modifypasswordUrl          = "modifypassword.action";
	public static final String userinfoUrl                = "userinfo.action";
	public static final String userinfoChangeUrl          = "modifyuserinfo.action";
	public static final String mileagecouponexchangeUrl   = "mileagecouponexchange.action";
	public static final String feedbackUrl                = "feedback.action";
	public static final String aboutUrl                   = "about.action";
	public static final String versionUrl                 = "version.action";
	public static final String modifyffpUrl               = "ffp/modifyffp.action";
	public static final String ffpCardListUrl             = "ffp/ffpCardList.action";
	public static final String pointaccrueUrl             = "pointaccrue.action";
	/**
	 * Hotel search, booking and order endpoints follow, and roomListUrl and reserveInfoUrl live
	 * under availability/ while their gift counterparts further down use gifs/.
	 */
	public static final String hotelListUrl               = "hotel/hotelList.action";
	public static final String cityListUrl                = "hotel/cityList.action";
	public static final String groupListUrl               = "found/groupList.action";
	public static final String hotelInfoUrl               = "hotel/hotelInfo.action";
	public static final String checkAccountUrl            = "hotel/checkAccount.action";
	public static final String indexCouponUrl             = "indexCoupon.action";
	public static final String roomListUrl                = "availability/roomList.action";
	public static final String reserveInfoUrl             = "availability/reserveInfo.action";
	public static final String orderListUrl               = "order/orderList.action";
	public static final String orderInfoUrl               = "order/orderInfo.action";
	public static final String cancelOrderoUrl            = "order/cancelOrder.action";
	public static final String codeInfoListUrl            = "codeInfo.action";                                         // 二维码最新的接口
	public static final String createOrderUrl             = "order/createOrder.action";
	/**
	 * Cinema endpoints; cinema_cityListUrl further down is a separate city list from the hotel one
	 * at hotel/cityList.action.
	 */
	public static final String cinemaListUrl              = "cinema/cinemaList.action";
	public static final String filmListUrl                = "cinema/filmList.action";
	public static final String dayListUrl                 = "cinema/dayList.action";
	public static final String showListUrl                = "cinema/showList.action";
	public static final String hallshowUrl                = "cinema/hallshow.action";
	/**
	 * Address book endpoints at the root; searchAddressListUrl at the end of the class is a
	 * different path from searchAddressUrl.
	 */
	public static final String saveAddressUrl             = "saveAddress.action";
	public static final String updateAddressUrl           = "updateAddress.action";
	public static final String delAddressUrl              = "delAddress.action";
	public static final String searchAddressUrl           = "searchAddress.action";
	/**
	 * Gift catalogue and exchange endpoints under gifs/, which also hold the KTV and certificate
	 * paths declared later.
	 */
	public static final String gifstypeListUrl            = "gifs/typeList.action";
	public static final String gifListUrl                 = "gifs/gifList.action";
	public static final String gifsroomListUrl            = "gifs/roomList.action";
	public static final String gifsReserveInfoUrl         = "gifs/reserveInfo.action";
	public static final String gifsexchangeGifUrl         = "gifs/exchangeGif.action";
	public static final String gifsexchangeHisUrl         = "gifs/exchangeHis.action";
	public static final String foundnearestHotelUrl       = "found/nearestHotel.action";
	public static final String foundfacilityListUrl       = "found/facilityList.action";
	public static final String foundhotelListUrl          = "found/hotelList.action";
	/**
	 * scanexchangeGifUrl and gifsexchangeGifUrl differ only in prefix, scan/ versus gifs/, so each
	 * one names its own exchange endpoint.
	 */
	public static final String scanexchangeGifUrl         = "scan/exchangeGif.action";
	public static final String exchangeKtv                = "gifs/exchangeKtv.action";
	public static final String foundgroupHotUrl           = "found/groupHot.action";
	/**
	 * foundgroupHotelHotUrl and foundGroupHotelUrl hold the same path, so both constants reach one
	 * endpoint.
	 */
	public static final String foundgroupHotelHotUrl      = "found/groupHotel.action";
	public static final String foundGroupHotelUrl         = "found/groupHotel.action";
	public static final String foundgroupLocate           = "found/groupLocate.action";
	public static final String foundgroupStoryUrl         = "found/groupStory.action";
	/**
	 * Despite its name, this constant holds scan/facilityInfo.action, not a list path.
	 */
	public static final String scanfacilityListUrl        = "scan/facilityInfo.action";
	public static final String cinema_cityListUrl         = "cinema/cityList.action";
	public static final String certificateInfo            = "gifs/certificateInfo.action";
	public static final String exchangeCert               = "gifs/exchangeCert.action";
	public static final String giftInfoUrl                = "scan/giftInfo.action";
	public static final String pointsTransfer             = "pointsTransfer.action";
	/**
	 * The transfer rule constant maps to getRoleContent.action rather than to a path named after
	 * transfers.
	 */
	public static final String pointsTransfer_rule        = "getRoleContent.action";
	public static final String buyPoint                   = "buyPoint.action";
	public static final String updateBuyInfo              = "updateBuyInfo.action";
	/**
	 * The point purchase endpoints matchBuyPoint, buyPoint and updateBuyInfo all sit at the root.
	 */
	public static final String matchBuyPoint              = "matchBuyPoint.action";
	public static final String ktvCard                    = "gifs/ktvCard.action";
	public static final String findOrder                  = "order/findOrder.action";
	public static final String groupCouponUrl             = "groupCoupon.action";
	public static final String indexImageUrl              = "indexImage.action";                                       // 首页图片
	public static final String milagecouponUrl            = "milagecoupon.action";
	/**
	 * The constant name starts with get but its path is complaint.action; haveUser.action and
	 * getMileageCompanyList.action are likewise root paths.
	 */
	public static final String getcomplaint               = "complaint.action";
	public static final String haveUser                   = "haveUser.action";
	public static final String getMileageCompanyList      = "getMileageCompanyList.action";
	/** 搜索 */
	public static final String searchAddressListUrl       = "searchAddressList.action";
}
