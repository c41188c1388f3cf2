package com.tz.merchant.beans;

/**
 * A mall with its floors.
 */
public class MallFloorItem {
}
