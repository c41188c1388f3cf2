package com.tz.merchant.beans;

/**
 * A floor of a mall.
 */
public class FloorItem {
}
