/*
 * Turns the JSON text of server replies into lists of string-keyed maps, with one static parser
 * for each kind of reply. Each parser first passes the raw text to Connect_failure_handler, which
 * maps three fixed failure messages to the codes 99, 100 and 101 and so ends the call with a null
 * result. Otherwise the text is parsed, the top-level Status goes through get_status into
 * error[0], and fields are copied through the null-tolerant helpers getString, getObject and
 * getArray. Any exception is printed, Donothing puts BaseActivity.DATA_ERROR into error[0], and
 * the parser returns null. The two room-list parsers return a RoomListData instead of a list.
 */
package com.garteno.wanyuehui.tools;

import android.util.Log;

import com.garteno.wanyuehui.activity.BaseActivity;
import com.garteno.wanyuehui.entity.RoomListData;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json解析类
 * 
 * 
 */
public class JsonHandler {

	/**
	 * Log tag for the two parse-failure messages written by Donothing; the field helpers log under
	 * their own literal tags, jsonNull and jsonArrayNull.
	 */
	private static final String DEBUG_TAG = "JsonHandler";

	private InputStream input;

	public JsonHandler() {
	}

	public JsonHandler(InputStream input) {
		this.input = input;
	}

	public void setInput(InputStream input) {
		this.input = input;
	}

	/**
	 * 用户登录
	 * 
	 * @return
	 */
	public static List<Map<String, Object>> Wanyuehui_login(
			String getWebResult, int[] error) {

		// For a login reply the result is a one-element list whose single map holds the card,
		// session and name fields. Status is consumed into error[0] and is not copied into the
		// map. On a recognised connection failure, or on any exception while parsing, the variable
		// is replaced by null, so callers must test for null before they index into it.
		List<Map<String, Object>> return_list = new ArrayList<Map<String, Object>>();

		int code_ex = 0; // 网络访问是否成功的标记

		// The caller's array must be non-null and have at least one slot. This write is outside
		// the try block, so a bad array throws straight to the caller and never reaches Donothing.
		error[0] = 0; // 如果为0无错误

		// Only the three exact failure messages give a non-zero code. Null and any other text give
		// 0 and go on to the JSON parser, where text that does not parse ends up in the catch
		// block below.
		code_ex = Connect_failure_handler(getWebResult);
		if (code_ex != 0) { // 表示出现异常
			error[0] = code_ex;
			// Null here means no parsing was tried; error[0] already holds 99, 100 or 101, which
			// callers can tell apart from the data-error code that Donothing sets.
			return_list = null;
		} else { // 表示正常
			try {
				// The reply must be a JSON object at its top level. A top-level array or plain
				// text makes this constructor throw, and the catch turns that into a null result.
				JSONObject json = new JSONObject(getWebResult);

				// getString returns an empty string instead of throwing when the key is absent or
				// holds JSON null, so a missing field appears in the map as an empty value, not as
				// a missing key.
				String CardNo = getString(json, "CardNo");
				String CardPassword = getString(json, "CardPassword");
				String SessionID = getString(json, "SessionID");
				String Status = getString(json, "Status");
				String FirstName = getString(json, "FirstName");
				String LastName = getString(json, "LastName");
				String NameCN = getString(json, "NameCN");
				String NameEn = getString(json, "NameEn");
				String Points = getString(json, "Points");
				String TitleCode = getString(json, "TitleCode");
				String VipLevel = getString(json, "VipLevel");

				// error[0] is overwritten with the mapped Status. After a good parse it holds 200,
				// 401, 403 or 500, and 0 only when Status is absent or has some other value. The
				// map below is built and returned whatever this status is.
				error[0] = get_status(Status);

				Map<String, Object> map = new HashMap<String, Object>();
				map.put("CardNo", CardNo);
				map.put("CardPassword", CardPassword);
				map.put("SessionID", SessionID);
				map.put("FirstName", FirstName);
				map.put("LastName", LastName);
				map.put("NameCN", NameCN);
				map.put("NameEn", NameEn);
				map.put("Points", Points);
				map.put("TitleCode", TitleCode);
				map.put("VipLevel", VipLevel);
				return_list.add(map);
			} catch (Exception e) {
				// Reached on JSON syntax errors, on a required array or object that is missing, or
				// on a value of the wrong type. The stack trace is printed first, then Donothing
				// replaces whatever status is in error[0] with the data-error code.
				e.printStackTrace();
				Donothing("Wanyuehui_login", getWebResult, error);
				return_list = null;
			}
		}
		// A list comes back only if the try block ran to its end; every failure path sets the
		// variable to null instead of returning a partly filled or empty list.
		return return_list;
	}

	/**
	 * 用户注册
	 * 
	 * @return
	 */
	public static List<Map<String, Object>> Wanyuehui_register(
			String getWebResult, int[] error) {

		// A register reply is reduced to a one-element list of CardNo and CardPassword. A Status
		// other than 200 still returns that list, so callers must check error[0] as well as
		// whether the list is null.
		List<Map<String, Object>> return_list = new ArrayList<Map<String, Object>>();

		int code_ex = 0; // 网络访问是否成功的标记

		error[0] = 0; // 如果为0无错误

		code_ex = Connect_failure_handler(getWebResult);
		if (code_ex != 0) { // 表示出现异常
			error[0] = code_ex;
			return_list = null;
		} else { // 表示正常
			try {
				JSONObject json = new JSONObject(getWebResult);

				String CardNo = getString(json, "CardNo");
				String CardPassword = getString(json, "CardPassword");
				String Status = getString(json, "Status");

				// Any Status text that get_status does not know leaves error[0] at 0, the same
				// value it holds before parsing.
				error[0] = get_status(Status);

				Map<String, Object> map = new HashMap<String, Object>();
				map.put("CardNo", CardNo);
				map.put("CardPassword", CardPassword);

				return_list.add(map);
			} catch (Exception e) {
				e.printStackTrace();
				Donothing("Wanyuehui_register", getWebResult, error);
				return_list = null;
			}
		}
		return return_list;
	}

	/**
	 * 获取用户信息
	 * 
	 * @return
	 */
	public static List<Map<String, Object>> Wanyuehui_userinfo(
			String getWebResult, int[] error) {

		// Reads the flat profile object into one map of thirteen fields. The key vipLevel here is
		// lower-camel, while the login parser reads and stores VipLevel. Each parser stores the
		// exact key it reads, so the two maps use different keys for this value.
		List<Map<String, Object>> return_list = new ArrayList<Map<String, Object>>();

		int code_ex = 0; // 网络访问是否成功的标记

		error[0] = 0; // 如果为0无错误

		code_ex = Connect_failure_handler(getWebResult);
		if (code_ex != 0) { // 表示出现异常
			error[0] = code_ex;
			return_list = null;
		} else { // 表示正常
			try {
				JSONObject json = new JSONObject(getWebResult);

				String Address = getString(json, "Address");
				String Birthday = getString(json, "Birthday");
				String Email = getString(json, "Email");
				String FirstName = getString(json, "FirstName");
				String IdCode = getString(json, "IdCode");
				String IdNo = getString(json, "IdNo");
				String LastName = getString(json, "LastName");
				String MemberType = getString(json, "MemberType");
				String Mobile = getString(json, "Mobile");
				String Points = getString(json, "Points");
				String Status = getString(json, "Status");
				String TitleCode = getString(json, "TitleCode");
				String Zip = getString(json, "Zip");
				String vipLevel = getString(json, "vipLevel");

				error[0] = get_status(Status);

				Map<String, Object> map = new HashMap<String, Object>();

				map.put("Address", Address);
				map.put("Birthday", Birthday);
				map.put("Email", Email);
				map.put("FirstName", FirstName);
				map.put("IdCode", IdCode);
				map.put("IdNo", IdNo);
				map.put("LastName", LastName);
				map.put("MemberType", MemberType);
				map.put("Mobile", Mobile);
				map.put("Points", Points);
				map.put("TitleCode", TitleCode);
				map.put("Zip", Zip);
				map.put("vipLevel", vipLevel);

				return_list.add(map);
			} catch (Exception e) {
				e.printStackTrace();
				Donothing("Wanyuehui_userinfo", getWebResult, error);
				return_list = null;
			}
		}
		return return_list;
	}

	/**
	 * 修改用户信息
	 * 
	 * @return
	 */
	public static List<Map<String, Object>> Wanyuehui_userinfo_change(
			String getWebResult, int[] error) {

		// Parses the profile that comes back after an update, with the same thirteen keys and map
		// shape as Wanyuehui_userinfo. A key renamed in one of the two parsers but not the other
		// makes their maps differ.
		List<Map<String, Object>> return_list = new ArrayList<Map<String, Object>>();

		int code_ex = 0; // 网络访问是否成功的标记

		error[0] = 0; // 如果为0无错误

		code_ex = Connect_failure_handler(getWebResult);
		if (code_ex != 0) { // 表示出现异常
			error[0] = code_ex;
			return_list = null;
		} else { // 表示正常
			try {
				JSONObject json = new JSONObject(getWebResult);

				String Address = getString(json, "Address");
				String Birthday = getString(json, "Birthday");
				String Email = getString(json, "Email");
				String FirstName = getString(json, "FirstName");
				String IdCode = getString(json, "IdCode");
				String IdNo = getString(json, "IdNo");
				String LastName = getString(json, "LastName");
				String MemberType = getString(json, "MemberType");
				String Mobile = getString(json, "Mobile");
				String Points = getString(json, "Points");
				String Status = getString(json, "Status");
				String TitleCode = getString(json, "TitleCode");
				String Zip = getString(json, "Zip");
				String vipLevel = getString(json, "vipLevel");
				error[0] = get_status(Status);

				Map<String, Object> map = new HashMap<String, Object>();

				map.put("Address", Address);
				map.put("Birthday", Birthday);
				map.put("Email", Email);
				map.put("FirstName", FirstName);
				map.put("IdCode", IdCode);
				map.put("IdNo", IdNo);
				map.put("LastName", LastName);
				map.put("MemberType", MemberType);
				map.put("Mobile", Mobile);
				map.put("Points", Points);
				map.put("TitleCode", TitleCode);
				map.put("Zip", Zip);
				map.put("vipLevel", vipLevel);

				return_list.add(map);
			} catch (Exception e) {
				e.printStackTrace();
				Donothing("Wanyuehui_userinfo_change", getWebResult, error);
				return_list = null;
			}
		}
		return return_list;
	}

	/**
	 * 修改密码
	 * 
	 * @return
	 */
	public static List<Map<String, Object>> Wanyuehui_modifypassword(
			String getWebResult, int[] error) {

		// The one-element result carries the CardNo, CardPassword and SessionID from a
		// password-change reply. Status is mapped into error[0] but not stored in the map.
		List<Map<String, Object>> return_list = new ArrayList<Map<String, Object>>();

		int code_ex = 0; // 网络访问是否成功的标记

		error[0] = 0; // 如果为0无错误

		code_ex = Connect_failure_handler(getWebResult);
		if (code_ex != 0) { // 表示出现异常
			error[0] = code_ex;
			return_list = null;
		} else { // 表示正常
			try {
				JSONObject json = new JSONObject(getWebResult);

				String CardNo = getString(json, "CardNo");
				String CardPassword = getString(json, "CardPassword");
				String SessionID = getString(json, "SessionID");
				String Status = getString(json, "Status");
				error[0] = get_status(Status);

				Map<String, Object> map = new HashMap<String, Object>();
				map.put("CardNo", CardNo);
				map.put("CardPassword", CardPassword);
				map.put("SessionID", SessionID);

				return_list.add(map);
			} catch (Exception e) {
				e.printStackTrace();
				Donothing("Wanyuehui_modifypassword", getWebResult, error);
				return_list = null;
			}
		}
		return return_list;
	}

	/**
	 * 积分累计清单
	 * 
	 * @return
	 */
	public static List<Map<String, Object>> Wanyuehui_pointaccrue(
			String getWebResult, int[] error) {

		// Builds one map for each PointList entry, in array order. Status is mapped first, so if
		// PointList is then missing, getJSONArray throws and Donothing overwrites that status with
		// the data-error code. An empty PointList gives an empty, non-null list.
		List<Map<String, Object>> return_list = new ArrayList<Map<String, Object>>();

		int code_ex = 0; // 网络访问是否成功的标记

		error[0] = 0; // 如果为0无错误

		code_ex = Connect_failure_handler(getWebResult);
		if (code_ex != 0) { // 表示出现异常
			error[0] = code_ex;
			return_list = null;
		} else { // 表示正常
			try {
				JSONObject json = new JSONObject(getWebResult);
				String Status = getString(json, "Status");
				error[0] = get_status(Status);

				// Unlike the getString lookups, getJSONArray throws when the key is absent or is
				// not an array. PointList is therefore required for a non-null result.
				JSONArray json_PointList = json.getJSONArray("PointList");
				int length = json_PointList.length();
				// Each element must be a JSON object. A number or string in the array makes
				// getJSONObject throw, and the maps gathered so far are lost when the list is
				// replaced by null.
				for (int i = 0; i < length; i++) {
					Map<String, Object> map = new HashMap<String, Object>();
					JSONObject obj = json_PointList.getJSONObject(i);

					String AccrueType = getString(obj, "AccrueType");
					String Dtime = getString(obj, "Dtime");
					String PlaceName = getString(obj, "PlaceName");
					String Point = getString(obj, "Point");

					map.put("AccrueType", AccrueType);
					map.put("Dtime", Dtime);
					map.put("PlaceName", PlaceName);
					map.put("Point", Point);

					return_list.add(map);
				}

			} catch (Exception e) {
				e.printStackTrace();
				Donothing("Wanyuehui_pointaccrue", getWebResult, error);
				return_list = null;
			}
		}
		return return_list;
	}

	/**
	 * 获取城市列表
	 * 
	 * @return
	 */
	public static List<Map<String, Object>> Wanyuehui_cityList(
			String getWebResult, int[] error) {

		// Flattens CityList into maps of name and code in server order. Three cities give a
		// three-element list; zero cities give an empty list, with error[0] still set from Status.
		List<Map<String, Object>> return_list = new ArrayList<Map<String, Object>>();

		int code_ex = 0; // 网络访问是否成功的标记

		error[0] = 0; // 如果为0无错误

		code_ex = Connect_failure_handler(getWebResult);
		if (code_ex != 0) { // 表示出现异常
			error[0] = code_ex;
			return_list = null;
		} else { // 表示正常
			try {
				JSONObject json = new JSONObject(getWebResult);
				String Status = getString(json, "Status");
				error[0] = get_status(Status);

				// CityList is required: a reply without it throws and the method returns null with
				// the data-error code.
				JSONArray json_CityList = json.getJSONArray("CityList");
				int length = json_CityList.length();
				for (int i = 0; i < length; i++) {
					Map<String, Object> map = new HashMap<String, Object>();
					JSONObject obj = json_CityList.getJSONObject(i);

					String name = getString(obj, "name");
					String code = getString(obj, "code");

					map.put("name", name);
					map.put("code", code);

					return_list.add(map);
				}

			} catch (Exception e) {
				e.printStackTrace();
				Donothing("Wanyuehui_cityList", getWebResult, error);
				return_list = null;
			}
		}
		return return_list;
	}

	/**
	 * 获取集团信息
	 * 
	 * @return
	 */
	public static List<Map<String, Object>> Wanyuehui_groupList(
			String getWebResult, int[] error) {

		// Each GroupList item becomes a map of six string fields: logo, desc, title, name, image
		// and code. The image and logo values are copied as text only; nothing here fetches them.
		List<Map<String, Object>> return_list = new ArrayList<Map<String, Object>>();

		int code_ex = 0; // 网络访问是否成功的标记

		error[0] = 0; // 如果为0无错误

		code_ex = Connect_failure_handler(getWebResult);
		if (code_ex != 0) { // 表示出现异常
			error[0] = code_ex;
			return_list = null;
		} else { // 表示正常
			try {
				JSONObject json = new JSONObject(getWebResult);
				String Status = getString(json, "Status");
				error[0] = get_status(Status);

				JSONArray json_GroupList = json.getJSONArray("GroupList");
				int length = json_GroupList.length();
				for (int i = 0; i < length; i++) {
					Map<String, Object> map = new HashMap<String, Object>();
					JSONObject obj = json_GroupList.getJSONObject(i);

					String logo = getString(obj, "logo");
					String desc = getString(obj, "desc");
					String title = getString(obj, "title");
					String name = getString(obj, "name");
					String image = getString(obj, "image");
					String code = getString(obj, "code");

					map.put("logo", logo);
					map.put("desc", desc);
					map.put("title", title);
					map.put("name", name);
					map.put("image", image);
					map.put("code", code);
					return_list.add(map);
				}

			} catch (Exception e) {
				e.printStackTrace();
				Donothing("Wanyuehui_groupList", getWebResult, error);
				return_list = null;
			}
		}
		return return_list;
	}

	/**
	 * 获取酒店信息
	 * 
	 * @return
	 */
	public static List<Map<String, Object>> Wanyuehui_hotelList(
			String getWebResult, int[] error) {

		// Produces the same name and code map shape as Wanyuehui_cityList, but reads it from the
		// HotelList array.
		List<Map<String, Object>> return_list = new ArrayList<Map<String, Object>>();

		int code_ex = 0; // 网络访问是否成功的标记

		error[0] = 0; // 如果为0无错误

		code_ex = Connect_failure_handler(getWebResult);
		if (code_ex != 0) { // 表示出现异常
			error[0] = code_ex;
			return_list = null;
		} else { // 表示正常
			try {
				JSONObject json = new JSONObject(getWebResult);
				String Status = getString(json, "Status");
				error[0] = get_status(Status);

				JSONArray json_HotelList = json.getJSONArray("HotelList");
				int length = json_HotelList.length();
				for (int i = 0; i < length; i++) {
					Map<String, Object> map = new HashMap<String, Object>();
					JSONObject obj = json_HotelList.getJSONObject(i);

					String name = getString(obj, "name");
					String code = getString(obj, "code");

					map.put("name", name);
					map.put("code", code);

					return_list.add(map);
				}

			} catch (Exception e) {
				e.printStackTrace();
				Donothing("Wanyuehui_hotelList", getWebResult, error);
				return_list = null;
			}
		}
		return return_list;
	}

	/**
	 * 获取酒店详细信息
	 * 
	 * @return
	 */
	public static List<Map<String, Object>> Wanyuehui_hotelInfo(
			String getWebResult, int[] error) {

		// Returns a one-element list whose map mixes flat string fields with two nested values.
		// imageList is an ArrayList of URL strings and facilityList is a list of maps, so readers
		// must cast those two entries. HotelInfo, facilityList and imageList are all read with
		// throwing getters and must be present.
		List<Map<String, Object>> return_list = new ArrayList<Map<String, Object>>();

		int code_ex = 0; // 网络访问是否成功的标记

		error[0] = 0; // 如果为0无错误

		code_ex = Connect_failure_handler(getWebResult);
		if (code_ex != 0) { // 表示出现异常
			error[0] = code_ex;
			return_list = null;
		} else { // 表示正常
			try {
				JSONObject json = new JSONObject(getWebResult);
				String Status = getString(json, "Status");
				error[0] = get_status(Status);

				// A missing HotelInfo key, or a value that is not an object, throws here, and the
				// whole result becomes null.
				JSONObject json_HotelInfo = json.getJSONObject("HotelInfo");

				Map<String, Object> map = new HashMap<String, Object>();

				String phone = getString(json_HotelInfo, "phone");
				String groupName = getString(json_HotelInfo, "groupName");
				String desc = getString(json_HotelInfo, "desc");
				String fax = getString(json_HotelInfo, "fax");
				String cityCode = getString(json_HotelInfo, "cityCode");
				String postCode = getString(json_HotelInfo, "postCode");
				String groupCode = getString(json_HotelInfo, "groupCode");
				String code = getString(json_HotelInfo, "code");
				String city = getString(json_HotelInfo, "city");
				String totalRoom = getString(json_HotelInfo, "totalRoom");
				String totalMeetingArea = getString(json_HotelInfo,
						"totalMeetingArea");
				String address = getString(json_HotelInfo, "address");
				String stars = getString(json_HotelInfo, "stars");
				String name = getString(json_HotelInfo, "name");
				String totalArea = getString(json_HotelInfo, "totalArea");
				String totalFbArea = getString(json_HotelInfo, "totalFbArea");
				String longitude = getString(json_HotelInfo, "longitude");
				String latitude = getString(json_HotelInfo, "latitude");

				map.put("phone", phone);
				map.put("groupName", groupName);
				map.put("desc", desc);
				map.put("fax", fax);
				map.put("cityCode", cityCode);
				map.put("postCode", postCode);
				map.put("groupCode", groupCode);
				map.put("code", code);
				map.put("city", city);
				map.put("totalRoom", totalRoom);
				map.put("totalMeetingArea", totalMeetingArea);
				map.put("address", address);
				map.put("stars", stars);
				map.put("name", name);
				map.put("totalArea", totalArea);
				map.put("totalFbArea", totalFbArea);
				map.put("longitude", longitude);
				map.put("latitude", latitude);

				JSONArray facilityListAray = json_HotelInfo
						.getJSONArray("facilityList");
				// The facility's name field is read into name_, so the hotel-level name read above
				// stays as it is. Both values are stored under the key name, but in different
				// maps.
				int length2 = facilityListAray.length();

				List<Map<String, Object>> facilityList = new ArrayList<Map<String, Object>>();
				for (int j = 0; j < length2; j++) {
					Map<String, Object> map_ex = new HashMap<String, Object>();
					JSONObject obj = facilityListAray.getJSONObject(j);

					String logo = getString(obj, "logo");
					String facilityCode = getString(obj, "facilityCode");
					String name_ = getString(obj, "name");

					map_ex.put("logo", logo);
					map_ex.put("facilityCode", facilityCode);
					map_ex.put("name", name_);
					facilityList.add(map_ex);
				}

				JSONArray json_imageList = json_HotelInfo
						.getJSONArray("imageList");
				int length = json_imageList.length();
				// Image entries are plain strings, not objects, so they are read by index with
				// getString on the array itself.
				ArrayList<String> url_list = new ArrayList<String>();
				for (int i = 0; i < length; i++) {

					String url = json_imageList.getString(i);
					// i always equals the list's current size here, so add(i, url) appends and
					// keeps the server order. Three images end up at indexes 0, 1 and 2.
					url_list.add(i, url);
				}

				// The two nested values are added only after both loops succeed. A failure in
				// either loop skips these puts, and the catch returns null.
				map.put("imageList", url_list);
				map.put("facilityList", facilityList);
				return_list.add(map);
			} catch (Exception e) {
				e.printStackTrace();
				Donothing("Wanyuehui_hotelInfo", getWebResult, error);
				return_list = null;
			}
		}
		return return_list;
	}

	/**
	 * 
	 * 获取账号信息
	 * 
	 * @return
	 */
	public static List<Map<String, Object>> Wanyuehui_checkAccount(
			String getWebResult, int[] error) {

		// Only Exists is kept, as the raw text from the reply, so callers compare strings rather
		// than booleans. A missing Exists becomes an empty string.
		List<Map<String, Object>> return_list = new ArrayList<Map<String, Object>>();

		int code_ex = 0; // 网络访问是否成功的标记

		error[0] = 0; // 如果为0无错误

		code_ex = Connect_failure_handler(getWebResult);
		if (code_ex != 0) { // 表示出现异常
			error[0] = code_ex;
			return_list = null;
		} else { // 表示正常
			try {
				JSONObject json = new JSONObject(getWebResult);
				String Status = getString(json, "Status");
				error[0] = get_status(Status);

				Map<String, Object> map = new HashMap<String, Object>();
				String Exists = getString(json, "Exists");
				map.put("Exists", Exists);
				return_list.add(map);
			} catch (Exception e) {
				e.printStackTrace();
				Donothing("Wanyuehui_checkAccount", getWebResult, error);
				return_list = null;
			}
		}

		return return_list;
	}

	/**
	 * 
	 * 获取room列表
	 * 
	 * @return
	 */
	public static RoomListData Wanyuehui_roomList(String getWebResult, int[] error) {

		// Collects one map for each rate in RoomList. Each map holds a single key, roomTypeList,
		// whose value lists that rate's room types. The outer list is wrapped in RoomListData only
		// after every rate has parsed.
		List<Map<String, List<Map<String, Object>>>> return_list = new ArrayList<Map<String, List<Map<String, Object>>>>();
		// Stays null on a connection failure, on a parse failure, or when HotelInfo is an empty
		// object, so null alone does not say which one happened. error[0] tells them apart: 99 to
		// 101, the data-error code, or the mapped Status.
		RoomListData roomListData = null;

		int code_ex = 0; // 网络访问是否成功的标记

		error[0] = 0; // 如果为0无错误

		code_ex = Connect_failure_handler(getWebResult);
		if (code_ex != 0) { // 表示出现异常
			error[0] = code_ex;
			roomListData = null;
		} else { // 表示正常
			try {
				JSONObject json = new JSONObject(getWebResult);

				// HotelInfo must exist as an object, or this getter throws. Its eight fields are
				// copied before Status is read, so a throw here leaves error[0] at 0 until
				// Donothing sets it.
				JSONObject HotelInfo_obj = json.getJSONObject("HotelInfo");

				String phone = getString(HotelInfo_obj, "phone");
				String address = getString(HotelInfo_obj, "address");
				String name = getString(HotelInfo_obj, "name");
				String code = getString(HotelInfo_obj, "code");
				String logo = getString(HotelInfo_obj, "logo");
				String desc = getString(HotelInfo_obj, "desc");
				String longitude = getString(HotelInfo_obj, "longitude");
				String latitude = getString(HotelInfo_obj, "latitude");

				Map<String, Object> HotelInfo_map = new HashMap<String, Object>();

				HotelInfo_map.put("phone", phone);
				HotelInfo_map.put("address", address);
				HotelInfo_map.put("name", name);
				HotelInfo_map.put("code", code);
				HotelInfo_map.put("logo", logo);
				HotelInfo_map.put("desc", desc);
				HotelInfo_map.put("longitude", longitude);
				HotelInfo_map.put("latitude", latitude);

				String Status = getString(json, "Status");
				// Status is mapped before the empty-hotel check, so an empty-hotel reply returns
				// null with the server's status in error[0] rather than the data-error code.
				error[0] = get_status(Status);

				// An object with no keys counts as no hotel. For HotelInfo written as an empty
				// object the method returns null without reading RoomList at all.
				if (HotelInfo_obj != null && HotelInfo_obj.length() == 0) {
					roomListData = null;
				} else {
					JSONArray RoomListObj = json.getJSONArray("RoomList");
					int length = RoomListObj.length();
					for (int i = 0; i < length; i++) {
						Map<String, List<Map<String, Object>>> return_map = new HashMap<String, List<Map<String, Object>>>();

						List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();

						JSONObject roomTypeList_obj = RoomListObj
								.getJSONObject(i);
						// Every rate must carry a roomTypeList array. One rate without it throws,
						// and the whole RoomListData is dropped.
						JSONArray roomTypeListAray = roomTypeList_obj
								.getJSONArray("roomTypeList");

						// Rate-level fields are read once per rate and copied into each of its
						// room-type maps, so each entry carries its own rate data. A rate with two
						// room types gives two maps with the same rateCode, rateName and rateDesc.
						String rateDesc = getString(roomTypeList_obj, "rateDesc");
						String rateName = getString(roomTypeList_obj, "rateName");
						String rateCode = getString(roomTypeList_obj, "rateCode");

						int length2 = roomTypeListAray.length();

						for (int j = 0; j < length2; j++) {
							Map<String, Object> map = new HashMap<String, Object>();

							JSONObject obj = roomTypeListAray.getJSONObject(j);

							String roomTypeCode = getString(obj, "roomTypeCode");
							String roomTypeDesc = getString(obj, "roomTypeDesc");
							String roomNum = getString(obj, "roomNum");
							String roomPrice = getString(obj, "roomPrice");
							String roomTypeName = getString(obj, "roomTypeName");

							map.put("roomTypeCode", roomTypeCode);
							map.put("roomTypeDesc", roomTypeDesc);
							map.put("roomNum", roomNum);
							map.put("roomPrice", roomPrice);
							map.put("roomTypeName", roomTypeName);

							map.put("rateDesc", rateDesc);
							map.put("rateName", rateName);
							map.put("rateCode", rateCode);
							list.add(map);
						}

						// The room-type list is wrapped in a map under the fixed key roomTypeList.
						// Readers take the list out of each map by that key, not by position.
						return_map.put("roomTypeList", list);
						return_list.add(return_map);
					}

					// RoomListData is built only on this success path. It holds the per-rate list
					// and the hotel map that was built before the loop.
					roomListData = new RoomListData();
					roomListData.setRoomList(return_list);
					roomListData.setHotelInfo_map(HotelInfo_map);
				}
			} catch (Exception e) {
				e.printStackTrace();
				Donothing("Wanyuehui_roomList", getWebResult, error);
				roomListData = null;
			}
		}
		return roomListData;
	}
	
	

	/**
	 * 获取订单列表
	 * 
	 * @return
	 */
	public static List<Map<String, Object>> Wanyuehui_orderList(
			String getWebResult, int[] error) {

		// One map for each OrderList entry, with seven fields. statusCode and status are read from
		// separate keys and kept side by side as strings.
		List<Map<String, Object>> return_list = new ArrayList<Map<String, Object>>();

		int code_ex = 0; // 网络访问是否成功的标记

		error[0] = 0; // 如果为0无错误

		code_ex = Connect_failure_handler(getWebResult);
		if (code_ex != 0) { // 表示出现异常
			error[0] = code_ex;
			return_list = null;
		} else { // 表示正常
			try {
				JSONObject json = new JSONObject(getWebResult);
				String Status = getString(json, "Status");
				error[0] = get_status(Status);

				JSONArray json_OrderList = json.getJSONArray("OrderList");
				int length = json_OrderList.length();
				for (int i = 0; i < length; i++) {
					Map<String, Object> map = new HashMap<String, Object>();
					JSONObject obj = json_OrderList.getJSONObject(i);

					// An order entry without some of these keys still produces a full seven-key
					// map, with empty strings for the missing values.
					String statusCode = getString(obj, "statusCode");
					String hotelCode = getString(obj, "hotelCode");
					String hotelName = getString(obj, "hotelName");
					String status = getString(obj, "status");
					String arrival = getString(obj, "arrival");
					String departure = getString(obj, "departure");
					String orderId = getString(obj, "orderId");

					map.put("statusCode", statusCode);
					map.put("hotelCode", hotelCode);
					map.put("hotelName", hotelName);
					map.put("status", status);
					map.put("arrival", arrival);
					map.put("departure", departure);
					map.put("orderId", orderId);
					return_list.add(map);
				}

			} catch (Exception e) {
				e.printStackTrace();
				Donothing("Wanyuehui_orderList", getWebResult, error);
				return_list = null;
			}
		}

		return return_list;
	}

	/**
	 * 获取订单详情
	 * 
	 * @return
	 */
	public static List<Map<String, Object>> Wanyuehui_orderInfo(
			String getWebResult, int[] error) {

		// Reads one OrderInfo object into a map of 28 fields. An OrderInfo with no keys returns
		// null while error[0] keeps the server's mapped Status, so that case differs from a parse
		// failure, which leaves the data-error code.
		List<Map<String, Object>> return_list = new ArrayList<Map<String, Object>>();

		int code_ex = 0; // 网络访问是否成功的标记

		error[0] = 0; // 如果为0无错误

		code_ex = Connect_failure_handler(getWebResult);
		if (code_ex != 0) { // 表示出现异常
			error[0] = code_ex;
			return_list = null;
		} else { // 表示正常
			try {
				JSONObject json = new JSONObject(getWebResult);
				String Status = getString(json, "Status");
				error[0] = get_status(Status);

				// A missing OrderInfo throws here and goes to Donothing. An empty one passes this
				// getter and is handled by the length test below.
				JSONObject json_OrderInfo = json.getJSONObject("OrderInfo");
				if (json_OrderInfo != null && json_OrderInfo.length() == 0) {
					return_list = null;
				} else {
					Map<String, Object> map = new HashMap<String, Object>();
					String total = getString(json_OrderInfo, "total");
					String sex = getString(json_OrderInfo, "sex");
					String titleCode = getString(json_OrderInfo, "titleCode");
					String status = getString(json_OrderInfo, "status");
					String departure = getString(json_OrderInfo, "departure");
					String lastname = getString(json_OrderInfo, "lastname");
					String firstname = getString(json_OrderInfo, "firstname");
					String rateName = getString(json_OrderInfo, "rateName");
					String rateCode = getString(json_OrderInfo, "rateCode");
					String statusCode = getString(json_OrderInfo, "statusCode");
					String extraBed = getString(json_OrderInfo, "extraBed");
					String arrivalTime = getString(json_OrderInfo,
							"arrivalTime");
					String email = getString(json_OrderInfo, "email");
					String roomType = getString(json_OrderInfo, "roomType");
					String hotelName = getString(json_OrderInfo, "hotelName");
					String roomName = getString(json_OrderInfo, "roomName");
					String arrival = getString(json_OrderInfo, "arrival");
					String orderId = getString(json_OrderInfo, "orderId");
					String comments = getString(json_OrderInfo, "comments");
					String mobile = getString(json_OrderInfo, "mobile");
					String account = getString(json_OrderInfo, "account");
					String hotelCode = getString(json_OrderInfo, "hotelCode");
					String adults = getString(json_OrderInfo, "adults");
					String children = getString(json_OrderInfo, "children");
					String roomNum = getString(json_OrderInfo, "roomNum");
					String memberId = getString(json_OrderInfo, "memberId");
					String cityName = getString(json_OrderInfo, "cityName");
					String cityCode = getString(json_OrderInfo, "cityCode");

					map.put("total", total);
					map.put("sex", sex);
					map.put("titleCode", titleCode);
					map.put("status", status);
					map.put("departure", departure);
					map.put("lastname", lastname);
					map.put("firstname", firstname);
					map.put("rateName", rateName);
					map.put("rateCode", rateCode);
					map.put("statusCode", statusCode);
					map.put("extraBed", extraBed);
					map.put("arrivalTime", arrivalTime);
					map.put("email", email);
					map.put("roomType", roomType);
					map.put("hotelName", hotelName);
					map.put("roomName", roomName);
					map.put("arrival", arrival);
					map.put("orderId", orderId);
					map.put("comments", comments);
					map.put("mobile", mobile);
					map.put("account", account);
					map.put("hotelCode", hotelCode);
					map.put("adults", adults);
					map.put("children", children);
					map.put("roomNum", roomNum);
					map.put("memberId", memberId);
					map.put("cityName", cityName);
					map.put("cityCode", cityCode);
					return_list.add(map);
				}

			} catch (Exception e) {
				e.printStackTrace();
				Donothing("Wanyuehui_orderInfo", getWebResult, error);
				return_list = null;
			}
		}
		return return_list;
	}

	/**
	 * 查找订单情况
	 * 
	 * @return
	 */
	public static List<Map<String, Object>> Wanyuehui_findOrder(
			String getWebResult, int[] error) {

		// Parses the same OrderInfo shape as Wanyuehui_orderInfo, with the same rule for an empty
		// object: null list, server status kept in error[0].
		List<Map<String, Object>> return_list = new ArrayList<Map<String, Object>>();

		int code_ex = 0; // 网络访问是否成功的标记

		error[0] = 0; // 如果为0无错误

		code_ex = Connect_failure_handler(getWebResult);
		if (code_ex != 0) { // 表示出现异常
			error[0] = code_ex;
			return_list = null;
		} else { // 表示正常
			try {
				JSONObject json = new JSONObject(getWebResult);
				String Status = getString(json, "Status");
				error[0] = get_status(Status);

				JSONObject json_OrderInfo = json.getJSONObject("OrderInfo");
				if (json_OrderInfo != null && json_OrderInfo.length() == 0) {
					return_list = null;
				} else {
					Map<String, Object> map = new HashMap<String, Object>();
					String total = getString(json_OrderInfo, "total");
					String sex = getString(json_OrderInfo, "sex");
					String titleCode = getString(json_OrderInfo, "titleCode");
					String status = getString(json_OrderInfo, "status");
					String departure = getString(json_OrderInfo, "departure");
					String lastname = getString(json_OrderInfo, "lastname");
					String firstname = getString(json_OrderInfo, "firstname");
					String rateName = getString(json_OrderInfo, "rateName");
					String rateCode = getString(json_OrderInfo, "rateCode");
					String statusCode = getString(json_OrderInfo, "statusCode");
					String extraBed = getString(json_OrderInfo, "extraBed");
					String arrivalTime = getString(json_OrderInfo,
							"arrivalTime");
					String email = getString(json_OrderInfo, "email");
					String roomType = getString(json_OrderInfo, "roomType");
					String hotelName = getString(json_OrderInfo, "hotelName");
					String roomName = getString(json_OrderInfo, "roomName");
					String arrival = getString(json_OrderInfo, "arrival");
					String orderId = getString(json_OrderInfo, "orderId");
					String comments = getString(json_OrderInfo, "comments");
					String mobile = getString(json_OrderInfo, "mobile");
					String account = getString(json_OrderInfo, "account");
					String hotelCode = getString(json_OrderInfo, "hotelCode");
					String adults = getString(json_OrderInfo, "adults");
					String children = getString(json_OrderInfo, "children");
					String roomNum = getString(json_OrderInfo, "roomNum");
					String memberId = getString(json_OrderInfo, "memberId");
					String cityName = getString(json_OrderInfo, "cityName");
					String cityCode = getString(json_OrderInfo, "cityCode");

					map.put("total", total);
					map.put("sex", sex);
					map.put("titleCode", titleCode);
					map.put("status", status);
					map.put("departure", departure);
					map.put("lastname", lastname);
					map.put("firstname", firstname);
					map.put("rateName", rateName);
					map.put("rateCode", rateCode);
					map.put("statusCode", statusCode);
					map.put("extraBed", extraBed);
					map.put("arrivalTime", arrivalTime);
					map.put("email", email);
					map.put("roomType", roomType);
					map.put("hotelName", hotelName);
					map.put("roomName", roomName);
					map.put("arrival", arrival);
					map.put("orderId", orderId);
					map.put("comments", comments);
					map.put("mobile", mobile);
					map.put("account", account);
					map.put("hotelCode", hotelCode);
					map.put("adults", adults);
					map.put("children", children);
					map.put("roomNum", roomNum);
					map.put("memberId", memberId);
					map.put("cityName", cityName);
					map.put("cityCode", cityCode);
					return_list.add(map);
				}

			} catch (Exception e) {
				e.printStackTrace();
				Donothing("Wanyuehui_orderInfo", getWebResult, error);
				return_list = null;
			}
		}

		return return_list;
	}

	/**
	 * 取消订单
	 * 
	 * @return
	 */
	public static List<Map<String, Object>> Wanyuehui_cancelOrder(
			String getWebResult, int[] error) {

		// The result keeps Success as the raw string from the reply. Success and Status are both
		// read before error[0] is set, so a Status other than 200 with Success present still gives
		// a one-element list.
		List<Map<String, Object>> return_list = new ArrayList<Map<String, Object>>();

		int code_ex = 0; // 网络访问是否成功的标记

		error[0] = 0; // 如果为0无错误

		code_ex = Connect_failure_handler(getWebResult);
		if (code_ex != 0) { // 表示出现异常
			error[0] = code_ex;
			return_list = null;
		} else { // 表示正常
			try {
				JSONObject json = new JSONObject(getWebResult);
				String Status = getString(json, "Status");
				String Success = getString(json, "Success");

				error[0] = get_status(Status);

				Map<String, Object> map = new HashMap<String, Object>();
				map.put("Success", Success);
				return_list.add(map);
			} catch (Exception e) {
				e.printStackTrace();
				Donothing("Wanyuehui_cancelOrder", getWebResult, error);
				return_list = null;
			}
		}

		return return_list;
	}

	/**
	 * 生成订单
	 * 
	 * @return
	 */
	public static List<Map<String, Object>> Wanyuehui_createOrder(
			String getWebResult, int[] error) {

		// Unlike the two order-detail parsers, this one has no empty-object test. An empty
		// OrderInfo gives a map of 21 empty strings rather than null; a missing OrderInfo still
		// throws and gives null.
		List<Map<String, Object>> return_list = new ArrayList<Map<String, Object>>();

		int code_ex = 0; // 网络访问是否成功的标记

		error[0] = 0; // 如果为0无错误

		code_ex = Connect_failure_handler(getWebResult);
		if (code_ex != 0) { // 表示出现异常
			error[0] = code_ex;
			return_list = null;
		} else { // 表示正常
			try {
				JSONObject json = new JSONObject(getWebResult);
				String Status = getString(json, "Status");
				error[0] = get_status(Status);

				// OrderInfo is read with a throwing getter, so the reply must contain it for any
				// map to be returned.
				JSONObject json_OrderInfo = json.getJSONObject("OrderInfo");

				Map<String, Object> map = new HashMap<String, Object>();
				String total = getString(json_OrderInfo, "total");
				String sex = getString(json_OrderInfo, "sex");
				String titleCode = getString(json_OrderInfo, "titleCode");
				String status = getString(json_OrderInfo, "status");
				String hotelCode = getString(json_OrderInfo, "hotelCode");
				String departure = getString(json_OrderInfo, "departure");
				String lastname = getString(json_OrderInfo, "lastname");
				String firstname = getString(json_OrderInfo, "firstname");
				String rateName = getString(json_OrderInfo, "rateName");
				String rateCode = getString(json_OrderInfo, "rateCode");
				String statusCode = getString(json_OrderInfo, "statusCode");
				String extraBed = getString(json_OrderInfo, "extraBed");
				String arrivalTime = getString(json_OrderInfo, "arrivalTime");
				String email = getString(json_OrderInfo, "email");
				String roomType = getString(json_OrderInfo, "roomType");
				String hotelName = getString(json_OrderInfo, "hotelName");
				String roomName = getString(json_OrderInfo, "roomName");
				String arrival = getString(json_OrderInfo, "arrival");
				String orderId = getString(json_OrderInfo, "orderId");
				String comments = getString(json_OrderInfo, "comments");
				String mobile = getString(json_OrderInfo, "mobile");

				map.put("total", total);
				map.put("sex", sex);
				map.put("titleCode", titleCode);
				map.put("status", status);
				map.put("hotelCode", hotelCode);
				map.put("departure", departure);
				map.put("lastname", lastname);
				map.put("firstname", firstname);
				map.put("rateName", rateName);
				map.put("rateCode", rateCode);
				map.put("statusCode", statusCode);
				map.put("extraBed", extraBed);
				map.put("arrivalTime", arrivalTime);
				map.put("email", email);
				map.put("roomType", roomType);
				map.put("hotelName", hotelName);
				map.put("roomName", roomName);
				map.put("arrival", arrival);
				map.put("orderId", orderId);
				map.put("comments", comments);
				map.put("mobile", mobile);
				return_list.add(map);

			} catch (Exception e) {
				e.printStackTrace();
				Donothing("Wanyuehui_createOrder", getWebResult, error);
				return_list = null;
			}
		}

		return return_list;
	}

	/**
	 * 常旅客列表
	 * 
	 * @return
	 */
	public static List<Map<String, Object>> Wanyuehui_ffpCardList(
			String getWebResult, int[] error) {

		// Each FfpCardList entry is read with lower-camel keys such as cardNo and cardId.
		// Wanyuehui_milagecoupon reads an array of the same name with capitalised keys, so the
		// maps from the two parsers use different keys.
		List<Map<String, Object>> return_list = new ArrayList<Map<String, Object>>();

		int code_ex = 0; // 网络访问是否成功的标记

		error[0] = 0; // 如果为0无错误

		code_ex = Connect_failure_handler(getWebResult);
		if (code_ex != 0) { // 表示出现异常
			error[0] = code_ex;
			return_list = null;
		} else { // 表示正常
			try {
				JSONObject json = new JSONObject(getWebResult);
				String Status = getString(json, "Status");
				error[0] = get_status(Status);

				JSONArray json_FfpCardList = json.getJSONArray("FfpCardList");

				int length = json_FfpCardList.length();
				for (int i = 0; i < length; i++) {
					Map<String, Object> map = new HashMap<String, Object>();
					JSONObject obj = json_FfpCardList.getJSONObject(i);

					String cardNo = getString(obj, "cardNo");
					String cardId = getString(obj, "cardId");
					String createTime = getString(obj, "createTime");
					String cardName = getString(obj, "cardName");
					String cardType = getString(obj, "cardType");

					map.put("cardNo", cardNo);
					map.put("cardId", cardId);
					map.put("createTime", createTime);
					map.put("cardName", cardName);
					map.put("cardType", cardType);
					return_list.add(map);
				}

			} catch (Exception e) {
				e.printStackTrace();
				Donothing("Wanyuehui_ffpCardList", getWebResult, error);
				return_list = null;
			}
		}

		return return_list;
	}

	/**
	 * 添加常旅客卡
	 * 
	 * @return
	 */
	public static List<Map<String, Object>> Wanyuehui_addffp(
			String getWebResult, int[] error) {

		// Only Success is returned, as text; the card-modify, cancel-order and forgot-password
		// parsers return the same single-key shape.
		List<Map<String, Object>> return_list = new ArrayList<Map<String, Object>>();

		int code_ex = 0; // 网络访问是否成功的标记

		error[0] = 0; // 如果为0无错误

		code_ex = Connect_failure_handler(getWebResult);
		if (code_ex != 0) { // 表示出现异常
			error[0] = code_ex;
			return_list = null;
		} else { // 表示正常
			try {
				JSONObject json = new JSONObject(getWebResult);
				String Status = getString(json, "Status");
				String Success = getString(json, "Success");
				error[0] = get_status(Status);

				Map<String, Object> map = new HashMap<String, Object>();
				map.put("Success", Success);
				return_list.add(map);
			} catch (Exception e) {
				e.printStackTrace();
				Donothing("Wanyuehui_addffp", getWebResult, error);
				return_list = null;
			}
		}

		return return_list;
	}

	/**
	 * 修改常旅客
	 * 
	 * @return
	 */
	public static List<Map<String, Object>> Wanyuehui_modifyffp(
			String getWebResult, int[] error) {

		// Same Success-only map as Wanyuehui_addffp; a missing Success gives an empty string, not
		// an error.
		List<Map<String, Object>> return_list = new ArrayList<Map<String, Object>>();

		int code_ex = 0; // 网络访问是否成功的标记

		error[0] = 0; // 如果为0无错误

		code_ex = Connect_failure_handler(getWebResult);
		if (code_ex != 0) { // 表示出现异常
			error[0] = code_ex;
			return_list = null;
		} else { // 表示正常
			try {
				JSONObject json = new JSONObject(getWebResult);
				String Status = getString(json, "Status");
				String Success = getString(json, "Success");
				error[0] = get_status(Status);

				Map<String, Object> map = new HashMap<String, Object>();
				map.put("Success", Success);
				return_list.add(map);
			} catch (Exception e) {
				e.printStackTrace();
				Donothing("Wanyuehui_modifyffp", getWebResult, error);
				return_list = null;
			}
		}

		return return_list;
	}

	/**
	 * 电影票城市列表
	 * 
	 * @return
	 */
	public static List<Map<String, Object>> Wanyuehui_cinema_cityList(
			String getWebResult, int[] error) {

		// Adds a third text field, chpy, to the name and code pair used by the hotel city list,
		// reading from the same CityList key.
		List<Map<String, Object>> return_list = new ArrayList<Map<String, Object>>();

		int code_ex = 0; // 网络访问是否成功的标记

		error[0] = 0; // 如果为0无错误

		code_ex = Connect_failure_handler(getWebResult);
		if (code_ex != 0) { // 表示出现异常
			error[0] = code_ex;
			return_list = null;
		} else { // 表示正常
			try {
				JSONObject json = new JSONObject(getWebResult);
				String Status = getString(json, "Status");
				error[0] = get_status(Status);

				JSONArray json_CityList = json.getJSONArray("CityList");
				int length = json_CityList.length();
				for (int i = 0; i < length; i++) {
					Map<String, Object> map = new HashMap<String, Object>();
					JSONObject obj = json_CityList.getJSONObject(i);

					String name = getString(obj, "name");
					String code = getString(obj, "code");
					String chpy = getString(obj, "chpy");

					map.put("name", name);
					map.put("code", code);
					map.put("chpy", chpy);

					return_list.add(map);
				}
			} catch (Exception e) {
				e.printStackTrace();
				Donothing("Wanyuehui_cinema_cityList", getWebResult, error);
				return_list = null;
			}
		}

		return return_list;
	}

	/**
	 * 电影院列表
	 * 
	 * @return
	 */
	public static List<Map<String, Object>> Wanyuehui_cinemaList(
			String getWebResult, int[] error) {

		// Name and code maps from CinemaList, in server order; CinemaList is required.
		List<Map<String, Object>> return_list = new ArrayList<Map<String, Object>>();

		int code_ex = 0; // 网络访问是否成功的标记

		error[0] = 0; // 如果为0无错误

		code_ex = Connect_failure_handler(getWebResult);
		if (code_ex != 0) { // 表示出现异常
			error[0] = code_ex;
			return_list = null;
		} else { // 表示正常
			try {
				JSONObject json = new JSONObject(getWebResult);
				String Status = getString(json, "Status");
				error[0] = get_status(Status);

				JSONArray json_CinemaList = json.getJSONArray("CinemaList");
				int length = json_CinemaList.length();
				for (int i = 0; i < length; i++) {
					Map<String, Object> map = new HashMap<String, Object>();
					JSONObject obj = json_CinemaList.getJSONObject(i);

					String name = getString(obj, "name");
					String code = getString(obj, "code");

					map.put("name", name);
					map.put("code", code);

					return_list.add(map);
				}
			} catch (Exception e) {
				e.printStackTrace();
				Donothing("Wanyuehui_cinemaList", getWebResult, error);
				return_list = null;
			}
		}

		return return_list;
	}

	/**
	 * 获取预约信息
	 * 
	 * @return
	 */
	public static List<Map<String, Object>> Wanyuehui_reserveInfo(
			String getWebResult, int[] error) {

		// Merges fields from ReserveInfo and its nested guaranteeRule into one flat map of nine
		// keys. guaranteeRule's name and code are stored under the plain keys name and code. Both
		// objects are required here, because they are read with throwing getters.
		List<Map<String, Object>> return_list = new ArrayList<Map<String, Object>>();

		int code_ex = 0; // 网络访问是否成功的标记

		error[0] = 0; // 如果为0无错误

		code_ex = Connect_failure_handler(getWebResult);
		if (code_ex != 0) { // 表示出现异常
			error[0] = code_ex;
			return_list = null;
		} else { // 表示正常
			try {
				JSONObject json = new JSONObject(getWebResult);
				String Status = getString(json, "Status");
				error[0] = get_status(Status);

				JSONObject json_ReserveInfo = json.getJSONObject("ReserveInfo");

				String price = getString(json_ReserveInfo, "price");
				String serviceCharge = getString(json_ReserveInfo,
						"serviceCharge");
				String childPrice = getString(json_ReserveInfo, "childPrice");
				String priceBed = getString(json_ReserveInfo, "priceBed");
				String tax = getString(json_ReserveInfo, "tax");
				String service = getString(json_ReserveInfo, "service");

				// Wanyuehui_gifsReserveInfo reads this object through getObject. Here a missing
				// guaranteeRule throws and makes the whole result null.
				JSONObject json_guaranteeRule = json_ReserveInfo
						.getJSONObject("guaranteeRule");

				String remark = getString(json_guaranteeRule, "remark");

				String name = getString(json_guaranteeRule, "name");

				String code = getString(json_guaranteeRule, "code");

				Map<String, Object> map = new HashMap<String, Object>();
				map.put("price", price);
				map.put("serviceCharge", serviceCharge);
				map.put("remark", remark);
				map.put("name", name);
				map.put("code", code);
				map.put("childPrice", childPrice);
				map.put("priceBed", priceBed);
				map.put("tax", tax);
				map.put("service", service);

				return_list.add(map);

			} catch (Exception e) {
				e.printStackTrace();
				Donothing("Wanyuehui_reserveInfo", getWebResult, error);
				return_list = null;
			}
		}

		return return_list;
	}

	/**
	 * 获取里程券列表
	 * 
	 * @return
	 */
	public static List<Map<String, Object>> Wanyuehui_milagecoupon(
			String getWebResult, int[] error) {

		// Gives a two-level result: one map per card from FfpCardList, with its capitalised card
		// fields plus a key FfpCardList that holds the card's coupon maps read from SvcCouponList.
		// Each card must carry a SvcCouponList array, or the whole result is null.
		List<Map<String, Object>> return_list = new ArrayList<Map<String, Object>>();

		int code_ex = 0; // 网络访问是否成功的标记

		error[0] = 0; // 如果为0无错误

		code_ex = Connect_failure_handler(getWebResult);
		if (code_ex != 0) { // 表示出现异常
			error[0] = code_ex;
			return_list = null;
		} else { // 表示正常
			try {
				JSONObject json = new JSONObject(getWebResult);
				String Status = getString(json, "Status");
				error[0] = get_status(Status);

				// The local variable is named RoomListObj, but it holds the FfpCardList array of
				// this reply.
				JSONArray RoomListObj = json.getJSONArray("FfpCardList");
				int length = RoomListObj.length();
				for (int i = 0; i < length; i++) {
					Map<String, Object> return_map = new HashMap<String, Object>();

					List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();

					JSONObject FfpCardList_obj = RoomListObj.getJSONObject(i);

					String CardId = getString(FfpCardList_obj, "CardId");
					String CardName = getString(FfpCardList_obj, "CardName");
					String CardNo = getString(FfpCardList_obj, "CardNo");
					String CardType = getString(FfpCardList_obj, "CardType");
					String CreateTime = getString(FfpCardList_obj, "CreateTime");

					return_map.put("CardId", CardId);
					return_map.put("CardName", CardName);
					return_map.put("CardNo", CardNo);
					return_map.put("CardType", CardType);
					return_map.put("CreateTime", CreateTime);

					JSONArray roomTypeListAray = FfpCardList_obj
							.getJSONArray("SvcCouponList");

					int length2 = roomTypeListAray.length();

					for (int j = 0; j < length2; j++) {
						Map<String, Object> map = new HashMap<String, Object>();

						JSONObject obj = roomTypeListAray.getJSONObject(j);

						// The coupon's own CardType goes into CardType_, so it does not replace
						// the card-level value read above. Both are stored under CardType, in
						// separate maps.
						String CardType_ = getString(obj, "CardType");
						String Code = getString(obj, "Code");
						String CouponNumber = getString(obj, "CouponNumber");
						String Mileages = getString(obj, "Mileages");
						String Name = getString(obj, "Name");
						String Points = getString(obj, "Points");

						map.put("CardType", CardType_);
						map.put("Code", Code);
						map.put("CouponNumber", CouponNumber);
						map.put("Mileages", Mileages);
						map.put("Name", Name);
						map.put("Points", Points);

						list.add(map);
					}

					// The nested coupon list is stored under the same name as the top-level array
					// it came from, so readers cast this entry to a list of maps.
					return_map.put("FfpCardList", list);
					return_list.add(return_map);
				}
			} catch (Exception e) {
				e.printStackTrace();
				Donothing("Wanyuehui_milagecoupon", getWebResult, error);
				return_list = null;

			}
		}

		return return_list;
	}

	/**
	 * 获取电影院日场列表
	 * 
	 * @return
	 */
	public static List<Map<String, Object>> Wanyuehui_dayList(
			String getWebResult, int[] error) {

		// DayList holds plain strings. Each one is wrapped as a one-key map under data, so the
		// result has the same list-of-maps shape as the other parsers; two days give two maps.
		List<Map<String, Object>> return_list = new ArrayList<Map<String, Object>>();

		int code_ex = 0; // 网络访问是否成功的标记

		error[0] = 0; // 如果为0无错误

		code_ex = Connect_failure_handler(getWebResult);
		if (code_ex != 0) { // 表示出现异常
			error[0] = code_ex;
			return_list = null;
		} else { // 表示正常
			try {
				JSONObject json = new JSONObject(getWebResult);
				String Status = getString(json, "Status");
				error[0] = get_status(Status);

				JSONArray json_DayList = json.getJSONArray("DayList");
				int length = json_DayList.length();
				for (int i = 0; i < length; i++) {
					Map<String, Object> map = new HashMap<String, Object>();

					// Elements are read by index straight from the array, not through the
					// null-tolerant helper.
					String data = json_DayList.getString(i);

					map.put("data", data);

					return_list.add(map);
				}
			} catch (Exception e) {
				e.printStackTrace();
				Donothing("Wanyuehui_dayList", getWebResult, error);
				return_list = null;
			}
		}

		return return_list;
	}

	/**
	 * 根据影城获取电影列表
	 * 
	 * @return
	 */
	public static List<Map<String, Object>> Wanyuehui_filmList(
			String getWebResult, int[] error) {

		// Keeps only filmName and filmFk from each FilmList entry, in server order.
		List<Map<String, Object>> return_list = new ArrayList<Map<String, Object>>();

		int code_ex = 0; // 网络访问是否成功的标记

		error[0] = 0; // 如果为0无错误

		code_ex = Connect_failure_handler(getWebResult);
		if (code_ex != 0) { // 表示出现异常
			error[0] = code_ex;
			return_list = null;
		} else { // 表示正常
			try {
				JSONObject json = new JSONObject(getWebResult);
				String Status = getString(json, "Status");
				error[0] = get_status(Status);

				JSONArray json_FilmList = json.getJSONArray("FilmList");
				int length = json_FilmList.length();
				for (int i = 0; i < length; i++) {
					Map<String, Object> map = new HashMap<String, Object>();

					JSONObject obj = json_FilmList.getJSONObject(i);

					String filmName = getString(obj, "filmName");
					String filmFk = getString(obj, "filmFk");

					map.put("filmName", filmName);
					map.put("filmFk", filmFk);

					return_list.add(map);
				}
			} catch (Exception e) {
				e.printStackTrace();
				Donothing("Wanyuehui_filmList", getWebResult, error);
				return_list = null;
			}
		}

		return return_list;
	}

	/**
	 * 电影院放映列表
	 * 
	 * @return
	 */
	public static List<Map<String, Object>> Wanyuehui_showList(
			String getWebResult, int[] error) {

		// Eight fields for each show. showTime and points stay as strings, so any sorting or
		// arithmetic is left to the caller.
		List<Map<String, Object>> return_list = new ArrayList<Map<String, Object>>();

		int code_ex = 0; // 网络访问是否成功的标记

		error[0] = 0; // 如果为0无错误

		code_ex = Connect_failure_handler(getWebResult);
		if (code_ex != 0) { // 表示出现异常
			error[0] = code_ex;
			return_list = null;
		} else { // 表示正常
			try {
				JSONObject json = new JSONObject(getWebResult);
				String Status = getString(json, "Status");
				error[0] = get_status(Status);

				JSONArray json_ShowList = json.getJSONArray("ShowList");
				int length = json_ShowList.length();
				for (int i = 0; i < length; i++) {
					Map<String, Object> map = new HashMap<String, Object>();

					JSONObject obj = json_ShowList.getJSONObject(i);

					String dimensional = getString(obj, "dimensional");
					String showId = getString(obj, "showId");
					String showTime = getString(obj, "showTime");
					String carrier = getString(obj, "carrier");
					String filmCode = getString(obj, "filmCode");
					String lang = getString(obj, "lang");
					String filmId = getString(obj, "filmId");
					String points = getString(obj, "points");

					map.put("dimensional", dimensional);
					map.put("showId", showId);
					map.put("showTime", showTime);
					map.put("carrier", carrier);
					map.put("filmCode", filmCode);
					map.put("lang", lang);
					map.put("filmId", filmId);
					map.put("points", points);

					return_list.add(map);
				}
			} catch (Exception e) {
				e.printStackTrace();
				Donothing("Wanyuehui_showList", getWebResult, error);
				return_list = null;
			}
		}

		return return_list;
	}

	/**
	 * 酒店场景信息
	 * 
	 * @return
	 */
	public static List<Map<String, Object>> Wanyuehui_hallshow(
			String getWebResult, int[] error) {

		// Returns a single map holding Url, read from the top-level object; a missing Url gives an
		// empty string.
		List<Map<String, Object>> return_list = new ArrayList<Map<String, Object>>();

		int code_ex = 0; // 网络访问是否成功的标记

		error[0] = 0; // 如果为0无错误

		code_ex = Connect_failure_handler(getWebResult);
		if (code_ex != 0) { // 表示出现异常
			error[0] = code_ex;
			return_list = null;
		} else { // 表示正常
			try {

				JSONObject json = new JSONObject(getWebResult);
				String Status = getString(json, "Status");
				error[0] = get_status(Status);

				Map<String, Object> map = new HashMap<String, Object>();

				String data = getString(json, "Url");

				map.put("Url", data);

				return_list.add(map);
			} catch (Exception e) {
				e.printStackTrace();
				Donothing("Wanyuehui_hallshow", getWebResult, error);
				return_list = null;
			}
		}

		return return_list;
	}

	/**
	 * 查询地址列表
	 * 
	 * @return
	 */
	public static List<Map<String, Object>> Wanyuehui_searchAddressList(
			String getWebResult, int[] error) {

		// One map for each AddressList entry, with seven address fields. AddressList is required;
		// an empty array gives an empty list together with the mapped Status.
		List<Map<String, Object>> return_list = new ArrayList<Map<String, Object>>();

		int code_ex = 0; // 网络访问是否成功的标记

		error[0] = 0; // 如果为0无错误

		code_ex = Connect_failure_handler(getWebResult);
		if (code_ex != 0) { // 表示出现异常
			error[0] = code_ex;
			return_list = null;
		} else { // 表示正常
			try {
				JSONObject json = new JSONObject(getWebResult);

				Map<String, Object> return_map = new HashMap<String, Object>();

				String Status = getString(json, "Status");
				String Message = getString(json, "Message");

				return_map.put("Message", Message);

				error[0] = get_status(Status);
				// Status is mapped before this required lookup, so a reply with Status but no
				// AddressList still ends with the data-error code.
				JSONArray json_AddressList = json.getJSONArray("AddressList");

				int length = json_AddressList.length();
				for (int i = 0; i < length; i++) {

					Map<String, Object> return_map1 = new HashMap<String, Object>();

					JSONObject obj = json_AddressList.getJSONObject(i);

					String Address = getString(obj, "Address");
					String Addressid = getString(obj, "Addressid");
					String CreateDate = getString(obj, "CreateDate");
					String Name = getString(obj, "Name");
					String Phone = getString(obj, "Phone");
					String PostalCode = getString(obj, "PostalCode");
					String UpdateDate = getString(obj, "UpdateDate");

					return_map1.put("Address", Address);
					return_map1.put("Addressid", Addressid);
					return_map1.put("CreateDate", CreateDate);
					return_map1.put("Name", Name);
					return_map1.put("Phone", Phone);
					return_map1.put("PostalCode", PostalCode);
					return_map1.put("UpdateDate", UpdateDate);

					return_list.add(return_map1);
				}

			} catch (Exception e) {
				e.printStackTrace();
				Donothing("Wanyuehui_searchAddressList", getWebResult, error);
				return_list = null;
			}
		}

		return return_list;
	}

	/**
	 * 
	 * 保存地址
	 * 
	 * @return
	 */
	public static List<Map<String, Object>> Wanyuehui_saveAddress(
			String getWebResult, int[] error) {

		// The save, update and delete address parsers all reduce a reply to the same two-field map
		// of Message and Success.
		List<Map<String, Object>> return_list = new ArrayList<Map<String, Object>>();

		int code_ex = 0; // 网络访问是否成功的标记

		error[0] = 0; // 如果为0无错误

		code_ex = Connect_failure_handler(getWebResult);
		if (code_ex != 0) { // 表示出现异常
			error[0] = code_ex;
			return_list = null;
		} else { // 表示正常
			try {
				JSONObject json = new JSONObject(getWebResult);
				String Status = getString(json, "Status");
				error[0] = get_status(Status);

				Map<String, Object> map = new HashMap<String, Object>();
				String Message = getString(json, "Message");
				String Success = getString(json, "Success");

				map.put("Message", Message);
				map.put("Success", Success);
				return_list.add(map);
			} catch (Exception e) {
				e.printStackTrace();
				Donothing("Wanyuehui_saveAddress", getWebResult, error);
				return_list = null;
			}
		}

		return return_list;
	}

	/**
	 * 
	 * 修改地址
	 * 
	 * @return
	 */
	public static List<Map<String, Object>> Wanyuehui_updateAddress(
			String getWebResult, int[] error) {

		// Same Message and Success map as Wanyuehui_saveAddress.
		List<Map<String, Object>> return_list = new ArrayList<Map<String, Object>>();

		int code_ex = 0; // 网络访问是否成功的标记

		error[0] = 0; // 如果为0无错误

		code_ex = Connect_failure_handler(getWebResult);
		if (code_ex != 0) { // 表示出现异常
			error[0] = code_ex;
			return_list = null;
		} else { // 表示正常
			try {
				JSONObject json = new JSONObject(getWebResult);
				String Status = getString(json, "Status");
				error[0] = get_status(Status);

				Map<String, Object> map = new HashMap<String, Object>();
				String Message = getString(json, "Message");
				String Success = getString(json, "Success");

				map.put("Message", Message);
				map.put("Success", Success);
				return_list.add(map);
			} catch (Exception e) {
				e.printStackTrace();
				Donothing("Wanyuehui_updateAddress", getWebResult, error);
				return_list = null;
			}
		}

		return return_list;
	}

	/**
	 * 
	 * 删除地址
	 * 
	 * @return
	 */
	public static List<Map<String, Object>> Wanyuehui_delAddress(
			String getWebResult, int[] error) {

		// Same Message and Success map as Wanyuehui_saveAddress.
		List<Map<String, Object>> return_list = new ArrayList<Map<String, Object>>();

		int code_ex = 0; // 网络访问是否成功的标记

		error[0] = 0; // 如果为0无错误

		code_ex = Connect_failure_handler(getWebResult);
		if (code_ex != 0) { // 表示出现异常
			error[0] = code_ex;
			return_list = null;
		} else { // 表示正常
			try {
				JSONObject json = new JSONObject(getWebResult);
				String Status = getString(json, "Status");
				error[0] = get_status(Status);

				Map<String, Object> map = new HashMap<String, Object>();
				String Message = getString(json, "Message");
				String Success = getString(json, "Success");

				map.put("Message", Message);
				map.put("Success", Success);
				return_list.add(map);
			} catch (Exception e) {
				e.printStackTrace();
				Donothing("Wanyuehui_delAddress", getWebResult, error);
				return_list = null;
			}
		}

		return return_list;
	}

	/**
	 * 查询地址
	 * 
	 * @return
	 */
	public static List<Map<String, Object>> Wanyuehui_searchAddress(
			String getWebResult, int[] error) {

		// Reads the single Address object into one map together with the top-level Message, so the
		// message and the address fields come back from the same map.
		List<Map<String, Object>> return_list = new ArrayList<Map<String, Object>>();

		int code_ex = 0; // 网络访问是否成功的标记

		error[0] = 0; // 如果为0无错误

		code_ex = Connect_failure_handler(getWebResult);
		if (code_ex != 0) { // 表示出现异常
			error[0] = code_ex;
			return_list = null;
		} else { // 表示正常
			try {
				JSONObject json = new JSONObject(getWebResult);

				Map<String, Object> return_map = new HashMap<String, Object>();

				String Status = getString(json, "Status");
				String Message = getString(json, "Message");

				error[0] = get_status(Status);
				// Address must be an object; a missing key throws, and the result is null with the
				// data-error code.
				JSONObject json_AddressList = json.getJSONObject("Address");

				String Address = getString(json_AddressList, "Address");
				String Addressid = getString(json_AddressList, "Addressid");
				String CreateDate = getString(json_AddressList, "CreateDate");
				String Name = getString(json_AddressList, "Name");
				String Phone = getString(json_AddressList, "Phone");
				String PostalCode = getString(json_AddressList, "PostalCode");
				String UpdateDate = getString(json_AddressList, "UpdateDate");

				return_map.put("Message", Message);

				return_map.put("Address", Address);
				return_map.put("Addressid", Addressid);
				return_map.put("CreateDate", CreateDate);
				return_map.put("Name", Name);
				return_map.put("Phone", Phone);
				return_map.put("PostalCode", PostalCode);
				return_map.put("UpdateDate", UpdateDate);

				return_list.add(return_map);
			} catch (Exception e) {
				e.printStackTrace();
				Donothing("Wanyuehui_searchAddress", getWebResult, error);
				return_list = null;
			}
		}

		return return_list;
	}

	/**
	 * 商城类型列表
	 * 
	 * @return
	 */
	public static List<Map<String, Object>> Wanyuehui_gifsTypeList(
			String getWebResult, int[] error) {

		// Shop category list read from TypeList, in the same name and code shape as the city
		// parsers.
		List<Map<String, Object>> return_list = new ArrayList<Map<String, Object>>();

		int code_ex = 0; // 网络访问是否成功的标记

		error[0] = 0; // 如果为0无错误

		code_ex = Connect_failure_handler(getWebResult);
		if (code_ex != 0) { // 表示出现异常
			error[0] = code_ex;
			return_list = null;
		} else { // 表示正常
			try {
				JSONObject json = new JSONObject(getWebResult);
				String Status = getString(json, "Status");
				error[0] = get_status(Status);

				JSONArray json_CityList = json.getJSONArray("TypeList");
				int length = json_CityList.length();
				for (int i = 0; i < length; i++) {
					Map<String, Object> map = new HashMap<String, Object>();
					JSONObject obj = json_CityList.getJSONObject(i);

					String name = getString(obj, "name");
					String code = getString(obj, "code");

					map.put("name", name);
					map.put("code", code);

					return_list.add(map);
				}

			} catch (Exception e) {
				e.printStackTrace();
				Donothing("Wanyuehui_gifsTypeList", getWebResult, error);
				return_list = null;
			}
		}
		return return_list;
	}

	/**
	 * 商城礼品列表
	 * 
	 * @return
	 */
	public static List<Map<String, Object>> Wanyuehui_gifList(
			String getWebResult, int[] error) {

		// Each GifList entry gives seven text fields; quantity and points stay strings, and picUrl
		// is copied as text.
		List<Map<String, Object>> return_list = new ArrayList<Map<String, Object>>();

		int code_ex = 0; // 网络访问是否成功的标记

		error[0] = 0; // 如果为0无错误

		code_ex = Connect_failure_handler(getWebResult);
		if (code_ex != 0) { // 表示出现异常
			error[0] = code_ex;
			return_list = null;
		} else { // 表示正常
			try {
				JSONObject json = new JSONObject(getWebResult);
				String Status = getString(json, "Status");
				error[0] = get_status(Status);

				JSONArray json_GifList = json.getJSONArray("GifList");
				int length = json_GifList.length();
				for (int i = 0; i < length; i++) {
					Map<String, Object> map = new HashMap<String, Object>();
					JSONObject obj = json_GifList.getJSONObject(i);

					String picUrl = getString(obj, "picUrl");
					String desc = getString(obj, "desc");
					String name = getString(obj, "name");
					String quantity = getString(obj, "quantity");
					String code = getString(obj, "code");
					String points = getString(obj, "points");
					String post = getString(obj, "post");

					map.put("picUrl", picUrl);
					map.put("desc", desc);
					map.put("name", name);
					map.put("quantity", quantity);
					map.put("code", code);
					map.put("points", points);
					map.put("post", post);

					return_list.add(map);
				}

			} catch (Exception e) {
				e.printStackTrace();
				Donothing("Wanyuehui_gifList", getWebResult, error);
				return_list = null;
			}
		}
		return return_list;
	}

	/**
	 * 商城获取预约房型信息
	 * 
	 * @return
	 */
	public static RoomListData Wanyuehui_gifsroomList(String getWebResult,
			int[] error) {

		// Builds the same RoomListData shape as Wanyuehui_roomList, but has no empty-HotelInfo
		// test. An empty HotelInfo still gives a RoomListData whose hotel map holds eight empty
		// strings.
		List<Map<String, List<Map<String, Object>>>> return_list = new ArrayList<Map<String, List<Map<String, Object>>>>();
		RoomListData roomListData = null;

		int code_ex = 0; // 网络访问是否成功的标记

		error[0] = 0; // 如果为0无错误

		code_ex = Connect_failure_handler(getWebResult);
		if (code_ex != 0) { // 表示出现异常
			error[0] = code_ex;
			roomListData = null;
		} else { // 表示正常
			try {
				JSONObject json = new JSONObject(getWebResult);

				JSONObject HotelInfo_obj = json.getJSONObject("HotelInfo");

				String phone = getString(HotelInfo_obj, "phone");
				String address = getString(HotelInfo_obj, "address");
				String name = getString(HotelInfo_obj, "name");
				String code = getString(HotelInfo_obj, "code");
				String logo = getString(HotelInfo_obj, "logo");
				String desc = getString(HotelInfo_obj, "desc");
				String longitude = getString(HotelInfo_obj, "longitude");
				String latitude = getString(HotelInfo_obj, "latitude");

				Map<String, Object> HotelInfo_map = new HashMap<String, Object>();

				HotelInfo_map.put("phone", phone);
				HotelInfo_map.put("address", address);
				HotelInfo_map.put("name", name);
				HotelInfo_map.put("code", code);
				HotelInfo_map.put("logo", logo);
				HotelInfo_map.put("desc", desc);
				HotelInfo_map.put("longitude", longitude);
				HotelInfo_map.put("latitude", latitude);

				String Status = getString(json, "Status");
				error[0] = get_status(Status);

				// RoomList is required, as is roomTypeList inside each rate; either one missing
				// discards the whole result.
				JSONArray RoomListObj = json.getJSONArray("RoomList");
				int length = RoomListObj.length();
				for (int i = 0; i < length; i++) {
					Map<String, List<Map<String, Object>>> return_map = new HashMap<String, List<Map<String, Object>>>();

					List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();

					JSONObject roomTypeList_obj = RoomListObj
							.getJSONObject(i);
					JSONArray roomTypeListAray = roomTypeList_obj
							.getJSONArray("roomTypeList");

					String rateDesc = getString(roomTypeList_obj, "rateDesc");
					String rateName = getString(roomTypeList_obj, "rateName");
					String rateCode = getString(roomTypeList_obj, "rateCode");

					int length2 = roomTypeListAray.length();

					for (int j = 0; j < length2; j++) {
						Map<String, Object> map = new HashMap<String, Object>();

						JSONObject obj = roomTypeListAray.getJSONObject(j);

						String roomTypeCode = getString(obj, "roomTypeCode");
						String roomTypeDesc = getString(obj, "roomTypeDesc");
						String roomNum = getString(obj, "roomNum");
						String roomPrice = getString(obj, "roomPrice");
						String roomTypeName = getString(obj, "roomTypeName");

						map.put("roomTypeCode", roomTypeCode);
						map.put("roomTypeDesc", roomTypeDesc);
						map.put("roomNum", roomNum);
						map.put("roomPrice", roomPrice);
						map.put("roomTypeName", roomTypeName);

						map.put("rateDesc", rateDesc);
						map.put("rateName", rateName);
						map.put("rateCode", rateCode);
						list.add(map);
					}

					return_map.put("roomTypeList", list);
					return_list.add(return_map);
				}

				roomListData = new RoomListData();
				roomListData.setRoomList(return_list);
				roomListData.setHotelInfo_map(HotelInfo_map);
			} catch (Exception e) {
				e.printStackTrace();
				Donothing("Wanyuehui_gifsroomList", getWebResult, error);
				roomListData = null;
			}
		}
		return roomListData;
	}

	/**
	 * 用里程兑换获取预约房间信息
	 * 
	 * @return
	 */
	public static List<Map<String, Object>> Wanyuehui_gifsReserveInfo(
			String getWebResult, int[] error) {

		// Gives one flat map of price, serviceCharge, tax, priceBed and the three guaranteeRule
		// fields. ReserveInfo is required, but guaranteeRule is optional.
		List<Map<String, Object>> return_list = new ArrayList<Map<String, Object>>();

		int code_ex = 0; // 网络访问是否成功的标记

		error[0] = 0; // 如果为0无错误

		code_ex = Connect_failure_handler(getWebResult);
		if (code_ex != 0) { // 表示出现异常
			error[0] = code_ex;
			return_list = null;
		} else { // 表示正常
			try {
				JSONObject json = new JSONObject(getWebResult);

				Map<String, Object> return_map = new HashMap<String, Object>();

				String Status = getString(json, "Status");
				error[0] = get_status(Status);

				JSONObject json_AddressList = json.getJSONObject("ReserveInfo");

				String price = getString(json_AddressList, "price");

				// When guaranteeRule is absent, getObject returns null, and getString on null then
				// gives empty strings for remark, name and code instead of throwing.
				JSONObject guaranteeRule_object = getObject(json_AddressList,
						"guaranteeRule");

				String remark = getString(guaranteeRule_object, "remark");
				String name = getString(guaranteeRule_object, "name");
				String code = getString(guaranteeRule_object, "code");

				String serviceCharge = getString(json_AddressList,
						"serviceCharge");
				String tax = getString(json_AddressList, "tax");
				String priceBed = getString(json_AddressList, "priceBed");

				return_map.put("price", price);

				return_map.put("serviceCharge", serviceCharge);
				return_map.put("tax", tax);
				return_map.put("priceBed", priceBed);

				return_map.put("remark", remark);
				return_map.put("name", name);
				return_map.put("code", code);
				return_list.add(return_map);
			} catch (Exception e) {
				e.printStackTrace();
				Donothing("Wanyuehui_gifsReserveInfo", getWebResult, error);
				return_list = null;
			}
		}

		return return_list;
	}

	/**
	 * 忘记密码
	 * 
	 * @return
	 */
	public static List<Map<String, Object>> Wanyuehui_forgotPassword(
			String getWebResult, int[] error) {

		// Success-only map for a forgot-password reply.
		List<Map<String, Object>> return_list = new ArrayList<Map<String, Object>>();

		int code_ex = 0; // 网络访问是否成功的标记

		error[0] = 0; // 如果为0无错误

		code_ex = Connect_failure_handler(getWebResult);
		if (code_ex != 0) { // 表示出现异常
			error[0] = code_ex;
			return_list = null;
		} else { // 表示正常
			try {
				JSONObject json = new JSONObject(getWebResult);
				String Status = getString(json, "Status");
				error[0] = get_status(Status);

				Map<String, Object> map = new HashMap<String, Object>();

				String Success = getString(json, "Success");
				map.put("Success", Success);

				return_list.add(map);
			} catch (Exception e) {
				e.printStackTrace();
				Donothing("Wanyuehui_forgotPassword", getWebResult, error);
				return_list = null;
			}
		}

		return return_list;
	}

	/**
	 * 里程券兑换
	 * 
	 * @return
	 */
	public static List<Map<String, Object>> Wanyuehui_mileagecouponexchange(
			String getWebResult, int[] error) {

		// Keeps Success and Point from the top level of an exchange reply, both as text.
		List<Map<String, Object>> return_list = new ArrayList<Map<String, Object>>();

		int code_ex = 0; // 网络访问是否成功的标记

		error[0] = 0; // 如果为0无错误

		code_ex = Connect_failure_handler(getWebResult);
		if (code_ex != 0) { // 表示出现异常
			error[0] = code_ex;
			return_list = null;
		} else { // 表示正常
			try {

				JSONObject json = new JSONObject(getWebResult);
				String Status = getString(json, "Status");
				error[0] = get_status(Status);

				Map<String, Object> map = new HashMap<String, Object>();

				String Success = getString(json, "Success");
				String Point = getString(json, "Point");

				map.put("Success", Success);
				map.put("Point", Point);

				return_list.add(map);
			} catch (Exception e) {
				e.printStackTrace();
				Donothing("Wanyuehui_mileagecouponexchange", getWebResult, error);
				return_list = null;
			}
		}

		return return_list;
	}

	/**
	 * 用里程兑换礼品
	 * 
	 * @return
	 */
	public static List<Map<String, Object>> Wanyuehui_gifsexchangeGif(
			String getWebResult, int[] error) {

		// Same Success and Point pair as the coupon-exchange parser.
		List<Map<String, Object>> return_list = new ArrayList<Map<String, Object>>();

		int code_ex = 0; // 网络访问是否成功的标记

		error[0] = 0; // 如果为0无错误

		code_ex = Connect_failure_handler(getWebResult);
		if (code_ex != 0) { // 表示出现异常
			error[0] = code_ex;
			return_list = null;
		} else { // 表示正常
			try {

				JSONObject json = new JSONObject(getWebResult);
				String Status = getString(json, "Status");
				error[0] = get_status(Status);

				Map<String, Object> map = new HashMap<String, Object>();

				String Success = getString(json, "Success");
				String Point = getString(json, "Point");

				map.put("Success", Success);
				map.put("Point", Point);

				return_list.add(map);
			} catch (Exception e) {
				e.printStackTrace();
				Donothing("Wanyuehui_gifsexchangeGif", getWebResult, error);
				return_list = null;
			}
		}

		return return_list;
	}

	/**
	 * 获取里程兑换历史
	 * 
	 * @return
	 */
	public static List<Map<String, Object>> Wanyuehui_gifsexchangeHis(
			String getWebResult, int[] error) {

		// Several server keys are renamed on the way into the map: points becomes point, dateTime
		// becomes time, couponsName becomes gifName, serialNumber becomes gifCode and used becomes
		// status. Callers must use the new keys.
		List<Map<String, Object>> return_list = new ArrayList<Map<String, Object>>();

		int code_ex = 0; // 网络访问是否成功的标记

		error[0] = 0; // 如果为0无错误

		code_ex = Connect_failure_handler(getWebResult);
		if (code_ex != 0) { // 表示出现异常
			error[0] = code_ex;
			return_list = null;
		} else { // 表示正常
			try {
				JSONObject json = new JSONObject(getWebResult);
				String Status = getString(json, "Status");
				error[0] = get_status(Status);

				JSONArray json_GifList = json.getJSONArray("HisList");
				int length = json_GifList.length();
				for (int i = 0; i < length; i++) {
					Map<String, Object> map = new HashMap<String, Object>();
					JSONObject obj = json_GifList.getJSONObject(i);

					// id, type and mobile keep their server names, unlike the renamed fields
					// below.
					String id = getString(obj, "id");
					String point = getString(obj, "points");
					String time = getString(obj, "dateTime");
					String gifName = getString(obj, "couponsName");
					String gifCode = getString(obj, "serialNumber");
					String status = getString(obj, "used");
					String type = getString(obj, "type");
					String mobile = getString(obj, "mobile");

					map.put("id", id);
					map.put("point", point);
					map.put("time", time);
					map.put("gifName", gifName);
					map.put("gifCode", gifCode);
					map.put("status", status);
					map.put("type", type);
					map.put("mobile", mobile);

					return_list.add(map);
				}

			} catch (Exception e) {
				e.printStackTrace();
				Donothing("Wanyuehui_gifsexchangeHis", getWebResult, error);
				return_list = null;
			}
		}
		return return_list;
	}

	/**
	 * 发现集团故事
	 * 
	 * @return
	 */
	public static List<Map<String, Object>> Wanyuehui_foundgroupStory(
			String getWebResult, int[] error) {

		// desc and name pairs read from GroupStory, in server order.
		List<Map<String, Object>> return_list = new ArrayList<Map<String, Object>>();

		int code_ex = 0; // 网络访问是否成功的标记

		error[0] = 0; // 如果为0无错误

		code_ex = Connect_failure_handler(getWebResult);
		if (code_ex != 0) { // 表示出现异常
			error[0] = code_ex;
			return_list = null;
		} else { // 表示正常
			try {
				JSONObject json = new JSONObject(getWebResult);
				String Status = getString(json, "Status");
				error[0] = get_status(Status);

				JSONArray json_GroupStory = json.getJSONArray("GroupStory");
				int length = json_GroupStory.length();
				for (int i = 0; i < length; i++) {
					Map<String, Object> map = new HashMap<String, Object>();
					JSONObject obj = json_GroupStory.getJSONObject(i);

					String desc = getString(obj, "desc");
					String name = getString(obj, "name");

					map.put("desc", desc);
					map.put("name", name);

					return_list.add(map);
				}

			} catch (Exception e) {
				e.printStackTrace();
				Donothing("Wanyuehui_foundgroupStory", getWebResult, error);
				return_list = null;
			}
		}
		return return_list;
	}

	/**
	 * 发现集团战略布局
	 * 
	 * @return
	 */
	public static List<Map<String, Object>> Wanyuehui_groupLocate(
			String getWebResult, int[] error) {

		// Same desc and name shape as the group story parser, read from GroupLocate.
		List<Map<String, Object>> return_list = new ArrayList<Map<String, Object>>();

		int code_ex = 0; // 网络访问是否成功的标记

		error[0] = 0; // 如果为0无错误

		code_ex = Connect_failure_handler(getWebResult);
		if (code_ex != 0) { // 表示出现异常
			error[0] = code_ex;
			return_list = null;
		} else { // 表示正常
			try {
				JSONObject json = new JSONObject(getWebResult);
				String Status = getString(json, "Status");
				error[0] = get_status(Status);

				JSONArray json_GroupStory = json.getJSONArray("GroupLocate");
				int length = json_GroupStory.length();
				for (int i = 0; i < length; i++) {
					Map<String, Object> map = new HashMap<String, Object>();
					JSONObject obj = json_GroupStory.getJSONObject(i);

					String desc = getString(obj, "desc");
					String name = getString(obj, "name");

					map.put("desc", desc);
					map.put("name", name);

					return_list.add(map);
				}

			} catch (Exception e) {
				e.printStackTrace();
				Donothing("Wanyuehui_groupLocate", getWebResult, error);
				return_list = null;
			}
		}
		return return_list;
	}

	/**
	 * 发现集团亮点滚动
	 * 
	 * @return
	 */
	public static List<Map<String, Object>> Wanyuehui_groupHot(
			String getWebResult, int[] error) {

		// Adds logo to the desc and name pair, read from GroupHot.
		List<Map<String, Object>> return_list = new ArrayList<Map<String, Object>>();

		int code_ex = 0; // 网络访问是否成功的标记

		error[0] = 0; // 如果为0无错误

		code_ex = Connect_failure_handler(getWebResult);
		if (code_ex != 0) { // 表示出现异常
			error[0] = code_ex;
			return_list = null;
		} else { // 表示正常
			try {
				JSONObject json = new JSONObject(getWebResult);
				String Status = getString(json, "Status");
				error[0] = get_status(Status);

				JSONArray json_GroupStory = json.getJSONArray("GroupHot");
				int length = json_GroupStory.length();
				for (int i = 0; i < length; i++) {
					Map<String, Object> map = new HashMap<String, Object>();
					JSONObject obj = json_GroupStory.getJSONObject(i);

					String logo = getString(obj, "logo");
					String desc = getString(obj, "desc");
					String name = getString(obj, "name");

					map.put("logo", logo);
					map.put("desc", desc);
					map.put("name", name);

					return_list.add(map);
				}

			} catch (Exception e) {
				e.printStackTrace();
				Donothing("Wanyuehui_groupHot", getWebResult, error);
				return_list = null;
			}
		}
		return return_list;
	}

	/**
	 * 发现旗下品牌
	 * 
	 * @return
	 */
	public static List<Map<String, Object>> Wanyuehui_groupHotel(
			String getWebResult, int[] error) {

		// logo, desc, name and code for each GroupHotel entry.
		List<Map<String, Object>> return_list = new ArrayList<Map<String, Object>>();

		int code_ex = 0; // 网络访问是否成功的标记

		error[0] = 0; // 如果为0无错误

		code_ex = Connect_failure_handler(getWebResult);
		if (code_ex != 0) { // 表示出现异常
			error[0] = code_ex;
			return_list = null;
		} else { // 表示正常
			try {
				JSONObject json = new JSONObject(getWebResult);
				String Status = getString(json, "Status");
				error[0] = get_status(Status);

				JSONArray json_GroupStory = json.getJSONArray("GroupHotel");
				int length = json_GroupStory.length();
				for (int i = 0; i < length; i++) {
					Map<String, Object> map = new HashMap<String, Object>();
					JSONObject obj = json_GroupStory.getJSONObject(i);

					String logo = getString(obj, "logo");
					String desc = getString(obj, "desc");
					String name = getString(obj, "name");
					String code = getString(obj, "code");

					map.put("logo", logo);
					map.put("desc", desc);
					map.put("name", name);
					map.put("code", code);

					return_list.add(map);
				}

			} catch (Exception e) {
				e.printStackTrace();
				Donothing("Wanyuehui_groupHotel", getWebResult, error);
				return_list = null;
			}
		}
		return return_list;
	}

	/**
	 * 发现集团旗下品牌列表
	 * 
	 * @return
	 */
	public static List<Map<String, Object>> Wanyuehui_foundGroupHotel(
			String getWebResult, int[] error) {

		// Reads the same GroupHotel array as Wanyuehui_groupHotel and also keeps groupurl.
		List<Map<String, Object>> return_list = new ArrayList<Map<String, Object>>();

		int code_ex = 0; // 网络访问是否成功的标记

		error[0] = 0; // 如果为0无错误

		code_ex = Connect_failure_handler(getWebResult);
		if (code_ex != 0) { // 表示出现异常
			error[0] = code_ex;
			return_list = null;
		} else { // 表示正常
			try {
				JSONObject json = new JSONObject(getWebResult);
				String Status = getString(json, "Status");
				error[0] = get_status(Status);

				JSONArray json_GroupStory = json.getJSONArray("GroupHotel");
				int length = json_GroupStory.length();
				for (int i = 0; i < length; i++) {
					Map<String, Object> map = new HashMap<String, Object>();
					JSONObject obj = json_GroupStory.getJSONObject(i);

					String logo = getString(obj, "logo");
					String desc = getString(obj, "desc");
					String name = getString(obj, "name");
					String code = getString(obj, "code");
					String groupurl = getString(obj, "groupurl");

					map.put("logo", logo);
					map.put("desc", desc);
					map.put("name", name);
					map.put("code", code);
					map.put("groupurl", groupurl);

					return_list.add(map);
				}

			} catch (Exception e) {
				e.printStackTrace();
				Donothing("Wanyuehui_foundGroupHotel", getWebResult, error);
				return_list = null;
			}
		}
		return return_list;
	}

	/**
	 * 发现旗下酒店列表
	 * 
	 * @return
	 */
	public static List<Map<String, Object>> Wanyuehui_foundHotelList(
			String getWebResult, int[] error) {

		// Same five-field shape as Wanyuehui_foundGroupHotel, but read from HotelList; groupurl is
		// read from each hotel entry.
		List<Map<String, Object>> return_list = new ArrayList<Map<String, Object>>();

		int code_ex = 0; // 网络访问是否成功的标记

		error[0] = 0; // 如果为0无错误

		code_ex = Connect_failure_handler(getWebResult);
		if (code_ex != 0) { // 表示出现异常
			error[0] = code_ex;
			return_list = null;
		} else { // 表示正常
			try {
				JSONObject json = new JSONObject(getWebResult);
				String Status = getString(json, "Status");
				error[0] = get_status(Status);

				JSONArray json_GroupStory = json.getJSONArray("HotelList");
				int length = json_GroupStory.length();
				for (int i = 0; i < length; i++) {
					Map<String, Object> map = new HashMap<String, Object>();
					JSONObject obj = json_GroupStory.getJSONObject(i);

					String logo = getString(obj, "logo");
					String desc = getString(obj, "desc");
					String name = getString(obj, "name");
					String code = getString(obj, "code");
					String groupurl = getString(obj, "groupurl");

					map.put("logo", logo);
					map.put("desc", desc);
					map.put("name", name);
					map.put("code", code);
					map.put("groupurl", groupurl);

					return_list.add(map);
				}

			} catch (Exception e) {
				e.printStackTrace();
				Donothing("Wanyuehui_foundHotelList", getWebResult, error);
				return_list = null;
			}
		}
		return return_list;
	}

	/**
	 * 发现获取最临近酒店信息
	 * 
	 * @return
	 */
	public static List<Map<String, Object>> Wanyuehui_foundnearestHotel(
			String getWebResult, int[] error) {

		// Copies five fields of the required HotelInfo object into a single map.
		List<Map<String, Object>> return_list = new ArrayList<Map<String, Object>>();

		int code_ex = 0; // 网络访问是否成功的标记

		error[0] = 0; // 如果为0无错误

		code_ex = Connect_failure_handler(getWebResult);
		if (code_ex != 0) { // 表示出现异常
			error[0] = code_ex;
			return_list = null;
		} else { // 表示正常
			try {
				JSONObject json = new JSONObject(getWebResult);

				Map<String, Object> return_map = new HashMap<String, Object>();
				String Status = getString(json, "Status");
				error[0] = get_status(Status);

				// A reply without HotelInfo throws here, so an absent hotel gives a null result
				// rather than a map of empty strings.
				JSONObject json_AddressList = json.getJSONObject("HotelInfo");

				String logo = getString(json_AddressList, "logo");
				String phone = getString(json_AddressList, "phone");
				String address = getString(json_AddressList, "address");
				String name = getString(json_AddressList, "name");
				String code = getString(json_AddressList, "code");

				return_map.put("logo", logo);
				return_map.put("phone", phone);
				return_map.put("address", address);
				return_map.put("name", name);
				return_map.put("code", code);

				return_list.add(return_map);
			} catch (Exception e) {
				e.printStackTrace();
				Donothing("Wanyuehui_foundnearestHotel", getWebResult, error);
				return_list = null;
			}
		}
		return return_list;
	}

	/**
	 * 发现获得设施列表
	 * 
	 * @return
	 */
	public static List<Map<String, Object>> Wanyuehui_foundfacilityList(
			String getWebResult, int[] error) {

		// Each facility becomes a wrapper map with two entries: Facility_map, with eight text
		// fields, and descList, with descName and descContent pairs. Readers need two casts to
		// reach a description, and each facility must carry a descList array.
		List<Map<String, Object>> return_list = new ArrayList<Map<String, Object>>();

		int code_ex = 0; // 网络访问是否成功的标记

		error[0] = 0; // 如果为0无错误

		code_ex = Connect_failure_handler(getWebResult);
		if (code_ex != 0) { // 表示出现异常
			error[0] = code_ex;
			return_list = null;
		} else { // 表示正常
			try {

				JSONObject json = new JSONObject(getWebResult);
				String Status = getString(json, "Status");
				error[0] = get_status(Status);

				JSONArray nFacilityList = json.getJSONArray("FacilityList");

				int length = nFacilityList.length();

				for (int i = 0; i < length; i++) {

					JSONObject FacilityList_obj = nFacilityList
							.getJSONObject(i);

					String category = getString(FacilityList_obj, "category");
					String phone = getString(FacilityList_obj, "phone");
					String address = getString(FacilityList_obj, "address");
					String hotelCode = getString(FacilityList_obj, "hotelCode");
					String faName = getString(FacilityList_obj, "faName");
					String image = getString(FacilityList_obj, "image");
					String tips = getString(FacilityList_obj, "tips");
					String tradetime = getString(FacilityList_obj, "tradetime");

					Map<String, Object> Facility_map = new HashMap<String, Object>();

					Facility_map.put("category", category);
					Facility_map.put("phone", phone);
					Facility_map.put("address", address);
					Facility_map.put("hotelCode", hotelCode);
					Facility_map.put("faName", faName);
					Facility_map.put("image", image);

					Facility_map.put("tips", tips);
					Facility_map.put("tradetime", tradetime);

					// descList is read with a throwing getter, so one facility without it voids
					// the whole list.
					JSONArray ndescList = FacilityList_obj
							.getJSONArray("descList");
					int length2 = ndescList.length();

					List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
					for (int j = 0; j < length2; j++) {
						Map<String, Object> map = new HashMap<String, Object>();
						JSONObject obj = ndescList.getJSONObject(j);

						String descContent = getString(obj, "descContent");
						String descName = getString(obj, "descName");

						map.put("descContent", descContent);
						map.put("descName", descName);

						list.add(map);
					}

					// Keeping the flat facility map and the description list as separate entries
					// lets the list be read without scanning the facility's keys.
					Map<String, Object> return_map = new HashMap<String, Object>();

					return_map.put("Facility_map", Facility_map);
					return_map.put("descList", list);

					return_list.add(return_map);
				}
			} catch (Exception e) {
				e.printStackTrace();
				Donothing("Wanyuehui_foundfacilityList", getWebResult, error);
				return_list = null;
			}
		}

		return return_list;
	}

	/**
	 * 获取首页优惠券
	 * 
	 * @return
	 */
	public static List<Map<String, Object>> Wanyuehui_indexCouponList(
			String getWebResult, int[] error) {

		// Coupon maps with seven text fields each; startDate and endDate keep the server's strings
		// and are not parsed as dates.
		List<Map<String, Object>> return_list = new ArrayList<Map<String, Object>>();

		int code_ex = 0; // 网络访问是否成功的标记

		error[0] = 0; // 如果为0无错误

		code_ex = Connect_failure_handler(getWebResult);
		if (code_ex != 0) { // 表示出现异常
			error[0] = code_ex;
			return_list = null;
		} else { // 表示正常
			try {
				JSONObject json = new JSONObject(getWebResult);
				String Status = getString(json, "Status");
				error[0] = get_status(Status);

				JSONArray json_GifList = json.getJSONArray("CouponList");
				int length = json_GifList.length();
				for (int i = 0; i < length; i++) {
					Map<String, Object> map = new HashMap<String, Object>();
					JSONObject obj = json_GifList.getJSONObject(i);

					String startDate = getString(obj, "startDate");
					String imageUrl = getString(obj, "imageUrl");
					String description = getString(obj, "description");
					String name = getString(obj, "name");
					String ID = getString(obj, "ID");
					String endDate = getString(obj, "endDate");
					String logoUrl = getString(obj, "logoUrl");

					map.put("startDate", startDate);
					map.put("imageUrl", imageUrl);
					map.put("description", description);
					map.put("name", name);
					map.put("ID", ID);
					map.put("endDate", endDate);
					map.put("logoUrl", logoUrl);

					return_list.add(map);
				}

			} catch (Exception e) {
				e.printStackTrace();
				Donothing("Wanyuehui_indexCouponList", getWebResult, error);
				return_list = null;
			}
		}
		return return_list;
	}

	/**
	 * 获取集团优惠券
	 * 
	 * @return
	 */
	public static List<Map<String, Object>> Wanyuehui_groupCouponList(
			String getWebResult, int[] error) {

		// Same CouponList key and map shape as the home-page coupon parser.
		List<Map<String, Object>> return_list = new ArrayList<Map<String, Object>>();

		int code_ex = 0; // 网络访问是否成功的标记

		error[0] = 0; // 如果为0无错误

		code_ex = Connect_failure_handler(getWebResult);
		if (code_ex != 0) { // 表示出现异常
			error[0] = code_ex;
			return_list = null;
		} else { // 表示正常
			try {
				JSONObject json = new JSONObject(getWebResult);
				String Status = getString(json, "Status");
				error[0] = get_status(Status);

				JSONArray json_GifList = json.getJSONArray("CouponList");
				int length = json_GifList.length();
				for (int i = 0; i < length; i++) {
					Map<String, Object> map = new HashMap<String, Object>();
					JSONObject obj = json_GifList.getJSONObject(i);

					String startDate = getString(obj, "startDate");
					String imageUrl = getString(obj, "imageUrl");
					String description = getString(obj, "description");
					String name = getString(obj, "name");
					String ID = getString(obj, "ID");
					String endDate = getString(obj, "endDate");
					String logoUrl = getString(obj, "logoUrl");

					map.put("startDate", startDate);
					map.put("imageUrl", imageUrl);
					map.put("description", description);
					map.put("name", name);
					map.put("ID", ID);
					map.put("endDate", endDate);
					map.put("logoUrl", logoUrl);

					return_list.add(map);
				}

			} catch (Exception e) {
				e.printStackTrace();
				Donothing("Wanyuehui_groupCouponList", getWebResult, error);
				return_list = null;
			}
		}
		return return_list;
	}

	/**
	 * 获取首页图片列表
	 * 
	 * @return
	 */
	public static List<Map<String, Object>> Wanyuehui_indexImageList(
			String getWebResult, int[] error) {

		// imageUrl and name pairs from ImageList, in server order.
		List<Map<String, Object>> return_list = new ArrayList<Map<String, Object>>();

		int code_ex = 0; // 网络访问是否成功的标记

		error[0] = 0; // 如果为0无错误

		code_ex = Connect_failure_handler(getWebResult);
		if (code_ex != 0) { // 表示出现异常
			error[0] = code_ex;
			return_list = null;
		} else { // 表示正常
			try {
				JSONObject json = new JSONObject(getWebResult);
				String Status = getString(json, "Status");
				error[0] = get_status(Status);

				JSONArray json_GifList = json.getJSONArray("ImageList");
				int length = json_GifList.length();
				for (int i = 0; i < length; i++) {
					Map<String, Object> map = new HashMap<String, Object>();
					JSONObject obj = json_GifList.getJSONObject(i);

					String imageUrl = getString(obj, "imageUrl");
					String name = getString(obj, "name");

					map.put("imageUrl", imageUrl);
					map.put("name", name);

					return_list.add(map);
				}

			} catch (Exception e) {
				e.printStackTrace();
				Donothing("Wanyuehui_indexImageList", getWebResult, error);
				return_list = null;
			}
		}
		return return_list;
	}

	/**
	 * 获取关于信息
	 * 
	 * @return
	 */
	public static List<Map<String, Object>> Wanyuehui_about(
			String getWebResult, int[] error) {

		// Returns one map holding the Description text.
		List<Map<String, Object>> return_list = new ArrayList<Map<String, Object>>();

		int code_ex = 0; // 网络访问是否成功的标记

		error[0] = 0; // 如果为0无错误

		code_ex = Connect_failure_handler(getWebResult);
		if (code_ex != 0) { // 表示出现异常
			error[0] = code_ex;
			return_list = null;
		} else { // 表示正常
			try {

				JSONObject json = new JSONObject(getWebResult);

				Map<String, Object> return_map = new HashMap<String, Object>();

				String Status = getString(json, "Status");
				String Description = getString(json, "Description");

				error[0] = get_status(Status);
				return_map.put("Description", Description);

				return_list.add(return_map);
			} catch (Exception e) {
				e.printStackTrace();
				Donothing("Wanyuehui_about", getWebResult, error);
				return_list = null;
			}
		}
		return return_list;
	}

	/**
	 * 升级检查
	 * 
	 * @return
	 */
	public static List<Map<String, Object>> Wanyuehui_version(
			String getWebResult, int[] error) {

		// VersionNo, Downloadurl and Message are copied as text; any version comparison is left to
		// the caller.
		List<Map<String, Object>> return_list = new ArrayList<Map<String, Object>>();

		int code_ex = 0; // 网络访问是否成功的标记

		error[0] = 0; // 如果为0无错误

		code_ex = Connect_failure_handler(getWebResult);
		if (code_ex != 0) { // 表示出现异常
			error[0] = code_ex;
			return_list = null;
		} else { // 表示正常
			try {
				JSONObject json = new JSONObject(getWebResult);

				Map<String, Object> return_map = new HashMap<String, Object>();

				String Status = getString(json, "Status");
				String Downloadurl = getString(json, "Downloadurl");
				String Message = getString(json, "Message");
				String VersionNo = getString(json, "VersionNo");

				error[0] = get_status(Status);

				return_map.put("Downloadurl", Downloadurl);
				return_map.put("Message", Message);
				return_map.put("VersionNo", VersionNo);
				return_list.add(return_map);
			} catch (Exception e) {
				e.printStackTrace();
				Donothing("Wanyuehui_version", getWebResult, error);
				return_list = null;
			}
		}
		return return_list;
	}

	/**
	 * 反馈
	 * 
	 * @return
	 */
	public static List<Map<String, Object>> Wanyuehui_feedback(
			String getWebResult, int[] error) {

		// Success-only map for a feedback reply.
		List<Map<String, Object>> return_list = new ArrayList<Map<String, Object>>();

		int code_ex = 0; // 网络访问是否成功的标记

		error[0] = 0; // 如果为0无错误

		code_ex = Connect_failure_handler(getWebResult);
		if (code_ex != 0) { // 表示出现异常
			error[0] = code_ex;
			return_list = null;
		} else { // 表示正常
			try {

				JSONObject json = new JSONObject(getWebResult);

				Map<String, Object> return_map = new HashMap<String, Object>();

				String Status = getString(json, "Status");
				String Success = getString(json, "Success");

				error[0] = get_status(Status);

				return_map.put("Success", Success);
				return_list.add(return_map);
			} catch (Exception e) {
				e.printStackTrace();
				Donothing("Wanyuehui_feedback", getWebResult, error);
				return_list = null;
			}
		}
		return return_list;
	}

	/**
	 * 获得编程需要的状态码
	 * 
	 * @param Status
	 * @return
	 */
	private static int get_status(String Status) {

		// Maps the Status text to one of four integers by exact string match. Null, empty or any
		// other text, such as 404 or 200 with a leading space, gives 0.
		int status = 0;
		// The null and empty test comes first, so that equals is never called on null.
		if (Status != null && !Status.equals("")) {
			if (Status.equals("200")) {
				status = 200;
			} else if (Status.equals("401")) {
				status = 401;
			} else if (Status.equals("500")) {
				status = 500;
			}
			else if (Status.equals("403")) {
				status = 403;
			}
		}

		return status;
	}

	/**
	 * 将网络请求失败的结果转换为错误码
	 * 
	 * @param getWebResult
	 * @return int 错误码，0表示无错误
	 */
	private static int Connect_failure_handler(String getWebResult) {
		// Compares the whole text with three fixed messages, giving 99, 100 or 101. The match is
		// exact, so the same message with added whitespace or inside a JSON body gives 0 and goes
		// on to parsing.
		int code = 0;

		// Each branch tests for null first, so a null result does not throw here but returns 0 and
		// reaches the JSON parser.
		if (getWebResult != null && getWebResult.equals("网络请求失败")) {
			code = 99;
		} else if (getWebResult != null && getWebResult.equals("网络请求接口错误")) {
			code = 100;
		} else if (getWebResult != null && getWebResult.equals("未知错误")) {
			code = 101;
		} else {
			code = 0;
		}

		return code;
	}

	/**
	 * 编辑传递错误状态值为数据问题
	 * 
	 * @param function_name
	 *            传递函数名
	 * @param json
	 *            错误返回json
	 * @param error
	 *            传递错误
	 */
	public static void Donothing(String function_name, String json, int[] error) {
		// Sets the data-error code in every case, replacing any status already mapped from the
		// reply. The two log lines differ only by whether the text was a single space.
		error[0] = BaseActivity.DATA_ERROR;
		
		// Only a text of exactly one space gets the empty-data message; null and any other text
		// log the read-error message.
		if (json != null && json.equals(" ")) {
			Log.d(DEBUG_TAG, "== json为空" + function_name);
		}
		else{
			Log.d(DEBUG_TAG, "**** json数据读取错误" + function_name);
		}
	}

	public static JSONObject getObject(JSONObject jo, String name)
			throws JSONException {
		// Returns null instead of throwing when jo is null or the key is absent or JSON null, and
		// logs the key under jsonNull. A present value that is not an object still makes
		// getJSONObject throw. Its null result can be passed to getString or getObject again, so a
		// chain of optional lookups returns empty values on missing data.
		JSONObject newObject = null;
		if (jo == null || jo.isNull(name)) {
			Log.i("jsonNull", name);
		} else {
			newObject = jo.getJSONObject(name);
		}

		return newObject;
	}

	public static String getString(JSONObject jo, String name)
			throws JSONException {
		// Defaults to an empty string, so callers cannot tell a missing key from one that held
		// JSON null; both cases log the key under jsonNull.
		String jsonString = "";

		if (jo == null || jo.isNull(name)) {
			Log.i("jsonNull", name);
		} else {
			jsonString = jo.getString(name);
		}

		return jsonString;
	}

	public static int getInt(JSONObject jo, String name) throws JSONException {
		// Returns 0 for a null object or a missing or null key, so 0 cannot be told apart from a
		// real zero. A present value that cannot be read as an int throws JSONException.
		int jsonInt = 0;

		if (jo == null || jo.isNull(name)) {
			Log.i("jsonNull", name);
		} else {
			jsonInt = jo.getInt(name);
		}

		return jsonInt;
	}

	public static double getDouble(JSONObject jo, String name)
			throws JSONException {
		// Defaults to 0.0 in the same cases as getInt, with the same ambiguity against a real
		// zero.
		double jsonDouble = 0.0;

		if (jo == null || jo.isNull(name)) {
			Log.i("jsonNull", name);
		} else {
			jsonDouble = jo.getDouble(name);
		}

		return jsonDouble;
	}

	public static JSONArray getArray(JSONObject jo, String name)
			throws JSONException {
		// Defaults to null, not an empty array, and logs under jsonArrayNull. Callers must test
		// for null before calling length().
		JSONArray jsonArray = null;
		if (jo == null || jo.isNull(name)) {
			Log.i("jsonArrayNull", name);
		} else {
			jsonArray = jo.getJSONArray(name);
		}

		return jsonArray;
	}

	/**
	 * 获取电子券信息
	 * 
	 * @return
	 */
	public static List<Map<String, Object>> Wanyuehui_certificateInfo(
			String getWebResult, int[] error) {

		// CertificateInfo is optional. When it is absent, getObject gives null and name, code,
		// points and nameEn become empty strings, while Success still comes from the top level.
		List<Map<String, Object>> return_list = new ArrayList<Map<String, Object>>();

		int code_ex = 0; // 网络访问是否成功的标记

		error[0] = 0; // 如果为0无错误

		code_ex = Connect_failure_handler(getWebResult);
		if (code_ex != 0) { // 表示出现异常
			error[0] = code_ex;
			return_list = null;
		} else { // 表示正常
			try {
				JSONObject json = new JSONObject(getWebResult);
				String Status = getString(json, "Status");

				error[0] = get_status(Status);

				Map<String, Object> map = new HashMap<String, Object>();

				String Success = getString(json, "Success");
				// Because this lookup cannot throw on a missing key, a reply with only Status and
				// Success still gives a one-element list.
				JSONObject jo = getObject(json, "CertificateInfo");

				map.put("Success", Success);
				map.put("name", getString(jo, "name"));
				map.put("code", getString(jo, "code"));
				map.put("points", getString(jo, "points"));
				map.put("nameEn", getString(jo, "nameEn"));

				return_list.add(map);
			} catch (Exception e) {
				e.printStackTrace();
				Donothing("Wanyuehui_certificateInfo", getWebResult, error);
				return_list = null;
			}
		}
		return return_list;
	}

	/**
	 * 电子券兑换
	 * 
	 * @return
	 */
	public static List<Map<String, Object>> Wanyuehui_exchangeCert(
			String getWebResult, int[] error) {

		// Keeps Success and Point from a certificate exchange reply, both as text.
		List<Map<String, Object>> return_list = new ArrayList<Map<String, Object>>();

		int code_ex = 0; // 网络访问是否成功的标记

		error[0] = 0; // 如果为0无错误

		code_ex = Connect_failure_handler(getWebResult);
		if (code_ex != 0) { // 表示出现异常
			error[0] = code_ex;
			return_list = null;
		} else { // 表示正常
			try {

				JSONObject json = new JSONObject(getWebResult);
				String Status = getString(json, "Status");
				error[0] = get_status(Status);

				Map<String, Object> map = new HashMap<String, Object>();

				String Success = getString(json, "Success");
				String Point = getString(json, "Point");

				map.put("Success", Success);
				map.put("Point", Point);

				return_list.add(map);
			} catch (Exception e) {
				e.printStackTrace();
				Donothing("Wanyuehui_exchangeCert", getWebResult, error);
				return_list = null;
			}
		}

		return return_list;
	}

	/**
	 * 获取礼品详情(二维码)
	 * 
	 * @return
	 */
	public static List<Map<String, Object>> Wanyuehui_giftInfo(
			String getWebResult, int[] error) {

		// A missing or empty GifInfo leaves the list empty but non-null, unlike the order parsers,
		// which return null. error[0] still carries the mapped Status.
		List<Map<String, Object>> return_list = new ArrayList<Map<String, Object>>();

		int code_ex = 0; // 网络访问是否成功的标记

		error[0] = 0; // 如果为0无错误

		code_ex = Connect_failure_handler(getWebResult);
		if (code_ex != 0) { // 表示出现异常
			error[0] = code_ex;
			return_list = null;
		} else { // 表示正常
			try {
				JSONObject json = new JSONObject(getWebResult);
				String Status = getString(json, "Status");

				error[0] = get_status(Status);
				Map<String, Object> map = new HashMap<String, Object>();

				JSONObject jo = getObject(json, "GifInfo");

				// An empty branch, so a GifInfo with no keys adds nothing to the list.
				if (jo == null || jo.length() == 0) {
				} else {
					map.put("points", getString(jo, "points"));
					map.put("desc", getString(jo, "desc"));
					map.put("name", getString(jo, "name"));
					map.put("picUrl", getString(jo, "picUrl"));
					map.put("code", getString(jo, "code"));
					// quantity is not read from the reply; the gift map gets the fixed string
					// 9999.
					map.put("quantity", "9999");
					return_list.add(map);
				}

			} catch (Exception e) {
				e.printStackTrace();
				Donothing("Wanyuehui_giftInfo", getWebResult, error);
				return_list = null;
			}
		}
		return return_list;
	}

	/**
	 * 扫描二维码获取兑换礼品列表(自动兑换)
	 * 
	 * @return
	 */
	public static List<Map<String, Object>> Wanyuehui_scanfgift_dcode(
			String getWebResult, int[] error) {

		// Reads a scanned code's record: top-level id, times and status, plus endDateTime and
		// comments from code_content.codeInfo, and a gifInfo list built from codeInfo.gifInfo. The
		// three nested lookups use the null-tolerant helpers, so a reply without code_content
		// still returns one map, with empty codeInfo fields and an empty gifInfo list.
		List<Map<String, Object>> return_list = new ArrayList<Map<String, Object>>();
		// Collects the gift maps. It is stored under gifInfo even when nothing was added.
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		int code_ex = 0; // 网络访问是否成功的标记

		error[0] = 0; // 如果为0无错误

		code_ex = Connect_failure_handler(getWebResult);
		if (code_ex != 0) { // 表示出现异常
			error[0] = code_ex;
			return_list = null;
		} else { // 表示正常
			try {
				JSONObject json = new JSONObject(getWebResult);
				String Status = getString(json, "Status");

				error[0] = get_status(Status);
				JSONObject code_content = getObject(json, "code_content");
				// If code_content was missing, it is null here, and getObject returns null again
				// instead of throwing.
				JSONObject  codeInfo=getObject(code_content,"codeInfo");
				
				Map<String, Object> map = new HashMap<String, Object>();
				String id=getString(json, "id");
				String generate_time=getString(json, "generate_time");
				String codeStatus=getString(json, "codeStatus");
				String validTime=getString(json, "validTime");
				String endDateTime=getString(codeInfo, "endDateTime");
				String comments=getString(codeInfo, "comments");
				
				map.put("id", id);
				map.put("generate_time", generate_time);
				map.put("codeStatus", codeStatus);
				map.put("validTime", validTime);
				map.put("endDateTime", endDateTime);
				map.put("comments", comments);
				
				// getArray returns null when codeInfo is null or has no gifInfo; both that and an
				// empty array skip the loop.
				JSONArray ja = getArray(codeInfo, "gifInfo");
				if (ja == null || ja.length() == 0) {
				} else {
					for (int i = 0; i < ja.length(); i++) {
						Map<String, Object> gifinfo_map = new HashMap<String, Object>();
						JSONObject jo = ja.getJSONObject(i);
						String code = getString(jo, "code");
						// Gift code RM01 carries its values under prefixed keys; other codes use
						// the plain price, number, points and name keys.
						if("RM01".equals(code)){
							// When ordinaryConversion_points is absent or null, the roomUpgrade_
							// keys are used, otherwise the ordinaryConversion_ keys. Both branches
							// fill the same seven keys, so readers use price, number, code,
							// points, post, desc and name whichever branch ran.
							if (isnull(jo, "ordinaryConversion_points")) {
								gifinfo_map.put("price", getString(jo, "roomUpgrade_price"));
								gifinfo_map.put("number", getString(jo, "roomUpgrade_number"));
								gifinfo_map.put("code",code );
								gifinfo_map.put("points", getString(jo, "roomUpgrade_points"));
								gifinfo_map.put("post", getString(jo, "post"));
								gifinfo_map.put("desc", getString(jo, "desc"));
								gifinfo_map.put("name", getString(jo, "roomUpgrade_upgradeRoomTypeName"));
							}else{
								gifinfo_map.put("price", getString(jo, "ordinaryConversion_price"));
								gifinfo_map.put("number", getString(jo, "ordinaryConversion_number"));
								gifinfo_map.put("code",code );
								gifinfo_map.put("points", getString(jo, "ordinaryConversion_points"));
								gifinfo_map.put("post", getString(jo, "post"));
								gifinfo_map.put("desc", getString(jo, "desc"));
								gifinfo_map.put("name", getString(jo, "ordinaryConversion_name"));
							}
							
						}else{
							gifinfo_map.put("price",getString(jo, "price"));
							gifinfo_map.put("number", getString(jo, "number"));
							gifinfo_map.put("code",code );
							gifinfo_map.put("points", getString(jo, "points"));
							gifinfo_map.put("post", getString(jo, "post"));
							gifinfo_map.put("desc", getString(jo, "desc"));
							gifinfo_map.put("name", getString(jo, "name"));
						}
						list.add(gifinfo_map);
					}
				}
				// The list is attached after the loop, so a throw on any gift element drops the
				// whole record through the catch.
				map.put("gifInfo", list);
				return_list.add(map);
			} catch (Exception e) {
				e.printStackTrace();
				Donothing("Wh_giftInfo", getWebResult, error);
				return_list = null;
			}
		}
		return return_list;
	}
	
	public static boolean isnull(JSONObject jo, String name)
			throws JSONException {
		boolean jsonisnull = false;

		if (jo == null || jo.isNull(name)) {
			Log.i("jsonNull", name);
			jsonisnull=true;
		}

		return jsonisnull;
	}
	
	/**
	 * 扫描二维码获取兑换礼品列表(商品提示)
	 * 
	 * @return
	 */
	public static List<Map<String, Object>> Wanyuehui_scanfgift_shop(
			String getWebResult, int[] error) {

		// Similar to Wanyuehui_scanfgift_dcode, but code_content and codeInfo are required, being
		// read with throwing getters, and shopName is added. Gift maps carry price, number, code,
		// points, name and shopImage. For RM01 the ordinaryConversion_ values are used, with no
		// roomUpgrade fallback.
		List<Map<String, Object>> return_list = new ArrayList<Map<String, Object>>();
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		int code_ex = 0; // 网络访问是否成功的标记

		error[0] = 0; // 如果为0无错误

		code_ex = Connect_failure_handler(getWebResult);
		if (code_ex != 0) { // 表示出现异常
			error[0] = code_ex;
			return_list = null;
		} else { // 表示正常
			try {
				JSONObject json = new JSONObject(getWebResult);
				String Status = getString(json, "Status");

				error[0] = get_status(Status);
				String id=getString(json, "id");
				String generate_time=getString(json, "generate_time");
				String codeStatus=getString(json, "codeStatus");
				String validTime=getString(json, "validTime");
				// The top-level id, times and status are read before this required lookup, but
				// they are discarded along with everything else if it throws.
				JSONObject code_content =json.getJSONObject("code_content");
				Map<String, Object> map = new HashMap<String, Object>();
				JSONObject  jsa=code_content.getJSONObject("codeInfo");
				String endDateTime=getString(jsa, "endDateTime");
				String comments=getString(jsa, "comments");
				String shopName=getString(jsa, "shopName");
				map.put("id", id);
				map.put("generate_time", generate_time);
				map.put("codeStatus", codeStatus);
				map.put("validTime", validTime);
				map.put("endDateTime", endDateTime);
				map.put("comments", comments);
				map.put("shopName", shopName);
				JSONArray ja = getArray(jsa, "gifInfo");
				
				if (ja == null || ja.length() == 0) {
				} else {
					for (int i = 0; i < ja.length(); i++) {
						Map<String, Object> gifinfo_map = new HashMap<String, Object>();
						JSONObject jo = ja.getJSONObject(i);
						// For RM01 the name comes from the gift's name key; for other codes it
						// comes from the gift's shopName key. Both end up under name.
						String code = getString(jo, "code");
						if("RM01".equals(code)){
							gifinfo_map.put("price", getString(jo, "ordinaryConversion_price"));
							gifinfo_map.put("number", getString(jo, "ordinaryConversion_number"));
							gifinfo_map.put("code",code );
							gifinfo_map.put("points", getString(jo, "ordinaryConversion_points"));
							gifinfo_map.put("name", getString(jo, "name"));
							gifinfo_map.put("shopImage", getString(jo, "shopImage"));
						}else{
							gifinfo_map.put("price",getString(jo, "price"));
							gifinfo_map.put("number", getString(jo, "number"));
							gifinfo_map.put("code",code );
							gifinfo_map.put("points", getString(jo, "points"));
							gifinfo_map.put("name", getString(jo, "shopName"));
							gifinfo_map.put("shopImage", getString(jo, "shopImage"));
						}
						list.add(gifinfo_map);
					}
				}
				map.put("gifInfo", list);
				return_list.add(map);
			} catch (Exception e) {
				e.printStackTrace();
				Donothing("Wh_giftInfo", getWebResult, error);
				return_list = null;
			}
		}
		return return_list;
	}
	
	/**
	 * 扫描二维码获取设施列表
	 * 
	 * @return
	 */
	public static List<Map<String, Object>> Wanyuehui_scanfacilityList(
			String getWebResult, int[] error) {

		// Parses one FacilityInfo object into the same wrapper shape as
		// Wanyuehui_foundfacilityList, Facility_map plus descList, and returns it as a one-element
		// list, so both results are read the same way.
		List<Map<String, Object>> return_list = new ArrayList<Map<String, Object>>();

		int code_ex = 0; // 网络访问是否成功的标记

		error[0] = 0; // 如果为0无错误

		code_ex = Connect_failure_handler(getWebResult);
		if (code_ex != 0) { // 表示出现异常
			error[0] = code_ex;
			return_list = null;
		} else { // 表示正常
			try {

				JSONObject json = new JSONObject(getWebResult);
				String Status = getString(json, "Status");
				error[0] = get_status(Status);

				// FacilityInfo and its descList are both required; a scanned code whose reply
				// lacks either gives null with the data-error code.
				JSONObject FacilityList_obj = json.getJSONObject("FacilityInfo");

					String category = getString(FacilityList_obj, "category");
					String phone = getString(FacilityList_obj, "phone");
					String address = getString(FacilityList_obj, "address");
					String hotelCode = getString(FacilityList_obj, "hotelCode");
					String faName = getString(FacilityList_obj, "faName");
					String image = getString(FacilityList_obj, "image");
					String tips = getString(FacilityList_obj, "tips");
					String tradetime = getString(FacilityList_obj, "tradetime");

					Map<String, Object> Facility_map = new HashMap<String, Object>();

					Facility_map.put("category", category);
					Facility_map.put("phone", phone);
					Facility_map.put("address", address);
					Facility_map.put("hotelCode", hotelCode);
					Facility_map.put("faName", faName);
					Facility_map.put("image", image);

					Facility_map.put("tips", tips);
					Facility_map.put("tradetime", tradetime);

					JSONArray ndescList = FacilityList_obj
							.getJSONArray("descList");
					int length2 = ndescList.length();

					List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
					for (int j = 0; j < length2; j++) {
						Map<String, Object> map = new HashMap<String, Object>();
						JSONObject obj = ndescList.getJSONObject(j);

						String descContent = getString(obj, "descContent");
						String descName = getString(obj, "descName");

						map.put("descContent", descContent);
						map.put("descName", descName);

						list.add(map);
					}
					Map<String, Object> return_map = new HashMap<String, Object>();

					return_map.put("Facility_map", Facility_map);
					return_map.put("descList", list);

					return_list.add(return_map);
					
			} catch (Exception e) {
				e.printStackTrace();
				Donothing("Wanyuehui_foundfacilityList", getWebResult, error);
				return_list = null;
			}
		}

		return return_list;
	}
	
	/**
	 * 扫描二维码进行礼品兑换
	 * 
	 * @return
	 */
	public static List<Map<String, Object>> Wanyuehui_scanexchangeGif(
			String getWebResult, int[] error) {

		// Returns one map with sn_list, a list of one-key maps each holding a serial number, and
		// Reason. SnList is optional: when it is absent, sn_list is an empty list.
		List<Map<String, Object>> return_list = new ArrayList<Map<String, Object>>();
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		int code_ex = 0; // 网络访问是否成功的标记

		error[0] = 0; // 如果为0无错误

		code_ex = Connect_failure_handler(getWebResult);
		if (code_ex != 0) { // 表示出现异常
			error[0] = code_ex;
			return_list = null;
		} else { // 表示正常
			try {

				JSONObject json = new JSONObject(getWebResult);
				Map<String, Object> map2=new HashMap<String, Object>();
				String Status = getString(json, "Status");
				error[0] = get_status(Status);
				
				// getArray gives null rather than throwing when SnList is absent, which is what
				// the null test below relies on.
				JSONArray jsonArray = getArray(json, "SnList");
				if (jsonArray != null) {
					for (int i = 0; i < jsonArray.length(); i++) {
						// get(i) returns the raw element, and the cast needs a JSON object. Any
						// other element raises ClassCastException, which the catch turns into a
						// null result.
						JSONObject jo = (JSONObject) jsonArray.get(i);
						Map<String, Object> map = new HashMap<String, Object>();
						map.put("sn", getString(jo, "sn"));
						list.add(map);
					}
				}
				map2.put("sn_list", list);
				map2.put("Reason", getString(json, "Reason"));
				
				return_list.add(map2);

				Log.i("return_list", new StringBuilder().append(return_list.toString()).append(" ").toString());
			} catch (Exception e) {
				e.printStackTrace();
				Donothing("Wanyuehui_gifsexchangeGif", getWebResult, error);
				return_list = null;
			}
		}

		return return_list;
	}
	
	/**
	 * 获取KTV卡信息
	 * 
	 * @return
	 */
	public static List<Map<String, Object>> Wanyuehui_ktvCard(
			String getWebResult, int[] error) {

		// ktvCardInfo is optional, handled as in Wanyuehui_certificateInfo: a missing object gives
		// empty name, code and points, with Success still read from the top level.
		List<Map<String, Object>> return_list = new ArrayList<Map<String, Object>>();

		int code_ex = 0; // 网络访问是否成功的标记

		error[0] = 0; // 如果为0无错误

		code_ex = Connect_failure_handler(getWebResult);
		if (code_ex != 0) { // 表示出现异常
			error[0] = code_ex;
			return_list = null;
		} else { // 表示正常
			try {
				JSONObject json = new JSONObject(getWebResult);
				String Status = getString(json, "Status");

				error[0] = get_status(Status);

				Map<String, Object> map = new HashMap<String, Object>();

				String Success = getString(json, "Success");
				JSONObject jo = getObject(json, "ktvCardInfo");

				map.put("Success", Success);
				map.put("name", getString(jo, "name"));
				map.put("code", getString(jo, "code"));
				map.put("points", getString(jo, "points"));

				return_list.add(map);
			} catch (Exception e) {
				e.printStackTrace();
				Donothing("Wanyuehui_ktvCardInfo", getWebResult, error);
				return_list = null;
			}
		}
		return return_list;
	}
	
	/**
	 * 兑换KTV
	 * 
	 * @return
	 */
	public static List<Map<String, Object>> Wanyuehui_exchangeKtv(
			String getWebResult, int[] error) {

		// Keeps Success and Point from a KTV exchange reply, both as text.
		List<Map<String, Object>> return_list = new ArrayList<Map<String, Object>>();

		int code_ex = 0; // 网络访问是否成功的标记

		error[0] = 0; // 如果为0无错误

		code_ex = Connect_failure_handler(getWebResult);
		if (code_ex != 0) { // 表示出现异常
			error[0] = code_ex;
		   return_list=null;
		} else { // 表示正常
			try {

				JSONObject json = new JSONObject(getWebResult);
				String Status = getString(json, "Status");
				error[0] = get_status(Status);

				Map<String, Object> map = new HashMap<String, Object>();

				String Success = getString(json, "Success");
				String Point = getString(json, "Point");

				map.put("Success", Success);
				map.put("Point", Point);

				return_list.add(map);
			} catch (Exception e) {
				e.printStackTrace();
				Donothing("Wanyuehui_exchangeKtv", getWebResult, error);
				return_list=null;
			}
		}

		return return_list;
	}
	
	/**
	 * 参与优惠券活动
	 * 
	 * @return
	 */
	public static List<Map<String, Object>> Wanyuehui_joinCoupon(
			String getWebResult, int[] error) {

		// Stores the reply's isSuccess as text under the same key.
		List<Map<String, Object>> return_list = new ArrayList<Map<String, Object>>();

		int code_ex = 0; // 网络访问是否成功的标记

		error[0] = 0; // 如果为0无错误

		code_ex = Connect_failure_handler(getWebResult);
		if (code_ex != 0) { // 表示出现异常
			error[0] = code_ex;
			return_list = null;
		} else { // 表示正常
			try {

				JSONObject json = new JSONObject(getWebResult);
				String Status = getString(json, "Status");
				error[0] = get_status(Status);

				Map<String, Object> map = new HashMap<String, Object>();

				String isSuccess = getString(json, "isSuccess");

				map.put("isSuccess", isSuccess);

				return_list.add(map);
			} catch (Exception e) {
				e.printStackTrace();
				Donothing("Wanyuehui_joinCoupon", getWebResult, error);
				return_list = null;
			}
		}

		return return_list;
	}
	
	
	/**
	 * 获取是否参与优惠券活动
	 * 
	 * @return
	 */
	public static List<Map<String, Object>> Wanyuehui_isjoinCoupon(
			String getWebResult, int[] error) {

		// Stores the reply's isJoin as text under the same key.
		List<Map<String, Object>> return_list = new ArrayList<Map<String, Object>>();

		int code_ex = 0; // 网络访问是否成功的标记

		error[0] = 0; // 如果为0无错误

		code_ex = Connect_failure_handler(getWebResult);
		if (code_ex != 0) { // 表示出现异常
			error[0] = code_ex;
			return_list = null;
		} else { // 表示正常
			try {

				JSONObject json = new JSONObject(getWebResult);
				String Status = getString(json, "Status");
				error[0] = get_status(Status);

				Map<String, Object> map = new HashMap<String, Object>();

				String isJoin = getString(json, "isJoin");

				map.put("isJoin", isJoin);

				return_list.add(map);
			} catch (Exception e) {
				e.printStackTrace();
				Donothing("Wanyuehui_isjoinCoupon", getWebResult, error);
				return_list = null;
			}
		}

		return return_list;
	}
	
	
	/**
	 * 汇率转换
	 * 
	 * @return
	 */
	public static List<Map<String, Object>> Wanyuehui_matchBuyPoint(
			String getWebResult, int[] error) {

		// Turns the matchResult object into one map of moneys, ponits, curreny and errorMsg. The
		// map keys are spelled exactly as written here, so callers must use those spellings.
		// matchResult is optional, and its fields become empty strings when it is absent.
		List<Map<String, Object>> return_list = new ArrayList<Map<String, Object>>();

		int code_ex = 0; // 网络访问是否成功的标记

		error[0] = 0; // 如果为0无错误

		code_ex = Connect_failure_handler(getWebResult);
		if (code_ex != 0) { // 表示出现异常
			error[0] = code_ex;
			return_list = null;
		} else { // 表示正常
			try {

				JSONObject json = new JSONObject(getWebResult);
				String Status = getString(json, "Status");                 
				String errorMsg = getString(json, "errorMsg");
				
				Map<String, Object> map = new HashMap<String, Object>();
				JSONObject matchResult = getObject(json, "matchResult");
				String moneys = getString(matchResult, "moneys");
				// The value is read from the key points but stored under ponits.
				String ponits = getString(matchResult, "points");
				String curreny  = getString(matchResult, "curreny");
				
				// Status is mapped after the nested reads. Any exception skips to the catch, so
				// this order does not change what error[0] holds on success.
				error[0] = get_status(Status);
				
				map.put("moneys", moneys);
				map.put("ponits", ponits);
				map.put("curreny", curreny);
				map.put("errorMsg", errorMsg);

				return_list.add(map);
			} catch (Exception e) {
				e.printStackTrace();
				Donothing("Wanyuehui_isjoinCoupon", getWebResult, error);
				return_list = null;
			}
		}

		return return_list;
	}
	
	
	/**
	 * 购买里程
	 * 
	 * @return
	 */
	public static List<Map<String, Object>> Wanyuehui_buyPoint(
			String getWebResult, int[] error) {

		// Single map of the buyInfo fields and errorMsg. A missing buyInfo gives empty strings instead of
		// failing.
		List<Map<String, Object>> return_list = new ArrayList<Map<String, Object>>();

		int code_ex = 0; // 网络访问是否成功的标记

		error[0] = 0; // 如果为0无错误

		code_ex = Connect_failure_handler(getWebResult);
		if (code_ex != 0) { // 表示出现异常
			error[0] = code_ex;
			return_list = null;
		} else { // 表示正常
			try {

				JSONObject json = new JSONObject(getWebResult);
				String Status = getString(json, "Status");
				error[0] = get_status(Status);
            	Map<String, Object> map = new HashMap<String, Object>();
            	// buyInfo is read through getObject, so a reply without it does not throw.
            	JSONObject buyInfo = getObject(json, "buyInfo");
            	
            	String payment = getString(buyInfo, "payment");
            	String dateTime = getString(buyInfo, "dateTime");
            	String remark = getString(buyInfo, "remark");
            	String insertUser = getString(buyInfo, "insertUser");
            	String insertDate = getString(buyInfo, "insertDate");
            	String paymentStatus = getString(buyInfo, "paymentStatus");
            	String currency = getString(buyInfo, "currency");
            	String id = getString(buyInfo, "id");
            	String cardNo = getString(buyInfo, "cardNo");
            	String fee = getString(buyInfo, "fee");
            	String gatewayReferenceNo = getString(buyInfo, "gatewayReferenceNo");
            	String placeCode = getString(buyInfo, "placeCode");
            	String points = getString(buyInfo, "points");
            	String ghNo = getString(buyInfo, "ghNo");
            	
            	map.put("payment", payment);
            	map.put("dateTime", dateTime);
            	map.put("remark", remark);
            	map.put("insertUser", insertUser);
            	map.put("insertDate", insertDate);
            	map.put("paymentStatus", paymentStatus);
            	map.put("currency", currency);
            	map.put("id", id);
            	map.put("cardNo", cardNo);
            	map.put("fee", fee);
            	map.put("gatewayReferenceNo", gatewayReferenceNo);
            	map.put("placeCode", placeCode);
            	map.put("points", points);
            	map.put("ghNo", ghNo);
            	// errorMsg is read from the top level rather than from buyInfo, so it is filled
            	// whenever the reply carries it, even if buyInfo is missing.
            	map.put("errorMsg", getString(json, "errorMsg"));

				return_list.add(map);
			} catch (Exception e) {
				e.printStackTrace();
				Donothing("Wanyuehui_isjoinCoupon", getWebResult, error);
				return_list = null;
			}
		}
		return return_list;
	}
	
	/**
	 * 更新购买状态
	 * 
	 * @return
	 */
	public static List<Map<String, Object>> Wanyuehui_updateBuyInfo(
			String getWebResult, int[] error) {

		// Copies ten fields of the paymentInfo object into one map. paymentInfo is optional, and
		// its fields become empty strings when it is absent.
		List<Map<String, Object>> return_list = new ArrayList<Map<String, Object>>();

		int code_ex = 0; // 网络访问是否成功的标记

		error[0] = 0; // 如果为0无错误

		code_ex = Connect_failure_handler(getWebResult);
		if (code_ex != 0) { // 表示出现异常
			error[0] = code_ex;
			return_list = null;
		} else { // 表示正常
			try {

				JSONObject json = new JSONObject(getWebResult);
				String Status = getString(json, "Status");
                String errorMsg = getString(json, "errorMsg");
                error[0] = get_status(Status);
             	Map<String, Object> map = new HashMap<String, Object>();
             	// The local variable named buyInfo holds the paymentInfo object; if that object is
             	// absent, every entry in the map is an empty string.
             	JSONObject buyInfo = getObject(json, "paymentInfo");
             	
             	String amount = getString(buyInfo, "amount");
             	String dateTime = getString(buyInfo, "dateTime");
             	String status = getString(buyInfo, "status");
             	String remark = getString(buyInfo, "remark");
             	String orderType = getString(buyInfo, "orderType");
             	String gatewayReferenceNo =getString(buyInfo, "gatewayReferenceNo");
             	String orderId = getString(buyInfo, "orderId");
             	String amountType = getString(buyInfo, "amountType");
             	String currency = getString(buyInfo, "currency");
             	String paymentCode = getString(buyInfo, "paymentCode");
             	
             	map.put("amount", amount);
             	map.put("dateTime", dateTime);
             	map.put("status", status);
             	map.put("remark", remark);
             	map.put("orderType", orderType);
             	
             	map.put("gatewayReferenceNo", gatewayReferenceNo);
             	map.put("orderId", orderId);
             	map.put("amountType", amountType);
             	map.put("currency", currency);
             	map.put("paymentCode", paymentCode);
				return_list.add(map);
			} catch (Exception e) {
				e.printStackTrace();
				Donothing("Wanyuehui_isjoinCoupon", getWebResult, error);
				return_list = null;
			}
		}
		return return_list;
	}
	
	/**
	 * 代送里程
	 * 
	 * @return
	 */
	public static List<Map<String, Object>> Wanyuehui_pointsTransfer(
			String getWebResult, int[] error) {

		// Keeps the raw Status text under status, next to the mapped code in error[0], so a caller
		// also sees Status values that get_status maps to 0.
		List<Map<String, Object>> return_list = new ArrayList<Map<String, Object>>();

		int code_ex = 0; // 网络访问是否成功的标记

		error[0] = 0; // 如果为0无错误

		code_ex = Connect_failure_handler(getWebResult);
		if (code_ex != 0) { // 表示出现异常
			error[0] = code_ex;
			return_list = null;
		} else { // 表示正常
			try {

				JSONObject json = new JSONObject(getWebResult);
                String Status = getString(json, "Status");
                String errorMsg = getString(json, "errorMsg");
                error[0] = get_status(Status);
             	Map<String, Object> map = new HashMap<String, Object>();	
				// The key is lower-case status, while other parsers that copy Status keep it
				// capitalised.
				map.put("status", Status);
				map.put("errorMsg", errorMsg);
				return_list.add(map);
			} catch (Exception e) {
				e.printStackTrace();
				Donothing("Wanyuehui_pointsTransfer", getWebResult, error);
				return_list = null;
			}
		}
		return return_list;
	}
	
	/**
	 * 获取代送里程需要的费用
	 * 
	 * @return
	 */
	public static List<Map<String, Object>> Wanyuehui_pointsTransfer_rule(
			String getWebResult, int[] error) {

		// Returns the raw Status, a message, content and transfer_price in one map. Missing fields
		// become empty strings.
		List<Map<String, Object>> return_list = new ArrayList<Map<String, Object>>();

		int code_ex = 0; // 网络访问是否成功的标记

		error[0] = 0; // 如果为0无错误

		code_ex = Connect_failure_handler(getWebResult);
		if (code_ex != 0) { // 表示出现异常
			error[0] = code_ex;
			return_list = null;
		} else { // 表示正常
			try {

				JSONObject json = new JSONObject(getWebResult);
                String Status = getString(json, "Status");
                // The server's errMsg is stored under errorMsg, the key the transfer parser uses.
                String errorMsg = getString(json, "errMsg");
                String content = getString(json, "content");
                String transfer_price = getString(json, "transfer_price");
                error[0] = get_status(Status);
             	Map<String, Object> map = new HashMap<String, Object>();	
				map.put("status", Status);
				map.put("errorMsg", errorMsg);
				map.put("content", content);
				map.put("transfer_price", transfer_price);
				return_list.add(map);
			} catch (Exception e) {
				e.printStackTrace();
				Donothing("Wanyuehui_pointsTransfer", getWebResult, error);
				return_list = null;
			}
		}
		return return_list;
	}
	
	/**
	 * 检查用户是否存在
	 * 
	 * @return
	 */
	public static List<Map<String, Object>> Wanyuehui_haveUser(
			String getWebResult, int[] error) {

		// Keeps the raw Status and the haveUser text in one map; haveUser is a string, not a
		// boolean.
		List<Map<String, Object>> return_list = new ArrayList<Map<String, Object>>();

		int code_ex = 0; // 网络访问是否成功的标记

		error[0] = 0; // 如果为0无错误

		code_ex = Connect_failure_handler(getWebResult);
		if (code_ex != 0) { // 表示出现异常
			error[0] = code_ex;
			return_list = null;
		} else { // 表示正常
			try {

				JSONObject json = new JSONObject(getWebResult);
                String Status = getString(json, "Status");
                String haveUser = getString(json, "haveUser");
                error[0] = get_status(Status);
             	Map<String, Object> map = new HashMap<String, Object>();	
				map.put("Status", Status);
				map.put("haveUser", haveUser);
				return_list.add(map);
			} catch (Exception e) {
				e.printStackTrace();
				Donothing("Wanyuehui_pointsTransfer", getWebResult, error);
				return_list = null;
			}
		}
		return return_list;
	}
	
	
	/**
	 * 获取里程公司列表
	 * 
	 * @return
	 */
	public static List<Map<String, Object>> Wanyuehui_getMileageCompanyList(
			String getWebResult, int[] error) {

		// Returns one map with Status and mileagelist, a list of code and name maps. Unlike most
		// parsers, this one reads the companies with JSONObject.get and a String cast.
		List<Map<String, Object>> return_list = new ArrayList<Map<String, Object>>();
		List<Map<String, Object>> mileagelist = new ArrayList<Map<String, Object>>();
		int code_ex = 0; // 网络访问是否成功的标记

		error[0] = 0; // 如果为0无错误

		code_ex = Connect_failure_handler(getWebResult);
		if (code_ex != 0) { // 表示出现异常
			error[0] = code_ex;
			return_list = null;
		} else { // 表示正常
			try {

				JSONObject json = new JSONObject(getWebResult);
            	String Status = getString(json, "Status");
            	error[0] = get_status(Status);
				Map<String, Object> map = new HashMap<String, Object>();	
				// When mileageCompanyList is absent, getArray returns null and the length() call
				// in the loop throws, so the result becomes null with the data-error code.
				JSONArray mileageCompanyList = getArray(json, "mileageCompanyList");
				for(int i=0;i<mileageCompanyList.length();i++ ){
					Map<String, Object> mileageCompanymap = new HashMap<String, Object>();
					JSONObject mileageCompanyMap = (JSONObject) mileageCompanyList.get(i);
					
					// JSONObject.get throws for a missing key instead of defaulting, and the cast
					// needs a JSON string; a numeric code raises ClassCastException, and both end
					// in the catch.
					String code = (String) mileageCompanyMap.get("code");
					String name = (String) mileageCompanyMap.get("name");
					
					mileageCompanymap.put("code",code);
					mileageCompanymap.put("name", name);
					 
					mileagelist.add(mileageCompanymap);
				}
				map.put("Status", Status);
				map.put("mileagelist", mileagelist);
				return_list.add(map);
			} catch (Exception e) {
				e.printStackTrace();
				Donothing("getMileageCompanyList", getWebResult, error);
				return_list = null;
			}
		}
		return return_list;
	}
	
	/**
	 * 获取投诉电话
	 * 
	 * @return
	 */
	public static List<Map<String, Object>> Wanyuehui_getcomplaint(
			String getWebResult,int[] error) {
		// complaint is optional and read through getObject, so its id, two content texts and three
		// phone numbers become empty strings when it is absent. The raw Status is also copied into
		// the map.
		List<Map<String, Object>> return_list = new ArrayList<Map<String, Object>>();
		List<Map<String, Object>> complaint_list = new ArrayList<Map<String, Object>>();
		int code_ex = 0; // 网络访问是否成功的标记
		error[0] = 0; // 如果为0无错误

		code_ex = Connect_failure_handler(getWebResult);
		if (code_ex != 0) { // 表示出现异常
			error[0] = code_ex;
			return_list = null;
		} else { // 表示正常
			try {

				JSONObject json = new JSONObject(getWebResult);
            	String Status = getString(json, "Status");
            	error[0] = get_status(Status);
				Map<String, Object> map = new HashMap<String, Object>();
				// getObject gives null rather than throwing here, and getString on null yields
				// empty strings, so this path returns a map even for a reply that has only Status.
				JSONObject complaint = getObject(json, "complaint");
				String id = getString(complaint, "id");
				String content_en = getString(complaint, "content_en");
				String content_zh = getString(complaint, "content_zh");
				String phone1 = getString(complaint, "phone1");
				String phone2 = getString(complaint, "phone2");
				String phone3 = getString(complaint, "phone3");
				
				map.put("Status", Status);
				map.put("id", id);
				map.put("content_en", content_en);
				map.put("content_zh", content_zh);
				map.put("phone1", phone1);
				map.put("phone2", phone2);
				map.put("phone3", phone3);
				
				return_list.add(map);
			} catch (Exception e) {
				e.printStackTrace();
				Donothing("Wanyuehui_getcomplaint", getWebResult, error);
				return_list = null;
			}
		}
		return return_list;
	}
}
