/*
 * Runs the consumer app inside AppHost with its local server. Push broadcasts must be reported and
 * stored, and a session dropped on the server must send the user back to LoginActivity. The WeChat
 * entry activity must show notes and bring the app forward. PluginService must fetch what the
 * server's list offers as new and hand over an install intent.
 */
package com.tz.decoration.receiver;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.tz.decoration.MyCouponsListActivity;
import com.tz.decoration.common.db.sqlite.Selector;
import com.tz.decoration.common.utils.DbUtils;
import com.tz.decoration.commondata.menus.ReceiverActions;
import com.tz.decoration.wxapi.WXEntryActivity;
import com.tz.hdbusiness.AppHost;
import com.tz.hdbusiness.internal.beans.JPushMessageEntity;
import com.tz.hdbusiness.ui.LoginActivity;
import com.tz.hdbusiness.ui.Splash;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import cn.jpush.android.api.d;
import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import localserver.ConsumerApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older consumer app's handlers, as their broadcasts and callbacks arrive, and its plugin check. */
@RunWith(RobolectricTestRunner.class)
public class ConsumerHandlersTest {
    /**
     * A fresh AppHost is built in setUp for each test.
     */
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    private static Intent push(String action, String msgId, String pushId) {
        // msgId goes under d.r, and a JSON extra with pushId as its id goes under d.x; those two
        // are the values the reports are checked against.
        return new Intent(action).putExtra(d.r, msgId).putExtra(d.x, "{\"id\":\"" + pushId + "\"}").putExtra(d.w, "Sale").putExtra(d.u, "All lamps 85% off");
    }

    @Test
    public void jpushReportsWhatArrivesAndIsOpenedAndKeepsTheMessages() throws Exception {
        host.app.sendBroadcast(push(d.f, "m71", "p7"));
        host.app.sendBroadcast(push(d.h, "m71", "p7"));
        host.app.sendBroadcast(push(d.g, "m72", "p8"));
        // Reports arrive asynchronously, so this polls for up to ten seconds until both p7 reports
        // exist.
        assertTrue(host.waitFor(() -> ConsumerApi.pushReports.stream().filter(r -> "p7".equals(r.getString("pushId"))).count() == 2, 10000));
        // Pumping a little longer gives any extra report time to land, so a duplicate would be
        // counted below.
        host.pump(300);
        int arrived = 0, opened = 0;
        for (JSONObject r : ConsumerApi.pushReports) {
            if (r.getString("pushId").equals("p7")) {
                assertEquals("m71", r.getString("msgId"));
                assertEquals("2", r.getString("deviceType"));
                if (r.getString("opType").equals("1")) arrived++;
                if (r.getString("opType").equals("2")) opened++;
            }
            // Every report is checked, so none may name p8.
            assertTrue("a custom message is not reported", !r.getString("pushId").equals("p8"));
        }
        assertEquals(1, arrived);
        // Exactly one report of each opType exists for p7.
        assertEquals(1, opened);
        List<JPushMessageEntity> kept = DbUtils.create(host.app).findAll(Selector.from(JPushMessageEntity.class));
        // Two of the three pushes are kept as JPushMessageEntity rows.
        assertEquals(2, kept.size());
    }

    @Test
    public void anExpiredSessionSendsTheUserToSignInAgain() {
        String phone = "13917000021";
        com.tz.decoration.Accounts.signIn(host, phone);
        JSONObject me = host.server.store.users.get(phone);
        // Removing by identity drops every server session that points at this user, so the
        // signed-in client no longer has a valid session.
        host.server.store.sessions.values().removeIf(u -> u == me);
        host.launch(MyCouponsListActivity.class, new Intent());
        // Opening a screen that needs the session must end at LoginActivity within ten seconds.
        LoginActivity login = host.waitForActivity(LoginActivity.class, 10000);
        assertNotNull(login);
        // The login screen learns why it opened through RE_AUTH_ACTION_KEY.
        assertEquals(ReceiverActions.ReAuthAction.getValue(), login.getIntent().getStringExtra("RE_AUTH_ACTION_KEY"));
    }

    @Test
    public void weChatBringsTheAppForwardAndShowsItsNote() {
        WXEntryActivity entry = host.launch(WXEntryActivity.class, new Intent());
        WXAppExtendObject note = new WXAppExtendObject();
        note.extInfo = "from a friend";
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = note;
        // The note's extInfo text is what the toast must show.
        entry.onShowMessageFromWXReq(msg);
        assertEquals("from a friend", ShadowToast.getTextOfLatestToast());
        entry.onGetMessageFromWXReq(msg);
        // Getting a message from WeChat starts Splash rather than handling it in place.
        assertEquals(Splash.class.getName(), shadowOf(host.app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void thePluginCheckFetchesWhatTheServersListHasNewAndOffersItsInstall() throws Exception {
        host.app.startService(new Intent(host.app, PluginService.class));
        // Waits up to fifteen seconds for PluginService to hand an intent to host.external.
        assertTrue(host.waitFor(() -> !host.external.isEmpty(), 15000));
        Intent install = host.external.get(0);
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install intent carries the APK MIME type and a file URI, and that file must hold the
        // bytes the server served, read back as UTF-8.
        assertEquals("Room planner 1", new String(Files.readAllBytes(Paths.get(install.getData().getPath())), StandardCharsets.UTF_8));
    }
}
