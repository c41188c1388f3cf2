/*
 * Uploads a file or byte array with the Qiniu Android library, and builds image-processing URLs.
 * All instances share one UploadManager, which the first upload creates. A successful result is
 * parsed and reaches onUploadComplete through uploadComplete. Every failure calls onError instead
 * of throwing to the caller.
 */
package com.tz.sdkplatform.qiniu;

import android.content.Context;
import android.text.TextUtils;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.Zone;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.JsonUtils;
import com.tz.sdkplatform.beans.QiniuResultEntity;
import com.tz.sdkplatform.beans.QiniuUploadEntity;

import org.json.JSONObject;

import java.io.File;

/**
 * uploadComplete (which hands on to onUploadComplete) and onError are hooks for subclasses;
 * upload errors reach them instead of the caller.
 */
public class QiniuUtils {
	/**
	 * This field is static and built only once. Because of that, a qiniu.up value set after the
	 * first upload has no effect.
	 */
	private static UploadManager uploadManager=null;
	/**
	 * Only upload(Context, File, String) sets this field. The other overloads leave it as it was,
	 * which is null if it was never set.
	 */
	private Context context=null;
	
	/**
	 * The setting qiniu.up (host:port) points uploads at that server instead of the library's own hosts.
	 */
	private static Configuration.Builder newConfigBuilder(){
		Configuration.Builder builder = new Configuration.Builder();
		String up = System.getProperty("qiniu.up");
		if(up!=null){
			// The port comes from after the last colon, so "up-host:8080" gives host up-host and
			// port 8080. A value with no colon makes substring throw, and upload catches that and
			// calls onError.
			int i = up.lastIndexOf(':');
			String host = up.substring(0, i);
			builder.zone(new Zone(host, host, host, host)).upPort(Integer.parseInt(up.substring(i + 1)));
		}
		return builder;
	}
	
	public void uploadComplete(QiniuResultEntity result){
		onUploadComplete(context, result);
	}
	
	public void onUploadComplete(Context context, QiniuUploadEntity data){
		
	}
	
	public void upload(Context context, File filePath, String token){
		this.context = context;
		upload(filePath, token);
	}
	
	public void onError(){
		
	}
	
	
	public void upload(File filePath, String key){
		
		try {
			if(uploadManager==null){
				// Uses 256 KB chunks, switches to chunked upload above 512 KB, and sets timeouts
				// of 10 s to connect and 60 s for the response.
				Configuration config = newConfigBuilder().chunkSize(1024*256).putThreshhold(1024*512).connectTimeout(10).responseTimeout(60).build();
				uploadManager = new UploadManager(config);
			}
			// put's second argument is the object key, which is null here. The third argument is
			// the upload token, which is this method's key parameter. The handler runs later, so
			// this method returns before the upload finishes.
			uploadManager.put(filePath, null, key, new UpCompletionHandler(){

				@Override
				public void complete(String uploadKey, ResponseInfo info, JSONObject response) {
					try{
						// A non-OK response and a parse failure both call onError. This means
						// onError can come from this callback as well as from the outer catch.
						if(info.isOK()){
							QiniuResultEntity result = JsonUtils.parseT(response.toString(), QiniuResultEntity.class);
							uploadComplete(result);
						}else{
							onError();
							Logger.L.info("qiniu upload file faild");
						}
					}catch(Exception ex){
						onError();
						Logger.L.error("parsing qiniu upload complete error:", ex);
					}
				}
				
			}, null);
		} catch (Exception e) {			
			onError();
			Logger.L.error("qiniu file upload error:", e);
		}
	}
	
	
	public void upload(byte[] data, String key){
		
		try {
			if(uploadManager==null){
				Configuration config = newConfigBuilder().chunkSize(1024*256).putThreshhold(1024*512).connectTimeout(10).responseTimeout(60).build();
				uploadManager = new UploadManager(config);
			}
			uploadManager.put(data, null, key, new UpCompletionHandler(){

				@Override
				public void complete(String uploadKey, ResponseInfo info, JSONObject response) {
					try{
						if(info.isOK()){
							QiniuResultEntity result = JsonUtils.parseT(response.toString(), QiniuResultEntity.class);
							uploadComplete(result);
						}else{
							onError();
							Logger.L.info("qiniu upload file faild");
						}
					}catch(Exception ex){
						onError();
						Logger.L.error("parsing qiniu upload complete error:", ex);
					}
				}
				
			}, null);
		} catch (Exception e) {			
			onError();
			Logger.L.error("qiniu file upload error:", e);
		}
	}
	
	public String getImageUrl(String baseUrl, int width){
		return getImageUrl(baseUrl, width, 0);
	}
	
	/**
	 * A value of 0 leaves that dimension, the quality or the size limit out of the URL.
	 */
	public String getImageUrl(String baseUrl, int width, int height){
		return getImageUrl(baseUrl, width, height, 0, 0);
	}
	
	public String getImageUrl(String baseUrl, int width, int height, int quality, int sizeLimit){
		// A null or empty URL returns "", not null.
		if(TextUtils.isEmpty(baseUrl)){
			return "";
		}
		// With width 200 and height 0, the URL gets
		// "?imageView2/0/w/200/imageMogr2/auto-orient/format/jpg/interlace/1/watermark/2". If both
		// sizes are 0, baseUrl comes back unchanged and quality and sizeLimit are ignored.
		if(width>0||height>0){
			String _baseUrl = String.format("%s?imageView2/0/%s%s", baseUrl, width>0?String.format("w/%d",width):"", height>0?String.format(width>0?"/h/%s":"h/%s",height):"");
			StringBuffer sb = new StringBuffer(_baseUrl);
			sb.append("/imageMogr2/auto-orient");
			sb.append("/format/jpg");
			sb.append("/interlace/1");//渐进显示
			sb.append("/watermark/2");
			if(quality>0){
				// Quality is capped at 100, so 150 gives "/quality/100".
				sb.append(String.format("/quality/%d", quality>100?100:quality));
			}
			if(sizeLimit>0){
				// The limit is in kilobytes, so 300 gives "/size-limit/300k!".
				sb.append(String.format("/size-limit/%dk!", sizeLimit));
			}
			return sb.toString();
		}
		return baseUrl;
		
	}
}
