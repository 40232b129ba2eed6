/*
 * Runs the registration screen: the user asks for an SMS code, then enters phone, code, password
 * and an optional invite code. On success the user is registered, logged in to the app, then
 * logged in to the chat service and sent to the main screen. Clicks go through onClick, and
 * network work goes to ImplRegisterPresenter, which reports back through the IRegisterView
 * callbacks. Those callbacks chain the steps: registerSuccess starts the app login with the phone
 * and password saved at submit time, and loginSuccess starts the chat login. A one-minute
 * TimeCount keeps the code button disabled between requests.
 */
package com.sellerex.xinxun.module.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.sellerex.xinxun.BaseApi;
import com.sellerex.xinxun.R;
import com.sellerex.xinxun.module.MainActivity;
import com.sellerex.xinxun.module.login.prestenter.ImplRegisterPresenter;
import com.sellerex.xinxun.module.login.view.IRegisterView;

/**
 * 类描述：注册页
 */
public class RegisterActivity extends AppCompatActivity implements IRegisterView {

    @BindView(R.id.back_iv) //返回
            ImageView backIv;
    @BindView(R.id.phone_et) //手机号输入框
            EditText phoneEt;
    @BindView(R.id.code_et) //验证码输入框
            EditText codeEt;
    @BindView(R.id.psd_et) //密码输入框
            EditText psdEt;
    @BindView(R.id.btn_register) //注册
            Button btnRegister;
    @BindView(R.id.getcode_tv) //获取验证码
            TextView getcodeTv;
    @BindView(R.id.inviteCode_et) //邀请码
            EditText inviteCodeEt;
    @BindView(R.id.user_agreement_tv) //用户协议
            TextView userAgreementTv;
    private SVProgressHUD mSVProgressHUD;
    private Context mContext;
    private ImplRegisterPresenter mPresenter;
    private TimeCount time;
    private String phoneNum; //手机号
    private String psd; //密码
    /**
     * Passed to getCode as the code type on every request; it is the only type this screen sends.
     */
    private String code_type = "register"; //register表示注册
    private Handler handler = new Handler();
    /**
     * Holds the last code delivered through verifiCode. The register button compares the typed
     * code against it before registering.
     */
    private String code = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        mSVProgressHUD = new SVProgressHUD(this);
        mContext = this;
        // Total of 60000 ms with one tick every 1000 ms, so the button shows a seconds countdown
        // for about a minute.
        time = new TimeCount(60000, 1000);
        mPresenter = new ImplRegisterPresenter(mContext, this);
    }

    @OnClick({R.id.back_iv, R.id.btn_register, R.id.getcode_tv, R.id.user_agreement_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.getcode_tv:
                String phone = phoneEt.getText().toString();
                if (!TextUtils.isEmpty(phone)) {
                    // The timer starts as soon as the request is sent, not when the code arrives.
                    // If the request fails, getCodeFaile cancels the timer and makes the button
                    // clickable again.
                    mPresenter.getCode(phone, code_type);//获取验证码
                    time.start();
                    getcodeTv.setTextColor(getResources().getColor(R.color.login_rememberpsd_color));
                } else {
                    Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_register:

                // These are stored in fields rather than locals because registerSuccess reuses
                // them for the login step after the presenter replies.
                phoneNum = phoneEt.getText().toString().trim();
                psd = psdEt.getText().toString().trim();


                String codeStr = codeEt.getText().toString().trim();

                // The code is checked first, so an empty code field gets its own message even when
                // the phone or password is also empty.
                if (TextUtils.isEmpty(codeStr)) {
                    Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }

                String inviteCode = inviteCodeEt.getText().toString().trim();

                if (TextUtils.isEmpty(phoneNum) || TextUtils.isEmpty(psd)) {
                    Toast.makeText(this, "手机号码/密码不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    // Registration goes ahead only when the typed code matches the one stored by
                    // verifiCode. For example, typing 1234 against a stored 1234 calls
                    // registerComment, while typing 1235 shows the mismatch toast.
                    if (codeStr.equals(code)) {

                        mPresenter.registerComment(psd, phoneNum, inviteCode);
                    } else {
                        Toast.makeText(this, "验证码有误", Toast.LENGTH_SHORT).show();
                    }
                }

                break;
            case R.id.user_agreement_tv:
                Intent intent = new Intent(mContext, AgreementActivity.class);
                startActivity(intent);
                break;
        }
    }


    @Override
    public void showError(String error) {

    }

    @Override
    public void registerSuccess() {
        //注册成功后进行登录
        mPresenter.login(phoneNum, psd);
    }

    /**
     * Besides reporting the failure, this stops the countdown and resets the code button's label,
     * color and clickability so the user can request a new code.
     */
    @Override
    public void registerFaile(String faile) {
        if (mSVProgressHUD.isShowing()) {
            mSVProgressHUD.dismiss();
        }
        Toast.makeText(this, faile, Toast.LENGTH_SHORT).show();
        time.cancel();
        getcodeTv.setText("发送验证码");
        getcodeTv.setTextColor(getResources().getColor(R.color.in_text_color_2));
        getcodeTv.setClickable(true);
    }

    @Override
    public void verifiCode(String code) {
        // A null or empty code is ignored: any earlier code stays in place and no toast is shown.
        if (!TextUtils.isEmpty(code)) {
            this.code = code;
            Toast.makeText(this, "验证码已发送", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The chat login uses the phone number as the account and a fixed password string, not the
     * password typed on this screen.
     */
    @Override
    public void loginSuccess() {
        //登录成功后进行环信登录
        loginEaseMob(phoneNum, "123456");
    }

    @Override
    public void loginFaile(String faile) {
        if (mSVProgressHUD.isShowing()) {
            mSVProgressHUD.dismiss();
        }
        Toast.makeText(this, faile, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgress(String msg) { //显示进度条
        mSVProgressHUD.showWithStatus(msg);
    }

    @Override
    public void hideProgress() {//取消进度条弹出框
        if (mSVProgressHUD.isShowing()) {
            mSVProgressHUD.dismiss();
        }
    }

    @Override
    public void getCodeFaile(String faile) {
        Toast.makeText(this, faile, Toast.LENGTH_SHORT).show();
        time.cancel();
        getcodeTv.setText("重新获取");
        getcodeTv.setTextColor(getResources().getColor(R.color.in_text_color_2));
        getcodeTv.setClickable(true);
    }

    //定义倒计时的内部类
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        /**
         * Makes the button clickable again once the minute is up so another code can be requested.
         */
        @Override
        public void onFinish() {//计时完毕时触发
            getcodeTv.setText("重新获取");
            getcodeTv.setClickable(true);

        }

        @Override
        public void onTick(long millisUntilFinished) { // 计时过程显示
            // Clickability is set false on every tick, so the button stays disabled for the whole
            // countdown.
            getcodeTv.setClickable(false);
            getcodeTv.setText(millisUntilFinished / 1000 + "秒");
        }

    }

    /**
     * 登录环信
     */
    public void loginEaseMob(final String phone, final String psd) {
        Runnable r = new Runnable() {

            @Override
            public void run() {
                EMChatManager.getInstance().login(phone, psd, new EMCallBack() {

                    @Override
                    public void onSuccess() {
                        // Starting activities and changing UI state happen inside runOnUiThread,
                        // so they run on the main thread whatever thread delivers the callback.
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                // Marks the app as logged in before the chat groups and
                                // conversations are loaded and the main screen opens.
                                BaseApi.isLogin = true;
                                EMGroupManager.getInstance().loadAllGroups();
                                EMChatManager.getInstance().loadAllConversations();
                                Intent intent = new Intent(mContext, MainActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        });
                    }

                    @Override
                    public void onProgress(int progress, String status) {

                    }

                    @Override
                    public void onError(int code, String message) {
                        // On chat login failure the user is sent to the login screen and this
                        // screen closes, even though app registration and login already succeeded.
                        runOnUiThread(new Runnable() {
                            public void run() {
                                Toast.makeText(getApplicationContext(), "登录失败，请重新登录", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(mContext, LoginActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        });
                    }
                });
            }
        };
        // With a zero delay the login is queued on this screen's handler and runs after the
        // current click or callback returns, not inline.
        handler.postDelayed(r, 0);// 0秒后执行
    }
}
