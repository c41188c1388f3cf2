/*
 * Shows a HorizontalScrollView with one text tab per ViewPager page and draws a sliding indicator
 * behind the current tab. setViewPager registers the inner PageListener and builds the tabs from
 * the adapter's page titles. initConfig supplies the indicator drawable, colours, sizes and the
 * number of tabs per screen, and it needs to run before the tabs are built for those values to
 * reach them. As the pager scrolls, PageListener records currentPosition and
 * currentPositionOffset. calculateIndicatorRect turns these into indicatorRect, and draw paints
 * the indicator there, then repaints nearby tab text clipped to it using the shared TextDrawable
 * array.
 */
package com.tz.decoration.resources.tabactions;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tz.decoration.common.ObjectManager;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.PixelUtils;
import com.tz.decoration.resources.beens.TabBarLayoutConfigProperties;

public class TabStrip extends HorizontalScrollView {
	/**
	 * A single listener instance, registered on the pager by setViewPager.
	 */
	private final PageListener pageListener = new PageListener();
	/**
	 * Holds one item container per page, in page order. It is the scroll view's only child, which
	 * getScrollRange relies on.
	 */
	private LinearLayout tabsContainer;
	ViewPager pager;
	private int tabCount;
	private int currentPosition = 0;
	/**
	 * Fraction from 0 to 1 of the way toward the next page, as reported by onPageScrolled. It
	 * drives the indicator's interpolation.
	 */
	private float currentPositionOffset = 0f;
	/**
	 * Margin kept between the indicator and the visible edge while scrolling. It is converted from
	 * dp in the constructor, and from its initial 0 it stays 0.
	 */
	private int scrollOffset = 0;

	/**
	 * last scroll x
	 */
	private int lastScrollX = 0;
	/**
	 * Null until initConfig runs; draw skips painting it while it is null.
	 */
	private Drawable indicator;
	/**
	 * A default config, so tabs can be built even when initConfig was never called.
	 */
	private TabBarLayoutConfigProperties tblcproperties = new TabBarLayoutConfigProperties();
	private LinearLayout.LayoutParams defaultTabLayoutParams;

	/**
	 * One Rect reused by draw and scrollToChild; each call of calculateIndicatorRect overwrites
	 * it.
	 */
	private Rect indicatorRect;

	/**
	 * item width
	 */
	private int itemWidth = 0;

	/**
	 * Slots for the previous, current and next tab text, indexed by i − currentPosition + 1.
	 */
	private TextDrawable[] drawables = new TextDrawable[3];

	public TabStrip(Context context) {
		this(context, null);
	}

	public TabStrip(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	public TabStrip(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		for (int i = 0; i < drawables.length; i++) {
			drawables[i] = new TextDrawable(getContext());
		}
		indicatorRect = new Rect();

		// Fill-viewport stretches the tab container to the full width when the tabs are narrower
		// than the view.
		setFillViewport(true);
		// A ViewGroup normally skips its own drawing, so this is needed for the overridden draw to
		// paint the indicator.
		setWillNotDraw(false);

		tabsContainer = new LinearLayout(context);
		tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
		tabsContainer.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(tabsContainer);
		
		scrollOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, scrollOffset, getResources().getDisplayMetrics());
		// Every tab container is added with this same LayoutParams instance.
		defaultTabLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
	}

	/**
	 * init config
	 * @param config
	 */
	public void initConfig(TabBarLayoutConfigProperties config) {
		try {
			tblcproperties = config;
			// An invalid resource id throws here. The exception is caught below, and all later
			// steps are skipped.
			indicator = getResources().getDrawable(config.getSelectItemBackground());
			if (config.getBackgroundResource() != 0) {
				setBackgroundResource(config.getBackgroundResource());
			}
			DisplayMetrics dMetrics = ObjectManager.getDisplayMetrics(getContext());
			if (tblcproperties.getEachScreenDisplayNumber() != 0) {
				// For example, a 1080 px wide screen with 4 tabs per screen gives tabs 270 px
				// wide.
				itemWidth = dMetrics.widthPixels / tblcproperties.getEachScreenDisplayNumber();
			}
			if (tblcproperties.getTabStripHeight() != 0) {
				// getLayoutParams is null before the view has a parent. The resulting exception is
				// caught and logged.
				getLayoutParams().height = PixelUtils.dip2px(getContext(), tblcproperties.getTabStripHeight());
			}
		} catch (Exception e) {
			Logger.L.error("init config error:", e);
		}

	}

	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		// With no adapter, no listener is registered and no tabs are built.
		if (pager.getAdapter() != null) {
			pager.setOnPageChangeListener(pageListener);
			notifyDataSetChanged();
		}
	}

	public void notifyDataSetChanged() {
		// Rebuilds every tab from scratch. A page whose getPageTitle returns null throws a
		// NullPointerException at the toString call.
		tabsContainer.removeAllViews();
		this.tabCount = pager.getAdapter().getCount();
		for (int i = 0; i < tabCount; i++) {
			addTab(i, pager.getAdapter().getPageTitle(i).toString());
		}
	}

	private void addTab(final int position, String title) {
		LinearLayout itemContainer = buildItemView();
		TextView tab = (TextView) itemContainer.findViewById(TabBarActionIds.TAB_ITEM_TEXT_VIEW_ID);
		tab.setText(title);
		itemContainer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The pager then reports the change through PageListener, which moves the
				// indicator.
				pager.setCurrentItem(position);
			}
		});
		// The shared defaultTabLayoutParams replaces the params set in buildItemView.
		tabsContainer.addView(itemContainer, position, defaultTabLayoutParams);
	}

	/**
	 * build item view
	 */
	private LinearLayout buildItemView() {
		android.widget.LinearLayout.LayoutParams itemViewParam = new android.widget.LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
		LinearLayout itemContainer = new LinearLayout(getContext());
		itemContainer.setLayoutParams(itemViewParam);
		    itemContainer.setOrientation(LinearLayout.HORIZONTAL);
		itemContainer.setGravity(Gravity.CENTER);
		itemContainer.addView(createItemText());
		return itemContainer;
	}

	/**
	 * CREATE ITEM TEXT
	 */
	private TextView createItemText() {
		// itemWidth is recomputed for each tab, so a config change takes effect on the next
		// rebuild.
		if (tblcproperties.getEachScreenDisplayNumber() != 0) {
			DisplayMetrics displayMetrics = ObjectManager.getDisplayMetrics(getContext());
			itemWidth = displayMetrics.widthPixels / tblcproperties.getEachScreenDisplayNumber();
		}
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams((itemWidth > 0) ? itemWidth : ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		param.gravity = Gravity.CENTER;
		TextView tab = new TextView(getContext());
		tab.setId(TabBarActionIds.TAB_ITEM_TEXT_VIEW_ID);
		tab.setLayoutParams(param);
		// Both paddings are configured in dp and converted to pixels here.
		int pl = PixelUtils.dip2px(getContext(), tblcproperties.getTagItemPaddingLeftRight());
		int pv = PixelUtils.dip2px(getContext(),tblcproperties.getTagItemPaddingTopBottom());
		tab.setPadding(pl, pv, pl, pv);
		tab.setGravity(Gravity.CENTER);
		tab.setSingleLine(true);
		tab.setFocusable(true);

		if (tblcproperties.getItemTextColorStateList() != null) {
			tab.setTextColor(tblcproperties.getItemTextColorStateList());
		}
		return tab;
	}

	/**
	 * 设置当前位置指示器Rect
	 * @param indicatorRect2
	 */
	private void calculateIndicatorRect(Rect indicatorRect2) {
		// With no tab at currentPosition, the Rect keeps its old bounds.
		ViewGroup currentTab = (ViewGroup) tabsContainer.getChildAt(currentPosition);
		if (currentTab != null) {
			TextView tab = (TextView) currentTab.findViewById(TabBarActionIds.TAB_ITEM_TEXT_VIEW_ID);
			if (tab != null) {
				// The text's left inside its container plus the container's left gives its x
				// position within the tab row.
				float lineLeft = currentTab.getLeft() + tab.getLeft();
				float lineRight = lineLeft + tab.getWidth();
				if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
					ViewGroup nextTab = (ViewGroup) tabsContainer.getChildAt(currentPosition + 1);
					TextView nextTabText = (TextView) nextTab.findViewById(TabBarActionIds.TAB_ITEM_TEXT_VIEW_ID);
					float nextTabLeft = nextTab.getLeft() + nextTabText.getLeft();
					// Linear interpolation toward the next tab. For example, offset 0.25 with the
					// current left at 0 and the next left at 200 gives 50.
					lineLeft = (currentPositionOffset * nextTabLeft + (1f - currentPositionOffset) * lineLeft);
					lineRight = (currentPositionOffset * (nextTabLeft + nextTabText.getWidth()) + (1f - currentPositionOffset) * lineRight);
				}
				// Both margins are configured in dp.
				int mt = PixelUtils.dip2px(getContext(), tblcproperties.getTagItemMarginTop());
				int mb = PixelUtils.dip2px(getContext(), tblcproperties.getTagItemMarginBottom());
				// Top and bottom come from the strip's own height, inset by the
				// configured dp margins.
				indicatorRect2.set((int) lineLeft + getPaddingLeft(), mt, (int) lineRight + getPaddingLeft(), getHeight() - mb);
			}
		}

	}

	/**
	 * Scroll 范围
	 */
	private int getScrollRange() {
		// For example, a 1500 px tab row in a 1080 px view with no padding can scroll 420 px. The
		// result is never negative.
		return getChildCount() > 0 ? Math.max(0, getChildAt(0).getWidth() - getWidth() + getPaddingLeft() +getPaddingRight()) : 0;
	}

	/**
	 * scroll to 滚动条滚动到指定位置 (当页选择滚动器到指定的标签位置)
	 * @param position
	 * @param offset
	 */
	private void scrollToChild(int position, int offset) {
		if (tabCount == 0) {
			return;
		}
		calculateIndicatorRect(indicatorRect);
		// If the indicator is already fully in view, the target stays at the last scroll position.
		int newScrollX = lastScrollX;
		/**
		 * 如果当前指示器头在左边
		 */
		if (indicatorRect.left < getScrollX() + scrollOffset) {
			// When the indicator starts left of the visible area, its left edge becomes the new
			// scroll x. For example, left 100 with scroll x 300 scrolls to 100.
			newScrollX = indicatorRect.left - scrollOffset;
		} else if (indicatorRect.right > getScrollX() + getWidth() - scrollOffset) {
			/**
			 * 如果当前指示器尾部在右边
			 */
			newScrollX = indicatorRect.right - getWidth() + scrollOffset;
		}
		// scrollTo is called only when the target differs from the last one.
		if (newScrollX != lastScrollX) {
			lastScrollX = newScrollX;
			scrollTo(newScrollX, 0);
		}
	}

	@Override
	public void draw(Canvas canvas) {
		// The tabs draw first, so the indicator is painted over them.
		super.draw(canvas);
		calculateIndicatorRect(indicatorRect);

		if (indicator != null) {
			indicator.setBounds(indicatorRect);
			indicator.draw(canvas);
		}
		for (int i = 0; i < tabsContainer.getChildCount(); i++) {
			// Only the current tab and its two neighbours are repainted, which matches the three
			// drawables.
			if (i < currentPosition - 1 || i > currentPosition + 1) {
				continue;
			}
			ViewGroup tabContainer = (ViewGroup) tabsContainer.getChildAt(i);
			TextView tabText = (TextView) tabContainer.findViewById(TabBarActionIds.TAB_ITEM_TEXT_VIEW_ID);
			if (tabText == null) {
				continue;
			}
			// For example, i = currentPosition − 1 maps to slot 0 and i = currentPosition + 1 maps
			// to slot 2.
			TextDrawable textDrawable = drawables[i - currentPosition + 1];
			int saveCount = canvas.save();
			calculateIndicatorRect(indicatorRect);
			// Clipping to the indicator means the text is painted, in the selected colour, only
			// where the indicator covers it.
			canvas.clipRect(indicatorRect);
			textDrawable.setText(tabText.getText());
			textDrawable.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabText.getTextSize());
			if (tblcproperties.getSelectItemTextColorStateList() != null) {
				textDrawable.setTextColor(tblcproperties.getSelectItemTextColorStateList());
			}
			// This centres the drawable over the tab text. For example, container left 200, text
			// left 10, text width 100 and drawable width 60 give 200 + 10 + 20 = 230, plus left
			// padding.
			int left = tabContainer.getLeft() + tabText.getLeft() + (tabText.getWidth() - textDrawable.getIntrinsicWidth()) / 2 + getPaddingLeft();
			int top = tabContainer.getTop() + tabText.getTop() + (tabText.getHeight() - textDrawable.getIntrinsicHeight()) / 2 + getPaddingTop();
			textDrawable.setBounds(left, top, left + textDrawable.getIntrinsicWidth(), top + textDrawable.getIntrinsicHeight());
			textDrawable.draw(canvas);
			canvas.restoreToCount(saveCount);
		}
		// The save, translate and restores below leave the canvas as it was when draw was entered.
		int saveCount = canvas.save();
		int translationX = getScrollX();
		canvas.translate(translationX, 0);
		if (translationX <= 0) {
			if (translationX >= getScrollRange()) {
				canvas.restoreToCount(saveCount);
			}
			canvas.restoreToCount(saveCount);
		}
		if (translationX >= getScrollRange()) {
			canvas.restoreToCount(saveCount);
		}
		canvas.restoreToCount(saveCount);
	}

	/**
	 * Returns the item container, not its TextView, and null for a position with no tab.
	 */
	public View getChildTabAt(int position) {
		return tabsContainer.getChildAt(position);
	}

	/**
	 * 滚动到子项
	 * @param currentPosition2
	 */
	public void scrollToChild(int currentPosition2) {
		scrollToChild(currentPosition2, 0);
	}

	private class PageListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			currentPosition = position;
			currentPositionOffset = positionOffset;

			scrollToChild(position, (int) (positionOffset * tabsContainer.getChildAt(position).getWidth()));
			// Invalidating makes draw repaint the indicator at the new offset.
			invalidate();
		}
		@Override
		public void onPageScrollStateChanged(int state) {
			// When the pager comes to rest, the first page scrolls to the start, the last page
			// scrolls to the end, and any other page just brings the indicator into view.
			if (state == ViewPager.SCROLL_STATE_IDLE) {
				if (pager.getCurrentItem() == 0) {
					scrollTo(0, 0);
				} else if (pager.getCurrentItem() == tabCount - 1) {
					scrollTo(getScrollRange(), 0);
				} else {
					scrollToChild(pager.getCurrentItem(), 0);
				}
			}
		}

		@Override
		public void onPageSelected(int position) {
			scrollToTab(position);
		}
	}
	public void scrollToTab(int index) {
		DisplayMetrics dMetrics = ObjectManager.getDisplayMetrics(getContext());
		int mScreenWidth = dMetrics.widthPixels;
		for (int i = 0; i < tabsContainer.getChildCount(); i++) {
			View childView = tabsContainer.getChildAt(index);
			int measuredWidth = childView.getMeasuredWidth();
			// This is the same centring as in TabLayout. For example, a tab at left 540 with width
			// 270 on a 1080 px screen gives 135. It is not wrapped in try, so an index with no tab
			// throws.
			int left = childView.getLeft() + measuredWidth / 2 - mScreenWidth / 2;
			smoothScrollTo(left, 0);
		}
	}
}
