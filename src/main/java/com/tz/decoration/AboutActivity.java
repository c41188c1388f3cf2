/*
 * Shows the about screen: it wires the action-bar back button and title, prints the app's version
 * name, and starts a background task that draws a QR code for a fixed URI. The task builds the
 * bitmap with the shared generator and saves it to the QR-code directory off the main thread. It
 * then reveals the image view with the bitmap on the main thread. onDestroy passes the same task
 * to GlobalUtils.cancelTask, so the task field is the only state linking setup to teardown.
 */
package com.tz.decoration;

import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import com.tz.decoration.common.async.AsyncTask;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.AppInfoUtils;
import com.tz.decoration.common.utils.GlobalUtils;
import com.tz.decoration.common.utils.StorageUtils;
import com.tz.decoration.resources.qrcode.QRCodeGenerate;
import com.tz.hdbusiness.BaseActivity;

/**
 * 关于界面
 */
public class AboutActivity extends BaseActivity {

	/**
	 * One generator instance, used by the inner task from its background thread.
	 */
	QRCodeGenerate qrCodeGenerate = new QRCodeGenerate();
	/**
	 * Stays null until initView starts the task; kept so onDestroy can hand it to cancelTask.
	 */
	private QRCodeGenerateTask qrCodeGenerateTask = null;

	private static final String QRCODE_URI = "http://www.pgyer.com/decoration";
	private static final String QRCODE_NAME = "qrcode_download";

	/**
	 * 生成二维码Task
	 */
	class QRCodeGenerateTask extends AsyncTask<String, Void, Bitmap> {

		/**
		 * Supplies the context for createCode and the view lookup in onPostExecute.
		 */
		final AboutActivity activity;

		QRCodeGenerateTask(AboutActivity activity) {
			this.activity = activity;
		}

		@Override
		protected Bitmap doInBackground(String... params) {
			try {
				// Any exception from creating or saving the bitmap is logged and yields null, so a
				// bitmap that was created but failed to save is still not shown.
				Bitmap bm = qrCodeGenerate.createCode(activity, QRCODE_URI, 120);
				StorageUtils.saveBitmap(StorageUtils.getQRCodeDir(), QRCODE_NAME, bm);
				return bm;

			} catch (Exception e) {
				Logger.L.error("generate qrcode error:", e);
			}

			return null;
		}

		@Override
		protected void onPostExecute(Bitmap result) {

			try {
				// A null result means generation failed; the image view then keeps the visibility
				// the layout gave it.
				if (result != null) {
					ImageView qrcodeView = (ImageView) activity.findViewById(R.id.about_qrcode_view);
					qrcodeView.setVisibility(View.VISIBLE);
					qrcodeView.setImageBitmap(result);
				}
			} catch (Exception e) {
				Logger.L.error("bind qrcode error:", e);
			}
		}

	}

	/**
	 * 初始化界面
	 */
	private void initView() {
		// 返回
		View returnBtn = this.findViewById(R.id.core_actionbar_back_id);
		returnBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// 页面标题
		TextView pageTitle = (TextView) this.findViewById(R.id.core_actionbar_title_id);
		pageTitle.setText(R.string.title_about);

		// 版本信息
		TextView aboutVersionText = (TextView) this.findViewById(R.id.about_version_text);
		PackageInfo pinfo = AppInfoUtils.getPackageInfo(this);
		String versionName = pinfo.versionName;
		// An empty or null version name falls back to "1.0.0".
		if (TextUtils.isEmpty(versionName)) {
			versionName = "1.0.0";
		}
		aboutVersionText.setText(String.format(getString(R.string.about_copy_version), versionName));

		// Started only after setContentView and the view lookups, because onPostExecute finds the
		// image view by id.
		qrCodeGenerateTask = new QRCodeGenerateTask(AboutActivity.this);
		qrCodeGenerateTask.execute();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);

		initView();
	}

	@Override
	protected void onDestroy() {
		GlobalUtils.cancelTask(qrCodeGenerateTask);

		super.onDestroy();
	}
}
