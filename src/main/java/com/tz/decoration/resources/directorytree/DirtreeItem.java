/*
 * Builds one tree row in code as a RelativeLayout 32dp high with 5dp of left padding, with no
 * layout file. From left to right it places an expand icon, an item icon that starts GONE, a
 * horizontal box holding the single-line label and a small spinner, and a radio button aligned
 * right. The box is anchored between the item icon and the radio button. Each child gets a fixed
 * id that DirectoryTree uses to find it, and the row's own id is the container id that the adapter
 * pads by level.
 */
package com.tz.decoration.resources.directorytree;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tz.decoration.common.utils.PixelUtils;
import com.tz.decoration.resources.R;

public class DirtreeItem extends RelativeLayout {

	public DirtreeItem(Context context) {
		super(context);
		AbsListView.LayoutParams fllp = new AbsListView.LayoutParams( 
	    		 AbsListView.LayoutParams.FILL_PARENT, PixelUtils.dip2px(context, 32));
		this.setPadding(PixelUtils.dip2px(context, 5), 0, 0, 0);
	     this.setLayoutParams(fllp);
	     this.setId(R.id.DirectoryTreeItemContainer);
	     // Blocking descendant focus, with every child set non-focusable, keeps the radio button
	     // from taking over taps, so the list view still gets item clicks for the row.
	     this.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);  
	     this.addView(this.createLevelIcon(context));//展开/收起图标
	     this.addView(this.createItemIcon(context));//节点图标
	     this.addView(this.createItemChk(context));
	     this.addView(this.createContentView(context));
	     
	}
	
	private ImageView createLevelIcon(Context context){
		LayoutParams linearLayoutParams = new LayoutParams( 
	    		    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		 linearLayoutParams.addRule(ALIGN_PARENT_LEFT);
		 linearLayoutParams.addRule(CENTER_VERTICAL);
		 ImageView iv=new ImageView(context);
		 iv.setLayoutParams(linearLayoutParams);
		 iv.setId(R.id.DirectoryTreeItemLevelIcon);
		 iv.setBackgroundColor(Color.TRANSPARENT);
		 iv.setFocusable(false);
		 return iv;
	}
	
	private ImageView createItemIcon(Context context){
		LayoutParams linearLayoutParams = new LayoutParams( 
	    		    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		linearLayoutParams.setMargins(PixelUtils.dip2px(context, 2), 0, PixelUtils.dip2px(context, 2), 0);
		linearLayoutParams.addRule(RIGHT_OF, R.id.DirectoryTreeItemLevelIcon);
		linearLayoutParams.addRule(CENTER_VERTICAL);
		ImageView iv=new ImageView(context);
		iv.setLayoutParams(linearLayoutParams);
		iv.setId(R.id.DirectoryTreeItemIcon);
		// Starts GONE and is not shown by the code here, so by default the content box sits just
		// right of the expand icon.
		iv.setVisibility(View.GONE);
		iv.setBackgroundColor(Color.TRANSPARENT);
		iv.setFocusable(false);
		return iv;
	}
	
	/**
	 * Single line with an end ellipsis, so long names do not push the spinner out or grow the
	 * fixed 32dp row.
	 */
	private TextView createItemText(Context context){
		LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams( 
	    		    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		TextView tv=new TextView(context);
		tv.setLayoutParams(linearLayoutParams);
		tv.setSingleLine(true);
		tv.setEllipsize(TextUtils.TruncateAt.END);
		tv.setTextColor(Color.rgb(13,44,73));
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
		tv.setId(R.id.DirectoryTreeItemText);
		tv.setFocusable(false);
		return tv;
	}
	
	private ProgressBar createItemPBar(Context context){
		LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams( 
	    		    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		linearLayoutParams.setMargins(PixelUtils.dip2px(context, 2), 0, PixelUtils.dip2px(context, 4), 0);
		// Starts INVISIBLE, not GONE, so showing it during a child load does not shift the label.
		ProgressBar pb=new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		pb.setLayoutParams(linearLayoutParams);
		pb.setVisibility(View.INVISIBLE);
		pb.setId(R.id.DirectoryTreeItemPBar);
		pb.setFocusable(false);
		return pb;
	}
	
	private LinearLayout createContentView(Context context){
		 LayoutParams linearLayoutParams = new LayoutParams( 
	    		    LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		 linearLayoutParams.addRule(RIGHT_OF, R.id.DirectoryTreeItemIcon);
		 // Anchoring to the radio button keeps the label from running under it; this works because
		 // the adapter hides the button with INVISIBLE, so it keeps its size.
		 linearLayoutParams.addRule(LEFT_OF, R.id.DirectoryTreeItemChk);
		 linearLayoutParams.addRule(CENTER_VERTICAL);
		 LinearLayout lr=new LinearLayout(context);
	     lr.setLayoutParams(linearLayoutParams);
	     lr.setOrientation(LinearLayout.HORIZONTAL);
	     lr.setGravity(Gravity.CENTER_VERTICAL);
		 lr.addView(createItemText(context));
		 lr.addView(createItemPBar(context));
		 return lr;
	}
	
	/**
	 * The button shows only its custom drawable with empty text, and starts INVISIBLE until the
	 * adapter decides whether this row may be selected.
	 */
	private RadioButton createItemChk(Context context){
		 LayoutParams linearLayoutParams = new LayoutParams( 
      		    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		 linearLayoutParams.setMargins(0, 0, PixelUtils.dip2px(context, 5), 0);
		 linearLayoutParams.addRule(ALIGN_PARENT_RIGHT);
		 linearLayoutParams.addRule(CENTER_VERTICAL);
		 RadioButton chk=new RadioButton(context);
		 chk.setLayoutParams(linearLayoutParams);
		 chk.setId(R.id.DirectoryTreeItemChk);
		 chk.setButtonDrawable(R.drawable.dirtree_chk_bg);
		 chk.setText("");
		 chk.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
		 chk.setVisibility(View.INVISIBLE);
		 chk.setFocusable(false);
		 return chk;
	}

}
