package com.tz.hdbusiness;

/**
 * Listener that a start screen holds for its start-up steps.
 */
public interface StartupListener {
}
