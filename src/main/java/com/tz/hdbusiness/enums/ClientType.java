/*
 * Has one constant, Merchant, so a switch on this type has only one case.
 */
package com.tz.hdbusiness.enums;

/**
 * Which client an app build runs as.
 */
public enum ClientType {
    Merchant
}
