/*
 * Single callback that hands the implementer a received page title.
 */
package com.tz.hdbusiness.listeners;

public interface MyLuckyListener {
    void onReceivedTitle(String title);
}
