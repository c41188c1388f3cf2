package com.tz.merchant.beans;

/**
 * A specification of a catalog.
 */
public class Catalogsku {
}
