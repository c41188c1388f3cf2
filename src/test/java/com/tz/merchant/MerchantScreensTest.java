/*
 * Robolectric tests of further merchant screens: commission and withdrawal, the step after
 * sign-up, the product tabs, the order tabs and detail, and the picture demo. Each test makes its
 * own AppHost and mostly reaches the screen through a new merchant from Merchants.mine. Checks
 * read the screen text, the views found by id, and the codes the host's server stored.
 */
package com.tz.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.tz.hdbusiness.AppHost;
import com.tz.hdbusiness.ui.ApplyCarryActivity;
import com.tz.hdbusiness.ui.PaymentDetailActivity;
import com.tz.merchant.decoration.MainHDecorationApplication;
import com.tz.merchant.ui.LoginActivity;
import com.tz.merchant.ui.MerchantRegisteredActivity;
import com.tz.merchant.ui.MerchantRegisteredNextActivity;
import com.tz.merchant.ui.MyCommissionActivity;
import com.tz.merchant.ui.OrderListActivity;
import com.tz.merchant.ui.OrderListDetailActivity;
import com.tz.merchant.ui.ProductManageActivity;
import com.tz.merchant.ui.TestActivity;
import com.tz.merchant.widget.ClearImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The merchant's commission, the step after sign-up, the product and order tabs and the picture demo. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainHDecorationApplication.class)
public class MerchantScreensTest {

    @Test
    public void commissionWithdrawalWithinTheBalanceGoesThroughAndShowsInTheRecords() throws Exception {
        AppHost host = new AppHost();
        Merchants.mine(host, "13940000031", "Maple House");
        host.click(R.id.my_commission_ll);
        host.waitForActivity(MyCommissionActivity.class, 5000);
        assertTrue(host.waitFor(() -> host.screenText().contains("500.00"), 10000));
        host.click(R.id.apply_carry_btn);
        host.waitForActivity(ApplyCarryActivity.class, 5000);
        host.type(R.id.alipay_account_tv, "maple@example.org");
        host.type(R.id.carry_name_tv, "Maple House");
        host.type(R.id.carry_money_tv, "200");
        host.click(R.id.submit_btn);
        host.waitForActivity(MyCommissionActivity.class, 5000);
        assertTrue(host.waitFor(() -> host.screenText().contains("300.00"), 10000));
        // ShadowDialog keeps the latest dialog even after it closes, so the test waits for it to
        // stop showing rather than for it to go away.
        assertTrue(host.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing(), 5000));
        host.click(R.id.amount_all_detail_ll);
        host.waitForActivity(PaymentDetailActivity.class, 5000);
        assertTrue(host.waitFor(() -> host.screenText().contains("maple@example.org"), 10000));
    }

    @Test
    public void signUpGoesOnToSignIn() throws Exception {
        AppHost host = new AppHost();
        host.launch(MerchantRegisteredActivity.class, new Intent());
        host.type(R.id.merchant_name_et, "Cherry House");
        host.type(R.id.merchant_phone_et, "13940000032");
        host.click(R.id.get_check_code_tv);
        host.waitFor(() -> host.server.store.codes.containsKey("13940000032"), 10000);
        host.type(R.id.check_code_et, host.server.store.codes.get("13940000032"));
        host.click(R.id.subject_tv_right);
        host.waitForActivity(MerchantRegisteredNextActivity.class, 10000);
        assertTrue(host.screenText().contains("Cherry House\n13940000032"));
        host.click(R.id.return_login_tv);
        assertTrue(host.waitForActivity(LoginActivity.class, 5000) != null);
    }

    @Test
    public void theTabShownIsMarkedWithTheCursorUnderIt() throws Exception {
        AppHost host = new AppHost();
        Merchants.mine(host, "13940000033", "Lime House");
        host.click(R.id.product_manage_ll);
        host.waitForActivity(ProductManageActivity.class, 5000);
        // A new merchant has no products, so the all tab reads a count of zero once loaded.
        host.waitFor(() -> host.screenText().contains("All products(0)"), 10000);
        host.click(R.id.product_active_tab);
        host.pump(1000);
        TextView all = (TextView) host.find(R.id.product_all_tab), active = (TextView) host.find(R.id.product_active_tab);
        assertEquals(host.app.getColor(R.color.text_def_one_color), active.getCurrentTextColor());
        assertEquals(host.app.getColor(R.color.black_color), all.getCurrentTextColor());
        assertEquals(active.getX(), host.find(R.id.my_coupons_cursor).getX(), 1);
    }

    @Test
    public void orderTabsAndDetailOpen() throws Exception {
        AppHost host = new AppHost();
        OrderListActivity orders = host.launch(OrderListActivity.class, new Intent());
        host.click(R.id.order_cancel_tab);
        assertEquals(2, ((ViewPager) orders.findViewById(R.id.viewpager)).getCurrentItem());
        assertTrue(host.launch(OrderListDetailActivity.class, new Intent()).findViewById(android.R.id.content) != null);
    }

    @Test
    public void pictureDemoShowsItsPicture() throws Exception {
        AppHost host = new AppHost();
        TestActivity demo = host.launch(TestActivity.class, new Intent());
        assertTrue(((ClearImageView) demo.findViewById(R.id.clearimageivew)).getChildCount() > 0);
    }
}
