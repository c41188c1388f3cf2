/*
 * Builds a header bar with a left-aligned back image button and a centered title text view, both
 * created in the constructor on top of the base header's color, height and padding. Back clicks go
 * to an optional listener. The title is read and written by looking its view up through a fixed
 * id.
 */
package com.tz.decoration.widget.headers;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tz.decoration.R;

public class BackTextHeader extends BaseRelativeHeader {

	public BackTextHeader(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Children are added in this order, so the full-width title is laid over the back button
		// rather than placed beside it.
		this.addView(createBack(context));
		this.addView(createText(context));
	}

	private ImageButton createBack(Context context) {
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

		ImageButton ibtnBack = new ImageButton(context);
		ibtnBack.setLayoutParams(params);

		ibtnBack.setBackgroundResource(R.drawable.back);
		ibtnBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener stays null until setOnHeaderClickListener is called, so clicks
				// before that do nothing.
				if (onHeaderClickListener != null) {
					onHeaderClickListener.onBackClickListener(v);
				}
			}
		});

		return ibtnBack;
	}

	private TextView createText(Context context) {
		LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);

		TextView tvTitle = new TextView(context);
		// This id lets getTitle and both setTitle methods find this view again with findViewById.
		tvTitle.setId(textId);
		tvTitle.setLayoutParams(params);

		tvTitle.setGravity(Gravity.CENTER);
		tvTitle.setTextColor(context.getResources().getColor(
				R.color.headers_text_color));
		// The size is in scaled pixels, so it follows the user's font scale setting.
		tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

		return tvTitle;
	}

	public interface OnHeaderClickListener {
		public void onBackClickListener(View v);
	}

	// fixed view id used to look up the title text view
	private int textId = 0x774C899F;
	OnHeaderClickListener onHeaderClickListener = null;

	public String getTitle() {
		// The lookup works once the constructor has added the title view; getTitle returns its
		// current text as a String.
		TextView tvText = (TextView) this.findViewById(textId);
		String string = tvText.getText().toString();

		return string;
	}

	public void setOnHeaderClickListener(OnHeaderClickListener onListener) {
		this.onHeaderClickListener = onListener;
	}

	public void setTitle(int resid) {
		TextView tvText = (TextView) this.findViewById(textId);
		tvText.setText(resid);
		tvText.invalidate();
	}

	public void setTitle(String text) {
		TextView tvText = (TextView) this.findViewById(textId);
		tvText.setText(text);
		tvText.invalidate();
	}

}
