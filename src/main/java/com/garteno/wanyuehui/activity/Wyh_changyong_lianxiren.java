/*
 * Picker for saved contacts. initView loads the contact list from the local database, binds it to
 * the list view, and waits for a tap. Tapping a row sends that row's map back to the calling
 * screen as a result and closes this one.
 */
package com.garteno.wanyuehui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.garteno.wanyuehui.R;
import com.garteno.wanyuehui.adapter.Wyh_changyong_lianxiren_adapter;
import com.garteno.wanyuehui.sqlite_util.Wanyuehui_db_handler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Wyh_changyong_lianxiren extends _BaseActivity
{
    private ListView listView;
    /** 数据集 */
    private List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
    /**
     * This is the result code sent with the chosen contact; its value 0 is the same number as
     * Activity.RESULT_CANCELED.
     */
    private final static int get_changyong_lianxiren = 0;

    @Override
    protected void initView()
    {
        set_mid_background_mask();
        getRightBtn().setVisibility(View.INVISIBLE);
        getTitleTextView().setText(getResouceText(R.string.changyongruzhuxinxi));
        inflateLaout(R.layout.wyh_changyong_lianxiren);
        // The field is replaced before the adapter is built, so the adapter and the click handler
        // share the same list.
        list = Wanyuehui_db_handler.get_wyh_user_info_list();
        listView = (ListView) findViewById(R.id.listView);
        Wyh_changyong_lianxiren_adapter wyhFind_adapter = new Wyh_changyong_lianxiren_adapter(this, list, R.layout.wyh_changyong_lianxiren_item,
                new String[] { "first_name", "last_name", "sex", "chengwei", "email", "phone" }, new int[] { R.id.firstname, R.id.lastname,
                        R.id.sex, R.id.chengwei, R.id.email, R.id.phone });
        listView.setAdapter(wyhFind_adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                Map<String, Object> map = list.get(position);
                Bundle bundle = new Bundle();
                Intent intent = new Intent();
                // The map is put into the bundle under "contact_map", so it must actually be a
                // Serializable map, such as a HashMap, or this cast throws.
                bundle.putSerializable("contact_map", (Serializable) map);
                intent.putExtras(bundle);
                // The result is set before finish so that the caller receives it when this screen
                // closes.
                setResult(get_changyong_lianxiren, intent);
                finish();
            }
        });
    }
    
}
