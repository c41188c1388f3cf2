package com.tz.merchant.beans;

/**
 * A specification of a catalog: the SKU a product of the catalog starts with (names and values).
 */
public class Catalogsku extends ProductSKU {
}
