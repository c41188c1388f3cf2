/*
 * Holds references to the child views of one list row that shows two products side by side, so
 * that code filling the row can find each view once and reuse it. Each left field has a right twin
 * of the same type: an image, a TagTextView subject, a prepay button, a brand-activity text, a
 * current price, an old price and a plain view. Two more fields belong to the row as a whole, a
 * LinearLayout and a view. The class only stores what it is given: every field starts null and
 * each setter assigns its argument with no check, so a getter returns null until its setter has
 * run.
 */
package com.tz.hdbusiness.viewbeans;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tz.decoration.common.tagtext.TagTextView;

public class HomeListItemViewHolder {
	/**
	 * Fields come in left and right pairs of the same type, so code that updates one product's
	 * views can mirror the same calls for the other product.
	 */
	private ImageView leftImage = null;
	private ImageView rightImage = null;
	private TagTextView leftSuject = null;
	private TagTextView rightSuject = null;
	private Button leftPrepayBtn = null;
	private Button rightPrepayBtn = null;
	private TextView leftBrandActive = null;
	private TextView rightBrandActive = null;
	private TextView leftRelPrice = null;
	private TextView leftOldPrice = null;
	private TextView rightRelPrice = null;
	private TextView rightOldPrice = null;
	private View leftProductItemFl = null;
	private View rightProductItemFl = null;
	/**
	 * Unlike the paired fields, this LinearLayout and the view below have no left or right twin.
	 */
	private LinearLayout cusViewll = null;
	private View productListItemRl = null;

	/**
	 * The accessors below are plain reads and writes of the fields, so replacing a reference here
	 * changes only what is stored, not the view hierarchy.
	 */
	public ImageView getLeftImage() {
		return leftImage;
	}

	public void setLeftImage(ImageView leftImage) {
		this.leftImage = leftImage;
	}

	public ImageView getRightImage() {
		return rightImage;
	}

	public void setRightImage(ImageView rightImage) {
		this.rightImage = rightImage;
	}

	public TagTextView getLeftSuject() {
		return leftSuject;
	}

	public void setLeftSuject(TagTextView leftSuject) {
		this.leftSuject = leftSuject;
	}

	public TagTextView getRightSuject() {
		return rightSuject;
	}

	public void setRightSuject(TagTextView rightSuject) {
		this.rightSuject = rightSuject;
	}

	public Button getLeftPrepayBtn() {
		return leftPrepayBtn;
	}

	public void setLeftPrepayBtn(Button leftPrepayBtn) {
		this.leftPrepayBtn = leftPrepayBtn;
	}

	public Button getRightPrepayBtn() {
		return rightPrepayBtn;
	}

	public void setRightPrepayBtn(Button rightPrepayBtn) {
		this.rightPrepayBtn = rightPrepayBtn;
	}

	public TextView getLeftBrandActive() {
		return leftBrandActive;
	}

	public void setLeftBrandActive(TextView leftBrandActive) {
		this.leftBrandActive = leftBrandActive;
	}

	public TextView getRightBrandActive() {
		return rightBrandActive;
	}

	public void setRightBrandActive(TextView rightBrandActive) {
		this.rightBrandActive = rightBrandActive;
	}

	public TextView getLeftRelPrice() {
		return leftRelPrice;
	}

	public void setLeftRelPrice(TextView leftRelPrice) {
		this.leftRelPrice = leftRelPrice;
	}

	public TextView getLeftOldPrice() {
		return leftOldPrice;
	}

	public void setLeftOldPrice(TextView leftOldPrice) {
		this.leftOldPrice = leftOldPrice;
	}

	public TextView getRightRelPrice() {
		return rightRelPrice;
	}

	public void setRightRelPrice(TextView rightRelPrice) {
		this.rightRelPrice = rightRelPrice;
	}

	public TextView getRightOldPrice() {
		return rightOldPrice;
	}

	public void setRightOldPrice(TextView rightOldPrice) {
		this.rightOldPrice = rightOldPrice;
	}

	public View getLeftProductItemFl() {
		return leftProductItemFl;
	}

	public void setLeftProductItemFl(View leftProductItemFl) {
		this.leftProductItemFl = leftProductItemFl;
	}

	public View getRightProductItemFl() {
		return rightProductItemFl;
	}

	public void setRightProductItemFl(View rightProductItemFl) {
		this.rightProductItemFl = rightProductItemFl;
	}

	public LinearLayout getCusViewll() {
		return cusViewll;
	}

	public void setCusViewll(LinearLayout cusViewll) {
		this.cusViewll = cusViewll;
	}

	public View getProductListItemRl() {
		return productListItemRl;
	}

	public void setProductListItemRl(View productListItemRl) {
		this.productListItemRl = productListItemRl;
	}
}
