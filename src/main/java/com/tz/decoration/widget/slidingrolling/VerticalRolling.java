/*
 * Vertical list that scrolls, built from an inflated ScrollView holding a LinearLayout of item
 * views. setDataItems asks the listener for one view per item and gives each view an ID taken from
 * the item value's hash. It then highlights the first item. On a tap, changeItemBackground sets
 * the pressed background on the view with the matching ID and the normal one on the rest.
 * setCurrentLocation then scrolls so the tapped item sits near the upper third.
 * setOnSRollingListener must be called before setDataItems, because every step reads the listener.
 */
package com.tz.decoration.widget.slidingrolling;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.tz.decoration.R;
import com.tz.merchant.decoration.beans.SSDataItem;
import com.tz.decoration.common.ObjectJudge;
import com.tz.decoration.common.logger.Logger;

import java.util.List;

/**
 * 垂直滚动条
 */
public class VerticalRolling extends LinearLayout {
	
	private ScrollView sv=null;
	private LinearLayout mItemLL=null;
	SRollingListener mrlistener=null;
	

	public VerticalRolling(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		sv = (ScrollView) View.inflate(context, R.layout.vertical_sliding_rolling_view, null);
		mItemLL = (LinearLayout) sv.findViewById(R.id.sliding_rolling_ll);
		addView(sv, this.getLayoutParams());
	}
	
	/**
	 * 设置滚动条组件监听
	 * 
	 * @param srlistener
	 * void
	 */
	public void setOnSRollingListener(SRollingListener srlistener){
		mrlistener=srlistener;
	}
	
	/**
	 * 设置滚动区域的数据项
	 * 
	 * @param list
	 * void
	 */
	public <TValue> void setDataItems(List<SSDataItem<TValue>> list){
		try {
			
			if(!ObjectJudge.isNullOrEmpty(list)){
				for (SSDataItem<TValue> dataItem : list) {
					View v = mrlistener.onItemView(dataItem);
					// changeItemBackground and setCurrentLocation find this view by recomputing
					// the same abs(hashCode) of the item value, so all three places must use the
					// same formula.
					v.setId(Math.abs(dataItem.getValue().hashCode()));
					v.setTag(dataItem);
					
					v.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							@SuppressWarnings("unchecked")
							SSDataItem<TValue> item=(SSDataItem<TValue>) v.getTag();
							changeItemBackground(v.getId());
							setCurrentLocation(item);
							mrlistener.onItemClickListener(item);
						}
					});
					
					v.setBackgroundResource(mrlistener.getInstance().getNormalItemBackground());
					mItemLL.addView(v);
				}
				
				// The list is known to be non-empty here, so the first item starts highlighted
				// without any tap.
				changeItemBackground(Math.abs(list.get(0).getValue().hashCode()));
			}
		} catch (Exception e) {
			// A missing listener or a null item value also ends up here, and it is only logged.
			Logger.L.error("sliding rolling set data items error:", e);
		}
	}

	/**
	 * 改变item的背景
	 * 
	 * @param itemId
	 * void
	 */
	final void changeItemBackground(int itemId){
		try {
			if(mItemLL!=null){
				int count=mItemLL.getChildCount();
				View view=null;
				for (int i = 0; i < count; i++) {
					view=mItemLL.getChildAt(i);
					if(view.getId()==itemId){
						view.setBackgroundResource(mrlistener.getInstance().getPressItemBackground());
					}else{
						view.setBackgroundResource(mrlistener.getInstance().getNormalItemBackground());
					}
				}
			}
		} catch (Exception e) {
			Logger.L.error("sliding rolling change item background error:", e);
		}
	}
	
	/**
	 * 改变当前view的坐标位置
	 * 
	 * @param item
	 * void
	 */
	public <TValue> void setCurrentLocation(SSDataItem<TValue> item){
		
		// fix is one third of the scroll view's height. For example, with height 900, an item at
		// top 1200 and height 150: fix=300 and y=1200-300+50=950, so the item's top lands 250px
		// below the visible top.
		int fix = (sv.getBottom() - sv.getTop()) / 3;
		int id = Math.abs(item.getValue().hashCode());
		View v = mItemLL.findViewById(id);
		int y = v.getTop() - fix + (v.getBottom() - v.getTop()) / 3 ;
		sv.smoothScrollTo(0, y);
	}
}
