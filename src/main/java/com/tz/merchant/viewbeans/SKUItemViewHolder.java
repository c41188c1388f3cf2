/*
 * Holds two matching halves of an SKU item, left and right. Each half has a RelativeLayout, an
 * EditText and an ImageView. The class only stores these references through setters and returns
 * them through getters. Any slot not yet set reads as null.
 */
package com.tz.merchant.viewbeans;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class SKUItemViewHolder {

   /**
    * The left trio: its layout, text input and delete image.
    */
   private RelativeLayout  leftll=null;
   private EditText        leftet=null;
   private ImageView       leftdelete=null;
   /**
    * The right trio mirrors the left one field for field, so any change to one side's handling
    * usually needs the same change on the other.
    */
   private RelativeLayout  rightll=null;
   private EditText        rightet=null;
   private ImageView       rightdelete=null;
/**
 * Getters return the stored references directly.
 */
public ImageView getLeftdelete() {
	return leftdelete;
}
public EditText getLeftet() {
	return leftet;
}
public RelativeLayout getLeftll() {
	return leftll;
}
public ImageView getRightdelete() {
	return rightdelete;
}
public EditText getRightet() {
	return rightet;
}
public RelativeLayout getRightll() {
	return rightll;
}
/**
 * Setters overwrite with no validation.
 */
public void setLeftdelete(ImageView leftdelete) {
	this.leftdelete = leftdelete;
}
public void setLeftet(EditText leftet) {
	this.leftet = leftet;
}
public void setLeftll(RelativeLayout leftll) {
	this.leftll = leftll;
}
public void setRightdelete(ImageView rightdelete) {
	this.rightdelete = rightdelete;
}
public void setRightet(EditText rightet) {
	this.rightet = rightet;
}
public void setRightll(RelativeLayout rightll) {
	this.rightll = rightll;
}
   
   
}
