/*
 * Builds rows for the SKU editor, where skuRows holds five attribute entries first and the
 * combinations after them. Rows are built once, in position order, and cached; the cache is
 * dropped when viewHolders is found empty, so clearing viewHolders makes every row rebuild on the
 * next getView. Value edits and removals call back into the activity, while price edits write
 * straight into each combination's ProductSKU, so prices need no separate collection step.
 */
package com.tz.merchant.ui;

import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tz.merchant.MerchantColors;
import com.tz.merchant.MerchantStrings;
import com.tz.merchant.beans.ProductSKU;
import com.tz.merchant.viewbeans.EditSKUViewHolder;
import com.tz.merchant.widget.SkuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The SKU screen's rows: the five attributes (a named one shows its values, each editable, the
 * placeholder last, each other one with a remove mark; an unnamed one takes no room), then one row
 * per combination with its price. viewHolders holds the rows' widgets by position.
 */
class EditSkuAdapter extends BaseAdapter {
    /**
     * One holder per row, added as rows are built, including an empty holder for an unnamed
     * attribute, so index equals row position.
     */
    public List<EditSKUViewHolder> viewHolders = new ArrayList<EditSKUViewHolder>();
    private final List<View> rows = new ArrayList<View>();
    private final EditSKUActivity activity;

    EditSkuAdapter(EditSKUActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.skuRows.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.skuRows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // An empty holder list means the cached rows no longer match; they are discarded and
        // rebuilt from position 0.
        if (viewHolders.isEmpty()) {
            rows.clear();
        }
        while (rows.size() <= position) {
            // Positions 0 to 4 are attribute rows and later ones are combination rows; with
            // skuRows of size 8, positions 5, 6 and 7 each show a combination.
            rows.add(rows.size() < 5 ? attributeRow(rows.size()) : combinationRow(activity.skuRows.get(rows.size())));
        }
        return rows.get(position);
    }

    private LinearLayout row(EditSKUViewHolder holder, String name) {
        LinearLayout row = new LinearLayout(activity);
        row.setBackgroundColor(activity.getResources().getColor(MerchantColors.white_color));
        row.setPadding(24, 8, 24, 8);
        TextView nameTv = new TextView(activity);
        nameTv.setText(name);
        nameTv.setTextColor(activity.getResources().getColor(MerchantColors.text_def_one_color));
        row.addView(nameTv);
        holder.setSkunametv(nameTv);
        holder.setEditSKUll(row);
        viewHolders.add(holder);
        return row;
    }

    private View attributeRow(final int index) {
        SkuItem attribute = activity.skuRows.get(index);
        // An unnamed attribute gets an empty view and an empty holder, keeping later positions
        // aligned.
        if (TextUtils.isEmpty(attribute.getName())) {
            viewHolders.add(new EditSKUViewHolder());
            return new View(activity);
        }
        LinearLayout row = row(new EditSKUViewHolder(), attribute.getName());
        row.setOrientation(LinearLayout.VERTICAL);
        LinearLayout valuesLine = new LinearLayout(activity);
        HorizontalScrollView scroll = new HorizontalScrollView(activity);
        scroll.addView(valuesLine);
        row.addView(scroll);
        // The listeners below capture this list, so edits and removals act on this attribute's own
        // values.
        final List<String> values = attribute.getSkuValues();
        for (int i = 0; i < values.size(); i++) {
            final EditText value = new EditText(activity);
            // The value's index is stored as the tag of the field that is handed to
            // updateSkuValue.
            value.setTag(i);
            // The placeholder defaultSkuText is set as a hint, not as text, so the field looks
            // empty until the user types.
            if (TextUtils.equals(values.get(i), activity.defaultSkuText)) {
                value.setHint(values.get(i));
            } else {
                value.setText(values.get(i));
            }
            value.setSingleLine(true);
            value.setMinEms(3);
            value.setImeOptions(EditorInfo.IME_ACTION_DONE);
            // Pressing done passes the field and its list to updateSkuValue; returning false
            // leaves the keyboard's own done handling in place.
            value.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    activity.updateSkuValue(value, values);
                    return false;
                }
            });
            valuesLine.addView(value);
            // Only real values get a remove mark, so the placeholder cannot be removed.
            if (!TextUtils.equals(values.get(i), activity.defaultSkuText)) {
                // index and pos are fixed per value, so the mark removes the value at the position
                // it had when the row was built.
                final int pos = i;
                TextView remove = new TextView(activity);
                remove.setText("×");
                remove.setPadding(8, 0, 16, 0);
                remove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.removeValueAt(values, index, pos);
                    }
                });
                valuesLine.addView(remove);
            }
        }
        return row;
    }

    private View combinationRow(SkuItem combination) {
        final ProductSKU sku = combination.getSku();
        EditSKUViewHolder holder = new EditSKUViewHolder();
        LinearLayout row = row(holder, combination.getName());
        // The name view also serves as the combination label.
        holder.setCombineSKUtv(holder.getSkunametv());
        EditText price = new EditText(activity);
        price.setHint(MerchantStrings.input_product_price);
        // Prefilled from the SKU's current sale price.
        price.setText(sku.getSku_sale_price());
        price.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit writes the trimmed text to the ProductSKU at once, so the model
                // matches the field without a later read.
                sku.setSku_sale_price(s.toString().trim());
            }
        });
        row.addView(price, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        holder.setSkupricetv(price);
        return row;
    }
}
