/*
 * Shopping cart tab: inflates its layout without attaching it to the container, because the
 * fragment manager adds the returned view itself.
 */
package com.tz.decoration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tz.hdbusiness.BaseFragment;

/**
 * 购物车
 *
 */
public class ShopCartFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_cart_content, container, false);
        return view;
    }
}
