/*
 * Password-reset screen: the user requests an SMS code, enters it with a new password, and on
 * success is logged in, then into the chat service, before MainActivity opens. onClick sends
 * requests to ImplFindPswPresenter, which reports back through the IFindPswView callbacks here.
 * The code delivered to verifiCode is kept in a field and compared with the typed code before
 * findPsw is sent. FindPswSuccess chains into login, and loginSuccess into loginEaseMob. A
 * 60-second TimeCount locks the get-code view during the wait and is cancelled when the request
 * fails.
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
import com.sellerex.xinxun.module.login.prestenter.ImplFindPswPresenter;
import com.sellerex.xinxun.module.login.view.IFindPswView;

public class ForgetpsdActivity extends AppCompatActivity implements IFindPswView {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.code_et)
    EditText codeEt;
    @BindView(R.id.getcode_tv)
    TextView getcodeTv;
    @BindView(R.id.psd_et)
    EditText psdEt;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    private Context mContext;
    private SVProgressHUD mSVProgressHUD;
    private ImplFindPswPresenter mPresenter;
    // 验证码发送的类型为 修改密码
    private String code_type = "forgetPSW";
    private String phoneNum;
    private String psd;
    private boolean isright = false;
    /**
     * Last code reported by verifiCode; it stays empty until one arrives, which blocks the commit
     * check.
     */
    private String code = "";
    private TimeCount time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgetpsd);
        ButterKnife.bind(this);
        mContext = this;
        mSVProgressHUD = new SVProgressHUD(this);
        // 60000 ms counted in 1000 ms steps gives a label running 60, 59 and so on, down in
        // seconds.
        time = new TimeCount(60000, 1000);
        mPresenter = new ImplFindPswPresenter(mContext, this);
    }

    @Override
    public void FindPswSuccess() {
        // The commit click stored phoneNum and psd, so the new password is used to log in straight
        // away.
        mPresenter.login(phoneNum, psd);

    }

    @Override
    public void FindPswFaile(String faile) {
        Toast.makeText(this, faile, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void verifiCode(String code) {
        System.out.println("============code received");
        // An empty code is ignored, so the stored code keeps its previous value.
        if (!TextUtils.isEmpty(code)) {
            this.code = code;
            Toast.makeText(this, "验证码已发送", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void loginSuccess() {

        // Runs only after the app login succeeds; the chat account is keyed by the phone number.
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
    public void showProgress(String msg) {
        mSVProgressHUD.showWithStatus(msg);
    }

    @Override
    public void hideProgress() {
        if (mSVProgressHUD.isShowing()) {
            mSVProgressHUD.dismiss();
        }
    }

    @Override
    public void getCodeFaile(String faile) {
        Toast.makeText(this, faile, Toast.LENGTH_SHORT).show();
        // Cancelling stops onTick from disabling the view again, so the user can ask for a code at
        // once.
        time.cancel();
        getcodeTv.setText("重新获取");
        getcodeTv.setTextColor(getResources().getColor(R.color.in_text_color_2));
        getcodeTv.setClickable(true);
    }

    @OnClick({R.id.back_iv, R.id.getcode_tv, R.id.btn_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.getcode_tv:
                String phone = phoneEt.getText().toString();
                if (!TextUtils.isEmpty(phone)) {
                    mPresenter.getCode(phone, code_type);
                    // The timer starts without waiting for the server, and its first tick fires at
                    // start, so the view becomes unclickable immediately.
                    time.start();
                    getcodeTv.setTextColor(getResources().getColor(R.color.login_rememberpsd_color));


                } else {
                    Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_commit:
                // Values are trimmed and kept in fields because FindPswSuccess later logs in with
                // them.
                phoneNum = phoneEt.getText().toString().trim();
                psd = psdEt.getText().toString().trim();
                String codeStr = codeEt.getText().toString().trim();
                // Phone and password must both be non-empty before the code is checked at all.
                if ((!TextUtils.isEmpty(phoneNum)) && (!TextUtils.isEmpty(psd))) {
                    // 未收到验证码时不允许以空验证码通过
                    if (!TextUtils.isEmpty(code) && codeStr.equals(code)) {
                        mPresenter.findPsw(psd, phoneNum);
                    } else {
                        Toast.makeText(this, "验证码有误", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "手机号码/密码不能为空", Toast.LENGTH_SHORT).show();
                }
                break;

        }


    }

    private Handler handler = new Handler();

    /**
     * 登录环信
     *
     * @param phone
     * @param psd
     */
    public void loginEaseMob(final String phone, final String psd) {
        // The handler was created with the activity on the main thread, so postDelayed with 0
        // queues the chat login there rather than running it inline.
        Runnable r = new Runnable() {
            @Override
            public void run() {
                EMChatManager.getInstance().login(phone, psd,
                        new EMCallBack() {
                            @Override
                            public void onSuccess() {
                                // The callback is not assumed to run on the UI thread, so the
                                // state change and navigation go through runOnUiThread.
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        // The session is marked as logged in before groups and
                                        // conversations load and MainActivity opens; finish
                                        // removes this screen from the back stack.
                                        BaseApi.isLogin = true;
                                        //加载所有群信息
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
                            public void onError(int code, final String message) {
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        Toast.makeText(getApplicationContext(), "登录失败，请重新登录", Toast.LENGTH_SHORT).show();
                                        // A chat login failure sends the user to LoginActivity
                                        // even though the password reset has already succeeded.
                                        Intent intent = new Intent(mContext, LoginActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                });
                            }
                        });
            }
        };

        handler.postDelayed(r, 0);
    }

    /**
     * Countdown bound to getcodeTv: each tick shows the remaining whole seconds and keeps the view
     * unclickable, and onFinish restores the retry label and clickability.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            getcodeTv.setText("重新获取");
            getcodeTv.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            getcodeTv.setClickable(false);
            // Integer division drops the fraction, so 59400 ms shows 59秒.
            getcodeTv.setText(millisUntilFinished / 1000 + "秒");
        }
    }

}
