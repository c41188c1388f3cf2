/*
 * Runs HTTP requests through an async client. Each did* request method packs its arguments into a
 * RequestParamesEntity and posts it to mhandler, whose handleMessage switches on the what code to
 * the matching sender. The senders attach response handlers that turn bodies into strings and
 * report through the overridable hooks onCompleted, onError, onPgress and onReqFinish, so
 * subclasses receive results by overriding them. A 401 failure also broadcasts the unlogin action.
 * The blocking GET overloads and the file download skip the handler and call the client directly.
 */
package com.tz.decoration.common.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;
import com.tz.decoration.common.enums.ConstEnum;
import com.tz.decoration.common.http.AsyncHttpClientOverride;
import com.tz.decoration.common.http.RequestParamesEntity;
import com.tz.decoration.common.logger.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.params.BasicHttpParams;

/**
 * 网络请求工具类
 */
public class HttpUtils {
	/**
	 * 定义全局标示
	 */
	private Object obj = null;
	
	/**
	 * These values serve only as Message.what codes routed by mhandler, so each must stay distinct
	 * from the others.
	 */
	private final int POST_REQUEST_OBJECT = 1340885334;
	private final int POST_XML_REQUEST_OBJECT = 23261600;
	private final int GET_REQUEST_OBJECT = 1410754409;
	
	/**
	 * Getter
	 * @return
	 */
	public Object getObj() {
		return obj;
	}

	/**
	 * 
	 * @param obj 
	 */
	public void setObj(Object obj) {
		this.obj = obj;
	}

	
	
	/**
	 * 实例化请求类实例
	 * @param context
	 * @return
	 */
	public static AsyncHttpClientOverride instance(Context context,AsyncHttpClientOverride it,boolean flag) {
		// A new client is built when none is passed or when flag forces a rebuild; otherwise the
		// given client is returned untouched, with its cookies and headers kept.
		if (it == null || flag) {
			it = new AsyncHttpClientOverride(false,80,443);
			// The socket and connection timeouts are also set directly on the underlying client's
			// parameters below, each at 3000.
			it.setTimeout(3000);
			it.setConnectTimeout(5);
			it.setMaxConnections(2000);
			// 是否允许跟踪
			it.setEnableRedirects(true, true, true);
			// 设置重定向及超时参数
			it.getHttpClient().getParams()
					.setParameter("http.protocol.allow-circular-redirects",
							true)
					.setParameter("http.protocol.max-redirects",
							Integer.MAX_VALUE)
					.setIntParameter("http.socket.timeout",
							3000)
					.setIntParameter("http.connection.timeout",
							3000);

			// 设置cookie
			it.setCookieStore(new PersistentCookieStore(context));
			it.addHeader("user-agent", "Android");
		}
		return it;
	}

	/**
	 * 消息句柄器
	 */
	private Handler mhandler = new Handler() {
		// new Handler() binds to the Looper of the thread that constructs this object, so messages
		// are handled on that thread, and construction on a thread without a Looper fails.
		public void handleMessage(Message msg) {
			// Unknown what codes fall to default and are dropped.
			switch (msg.what) {
			case GET_REQUEST_OBJECT: // 获取请求
				getRequestObject(msg.obj);
				break;
			case POST_REQUEST_OBJECT:
				postRequestObject(msg.obj);
				break;
			case POST_XML_REQUEST_OBJECT:
				postXmlRequestObject(msg.obj);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 向后台发送post请求
	 * @param params
	 */
	final void postRequestObject(Object params){
		try {
			final RequestParamesEntity entity=(RequestParamesEntity)params;
			entity.getHttpClient().post(entity.getUrl(), entity.getParams(),
					new AsyncHttpResponseHandler() {

						@Override
						public void onSuccess(int statusCode,
								Header[] headers, byte[] responseBody) {
							// A null body becomes an empty string, so onCompleted gets a non-null
							// result on this path.
							String content = responseBody == null ? "" : new String(responseBody)
									.toString();
							onCompleted(entity.getTarget(), content);
						}

						@Override
						public void onFailure(int statusCode,
								Header[] headers, byte[] responseBody,
								Throwable error) {
							// Status 0 means no HTTP response arrived, so headers and body are
							// logged with the error. A 401 sends the unlogin broadcast, and
							// onError runs in every case.
							if(statusCode == 0){
								Logger.L.error(statusCode, error,JsonUtils.toStr(headers), JsonUtils.toStr(responseBody));
							} else if(statusCode == 401){
								sendUnLoginBroadcast(entity.getContext());
							}
							String content = responseBody == null ? "" : new String(responseBody)
									.toString();
							onError(statusCode, headers, content, error);
						}

						@Override
						public void onFinish() {
							onReqFinish();
							// After the finish hook, all requests tied to this entity's context
							// are cancelled, which also ends any other request still running under
							// that same context.
							entity.getHttpClient().cancelRequests(entity.getContext(), true);
						}
					});
		} catch (Exception e) {
		}
	}
	protected void onReqFinish(){};

	/**
	 * 完成
	 */
	protected void onCompleted(String transaction, String result) {
	}
	
	/**
	 * 请求失败
	 * @param statusCode
	 * @param headers
	 * @param content
	 * @param error
	 */
	protected void onError(int statusCode, Header[] headers, String content,
			Throwable error) {
	}
	
	/**
	 * 发送http post 请求给服务端
	 */
	public void didPostRequestObject(AsyncHttpClientOverride client,Context context,String target, String url,
			com.loopj.android.http.RequestParams params) {
		RequestParamesEntity rentity = new RequestParamesEntity();
		rentity.setContext(context);
		rentity.setTarget(target);
		rentity.setUrl(url);
		rentity.setParams(params);
		rentity.setHttpClient(client);
		// The callbacks read context, target and client back from this entity rather than from
		// fields of this object, so each request carries its own values.
		mhandler.obtainMessage(POST_REQUEST_OBJECT, rentity).sendToTarget();
	}
	public void didPostRequestObject(AsyncHttpClientOverride client,Context context,String target, String url) {
		this.didPostRequestObject(client,context,target, url, new RequestParams());
	}

	/**
	 * 发送Post请求XML文本到服务端
	 * 
	 * @param params
	 */
	final void postXmlRequestObject(Object params) {
		try {
			final RequestParamesEntity entity = (RequestParamesEntity) params;
			StringEntity stringEntity = null;
			try {
				// 传递xml文本
				String postContent = entity.getPostContent();
				// If the entity cannot be built, stringEntity stays null and the check below skips
				// the request, so none of the hooks run.
				stringEntity = new StringEntity(postContent,
						"UTF-8");
			} catch (UnsupportedEncodingException e) {
			}
			if (stringEntity != null) {
				// Unlike the form post, this call passes the context, which groups the request
				// under it for the cancelRequests call in onFinish.
				entity.getHttpClient().post(entity.getContext(),
						entity.getUrl(), stringEntity,
						"string/xml;UTF-8", new AsyncHttpResponseHandler() {

							@Override
							public void onSuccess(int statusCode, Header[] headers,
									byte[] responseBody) {
								String content = responseBody == null ? "" : new String(responseBody)
										.toString();
								onCompleted(entity.getTarget(), content);
							}

							@Override
							public void onFailure(int statusCode,
									Header[] headers, byte[] responseBody,
									Throwable error) {
								if(statusCode == 0){
									Logger.L.error(statusCode, error,JsonUtils.toStr(headers), JsonUtils.toStr(responseBody));
								} else if(statusCode == 401){
									sendUnLoginBroadcast(entity.getContext());
								}
								String content = responseBody == null ? "" : new String(responseBody)
										.toString();
								onError(statusCode, headers, content, error);
							}

							@Override
							public void onFinish() {
								onReqFinish();
								entity.getHttpClient().cancelRequests(entity.getContext(), true);
							}
						});
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 执行请求
	 * 
	 * @param context
	 *            上下文
	 * @param target
	 *            标示
	 * @param url
	 *            请求地址
	 * @param postContent
	 *            xml文本
	 */
	public void didPostXmlRequestObject(Context context, String target,
			String url, String postContent) {
		RequestParamesEntity rentity = new RequestParamesEntity();
		rentity.setContext(context);
		rentity.setTarget(target);
		rentity.setUrl(url);
		rentity.setPostContent(postContent);
		// Because null is passed, instance builds a fresh client on each call here, with its own
		// settings, instead of reusing a caller's client.
		rentity.setHttpClient(instance(context, null, false));
		mhandler.obtainMessage(POST_XML_REQUEST_OBJECT, rentity).sendToTarget();
	}

	/**
	 * 向后台发送请求get
	 * @param obj
	 */
	final void getRequestObject (Object obj){
		try {
			final RequestParamesEntity entity=(RequestParamesEntity)obj;
			// GET reports progress through onPgress and, unlike the posts, leaves other requests
			// for the context running when it finishes.
			entity.getHttpClient().get(entity.getUrl(), entity.getParams(), new AsyncHttpResponseHandler() {
				
				@Override
				public void onSuccess(int statusCode, Header[] headers,
						byte[] responseBody) {
					String content = responseBody == null ? "" : new String(responseBody)
							.toString();
					onCompleted(entity.getTarget(), content);
				}

				@Override
				public void onFailure(int statusCode, Header[] headers,
						byte[] responseBody, Throwable error) {
					if(statusCode == 0){
						Logger.L.error(statusCode, error,JsonUtils.toStr(headers), JsonUtils.toStr(responseBody));
					} else if(statusCode == 401){
						sendUnLoginBroadcast(entity.getContext());
					}
					String content = responseBody == null ? "" : new String(responseBody)
							.toString();
					onError(statusCode, headers, content, error);
				}
				
				@Override
				public void onProgress(long bytesWritten, long totalSize) {
					onPgress((int) bytesWritten, (int) totalSize);
				}
				
				@Override
				public void onFinish() {
					onReqFinish();
				}
			});
		} catch (Exception e) {
		}
	}
	/**
	 * 请求进度数据
	 * @param bytesWritten
	 * @param totalSize
	 */
	protected void onPgress(int bytesWritten, int totalSize) {
	}
	
	/**
	 * 发起get请求
	 * @param client
	 * @param context
	 * @param target
	 * @param url
	 * @param params
	 */
	public void didGetRequestObject (AsyncHttpClientOverride client,Context context,String target, String url,
			RequestParams params) {
		// This uses the same packing as the post path, but is dispatched under GET_REQUEST_OBJECT,
		// so handleMessage routes it to getRequestObject.
		RequestParamesEntity rentity = new RequestParamesEntity();
		rentity.setContext(context);
		rentity.setTarget(target);
		rentity.setUrl(url);
		rentity.setParams(params);
		rentity.setHttpClient(client);
		mhandler.obtainMessage(GET_REQUEST_OBJECT, rentity).sendToTarget();
	}
	
	/**
	 * 发起get请求
	 * @param client
	 * @param context
	 * @param target
	 * @param url
	 */
	public void didGetRequestObject (AsyncHttpClientOverride client,Context context,String target, String url) {
		this.didGetRequestObject(client,context, target, url, new RequestParams());
	}
	
	/**
	 * 发起同步get请求
	 * @param client
	 * @param context
	 * @param url
	 * @param params
	 * @return
	 */
	public String didGetRequestObject(AsyncHttpClientOverride client,Context context, String url,
			BasicHttpParams params) {
		try {
            // This blocks the calling thread until the response arrives. BasicResponseHandler
            // throws for status 300 and above, so a 404, for example, ends in a catch and the
            // method returns the empty string, as it does on any I/O failure.
            HttpGet request = new HttpGet(url);
            request.setParams(params);

            ResponseHandler<String> responseHandler = new BasicResponseHandler();
            String target = client.getHttpClient().execute(request, responseHandler);
            return target;
        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        }
        return "";
	}
	/**
	 * 发起同步get请求
	 * @param client
	 * @param context
	 * @param url
	 * @return
	 */
	public String didGetRequestObject(AsyncHttpClientOverride client,Context context, String url) {
		// Delegates with an empty BasicHttpParams, so no per-request parameters are added.
		return didGetRequestObject(client,context, url, new BasicHttpParams());
	}
	
	/**
	 * 当用户登陆超时时执行
	 * @param context
	 */
	final void sendUnLoginBroadcast(Context context){
		// The action string comes from ConstEnum, and receivers registered for that action get the
		// broadcast with no extras.
		Intent i = new Intent(ConstEnum.UnLoginBroadcastAction.getValue());
		context.sendBroadcast(i);
	}

	/**
	 * 下载文件: the body is written to a temp file in the app cache folder, then
	 * onCompleted(flag, name, file) runs with the last part of the url as name.
	 */
	public void didDownloadFileObject(AsyncHttpClientOverride client, final Context context, final String flag, final String url) {
		client.get(url, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				try {
					// createTempFile gives each download a unique name in the cache folder, so
					// concurrent downloads do not overwrite each other, and a null body leaves an
					// empty file.
					File tmp = File.createTempFile("download", null, context.getCacheDir());
					FileOutputStream out = new FileOutputStream(tmp);
					out.write(responseBody == null ? new byte[0] : responseBody);
					out.close();
					// The name is the text after the last slash: "a/b.png" yields "b.png", and a
					// url with no slash yields the whole url, since lastIndexOf returns -1 and -1
					// + 1 is 0.
					onCompleted(flag, url.substring(url.lastIndexOf('/') + 1), tmp);
				} catch (IOException e) {
					// On an I/O error only this log runs; neither onCompleted nor onError is
					// called.
					Logger.L.error("download file error:", e);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				// Failures reach the same onError hook as the other requests, but without the 401
				// broadcast or the status-0 logging.
				onError(statusCode, headers, responseBody == null ? "" : new String(responseBody), error);
			}
		});
	}

	/**
	 * 文件下载完成
	 */
	protected void onCompleted(String flag, String fileName, File file) {
	}
}
