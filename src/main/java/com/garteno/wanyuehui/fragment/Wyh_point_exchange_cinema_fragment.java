/*
 * Lets the user pick a city, cinema, date, film and show in turn to redeem points, then requests a
 * seat-selection URL and opens SelectSeat with it. onCreate requests the city list, and each
 * network reply arrives in handlerSwitch, which fills one level of the parallel items/codes
 * arrays. Picking an entry in a level stores its code, requests the next level's list with the
 * codes chosen so far, and clears every later level through initSelectBtns. The states flags
 * record which levels hold a choice, and check requires levels 1 to 5 before the exchange request,
 * which also needs a logged-in user.
 */
package com.garteno.wanyuehui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.garteno.wanyuehui.R;
import com.garteno.wanyuehui.activity.MyApplication;
import com.garteno.wanyuehui.activity.SelectSeat;
import com.garteno.wanyuehui.filter.tools.MyArrayAdapter;
import com.garteno.wanyuehui.net_util.Wanyuehui_netTash_api;
import com.garteno.wanyuehui.utils.Utility;

import java.util.List;
import java.util.Map;

public class Wyh_point_exchange_cinema_fragment extends BaseFragment {
	private View v;
	private MyApplication mapp;
	/**
	 * Row i holds the labels for level i (0 region, 1 city, 2 cinema, 3 date, 4 film, 5 show), and
	 * codes[i][k] is the value sent for the same entry as items[i][k]; a null row means that level
	 * has no loaded data.
	 */
	private String[][] items = new String[6][];
	private String[][] codes = new String[6][];
	private Button[] btns = new Button[6];
	private Button duihuanBtn;
	/**
	 * Boxed flags start as false rather than null, so unboxing them in check cannot throw;
	 * states[i] turns true once level i is chosen.
	 */
	private Boolean[] states = new Boolean[] { false,false,false,false,false,false};
	/**
	 * The order of these ids fixes the level index used by btns, items, codes, states and
	 * selectNames, and FOnClickListener dispatches by position in this array.
	 */
	private int[] btnIds = new int[] {
			R.id.wyh_point_exchange_cinema_region_btn,
			R.id.wyh_point_exchange_cinema_city_btn,
			R.id.wyh_point_exchange_cinema_btn,
			R.id.wyh_point_exchange_cinema_date_btn,
			R.id.wyh_point_exchange_cinema_film_btn,
			R.id.wyh_point_exchange_cinema_changci_btn };
	/**
	 * Codes chosen so far, sent with later requests; initSelectBtns does not clear them, but check
	 * tests states, so the exchange is only sent once every level has been picked again.
	 */
	private String cityCode = "";
	private String cinemaCode = "";
	private String dateCode = "";
	private String filmCode = "";
	private String showCode = "";
	
	// City search popup
	private EditText et;
	private MyArrayAdapter<String> mAdapter;
	private Filter mFilter;
	
	public void wyh_point_exchange_cinema_region_btn_onclick(View view) {
		// Nothing happens on a fast repeated tap or while the city list is null or empty.
		if (!Utility.isFastDoubleClick()
				&& (items[1] != null && items[1].length != 0)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			// The region dialog lists the city labels from items[1]; a choice only sets the region
			// button text and states[0], with no code stored and no later level reset.
			builder.setItems(items[1], new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					btns[0].setText(items[1][which]);
					states[0] = true;
				}
			});
			builder.show();
		}
	}

	public void wyh_point_exchange_cinema_city_btn_onclick(View view) {
		if (!Utility.isFastDoubleClick()) {
			if (items[1] != null && items[1].length != 0) {
				// The popup is anchored below the activity's top_layout; a toast shows instead
				// when no city list has arrived yet.
				showPop(getActivity().findViewById(R.id.top_layout));
			} else {
				showToast(getResouceText(R.string.no_data));
			}
		}
	}

	// Shows a filterable list of cities below the given view
	private PopupWindow showPop(View parent) {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.edit_filter, null);
	    // The top of the visible frame gives the status bar height, so the popup fills the screen
	    // below it; for example, a screen height of 1920 and a top of 75 give a popup height of
	    // 1845.
	    Rect frame = new Rect();  
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int statusBarHeight = frame.top;
		final PopupWindow popupWindow = new PopupWindow(view,
				Utility.getsW(getActivity()),
				Utility.getsH(getActivity()) - statusBarHeight, true);
		view.setFocusableInTouchMode(true);
		
		// PopupWindow only closes on outside touches and the back key when it has a background, so
		// an empty drawable is set.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());

		LinearLayout layout = (LinearLayout) view.findViewById(R.id.pop_layout);

		popupWindow.showAsDropDown(parent);

		final ListView lv = (ListView) view.findViewById(R.id.list_view);
		// The adapter is rebuilt over items[1] on each opening, and its filter is kept so the
		// search box can narrow this list.
		lv.setAdapter(mAdapter = new MyArrayAdapter<String>(getActivity(),
				android.R.layout.simple_list_item_1, items[1]));
		mFilter = mAdapter.getFilter();
		lv.setTextFilterEnabled(true);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The position refers to the filtered rows, so the chosen text is matched against
				// items[1] to recover the index into codes[1]; for example, after filtering, row 0
				// may be items[1][7], and matching by text yields 7. The loop does not break, so
				// duplicate labels each trigger a request.
				Object object = lv.getAdapter().getItem(arg2);
				et.setText(object.toString());
				for(int i = 0; i < items[1].length;i++){
					if(items[1][i].equals(object.toString())){
						btns[1].setText(items[1][i]);
						states[1] = true;
						cityCode = codes[1][i];
						// The reply comes back to handlerSwitch as message 20, which fills level
						// 2.
						Wanyuehui_netTash_api.Wanyuehui_cinemaList(cityCode, getActivity(), mHandler, true);
						initSelectBtns(1);
						popupWindow.dismiss();
					}
				}
			};
		});
		
		// et is assigned after the item listener is created, but the listener reads the field only
		// at click time, when it is already set.
		et = (EditText) view.findViewById(R.id.search_view);
		et.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				// Every edit re-filters with the trimmed text; the completion callback does
				// nothing.
				mFilter.filter(et.getText().toString().trim(), new Filter.FilterListener() {
					@Override
					public void onFilterComplete(int count) {
					}
				});
			}
		});
		
		return popupWindow;
	}

	/**
	 * Restores the placeholder text for every level after position and drops its state and data,
	 * so those dialogs stay closed until new lists arrive; for example, position 2 clears levels
	 * 3, 4 and 5, and position 5 clears nothing. selectNames must already be set by onCreateView.
	 */
	private void initSelectBtns(int position) {
		for (int i = position + 1; i < btns.length; i++) {
			btns[i].setText(selectNames[i]);
			states[i] = false;
			items[i] = null;
			codes[i] = null;
		}
	}

	/**
	 * Placeholder labels per level, built in onCreateView because they come from string resources.
	 */
	private String[] selectNames;

	public void wyh_point_exchange_cinema_btn_onclick(View view) {
		if (!Utility.isFastDoubleClick()
				&& (items[2] != null && items[2].length != 0)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setItems(items[2], new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					btns[2].setText(items[2][which]);
					states[2] = true;
					cinemaCode = codes[2][which];
					// Requests the days for this cinema; the reply arrives as message 23.
					Wanyuehui_netTash_api.Wanyuehui_dayList(cinemaCode, getActivity(), mHandler,true);
					initSelectBtns(2);
				}
			});
			builder.show();
		}
	}

	public void wyh_point_exchange_cinema_date_btn_onclick(View view) {
		if (!Utility.isFastDoubleClick()
				&& (items[3] != null && items[3].length != 0)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setItems(items[3], new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					btns[3].setText(items[3][which]);
					states[3] = true;
					// Date labels and codes are the same string, both taken from the "data" field
					// in case 23.
					dateCode = codes[3][which];

					// The film list needs the cinema, date and city codes together; the reply
					// arrives as message 24.
					Wanyuehui_netTash_api.Wanyuehui_filmList(cinemaCode,
							dateCode, cityCode, getActivity(), mHandler, true);
					initSelectBtns(3);
				}
			});
			builder.show();
		}
	}

	public void wyh_point_exchange_cinema_film_btn_onclick(View view) {
		if (!Utility.isFastDoubleClick()
				&& (items[4] != null && items[4].length != 0)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setItems(items[4], new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					btns[4].setText(items[4][which]);
					states[4] = true;
					filmCode = codes[4][which];
					// The reply arrives as message 25 and fills the show level.
					Wanyuehui_netTash_api.Wanyuehui_showList(cinemaCode,
							dateCode, filmCode, getActivity(), mHandler, true);
					initSelectBtns(4);
				}
			});
			builder.show();
		}
	}

	public void wyh_point_exchange_cinema_changci_btn_onclick(View view) {
		if (!Utility.isFastDoubleClick()
				&& (items[5] != null && items[5].length != 0)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setItems(items[5], new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					btns[5].setText(items[5][which]);
					states[5] = true;
					showCode = codes[5][which];
					// The show is the last level, so this reset loops over nothing.
					initSelectBtns(5);
				}
			});
			builder.show();
		}
	}

	/**
	 * Once all levels pass check, the request needs a logged-in user from the application; it
	 * sends the card number, password and session ID along with the four codes, and the reply
	 * arrives as message 26.
	 */
	public void wyh_point_exchange_cinema_exchange_btn_onclick(View view) {
		if (!Utility.isFastDoubleClick()) {
			if (check()) {
				MyApplication mApplication = (MyApplication) getActivity().getApplication();
				if(mApplication.getUser_2() == null){
					showToast(getResouceText(R.string.login_first));
				}else{
					Wanyuehui_netTash_api.Wanyuehui_hallshow(mApplication.getUser_2().getCardNo(), 
							mApplication.getUser_2().getCardPassword(), 
							mApplication.getUser_2().getSessionID(), 
							cinemaCode, dateCode, filmCode,showCode,
							getActivity(), mHandler, true);
				}
			}
		}
	}
	
	/**
	 * Returns false at the first level from city to show that has no choice, showing that level's
	 * prompt; the region flag is not checked. re stays false throughout, so only the final line
	 * returns true.
	 */
	private boolean check(){
		boolean re = false;
		if(!states[1]){
			showToast(getResouceText(R.string.cinema_select_city));
			return re;
		}
		if(!states[2]){
			showToast(getResouceText(R.string.cinema_select_cinema));
			return re;
		}
		if(!states[3]){
			showToast(getResouceText(R.string.cinema_select_date));
			return re;
		}
		if(!states[4]){
			showToast(getResouceText(R.string.cinema_select_film));
			return re;
		}
		if(!states[5]){
			showToast(getResouceText(R.string.cinema_select_show));
			return re;
		}
		return !re;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mapp = (MyApplication) getActivity().getApplication();
		// The reply arrives in handlerSwitch as message 19 and fills items[1] and codes[1].
		Wanyuehui_netTash_api.Wanyuehui_cinema_cityList(getActivity(),
				mHandler, true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		v = inflater.inflate(R.layout.wyh_point_exchange_cinema_fragment,
				container, false);
		// The entries follow the level order of btnIds, and initSelectBtns restores button text
		// from them.
		selectNames = new String[] { getResouceText(R.string.cinema_select_region),
				 getResouceText(R.string.cinema_select_city),
				 getResouceText(R.string.cinema_select_cinema),
				 getResouceText(R.string.cinema_select_date),
				 getResouceText(R.string.cinema_select_film),
				 getResouceText(R.string.cinema_select_show)
		};

		findViews();

		return v;
	}

	private void findViews() {
		// One listener serves all six level buttons and the exchange button, telling them apart by
		// view id.
		FOnClickListener fClickListener = new FOnClickListener();
		for (int i = 0; i < btnIds.length; i++) {
			btns[i] = (Button) v.findViewById(btnIds[i]);
			btns[i].setOnClickListener(fClickListener);
		}

		duihuanBtn = (Button) v.findViewById(R.id.wyh_point_exchange_cinema_exchange_btn);
		duihuanBtn.setOnClickListener(fClickListener);
	}

	/**
	 * Routes each click to its handler by id, passing null because none of the handlers read the
	 * view.
	 */
	private class FOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			int vId = v.getId();
			if (vId == btnIds[0]) {
				wyh_point_exchange_cinema_region_btn_onclick(null);
			} else if (vId == btnIds[1]) {
				wyh_point_exchange_cinema_city_btn_onclick(null);
			} else if (vId == btnIds[2]) {
				wyh_point_exchange_cinema_btn_onclick(null);
			} else if (vId == btnIds[3]) {
				wyh_point_exchange_cinema_date_btn_onclick(null);
			} else if (vId == btnIds[4]) {
				wyh_point_exchange_cinema_film_btn_onclick(null);
			} else if (vId == btnIds[5]) {
				wyh_point_exchange_cinema_changci_btn_onclick(null);
			} else if (vId == R.id.wyh_point_exchange_cinema_exchange_btn) {
				wyh_point_exchange_cinema_exchange_btn_onclick(null);
			}

		}
	}

	@Override
	protected void handlerSwitch(Message msg) {
		super.handlerSwitch(msg);
		// Each case answers one request: on SUCCESS with a non-empty list it rebuilds that level's
		// rows; on an empty list or PARAM_ERROR it shows a toast and leaves the old rows in place.
		// Other arg1 values are ignored here.
		switch (msg.what) {
		case 19: // city list
			if (msg.arg1 == SUCCESS) {
				List<Map<String, Object>> datas = (List<Map<String, Object>>) msg.obj;
				if (datas != null && datas.size() != 0) {
					items[1] = new String[datas.size()];
					codes[1] = new String[datas.size()];
					for (int i = 0; i < datas.size(); i++) {
						Map<String, Object> data = datas.get(i);
						// When MyApplication.LANGUAGE is "e", labels come from "chpy" instead of
						// "name"; the codes come from "code" either way.
						if("e".equals(MyApplication.LANGUAGE)){
							items[1][i] = getMapString(data, "chpy");
						}else{
							items[1][i] = getMapString(data, "name");
						}
						codes[1][i] = getMapString(data, "code");
					}
				} else {
					showToast(getResouceText(R.string.hotel_city_error));
				}

			} else if (msg.arg1 == PARAM_ERROR) {
				showToast(getResouceText(R.string.hotel_city_error));
			}
			break;
		case 20: // cinema list
			if (msg.arg1 == SUCCESS) {
				List<Map<String, Object>> datas = (List<Map<String, Object>>) msg.obj;
				if (datas != null && datas.size() != 0) {
					items[2] = new String[datas.size()];
					codes[2] = new String[datas.size()];
					for (int i = 0; i < datas.size(); i++) {
						Map<String, Object> data = datas.get(i);
						items[2][i] = getMapString(data, "name");
						codes[2][i] = getMapString(data, "code");
					}
				} else {
					showToast(getResouceText(R.string.hotel_cinema_error));
				}

			} else if (msg.arg1 == PARAM_ERROR) {
				showToast(getResouceText(R.string.hotel_cinema_error));
			}
			break;
		case 23: // day list
			if (msg.arg1 == SUCCESS) {
				List<Map<String, Object>> datas = (List<Map<String, Object>>) msg.obj;
				if (datas != null && datas.size() != 0) {
					items[3] = new String[datas.size()];
					codes[3] = new String[datas.size()];
					for (int i = 0; i < datas.size(); i++) {
						Map<String, Object> data = datas.get(i);
						items[3][i] = getMapString(data, "data");
						codes[3][i] = getMapString(data, "data");
					}
				} else {
					showToast(getResouceText(R.string.hotel_day_error));
				}

			} else if (msg.arg1 == PARAM_ERROR) {
				showToast(getResouceText(R.string.hotel_day_error));
			}
			break;
		case 24: // film list
			if (msg.arg1 == SUCCESS) {
				List<Map<String, Object>> data = (List<Map<String, Object>>) msg.obj;
				if (data != null && data.size() != 0) {
					items[4] = new String[data.size()];
					codes[4] = new String[data.size()];
					for (int i = 0; i < data.size(); i++) {
						Map<String, Object> values = data.get(i);
						items[4][i] = getMapString(values, "filmName");
						codes[4][i] = getMapString(values, "filmFk");
					}
				} else {
					showToast(getResouceText(R.string.hotel_film_error));
				}

			} else if (msg.arg1 == PARAM_ERROR) {
				showToast(getResouceText(R.string.hotel_film_error));
			}
			break;
		case 25: // show list
			if (msg.arg1 == SUCCESS) {
				List<Map<String, Object>> data = (List<Map<String, Object>>) msg.obj;
				if (data != null && data.size() != 0) {
					items[5] = new String[data.size()];
					codes[5] = new String[data.size()];
					for (int i = 0; i < data.size(); i++) {
						Map<String, Object> values = data.get(i);
						// Each label joins showTime, lang, dimensional and points with "/", with
						// the score text appended after the points; the showId field becomes the
						// code sent with the exchange.
						items[5][i] = getMapString(values, "showTime") + "/"
								+ getMapString(values, "lang") + "/"
								+ getMapString(values, "dimensional") + "/"
								+ getMapString(values, "points")+getResouceText(R.string.score);
						codes[5][i] = getMapString(values, "showId");
					}
				} else {
					showToast(getResouceText(R.string.hotel_show_error));
				}

			} else if (msg.arg1 == PARAM_ERROR) {
				showToast(getResouceText(R.string.hotel_show_error));
			}
			break;
		case 26: // hall / seat selection
			if (msg.arg1 == SUCCESS) {
				List<Map<String, Object>> data = (List<Map<String, Object>>) msg.obj;
				if (data != null && data.size() != 0) {
					// Only the first entry's Url is used, and it reaches SelectSeat under the
					// extra key "Url".
					String url = getMapString(data.get(0), "Url");
					Intent intent = new Intent(getActivity(), SelectSeat.class);
					intent.putExtra("Url", url);
					startActivity(intent);
				} else {
					showToast(getResouceText(R.string.hotel_show_error));
				}
			} else if (msg.arg1 == PARAM_ERROR) {
				showToast(getResouceText(R.string.hotel_show_error));
			}
			break;
		default:
			break;
		}
	}
}
