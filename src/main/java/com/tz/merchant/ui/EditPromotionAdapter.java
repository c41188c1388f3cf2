/*
 * Builds the promotion screen's rows once each and keeps them, ignoring convertView, so typed
 * values survive scrolling. Each row holds both input groups, normal and explosive, and visibility
 * alone decides which one the user sees. The activity reads viewHolders to collect what was typed,
 * which works because holders are appended in the same order as skuList.
 */
package com.tz.merchant.ui;

import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tz.merchant.MerchantColors;
import com.tz.merchant.MerchantStrings;
import com.tz.merchant.beans.PromotionSKU;
import com.tz.merchant.viewbeans.EditPromotionViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per SKU of the promotion product: its name and sale price, then the promotion price and
 * stock, or for an explosive product the flash price, prepayment, pledge and stock. viewHolders
 * holds the rows' widgets in SKU order.
 */
class EditPromotionAdapter extends BaseAdapter {
    /**
     * Appended by buildRow in SKU order; index i holds the widgets of skuList entry i.
     */
    public List<EditPromotionViewHolder> viewHolders = new ArrayList<EditPromotionViewHolder>();
    /**
     * Built rows indexed like skuList; a row already built is returned as it is.
     */
    private final List<View> rows = new ArrayList<View>();
    private final EditPromotionActivity activity;

    EditPromotionAdapter(EditPromotionActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.skuList.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.skuList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Builds every missing row up to position in order, so asking for row 3 first builds rows
        // 0 to 3 and keeps viewHolders aligned with skuList.
        while (rows.size() <= position) {
            rows.add(buildRow(activity.skuList.get(rows.size())));
        }
        return rows.get(position);
    }

    private View buildRow(PromotionSKU sku) {
        // Explosive inputs apply when explodeState is 1, unless the sell type is TYP_PROMOTION
        // with a promotion type other than TYP_FULL_PAY; for example explodeState 1 with
        // TYP_PROMOTION and TYP_FULL_PAY still gives the explosive inputs.
        boolean explode = activity.explodeState == 1
                && !(activity.sellType.equals("TYP_PROMOTION") && !activity.promotionType.equals("TYP_FULL_PAY"));
        // A SKU carrying a promotion SKU uid has stored values, so they are prefilled; otherwise
        // every field starts empty and shows its hint.
        boolean saved = !TextUtils.isEmpty(sku.getPromotion_product_sku_uid());
        EditPromotionViewHolder holder = new EditPromotionViewHolder();
        holder.setPromotionskuid(sku.getPromotion_product_sku_uid());
        holder.setProductskuid(sku.getSku_uid());
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setBackgroundColor(activity.getResources().getColor(MerchantColors.white_color));
        row.setPadding(24, 12, 24, 12);
        TextView name = new TextView(activity);
        name.setText(activity.buildSkuText(sku) + "  " + sku.getSku_sale_price());
        name.setTextColor(activity.getResources().getColor(MerchantColors.text_def_one_color));
        row.addView(name);
        holder.setSkuName(name);
        LinearLayout normal = new LinearLayout(activity);
        holder.setPromotionprice(edit(normal, MerchantStrings.promotion_price_hint, saved ? sku.getPromotion_price() : ""));
        holder.setPromotionstock(edit(normal, MerchantStrings.promotion_stock_hint, saved ? String.valueOf(sku.getStock_total()) : ""));
        holder.setNormalll(normal);
        LinearLayout high = new LinearLayout(activity);
        // The flash price field is prefilled from the same promotion price as the normal price
        // field.
        holder.setSeckillprice(edit(high, MerchantStrings.seckill_price_hint, saved ? sku.getPromotion_price() : ""));
        holder.setExplodeprepay(edit(high, MerchantStrings.prepay_price_hint, saved ? sku.getPreorder_price() : ""));
        holder.setPledgeprice(edit(high, MerchantStrings.pledge_price_hint, saved ? sku.getExplode_price() : ""));
        holder.setExplodestock(edit(high, MerchantStrings.promotion_stock_hint, saved ? String.valueOf(sku.getStock_total()) : ""));
        holder.setExplodell(high);
        // Both groups exist in every row and the holder keeps references to both; only one is
        // visible.
        normal.setVisibility(explode ? View.GONE : View.VISIBLE);
        high.setVisibility(explode ? View.VISIBLE : View.GONE);
        row.addView(normal);
        row.addView(high);
        viewHolders.add(holder);
        return row;
    }

    /**
     * Adds a numeric field with weight 1 and zero width, so the fields in one group share its
     * width equally.
     */
    private EditText edit(LinearLayout group, int hint, String text) {
        EditText et = new EditText(activity);
        et.setHint(hint);
        et.setText(text);
        // Accepts signed decimal numbers.
        et.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
        group.addView(et, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return et;
    }
}
