/*
 * Shows orders split into one tab per order state. On create it shows a loading dialog and asks
 * EnumTypeBLL for the order-state list. When the list arrives, it fills etypelst, and a pager
 * adapter is built and bound to the ViewPager and then to the tab strip. The adapter reads
 * etypelst for the page count, the tab titles and each page's fragment, so the list must be filled
 * before the adapter is set. The loading dialog is closed in the onFinally callback.
 */
package com.tz.decoration;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.tz.decoration.business.EnumTypeBLL;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.JsonUtils;
import com.tz.decoration.fragments.OrderFragment;
import com.tz.merchant.decoration.beans.EnumTypeItem;
import com.tz.decoration.menus.RequestEnum;
import com.tz.hdbusiness.BaseFragmentActivity;
import com.tz.decoration.resources.widget.dialogs.LoadingDialog;
import com.tz.decoration.resources.tabactions.TabStrip;

import java.util.ArrayList;
import java.util.List;

public class OrderList extends BaseFragmentActivity {

	TabStrip mhtabstrip = null;
	ViewPager morderlstvp = null;

	/**
	 * Order states behind the pager, read directly by OrderListAdapter; until onSuccessful fills
	 * it, the pager would have zero pages.
	 */
	List<EnumTypeItem> etypelst = new ArrayList<EnumTypeItem>();
	OrderListAdapter mlstadapter = null;
	LoadingDialog mloading = new LoadingDialog();

	private void init() {

		mhtabstrip = (TabStrip) this.findViewById(R.id.my_order_list_tabstrip);
		morderlstvp = (ViewPager) this.findViewById(R.id.order_states_vp);

		// The request is asynchronous, so the views are looked up first because the callback uses
		// them.
		mloading.show(this, R.string.dataloading);
		metypebll.getEnumTypeItemList(this, RequestEnum.OrderState);
	}

	private EnumTypeBLL metypebll = new EnumTypeBLL() {

		@Override
		public void onSuccessful(List<EnumTypeItem> elst) {

			// Cleared first so that a repeated success replaces the tabs instead of appending
			// duplicates.
			etypelst.clear();
			etypelst.addAll(elst);

			// The adapter is created only after the list is filled, and the tab strip is bound
			// only after the pager has an adapter.
			mlstadapter = new OrderListAdapter(getSupportFragmentManager());

			morderlstvp.setAdapter(mlstadapter);
			mhtabstrip.setViewPager(morderlstvp);
		}

		public void onFinally() {

			mloading.dismiss();
		};
		
	};
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.activity_order_list);

		init();
	}

	class OrderListAdapter extends FragmentPagerAdapter {

		public OrderListAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {

			return etypelst.size();
		}

		@Override
		public Fragment getItem(int position) {

			OrderFragment myfragment = new OrderFragment();

			try {

				// The page's order state is passed as a JSON string under ORDER_STATUS_DATA_KEY;
				// if serialising fails, the error is logged and the fragment is returned without
				// arguments.
				String str = JsonUtils.toStr(etypelst.get(position));

				Bundle bundle = new Bundle();
				bundle.putString("ORDER_STATUS_DATA_KEY", str);
				myfragment.setArguments(bundle);

			} catch (Exception e) {
				Logger.L.error("build order fragment error:", e);
			}

			return myfragment;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Uses the same position index into etypelst as getItem, so each title matches its
			// page.
			return etypelst.get(position).getAlias();
		}

	}

}
