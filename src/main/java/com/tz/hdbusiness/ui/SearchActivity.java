/*
 * Shows the saved search keyword history and sends a chosen keyword back to the screen that opened
 * it. The kind of search, products or vendor store, comes from the SEARCH_TYPE extra. Submitting
 * text from the search box or the search label runs SearchTask, which saves the keyword through
 * mhskbll and then broadcasts it; tapping a history row broadcasts its keyword directly. After
 * each save or delete, mhskbll's callbacks reload the history, fill mhistorylst without duplicates
 * and post a message to mhandler so the adapter refreshes. Sending a broadcast finishes this
 * activity.
 */
package com.tz.hdbusiness.ui;

import android.content.Intent;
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

import com.tz.decoration.common.ObjectJudge;
import com.tz.decoration.common.async.AsyncTask;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.GlobalUtils;
import com.tz.decoration.common.utils.RedirectUtils;
import com.tz.decoration.common.utils.ToastUtils;
import com.tz.decoration.commondata.internal.beans.HistorySearchKeywordEntity;
import com.tz.decoration.commondata.menus.ReceiverActions;
import com.tz.decoration.commondata.menus.SearchTypes;
import com.tz.decoration.resources.search.OnSearchListener;
import com.tz.decoration.resources.search.SearchBoxView;
import com.tz.hdbusiness.BaseActivity;
import com.tz.hdbusiness.HistorySearchKeywordBLL;
import com.tz.hdbusiness.R;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {
	SearchBoxView msearch = null;
	private TextView msearchtv = null;
	private ImageButton mreturnib = null;
	/**
	 * Only one search task is kept: each new submission cancels the previous one through
	 * GlobalUtils.cancelTask before starting.
	 */
	SearchTask mstask = null;
	/**
	 * Message code that mhandler checks to learn that the history list has changed.
	 */
	private final int BIND_KEYWORD_WHAT = 1030717273;
	/**
	 * The adapter, the item-click handler and mhskbll's callbacks all share this list. It is
	 * cleared and refilled in place, never reassigned.
	 */
	List<HistorySearchKeywordEntity> mhistorylst = new ArrayList<HistorySearchKeywordEntity>();
	SearchListAdapter curradapter = null;
	/**
	 * Set only from the SEARCH_TYPE extra. It is compared with SearchTypes values to choose the
	 * hint, the empty-input toast and the shape of the broadcast.
	 */
	String searchType;
	private ListView mhistorysearchlv = null;
	private Button mclearhistorybtn = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_view);
		initView();
		// initView must run first, because initData sets text on msearch and sets the adapter on
		// mhistorysearchlv.
		initData();
	}

	private void initView() {
		msearch = (SearchBoxView) findViewById(R.id.search_sbv);
		msearch.setSearchIconResource(R.drawable.search_icon);
		msearch.setSearchHintTextColor(this.getResources().getColor(
				R.color.search_btn_normal_color));
		// Passes a maximum length of 32 to the search box.
		msearch.setMaxLenght(32);
		msearch.setOnSearchListener(mslistener);
		msearchtv = (TextView) findViewById(R.id.search_tv);
		msearchtv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submitSearch();
			}
		});
		mreturnib = (ImageButton) findViewById(R.id.return_ib);
		mreturnib.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mhistorysearchlv = (ListView) findViewById(R.id.history_search_lv);
		mhistorysearchlv.setOnItemClickListener(this);
		mclearhistorybtn = (Button) findViewById(R.id.clear_history_btn);
		mclearhistorybtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The result arrives in OnDelSuccessful, which reloads the now-empty list.
				mhskbll.deleteAll(SearchActivity.this);
			}
		});
	}

	private void initData() {
		try {
			Intent i = getIntent();
			if (i.hasExtra("SEARCH_TYPE")) {
				searchType = i.getStringExtra("SEARCH_TYPE");
				// For product searches, a keyword passed in the intent pre-fills the box; vendor
				// store searches only get their own hint.
				if (searchType.equals(SearchTypes.PRODUCTS.getValue())) {
					if (i.hasExtra("SEARCH_KEYWORD_KEY")) {
						String sk = i
								.getStringExtra("SEARCH_KEYWORD_KEY");
						msearch.setSearchText(sk);
					}
					msearch.setSearchHintText(getString(R.string.home_search_hinit));
				} else if (searchType.equals(SearchTypes.VENDORSTORE.getValue())) {
					msearch.setSearchHintText(getString(R.string.brand_benefit_search_text));
				}
			}
			curradapter = new SearchListAdapter();
			mhistorysearchlv.setAdapter(curradapter);
			// Results come back through mhskbll's OnSuccessful callback.
			mhskbll.findAll(SearchActivity.this);
		} catch (Exception e) {
			Logger.L.error("init search error:", e);
		}
	}

	private OnSearchListener mslistener = new OnSearchListener() {
		@Override
		public void onSearchTextChanged(boolean isHasText) {
			// nothing to do.
		}

		@Override
		public void onSearchDone(CharSequence searchText) {
			// Pressing done in the search box starts the same task as tapping the search label,
			// but without the empty-text check in submitSearch.
			GlobalUtils.cancelTask(mstask);
			mstask = new SearchTask();
			mstask.execute(searchText);
		}
	};

	/**
	 * Takes one CharSequence, saves it as history, then broadcasts it according to searchType.
	 * Exceptions are only logged, so a failure leaves the screen open.
	 */
	class SearchTask extends AsyncTask<CharSequence, Void, Void> {
		@Override
		protected Void doInBackground(CharSequence... params) {
			try {
				String skey = params[0].toString();
				mhskbll.save(SearchActivity.this, skey);
				// 进行界面跳转
				if (searchType.equals(SearchTypes.PRODUCTS.getValue())) {
					backToProductList(skey);
				} else if (searchType.equals(SearchTypes.VENDORSTORE.getValue())) {
					backToVendorStore(skey);
				}
			} catch (Exception e) {
				Logger.L.error("deal with search task error:", e);
			}
			return null;
		}
	}

	final void submitSearch() {
		try {
			// Empty input shows the hint for the current search type as a toast and starts no
			// task.
			if (TextUtils.isEmpty(msearch.getSearchText())) {
				if (searchType.equals(SearchTypes.PRODUCTS.getValue())) {
					ToastUtils
							.showLong(this, R.string.home_search_hinit);
				} else if (searchType.equals(SearchTypes.VENDORSTORE.getValue())) {
					ToastUtils.showLong(this,
							R.string.brand_benefit_search_text);
				}
				return;
			}
			GlobalUtils.cancelTask(mstask);
			mstask = new SearchTask();
			mstask.execute(msearch.getSearchText());
		} catch (Exception e) {
			Logger.L.error("submit search deal with error:", e);
		}
	}

	HistorySearchKeywordBLL mhskbll = new HistorySearchKeywordBLL() {
		@Override
		public void OnSuccessful(List<HistorySearchKeywordEntity> lst) {
			// A null result leaves mhistorylst and the list view as they were; an empty one (the
			// history cleared) empties them.
			if (lst != null) {
				mhistorylst.clear();
				for (HistorySearchKeywordEntity item : lst) {
					// contains relies on the entity's equals, so entries it judges equal appear
					// once, in the order first seen.
					if (!mhistorylst.contains(item)) {
						mhistorylst.add(item);
					}
				}
				// The adapter is notified through mhandler rather than directly, so the list view
				// updates on the thread that owns mhandler.
				mhandler.obtainMessage(BIND_KEYWORD_WHAT).sendToTarget();
			}
		}

		@Override
		public void OnSaveSuccessful() {
			findAll(SearchActivity.this);
			// For vendor store searches, the current box text is also broadcast from here once the
			// save completes.
			if (searchType.equals(SearchTypes.VENDORSTORE.getValue())) {
				backToVendorStore(msearch.getSearchText().toString());
			}
		}

		@Override
		public void OnDelSuccessful() {
			findAll(SearchActivity.this);
		}
	};

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		try {
			// position indexes mhistorylst directly, so it must match what the adapter is showing;
			// an index out of range is caught and logged.
			HistorySearchKeywordEntity ki = mhistorylst.get(position);
			if (searchType.equals(SearchTypes.PRODUCTS.getValue())) {
				backToProductList(ki.getKeyword());
			} else if (searchType.equals(SearchTypes.VENDORSTORE.getValue())) {
				backToVendorStore(ki.getKeyword());
			}
		} catch (Exception e) {
			Logger.L.error("click keyword item deal with error:", e);
		}
	}

	Handler mhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == BIND_KEYWORD_WHAT) {
				curradapter.notifyDataSetChanged();
			}
		}
	};

	class SearchListAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// Returns 0 for a null or empty list, so the list view shows no rows after the history
			// is cleared.
			return ObjectJudge.isNullOrEmpty(mhistorylst) ? 0 : mhistorylst
					.size();
		}

		@Override
		public Object getItem(int position) {
			return ObjectJudge.isNullOrEmpty(mhistorylst) ? null : mhistorylst
					.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			SearchViewHolder holder = null;
			try {
				// Rows are recycled: a new view stores a SearchViewHolder as its tag and a reused
				// view reads it back, so findViewById runs once per row view.
				if (convertView == null) {
					holder = new SearchViewHolder();
					convertView = View.inflate(SearchActivity.this,
							R.layout.history_search_list_item, null);
					holder.mKeywordtv = (TextView) convertView
							.findViewById(R.id.text_tv);
					convertView.setTag(holder);
				} else {
					holder = (SearchViewHolder) convertView.getTag();
				}
				HistorySearchKeywordEntity entity = mhistorylst.get(position);
				holder.mKeywordtv.setText(entity.getKeyword());
			} catch (Exception e) {
				Logger.L.error("build history search keyword item error:", e);
			}
			return convertView;
		}
	}

	private void backToProductList(String skey) {
		try {
			// An empty keyword sends nothing and leaves the activity open.
			if (!TextUtils.isEmpty(skey)) {
				Bundle b = new Bundle();
				// The keyword is sent lowercased, so "Sofa" becomes "sofa". It goes together with
				// the search type and a true flag.
				b.putString("SEARCH_KEYWORD_KEY", skey.toLowerCase());
				b.putString("SEARCH_TYPE", searchType);
				b.putBoolean("GO_BREAND_SEARCH_RESULT_WIN_FLAG", true);
				RedirectUtils.sendBroadcast(this, b);
				SearchActivity.this.finish();
			}
		} catch (Exception e) {
			Logger.L.error("start product search list error:", e);
		}
	}

	final void backToVendorStore(String skey) {
		try {
			if (!TextUtils.isEmpty(skey)) {
				Bundle b = new Bundle();
				// Vendor store results carry only the lowercased keyword, under the
				// BRAND_BENEFIT_SEARCH key.
				b.putString(ReceiverActions.BRAND_BENEFIT_SEARCH.getValue(),
						skey.toLowerCase());
				RedirectUtils.sendBroadcast(this, b);
				this.finish();
			}
		} catch (Exception e) {
			Logger.L.error("start vendor store error:", e);
		}
	}

	private class SearchViewHolder {
		public TextView mKeywordtv = null;
	}
}
