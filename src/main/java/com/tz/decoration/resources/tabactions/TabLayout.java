/*
 * Builds a horizontally scrolling row of text tabs inside a RelativeLayout. Each constructor calls
 * init, which assembles a ColumnHorizontalScrollView holding a horizontal LinearLayout, plus left
 * and right shade images, each tagged with an id from TabActionIds. setTabData later finds those
 * children by id, hands them to the scroll view, and adds one TextView per TabActionProperties,
 * each an equal share of the screen width. Clicking a tab marks only that tab as selected, stores
 * its position in currSelectItem and reports it to the OnTabLayoutListener.
 */
package com.tz.decoration.resources.tabactions;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tz.decoration.common.ObjectJudge;
import com.tz.decoration.common.ObjectManager;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.PixelUtils;
import com.tz.decoration.resources.R;
import com.tz.decoration.resources.beens.TabActionProperties;

import java.util.List;

public class TabLayout extends RelativeLayout {

	/**
	 * Index of the selected tab. Clicks and setCurrentItem write it; buildTabItem reads it to
	 * preselect one tab. It starts at 0, so the first tab begins selected.
	 */
	int currSelectItem = 0;

	public TabLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public TabLayout(Context context) {
		super(context);
		init();
	}

	/**
	 * May stay null; the click handler checks for null before calling it.
	 */
	OnTabLayoutListener onTabLayoutListener = null;

	public void setOnTabLayoutListener(OnTabLayoutListener listener) {
		this.onTabLayoutListener = listener;
	}

	private void init() {
		// The layout gives itself SLIDING_VIEW_ID, so the lookup for that id in setTabData returns
		// this view.
		setId(TabActionIds.SLIDING_VIEW_ID);
		RelativeLayout.LayoutParams rlParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
		ColumnHorizontalScrollView scrollView = new ColumnHorizontalScrollView(getContext());
		scrollView.setId(TabActionIds.COLUMN_HOR_SCROLLVIEW_ID);
		scrollView.setLayoutParams(rlParam);
		scrollView.setHorizontalScrollBarEnabled(false);
		// The content container is the scroll view's only child, and setTabData finds it again
		// through TAB_CONTENT_CONTAINER_ID.
		scrollView.addView(buildContentContainer());
		// The scroll view is added first and the shades after it, so the shades draw on top of the
		// tab row at its two edges.
		addView(scrollView);
		addView(buildLeftShadeView());
		addView(buildRightShadeView());
	}

	private LinearLayout buildContentContainer() {
		// Here LayoutParams resolves to RelativeLayout.LayoutParams, which is why addRule is
		// available.
		LayoutParams linearLayoutParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		linearLayoutParam.addRule(RelativeLayout.CENTER_VERTICAL);
		LinearLayout linearLayout = new LinearLayout(getContext());
		linearLayout.setLayoutParams(linearLayoutParam);
		linearLayout.setId(TabActionIds.TAB_CONTENT_CONTAINER_ID);
		linearLayout.setGravity(android.view.Gravity.CENTER_VERTICAL);
		linearLayout.setOrientation(LinearLayout.HORIZONTAL);
		// The 10 dp padding at each end equals the width given to each shade view.
		linearLayout.setPadding(PixelUtils.dip2px(getContext(), 10), 0,PixelUtils.dip2px(getContext(), 10),0);
		return linearLayout;
	}

	private ImageView buildLeftShadeView() {
		LayoutParams leftLayoutParams = new LayoutParams(PixelUtils.dip2px(getContext(),10),ViewGroup.LayoutParams.MATCH_PARENT);
		leftLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		leftLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		ImageView leftImageShade = new ImageView(getContext());
		leftImageShade.setLayoutParams(leftLayoutParams);
		leftImageShade.setId(TabActionIds.LEFT_SHADE_VIEW_ID);
		// The left shade starts hidden, while the right shade starts visible.
		leftImageShade.setVisibility(View.GONE);
		leftImageShade.setBackgroundResource(R.drawable.left_shade_icon);
		return leftImageShade;
	}

	/**
	 * build right shade view
	 */
	private ImageView buildRightShadeView() {
		LayoutParams rightLayoutParams = new LayoutParams(PixelUtils.dip2px(getContext(),10),ViewGroup.LayoutParams.MATCH_PARENT);
		rightLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rightLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		
		ImageView rightImageShade = new ImageView(getContext());
		rightImageShade.setLayoutParams(rightLayoutParams);
		rightImageShade.setId(TabActionIds.RIGHT_SHADE_VIEW_ID);
		rightImageShade.setVisibility(View.VISIBLE);
		rightImageShade.setBackgroundResource(R.drawable.right_shade_icon);
		return rightImageShade;
	}
	/**
	 * 设置选项卡
	 * @param aty    当前Activity
	 * @param tabProperties tab选项卡
	 */
	public void setTabData(Activity aty, List<TabActionProperties> tabProperties) {
		try {
			// A null or empty list does nothing at all. This guard also keeps the division below
			// from dividing by zero.
			if (!ObjectJudge.isNullOrEmpty(tabProperties)) {
				DisplayMetrics dMetrics = ObjectManager.getDisplayMetrics(getContext());
				int mScreenWidth = dMetrics.widthPixels;
				// Integer division drops the remainder. For example, 1080 px shared by 4 tabs
				// gives 270 px each, and shared by 7 tabs gives 154 px each.
				int itemWidth = mScreenWidth / tabProperties.size();
				LinearLayout mRadioGroup_content = (LinearLayout) findViewById(TabActionIds.TAB_CONTENT_CONTAINER_ID);
				ImageView left_shade = (ImageView) findViewById(TabActionIds.LEFT_SHADE_VIEW_ID);
				ImageView right_shade = (ImageView) findViewById(TabActionIds.RIGHT_SHADE_VIEW_ID);

				View sliding = findViewById(TabActionIds.SLIDING_VIEW_ID);
				ColumnHorizontalScrollView scrollView = (ColumnHorizontalScrollView) findViewById(TabActionIds.COLUMN_HOR_SCROLLVIEW_ID);
				// The scroll view gets the screen width, the container, both shades and this
				// layout before any tab is added.
				scrollView.setParam(aty, mScreenWidth, mRadioGroup_content,left_shade, right_shade,sliding);
				for (int i = 0; i < tabProperties.size(); i++) {
					// Tabs are built in list order. The index i becomes both the tab's view id and
					// its child position.
					buildTabItem(mRadioGroup_content, itemWidth, tabProperties.get(i), i);
				}
			}
		} catch (Exception e) {
			// Any exception is logged and swallowed, and tabs added before the failure stay in
			// place.
			Logger.L.error("set tab action params error:", e);
		}
	}
	/**
	 * build tab item
	 * @param mRadioGroup_content
	 * @param layoutWidth
	 * @param tabProperties
	 * @param i
	 */
	private void buildTabItem(final LinearLayout mRadioGroup_content, int layoutWidth, TabActionProperties tabProperties, int i) {
		// Each tab takes its width share plus 10 raw pixels of margin on each side. With 4 tabs on
		// a 1080 px screen, the row needs 4 × 290 = 1160 px plus the container padding, so it is
		// wider than the screen and scrolls.
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(layoutWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
		param.leftMargin = 10;
		param.rightMargin = 10;
		TextView temp = new TextView(getContext());
		temp.setTextAppearance(getContext(), R.style.tabaction_scroll_view_item_text);
		temp.setBackgroundResource(R.drawable.tabaction_radio_buttong_bg);
		temp.setGravity(android.view.Gravity.CENTER);
		temp.setPadding(5, 0, 5, 0);
		temp.setId(i);
		temp.setText(tabProperties.getTabName());
		temp.setTextColor(getResources().getColorStateList(R.color.tab_item_scroll_text_color_day));
		// Only the tab whose position matches currSelectItem at build time starts out selected.
		if (currSelectItem == i) {
			temp.setSelected(true);
		}
		temp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The handler walks every tab in the container. It deselects all but the clicked
				// one and records the clicked one's child position, not its id, before notifying
				// the listener.
				for (int i = 0; i < mRadioGroup_content.getChildCount(); i++) {
					View child = mRadioGroup_content.getChildAt(i);
					if (child != v) {
						child.setSelected(false);
					} else {
						currSelectItem = i;
						child.setSelected(true);
						if (onTabLayoutListener != null) {
							onTabLayoutListener.onSelecteChanged(i);
						}
					}
				}
			}
		});
		// setTabData calls this with i counting up from 0, so inserting at i appends.
		mRadioGroup_content.addView(temp, i, param);
	}

	/**
	 * 设置当前项
	 * @param item
	 */
	public void setCurrentItem(int item) {
		// This only stores the index. Tabs already built keep their selected state, so the value
		// shows on screen only when setTabData next builds tabs.
		currSelectItem = item;
	}

	/**
	 * 获得当前项
	 */
	public int getCurrentItem() {
		return currSelectItem;
	}

	/**
	 * 滚动条滚动到指定的TAB页
	 * @param index
	 */
	public void scrollToTab(int index) {
		try {
			DisplayMetrics dMetrics = ObjectManager.getDisplayMetrics(getContext());
			int mScreenWidth = dMetrics.widthPixels;
			ColumnHorizontalScrollView scrollView = (ColumnHorizontalScrollView) findViewById(TabActionIds.COLUMN_HOR_SCROLLVIEW_ID);
			LinearLayout mRadioGroup_content = (LinearLayout) findViewById(TabActionIds.TAB_CONTENT_CONTAINER_ID);
			for (int i = 0; i < mRadioGroup_content.getChildCount(); i++) { 
				View childView = mRadioGroup_content.getChildAt(index);
				int measuredWidth = childView.getMeasuredWidth();
				// This centres the tab at index on the screen. For example, a tab at left 540 with
				// width 270 on a 1080 px screen gives 540 + 135 − 540 = 135.
				int left = childView.getLeft() + measuredWidth / 2 - mScreenWidth / 2;
				scrollView.smoothScrollTo(left, 0);
			}
		} catch (Exception e) {
			// An index with no child makes getChildAt return null. The resulting
			// NullPointerException is caught and logged here.
			Logger.L.error("scroll to tab item deal with error:", e);
		}
	}
}
