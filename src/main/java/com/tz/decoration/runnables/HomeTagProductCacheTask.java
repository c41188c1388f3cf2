/*
 * Background task that caches the product list of a home page tag in the local database.
 * onPreExecute opens a DbUtils handle with transactions allowed. doInBackground maps each
 * BrandSellItem in the first entry's value to a LocalBrandSellItem marked as TagProductList, with
 * a 1-based sort and one shared timestamp. All earlier TagProductList rows are deleted before the
 * new rows are saved, so only the most recently cached list remains.
 */
package com.tz.decoration.runnables;

import android.content.Context;

import com.tz.decoration.common.ObjectJudge;
import com.tz.decoration.common.async.AsyncTask;
import com.tz.decoration.common.beans.MapEntry;
import com.tz.decoration.common.db.sqlite.WhereBuilder;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.DbUtils;
import com.tz.decoration.commondata.beans.BrandSellItem;
import com.tz.decoration.commondata.internal.beans.LocalBrandSellItem;
import com.tz.decoration.commondata.menus.HomeDataType;
import com.tz.decoration.mapping.HomeDataEntityMapping;

import java.util.ArrayList;
import java.util.List;

/** 
 * 标签下产品列表缓存
 */
public class HomeTagProductCacheTask extends AsyncTask<MapEntry<String, List<BrandSellItem>>, Void, Void> {
	/**
	 * Created once in onPreExecute and used by doInBackground for the delete and the save.
	 */
	protected DbUtils db = null;
	private Context context = null;
	
	public HomeTagProductCacheTask(Context currcontext) {
		context = currcontext;
	}
	
	
	@Override
	protected void onPreExecute() {
		if (db == null) {
			db = DbUtils.create(context);
			db.configAllowTransaction(true);
		}
	}
	
	
	@Override
	protected Void doInBackground(MapEntry<String, List<BrandSellItem>>... mparams) {
		try {
			MapEntry<String, List<BrandSellItem>> params = mparams[0];
			// A null or empty product list leaves the cached rows unchanged. An empty argument
			// array or a null entry throws, and the error is caught and logged below.
			if (ObjectJudge.isNullOrEmpty(params.getValue()) == false) {
				List<BrandSellItem> datas = params.getValue();
				List<LocalBrandSellItem> ldatas = new ArrayList<LocalBrandSellItem>();
				long currtime = System.currentTimeMillis();
				LocalBrandSellItem ldata = null;
				int sort = 0;
				for (BrandSellItem tmpi : datas) {
					// Incremented before use, so the first product gets sort 1, the second gets 2,
					// and so on in list order.
					sort++;
					ldata = HomeDataEntityMapping.toBrandSellItem(tmpi, HomeDataType.TagProductList.ordinal());
					ldata.setSort(sort);
					ldata.setUpdateTime(currtime);
					ldatas.add(ldata);
				}

				// The filter is on dataType alone, so this removes the cached products of every
				// tag, not only those for this entry's key.
				db.delete(LocalBrandSellItem.class, WhereBuilder.b("dataType", "=", HomeDataType.TagProductList.ordinal()));
				db.saveOrUpdateAll(ldatas);
			}
		} catch (Exception ex) {
			Logger.L.error("home tag product cache error:", ex);
		}
		
		return null;
	}
}
