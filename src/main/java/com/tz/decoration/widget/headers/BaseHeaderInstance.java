/*
 * Holds the default header look, a background color resource id and a height in pixels, which
 * BaseRelativeHeader reads when it is built.
 */
package com.tz.decoration.widget.headers;

import android.content.Context;
import android.util.TypedValue;

import com.tz.decoration.R;

public class BaseHeaderInstance {

	private int background = R.color.blue_background;
	private int height = 0;

	public BaseHeaderInstance(Context context) {
		// Converts 48 dp to pixels for the screen density, so a density of 2.0 gives 96 pixels.
		this.height = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 48, context.getResources()
						.getDisplayMetrics());
	}

	public int getBackground() {
		return background;
	}

	public int getHeight() {
		return height;
	}

	public void setBackground(int background) {
		this.background = background;
	}

	public void setHeight(int height) {
		this.height = height;
	}
}
