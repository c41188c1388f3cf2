/*
 * Holds the merchant screens' layout resource ids under the same names as their R.layout fields.
 * Android derives those names from the XML file names, so login_view is res/layout/login_view.xml.
 * Each field can be passed wherever a layout id is taken, such as Activity.setContentView or
 * LayoutInflater.inflate. Renaming a layout file renames its R field, so the matching line here
 * must change with it.
 */
package com.tz.merchant;

/**
 * The merchant screens' layouts: R ids as compile-time constants, so they also serve as switch labels.
 */
public class MerchantLayouts {
    /**
     * The fields are kept in alphabetical order of the layout names.
     */
    public static final int about_view = R.layout.about_view;
    public static final int account_type_view = R.layout.account_type_view;
    public static final int add_brand_view = R.layout.add_brand_view;
    public static final int add_promotion_view = R.layout.add_promotion_view;
    public static final int add_shop_guide_view = R.layout.add_shop_guide_view;
    public static final int add_vendor_store_footer_view = R.layout.add_vendor_store_footer_view;
    public static final int add_vendor_store_header_view = R.layout.add_vendor_store_header_view;
    public static final int add_vendor_store_view = R.layout.add_vendor_store_view;
    public static final int after_sale_service = R.layout.after_sale_service;
    public static final int catalog_list_view = R.layout.catalog_list_view;
    public static final int choose_mall_view = R.layout.choose_mall_view;
    public static final int decoration_main = R.layout.decoration_main;
    public static final int edit_promotion_footer_view = R.layout.edit_promotion_footer_view;
    public static final int edit_promotion_view = R.layout.edit_promotion_view;
    public static final int edit_sku_view_new = R.layout.edit_sku_view_new;
    /**
     * guidpage is spelled as the layout file is, because the field must match the R name exactly.
     */
    public static final int guidpage = R.layout.guidpage;
    public static final int limit_quantity_view = R.layout.limit_quantity_view;
    public static final int list_view_bottom = R.layout.list_view_bottom;
    public static final int list_view_no_divider = R.layout.list_view_no_divider;
    public static final int login_view = R.layout.login_view;
    public static final int manage_brand_view = R.layout.manage_brand_view;
    public static final int manage_product_info_view = R.layout.manage_product_info_view;
    public static final int merchant_order_list_view = R.layout.merchant_order_list_view;
    public static final int merchant_registered_view = R.layout.merchant_registered_view;
    public static final int my_commission_view = R.layout.my_commission_view;
    public static final int order_list_detail_view = R.layout.order_list_detail_view;
    public static final int product_manage_view = R.layout.product_manage_view;
    public static final int product_pic_des_item = R.layout.product_pic_des_item;
    public static final int product_pic_des_view = R.layout.product_pic_des_view;
    public static final int product_webview = R.layout.product_webview;
    public static final int setting_view = R.layout.setting_view;
    public static final int splash = R.layout.splash;
    public static final int sub_catalog_list_view = R.layout.sub_catalog_list_view;
    public static final int test_view = R.layout.test_view;
}
