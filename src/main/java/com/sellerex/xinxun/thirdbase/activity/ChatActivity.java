/*
 * Opens the Easemob conversation with the account passed as "userId" and mirrors its messages as
 * "sender: text" strings in a ListView backed by the messages field. The send button trims the
 * input, builds a text EMMessage addressed to that account and hands it to EMChatManager; on
 * success refreshMessages rebuilds the list on the UI thread, on failure a toast appears. The list
 * is rebuilt only in onCreate and after a successful send.
 */
package com.sellerex.xinxun.thirdbase.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.sellerex.xinxun.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线聊天: 和 "userId" (对方的聊天账号) 的会话, 标题为 "toUserNick"
 */
public class ChatActivity extends AppCompatActivity {

    /**
     * Taken from the "userId" extra; it is both the conversation key and the receiver of every
     * message sent here.
     */
    private String toChatUsername;
    private EMConversation conversation;
    private List<String> messages = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private ListView message_lv;
    private EditText message_et;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        toChatUsername = getIntent().getStringExtra("userId");
        String toUserNick = getIntent().getStringExtra("toUserNick");

        TextView title_tv = (TextView) findViewById(R.id.title_tv);
        // Falls back to the account id when no nickname is passed.
        title_tv.setText(TextUtils.isEmpty(toUserNick) ? toChatUsername : toUserNick);
        ImageView back_iv = (ImageView) findViewById(R.id.back_iv);
        back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        message_lv = (ListView) findViewById(R.id.message_lv);
        message_et = (EditText) findViewById(R.id.message_et);
        Button send_btn = (Button) findViewById(R.id.send_btn);

        adapter = new ArrayAdapter<>(this, R.layout.item_chat_message, R.id.message_tv, messages);
        message_lv.setAdapter(adapter);
        // Must be fetched before refreshMessages and before any send, since both read
        // conversation.
        conversation = EMChatManager.getInstance().getConversation(toChatUsername);
        refreshMessages();

        send_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String content = message_et.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(ChatActivity.this, "消息不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
                message.addBody(new TextMessageBody(content));
                message.setReceipt(toChatUsername);
                // Cleared at once, before the send result is known; on failure the typed text is
                // gone and only the toast shows.
                message_et.setText("");
                EMChatManager.getInstance().sendMessage(message, new EMCallBack() {
                    @Override
                    public void onSuccess() {
                        // The callback can arrive off the UI thread, so the list and adapter are
                        // touched only through runOnUiThread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                refreshMessages();
                            }
                        });
                    }

                    @Override
                    public void onError(int code, String error) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(ChatActivity.this, "发送失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onProgress(int progress, String status) {
                    }
                });
            }
        });
    }

    private void refreshMessages() {
        // Rebuilt from scratch each time, so the rows always follow the conversation's loaded
        // messages in order without duplicates.
        messages.clear();
        for (EMMessage message : conversation.getAllMessages()) {
            // Every message here must carry a text body, since each body is cast to
            // TextMessageBody.
            messages.add(message.getFrom() + ": " + ((TextMessageBody) message.getBody()).getMessage());
        }
        adapter.notifyDataSetChanged();
        // Jumps to the last row so the newest message is visible.
        message_lv.setSelection(messages.size() - 1);
    }
}
