/*
 * Shows one status's orders as a paged list with pull-to-refresh and load-more, and lets each row
 * start payment. The status arrives as JSON in the fragment arguments. initData parses it, and
 * requestOrderList posts state, timestamp, page and size to the order-list API. The HttpUtils
 * callback routes the reply to requestComplete, which appends rows to morderlst (the list the
 * adapter reads) and keeps the server time for later pages. onRefresh starts over from page 0,
 * onLoadMore asks for the next page, and each row's pay button carries its order as JSON to
 * PayTypeActivity.
 */
package com.tz.decoration.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;
import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.tz.decoration.PayTypeActivity;
import com.tz.decoration.R;
import com.tz.decoration.resources.beens.MyOrderListItemViewEntity;
import com.tz.decoration.resources.beens.OrderListEntity;
import com.tz.decoration.beans.PayOrderItem;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.HttpUtils;
import com.tz.decoration.common.utils.JsonUtils;
import com.tz.decoration.common.utils.ToastUtils;
import com.tz.merchant.decoration.beans.EnumTypeItem;
import com.tz.hdbusiness.menus.ApiURLs;
import com.tz.decoration.resources.xlistview.BaseXListAdapter;
import com.tz.decoration.resources.xlistview.OperatorItemEntity;
import com.tz.decoration.resources.xlistview.SlidingSlideView;
import com.tz.decoration.resources.xlistview.XListInstanceEntity;
import com.tz.decoration.resources.xlistview.XRefreshListView;
import com.tz.decoration.utils.ConstantUtils;
import com.tz.decoration.resources.xlistview.XRefreshListView.IXListViewListener;
import com.tz.hdbusiness.BaseFragment;
import com.tz.decoration.common.utils.RedirectUtils;

import org.apache.http.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表碎片
 *
 */
public class OrderFragment extends BaseFragment {
	
	// 我的服务的状态类型
	private EnumTypeItem metype = new EnumTypeItem(); 
	
	// 服务订单集合
	List<MyOrderListItemViewEntity> morderlst = new ArrayList<MyOrderListItemViewEntity>();
	
	private  XRefreshListView morderlistrlv = null;
	
	private OrderListAdapter curradapter = null;
	
	int currpageindex = 0;  //表示当前的页面索引
	
	private int pageSize = 10;  //页面加载条目
	
	/**
	 * Zero for the first page. After each successful reply it holds the server's currentTime,
	 * which is sent with the following page requests; onRefresh puts it back to zero.
	 */
	long DETAIL_LIST_TIMESTAMP = 0; 
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);	
		initData();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The adapter and list view are built here, before onActivityCreated sends the first
		// request, because requestComplete uses both.
		View view = View.inflate(this.getActivity(), R.layout.fragment_order_content, null);
		morderlistrlv = (XRefreshListView)view.findViewById(R.id.morderlist_rlv);
		morderlistrlv.setPullLoadEnable(true);  //设置可以从加载更多
		morderlistrlv.setEnableSliding(false);
		
		curradapter = new OrderListAdapter();
		morderlistrlv.setAdapter(curradapter);
		morderlistrlv.setXListViewListener(xlvlistener);
		return view;
	}
	
	private void initData() {
		try {
			// Clearing first keeps a repeated initData from adding the same page twice.
			morderlst.clear();
			
			Bundle b = getArguments();
			
			if(b != null) {
				String data = b.getString("ORDER_STATUS_DATA_KEY");
				// Without arguments, metype stays a fresh EnumTypeItem, and its value is still
				// what gets sent as orderState.
				metype = JsonUtils.parseT(data, EnumTypeItem.class);
			}
			requestOrderList();	
		} catch (Exception e) {
			Logger.L.error("order content fragment init data error:", e);
		}
	}
	
	final void requestComplete(String result) {
		OrderListEntity orderlist = JsonUtils.parseT(result, OrderListEntity.class);
		
		// Code 200 appends the page. ConstantUtils.CusError shows the server's moreInfo as a
		// toast. Any other code is only logged, leaving the list unchanged.
		if(orderlist.getCode() == 200) {
			morderlst.addAll(orderlist.getData().getOrderList());
			DETAIL_LIST_TIMESTAMP = orderlist.getData().getCurrentTime();  //构造时间戳
			
			curradapter.notifyDataSetChanged();
			morderlistrlv.initRL();			
		}else if(orderlist.getCode() == ConstantUtils.CusError) {
			ToastUtils.showLong(this.getActivity(), orderlist.getMoreInfo());   //提示返还码信息
		} else {
			Logger.L.error(orderlist.getCode(), orderlist.getMessage());
		}
	}
	
	final void requestOrderList() {
		String path = ApiURLs.OrderList.getValue();
		String key = ApiURLs.OrderList.getKey();
		RequestParams np = new RequestParams();
		np.put("orderState", metype.getValue());
		np.put("timestamp", DETAIL_LIST_TIMESTAMP);
		np.put("page", currpageindex);
		np.put("size", pageSize);
		// The call is asynchronous: the reply comes back through mhu.onCompleted under the same
		// request key, which is how it reaches requestComplete.
		mhu.didPostRequestObject(currapp.getHttpClient(), currapp, key, path, np);
	}
	
	//服务器接口访问
	private HttpUtils mhu = new HttpUtils() {
		@Override
		protected void onCompleted(String requestKey, String result) {
			try {
				// An empty body is dropped silently; exceptions from parsing are caught and logged
				// below.
				if(TextUtils.isEmpty(result)) {
					return;
				}
				if(TextUtils.equals(requestKey, ApiURLs.OrderList.getKey())) {
					requestComplete(result);
				}
			} catch (Exception e) {
				Logger.L.error("parse http error:", e);
			}
		}
		
		@Override
		protected void onError(int statusCode, Header[] headers,
				String responseString, Throwable throwable) {
		}
	};
	
	private XRefreshListView.IXListViewListener xlvlistener = new IXListViewListener() {
		
		@Override
		public void onScrollListener(int firstVisibleItem) {
			
		}
		
		@Override
		public void onRefresh() {
			// Page and timestamp return to their start values and the list is emptied before
			// asking again, so the reply replaces what was shown rather than extending it.
			currpageindex = 0;
			DETAIL_LIST_TIMESTAMP = 0; 
			morderlst.clear();
			curradapter.notifyDataSetChanged();
			requestOrderList();
		}
		
		@Override
		public void onLoadMore() {			
			// Example: after page 0 returned ten rows, this sends page 1 with the timestamp from
			// page 0's reply, and requestComplete adds those rows after the first ten.
			currpageindex ++;
			requestOrderList();
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {		
		}
	};
	
	/**
	 * Keeps the two views each row uses; buildViewHolder fills them once per inflated row.
	 */
	class OrderHolder {
		public TextView mOrderNameTv = null;
		public Button mNowPayBtn = null;
	}
	
	//订单列表查询适配器
	class OrderListAdapter extends BaseXListAdapter<OrderHolder> {  
		
		final void didNowPay(View view) {
			try {
				// The tag holds the PayOrderItem JSON set in getItemView and is passed on
				// unchanged under ORDER_DATA.
				String tag = view.getTag().toString();
				Bundle b = new Bundle();
				b.putString("ORDER_DATA", tag);
				RedirectUtils.startActivity(getActivity(), PayTypeActivity.class, b);
			} catch (Exception e) {
				Logger.L.error("order now pay deal with error:", e);
			}
		}

		@Override
		public int getCount() {
			return morderlst.size();
		}

		@Override
		public Object getItem(int position) {
			return morderlst.get(position);
		}

		@Override
		public XListInstanceEntity<OrderHolder> getInstanceView() {
			XListInstanceEntity<OrderHolder> xlie = new XListInstanceEntity<OrderHolder>();
			xlie.setContext(getActivity());
			xlie.setLayoutItemId(R.layout.item_order_list);
			xlie.setHolder(new OrderHolder());
			xlie.setEnableSliding(false);
			return xlie;
		}

		@Override
		public void buildViewHolder(OrderHolder holder, View view) {
			holder.mOrderNameTv = (TextView)view.findViewById(R.id.morder_name_tv);
			holder.mNowPayBtn = (Button)view.findViewById(R.id.mnow_pay_bt);
		}

		@Override
		public List<OperatorItemEntity> getItemView(int position,
				OrderHolder holder, SlidingSlideView sliding) {	
			try {
				MyOrderListItemViewEntity oli = morderlst.get(position);
				// Copies the order fields into a PayOrderItem and stores it as JSON in the button
				// tag, so the click handler needs no position lookup.
				PayOrderItem orderItem = new PayOrderItem();
				orderItem.setId(oli.getId());
				orderItem.setName(oli.getName());
				orderItem.setOrderNo(oli.getOrderNo());
				orderItem.setOrderState(oli.getOrderState());
				orderItem.setOrderAt(oli.getOrderAt());
				orderItem.setPayAmount(oli.getPayAmount());
				orderItem.setAddressId(oli.getAddressId());
				orderItem.setFare(oli.getFare());
				oli.setSlideView(sliding);
				holder.mOrderNameTv.setText(oli.getName());
				holder.mNowPayBtn.setTag(JsonUtils.toStr(orderItem));
				holder.mNowPayBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						didNowPay(v);
					}
				});
			} catch (Exception e) {
				Logger.L.error("order list build item error:", e);
			}
			return null;
		}
		
	}
}
