package com.tz.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.tz.decoration.commondata.beans.BaseEntity;
import com.tz.hdbusiness.RegisterRequest;
import com.tz.hdbusiness.requests.CheckCodeRequest;
import com.tz.merchant.decoration.MainHDecorationApplication;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Merchant sign-up: the code the server sent signs the merchant up; any other code is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainHDecorationApplication.class)
public class MerchantSignUpTest {
    private LocalServer server;
    private final BaseEntity<?>[] reply = new BaseEntity<?>[1];

    @Before
    public void start() throws Exception {
        server = new LocalServer("k").start();
        System.setProperty("apiserveraddress", server.apiUrl());
    }

    @After
    public void stop() {
        server.stop();
    }

    private BaseEntity<?> await() throws InterruptedException {
        for (int i = 0; i < 200 && reply[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        BaseEntity<?> r = reply[0];
        reply[0] = null;
        return r;
    }

    @Test
    public void signUpNeedsTheSentCode() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        new CheckCodeRequest() {
            @Override
            protected void onResponse(Context cxt, int requestCode, BaseEntity<JSONObject> result) {
                reply[0] = result;
            }
        }.sendCheckCode(app, "13800000001", false);
        assertEquals(200, await().getCode());
        RegisterRequest register = new RegisterRequest() {
            @Override
            protected void onResponse(Context cxt, int requestCode, BaseEntity<JSONObject> result) {
                reply[0] = result;
            }
        };
        String code = server.store.codes.get("13800000001");
        register.register(app, "Shop One", "13800000001", code.equals("000000") ? "111111" : "000000");
        assertNotEquals(200, await().getCode());
        register.register(app, "Shop One", "13800000001", code);
        BaseEntity<?> ok = await();
        assertEquals("Shop One", ok.getDataString("MERCHANT_NAME"));
        assertEquals(1, server.store.users.get("13800000001").getIntValue("role_value"));
    }
}
