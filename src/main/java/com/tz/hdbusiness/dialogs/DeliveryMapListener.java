/*
 * Receives map callbacks for the delivery panel. Each location fix updates the application's
 * stored location, and a marker tap shows a store info popup. The first fix draws a line from the
 * phone to the current vendor and centres the map on that vendor.
 */
package com.tz.hdbusiness.dialogs;

import android.os.Bundle;
import android.view.View;

import com.baidu.mapapi.model.LatLng;
import com.tz.decoration.commondata.beans.BaiduLocationEntity;
import com.tz.sdkplatform.HDCommonUtils;
import com.tz.sdkplatform.baidu.OnBaiduMapViewListener;

class DeliveryMapListener implements OnBaiduMapViewListener {
    final DeliveryAddressPanel panel;

    DeliveryMapListener(DeliveryAddressPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onBaiduMapViewLocation(BaiduLocationEntity blentity) {
        //记录最新的定位信息
        panel.dialog.currapp.setCurrLocationInfo(blentity);
    }

    @Override
    public View getInfoWinView(Bundle entity) {
        //弹出门店的相关信息
        return HDCommonUtils.getMapPopouView(panel.dialog.winactivity, entity);
    }

    @Override
    public void onBaiduMapViewFirstLocation(BaiduLocationEntity blentity) {
        //定位成功，默认绘制出当前位置和当前商铺位置路径
        if ((panel.dialog.mcurrvendorinfo.getLat() != null) && (panel.dialog.mcurrvendorinfo.getLon() != null)) {
            HDCommonUtils.onMapDrawLine(panel.dialog.mview, blentity.getLatitude(), blentity.getLontitude(), panel.dialog.mcurrvendorinfo.getLat(), panel.dialog.mcurrvendorinfo.getLon());
            panel.dialog.mview.changeMapStatus(new LatLng(panel.dialog.mcurrvendorinfo.getLat(), panel.dialog.mcurrvendorinfo.getLon()));
        }
    }
}
