/*
 * Test helper that drives the real login screen against the local test server: it types the phone,
 * asks for a code, reads that code from the server's store and submits it.
 */
package com.tz.decoration;

import android.content.Intent;

import com.tz.decoration.common.utils.SharedPrefUtils;
import com.tz.hdbusiness.AppHost;
import com.tz.hdbusiness.ui.LoginActivity;

import static org.junit.Assert.assertTrue;

/** Signs a phone's owner in as the program does: the login screen, the SMS code the server sent. */
public class Accounts {
    public static void signIn(AppHost host, String phone) {
        SharedPrefUtils.setPrefBoolean(host.app, "isOpened", true);
        // Removing any old code first means the wait below succeeds only once a new code has been
        // sent for this phone.
        host.server.store.codes.remove(phone);
        host.launch(LoginActivity.class, new Intent());
        host.type(com.tz.hdbusiness.R.id.phone_number_et, phone);
        host.click(com.tz.hdbusiness.R.id.send_check_code_tv);
        assertTrue(host.waitFor(() -> host.server.store.codes.containsKey(phone), 10000));
        host.type(com.tz.hdbusiness.R.id.checkcode_et, host.server.store.codes.get(phone));
        host.click(com.tz.hdbusiness.R.id.login_btn);
        // Signing in counts as done once the current activity is no longer the login screen,
        // within 15 seconds.
        assertTrue(host.waitFor(() -> !(host.current() instanceof LoginActivity), 15000));
    }
}
