/*
 * Shows active promotion products as one flat list in which a header row for each promotion name
 * is followed by its products. loadPromotions requests one page of the vendor's promotions with
 * status "active" through presenter, a PromotionListCallback bound to this fragment. buildItems
 * turns promotions into those rows. onCreateView configures the list with pull-up loading off and
 * item clicks going to PromotionListItemClickListener. onActivityCreated calls loadPromotions and
 * then starts an automatic pull-down.
 */
package com.tz.merchant.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.loopj.android.http.RequestParams;
import com.tz.decoration.common.ObjectJudge;
import com.tz.decoration.resources.ImageUtils;
import com.tz.decoration.resources.xlistview.XRefreshView;
import com.tz.hdbusiness.BaseFragment;
import com.tz.hdbusiness.utils.CommonUtils;
import com.tz.merchant.BaseMerchantApplication;
import com.tz.merchant.R;
import com.tz.merchant.beans.Promotion;
import com.tz.merchant.beans.PromotionProduct;
import com.tz.merchant.beans.PromotionProductItem;
import com.tz.merchant.beans.SubPromotion;
import com.tz.merchant.requests.PromotionRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class PromotionListFragment extends BaseFragment {

    XRefreshView refreshView = null;
    int pageNo = 1;
    private int pageSize = 10;
    /**
     * Holds both header rows (istag true) and product rows (istag false) in display order.
     */
    List<PromotionProductItem> items = new ArrayList<>();
    PromotionListAdapter adapter = null;
    String status = "";
    ImageUtils imageLoader = new ImageUtils();

    /**
     * 构建促销商品
     *
     * @param promotions
     */
    void buildItems(List<Promotion> promotions) {
        if (!ObjectJudge.isNullOrEmpty(promotions)) {
            for (Promotion promotion : promotions) {
                String promotionName = promotion.getPromotion_name();
                List<SubPromotion> subPromotions = promotion.getSub_promotions();
                if (!ObjectJudge.isNullOrEmpty(subPromotions)) {
                    // This local list hides the field, so products are collected per promotion
                    // before anything is added. That lets a header be skipped when no product
                    // qualifies.
                    List<PromotionProductItem> items = new ArrayList<>();
                    for (SubPromotion subPromotion : subPromotions) {
                        String subPromotionStatus = subPromotion
                                .getSub_promotion_status().toLowerCase();
                        String subPromotionState = subPromotion
                                .getSub_promotion_state().toLowerCase();
                        // 促销实时状态(预留)
                        if (TextUtils.equals(subPromotionStatus, "active")
                                && TextUtils.equals(subPromotionState, "enable")) {
                            PromotionProduct promotionProduct = subPromotion
                                    .getPromotion_products();
                            String subPromotionType = subPromotion
                                    .getSub_promotion_type();
                            String subPromotionPaymentType = subPromotion
                                    .getSub_promotion_payment_type();
                            // A sub-promotion with no product container adds nothing, and neither
                            // does one with an empty product list.
                            if (promotionProduct != null) {
                                List<PromotionProductItem> products = promotionProduct
                                        .getPromotion_products();
                                if (!ObjectJudge.isNullOrEmpty(products)) {
                                    for (PromotionProductItem item : products) {
                                        // The product items from the response are changed in
                                        // place, marked as non-header rows and stamped with their
                                        // sub-promotion's type and payment type.
                                        item.setIstag(false);
                                        item.setSub_promotion_type(subPromotionType);
                                        item.setSub_promotion_payment_type(subPromotionPaymentType);
                                        items.add(item);
                                    }
                                }
                            }
                        }

                    }
                    if (!ObjectJudge.isNullOrEmpty(items)) {
                        // The header is a bare item that carries only the promotion name and the
                        // tag flag.
                        PromotionProductItem item = new PromotionProductItem();
                        item.setPromtiontag(promotionName);
                        item.setIstag(true);
                        this.items.add(item);
                        this.items.addAll(items);
                    }
                }
            }
        }
    }

    public void loadPromotions() {
        RequestParams params = new RequestParams();
        JSONArray array = new JSONArray();
        // Uses the merchant application directly, so this method does not depend on any field
        // being set in a lifecycle callback.
        array.put(BaseMerchantApplication.getMerchantInstance().getVendorUid());
        params.put("session_key", BaseMerchantApplication.getMerchantInstance().getSessionKey());
        params.put("vendor_uid", array);
        params.put("page_no", pageNo);
        params.put("page_size", pageSize);
        // A new array is built for the status filter, so vendor_uid and status are each sent as
        // their own one-element JSON array.
        array = new JSONArray();
        array.put("active");
        params.put("status", array);
        presenter.getPromotionProducts(getActivity(), params);
    }

    private PromotionRequest presenter = new PromotionListCallback(this);

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // refreshView must already be created by onCreateView, which runs before this callback.
        loadPromotions();
        refreshView.setAutoPullDown(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = View.inflate(getActivity(),
                R.layout.product_list_view, null);
        adapter = new PromotionListAdapter(this);
        refreshView = (XRefreshView) v.findViewById(R.id.product_lst_xrlv);
        refreshView.setEmptyDataView(CommonUtils.getEmptyDataView(getActivity()));
        refreshView.setPullLoadEnable(false);// false, 上拉加载不可用
        refreshView.setEnableSliding(false);// false, 上下滑动可用
        refreshView.setAdapter(adapter);
        // Unlike the other list settings here, this one also sets a divider height of 1 on the
        // list.
        refreshView.setXDividerheight(1);
        refreshView.setXListViewListener(new PromotionListRefreshListener(this));
        refreshView.setOnXListViewItemClickListener(new PromotionListItemClickListener(
                this));
        return v;
    }

}
