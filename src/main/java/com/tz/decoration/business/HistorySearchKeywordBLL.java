/*
 * Manages stored search keywords through async tasks whose second argument is an operation code: 1
 * saves or refreshes a keyword, 2 lists all, 3 deletes all, 4 deletes one id. The On* hooks are
 * called from inside onTasking, during the task's background work, and are meant to be overridden.
 */
package com.tz.decoration.business;

import android.content.Context;
import android.text.TextUtils;

import com.tz.decoration.common.db.sqlite.Selector;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.ConvertUtils;
import com.tz.decoration.common.utils.GlobalUtils;
import com.tz.decoration.internal.beans.HistorySearchKeywordEntity;

import java.util.List;

/**
 * @className: HistorySearchKeywordBLL
 * @classDescription: 历史搜索关键字业务实体逻辑
 * 
 */
public class HistorySearchKeywordBLL extends BaseBLL {

	/**
	 * 删除完成后操作
	 */
	public void OnDelSuccessful() {

	}

	/**
	 * 保存成功后的操作
	 * 
	 */
	public void OnSaveSuccessful() {

	}

	/**
	 * 获取历史搜索关键字列表成功后操作
	 * 
	 * @param searchkeywords
	 *            搜索关键字集合
	 */
	public void OnSuccessful(final List<HistorySearchKeywordEntity> searchkeywords) {

	}

	public void deleteAll(final Context con) {
		super.execute(con, 3);
	}

	public void deleteById(final Context con, final String id) {
		super.execute(con, 4, id);
	}

	/**
	 * 按时间排序查找全部历史搜索关键字
	 * 
	 * @param con
	 */
	public void findAll(final Context con) {
		super.execute(con, 2);
	}

	@Override
	protected <T> void onTasking(T... ts) {
		try {
			final Context context = (Context) ts[0];
			// The database is opened before the type switch because every branch uses it. An
			// unknown type does nothing.
			instance(context);
			final int type = ConvertUtils.toInt(ts[1]);

			if (type == 1) {
				final String keyword = ts[2].toString();
				// Example: saving "sofa" when a "sofa" row exists only refreshes that row's
				// timestamp, so keywords stay unique. An empty keyword is ignored and
				// OnSaveSuccessful is not called.
				if (!TextUtils.isEmpty(keyword)) {
					final Selector selector = Selector.from(HistorySearchKeywordEntity.class).where("keyword",
							"=",
							keyword);
					final HistorySearchKeywordEntity keywordEntity = this.db.findFirst(selector);
					if ((keywordEntity == null) || TextUtils.isEmpty(keywordEntity.getId())) {
						final HistorySearchKeywordEntity entity = new HistorySearchKeywordEntity();
						// New rows get a generated id, which deleteById later uses.
						entity.setId(GlobalUtils.getGuidNoConnect());
						entity.setKeyword(keyword);
						entity.setTimestamp(System.currentTimeMillis());
						this.db.saveOrUpdate(entity);
					} else {
						keywordEntity.setTimestamp(System.currentTimeMillis());
						this.db.saveOrUpdate(keywordEntity);
					}
					OnSaveSuccessful();
				}
			} else if (type == 2) {
				// Rows are ordered by the saved millisecond timestamp, so refreshed keywords move
				// to the most recent position.
				final List<HistorySearchKeywordEntity> histories = this.db.findAll(Selector.from(
						HistorySearchKeywordEntity.class).orderBy("timestamp", true));
				OnSuccessful(histories);
			} else if (type == 3) {
				this.db.deleteAll(HistorySearchKeywordEntity.class);
				OnDelSuccessful();
			} else if (type == 4) {
				// A null id throws here, and the catch logs it without calling OnDelSuccessful.
				final String id = ts[2].toString();
				this.db.deleteById(HistorySearchKeywordEntity.class, id);
				OnDelSuccessful();
			}
		} catch (final Exception ex) {
			Logger.L.error("deal with history search task error:", ex);
		}
	}

	/**
	 * 存储查询关键字
	 * 
	 * @param con
	 *            上下文对象
	 * @param keyword
	 *            查询关键字
	 */
	public void save(final Context con, final String keyword) {
		super.execute(con, 1, keyword);
	}
}
