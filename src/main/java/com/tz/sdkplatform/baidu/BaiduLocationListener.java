/*
 * Adapts Baidu location callbacks. Each non-null BDLocation is copied into a BaiduLocationEntity,
 * which holds radius, coordinates, location type, address parts, direction and city code. The
 * entity and the raw location then go to locationComplate, which subclasses override.
 */
package com.tz.sdkplatform.baidu;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.tz.decoration.commondata.beans.BaiduLocationEntity;

/***
 * 百度定位监听辅助类 
 * 
 * 定位：
 *     onReceiveLocation收到定位结果后转换为BaiduLocationEntity，通过locationComplate返回
 */
public class BaiduLocationListener implements BDLocationListener{

	public void locationComplate(BDLocation location,BaiduLocationEntity entity){
		
	}
	
	public BaiduLocationListener(){
		
	}
	
	@Override
	public void onReceiveLocation(final BDLocation location) {
		// Null results are dropped without calling locationComplate.
		if (location == null){
			return;
		}else{

			BaiduLocationEntity lmodel = new BaiduLocationEntity();
			
			lmodel.setRadius(location.getRadius());
			lmodel.setLatitude(location.getLatitude());
			lmodel.setLontitude(location.getLongitude());
			
			lmodel.setLocType(location.getLocType());
			
			lmodel.setAddrStr(location.getAddrStr());
			lmodel.setProvince(location.getProvince());
			lmodel.setCity(location.getCity());
			lmodel.setDistrict(location.getDistrict());

			lmodel.setDirection(location.getDirection());
			lmodel.setCityCode(location.getCityCode());

	        this.locationComplate(location, lmodel);
		}
	}
}
