package com.tz.decoration.commondata.beans;

/**
 * A store that sells the product: the same data as VendorInfo.
 */
public class VendorStore extends VendorInfo {
}
