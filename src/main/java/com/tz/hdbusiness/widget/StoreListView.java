/*
 * Fills a caller's LinearLayout with one row per store, nearest first; tapping a row selects it
 * and shows only that store's address panel. buildStoresView sorts the vendors by distance from
 * the application's stored location, then buildItemView makes each row: a check icon, the store
 * name, the distance text and a detail panel. The first row starts selected with its panel open.
 * Selection state lives in currcontainer and mcurrvendorinfo, and checkItemDealWith finds the
 * other rows' views through tags and ids. Subclasses react to events by overriding the three empty
 * protected hooks.
 */
package com.tz.hdbusiness.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.tz.decoration.common.ObjectJudge;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.PixelUtils;
import com.tz.decoration.common.utils.ViewUtils;
import com.tz.decoration.commondata.beans.BaiduLocationEntity;
import com.tz.decoration.commondata.beans.VendorInfo;
import com.tz.hdbusiness.BasicApplication;
import com.tz.hdbusiness.R;

import java.text.DecimalFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class StoreListView {
	/**
	 * Every row shares these fixed ids and tags. The ids only need to be distinct among siblings
	 * of one RelativeLayout. The two tags are searched across the whole container to find all
	 * check icons and all detail panels.
	 */
	private int DISTANCE_VIEW_ID = 334701557;
	private int DISTANCE_CHECK_VIEW_ID = 1808453686;
	private int DISTANCE_CHECK_VIEW_TAG = 1118605076;
	private int ITEM_DETAIL_VIEW_TAG = 897265186;
	private int DISTANCE_TEXT_VIEW_ID = 1639862197;
	private int DETAIL_ITEM_ICON_ID = 2048522122;
	/**
	 * Holds the vendor of the last selected row; each selection replaces it.
	 */
	private VendorInfo mcurrvendorinfo = new VendorInfo();
	private LinearLayout currcontainer = null;

	/**
	 * Empty by default; called once per row, after the row is added to the container.
	 */
	protected void onBuildItemListener(VendorInfo vendor) {
	}

	/**
	 * Empty by default; called for the pre-selected first row while the rows are built, and again
	 * on each row tap.
	 */
	protected void onItemCheckedListener(VendorInfo vendor) {
	}

	/**
	 * Empty by default; receives the text of a detail line built with allowCall true when that
	 * line is tapped.
	 */
	protected void onCallTelListener(String tel) {
	}

	public void buildStoresView(LinearLayout container, List<VendorInfo> vendors) {
		try {
			if (!ObjectJudge.isNullOrEmpty(vendors)) {
				// Rows are appended to the container, and nothing here clears rows left from an
				// earlier call. The container is kept for later lookups by checkItemDealWith.
				this.currcontainer = container;
				// Collections.sort reorders the caller's list in place. The distance text shown in
				// each row is written by calculate, while the comparator runs or for a single vendor.
				List<VendorInfo> currvendors = sortVendorByDistance(vendors);
				for (int i = 0; i < currvendors.size(); i++) {
					VendorInfo vendor = currvendors.get(i);
					RelativeLayout itemview = buildItemView(container.getContext(), i, vendor);
					container.addView(itemview);
					onBuildItemListener(vendor);
				}
			}
		} catch (Exception ex) {
			Logger.L.error("build stores address view error:", ex);
		}
	}

	private List<VendorInfo> sortVendorByDistance(List<VendorInfo> vendors) {
		BasicApplication app = BasicApplication.getInstance();
		final BaiduLocationEntity bl = app.getBLEntity();
		// The location is read once, so every comparison measures from the same point.
		final LatLng l2 = new LatLng(bl.getLatitude(), bl.getLontitude());

		Collections.sort(vendors, new Comparator<VendorInfo>() {

			@Override
			public int compare(VendorInfo cv1, VendorInfo cv2) {
				double dis1 = calculate(cv1, l2);
				double dis2 = calculate(cv2, l2);
				// Equal distances return 0, and Collections.sort is stable, so vendors at the same
				// distance keep their input order.
				if (dis1 < dis2) {
					return -1;
				} else if (dis1 > dis2) {
					return 1;
				} else {
					return 0;
				}
			}
		});
		// A one-element list is never compared, so without this call calculate would not run and
		// the row would have no distance text.
		if (vendors.size() == 1) {
			calculate(vendors.get(0), l2);
		}
		return vendors;
	}

	// Stores the formatted distance and unit on the vendor and returns the distance in meters
	final double calculate(VendorInfo cv, LatLng l2) {
		LatLng l1 = new LatLng(cv.getLat(), cv.getLon());
		double distance = DistanceUtil.getDistance(l2, l1);
		DecimalFormat df = new DecimalFormat(".0");
		String dis = null;
		String unit = null;
		// Above 1000 meters, the value is divided by 1000 and paired with the first unit label, so
		// 1500 m gives "1.5". Exactly 1000 m stays in meters as "1000.0". The ".0" pattern keeps
		// one decimal and needs no integer digit, so 0.5 m gives ".5".
		if (distance > 1000.0) {
			dis = df.format(distance / 1000);
			unit = "公里";
		} else {
			dis = df.format(distance);
			unit = "米";
		}
		cv.setDistance(dis);
		cv.setUnit(unit);
		return distance;
	}

	private RelativeLayout buildItemView(Context context, int index, VendorInfo vendor) {
		LayoutParams LP_FW = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		RelativeLayout relativeLayout = new RelativeLayout(context);
		relativeLayout.setLayoutParams(LP_FW);
		relativeLayout.setPadding(PixelUtils.dip2px(context, 10), PixelUtils.dip2px(context, 4), 0,
				PixelUtils.dip2px(context, 4));

		LayoutParams LL_CV_WW = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		LL_CV_WW.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		LL_CV_WW.setMargins(0, 0, PixelUtils.dip2px(context, 4), 0);
		ImageView numberTextView = new ImageView(context);
		numberTextView.setId(DISTANCE_CHECK_VIEW_ID);
		numberTextView.setTag(DISTANCE_CHECK_VIEW_TAG);
		numberTextView.setLayoutParams(LL_CV_WW);
		numberTextView.setBackgroundResource(0);
		// Only the first row starts with the pressed check icon.
		numberTextView.setImageResource(index == 0 ? R.drawable.chk_press_icon : R.drawable.chk_normal_icon);
		relativeLayout.addView(numberTextView);

		TextView distanceView = createDistanceView(context, vendor.getDistance(), vendor.getUnit());
		relativeLayout.addView(distanceView);

		LayoutParams LL_TV2 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// The name fills the space between the check icon on the left and the distance text
		// aligned to the right.
		LL_TV2.addRule(RelativeLayout.RIGHT_OF, DISTANCE_CHECK_VIEW_ID);
		LL_TV2.addRule(RelativeLayout.LEFT_OF, DISTANCE_VIEW_ID);
		TextView storeNameTextView = new TextView(context);
		storeNameTextView.setId(DISTANCE_TEXT_VIEW_ID);
		storeNameTextView.setLayoutParams(LL_TV2);
		storeNameTextView.setTextColor(context.getResources().getColorStateList(R.color.text_def_three_color));
		storeNameTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		storeNameTextView.setText(vendor.getName());
		storeNameTextView.setSingleLine(true);
		relativeLayout.addView(storeNameTextView);
		// The row's tag is its VendorInfo, which checkItemDealWith reads back on a tap.
		relativeLayout.setTag(vendor);
		relativeLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				checkItemDealWith(v, true);
			}
		});
		// Pre-selects the first row without changing detail visibility, since buildItemDetailView
		// already makes only the first panel visible. The row is not yet in the container here, so
		// only rows already in the container get their icons reset.
		if (index == 0) {
			checkItemDealWith(relativeLayout, false);
		}

		LinearLayout detailView = buildItemDetailView(context, index, vendor);
		relativeLayout.addView(detailView);
		return relativeLayout;
	}

	private TextView createDistanceView(Context context, String distance, String unit) {
		LayoutParams LL_TV1_WW = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		LL_TV1_WW.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		LL_TV1_WW.setMargins(PixelUtils.dip2px(context, 8), 0, PixelUtils.dip2px(context, 12), 0);
		TextView distanceView = new TextView(context);
		distanceView.setId(DISTANCE_VIEW_ID);
		distanceView.setLayoutParams(LL_TV1_WW);
		distanceView.setTextColor(context.getResources().getColorStateList(R.color.text_def_five_color));
		distanceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		distanceView.setText(context.getString(R.string.distance_format_text, distance, unit));
		return distanceView;
	}

	/**
	 * First resets every check icon in the container to normal and marks this row's icon. Then it
	 * hides every detail panel and, when asked, shows the one whose id is the selected vendor's id
	 * hash code, as buildItemDetailView sets it. An exception is logged and leaves the update part
	 * done.
	 */
	final void checkItemDealWith(View view, boolean changeDetailVisiable) {
		try {
			mcurrvendorinfo = (VendorInfo) view.getTag();
			onItemCheckedListener(mcurrvendorinfo);

			List<View> views = ViewUtils.getViewsByTag(currcontainer, DISTANCE_CHECK_VIEW_TAG);
			if (!ObjectJudge.isNullOrEmpty(views)) {
				for (View v : views) {
					ImageView iv = (ImageView) v;
					iv.setImageResource(R.drawable.chk_normal_icon);
				}
			}
			ImageView dv = (ImageView) view.findViewById(DISTANCE_CHECK_VIEW_ID);
			dv.setImageResource(R.drawable.chk_press_icon);

			List<View> detailviews = ViewUtils.getViewsByTag(currcontainer, ITEM_DETAIL_VIEW_TAG);
			if (!ObjectJudge.isNullOrEmpty(detailviews)) {
				for (View v : detailviews) {
					v.setVisibility(View.GONE);
				}
			}
			if (changeDetailVisiable) {
				currcontainer.findViewById(mcurrvendorinfo.getId().hashCode()).setVisibility(View.VISIBLE);
			}
		} catch (Exception ex) {
			Logger.L.error("check item deal with error:", ex);
		}
	}

	private LinearLayout buildItemDetailView(Context context, int index, VendorInfo vendor) {
		LayoutParams LL_FW = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// The panel sits under the store name and to the right of the check icon. Its id is the
		// vendor id's hashCode so that checkItemDealWith can find it, and its tag marks it for
		// hiding.
		LL_FW.addRule(RelativeLayout.RIGHT_OF, DISTANCE_CHECK_VIEW_ID);
		LL_FW.addRule(RelativeLayout.BELOW, DISTANCE_TEXT_VIEW_ID);

		LinearLayout container = new LinearLayout(context);
		container.setId(vendor.getId().hashCode());
		container.setTag(ITEM_DETAIL_VIEW_TAG);
		container.setLayoutParams(LL_FW);
		container.setOrientation(LinearLayout.VERTICAL);
		container.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
		container.setPadding(0, 0, PixelUtils.dip2px(context, 10), 0);
		RelativeLayout itemView = createDItemView(context, R.drawable.address_one_icon, vendor.getAddr(), false);
		container.addView(itemView);
		return container;
	}

	private RelativeLayout createDItemView(final Context context, int iconresId, String text, boolean allowCall) {
		LinearLayout.LayoutParams LL_FW = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		RelativeLayout relativeLayout = new RelativeLayout(context);
		relativeLayout.setLayoutParams(LL_FW);
		relativeLayout.setPadding(0, PixelUtils.dip2px(context, 3), 0, PixelUtils.dip2px(context, 3));
		relativeLayout.setGravity(Gravity.CENTER_VERTICAL);
		// Only lines built with allowCall respond to taps; buildItemDetailView passes false for
		// the address line, so that line gets no click handler.
		if (allowCall) {
			relativeLayout.setTag(text);
			relativeLayout.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						if (v.getTag() != null) {
							String tel = v.getTag().toString();
							onCallTelListener(tel);
						}
					} catch (Exception ex) {
						Logger.L.error("call tel error:", ex);
					}
				}
			});
		}

		LayoutParams LL_IV_WW = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		LL_IV_WW.addRule(RelativeLayout.CENTER_VERTICAL);
		LL_IV_WW.setMargins(0, 0, PixelUtils.dip2px(context, 3), 0);
		ImageView icon = new ImageView(context);
		// Every detail line reuses one icon id; the text's RIGHT_OF rule resolves inside that
		// line's own RelativeLayout.
		icon.setId(DETAIL_ITEM_ICON_ID);
		icon.setLayoutParams(LL_IV_WW);
		icon.setScaleType(ScaleType.FIT_XY);
		icon.setImageResource(iconresId);
		relativeLayout.addView(icon);

		LayoutParams LL_TV_WW = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		LL_TV_WW.addRule(RelativeLayout.CENTER_VERTICAL);
		LL_TV_WW.addRule(RelativeLayout.RIGHT_OF, DETAIL_ITEM_ICON_ID);
		TextView contentTextView = new TextView(context);
		contentTextView.setLayoutParams(LL_TV_WW);
		contentTextView.setSingleLine(true);
		contentTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		contentTextView.setTextColor(context.getResources()
				.getColorStateList(R.color.text_def_five_color));
		contentTextView.setText(text);
		relativeLayout.addView(contentTextView);
		return relativeLayout;
	}
}
