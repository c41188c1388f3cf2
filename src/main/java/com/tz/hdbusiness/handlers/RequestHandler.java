package com.tz.hdbusiness.handlers;

/**
 * Handler that a form holds for its save request.
 */
public abstract class RequestHandler {
}
