// Stand-in for the chat SDK's message, written from the app's callers: text messages only.
package com.easemob.chat;

public class EMMessage {

    public enum Type { TXT }

    private TextMessageBody body;
    private String from;
    private String to;

    public static EMMessage createSendMessage(Type type) {
        return new EMMessage();
    }

    public void addBody(TextMessageBody body) {
        this.body = body;
    }

    public TextMessageBody getBody() {
        return body;
    }

    public void setReceipt(String to) {
        this.to = to;
    }

    public String getTo() {
        return to;
    }

    public String getFrom() {
        return from;
    }

    void setFrom(String from) {
        this.from = from;
    }
}
