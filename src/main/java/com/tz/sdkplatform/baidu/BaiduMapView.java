/*
 * Embeds a Baidu MapView that draws markers, info windows and polylines around the device's first
 * location fix. buildView creates the map and its touch handling at construction. instance then
 * stores the marker icon, id and extras, configures the map and starts a BaiduLocation. The first
 * result from that location places the current-location marker and notifies the listener. After
 * that, each addMark clears the map and redraws the current-location marker next to the new mark.
 * The host must forward onResume, onPause and onDestroy, and should set the listener and the
 * parent ScrollView before the first fix arrives.
 */
package com.tz.sdkplatform.baidu;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.PixelUtils;
import com.tz.decoration.commondata.beans.BaiduLocationEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 百度mapview
 *      使用前需要初始化instance
 *      设置监听，setOnBaiduMapViewListener
 *      设置滚动view，setParentScrollView
 */
public class BaiduMapView extends RelativeLayout {

	private int BAIDU_MAP_VIEW_ID = 0;
	/**
	 * Stays true until the first location callback. While it is true, addMapMark does not clear
	 * the map.
	 */
	boolean isFirstLoc = true;
	MapView mview = null;
	BaiduMap mbmap = null;
	private BaiduMapOptions mapOptions = null;
	ScrollView mparentscrollview = null;
	/**
	 * Holds marker options keyed by point id. They are used to redraw the current-location marker
	 * after a clear and to look up positions on a marker click. clearMarkers does not empty this
	 * map.
	 */
	private HashMap<String,MarkerOptions> overlaylst  = new HashMap<String,MarkerOptions>();
	/**
	 * Holds the polylines drawn by strokeLines; they are removed before the next line is drawn.
	 */
	private List<Overlay> overlaylines = new ArrayList<Overlay>();
	OnBaiduMapViewListener mOnBaiduMapViewListener = null;
	/**
	 * instance stores these values and the first location callback uses them. currLatLng stays
	 * null until that callback, so changeMapStatus does nothing before it.
	 */
	int currIcon = 0;
	String currLocaId = "";
	Bundle currExtraInfo = null;
	LatLng currLatLng = null;
	
	public BaiduMapView(Context context) {
		super(context);
		this.buildView();

	}

	public BaiduMapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		this.buildView();
	}

	public BaiduMapView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		
		this.buildView();
	}

	private void buildView(){
		try{
			LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
			
			this.mapOptions = new BaiduMapOptions();
			this.mapOptions.scaleControlEnabled(false);
			this.mapOptions.zoomControlsEnabled(false);
			
			this.mview = new MapView(this.getContext(),mapOptions);
			this.mview.setId(this.BAIDU_MAP_VIEW_ID);
			this.mview.setClickable(true);
			this.mview.setLayoutParams(params);
			
			//放在ScrollView中时，触摸地图期间禁止父视图拦截触摸事件，抬起后恢复
			if(this.mview != null && this.mview.getChildCount() > 0){
				// The touch listener goes on the MapView's first child, and only when that child
				// exists.
				this.mview.getChildAt(0).setOnTouchListener(new OnTouchListener() {
					
					@Override
					public boolean onTouch(View v, MotionEvent event) {

						if(BaiduMapView.this.mparentscrollview != null){
							

							// Any action other than ACTION_UP, including the down and move events,
							// stops the ScrollView from taking over the gesture. The up event
							// hands control back to it.
							if (event.getAction() == android.view.MotionEvent.ACTION_UP) {
								BaiduMapView.this.mparentscrollview.requestDisallowInterceptTouchEvent(false);
							}else{
								BaiduMapView.this.mparentscrollview.requestDisallowInterceptTouchEvent(true);
								
							}
						}
						
						// Returning false leaves the event to the map itself, so panning and
						// zooming still work.
						return false;
					}
				});
			}
			
			this.addView(this.mview);
		}catch(Exception e){
			Logger.L.error("baidu map view init error:", e);
		}
	}
	
	public void setOnBaiduMapViewListener(OnBaiduMapViewListener listener){
		
		this.mOnBaiduMapViewListener = listener;
	}
	
	public void setParentScrollView(ScrollView parent){
		
		this.mparentscrollview = parent;
	}
	
	/**
	 * Must run before any marker or line call, because it obtains mbmap; without it, addMark,
	 * strokeLines and clearMarkers do nothing. It also starts location, so set the listener first.
	 */
	public void instance(BaiduLocationEntity markLocation,final int icon,String pointId,Bundle ext){
		
		try{
			if(this.mview != null){
				
				this.currLocaId = pointId;
				this.currExtraInfo = ext;
				this.currIcon = icon;
				
				this.mbmap = this.mview.getMap();
				this.mview.showScaleControl(false);
				this.mview.showZoomControls(false);
				
				UiSettings uiSettings =  this.mbmap.getUiSettings();
				uiSettings.setCompassEnabled(false);
				uiSettings.setOverlookingGesturesEnabled(false);
				
				
	            this.mbmap.setMyLocationEnabled(true);
	            
	            this.mbmap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
					
	    			@Override
	    			public boolean onMarkerClick(Marker marker) {

	    				BaiduMapView.this.onMarkerClickDealWith(marker);
						
	    				return false;
					
		    		}
				});

				// With a non-zero icon, the my-location layer uses normal mode with direction
				// disabled and no custom indicator.
				if(icon != 0){
					
					MyLocationConfiguration config = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, false, null);
					this.mbmap.setMyLocationConfigeration(config);
				}
                
		        // Builds and starts the location client here. Its first result triggers the
		        // overridden onLocComplate below.
		        this.mblocation.instance(this.getContext());
		        this.mblocation.start();
			}
			
		}catch(Exception e){
			Logger.L.error("init map view error:", e);
		}
	}
	
	final void onMarkerClickDealWith(Marker marker){
		
		try{
			if(this.mOnBaiduMapViewListener != null){
				// Reads the point id that addMapMark puts into every marker's extra bundle, then
				// looks up the stored options for that id.
				String markerId = marker.getExtraInfo().getString("POINT_ID_KEY");
				LatLng currLatLng = overlaylst.get(markerId).getPosition();
				
				double distanceInMeters = DistanceUtil.getDistance(marker.getPosition(),currLatLng);
				// The info window appears only when the clicked marker lies within 20 m of the
				// stored position for its id.
				if(Math.abs(distanceInMeters) <= 20){
					
				    // The listener supplies the window's content from the marker's extras. The
				    // window is anchored at the stored position and raised by 33 dp, converted to
				    // pixels and used as a negative y offset. Tapping the window hides it.
				    InfoWindow mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(this.mOnBaiduMapViewListener.getInfoWinView(marker.getExtraInfo())), currLatLng, -PixelUtils.dip2px(this.getContext(), 33), new InfoWindow.OnInfoWindowClickListener() {
				          
				        public void onInfoWindowClick() {
				          	
				            mbmap.hideInfoWindow();
				            
				        }
				    });
				    this.mbmap.showInfoWindow(mInfoWindow);
				}
			}
		}catch(Exception e){
			Logger.L.error("on marker click deal with error:", e);
		}
	}
	
	public void clearMarkers(){
		
		if(this.mbmap != null){
			this.mbmap.clear();
		}
	}
	
	
	final void addMapMark(int iconResid, String ptId, Bundle extraInfo, LatLng markerLocation){
		
		try{
			if(this.mbmap != null){
				// After the first fix, each new mark clears every overlay first. Only the
				// current-location marker and this mark are then drawn.
				if(!this.isFirstLoc){
					this.clearMarkers();
				}

				BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(iconResid);
	
				OverlayOptions option = new MarkerOptions().position(markerLocation).icon(bitmap);
				if(extraInfo != null){
					// The caller's Bundle is changed in place so that it carries the point id.
					extraInfo.putString("POINT_ID_KEY", ptId);
					
					((MarkerOptions) option).extraInfo(extraInfo);
				}else{
					Bundle ext = new Bundle();
					ext.putString("POINT_ID_KEY", ptId);
					((MarkerOptions) option).extraInfo(ext);
				}
				
				// The id is removed here and put back below, so a repeated id replaces its stored
				// options with the new ones.
				if(this.overlaylst.containsKey(ptId)){
					this.overlaylst.remove(ptId);
				}
				
				// Re-adds the current-location marker stored under currLocaId, because the clear
				// above removed it.
				MarkerOptions firstsg = this.overlaylst.get(this.currLocaId);
				this.mbmap.addOverlay(firstsg);
				this.mbmap.addOverlay(option);
				if(!this.overlaylst.containsKey(ptId)){
					this.overlaylst.put(ptId,(MarkerOptions)option);
				}
			}

		}catch(Exception e){
			Logger.L.error("add map view mark error:", e);
		}
	}
	
	public void changeMapStatus(LatLng anotherPoint){
		
		if(currLatLng != null){
			// The centre is the midpoint: points at (30.00, 120.00) and (30.02, 120.02) give
			// (30.01, 120.01).
			LatLng center = new LatLng((anotherPoint.latitude + currLatLng.latitude) / 2,(anotherPoint.longitude + currLatLng.longitude) / 2);
				
			double distanceInMeters = DistanceUtil.getDistance(currLatLng, anotherPoint);
            MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(center);
            
            // The zoom is set at once, and the pan to the midpoint is then animated.
            this.mbmap.setMapStatus(MapStatusUpdateFactory.zoomTo(getZoomLevel(distanceInMeters)));
            this.mbmap.animateMapStatus(u);
		}
	}
	
	/**
	 * 根据两点间距离(米)计算地图缩放级别
	 * @param meters
	 * @return
	 */
	private float getZoomLevel(double meters){
		// For example, 1500 m falls in the 2000 branch and gives 14.5, while anything over 3000 m
		// keeps the default of 12.
		float level = 12;
		
		if (meters <= 500) {
			level = 16.5f;
		} else if (meters <= 1000) {
			level = 15.5f;
		} else if (meters <= 2000) {
			level = 14.5f;
		}else if(meters <= 3000){
			level = 13;
		}
		return level;
	}
	
	public void addMark(double x,double y,int icon,String pointId,Bundle extra){
		
		// x is the latitude and y the longitude, matching the order of the LatLng arguments.
		this.addMapMark(icon, pointId, extra, new LatLng(x, y));
	}
	
	public void strokeLines(List<LatLng> linepoints){
		
		try{
			if(this.mbmap != null){
				
				for(Overlay ol:overlaylines){
					ol.remove();
				}
				
				// The polyline is drawn 4 wide in a semi-transparent blue ARGB colour.
				OverlayOptions ooPolyline = new PolylineOptions().width(4).color(0xAA317EF3).points(linepoints);
				Overlay mOverlay = (Overlay) this.mbmap.addOverlay(ooPolyline);
				overlaylines.add(mOverlay);
			}
		}catch(Exception e){
			Logger.L.error("on map stroke line error:", e);
		}
	}
	
	public void onResume(){

		if(this.mview != null){
			this.mview.onResume();
		}
    }
	
	public void onPause(){
		if(this.mview != null){
			this.mview.onPause();
		}
    }
	
	public void onDestroy(){
		
		if(this.mview != null){
			// Turns off the my-location layer before destroying the map. Setting mview to null
			// makes later onResume, onPause and location callbacks do nothing.
			this.mbmap.setMyLocationEnabled(false);
			
			this.mview.onDestroy();
			
			this.mview = null;
		}
	}
	
	
	/**
	 * This view owns the location client, and its results drive the map in place of the empty base
	 * hook.
	 */
	private BaiduLocation mblocation = new BaiduLocation(){

		@Override
		public void onLocComplate(BDLocation location,BaiduLocationEntity entity) {
			
			try{
				
				if(mview != null){
	
					// Only the first fix sets the my-location data, records currLatLng, places the
					// marker and fires onBaiduMapViewFirstLocation before clearing the flag. Every
					// fix, the first one included, then reaches onBaiduMapViewLocation.
					if(isFirstLoc){
						
			            // The accuracy comes from the fix radius, and the heading is a fixed 100
			            // rather than the device direction.
			            MyLocationData locData = new MyLocationData.Builder()
			            	
			            .accuracy(location.getRadius())
		                // 方向，顺时针0-360
		                .direction(100).latitude(entity.getLatitude())
		                .longitude(entity.getLontitude()).build();
		                 
			            
			            
		                mbmap.setMyLocationData(locData);
	
						currLatLng = new LatLng(location.getLatitude(), location.getLongitude());
						addMapMark(BaiduMapView.this.currIcon, BaiduMapView.this.currLocaId, BaiduMapView.this.currExtraInfo, currLatLng);
						
						if(mOnBaiduMapViewListener != null){
							mOnBaiduMapViewListener.onBaiduMapViewFirstLocation(entity);
						}
			            
						
			            isFirstLoc = false;
					}
		            
		            if(mOnBaiduMapViewListener != null){
		            	mOnBaiduMapViewListener.onBaiduMapViewLocation(entity);
						
					}
				}
			}catch(Exception e){
				Logger.L.error("on map first location error:", e);
			}
		}
		
	};
	
	
}
