/*
 * Same single title callback as InvitationPoliteWebViewListener and MyLuckyListener.
 */
package com.tz.hdbusiness.listeners;

public interface UserProtocolWebViewListener {
    void onReceivedTitle(String title);
}
