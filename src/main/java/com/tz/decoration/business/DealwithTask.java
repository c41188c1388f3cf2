/*
 * Adapter that runs a BaseBLL's work as an AsyncTask. It maps onPreExecute, doInBackground and
 * onPostExecute onto the owner's onPreTask, onTasking and onTaskComplete, passing the execute
 * arguments straight through.
 */
package com.tz.decoration.business;

import com.tz.decoration.common.async.AsyncTask;

/**
 * @className: DealwithTask
 * @classDescription: 异步处理的公共的task逻辑
 * 
 */
class DealwithTask<T> extends AsyncTask<T, Void, Void> {

	final BaseBLL owner;

	protected DealwithTask(final BaseBLL owner) {
		super();
		this.owner = owner;
	}

	@SafeVarargs
	@Override
	protected final Void doInBackground(final T... params) {
		// Always returns null, since results reach callers only through the owner's own hooks and
		// state.
		this.owner.onTasking(params);
		return null;
	}

	@Override
	protected void onPostExecute(final Void result) {
		this.owner.onTaskComplete();
	}

	@Override
	protected void onPreExecute() {
		this.owner.onPreTask();
	}
}
