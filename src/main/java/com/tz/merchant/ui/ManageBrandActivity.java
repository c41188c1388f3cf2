/*
 * Lets the user pick which brands a store carries. The brands already chosen arrive as
 * VendorStoreItem JSON under the BRAND_ID extra, and a paged brand list is requested from the
 * server. The confirm button returns the updated selection as JSON under the same key. The list
 * rows live in brandItems, which is bound to the pinned-section list view; groupBrandsByLetter
 * rewrites it into letter sections with header rows, and markAddedBrands flags rows whose id is in
 * the selection. Several members are package-private for the listener and callback objects built
 * with this activity.
 */
package com.tz.merchant.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.tz.decoration.common.ObjectJudge;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.enums.RuleParams;
import com.tz.decoration.common.utils.JsonUtils;
import com.tz.decoration.common.utils.ValidUtils;
import com.tz.decoration.resources.ImageUtils;
import com.tz.decoration.common.utils.RedirectUtils;
import com.tz.decoration.resources.model.SearchEntry;
import com.tz.decoration.resources.glnavigation.ListNavigator;
import com.tz.decoration.resources.search.ScrollSearch;
import com.tz.decoration.resources.xlistview.PinnedSectionRefreshListView;
import com.tz.decoration.resources.xlistview.PinnedSectionRefreshView;
import com.tz.decoration.resources.xlistview.RefreshCallback;
import com.tz.hdbusiness.BaseActivity;
import com.tz.hdbusiness.enums.IntentKey;
import com.tz.hdbusiness.utils.CommonUtils;
import com.tz.merchant.MerchantLayouts;
import com.tz.merchant.MerchantStrings;
import com.tz.merchant.MerchantViewIds;
import com.tz.merchant.beans.ManageBrandItem;
import com.tz.merchant.beans.VendorStoreItem;
import com.tz.merchant.requests.BrandRequester;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 管理品牌
 *
 */
public class ManageBrandActivity extends BaseActivity implements
        View.OnClickListener {

    PinnedSectionRefreshView refreshView = null;
    /**
     * Page number sent with each request. It is package-private, so other classes in this package
     * can change it.
     */
    int pageIndex = 0;
    private int pageSize = 10;
    private ScrollSearch searchView = null;
    ImageUtils searchIndex = new ImageUtils();

    /**
     * Current selection, seeded from the launch extras and returned on confirm. Matching against
     * it is by brand id only.
     */
    List<ManageBrandItem> selectedBrands = new ArrayList<ManageBrandItem>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MerchantLayouts.manage_brand_view);
        initViews();
        initRefresh();
    }

    private void initRefresh() {
        // The selection is loaded before the automatic pull-down is switched on, so it is already
        // in place when the first refresh runs.
        loadSelectedBrands();
        refreshView.setAutoPullDown(true);
    }

    private void removeSelectedBrand(ManageBrandItem brand) {
        if (!ObjectJudge.isNullOrEmpty(selectedBrands)) {
            // Removes only the first entry with the same brand id and then stops. An empty
            // selection or an unknown id leaves the list unchanged.
            for (int index = 0; index < selectedBrands.size(); index++) {
                if (TextUtils.equals(selectedBrands.get(index).getBrandId(),
                        brand.getBrandId())) {
                    selectedBrands.remove(index);
                    break;
                }
            }
        }
    }

    // 供同包的回调类移除已选品牌
    static void removeSelected(ManageBrandActivity activity, ManageBrandItem brand) {
        activity.removeSelectedBrand(brand);
    }

    List<ManageBrandItem> brandItems = new ArrayList<ManageBrandItem>();
    /**
     * Keyed by section letter or "#". As a TreeMap it yields sections in ascending key order,
     * which fixes the order of the rebuilt list.
     */
    private TreeMap<String, List<ManageBrandItem>> sectionedBrands = new TreeMap<String, List<ManageBrandItem>>();

    private RefreshCallback refreshListener = new BrandRefreshCallback(this);

    ListNavigator<ManageBrandItem, PinnedSectionRefreshListView> listAdapter = new BrandListNavigatorFactory(
            this);

    private BrandRequester brandRequester = new BrandRequestCallback(this);

    String keyword = "";

    final void requestBrands(String keyword, String content) {
        this.keyword = keyword;
        RequestParams params = new RequestParams();
        // With no search content, a normal page of pageSize (10) rows is asked for. With content,
        // the size is raised to 100.
        if (TextUtils.isEmpty(content)) {
            params.put("size", this.pageSize);
        } else {
            params.put("size", 100);
        }
        params.put("page", this.pageIndex);
        params.put("content", content);
        brandRequester.requestBrandList(this, params);
    }

    private void initViews() {
        try {
            findViewById(MerchantViewIds.return_ib).setOnClickListener(
                    new ReturnClickListener(this));
            ((TextView) findViewById(MerchantViewIds.subject_tv))
                    .setText(MerchantStrings.mange_brand_text);
            findViewById(MerchantViewIds.apply_new_brand_ll).setOnClickListener(this);
            // set confirm button click listener
            ((Button) findViewById(MerchantViewIds.confirm_btn)).setOnClickListener(this);
            searchView = (ScrollSearch) findViewById(MerchantViewIds.scroll_search_view);
            searchView.setOnSearchListener(new BrandSearchListener(this));
            searchView
                    .setOnScrollSeachListner(new BrandScrollSearchListener(this));

            refreshView = ((PinnedSectionRefreshView) findViewById(MerchantViewIds.brand_detail_lv));
            refreshView.setEmptyDataView(CommonUtils.getEmptyDataView(this));
            refreshView.setPullLoadEnable(true);// 设置可以上拉加载更多
            refreshView.getListView().setFooterDividersEnabled(false);
            refreshView.setOnPinnedSectionRefreshViewListener(refreshListener);
            listAdapter.bind(refreshView.getListView(), brandItems);
        } catch (Exception e) {
            Logger.L.error("payment detail init error:", e);
        }
    }

    final void markAddedBrands() {
        if (!ObjectJudge.isNullOrEmpty(brandItems)) {
            // Each row ends with added true only if some selected brand has its id. A match sets
            // true and breaks, a mismatch seen before any match sets false, and an empty selection
            // sets false.
            for (ManageBrandItem brandItem : brandItems) {
                if (!ObjectJudge.isNullOrEmpty(selectedBrands)) {
                    for (ManageBrandItem addedBrand : selectedBrands) {
                        if (TextUtils.equals(addedBrand.getBrandId(),
                                brandItem.getBrandId())) {
                            brandItem.setAdded(true);
                            break;
                        } else {
                            brandItem.setAdded(false);
                        }
                    }
                } else {
                    brandItem.setAdded(false);
                }
            }
        }
    }

    /**
     * 根据品牌首字母分组
     */
    final void groupBrandsByLetter() {
        try {
            sectionedBrands.clear();
            List<ManageBrandItem> pinnedBrands = new ArrayList<ManageBrandItem>();

            for (ManageBrandItem brand : brandItems) {
                // Header rows made below have id equal to name, so this skips headers left from an
                // earlier grouping pass and they are not grouped again.
                if (!TextUtils
                        .equals(brand.getBrandId(), brand.getBrandName())) {

                    // An empty alias throws here. The catch then leaves brandItems as it was,
                    // although the section map has already been cleared.
                    String key = String.valueOf(
                            brand.getBrandAlias().charAt(0)).toUpperCase();
                    // Keys failing the English-letter rule all share the "#" section, for example
                    // an alias starting with "3".
                    if (!ValidUtils.valid(RuleParams.MatchEnglishLetters.getValue(), key)) {
                        key = "#";// 非英文字母开头的归入#
                    }

                    List<ManageBrandItem> sbrands = sectionedBrands.get(key);
                    if (sbrands == null) {
                        sbrands = new ArrayList<ManageBrandItem>();
                    }

                    // A header row of type 1, with name, alias and id all set to the key, is put
                    // first in each new section. Brand rows get type 0.
                    if (!sectionedBrands.containsKey(key)) {
                        ManageBrandItem pinnedBrandItem = new ManageBrandItem();
                        pinnedBrandItem.setBrandName(key);
                        pinnedBrandItem.setBrandAlias(key);
                        pinnedBrandItem.setBrandId(key);
                        pinnedBrandItem.setItemType(1);
                        sbrands.add(pinnedBrandItem);
                        pinnedBrands.add(pinnedBrandItem);
                    }
                    brand.setItemType(0);
                    sbrands.add(brand);

                    sectionedBrands.put(key, sbrands);

                    // The flat list is rebuilt below from the sorted order of the TreeMap.
                    pinnedBrands.add(brand);
                }
            }

            // Example: aliases apple, Bosch and 3M give keys A, B and #. Since '#' sorts before
            // 'A', the rebuilt list is header #, 3M, header A, apple, header B, Bosch.
            pinnedBrands.clear();
            for (List<ManageBrandItem> sbrands : sectionedBrands.values()) {
                pinnedBrands.addAll(sbrands);
            }

            brandItems.clear();
            brandItems.addAll(pinnedBrands);
        } catch (Exception e) {
            Logger.L.error("managebrand activity init data error");
        }
    }

    final void refreshSearchData() {
        // Each selected brand becomes a search entry carrying only its logo URL and id, and an
        // empty selection gives the strip no items.
        List<SearchEntry> searchResults = new ArrayList<SearchEntry>();
        if (!ObjectJudge.isNullOrEmpty(selectedBrands)) {
            for (ManageBrandItem brand : selectedBrands) {
                SearchEntry searchItem = new SearchEntry();
                searchItem.setImageUrl(brand.getBrandLogo());
                searchItem.setId(brand.getBrandId());
                searchResults.add(searchItem);
            }
        }
        searchView.setItems(searchResults);
        // Notifying the adapter makes the list redraw with its current rows and added flags.
        listAdapter.getAdapter().notifyDataSetChanged();
    }

    private void loadSelectedBrands() {
        Bundle args = getIntent().getExtras();
        if (args != null && args.containsKey("BRAND_ID")) {
            String brandsJson = args.getString("BRAND_ID");
            // With no extras, no BRAND_ID key or an empty string, the selection stays empty.
            if (!TextUtils.isEmpty(brandsJson)) {
                VendorStoreItem vendor = JsonUtils.parseObject(brandsJson,
                        VendorStoreItem.class);
                selectedBrands.addAll(vendor.getBrands());
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == MerchantViewIds.apply_new_brand_ll) {
            RedirectUtils.startActivity(this, AddBrandActivity.class);
        } else if (v.getId() == MerchantViewIds.confirm_btn) {
            // 完成
            Bundle b = new Bundle();
            VendorStoreItem vendor = new VendorStoreItem();
            vendor.setBrands(selectedBrands);
            // The selection goes back under the same BRAND_ID key it was read from, with
            // CHOOSE_BRAND_CODE set true alongside it.
            b.putString("BRAND_ID", JsonUtils.toJson(vendor));
            b.putBoolean(IntentKey.CHOOSE_BRAND_CODE.getValue(), true);
            RedirectUtils.setResult(this, b);
            RedirectUtils.finish(this);
        }
    }

}
