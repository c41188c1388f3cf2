/*
 * Configures a BaseWebLoad for a detail page, with a loading indicator and text, a progress
 * animation, the "tnt" JavaScript interface name and normal text size. The page's title is
 * forwarded to a DreamerDetailWebViewListener whenever the base class reports one, and a title
 * that arrives before setDdwlistener is called is dropped.
 */
package com.tz.decoration.htmlloads;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.tz.decoration.R;
import com.tz.decoration.common.enums.WebLoadDisplayType;
import com.tz.decoration.common.webload.BaseWebLoad;
import com.tz.decoration.listeners.DreamerDetailWebViewListener;

public class DreamerDetailWebView extends BaseWebLoad {

    /**
     * Optional receiver of page titles; null until setDdwlistener is called.
     */
    private DreamerDetailWebViewListener ddwlistener = null;
    
    public DreamerDetailWebView(Context context, AttributeSet attrs) {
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
    
    /**
     * set title to html title
     */
    @Override
    protected void onReceivedTitle(String title) {
        // Titles reported while no listener is set are not kept, so a listener added later will
        // not see them.
        if(ddwlistener!=null)
            ddwlistener.onReceivedTitle(title);
    }
    
    /**
     * Replaces any earlier listener; passing null stops forwarding.
     */
    public void setDdwlistener(DreamerDetailWebViewListener l){
        ddwlistener=l;
    }
}
