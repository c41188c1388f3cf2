/*
 * Configures a BaseWebLoad with a loading indicator and text, a progress animation, the "tnt"
 * JavaScript interface name and normal text size. The onReceivedTitle override forwards the title
 * to an optional MyLuckyListener, so the host can show it in its own title bar. Nothing is done on
 * finish or at creation.
 */
package com.tz.decoration.htmlloads;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.tz.decoration.R;
import com.tz.decoration.common.enums.WebLoadDisplayType;
import com.tz.decoration.common.webload.BaseWebLoad;
import com.tz.decoration.listeners.MyLuckyListener;

public class MyLuckyWebView extends BaseWebLoad {
    
    /**
     * Stays null until setMmllistener is called, and titles received before then are dropped.
     */
    private MyLuckyListener mmllistener = null;
    
    public MyLuckyWebView(Context context, AttributeSet attrs) {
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
        // The null check lets the view load pages before any host registers a listener.
        if(mmllistener != null){
            mmllistener.onReceivedTitle(title);
        }
    }
    
    /**
     * Replaces any previous listener; null turns forwarding off.
     */
    public void setMmllistener(MyLuckyListener mmllistener) {
        this.mmllistener = mmllistener;
    }
}
