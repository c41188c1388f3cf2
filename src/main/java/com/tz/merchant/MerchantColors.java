/*
 * Gathers ten color resource ids of this package's R in one holder, each field equal to the
 * R.color id of the same name.
 */
package com.tz.merchant;

/**
 * The merchant screens' colours: R ids as compile-time constants, so they also serve as switch labels.
 */
public class MerchantColors {
    /**
     * The values are ids, not colours; resolve them with getResources().getColor, as the tab
     * helpers do with R.color.
     */
    public static final int black_color = R.color.black_color;
    public static final int def_remark_color = R.color.def_remark_color;
    public static final int order_red_color = R.color.order_red_color;
    public static final int split_line_color = R.color.split_line_color;
    public static final int text_def_one_color = R.color.text_def_one_color;
    public static final int text_def_six_color = R.color.text_def_six_color;
    public static final int text_def_two_color = R.color.text_def_two_color;
    public static final int vendor_store_text_color = R.color.vendor_store_text_color;
    public static final int view_bg = R.color.view_bg;
    public static final int white_color = R.color.white_color;
}
