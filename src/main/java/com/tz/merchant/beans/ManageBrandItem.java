/*
 * Holds one brand row for a sectioned list with pinned headers. Its section behaviour comes from
 * BasePinnedSectionItem; this class adds the id, name, alias and logo, and a flag for brands the
 * store already has.
 */
package com.tz.merchant.beans;

import com.tz.decoration.common.beans.BasePinnedSectionItem;

/**
 * A brand in the brand picker; added marks one the store already has.
 */
public class ManageBrandItem extends BasePinnedSectionItem {
    private String brandId = "";
    private String brandName = "";
    private String brandAlias = "";
    private String brandLogo = "";
    /**
     * Starts false, so a brand counts as not yet in the store until setAdded(true) is called.
     */
    private boolean added = false;

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandAlias() {
        return brandAlias;
    }

    public void setBrandAlias(String brandAlias) {
        this.brandAlias = brandAlias;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }

    public boolean isAdded() {
        return added;
    }

    public void setAdded(boolean added) {
        this.added = added;
    }
}
