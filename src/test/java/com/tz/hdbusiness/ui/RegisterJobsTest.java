/*
 * Drives the sign-up and password-reset screens end to end against the local server in the test
 * host, and reads the server's store afterwards to check what it saved. Every flow starts with
 * phoneStep, which fills in the first screen (phone number and on-screen check code) and then asks
 * the second screen to send an SMS code. Each test then reads the code the server generated from
 * store.codes and goes on to the next screen, or checks the toast that stopped it. Toasts are
 * matched against string resources by polling, because the server answers asynchronously.
 */
package com.tz.hdbusiness.ui;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tz.decoration.common.checkcode.CheckCodeView;
import com.tz.decoration.common.encrypts.MD5Tools;
import com.tz.decoration.commondata.menus.RequestCodes;
import com.tz.hdbusiness.AppHost;
import com.tz.hdbusiness.BasicApplication;
import com.tz.hdbusiness.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import localserver.AccountApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The register and find-password chain (RegCheckCode → PhoneValidActivity → PerfectUserInfoActivity) and its checks. */
@RunWith(RobolectricTestRunner.class)
public class RegisterJobsTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    /**
     * Depth-first search of the view tree for a Button whose text is exactly this string; returns
     * null when none matches. The next-step button is found by its label rather than by an id.
     */
    private static View button(View v, String text) {
        if (v instanceof Button && ((Button) v).getText().toString().equals(text)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View b = button(((ViewGroup) v).getChildAt(i), text);
            if (b != null) return b;
        }
        return null;
    }

    /**
     * Polls for up to 5 seconds until the latest toast reads as the resource string.
     * String.valueOf turns a missing toast into "null", so the check just stays false instead of
     * throwing.
     */
    private boolean toasted(int resId) {
        return host.waitFor(() -> host.app.getString(resId).equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 5000);
    }

    /** The first step, started as Android would start it (nothing in the program opens it), then the code sent by SMS. */
    private void phoneStep(RequestCodes startType, String phone) {
        // The start type is passed as the enum's ordinal, so the screen must decode the extra by
        // position in RequestCodes.
        host.launch(RegCheckCode.class, new Intent().putExtra("REG_CHECK_CODE_START_TYPES", startType.ordinal()));
        host.type(R.id.phone_number_et, phone);
        // The check code is read back from the CheckCodeView that drew it, so the first screen's
        // own check always passes.
        host.type(R.id.checkcode_et, ((CheckCodeView) host.find(R.id.check_code_ccv)).getCheckCode());
        button(host.current().getWindow().getDecorView(), host.app.getString(R.string.next_step)).performClick();
        assertNotNull(host.waitForActivity(PhoneValidActivity.class, 5000));
        // The second screen has its own phone field, which is filled again before the send click.
        host.type(R.id.phone_number_et, phone);
        // The toast count is taken before the click, so the wait below ends on any new toast after
        // the SMS request, whether it reports success or a refusal; phoneStep itself asserts
        // neither.
        int toasts = ShadowToast.shownToastCount();
        host.click(R.id.send_check_code_ll);
        host.waitFor(() -> ShadowToast.shownToastCount() > toasts, 5000);
    }

    @Test
    public void aNewPhoneRegistersWithNickPasswordAndInviteCodeAndIsSignedIn() {
        String phone = "13910300001";
        JSONObject clerk = host.server.store.users.get(AccountApi.CLERK_PHONE);
        phoneStep(RequestCodes.FromQuickRegStartRegCheckCode, phone);
        host.type(R.id.checkcode_et, host.server.store.codes.get(phone));
        host.click(R.id.complete_btn);
        assertNotNull(host.waitForActivity(PerfectUserInfoActivity.class, 5000));
        host.type(R.id.nick_text_tv, "Dora");
        // Moving focus from the nickname field to the password field triggers the nickname check,
        // which answers with a toast.
        host.find(R.id.nick_text_tv).requestFocus();
        host.find(R.id.password_tv).requestFocus();
        assertTrue(toasted(R.string.this_nick_available));
        host.type(R.id.password_tv, "secret1");
        host.type(R.id.confirm_password_tv, "secret1");
        host.type(R.id.invite_code_tv, clerk.getString("inviteCode"));
        host.click(R.id.complete_btn);
        assertNotNull(host.waitForActivity(Main.class, 10000));
        JSONObject user = host.server.store.users.get(phone);
        assertEquals("Dora", user.getString("name"));
        // The invite code must link the new user to the clerk: invitedBy holds the clerk's id, not
        // the code that was typed.
        assertEquals(clerk.getString("id"), user.getString("invitedBy"));
        // The server stores only the MD5 of the password, so the expected value is hashed the same
        // way.
        assertEquals(MD5Tools.toMD5("secret1"), host.server.store.passwords.get(phone));
        assertEquals(user.getString("id"), BasicApplication.getInstance().getUInfo().getId());
    }

    @Test
    public void aForgottenPasswordIsResetWithTheSmsCode() {
        String phone = "13910300002";
        // Signing in first creates the account, so the find-password path has an existing user to
        // reset.
        ProfileJobsTest.signIn(host, phone);
        phoneStep(RequestCodes.FromFindPasswordStartRegCheckCode, phone);
        // On this path the code and the new password go on the same screen; no
        // PerfectUserInfoActivity follows.
        host.type(R.id.checkcode_et, host.server.store.codes.get(phone));
        host.type(R.id.password_tv, "newpass");
        host.type(R.id.confirm_password_tv, "newpass");
        host.click(R.id.complete_btn);
        assertTrue(host.waitFor(() -> host.screenText().contains(host.app.getString(R.string.newpassword_resetted_please_login)), 5000));
        assertEquals(MD5Tools.toMD5("newpass"), host.server.store.passwords.get(phone));
        // Confirming the dialog must close both the code screen and the phone screen, which the
        // next wait checks.
        host.click(ProfileJobsTest.CONFIRM);
        assertTrue("both steps close", host.waitFor(() -> !(host.current() instanceof PhoneValidActivity)
                && !(host.current() instanceof RegCheckCode), 5000));
    }

    @Test
    public void aTakenPhoneGetsNoCodeAndAWrongCodeGoesNoFurther() {
        // Three phoneStep runs in a row: a registered phone on the sign-up path and an unknown
        // phone on the reset path each get a refusal toast instead of a code.
        phoneStep(RequestCodes.FromQuickRegStartRegCheckCode, AccountApi.CLERK_PHONE);
        assertTrue(toasted(R.string.phone_number_registered));
        phoneStep(RequestCodes.FromFindPasswordStartRegCheckCode, "13910300099");
        assertTrue(toasted(R.string.this_user_noexist));
        String phone = "13910300003";
        phoneStep(RequestCodes.FromQuickRegStartRegCheckCode, phone);
        host.type(R.id.checkcode_et, "000000");
        host.click(R.id.complete_btn);
        assertTrue(toasted(R.string.input_corect_auth_code));
        // A wrong code keeps the user on the code screen.
        assertTrue(host.current() instanceof PhoneValidActivity);
    }

    @Test
    public void registeringNeedsAFreeNicknameAndMatchingPasswords() {
        // Starts the profile screen directly with a phone number that has no account, skipping the
        // SMS steps.
        host.launch(PerfectUserInfoActivity.class, new Intent().putExtra("PHONE_NUMBER", "13910300004"));
        host.type(R.id.nick_text_tv, "Store clerk");
        host.find(R.id.nick_text_tv).requestFocus();
        host.find(R.id.password_tv).requestFocus();
        assertTrue(toasted(R.string.nick_existed));
        host.type(R.id.password_tv, "secret1");
        host.type(R.id.confirm_password_tv, "secret1");
        host.click(R.id.complete_btn);
        // Pressing complete with a taken nickname is refused again, even with valid passwords.
        assertTrue(toasted(R.string.nick_existed));
        host.type(R.id.nick_text_tv, "Emma");
        host.find(R.id.nick_text_tv).requestFocus();
        host.find(R.id.password_tv).requestFocus();
        assertTrue(toasted(R.string.this_nick_available));
        host.type(R.id.password_tv, "secret1");
        host.type(R.id.confirm_password_tv, "secret2");
        host.click(R.id.complete_btn);
        assertTrue(toasted(R.string.confirm_password_not_same));
        // Mismatched passwords clear both password fields, and no user is created for the phone.
        assertEquals("", ((TextView) host.find(R.id.password_tv)).getText().toString());
        assertEquals("", ((TextView) host.find(R.id.confirm_password_tv)).getText().toString());
        assertFalse(host.server.store.users.containsKey("13910300004"));
    }
}
