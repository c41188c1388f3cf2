/*
 * Product illustration page view that sets the loading display, progress animation, text size and
 * tzfun script name. It sends the logged-in user's inviteCode and userId from BasicApplication as
 * request headers. It has no listener, so titles and links are left to the base class.
 */
package com.tz.hdbusiness.htmlloads;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.tz.decoration.common.enums.WebLoadDisplayType;
import com.tz.decoration.common.webload.BaseWebLoad;
import com.tz.decoration.commondata.beans.UserInfo;
import com.tz.hdbusiness.BasicApplication;
import com.tz.hdbusiness.R;

import java.util.Map;

public class ProductIllustratedWebView extends BaseWebLoad{

    /**
     * The view must be created with attributes, as from layout XML.
     */
    public ProductIllustratedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onPreCreated(Context context) {
        setDisplayType(WebLoadDisplayType.LoadingAndText);

        setProgressDrawableResid(R.anim.progressbar_loading);

        setJsInterfaceName("tzfun");             //与html中的对应

        setTextSize(WebSettings.TextSize.NORMAL);
    }

    @Override
    protected void onCreated(Context context) {

    }

    @Override
    protected Map<String, String> getExtraHeaders(Map<String, String> headerMap) {
        BasicApplication application = BasicApplication.getInstance();
        // Guests send no user headers; the map passed in is the one returned.
        if (!application.isGuest()){
            UserInfo userInfo = application.getUInfo();
            headerMap.put("inviteCode", userInfo.getInviteCode());
            headerMap.put("userId", userInfo.getId()); 
        }
        
        return headerMap;
    }

    @Override
    protected void onFinished(WebView view) {

    }


}
