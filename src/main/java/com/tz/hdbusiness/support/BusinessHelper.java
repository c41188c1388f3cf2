package com.tz.hdbusiness.support;

/**
 * Helper that a property screen holds for its business steps.
 */
public class BusinessHelper {
}
