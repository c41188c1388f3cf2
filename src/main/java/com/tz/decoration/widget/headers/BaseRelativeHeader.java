/*
 * A base header layout that, on construction, applies the default color and height from a
 * BaseHeaderInstance, centers children vertically and pads left and right. Subclasses add their
 * own children after calling this constructor.
 */
package com.tz.decoration.widget.headers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.tz.decoration.common.utils.PixelUtils;

public class BaseRelativeHeader extends RelativeLayout {

	private BaseHeaderInstance headerInstance = null;

	public BaseRelativeHeader(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.headerInstance = new BaseHeaderInstance(context);

		// getBackground returns a resource id, so it is resolved to an actual color value here.
		this.setBackgroundColor(context.getResources().getColor(
				headerInstance.getBackground()));
		this.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, headerInstance.getHeight()));

		this.setGravity(Gravity.CENTER_VERTICAL);
		this.setPadding(PixelUtils.dip2px(context, 10), 0,
				PixelUtils.dip2px(context, 10), 0);
	}

}
