/*
 * Builds the horizontal, right-aligned row that holds the slideshow's page dots. It is placed
 * directly below the view with id SlideShowView.FLIPPER_ID, so it relies on that view being a
 * sibling in the same RelativeLayout.
 */
package com.tz.decoration.resources.slideview;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tz.decoration.common.utils.PixelUtils;

public class PageItemsView extends LinearLayout {
	
	public PageItemsView(Context context) {
		super(context);
		setLayoutParams(createPageItemsViewParam(context));
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        this.setPadding(0, PixelUtils.dip2px(context, 6), PixelUtils.dip2px(context, 12), PixelUtils.dip2px(context, 6));
	}
	
	private RelativeLayout.LayoutParams createPageItemsViewParam(Context context){
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
																		 RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.BELOW,SlideShowView.FLIPPER_ID);
		// The negative 24dp top margin pulls the row up, so the dots are drawn over the bottom
		// edge of the flipper rather than beneath it.
		lp.setMargins(0, PixelUtils.dip2px(context, -24), 0, 0);
		return lp;
	}
}
