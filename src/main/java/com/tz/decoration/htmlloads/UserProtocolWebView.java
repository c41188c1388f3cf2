/*
 * Configures a BaseWebLoad for the user agreement page with a loading indicator and text, a
 * progress animation, the "tnt" JavaScript interface name and normal text size. onReceivedTitle
 * passes each page title to an optional UserProtocolWebViewListener, so the host screen can show
 * it; no other callbacks add behaviour.
 */
package com.tz.decoration.htmlloads;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.tz.decoration.R;
import com.tz.decoration.common.enums.WebLoadDisplayType;
import com.tz.decoration.common.webload.BaseWebLoad;
import com.tz.decoration.listeners.UserProtocolWebViewListener;

/**
 * 用户协议 加载
 */
public class UserProtocolWebView extends BaseWebLoad {

    /**
     * Null until setUpwvlistener is called, and titles received before that are not kept.
     */
    private UserProtocolWebViewListener upwvlistener = null;

    public UserProtocolWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onCreated(Context context) {
    }

    @Override
    protected void onPreCreated(Context context) {
        setDisplayType(WebLoadDisplayType.LoadingAndText);
        setProgressDrawableResid(R.anim.progressbar_loading);

        setJsInterfaceName("tnt");
        setTextSize(WebSettings.TextSize.NORMAL);
    }

    @Override
    protected void onFinished(WebView view) {
    }

    @Override
    protected void onReceivedTitle(String title) {
        // Skips forwarding when no listener is registered, so loading never depends on one.
        if (upwvlistener != null) {
            upwvlistener.onReceivedTitle(title);
        }
    }

    /**
     * Overwrites the previous listener; passing null stops title forwarding.
     */
    public void setUpwvlistener(UserProtocolWebViewListener l) {
        upwvlistener = l;
    }
}
