/*
 * Walks the merchant app from its launcher through the guide pages, guest browsing and SMS sign-in
 * to Main's tabs, printing and saving each screen on the way. It makes no assertions; a screen
 * that never appears fails through the waits, which allow up to 15 s each.
 */
package com.tz.merchant;

import android.content.Intent;

import com.tz.hdbusiness.AppHost;
import com.tz.merchant.ui.GuidePageActivity;
import com.tz.merchant.ui.LoginActivity;
import com.tz.merchant.ui.Main;
import com.tz.merchant.ui.Splash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The merchant app's start: the same host run as Start with the merchant's own Application and launcher — splash,
 * guide, sign-in with an SMS code from the local server, Main and its Mine tab — printing each screen and saving a
 * picture of it. Run with: mvn -q test -Dtest=StartMerchant
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = com.tz.merchant.decoration.MainHDecorationApplication.class, qualifiers = "w360dp-h640dp-xhdpi")
public class StartMerchant {

    @Test
    public void run() throws Exception {
        AppHost host = new AppHost();
        // Splash is started with ACTION_MAIN, as the launcher would start it.
        host.launch(Splash.class, new Intent(Intent.ACTION_MAIN));
        host.show("Splash");
        GuidePageActivity guide = host.waitForActivity(GuidePageActivity.class, 15000);
        host.show("Guide, first page");
        // lastGuidePage pages the guide to its end, where the enter button is shown.
        host.lastGuidePage(guide);
        host.show("Guide, last page");
        host.clickShown(R.id.press_in_btn);
        host.waitForActivity(Main.class, 15000);
        // pump lets the home tab finish loading before it is shown.
        host.pump(2000);
        host.show("Main, Home tab (guest)");

        // As a guest, the Mine tab opens the login screen.
        host.click(R.id.footer_main_mine);
        host.waitForActivity(LoginActivity.class, 15000);
        host.show("Login");
        String phone = "13970000001";
        host.enterPhoneAndCode(phone);
        // The code is read from the local server's store.codes, where the server keeps the code it
        // sent for each phone number.
        System.out.println("  (the SMS to " + phone + " said: " + host.server.store.codes.get(phone) + ")");
        host.waitForActivity(Main.class, 15000);
        host.pump(1000);
        // Each tab switch is pumped for a second so the tab's content loads before it is shown.
        host.click(R.id.footer_main_details);
        host.pump(1000);
        host.show("Main, Orders tab");
        host.click(R.id.footer_main_mine);
        host.pump(1000);
        host.show("Main, Mine tab");
    }
}
