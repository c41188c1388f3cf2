/*
 * Shows saved search keywords and turns a new or chosen keyword into a search.
 * HistorySearchKeywordBLL loads the history into mhistorylst, then mhandler tells
 * SearchListAdapter to redraw; the adapter reads that field on each call. A keyword entered in the
 * search box is saved by SearchTask, after which the result list activity opens with it and this
 * screen finishes. Tapping a history row opens the results without saving the keyword. Saving or
 * clearing the history triggers a reload through the BLL callbacks.
 */
package com.tz.decoration;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.tz.decoration.business.HistorySearchKeywordBLL;
import com.tz.decoration.common.ObjectJudge;
import com.tz.decoration.common.async.AsyncTask;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.GlobalUtils;
import com.tz.decoration.common.utils.ToastUtils;
import com.tz.decoration.internal.beans.HistorySearchKeywordEntity;
import com.tz.decoration.resources.search.OnSearchListener;
import com.tz.decoration.resources.search.SearchBoxView;
import com.tz.hdbusiness.BaseActivity;
import com.tz.decoration.utils.RedirectUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements AdapterView.OnItemClickListener{

	private SearchBoxView msearch = null;
	private TextView msearchtv = null;
	private ImageButton mreturnib = null;
	SearchTask mstask = null;
	
	/**
	 * Message code telling mhandler to refresh the list after the history has been reloaded.
	 */
	private final int BIND_KEYWORD_WHAT = 1030717273;
	
	/**
	 * easy to search on database
	 * */
	HistorySearchKeywordBLL mhskbll = new HistorySearchKeywordBLL(){

		@Override
		public void OnSuccessful(List<HistorySearchKeywordEntity> models) {
			// A null or empty result clears the current list.
			mhistorylst = ObjectJudge.isNullOrEmpty(models) ? new ArrayList<HistorySearchKeywordEntity>() : models;
			// The adapter is refreshed through mhandler rather than directly in this callback, so
			// notifyDataSetChanged runs on the thread that created the activity.
			mhandler.obtainMessage(BIND_KEYWORD_WHAT).sendToTarget();
		}

		@Override
		public void OnSaveSuccessful() {
			// Reloading after a save or delete keeps the list in step with storage; after
			// deleteAll, an empty result becomes an empty list by the rule in OnSuccessful.
			findAll(SearchActivity.this);
		}

		@Override
		public void OnDelSuccessful() {
			findAll(SearchActivity.this);
		}
	};
	List<HistorySearchKeywordEntity> mhistorylst = new ArrayList<HistorySearchKeywordEntity>();
	SearchListAdapter curradapter = null;
	
	/**
	 * listview to show the history search keyword
	 * */
	private ListView mhistorysearchlv = null;
	
	/**
	 * button to clean history data
	 * */
	private Button mclearhistorybtn = null;
	
	private OnSearchListener mslistener = new OnSearchListener(){

		@Override
		public void onSearchDone(CharSequence searchTxt) {
			// Follows the same path as submitSearch but without its empty-text check; any pending
			// SearchTask is cancelled, so only the latest text is saved and searched.
			GlobalUtils.cancelTask(mstask);
			mstask = new SearchTask(SearchActivity.this);
			mstask.execute(searchTxt);
		}

		@Override
		public void onSearchTextChanged(boolean hasTxt) {
			
		}};
		
	/**
	 * handler to deal with the item data
	 * */
	Handler mhandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if(msg.what == BIND_KEYWORD_WHAT){
				curradapter.notifyDataSetChanged();
			}
		}
	};
	
	private void initData(){
		try{
			// The adapter must be set before findAll, because mhandler calls curradapter when the
			// reload arrives; this relies on initView having already found the list view.
			curradapter = new SearchListAdapter(this);
			mhistorysearchlv.setAdapter(curradapter);
			
			mhskbll.findAll(this);
		}catch(Exception e){
			Logger.L.error("init search error:", e);
		}
	}
	
	private void initView(){
		msearch = (SearchBoxView) findViewById(R.id.search);
		msearch.setSearchHintTextColor(Color.rgb(247, 196, 129));
		msearch.setSearchIconResource(R.drawable.widget_searchbox_search_icon);
		msearch.setSearchHintText(getString(R.string.searchbox_hint_text));
		msearch.setOnSearchListener(mslistener);
		
		msearchtv = (TextView) findViewById(R.id.searchtv);
		msearchtv.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				submitSearch();
			}
		});
		
		mreturnib = (ImageButton) findViewById(R.id.retbtn);
		mreturnib.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				SearchActivity.this.finish();
			}
		});
		
		mhistorysearchlv = (ListView) findViewById(R.id.history_search_lv);
		mhistorysearchlv.setOnItemClickListener(this);
		
		mclearhistorybtn = (Button) findViewById(R.id.clear_history_btn);
		mclearhistorybtn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				mhskbll.deleteAll(SearchActivity.this);
			}
		});
	}
	
	final void submitSearch(){
		try{
			// An empty search text only shows the hint as a toast and starts nothing.
			if(TextUtils.isEmpty(msearch.getSearchText())) ToastUtils.showLong(SearchActivity.this, R.string.searchbox_hint_text);
			else {
				GlobalUtils.cancelTask(mstask);
				mstask = new SearchTask(SearchActivity.this);
				mstask.execute(msearch.getSearchText());
			}
		}catch(Exception e){
			Logger.L.error("submit search deal with error:", e);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_layout);

		initView();
		initData();
	}

	/**
	 * Passes the keyword under SEARCH_KEYWORD_KEY and finishes this activity, so going back from
	 * the results skips the search screen.
	 */
	final void switchToCouponsList(String keyword){
		Bundle b = new Bundle();
		b.putString("SEARCH_KEYWORD_KEY", keyword);
		RedirectUtils.startActivity(SearchActivity.this, SearchResultCouponsListActivity.class, b);
		SearchActivity.this.finish();
	}
	
	class SearchTask extends AsyncTask<CharSequence, Void, Void>{
		SearchActivity activity = null;
		
		SearchTask(SearchActivity activity){
			this.activity = activity;
		}

		@Override
		protected Void doInBackground(CharSequence... params) {
			try{
				String keyword = params[0].toString();
				// Saves first so the keyword joins the history, then opens the results with the
				// same keyword.
				activity.mhskbll.save(SearchActivity.this, keyword);
				switchToCouponsList(keyword);
			}catch(Exception e){
				Logger.L.error("deal with search task error:", e);
			}
			return null;
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		try{
			// The position indexes mhistorylst directly, which matches the rows shown because
			// getCount and getView read the same list.
			HistorySearchKeywordEntity model = mhistorylst.get(position);
			switchToCouponsList(model.getKeyword());
		}catch(Exception e){
			Logger.L.error("click keyword item deal with error:", e);
		}
	}

	class SearchViewHolder{
		final SearchActivity activity;
		public TextView mKeywordtv;
		
		SearchViewHolder(SearchActivity activity){
			this.activity = activity;
			mKeywordtv = null;
		}
	}
	
	class SearchListAdapter extends BaseAdapter{
		final SearchActivity activity;
		SearchListAdapter(SearchActivity activity){
			this.activity = activity;
		}
		
		@Override
		public int getCount() {
			// Reads the activity's field on each call instead of keeping its own list, so a
			// replaced mhistorylst is picked up on the next notify; a null or empty list counts as
			// zero rows.
			return ObjectJudge.isNullOrEmpty(activity.mhistorylst) ? 0 : activity.mhistorylst.size();
		}

		@Override
		public Object getItem(int position) {
			return ObjectJudge.isNullOrEmpty(activity.mhistorylst) ? null : activity.mhistorylst.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			try{
				SearchViewHolder viewholder = null;
				// View holder pattern: a new row is inflated once and its keyword TextView is
				// cached in the tag, and recycled rows reuse the cached holder instead of calling
				// findViewById again.
				if(convertView == null){
					viewholder = new SearchViewHolder(activity);
					convertView = View.inflate(activity, R.layout.history_search_listview_item_layout, null);
					viewholder.mKeywordtv = (TextView) convertView.findViewById(R.id.keywordtv);
					convertView.setTag(viewholder);
				}else viewholder = (SearchViewHolder) convertView.getTag();
				
				HistorySearchKeywordEntity model = activity.mhistorylst.get(position);
				viewholder.mKeywordtv.setText(model.getKeyword());
			}catch(Exception e){
				Logger.L.error("build history search keyword item error:", e);
			}
			return convertView;
		}
		
	}
}
