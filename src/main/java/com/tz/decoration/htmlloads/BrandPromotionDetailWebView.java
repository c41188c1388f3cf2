/*
 * Configures a BaseWebLoad for a brand promotion page: loading indicator with text, a progress
 * animation, normal text size and a JavaScript interface registered under the name "tnt". After
 * each page finishes, it calls the page's testjson function with a fixed string. The object
 * exposed to the page is a BrandPromotionWebJs.
 */
package com.tz.decoration.htmlloads;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.tz.decoration.R;
import com.tz.decoration.common.enums.WebLoadDisplayType;
import com.tz.decoration.common.webload.BaseWebLoad;

public class BrandPromotionDetailWebView extends BaseWebLoad {
    
    public BrandPromotionDetailWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    @Override
    protected void onCreated(Context context) {
        
    }

    @Override
    protected void onPreCreated(Context context) {
        // These settings are applied in onPreCreated so they are in place before the base class
        // finishes creating the view.
        setDisplayType(WebLoadDisplayType.LoadingAndText);
        setProgressDrawableResid(R.anim.progressbar_loading);
        
        setJsInterfaceName("tnt");
        setTextSize(WebSettings.TextSize.NORMAL);
    }
    
    @Override
    protected void onOverrideUrlLoading(WebView view, String url) {
        
    }
    
    @Override
    protected void onFinished(WebView view) {
        // This runs after every finished load, so any page shown here must define testjson or the
        // call has no effect.
        view.loadUrl("javascript:testjson('测试')");
    }
    
    @Override
    protected void onLoadError(WebView view, int errorCode, String description, String failingUrl) {
        
    }
    
    @Override
    protected Object getJavascriptInterface(final WebView webview) {
        // A new BrandPromotionWebJs is returned on each call; the page reaches it by the name set
        // above.
        return new BrandPromotionWebJs();
    }
    
    class BrandPromotionWebJs{
        
        public void getTestJsonResult(String data){
            
        }
    }
}
