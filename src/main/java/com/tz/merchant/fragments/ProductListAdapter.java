/*
 * Binds the fragment's products to two-line rows, product name over default price. Each row gets a
 * click handler that passes the row's position to the fragment's item listener.
 */
package com.tz.merchant.fragments;

import android.view.View;
import android.view.ViewGroup;

import com.tz.merchant.beans.Product;
import com.tz.merchant.widget.TwoLineAdapter;

import java.util.List;

/**
 * The vendor's products: name and price; a tapped row goes to the fragment's item listener.
 */
class ProductListAdapter extends TwoLineAdapter<Product> {
    private final ProductListFragment fragment;

    ProductListAdapter(ProductListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected List<Product> items() {
        return fragment.products;
    }

    @Override
    protected String title(Product item) {
        return item.getProduct_name();
    }

    @Override
    protected String detail(Product item) {
        return item.getDefault_price();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The base adapter builds or recycles the row before the click handler is attached.
        View v = super.getView(position, convertView, parent);
        // A new handler is set on every bind, so a recycled row reports its current position and
        // not the one it was first made for.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragment.itemListener.onItemClick(view, position);
            }
        });
        return v;
    }
}
