/*
 * Makes one chip for the selected-items panel: a centered 11sp label with 4dp by 2dp padding over
 * a rounded background drawable. DirectoryTree adds each chip with its own wrap-content parameters
 * and an 8dp right margin, which replace the fill-parent parameters set here, so each chip is only
 * as wide as its text.
 */
package com.tz.decoration.resources.directorytree;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tz.decoration.common.utils.PixelUtils;
import com.tz.decoration.resources.R;

public class DirtreeSelectedItem extends TextView {

	public DirtreeSelectedItem(Context context) {
		super(context);
		LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams( 
	    		 LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	     this.setLayoutParams(llp);
		 int lr=PixelUtils.dip2px(context, 4);
	     int tb=PixelUtils.dip2px(context, 2);
	     this.setPadding(lr, tb, lr, tb);
	     this.setTextColor(Color.rgb(13,44,73));
	     this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
	     this.setGravity(Gravity.CENTER);
	     this.setBackgroundResource(R.drawable.dirtree_selected_item_bg);
	     
	}

}
