// Stand-in for Easemob's EMConversation: the messages with one peer, kept in memory.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
    public enum EMConversationType {
        Chat
    }

    private final List<EMMessage> messages = new ArrayList<EMMessage>();

    public synchronized void addMessage(EMMessage message) {
        if (!messages.contains(message))
            messages.add(message);
    }

    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<EMMessage>(messages);
    }

    public void markAllMessagesAsRead() {
    }

    public synchronized int getAllMsgCount() {
        return messages.size();
    }

    /** Every message is kept in memory: the ones before msgId (the last ones when null), at most pageSize. */
    public synchronized List<EMMessage> loadMoreMsgFromDB(String msgId, int pageSize) {
        int end = messages.size();
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getMsgId().equals(msgId)) end = i;
        }
        return new ArrayList<EMMessage>(messages.subList(Math.max(0, end - pageSize), end));
    }
}
