/*
 * Keeps a local database history of search keywords with four operations: save, list all, delete
 * all and delete one. Each public method passes BaseBLL.execute an argument array holding the
 * Context, then an integer task flag, then any operand. onTasking reads that array back as ts,
 * binds db through instance(context) and switches on the flag. Results go out through the empty
 * OnSuccessful, OnSaveSuccessful and OnDelSuccessful hooks, which a subclass overrides. Any
 * exception is logged and fires no hook.
 */
package com.tz.hdbusiness;

import android.content.Context;
import android.text.TextUtils;

import com.tz.decoration.common.db.sqlite.Selector;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.ConvertUtils;
import com.tz.decoration.common.utils.GlobalUtils;
import com.tz.decoration.commondata.internal.beans.HistorySearchKeywordEntity;

import java.util.List;

/**
 * 历史搜索关键词业务逻辑处理类
 */
public class HistorySearchKeywordBLL extends BaseBLL {

    /**
     * Receives every stored keyword, sorted on timestamp; the body is empty, so a subclass must
     * override it to see the result.
     */
    public void OnSuccessful(List<HistorySearchKeywordEntity> list) {

    }

    public void OnSaveSuccessful() {

    }

    public void OnDelSuccessful() {

    }

    /**
     * Saving a keyword that already exists only refreshes its timestamp, so the history holds no
     * duplicate rows; an empty keyword is dropped with no callback.
     */
    public void save(Context context, String keyword) {
        super.execute(new Object[]{context, 1, keyword});
    }

    public void findAll(Context context) {
        super.execute(new Object[]{context, 2});
    }

    public void deleteAll(Context context) {
        super.execute(new Object[]{context, 3});
    }

    /**
     * k is the entity id, not the keyword text.
     */
    public void deleteById(Context context, String k) {
        super.execute(new Object[]{context, 4, k});
    }

    // 任务标识：1 保存，2 查询全部，3 删除全部，4 按ID删除
    @Override
    protected <T> void onTasking(T... ts) {
        try {
            Context context = (Context) ts[0];
            this.instance(context);
            // A flag outside 1 to 4 does nothing and fires no hook.
            final int CURRENT_TASK_FLAG = ConvertUtils.toInt(ts[1]);
            if (CURRENT_TASK_FLAG == 1) {
                String keyword = ts[2].toString();
                if (TextUtils.isEmpty(keyword)) {
                    return;
                }
                Selector changeSelector = Selector.from(HistorySearchKeywordEntity.class).where("keyword", "=", keyword);
                HistorySearchKeywordEntity changeModel = db.findFirst(changeSelector);
                // A matching row with an empty id counts as absent, so a new entity with a fresh
                // GUID is saved instead of updating that row.
                if (changeModel == null || TextUtils.isEmpty(changeModel.getId())) {
                    changeModel = new HistorySearchKeywordEntity();
                    changeModel.setId(GlobalUtils.getGuidNoConnect());
                    changeModel.setKeyword(keyword);
                    changeModel.setTimestamp(System.currentTimeMillis());
                    db.saveOrUpdate(changeModel);
                } else {
                    changeModel.setTimestamp(System.currentTimeMillis());
                    db.saveOrUpdate(changeModel);
                }

                OnSaveSuccessful();
            } else if (CURRENT_TASK_FLAG == 2) {
                // The sort is on timestamp, so a keyword saved again changes its position in this
                // list.
                List<HistorySearchKeywordEntity> model = db.findAll(Selector.from(HistorySearchKeywordEntity.class).orderBy("timestamp", true));
                OnSuccessful(model);
            } else if (CURRENT_TASK_FLAG == 3) {
                db.deleteAll(HistorySearchKeywordEntity.class);
                OnDelSuccessful();
            } else if (CURRENT_TASK_FLAG == 4) {
                String k = ts[2].toString();
                db.deleteById(HistorySearchKeywordEntity.class, k);
                OnDelSuccessful();
            }
        } catch (Exception ex) {
            // A missing ts[2], a null operand or a bad Context cast also ends here, with no hook
            // called.
            Logger.L.error("deal with history search task error:", ex);
        }
    }
}
