/*
 * Drives the older consumer app's remaining screens end to end under Robolectric through an
 * AppHost, which launches activities, finds, types into and clicks views, pumps the main looper
 * and polls conditions. The host's server store supplies users, orders, invite links and SMS
 * codes, and each test seeds or reads it directly. Most tests sign in with a phone number no other
 * test here uses, act on a screen, and then check the screen text, the latest toast, the store or
 * the chat conversation. The private helpers wrap AppHost's polling in a 10000 limit, mount a
 * fragment in a bare FragmentActivity, and tap list rows or text views found by walking the view
 * tree.
 */
package com.tz.decoration;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.TextMessageBody;
import com.tz.decoration.fragments.DeamerListFragment;
import com.tz.decoration.resources.chat.ChatImageViewer;
import com.tz.decoration.resources.xlistview.XRefreshListView;
import com.tz.decoration.resources.xlistview.XRefreshView;
import com.tz.decoration.wxapi.WXPayEntryActivity;
import com.tz.hdbusiness.AppHost;
import com.tz.hdbusiness.ui.PerfectUserInfoActivity;
import com.tz.sdkplatform.enums.PayTypeEnum;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older consumer app's other screens: dream houses, orders and paying (Alipay, WeChat), chat, invitations, linking a phone. */
@RunWith(RobolectricTestRunner.class)
public class ConsumerScreensTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        // A new AppHost for each test, so screens and server data from one test are not reused by
        // the next.
        host = new AppHost();
    }

    /**
     * Polls the host's collected screen text until it contains the text or the 10000 limit passes.
     * It returns false instead of throwing, so callers wrap it in assertTrue.
     */
    private boolean shows(String text) {
        return host.waitFor(() -> host.screenText().contains(text), 10000);
    }

    /**
     * Only the latest toast is compared. When no toast exists yet, String.valueOf turns null into
     * "null", so the check just keeps failing until a matching toast appears. An earlier toast
     * with the same text would already satisfy it.
     */
    private boolean toast(String text) {
        return host.waitFor(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10000);
    }

    /**
     * Shares the field's name but takes a Fragment. The fragment is added into
     * android.R.id.content of an empty FragmentActivity. commit() only schedules the transaction,
     * so pump(100) lets it run and build the fragment's views before the caller looks them up.
     */
    private FragmentActivity host(Fragment f) {
        FragmentActivity a = host.launch(FragmentActivity.class, new Intent());
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commit();
        host.pump(100);
        return a;
    }

    private static void tapRow(XRefreshListView list, int row) {
        // Turns a data row into an adapter position by skipping the header views. For example,
        // with one header, row 1 is position 2.
        int p = list.getHeaderViewsCount() + row;
        // ListView children are only the visible rows, so subtracting the first visible position
        // gives the child index. With position 2 and first visible 0, that is child 2. The row
        // must be on screen, or getChildAt gives null.
        list.performItemClick(list.getChildAt(p - list.getFirstVisiblePosition()), p, list.getItemIdAtPosition(p));
    }

    @Test
    public void dreamHousesListAndOpenTheirOwnPages() throws Exception {
        Accounts.signIn(host, "13917000031");
        host(new DeamerListFragment());
        XRefreshListView list = ((XRefreshView) host.find(R.id.deamer_list_content)).getRefreshListView();
        // Counts data rows only, by taking header and footer views off getCount, and waits until
        // there are exactly three.
        assertTrue(host.waitFor(() -> list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 3, 10000));
        // Row 1 is the second data row; the page it opens must carry the title "City studio"
        // checked below.
        tapRow(list, 1);
        DreamerDetailActivity detail = host.waitForActivity(DreamerDetailActivity.class, 10000);
        assertNotNull(detail);
        WebView page = (WebView) detail.findViewById(R.id.dreamerdetailmlwv);
        String url = shadowOf(page).getLastLoadedUrl();
        String me = host.server.store.users.get("13917000031").getString("id");
        // The detail URL ends with the signed-in user's id, so the page loaded depends on who is
        // viewing.
        assertTrue(url, url.startsWith(host.server.store.baseUrl + "dream/detail/") && url.endsWith("/" + me));
        String html;
        // Robolectric's WebView shadow only records the URL it was asked to load, so the page is
        // fetched over HTTP to read its title.
        try (InputStream in = new URL(url).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // The + 7 skips the seven characters of "<title>", leaving only the text between the tags.
        String title = html.substring(html.indexOf("<title>") + 7, html.indexOf("</title>"));
        assertEquals("City studio", title);
        // Hands the title to the activity's WebChromeClient as a real WebView would once the page
        // loaded; the screen must then show it.
        shadowOf(page).getWebChromeClient().onReceivedTitle(page, title);
        assertTrue(shows("City studio"));
    }

    @Test
    public void anUnpaidOrderIsPaidFromItsTabAndTheUnpaidAnswerIsShown() {
        String phone = "13917000032";
        Accounts.signIn(host, phone);
        JSONObject me = host.server.store.users.get(phone);
        // The true flag makes fastjson keep keys in insertion order.
        JSONObject order = new JSONObject(true);
        order.put("id", host.server.store.newId());
        order.put("userId", me.getString("id"));
        order.put("name", "Oak wardrobe");
        order.put("orderNo", "NO" + order.getString("id"));
        // State 1 is the state of the "To pay" tab opened below. The last line of the test checks
        // that failed payments leave it at 1.
        order.put("orderState", 1);
        order.put("orderAt", System.currentTimeMillis());
        order.put("payAmount", 1200);
        order.put("payableAmount", 1200);
        order.put("orderDetailList", new JSONArray());
        host.server.store.orders.add(order);
        // Ten copies with new ids and names give eleven orders in the same state. That is one more
        // than the first page of ten, so "Show more" has exactly one order to add.
        for (int i = 1; i <= 10; i++) {
            JSONObject more = order.clone();
            more.put("id", host.server.store.newId());
            more.put("name", "Oak shelf " + i);
            host.server.store.orders.add(more);
        }

        host.launch(OrderList.class, new Intent());
        assertTrue(shows("To pay"));
        // Eight pages, one for each order state. Page 0 is "All" and page 1 is "To pay".
        assertEquals("a tab for each order state alone", 8, ((ViewPager) host.find(R.id.order_states_vp)).getAdapter().getCount());
        ((ViewPager) host.find(R.id.order_states_vp)).setCurrentItem(1);
        assertTrue(shows("Oak wardrobe"));
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", so this
        // finds the list inside page 1's fragment.
        XRefreshListView list = (XRefreshListView) ((FragmentActivity) host.current()).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.order_states_vp + ":1").getView().findViewById(R.id.morderlist_rlv);
        // Scrolling to the last position brings the footer on screen; pump lets the list lay it
        // out before the last child is read as the footer.
        list.setSelection(list.getCount() - 1);
        host.pump(100);
        View footer = list.getChildAt(list.getChildCount() - 1);
        assertEquals("Show more", ((TextView) footer.findViewById(R.id.xlistview_footer_hint_textview)).getText().toString());
        footer.performClick();
        // The - 2 takes off one header and one footer view. More than 10 rows means the second
        // page has arrived.
        assertTrue(host.waitFor(() -> list.getCount() - 2 > 10, 10000));
        // Exactly 11 means the second page added only the eleventh order and repeated none of the
        // first ten.
        assertEquals("the next page follows the first, no row twice", 11, list.getCount() - 2);
        // Back to the top so the first order's pay button is on screen for clickShown.
        list.setSelection(0);
        host.pump(100);
        host.clickShown(R.id.mnow_pay_bt);
        assertNotNull(host.waitForActivity(PayTypeActivity.class, 10000));
        // The confirm button stays disabled until a payment type is chosen.
        assertTrue(!host.find(R.id.confirm_pay_type_btn).isEnabled());
        host.click(R.id.my_sel_payment_type_ll);
        // The type list is a dialog, so its decor view is searched for the row whose text is the
        // Alipay name.
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), PayTypeEnum.AlipayPay.getName());
        host.pump(100);
        assertTrue(host.find(R.id.confirm_pay_type_btn).isEnabled());
        assertTrue(host.screenText().contains(PayTypeEnum.AlipayPay.getName()));
        host.click(R.id.confirm_pay_type_btn);
        // With Alipay the pay attempt ends in this failure toast, shown in Chinese.
        assertTrue("Alipay answers unpaid", toast("支付失败"));
        host.click(R.id.my_sel_payment_type_ll);
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), PayTypeEnum.WXPay.getName());
        host.pump(100);
        host.click(R.id.confirm_pay_type_btn);
        // Choosing WeChat opens WXPayEntryActivity, which must show the wxpayres text filled with
        // the cancelled result and code -2.
        assertNotNull(host.waitForActivity(WXPayEntryActivity.class, 10000));
        assertTrue("WeChat answers unpaid", shows(host.app.getString(R.string.wxpayres, "cancelled;code=-2")));
        // The test holds the same JSONObject it added to the store, so any change the server made
        // to the order's state would show here; neither failed payment moved it from 1.
        assertEquals(1, order.getIntValue("orderState"));
    }

    /**
     * Depth-first search that taps the first TextView whose whole text equals the given text.
     * performClick returns false when no listener handled the click, so || true still reports the
     * view as found. It returns false when nothing matches; both callers ignore the result, so a
     * missing option only shows up in the checks that follow.
     */
    private static boolean tapText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v.performClick() || true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (tapText(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** The chat tool box's own view ids (MessageInputToolBox). */
    private static final int MESSAGE_ET = 209875444, SEND_BTN = 1117765423, SMILEY_BTN = 921449198, EMOJI_PANEL = 1965907166, CHAT_IMAGE = 611007535,
            SPEECH_SWITCH_BTN = 179902222, HOLD_SPEAK_BTN = 191706979;

    @Test
    public void chatSendsTextAndSmileysToTheConversation() {
        Accounts.signIn(host, "13917000033");
        ChatActivity chat = host.launch(ChatActivity.class, new Intent());
        // Sending with an empty box must give the send_empty_message_remind toast and send
        // nothing.
        host.click(SEND_BTN);
        assertTrue(toast(host.app.getString(R.string.send_empty_message_remind)));

        host.type(MESSAGE_ET, "Is the oak wardrobe in stock?");
        assertTrue(host.find(SEND_BTN).isShown());
        host.click(SEND_BTN);
        // The message box must be cleared once the text is sent.
        assertTrue("sent, the box is cleared", host.waitFor(() -> ((TextView) host.find(MESSAGE_ET)).length() == 0, 10000));
        assertTrue(shows("Is the oak wardrobe in stock?"));

        host.click(SMILEY_BTN);
        LinearLayout panel = (LinearLayout) host.find(EMOJI_PANEL);
        // The smiley panel fills its rows only after the button is tapped, so the test waits for a
        // first child. Then it taps the first cell of the first row.
        assertTrue(host.waitFor(() -> panel.getChildCount() > 0, 10000));
        ((ViewGroup) panel.getChildAt(0)).getChildAt(0).performClick();
        host.click(SEND_BTN);
        EMConversation talk = EMChatManager.getInstance().getConversationByType("smart", EMConversation.EMConversationType.Chat);
        // Both sends, the text and the smiley, must reach the conversation with the user "smart";
        // the last two messages are checked in order.
        assertTrue(host.waitFor(() -> talk.getAllMessages().size() >= 2, 10000));
        List<EMMessage> all = talk.getAllMessages();
        assertEquals("Is the oak wardrobe in stock?", ((TextMessageBody) all.get(all.size() - 2).getBody()).getMessage());
        // The smiley is sent as a text message holding its code "[love]", not as an image.
        assertEquals("[love]", ((TextMessageBody) all.get(all.size() - 1).getBody()).getMessage());
        assertEquals(EMMessage.Status.SUCCESS, all.get(all.size() - 1).status);

        // Calls the activity's picture callback directly with a 40 by 30 bitmap, in place of going
        // through a picker; the first argument is passed as null.
        chat.mpcu.onPicChooseComplate(null, Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        assertTrue(host.waitFor(() -> talk.getAllMessages().size() == all.size() + 1, 10000));
        // Gives the chat list time to show the new image row before it is tapped.
        host.pump(300);
        host.clickShown(CHAT_IMAGE);
        ChatImageViewer viewer = host.waitForActivity(ChatImageViewer.class, 10000);
        assertNotNull(viewer);
        assertEquals("file://" + ((ImageMessageBody) talk.getAllMessages().get(all.size()).getBody()).getLocalUrl(),
                viewer.getIntent().getStringExtra(ChatImageViewer.IMG_URL));
    }

    @Test
    public void chatSendsAVoiceHeldStillOnTheSpeakButton() {
        // Reports external storage as mounted before the voice recording starts.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Accounts.signIn(host, "13917000038");
        host.launch(ChatActivity.class, new Intent());
        EMConversation talk = EMChatManager.getInstance().getConversationByType("smart", EMConversation.EMConversationType.Chat);
        int before = talk.getAllMessages().size();
        // Switches the tool box from typing to the hold-to-speak button.
        host.click(SPEECH_SWITCH_BTN);
        View hold = host.find(HOLD_SPEAK_BTN);
        // Press at (5, 5) and hold for 3000 pump time. The release at 223 uses the same point, so
        // the finger never moves while held.
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        host.pump(3000);
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        assertTrue(host.waitFor(() -> talk.getAllMessages().size() == before + 1, 10000));
        // The one new message sits at index before and must be a voice message.
        assertEquals(EMMessage.Type.VOICE, talk.getAllMessages().get(before).getType());
    }

    @Test
    public void myInviteCodeShowsTheCodeAndWhoUsedIt() {
        String phone = "13917000034";
        Accounts.signIn(host, phone);
        JSONObject me = host.server.store.users.get(phone);
        // A second user whose invitedBy is this user's id, so exactly one friend has used the
        // code.
        host.server.store.newUser("13917000035", "Friend", 16).put("invitedBy", me.getString("id"));
        host.launch(MyInviteCodeActivity.class, new Intent());
        assertTrue(shows("Friends who used your code: 1"));
        // The code field shows the user's own inviteCode from the store.
        assertEquals(me.getString("inviteCode"), ((TextView) host.find(R.id.tvcustomercode)).getText().toString());
    }

    @Test
    public void linkingANewPhoneTakesAgreementAndTheCodeSentToIt() {
        String phone = "13917000037";
        Accounts.signIn(host, "13917000036");
        // Clears any code stored for the new phone, so the wait below can only succeed once the
        // screen has sent a fresh one.
        host.server.store.codes.remove(phone);
        host.launch(RegCompleteForThirdPlatform.class, new Intent().putExtra("PHONE_NUMBER", phone));
        host.click(R.id.send_checkcode_ll);
        assertTrue(host.waitFor(() -> host.server.store.codes.containsKey(phone), 10000));
        String code = host.server.store.codes.get(phone);
        host.type(R.id.checkcodeet, code);
        host.click(R.id.complete_submitbtn);
        // Even with the right code, submitting before ticking the agreement box gives the
        // agree-protocol toast.
        assertTrue(toast(host.app.getString(R.string.regcomplet_forthirdplatform_agree_datingprotocol)));
        host.click(R.id.sina_agree_dockingchk);
        // A wrong code that always differs from the real one: "111111", or "222222" when "111111"
        // is the real code.
        host.type(R.id.checkcodeet, code.equals("111111") ? "222222" : "111111");
        host.click(R.id.complete_submitbtn);
        assertTrue(toast(host.app.getString(R.string.regcomplet_forthirdplatform_checkcode_invalid)));
        host.type(R.id.checkcodeet, code);
        host.click(R.id.complete_submitbtn);
        // With the agreement ticked and the right code, linking goes on to
        // PerfectUserInfoActivity.
        assertNotNull(host.waitForActivity(PerfectUserInfoActivity.class, 10000));
    }

    @Test
    public void plainScreensShowTheirPages() {
        // Each screen is opened without signing in and only its own title text is checked.
        // SplashNotice is only checked for a content view.
        host.launch(LoginAssociatedBinding.class, new Intent());
        assertTrue(shows(host.app.getString(R.string.cons_account_binding)));
        host.launch(MyQRCode.class, new Intent());
        assertTrue(shows(host.app.getString(R.string.cons_my_qrcode)));
        host(new ShopCartFragment());
        assertTrue(shows(host.app.getString(R.string.cons_shop_cart_empty)));
        host.launch(SplashNotice.class, new Intent());
        assertNotNull(host.find(android.R.id.content));
    }
}
