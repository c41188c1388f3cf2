/*
 * Wraps the group-keyed messaging of its base class so callers register, remove and message
 * observers in one fixed default group, with sendAuthMessage as the only path into the separate
 * auth group.
 */
package com.tz.decoration.common.utils;

import android.os.Bundle;
import android.os.Handler;

import com.tz.decoration.menus.MessageWhat;

/**
 * 消息管理类
 */
public class HandlerUtils extends BaseHandlerUtils {

    /**
     * 认证消息组
     */
    public static String AUTH_MESSAGE_GROUP =
            "a700624234fb442dac992bcbd9e217d1";

    /**
     * 默认消息组
     */
    private String DEFAULT_MESSAGE_GROUP = "d9fb97f4421749358ec4312896eca483";

    public void addHandler(String messageOfObserver,Handler handler) {
        super.addHandler(DEFAULT_MESSAGE_GROUP,messageOfObserver,handler);
    }

    public void removeHandler(String messageOfObserver) {
        super.removeHandler(DEFAULT_MESSAGE_GROUP,messageOfObserver);
    }

    public void sendMessage(String targetObserver, int what, Object obj,Bundle data) {
        super.sendMessage(DEFAULT_MESSAGE_GROUP, targetObserver, what, obj, data);
    }

    public void sendMessage(String targetObserver, int what, Object obj) {
        super.sendMessage(DEFAULT_MESSAGE_GROUP, targetObserver, what, obj);
    }

    public void sendMessage(String targetObserver, int what,Bundle data) {
        super.sendMessage(DEFAULT_MESSAGE_GROUP, targetObserver,what,data);
    }

    public void sendMessage(String targetObserver, int what) {
        // A bare null selects the Bundle overload, because Bundle is more specific than Object, so
        // this sends with no data bundle.
        sendMessage(targetObserver,what,null);
    }

    /**
     * 发送后台返回结果消息
     * @param data
     */
    public void sendAuthMessage(Object data){
        // The what code is the enum ordinal, so reordering MessageWhat changes the value that
        // receivers must match.
        super.sendMessage(AUTH_MESSAGE_GROUP,"",MessageWhat.AUTH_MESSAGE_WHAT.ordinal(),data);
    }
}
