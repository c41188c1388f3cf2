/*
 * Lists the vendor's usable sub-promotions in a pull-to-refresh list. onCreateView only inflates
 * the layout. onActivityCreated sets app, then initView sets the title bar and the list (pull-up
 * loading off), and initData computes the item width and starts an automatic pull-down.
 * loadPromotions sends the session, mall and vendor to presenter, a PromotionCallback bound to
 * this fragment. filterSubPromotions flattens returned promotions into the shared subPromotions
 * list. An intent reporting a mall switch triggers another pull-down, because the request depends
 * on the current mall.
 */
package com.tz.merchant.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.tz.decoration.common.ObjectJudge;
import com.tz.decoration.common.utils.PixelUtils;
import com.tz.decoration.common.utils.ScreenUtils;
import com.tz.decoration.resources.ImageUtils;
import com.tz.decoration.resources.xlistview.XRefreshView;
import com.tz.hdbusiness.BaseFragment;
import com.tz.hdbusiness.enums.MessageTag;
import com.tz.hdbusiness.utils.CommonUtils;
import com.tz.merchant.BaseMerchantApplication;
import com.tz.merchant.R;
import com.tz.merchant.beans.Promotion;
import com.tz.merchant.beans.SubPromotion;
import com.tz.merchant.requests.PromotionRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class PromotionFragment extends BaseFragment {

    XRefreshView refreshView;
    PromotionAdapter adapter = null;
    int pageNo = 1;
    private int pageSize = 10;
    String status = "";
    /**
     * Filled only by appending in filterSubPromotions, so its contents accumulate across calls
     * unless they are cleared elsewhere.
     */
    List<SubPromotion> subPromotions = new ArrayList<>();
    ImageUtils imageLoader = new ImageUtils();
    BaseMerchantApplication app;
    /**
     * Screen width minus 20 dp, in pixels; it stays 0 until initData runs.
     */
    int itemWidth = 0;

    /**
     * 格式化成SubPromotion
     *
     * @param promotions
     */
    void filterSubPromotions(List<Promotion> promotions) {
        if (!ObjectJudge.isNullOrEmpty(promotions)) {
            for (Promotion promotion : promotions) {
                String promotion_name = promotion.getPromotion_name();
                String promotion_uid = promotion.getPromotion_uid();
                List<SubPromotion> sps = promotion.getSub_promotions();
                if (!ObjectJudge.isNullOrEmpty(sps)) {
                    for (SubPromotion sp : sps) {
                        String subPromotionType = sp
                                .getSub_promotion_type();
                        //TYP_PROMOTION 促销,TYP_SECKILL 秒杀
                        if (TextUtils.equals(subPromotionType,
                                "TYP_PROMOTION")
                                || TextUtils.equals(subPromotionType,
                                "TYP_SECKILL")) {
                            // This local status hides the field of the same name, so the field is
                            // untouched. Status and state must be non-null for the lowercase calls
                            // to succeed.
                            String status = sp
                                    .getSub_promotion_status()
                                    .toLowerCase();
                            String state = sp
                                    .getSub_promotion_state()
                                    .toLowerCase();
                            // 促销实时状态(预留)
                            if (!TextUtils.equals(status,
                                    "completed")
                                    && TextUtils.equals(state,
                                    "enable")) {
                                // Each kept sub-promotion takes its parent's name and uid, because
                                // the flat list no longer records which promotion it came from.
                                sp.setPromotion_name(promotion_name);
                                sp.setPromotion_uid(promotion_uid);
                                subPromotions.add(sp);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 初始化View
     *
     */
    private void initView() {
        //隐藏控件
        View v = findViewById(R.id.return_ib);
        // The list layout includes a back button and a title, which this screen hides or retitles.
        v.setVisibility(View.GONE);
        TextView tv = (TextView) findViewById(R.id.subject_tv);
        tv.setText(R.string.promotion_text);
        adapter = new PromotionAdapter(this);
        refreshView = (XRefreshView) findViewById(R.id.list_xrlv);
        refreshView.setEmptyDataView(CommonUtils.getEmptyDataView(getActivity()));
        refreshView.setPullLoadEnable(false);// false, 上拉加载不可用
        refreshView.setEnableSliding(false);// false, 上下滑动可用
        refreshView.setAdapter(adapter);
        refreshView.setXListViewListener(new PromotionRefreshListener(this));
        refreshView
                .getRefreshListView()
                .setOnItemClickListener(new PromotionItemClickListener(this));
    }

    /**
     * 初始化数据
     *
     */
    private void initData() {
        // If 20 dp converts to 60 px, a 1080 px wide screen gives an item width of 1020.
        itemWidth = ScreenUtils.getScreenWidth(getActivity())
                - PixelUtils.dip2px(getActivity(), 20.0F);
        // The pull-down starts only after itemWidth is set, so data that arrives afterwards finds
        // the width ready.
        refreshView.setAutoPullDown(true);
    }

    public void loadPromotions() {
        RequestParams params = new RequestParams();
        params.put("session_key", app.getSessionKey());
        // The mall uid is part of the query, which is why a mall switch reloads the list.
        params.put("mall_uid", app.getMallUid());
        JSONArray array = new JSONArray();
        array.put(app.getVendorUid());
        params.put("vendor_uids", array);
        presenter.getPromotions(this.getActivity(), params);
    }

    @Override
    protected void receiveRSCResult(Intent intent) {
        boolean isSwitchMall = intent.getBooleanExtra(MessageTag.SWITCH_MALL.getValue(), false);
        if (isSwitchMall)
            refreshView.setAutoPullDown(true);
    }

    private PromotionRequest presenter = new PromotionCallback(this);

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to the container.
        View v = inflater.inflate(R.layout.list_view_no_divider, container,
                false);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        app = BaseMerchantApplication.getMerchantInstance();
        // initView must run before initData, because initData uses the refreshView that initView
        // looks up.
        initView();
        initData();
    }

}
