/*
 * Exercises the business app's Mine tab under Robolectric against the local server: avatar upload,
 * nickname change, cache clearing, sign-out, the release offer and the server address switch. The
 * static signIn helpers sign in through AppHost with an invite code, by default the clerk's, open
 * the Mine tab, and return the user's record from the server store. Tests compare that record with
 * the screen and with BasicApplication's cached user info. Session counts come from scanning the
 * store's session map for that exact record. The two photo tests run with native graphics, so
 * bitmaps are really encoded and decoded.
 */
package com.tz.hdbusiness.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tz.decoration.common.loadings.MaskLoading;
import com.tz.decoration.common.utils.StorageUtils;
import com.tz.hdbusiness.AICacheInfoBLL;
import com.tz.hdbusiness.AppHost;
import com.tz.hdbusiness.BasicApplication;
import com.tz.hdbusiness.R;
import com.tz.hdbusiness.dialogs.RemoteAdressSwitchDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

import localserver.AccountApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Personal info, nickname, settings (cache, version, sign-out) and the address switch, against the local server. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {
    /**
     * The confirm button of the resources module's message box. It confirms sign-out, cache
     * clearing and the address switch.
     */
    static final int CONFIRM = com.tz.decoration.resources.R.id.mb_confirm_btn;
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    /** Signs in through the sign-in screen with the SMS code the server sent, a friend's invite code, then Main's Mine tab. */
    public static JSONObject signIn(AppHost host, String phone) {
        // The default invite code is the clerk's, read from the store.
        return signIn(host, phone, host.server.store.users.get(AccountApi.CLERK_PHONE).getString("inviteCode"));
    }

    public static JSONObject signIn(AppHost host, String phone, String inviteCode) {
        host.signIn(phone, inviteCode);
        host.click(R.id.footer_main_mine);
        // Gives the Mine tab time to show before the caller clicks its rows.
        host.pump(300);
        return host.server.store.users.get(phone);
    }

    private long sessionsOf(JSONObject user) {
        // Compares by identity, not equals, so only sessions holding this very store record are
        // counted.
        return host.server.store.sessions.values().stream().filter(u -> u == user).count();
    }

    private String text(int id) {
        return ((TextView) host.find(id)).getText().toString();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPickedPhotoIsUploadedAndBecomesTheAvatar() throws Exception {
        JSONObject me = signIn(host, "13910100001");
        host.click(R.id.personal_info_rl);
        Activity info = host.waitForActivity(PersonalInfoActivity.class, 5000);
        File picked = photo();
        // Tapping the portrait sends a chooser. AppHost keeps outgoing intents in external, and
        // the test takes the last one.
        host.click(R.id.my_portrait_civ);
        Intent pick = host.external.remove(host.external.size() - 1);
        assertEquals("the album's pick", "image/*", ((Intent) pick.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        // Replies to the pick as the album would, with the PNG's file URI.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertTrue(host.waitFor(() -> BasicApplication.getInstance().getUInfo().getAvatar().startsWith("file://"), 10000));
        byte[] served;
        try (InputStream in = new URL(me.getString("avatar")).openStream()) {
            served = in.readAllBytes();
        }
        // The served avatar starts with 0xff, the first byte of a JPEG start marker; the picked
        // PNG would start with 0x89, so the upload is not the picked file as is.
        assertEquals("a JPEG", 0xff, served[0] & 0xff);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPhotoPickedAfterTheSessionEndedLeavesNoUploadingBoxOpen() throws Exception {
        JSONObject me = signIn(host, "13910100007");
        host.click(R.id.personal_info_rl);
        Activity info = host.waitForActivity(PersonalInfoActivity.class, 5000);
        File picked = photo();
        host.click(R.id.my_portrait_civ);
        Intent pick = host.external.remove(host.external.size() - 1);
        // Ends this user's server sessions after the pick but before its result arrives, so the
        // upload is refused.
        host.server.store.sessions.values().removeIf(u -> u == me);
        // Dialogs shown so far are counted, so uploadingBox only looks at ones that open after the
        // result.
        int before = ShadowDialog.getShownDialogs().size();
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertTrue(host.waitFor(() -> uploadingBox(before) != null, 5000));
        // The uploading box must close after the refusal instead of staying on screen.
        assertTrue("the refused upload closes its box", host.waitFor(() -> !uploadingBox(before).isShowing(), 10000));
    }

    /** A photo in the album, as the picker hands it back. */
    private File photo() throws IOException {
        File picked = new File(host.app.getCacheDir(), "picked.png");
        Bitmap bmp = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        // An opaque solid colour. PNG is lossless, so the quality value of 100 has no effect.
        bmp.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return picked;
    }

    private static Dialog uploadingBox(int shownBefore) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Skips the first shownBefore dialogs and returns the first MaskLoading among the later
        // ones, or null if none has opened.
        return shown.subList(shownBefore, shown.size()).stream().filter(d -> d instanceof MaskLoading).findFirst().orElse(null);
    }

    @Test
    public void aNewNicknameIsSavedAndShownButATakenOrEmptyOneIsRefused() {
        JSONObject me = signIn(host, "13910100002");
        host.click(R.id.personal_info_rl);
        host.waitForActivity(PersonalInfoActivity.class, 5000);
        host.click(R.id.nick_setting_ll);
        host.waitForActivity(PersonalNickModifyActivity.class, 5000);
        // A nickname that is already in use is refused with a toast.
        host.type(R.id.nick_et, "Store clerk");
        host.click(R.id.subject_tv_right);
        host.waitFor(() -> "This nickname is taken".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 5000);
        // The refused name leaves the stored name as the phone number it started with.
        assertEquals("13910100002", me.getString("name"));
        host.type(R.id.nick_et, "");
        host.click(R.id.subject_tv_right);
        assertTrue(host.waitFor(() -> "The nickname can't be empty".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 5000));
        // An empty nickname is refused and the editing screen stays open.
        assertTrue(host.current() instanceof PersonalNickModifyActivity);
        host.type(R.id.nick_et, "Carol");
        host.click(R.id.subject_tv_right);
        assertNotNull(host.waitForActivity(PersonalInfoActivity.class, 5000));
        assertEquals("Carol", text(R.id.nick_tv));
        assertEquals("Carol", me.getString("name"));
        // An accepted name is saved in three places: on the info screen, in the server record and
        // in the app's cached user info.
        assertEquals("Carol", BasicApplication.getInstance().getUInfo().getName());
    }

    @Test
    public void clearingTheCacheEmptiesItsFolders() throws Exception {
        signIn(host, "13910100003");
        File image = new File(StorageUtils.getImageDir(), "cached.jpg");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // 1024 * 1024 zero bytes, so the image folder holds at least 1 MB.
            out.write(new byte[1024 * 1024]);
        }
        host.click(R.id.setting_ll);
        host.waitForActivity(SettingActivity.class, 5000);
        // Requires a size starting with a digit from 1 to 9, such as "1 MB" or "1.0 MB". A value
        // like "0.5 MB" would not match.
        assertTrue(host.waitFor(() -> text(R.id.cache_size_tv).matches("[1-9][0-9.]* MB"), 5000));
        host.click(R.id.clear_cache_ll);
        host.click(CONFIRM);
        // Checked without waiting, so the size label must already read "0 MB" when the confirm
        // click returns.
        assertEquals("0 MB", text(R.id.cache_size_tv));
        assertFalse(image.exists());
    }

    @Test
    public void signingOutForgetsTheUserAndGoesToSignIn() {
        JSONObject me = signIn(host, "13910100004");
        host.click(R.id.setting_ll);
        host.waitForActivity(SettingActivity.class, 5000);
        long sessions = sessionsOf(me);
        host.click(R.id.logout_btn);
        host.click(CONFIRM);
        assertNotNull(host.waitForActivity(LoginActivity.class, 5000));
        assertTrue(BasicApplication.getInstance().isGuest());
        // The cached user info keeps no id after sign-out.
        assertEquals("", new AICacheInfoBLL().getUserInfo(host.app).getId());
        // Only this device's session ends; any other session of the user stays.
        assertEquals("the device's session ends", sessions - 1, sessionsOf(me));

        host.pump(16000); // past the HD service's 15-second cache task
        // Starts the app again from Splash, as a launcher would, to show the sign-out outlives a
        // new start.
        host.launch(Splash.class, new Intent(Intent.ACTION_MAIN));
        assertNotNull(host.waitForActivity(Main.class, 15000));
        host.click(R.id.footer_main_mine);
        assertNotNull("a new start stays signed out", host.waitForActivity(LoginActivity.class, 5000));
    }

    @Test
    public void aNewerReleaseMarksTheVersionRowWhichOffersIt() {
        JSONObject release = host.server.store.release;
        try {
            // Version 2 is newer than the 1 restored in finally, so signing in brings up the
            // update offer.
            release.put("versionCode", 2);
            release.put("versionName", "2.0");
            signIn(host, "13910100005");
            AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(offer.isShowing());
            // Declines the offer with the negative button; the version row must still carry its
            // mark.
            offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            host.click(R.id.setting_ll);
            host.waitForActivity(SettingActivity.class, 5000);
            assertTrue(host.find(R.id.version_remind_mark_v).isShown());
            host.click(R.id.curr_version_ll);
            assertTrue(host.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != offer
                    && ShadowAlertDialog.getLatestAlertDialog().isShowing(), 5000));
            assertTrue(host.screenText().contains("2.0"));
        } finally {
            // Restores the store's release in finally, so it goes back to 1 and "1.0" even when an
            // assertion fails.
            release.put("versionCode", 1);
            release.put("versionName", "1.0");
        }
    }

    @Test
    public void theAddressSwitchSignsInAgain() {
        JSONObject me = signIn(host, "13910100006");
        host.click(R.id.setting_ll);
        SettingActivity setting = host.waitForActivity(SettingActivity.class, 5000);
        long sessions = sessionsOf(me);
        // The switch dialog is the activity's private field "mrasdg", read by reflection.
        RemoteAdressSwitchDialog dialog = ReflectionHelpers.getField(setting, "mrasdg");
        dialog.showAddressBox(setting);
        host.pump(100);
        // The address box lists the production server address, labelled in Chinese.
        assertTrue(host.screenText().contains("正式服务器地址"));
        host.click(CONFIRM);
        assertTrue(host.waitFor(() -> "设置成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 5000));
        // Confirming the address signs in again, so the user has one session more than before.
        assertEquals(sessions + 1, sessionsOf(me));
    }
}
