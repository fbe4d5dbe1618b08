/*
 * Confirmation screen shown after a booking. It reads the "list" and "flag" extras and displays
 * the first entry's orderId and total. A non-empty flag marks the booking as paid with points;
 * otherwise it is paid at the front desk. The home button and the back key both return to the home
 * page with CLEAR_TOP. The order-detail button forwards orderId and flag, plus an "intentflag" of
 * "booking_result", to the detail screen.
 */
package com.garteno.wanyuehui.activity;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garteno.wanyuehui.R;
import com.garteno.wanyuehui.utils.Utility;
import com.garteno.wanyuehui.utils.Wanyuehui_simple_setting;

import java.util.ArrayList;
import java.util.Map;

public class Wyh_booking_result extends _BaseActivity
{
    private TextView booking_number_tv, payway_tv, paymoney_tv, score_tv, noteTv;
    private Button check_info_button;
    private ArrayList<Map<String, Object>> list;
    private TextView wayTv;
    /**
     * orderId starts as "" so the detail button still sends a value if no list arrives. flag is
     * overwritten by getStringExtra in initView and may then be null.
     */
    private String orderId= "", flag = "";
    
    /**
     * 进入订单详情页面
     * @param v
     */
    public void order_detail_btn_onclick(View v)
    {
        // The fast double-click check keeps a quick double tap from opening the detail screen
        // twice.
        if (!Utility.isFastDoubleClick())
        {
            Intent intent = new Intent();
            intent.setClass(mActivity, Wyh_order_detail.class);
            intent.putExtra("orderId",orderId);
            intent.putExtra("flag", flag);
            intent.putExtra("intentflag", "booking_result");
            startActivity(intent);
        }
    }

    @Override
    protected void initView()
    {
        set_mid_background_mask();
        getTitleTextView().setText(getResouceText(R.string.booking_result_label));
        // The left button is hidden, so the right home button and the back key are the only ways
        // off this screen.
        getLeftBtn().setVisibility(View.INVISIBLE);
        getRightBtn().setBackgroundResource(R.drawable.shouyeanniu_selector);
        getRightBtn().setVisibility(View.VISIBLE);
        getRightBtn().setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (!Utility.isFastDoubleClick())
                {
                    Intent intent = new Intent(mActivity, Wanyuehui_home_page.class);
                    // CLEAR_TOP returns to an existing home page instance and removes the screens
                    // stacked above it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }
        });
        // The layout must be inflated before tel_tv and the result views can be found.
        inflateLaout(R.layout.wyh_booking_result);
        final TextView tel = (TextView) findViewById(R.id.tel_tv);
        tel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The number dialled is whatever text the tel_tv view currently shows.
                Utility.tel(mActivity, getTrimTextString((TextView) tel));
            }
        });
        Intent intent = getIntent();
        flag = intent.getStringExtra("flag");
        list = (ArrayList<Map<String, Object>>) intent.getSerializableExtra("list");
        // Without a list extra, the result views keep their layout text and orderId stays "".
        if (list != null)
        {
            noteTv = (TextView) findViewById(R.id.wyh_booking_result_note_tv);
            noteTv.setText(Html.fromHtml(new StringBuilder("<font color='#ffffff'>").append(getResouceText(R.string.booking_result_content))
                    .append("</font><font color='#c5a86f'></font>").toString()));
            booking_number_tv = (TextView) findViewById(R.id.booking_result_booking_number_tv);
            payway_tv = (TextView) findViewById(R.id.booking_result_payway_tv);
            paymoney_tv = (TextView) findViewById(R.id.booking_result_paymoney_tv);
            score_tv = (TextView) findViewById(R.id.score_tv);
            wayTv = (TextView) findViewById(R.id.pay_way_tv);
            // In any language other than "zh", the label is replaced by a two-line HTML version.
            if (!"zh".equals(new Wanyuehui_simple_setting(mActivity).wd_get_lang_sel()))
            {
                wayTv.setText(Html.fromHtml("Payment<br>Methods"));
            }
            // Only the first map of the list is used; an empty list would make get(0) throw.
            orderId = getMapString(list.get(0), "orderId");
            booking_number_tv.setText(orderId);
            // With a flag, the total is shown as points without a currency sign. Otherwise it is
            // prefixed with ￥, so a total of "680" shows as "￥680".
            if (flag != null && flag.length() > 0)
            {
                payway_tv.setText(getResouceText(R.string.hotel_booking_jifen));
                score_tv.setText(getResouceText(R.string.need_score2));
                paymoney_tv.setText(getMapString(list.get(0), "total"));
            }
            else
            {
                payway_tv.setText(getResouceText(R.string.pay_way_qiantai));
                paymoney_tv.setText("￥" + getMapString(list.get(0), "total"));
            }
        }
    }

    @Override
    protected void back()
    {
        // Instead of finishing, back returns to the home page, so the booking flow's earlier
        // screens are not shown again.
        Intent intent = new Intent(mActivity, Wanyuehui_home_page.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
