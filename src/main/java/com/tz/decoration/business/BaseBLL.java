/*
 * Base for the data classes here. execute hands its arguments to a DealwithTask, which calls
 * onPreTask, onTasking and onTaskComplete on this object. instance() lazily opens one DbUtils per
 * object.
 */
package com.tz.decoration.business;

import android.content.Context;

import com.tz.decoration.common.utils.DbUtils;

/**
 * @className: BaseBLL
 * @classDescription: 相关业务逻辑基类
 * 
 */
public abstract class BaseBLL {

	protected DbUtils db = null;

	/**
	 * Each call starts a new task. The order and meaning of params are defined by each subclass's
	 * onTasking.
	 */
	public <T> void execute(final T... params) {
		new DealwithTask<T>(this).execute(params);
	}

	protected void instance(final Context context) {
		// The database helper is created only once per object, and transactions are enabled on it
		// right away.
		if (this.db == null) {
			this.db = DbUtils.create(context);
			this.db.configAllowTransaction(true);
		}
	}

	protected void onPreTask() {
	}

	protected void onTaskComplete() {
	}

	protected abstract <T> void onTasking(T... ts);
}
