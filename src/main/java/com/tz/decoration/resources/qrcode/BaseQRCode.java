/*
 * Runs a camera QR scanner activity that subclasses complete by supplying button set-up, head and
 * bottom views, and result callbacks. The camera opens once the preview surface exists. A
 * `CaptureActivityHandler` then drives decoding, taking frame results through `onDecodeSucceeded`
 * and `onDecodeFailed`, and good results reach `handleDecode`. A second path decodes a picture
 * chosen from the album in `ScanningImageTask`, reporting through `mhandler` and the identify
 * callbacks. The toolbar and bottom views are built when the viewfinder calls `onFirstCanvas` and
 * `onLastCanvas` with the preview frame's edges, while `onResume` and `onPause` open and release
 * the camera and handler.
 */
package com.tz.decoration.resources.qrcode;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tz.decoration.common.async.SafeTask;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.picchoose.ImagePathUtils;
import com.tz.decoration.common.picchoose.PicChooseUtils;
import com.tz.decoration.common.utils.GlobalUtils;
import com.tz.decoration.common.utils.PixelUtils;
import com.tz.decoration.common.utils.ToastUtils;
import com.tz.decoration.resources.R;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

public abstract class BaseQRCode extends Activity implements SurfaceHolder.Callback, android.view.View.OnClickListener,
		CaptureListener, DecodeListener, ViewfinderListener {
	/**
	 * Created in `initCamera` only after the camera opens, and set back to null in `onPause`, so
	 * the next `initCamera` builds a fresh one.
	 */
	private CaptureActivityHandler handler;
	private ViewfinderView viewfinderView;
	/**
	 * True between `surfaceCreated` and `surfaceDestroyed`; tells `onResume` whether it can open
	 * the camera at once or must wait for the callback.
	 */
	private boolean hasSurface;
	private Vector<BarcodeFormat> decodeFormats;
	private String characterSet;
	private InactivityTimer inactivityTimer;
	private boolean vibrate;
	private final long VIBRATE_DURATION = 200L;
	private final float BEEP_VOLUME = 0.10F;
	private boolean playBeep;
	/**
	 * Latest album scan task; replaced each time a picture is chosen.
	 */
	ScanningImageTask msitask = null;
	/**
	 * Message codes for `mhandler`, used by `ScanningImageTask` to report a failed decode or an
	 * oversized image.
	 */
	private final int UNINDENTITY_QRCODE_WHAT = 641219937;
	int LOCAL_MAX_QRCODE_SIZE = 1920;
	private final int QRCODE_IMAGE_SIZE_NOTIFY_WHAT = 171418483;
	MediaPlayer mediaPlayer;

	private boolean ishidemyqrcode = false;

	public BaseQRCode() {
	}

	protected abstract void onBeginIdentifyLocaQRCodeListener();

	protected abstract void onCompletedIdentifyLocaQRCodeListener();

	protected abstract void onUnIdentifyQRCodeListener();// 识别二维码失败

	protected abstract void onQrcodeImageOutMaxSizeRemindListener();

	/**
	 * Built on the thread that creates the activity, so messages posted from the background task
	 * run their callbacks on the UI thread.
	 */
	Handler mhandler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == UNINDENTITY_QRCODE_WHAT) {
				onUnIdentifyQRCodeListener();
			} else if (msg.what == QRCODE_IMAGE_SIZE_NOTIFY_WHAT) {
				onQrcodeImageOutMaxSizeRemindListener();// 二维码图片过大
			}
		};
	};

	protected abstract void onFlashLightButton(ImageView iv);

	/**
	 * Opens the album chooser; the pick returns through `onActivityResult` to `mpcutils`, which
	 * starts the scan.
	 */
	public void QRLocaCode() {
		mpcutils.startAlbumIntent(this, false, getString(R.string.chooser_qrcode_img));
	}

	protected abstract void onQRCodeForLocaButton(ImageView iv);

	private PicChooseUtils mpcutils = new PicChooseUtils() {

		@Override
		public void onPicChooseComplate(Uri path, Bitmap b) {
			// 暂时用不到bitmap
			GlobalUtils.cancelTask(msitask);
			msitask = new ScanningImageTask(BaseQRCode.this);
			msitask.execute(path);
		}

	};

	protected abstract void onMyQRCodeButtonClickListener(View v);

	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.base_qrcode_view);

		viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
		viewfinderView.setOnViewfinderListener(this);

		// Stays false until `surfaceCreated`; `onResume` relies on it.
		hasSurface = false;
		inactivityTimer = new InactivityTimer(this);
	}

	protected void onResume() {
		super.onResume();
		try {
			SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
			SurfaceHolder surfaceHolder = surfaceView.getHolder();
			// After a pause the surface may still exist, so the camera is opened directly;
			// otherwise `surfaceCreated` will open it.
			if (hasSurface) {
				initCamera(surfaceHolder);
			} else {
				surfaceHolder.addCallback(this);
				surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
			}
			// Null formats and character set are passed on to `CaptureActivityHandler` when
			// `initCamera` builds it.
			decodeFormats = null;
			characterSet = null;
			playBeep = true;
			AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
			// The beep is suppressed in silent or vibrate ringer modes, while vibration is
			// switched on either way.
			if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL)
				playBeep = false;
			// Runs on every resume, but creates the player only once and only while `playBeep` is
			// true.
			initBeepSound();
			vibrate = true;
		} catch (Exception e) {
			Logger.L.error("init qrcode object error:", e);
		}
	}

	protected abstract void onReturnButton(ImageView v);

	protected abstract void onReturnButtonClickListener(View v);

	protected void onPause() {
		super.onPause();
		if (handler != null) {
			// Stops decoding before the camera driver closes; nulling the handler lets
			// `initCamera` make a new one on resume.
			handler.quitSynchronously();
			handler = null;
		}
		viewfinderView.getCameraManager().closeDriver();
	}

	protected void onDestroy() {
		inactivityTimer.shutdown();
		super.onDestroy();
	}

	private void initCamera(SurfaceHolder surfaceHolder) {
		try {
			viewfinderView.getCameraManager().openDriver(surfaceHolder);
		} catch (IOException ioe) {
			return;
		} catch (RuntimeException e) {
			return;
		}
		if (handler == null)
			handler = new CaptureActivityHandler(this, decodeFormats, characterSet, viewfinderView, this, this);
	}

	public void surfaceCreated(SurfaceHolder holder) {
		// Guards against a repeated callback opening the camera twice.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		// Resetting the flag makes the next `onResume` register for the callback again instead of
		// using a surface that is gone.
		hasSurface = false;
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		mpcutils.onActivityResult(this, requestCode, resultCode, data);
	}

	protected abstract void onQRCodeSuccessful(Result result, Bitmap barcode);

	public void handleDecode(Result rawResult, Bitmap barcode) {
		try {
			inactivityTimer.onActivity();
			// An empty text counts as a failed scan: a toast is shown, with no beep and no success
			// callback.
			if (TextUtils.isEmpty(rawResult.getText())) {
				ToastUtils.showLong(this, R.string.scan_failed);
			} else {
				playBeepSoundAndVibrate();
				onQRCodeSuccessful(rawResult, barcode);
			}
		} catch (Exception e) {
			Logger.L.error("qrcode decode deal with error:", e);
		}
	}

	@Override
	public void onDecodeSucceeded(Result result, PlanarYUVLuminanceSource barcode) {
		// Packs the result and a cropped greyscale image of the frame into a `decode_succeeded`
		// message for the capture handler.
		Message msg = Message.obtain(handler, R.id.decode_succeeded, result);
		Bundle bundle = new Bundle();
		bundle.putParcelable(DecodeThread.BARCODE_BITMAP, barcode.renderCroppedGreyscaleBitmap());
		msg.setData(bundle);
		msg.sendToTarget();
	}

	@Override
	public void onDecodeFailed() {
		// Tells the capture handler that the frame held no code, using the message id alone.
		Message msg = Message.obtain(handler, R.id.decode_failed);
		msg.sendToTarget();
	}

	protected abstract View getHeadView();

	public void onFirstCanvas(Canvas canvas, int previewFrameTop, Paint mPaint2) {
		try {
			RelativeLayout container_rl = (RelativeLayout) findViewById(R.id.container_rl);
			View topView = getHeadView();
			// A custom head view replaces the built-in toolbar entirely, so the return, album and
			// flashlight buttons and their set-up callbacks are skipped.
			if (topView != null) {
				container_rl.addView(topView);
				return;
			}
			RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			// The toolbar top is 30dp, lowered so it ends at least 8dp above the preview frame: at
			// density 2, top is 60 and margin is 16, so a frame top of 50 gives 34.
			int top = PixelUtils.dip2px(this, 30);
			int margin = PixelUtils.dip2px(this, 8);
			if (top > (previewFrameTop - margin))
				top = (previewFrameTop - margin);
			View tvView = View.inflate(this, R.layout.base_qrcode_top_view, null);
			View return_iv = tvView.findViewById(R.id.return_iv);
			return_iv.setOnClickListener(this);
			// Each subclass hook gets its button only if the layout made it an ImageView, letting
			// the subclass set the icon.
			if (return_iv instanceof ImageView)
				onReturnButton((ImageView) return_iv);

			View loca_qrcode_iv = tvView.findViewById(R.id.loca_qrcode_iv);
			loca_qrcode_iv.setOnClickListener(this);
			if (loca_qrcode_iv instanceof ImageView)
				onQRCodeForLocaButton((ImageView) loca_qrcode_iv);
			View flashlight_iv = tvView.findViewById(R.id.flashlight_iv);
			flashlight_iv.setOnClickListener(this);
			if (flashlight_iv instanceof ImageView)
				onFlashLightButton((ImageView) flashlight_iv);
			rlp.setMargins(0, top, 0, 0);
			container_rl.addView(tvView, rlp);
		} catch (Exception e) {
			Logger.L.error("Drawing code box head view failure:", e);
		}
	}

	protected abstract View getBottomView();

	public void onLastCanvas(Canvas canvas, int previewFrameBottom,
			Paint mPaint2) {
		try {
			RelativeLayout container_rl = (RelativeLayout) findViewById(R.id.container_rl);
			// The bottom view sits 22dp below the preview frame's bottom edge.
			int top = previewFrameBottom + PixelUtils.dip2px(this, 22);
			View bottomView = View.inflate(this, R.layout.base_qrcode_bottom_view, null);
			View my_qrcode_tv = bottomView.findViewById(R.id.my_qrcode_tv);
			my_qrcode_tv.setOnClickListener(this);
			// Applies the flag stored by `setIshidemyqrcode`, which may have been called before
			// this view existed.
			my_qrcode_tv.setVisibility(ishidemyqrcode ? View.GONE : View.VISIBLE);
			RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			rlp.setMargins(0, top, 0, 0);
			container_rl.addView(bottomView, rlp);
			View bottomCustView = getBottomView();
			// The custom bottom view is added alongside the built-in one, with no margins, rather
			// than replacing it.
			if (bottomCustView != null)
				container_rl.addView(bottomCustView);
		} catch (Exception e) {
			Logger.L.error("Drawing code box bottom view failure:", e);
		}
	}

	public void onClick(View v) {
		// Routes clicks from the toolbar and the bottom view by id; other ids are ignored.
		int vID = v.getId();
		if (vID == R.id.return_iv) {
			onReturnButtonClickListener(v);
		} else if (vID == R.id.loca_qrcode_iv) {
			QRLocaCode();
		} else if (vID == R.id.flashlight_iv) {
			switchFlashLight(v);
		} else if (vID == R.id.my_qrcode_tv) {
			onMyQRCodeButtonClickListener(v);
		}
	}

	private void playBeepSoundAndVibrate() {
		// The player is null when the beep was never set up, and then only vibration happens.
		if ((playBeep) && (mediaPlayer != null))
			mediaPlayer.start();
		if (vibrate) {
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			vibrator.vibrate(200L);
		}
	}

	private void initBeepSound() {
		if ((playBeep) && (mediaPlayer == null)) {
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				// Rewinds after each play so the next start replays the beep from the beginning.
				public void onCompletion(MediaPlayer player) {
					mediaPlayer.seekTo(0);
				}
			});

			AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.qrcode_beep);
			try {
				mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
				file.close();
				mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
				mediaPlayer.prepare();
			} catch (IOException e) {
				// On failure the player stays unprepared and the error is only logged.
				Logger.L.error("init qrcode player sound error:", e);
			}
		}
	}

	private void switchFlashLight(View v) {
		try {
			// The on/off state lives in the button's tag, where 1 means on and any other number
			// turns the light on. A missing or non-numeric tag throws, is logged, and leaves the
			// light unchanged.
			int isOpen = Integer.parseInt(v.getTag().toString());
			if (isOpen == 1) {
				v.setTag(0);
				switchFlashlight(false);
			} else {
				v.setTag(1);
				switchFlashlight(true);
			}
		} catch (Exception e) {
			Logger.L.error("switch flashlight error:", e);
		}
	}

	/**
	 * Protected so subclasses can change how the light is driven; called with the new state after
	 * the tag flips.
	 */
	protected void switchFlashlight(boolean isUP) {
		if (isUP)
			viewfinderView.getCameraManager().enableFlashlight();
		else
			viewfinderView.getCameraManager().disableFlashlight();
	}

	public void setIshidemyqrcode(boolean ishidemyqrcode) {
		this.ishidemyqrcode = ishidemyqrcode;
		// Updates the view at once if the bottom view is already inflated; otherwise
		// `onLastCanvas` applies the stored flag.
		View my_qrcode_tv = (View) findViewById(R.id.my_qrcode_tv);
		if (my_qrcode_tv != null)
			my_qrcode_tv.setVisibility(ishidemyqrcode ? View.GONE : View.VISIBLE);
	}

	/**
	 * Static, so it holds the activity only through its field; decodes the album picture off the
	 * UI thread and reports back through `mhandler` and the activity's hooks.
	 */
	static class ScanningImageTask extends SafeTask<Uri, Void, Result> {
		final BaseQRCode activity;

		ScanningImageTask(BaseQRCode activity) {
			this.activity = activity;
		}

		/**
		 * Every failure posts UNINDENTITY_QRCODE_WHAT and returns null, so
		 * onPostExecuteSafely then only reports completion.
		 */
		protected Result doInBackgroundSafely(Uri[] params) {
			Result result = null;
			try {
				Uri imgPath = params[0];
				// A null Uri, or one without a path, skips decoding and returns null without
				// posting a message.
				if ((imgPath != null) && (!TextUtils.isEmpty(imgPath.getPath()))) {
					String imgUrl = ImagePathUtils.getAbsolutePath(activity, imgPath);
					BitmapFactory.Options options = new BitmapFactory.Options();
					// The first pass reads only the dimensions, so no pixels are allocated.
					options.inJustDecodeBounds = true;
					BitmapFactory.decodeFile(imgUrl, options);
					options.inJustDecodeBounds = false;
					// Scales toward a height of about 200px: a 1000px-tall image gives 5, and
					// anything under 200px gives 0, which is raised to 1.
					int scale = (int) (options.outHeight / 200.0F);
					if (scale <= 0)
						scale = 1;
					options.inSampleSize = scale;
					Bitmap scanBitmap = BitmapFactory.decodeFile(imgUrl, options);
					// The limit is 1920 * 1920 = 3,686,400 pixels; at or above it the image is not
					// decoded.
					if (scanBitmap.getWidth() * scanBitmap.getHeight() >= activity.LOCAL_MAX_QRCODE_SIZE * activity.LOCAL_MAX_QRCODE_SIZE) {
						activity.mhandler.obtainMessage(activity.QRCODE_IMAGE_SIZE_NOTIFY_WHAT).sendToTarget();
					} else {
						Hashtable<DecodeHintType, String> hints = new Hashtable<DecodeHintType, String>();
						// Decodes as QR only, reading the content as UTF-8.
						hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
						RGBLuminanceSource source = new RGBLuminanceSource(scanBitmap);
						BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
						QRCodeReader reader = new QRCodeReader();
						result = reader.decode(bitmap, hints);
					}
				}
			} catch (NotFoundException e) {
				// NotFound means no code was located, while checksum and format errors mean a code
				// was found but unreadable; all are reported alike.
				activity.mhandler.obtainMessage(activity.UNINDENTITY_QRCODE_WHAT).sendToTarget();
			} catch (ChecksumException e) {
				activity.mhandler.obtainMessage(activity.UNINDENTITY_QRCODE_WHAT).sendToTarget();
			} catch (FormatException e) {
				activity.mhandler.obtainMessage(activity.UNINDENTITY_QRCODE_WHAT).sendToTarget();
			} catch (Exception e) {
				activity.mhandler.obtainMessage(activity.UNINDENTITY_QRCODE_WHAT).sendToTarget();
			}
			return result;
		}

		protected void onPostExecuteSafely(Result result, Exception e) {
			try {
				// Reported before the result is checked, so it fires for failed scans too.
				activity.onCompletedIdentifyLocaQRCodeListener();
				if (result != null)
					if (TextUtils.isEmpty(result.getText())) {
						ToastUtils.showLong(activity, R.string.scan_failed);
					} else {
						// An album picture has no preview bitmap, so null is passed as the barcode
						// image.
						activity.onQRCodeSuccessful(result, null);
					}
			} catch (Exception ex) {
				Logger.L.error("BaseQRCode onPostExecuteSafely error:", ex);
			}
		}

		protected void onPreExecuteSafely() {
			try {
				// Runs before the background decode, giving the subclass its start signal.
				activity.onBeginIdentifyLocaQRCodeListener();
			} catch (Exception e) {
				Logger.L.error("BaseQRCode onPreExecuteSafely error:", e);
			}
		}
	}
}
