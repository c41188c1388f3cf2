package com.tz.hdbusiness.helpers;

/**
 * Helper that a form holds for its requests.
 */
public class RequestHelper {
}
