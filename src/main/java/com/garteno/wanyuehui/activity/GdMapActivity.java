/*
 * Shows a map centred on the first shop's coordinates from the "dataList" extra, with a red marker
 * at that point and a my-location overlay. onCreate parses the coordinates, sets up the MapView
 * and adds both overlays. onResume and onPause switch location updates on and off around the
 * activity's visible period, and the title text comes from the "topName" extra.
 */
package com.garteno.wanyuehui.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.amap.mapapi.core.GeoPoint;
import com.amap.mapapi.core.OverlayItem;
import com.amap.mapapi.map.ItemizedOverlay;
import com.amap.mapapi.map.MapActivity;
import com.amap.mapapi.map.MapController;
import com.amap.mapapi.map.MapView;
import com.amap.mapapi.map.MyLocationOverlay;
import com.amap.mapapi.map.Projection;
import com.garteno.wanyuehui.R;
import com.garteno.wanyuehui.entity.ShopBusinessData;

import java.util.ArrayList;
import java.util.List;

/**地图*/
public class GdMapActivity extends MapActivity {
	private double lat, lon;//经纬度
	private MapView mMapView;
	private static  View popView;//弹出框
	private MapController mMapController;
	private MyLocationOverlay mLocationOverlay;//标记
	private GeoPoint point;
	private static String brigde_Name, bridge_Id;
	private Button btn_weixing;//一体化按钮
	private int flag ;
	private List<ShopBusinessData> dataList;
	// 收到1002时把地图移到当前位置
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// This uses mMapController and mLocationOverlay, which onCreate assigns, so the
			// message must only arrive after onCreate.
			if (msg.what == 1002) {
				mMapController.animateTo(mLocationOverlay.getMyLocation());
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reek_map);
		TextView topName = (TextView) findViewById(R.id.top_name_tv);
		topName.setBackgroundDrawable(null);
		// Appending "" turns a missing extra into the text "null" instead of passing null.
		topName.setText(getIntent().getStringExtra("topName")+"");
		dataList = (List<ShopBusinessData>) getIntent().getSerializableExtra("dataList");
		//返回事件
		findViewById(R.id.top_left_btn).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//切换动画
				GdMapActivity.this.finish();
				// overridePendingTransition exists from API level 5, so the check keeps older
				// systems from calling it. Passing 0, 0 removes the closing animation.
				if(Integer.valueOf(Build.VERSION.SDK) >= 5){
					GdMapActivity.this.overridePendingTransition(0,0);
				}
			}
		});
		// Only the first item is used. If either coordinate string is empty, lat and lon keep
		// their default 0, and a value that Double.parseDouble rejects resets both to 0.
		if(!"".equals(dataList.get(0).getLat())&&!"".equals(dataList.get(0).getLng()))
			{
			try {
				lat=Double.parseDouble(dataList.get(0).getLat());
				lon=Double.parseDouble(dataList.get(0).getLng());
			} catch (RuntimeException e) {
				lat=0;
				lon=0;
			}
			}
		//地图
		mMapView = (MapView) findViewById(R.id.bmapsView); // 获取地图控件引用
		mMapView.setBuiltInZoomControls(true); // 设置地图可进行缩放操作
		mMapController = mMapView.getController(); //获取地图控制器
		// GeoPoint takes integer microdegrees, so 31.291084 becomes 31291084; the cast drops any
		// digits beyond the sixth decimal.
		point = new GeoPoint((int) (lat * 1E6), (int) (lon * 1E6)); //转换为经纬度
		mMapController.setCenter(point); //设置地图中心点
		mMapController.setZoom(12);//设置地图缩放级别
	
		mLocationOverlay = new MyLocationOverlay(this,mMapView);//添加到地图中的标注
		mMapView.getOverlays().add(mLocationOverlay);
		//自定义标注
		Drawable marker = getResources().getDrawable(R.drawable.map_red_icon);  //初始化图标
		List<OverlayItem> geoList = new ArrayList<OverlayItem>();
		geoList.add(new OverlayItem(new GeoPoint((int) (lat * 1E6), (int) (lon * 1E6)), "P3", "")); 
		OverSelfT itemizedOverlay = new OverSelfT(geoList, marker);
		mMapView.getOverlays().add(itemizedOverlay);
	}
	
	@Override
	protected void onPause() {
		// Location updates stop while the activity is paused, and onResume turns them back on.
		mLocationOverlay.disableMyLocation();
	    super.onPause();
	}

	@Override
	protected void onResume() {
	    mLocationOverlay.enableMyLocation();
	    super.onResume();
	}

	class OverItemT extends ItemizedOverlay<OverlayItem> {
		private List<OverlayItem> GeoList = new ArrayList<OverlayItem>();
		private double mLat1 = 31.291084;
		private double mLon1 = 121.488075;
		private double mLat2 = 39.607723;
		private double mLon2 = 116.397741;
		private double mLat3 = 39.917723;
		private double mLon3 = 116.6552;
		private Drawable marker;
		private Context mContext;
		
		
		public OverItemT(Drawable marker, Context context) {
			super(boundCenterBottom(marker));
			this.marker = marker;
			mContext = context;
			GeoPoint p1 = new GeoPoint((int) (1000000),(int) (1000000));
			GeoList.add(new OverlayItem(p1, "P1", brigde_Name));
			
			populate();
		}

		@Override
		public void draw(Canvas canvas, MapView mapView, boolean shadow) {
			
			Projection projection = mapView.getProjection();
		
	    	for (int index = size() - 1; index >= 0; index--) { //遍历GeoList 
	    		OverlayItem overLayItem = getItem(index); 	//得到给定索引的item 
	    		String title = overLayItem.getTitle();

	    		//画marker节点标题
	    		  Point point = projection.toPixels(overLayItem.getPoint(), null);
	    		  Paint paintText = new Paint();
	    		  paintText.setColor(Color.BLACK);
	    		  paintText.setTextSize(15);
	    		  canvas.drawText(title, point.x-30, point.y - 25, paintText);			//绘制文本
	    	  }
	    	super.draw(canvas, mapView, shadow);										//调用父类的draw方法，这样Item就画出来了
	    	//调整一个drawable边界
	    	boundCenterBottom(marker);
		}
		
		@Override
		protected OverlayItem createItem(int i) {
			return GeoList.get(i);
		}
		@Override
		public int size() {
			return GeoList.size();
		}
		@Override
		protected boolean onTap(int i) {
			GeoPoint geoPoint = GeoList.get(i).getPoint();								//获取item中的geopoint
			
			return true;
		}
		
		@Override
		public boolean onTap(GeoPoint point, MapView mapView) {
			return super.onTap(point, mapView);
		}
		
		/**
		 * 画一个polygon
		 * @param canvas
		 * @param projection
		 */
		private void drawPolygon(Canvas canvas, Projection projection) {
			Paint p = new Paint();
			p.setColor(Color.RED);
			Path path = new Path();
			
			for (int index = 0; index < size(); index++) {
				OverlayItem overLayItem = getItem(index);
				Point point = projection.toPixels(overLayItem.getPoint(), null);
				if (index == 0) {
					path.moveTo(point.x, point.y);
					
				}
				else {
					path.lineTo(point.x, point.y);
		
				}
			}
			
			path.close();
			canvas.drawPath(path, p);
		}
	}
	
	/**
	 * 定位
	 */
	class OverSelfT extends ItemizedOverlay<OverlayItem> {
		private List<OverlayItem> GeoList;

		/**
		 * The marker is anchored at its bottom centre so the pin tip sits on the point. populate()
		 * must run after GeoList is assigned, because it builds the items through size() and
		 * createItem().
		 */
		public OverSelfT(List<OverlayItem> GeoList, Drawable marker) {
			super(boundCenterBottom(marker));
			this.GeoList = GeoList;
			//overlay初始化ready
			populate();
		}

		@Override
		protected OverlayItem createItem(int i) {//创建要绘制的标注
			return GeoList.get(i);
		}
		@Override
		public int size() {//绘制标记的数量
			return GeoList.size();
		}

		@Override
		protected boolean onTap(int i) {//标记点击事件
			// Taps on the marker are consumed and trigger no action.
			return true;
		}
	}
}
