/*
 * Supplies one fragment per guide page, tabCount in all, each told its index and whether it is
 * last. A page looks up its background, picture and two texts by that index in four parallel
 * resource arrays. Only the last page shows the enter button, and its tap finishes the hosting
 * activity after choosing the next screen.
 */
package com.tz.merchant.ui;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tz.decoration.common.utils.RedirectUtils;
import com.tz.decoration.common.utils.SharedPrefUtils;
import com.tz.merchant.R;

/**
 * The guide's pages; the last one's button marks the guide as seen and opens Main when the user is
 * signed in (extra isLogined), else the sign-in screen.
 */
class GuidePageAdapter extends FragmentPagerAdapter {
    private final GuidePageActivity activity;

    GuidePageAdapter(GuidePageActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        Page page = new Page();
        Bundle args = new Bundle();
        args.putInt("position", position);
        // With tabCount 3, only position 2 is last.
        args.putBoolean("last", position == getCount() - 1);
        page.setArguments(args);
        return page;
    }

    @Override
    public int getCount() {
        return activity.tabCount;
    }

    /**
     * Static, so the fragment framework can recreate it without the adapter; everything it needs
     * comes from its arguments.
     */
    public static class Page extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View v = inflater.inflate(R.layout.guide_framgment_view, container, false);
            int position = getArguments().getInt("position");
            // The page's index picks its entry in each array; where an entry gives no resource id,
            // the first page's resource is used instead.
            TypedArray backgrounds = getResources().obtainTypedArray(R.array.background);
            TypedArray pictures = getResources().obtainTypedArray(R.array.mainimage);
            TypedArray bigWords = getResources().obtainTypedArray(R.array.textbig);
            TypedArray smallWords = getResources().obtainTypedArray(R.array.textsmall);
            v.setBackgroundResource(backgrounds.getResourceId(position, R.color.guidepage_bg_1));
            ((ImageView) v.findViewById(R.id.guide_pic_iv)).setImageResource(pictures.getResourceId(position, R.drawable.guidepage_1));
            ((TextView) v.findViewById(R.id.guide_word_tv)).setText(bigWords.getResourceId(position, R.string.guide_page_text_big_1));
            TextView smallWord = (TextView) v.findViewById(R.id.guide_word_small_tv);
            smallWord.setText(smallWords.getResourceId(position, R.string.guide_page_text_small_1));
            View enter = v.findViewById(R.id.press_in_btn);
            boolean last = getArguments().getBoolean("last");
            // The last page swaps the small text for the enter button.
            smallWord.setVisibility(last ? View.GONE : View.VISIBLE);
            enter.setVisibility(last ? View.VISIBLE : View.GONE);
            enter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Stored under isOpened, so the guide is recorded as seen.
                    SharedPrefUtils.setPrefBoolean(getActivity(), "isOpened", true);
                    // Read from the hosting activity's intent; a missing extra counts as not
                    // signed in.
                    boolean isLogined = getActivity().getIntent().getBooleanExtra("isLogined", false);
                    RedirectUtils.startActivity(getActivity(), isLogined ? Main.class : LoginActivity.class);
                    getActivity().finish();
                }
            });
            return v;
        }
    }
}
