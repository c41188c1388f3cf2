/*
 * Static helpers for activity windows and views. They find the content frame under a window's
 * decor view, show or hide a tappable banner that opens WirelessPromptActivity, build empty-data
 * placeholder views, put a single leading tag on a TagTextView, and compute a toast offset from a
 * view's screen position. The banner helpers share state only through the view tree:
 * showNetworkStateView adds the banner once, and later show and hide calls find it by id and
 * change only its visibility.
 */
package com.tz.hdbusiness.utils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tz.decoration.common.ObjectManager;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.tagtext.TagItemProperties;
import com.tz.decoration.common.tagtext.TagPosition;
import com.tz.decoration.common.tagtext.TagTextView;
import com.tz.decoration.common.utils.RedirectUtils;
import com.tz.decoration.commondata.menus.ReceiverActions;
import com.tz.hdbusiness.R;
import com.tz.hdbusiness.ui.WirelessPromptActivity;

import java.util.ArrayList;
import java.util.List;

public class CommonUtils {
	
	/**
	 * 判断用户名是否是新浪微博
	 */
	public static boolean isSinaWeiboLogin(String account){
		// Only the text before the first colon counts; it is trimmed and lower-cased, then
		// compared with the lower-cased WB prefix. For example, " WB :123" gives "wb" and returns
		// true, "qq:1" returns false, and an empty account or one with no colon also returns
		// false.
		if(!TextUtils.isEmpty(account)){
			if(account.contains(":")){
				String accountPrefix = account.substring(0, account.indexOf(":")).trim().toLowerCase();
				String WB = ConstantUtils.SinaWeiboPrefix.toLowerCase();
				return TextUtils.equals(accountPrefix, WB);
			}
		}
		
		return false;
	}
	
	
	public static ViewGroup getRootView(Window window){
		return (ViewGroup)window.getDecorView().findViewById(android.R.id.content);
	}
	
	public static RelativeLayout getCurrRootView(Window window){
		// Casts the first child of the content frame, so the layout's top-level view must be a
		// RelativeLayout. If the frame has no children, getChildAt returns null.
		return (RelativeLayout)getRootView(window).getChildAt(0);
	}
	
	public static void showNetworkStateView(Window window){
		ViewGroup rootView = getRootView(window);
		
		if(rootView != null){
			View view = rootView.findViewById(R.id.network_state_rl);
			
			// The id lookup keeps a single banner per window; without it, each call would add
			// another copy.
			if(view == null){
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				
				// The whole inflated layout is added below, not just the inner banner view found
				// inside it.
				View inflateView = View.inflate(window.getContext(), R.layout.network_state_view, null);
				view = inflateView.findViewById(R.id.network_state_rl);
				view.setVisibility(View.VISIBLE);
				view.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
		      			RedirectUtils.startActivity(v.getContext(), WirelessPromptActivity.class);
					}
				});
				
				rootView.addView(inflateView, lp);
			}else{
				view.setVisibility(View.VISIBLE);
			}
			
		}
	}
	
	/**
	 * Does nothing if the banner was never shown; the view stays attached and is only marked GONE.
	 */
	public static void hideNetworkStateView(Window window){
		ViewGroup rootView = getRootView(window);
		
		if(rootView != null){
			View view = rootView.findViewById(R.id.network_state_rl);
			
			if(view != null){
				view.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * Sends a bundle whose NETWORK_CHANGE key is set to true, so receivers only learn that the
	 * network state changed.
	 */
	public static void sendNetworkStateBroadcast(Context context){
		Bundle b = new Bundle();
		b.putBoolean(ReceiverActions.NETWORK_CHANGE.getValue(), true);
		RedirectUtils.sendBroadcast(context, b);
	}
	
	/**
	 * For a view above the screen's middle, the toast is pushed down past it. With a height of
	 * 1920, miny is 960, and a view at y=300 gives 960-300+22=682. A view at or below the middle,
	 * or any exception, gives -16.
	 */
	public static int getToastYOffset(Context context, View clickView){
		try {
			DisplayMetrics metrics = ObjectManager.getDisplayMetrics(context);

			int miny = metrics.heightPixels / 2;

			int[] itemLocation = new int[2];
			clickView.getLocationOnScreen(itemLocation);

			// Taking the absolute value maps a negative y, from a view partly above the screen, to
			// a positive distance.
			int currY = Math.abs(itemLocation[1]);

			if(currY < miny){
				return miny - currY + 22;
			}
		} catch (Exception ex) {
            Logger.L.error("get toast y offset error:", ex);
        }
		
		return -16;
	}
	
	public static View getEmptyDataView(Context context, int msgId){
		return getEmptyDataView(context, context.getString(msgId));
	}
	
	/**
	 * When the message is empty, the layout's own text stays as it is.
	 */
	public static View getEmptyDataView(Context context, CharSequence msg){
		View view = View.inflate(context, R.layout.empty_data_view, null);
		
		if(!TextUtils.isEmpty(msg)){
			TextView content_tv = (TextView) view.findViewById(R.id.empty_data_tv);
			content_tv.setText(msg);
		}
		
		return view;
	}
	
	public static View getEmptyDataView(Context context){
		return getEmptyDataView(context, "");
	}
	
	public static void setTagText(Context context, TagTextView tv, String tagTitle, int mainBackgroundId){
		// Uses size 12 and the default text colour resource.
		setTagText(context, tv, tagTitle, mainBackgroundId, 12, R.color.text_def_four_color);
	}
	
	public static void setTagText(Context context, TagTextView tv, String tagTitle, int mainBackgroundId, int textSize, int textColor){
		tv.setTextColor(context.getResources().getColorStateList(textColor));
		tv.setTextSize(textSize);
		// Line height equals the text size, so lines are packed tightly.
		tv.setLineHeight(textSize);
		
		// An empty title clears any tag by passing null. Otherwise, exactly one tag at the start
		// is shown in white 12-size text with the given background.
		if(!TextUtils.isEmpty(tagTitle)){
			List<TagItemProperties> list = new ArrayList<TagItemProperties>();
			tv.setTagAndTextSpacing(10);
			tv.setTagTextSize(12);
			tv.setTagItemBackgroundResource(mainBackgroundId);
			tv.setTagTextColor(context.getResources().getColor(R.color.white_color));
			tv.setTagPosition(TagPosition.Start);
			list.add(new TagItemProperties(tagTitle));
			tv.setTagItems(list);
		}else{
			tv.setTagItems(null);
		}
	}

	/**
	 * show NodataView
	 * @param container
	 * @param iconResId
	 * @param msgResId
	 */
	public static void showNodataView(View container, int iconResId, int msgResId) {
		if(container != null) {
			TextView tvMsg = (TextView) container.findViewById(R.id.tvmsg);
			tvMsg.setCompoundDrawablesWithIntrinsicBounds(null, container.getResources().getDrawable(iconResId), null, null);
			// A resource id of 0 means no message, so the text is cleared instead of looked up.
			if(msgResId == 0)
				tvMsg.setText("");
			else
				tvMsg.setText(msgResId);
		}
	}
}
