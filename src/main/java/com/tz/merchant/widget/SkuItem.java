/*
 * Plain model for one row of the SKU editor; dataType selects the meaning. Attribute rows use name
 * and skuValues, and combination rows carry a ProductSKU. Every field starts non-null except sku,
 * and copy lets a row be duplicated without the two rows sharing a value list.
 */
package com.tz.merchant.widget;

import com.tz.merchant.beans.ProductSKU;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of the specification editor: an attribute (data type 0) with its values, or a combination
 * (data type 1) with its SKU.
 */
public class SkuItem {
    private String name = "";
    private String value = "";
    private int dataType = 0;
    /**
     * Starts as an empty list; setSkuValues keeps the caller's list itself, so later edits to that
     * list show here.
     */
    private List<String> skuValues = new ArrayList<String>();
    private boolean selected = false;
    private ProductSKU sku = null;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public List<String> getSkuValues() {
        return skuValues;
    }

    public void setSkuValues(List<String> skuValues) {
        this.skuValues = skuValues;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public ProductSKU getSku() {
        return sku;
    }

    public void setSku(ProductSKU sku) {
        this.sku = sku;
    }

    /** A copy with its own value list; the SKU itself is shared. */
    public SkuItem copy() {
        SkuItem item = new SkuItem();
        item.name = name;
        item.value = value;
        item.dataType = dataType;
        // The strings need no copying because they are immutable; the list is the only mutable
        // part duplicated, while sku stays the same object.
        item.skuValues = new ArrayList<String>(skuValues);
        item.selected = selected;
        item.sku = sku;
        return item;
    }
}
