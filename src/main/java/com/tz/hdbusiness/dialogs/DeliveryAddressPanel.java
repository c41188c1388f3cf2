/*
 * Builds the pickup-address sheet once the upward panel's layout exists in the activity. It fills
 * the owning dialog's shared view fields, starts a spinner over the store container, wires the
 * close and confirm buttons, places the current-location marker on the map, and requests the
 * product's vendor stores. The dialog object is the shared state that every helper in this package
 * reads and writes.
 */
package com.tz.hdbusiness.dialogs;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tz.decoration.resources.popuppanel.BaseUpwardWithActivityPanel;
import com.tz.hdbusiness.R;
import com.tz.sdkplatform.HDCommonUtils;
import com.tz.sdkplatform.baidu.BaiduMapView;

class DeliveryAddressPanel extends BaseUpwardWithActivityPanel {
    final TakeDeliveryAddressDialog dialog;

    DeliveryAddressPanel(TakeDeliveryAddressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onUpwardPanelCreated(Activity activity) {
        // Stored first because the map listener and the store list later use this activity for
        // popups and phone calls.
        dialog.winactivity = activity;
        dialog.mslcontainer = (RelativeLayout) activity.findViewById(R.id.address_container_rl);
        // The spinner stays up until StoreListRequestService.onFinally dismisses it from this same
        // container.
        dialog.msloading.show(activity, dialog.mslcontainer);
        dialog.mAddressContainerll = (LinearLayout) activity.findViewById(R.id.take_delivery_address_ll);

        dialog.mview = (BaiduMapView) activity.findViewById(R.id.store_address_mapview);

        activity.findViewById(R.id.close_btn).setOnClickListener(new CloseClickListener(this));
        activity.findViewById(R.id.confirm_btn).setOnClickListener(new ConfirmClickListener(this));

        //构建当前位置的标记，无附加数据
        Bundle bundle = HDCommonUtils.buildMarkerExtraInfo(activity, false, "");

        dialog.mview.instance(dialog.currapp.getBLEntity(), R.drawable.curr_location_mark_icon, dialog.CURR_LOCATION_UNIONID, bundle);
        dialog.mview.setOnBaiduMapViewListener(new DeliveryMapListener(this));

        // Requested last, after mslcontainer and mAddressContainerll are set, because the response
        // handlers read both.
        dialog.moservice.requestVendorStoreList(activity, dialog.productId);
    }
}
