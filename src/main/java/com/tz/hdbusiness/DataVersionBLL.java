/*
 * Keeps one DataVersion record in the local database, always stored under the fixed
 * DATA_VERSION_KEY id. getDataVersion reads that row, creating the table first, and onTasking
 * saves a given DataVersion under the same id.
 */
package com.tz.hdbusiness;

import android.content.Context;

import com.tz.decoration.common.db.sqlite.Selector;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.commondata.internal.beans.DataVersion;

public class DataVersionBLL extends BaseBLL
{
	private final String DATA_VERSION_KEY = "cb4a5ecf0b6d4f6cbf2d7c1017ba7408";

	public DataVersion getDataVersion(Context context)
	{
		DataVersion dvs = new DataVersion();
		try
		{
			instance(context);
			db.createTableIfNotExist(DataVersion.class);
			dvs = db.findFirst(Selector.from(DataVersion.class).where("id", "=", DATA_VERSION_KEY));
			if (dvs == null)
			{
				dvs = new DataVersion();
			}
		} catch (Exception e)
		{
			Logger.L.error("get data version error:", e);
		}
		// Never null: a missing row or any error gives a new, empty DataVersion.
		return dvs;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected <T> void onTasking(T... params)
	{
		try
		{
			// Expects the Context first and the DataVersion second; a null DataVersion is ignored.
			Context context = (Context) params[0];
			DataVersion info = (DataVersion) params[1];
			if (info != null)
			{
				// Forcing the fixed id makes saveOrUpdate overwrite the single row that
				// getDataVersion reads.
				info.setId(DATA_VERSION_KEY);
				instance(context);
				db.saveOrUpdate(info);
			}
		} catch (Exception e)
		{
			Logger.L.error("save user info error:", e);
		}
	}
}
