/*
 * Builds the configured WebView in init, which both constructors run. The order is onPreCreated,
 * then JavaScript and DOM storage, the clients, the bridge and the optional loading mask, then
 * onCreated. LoadClient links page events to the mask and the subclass hooks, and after each
 * finished page it injects the script that rebuilds the page-side bridge object. Bridge uses
 * reflection to pass each page call, given as a method name and a JSON argument array, to the
 * subclass's interface object. loadUrl and postUrl send the map from getExtraHeaders with every
 * load except javascript: URLs.
 */
package com.tz.decoration.common.webload;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tz.decoration.R;
import com.tz.decoration.common.enums.WebLoadDisplayType;
import com.tz.decoration.common.logger.Logger;

import org.json.JSONArray;

import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * A web page view: sends the subclass's extra headers with each page, shows a loading mask while a
 * page loads, passes titles, links and errors to hooks, and exposes the subclass's bridge object to
 * page scripts under the name set with setJsInterfaceName (only its @JavascriptInterface methods).
 */
public abstract class BaseWebLoad extends WebView {

    /**
     * This and the two settings below are read only inside init. Since init runs in the
     * constructor, they take effect only when set from onPreCreated.
     */
    private WebLoadDisplayType displayType = null;
    private int progressDrawableResid = 0;
    private String jsInterfaceName = "";
    /**
     * Fetched once in init, and used again after every page to build the injected script.
     */
    private Object jsInterface = null;
    /**
     * Stays null unless the display type is LoadingAndText; setLoading does nothing while it is
     * null.
     */
    private View loadingView = null;

    public BaseWebLoad(Context context) {
        super(context);
        init(context);
    }

    public BaseWebLoad(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Runs inside the super constructor, before the subclass's own field initializers, so it must
     * not rely on subclass fields. It is the place to call the setters that init reads.
     */
    protected abstract void onPreCreated(Context context);

    protected abstract void onCreated(Context context);

    protected abstract void onFinished(WebView view);

    /**
     * Receives an empty map and returns what should be sent; the default sends nothing extra.
     */
    protected Map<String, String> getExtraHeaders(Map<String, String> headerMap) {
        return headerMap;
    }

    protected void onReceivedTitle(String title) {
    }

    /**
     * A return of true means the subclass handled the URL, and the WebView does not load it.
     */
    protected boolean onOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    protected void onLoadError(WebView view, int errorCode, String description, String failingUrl) {
        Logger.L.error("web load error " + errorCode + ": " + description + " " + failingUrl);
    }

    protected Object getJavascriptInterface(WebView webView) {
        return null;
    }

    protected void onGoBack() {
    }

    public void setDisplayType(WebLoadDisplayType displayType) {
        this.displayType = displayType;
    }

    public void setProgressDrawableResid(int progressDrawableResid) {
        this.progressDrawableResid = progressDrawableResid;
    }

    /**
     * Must be non-empty for the bridge to be registered. The native object gets this name with a
     * leading underscore, and the script object gets the name itself.
     */
    public void setJsInterfaceName(String jsInterfaceName) {
        this.jsInterfaceName = jsInterfaceName;
    }

    public void setTextSize(WebSettings.TextSize textSize) {
        getSettings().setTextSize(textSize);
    }

    private void init(Context context) {
        onPreCreated(context);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebViewClient(new LoadClient());
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                BaseWebLoad.this.onReceivedTitle(title);
            }
        });
        jsInterface = getJavascriptInterface(this);
        if (jsInterface != null && !TextUtils.isEmpty(jsInterfaceName)) {
            // This is the only place the bridge is registered; a name set after init has no
            // effect.
            addJavascriptInterface(new Bridge(jsInterface), "_" + jsInterfaceName);
        }
        if (displayType == WebLoadDisplayType.LoadingAndText) {
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            ProgressBar bar = new ProgressBar(context);
            if (progressDrawableResid != 0) {
                bar.setIndeterminateDrawable(context.getResources().getDrawable(progressDrawableResid));
            }
            layout.addView(bar);
            TextView text = new TextView(context);
            text.setText(R.string.webload_loading_text);
            layout.addView(text);
            layout.setVisibility(View.GONE);
            loadingView = layout;
            // WebView's own LayoutParams takes width, height, x and y, so the mask sits at the
            // top-left corner and fills the view.
            addView(layout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0, 0));
        }
        onCreated(context);
    }

    @Override
    public void loadUrl(String url) {
        // javascript: URLs go straight to WebView without headers. This includes the bridge script
        // loaded in onPageFinished.
        if (url != null && url.startsWith("javascript:")) {
            super.loadUrl(url);
        } else {
            super.loadUrl(url, getExtraHeaders(new HashMap<String, String>()));
        }
    }

    /**
     * Posts the extra headers as form fields, as a POST cannot carry them as headers.
     */
    public void postUrl(String url) {
        StringBuilder body = new StringBuilder();
        try {
            for (Map.Entry<String, String> e : getExtraHeaders(new HashMap<String, String>()).entrySet()) {
                // Pairs are joined with & in the returned map's iteration order. For example, an
                // entry token with value "a b" gives token=a+b.
                body.append(body.length() == 0 ? "" : "&").append(URLEncoder.encode(e.getKey(), "UTF-8"))
                        .append('=').append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
            }
        } catch (Exception e) {
            Logger.L.error("build post body error:", e);
        }
        super.postUrl(url, body.toString().getBytes());
    }

    public void finishOrGoBack(Activity activity) {
        if (canGoBack()) {
            goBack();
            // onGoBack runs after going back; when there is no history, the activity is finished
            // instead.
            onGoBack();
        } else {
            activity.finish();
        }
    }

    private void setLoading(boolean visible) {
        if (loadingView != null) {
            loadingView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private class LoadClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return onOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            setLoading(true);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            setLoading(false);
            if (jsInterface != null && !TextUtils.isEmpty(jsInterfaceName)) {
                // A new page starts with fresh script globals, so the page-side wrapper is rebuilt
                // after every load. This runs before onFinished, so that hook can already use it.
                view.loadUrl("javascript:" + Bridge.script(jsInterface, jsInterfaceName));
            }
            onFinished(view);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            setLoading(false);
            onLoadError(view, errorCode, description, failingUrl);
        }
    }

    /**
     * The one object the page sees natively: it calls the bridge's annotated methods by name with
     * a JSON array of arguments; script() builds the page-side object with one function each.
     */
    static class Bridge {
        private final Object target;

        Bridge(Object target) {
            this.target = target;
        }

        /**
         * With methods share and close and the name app, the script sets window.app to an object
         * whose app.share(1,'x') calls window._app.call('share','[1,"x"]'). Only methods declared
         * directly in the target's class are listed.
         */
        static String script(Object target, String name) {
            StringBuilder names = new StringBuilder();
            for (Method m : target.getClass().getDeclaredMethods()) {
                if (m.isAnnotationPresent(JavascriptInterface.class)) {
                    names.append(names.length() == 0 ? "'" : ",'").append(m.getName()).append('\'');
                }
            }
            return "(function(){var b=window._" + name + ",o={};[" + names + "].forEach(function(m){o[m]=function(){"
                    + "return b.call(m,JSON.stringify([].slice.call(arguments)));};});window." + name + "=o;})()";
        }

        @android.webkit.JavascriptInterface
        public String call(String method, String argsJson) throws Exception {
            JSONArray args = new JSONArray(argsJson);
            for (Method m : target.getClass().getDeclaredMethods()) {
                Class<?>[] types = m.getParameterTypes();
                // The first declared method with this name, argument count and annotation is used,
                // so overloads of equal arity are not told apart.
                if (m.getName().equals(method) && types.length == args.length()
                        && m.isAnnotationPresent(JavascriptInterface.class)) {
                    Object[] values = new Object[types.length];
                    for (int i = 0; i < types.length; i++) {
                        // JSON null becomes null, and String parameters get the value's text, so 5
                        // becomes "5". Other parameters get the raw value (Integer, Double,
                        // Boolean, JSONObject or JSONArray), which Method.invoke must fit to the
                        // parameter type.
                        values[i] = args.isNull(i) ? null : types[i] == String.class ? args.getString(i) : args.get(i);
                    }
                    m.setAccessible(true);
                    Object result = m.invoke(target, values);
                    // A void method or a null result gives null; any other result goes back as its
                    // toString text.
                    return result == null ? null : String.valueOf(result);
                }
            }
            throw new NoSuchMethodException(method);
        }
    }
}
