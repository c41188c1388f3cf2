/*
 * Reacts to the store list. Choosing a store makes it the dialog's current vendor, recentres the
 * map on it, and draws its marker and line. Tapping a phone number starts a call through the
 * panel's activity.
 */
package com.tz.hdbusiness.dialogs;

import com.baidu.mapapi.model.LatLng;
import com.tz.decoration.common.utils.RedirectUtils;
import com.tz.decoration.commondata.beans.VendorInfo;
import com.tz.hdbusiness.widget.StoreListView;

class DeliveryStoreListView extends StoreListView {
    final TakeDeliveryAddressDialog dialog;

    DeliveryStoreListView(TakeDeliveryAddressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    protected void onItemCheckedListener(VendorInfo vendor) {
        // Recorded first so that a later confirm passes this vendor to onCompletedConfirm.
        dialog.mcurrvendorinfo = vendor;
        dialog.mview.changeMapStatus(new LatLng(vendor.getLat(), vendor.getLon()));
        dialog.onMapDrawStoreLines(vendor.getLat(), vendor.getLon(), vendor.getId(), vendor.getName());
    }

    @Override
    protected void onCallTelListener(String tel) {
        RedirectUtils.callTel(dialog.winactivity, tel);
    }
}
