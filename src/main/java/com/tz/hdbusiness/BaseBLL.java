/*
 * Base for business-logic classes. execute() wraps the params in a DealwithTask on the project's
 * AsyncTask, which calls onPreTask, then onTasking with the same params, then onTaskComplete.
 * instance() opens one DbUtils handle per object, with transactions allowed.
 */
package com.tz.hdbusiness;

import android.content.Context;

import com.tz.decoration.common.async.AsyncTask;
import com.tz.decoration.common.utils.DbUtils;

public abstract class BaseBLL {
	protected DbUtils db=null;
	
	protected void onPreTask(){}
	
	protected void onTaskComplete(){}
	
	protected void instance(Context context){
		// The handle is created only once per object, so repeated calls are cheap.
		if(db==null){
			db=DbUtils.create(context);
			db.configAllowTransaction(true);
		}
	}
	
	
	protected abstract <T> void onTasking(T... params);
	
	private class DealwithTask<T> extends AsyncTask<T, Void, Void>{

		@Override
		protected void onPreExecute() {
			onPreTask();
		}

		@Override
		protected Void doInBackground(T... params) {
			onTasking(params);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			onTaskComplete();
		}
		
	}
	
	public <T> void execute(T... params){
		DealwithTask<T> task=new DealwithTask<T>();
		task.execute(params);
	}

}
