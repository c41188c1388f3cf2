/*
 * Single callback that delivers a page title to the implementer.
 */
package com.tz.hdbusiness.listeners;

public interface InvitationPoliteWebViewListener {
    void onReceivedTitle(String title);
}
