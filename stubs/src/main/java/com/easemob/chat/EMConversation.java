// Stand-in for the chat SDK's conversation, written from the app's callers: the messages with one
// user, kept in memory.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {

    private final List<EMMessage> messages = new ArrayList<EMMessage>();

    public List<EMMessage> getAllMessages() {
        return messages;
    }

    void addMessage(EMMessage message) {
        messages.add(message);
    }
}
