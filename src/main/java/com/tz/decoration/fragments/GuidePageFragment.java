/*
 * Shows one guide page: the image at the URI given through setParams, or a default banner when
 * that URI is empty. On the last page it also shows a button that ends the guide. setParams has to
 * run before the view is created, because onCreateView reads both values only once.
 */
package com.tz.decoration.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.tz.decoration.Main;
import com.tz.decoration.R;
import com.tz.decoration.common.utils.SharedPrefUtils;
import com.tz.hdbusiness.BaseFragment;
import com.tz.decoration.utils.ImageUtils;
import com.tz.decoration.utils.RedirectUtils;

/**
 * 引导页面fragment
 */
public class GuidePageFragment extends BaseFragment {


    private ImageView ivGuide;
    private Button btnPressin;
    private ImageUtils imgutils = new ImageUtils();
    private String uri = null;
    private boolean isLastPage = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.guide_page,
                null);

        ivGuide = (ImageView) view.findViewById(R.id.ivGuide);
        btnPressin = (Button) view.findViewById(R.id.btnPressin);

        btnPressin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                switch (id) {
                    case R.id.btnPressin:
                        // Stores isFirstOpen as true, opens the main screen and finishes the
                        // hosting activity, so pressing back does not return to the guide.
                        SharedPrefUtils.setPrefBoolean(getActivity(),
                                "isFirstOpen", true);
                        RedirectUtils.startActivity(getActivity(), Main.class);
                        getActivity().finish();
                        break;

                }
            }
        });

        // TextUtils.isEmpty treats null as empty, so a page whose URI was never set shows the
        // default banner.
        if (!TextUtils.isEmpty(uri)) {

            imgutils.displayImage(getActivity(), uri, ivGuide, 0, 0);

        } else {
            ivGuide.setImageResource(R.drawable.default_banner);
        }

        if (isLastPage) {
            btnPressin.setVisibility(View.VISIBLE);
        } else {
            btnPressin.setVisibility(View.GONE);
        }

        return view;
    }

    public void setParams(String uri, boolean isLast) {

        this.uri = uri;
        this.isLastPage = isLast;
    }

}
