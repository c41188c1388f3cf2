/*
 * Renders one page of the first-run guide, taking its background, image and texts from four
 * parallel typed arrays at the index set by setParams before the view is created. Only at index 3
 * is the enter button shown. Pressing it records that the guide was opened, starts the main screen
 * or the login screen depending on the "isLogined" argument, and then finishes the host activity.
 */
package com.tz.hdbusiness.fragments;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.RedirectUtils;
import com.tz.decoration.common.utils.SharedPrefUtils;
import com.tz.hdbusiness.BaseFragment;
import com.tz.hdbusiness.R;
import com.tz.hdbusiness.ui.LoginActivity;
import com.tz.hdbusiness.ui.Main;

/**
 * 引导页对应Fragment
 * 
 */
public class GuidePageFragment extends BaseFragment {

	/**
	 * Index into the four guide arrays. It defaults to 0 and must be set through setParams before
	 * onCreateView runs.
	 */
	private int position = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = View.inflate(getActivity(), R.layout.guide_framgment_view,
				null);

		// All four arrays are read at the same position. A missing entry falls back to the first
		// page's resource.
		final TypedArray correns = getActivity().getResources()
				.obtainTypedArray(R.array.background);
		final TypedArray correspic = getActivity().getResources()
				.obtainTypedArray(R.array.mainimage);
		final TypedArray correnbigword = getActivity().getResources()
				.obtainTypedArray(R.array.textbig);
		final TypedArray correnswords = getActivity().getResources()
				.obtainTypedArray(R.array.textsmall);

		ImageView pic = (ImageView) v.findViewById(R.id.guide_pic_iv);
		TextView bigword = (TextView) v.findViewById(R.id.guide_word_tv);
		TextView smallword = (TextView) v
				.findViewById(R.id.guide_word_small_tv);
		Button btn = (Button) v.findViewById(R.id.press_in_btn);
		btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				guideStartDealwith();
			}
		});
		v.setBackgroundResource(correns
				.getResourceId(position, R.color.guidepage_bg_1));

		pic.setImageResource(correspic.getResourceId(position,
				R.drawable.guidepage_1));
		bigword.setText(correnbigword.getResourceId(position,
				R.string.guide_page_text_big_1));
		smallword.setText(correnswords.getResourceId(position,
				R.string.guide_page_text_small_1));

		// Index 3 is treated as the last page: the small text is replaced by the enter button.
		if (position == 3) {
			smallword.setVisibility(View.GONE);
			btn.setVisibility(View.VISIBLE);
		} else {
			smallword.setVisibility(View.VISIBLE);
			btn.setVisibility(View.GONE);
		}

		return v;
	}

	public void setParams(int position) {
		this.position = position;
	}

	/**
	 * <pre>
	 * 开始跳转页面处理事件
	 * </pre>
	 * 
	 */
	final void guideStartDealwith() {
		try {
			// If the fragment has no arguments, the read below throws and is logged, and no screen
			// is started.
			Bundle argmts = getArguments();
			SharedPrefUtils.setPrefBoolean(getActivity(), "isOpened", true);
			// 跳转到预定义页面
			if (argmts.getBoolean("isLogined", false))
				RedirectUtils.startActivity(getActivity(), Main.class);
			else
				RedirectUtils.startActivity(getActivity(), LoginActivity.class);
			// Finishing the activity takes the guide off the back stack once the next screen has
			// started.
			getActivity().finish();
		} catch (Exception ex) {
			Logger.L.error("guide start deal with error:", ex);
		}
	}
}
