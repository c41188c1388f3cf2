/*
 * Order confirmation screen: it reads the product, spec, trade type and deposit data from the
 * launching Intent's extras, shows the item and its prices, and lists pickup stores beside a Baidu
 * map. onCreate sets the layout and the application reference, then initView wires the map
 * listener and the pay button, then initData binds the product views, requests the store list and
 * starts the map. Picking a store sets mvendorinfo, which order submission requires. Paying runs
 * through four steps: a guest check (a login broadcast, resumed later by receiveRSCResult), a
 * stock check through mpdservice, an order submit through moservice, and finally navigation to
 * OrderPayActivity. The shared loading dialog spans the initialisation and the submission calls.
 */
package com.tz.hdbusiness.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.baidu.mapapi.model.LatLng;
import com.tz.decoration.common.ClickEvent;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.tagtext.TagTextView;
import com.tz.decoration.common.utils.ConvertUtils;
import com.tz.decoration.common.utils.JsonUtils;
import com.tz.decoration.common.utils.RedirectUtils;
import com.tz.decoration.common.utils.ToastUtils;
import com.tz.decoration.commondata.beans.BaiduLocationEntity;
import com.tz.decoration.commondata.beans.OrderSubmitRequestParams;
import com.tz.decoration.commondata.beans.OrderSubmitRequestProduct;
import com.tz.decoration.commondata.beans.OrderSubmitRequestVendor;
import com.tz.decoration.commondata.beans.ProductSpecification;
import com.tz.decoration.commondata.beans.VendorInfo;
import com.tz.decoration.commondata.menus.CheckProductType;
import com.tz.decoration.commondata.menus.ReceiverActions;
import com.tz.decoration.commondata.menus.TradeType;
import com.tz.decoration.resources.ImageUtils;
import com.tz.decoration.resources.widget.dialogs.LoadingDialog;
import com.tz.hdbusiness.BaseActivity;
import com.tz.hdbusiness.BasicApplication;
import com.tz.hdbusiness.R;
import com.tz.hdbusiness.services.OrderService;
import com.tz.hdbusiness.services.ProductDetailService;
import com.tz.hdbusiness.utils.CommonUtils;
import com.tz.hdbusiness.widget.StoreListView;
import com.tz.sdkplatform.HDCommonUtils;
import com.tz.sdkplatform.baidu.BaiduMapView;
import com.tz.sdkplatform.baidu.OnBaiduMapViewListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 确认支付
 */
public class ConfirmOrderActivity extends BaseActivity
{
    /**
     * Shared loading dialog, shown by initData and confirmOrderSubmit. It is dismissed by the
     * order service's onFinally, by the no-stock and stock-failure callbacks, and by the exception
     * handlers.
     */
    LoadingDialog mloading = new LoadingDialog();
    private ImageUtils imgutils = new ImageUtils();
    /**
     * 商品名称
     */
    private String productName = "";

    /**
     * 商品图片
     */
    private String productImageUrl = "";
    /**
     * 供应商ID
     */
    String vendorId = "";

    /**
     * 商品ID
     */
    private String productId = "";
    /**
     * 商品数量
     */
    int productNumber = 0;
    /**
     * 规格ID
     */
    String skuid = "";
    /**
     * 商品选择数量
     */
    private int buyAmount = 0;
    /**
     * 交易类型
     */
    int tradetype = 0;
    /**
     * 提醒消息
     */
    private String memo = "";
    /**
     * 支付定金金额
     */
    String payment = "";
    /**
     * 促销图标
     */
    private String promotiontag = "";

    /**
     * 当前所选择的商品规格对象
     */
    ProductSpecification mpspec = new ProductSpecification();

    /**
     * 百度地图视图控件
     */
    BaiduMapView mview = null;
    /**
     * 当前所选提货门店对象
     */
    VendorInfo mvendorinfo = new VendorInfo();
    /**
     * 当前位置唯一ID
     */
    private String CURR_LOCATION_UNIONID = "479864445";

    /**
     * Set in onCreate before initData runs, because initData reads getBLEntity() from it straight
     * away. It supplies guest status and the last known location, which is the map's start point
     * and the origin of drawn lines.
     */
    BasicApplication currapp = null;

    /**
     * 小数格式化
     */
    DecimalFormat decimal = new DecimalFormat("#.##");

    /**
     * Order service callbacks: the store-list result fills the store view, and the submit result
     * opens payment.
     */
    OrderService moservice = new OrderService() {

        @Override
        public void onRequestVendorStoresSuccessful(List<VendorInfo> vendorinfos)
        {
            LinearLayout take_delivery_address_ll = (LinearLayout) findViewById(R.id.take_delivery_address_ll);
            // mslview renders the stores into the pickup container; its item-checked callback is
            // what fills mvendorinfo.
            mslview.buildStoresView(take_delivery_address_ll, vendorinfos);
        }

        public void onRequestOrderSubmitSuccessful(String orderid)
        {

            // An empty order id counts as a failed submit, so no payment screen is opened.
            if (TextUtils.isEmpty(orderid))
            {
                ToastUtils.showLong(ConfirmOrderActivity.this, R.string.order_submit_failed);
            }
            else
            {
                Bundle extras = new Bundle();
                extras.putString("ORDER_ID", orderid);
                // 判断是否为支付定金
                if (tradetype == TradeType.DEPOSIT.getValue())
                {
                    extras.putDouble(
                            "TOTAL_PRICE",
                            ConvertUtils.toDouble(payment));
                }
                else
                {
                    extras.putDouble("TOTAL_PRICE", ConvertUtils.toDouble(mpspec.getPromotionPrice()) * productNumber);
                }

                RedirectUtils.startActivity(ConfirmOrderActivity.this, OrderPayActivity.class, extras);

                // After opening payment, this broadcasts a flag so special-offer list receivers
                // reload.
                Bundle refreshBd = new Bundle();
                refreshBd.putBoolean(ReceiverActions.REFRESH_SPECIAL_OFFER_LIST_FLAG.getValue(), true);
                RedirectUtils.sendBroadcast(ConfirmOrderActivity.this, refreshBd);
            }
        }

        public void onFinally()
        {
            // Called when the service request completes, so the dialog opened for submission
            // closes here.
            mloading.dismiss();
        }
    };

    /**
     * Stock check callbacks that gate the order submit: only the CanBuy result goes on to submit.
     */
    private ProductDetailService mpdservice = new ProductDetailService() {
        @Override
        public void onRequestCheckProductStockSuccessful(int activetype)
        {
            // NoStock closes the dialog and warns. A type code that is neither NoStock nor CanBuy
            // takes no action here.
            if (activetype == CheckProductType.NoStock.getValue())
            {
                mloading.dismiss();
                ToastUtils.showLong(ConfirmOrderActivity.this, R.string.check_product_stock);
            }
            else if (activetype == CheckProductType.CanBuy.getValue())
            {
                // The buyer's message is read from the field at submit time, so late edits are
                // included.
                final String usermessage = ((EditText) findViewById(R.id.buyyer_message_et)).getText().toString();

                OrderSubmitRequestParams spr = new OrderSubmitRequestParams();

                List<OrderSubmitRequestVendor> vrl = new ArrayList<OrderSubmitRequestVendor>();

                OrderSubmitRequestVendor vc = new OrderSubmitRequestVendor();
                vc.setVendorId(vendorId);
                vc.setUserMessage(usermessage);

                List<OrderSubmitRequestProduct> plist = new ArrayList<OrderSubmitRequestProduct>();

                // The server flag is 1 for deposit trades and 0 for every other trade type.
                int isAdvance = (tradetype == TradeType.DEPOSIT.getValue()) ? 1 : 0;

                // A single product line: it uses productNumber (not buyAmount, which the stock
                // check used), the chosen store's id and the advance flag.
                plist.add(new OrderSubmitRequestProduct(skuid, productNumber, mvendorinfo.getId(), isAdvance));
                vc.setProductFrom(plist);
                vrl.add(vc);
                spr.setVendorList(vrl);

                // The loading dialog stays up through the submit; moservice.onFinally closes it.
                moservice.requestOrderSubmit(ConfirmOrderActivity.this, spr);
            }
        }

        public void onRequestCheckProductStockFailure()
        {
            // A failed stock check only closes the dialog; no message is shown.
            mloading.dismiss();
        };
    };

    StoreListView mslview = new StoreListView() {
        @Override
        protected void onItemCheckedListener(final VendorInfo item)
        {
            // Storing the selection lets confirmOrderSubmit pass its store check and gives the
            // map's first-location callback a target.
            mvendorinfo = item;
            ((TextView) findViewById(R.id.business_phone_tv)).setText(item.getPhone());
            // 电话拨打
            TextView business_phone = (TextView) findViewById(R.id.business_phone_tag);
            // The phone number is kept on the view's tag, because callTel reads the number from
            // the tag rather than from the item.
            business_phone.setTag(item.getPhone());
            business_phone.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v)
                {
                    callTel(v);
                }
            });

            ((TextView) findViewById(R.id.confirm_order_remind_des_tv)).setText(Html.fromHtml(getString(
                    R.string.confirm_order_remind_des_format, item.getName())));

            // 画marks
            onMapDrawStoreLines(item.getLat(), item.getLon(), item.getId(), item.getName());

            // Centres the map on the store once its marker and route line are drawn.
            mview.changeMapStatus(new LatLng(item.getLat(), item.getLon()));
        }

        @Override
        protected void onBuildItemListener(VendorInfo item)
        {
            // 不做处理
        }

        @Override
        protected void onCallTelListener(String tel)
        {
            RedirectUtils.callTel(ConfirmOrderActivity.this, tel);
        };
    };

    /**
     * 初始化布局数据，只执行一次
     * 
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // setContentView must come before initView and initData, because both look up views by id.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.confirm_order_view);

        currapp = BasicApplication.getInstance();

        initView();

        initData();
    }

    @Override
    protected void onResume()
    {
        // The map's lifecycle calls follow the activity's. mview is assigned in initView, so it is
        // non-null once onCreate has finished.
        mview.onResume();
        super.onResume();
    }

    @Override
    protected void onPause()
    {
        mview.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy()
    {
        mview.onDestroy();
        super.onDestroy();
    }

    /**
     * 初始化布局控件
     */
    private void initView()
    {
        findViewById(R.id.return_ib).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)
            {
                finish();
            }
        });

        ((TextView) findViewById(R.id.subject_tv)).setText(R.string.confirm_order_text);

        mview = (BaiduMapView) findViewById(R.id.store_address_mapview);
        ScrollView sview = (ScrollView) findViewById(R.id.confirm_order_content_sv);
        // Gives the map its enclosing scroll view.
        mview.setParentScrollView(sview);

        // 设置百度地图监听
        mview.setOnBaiduMapViewListener(new OnBaiduMapViewListener() {

            @Override
            public View getInfoWinView(Bundle bundle)
            {
                // The marker info window is built from the extra Bundle attached when the marker
                // was added.
                return HDCommonUtils.getMapPopouView(ConfirmOrderActivity.this, bundle);
            }

            @Override
            public void onBaiduMapViewFirstLocation(BaiduLocationEntity locationentity)
            {
                // On the first location fix, a line is drawn only if a store with coordinates is
                // already selected; otherwise onItemCheckedListener draws it later.
                if (mvendorinfo.getLat() != null && mvendorinfo.getLon() != null)
                {
                    HDCommonUtils.onMapDrawLine(mview, locationentity.getLatitude(), locationentity.getLontitude(),
                            mvendorinfo.getLat(), mvendorinfo.getLon());
                    mview.changeMapStatus(new LatLng(mvendorinfo.getLat(), mvendorinfo.getLon()));
                }
            }

            @Override
            public void onBaiduMapViewLocation(BaiduLocationEntity locationentity)
            {
                // Every later location update is saved on the application, and onMapDrawStoreLines
                // reads it back through getBLEntity().
                currapp.setCurrLocationInfo(locationentity);
            }
        });

        View confirm_pay_btn = findViewById(R.id.confirm_pay_btn);
        confirm_pay_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Taps that repeat too quickly on the same view id are dropped, which keeps a
                // double tap from starting two submissions.
                if (!ClickEvent.isFastDoubleClick(v.getId()))
                {
                    confirmPay();
                }
            }
        });
    }

    /**
     * 初始化布局数据
     */
    private void initData()
    {
        try
        {
            // The dialog is shown before the extras are parsed. If the Intent has no extras,
            // getExtras() returns null and the resulting exception reaches the catch below, which
            // dismisses the dialog.
            mloading.show(this, R.string.loading_just);

            Bundle extras = getIntent().getExtras();

            // Each key is optional, and a missing key keeps the field's default of "" or 0.
            // Senders must use the key spellings exactly as written here, including "PRODCUT_NUM".
            if (extras.containsKey("PRODUCT_NAME"))
            {
                productName = extras.getString("PRODUCT_NAME");
            }
            if (extras.containsKey("PRODUCT_IMAGE"))
            {
                productImageUrl = extras.getString("PRODUCT_IMAGE");
            }
            if (extras.containsKey("VENDOR_ID"))
            {
                vendorId = extras.getString("VENDOR_ID");
            }
            if (extras.containsKey("PRODUCT_ID"))
            {
                productId = extras.getString("PRODUCT_ID");
            }
            if (extras.containsKey("PRODCUT_NUM"))
            {
                productNumber = extras.getInt("PRODCUT_NUM");
            }
            if (extras.containsKey("ORDER_INFO"))
            {
                String orderstr = extras.getString("ORDER_INFO");
                // The JSON in ORDER_INFO replaces the default spec. Its promotion price and spec
                // names drive the displayed prices and the value of getSpec.
                mpspec = JsonUtils.parseT(orderstr, ProductSpecification.class);
            }
            if (extras.containsKey("SKU_ID"))
            {
                skuid = extras.getString("SKU_ID");
            }
            if (extras.containsKey("BUY_AMOUNT"))
            {
                buyAmount = extras.getInt("BUY_AMOUNT");
            }
            if (extras.containsKey("TRADE_TYPE"))
            {
                tradetype = extras.getInt("TRADE_TYPE");
            }
            if (extras.containsKey("MEMO"))
            {
                memo = extras.getString("MEMO");
            }
            if (extras.containsKey("PAYMENT_BOND"))
            {
                payment = extras.getString("PAYMENT_BOND");
            }
            if (extras.containsKey("PROMOTION_TAG"))
            {
                promotiontag = extras.getString("PROMOTION_TAG");
            }

            // Runs only after every extra is read, because the bound views use productName, the
            // spec, tradetype, payment and memo.
            bindProducts();

            // 查询当前商品可选提货门店
            moservice.requestVendorStoreList(this, productId);

            Bundle bd = HDCommonUtils.buildMarkerExtraInfo(this, false, "");
            // Starts the map at the application's last known location. The current-location marker
            // uses the fixed id CURR_LOCATION_UNIONID, and its info bundle is built with false and
            // an empty name.
            mview.instance(currapp.getBLEntity(), R.drawable.curr_location_mark_icon, CURR_LOCATION_UNIONID, bd);

        }
        catch (Exception e)
        {
            // 异常关闭
            mloading.dismiss();
            Logger.L.error("confirm order init error:", e);
        }
    }

    /**
     * Builds the spec summary from up to five name：value pairs, skipping any pair whose name or
     * value is empty. For Color/Red and Size/L the result is "Color：Red Size：L"; the trailing
     * space is trimmed.
     */
    private String getSpec()
    {
        StringBuffer sb = new StringBuffer();
        if (!TextUtils.isEmpty(mpspec.getSpecName1()) && !TextUtils.isEmpty(mpspec.getSpecValue1()))
        {
            sb.append(String.format("%s：%s ", mpspec.getSpecName1(), mpspec.getSpecValue1()));
        }

        if (!TextUtils.isEmpty(mpspec.getSpecName2()) && !TextUtils.isEmpty(mpspec.getSpecValue2()))
        {
            sb.append(String.format("%s：%s ", mpspec.getSpecName2(), mpspec.getSpecValue2()));
        }

        if (!TextUtils.isEmpty(mpspec.getSpecName3()) && !TextUtils.isEmpty(mpspec.getSpecValue3()))
        {
            sb.append(String.format("%s：%s ", mpspec.getSpecName3(), mpspec.getSpecValue3()));
        }

        if (!TextUtils.isEmpty(mpspec.getSpecName4()) && !TextUtils.isEmpty(mpspec.getSpecValue4()))
        {
            sb.append(String.format("%s：%s ", mpspec.getSpecName4(), mpspec.getSpecValue4()));
        }

        if (!TextUtils.isEmpty(mpspec.getSpecName5()) && !TextUtils.isEmpty(mpspec.getSpecValue5()))
        {
            sb.append(String.format("%s：%s ", mpspec.getSpecName5(), mpspec.getSpecValue5()));
        }
        String spec = sb.toString().trim();
        return spec;
    }

    /**
     * 绑定所选商品数据
     */
    private void bindProducts()
    {
        ImageView order_image_iv = (ImageView) findViewById(R.id.order_image_iv);
        imgutils.displayImage(this, productImageUrl, order_image_iv, 4);

        TagTextView order_subject_tv = (TagTextView) findViewById(R.id.order_subject_tv);

        // The promotion tag, which may be empty, is set on the subject view before the product
        // name text.
        CommonUtils.setTagText(this, order_subject_tv, promotiontag, R.drawable.tag_text_bg, 13,
                R.color.text_def_three_color);

        order_subject_tv.setText(productName);

        TextView order_product_spec_tv = (TextView) findViewById(R.id.order_product_spec_tv);

        order_product_spec_tv.setText(getSpec());

        TextView order_product_unit_price_tv = (TextView) findViewById(R.id.order_product_unit_price_tv);
        order_product_unit_price_tv.setText(String.format("%s%s", getString(R.string.rmb_symbol),
                mpspec.getPromotionPrice()));

        TextView order_product_count_tv = (TextView) findViewById(R.id.order_product_count_tv);
        order_product_count_tv.setText(getString(R.string.order_count_format, productNumber));

        TextView order_product_total_price_tv = (TextView) findViewById(R.id.order_product_total_price_tv);
        String price_text = "";
        // For deposits, the total is payment × productNumber formatted with "#.##": "50" and 2
        // give the RMB symbol followed by "100". Otherwise the raw double is printed unformatted,
        // so 20.5 × 2 shows as "41.0".
        if (tradetype == TradeType.DEPOSIT.getValue())
        {
            price_text = String.format("%s%s", getString(R.string.rmb_symbol), decimal.format(ConvertUtils.toDouble(payment)
                    * productNumber));
        }
        else
        {
            price_text = String.format("%s%s", getString(R.string.rmb_symbol),
                    ConvertUtils.toDouble(mpspec.getPromotionPrice()) * productNumber);
        }
        order_product_total_price_tv.setText(price_text);

        // 活动提醒
        final View active_reminder_ll = findViewById(R.id.active_reminder_ll);
        TextView active_reminder_tv = (TextView) findViewById(R.id.active_reminder_tv);

        // The reminder row is made visible only for deposit trades with a non-empty memo;
        // otherwise it keeps the visibility it had when inflated.
        if (tradetype == TradeType.DEPOSIT.getValue() && !TextUtils.isEmpty(memo))
        {
            active_reminder_ll.setVisibility(View.VISIBLE);
            active_reminder_tv.setText(memo);
        }

        TextView need_pay_tv = (TextView) findViewById(R.id.need_pay_tv);
        // 提供定金特殊化
        TextView order_product_total_price_des_tv = (TextView) findViewById(R.id.order_product_total_price_des_tv);
        // For deposits, the amount due shows the raw payment string with the deposit suffix, and
        // the total's label changes to the deposit text. Otherwise the amount due repeats the
        // total.
        if (tradetype == TradeType.DEPOSIT.getValue())
        {
            need_pay_tv.setText(String.format("%s%s%s", getString(R.string.rmb_symbol), payment,
                    getString(R.string.deposit_text1)));
            order_product_total_price_des_tv.setText(R.string.deposit_text);
        }
        else
        {
            need_pay_tv.setText(price_text);
        }
    }

    /**
     * 添加Mark并链接路线
     * 
     * @param lat
     * @param lon
     * @param unionid
     * @param name
     */
    final void onMapDrawStoreLines(double lat, double lon, String unionid, String name)
    {
        // When the store's coordinates exactly equal the stored current location, no marker or
        // line is drawn, because both ends would be the same point.
        if (currapp.getBLEntity().getLatitude() == lat && currapp.getBLEntity().getLontitude() == lon)
        {
            return;
        }

        // 添加mark标记
        Bundle bd = HDCommonUtils.buildMarkerExtraInfo(this, true, name);
        // The store marker is keyed by the store id, with an info bundle carrying the store name
        // for the popup.
        mview.addMark(lat, lon, R.drawable.location_mark_icon, unionid, bd);

        // 画线
        HDCommonUtils.onMapDrawLine(mview, currapp.getBLEntity().getLatitude(), currapp.getBLEntity().getLontitude(),
                lat, lon);
    }

    /**
     * 拨打商家
     * 
     * @param v
     */
    final void callTel(View v)
    {
        try
        {
            // The tag holds the number set when a store was checked; with no tag, nothing is
            // dialled.
            if (null != v.getTag())
            {
                RedirectUtils.callTel(this, v.getTag().toString());
            }
        }
        catch (Exception e)
        {
            Logger.L.error("call tel error:", e);
        }
    }

    /**
     * 确认支付
     */
    final void confirmPay()
    {
        try
        {
            // 判断是否游客身份
            if (currapp.isGuest())
            {
                // 重新授权，跳转登录页面
                // 授权之后，执行此次方法
                Bundle extras = new Bundle();
                extras.putString("RE_AUTH_ACTION_KEY", ReceiverActions.ReAuthAction.getValue());
                extras.putBoolean("CONFIRM_ORDER_SUBMIT_AUTH_FLAG", true);
                extras.putBoolean(ReceiverActions.OPEN_LOGIN_ACTIVITY.getValue(), true);
                RedirectUtils.sendBroadcast(this, extras);
            }
            else
            {
                confirmOrderSubmit();
            }
        }
        catch (Exception e)
        {
            // An exception before the stock request starts still closes any dialog that is open.
            mloading.dismiss();
            Logger.L.error("confirm pay error:", e);
        }
    }

    /**
     * 确定提交订单
     */
    private void confirmOrderSubmit()
    {
        // A pickup store must be chosen first, meaning mvendorinfo must hold an id.
        if (TextUtils.isEmpty(mvendorinfo.getId()))
        {
            ToastUtils.showLong(this, R.string.please_take_delivery_store);
        }
        else
        {
            // The dialog opened here is closed by the no-stock or failure callbacks, or by the
            // order service's onFinally.
            mloading.show(this, R.string.order_submiting_just);
            // 检查当前商品是否可以进行确认支付
            RequestParams params = new RequestParams();
            params.put("skuId", skuid);
            // The stock check sends buyAmount, while the order itself sends productNumber.
            params.put("amounts", buyAmount);
            mpdservice.requestCheckProductStock(this, params);
        }
    }

    @Override
    protected void receiveRSCResult(Intent intent)
    {
        // 重新授权之后处理
        boolean isreauth = intent.getBooleanExtra(ReceiverActions.CONFIRM_ORDER_SUBMIT.getValue(), false);
        if (isreauth)
        {
            confirmOrderSubmit();
        }
    };
}
