/*
 * Login screen acting as the view for ImplLoginPresenter. Phone-and-password login and third-party
 * sign-in both go through the presenter, which reports back through showProgress, hideProgress,
 * showError and the success or failure callbacks. A successful login then signs in to chat with
 * EMChatManager, and only when that succeeds does it set BaseApi.isLogin, load groups and
 * conversations, open MainActivity and finish. phoneNum carries the entered number from the click
 * to loginSuccess.
 */
package com.sellerex.xinxun.module.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.sellerex.xinxun.BaseApi;
import com.sellerex.xinxun.R;
import com.sellerex.xinxun.module.MainActivity;
import com.sellerex.xinxun.module.login.prestenter.ImplLoginPresenter;
import com.sellerex.xinxun.module.login.view.ILoginView;
import com.sellerex.xinxun.utils.SharedPrefsUtil;

import signin.SignInClient;

/**
 * 登录:手机号和密码登录,第三方登录,进入注册和找回密码
 */
public class LoginActivity extends AppCompatActivity implements ILoginView, View.OnClickListener {

    private Context mContext;
    private ImplLoginPresenter mPresenter;
    private SVProgressHUD mSVProgressHUD;
    private EditText phoneEt;
    private EditText psdEt;
    /**
     * Set when the login button is tapped and read later in loginSuccess, so the chat login uses
     * the number the presenter was given.
     */
    private String phoneNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        mContext = this;
        mSVProgressHUD = new SVProgressHUD(this);
        // The presenter gets this activity as its view and context; it must exist before any click
        // reaches it.
        mPresenter = new ImplLoginPresenter(this, mContext);
        phoneEt = (EditText) findViewById(R.id.phone_et);
        psdEt = (EditText) findViewById(R.id.psd_et);
        // Both fields are prefilled from saved preferences, or left empty when nothing was saved.
        phoneEt.setText(SharedPrefsUtil.getValue(mContext, "username", ""));
        psdEt.setText(SharedPrefsUtil.getValue(mContext, "password", ""));
        findViewById(R.id.back_iv).setOnClickListener(this);
        findViewById(R.id.login_btn).setOnClickListener(this);
        findViewById(R.id.register_tv).setOnClickListener(this);
        findViewById(R.id.forget_tv).setOnClickListener(this);
        findViewById(R.id.third_login_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.login_btn:
                // Input is trimmed before the empty check, so a value of only spaces counts as
                // empty and no request is sent.
                phoneNum = phoneEt.getText().toString().trim();
                String psd = psdEt.getText().toString().trim();
                if (TextUtils.isEmpty(phoneNum) || TextUtils.isEmpty(psd)) {
                    Toast.makeText(this, "手机号码/密码不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    // Argument order is password first, then phone number.
                    mPresenter.commitLogin(psd, phoneNum);
                }
                break;
            case R.id.register_tv:
                startActivity(new Intent(mContext, RegisterActivity.class));
                break;
            case R.id.forget_tv:
                startActivity(new Intent(mContext, ForgetpsdActivity.class));
                break;
            case R.id.third_login_btn:
                // The sign-in result's nickname, openid and avatar go straight to the presenter.
                SignInClient.signIn(new SignInClient.Callback() {
                    @Override
                    public void onSignedIn(String nickname, String openid, String avatar) {
                        mPresenter.thirdLogin(nickname, openid, avatar);
                    }
                });
                break;
        }
    }

    @Override
    public void showProgress() {
        mSVProgressHUD.showWithStatus("登录中");
    }

    @Override
    public void hideProgress() {
        // hideProgress can be called whether or not the HUD is showing, so dismissing is guarded.
        if (mSVProgressHUD.isShowing()) {
            mSVProgressHUD.dismiss();
        }
    }

    @Override
    public void showError(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void loginSuccess() {
        // Uses the number captured at the last login click as the chat user name.
        loginEaseMob(phoneNum, "123456");
    }

    @Override
    public void thirdLodinSuccess(String username, String pad) {
        // Third-party login gets both chat user name and password from the presenter.
        loginEaseMob(username, pad);
    }

    @Override
    public void thirdLodinFaile() {
        Toast.makeText(this, "登录失败，请重新登录", Toast.LENGTH_SHORT).show();
    }

    /**
     * 登录环信,成功后进入主界面
     */
    public void loginEaseMob(String username, String psd) {
        EMChatManager.getInstance().login(username, psd, new EMCallBack() {
            @Override
            public void onSuccess() {
                // Posted to the UI thread because starting activities and touching the screen must
                // happen there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // isLogin is set only after the chat login succeeds, so MainActivity's
                        // unread requests start once both logins are done.
                        BaseApi.isLogin = true;
                        EMGroupManager.getInstance().loadAllGroups();
                        EMChatManager.getInstance().loadAllConversations();
                        startActivity(new Intent(mContext, MainActivity.class));
                        // Finishing drops the login screen, so going back from the main screen
                        // does not return here.
                        finish();
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(int code, String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The first login is not undone; the user stays on this screen and can try
                        // again.
                        Toast.makeText(getApplicationContext(), "登录失败，请重新登录", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }
}
