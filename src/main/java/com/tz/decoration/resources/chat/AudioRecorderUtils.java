/*
 * Drives hold-to-talk voice recording and voice-note playback for one Activity. A press creates a
 * MediaRecorder that writes a GUID-named .amr file, shows a RecordPromptDialog and runs
 * recordThread on an AsyncTask; a release stops the recorder and either deletes a too-short file
 * or hands it to the caller's Action. RECODE_STATE is shared by the touch handlers, the background
 * loop and imgHandle. audioPlay toggles playback and reports completion with the obj and position
 * set beforehand.
 */
package com.tz.decoration.resources.chat;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.tz.decoration.common.Action;
import com.tz.decoration.common.async.AsyncTask;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.GlobalUtils;
import com.tz.decoration.common.utils.SDCardUtils;
import com.tz.decoration.common.utils.StorageUtils;
import com.tz.decoration.common.utils.ToastUtils;
import com.tz.decoration.common.utils.VibrationUtils;

import java.io.File;

public class AudioRecorderUtils {
	/**
	 * State codes compared with RECODE_STATE. It starts at RECORD_NO, becomes RECORD_ING on a
	 * press and RECODE_ED when recording stops, and returns to RECORD_NO when a recording is
	 * rejected.
	 */
	int RECORD_NO = 0; // 不在录音
	int RECORD_ING = 1; // 正在录音
	int RECODE_ED = 2; // 完成录音
	int RECODE_STATE = 0; // 录音的状态

	/**
	 * Seconds recorded so far, counted by recordThread in steps of 0.1 instead of being read from
	 * the clock.
	 */
	double recodeTime = 0.0; // 录音的时间
	double VOICE_VALUE = 0.0; // 麦克风获取的音频振幅
	
	boolean playState = false;// 播放状态,true为正在播放
	
	RecordPromptDialog curraudiobox =null;
	private MediaRecorder recorder = new MediaRecorder();
	private MediaPlayer mediaPlayer =null;
	
	private Boolean isenableendrecord =false;
	private long starttime =0;
	
	private String audiofilename = "";//当前语音文件名
	
	Activity curractivity =null;
	
	/**
	 * obj and position play no part in recording; they are only passed back to the playback Action
	 * when a clip finishes.
	 */
	Object obj =null;
	
	int position =0;
	
	/**
	 * Lengths are in seconds. A recording whose recodeTime is not above minTime is discarded, and
	 * a maxTime of 0 turns off the upper limit checked in recordThread.
	 */
	private double minTime =1;
	private double maxTime =0;

	public void setObj(Object obj) {
		this.obj = obj;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public AudioRecorderUtils(Activity curractivity) {
		this.curractivity = curractivity;
		this.curraudiobox = new RecordPromptDialog(curractivity);
	}

	/**
	 * 开始录制语音文件
	 */
	private void startRecord() {
		try {
			// Without an SD card nothing starts and the failure is passed on to the caller.
			if (SDCardUtils.hasSdcard()) {
				try {
					Thread.sleep(300);
				} catch (InterruptedException e) {
					
				}
				
				recorder = new MediaRecorder();
				File path = StorageUtils.getAudioDir();
				audiofilename = String.format("%s.amr", GlobalUtils.getGuidNoConnect());
				File file = new File(path, audiofilename);
				if (!file.exists()) {
					file.createNewFile();
				}
				recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
				// AMR narrowband audio in a 3GPP container. MediaRecorder needs these calls in
				// this order: source, format, encoder, output file, prepare, start.
				recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);// 设置输出文件的格式
				recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);// 设置音频的编码格式
				recorder.setOutputFile(file.getAbsolutePath());// 设置输出文件的名字
				recorder.prepare();
				recorder.start(); // 开始录音
			} else {
				throw new IllegalStateException("sdcard not available");
			}
		} catch (Exception e) {
			// Any failure, including a missing SD card, releases the half-built recorder and is
			// rethrown wrapped, so audioRecordForDown can reset the state and close the dialog.
			e.printStackTrace();
			if (recorder != null) {
				recorder.release();
				recorder = null;
			}
			throw new RuntimeException(e);
		}
	}

	/**
	 * 停止录音
	 */
	final void stopRecord() {
		// Leaves recorder null, so a second call throws NullPointerException; both callers here
		// wrap it in try/catch.
		recorder.stop();
	    recorder.release();
		recorder = null;
	}

	/**
	 * 振动提醒
	 */
	private void recordTip(){
	    try {
		    VibrationUtils.VibrationTip(curractivity, 200);
		} catch (Exception e) {
			Logger.L.error("record tip error:", e);
		}
	}
	
	/**
	 * 获取录音的时长
	 * @return
	 */
	public double getRecordTime(){
		return recodeTime;
	}
	
	/**
	 * 按下、移动、抬起时分别开始录音、开始计时、结束录音，录音完成后把语音文件交给action
	 */
	public void audioRecord(MotionEvent event,final Action<File> action) {
		try {
			// Cancel stops recording the same way a release does but passes no Action, so a long
			// enough file stays on disk without being delivered.
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				audioRecordForDown();
				break;
			case MotionEvent.ACTION_UP:
				audioRecordForUp(action);
				break;
			case MotionEvent.ACTION_CANCEL:
				audioRecordForUp(null);
				break;
			case MotionEvent.ACTION_MOVE:
				audioRecordForMove();
				break;
			}
		} catch (Exception e) {
			Logger.L.error("record voice error:", e);
		}
	}
	
	private void audioRecordForMove(){
		if(isenableendrecord){
			long curraudiotime = System.currentTimeMillis();
		     // Integer division: 999 ms gives 0 and 1500 ms gives 1. The press already starts the
		     // loop and clears isenableendrecord, so a move starts no second one.
		     long differencetime = (curraudiotime-starttime)/1000;
		     if(differencetime>=minTime){
                 isenableendrecord =false;
                 new AsyncTask<Void, Void, Void>() {
				    @Override
				    protected Void doInBackground(Void... params) {
					   recordThread();
					   return null;
				    }
			     }.execute();
		     }
	    }
	}
	
	/**
	 * The press starts recordThread, so recodeTime counts from zero for every recording.
	 */
	private void audioRecordForDown(){
		starttime = System.currentTimeMillis();
    	isenableendrecord =false;
        // Only when no recording is running: vibrate, then delete the file named by audiofilename,
        // which is the previous recording.
        if (RECODE_STATE != RECORD_ING) {
        	recordTip();
            scanOldFile();
        }
        if(curraudiobox!=null){
		  curraudiobox.show();
        }
        
        // Set before startRecord and cleared again if it fails.
        RECODE_STATE = RECORD_ING;
        try {
			startRecord();
			// Reset here as well as in recordThread, so a release that arrives before the loop
			// starts sees 0 and not the last length.
			recodeTime = 0.0;
			new AsyncTask<Void, Void, Void>() {
				@Override
				protected Void doInBackground(Void... params) {
					recordThread();
					return null;
				}
			}.execute();
		} catch (Exception e) {
			Logger.L.error("start record error:", e);
			RECODE_STATE = RECORD_NO;
			if (curraudiobox != null&&curraudiobox.isShowing()) {
				curraudiobox.dismiss();
			}
		}
	}
	
	private void audioRecordForUp(Action<File> action){
	     // Acts only while RECORD_ING, so a second release, or a release after a failed start,
	     // does nothing.
	     if (RECODE_STATE == RECORD_ING) {
		     RECODE_STATE = RECODE_ED;
		     if (curraudiobox != null&&curraudiobox.isShowing()) {
		        curraudiobox.dismiss();
		     }
		     try {
		    	 stopRecord();
		    	 VOICE_VALUE = 0.0;
		     } catch (Exception e) {
		    	 Logger.L.error("stop voice record error:", e);
		     }
		     // recodeTime grows by 0.1 per 100 ms tick, and ten additions of 0.1 give
		     // 0.9999999999999999, so a press of about one second is still rejected as too short.
		     if (recodeTime <= minTime) {
			      ToastUtils.showShort(curractivity, "录音时间太短!");
			      scanOldFile();
			      RECODE_STATE = RECORD_NO;
		     } else {
		    	  if(action!=null){
		    		  File path = StorageUtils.getAudioDir();
		    		  action.execute(new File(path, audiofilename));
		    	  }
		    	  
		     }
	     }
	}
	
	/**
	 * 扫描之前的录音文件并删除
	 */
	final void scanOldFile() {
		if(TextUtils.isEmpty(audiofilename))
		   return ;
		File path = StorageUtils.getAudioDir();
		File file = new File(path, audiofilename);
		if (file.exists()) {
			file.delete();
		}
	}

	/**
	 * 录音的子线程
	 */
	final void recordThread() {
		recodeTime = 0.0;// 重置，保证每次都从0开始计时
		while (RECODE_STATE == RECORD_ING) {
			if (recodeTime >= maxTime&&maxTime != 0) {
				imgHandle.sendEmptyMessage(0);
			} else {
				try {
					Thread.sleep(100);
					recodeTime += 0.1;// 每0.1秒记录一次
					if (RECODE_STATE == RECORD_ING) {
						if (recorder != null) {
							VOICE_VALUE = recorder.getMaxAmplitude();
						} else {
							VOICE_VALUE = 0.0;
						}
						imgHandle.sendEmptyMessage(1);// 通知刷新掉话筒图片
					}
				} catch (InterruptedException e) {
					Logger.L.error("audio record error:", e);
				}
			}
		}
	}

	/**
	 * Created without a Looper argument, so it is bound to the Looper of the thread that builds
	 * this object and updates the dialog there. Message 0 stops recording at the time limit;
	 * message 1 refreshes the dialog from VOICE_VALUE.
	 */
	private Handler imgHandle = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if (RECODE_STATE == RECORD_ING) {
					RECODE_STATE = RECODE_ED;
					if (curraudiobox != null&&curraudiobox.isShowing()) {
						 curraudiobox.dismiss();
					}
					try {
						stopRecord();
						VOICE_VALUE = 0.0;
					} catch (Exception e) {
						Logger.L.error("stop record error:", e);
					}
					// This path rejects only recordings under 1.0 second. Otherwise the file is
					// kept and no Action is called.
					if (recodeTime < 1.0) {
						ToastUtils.showShort(curractivity, "录音失败,请重新录制!");
						scanOldFile();
						RECODE_STATE = RECORD_NO;
					}  
				}
				break;
			case 1:
                if(curraudiobox!=null){
				   curraudiobox.setDialogImage(VOICE_VALUE);
                }
				break;
			}
		}
	};

	/**
	 * Toggles playback. When nothing is playing, it releases any old player, then prepares and
	 * starts a new one. When a clip is playing, it stops the player without releasing it and
	 * clears playState.
	 */
	public void audioPlay(Context context,String audiourl,String audiolocalpath,final Action<Object> action){
		if(!playState){
			try {
				if(mediaPlayer!=null){
					mediaPlayer.release();
					mediaPlayer = null;
				}
				mediaPlayer = getMediaPlayer(audiourl, audiolocalpath);
				if(mediaPlayer!=null){
					mediaPlayer.start();
					playState = true;
					mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer mp) {
							if(playState){
							   playState = false;
							}
							if(action!=null){
				        	   action.execute(mp,obj,position);
							}
						}
			         });
				}
			} catch (Exception e) {
				Logger.L.error("audio paly error:", e);
			}
		}else{
			if(mediaPlayer.isPlaying()){
			   mediaPlayer.stop();
			}
			playState=false;
		}
	}
	
	/**
	 * 优先使用本地路径audiolocalpath，不存在时在语音目录中查找audiourl
	 */
	@SuppressWarnings("deprecation")
	public MediaPlayer getMediaPlayer(String audiourl,String audiolocalpath) {
		// Before any file lookup, sets normal ringer mode, turns the speakerphone on and raises
		// the music stream to maximum, even when it then returns null.
		try {
			AudioManager systemservice =  (AudioManager)curractivity.getSystemService(Context.AUDIO_SERVICE);
			if(systemservice!=null){
			    systemservice.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
			    systemservice.setSpeakerphoneOn(true);
			    systemservice.setStreamVolume(AudioManager.STREAM_MUSIC, systemservice.getStreamMaxVolume(AudioManager.STREAM_MUSIC),0);
			}
		    // Example: an empty audiolocalpath with audiourl "a.amr" resolves to a.amr in the
		    // audio directory. A local path that does not exist falls back the same way. A null
		    // result means no file was found or preparing failed.
		    if (TextUtils.isEmpty(audiolocalpath)) {
			    if(TextUtils.isEmpty(audiourl)){
			    	return null;
			    }else{
			    	File path = StorageUtils.getAudioDir();
			    	File file = new File(path, audiourl);
					if(file.exists()){
					   audiolocalpath = file.getAbsolutePath();
					}else{
						return null;
					}
			    }
		    } else {
			  File file = new File(audiolocalpath);
			  if (file.exists()) {
				 audiolocalpath = file.getAbsolutePath();
			  } else {
				 if(TextUtils.isEmpty(audiourl)){
				    return null;
				 }else{
					File path = StorageUtils.getAudioDir();
			    	File file2 = new File(path, audiourl);
					if(file2.exists()){
					   audiolocalpath = file2.getAbsolutePath();
					}else{
						return null;
					}
				 }
			  }
		    }
		    MediaPlayer mplayer = new MediaPlayer();
		    mplayer.setDataSource(audiolocalpath);
            mplayer.prepare();
		    return mplayer;
		} catch (Exception ex) {
			Logger.L.error("get media player error:", ex);
		}
		return null;
	}
}
