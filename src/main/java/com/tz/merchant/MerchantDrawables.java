/*
 * Holds three drawable resource ids under their R names; pass them wherever a drawable id is
 * taken, such as setImageResource.
 */
package com.tz.merchant;

/**
 * The merchant screens' drawables: R ids as compile-time constants, so they also serve as switch labels.
 */
public class MerchantDrawables {
    public static final int delete_image_icon = R.drawable.delete_image_icon;
    public static final int product_detail_logo = R.drawable.product_detail_logo;
    public static final int product_logo_icon = R.drawable.product_logo_icon;
}
