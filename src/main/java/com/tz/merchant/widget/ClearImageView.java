/*
 * Builds a composite view in which a product logo image sits inside an inner RelativeLayout and a
 * delete icon is placed over the logo's right edge. All construction happens once in init, which
 * every constructor calls. Logo size comes from the integer layout_width and layout_height
 * attributes, and the icon's own measured size sets how far the logo is inset. The setters only
 * store values in fields.
 */
package com.tz.merchant.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tz.merchant.MerchantDrawables;

public class ClearImageView extends RelativeLayout {

	private ImageView deleteImageView = null;
	private int deleteIconHeight = 0;
	private int deleteIconMeasuredHeight = 0;
	private int imageWidth = 0;
	private int imageHeight = 0;
	private int imageSrc = 0;
	private ImageView productLogoView = null;

	public ClearImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	public ClearImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public ClearImageView(Context context) {
		super(context);
		init(context, null);

	}

	private void init(Context context, AttributeSet attrs) {
		if (null != attrs) {
			int[] set = { android.R.attr.layout_width,
					android.R.attr.layout_height, };
			// With no attribute set, or an absent attribute, the size stays 0, so the logo gets
			// zero size and the icon gets no left offset.
			imageWidth = attrs
					.getAttributeIntValue(
							"http://schemas.android.com/apk/res/android",
							"layout_width", 0);
			imageHeight = attrs
					.getAttributeIntValue(
							"http://schemas.android.com/apk/res/android",
							"layout_height", 0);
		}
		deleteImageView = new ImageView(context);
		android.widget.RelativeLayout.LayoutParams deleteImageLayoutParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		deleteImageView
				.setImageResource(MerchantDrawables.delete_image_icon);
		// A left margin equal to the logo width moves the icon toward the logo's right edge. For
		// example, with imageWidth 100 and an icon 20 high, the logo below spans 10 to 110 and the
		// icon starts at 100, overlapping its corner.
		deleteImageLayoutParams.setMargins(imageWidth, 0, 0, 0);
		deleteImageView.setLayoutParams(deleteImageLayoutParams);
		// The view is measured before it is attached so that the drawable's own size is known for
		// the margins below. The plain UNSPECIFIED constant works as a full measure spec because
		// that mode's bits are zero.
		deleteImageView.measure(MeasureSpec.UNSPECIFIED,
				MeasureSpec.UNSPECIFIED);
		deleteIconHeight = deleteImageView.getMeasuredHeight();
		deleteIconMeasuredHeight = deleteImageView.getMeasuredHeight();
		RelativeLayout productLogoLayout = new RelativeLayout(context);
		android.widget.RelativeLayout.LayoutParams productLogoLayoutParams = new LayoutParams(
				imageWidth, imageHeight);
		productLogoLayout.setLayoutParams(new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		productLogoView = new ImageView(context);
		// inset the logo by half the delete icon so the icon overlaps its corner
		productLogoLayoutParams.setMargins(deleteIconHeight / 2,
				deleteIconMeasuredHeight / 2, deleteIconHeight / 2,
				deleteIconMeasuredHeight / 2);
		// These params belong to the logo only; its container wraps the logo and its margins.
		productLogoView.setLayoutParams(productLogoLayoutParams);
		productLogoView.setScaleType(ImageView.ScaleType.FIT_XY);
		productLogoView
				.setImageResource(MerchantDrawables.product_logo_icon);
		productLogoLayout.addView(productLogoView);
		setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));
		// The delete icon is added last so that it draws on top of the logo.
		addView(productLogoLayout);
		addView(deleteImageView);
	}

	public void setImageheight(int imageheight) {
		this.imageHeight = imageheight;
	}

	public void setImagesrc(int imagesrc) {
		this.imageSrc = imagesrc;
	}

	public void setImagewidth(int imagewidth) {
		this.imageWidth = imagewidth;
	}

}
