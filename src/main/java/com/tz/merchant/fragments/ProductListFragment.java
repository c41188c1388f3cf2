/*
 * Shows the merchant's products in a paged pull-to-refresh list with an add-product button.
 * onCreateView builds the list with a ProductListAdapter and a ProductListRefreshListener.
 * onActivityCreated gets the merchant application and then starts an automatic pull-down.
 * refreshProducts resets the paging and the status before loadProducts builds the request. The
 * request goes to presenter, a ProductListCallback bound to this fragment. An intent reporting a
 * created or updated product triggers the same automatic pull-down.
 */
package com.tz.merchant.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.loopj.android.http.RequestParams;
import com.tz.decoration.common.utils.JsonUtils;
import com.tz.decoration.resources.ImageUtils;
import com.tz.decoration.resources.xlistview.XRefreshView;
import com.tz.hdbusiness.BaseFragment;
import com.tz.decoration.commondata.menus.ListStateEnum;
import com.tz.hdbusiness.enums.MessageTag;
import com.tz.hdbusiness.utils.CommonUtils;
import com.tz.merchant.BaseMerchantApplication;
import com.tz.merchant.R;
import com.tz.merchant.beans.Product;
import com.tz.merchant.listeners.OnProductListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class ProductListFragment extends BaseFragment {

    XRefreshView refreshView = null;
    /**
     * Pages are counted from 1, which is the value refreshProducts restores.
     */
    int pageNo = 1;
    private int pageSize = 10;
    private int pageCount = 1;
    String status = "";
    List<Product> products = new ArrayList<>();
    ProductListAdapter adapter = null;
    ImageUtils imageLoader = new ImageUtils();
    BaseMerchantApplication app;
    OnProductListener listener = null;

    String label = "";
    int total = 0;
    int count = 0;
    int index = 0;

    /**
     * Serializing to JSON and parsing it back gives a separate Product object, so editing the
     * result leaves the original unchanged.
     */
    Product toProductBean(Product product) {
        // 通过 JSON 复制一份商品对象
        return JsonUtils.fromJson(JsonUtils.toJson(product), Product.class);
    }

    /**
     * 查询商品 request
     *
     */
    final void loadProducts() {
        RequestParams params = new RequestParams();
        // Needs app, which is set only in onActivityCreated, so calling this earlier throws.
        params.put("session_key", app.getSessionKey());
        params.put("page_no", pageNo);
        params.put("page_size", pageSize);
        // The vendor filter is sent as a JSON array that holds this merchant's single vendor uid.
        JSONArray array = new JSONArray();
        array.put(app.getVendorUid());
        params.put("vendor_uid", array);

        presenter.getProducts(this.getActivity(), params);
    }

    /**
     * 下拉刷新
     *
     */
    final void refreshProducts() {
        // The page is reset before loading so that a refresh always asks for page 1 and not the
        // page reached by paging.
        pageNo = 1;
        status = ListStateEnum.Refresh.getValue();
        loadProducts();
    }

    @Override
    protected void receiveRSCResult(Intent intent) {
        boolean isCreateUpdate = intent.getBooleanExtra(MessageTag.CREATE_UPDATE_RPODUCT.getValue(), false);
        // The extra defaults to false, so unrelated intents leave the list unchanged.
        if (isCreateUpdate)
            refreshView.setAutoPullDown(true);
    }

    public void setListener(OnProductListener listener) {
        this.listener = listener;
    }

    /**
     * Only a reference to this fragment is stored at construction, so the callback can report
     * results back to it later.
     */
    com.tz.merchant.requests.ProductRequest presenter = new ProductListCallback(this);

    com.tz.decoration.resources.widget.listener.OnItemListener itemListener = new ProductListItemListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = View.inflate(getActivity(),
                R.layout.product_list_view, null);
        adapter = new ProductListAdapter(this);
        refreshView = (XRefreshView) v.findViewById(R.id.product_lst_xrlv);
        refreshView.setEmptyDataView(CommonUtils.getEmptyDataView(getActivity()));
        refreshView.setPullLoadEnable(true);// true, 上拉加载可用
        refreshView.setEnableSliding(false);// false, 上下滑动可用
        refreshView.setAdapter(adapter);
        refreshView.setXListViewListener(new ProductListRefreshListener(this));
        // 添加新商品
        View vw = v.findViewById(R.id.add_product_ll);
        vw.setVisibility(View.VISIBLE);
        Button btn = (Button) v.findViewById(R.id.add_product_btn);
        btn.setOnClickListener(new AddProductClickListener(
                this));
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        app = BaseMerchantApplication.getMerchantInstance();
        // Runs after app is assigned, so any load this pull-down starts can read the session key
        // and vendor uid.
        refreshView.setAutoPullDown(true);
    }

}
