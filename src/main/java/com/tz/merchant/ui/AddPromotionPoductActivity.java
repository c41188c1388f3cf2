/*
 * Lists the merchant's products in a paged pull-to-refresh list so they can be added to a
 * promotion. initData reads a promotion type and a pay type from the application, plus the
 * promotion's existing items from the "PROMOTION_PRODUCT" extra, then asks the list to pull down
 * automatically. requestProducts asks PromotionProductRequester for one page of the vendor's
 * products, and appendProducts filters each page into the products list. addPromotionItem turns a
 * chosen Product into a PromotionProductItem stored on the application, and broadcasts either
 * close the screen or restart from page 1.
 */
package com.tz.merchant.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.tz.decoration.common.ObjectJudge;
import com.tz.decoration.common.utils.JsonUtils;
import com.tz.decoration.common.utils.RedirectUtils;
import com.tz.decoration.resources.ImageUtils;
import com.tz.decoration.resources.xlistview.XRefreshView;
import com.tz.hdbusiness.BaseActivity;
import com.tz.hdbusiness.enums.ReceiverKeys;
import com.tz.decoration.commondata.menus.ListStateEnum;
import com.tz.hdbusiness.utils.CommonUtils;
import com.tz.merchant.BaseMerchantApplication;
import com.tz.merchant.MerchantLayouts;
import com.tz.merchant.MerchantStrings;
import com.tz.merchant.MerchantViewIds;
import com.tz.merchant.beans.Product;
import com.tz.merchant.beans.ProductSKU;
import com.tz.merchant.beans.PromotionProduct;
import com.tz.merchant.beans.PromotionProductItem;
import com.tz.merchant.beans.PromotionSKU;
import com.tz.merchant.requests.ProductRequester;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class AddPromotionPoductActivity extends BaseActivity {
    XRefreshView listView;
    PromotionProductAdapter adapter;
    BaseMerchantApplication app;
    /**
     * Page numbers are 1-based and are sent as page_no; a product create or update broadcast
     * resets this to 1.
     */
    int pageNo = 1;
    private int pageSize = 10;
    ImageUtils resultHolder = new ImageUtils();
    /**
     * Empty until a product change broadcast sets it to the Refresh state value.
     */
    String refreshType = "";

    /**
     * Grows across pages, because appendProducts only adds to it and removes exploded items in
     * stage-pay promotions.
     */
    List<Product> products = new ArrayList<Product>();
    /**
     * Products already in the promotion, which are kept out of the list; empty unless the extra is
     * present.
     */
    private List<PromotionProductItem> promotionItems = new ArrayList<PromotionProductItem>();
    private String promotionType = "", payType = "";
    private View notifyLayout = null;

    private void initViews() {
        findViewById(MerchantViewIds.return_ib).setOnClickListener(new AddPromotionReturnClickListener(this));
        ((TextView)findViewById(MerchantViewIds.subject_tv)).setText(MerchantStrings.add_promotion_product_text);

        notifyLayout = findViewById(MerchantViewIds.promotion_notify_ll);

        findViewById(MerchantViewIds.add_promotion_button).setOnClickListener(new AddPromotionButtonClickListener(this));

        adapter = new PromotionProductAdapter(this);
        listView = (XRefreshView)findViewById(MerchantViewIds.list_xrlv);
        listView.setEmptyDataView(CommonUtils.getEmptyDataView(this));
        listView.setPullLoadEnable(true);
        listView.setEnableSliding(false);
        listView.setAdapter(adapter);
        listView.setXListViewListener(new PromotionProductListListener(this));
        listView.setOnXListViewItemClickListener(new PromotionProductItemClickListener(this));
    }

    /**
     * Copies the product's uid, explode flag and default price, and each SKU's five name and value
     * pairs, sale price, stock and uid, into a new item. The SKUs keep their order, so a product
     * with 3 SKUs gives an item with 3 PromotionSKUs; an empty SKU list gives an item with none.
     * The result replaces whatever item the application held.
     */
    void addPromotionItem(Product product) {
        List<ProductSKU> pskuList = product.getProduct_sku();
        List<PromotionSKU> sskuList = new ArrayList<PromotionSKU>();

        PromotionProductItem promotionProduct = new PromotionProductItem();
        promotionProduct.setIs_explode(product.getIs_explode());
        promotionProduct.setProduct_uid(product.getProduct_uid());
        promotionProduct.setDefault_price(product.getDefault_price());

        for (int i = 0; i < pskuList.size(); i++) {
            PromotionSKU promotionSKU = new PromotionSKU();
            ProductSKU sku = pskuList.get(i);
            promotionSKU.setSku_name1(sku.getSku_name1());
            promotionSKU.setSku_value1(sku.getSku_value1());
            promotionSKU.setSku_name2(sku.getSku_name2());
            promotionSKU.setSku_value2(sku.getSku_value2());
            promotionSKU.setSku_name3(sku.getSku_name3());
            promotionSKU.setSku_value3(sku.getSku_value3());
            promotionSKU.setSku_name4(sku.getSku_name4());
            promotionSKU.setSku_value4(sku.getSku_value4());
            promotionSKU.setSku_name5(sku.getSku_name5());
            promotionSKU.setSku_value5(sku.getSku_value5());
            promotionSKU.setSku_sale_price(sku.getSku_sale_price());
            promotionSKU.setStock_total(sku.getSku_stock_total());
            promotionSKU.setSku_uid(sku.getSku_uid());

            sskuList.add(promotionSKU);
        }

        promotionProduct.setProduct_sku(sskuList);
        BaseMerchantApplication.getInstance2().setPromotionProductItem(promotionProduct);
    }

    /**
     * An empty or null page adds nothing, but still refreshes the adapter and stops the refresh
     * and load indicators, so the spinner ends on an empty page too.
     */
    void appendProducts(List<Product> list) {
        if (!ObjectJudge.isNullOrEmpty(list)) {
            for (Product product : list) {
                // Each product is compared by uid against every promotion item with the
                // null-tolerant TextUtils.equals, so matching costs page size times item count.
                String productId = product.getProduct_uid();
                // Skip products that are already part of the promotion
                if (!ObjectJudge.isNullOrEmpty(promotionItems)) {
                    boolean isAdded = false;
                    for (PromotionProductItem promotionItem : promotionItems) {
                        if (TextUtils.equals(productId, promotionItem.getProduct_uid())) {
                            isAdded = true;
                            break;
                        }
                    }

                    if (!isAdded)
                        products.add(product);
                } else
                    products.add(product);

                // For a TYP_PROMOTION with TYP_STAGE_PAY, the notice is shown and any product with
                // is_explode 1 is removed again. For example, a page of A (explode 0) and B
                // (explode 1) leaves only A in the list.
                if (promotionType.equals("TYP_PROMOTION")
                        && payType.equals("TYP_STAGE_PAY")) {
                    notifyLayout.setVisibility(View.VISIBLE);
                    if (product.getIs_explode() == 1)
                        products.remove(product);
                }
            }
        }
        adapter.notifyDataSetChanged();
        listView.getRefreshListView().stopRefreshAndLoad();
    }

    private void initData() {
        app = BaseMerchantApplication.getInstance2();

        // These two values are the ones compared against TYP_PROMOTION and TYP_STAGE_PAY in
        // appendProducts.
        promotionType = app.getMerchantName();
        payType = app.getMerchantLogo();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("PROMOTION_PRODUCT")) {
            // When present, the parsed promotion replaces the default empty list of items, so its
            // products are filtered out of every page.
            PromotionProduct promotionProduct = JsonUtils.parseObject(bundle.getString("PROMOTION_PRODUCT"), PromotionProduct.class);
            promotionItems = promotionProduct.getPromotion_products();
        }

        // Set last, so the types and promotionItems are already in place before any list load
        // begins.
        listView.setAutoPullDown(true);
    }

    /**
     * Sends the session key, the current page, a page size of 10 and the vendor uid wrapped in a
     * one-element JSON array.
     */
    final void requestProducts() {
        RequestParams params = new RequestParams();
        params.put("session_key", app.getSessionKey());
        params.put("page_no", pageNo);
        params.put("page_size", pageSize);

        JSONArray vendorArray = new JSONArray();
        vendorArray.put(app.getVendorUid());

        params.put("vendor_uid", vendorArray);
        presenter.requestProductList(this, params);
    }

    private ProductRequester presenter = new PromotionProductRequester(this);

    @Override
    protected void receiveRSCResult(Intent intent) {
        // A promotion-list refresh broadcast closes this screen; otherwise a product create or
        // update broadcast restarts from page 1. If both flags are set, only the close happens.
        if (intent.getBooleanExtra(ReceiverKeys.REFRESH_PROMOTION_LIST.getValue(), false)) {
            RedirectUtils.finishActivity(this);
        } else if (intent.getBooleanExtra(ReceiverKeys.CREATE_UPDATE_RPODUCT.getValue(), false)) {
            pageNo = 1;
            refreshType = ListStateEnum.Refresh.getValue();
            listView.setAutoPullDown(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MerchantLayouts.add_promotion_view);
        initViews();
        initData();
    }
}
