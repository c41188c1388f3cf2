package com.tz.hdbusiness;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.tz.hdbusiness.ui.GuidePageActivity;
import com.tz.hdbusiness.ui.LoginActivity;
import com.tz.hdbusiness.ui.Main;
import com.tz.hdbusiness.ui.RegInviteCodeActivity;
import com.tz.hdbusiness.ui.Splash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs the main program in its host, Robolectric, with the local server, and walks a first run as its
 * user would — launcher, guide pages, Main as a guest, then sign-in with a new phone number and its SMS code, the
 * invite step, the order and Mine tabs — printing what each screen shows and saving a picture of it.
 * Run with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)

public class Start {

    @Test
    public void run() throws Exception {
        AppHost host = new AppHost();
            host.launch(Splash.class, new Intent(Intent.ACTION_MAIN));
            host.show("Splash");
            GuidePageActivity guide = host.waitForActivity(GuidePageActivity.class, 15000);
            host.show("Guide, first page");
            ViewPager pager = (ViewPager) guide.findViewById(R.id.guidepageviewpager);
            pager.setCurrentItem(pager.getAdapter().getCount() - 1);
            host.pump(300);
            host.show("Guide, last page");
            host.clickShown(R.id.press_in_btn);
            host.waitForActivity(Main.class, 15000);
            host.pump(3000);
            host.show("Main, Home tab (guest)");

            host.click(R.id.footer_main_mine);
            host.waitForActivity(LoginActivity.class, 15000);
            host.show("Login");
            String phone = "13912345678";
            host.type(R.id.phone_number_et, phone);
            host.click(R.id.send_check_code_tv);
            host.waitFor(() -> host.server.store.codes.containsKey(phone), 15000);
            String code = host.server.store.codes.get(phone);
            System.out.println("  (the SMS to " + phone + " says: " + code + ")");
            host.type(R.id.checkcode_et, code);
            host.click(R.id.login_btn);
            host.waitForActivity(RegInviteCodeActivity.class, 15000);
            host.show("Invite code");
            String invite = host.server.store.users.get(localserver.AccountApi.CLERK_PHONE).getString("inviteCode");
            System.out.println("  (a friend's invite code: " + invite + ")");
            host.type(R.id.invite_code_et, invite);
            host.click(R.id.check_invite_code_btn);
            host.waitForActivity(Main.class, 15000);
            host.pump(2000);
            host.click(R.id.footer_main_details);
            host.pump(2000);
            host.show("Main, Orders tab");
            host.click(R.id.footer_main_mine);
            host.pump(2000);
            host.show("Main, Mine tab");
    }
}
