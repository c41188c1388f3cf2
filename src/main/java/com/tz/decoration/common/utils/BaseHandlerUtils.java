/*
 * Routes Android Messages to Handlers kept in a two-level map, grouped by key and named within a
 * group by kchild. Components register with addHandler and unregister with removeHandler.
 * sendMessage either targets one named child or, when kchild is empty, sends to every Handler
 * under the key; the shorter overloads fill the missing argument with null.
 */
package com.tz.decoration.common.utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 通信消息工具
 * 组件之间通信的Handler
 * */
public class BaseHandlerUtils {

	private Message msgh = null;
	private HashMap<String,HashMap<String,Handler>> handlerlst = 
			new HashMap<String, HashMap<String,Handler>>();
	
	public BaseHandlerUtils() {}
	
	/**
	 * 添加Handler
	 * */
	public void addHandler(String key,String kchild,Handler handler){
		if(handlerlst != null){
			HashMap<String,Handler> hk = handlerlst.get(key);
			
			if(hk == null){
				hk = new HashMap<String, Handler>();
				handlerlst.put(key, hk);	
			}
			
			// A kchild that is already present keeps its first Handler, so a second add is
			// ignored; call removeHandler first to replace one.
			if(!hk.containsKey(kchild)){	//始终保证kchild的唯一性
				hk.put(kchild, handler);
			}
		}
	}
	
	/**
	 * 删除一个Handler
	 * */
	public void removeHandler(String key,String kchild){
		if(handlerlst != null){
			HashMap<String,Handler> hk = handlerlst.get(key);
			
			if(hk != null){
				hk.remove(kchild);
			}
		}
	}
	
	/**
	 * 发送具体消息
	 * */
	private void sendHandler(Handler hl,int wht,Object obj,Bundle bd){
		// obtainMessage makes hl the Message's target, so sendMessage queues it on that Handler.
		msgh = hl.obtainMessage();
		msgh.what = wht;
		msgh.obj = obj;
		msgh.setData(bd);
		hl.sendMessage(msgh);
	}
	
	/**
	 * 发送消息
	 * 指定key和kchild，对相关组件进行通知
	 * */
	public void sendMessage(String key,String kchild,int wht,Object obj,Bundle bd){
		// Any exception during lookup or sending is caught and dropped, so the caller sees no
		// failure.
		try {
			if(handlerlst != null){
				HashMap<String,Handler> hk = handlerlst.get(key);
				
				if(hk != null){
					// A null or empty kchild sends to every Handler under key; an unknown key or
					// child sends nothing.
					if(!TextUtils.isEmpty(kchild)){
						Handler hl = hk.get(kchild);
						if(hl != null){sendHandler(hl, wht, obj, bd);}
					}else{
						Iterator<Map.Entry<String, Handler>> iks = hk.entrySet().iterator();
						
						while(iks.hasNext()){
							Handler hl = iks.next().getValue();	
							if(hl != null){sendHandler(hl, wht, obj, bd);}
						}
					}
				}
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * 发送消息(指定key和kchild)
	 * */
	public void sendMessage(String key,String kchild,int wht,Object obj){
		sendMessage(key, kchild, wht, obj,null);
	}
	
	/**
	 * 发送消息(指定key和kchild)
	 * */
	public void sendMessage(String key,String kchild,int wht,Bundle bd){
		sendMessage(key, kchild, wht, null,bd);
	}

}
