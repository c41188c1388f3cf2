/*
 * Drives an activity countdown display. startTimer fills the given LinearLayout with four groups
 * (days, hours, minutes, seconds), each made of two digit TextViews plus an optional unit label,
 * then calls stop and start on the inherited countdown. The base class callbacks pass a seconds
 * value to setTextTimeChange, which splits it into the four groups and finds each digit view again
 * by its id, counting up from dayid1. The style setters only take effect on the next startTimer
 * call. startTimer must run before any callback updates the digits.
 */
package com.tz.decoration.resources.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tz.decoration.common.CountdownExecutor;
import com.tz.decoration.common.utils.PixelUtils;
import com.tz.decoration.resources.R;
import com.tz.decoration.resources.enums.TimeCounterInterval;

/**
 * 活动倒计时任务
 */
public class ActiveCountdownExecutor extends CountdownExecutor {

	/**
	 * First of eight consecutive view ids, two per group in display order: the days tens digit is
	 * at dayid1, the days units digit at dayid1 + 1, and so on up to the seconds units digit at
	 * dayid1 + 7.
	 */
	private final static int dayid1 = 1566980475;

	private LinearLayout countdownView;

	/**
	 * Color resource ids that are resolved with getColor only while startTimer builds the views.
	 */
	private int unitcolor = R.color.white_color;
	private int timecolor = R.color.white_color;
	private TimeCounterInterval interval = null;
	private TimeCounterInterval dayinterval = null;
	/**
	 * Horizontal padding in dp on each label and digit, converted with PixelUtils.dip2px.
	 */
	private int margin = 3;

	/**
	 * Last value received by onDoingExecutor, returned by getCurrentTime.
	 */
	private int currenttime = 0;

	private int background = R.drawable.count_down_bg;

	private boolean textstyle = true;

	/**
	 * Scratch state for setTextTimeChange: the remaining seconds still to split, and the number of
	 * seconds in the current group.
	 */
	private int lefttimes = 0;
	private int base = 1 * 24 * 60 * 60;

	/**
	 * 设置背景图片资源
	 * 
	 * @param resources
	 */
	public void setTextBg(int resources) {
		background = resources;
	}

	/**
	 * 设置单位标签颜色
	 * 
	 * @param color
	 */
	public void setUnitTextColor(int color) {
		unitcolor = color;
	}

	/**
	 * 设置时间颜色
	 * 
	 * @param color
	 */
	public void setTimeTextColor(int color) {
		timecolor = color;
	}

	/**
	 * 设置倒计时显示控制
	 * 
	 * @param view
	 */
	public void setCountDownView(LinearLayout view) {
		countdownView = view;
	}

	/**
	 * 设置区间显示样式
	 * 
	 * @param interval
	 */
	public void setInterval(TimeCounterInterval interval) {
		this.interval = interval;
	}

	/**
	 * 设置天分割线
	 * 
	 * @param dayinterval
	 */
	public void setDayInterval(TimeCounterInterval dayinterval) {
		this.dayinterval = dayinterval;
	}

	/**
	 * 设置区间间隔
	 * 
	 * @param margin
	 */
	public void setIntervalMargin(int margin) {
		this.margin = margin;
	}

	/**
	 * 设置时间文字是否加粗
	 * 
	 * @param textstyle
	 */
	public void setTextStyle(boolean textstyle) {
		this.textstyle = textstyle;
	}

	/**
	 * Shows every digit as 0 before stopping the countdown.
	 */
	protected void onCountPostExecutor() {
		// 重置
		setTextTimeChange(0);
		stop();
	}

	/**
	 * 获取当前时间
	 * 
	 * @return
	 */
	public int getCurrentTime() {
		return currenttime;
	}

	/**
	 * 开始倒计时
	 */
	public void startTimer(Context context) {
		int id = 0;
		LinearLayout.LayoutParams par = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		par.setMargins(0, 0, 0, 0);
		// Clears earlier views so that a repeated call does not leave duplicate ids in the layout.
		countdownView.removeAllViews();
		// 构建时间布局
		for (int i = 0; i < 4; i++) {
			// 单位
			TextView unittv = new TextView(context);
			unittv.setLayoutParams(par);
			unittv.setTextColor(context.getResources().getColor(unitcolor));
			unittv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
			unittv.setPadding(PixelUtils.dip2px(context, margin), 0,
					PixelUtils.dip2px(context, margin), 0);
			// 如果区间符号不为空，则加入区间
			if (interval != null) {
				if (interval == TimeCounterInterval.TEXT) {
					switch (i) {
					case 0:
						unittv.setText("天");
						break;
					case 1:
						unittv.setText("时");
						break;
					case 2:
						unittv.setText("分");
						break;
					case 3:
						unittv.setText("秒");
						break;
					default:
						break;
					}
				} else if (interval == TimeCounterInterval.DIGITAL) {
					if (i != 3) {
						unittv.setText(":");
					}
				}
			} else {
				if (i == 0) // 如果是第一个
				{
					if (dayinterval != null
							&& dayinterval == TimeCounterInterval.TEXT) {
						unittv.setText("天");
					} else {
						unittv.setText(":");
					}
				} else {
					unittv.setText(":");
				}
			}
			// 十位
			TextView tv1 = new TextView(context);
			// Ids go up by one per digit view, in the same order setTextTimeChange uses to look
			// them up.
			tv1.setId(dayid1 + id++);
			tv1.setLayoutParams(par);
			tv1.setTextColor(context.getResources().getColor(timecolor));
			if (textstyle) {
				tv1.setTypeface(Typeface.DEFAULT_BOLD);
			}
			tv1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
			tv1.setBackgroundResource(background);
			tv1.setPadding(PixelUtils.dip2px(context, margin),
					PixelUtils.dip2px(context, 3),
					PixelUtils.dip2px(context, margin),
					PixelUtils.dip2px(context, 3));
			tv1.setText("0");

			// 个位
			TextView tv2 = new TextView(context);
			tv2.setId(dayid1 + id++);
			par.setMargins(PixelUtils.dip2px(context, 2), 0, 0, 0);
			tv2.setLayoutParams(par);
			tv2.setTextColor(context.getResources().getColor(timecolor));
			if (textstyle) {
				tv2.setTypeface(Typeface.DEFAULT_BOLD);
			}
			tv2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
			tv2.setBackgroundResource(background);
			tv2.setPadding(PixelUtils.dip2px(context, margin),
					PixelUtils.dip2px(context, 3),
					PixelUtils.dip2px(context, margin),
					PixelUtils.dip2px(context, 3));
			tv2.setText("0");

			countdownView.addView(tv1);
			countdownView.addView(tv2);
			// 最后一个单位不显示
			if (interval == TimeCounterInterval.TEXT || i != 3) {
				countdownView.addView(unittv);
			}
		}
		// The inherited countdown is started only after the digit views exist, because its
		// callbacks look those views up.
		stop();
		start();
	}

	@Override
	protected void onPerExecutor(int lefttime) {
		setTextTimeChange(lefttime);
	}

	@Override
	protected void onDoingExecutor(int currenttime) {
		// Stores the value for getCurrentTime and shows it as remaining seconds.
		this.currenttime = currenttime;
		setTextTimeChange(currenttime);
	}

	@Override
	protected void onPostExecutor() {
		onCountPostExecutor();
	}

	// 按剩余秒数更新天、时、分、秒的各位数字
	private void setTextTimeChange(int lefttimes) {
		this.lefttimes = lefttimes;
		int id = 0;
		for (int i = 0; i < 4; i++) {
			if (i == 0) {
				base = 1 * 24 * 60 * 60;
			} else if (i == 1) {
				base = 1 * 60 * 60;
			} else if (i == 2) {
				base = 1 * 60;
			} else if (i == 3) {
				base = 1;
			}
			// Integer division gives the whole units in this group and the subtraction keeps the
			// remainder. For example, 90061 gives 1 day, then 3661 gives 1 hour, 61 gives 1 minute
			// and 1 second, shown as 01 01 01 01. A group of 100 or more puts its leading digits
			// into the tens view, so 123 days shows 12 and 3.
			int time = this.lefttimes / base;
			this.lefttimes -= time * base;
			// If startTimer has not built the views in countdownView, these lookups return null
			// and the setText calls throw.
			TextView tv1 = (TextView) countdownView.findViewById(dayid1 + id++);
			TextView tv2 = (TextView) countdownView.findViewById(dayid1 + id++);
			tv1.setText(String.valueOf(time / 10));
			tv2.setText(String.valueOf(time % 10));
		}
	}
}
