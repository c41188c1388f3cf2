/*
 * Holds one catalog property as a name and one string of values. Both start empty, so the getters
 * return null only after a setter was given null.
 */
package com.tz.merchant.beans;

/**
 * A property of a catalog; its values are separated by semicolons.
 */
public class CatalogPreperties {
    private String catalog_property_name = "";
    /**
     * The values stay joined here; a caller splitting on semicolons turns "a;b" into two options.
     */
    private String catalog_property_values = "";

    public String getCatalog_property_name() {
        return catalog_property_name;
    }

    public void setCatalog_property_name(String catalog_property_name) {
        this.catalog_property_name = catalog_property_name;
    }

    public String getCatalog_property_values() {
        return catalog_property_values;
    }

    public void setCatalog_property_values(String catalog_property_values) {
        this.catalog_property_values = catalog_property_values;
    }
}
