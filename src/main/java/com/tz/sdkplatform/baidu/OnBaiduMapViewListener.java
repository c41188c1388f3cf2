/*
 * Callbacks a BaiduMapView host implements: the first fix, every fix, and the view shown in a
 * marker's info window.
 */
package com.tz.sdkplatform.baidu;

import android.os.Bundle;
import android.view.View;

import com.tz.decoration.commondata.beans.BaiduLocationEntity;

public interface OnBaiduMapViewListener {

	 public void onBaiduMapViewFirstLocation(BaiduLocationEntity location);
	
	 public void onBaiduMapViewLocation(BaiduLocationEntity location);
	
	 public View getInfoWinView(Bundle ex);
}
