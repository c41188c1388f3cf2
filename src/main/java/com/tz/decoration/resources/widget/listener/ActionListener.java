package com.tz.decoration.resources.widget.listener;

/**
 * Listener type that merchant screens hand to their widgets.
 */
public interface ActionListener {
}
