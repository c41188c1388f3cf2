/*
 * Keeps one app-instance record in a single row under a fixed id. getAInstance reads it
 * synchronously. onTasking, fed (context, entity), writes it in the background.
 */
package com.tz.decoration.business;

import android.content.Context;

import com.tz.decoration.common.db.sqlite.Selector;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.internal.beans.AInstanceEntity;

/**
 * @className: AInstanceBLL
 * @classDescription: 应用实例的业务实体逻辑
 * 
 */
public class AInstanceBLL extends com.tz.hdbusiness.BaseBLL {

	private String INSTANCE_PRIMERY_KEY = "a3549f3a4b754e6faba1d75b4ccdd580";

	/**
	 * Never returns null. It returns an empty AInstanceEntity when the row is missing or the query
	 * throws.
	 */
	public AInstanceEntity getAInstance(final Context con) {
		AInstanceEntity instanceObj = new AInstanceEntity();
		try {
			instance(con);
			instanceObj =
					this.db.findFirst(Selector.from(AInstanceEntity.class).where(
							"id", "=",
							this.INSTANCE_PRIMERY_KEY));
			if (instanceObj == null) {
				instanceObj = new AInstanceEntity();
			}
		} catch (final Exception ex) {
			Logger.L.error("get app instance data error:", ex);
		}
		return instanceObj;
	}

	@Override
	protected <T> void onTasking(T... ts) {
		try {
			final Context con = (Context) ts[0];
			final AInstanceEntity instanceEntity = (AInstanceEntity) ts[1];

			if (instanceEntity != null) {
				instance(con);
				// The id is forced to the fixed key, so each save replaces the single row rather
				// than adding another.
				instanceEntity.setId(this.INSTANCE_PRIMERY_KEY);
				this.db.saveOrUpdate(instanceEntity);
			}
		} catch (final Exception ex) {
			Logger.L.error("save app instance data error:", ex);
		}
	}
}
