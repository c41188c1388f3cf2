/*
 * Holds the one image view found in a dreamer list row, together with the owning fragment, so the
 * adapter can fill the row without looking the view up again.
 */
package com.tz.decoration.fragments;

import android.widget.ImageView;

class DeamerItemViewHolder {

    final DeamerListFragment fragment;


    DeamerItemViewHolder(DeamerListFragment fragment) {

        this.fragment = fragment;

        this.deamerImageIv = null;

    }

    private ImageView deamerImageIv;


    public ImageView getDeamerImageIv() {
        return deamerImageIv;
    }

    public void setDeamerImageIv(ImageView deamerImageIv) {
        this.deamerImageIv = deamerImageIv;
    }


}
