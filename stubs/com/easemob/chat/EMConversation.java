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
}
