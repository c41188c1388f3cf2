/*
 * Shows an order's progress as a horizontal row of step views, with one OrderStateItemView for
 * each OrderStateProperties entry. Callers pass the states to notifyDataSetChanged, which rebuilds
 * the whole row through buildItems. A null or empty list leaves the current row unchanged.
 */
package com.tz.hdbusiness.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.tz.decoration.common.ObjectJudge;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.commondata.beans.OrderStateProperties;
import com.tz.hdbusiness.R;

import java.util.List;

public class OSCView extends LinearLayout {

	public OSCView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs);
	}

	public OSCView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	public OSCView(Context context) {
		super(context);
		init(null);
	}

	/**
	 * Styles the row: full width, wrap-content height, white background, centered children and
	 * spacing_one padding above and below.
	 */
	private void init(AttributeSet attrs) {
		LinearLayout.LayoutParams LP_WW = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		int spacing = getResources().getDimensionPixelSize(
				R.dimen.spacing_one);
		this.setLayoutParams(LP_WW);
		this.setBackgroundResource(R.drawable.strong_white_color);
		this.setGravity(Gravity.CENTER);
		this.setPadding(0, spacing, 0, spacing);

	}

	/**
	 * Each item gets width 0 and weight 1, so all steps share the width equally. Each item is told
	 * whether it is first or last and whether it and the next step are completed, so that it can
	 * color its connecting lines. For completed flags [true, true, false], the middle item
	 * receives current true and right false.
	 */
	private void buildItems(List<OrderStateProperties> osps) {
		try {
			removeAllViews();
			for (int i = 0; i < osps.size(); i++) {
				OrderStateProperties osp = osps.get(i);
				boolean currfirst = (i == 0) ? true : false;
				boolean currlast = (i + 1 == osps.size()) ? true : false;
				boolean currleftcheck = osp.isCompleted();
				boolean currrightcheck = (i + 1 < osps.size()) ? osps.get(
						i + 1).isCompleted() : false;
				boolean currcheck = osp.isCompleted();
				OrderStateItemView view = new OrderStateItemView(
						getContext(), osp.getIconResid(), osp.getText(),
						osps.size(), currfirst, currlast, currleftcheck,
						currcheck, currrightcheck);
				LinearLayout.LayoutParams LP_WW = new LinearLayout.LayoutParams(
						0, LayoutParams.WRAP_CONTENT);
				LP_WW.weight = 1;
				this.addView(view, LP_WW);
			}
		} catch (Exception ex) {
			// An exception stops the loop, so any items already added stay in the row.
			Logger.L.error("build order state item error:", ex);
		}
	}

	public void notifyDataSetChanged(List<OrderStateProperties> osps) {
		if (!ObjectJudge.isNullOrEmpty(osps)) {
			buildItems(osps);
		}
	}
}
