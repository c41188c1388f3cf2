/*
 * Stores one DataVersion record under a fixed id. It is read synchronously and written in the
 * background through onTasking with the arguments (context, version).
 */
package com.tz.decoration.business;

import android.content.Context;

import com.tz.decoration.common.db.sqlite.Selector;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.internal.beans.DataVersion;

public class DataVersionBLL extends BaseBLL {

	private final String DATA_VERSION_KEY = "cb4a5ecf0b6d4f6cbf2d7c1017ba7408";

	public DataVersionBLL() {
		super();
	}

	/**
	 * The table is created first, so a first run returns an empty DataVersion instead of failing.
	 * The method never returns null.
	 */
	public DataVersion getDataVersion(final Context con) {
		DataVersion version = new DataVersion();
		try {
			instance(con);
			this.db.createTableIfNotExist(DataVersion.class);
			version = this.db.findFirst(Selector.from(DataVersion.class).where("id", "=",
					this.DATA_VERSION_KEY));
			if (version == null) {
				version = new DataVersion();
			}
		} catch (final Exception ex) {
			Logger.L.error("get data version error:", ex);
		}
		return version;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected <T> void onTasking(T... ts) {
		try {
			final Context con = (Context) ts[0];
			final DataVersion version = (DataVersion) ts[1];
			if (version != null) {
				// Forcing the fixed id makes saveOrUpdate replace the single stored version. A
				// null version is skipped.
				version.setId(this.DATA_VERSION_KEY);
				instance(con);
				this.db.saveOrUpdate(version);
			}
		} catch (final Exception ex) {
			Logger.L.error("save user info error:", ex);
		}
	}
}
