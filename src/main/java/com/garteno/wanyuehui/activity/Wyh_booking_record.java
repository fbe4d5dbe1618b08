/*
 * Booking-record screen that lists the user's orders. initView inflates the layout, titles the
 * screen according to whether a "login" extra is present, and binds an adapter to the list field.
 * It then requests the order list through the network API, passing mHandler. The reply arrives in
 * handlerSwitch, which replaces the list's contents. Tapping a row opens the order detail screen
 * for that row's orderId.
 */
package com.garteno.wanyuehui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.garteno.wanyuehui.R;
import com.garteno.wanyuehui.adapter.Wyh_booking_record_adapter;
import com.garteno.wanyuehui.net_util.Wanyuehui_netTash_api;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * <预订记录>或<我的预订>
 */
public class Wyh_booking_record extends _BaseActivity
{

    private ListView listView;
    /**
     * The adapter keeps this very list, so its contents are changed in place and the field is
     * never reassigned.
     */
    private List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
    private Wyh_booking_record_adapter adapter;

    @Override
    protected void initView()
    {
        inflateLaout(R.layout.wyh_booking_record);
        set_mid_background_mask();
        Intent i = getIntent();
        // Any non-null "login" extra switches the title to the "my booking" label; without it the
        // booking-record label is shown.
        if (i.getStringExtra("login") == null)
        {
            getTitleTextView().setText(getResouceText(R.string.booking_record_label));
        }
        else
        {
            getTitleTextView().setText(getResouceText(R.string.my_booking_label));
        }
        listView = (ListView) findViewById(R.id.listView);
        adapter = new Wyh_booking_record_adapter(this, list, R.layout.wyh_booking_record_item, new String[] { "img_url", "orderId",
                "hotelName", "arrival", "departure", "status" }, new int[] { R.id.imageView, R.id.order_id_tv, R.id.hotel_name_tv,
                R.id.indate_tv, R.id.outdate_tv, R.id.order_state_tv });
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                Intent intent = new Intent(mActivity, Wyh_order_detail.class);
                // The row's orderId is the only data passed to the detail screen.
                intent.putExtra("orderId", getMapString(list.get(position), "orderId"));
                Bundle _bundle = new Bundle();
                startActivity(intent);
            }
        });
        MyApplication myApplication = (MyApplication) getApplication();
        // Without a stored user, only a toast is shown and no request is made, so the list stays
        // empty.
        if (myApplication.getUser_2() == null)
        {
            showToast(getResouceText(R.string.login_first));
        }
        else
        {
            Wanyuehui_netTash_api.Wanyuehui_orderList(myApplication.getUser_2().getCardNo(),
                   myApplication.getUser_2().getCardPassword(), myApplication.getUser_2().getSessionID(), "", "", mActivity, mHandler, true);
        }
    }

    @Override
    protected void handlerSwitch(Message msg)
    {
        // The base handling runs first; only SUCCESS and PARAM_ERROR are dealt with here.
        super.handlerSwitch(msg);
        if (msg.arg1 == SUCCESS)
        {
            ArrayList<Map<String, Object>> list = (ArrayList<Map<String, Object>>) msg.obj;
            // A null or empty reply leaves the rows already shown untouched.
            if (list == null || list.size() == 0)
            {
                return;
            }
            addListData(list);
        }
        else if (msg.arg1 == PARAM_ERROR)
        {
            showToast(getResouceText(R.string.booking_record_failure));
        }
    }

    private void addListData(List<Map<String, Object>> _list)
    {
        // Clearing and refilling the shared list, then notifying, is what makes the bound adapter
        // redraw.
        list.clear();
        list.addAll(_list);
        adapter.notifyDataSetChanged();
    }

}
