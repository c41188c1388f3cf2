/*
 * Stores a received push message entity in the local database, taking the Context from ts[0] and
 * the message from ts[1]; errors are only logged.
 */
package com.tz.hdbusiness;

import android.content.Context;
import android.text.TextUtils;

import com.tz.decoration.common.logger.Logger;
import com.tz.hdbusiness.internal.beans.JPushMessageEntity;

/**
 * 极光推送消息接收业务逻辑处理类
 */
public class JPushBLL extends BaseBLL {
    @Override
    protected <T> void onTasking(T... ts) {
        try {
            Context context = (Context) ts[0];
            JPushMessageEntity message = (JPushMessageEntity) ts[1];
            // Messages with no id are skipped before the database is bound, so saveOrUpdate only
            // ever sees messages that carry an id.
            if (message != null && !TextUtils.isEmpty(message.getId())) {
                this.instance(context);
                db.saveOrUpdate(message);
            }
        } catch (Exception ex) {
            Logger.L.error("save or update message error:", ex);
        }
    }
}
