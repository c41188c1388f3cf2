/*
 * Receives the results of a home data load and rebuilds HomeAdapter's row list from them. The pre
 * step clears the rows and the tag index. The banner, special-offer and tag callbacks each append
 * rows only when their list is not empty, and add to TAG_LIST_POSITION. The post step redraws the
 * list and requests page 0 of the current tag's products. Those product rows are handled by the
 * hot-sells callback.
 */
package com.tz.hdbusiness.adapters;

import android.text.TextUtils;

import com.tz.decoration.common.ObjectJudge;
import com.tz.decoration.commondata.beans.BrandSellItemRow;
import com.tz.decoration.commondata.beans.HomeBannerItem;
import com.tz.decoration.commondata.beans.TagItem;
import com.tz.decoration.commondata.menus.HomeDataType;
import com.tz.decoration.commondata.menus.ListStateEnum;
import com.tz.hdbusiness.BasicApplication;
import com.tz.hdbusiness.services.HomeDataService;

import java.util.Iterator;
import java.util.List;

class HomeDataLoader extends HomeDataService {
	
	final HomeAdapter homeAdapter;
	
	HomeDataLoader(HomeAdapter adapter){
		homeAdapter = adapter;
	}
	
	@Override
	protected void onRequestHomeDataPreSuccessful() {
		// Resets the count so TAG_LIST_POSITION matches the rows added by this load.
		homeAdapter.TAG_LIST_POSITION = 0;
		homeAdapter.datalist.clear();
	}

	@Override
	protected void onRequestBannerListSuccessful(List<HomeBannerItem> list) {
		if (!ObjectJudge.isNullOrEmpty(list)) {
			homeAdapter.TAG_LIST_POSITION += 1;
			// The same list is kept for banner click lookups.
			homeAdapter.bannerItems = list;
			BrandSellItemRow model = new BrandSellItemRow();
			model.setDataType(HomeDataType.ShufflingList);
			model.setBannerItems(homeAdapter.bannerItems);
			homeAdapter.datalist.add(model);
		}
	}

	@Override
	protected void onRequestSpecialOfferListSuccessful(
			List<BrandSellItemRow> list) {
		if (!ObjectJudge.isNullOrEmpty(list)) {
			homeAdapter.TAG_LIST_POSITION += 1;
			BrandSellItemRow model;
			model = new BrandSellItemRow();
			model.setDataType(HomeDataType.SpecialOfferListHeader);
			homeAdapter.datalist.add(model);
			// Counts the header plus one per product row.
			homeAdapter.TAG_LIST_POSITION += list.size();
			homeAdapter.datalist.addAll(list);
		}
	}

	@Override
	protected void onRequestTagListSuccessful(List<TagItem> list) {
		if (!ObjectJudge.isNullOrEmpty(list)) {
			homeAdapter.tagList = list;
			// Only the tag header is counted, so the count ends on the TagList row's index, which
			// comes next.
			homeAdapter.TAG_LIST_POSITION += 1;
			BrandSellItemRow model;
			model = new BrandSellItemRow();
			model.setDataType(HomeDataType.TagHeader);
			homeAdapter.datalist.add(model);

			// Inserts the all-tags entry at index 0 of the received list, which is the same list
			// now stored as tagList.
			homeAdapter.tagList.add(0, new TagItem(
					HomeDataType.TagALlItem.getValue(),
					HomeDataType.TagALlItem.getName()));
			model = new BrandSellItemRow();
			model.setDataType(HomeDataType.TagList);
			model.setTagList(homeAdapter.tagList);
			homeAdapter.datalist.add(model);
		}
	}

	@Override
	protected void onRequestHomeDataPostSuccessful() {
		homeAdapter.notifyDataSetChanged();
		homeAdapter.currpageindex = 0;
		homeAdapter.requestTagProductList(ListStateEnum.Refresh
				.getValue());
	}

	@Override
	protected void onRequestHotSellsListSuccessful(List<BrandSellItemRow> list,
			String state) {
		// On Refresh, the old TagProductList rows are removed first; otherwise the new rows are
		// appended as another page.
		if (TextUtils.equals(state, ListStateEnum.Refresh.getValue())) {
			Iterator<BrandSellItemRow> it = homeAdapter.datalist
					.iterator();
			while (it.hasNext()) {
				BrandSellItemRow m = it.next();
				if (m.getDataType() == HomeDataType.TagProductList) {
					it.remove();
				}
			}
		}
		homeAdapter.datalist.addAll(list);
		homeAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onRequestTimeSuccessful(String time) {
		if(homeAdapter.timecounter != null){
			// The time is read as milliseconds and converted to whole seconds: "90500" gives 90.
			homeAdapter.timecounter.setCountdownTotalTime(Integer.valueOf(time)/1000);
			homeAdapter.timecounter.start();
			
			BasicApplication.getInstance().setTimeCounter(homeAdapter.timecounter);
		}
	}

	@Override
	protected void onFinally() {
		// Runs after the request whatever its outcome, letting the list view reset its refresh and
		// load state.
		if (homeAdapter.lstXrv != null) {
			homeAdapter.lstXrv.initRL();
		}
	}

}
