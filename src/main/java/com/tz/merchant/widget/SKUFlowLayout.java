/*
 * Reads SKU entries from a vertical stack of row layouts, each of which may hold a left and a
 * right SKU text field. getAllItems walks the rows in order and collects trimmed texts, using
 * placeholder for blank fields. A row's right text is collected only when its left text is real.
 * The listener is only stored.
 */
package com.tz.merchant.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.tz.merchant.MerchantViewIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * SKU Flow layout
 */
public class SKUFlowLayout extends LinearLayout {

	private FlowListener flowListener = null;
	private String placeholder;
	private HashMap<Integer, List<String>> itemMap = new HashMap<Integer, List<String>>();

	public SKUFlowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public SKUFlowLayout(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		removeAllViews();
	}
	
	public List<String> getAllItems() {
		List<String> itemTexts = new ArrayList<String>();
		int lineCount = getChildCount();
		String leftSKUText = "";
		String rightSKUText = "";
		// Each child is cast to LinearLayout, so any other child type throws ClassCastException.
		for (int i = 0; i < lineCount; i++) {
			LinearLayout lineLayout = (LinearLayout) getChildAt(i);
			// deal with left sku view
			EditText leftSKUEditText = (EditText) lineLayout.findViewById(MerchantViewIds.left_sku_et);
			if (null != leftSKUEditText) {
				leftSKUText = leftSKUEditText.getText().toString().trim();
				if (TextUtils.isEmpty(leftSKUText)) {
					// Recording a blank left field as placeholder also makes the check below skip
					// that row's right field.
					leftSKUText = placeholder;
				}
				itemTexts.add(leftSKUText);
			} else {
				// The reset stops a row with no left field from reusing the previous row's text
				// and so collecting its right field.
				leftSKUText = "";
			}
			EditText rightSKUEditText = (EditText) lineLayout.findViewById(MerchantViewIds.right_sku_et);
			// With rows ("Red", "") and ("", "L"), the result is "Red", placeholder, placeholder.
			if (null != rightSKUEditText && !TextUtils.isEmpty(leftSKUText)
					&& !TextUtils.equals(leftSKUText, placeholder)) {
				rightSKUText = rightSKUEditText.getText().toString().trim();
				if (TextUtils.isEmpty(rightSKUText)) {
					rightSKUText = placeholder;
				}
				itemTexts.add(rightSKUText);
			}
		}
		return itemTexts;
	}

	/**
	 * set SKU flow view listener
	 * @param flowListener
	 */
	public void setFlowListener(FlowListener flowListener) {
		this.flowListener = flowListener;
	}

}
