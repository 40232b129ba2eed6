/*
 * Runs the settings screen: cache size, a stored message-notification switch, a login or logout
 * row, an about link and a back button. onCreate binds the views and fills them from the cache
 * size, the "getmsg" preference and BaseApi.isLogin, and the click handlers change them
 * afterwards. Clearing the cache and logging out each go through a confirmation dialog. Logout
 * signs out of the chat service, and only on success does it wipe the saved user fields and
 * restart at the login screen as a new task.
 */
package com.sellerex.xinxun.module.own.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.sellerex.xinxun.BaseApi;
import com.sellerex.xinxun.R;
import com.sellerex.xinxun.module.login.activity.LoginActivity;
import com.sellerex.xinxun.utils.DataCleanManager;
import com.sellerex.xinxun.utils.SharedPrefsUtil;
import com.sellerex.xinxun.widget.CustomDialog;

public class SettingActivity extends AppCompatActivity {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.cache_tv)
    TextView cacheTv;
    @BindView(R.id.logout_ll)
    LinearLayout logoutLl;
    @BindView(R.id.clear_ll)
    LinearLayout clearLl;
    @BindView(R.id.onoroff_iv)
    ImageView onoroffIv;
    @BindView(R.id.loginOrOut_tv)
    TextView loginOrOutTv;


    private Context mContext;
    /**
     * Mirrors the stored "getmsg" preference. onCreate loads it, and each tap on the switch flips
     * it and writes the new value back, so the icon, the field and the preference stay in step.
     */
    private boolean ON_OFF = true;
    @BindView(R.id.about_ll)
    LinearLayout aboutLl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        mContext=this;
        // A failure to measure the cache is only logged, and cacheTv keeps the text the layout
        // gave it.
        try {
            String totalCacheSize = DataCleanManager.getTotalCacheSize(mContext);
            if (totalCacheSize != null) {
                cacheTv.setText(totalCacheSize);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A missing preference defaults to true, so notifications start switched on.
        boolean isgetmsg = SharedPrefsUtil.getValue(mContext, "getmsg", true);
        ON_OFF = isgetmsg;
        if (isgetmsg) {
            onoroffIv.setImageResource(R.mipmap.on);
        } else {
            onoroffIv.setImageResource(R.mipmap.off);
        }

        // The same row serves both cases. onClick reads BaseApi.isLogin again on each tap to
        // decide whether to open login or to ask about logging out.
        if (!BaseApi.isLogin) {
            loginOrOutTv.setText("去登录");
        } else {
            loginOrOutTv.setText("退出登录");
        }
    }

    /**
     * Bound to clear_ll only. The View-form handler below also lists clear_ll but has no case for
     * it, so this method is what opens the clear-cache dialog.
     */
    @OnClick(R.id.clear_ll)
    public void onClick() {
        showAlertDialog();
    }

    @OnClick({R.id.back_iv, R.id.onoroff_iv, R.id.clear_ll, R.id.logout_ll,R.id.about_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                //设置界面返回按钮
                finish();
                break;
            case R.id.onoroff_iv:
                //设置界面通知开关
                if (ON_OFF) {
                    onoroffIv.setImageResource(R.mipmap.off);
                    ON_OFF = false;
                    SharedPrefsUtil.putValue(mContext, "getmsg", false);
                } else {
                    onoroffIv.setImageResource(R.mipmap.on);
                    ON_OFF = true;
                    SharedPrefsUtil.putValue(mContext, "getmsg", true);
                }
                break;
            case R.id.about_ll:
                //设置界面关于按钮
                Intent intent = new Intent(mContext, AboutUsActivity.class);
                startActivity(intent);
                break;
            case R.id.logout_ll:
                //设置界面（未登录）去登录（已登录）退出登录
                if (!BaseApi.isLogin) {
                    //跳到登录界面
                    Intent mIntent = new Intent(mContext, LoginActivity.class);
                    startActivity(mIntent);
                } else {
                    showLoginAlertDialog();
                }

                break;
        }
    }

    /**
     * Only the listener that clears the cache also changes cacheTv, replacing the size with a
     * cleared note; the other button just closes the dialog.
     */
    public void showAlertDialog() {

        CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
        builder.setMessage("您确定要清除缓存吗？");
        builder.setTitle("提示");
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                DataCleanManager.clearAllCache(mContext);
                cacheTv.setText("已清空");
            }
        });
        builder.create().show();
    }

    /**
     * Logging out waits on the chat client's logout callback. onSuccess clears the user data and
     * leaves this screen, while onError keeps the user here and shows a toast.
     */
    public void showLoginAlertDialog() {

        CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
        builder.setMessage("注销当前账号？");
        builder.setTitle("提示");
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                EMChatManager.getInstance().logout(new EMCallBack() {
                    @Override
                    public void onSuccess() {
                        //清空所有保存的和用户相关的信息
                        SharedPrefsUtil.putValue(mContext, "userId", 0);
                        SharedPrefsUtil.putValue(mContext, "username", null);
                        SharedPrefsUtil.putValue(mContext, "name", null);
                        SharedPrefsUtil.putValue(mContext, "password", null);
                        SharedPrefsUtil.putValue(mContext, "headimg", null);
                        SharedPrefsUtil.putValue(mContext, "sex", null);
                        SharedPrefsUtil.putValue(mContext, "city", null);
                        SharedPrefsUtil.putValue(mContext, "mobile", null);
                        Intent mIntent = new Intent(mContext, LoginActivity.class);
                        mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |Intent.FLAG_ACTIVITY_NEW_TASK);  //使设置界面销毁，不然返回时设置界面还在
                        startActivity(mIntent);
                        // Along with the task flags, finish also ends this activity itself.
                        finish();
                    }

                    @Override
                    public void onProgress(int i, String s) {

                    }

                    @Override
                    public void onError(int i, String s) {
                        // Nothing is cleared on error, so the saved user data and the logout label
                        // stay as they were.
                        Toast.makeText(SettingActivity.this, "退出失败，稍后重试", Toast.LENGTH_SHORT).show();
                    }
                });

            }
        });
        builder.create().show();
    }
}
