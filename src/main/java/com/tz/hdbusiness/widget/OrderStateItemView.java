/*
 * Draws one step of the order progress row: a disabled RadioButton with the step icon above its
 * label, and 1-pixel lines joining it to the neighbouring steps. The constructor must build the
 * button before the lines, because buildStateView stores the icon's half height and the button's
 * side padding, and buildConnectionLine uses both as margins.
 */
package com.tz.hdbusiness.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.tz.hdbusiness.R;

public class OrderStateItemView extends RelativeLayout {

	/**
	 * This fixed id lets the lines' RelativeLayout rules refer to the button. Each item is its own
	 * RelativeLayout, so these rules resolve within that item.
	 */
	private int ORDER_STATE_RB_ID = 110382391;
	private int CONNECT_LINE_MARGING_TOP = 0;
	private int CONNECT_LINE_MARGING_SPACE = 0;

	public OrderStateItemView(Context context, int resid, String text,
			int length, boolean currfirst, boolean currlast, boolean currleftcheck,
			boolean currcheck, boolean currrightcheck) {
		super(context);
		// OSCView adds each item with its own weighted params, which replace these.
		LinearLayout.LayoutParams LP_WW = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		this.setGravity(Gravity.CENTER_VERTICAL);
		this.setLayoutParams(LP_WW);
		this.addView(buildStateView(context, resid, text, currcheck));
		buildSCLines(context, currfirst, currlast, currleftcheck, currcheck, currrightcheck);
	}

	private RadioButton buildStateView(Context context, int resid,
			String text, boolean currcheck) {
		LayoutParams LP_WW = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		LP_WW.addRule(RelativeLayout.CENTER_HORIZONTAL);
		RadioButton rb = new RadioButton(context);
		rb.setId(ORDER_STATE_RB_ID);
		rb.setLayoutParams(LP_WW);
		rb.setButtonDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		
		Drawable rbdrawable = getResources()
				.getDrawable(resid);
		CONNECT_LINE_MARGING_TOP = rbdrawable.getMinimumHeight() / 2;
		rbdrawable.setBounds(0, 0,
				rbdrawable.getMinimumWidth(), rbdrawable.getMinimumHeight());
		rb.setCompoundDrawables(null, rbdrawable, null, null);
		rb.setCompoundDrawablePadding(getResources()
				.getDimensionPixelSize(R.dimen.spacing_one));
		rb.setGravity(Gravity.CENTER);
		rb.setTextColor(getResources().getColorStateList(
				R.drawable.order_state_text_color));
		rb.setText(text);
		rb.setChecked(currcheck);
		rb.setEnabled(false);
		rb.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		rb.measure(0, 0);
		CONNECT_LINE_MARGING_SPACE = (rb.getMeasuredWidth() - rbdrawable.getMinimumWidth()) / 2;
		return rb;
	}
	
	private View buildConnectionLine(Context context, boolean left, boolean thisCurrChecked, boolean nextCurrChecked)
	{
		LayoutParams LP_FF = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
		LP_FF.addRule(RelativeLayout.ALIGN_TOP, this.ORDER_STATE_RB_ID);
		// Negative margins stretch the line into the button's padding toward the icon: by SPACE+3
		// on the left and, for a left line, by SPACE on the right.
		LP_FF.setMargins(-this.CONNECT_LINE_MARGING_SPACE-3, this.CONNECT_LINE_MARGING_TOP, left?-this.CONNECT_LINE_MARGING_SPACE:0, 0);
		int flag = (left)?RelativeLayout.LEFT_OF:RelativeLayout.RIGHT_OF;
		LP_FF.addRule(flag, this.ORDER_STATE_RB_ID);
		View leftView = new View(context);
		leftView.setLayoutParams(LP_FF);
		// The line takes #FFFFA61F when this and the next step are both completed, or, for a left
		// line, when only this step is; otherwise it takes #FFE3E1DC. For flags [true, true,
		// false], the middle item's left line gets the first color and its right line the second.
		if (thisCurrChecked && nextCurrChecked)
		{
			leftView.setBackgroundColor(Color.parseColor("#FFFFA61F"));
		}
		else if (thisCurrChecked && !nextCurrChecked && left)
		{
			leftView.setBackgroundColor(Color.parseColor("#FFFFA61F"));
		}
		else
		{
			leftView.setBackgroundColor(Color.parseColor("#FFE3E1DC"));
		}
		return leftView;
	}
	
	/**
	 * A first item gets only a right line, a last item only a left line, a middle item both, and a
	 * lone item none.
	 */
	private void buildSCLines(Context context, boolean currfirst, boolean currlast, boolean currleftcheck, boolean currcheck, boolean currrightcheck){
		if (currfirst && currlast)
		{
			// a single item has no connecting lines
		}
		else if (currfirst && !currlast)
		{
			this.addView(buildConnectionLine(context, false, currcheck, currrightcheck));
		}
		else if (!currfirst && currlast)
		{
			this.addView(buildConnectionLine(context, true, currcheck, currrightcheck));
		}
		else
		{
			this.addView(buildConnectionLine(context, true, currleftcheck, currrightcheck));
			this.addView(buildConnectionLine(context, false, currcheck, currrightcheck));
		}
	}
}
