package com.tz.merchant;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.tz.decoration.common.encrypts.MD5Tools;
import com.tz.decoration.commondata.beans.BaseEntity;
import com.tz.decoration.commondata.beans.UserInfo;
import com.tz.decoration.resources.xlistview.XRefreshView;
import com.tz.hdbusiness.AppHost;
import com.tz.hdbusiness.callbacks.RequestCallback;
import com.tz.hdbusiness.requests.CheckCodeRequest;
import com.tz.hdbusiness.RegisterRequest;

import org.robolectric.shadows.ShadowActivity;

import localserver.FileStore;

/**
 * What the merchant tests do as the merchant: sign up and sign in with the SMS codes the server sent, tap a row of a
 * list, take a photo when the app asks the camera for one.
 */
final class Merchants {
    private static final Object[] reply = new Object[1];

    /** Signs a new merchant up and in; the app then holds the merchant as its user. */
    static UserInfo signIn(AppHost host, String phone, String name) throws Exception {
        System.setProperty("qiniu.up", FileStore.host());
        Context app = host.app;
        new CheckCodeRequest() {
            @Override
            protected void onResponse(Context cxt, int requestCode, BaseEntity<JSONObject> result) {
                reply[0] = result;
            }
        }.sendCheckCode(app, phone, false);
        await(host);
        new RegisterRequest() {
            @Override
            protected void onResponse(Context cxt, int requestCode, BaseEntity<JSONObject> result) {
                reply[0] = result;
            }
        }.register(app, name, phone, host.server.store.codes.get(phone));
        await(host);
        new CheckCodeRequest() {
            @Override
            protected void onResponse(Context cxt, int requestCode, BaseEntity<JSONObject> result) {
                reply[0] = result;
            }
        }.sendCheckCode(app, phone, false);
        await(host);
        RequestParams params = new RequestParams();
        params.put("u", "TEL:" + phone);
        params.put("p", MD5Tools.toMD5(host.server.store.codes.get(phone)));
        new RequestCallback() {
            @Override
            protected void onResponse(Context cxt, int requestCode, BaseEntity<JSONObject> result) {
                reply[0] = result;
            }
        }.request(app, "signin_check", params, 0);
        @SuppressWarnings("unchecked")
        UserInfo user = ((BaseEntity<JSONObject>) await(host)).getData().getObject("user", UserInfo.class);
        BaseMerchantApplication.getInstance().setUserInfo(user);
        return user;
    }

    private static Object await(AppHost host) {
        reply[0] = null;
        host.waitFor(() -> reply[0] != null, 10000);
        return reply[0];
    }

    /** Taps the row of a list showing this data position (its headers not counted). */
    static void tapRow(AppHost host, int listId, int position) {
        View v = host.find(listId);
        ListView list = v instanceof XRefreshView ? ((XRefreshView) v).getRefreshListView() : (ListView) v;
        int at = position + list.getHeaderViewsCount();
        list.performItemClick(list.getAdapter().getView(at, null, list), at, at);
        host.pump(50);
    }

    /** Taps a view that asks the camera for a photo, and answers as the camera and its crop step would. */
    static void takePhoto(AppHost host, View tap) {
        Activity a = host.current();
        tap.performClick();
        ShadowActivity sa = shadowOf(a);
        shadowOf(host.app).getNextStartedActivity();
        sa.receiveResult(sa.getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        shadowOf(host.app).getNextStartedActivity();
        ShadowActivity.IntentForResult crop = sa.getNextStartedActivityForResult();
        Bitmap photo = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(200, 120, 40));
        sa.receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        host.pump(50);
    }
}
