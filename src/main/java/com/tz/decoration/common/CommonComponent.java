package com.tz.decoration.common;

/**
 * Application-wide component holder; the application only keeps and returns it.
 */
public class CommonComponent {
}
