// Stand-in for Easemob's EMChatManager. The chat server can't be had, so this small in-memory one keeps each
// peer's conversation for the life of the process and stores every message sent in it. No other party is
// here, so no message arrives for the event listeners.
package com.easemob.chat;

import com.easemob.EMCallBack;
import com.easemob.EMEventListener;

import java.util.HashMap;
import java.util.Map;

public class EMChatManager {
    private static final EMChatManager INSTANCE = new EMChatManager();
    private final Map<String, EMConversation> conversations = new HashMap<String, EMConversation>();

    public static EMChatManager getInstance() {
        return INSTANCE;
    }

    public synchronized EMConversation getConversationByType(String userName, EMConversation.EMConversationType type) {
        EMConversation c = conversations.get(userName);
        if (c == null)
            conversations.put(userName, c = new EMConversation());
        return c;
    }

    public void registerEventListener(EMEventListener listener) {
    }

    public void unregisterEventListener(EMEventListener listener) {
    }

    public void sendMessage(EMMessage message, EMCallBack callback) {
        getConversationByType(message.receipt, EMConversation.EMConversationType.Chat).addMessage(message);
        callback.onSuccess();
    }
}
