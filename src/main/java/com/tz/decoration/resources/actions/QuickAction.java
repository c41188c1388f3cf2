/*
 * Shows a popup window of action rows with an arrow that points at an anchor view. Rows are added
 * one at a time, and each row is tagged with its item's action id so that clicks and icon updates
 * can find it. show() runs computeDisplayPosition first, which stores the anchor's screen location
 * and the screen size in fields. preShow then uses those fields to place the window and its arrow,
 * so the two must run in that order. A click on a row reports the row's id and position to the
 * listener and then closes the popup.
 */
package com.tz.decoration.resources.actions;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.resources.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: QuickAction 
 * @Description: 带箭头的快捷动作弹出窗口
 */
public class QuickAction extends PopupWindow {

    /** 动作项*/
    private List<ActionItem> mActionItems = new ArrayList<ActionItem>();
    /** 控件管理器*/
    private LayoutInflater      mInflater;
    /** 默认显示屏*/
    private             Display mDefaultDisplay;
    /** 根View*/
    private ViewGroup mRootView;
    /** 屏幕宽*/
    private int mScreenWidth;
    /** 屏幕高*/
    private int mScreenHeight;
    /** 动作的layout*/
    private LinearLayout mQuickActionLayout;
    /** 从左侧进入的箭头*/
    private View mArrowLeft;
    /** 从右侧进入的箭头*/
    private View mArrowRight;
    /** 从顶部进入的箭头*/
    private View mArrowTop;
    /** 从底部进入的箭头*/
    private View mArrowBottom;
    /** 文本点击监听事件*/
    OnClickQuickActionListener mClickListener;
    /** 底纹*/
    private BitmapDrawable mBackground;
    /** 控件坐标*/
    private int[] mAnchorLocations;

    /**
     * @Title: QuickAction
     * @Description: 构造器*
     */
    public QuickAction(Context context) {
        // The display and inflater must be set before initQuickAction runs. After it runs,
        // mRootView and mQuickActionLayout exist, and every add, update and show call relies on
        // them.
        super(context);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mDefaultDisplay = windowManager.getDefaultDisplay();
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        initParams();
        initQuickAction(context);
    }

    /**
     * @description: 在锚点附近显示窗口，已显示时关闭
     * @param: @param anchorView
     * @param: @param displayX
     * @param: @param displayY
     * @return: void
     */
    public void show(View anchorView, int displayX, int displayY) {
        // Acts as a toggle: calling it while the popup is open closes it. Otherwise the offsets
        // are added to the computed location; for example, a location of (100,400) with displayX
        // 10 and displayY -5 opens at (110,395).
        if (!isShowing()) {
            Direction direction = computeDisplayPosition(anchorView);
            int[] location = preShow(anchorView, direction);
            // A null location means no side had room, so nothing is shown.
            if (location != null) {
                showAtLocation(anchorView, Gravity.NO_GRAVITY, location[0] + displayX, location[1] + displayY);
            }
        } else {
            dismiss();
        }

    }

    /**
     * Adds the view as is. It gets no tag, no click handler and no entry in mActionItems, so
     * updateQuickActionIcon never touches it.
     */
    public void addQuickAction(View rootView) {
        mQuickActionLayout.addView(rootView);
    }

    /**
     * @Title: addQuickActionItem
     * @Description: 动作增加
     */
    public void addQuickActionItem(final ActionItem item) {

        // The item is recorded before its row is built so that updateQuickActionIcon can later
        // walk every item and find its row by tag.
        mActionItems.add(item);
        final View rootView = mInflater.inflate(R.layout.quickaction_item_horizontal, null);
        // 动作图片
        ImageView iconView = (ImageView) rootView.findViewById(R.id.quickaction_icon_iv);
        // 动作标题
        TextView titleView = (TextView) rootView.findViewById(R.id.quickaction_title_tv);
        // 动作图片是否为空
        if (null != item.getIcon()) {
            iconView.setImageDrawable(item.getIcon());
            // 设置可见
            iconView.setVisibility(View.VISIBLE);
            // With an icon shown the title aligns left next to it; with no icon the title is
            // centred.
            titleView.setGravity(Gravity.LEFT);
        } else {
            // 设置不可见
            iconView.setVisibility(View.GONE);
            titleView.setGravity(Gravity.CENTER_HORIZONTAL);
        }

        String title = item.getTitle();
        // 设置动作标题
        if (null != title) {
            titleView.setText(title);
        } else {
            // Only a null title hides the text view; an empty string still leaves it visible.
            titleView.setVisibility(View.GONE);
        }

        // The action id tag serves two uses: the click handler reads it back, and
        // updateQuickActionIcon looks rows up with it.
        rootView.setTag(item.getActionId());
        // 设置点击事件
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a click does nothing and the popup stays open. Otherwise
                // the listener runs before dismiss.
                if (null != mClickListener) {
                    // The position reported is the one stored in the item, not the row's index in
                    // the layout.
                    mClickListener.OnClickQuickAction(v.getTag().toString(), item.getPosition());
                    dismiss();
                }
            }
        });

        mQuickActionLayout.addView(rootView);
    }

    /**
     * @param actionId 动作编号
     * @param drawable 图片内容
     * @Title: updateQuickActionIcon
     * @Description: 更新动作图片
     */
    public void updateQuickActionIcon(String actionId, Drawable drawable) {
        // Re-applies the icon state of every row. The row whose id matches gets the new drawable,
        // and a null drawable hides its icon. Every other row gets its item's stored icon again.
        // The new drawable is not saved into the ActionItem, so a later update for a different id
        // puts the stored icon back on this row.
        try {
            if (null != mQuickActionLayout) {
                // 获取所有的动作项
                for (ActionItem item : mActionItems) {
                    // 按动作编号查找对应的视图
                    View rootView = mQuickActionLayout.findViewWithTag(item.getActionId());
                    ImageView iconView = (ImageView) rootView.findViewById(R.id.quickaction_icon_iv);
                    TextView titleView = (TextView) rootView.findViewById(R.id.quickaction_title_tv);
                    // 是否为要改变的Action
                    if (TextUtils.equals(item.getActionId(), actionId)) {
                        // 新图标
                        if (null != drawable) {
                            iconView.setImageDrawable(drawable);
                            iconView.setVisibility(View.VISIBLE);
                            titleView.setGravity(Gravity.LEFT);
                        } else {
                            iconView.setVisibility(View.GONE);
                            titleView.setGravity(Gravity.CENTER_HORIZONTAL);
                        }
                    } else {
                        // 未更新action图标
                        if (null != item.getIcon()) {
                            iconView.setImageDrawable(item.getIcon());
                            iconView.setVisibility(View.VISIBLE);
                            titleView.setGravity(Gravity.LEFT);
                        } else {
                            iconView.setVisibility(View.GONE);
                            titleView.setGravity(Gravity.CENTER_HORIZONTAL);
                        }
                    }

                }
            }

        } catch (Exception e) {
            // Any exception, such as a row not found by its tag, ends the loop here. Rows after
            // that point keep their previous state.
            Logger.L.error("update quick action icon error:", e);
        }
    }

    /**
     * @Title: setOnClickQuickActionListener
     * @Description: 设置动作点击事件监听器
     */
    public void setOnClickQuickActionListener(OnClickQuickActionListener clickListener) {
        mClickListener = clickListener;
    }

    /**
     * @Title: initParams
     * @Description: 初始化相关参数
     */
    private void initParams() {

        // A touch outside the popup closes it and is consumed. Every other event returns false and
        // passes on to the normal handling.
        setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    dismiss();

                    return true;
                }
                return false;
            }
        });
        // 设置窗口获取焦点
        setFocusable(true);

        setTouchable(true);

        // Outside-touchable lets the window be told about touches outside it as ACTION_OUTSIDE,
        // which the interceptor above depends on.
        setOutsideTouchable(true);

        // 设置显示动画
        setAnimationStyle(R.style.quickaction);

        // Both sizes wrap content, so the popup is as large as the measured root view.
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);

        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * @Title: initQuickAction
     * @Description: 初始化布局内容
     */
    private void initQuickAction(Context context) {
        // 设置根view
        LayoutInflater inflater;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The root layout holds the row container and all four arrow views, which are looked up
        // once and cached in fields.
        mRootView = (ViewGroup) inflater.inflate(R.layout.quickaction_item_vertical, null);
        // 设置layout
        mQuickActionLayout = (LinearLayout) mRootView.findViewById(R.id.layout_quickaction);

        // 四个方向的箭头
        mArrowTop = mRootView.findViewById(R.id.quickaction_arrow_top);
        mArrowBottom = mRootView.findViewById(R.id.quickaction_arrow_bottom);
        mArrowLeft = mRootView.findViewById(R.id.quickaction_arrow_left);
        mArrowRight = mRootView.findViewById(R.id.quickaction_arrow_right);

        // Wrap-content params are set on the root itself because it was inflated without a parent.
        mRootView.setLayoutParams(new ViewGroup.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT));
        // 设置根View
        setContentView(mRootView);
    }

    /**
     * @param anchor 锚点view
     * @return 显示位置
     * @Title: computeDisplayPosition
     * @Description: 计算显示位置
     */
    private Direction computeDisplayPosition(View anchor) {

        // A new array is filled on each call. preShow reads it right afterwards to place the
        // window.
        mAnchorLocations = new int[2];

        anchor.getLocationOnScreen(mAnchorLocations);

        // The screen size is read again on every show and is shared with preShow for clamping.
        mScreenWidth = mDefaultDisplay.getWidth();
        mScreenHeight = mDefaultDisplay.getHeight();

        // The measured root size is the popup size used in the room checks below.
        mRootView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        int toolbarWidth = mRootView.getMeasuredWidth();
        int toolbarHeight = mRootView.getMeasuredHeight();

        // Example: with anchor y 300, anchor height 50, popup height 200 and screen height 800,
        // onTop is true (100 > 0) and onBottom is true (550 < 800), so BOTTOM is chosen.
        boolean onTop = (mAnchorLocations[1] - toolbarHeight > 0);
        boolean onBottom = (mAnchorLocations[1] + anchor.getHeight() + toolbarHeight < mScreenHeight);
        boolean onRight = (mAnchorLocations[0] + anchor.getWidth() + toolbarWidth < mScreenWidth);
        boolean onLeft = (mAnchorLocations[0] - toolbarWidth > 0);

        // Vertical placement wins: below when it fits, otherwise above. If neither fits, left
        // and right are tried, each only when the other side does not fit; otherwise null is
        // returned and show() displays nothing.
        if (onBottom) {
            return Direction.BOTTOM;
        } else if (onTop && !onBottom) {
            return Direction.TOP;
        } else if (!onLeft && onRight) {
            return Direction.RIGHT;
        } else if (onLeft && !onRight) {
            return Direction.LEFT;
        } else {
            return null;
        }
    }

    /**
     * @param anchor   锚点View
     * @param position 显示位置
     * @return 窗口坐标
     * @Title: preShow
     * @Description: 显示前需要得到的一些值
     */
    private int[] preShow(View anchor, Direction position) {
        // A background is always set, even when no direction fits; an empty BitmapDrawable stands
        // in when mBackground is null.
        if (mBackground == null) {
            setBackgroundDrawable(new BitmapDrawable());
        } else {
            setBackgroundDrawable(mBackground);
        }

        if (position == null) {
            return null;
        }

        int[] windowLocation = new int[2];

        ViewGroup.LayoutParams qlParams = mQuickActionLayout.getLayoutParams();
        // The cast requires the row container to be a child of a RelativeLayout in the vertical
        // layout.
        RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) qlParams;
        int anchorX, anchorY;
        switch (position) {
            case TOP:
                // The popup sits above the anchor, so the arrow below it is shown. The top arrow
                // is INVISIBLE rather than GONE, so it keeps its space, while the side arrows are
                // removed.
                mArrowTop.setVisibility(View.INVISIBLE);
                mArrowBottom.setVisibility(View.VISIBLE);
                mArrowLeft.setVisibility(View.GONE);
                mArrowRight.setVisibility(View.GONE);
                // The negative bottom margin pulls the container down 6 pixels over the bottom
                // arrow.
                rlParams.setMargins(0, 0, 0, -6);
                // Measuring again makes the measured size include the new margin and arrow
                // visibility.
                mRootView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // 横坐标
                anchorX = mAnchorLocations[0];
                anchorX += (anchor.getWidth() / 2);
                // Centres the popup on the anchor's centre and then clamps it to the screen.
                // Example: anchor x 20 and width 40 give anchorX 40; a popup width of 200 gives
                // -60, which is clamped to 0.
                windowLocation[0] = anchorX - mRootView.getMeasuredWidth() / 2;
                windowLocation[1] = mAnchorLocations[1] - mRootView.getMeasuredHeight();

                if (windowLocation[0] <= 0) {
                    windowLocation[0] = 0;
                } else if ((windowLocation[0] + mRootView.getMeasuredWidth()) >= mScreenWidth) {
                    windowLocation[0] = mScreenWidth - mRootView.getMeasuredWidth();
                }

                RelativeLayout.LayoutParams arrowTopLp = (RelativeLayout.LayoutParams) mArrowBottom.getLayoutParams();
                // The arrow's left margin is the anchor centre measured from the window's left
                // edge, minus half the arrow width. In the example, 40 - 0 - 20/2 = 30 for a
                // 20-pixel arrow, so the arrow still points at the anchor after clamping.
                arrowTopLp.setMargins(anchorX - windowLocation[0] - mArrowBottom.getMeasuredWidth() / 2, 0, 0, 0);

                break;
            case BOTTOM:
                mArrowTop.setVisibility(View.VISIBLE);
                mArrowBottom.setVisibility(View.INVISIBLE);
                mArrowLeft.setVisibility(View.GONE);
                mArrowRight.setVisibility(View.GONE);

                // The container starts 3 pixels above the arrow's bottom edge, so it slightly
                // overlaps the top arrow.
                rlParams.setMargins(0, mArrowTop.getMeasuredHeight() - 3, 0, 0);
                mRootView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                anchorX = mAnchorLocations[0];
                anchorX += (anchor.getWidth() / 2);
                windowLocation[0] = anchorX - mRootView.getMeasuredWidth() / 2;
                // The window's top edge is the anchor's bottom edge.
                windowLocation[1] = mAnchorLocations[1] + anchor.getHeight();

                if (windowLocation[0] <= 0) {
                    windowLocation[0] = 0;
                } else if ((windowLocation[0] + mRootView.getMeasuredWidth()) >= mScreenWidth) {
                    windowLocation[0] = mScreenWidth - mRootView.getMeasuredWidth();
                }

                RelativeLayout.LayoutParams arrowBottomLp = (RelativeLayout.LayoutParams) mArrowTop.getLayoutParams();
                // Same arrow alignment as TOP, applied to the top arrow.
                arrowBottomLp.setMargins(anchorX - windowLocation[0] - mArrowTop.getMeasuredWidth() / 2, 0, 0, 0);
                break;
            case LEFT:
                mArrowTop.setVisibility(View.INVISIBLE);
                mArrowBottom.setVisibility(View.INVISIBLE);
                mArrowLeft.setVisibility(View.GONE);
                // The popup goes left of the anchor, so only the right-hand arrow shows. The top
                // and bottom arrows stay INVISIBLE and keep their space.
                mArrowRight.setVisibility(View.VISIBLE);

                rlParams.setMargins(0, 0, -3, 0);
                mRootView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                anchorY = mAnchorLocations[1];
                anchorY += (anchor.getHeight() / 2);
                // The window's right edge meets the anchor's left edge. Vertically the window is
                // centred on the anchor and then clamped between 0 and the screen height.
                windowLocation[0] = mAnchorLocations[0] - mRootView.getMeasuredWidth();
                windowLocation[1] = anchorY - mRootView.getMeasuredHeight() / 2;

                if (windowLocation[1] <= 0) {
                    windowLocation[1] = 0;
                } else if ((windowLocation[1] + mRootView.getMeasuredHeight()) >= mScreenHeight) {
                    windowLocation[1] = mScreenHeight - mRootView.getMeasuredHeight();
                }

                RelativeLayout.LayoutParams arrowRightLp = (RelativeLayout.LayoutParams) mArrowRight.getLayoutParams();
                // The top margin points the arrow at the anchor's vertical centre relative to the
                // window's top edge.
                arrowRightLp.setMargins(0, anchorY - windowLocation[1] - mArrowRight.getMeasuredHeight() / 2, 0, 0);
                break;
            case RIGHT:
                mArrowTop.setVisibility(View.INVISIBLE);
                mArrowBottom.setVisibility(View.INVISIBLE);
                mArrowLeft.setVisibility(View.VISIBLE);
                mArrowRight.setVisibility(View.GONE);

                // The container is shifted right by the left arrow's width minus 3 pixels of
                // overlap.
                rlParams.setMargins(mArrowLeft.getMeasuredWidth() - 3, 0, 0, 0);
                mRootView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                anchorY = mAnchorLocations[1];
                anchorY += (anchor.getHeight() / 2);
                // The window starts at the anchor's right edge, with the same vertical centring
                // and clamping as LEFT.
                windowLocation[0] = mAnchorLocations[0] + anchor.getWidth();
                windowLocation[1] = anchorY - mRootView.getMeasuredHeight() / 2;

                if (windowLocation[1] <= 0) {
                    windowLocation[1] = 0;
                } else if ((windowLocation[1] + mRootView.getMeasuredHeight()) >= mScreenHeight) {
                    windowLocation[1] = mScreenHeight - mRootView.getMeasuredHeight();
                }

                RelativeLayout.LayoutParams arrowLeftLp = (RelativeLayout.LayoutParams) mArrowLeft.getLayoutParams();
                arrowLeftLp.setMargins(0, anchorY - windowLocation[1] - mArrowLeft.getMeasuredHeight() / 2, 0, 0);
                break;
        }
        // These are screen coordinates; show() adds the caller's offsets to them.
        return windowLocation;
    }

}
