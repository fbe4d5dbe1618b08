/*
 * Turns each member, hotel, order, cinema, gift, points and content request into one background
 * network call. Every wrapper copies its arguments, in a fixed order, into a fresh ArrayList of
 * strings. It then builds a new Wanyuehui_netTask_AsyncTask from an integer request code, the same
 * Context passed twice (once cast to Activity), the caller's Handler and a dialog flag, and starts
 * it with execute. The wrappers share no state, and no two of them pass the same request code, so
 * that number plus the order of the list is all that tells one call from another. Of the request
 * wrappers, only Wanyuehui_groupList returns its task. getImgURL is a separate pure helper that
 * rewrites image addresses whose host part Utility accepts.
 */
package com.garteno.wanyuehui.net_util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.garteno.wanyuehui.model.Pointbuy;
import com.garteno.wanyuehui.utils.Utility;

import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Holds only static methods and no fields, so callers reach every request through the class name
 * and nothing is carried over from one call to the next.
 */
public class Wanyuehui_netTash_api {

    /**
     * Index 0 is the card number and index 1 the password, and the list has exactly two entries. A
     * list of strings carries no field names, so the order of the add calls is the only thing that
     * says which value is which.
     */
    public static void Wanyuehui_login(String cardNum, String pwd, Context mContext, Handler handler, boolean _show_dialog) {
        // 登录
        ArrayList<String> _ArrayList = new ArrayList<String>();
        // 卡号
        _ArrayList.add(cardNum);
        // 密码
        _ArrayList.add(pwd);

        // Casting mContext to Activity throws ClassCastException when the caller passes a Context
        // that is not an Activity, such as an application context, and this happens before any
        // task starts. Every wrapper below uses the same cast, so each one shares this
        // precondition.
        Wanyuehui_netTask_AsyncTask netTask = new Wanyuehui_netTask_AsyncTask(0,
                mContext, (Activity) mContext, handler, _show_dialog);
        // A new task object is built on each call because an AsyncTask instance can be executed
        // only once; calling execute a second time on the same object throws
        // IllegalStateException.
        netTask.execute(_ArrayList);
    }

    /**
     * Sends ten values at indexes 0 to 9, in parameter order from first name to mailing address.
     * Nothing here checks, trims or drops a value, so a null or empty argument reaches the task as
     * it is, because ArrayList accepts null entries.
     */
    public static void Wanyuehui_register(String firstName, String lastName,
                                          String birthTitle, String birthday, String mobile,
                                          String IDType, String Id,
                                          String email, String zipNum,
                                          String MailingAddress, Context mContext,
                                          Handler handler, boolean _show_dialog) {
        // 注册
        ArrayList<String> _ArrayList = new ArrayList<String>();
        // 名
        _ArrayList.add(firstName);
        // 姓
        _ArrayList.add(lastName);
        // 姓别 称谓
        _ArrayList.add(birthTitle);
        // 出生日期
        _ArrayList.add(birthday);
        // 手机号
        _ArrayList.add(mobile);
        // 证件类型
        _ArrayList.add(IDType);
        // 证件号
        _ArrayList.add(Id);
        // 邮箱
        _ArrayList.add(email);
        // 邮编
        _ArrayList.add(zipNum);
        // 地址
        _ArrayList.add(MailingAddress);
        // Apart from the list, the request code 1 is the only difference from how Wanyuehui_login
        // builds its task.
        Wanyuehui_netTask_AsyncTask netTask = new Wanyuehui_netTask_AsyncTask(1, mContext, (Activity) mContext, handler, _show_dialog);
        netTask.execute(_ArrayList);
    }

    /**
     * Card number, password and session ID make up a three-entry prefix that many later wrappers
     * repeat at indexes 0, 1 and 2.
     */
    public static void Wanyuehui_userinfo(String cardNum, String pwd, String sessionId,
                                          Context mContext, Handler handler,
                                          boolean _show_dialog) {
        // 获取用户信息
        ArrayList<String> _ArrayList = new ArrayList<String>();
        // 卡号
        _ArrayList.add(cardNum);
        // 密码
        _ArrayList.add(pwd);
        // sessionId sits at index 2, after the credentials. Moving it would change the position
        // every later value occupies.
        _ArrayList.add(sessionId);
        Wanyuehui_netTask_AsyncTask netTask = new Wanyuehui_netTask_AsyncTask(2, mContext, (Activity) mContext, handler, _show_dialog);
        netTask.execute(_ArrayList);
    }

    /**
     * After the credential prefix, only email, zip code and mailing address are sent, at indexes 3
     * to 5. The name, birthday and ID fields sent by Wanyuehui_register are not part of this list.
     */
    public static void Wanyuehui_userinfo_change(String cardNum, String pwd, String sessionId,
                                                 String email, String zipNum,
                                                 String MailingAddress, Context mContext,
                                                 Handler handler, boolean _show_dialog) {
        // 修改用户信息
        ArrayList<String> _ArrayList = new ArrayList<String>();
        // 卡号
        _ArrayList.add(cardNum);
        // 密码
        _ArrayList.add(pwd);
        _ArrayList.add(sessionId);
        // 邮箱
        _ArrayList.add(email);
        // 邮编
        _ArrayList.add(zipNum);
        // 地址
        _ArrayList.add(MailingAddress);
        Wanyuehui_netTask_AsyncTask netTask = new Wanyuehui_netTask_AsyncTask(3, mContext, (Activity) mContext, handler, _show_dialog);
        netTask.execute(_ArrayList);
    }

    /**
     * Two password values travel at different positions: index 1 is the login password from the
     * credential prefix, and indexes 3 and 4 hold the old and new passwords. Nothing here catches
     * oldPwd and newPwd being passed in swapped.
     */
    public static void Wanyuehui_modifypassword(String cardNum, String password, String sessionId,
                                                String oldPwd, String newPwd, Context mContext,
                                                Handler handler, boolean _show_dialog) {
        // 修改密码
        ArrayList<String> _ArrayList = new ArrayList<String>();
        // 卡号
        _ArrayList.add(cardNum);
        // 密码
        _ArrayList.add(password);
        _ArrayList.add(sessionId);
        // 旧密码
        _ArrayList.add(oldPwd);
        // 新密码
        _ArrayList.add(newPwd);
        Wanyuehui_netTask_AsyncTask netTask = new Wanyuehui_netTask_AsyncTask(4, mContext, (Activity) mContext, handler, _show_dialog);
        netTask.execute(_ArrayList);
    }

    /**
     * Needs no session, only the card number and the email, two entries in all. Its request code,
     * 36, lies outside the run 0 to 5 used by the nearby account calls, so codes cannot be
     * inferred from their order in the file.
     */
    public static void Wanyuehui_forgotPassword(String cardNum, String email, Context mContext, Handler handler, boolean _show_dialog) {
        // 忘记密码
        ArrayList<String> _ArrayList = new ArrayList<String>();
        // 卡号
        _ArrayList.add(cardNum);
        // 邮箱
        _ArrayList.add(email);
        Wanyuehui_netTask_AsyncTask netTask = new Wanyuehui_netTask_AsyncTask(36, mContext, (Activity) mContext, handler, _show_dialog);
        netTask.execute(_ArrayList);
    }

    /**
     * Sends only the three-entry credential prefix, with no extra filter values.
     */
    public static void Wanyuehui_pointaccrue(String cardNum, String pwd, String sessionId, Context mContext, Handler handler,
                                             boolean _show_dialog) {
        // 积分累计明细
        ArrayList<String> _ArrayList = new ArrayList<String>();
        // 卡号
        _ArrayList.add(cardNum);
        // 密码
        _ArrayList.add(pwd);
        _ArrayList.add(sessionId);
        Wanyuehui_netTask_AsyncTask netTask = new Wanyuehui_netTask_AsyncTask(5, mContext, (Activity) mContext, handler, _show_dialog);
        netTask.execute(_ArrayList);
    }
    /** -----------------------    积分   end ----------------------------*/

    /** -----------------------    酒店     ----------------------------*/

    public static void Wanyuehui_cityList(String lang, Context mContext, Handler handler, boolean _show_dialog) {
        // 获取城市列表
        ArrayList<String> _ArrayList = new ArrayList<String>();
        // 语言
        _ArrayList.add(lang);
        // The list holds just the language string. Nothing guards against a null lang, which would
        // be added as a null entry.
        Wanyuehui_netTask_AsyncTask netTask = new Wanyuehui_netTask_AsyncTask(6, mContext, (Activity) mContext, handler, _show_dialog);
        netTask.execute(_ArrayList);
    }

    /**
     * Unlike the other wrappers, this returns the started task, so a caller can keep it and, for
     * example, call cancel on it or check its status later. The task is already executing when it
     * is returned.
     */
    public static Wanyuehui_netTask_AsyncTask Wanyuehui_groupList(String lang, Context mContext, Handler handler, boolean _show_dialog) {
        // 获取品牌列表

        ArrayList<String> _ArrayList = new ArrayList<String>();
        // 语言
        _ArrayList.add(lang);
        Wanyuehui_netTask_AsyncTask netTask = new Wanyuehui_netTask_AsyncTask(7, mContext, (Activity) mContext, handler, _show_dialog);
        netTask.execute(_ArrayList);
        // The same object that execute was just called on is returned, so the caller must not
        // execute it again.
        return netTask;

    }

    /**
     * groupCodes is passed as one string, so any joining of several brand codes has to happen in
     * the caller. The index order is language, city code, then group codes.
     */
    public static void Wanyuehui_hotelList(String lang, String cityCode, String groupCodes, Context mContext, Handler handler, boolean _show_dialog) {
        // 获取酒店列表
        ArrayList<String> _ArrayList = new ArrayList<String>();
        // 语言
        _ArrayList.add(lang);
        _ArrayList.add(cityCode);
        _ArrayList.add(groupCodes);

        Wanyuehui_netTask_AsyncTask netTask = new Wanyuehui_netTask_AsyncTask(8, mContext, (Activity) mContext, handler, _show_dialog);
        netTask.execute(_ArrayList);
    }

    /**
     * Two entries: language at index 0 and hotel code at index 1.
     */
    public static void Wanyuehui_hotelInfo(String lang, String hotelCode, Context mContext, Handler handler, boolean _show_dialog) {
        // 获取酒店信息
        ArrayList<String> _ArrayList = new ArrayList<String>();
        // 语言
        _ArrayList.add(lang);
        // 酒店编号
        _ArrayList.add(hotelCode);
        Wanyuehui_netTask_AsyncTask netTask = new Wanyuehui_netTask_AsyncTask(9, mContext, (Activity) mContext, handler, _show_dialog);
        netTask.execute(_ArrayList);
    }

    /**
     * A single entry with no credentials, so this check runs without a login.
     */
    public static void Wanyuehui_checkAccount(String account, Context mContext, Handler handler, boolean _show_dialog) {
        // 校验账户
        ArrayList<String> _ArrayList = new ArrayList<String>();
        // 账户号
        _ArrayList.add(account);
        Wanyuehui_netTask_AsyncTask netTask = new Wanyuehui_netTask_AsyncTask(10, mContext, (Activity) mContext, handler, _show_dialog);
        netTask.execute(_ArrayList);
    }

    /**
     * Eleven entries: the credential prefix, then language, hotel code, the two stay dates, the
     * adult, children and room counts, and the corporate code at index 10. Dates and counts travel
     * as strings, so their format is whatever the caller built.
     */
    public static void Wanyuehui_roomList(String cardNum, String password, String sessionId,
                                          String lang, String hotelCode,
                                          String startDate, String endDate,
                                          String adultCount, String childrenCount,
                                          String roomCount, String corporatacode,
                                          Context mContext, Handler handler,
                                          boolean _show_dialog) {
        // 获取酒店房间信息
        ArrayList<String> _ArrayList = new ArrayList<String>();
        // 卡号
        _ArrayList.add(cardNum);
        // 密码
        _ArrayList.add(password);
        // 用户登录密钥
        _ArrayList.add(sessionId);
        // 语言
        _ArrayList.add(lang);
        // 酒店编号
        _ArrayList.add(hotelCode);
        // 入住日期
        _ArrayList.add(startDate);
        // 离店日期
        _ArrayList.add(endDate);
        // 成人数量
        _ArrayList.add(adultCount);
        // 儿童数量
        _ArrayList.add(childrenCount);
        // 房间数
        _ArrayList.add(roomCount);
        // 账号
        _ArrayList.add(corporatacode);
        Wanyuehui_netTask_AsyncTask netTask = new Wanyuehui_netTask_AsyncTask(11, mContext, (Activity) mContext, handler, _show_dialog);
        netTask.execute(_ArrayList);
    }

    /**
     * Nine entries with no credentials. The counts come in the order adults, rooms, children at
     * indexes 6 to 8, whereas Wanyuehui_roomList puts children before rooms. A caller moving
     * values between the two methods must follow each signature, not one shared order.
     */
    public static void Wanyuehui_reserveInfo(String lang, String hotelCode,
                                             String roomType, String rateCode,
                                             String startDate, String endDate,
                                             String adultCount, String roomCount,
                                             String childrenCount, Context mContext,
                                             Handler handler, boolean _show_dialog) {
        // 预定详情
        ArrayList<String> _ArrayList = new ArrayList<String>();
        // 语言
        _ArrayList.add(lang);
        // 酒店编号
        _ArrayList.add(hotelCode);
        // 房间编号
        _ArrayList.add(roomType);
        // 房价代码
        _ArrayList.add(rateCode);
        // 入住日期
        _ArrayList.add(startDate);
        // 离店日期
        _ArrayList.add(endDate);
        // 成人数量
        _ArrayList.add(adultCount);
        // 房间数量
        _ArrayList.add(roomCount);
        // 儿童数量
        _ArrayList.add(childrenCount);
        // The request code 21 does not follow the other hotel codes in sequence, so it has to be
        // looked up rather than derived from the method's place in the file.
        Wanyuehui_netTask_AsyncTask netTask = new Wanyuehui_netTask_AsyncTask(21, mContext, (Activity) mContext, handler, _show_dialog);
        netTask.execute(_ArrayList);
    }

    /** -----------------------    酒店    end ----------------------------*/

    /** -----------------------    订单     ----------------------------*/

    public static void Wanyuehui_orderList(String cardNum, String password, String sessionId,
                                           String startDate, String endDate, Context
                                                   mContext,
                                           Handler handler, boolean _show_dialog) {
        // 订单列表
        ArrayList<String> _ArrayList = new ArrayList<String>();
        // 卡号
        _ArrayList.add(cardNum);
        // 密码
        _ArrayList.add(password);
        // 用户登录密钥
        _ArrayList.add(sessionId);
        // 入住日期
        _ArrayList.add(startDate);
        // 离店日期
        _ArrayList.add(endDate);
        // Sends the credential prefix plus a start and end date at indexes 3 and 4. The dates are
        // passed without any check that the start comes before the end.
        Wanyuehui_netTask_AsyncTask netTask = new Wanyuehui_netTask_AsyncTask(12, mContext, (Activity) mContext, handler, _show_dialog);
        netTask.execute(_ArrayList);
    }

    /**
     * Four entries: the credential prefix, then the order ID at index 3.
     */
    public static void Wanyuehui_orderInfo(String cardNum, String password, String sessionId,
                                           String orderId, Context mContext,
                                           Handler handler, boolean _show_dialog) {
        // 订单详情
        ArrayList<String> _ArrayList = new ArrayList<String>();
        // 卡号
        _ArrayList.add(cardNum);
        // 密码
        _ArrayList.add(password);
        // 用户登录密钥
        _ArrayList.add(sessionId);
        _ArrayList.add(orderId);
        Wanyuehui_netTask_AsyncTask netTask = new Wanyuehui_netTask_AsyncTask(13, mContext, (Activity) mContext, handler, _show_dialog);
        netTask.execute(_ArrayList);
    }

    /**
     * Looks up one order without a session: language first, then order ID, email, and the card
     * number last. Here the card number sits at index 3, not at index 0 as in the calls that begin
     * with the credential prefix.
     */
    public static void Wanyuehui_findOrder(String lang, String orderId, String email, String cardNo, Context mContext, Handler handler, boolean _show_dialog) {
        // 查找某个订单详情
        ArrayList<String> _ArrayList = new ArrayList<String>();
        // 语言
        _ArrayList.add(lang);
        // 订单号
        _ArrayList.add(orderId);
        // 邮箱
        _ArrayList.add(email);
        // 卡号
        _ArrayList.add(cardNo);
        Wanyuehui_netTask_AsyncTask netTask = new Wanyuehui_netTask_AsyncTask(62, mContext, (Activity) mContext, handler, _show_dialog);
        netTask.execute(_ArrayList);
    }

    /**
     * Five entries. The cancel reason at index 4 follows the order ID, and an empty reason is
     * passed through unchanged.
     */
    public static void Wanyuehui_cancelOrder(String cardNum, String password, String sessionId,
                                             String orderId, String cancelReason, Context mContext,
                                             Handler handler, boolean _show_dialog) {
        // 取消订单
        ArrayList<String> _ArrayList = new ArrayList<String>();
        // 卡号
        _ArrayList.add(cardNum);
        // 密码
        _ArrayList.add(password);
        // 用户登录密钥
        _ArrayList.add(sessionId);
        _ArrayList.add(orderId);
        _ArrayList.add(cancelReason);
        Wanyuehui_netTask_AsyncTask netTask = new Wanyuehui_netTask_AsyncTask(14, mContext, (Activity) mContext, handler, _show_dialog);
        netTask.execute(_ArrayList);
    }

    /**
     * Twenty-four entries at indexes 0 to 23, in exactly the order of the parameters, from the
     * credential prefix through guestNumber and language. Language comes last here, while the
     * hotel lookups put it first. Inserting a field anywhere but at the end would shift every
     * later index.
     */
    public static void Wanyuehui_createOrder(String memberCardNo, String memberCardPassword, String sessionId,
                                             String oldBillNo, String corporateNo, String hotelNo,
                                             String rateTypeID, String roomTypeID,
                                             String checkInDate, String checkOutDate,
                                             String adultCount, String childCount,
                                             String roomCount, String customerFirstName,
                                             String customerLastName, String customerEMail,
                                             String specialRequest, String customerTitle, String customerGender,
                                             String guestArriveTime, String telephone, String roomRequest,
                                             String guestNumber, String language, Context mContext, Handler handler, boolean _show_dialog) {
        // 创建订单
        ArrayList<String> _ArrayList = new ArrayList<String>();
        // 卡号
        _ArrayList.add(memberCardNo);
        // 密码
        _ArrayList.add(memberCardPassword);
        // 用户登录密钥
        _ArrayList.add(sessionId);
        // oldBillNo is index 3. The entries from here down to language carry no label of their
        // own, so the parameter list is the only record of which position holds which value.
        _ArrayList.add(oldBillNo);
        _ArrayList.add(corporateNo);
        _ArrayList.add(hotelNo);
        _ArrayList.add(rateTypeID);
        _ArrayList.add(roomTypeID);
        _ArrayList.add(checkInDate);
        _ArrayList.add(checkOutDate);
        _ArrayList.add(adultCount);
        _ArrayList.add(childCount);
        _ArrayList.add(roomCount);
        _ArrayList.add(customerFirstName);
        _ArrayList.add(customerLastName);
        _ArrayList.add(customerEMail);
        _ArrayList.add(specialRequest);
        _ArrayList.add(customerTitle);
        _ArrayList.add(customerGender);
        _ArrayList.add(guestArriveTime);
        _ArrayList.add(telephone);
        _ArrayList.add(roomRequest);
        _ArrayList.add(guestNumber);
        // language at index 23 closes the list, right after guestNumber at index 22.
        _ArrayList.add(language);
        Wanyuehui_netTask_AsyncTask netTask = new Wanyuehui_netTask_AsyncTask(15, mContext, (Activity) mContext, handler, _show_dialog);
        netTask.execute(_ArrayList);
    }

    /** -----------------------    订单    end ----------------------------*/

    /** -----------------------    常旅客     ----------------------------*/

    public static void Wanyuehui_ffpCardList(String cardNum, String password, String sessionId, String lang,
                                             Context mContext, Handler handler,
                                             boolean _show_dialog) {
        // 常旅客列表
        ArrayList<String> _ArrayList = new ArrayList<String>();
        // 卡号
        _ArrayList.add(cardNum);
        // 密码
        _ArrayList.add(password);
        // 用户登录密钥
        _ArrayList.add(sessionId);
        // 语言
        _ArrayList.add(lang);
        // Four entries: the credential prefix, then language at index 3. The two frequent-flyer
        // edit calls below use the same prefix.
        Wanyuehui_netTask_AsyncTask netTask = new Wanyuehui_netTask_AsyncTask(16, mContext, (Activity) mContext, handler, _show_dialog);
        netTask.execute(_ArrayList);
    }

    /**
     * Adds one frequent-flyer card number at index 3, after the credentials.
     */
    public static void Wanyuehui_addffp(String cardNum, String password, String sessionId,
                                        String memberCardNo, Context mContext,
                                        Handler handler, boolean _show_dialog) {
        // 添加常旅客
        ArrayList<String> _ArrayList = new ArrayList<String>();
        // 卡号
        _ArrayList.add(cardNum);
        // 密码
        _ArrayList.add(password);
        // 用户登录密钥
        _ArrayList.add(sessionId);
        // 常旅客卡号
        _ArrayList.add(memberCardNo);
        Wanyuehui_netTask_AsyncTask netTask = new Wanyuehui_netTask_AsyncTask(17, mContext, (Activity) mContext, handler, _show_dialog);
        netTask.execute(_ArrayList);
    }

    /**
     * Five entries. The record id at index 3 picks which stored card to change, and the new card
     * number follows at index 4. If the two arguments are swapped, the card number goes out in the
     * id slot.
     */
    public static void Wanyuehui_modifyffp(String cardNum, String password, String sessionId,
                                           String id, String memberCardNo,
                                           Context mContext, Handler handler,
                                           boolean _show_dialog) {
        // 修改常旅客
        ArrayList<String> _ArrayList = new ArrayList<String>();
        // 卡号
        _ArrayList.add(cardNum);
        // 密码
        _ArrayList.add(password);
        // 用户登录密钥
        _ArrayList.add(sessionId);
        // id
        _ArrayList.add(id);
        // 常旅客卡号
        _ArrayList.add(memberCardNo);
        Wanyuehui_netTask_AsyncTask netTask = new Wanyuehui_netTask_AsyncTask(18, mContext, (Activity) mContext, handler, _show_dialog);
        netTask.execute(_ArrayList);
    }

    /** -----------------------    常旅客    end ----------------------------*/

    /** -----------------------   里程     ----------------------------*/

    public static void Wanyuehui_milagecoupon(String cardNum, String password, String sessionId, Context mContext, Handler handler, boolean _show_dialog) {
        // 积分券
        ArrayList<String> _ArrayList = new ArrayList<String>();
        // 卡号
        _ArrayList.add(cardNum);
        // 密码
        _ArrayList.add(password);
        // 用户登录密钥
        _ArrayList.add(sessionId);
        // Sends only the credential prefix.
        Wanyuehui_netTask_AsyncTask netTask = new Wanyuehui_netTask_AsyncTask(22, mContext, (Activity) mContext, handler, _show_dialog);
        netTask.execute(_ArrayList);
    }

    /**
     * Six entries: the credentials, the mileage card number, the coupon type code, and the count
     * as a string at index 5. The count is not parsed or range-checked here, so zero, negative or
     * non-numeric values reach the task unchanged.
     */
    public static void Wanyuehui_mileagecouponexchange(String cardNum, String password, String sessionId, String mileageCardNo, String coupontypeCode, String couponCount, Context mContext, Handler handler, boolean _show_dialog) {
        // 积分兑换积分券
        ArrayList<String> _ArrayList = new ArrayList<String>();
        // 卡号
        _ArrayList.add(cardNum);
        // 密码
        _ArrayList.add(password);
        // 用户登录密钥
        _ArrayList.add(sessionId);
        // 里程卡号
        _ArrayList.add(mileageCardNo);
        // 优惠券类型代码
        _ArrayList.add(coupontypeCode);
        // 兑换个数
        _ArrayList.add(couponCount);
        Wanyuehui_netTask_AsyncTask netTask = new Wanyuehui_netTask_AsyncTask(37, mContext, (Activity) mContext, handler, _show_dialog);
        netTask.execute(_ArrayList);
    }

    /** -----------------------    里程   end ----------------------------*/

    /** -----------------------    影院   ----------------------------*/

    public static void Wanyuehui_cinema_cityList(Context mContext, Handler handler, boolean _show_dialog) {
        // 影院城市列表
        ArrayList<String> _ArrayList = new ArrayList<String>();
        // The list is empty. The task still receives one argument, an ArrayList with zero entries
        // rather than null.
        Wanyuehui_netTask_AsyncTask netTask = new Wanyuehui_netTask_AsyncTask(19, mContext, (Activity) mContext, handler, _show_dialog);
        netTask.execute(_ArrayList);
    }

    /**
     * A single entry: the city code.
     */
    public static void Wanyuehui_cinemaList(String cityCode, Context mContext, Handler handler, boolean _show_dialog) {
        // 各城市影院列表
        ArrayList<String> _ArrayList = new ArrayList<String>();
        // 城市编号
        _ArrayList.add(cityCode);
        Wanyuehui_netTask_AsyncTask netTask = new Wanyuehui_netTask_AsyncTask(20, mContext, (Activity) mContext, handler, _show_dialog);
        netTask.execute(_ArrayList);
    }

    /**
     * A single entry: the cinema code.
     */
    public static void Wanyuehui_dayList(String cinemaCode, Context mContext, Handler handler, boolean _show_dialog) {
        // 放映日期
        ArrayList<String> _ArrayList = new ArrayList<String>();
        // 影院编号
        _ArrayList.add(cinemaCode);
        Wanyuehui_netTask_AsyncTask netTask = new Wanyuehui_netTask_AsyncTask(23, mContext, (Activity) mContext, handler, _show_dialog);
        netTask.execute(_ArrayList);
    }

    /**
     * Three entries: cinema code, day, and the city code at index 2.
     */
    public static void Wanyuehui_filmList(String cinemaCode, String day, String cityCode, Context mContext, Handler handler, boolean _show_dialog) {
        // 影片列表
        ArrayList<String> _ArrayList = new ArrayList<String>();
        // 影院编号
        _ArrayList.add(cinemaCode);
        // day
        _ArrayList.add(day);
        _ArrayList.add(cityCode);

        Wanyuehui_netTask_AsyncTask netTask = new Wanyuehui_netTask_AsyncTask(24, mContext, (Activity) mContext, handler, _show_dialog);
        netTask.execute(_ArrayList);
    }

    /**
     * Also three entries, but here index 2 is the film key rather than a city code. The two lists
     * have the same length yet differ at that position.
     */
    public static void Wanyuehui_showList(String cinemaCode, String day, String filmPK, Context mContext, Handler handler, boolean _show_dialog) {
        // 演出日程
        ArrayList<String> _ArrayList = new ArrayList<String>();
        // 影院编号
        _ArrayList.add(cinemaCode);
        // day
        _ArrayList.add(day);
        // 影片代码
        _ArrayList.add(filmPK);
        Wanyuehui_netTask_AsyncTask netTask = new Wanyuehui_netTask_AsyncTask(25, mContext, (Activity) mContext, handler, _show_dialog);
        netTask.execute(_ArrayList);
    }

    /**
     * Seven entries: the credentials, then the cinema, day, film and show codes at indexes 3 to 6.
     * The credential prefix moves these three places later than in Wanyuehui_showList.
     */
    public static void Wanyuehui_hallshow(String cardNum, String password, String sessionId, String cinemaCode, String day, String filmPK, String showCode, Context mContext, Handler handler, boolean _show_dialog) {
        // 影厅演出
        ArrayList<String> _ArrayList = new ArrayList<String>();
        // 卡号
        _ArrayList.add(cardNum);
        // 密码
        _ArrayList.add(password);
        // 用户登录密钥
        _ArrayList.add(sessionId);
        // 影院编号
        _ArrayList.add(cinemaCode);
        // day
        _ArrayList.add(day);
        // 影片代码
        _ArrayList.add(filmPK);
        // 演出代码
        _ArrayList.add(showCode);
        Wanyuehui_netTask_AsyncTask netTask = new Wanyuehui_netTask_AsyncTask(26, mContext, (Activity) mContext, handler, _show_dialog);
        netTask.execute(_ArrayList);
    }

    /**
     * Sends only the credential prefix, so the result depends on the logged-in card alone.
     */
    public static void Wanyuehui_searchAddressList(String cardNum, String password, String sessionId, Context mContext, Handler handler, boolean _show_dialog) {
        // 地址查询
        ArrayList<String> _ArrayList = new ArrayList<String>();
        // 卡号
        _ArrayList.add(cardNum);
        // 密码
        _ArrayList.add(password);
        // 用户登录密钥
        _ArrayList.add(sessionId);
        Wanyuehui_netTask_AsyncTask netTask = new Wanyuehui_netTask_AsyncTask(27, mContext, (Activity) mContext, handler, _show_dialog);
        netTask.execute(_ArrayList);
    }

    /**
     * Seven entries: the credentials, then address, name, zip code and phone at indexes 3 to 6.
     * Address comes before name here, the reverse of the gift exchange calls, where name comes
     * first.
     */
    public static void Wanyuehui_saveAddress(String cardNum, String password, String sessionId, String address, String name, String zipCode, String mobile, Context mContext, Handler handler, boolean _show_dialog) {
        // 地址保存
        ArrayList<String> _ArrayList = new ArrayList<String>();
        // 卡号
        _ArrayList.add(cardNum);
        // 密码
        _ArrayList.add(password);
        // 用户登录密钥
        _ArrayList.add(sessionId);
        // 地址
        _ArrayList.add(address);
        // 姓名
        _ArrayList.add(name);
        // 邮编
        _ArrayList.add(zipCode);
        // 手机号码/电话
        _ArrayList.add(mobile);
        Wanyuehui_netTask_AsyncTask netTask = new Wanyuehui_netTask_AsyncTask(28, mContext, (Activity) mContext, handler, _show_dialog);
        netTask.execute(_ArrayList);
    }

    /**
     * The first seven entries match Wanyuehui_saveAddress, and the record id is appended at index
     * 7. The delete and lookup calls instead place the id right after the credentials, at index 3.
     */
    public static void Wanyuehui_updateAddress(String cardNum, String password, String sessionId, String address, String name, String zipCode, String mobile, String id, Context mContext, Handler handler, boolean _show_dialog) {
        // 地址修改
        ArrayList<String> _ArrayList = new ArrayList<String>();
        // 卡号
        _ArrayList.add(cardNum);
        // 密码
        _ArrayList.add(password);
        // 用户登录密钥
        _ArrayList.add(sessionId);
        // 地址
        _ArrayList.add(address);
        // 姓名
        _ArrayList.add(name);
        // 邮编
        _ArrayList.add(zipCode);
        // 手机号码/电话
        _ArrayList.add(mobile);
        // ID
        _ArrayList.add(id);
        Wanyuehui_netTask_AsyncTask netTask = new Wanyuehui_netTask_AsyncTask(29, mContext, (Activity) mContext, handler, _show_dialog);
        netTask.execute(_ArrayList);
    }

    /**
     * Four entries: the credentials, then the record id at index 3.
     */
    public static void Wanyuehui_delAddress(String cardNum, String password, String sessionId, String id, Context mContext, Handler handler, boolean _show_dialog) {
        // 地址删除
        ArrayList<String> _ArrayList = new ArrayList<String>();
        // 卡号
        _ArrayList.add(cardNum);
        // 密码
        _ArrayList.add(password);
        // 用户登录密钥
        _ArrayList.add(sessionId);
        // ID
        _ArrayList.add(id);
        Wanyuehui_netTask_AsyncTask netTask = new Wanyuehui_netTask_AsyncTask(30, mContext, (Activity) mContext, handler, _show_dialog);
        netTask.execute(_ArrayList);
    }

    /**
     * The list has the same shape as in Wanyuehui_delAddress. Only the request code, 31 here
     * against 30, tells a lookup apart from a delete, so the two codes must not be mixed up.
     */
    public static void Wanyuehui_searchAddress(String cardNum, String password, String sessionId, String id, Context mContext, Handler handler, boolean _show_dialog) {
        // 根据ID查询地址
        ArrayList<String> _ArrayList = new ArrayList<String>();
        // 卡号
        _ArrayList.add(cardNum);
        // 密码
        _ArrayList.add(password);
        // 用户登录密钥
        _ArrayList.add(sessionId);
        // ID
        _ArrayList.add(id);
        Wanyuehui_netTask_AsyncTask netTask = new Wanyuehui_netTask_AsyncTask(31, mContext, (Activity) mContext, handler, _show_dialog);
        netTask.execute(_ArrayList);
    }

    /** -----------------------    影院    end ----------------------------*/

    /** -----------------------    礼品卡      ----------------------------*/

    public static void Wanyuehui_gifsTypeList(Context mContext, Handler handler, boolean _show_dialog) {
        // 礼品类型列表
        ArrayList<String> _ArrayList = new ArrayList<String>();
        // The list is empty; the task receives a zero-entry list.
        Wanyuehui_netTask_AsyncTask netTask = new Wanyuehui_netTask_AsyncTask(32, mContext, (Activity) mContext, handler, _show_dialog);
        netTask.execute(_ArrayList);
    }

    /**
     * The type code, then a point range as strings at indexes 1 and 2. Nothing here checks that
     * startPoint is not above endPoint.
     */
    public static void Wanyuehui_gifList(String typeCode, String startPoint, String endPoint, Context mContext, Handler handler, boolean _show_dialog) {
        // 获取礼品列表
        ArrayList<String> _ArrayList = new ArrayList<String>();
        // 礼品类型
        _ArrayList.add(typeCode);
        // 开始积分
        _ArrayList.add(startPoint);
        // 结束积分
        _ArrayList.add(endPoint);
        Wanyuehui_netTask_AsyncTask netTask = new Wanyuehui_netTask_AsyncTask(33, mContext, (Activity) mContext, handler, _show_dialog);
        netTask.execute(_ArrayList);
    }

    /**
     * The same eleven-entry layout, in the same order, as Wanyuehui_roomList, sent with request
     * code 34 instead of 11.
     */
    public static void Wanyuehui_gifsroomList(String cardNum, String password, String sessionId,
                                              String lang, String hotelCode,
                                              String startDate, String endDate,
                                              String adultCount, String childerCount,
                                              String roomCount, String Corporatecode,
                                              Context mContext, Handler handler,
                                              boolean _show_dialog) {
        // 获取礼品房间列表
        ArrayList<String> _ArrayList = new ArrayList<String>();
        // 卡号
        _ArrayList.add(cardNum);
        // 密码
        _ArrayList.add(password);
        // 用户登录密钥
        _ArrayList.add(sessionId);
        // 语言
        _ArrayList.add(lang);
        // 酒店编号
        _ArrayList.add(hotelCode);
        // 入住日期
        _ArrayList.add(startDate);
        //离店日期
        _ArrayList.add(endDate);
        // 成人数量
        _ArrayList.add(adultCount);
        // 儿童数量
        _ArrayList.add(childerCount);
        // 房间数量
        _ArrayList.add(roomCount);
        // 合约代码
        _ArrayList.add(Corporatecode);
        Wanyuehui_netTask_AsyncTask netTask = new Wanyuehui_netTask_AsyncTask(34, mContext, (Activity) mContext, handler, _show_dialog);
        netTask.execute(_ArrayList);
    }

    /**
     * Eight entries. Compared with Wanyuehui_reserveInfo there are no adult or children counts,
     * and the card number is appended at index 7 after the room count.
     */
    public static void Wanyuehui_gifsReserveInfo(String lang, String hotelCode,
                                                 String roomType, String rateCode,
                                                 String startDate, String endDate,
                                                 String roomCount, String cardNo,
                                                 Context mContext, Handler handler,
                                                 boolean _show_dialog) {
        // 获取礼品预定详情
        ArrayList<String> _ArrayList = new ArrayList<String>();
        // 语言
        _ArrayList.add(lang);
        // 酒店编号
        _ArrayList.add(hotelCode);
        // 房间编号
        _ArrayList.add(roomType);
        // 房价代码
        _ArrayList.add(rateCode);
        // 入住日期
        _ArrayList.add(startDate);
        // 离店日期
        _ArrayList.add(endDate);
        // 房间数量
        _ArrayList.add(roomCount);
        // 卡号
        _ArrayList.add(cardNo);
        Wanyuehui_netTask_AsyncTask netTask = new Wanyuehui_netTask_AsyncTask(35, mContext, (Activity) mContext, handler, _show_dialog);
        netTask.execute(_ArrayList);
    }

    /**
     * Nine entries: the credentials, gift code and quantity, then the recipient's name, address,
     * phone and zip code at indexes 5 to 8.
     */
    public static void Wanyuehui_gifsexchangeGif(String cardNum, String password, String sessionId,
                                                 String giftCode, String giftNumber,
                                                 String name, String address,
                                                 String phone, String zipNum,
                                                 Context mContext, Handler handler,
                                                 boolean _show_dialog) {
        // 兑换礼品
        ArrayList<String> _ArrayList = new ArrayList<String>();
        // 卡号
        _ArrayList.add(cardNum);
        // 密码
        _ArrayList.add(password);
        // 用户登录密钥
        _ArrayList.add(sessionId);
        // 礼品编码
        _ArrayList.add(giftCode);
        // 兑换数量
        _ArrayList.add(giftNumber);
        // 收件人姓名
        _ArrayList.add(name);
        // 收件人地址
        _ArrayList.add(address);
        // 收件人电话
        _ArrayList.add(phone);
        // 邮编
        _ArrayList.add(zipNum);
        Wanyuehui_netTask_AsyncTask netTask = new Wanyuehui_netTask_AsyncTask(38, mContext, (Activity) mContext, handler, _show_dialog);
        netTask.execute(_ArrayList);
    }

    /**
     * Seven entries. Type and status at indexes 3 and 4 come before the date range at indexes 5
     * and 6.
     */
    public static void Wanyuehui_gifsexchangeHis(String cardNum, String password, String sessionId,
                                                 String type, String status,
                                                 String startDate, String endDate,
                                                 Context mContext, Handler handler,
                                                 boolean _show_dialog) {
        // 获取兑换记录
        ArrayList<String> _ArrayList = new ArrayList<String>();
        // 卡号
        _ArrayList.add(cardNum);
        // 密码
        _ArrayList.add(password);
        // 用户登录密钥
        _ArrayList.add(sessionId);
        // 类型
        _ArrayList.add(type);
        // 状态
        _ArrayList.add(status);
        // 开始日期
        _ArrayList.add(startDate);
        // 结束日期
        _ArrayList.add(endDate);
        Wanyuehui_netTask_AsyncTask netTask = new Wanyuehui_netTask_AsyncTask(39, mContext, (Activity) mContext, handler, _show_dialog);
        netTask.execute(_ArrayList);

    }

    /** -----------------------   礼品卡    end ----------------------------*/

    /**
     * 图片地址的主机为IP时，改为经图片服务转发的地址
     *
     * @param imgURL 原图片地址
     * @param screenWidth 图片宽度
     * @return 图片地址，出错时为空字符串
     */
    public static String getImgURL(String imgURL, String screenWidth) {
        // Every path below assigns this variable again, and the catch sets it back to the empty
        // string. The empty string is the error result callers receive.
        String temp_imgURL = "";
        // A null imgURL throws NullPointerException, and an unknown charset name would throw
        // UnsupportedEncodingException. Both land in the catch below.
        try {

            if (Utility.isIP(imgURL.substring(0, imgURL.indexOf("/", 8))) || Utility.isIP2(imgURL.substring(0, imgURL.indexOf("/", 9)))) {
                // Only hosts accepted by Utility.isIP or Utility.isIP2 are rewritten. The original
                // address is appended URL-encoded, and screenWidth goes in as the w value. Any
                // other address is returned unchanged.
                temp_imgURL = "http://img.example/resource/img.action?url=" + URLEncoder.encode(imgURL, "UTF-8") + "&w="
                        + screenWidth;
            } else {
                // An address whose host part neither check accepts is returned exactly as given,
                // neither encoded nor resized.
                temp_imgURL = imgURL;
            }
        } catch (Exception e) {
            // Any failure, whether a malformed or null address or an exception raised inside
            // Utility's checks, gives the empty string. Since the other paths assign either imgURL
            // after it has been dereferenced or a built string, this method never returns null.
            temp_imgURL = "";
        }
        return temp_imgURL;
    }
    /** -----------------------  发现   ----------------------------*/

    public static void Wanyuehui_foundgroupStory(String lang, String groupCode, Context mContext, Handler handler, boolean _show_dialog) {
        // 品牌故事
        ArrayList<String> _ArrayList = new ArrayList<String>();
        //语言
        _ArrayList.add(lang);
        //品牌代码
        _ArrayList.add(groupCode);
        // Two entries: language, then the brand code.
        Wanyuehui_netTask_AsyncTask netTask = new Wanyuehui_netTask_AsyncTask(40, mContext, (Activity) mContext, handler, _show_dialog);
        netTask.execute(_ArrayList);
    }

    /**
     * The same two-entry list as the brand story call; only the request code, 41, differs.
     */
    public static void Wanyuehui_groupLocate(String lang, String groupCode, Context mContext, Handler handler, boolean _show_dialog) {
        // 品牌定位
        ArrayList<String> _ArrayList = new ArrayList<String>();
        //语言
        _ArrayList.add(lang);
        //品牌代码
        _ArrayList.add(groupCode);
        Wanyuehui_netTask_AsyncTask netTask = new Wanyuehui_netTask_AsyncTask(41, mContext, (Activity) mContext, handler, _show_dialog);
        netTask.execute(_ArrayList);
    }

    /**
     * Again language then brand code, this time with request code 42.
     */
    public static void Wanyuehui_groupHot(String lang, String groupCode, Context mContext, Handler handler, boolean _show_dialog) {
        // 最热门品牌
        ArrayList<String> _ArrayList = new ArrayList<String>();
        // 语言
        _ArrayList.add(lang);
        // 品牌代码
        _ArrayList.add(groupCode);
        Wanyuehui_netTask_AsyncTask netTask = new Wanyuehui_netTask_AsyncTask(42, mContext, (Activity) mContext, handler, _show_dialog);
        netTask.execute(_ArrayList);
    }

    /**
     * Language sits at index 0 and the brand code at index 1, the same shape as the three calls
     * above. Only the request code, 43, separates this call from them.
     */
    public static void Wanyuehui_groupHotel(String lang, String groupCode, Context mContext, Handler handler, boolean _show_dialog) {
        // 热度酒店
        ArrayList<String> _ArrayList = new ArrayList<String>();

        _ArrayList.add(lang);
        // groupCode
        _ArrayList.add(groupCode);
        Wanyuehui_netTask_AsyncTask netTask = new Wanyuehui_netTask_AsyncTask(43, mContext, (Activity) mContext, handler, _show_dialog);
        netTask.execute(_ArrayList);
    }

    /**
     * Language, then a city code rather than a brand code, at index 1.
     */
    public static void Wanyuehui_foundGroupHotel(String lang, String cityCode, Context mContext, Handler handler, boolean _show_dialog) {
        // 热度品牌
        ArrayList<String> _ArrayList = new ArrayList<String>();
        // 语言
        _ArrayList.add(lang);
        // 城市代码
        _ArrayList.add(cityCode);
        Wanyuehui_netTask_AsyncTask netTask = new Wanyuehui_netTask_AsyncTask(44, mContext, (Activity) mContext, handler, _show_dialog);
        netTask.execute(_ArrayList);
    }

    /**
     * Language only, with request code 64. This is separate from Wanyuehui_hotelList, which uses
     * code 8 and also sends a city code and group codes.
     */
    public static void Wanyuehui_foundHotelList(String lang, Context mContext, Handler handler, boolean _show_dialog) {
        // 获取酒店列表
        ArrayList<String> _ArrayList = new ArrayList<String>();
        // 语言
        _ArrayList.add(lang);
        Wanyuehui_netTask_AsyncTask netTask = new Wanyuehui_netTask_AsyncTask(64, mContext, (Activity) mContext, handler, _show_dialog);
        netTask.execute(_ArrayList);
    }

    /**
     * Language and facility code with request code 46. Wanyuehui_scanfacilityList sends the same
     * two-entry shape with code 58.
     */
    public static void Wanyuehui_foundfacilityList(String lang, String facilityCode, Context mContext, Handler handler, boolean _show_dialog) {
        // 获取酒店设施列表
        ArrayList<String> _ArrayList = new ArrayList<String>();
        // 语言
        _ArrayList.add(lang);
        // 设施代码
        _ArrayList.add(facilityCode);
        Wanyuehui_netTask_AsyncTask netTask = new Wanyuehui_netTask_AsyncTask(46, mContext, (Activity) mContext, handler, _show_dialog);
        netTask.execute(_ArrayList);
    }

    /**
     * Latitude at index 1 and longitude at index 2, both as strings, so their number formatting is
     * whatever the caller produced.
     */
    public static void Wanyuehui_foundnearestHotel(String lang, String latitude, String longitude, Context mContext, Handler handler, boolean _show_dialog) {
        // 附近酒店
        ArrayList<String> _ArrayList = new ArrayList<String>();
        // 语言
        _ArrayList.add(lang);
        // 纬度
        _ArrayList.add(latitude);
        // 经度
        _ArrayList.add(longitude);
        // This call uses code 45 while the facility call above uses 46, another case where codes
        // do not follow the order of the file.
        Wanyuehui_netTask_AsyncTask netTask = new Wanyuehui_netTask_AsyncTask(45, mContext, (Activity) mContext, handler, _show_dialog);
        netTask.execute(_ArrayList);
    }

    /**
     * Language only.
     */
    public static void Wanyuehui_indexCouponList(String lang, Context mContext, Handler handler, boolean _show_dialog) {
        // 首页优惠券列表
        ArrayList<String> _ArrayList = new ArrayList<String>();
        // 语言
        _ArrayList.add(lang);
        Wanyuehui_netTask_AsyncTask netTask = new Wanyuehui_netTask_AsyncTask(47, mContext, (Activity) mContext, handler, _show_dialog);
        netTask.execute(_ArrayList);
    }

    /**
     * Language, then the brand code.
     */
    public static void Wanyuehui_groupCouponList(String lang, String groupCode, Context mContext, Handler handler, boolean _show_dialog) {
        // 品牌优惠券列表
        ArrayList<String> _ArrayList = new ArrayList<String>();
        // 语言
        _ArrayList.add(lang);
        // 品牌代码
        _ArrayList.add(groupCode);
        Wanyuehui_netTask_AsyncTask netTask = new Wanyuehui_netTask_AsyncTask(48, mContext, (Activity) mContext, handler, _show_dialog);
        netTask.execute(_ArrayList);
    }

    /**
     * The list is empty; the task receives a zero-entry list.
     */
    public static void Wanyuehui_indexImageList(Context mContext, Handler handler, boolean _show_dialog) {
        // 首页图片列表
        ArrayList<String> _ArrayList = new ArrayList<String>();
        Wanyuehui_netTask_AsyncTask netTask = new Wanyuehui_netTask_AsyncTask(49, mContext, (Activity) mContext, handler, _show_dialog);
        netTask.execute(_ArrayList);
    }

    /** -----------------------  个人中心   ----------------------------*/

    public static void Wanyuehui_about(String systemType, String lang, Context mContext, Handler handler, boolean _show_dialog) {
        // 关于我们
        ArrayList<String> _ArrayList = new ArrayList<String>();
        // 系统类型
        _ArrayList.add(systemType);
        // 语言
        _ArrayList.add(lang);

        // The system type comes first and language second, the reverse of the wrappers where
        // language opens the list.
        Wanyuehui_netTask_AsyncTask netTask = new Wanyuehui_netTask_AsyncTask(50, mContext, (Activity) mContext, handler, _show_dialog);
        netTask.execute(_ArrayList);
    }

    /**
     * The same two-entry shape as Wanyuehui_about, sent with code 51.
     */
    public static void Wanyuehui_version(String systemType, String lang, Context mContext, Handler handler, boolean _show_dialog) {
        // APP版本
        ArrayList<String> _ArrayList = new ArrayList<String>();
        // 系统类型
        _ArrayList.add(systemType);
        // 语言
        _ArrayList.add(lang);
        Wanyuehui_netTask_AsyncTask netTask = new Wanyuehui_netTask_AsyncTask(51, mContext, (Activity) mContext, handler, _show_dialog);
        netTask.execute(_ArrayList);
    }

    /**
     * Four entries: message, system type, contact and email. No credentials are included, so this
     * call does not tie the feedback to a session.
     */
    public static void Wanyuehui_feedback(String message, String systemType, String contact, String email, Context mContext, Handler handler, boolean _show_dialog) {
        // 意见反馈
        ArrayList<String> _ArrayList = new ArrayList<String>();
        // 留言
        _ArrayList.add(message);
        // 系统
        _ArrayList.add(systemType);
        // 联系方式
        _ArrayList.add(contact);
        // 邮箱
        _ArrayList.add(email);
        Wanyuehui_netTask_AsyncTask netTask = new Wanyuehui_netTask_AsyncTask(52, mContext, (Activity) mContext, handler, _show_dialog);
        netTask.execute(_ArrayList);
    }
    /** -----------------------  扫货   ----------------------------*/

    public static void Wanyuehui_certificateInfo(Context mContext, Handler handler, boolean _show_dialog) {
        // 获取证书礼品列表
        ArrayList<String> _ArrayList = new ArrayList<String>();
        // The list is empty; the task receives a zero-entry list.
        Wanyuehui_netTask_AsyncTask netTask = new Wanyuehui_netTask_AsyncTask(55, mContext, (Activity) mContext, handler, _show_dialog);
        netTask.execute(_ArrayList);
    }

    /**
     * The same nine-entry layout as Wanyuehui_gifsexchangeGif (credentials, code, count, name,
     * address, phone, postcode), sent with code 56.
     */
    public static void Wanyuehui_exchangeCert(String cardNum, String password, String sessionId,
                                              String gifCode, String count,
                                              String name, String address,
                                              String phone, String post,
                                              Context mContext, Handler handler,
                                              boolean _show_dialog) {
        // 兑换证书
        ArrayList<String> _ArrayList = new ArrayList<String>();
        // cardNo
        _ArrayList.add(cardNum);
        // password
        _ArrayList.add(password);
        // sessionId
        _ArrayList.add(sessionId);
        // 礼品代号
        _ArrayList.add(gifCode);
        // 礼品数量
        _ArrayList.add(count);
        // 姓名
        _ArrayList.add(name);
        // 地址
        _ArrayList.add(address);
        // 电话
        _ArrayList.add(phone);
        // 邮编
        _ArrayList.add(post);
        Wanyuehui_netTask_AsyncTask netTask = new Wanyuehui_netTask_AsyncTask(56, mContext, (Activity) mContext, handler, _show_dialog);
        netTask.execute(_ArrayList);
    }

    /**
     * Here the Handler and the flag come before code in the parameter list, unlike the other
     * wrappers. The list itself still holds only code, at index 0.
     */
    public static void Wanyuehui_scangiftInfo(Context mContext, Handler handler, boolean _show_dialog, String code) {
        // 获取扫货礼品列表
        ArrayList<String> _ArrayList = new ArrayList<String>();
        // 代码
        _ArrayList.add(code);
        Wanyuehui_netTask_AsyncTask netTask = new Wanyuehui_netTask_AsyncTask(57, mContext, (Activity) mContext, handler, _show_dialog);
        netTask.execute(_ArrayList);
    }

    /**
     * Language and facility code, the same shape as Wanyuehui_foundfacilityList but with code 58.
     */
    public static void Wanyuehui_scanfacilityList(String lang, String facilityCode, Context mContext, Handler handler, boolean _show_dialog) {
        // 获取扫货可去商场列表
        ArrayList<String> _ArrayList = new ArrayList<String>();
        // 语言
        _ArrayList.add(lang);
        // 设施代码
        _ArrayList.add(facilityCode);
        Wanyuehui_netTask_AsyncTask netTask = new Wanyuehui_netTask_AsyncTask(58, mContext, (Activity) mContext, handler, _show_dialog);
        netTask.execute(_ArrayList);
    }

    /**
     * A single entry, the id, sent with code 65.
     */
    public static void Wanyuehui_scanfacilityList_shop(String id, Context mContext, Handler handler, boolean _show_dialog) {
        // 获取扫货可去商场列表
        ArrayList<String> _ArrayList = new ArrayList<String>();
        // ID
        _ArrayList.add(id);

        Wanyuehui_netTask_AsyncTask netTask = new Wanyuehui_netTask_AsyncTask(65, mContext, (Activity) mContext, handler, _show_dialog);
        netTask.execute(_ArrayList);
    }

    /**
     * The scanned SN string goes in unaltered as the only entry.
     */
    public static void Wanyuehui_scanfacilityList_2dcode(String sn, Context mContext, Handler handler, boolean _show_dialog) {
        // 通过扫码返回SN遍历Api
        ArrayList<String> _ArrayList = new ArrayList<String>();
        // sn 二维码
        _ArrayList.add(sn);

        Wanyuehui_netTask_AsyncTask netTask = new Wanyuehui_netTask_AsyncTask(66, mContext, (Activity) mContext, handler, _show_dialog);
        netTask.execute(_ArrayList);
    }

    /**
     * Fifteen entries at indexes 0 to 14: the nine-entry gift exchange layout, then id, code
     * status, valid time, end time, generation time, and language last. The time values are passed
     * as strings without any parsing here.
     */
    public static void Wanyuehui_scanexchangeGif(String cardNum, String password, String sessionId,
                                                 String giftCode, String giftNumber,
                                                 String name, String address,
                                                 String phone, String post,
                                                 String id, String codeStatus,
                                                 String validTime, String endDateTime,
                                                 String generateTime, String language,
                                                 Context mContext, Handler handler,
                                                 boolean _show_dialog) {
        // 扫货兑换礼品
        ArrayList<String> _ArrayList = new ArrayList<String>();
        // getMemberCardNo
        _ArrayList.add(cardNum);
        // getMemberCardPassword
        _ArrayList.add(password);
        // sessionId keeps index 2, as in the other calls that begin with the credential prefix.
        _ArrayList.add(sessionId);
        // getGiftCode
        _ArrayList.add(giftCode);
        // getGiftNumber
        _ArrayList.add(giftNumber);
        //  getCustomerName
        _ArrayList.add(name);
        //  getMailingAddress
        _ArrayList.add(address);
        // getTelphone
        _ArrayList.add(phone);
        // getZipNum
        _ArrayList.add(post);
        // ID
        _ArrayList.add(id);

        // 码状态
        _ArrayList.add(codeStatus);
        // 有效时间
        _ArrayList.add(validTime);
        // 结束时间
        _ArrayList.add(endDateTime);
        // 生成时间
        _ArrayList.add(generateTime);
        //  getLanguage
        _ArrayList.add(language);
        Wanyuehui_netTask_AsyncTask netTask = new Wanyuehui_netTask_AsyncTask(59, mContext, (Activity) mContext, handler, _show_dialog);
        netTask.execute(_ArrayList);
    }
    /** -----------------------  扫货  end ----------------------------*/

    /** -----------------------  KTV  ----------------------------*/

    public static void Wanyuehui_ktvCard(Context mContext, Handler handler, boolean _show_dialog) {
        // 获取KTV卡列表
        ArrayList<String> _ArrayList = new ArrayList<String>();
        // The list is empty; the task receives a zero-entry list.
        Wanyuehui_netTask_AsyncTask netTask = new Wanyuehui_netTask_AsyncTask(60, mContext, (Activity) mContext, handler, _show_dialog);
        netTask.execute(_ArrayList);
    }

    /**
     * The same nine-entry layout as the certificate and gift exchanges, with the KTV code at index
     * 3, sent with code 61.
     */
    public static void Wanyuehui_exchangeKtv(String cardNum, String password, String sessionId,
                                             String giftCode, String giftNumber, String name,
                                             String address, String phone, String post,
                                             Context mContext, Handler handler,
                                             boolean _show_dialog) {
        // 兑换KTV卡的操作
        ArrayList<String> _ArrayList = new ArrayList<String>();
        // cardNo
        _ArrayList.add(cardNum);
        // password
        _ArrayList.add(password);
        // sessionId
        _ArrayList.add(sessionId);
        // KtvCode
        _ArrayList.add(giftCode);
        // 数量
        _ArrayList.add(giftNumber);
        // 姓名
        _ArrayList.add(name);
        // 地址
        _ArrayList.add(address);
        // 电话
        _ArrayList.add(phone);
        // 邮编
        _ArrayList.add(post);
        Wanyuehui_netTask_AsyncTask netTask = new Wanyuehui_netTask_AsyncTask(61, mContext, (Activity) mContext, handler, _show_dialog);
        netTask.execute(_ArrayList);
    }

    /** -----------------------  KTV end ----------------------------*/

    /** -----------------------  参与活动 ----------------------------*/
    public static void Wanyuehui_joinCoupon(String couponID, String cardNum,
                                            String Name, String EngName,
                                            Context mContext, Handler handler,
                                            boolean _show_dialog) {
        // 参与活动
        ArrayList<String> _ArrayList = new ArrayList<String>();
        // The coupon ID comes first and the card number second, unlike the account calls that open
        // with the card. The two name values follow at indexes 2 and 3. No password or session is
        // sent.
        _ArrayList.add(couponID);
        _ArrayList.add(cardNum);
        _ArrayList.add(Name);
        _ArrayList.add(EngName);
        Wanyuehui_netTask_AsyncTask netTask = new Wanyuehui_netTask_AsyncTask(67, mContext, (Activity) mContext, handler, _show_dialog);
        netTask.execute(_ArrayList);
    }

    public static void Wanyuehui_isJoinCoupon(String couponID, String cardNum,
                                              Context mContext, Handler handler, boolean _show_dialog) {
        // 查看用户是否参加该优惠券
        ArrayList<String> _ArrayList = new ArrayList<String>();
        // The first two entries match Wanyuehui_joinCoupon, so a caller can check participation
        // with the same values it would join with.
        _ArrayList.add(couponID);
        _ArrayList.add(cardNum);

        Wanyuehui_netTask_AsyncTask netTask = new Wanyuehui_netTask_AsyncTask(68, mContext, (Activity) mContext, handler, _show_dialog);
        netTask.execute(_ArrayList);
    }

    /** -----------------------  参与活动  end ----------------------------*/

    /** -----------------------  积分交易 ----------------------------*/

    public static void Wanyuehui_matchBuyPoint(String cardNum, String points,
                                               Context mContext, Handler handler,
                                               boolean _show_dialog) {
        // 积分交易匹配表
        ArrayList<String> _ArrayList = new ArrayList<String>();
        // Card number and points, both as strings; the amount is not parsed here.
        _ArrayList.add(cardNum);
        _ArrayList.add(points);
        Wanyuehui_netTask_AsyncTask netTask = new Wanyuehui_netTask_AsyncTask(69, mContext, (Activity) mContext, handler, _show_dialog);
        netTask.execute(_ArrayList);
    }

    public static void Wanyuehui_buyPoint(String cardNum, String points,
                                          String currency, String fee,
                                          Context mContext, Handler handler,
                                          boolean _show_dialog) {
        // 积分交易生成订单号。
        ArrayList<String> _ArrayList = new ArrayList<String>();
        // Four entries: card, points, currency and fee at indexes 0 to 3. The fee is a string, so
        // its precision is whatever the caller formatted.
        _ArrayList.add(cardNum);
        _ArrayList.add(points);
        _ArrayList.add(currency);
        _ArrayList.add(fee);
        Wanyuehui_netTask_AsyncTask netTask = new Wanyuehui_netTask_AsyncTask(70, mContext, (Activity) mContext, handler, _show_dialog);
        netTask.execute(_ArrayList);
    }

    public static void Wanyuehui_updateBuyInfo(Pointbuy point, Context mContext, Handler handler,
                                               boolean _show_dialog) {
        // 更新交易信息。
        ArrayList<String> _ArrayList = new ArrayList<String>();
        // Reads thirteen getters from point into indexes 0 to 12 in a fixed order. A null point
        // throws NullPointerException here, before any task is created, and a getter that returns
        // null adds a null entry.
        _ArrayList.add(point.getCardNo());
        _ArrayList.add(point.getPoints());
        _ArrayList.add(point.getCurrency());
        _ArrayList.add(point.getFee());
        // The id at index 4 follows the card, points, currency and fee, which keep the same
        // positions as in Wanyuehui_buyPoint's list.
        _ArrayList.add(point.getId());
        _ArrayList.add(point.getDt());
        _ArrayList.add(point.getRemark());
        _ArrayList.add(point.getGatewayReferenceNo());
        // getIsBuySuccess fills index 8 with whatever string the model holds; no conversion
        // happens here.
        _ArrayList.add(point.getIsBuySuccess());

        // Place code, getGhNo, insert date and insert user fill indexes 9 to 12.
        _ArrayList.add(point.getPlaceCode());
        _ArrayList.add(point.getGhNo());
        _ArrayList.add(point.getInsertDate());
        _ArrayList.add(point.getInsertUser());
        Wanyuehui_netTask_AsyncTask netTask = new Wanyuehui_netTask_AsyncTask(71, mContext, (Activity) mContext, handler, _show_dialog);
        netTask.execute(_ArrayList);
    }

    public static void Wanyuehui_pointsTransfer(String sourceCardNo, String destinationCardNo,
                                                String transferPoints, String remark,
                                                String hotelCode, Context mContext, Handler handler,
                                                boolean _show_dialog) {
        // 积分交易验证密码，积分转账
        ArrayList<String> _ArrayList = new ArrayList<String>();
        // Five entries: source card, destination card, point amount, remark and hotel code. The
        // list holds no password or session entry.
        _ArrayList.add(sourceCardNo);
        _ArrayList.add(destinationCardNo);
        _ArrayList.add(transferPoints);
        _ArrayList.add(remark);
        _ArrayList.add(hotelCode);
        Wanyuehui_netTask_AsyncTask netTask = new Wanyuehui_netTask_AsyncTask(72, mContext, (Activity) mContext, handler, _show_dialog);
        netTask.execute(_ArrayList);
    }

    public static void Wanyuehui_pointsTransfer_rule(String type, String lang,
                                                     Context mContext, Handler handler,
                                                     boolean _show_dialog) {
        // 积分交易转账协议
        ArrayList<String> _ArrayList = new ArrayList<String>();
        // Type, then language, sent with code 73.
        _ArrayList.add(type);
        _ArrayList.add(lang);
        Wanyuehui_netTask_AsyncTask netTask = new Wanyuehui_netTask_AsyncTask(73, mContext, (Activity) mContext, handler, _show_dialog);
        netTask.execute(_ArrayList);
    }

    public static void Wanyuehui_buy_rule(String type, String lang,
                                          Context mContext, Handler handler,
                                          boolean _show_dialog) {
        // 积分购买协议
        ArrayList<String> _ArrayList = new ArrayList<String>();
        // The same type-then-language shape as the transfer rule call, sent with code 74.
        _ArrayList.add(type);
        _ArrayList.add(lang);
        Wanyuehui_netTask_AsyncTask netTask = new Wanyuehui_netTask_AsyncTask(74, mContext, (Activity) mContext, handler, _show_dialog);
        netTask.execute(_ArrayList);
    }

    /** -----------------------  积分交易  end ----------------------------*/


    public static void Wanyuehui_haveUser(String cardNum, Context mContext, Handler handler, boolean _show_dialog) {
        // 判断用户是否已被注册
        ArrayList<String> _ArrayList = new ArrayList<String>();
        // A single entry, the card number, with no credentials.
        _ArrayList.add(cardNum);
        Wanyuehui_netTask_AsyncTask netTask = new Wanyuehui_netTask_AsyncTask(75, mContext, (Activity) mContext, handler, _show_dialog);
        netTask.execute(_ArrayList);
    }
    /** -----------------------  里程转积分  ----------------------------*/


    public static void Wanyuehui_getMileageCompanyList(String lang, Context mContext, Handler handler,
                                                       boolean isProgressDialog) {
        // 获取里程公司列表
        ArrayList<String> _ArrayList = new ArrayList<String>();
        // The flag is named isProgressDialog here but goes into the same constructor position as
        // _show_dialog in every other wrapper.
        _ArrayList.add(lang);
        Wanyuehui_netTask_AsyncTask netTask = new Wanyuehui_netTask_AsyncTask(76, mContext,
                (Activity) mContext, handler, isProgressDialog);
        netTask.execute(_ArrayList);

    }
    /** -----------------------  里程转积分end  ----------------------------*/

    public static void Wanyuehui_getcomplaint(String lang,
                                              Context mContext, Handler handler,
                                              boolean _show_dialog) {
        // 客诉留言
        ArrayList<String> _ArrayList = new ArrayList<String>();
        // Language only, sent with code 77.
        _ArrayList.add(lang);
        Wanyuehui_netTask_AsyncTask netTask = new Wanyuehui_netTask_AsyncTask(77, mContext, (Activity) mContext, handler, _show_dialog);
        netTask.execute(_ArrayList);
    }
}
