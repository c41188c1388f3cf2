/*
 * Owns the state of the pickup-address sheet and shows it over an activity. show records the
 * product and the application, configures the upward panel and displays it. The panel's creation
 * callback then fills in the views, the map and the store request. The package-private fields here
 * are shared with the panel, map listener, store list and request service, which read and write
 * them directly. Selecting a store updates mcurrvendorinfo and draws its line, and confirming
 * passes that vendor to onCompletedConfirm.
 */
package com.tz.hdbusiness.dialogs;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tz.decoration.common.loadings.SmallLoading;
import com.tz.decoration.commondata.beans.VendorInfo;
import com.tz.decoration.resources.popuppanel.BaseUpwardWithActivityPanel;
import com.tz.hdbusiness.BasicApplication;
import com.tz.hdbusiness.R;
import com.tz.hdbusiness.services.OrderService;
import com.tz.hdbusiness.widget.StoreListView;
import com.tz.sdkplatform.HDCommonUtils;
import com.tz.sdkplatform.baidu.BaiduMapView;

public class TakeDeliveryAddressDialog {
    SmallLoading msloading = new SmallLoading();
    RelativeLayout mslcontainer = null;
    /**
     * Starts as an empty vendor, so listeners can read it before any store is picked.
     */
    VendorInfo mcurrvendorinfo = new VendorInfo();

    LinearLayout mAddressContainerll = null;

    String productId = "";
    BasicApplication currapp = null;
    BaiduMapView mview = null;
    Activity winactivity = null;
    /**
     * Marker id given to the current-location marker; store markers use vendor ids instead.
     */
    String CURR_LOCATION_UNIONID = "479864445";

    OrderService moservice = new StoreListRequestService(this);

    private BaseUpwardWithActivityPanel muwapanel = new DeliveryAddressPanel(this);

    StoreListView mslview = new DeliveryStoreListView(this);

    /**
     * currapp is set before the panel is shown, because the panel's creation callback reads its
     * location entity.
     */
    public void show(Activity activity, View blurview, String productId) {
        this.productId = productId;
        currapp = BasicApplication.getInstance();
        muwapanel.setContentView(R.layout.take_delivery_address_view);
        muwapanel.setPanelRealContentViewId(R.id.take_delivery_address_panel_ll);
        muwapanel.setBlurBackgroundView(blurview);
        muwapanel.show(activity);
    }

    /**
     * 根据手机端实际位置和选中的当前商铺的地理位置，实时在地图中绘制直线导航路线
     *
     * @param lat
     * @param lon
     * @param vendorId
     * @param storeName
     */
    final void onMapDrawStoreLines(double lat, double lon, String vendorId, String storeName) {
        //只有当前位置和选中的坐标不相等的时候才做路线描绘
        if (currapp.getBLEntity().getLatitude() != lat || currapp.getBLEntity().getLontitude() != lon) {
            Bundle bundle = HDCommonUtils.buildMarkerExtraInfo(currapp, true, storeName);
            mview.addMark(lat, lon, R.drawable.location_mark_icon, vendorId, bundle);
            HDCommonUtils.onMapDrawLine(mview, currapp.getBLEntity().getLatitude(), currapp.getBLEntity().getLontitude(), lat, lon);
        }
    }

    /**
     * Empty hook that the confirm button calls after the panel closes, passing the selected
     * vendor. Overriding it is the way to receive the choice.
     */
    protected void onCompletedConfirm(VendorInfo vendor) {

    }
}
