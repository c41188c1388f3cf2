/*
 * Hosts the merchant app's main screen. onCreate inflates the layout, takes the application
 * object, initialises the tab starter and then handles the launch intent, which may select the
 * first tab and always refreshes the new-version mark. Results arriving in receiveRSCResult can
 * refresh that mark, register an update callback, close the screen or open the login screen. A
 * double press of Back within two seconds exits the app.
 */
package com.tz.merchant.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.pgyersdk.update.PgyUpdateManager;
import com.tz.decoration.R;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.GlobalUtils;
import com.tz.decoration.common.utils.ToastUtils;
import com.tz.decoration.common.utils.RedirectUtils;
import com.tz.decoration.resources.widget.listener.WidgetListener;
import com.tz.hdbusiness.BaseHDecorationApplication;
import com.tz.hdbusiness.MainFragmentActivity;
import com.tz.merchant.HomeStarter;
import com.tz.merchant.MerchantLayouts;
import com.tz.merchant.MerchantViewIds;

public class Main extends MainFragmentActivity {

    /**
     * Set in handleStartIntent and reset to null only when a close request arrives, so getInstance
     * returns null before the first onCreate and after that request.
     */
    private static Main instance = null;
    private HomeStarter mainStarter = new HomeStarter();
    /**
     * Time in milliseconds of the last Back press that showed the exit hint. Starting at 0 makes
     * the first press always show the hint.
     */
    private long lastBackPressTime = 0;
    private BaseHDecorationApplication app = null;

    public static Main getInstance() {
        return instance;
    }

    private void handleStartIntent() {
        try {
            instance = this;
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                // A missing start code reads as 0, as Bundle.getInt does, and only a match with
                // StartHomeCode's ordinal selects the first tab.
                if (bundle.getInt("START_REQ_CODE_KEY") == com.tz.decoration.commondata.menus.RequestCodes.StartHomeCode.ordinal()) {
                    // 系统正常启动
                    mainStarter.selectTab(0, this);
                }
            }
            refreshUpdateMark();
        } catch (Exception e) {
            Logger.L.error("main init data error:", e);
        }
    }

    private void refreshUpdateMark() {
        try {
            View view = findViewById(MerchantViewIds.mine_remind_mark_v);
            // Needs app, so this must run after onCreate assigns it. Any failure, such as a
            // missing view, is only logged.
            if (app.hasNewVersion()) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Logger.L.error("check version update mark error:", e);
        }
    }

    @Override
    protected void receiveRSCResult(Intent intent) {
        // The flags are tested in order and only the first true one is acted on.
        if (intent.getBooleanExtra(com.tz.hdbusiness.enums.IntentKey.VERSION_UPDATE_REMIND.getValue(),
                false)) {// 检测到版本升级后，提示用户
            refreshUpdateMark();
        } else if (intent.getBooleanExtra(com.tz.hdbusiness.enums.IntentKey.PGY_VERSION_UPDATE.getValue(), false)) {
            // 更新版本说明
            String desc = intent.getStringExtra("DESC");
            PgyUpdateManager.register(this, new PgyUpdateCallback(this, desc));
        } else if (intent.getBooleanExtra(
                com.tz.hdbusiness.enums.IntentKey.FINISHED_MAIN_ACTIVITY_FLAG.getValue(), false)) {
            // 关闭主界面
            instance = null;
            RedirectUtils.finish(this);
        } else if (intent.getBooleanExtra(com.tz.hdbusiness.enums.IntentKey.ReLogin.getValue(), false)) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("RELOGIN", true);
            RedirectUtils.startActivity(this, LoginActivity.class, bundle);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MerchantLayouts.decoration_main);
        app = BaseHDecorationApplication.getInstance();
        mainStarter.init(this);
        handleStartIntent();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean res = false;
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: a press at 10000 ms after one at 9000 ms has a gap of 1000, so the app
            // exits. A press at 12000 ms instead has a gap of 3000, so it shows the hint again and
            // restarts the window.
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000L) {
                // 如果与上次点击返回键的时间间隔超过2000毫秒，则不退出
                ToastUtils.show(Main.this, R.string.again_press_exit);
                lastBackPressTime = System.currentTimeMillis();
            } else {
                // 如果两次按下的时间间隔小于2000毫秒，则退出应用
                GlobalUtils.exitApp(Main.this, this.app.getExitConfig());
                RedirectUtils.finish(this);
            }
            res = true;
        } else {
            res = super.onKeyDown(keyCode, event);
        }
        return res;
    }

    WidgetListener listener = new MainWidgetListener(this);
}
