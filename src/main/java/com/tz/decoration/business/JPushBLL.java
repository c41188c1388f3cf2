/*
 * Stores push messages in the background through onTasking, which expects the arguments (context,
 * message).
 */
package com.tz.decoration.business;

import android.content.Context;
import android.text.TextUtils;

import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.internal.beans.JPushMessageEntity;

/**
 * @className: JPushBLL
 * @classDescription: 极光推送Message的业务逻辑
 * 
 */
public class JPushBLL extends BaseBLL {

	@SuppressWarnings("unchecked")
	@Override
	protected <T> void onTasking(T... ts) {
		try {
			final Context con = (Context) ts[0];
			final JPushMessageEntity pushMessage = (JPushMessageEntity) ts[1];
			// Messages that are null or have an empty id are dropped. saveOrUpdate makes a
			// repeated id overwrite the earlier row.
			if ((pushMessage != null) && !TextUtils.isEmpty(pushMessage.getId())) {
				instance(con);
				this.db.saveOrUpdate(pushMessage);
			}
		} catch (final Exception ex) {
			Logger.L.error("save or update message error:", ex);
		}
	}
}
