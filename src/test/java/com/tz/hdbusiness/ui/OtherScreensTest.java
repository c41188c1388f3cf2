/*
 * Checks three small screens through AppHost: the About page, the no-network help reached from the
 * network banner, and the feedback form. Network state is set on Robolectric's ConnectivityManager
 * shadow before each launch. withText searches a dialog's view tree for a label, so the feedback
 * type dialog can be driven by its row text.
 */
package com.tz.hdbusiness.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tz.hdbusiness.AppHost;
import com.tz.hdbusiness.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** About, the no-network help reached from the network banner, and feedback with its type dialog, sent on Wi-Fi. */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    /**
     * Depth-first search for the first TextView whose text equals text exactly, checking the view
     * itself before its children. It returns null when nothing matches, and for a view that is not
     * a ViewGroup the loop ends at once.
     */
    private static View withText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = withText(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    @Test
    public void aboutShowsTheVersionAndADownloadCode() {
        host.launch(AboutActivity.class, new Intent());
        assertTrue(host.waitFor(() -> host.find(R.id.qrcode_download_iv).isShown(), 5000));
        assertEquals("Version 1.0", ((TextView) host.find(R.id.app_version_tv)).getText().toString());
    }

    @Test
    public void withoutNetworkTheBannerLeadsToTheNoNetworkHelp() {
        // A null active network stands for no connection. After a short pump the banner is shown,
        // and it leads to WirelessPromptActivity, whose channel source reads local.
        shadowOf((ConnectivityManager) host.app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        host.launch(AboutActivity.class, new Intent());
        host.pump(100);
        assertTrue(host.find(R.id.network_state_rl).isShown());
        host.click(R.id.network_state_rl);
        assertNotNull(host.waitForActivity(WirelessPromptActivity.class, 5000));
        assertEquals("local", ((TextView) host.find(R.id.channel_source_tv)).getText().toString());
    }

    @Test
    public void feedbackTakesATypeFromItsDialogWantsTextAndSendsThem() {
        // The send at the end is checked with this connected Wi-Fi network active.
        shadowOf((ConnectivityManager) host.app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
        host.launch(FeedbackActivity.class, new Intent());
        host.click(R.id.feedback_type_ll);
        Dialog types = ShadowDialog.getLatestDialog();
        assertTrue(host.screenText().contains("流量问题"));
        ((View) withText(types.getWindow().getDecorView(), "操作意见").getParent()).performClick();
        host.pump(50);
        assertFalse(types.isShowing());
        assertEquals("操作意见", ((TextView) host.find(R.id.tv_choiced_type)).getText().toString());
        // Sending with empty content shows 反馈内容不能为空 in a dialog, which mb_confirm_btn from the
        // resources module closes.
        host.click(R.id.subject_tv_right);
        assertTrue(host.screenText().contains("反馈内容不能为空"));
        host.click(com.tz.decoration.resources.R.id.mb_confirm_btn);
        host.find(R.id.feedback_content).requestFocus();
        host.type(R.id.feedback_content, "Great");
        // "Great" is 5 characters, counted against the 100 limit.
        assertEquals("5/100", ((TextView) host.find(R.id.text_numbers)).getText().toString());
        host.click(R.id.subject_tv_right);
        assertTrue(host.waitFor(() -> !(host.current() instanceof FeedbackActivity), 5000));
        assertEquals("反馈提交成功", ShadowToast.getTextOfLatestToast());
        // The newest stored feedback is the one just sent, and it must carry both the chosen type
        // and the text.
        JSONObject sent = host.server.store.feedbacks.get(host.server.store.feedbacks.size() - 1);
        assertEquals("操作意见", sent.getString("type"));
        assertEquals("Great", sent.getString("content"));
    }
}
