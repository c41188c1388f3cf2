// Stand-in for Easemob's EMMessage: one chat message with its body, direction and send status.
package com.easemob.chat;

import java.util.concurrent.atomic.AtomicInteger;

public class EMMessage {
    public enum Type {
        TXT, IMAGE, VOICE
    }

    public enum ChatType {
        Chat
    }

    public enum Direct {
        SEND, RECEIVE
    }

    public enum Status {
        CREATE, INPROGRESS, SUCCESS, FAIL
    }

    private static final AtomicInteger ids = new AtomicInteger();
    private final String msgId = String.valueOf(ids.incrementAndGet());
    private final Type type;
    private MessageBody body;
    String receipt;
    public Direct direct = Direct.SEND;
    public Status status = Status.CREATE;

    private EMMessage(Type type) {
        this.type = type;
    }

    public static EMMessage createSendMessage(Type type) {
        return new EMMessage(type);
    }

    public String getMsgId() {
        return msgId;
    }

    public Type getType() {
        return type;
    }

    /**
     * Ignored, so this message keeps no chat type, unlike Easemob's, which stores it.
     */
    public void setChatType(ChatType chatType) {
    }

    public void addBody(MessageBody body) {
        this.body = body;
    }

    public MessageBody getBody() {
        return body;
    }

    public void setReceipt(String userName) {
        this.receipt = userName;
    }
}
