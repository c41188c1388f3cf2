/*
 * Downloads each plugin in a list to the plugin directory as an APK named after its unique value,
 * then asks the Handler to start an install for each saved file. Callers set the Context, the list
 * and an optional listener before running. The Handler binds to the thread that constructs the
 * task, so installs start there. Any failure stops the loop, reports false to the listener and
 * logs the error.
 */
package com.tz.decoration.pm;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.tz.decoration.common.HttpxConnection;
import com.tz.decoration.common.ObjectJudge;
import com.tz.decoration.common.async.AsyncTask;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.GlobalUtils;
import com.tz.decoration.common.utils.StorageUtils;
import com.tz.decoration.commondata.beans.PluginInfoProperties;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class PluginDownLoadTask extends AsyncTask<Void, Void, Void> {
	
	//插件更新
	private OnPluginDownLoadListener mOnPluginDownLoadListener = null;
	private Context context = null;
	private List<PluginInfoProperties> updatePluginList = new ArrayList<PluginInfoProperties>();
	/**
	 * Tag used only between doInBackground and handleMessage.
	 */
	private final int INSTALL_PLUGIN_WHAT= 27725101;
	private Handler mhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case INSTALL_PLUGIN_WHAT:
				// The object is the APK's absolute path.
				if (msg.obj != null) {
					installPlugin(msg.obj.toString());
				}
				break;
			default:
				break;
			}
		}		
	};
	
	
	public PluginDownLoadTask() {
	}
	
	public void setOnPluginDownLoadListener(OnPluginDownLoadListener listener) {
		mOnPluginDownLoadListener = listener;
	}
	
	public void setContext(Context context) {
		this.context = context;
	}
	
	public void setUpdatePluginList(List<PluginInfoProperties> updatePluginList) {
		this.updatePluginList = updatePluginList;
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		try {
			// A null or empty list downloads nothing and calls no listener.
			if(!ObjectJudge.isNullOrEmpty(updatePluginList)){
				for (PluginInfoProperties plugin : updatePluginList) {
					File parentDir =StorageUtils.getPluginDir();
					File apkFile=new File(parentDir, String.format("%s.apk",plugin.getUnique()));
					// Any earlier copy with this name is removed so the file holds only this
					// download.
					if(apkFile.exists()){
						apkFile.delete();
					}
					apkFile.createNewFile();
					savePlugin(plugin.getUrl(), apkFile);					
					// Posted only after savePlugin returns, so the file is complete when
					// installed.
					mhandler.obtainMessage(INSTALL_PLUGIN_WHAT, apkFile.getAbsolutePath()).sendToTarget();
				}
			}
		} catch (Exception e) {
			// One failing plugin ends the loop; plugins saved before it keep their queued
			// installs.
			if(mOnPluginDownLoadListener!=null){
				mOnPluginDownLoadListener.setUpdateState(false);
			}
			Logger.L.error("plugin download deal with error:", e);
		}
		return null;
	}
	
	private void savePlugin(String url,File file) throws Exception {
		HttpxConnection connection = new HttpxConnection();
		InputStream ins = connection.getHttpEntity(url).getContent();
		FileOutputStream fos = new FileOutputStream(file);
		// Copies in chunks of 8192 bytes until read returns 0 or -1.
		byte[] data = new byte[8192];
		int len = 0;
		while ((len = ins.read(data)) > 0) {
			fos.write(data, 0, len);
		}
		fos.close();
		ins.close();
	}
	
	final void installPlugin(String path) {
		try {
			Intent installIntent = GlobalUtils.getInstallIntent(path);
			// Needs setContext first; any exception here is only logged.
			context.startActivity(installIntent);
		} catch (Exception e) {
			Logger.L.error("install plugin error:",e);
		}
	}
}
