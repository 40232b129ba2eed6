// Stand-in for the chat SDK's chat manager (the chat service can't be had here), written from the
// app's callers: it keeps the logged-in chat user and each conversation's messages in memory.
// Callbacks come on the main thread.
package com.easemob.chat;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.easemob.EMCallBack;

import java.util.HashMap;
import java.util.Map;

public class EMChatManager {

    private static final EMChatManager instance = new EMChatManager();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, EMConversation> conversations = new HashMap<String, EMConversation>();
    private String currentUser;

    public static EMChatManager getInstance() {
        return instance;
    }

    public void login(final String userName, final String password, final EMCallBack callBack) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
                    callBack.onError(-1, "user name or password is empty");
                } else {
                    currentUser = userName;
                    callBack.onSuccess();
                }
            }
        });
    }

    public void logout(final EMCallBack callBack) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                currentUser = null;
                callBack.onSuccess();
            }
        });
    }

    public EMConversation getConversation(String userName) {
        EMConversation conversation = conversations.get(userName);
        if (conversation == null) {
            conversation = new EMConversation();
            conversations.put(userName, conversation);
        }
        return conversation;
    }

    /** Delivers the message to its conversation; refused when nobody is logged in. */
    public void sendMessage(final EMMessage message, final EMCallBack callBack) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (currentUser == null) {
                    callBack.onError(-1, "not logged in");
                } else {
                    message.setFrom(currentUser);
                    getConversation(message.getTo()).addMessage(message);
                    callBack.onSuccess();
                }
            }
        });
    }

    public void loadAllConversations() {
    }
}
