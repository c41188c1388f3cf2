package com.tz.decoration.common.utils;

/**
 * Settings-screen helper; the screen only holds one.
 */
public class SettingsHelper {
}
