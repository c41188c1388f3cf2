/*
 * Builds one tag item: a LinearLayout that centers a single TextView, is laid out with
 * RelativeLayout params, and is marked with an id from GlobalUtils.getHashCodeByUUID and the
 * shared TagTextPkg tag so a parent can pick it out.
 */
package com.tz.decoration.common.tagtext;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tz.decoration.common.utils.GlobalUtils;

/**
 * 标签视图项
 * */
public class TagItemView extends LinearLayout{

	public TagItemView(Context ctx,CharSequence txt,int marginleft,int btnbg,int fontclr,int fontsize) {
		super(ctx);

		// These are RelativeLayout params, which only take effect when the parent is a
		// RelativeLayout; marginleft is the only nonzero margin.
		RelativeLayout.LayoutParams rplp = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		rplp.setMargins(marginleft, 0, 0, 0);
		
		this.setLayoutParams(rplp);
		this.setGravity(Gravity.CENTER);
		this.setId(GlobalUtils.getHashCodeByUUID());
		this.setTag(TagTextPkg.TAG_ITEM_VIEW_TAG);
		
		// A resource id of 0 means no background, so the default one is kept.
		if(btnbg != 0){
			this.setBackgroundResource(btnbg);
		}
		
		this.addView(buildTextView(ctx,txt,fontclr,fontsize));
	}
	
	private TextView buildTextView(Context ctx,CharSequence txt,int fontclr,int fontsize){
		LayoutParams lp = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.CENTER;
		
		TextView tv = new TextView(ctx);

		tv.setLayoutParams(lp);
		tv.setText(txt);
		
		// A color of 0 is treated as unset, so the TextView keeps its default color.
		if(fontclr != 0){
			tv.setTextColor(fontclr);
		}
		
		// The size is read in sp; zero or a negative value keeps the default text size.
		if(fontsize > 0){
			tv.setTextSize(
					TypedValue.COMPLEX_UNIT_SP
					,fontsize
					);
		}
		
		return tv;
	}
}
