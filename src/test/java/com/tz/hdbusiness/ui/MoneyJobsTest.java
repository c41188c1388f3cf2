/*
 * Drives the wallet screens end to end against the local server's Store, signing a user in with
 * Steps and then clicking through Main, MyCommissionActivity, ApplyCarryActivity and
 * PaymentDetailActivity through AppHost. Each test seeds users and fund records straight into the
 * Store and acts on the UI. It then checks both the rendered text and the Store's balance, so the
 * screen and the server must agree. openWithdrawal and withdraw hold the shared steps:
 * openWithdrawal must start from Main after sign-in, and withdraw only works once the withdrawal
 * form is open.
 */
package com.tz.hdbusiness.ui;

import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tz.hdbusiness.AppHost;
import com.tz.hdbusiness.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import localserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The user's money: the wallet, withdrawals and the fund records. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MoneyJobsTest {
    AppHost host;
    Steps act;
    Store st;

    /**
     * A new AppHost is built for each test, and act and st both hang off it, so they must be set
     * after host.
     */
    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        act = new Steps(host);
        st = host.server.store;
    }

    @Test
    public void withdrawLowersTheBalanceAndShowsInTheFundRecords() {
        JSONObject user = st.newUser("13919100001", "Saver", 16);
        act.signIn("13919100001");
        // The new user's wallet reads ¥500.00 here, and the later checks build on that:
        // withdrawing 200 leaves 300.00 in the Store and ¥300.00 on screen, with ¥200.00 shown as
        // under review.
        openWithdrawal("¥500.00");
        host.type(R.id.carry_money_tv, "200");
        host.click(R.id.submit_btn);
        host.waitForActivity(MyCommissionActivity.class, 5000);
        assertTrue(host.waitFor(() -> host.screenText().contains("¥300.00"), 5000));
        assertEquals("under review", "¥200.00", ((TextView) host.find(R.id.audit_amount_tv)).getText().toString());
        assertEquals(new BigDecimal("300.00"), st.balance(user));
        host.show("my commission after the withdrawal");
        // The all-records entry must list both the 提现 record for this withdrawal and a 现金红包
        // record.
        host.click(R.id.amount_all_detail_ll);
        host.waitForActivity(PaymentDetailActivity.class, 5000);
        assertTrue(host.waitFor(() -> host.screenText().contains("提现"), 5000));
        assertTrue(host.screenText().contains("现金红包"));
        host.show("fund records");
    }

    @Test
    public void withdrawalsStayWithinTheBalance() {
        JSONObject user = st.newUser("13919100011", "Saver", 16);
        act.signIn("13919100011");
        openWithdrawal("¥500.00");
        // Both refusals come back as immediate toasts from the form: 50 is under the ¥100 minimum,
        // and 600 exceeds the ¥500 balance on screen.
        assertEquals("The amount must be at least ¥100", withdraw("50"));
        assertEquals("The amount is more than your balance", withdraw("600"));
        // This record goes only into the Store, so the open form still shows ¥500 while the last
        // check shows the Store at 50 (500 − 450). The 300 request therefore passes the form's
        // checks and fails at the server, which raises the Request failed dialog.
        st.fund(user, 5, 2, new BigDecimal("450"), "Order");
        withdraw("300");
        assertTrue(host.waitFor(() -> host.screenText().contains("Request failed"), 5000));
        host.click(R.id.mb_confirm_btn);
        // Closing the wallet returns to Main, so openWithdrawal can start again and read the new
        // ¥50.00 balance.
        host.waitForActivity(MyCommissionActivity.class, 5000).finish();
        host.waitForActivity(Main.class, 5000);
        openWithdrawal("¥50.00");
        // With 50 left, even the 100 minimum is refused by the balance-below-¥100 rule, and the
        // Store stays at 50.00.
        assertEquals("Your balance is below ¥100", withdraw("100"));
        assertEquals(new BigDecimal("50.00"), st.balance(user));
    }

    @Test
    public void fundRecordsFollowTheTypeAndMonthFilters() {
        JSONObject user = st.newUser("13919100021", "Saver", 16);
        // This is 62 days back, old enough that the screen's starting month filter hides it, while
        // the other two records keep the current time.
        long old = System.currentTimeMillis() - 62L * 24 * 3600 * 1000;
        st.fund(user, 2, 2, new BigDecimal("100"), "Alipay old@example.org").put("createdAt", old);
        st.fund(user, 2, 2, new BigDecimal("100"), "Alipay new@example.org");
        st.fund(user, 1, 1, new BigDecimal("20"), "Commission for an invite");
        act.signIn("13919100021");
        host.click(R.id.apply_cash_rl);
        host.waitForActivity(MyCommissionActivity.class, 5000);
        host.click(R.id.amount_all_detail_ll);
        host.waitForActivity(PaymentDetailActivity.class, 5000);
        assertTrue(host.waitFor(() -> host.screenText().contains("new@example.org"), 5000));
        assertTrue(host.screenText().contains("Commission for an invite") && !host.screenText().contains("old@example.org"));
        // Choosing 提现 in the type filter drops the commission record, and choosing 时间 in the month
        // filter then brings back the 62-day-old withdrawal.
        host.click(R.id.biz_type_ll);
        act.pick("提现");
        assertTrue(host.waitFor(() -> !host.screenText().contains("Commission for an invite"), 5000));
        host.click(R.id.month_ll);
        act.pick("时间");
        assertTrue(host.waitFor(() -> host.screenText().contains("old@example.org"), 5000));
        assertTrue(host.screenText().contains("new@example.org"));
        host.show("withdrawals of all months");
        host.current().finish();
        host.waitForActivity(MyCommissionActivity.class, 5000);
        // The payment-detail entry opens the same screen with a different starting view: the
        // commission shows but the withdrawal records do not.
        host.click(R.id.payment_detail_ll);
        host.waitForActivity(PaymentDetailActivity.class, 5000);
        assertTrue(host.waitFor(() -> host.screenText().contains("Commission for an invite"), 5000));
        assertFalse(host.screenText().contains("new@example.org"));
    }

    @Test
    public void merchantsSeeTheirDepositInsteadOfSubsidies() {
        st.newUser("13919100031", "Merchant", 1);
        act.signIn("13919100031");
        host.click(R.id.apply_cash_rl);
        MyCommissionActivity wallet = host.waitForActivity(MyCommissionActivity.class, 5000);
        host.show("a merchant's commission");
        // For this account only the deposit row is visible, and both the subsidy income row and
        // the payment detail row stay hidden.
        assertTrue(wallet.findViewById(R.id.deposit_ll).isShown());
        assertFalse(wallet.findViewById(R.id.subsidy_income_ll).isShown() || wallet.findViewById(R.id.payment_detail_ll).isShown());
    }

    /** From Main: the wallet, which shows this balance, then the withdrawal form with the account and name filled. */
    private void openWithdrawal(String balance) {
        host.click(R.id.apply_cash_rl);
        host.waitForActivity(MyCommissionActivity.class, 5000);
        assertTrue(host.waitFor(() -> host.screenText().contains(balance), 5000));
        host.click(R.id.apply_carry_btn);
        host.waitForActivity(ApplyCarryActivity.class, 5000);
        host.type(R.id.alipay_account_tv, "saver@example.org");
        host.type(R.id.carry_name_tv, "Saver");
    }

    /** Submits the amount; returns the toast the user gets at once, if any. */
    String withdraw(String amount) {
        // Resetting first makes the returned text belong to this submit; when no toast is raised,
        // String.valueOf gives the string "null".
        ShadowToast.reset();
        host.type(R.id.carry_money_tv, amount);
        host.click(R.id.submit_btn);
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }
}
