/*
 * Wraps a Baidu LocationClient to get one location fix. instance binds the client to a Context and
 * registers the listener. start configures the client and starts it. The first converted result
 * goes to onLocComplate, and then the client is stopped. Subclasses override onLocComplate to
 * receive results. Any call made before instance does nothing, because every method checks the
 * client for null.
 */
package com.tz.sdkplatform.baidu;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.NetworkUtils;
import com.tz.decoration.commondata.beans.BaiduLocationEntity;

/**
 * 百度定位类,使用前必须先初始化instance 
 * 
 * 定位：
 *     LocationClientOption，该类用来设置定位SDK的定位方式；
 *     定位结果通过onLocComplate返回，返回后即停止定位
 */


public class BaiduLocation {
	
	private LocationClient mLocationClient = null;
	/**
	 * Runs the overridable hook first and then stops the client, so a subclass sees each fix
	 * before the client is stopped.
	 */
	private BDLocationListener myListener = new BaiduLocationListener(){

		@Override
		public void locationComplate(BDLocation location,
				BaiduLocationEntity entity) {

		    onLocComplate(location,entity);
			//定位结束后,停止定位
			stop();
		}
	};
	
	
	/**
	 * Does nothing by default; subclasses override it to receive the raw fix and its converted
	 * entity.
	 */
	public void onLocComplate(BDLocation location,BaiduLocationEntity entity){}
	
	public BaiduLocation(){}

	/**
	 * Must run before start, isStarted or requestLocation, since each of them does nothing while
	 * the client is null.
	 */
	public void instance(Context context) {
		this.mLocationClient = new LocationClient(context);
		this.mLocationClient.registerLocationListener(myListener);
	}

	public void start() {

        if (this.mLocationClient != null){
        	LocationClientOption option = new LocationClientOption();
            //LocationMode.Hight_Accuracy高精度
            //LocationMode.Battery_Saving低功耗
            //LocationMode.Device_Sensors仅使用设备(需要打开GPS)


            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

            //百度定位坐标: bd09ll
            //国测局坐标: gcj02
            option.setCoorType("bd09ll");
            // The scan span in milliseconds asks for repeated fixes, but the listener stops the
            // client after the first one arrives.
            option.setScanSpan(5000);
            option.setIsNeedAddress(true);
            option.setAddrType("all");//返回的定位结果包含地址信息
            option.setNeedDeviceDirect(true);//返回的定位结果包含手机机头的方向
            option.setOpenGps(true);//打开GPS
            
            option.setProdName("com.tz.decoration");
            
            this.mLocationClient.setLocOption(option);
            this.mLocationClient.start();
        }
	}

	public void stop() {
		
		if(this.mLocationClient != null){
			this.mLocationClient.stop();
		}
	}

	public boolean isStarted() {
		
		// Returns false when instance has not been called.
		return this.mLocationClient == null ? false : this.mLocationClient.isStarted();
	}

	public void requestLocation(Context context) {
		
		try{
	        // With a network connection it asks for a normal fix, and without one it falls back to
	        // an offline request. Both need a started client; otherwise only a log line is
	        // written.
	        if (NetworkUtils.isConnected(context) == true){
	            if (this.mLocationClient != null && this.mLocationClient.isStarted()){
	            	
	            	this.mLocationClient.requestLocation();
	            	
	            }else{
	                Logger.L.info("LocSDK5", "locClient is null or not started");
	            }
	        }else{
	        	
	            if (this.mLocationClient != null && this.mLocationClient.isStarted()){
	            	this.mLocationClient.requestOfflineLocation();
	            }else{
	                Logger.L.info("LocSDK5", "locClient is null or not started");
	            }
	        }	    			
		}catch(Exception e){
			// Any exception from the checks or the requests is logged and swallowed.
			Logger.L.error("request location error:", e);
		}
	}

	
}
