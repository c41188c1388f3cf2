/*
 * Runs a browser-based OAuth2 token login. onCreate reads loading resources, the app key and the
 * redirect URI from the launching intent's extras, then builds an authorize URL with a random
 * state and opens it in a full-screen WebView. The web clients report URLs back through handleUrl.
 * A URL carrying access_token is parsed by saveAuthResult into an AuthInfo, serialized to JSON and
 * broadcast inside the app's own package, and then the activity finishes. With no network
 * connection, an alert dialog is shown instead of the WebView.
 */
package com.tz.sdkplatform.component;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.tz.decoration.common.beans.LoadingRes;
import com.tz.decoration.resources.actions.Direction;
import com.tz.decoration.common.enums.MaskAlign;
import com.tz.decoration.common.loadings.MaskLoading;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.JsonUtils;
import com.tz.decoration.common.utils.NetworkUtils;
import com.tz.sdkplatform.beans.AuthInfo;
import com.tz.sdkplatform.utils.DeviceLog;

import java.lang.reflect.Method;
import java.security.SecureRandom;

public class Authorize extends Activity {
	/**
	 * Both ids are passed to showDialog and are resolved in onCreateDialog.
	 */
	private final int progressDialogId = 3;
	private final int alertDialogId = 4;
	private LinearLayout rootLayout = null;
	WebView webView;
	String url;
	Handler handler;
	/**
	 * This flag is set after the first token URL is handled, so later callbacks with a token URL
	 * do not parse or broadcast again.
	 */
	private boolean tokenReceived = false;
	private AuthInfo authInfo = new AuthInfo();
	MaskLoading loading = null;
	private Dialog dialog;

	/**
	 * The handler is created in the constructor, so it already exists before any web callback can
	 * post to it.
	 */
	public Authorize() {
		handler = new AuthorizeHandler(this);
	}

	/**
	 * A token URL is saved only while no token has been received. Otherwise, a URL containing
	 * appid schedules a LoadUrlTask after 2000 ms. Any other URL is ignored. A URL that contains
	 * both substrings takes the token branch first.
	 */
	final void handleUrl(WebView mWeb, String url) {
		if (url.indexOf("access_token") != -1 && !this.tokenReceived) {
			saveAuthResult(url);
		} else if (url.indexOf("appid") != -1) {
			handler.postDelayed(new LoadUrlTask(this, mWeb), 2000L);
		}

	}

	@SuppressWarnings({ "rawtypes" })
	public void initWebView() {
		android.widget.RelativeLayout.LayoutParams params = new android.widget.RelativeLayout.LayoutParams(
				android.widget.RelativeLayout.LayoutParams.FILL_PARENT,
				android.widget.RelativeLayout.LayoutParams.FILL_PARENT);
		rootLayout = new LinearLayout(this);
		rootLayout.setLayoutParams(params);
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		webView = new WebView(this);
		// removeJavascriptInterface is reached through reflection for API 11 and later. Any
		// failure is only printed, and setup continues.
		if (android.os.Build.VERSION.SDK_INT >= 11) {
			// Remove the searchBoxJavaBridge_ interface via reflection
			Class[] args = new Class[1]; 
			args[0] = String.class; 
			Method m;
			try {
				m = webView.getClass().getDeclaredMethod("removeJavascriptInterface",
						args);
				m.invoke(webView, "searchBoxJavaBridge_");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		LinearLayout.LayoutParams webParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		webView.setLayoutParams(webParams);
		WebSettings settings = webView.getSettings();
		webView.setVerticalScrollBarEnabled(false);
		settings.setJavaScriptEnabled(true);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(false);
		// url must already be assigned, because onCreate sets it just before calling this method.
		webView.loadUrl(url);
		webView.setWebChromeClient(new AuthorizeChromeClient(this));
		webView.setWebViewClient(new AuthorizeWebClient(this));
		rootLayout.addView(webView);
		setContentView(rootLayout);
	}

	/**
	 * The fragment after '#' is read as '&'-separated key=value pairs by position, not by key:
	 * pairs 0, 1 and 2 give the token, expiry and refresh token, and pairs 4 to 7 give openid,
	 * openkey, appid and medical id. For example, "x=T&y=3600&..." yields accessToken T and
	 * expiresIn 3600. A URL without '#', with fewer than eight pairs, or with a pair lacking a
	 * value throws ArrayIndexOutOfBoundsException.
	 */
	public void saveAuthResult(String url) {
		String tokenStr = url.split("#")[1];
		String[] tokenParamStr = tokenStr.split("&");
		String accessToken = tokenParamStr[0].split("=")[1];
		String expiresIn = tokenParamStr[1].split("=")[1];
		String refreshToken = tokenParamStr[2].split("=")[1];
		String openid = tokenParamStr[4].split("=")[1];
		String openkey = tokenParamStr[5].split("=")[1];
		String appid = tokenParamStr[6].split("=")[1];
		String medical_id = tokenParamStr[7].split("=")[1];
		// If the token is empty, the method returns without broadcasting or finishing.
		if (accessToken == null || TextUtils.isEmpty(accessToken))
			return;
		authInfo.setAccessToken(accessToken);
		authInfo.setExpiresIn(expiresIn);
		authInfo.setRefreshToken(refreshToken);
		authInfo.setOpenId(openid);
		authInfo.setAppId(appid);
		authInfo.setMedicalId(medical_id);
		authInfo.setOpenKey(openkey);
		String json = JsonUtils.toStr(authInfo);
		Intent cloudintent = new Intent("");
		// Limiting the intent to this package means only the app's own receivers get the JSON.
		cloudintent.setPackage(getPackageName());
		cloudintent.putExtra("", json);
		sendBroadcast(cloudintent);
		finish();
		// finish() does not stop execution, so the flag is still set and blocks repeat handling
		// until the activity is destroyed.
		tokenReceived = true;
	}

	@Override
	public void onBackPressed() {
		finish();
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			Bundle extras = getIntent().getExtras();
			// The loader is built once from a resource id and a JSON-encoded LoadingRes taken from
			// the extras. If there are no extras, a NullPointerException is thrown and caught
			// below.
			if (loading == null) {
				int resid = extras.getInt("");
				String json = extras.getString("");
				LoadingRes res = JsonUtils.parseT(json, LoadingRes.class);
				loading = new MaskLoading(this, resid);
				loading.setResource(res);
			}
			if (!NetworkUtils.isConnected(this)) {
				showDialog(alertDialogId);
			} else {
				loading.show("", MaskAlign.CENTER, true, Direction.TOP);
				DisplayMetrics dm = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(dm);
				DeviceLog.record(dm.widthPixels + "" + dm.heightPixels);
				authInfo.setAppKey(extras.getLong("APP_KEY"));
				authInfo.setRedirectUri(extras.getString("REDIRECT_URI"));
				// requestWindowFeature has to run before setContentView, which initWebView calls.
				// That is why these window calls come before initWebView.
				getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
				requestWindowFeature(Window.FEATURE_NO_TITLE);

				// nextInt(1000) returns 0 to 999, so the state value falls between 111 and 1110.
				int state = new SecureRandom().nextInt(1000) + 111;
				url = "https://open.t.qq.com/cgi-bin/oauth2/authorize?client_id="
						+ authInfo.getAppKey() + "&response_type=token&redirect_uri="
						+ authInfo.getRedirectUri() + "&state=" + state;
				initWebView();
			}
		} catch (Exception ex) {
			// Failures are only logged, and the activity stays open without a WebView.
			Logger.L.error("authorize error:", ex);
		}

	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// The built dialog is stored in the dialog field. An unrecognized id returns the last
		// dialog built, or null if none has been built yet.
		switch (id) {
		case progressDialogId:
			dialog = new ProgressDialog(this);
			((ProgressDialog) dialog).setMessage("");
			break;
		case alertDialogId:
			android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
					this);
			builder.setTitle("");
			builder.setPositiveButton("", new ConfirmListener(this));
			builder.setNegativeButton("", new CancelListener(this));
			dialog = builder.create();
			break;
		}
		return dialog;
	}
}
