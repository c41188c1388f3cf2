/*
 * Handles push broadcasts along two separate task paths. For actions d.f and d.h,
 * MessageReportTask builds a report from the cached user, the intent extras and the device IMEI,
 * then posts it to the push-report API. For d.f, d.g and d.h, JPushMessageTaskDealWith copies the
 * extras into a JPushMessageEntity. It passes d.f and d.g messages to JPushBLL and sends d.h
 * results to onMessageClickListener. Both tasks share this receiver's HTTP helper, business object
 * and cached application.
 */
package com.tz.decoration.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.d;

import com.loopj.android.http.RequestParams;
import com.tz.decoration.beans.PushExtraInfoEntity;
import com.tz.decoration.common.async.AsyncTask;
import com.tz.decoration.common.beans.DeviceInfo;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.AppInfoUtils;
import com.tz.decoration.common.utils.HttpUtils;
import com.tz.decoration.common.utils.JsonUtils;
import com.tz.decoration.internal.beans.MessageDealwithResult;
import com.tz.decoration.internal.beans.MsgReportTaskParam;
import com.tz.hdbusiness.JPushBLL;
import com.tz.hdbusiness.internal.beans.JPushMessageEntity;
import com.tz.hdbusiness.menus.ApiURLs;
import com.tz.hdbusiness.utils.HDecorationApplication;

/**
 * JPush广播接收器
 */
public class JPushReceiver extends BroadcastReceiver {

	HttpUtils httpUtils = new HttpUtils();
	JPushBLL jpushbll = new JPushBLL();
	/**
	 * Reassigned at the start of every onReceive; the report task reads the user ID and HTTP
	 * client from it, so it must be set before any task is created.
	 */
	HDecorationApplication curapp = null;
	
	/**
	 * Callers pass context, intent and action string in that order, because doInBackground reads
	 * them by index.
	 */
	private <T> void executeJPushMessageDealWith(T...params) {
		JPushMessageTaskDealWith<T> taskWith = new JPushMessageTaskDealWith<T>();
		taskWith.execute(params);
	}
	
	private void onMessageArrived(Context context, Intent intent) {
		try {
			
			MsgReportTaskParam taskParam = new MsgReportTaskParam();
			taskParam.setContext(context);
			taskParam.setIntent(intent);
			// Op type 1 goes with d.f; onMessageClicked builds the same request with 2 for d.h.
			taskParam.setOpType(1);

			MessageReportTask reportTask = new MessageReportTask();
			reportTask.execute(taskParam);
			
		} catch(Exception ex) {
			// A failure while setting up the report is only logged, so onReceive still goes on to
			// start the conversion task.
			Logger.L.error("arrived message deal with error:", ex);
		}
	}
	
	final void onMessageClickListener(Context context, JPushMessageEntity msgEntity) {
		
		/**事件监听**/
	}
	
	private void onMessageClicked(Context context, Intent intent) {
		try {
			
			MsgReportTaskParam taskParam = new MsgReportTaskParam();
			taskParam.setContext(context);
			taskParam.setIntent(intent);
			taskParam.setOpType(2);

			MessageReportTask reportTask = new MessageReportTask();
			reportTask.execute(taskParam);
			
		} catch(Exception ex) {
			Logger.L.error("clicked message deal with error:", ex);
		}
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			curapp = HDecorationApplication.getInstance();
			// Actions equal to d.b are skipped. d.f and d.h are both reported and converted, d.g
			// is only converted, and any other action does nothing.
			if(!d.b.equals(intent.getAction())) {
				if(d.f.equals(intent.getAction())) {
					/**1. 消息提交服务器**/
					onMessageArrived(context, intent);
					/**消息格式转换**/
					executeJPushMessageDealWith(context, intent, d.f);
				} else if(d.g.equals(intent.getAction())) {
					executeJPushMessageDealWith(context, intent, d.g);
				} else if(d.h.equals(intent.getAction())) {
					/**1. 消息提交服务器**/
					onMessageClicked(context, intent);
					/**消息格式转换**/
					executeJPushMessageDealWith(context, intent, d.h);
				}
			}
		} catch(Exception ex) {
			Logger.L.error("receive jpush message deal with error:", ex);
		}
	}
	
	/**
	 * 消息处理
	 */
	class JPushMessageTaskDealWith<T> extends AsyncTask<T, Void, MessageDealwithResult> {
		
		@Override
		protected MessageDealwithResult doInBackground(T... params) {
			
			MessageDealwithResult dealwithresult = new MessageDealwithResult();
			JPushMessageEntity push_message = new JPushMessageEntity();
			
			try {
				// The casts depend on the argument order; a wrong order or count throws, is
				// logged, and leaves a mostly empty message.
				Context context = (Context)params[0];
				Intent intent = (Intent)params[1];
				String optype = params[2].toString();
				
				dealwithresult.setContext(context);
				
				push_message.setPush_Type(optype);
				Bundle bundle = intent.getExtras();
				// d.f and d.g copy the full set of extras and then hand the message to jpushbll;
				// d.h copies only the IDs, notification text and extra.
				if(TextUtils.equals(optype, d.f) || TextUtils.equals(optype, d.g)) {
					push_message.setId(bundle.getString(d.r));
					push_message.setExtra(bundle.getString(d.x));
					push_message.setContent_type(bundle.getString(d.v));
					push_message.setTitle(bundle.getString(d.w));
					
					push_message.setContent(bundle.getString(d.u));
					push_message.setRichpush_File_Path(bundle.getString(d.A));
					push_message.setNotification_Id(bundle.getInt( d.y));
					push_message.setNotification_title(bundle.getString(d.p));
					push_message.setNotification_Content(bundle.getString(d.t));
					push_message.setRichpush_Html_Path(bundle.getString(d.C));
					push_message.setRichpush_Html_Res(bundle.getString(d.D));
					
					/**检测接收数据**/
					JPushReceiver.this.jpushbll.execute(context, push_message);
				} else if (TextUtils.equals(optype, d.h)) {
					push_message.setId(bundle.getString(d.r));
					push_message.setNotification_Id(bundle.getInt(d.y));
					push_message.setNotification_title(bundle.getString(d.p));
					push_message.setNotification_Content(bundle.getString(d.t));
					push_message.setExtra(bundle.getString(d.x));
				}
			} catch (Exception ex) {
				Logger.L.error("jpush message deal with error:", ex);
			}
			
			// The message is attached even after a failure, so onPostExecute always finds a
			// non-null push message from this path.
			dealwithresult.setPushMessage(push_message);
			return dealwithresult;
		}
		
		@Override
		protected void onPostExecute(MessageDealwithResult result) {
			
			try {
				// Only d.h results reach the click callback.
				if(TextUtils.equals(result.getPushMessage().getPush_Type(), d.h)) {
					/**所属推送类型**/
					JPushReceiver.this.onMessageClickListener(result.getContext(), result.getPushMessage());
				}
			} catch(Exception ex) {
				Logger.L.error("jpush message deal with error:", ex);
			}
		}
	}
	
	/**
	 * 推送消息统计提交
	 */
	class MessageReportTask extends AsyncTask<MsgReportTaskParam, Void, MsgReportTaskParam> {
		
		@Override
		protected MsgReportTaskParam doInBackground(MsgReportTaskParam... params) {
			// Returns the same parameter object, which carries the request params only if every
			// step below succeeded.
			MsgReportTaskParam resultParam = params[0];
			try {
				DeviceInfo deviceinfo = AppInfoUtils.getDeviceInfo(resultParam.getContext());
				
				Intent intent = resultParam.getIntent();
				Bundle bundle = intent.getExtras();
				
				/**解析推送拓展信息**/
				PushExtraInfoEntity extraentity = JsonUtils.parseT(bundle.getString(d.x), PushExtraInfoEntity.class);
				
				// If the user, the extras bundle, the parsed extra JSON or the device info is
				// missing, a step throws and setReqParam is never reached.
				RequestParams requestparams = new RequestParams();
				requestparams.put("userId", JPushReceiver.this.curapp.getUInfo().getId());//用户ID
				requestparams.put("pushId", extraentity.getId());//推送Id
				requestparams.put("msgId", bundle.getString(d.r));//消息ID
				requestparams.put("opType",  resultParam.getOpType());
				requestparams.put("deviceNumber", deviceinfo.getImei());//设备号
				requestparams.put("deviceType", 2);//设备类型, 2：Android
				
				resultParam.setReqParam(requestparams);
			} catch(Exception ex) {
				Logger.L.error("message report deal with error:", ex);
			}
			return resultParam;
		}
		
		@Override
		protected void onPostExecute(MsgReportTaskParam resultParam) {
			// Posts the stored request params to the push-report URL with its API key, using the
			// application's shared HTTP client.
			String url = ApiURLs.PushReportUrl.getValue();
			String urlapikey = ApiURLs.PushReportUrl.getKey();
			
			JPushReceiver.this.httpUtils.didPostRequestObject(
					JPushReceiver.this.curapp.getHttpClient(), resultParam.getContext(), urlapikey, url, resultParam.getReqParam());
		}
		
	}
	
}
