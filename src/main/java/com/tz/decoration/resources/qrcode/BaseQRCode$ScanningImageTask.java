package com.tz.decoration.resources.qrcode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.tz.decoration.common.async.SafeTask;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.picchoose.ImagePathUtils;
import com.tz.decoration.common.utils.ToastUtils;
import com.tz.decoration.resources.R;

import java.util.Hashtable;

class BaseQRCode$ScanningImageTask extends SafeTask<Uri, Void, Result> {
	final BaseQRCode activity;

	BaseQRCode$ScanningImageTask(BaseQRCode activity) {
		this.activity = activity;
	}

	/**
	 * Every failure posts the code equal to UNINDENTITY_QRCODE_WHAT and returns null, so
	 * onPostExecuteSafely then only reports completion.
	 */
	protected Result doInBackgroundSafely(Uri[] params) {
		Result result = null;
		try {
			Uri imgPath = params[0];
			if ((imgPath != null) && (!TextUtils.isEmpty(imgPath.getPath()))) {
				String imgUrl = ImagePathUtils.getAbsolutePath(activity, imgPath);
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(imgUrl, options);
				options.inJustDecodeBounds = false;
				int scale = (int) (options.outHeight / 200.0F);
				// inSampleSize must be at least 1.
				if (scale <= 0)
					scale = 1;
				options.inSampleSize = scale;
				Bitmap scanBitmap = BitmapFactory.decodeFile(imgUrl, options);
				// The limit is 1920 * 1920 = 3,686,400 pixels; at or above it the image is not
				// decoded. The literal must equal QRCODE_IMAGE_SIZE_NOTIFY_WHAT, or mhandler
				// ignores the message.
				if (scanBitmap.getWidth() * scanBitmap.getHeight() >= activity.LOCAL_MAX_QRCODE_SIZE * activity.LOCAL_MAX_QRCODE_SIZE) {
					activity.mhandler.obtainMessage(171418483).sendToTarget();
				} else {
					Hashtable<DecodeHintType, String> hints = new Hashtable<DecodeHintType, String>();
					hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
					RGBLuminanceSource source = new RGBLuminanceSource(scanBitmap);
					BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
					QRCodeReader reader = new QRCodeReader();
					result = reader.decode(bitmap, hints);
				}
			}
		} catch (NotFoundException e) {
			activity.mhandler.obtainMessage(641219937).sendToTarget();
		} catch (ChecksumException e) {
			activity.mhandler.obtainMessage(641219937).sendToTarget();
		} catch (FormatException e) {
			activity.mhandler.obtainMessage(641219937).sendToTarget();
		} catch (Exception e) {
			activity.mhandler.obtainMessage(641219937).sendToTarget();
		}
		return result;
	}

	protected void onPostExecuteSafely(Result result, Exception e) {
		try {
			// Called first and on every outcome, so the begin/completed callbacks always pair up.
			activity.onCompletedIdentifyLocaQRCodeListener();
			if (result != null)
				if (TextUtils.isEmpty(result.getText())) {
					ToastUtils.showLong(activity, R.string.scan_failed);
				} else {
					// No bitmap is passed for album images, so onQRCodeSuccessful must accept a
					// null barcode.
					activity.onQRCodeSuccessful(result, null);
				}
		} catch (Exception ex) {
			Logger.L.error("BaseQRCode onPostExecuteSafely error:", ex);
		}
	}

	protected void onPreExecuteSafely() {
		try {
			activity.onBeginIdentifyLocaQRCodeListener();
		} catch (Exception e) {
			Logger.L.error("BaseQRCode onPreExecuteSafely error:", e);
		}
	}
}
