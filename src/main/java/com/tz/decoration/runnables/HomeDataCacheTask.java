/*
 * Background task that writes the home page data into the local database as LocalBrandSellItem
 * rows, one group for each HomeDataType. onPreExecute opens the DbUtils handle with transactions
 * allowed. doInBackground then takes the first entity and caches banners, special offers, tags and
 * the promotion finish time, in that order. Each group replaces its earlier rows: rows of that
 * dataType are deleted and the new list is saved, with a 1-based sort that follows input order and
 * one update timestamp shared by the batch. Each step catches its own errors, so one failing group
 * does not stop the others.
 */
package com.tz.decoration.runnables;

import android.content.Context;
import android.text.TextUtils;

import com.tz.decoration.common.ObjectJudge;
import com.tz.decoration.common.async.AsyncTask;
import com.tz.decoration.common.db.sqlite.WhereBuilder;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.DbUtils;
import com.tz.decoration.commondata.beans.BrandSellItem;
import com.tz.decoration.commondata.beans.HomeBannerItem;
import com.tz.decoration.commondata.beans.HomeDataEntity;
import com.tz.decoration.commondata.beans.TagItem;
import com.tz.decoration.commondata.internal.beans.LocalBrandSellItem;
import com.tz.decoration.commondata.menus.HomeDataType;
import com.tz.decoration.mapping.HomeDataEntityMapping;

import java.util.ArrayList;
import java.util.List;

/** 
 * 首页数据缓存
 */
public class HomeDataCacheTask extends AsyncTask<HomeDataEntity, Void, Void> {
	/**
	 * Created in onPreExecute; every cache method in doInBackground relies on it already being
	 * set.
	 */
	private DbUtils db = null;
	private Context context = null;
	
	public HomeDataCacheTask(Context currcontext) {
		context = currcontext;
	}
	

	@Override
	protected void onPreExecute() {
		// Opens the database only once per task instance, and allows transactions for the deletes
		// and saves that follow.
		if (db == null) {
			db = DbUtils.create(context);
			db.configAllowTransaction(true);
		}
	}
	
	
	@Override
	protected Void doInBackground(HomeDataEntity... mparams) {
		try {
			// Only the first argument is used. An empty argument array or a null entity throws
			// here, the error is caught and logged below, and nothing is cached.
			HomeDataEntity mdata = mparams[0];
			cacheShufflingList(mdata.getBanner());
			cacheSpecialOfferList(mdata.getProducts());
			cacheTagList(mdata.getTagList());
			cachePromotionFinishTime(mdata.getTime());
		} catch (Exception ex) {
			Logger.L.error("home data cache error:", ex);
		}
		
		return null;
	}

	/**
	 * 缓存轮播图列表
	 * 
	 * @param datas
	 */
	private void cacheShufflingList(List<HomeBannerItem> datas) {
		try {
			// A null or empty list leaves the cached banners as they were instead of clearing
			// them.
			if (ObjectJudge.isNullOrEmpty(datas) == false) {
				// One timestamp is taken for the whole batch, so every row from this refresh has
				// the same update time.
				long currtime = System.currentTimeMillis();
				LocalBrandSellItem localitem = null;
				int sort = 0;
				List<LocalBrandSellItem> tmplist = new ArrayList<LocalBrandSellItem>();
				for (HomeBannerItem item : datas) {
					// sort is incremented before it is used, so it starts at 1: three banners get
					// 1, 2 and 3 in input order.
					sort++;
					localitem = HomeDataEntityMapping.toShufflingItem(item);
					localitem.setUpdateTime(currtime);
					localitem.setSort(sort);
					tmplist.add(localitem);
				}
				
				// The delete runs only after the whole list has been mapped, so a mapping
				// exception leaves the old rows in place. The old banner rows are removed before
				// saving so stale entries do not remain.
				db.delete(LocalBrandSellItem.class, WhereBuilder.b("dataType", "=", HomeDataType.ShufflingList.ordinal()));
				db.saveOrUpdateAll(tmplist);
			}
		} catch (Exception ex) {
			Logger.L.error("cache home shuffling list error:", ex);
		}
	}
	
	/**
	 * 缓存特价商品列表
	 * 
	 * @param datas
	 */
	private void cacheSpecialOfferList(List<BrandSellItem> datas) {
		try {
			if (ObjectJudge.isNullOrEmpty(datas) == false) {
				long currtime = System.currentTimeMillis();
				LocalBrandSellItem localitem = null;
				int sort = 0;
				List<LocalBrandSellItem> tmplist = new ArrayList<LocalBrandSellItem>();
				for (BrandSellItem item : datas) {
					sort++;
					// These rows share the table with the other home data types; the ordinal
					// passed here marks them, so the delete below removes only special offers.
					localitem = HomeDataEntityMapping.toBrandSellItem(item, HomeDataType.SpecialOfferList.ordinal());
					localitem.setUpdateTime(currtime);
					localitem.setSort(sort);
					tmplist.add(localitem);
				}
				
				db.delete(LocalBrandSellItem.class, WhereBuilder.b("dataType", "=", HomeDataType.SpecialOfferList.ordinal()));
				db.saveOrUpdateAll(tmplist);
			}
		} catch (Exception ex) {
			Logger.L.error("cache home special offer list error:", ex);
		}
	}
	
	/**
	 * 缓存标签列表
	 * 
	 * @param datas
	 */
	private void cacheTagList(List<TagItem> datas) {
		try {
			if (ObjectJudge.isNullOrEmpty(datas) == false) {
				long currtime = System.currentTimeMillis();
				LocalBrandSellItem localitem = null;
				int sort = 0;
				List<LocalBrandSellItem> tmplist = new ArrayList<LocalBrandSellItem>();
				for (TagItem item : datas) {
					sort++;
					localitem = HomeDataEntityMapping.toTagItem(item);
					localitem.setUpdateTime(currtime);
					localitem.setSort(sort);
					tmplist.add(localitem);
				}
				
				// Only tag rows are replaced; the banners and special offers cached above are not
				// affected.
				db.delete(LocalBrandSellItem.class, WhereBuilder.b("dataType", "=", HomeDataType.TagList.ordinal()));
				db.saveOrUpdateAll(tmplist);
			}
		} catch (Exception ex) {
			Logger.L.error("cache home tag list error:", ex);
		}
	}
	
	/**
	 * 缓存促销结束时间
	 * 
	 * @param promotiontime 促销结束时间
	 */
	private void cachePromotionFinishTime(String promotiontime) {
		try {
			// A null or empty time leaves the earlier cached value in place.
			if (TextUtils.isEmpty(promotiontime) == false) {
				long currtime = System.currentTimeMillis();
				LocalBrandSellItem ldata = new LocalBrandSellItem();
				ldata.setDataType(HomeDataType.PromotionFinishTime.ordinal());
				// The id is the type's ordinal as text, so every save of the promotion time
				// targets the same row id.
				ldata.setId(String.valueOf(HomeDataType.PromotionFinishTime.ordinal()));
				ldata.setPromotionFinishTime(promotiontime);
				ldata.setUpdateTime(currtime);
				// There is only one entry, so its sort is always 1.
				ldata.setSort(1);
				
				db.delete(LocalBrandSellItem.class, WhereBuilder.b("dataType", "=", HomeDataType.PromotionFinishTime.ordinal()));
				db.saveOrUpdate(ldata);
			}
		} catch (Exception ex) {
			Logger.L.error("cache promotion finish time error:", ex);
		}
	}
}
