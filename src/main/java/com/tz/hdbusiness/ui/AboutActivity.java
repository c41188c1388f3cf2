/*
 * Shows the app version and a QR code for a fixed download address on the about screen. init wires
 * the back button and title, reads the version from the package info, then starts
 * QRCodeGenerateTask. The task builds the code off the UI thread, writes it to storage and hands
 * the bitmap to onPostExecute, which reveals the image view. The running task is kept in mqrcgtask
 * so onDestroy can cancel it.
 */
package com.tz.hdbusiness.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tz.decoration.common.ObjectManager;
import com.tz.decoration.common.async.AsyncTask;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.GlobalUtils;
import com.tz.decoration.common.utils.StorageUtils;
import com.tz.decoration.resources.qrcode.QRCodeGenerate;
import com.tz.hdbusiness.BaseActivity;
import com.tz.hdbusiness.R;

/**
 * 关于
 *
 */
public class AboutActivity extends BaseActivity {



    private final static String QRCODE_NAME = "qrcode_download";
    private final static String QRCODE_URI = "http://www.pgyer.com/decoration";
    private QRCodeGenerate mqrcg = new QRCodeGenerate();
    /**
     * Set by init and cancelled in onDestroy; stays null if init throws before starting it.
     */
    private QRCodeGenerateTask mqrcgtask = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_view);
        init();
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super.onDestroy so a still-running generation is stopped as the screen
        // goes away.
        GlobalUtils.cancelTask(mqrcgtask);
        super.onDestroy();
    }

    private void init() {

        try {
            findViewById(R.id.return_ib).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    finish();
                }
            });

            ((TextView) findViewById(R.id.subject_tv)).setText(R.string.setting_about);

            TextView apptv = (TextView) findViewById(R.id.app_version_tv);
            String current_version = ObjectManager.getPackageInfo(this).versionName;
            // An empty or null versionName falls back to "1.0.0", so the version line is never
            // blank.
            current_version = TextUtils.isEmpty(current_version) ? "1.0.0" : current_version;
            apptv.setText(String.format(getString(R.string.app_version_text), current_version));
            mqrcgtask = new QRCodeGenerateTask();
            mqrcgtask.execute();

        } catch (Exception ex) {
            // Any failure here is only logged; the screen stays open, and the QR task may not have
            // been started.
            Logger.L.error("init about error:", ex);
        }
    }

    private class QRCodeGenerateTask extends AsyncTask<String, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... params) {
            Bitmap bmp = null;
            try {
                // 120 is the size argument to createCode; the file is saved under QRCODE_NAME in
                // the QR code directory.
                bmp = mqrcg.createCode(AboutActivity.this, QRCODE_URI, 120);
                StorageUtils.saveBitmap(StorageUtils.getQRCodeDir(), QRCODE_NAME, bmp);
            } catch (Exception e) {
                Logger.L.error("generate qrcode error:", e);
                // Reset to null so a bitmap created before a failed save is not shown.
                bmp = null;
            }
            return bmp;
        }

        @Override
        protected void onPostExecute(Bitmap b) {
            try {
                // Null means generation or saving failed, and the image view is left as it was.
                if (b != null) {
                    ImageView iv = (ImageView) findViewById(R.id.qrcode_download_iv);
                    iv.setVisibility(View.VISIBLE);
                    iv.setImageBitmap(b);
                }
            } catch (Exception ex) {
                Logger.L.error("bind qrcode error:", ex);
            }
        }
    }
}
