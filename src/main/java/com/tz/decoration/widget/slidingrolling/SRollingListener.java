/*
 * Callback contract a rolling list uses to get its background settings, build one view per data
 * item, and report which item was tapped.
 */
package com.tz.decoration.widget.slidingrolling;

import android.view.View;

import com.tz.merchant.decoration.beans.SSDataItem;
import com.tz.decoration.beans.SSInitEntity;

/**
 * 滑动listener
 */
public interface SRollingListener{
	
	public SSInitEntity getInstance();
	
	public <TValue> void onItemClickListener(SSDataItem<TValue> item);
	
	public <TValue> View onItemView(SSDataItem<TValue> item);
}
