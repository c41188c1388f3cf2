/*
 * Handles the vendor-store request started by the panel. A successful result builds the store rows
 * into the dialog's address container, and the final callback removes the spinner from the store
 * container.
 */
package com.tz.hdbusiness.dialogs;

import com.tz.decoration.commondata.beans.VendorInfo;
import com.tz.hdbusiness.services.OrderService;

import java.util.List;

class StoreListRequestService extends OrderService {
    final TakeDeliveryAddressDialog dialog;

    StoreListRequestService(TakeDeliveryAddressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onRequestVendorStoresSuccessful(List<VendorInfo> vendors) {
        dialog.mslview.buildStoresView(dialog.mAddressContainerll, vendors);
    }

    @Override
    public void onFinally() {
        // Skipped when the panel never set the container, because there is no spinner to remove.
        if (dialog.mslcontainer != null) {
            dialog.msloading.dismiss(dialog.mslcontainer);
        }
    }
}
