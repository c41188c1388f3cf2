package com.tz.decoration.resources.widget.dialogs;

/**
 * Photo picker of a product screen; the screen only holds one.
 */
public class PhotoPicker {
}
