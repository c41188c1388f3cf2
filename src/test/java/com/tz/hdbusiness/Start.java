/*
 * Runs the whole app under Robolectric against the local server and walks through a first run the
 * way a user would, printing each screen and saving a picture of it through host.show. The run
 * starts from the launcher intent, goes through the guide to Main as a guest, then opens the Mine
 * tab, which leads to sign-in with a new phone number and the code the server recorded. It enters
 * the seeded clerk's invite code and visits the Orders tab. buyFromSearch then makes a purchase
 * paid from the balance. The run ends on the Mine tab. The device position is set as a system
 * property before any test in the class runs.
 */
package com.tz.hdbusiness;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.tz.decoration.resources.popuppanel.UpwardPanelActivity;
import com.tz.hdbusiness.ui.BrandSearchResultActivity;
import com.tz.hdbusiness.ui.ConfirmOrderActivity;
import com.tz.hdbusiness.ui.GuidePageActivity;
import com.tz.hdbusiness.ui.LoginActivity;
import com.tz.hdbusiness.ui.Main;
import com.tz.hdbusiness.ui.OrderDetailActivity;
import com.tz.hdbusiness.ui.OrderPayActivity;
import com.tz.hdbusiness.ui.ProductDetailActivity;
import com.tz.hdbusiness.ui.RegInviteCodeActivity;
import com.tz.hdbusiness.ui.SearchActivity;
import com.tz.hdbusiness.ui.Splash;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs the main program in its host, Robolectric, with the local server, and walks a first run as its
 * user would — launcher, guide pages, Main as a guest, then sign-in with a new phone number and its SMS code, the
 * invite step, the order tab, a purchase (search, product, spec, order, pay from the balance, the paid order) and the
 * Mine tab — printing what each screen shows and saving a picture of it.
 * Run with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)

public class Start {

    /** A signed-in user searches, opens a product, picks a spec, orders, pays from the balance and sees it paid. */
    private void buyFromSearch(AppHost host) {
        // Starts from the Home tab, because the search bar is on it; the pump lets the tab finish
        // drawing before the click.
        host.click(R.id.footer_main_home);
        host.pump(500);
        host.click(R.id.search_view_ll);
        host.waitForActivity(SearchActivity.class, 15000);
        // The search box is a ViewGroup; the text goes into each EditText inside it, because the
        // box has no id of its own for the field.
        ViewGroup box = (ViewGroup) host.find(R.id.search_sbv);
        for (int i = 0; i < box.getChildCount(); i++) {
            if (box.getChildAt(i) instanceof EditText) ((EditText) box.getChildAt(i)).setText("Floor");
        }
        host.show("Search");
        host.click(R.id.search_tv);
        host.waitForActivity(BrandSearchResultActivity.class, 15000);
        // The result list loads asynchronously, so the click waits until the product's name is on
        // screen.
        host.waitFor(() -> host.screenText().contains("Oak floor board"), 15000);
        host.show("Search results");
        host.clickText("Oak floor board");
        host.waitForActivity(ProductDetailActivity.class, 15000);
        // "Stock" appears once the product detail has loaded, which makes buy now meaningful.
        host.waitFor(() -> host.screenText().contains("Stock"), 15000);
        host.show("Product detail");
        host.click(R.id.buy_now_btn);
        host.waitForActivity(UpwardPanelActivity.class, 15000);
        host.show("Spec and amount");
        // Picks the "Dark" spec, and one press of the increase button raises the amount from one
        // to two pieces.
        host.clickText("Dark");
        host.click(R.id.product_number_increase);
        host.show("Spec chosen, two pieces");
        // The same id is pressed a second time, now on the spec panel, which leads on to the order
        // screen.
        host.click(R.id.buy_now_btn);
        host.waitForActivity(ConfirmOrderActivity.class, 15000);
        host.waitFor(() -> host.screenText().contains("Showroom"), 15000);
        host.show("Confirm order");
        host.click(R.id.confirm_pay_btn);
        host.waitForActivity(OrderPayActivity.class, 15000);
        // The pay screen is ready once its "Red packet" row shows.
        host.waitFor(() -> host.screenText().contains("Red packet"), 15000);
        host.show("Pay");
        // Ticks paying from the balance, so the confirm that follows needs no outside payment.
        host.click(R.id.pay_amount_chk);
        host.show("Pay, balance ticked");
        host.click(R.id.confirm_pay_btn);
        host.waitForActivity(OrderDetailActivity.class, 15000);
        host.waitFor(() -> host.screenText().contains("Pickup"), 15000);
        host.show("Order detail");
        // Backs out at most five screens until Main is current, so the loop cannot run forever if
        // Main never comes back.
        for (int i = 0; i < 5 && !(host.current() instanceof Main); i++) host.back();
        host.click(R.id.footer_main_details);
        host.pump(2000);
        host.show("Main, Orders tab");
        // Removes the position that position() set, so nothing later in the same JVM sees it.
        System.clearProperty("baidu.location");
    }

    /** The device's position, there before the Application starts and asks for it. */
    @BeforeClass
    public static void position() {
        // Set as a system property rather than in a test, because the Application reads it while
        // it is still starting, before run() could act.
        System.setProperty("baidu.location", "31.2243,121.4690,Shanghai,289");
    }

    @Test
    public void run() throws Exception {
        AppHost host = new AppHost();
        // ACTION_MAIN launches Splash the way the launcher would.
        host.launch(Splash.class, new Intent(Intent.ACTION_MAIN));
        host.show("Splash");
        GuidePageActivity guide = host.waitForActivity(GuidePageActivity.class, 15000);
        host.show("Guide, first page");
        // Moves the pager to the last guide page, the only one that shows the button pressed next.
        host.lastGuidePage(guide);
        host.show("Guide, last page");
        // clickShown is used because the button has to be on screen when it is clicked.
        host.clickShown(R.id.press_in_btn);
        host.waitForActivity(Main.class, 15000);
        // Gives the guest Home tab time to load the server's content before its picture is taken.
        host.pump(3000);
        host.show("Main, Home tab (guest)");

        host.click(R.id.footer_main_mine);
        host.waitForActivity(LoginActivity.class, 15000);
        host.show("Login");
        // The number is not known to the server yet, so signing in creates a new user, and a new
        // user is sent to the invite step.
        String phone = "13912345678";
        host.enterPhoneAndCode(phone);
        // Reads the code back from the server's store, which records what it sent to each phone.
        System.out.println("  (the SMS to " + phone + " said: " + host.server.store.codes.get(phone) + ")");
        host.waitForActivity(RegInviteCodeActivity.class, 15000);
        host.show("Invite code");
        // The seeded clerk's invite code stands for a friend's code and is one the server accepts.
        String invite = host.server.store.users.get(localserver.AccountApi.CLERK_PHONE).getString("inviteCode");
        System.out.println("  (a friend's invite code: " + invite + ")");
        host.type(R.id.invite_code_et, invite);
        host.click(R.id.check_invite_code_btn);
        host.waitForActivity(Main.class, 15000);
        host.pump(2000);
        host.click(R.id.footer_main_details);
        host.pump(2000);
        host.show("Main, Orders tab");
        buyFromSearch(host);
        host.click(R.id.footer_main_mine);
        host.pump(2000);
        host.show("Main, Mine tab");
    }
}
