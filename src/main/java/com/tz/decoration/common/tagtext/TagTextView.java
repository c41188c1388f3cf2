/*
 * A RelativeLayout holding one TextView and one TagItemView child per tag. setTagItems places
 * start tags left to right, each offset by the running width, or end tags right to left from the
 * right edge. It sums their widths into tagsWidth. applyText then reserves that width: as a
 * leading margin on the first line for start tags, or as right padding for end tags. The tag style
 * and position setters only affect tags built by a later setTagItems call, so they must be called
 * first.
 */
package com.tz.decoration.common.tagtext;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 带标签的文本: tag items sit at the start of the first line (the text's first line is indented
 * by their width) or at the end (the text keeps clear of them).
 */
public class TagTextView extends RelativeLayout {

	private final TextView textView;
	private final List<View> tagViews = new ArrayList<View>();
	/**
	 * Kept so applyText can rebuild the span whenever the tags change.
	 */
	private CharSequence text = "";
	private TagPosition tagPosition = TagPosition.Start;
	private int tagAndTextSpacing = 0;
	private int tagItemBackgroundResource = 0;
	private int tagTextColor = 0;
	private int tagTextSize = 0;
	private int lineHeight = 0;
	/**
	 * Sum of each tag's measured width plus tagAndTextSpacing; e.g. tags 40 and 60 px wide with
	 * spacing 8 give 116.
	 */
	private int tagsWidth = 0;

	public TagTextView(Context context) {
		this(context, null);
	}

	public TagTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		textView = new TextView(context);
		textView.setId(TagTextPkg.TAG_TEXT_ID);
		addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public void setText(CharSequence text) {
		this.text = text == null ? "" : text;
		applyText();
	}

	public void setTextColor(ColorStateList colors) {
		textView.setTextColor(colors);
	}

	public void setTextSize(int sp) {
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
		// The extra spacing depends on the font height, so it is recomputed after a size change.
		applyLineHeight();
	}

	/** Height of a text line, in sp. */
	public void setLineHeight(int sp) {
		this.lineHeight = sp;
		applyLineHeight();
	}

	public void setTagAndTextSpacing(int spacing) {
		this.tagAndTextSpacing = spacing;
	}

	public void setTagItemBackgroundResource(int resid) {
		this.tagItemBackgroundResource = resid;
	}

	public void setTagTextColor(int color) {
		this.tagTextColor = color;
	}

	public void setTagTextSize(int sp) {
		this.tagTextSize = sp;
	}

	public void setTagPosition(TagPosition tagPosition) {
		this.tagPosition = tagPosition;
	}

	/** Replaces the tags; null or empty leaves the text alone. */
	public void setTagItems(List<TagItemProperties> items) {
		for (View view : tagViews) {
			removeView(view);
		}
		tagViews.clear();
		tagsWidth = 0;
		if (items != null) {
			// Anything but End, null included, counts as Start.
			boolean start = tagPosition != TagPosition.End;
			for (TagItemProperties item : items) {
				// A start tag gets the running width as its offset, so it sits right of the tags
				// before it; end tags get 0.
				TagItemView view = new TagItemView(getContext(), item.getText(), start ? tagsWidth : 0,
						tagItemBackgroundResource, tagTextColor, tagTextSize);
				// Measured unconstrained, which gives the tag's natural width before layout.
				view.measure(0, 0);
				if (!start) {
					// End tags align to the right edge and step left by the width already used, so
					// the first item is rightmost.
					LayoutParams lp = (LayoutParams) view.getLayoutParams();
					lp.addRule(ALIGN_PARENT_RIGHT);
					lp.rightMargin = tagsWidth;
				}
				tagsWidth += view.getMeasuredWidth() + tagAndTextSpacing;
				tagViews.add(view);
				addView(view);
			}
		}
		// With no tags tagsWidth is 0, so the text is reset with neither margin nor padding.
		applyText();
	}

	private void applyText() {
		boolean start = tagPosition != TagPosition.End;
		SpannableString s = new SpannableString(text);
		if (start && tagsWidth > 0) {
			// LeadingMarginSpan.Standard(first, rest) indents only the first line by tagsWidth;
			// later lines start at the left edge.
			s.setSpan(new LeadingMarginSpan.Standard(tagsWidth, 0), 0, s.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		}
		// End tags keep every line clear of the right side; start tags clear any padding left from
		// end tags.
		textView.setPadding(0, 0, start ? 0 : tagsWidth, 0);
		textView.setText(s);
	}

	private void applyLineHeight() {
		// 0, the default, leaves the TextView's own spacing.
		if (lineHeight > 0) {
			float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, lineHeight, getResources().getDisplayMetrics());
			// setLineSpacing adds pixels to the font's own line height, so the target minus that
			// height is added; e.g. 20 sp at density 2 is 40 px, and a 34 px font line gets 6
			// extra.
			textView.setLineSpacing(px - textView.getPaint().getFontMetricsInt(null), 1f);
		}
	}
}
