// Stand-in for the outside carousel widget (not served): a plain row of items (image over label)
// instead of a ring. Its items follow Utility.getCircleType(): 0 = the brand page set (arrays
// found_entries / text_found_entries), 1 = the member set (entries / text_entries). A tap selects
// the item and reports it to the OnItemClickListener with its position.
package com.carouseldemo.controls;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garteno.wanyuehui.R;
import com.garteno.wanyuehui.utils.Utility;

public class Carousel extends CarouselAdapter<View> {

	public int screenWidth;
	public int screenHeight;

	private int selected = 0;

	public Carousel(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
		Resources res = context.getResources();
		boolean brand = Utility.getCircleType() == 0;
		TypedArray images = res.obtainTypedArray(brand ? R.array.found_entries : R.array.entries);
		String[] labels = res.getStringArray(brand ? R.array.text_found_entries : R.array.text_entries);
		for (int i = 0; i < labels.length; i++) {
			LinearLayout item = new LinearLayout(context);
			item.setOrientation(VERTICAL);
			item.setGravity(Gravity.CENTER_HORIZONTAL);
			ImageView image = new ImageView(context);
			image.setImageDrawable(images.getDrawable(i));
			image.setScaleType(ImageView.ScaleType.FIT_CENTER);
			item.addView(image, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			TextView label = new TextView(context);
			label.setText(labels[i]);
			label.setGravity(Gravity.CENTER);
			item.addView(label);
			final int position = i;
			item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					setSelection(position);
					performItemClick(v, position, position);
				}
			});
			item.setAlpha(0.6f);
			addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		images.recycle();
		setSelection(0);
	}

	// 选中项不透明，其余半透明
	private void setSelection(int position) {
		getChildAt(selected).setSelected(false);
		getChildAt(selected).setAlpha(0.6f);
		selected = position;
		getChildAt(selected).setSelected(true);
		getChildAt(selected).setAlpha(1f);
	}

	/** 图片边长按屏宽（条目数+1 等分）定，不超过屏高的 1/6 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (screenWidth > 0 && getChildCount() > 0) {
			int side = screenWidth / (getChildCount() + 1);
			if (screenHeight > 0) {
				side = Math.min(side, screenHeight / 6);
			}
			for (int i = 0; i < getChildCount(); i++) {
				View image = ((LinearLayout) getChildAt(i)).getChildAt(0);
				image.getLayoutParams().width = side;
				image.getLayoutParams().height = side;
			}
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
