/*
 * Shows a menu pinned to the bottom of the screen, built from Intent extras, with a trailing
 * cancel entry. onCreate runs initData to fill the item list and the background resource ids from
 * the extras. It then installs a view tree built in code, MenuPanelLayout holding PanelScreenLL
 * holding PanelContainer. Finally buildItems finds the container by its fixed id and fills it.
 * Clicking an item that has a non-empty command id passes its CmdItem to the static listener
 * (cancel skips this) and then finishes the activity.
 */
package com.tz.decoration.common.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tz.decoration.common.ObjectJudge;
import com.tz.decoration.common.beans.CmdItem;
import com.tz.decoration.common.beans.MenuDialogItem;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.JsonUtils;
import com.tz.decoration.common.utils.PixelUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统菜单窗体
 */
public class BaseMenuDialog extends Activity {

	// 屏幕布局ID
	private final int pscreenll = 8886541;
	// 容器布局ID
	private final int panelcontainer_ll = 6473888;

	/**
	 * Returned by the full-screen layout's touch listener: true makes that layout consume touches
	 * outside the menu, false lets them pass on.
	 */
	boolean iscanceloutlayout = false;// 表示取消按钮外的布局是否启用点击事件，默认不启用

	/**
	 * Applied both to the group that holds the items and to the separate cancel item.
	 */
	int menubackgroundresid = 0;// 菜单层背景

	/**
	 * Passed to setBackgroundResource, so it must be a resource id rather than an ARGB value; 0
	 * leaves the line with no background.
	 */
	private int splitlinecolor = 0;// 分割线颜色

	/**
	 * buildItems picks one of these three ids for each item by its position and by whether a title
	 * exists.
	 */
	private int firstitembackgroundresid = 0;// 首项背景
	private int itembackgroundresid = 0;// 除首尾项外的背景
	private int enditembackgroundresid = 0;// 尾项背景

	// 取消按钮命令ID
	String CANCEL_CMD_ID = "fdf5747832db48868f4476586abad6e4";

	// 菜单项数据集
	private List<MenuDialogItem> mdilst = new ArrayList<MenuDialogItem>();

	// 定义窗体对应的监听器
	static MenuDialogListener mdlistener = null;

	/**
	 * A missing TITLE_KEY extra makes this null, which TextUtils.isEmpty treats the same as no
	 * title.
	 */
	private String title = "";// 标题

	/**
	 * 构建窗体子项元素
	 */
	private void buildItems() {
		try {
			// An empty or unparsed list builds nothing at all, not even the cancel button.
			if (!ObjectJudge.isNullOrEmpty(mdilst)) {
				// The lookup relies on setContentView having already run, which is why onCreate
				// calls buildItems after it.
				LinearLayout pcontainer = (LinearLayout) (findViewById(panelcontainer_ll));
				ItemCLayout icll = new ItemCLayout(BaseMenuDialog.this);

				// 创建标题对象
				if (!TextUtils.isEmpty(this.title)) {
					// The empty command id stops ViewItemLayout from attaching a click listener,
					// so the title is not clickable.
					CmdItem cmditem = new CmdItem("",
							this.title);
					MenuDialogItem mdi = new MenuDialogItem();
					mdi.setCmdItem(cmditem);
					mdi.setTextName(cmditem.getCommandName());
					mdi.setTextColorRGB(Color.rgb(31, 31, 31));
					ViewItemLayout item = new ViewItemLayout(this, mdi);
					item.setBackgroundResource(firstitembackgroundresid);
					icll.addView(item);
				}

				for (int i = 0; i < mdilst.size(); i++) {
					MenuDialogItem mdi = mdilst.get(i);
					ViewItemLayout item = new ViewItemLayout(this, mdi);

					// With a title and 3 items you get title=first, item0=middle, item1=middle,
					// item2=end; without a title, item0=first, item1=middle, item2=end. A single
					// item always takes this branch and never gets the end background.
					if (i == 0) {
						if (TextUtils.isEmpty(this.title)) {
							item.setBackgroundResource(firstitembackgroundresid);
						} else {
							item.setBackgroundResource(itembackgroundresid);
						}
					} else if (i + 1 == mdilst.size()) {
						item.setBackgroundResource(enditembackgroundresid);
					} else {
						item.setBackgroundResource(itembackgroundresid);
					}
					item.setPadding(0, PixelUtils.dip2px(this, 10), 0,
							PixelUtils.dip2px(this, 10));
					icll.addView(item);
					// Split lines go only between list items, never after the title or after the
					// last item.
					if (i + 1 < mdilst.size()) {
						icll.addView(createSplitLine(this));
					}
				}

				pcontainer.addView(icll);

				// 创建取消按钮
				CmdItem cancelcmditem = new CmdItem(CANCEL_CMD_ID, "取消");
				MenuDialogItem cancelmdi = new MenuDialogItem();
				cancelmdi.setCmdItem(cancelcmditem);
				cancelmdi.setTextName(cancelcmditem.getCommandName());
				cancelmdi.setTextColorRGB(Color.rgb(0, 135, 226));
				ViewItemLayout cancelitem = new ViewItemLayout(this, cancelmdi);
				// The cast holds because ViewItemLayout's constructor sets
				// LinearLayout.LayoutParams, and changing that object in place applies the 12dp
				// top margin.
				LinearLayout.LayoutParams mlp = (LinearLayout.LayoutParams) cancelitem
						.getLayoutParams();
				mlp.setMargins(0, PixelUtils.dip2px(this, 12), 0, 0);
				cancelitem.setBackgroundResource(menubackgroundresid);

				cancelitem.setPadding(0, PixelUtils.dip2px(this, 10), 0,
						PixelUtils.dip2px(this, 10));
				pcontainer.addView(cancelitem);
			}
		} catch (Exception e) {
			// Any failure is only logged, which can leave the container partly filled.
			Logger.L.error("base menu build item error:", e);
		}
	}

	/**
	 * 获得菜单分割线元素
	 */
	private View createSplitLine(Context context) {
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				PixelUtils.dip2px(context, 1.0f));
		View l = new View(context);
		l.setLayoutParams(lp);
		l.setBackgroundResource(splitlinecolor);
		return l;
	}

	/**
	 * 初始化参数
	 */
	private void initData() {
		try {
			// If there are no extras, the calls below throw, the catch logs it, and the defaults
			// stay; a missing int extra reads as 0.
			Bundle bundle = this.getIntent().getExtras();
			iscanceloutlayout = bundle
					.getBoolean("CANCEL_OUT_LAYOUT_KEY");
			String jsonstring = bundle
					.getString("DATA_ITEM_JSON_KEY");
			if (!TextUtils.isEmpty(jsonstring)) {
				mdilst = JsonUtils.parseArray(jsonstring, MenuDialogItem.class);
			}

			firstitembackgroundresid = bundle
					.getInt("FIRST_ITEM_BACKGROUND_KEY");
			itembackgroundresid = bundle
					.getInt("ITEM_BACKGROUND_KEY");
			enditembackgroundresid = bundle
					.getInt("END_ITEM_BACKGROUND_KEY");
			splitlinecolor = bundle
					.getInt("SPLIT_LINE_COLOR_KEY");
			menubackgroundresid = bundle
					.getInt("MENU_BACKGROUND_KEY");
			title = bundle.getString("TITLE_KEY");
		} catch (Exception e) {
			Logger.L.error("nenu dialog access data error:", e);
		}
	}

	/**
	 * 设置窗体监听器
	 */
	public static void setOnMenuDgListener(MenuDialogListener listener) {
		// The listener is kept in a static field, so every instance shares it and it stays set
		// until it is replaced; set it before any item is clicked.
		mdlistener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// This must come before setContentView, and initData must run before both, because the
		// layouts and buildItems read the fields it sets.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		initData();
		setContentView(new MenuPanelLayout(this));
		buildItems();
		super.onCreate(savedInstanceState);
	}

	/**
	 * 菜单面板布局
	 */
	class MenuPanelLayout extends RelativeLayout {

		public MenuPanelLayout(Context context) {
			super(context);
			ViewGroup.LayoutParams vg = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			this.setLayoutParams(vg);
			this.setBackgroundResource(android.R.color.transparent);
			PanelScreenLL psll = new PanelScreenLL(context);
			this.addView(psll);
		}

		/**
		 * 面板屏幕线性布局
		 */
		class PanelScreenLL extends LinearLayout {

			public PanelScreenLL(Context context) {
				super(context);
				ViewGroup.LayoutParams vg = new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT);
				this.setLayoutParams(vg);
				this.setBackgroundResource(android.R.color.transparent);
				this.setOrientation(LinearLayout.HORIZONTAL);
				this.setGravity(Gravity.CENTER_HORIZONTAL);
				this.setId(pscreenll);

				this.setOnTouchListener(new OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						// The dialog does not close here; the return value only decides whether
						// the touch is consumed.
						return iscanceloutlayout;
					}
				});

				PanelContainer pc = new PanelContainer(context);
				this.addView(pc);
			}

			/**
			 * 容器布局容器
			 */
			class PanelContainer extends LinearLayout {

				public PanelContainer(Context context) {
					super(context);
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.WRAP_CONTENT);
					// In the horizontal parent, bottom gravity pushes the menu to the bottom edge
					// of the screen.
					lp.gravity = Gravity.BOTTOM;
					this.setLayoutParams(lp);
					this.setBackgroundResource(android.R.color.transparent);
					this.setOrientation(LinearLayout.VERTICAL);
					this.setPadding(PixelUtils.dip2px(context, 6),
							PixelUtils.dip2px(context, 6),
							PixelUtils.dip2px(context, 6),
							PixelUtils.dip2px(context, 12));
					// buildItems finds the container through this id.
					this.setId(panelcontainer_ll);
				}
			}

		}
	}

	/**
	 * 子项布局
	 */
	@SuppressWarnings("deprecation")
	class ViewItemLayout extends TextView {
		public ViewItemLayout(Context context, MenuDialogItem mdi) {
			super(context);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			this.setLayoutParams(lp);
			this.setPadding(PixelUtils.dip2px(context, 4),
					PixelUtils.dip2px(context, 6),
					PixelUtils.dip2px(context, 4),
					PixelUtils.dip2px(context, 6));
			this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			this.setGravity(Gravity.CENTER);
			if (mdi != null) {
				this.setText(mdi.getTextName());

				// A colour resource wins over an RGB value, and an RGB of 0 counts as unset, so
				// the default text colour is kept.
				if (mdi.getTextColorResid() > 0) {
					this.setTextColor(
							getResources().getColorStateList(
									mdi.getTextColorResid()));
				} else if (mdi.getTextColorRGB() != 0) {
					// 不透明的RGB颜色值为负数
					this.setTextColor(mdi.getTextColorRGB());
				}

				// The tag carries the command to the click handler.
				this.setTag(mdi.getCmdItem());
			}

			// A click listener is added only when the command id is non-empty.
			if (mdi != null && mdi.getCmdItem() != null
					&& !TextUtils.isEmpty(mdi.getCmdItem().getCommandId())) {
				this.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View view) {
						try {
							Object tag = view.getTag();
							if (tag != null) {
								CmdItem ci = (CmdItem) tag;
								// For any id other than cancel, the listener is notified before
								// the dialog finishes; for cancel, it only finishes.
								if (!TextUtils.equals(ci.getCommandId(),
										CANCEL_CMD_ID)) {
									if (mdlistener != null) {
										mdlistener.onItemClick(view, ci);
									}
								}

								BaseMenuDialog.this.finish();// 关闭窗体
							}
						} catch (Exception e) {
							Logger.L.error("base menu click item error:", e);
						}
					}
				});
			}
		}
	}

	/**
	 * 元素组合布局
	 */
	class ItemCLayout extends LinearLayout {
		public ItemCLayout(Context context) {
			super(context);
			LinearLayout.LayoutParams sll = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			this.setLayoutParams(sll);
			this.setBackgroundResource(menubackgroundresid);
			// The 1px inset lets the group's background show as a thin edge around the item
			// backgrounds.
			this.setPadding(1, 1, 1, 1);
			this.setOrientation(LinearLayout.VERTICAL);
		}
	}
}
