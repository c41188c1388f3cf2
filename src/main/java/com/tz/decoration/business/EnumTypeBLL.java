/*
 * Supplies enum type items by name. It first queries the local table, and on an empty result it
 * asks EnumListService for the full list. The service callback filters that list by the last
 * requested name, reports it through the overridable onSuccessful and onFinally hooks, then caches
 * the whole list in the background. onTasking replaces the table's contents with that list.
 */
package com.tz.decoration.business;

import android.content.Context;
import android.text.TextUtils;

import com.tz.decoration.common.ObjectJudge;
import com.tz.decoration.common.db.sqlite.Selector;
import com.tz.decoration.common.logger.Logger;
import com.tz.merchant.decoration.beans.EnumTypeItem;
import com.tz.decoration.menus.RequestEnum;
import com.tz.decoration.services.EnumListService;

import java.util.ArrayList;
import java.util.List;

/**
 * @className: EnumTypeBLL
 * @classDescription: 枚举类型数据处理BLL类
 * 
 */
public class EnumTypeBLL extends com.tz.hdbusiness.BaseBLL {

	/**
	 * Set only by requestEnumTypeAsync, and passed as the context for the background cache write
	 * after any service response.
	 */
	Context currcontext = null;

	/**
	 * 枚举类型数据接口
	 */
	private EnumListService melservice;

	/**
	 * 枚举类型项目集合
	 */
	private List<EnumTypeItem> metypelst;

	/**
	 * The enum name that getEnumTypeItemList last asked for. While it is null (requestEnumTypeAsync
	 * alone), every item is handed on.
	 */
	private RequestEnum requestkey = null;

	public EnumTypeBLL() {
		super();
		this.metypelst = new ArrayList<EnumTypeItem>();
		this.melservice = new EnumListService() {

			@Override
			public void onFinally() {
				EnumTypeBLL.this.onFinally();
			}

			@Override
			public void onRequestCompleted(final List<EnumTypeItem> enumList) {
				// The no-argument hook fires before filtering. The list hook fires after.
				EnumTypeBLL.this.onSuccessful();
				List<EnumTypeItem> items = new ArrayList<EnumTypeItem>();
				for (EnumTypeItem item : enumList) {
					// Example: with requestkey's value " roomType ", the value is trimmed and only
					// items whose enumName is exactly "roomType" are kept.
					if (requestkey == null || TextUtils.equals(item.getEnumName(), requestkey.getValue().trim())) {
						items.add(item);
					}
				}
				EnumTypeBLL.this.onSuccessful(items);
				// The full unfiltered list is cached, not just the filtered items.
				EnumTypeBLL.this.execute(EnumTypeBLL.this.currcontext, enumList);
			}
		};
	}

	public void getEnumTypeItemList(final Context con, final RequestEnum requestkey) {
		try {
			instance(con);
			// Stored before the query so a later service response filters by this name. A null
			// requestkey throws at getValue, and the catch still calls onFinally.
			this.requestkey = requestkey;
			this.db.createTableIfNotExist(EnumTypeItem.class);
			final Selector selector = Selector.from(EnumTypeItem.class).where(
					"enumName", "=", requestkey.getValue().trim());
			this.metypelst = this.db.findAll(selector);
			if (ObjectJudge.isNullOrEmpty(this.metypelst)) {
				// No local rows, so onFinally will come from the service callback rather than from
				// here.
				this.melservice.requestList(con);
			} else {
				onSuccessful(this.metypelst);
				onFinally();
			}
		} catch (final Exception e) {
			onFinally();
			Logger.L.error("get enum type items error:", e);
		}
	}

	/**
	 * 请求操作执行完后，调用此方法
	 */
	public void onFinally() {

	}

	/**
	 * 请求成功前，调用此方法
	 */
	public void onSuccessful() {

	}

	/**
	 * 请求成功后，调用此方法
	 * 
	 * @param enumList
	 *            返回的枚举类型集合
	 */
	public void onSuccessful(final List<EnumTypeItem> enumList) {

	}

	@SuppressWarnings("unchecked")
	@Override
	protected <T> void onTasking(T... ts) {
		try {
			final Context context = (Context) ts[0];
			final List<EnumTypeItem> enumlst = (List<EnumTypeItem>) ts[1];
			if (!ObjectJudge.isNullOrEmpty(enumlst)) {
				instance(context);
				// The whole table is deleted before the new list is saved. A null or empty list
				// leaves the table untouched.
				this.db.deleteAll(EnumTypeItem.class);
				this.db.saveAll(enumlst);
			}
		} catch (final Exception e) {
			Logger.L.error("save enum type error:", e);
		}
	}

	/**
	 * 请求异步获取枚举类型数据，不读取本地缓存
	 * 
	 * @param con
	 */
	public void requestEnumTypeAsync(final Context con) {
		// Skips the local table and requestkey is not reset, so the response is filtered by
		// whatever name was last requested, or not at all if none.
		this.currcontext = con;
		this.melservice.requestList(con);
	}
}
