/*
 * Base scanning screen that reads QR codes either from the live camera preview or from an image
 * picked from the album, and leaves the screen's buttons and result handling to subclasses. On the
 * camera path, the preview surface callbacks call initCamera, which opens the camera through the
 * viewfinder's camera manager and creates a CaptureActivityHandler with this activity as its
 * listeners. Decoded frames come back through onDecodeSucceeded or onDecodeFailed as messages to
 * that handler, and handleDecode then beeps, vibrates and calls onQRCodeSuccessful. On the album
 * path, PicChooseUtils hands the chosen Uri to ScanningImageTask, which decodes in the background
 * and reports failures through mhandler on the main thread.
 */
package com.tz.hdbusiness;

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
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.tz.decoration.common.async.SafeTask;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.picchoose.ImagePathUtils;
import com.tz.decoration.common.picchoose.PicChooseUtils;
import com.tz.decoration.common.utils.GlobalUtils;
import com.tz.decoration.common.utils.PixelUtils;
import com.tz.decoration.common.utils.ToastUtils;
import com.tz.decoration.resources.qrcode.CaptureActivityHandler;
import com.tz.decoration.resources.qrcode.CaptureListener;
import com.tz.decoration.resources.qrcode.DecodeListener;
import com.tz.decoration.resources.qrcode.DecodeThread;
import com.tz.decoration.resources.qrcode.InactivityTimer;
import com.tz.decoration.resources.qrcode.PlanarYUVLuminanceSource;
import com.tz.decoration.resources.qrcode.RGBLuminanceSource;
import com.tz.decoration.resources.qrcode.ViewfinderListener;
import com.tz.decoration.resources.qrcode.ViewfinderView;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The activity acts as its own surface callback, click listener and capture, decode and viewfinder
 * listener, so each of these callbacks ends up in the methods below.
 */
public abstract class BaseQRCode extends BaseActivity implements SurfaceHolder.Callback, View.OnClickListener, CaptureListener, DecodeListener, ViewfinderListener
{
	/**
	 * True between surfaceCreated and surfaceDestroyed. It lets reset open the camera at once
	 * instead of waiting for a new surface.
	 */
	private boolean hasSurface;
	/**
	 * Set back to null on every reset and passed unchanged to each new CaptureActivityHandler.
	 */
	private Vector<BarcodeFormat> decodeFormats;
	private String characterSet;
	private InactivityTimer inactivityTimer;
	private CaptureActivityHandler handler;
	private ViewfinderView viewfinderView;

	/**
	 * Both are recomputed in reset; playBeep is false whenever the ringer mode is silent or
	 * vibrate.
	 */
	private boolean playBeep;
	private boolean vibrate;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_qrcode_view);
		viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
		viewfinderView.setOnViewfinderListener(this);
		// Starts false so that the first reset registers the surface callback instead of opening
		// the camera on a surface that does not exist yet.
		hasSurface = false;
		inactivityTimer = new InactivityTimer(this);
	}

	/**
	 * Kept in a field because the bottom view holding my_qrcode_tv is only inflated later in
	 * onLastCanvas, which reads this flag to set the button's visibility.
	 */
	private boolean ishidemyqrcode = false;

	public void setIshidemyqrcode(boolean hide)
	{
		ishidemyqrcode = hide;
		// The view may not be inflated yet. In that case only the flag is stored and onLastCanvas
		// applies it later.
		View view = findViewById(R.id.my_qrcode_tv);
		if (view != null)
			view.setVisibility(hide ? View.GONE : View.VISIBLE);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder)
	{
		// Guards against a second callback opening the camera again while a surface is already
		// marked as present.
		if (!hasSurface)
		{
			hasSurface = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
	{
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder)
	{
		hasSurface = false;
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Every resume rebuilds the camera and decode handler from scratch, because onPause quit
		// the handler and closed the camera driver.
		reset();
	}

	/**
	 * Public so that subclasses can restart scanning, for example after a result. Any exception is
	 * logged and scanning stays stopped.
	 */
	public void reset()
	{
		try
		{
			if (handler != null)
			{
				// The old handler must be stopped before the driver is closed, so that its decode
				// work does not keep using a closed camera.
				handler.quitSynchronously();
				handler = null;
			}
			viewfinderView.getCameraManager().closeDriver();
			SurfaceHolder surfaceHolder = ((SurfaceView) findViewById(R.id.preview_view)).getHolder();
			// With a live surface the camera reopens immediately. Otherwise the callback is
			// registered and surfaceCreated opens it later.
			if (hasSurface)
			{
				initCamera(surfaceHolder);
			} else
			{
				surfaceHolder.addCallback(this);
				surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
			}
			decodeFormats = null;
			characterSet = null;
			playBeep = true;
			AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
			if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL)
			{
				playBeep = false;
			}
			// initBeepSound builds the player only once, and only when playBeep is true at that
			// moment.
			initBeepSound();
			vibrate = true;
		} catch (Exception e)
		{
			Logger.L.error("init qrcode object error:", e);
		}
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		if (handler != null)
		{
			handler.quitSynchronously();
			handler = null;
		}
		viewfinderView.getCameraManager().closeDriver();
	}

	@Override
	protected void onDestroy()
	{
		inactivityTimer.shutdown();
		super.onDestroy();
	}

	/**
	 * If openDriver throws, the method returns without creating a handler, so no frames are
	 * decoded until the next reset or new surface.
	 */
	private void initCamera(SurfaceHolder surfaceHolder)
	{
		try
		{
			viewfinderView.getCameraManager().openDriver(surfaceHolder);
		} catch (IOException ioe)
		{
			return;
		} catch (RuntimeException e)
		{
			return;
		}
		// The null check keeps one handler per open camera; reset and onPause null it before the
		// camera is reopened.
		if (handler == null)
		{
			handler = new CaptureActivityHandler(this, decodeFormats, characterSet, viewfinderView, this, this);
		}
	}

	private MediaPlayer mediaPlayer;
	private static final long VIBRATE_DURATION = 200L;
	private void initBeepSound()
	{
		if (playBeep && mediaPlayer == null)
		{
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
			{
				public void onCompletion(MediaPlayer player)
				{
					// Rewinding on completion lets the next start() in playBeepSoundAndVibrate
					// play the beep again from the beginning.
					mediaPlayer.seekTo(0);
				}
			});
			// The beep is read from a raw resource by its offset and length inside the package
			// file.
			AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.qrcode_beep);
			try
			{
				mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
				file.close();
				mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
				mediaPlayer.prepare();
			} catch (IOException e)
			{
				Logger.L.error("init qrcode player sound error:", e);
			}
		}
	}

	/**
	 * Volume scale from 0 to 1 applied to both channels, so the beep plays at one tenth of the
	 * stream volume.
	 */
	private static final float BEEP_VOLUME = 0.10f;

	private void playBeepSoundAndVibrate()
	{
		if (playBeep && mediaPlayer != null)
		{
			mediaPlayer.start();
		}
		if (vibrate)
		{
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			vibrator.vibrate(VIBRATE_DURATION);
		}
	}

	@Override
	public void handleDecode(Result result, Bitmap barcode)
	{
		try
		{
			inactivityTimer.onActivity();
			// An empty text counts as a failed scan: the user sees a toast, and there is no beep
			// and no callback to the subclass.
			if (TextUtils.isEmpty(result.getText()))
				ToastUtils.showLong(this, R.string.scan_failed);
			else
			{
				playBeepSoundAndVibrate();
				onQRCodeSuccessful(result, barcode);
			}
		} catch (Exception e)
		{
			Logger.L.error("qrcode decode deal with error:", e);
		}
	}

	@Override
	public void onDecodeSucceeded(Result rawResult, PlanarYUVLuminanceSource source)
	{
		// The handler is the target, so the result and the cropped greyscale preview image are
		// delivered on the handler's thread under decode_succeeded.
		Message message = Message.obtain(handler, R.id.decode_succeeded, rawResult);
		Bundle bundle = new Bundle();
		bundle.putParcelable(DecodeThread.BARCODE_BITMAP, source.renderCroppedGreyscaleBitmap());
		message.setData(bundle);
		message.sendToTarget();
	}

	@Override
	public void onDecodeFailed()
	{
		Message.obtain(handler, R.id.decode_failed).sendToTarget();
	}

	/**
	 * Called from the viewfinder when it draws its first frame, with the frame's top edge in
	 * pixels. A subclass head view replaces the default top bar.
	 */
	public void onFirstCanvas(Canvas canvas, int frameTop, Paint paint)
	{
		try
		{
			RelativeLayout rlc = (RelativeLayout) findViewById(R.id.container_rl);
			View tview = getHeadView();
			if (tview != null)
				rlc.addView(tview);
			else
			{
				RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				int top = PixelUtils.dip2px(this, 30);
				int count1 = PixelUtils.dip2px(this, 8);
				// The top bar sits 30dp below the top but never closer than 8dp above the frame.
				// Example at density 2: top=60, count1=16, frameTop=50, so top becomes 34.
				if (top > frameTop - count1)
					top = frameTop - count1;

				View topView = View.inflate(this, R.layout.base_qrcode_top_view, null);
				View rbtn = topView.findViewById(R.id.return_iv);
				rbtn.setOnClickListener(this);
				if (rbtn instanceof ImageView)
					onReturnButton((ImageView) rbtn);

				View left = topView.findViewById(R.id.loca_qrcode_iv);
				left.setOnClickListener(this);
				if (left instanceof ImageView)
					onQRCodeForLocaButton((ImageView) left);

				rbtn = topView.findViewById(R.id.flashlight_iv);
				rbtn.setOnClickListener(this);
				if (rbtn instanceof ImageView)
					onFlashLightButton((ImageView) rbtn);

				rlp.setMargins(0, top, 0, 0);
				rlc.addView(topView, rlp);
			}
		} catch (Exception e)
		{
			Logger.L.error("Drawing code box head view failure:", e);
		}
	}

	/**
	 * Adds the bottom bar 22dp below the frame's bottom edge, then any extra subclass view on top
	 * of the container.
	 */
	public void onLastCanvas(Canvas canvas, int frameBottom, Paint paint)
	{
		try
		{
			RelativeLayout rlc = (RelativeLayout) findViewById(R.id.container_rl);
			int count1 = PixelUtils.dip2px(this, 22);
			int top = frameBottom + count1;
			View bottomView = View.inflate(this, R.layout.base_qrcode_bottom_view, null);
			View mybtn = bottomView.findViewById(R.id.my_qrcode_tv);
			mybtn.setOnClickListener(this);
			mybtn.setVisibility(ishidemyqrcode ? View.GONE : View.VISIBLE);
			RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			rlp.setMargins(0, top, 0, 0);
			rlc.addView(bottomView, rlp);

			View tview = getBottomView();
			if (tview != null)
				rlc.addView(tview);
		} catch (Exception e)
		{
			Logger.L.error("Drawing code box bottom view failure:", e);
		}
	}

	private void switchFlashLight(View v)
	{
		try
		{
			// The flashlight view's tag holds the current state, 1 meaning on; each click flips
			// it. A missing or non-numeric tag throws, which is logged and leaves the flash
			// unchanged.
			int val = Integer.parseInt(v.getTag().toString());
			if (val == 1)
			{
				v.setTag(0);
				switchFlashlight(false);
			} else
			{
				v.setTag(1);
				switchFlashlight(true);
			}
		} catch (Exception e)
		{
			Logger.L.error("switch flashlight error:", e);
		}
	}

	protected void switchFlashlight(boolean enable)
	{
		if (enable)
			viewfinderView.getCameraManager().enableFlashlight();
		else
			viewfinderView.getCameraManager().disableFlashlight();
	}

	@Override
	public void onClick(View v)
	{
		// Clicks are told apart by view id, because the same listener is set on all four buttons
		// from the head and bottom layouts.
		int id = v.getId();
		if (id == R.id.return_iv)
			onReturnButtonClickListener(v);
		else if (id == R.id.loca_qrcode_iv)
			QRLocaCode();
		else if (id == R.id.flashlight_iv)
			switchFlashLight(v);
		else if (id == R.id.my_qrcode_tv)
			onMyQRCodeButtonClickListener(v);
	}

	protected void QRLocaCode()
	{
		// Opens the album chooser. The chosen image comes back through onActivityResult to
		// mpcutils and then to onPicChooseComplate.
		mpcutils.startAlbumIntent(this, false, getString(R.string.chooser_qrcode_img));
	}

	private PicChooseUtils mpcutils = new PicChooseUtils()
	{
		public void onPicChooseComplate(Uri uri, Bitmap b)
		{
			// Any scan still running is cancelled before a new one starts, so only the latest
			// picked image is reported.
			GlobalUtils.cancelTask(msitask);
			msitask = new ScanningImageTask();
			msitask.execute(uri);
		}
	};

	private ScanningImageTask msitask = null;

	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		mpcutils.onActivityResult(this, requestCode, resultCode, data);
	}

	/**
	 * Decodes a picked image off the main thread. A result with non-empty text goes to
	 * onQRCodeSuccessful with no barcode bitmap.
	 */
	private class ScanningImageTask extends SafeTask<Uri, Void, Result>
	{

		@Override
		protected void onPreExecuteSafely()
		{
			try
			{
				onBeginIdentifyLocaQRCodeListener();
			} catch (Exception e)
			{
				Logger.L.error("BaseQRCode onPreExecuteSafely error:", e);
			}
		}

		@Override
		protected Result doInBackgroundSafely(Uri... params)
		{
			Result rt = null;
			try
			{
				Uri u = params[0];
				// A null Uri or an empty path returns null with no message posted, so the subclass
				// only receives the completion callback.
				if (u != null && !TextUtils.isEmpty(u.getPath()))
				{
					String filePath = ImagePathUtils.getAbsolutePath(BaseQRCode.this, u);

					// 解码的参数
					BitmapFactory.Options opts = new BitmapFactory.Options();
					// The first pass reads only the dimensions, and the second pass decodes the
					// pixels at the sample size derived from them.
					opts.inJustDecodeBounds = true;
					BitmapFactory.decodeFile(filePath, opts);
					opts.inJustDecodeBounds = false;

					// Scales the image so that its height is roughly 200 px or more. Example:
					// outHeight 1000 gives sampleSize 5; a height of 150 gives 0, which is raised
					// to 1.
					int sampleSize = (int) (opts.outHeight / (float) 200);
					if (sampleSize <= 0)
						sampleSize = 1;
					opts.inSampleSize = sampleSize;
					Bitmap bmap = BitmapFactory.decodeFile(filePath, opts);
					// 每一行像素*行数在大于LOCAL_MAX_QRCODE_SIZE*LOCAL_MAX_QRCODE_SIZE时提示
					int imageSize = bmap.getWidth() * bmap.getHeight();
					// With 1920 the limit is 3,686,400 pixels. A bitmap at or above it is rejected
					// and the subclass is told through mhandler.
					if (imageSize >= LOCAL_MAX_QRCODE_SIZE * LOCAL_MAX_QRCODE_SIZE)
					{
						mhandler.obtainMessage(QRCODE_IMAGE_SIZE_NOTIFY_WHAT).sendToTarget();
						return null;
					}

					// 解析二维码
					Hashtable<DecodeHintType, String> hints = new Hashtable<DecodeHintType, String>();
					hints.put(DecodeHintType.CHARACTER_SET, "utf-8"); // 设置二维码内容的编码

					RGBLuminanceSource source = new RGBLuminanceSource(bmap);
					BinaryBitmap bitmap1 = new BinaryBitmap(new HybridBinarizer(source));
					com.google.zxing.qrcode.QRCodeReader reader = new com.google.zxing.qrcode.QRCodeReader();
					// Decodes with the QR code reader only, so other barcode formats in the
					// picture are not recognised.
					rt = reader.decode(bitmap1, hints);
				}
			} catch (NotFoundException e)
			{
				// Every decoding failure posts the same message, so the subclass cannot tell a
				// missing code from a damaged one.
				mhandler.obtainMessage(UNINDENTITY_QRCODE_WHAT).sendToTarget();
			} catch (ChecksumException e)
			{
				mhandler.obtainMessage(UNINDENTITY_QRCODE_WHAT).sendToTarget();
			} catch (FormatException e)
			{
				mhandler.obtainMessage(UNINDENTITY_QRCODE_WHAT).sendToTarget();
			} catch (Exception e)
			{
				mhandler.obtainMessage(UNINDENTITY_QRCODE_WHAT).sendToTarget();
			}
			return rt;
		}

		@Override
		protected void onPostExecuteSafely(Result r, Exception e)
		{
			try
			{
				onCompletedIdentifyLocaQRCodeListener();
				// A null result means a failure was already reported through mhandler, or nothing
				// was decoded, so nothing more is shown here.
				if (r != null)
				{
					if (TextUtils.isEmpty(r.getText()))
						ToastUtils.showLong(BaseQRCode.this, R.string.scan_failed);
					else
						onQRCodeSuccessful(r, null);
				}
			} catch (Exception e1)
			{
				Logger.L.error("BaseQRCode onPostExecuteSafely error:", e1);
			}
		}
	}

	private final int UNINDENTITY_QRCODE_WHAT = 641219937;
	private final int QRCODE_IMAGE_SIZE_NOTIFY_WHAT = 171418483;
	private int LOCAL_MAX_QRCODE_SIZE = 1920;
	/**
	 * Created when the activity is constructed, so its messages, posted from the background task,
	 * are handled on the main thread.
	 */
	private Handler mhandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			if (msg.what == UNINDENTITY_QRCODE_WHAT)
				onUnIdentifyQRCodeListener();
			else if (msg.what == QRCODE_IMAGE_SIZE_NOTIFY_WHAT)
				onQrcodeImageOutMaxSizeRemindListener();
		}
	};

	protected abstract void onQrcodeImageOutMaxSizeRemindListener();

	protected abstract void onBeginIdentifyLocaQRCodeListener();

	protected abstract void onUnIdentifyQRCodeListener();

	protected abstract void onCompletedIdentifyLocaQRCodeListener();

	protected abstract void onQRCodeSuccessful(Result r, Bitmap barcode);

	protected abstract void onReturnButton(ImageView returnBtn);

	protected abstract void onFlashLightButton(ImageView FlashLightBtn);

	protected abstract void onQRCodeForLocaButton(ImageView QRCodeForLocaBtn);

	protected abstract void onReturnButtonClickListener(View view);

	protected abstract void onMyQRCodeButtonClickListener(View view);

	protected abstract View getBottomView();

	/**
	 * Returning null makes onFirstCanvas build the default top bar with the return, album and
	 * flashlight buttons.
	 */
	protected abstract View getHeadView();
}
