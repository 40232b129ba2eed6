/*
 * Shows the splash screen and picks the next screen from the user saved in shared preferences. It
 * copies the saved profile values into the shared LoginAndRegisterModel.user. When a user id and
 * user name are both stored, it marks the app as logged in and logs in to the chat service,
 * opening the main screen on success or the login screen on failure. Otherwise it asks the model
 * for the guide image and, after one second, opens the guide screen on first launch or the main
 * screen as a guest.
 */
package com.sellerex.xinxun.module.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.sellerex.xinxun.BaseApi;
import com.sellerex.xinxun.R;
import com.sellerex.xinxun.module.MainActivity;
import com.sellerex.xinxun.module.login.model.LoginAndRegisterModel;
import com.sellerex.xinxun.utils.SharedPrefsUtil;

/**
 * 类描述：启动页
 */
public class StartPageActivity extends AppCompatActivity {
    private Handler handler = new Handler();

    private Context mContext;

    //用户是否是第一次使用本应用，使用一个Boolean类型的判断值
    private boolean isFirstIn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature has to be requested before setContentView, because Android rejects
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置全屏
        setContentView(R.layout.activity_start_page);

        mContext = this;

        // 0 is the default when nothing is saved, and the check below treats 0 as "no stored
        // user".
        final int userId = SharedPrefsUtil.getValue(mContext, "userId", 0);

        final String username = SharedPrefsUtil.getValue(mContext, "username", null);
        final String name = SharedPrefsUtil.getValue(mContext, "name", null);
        String headimg = SharedPrefsUtil.getValue(mContext, "headimg", null);
        String sex = SharedPrefsUtil.getValue(mContext, "sex", null);
        String city = SharedPrefsUtil.getValue(mContext, "city", null);
        String mobile = SharedPrefsUtil.getValue(mContext, "mobile", null);
        System.out.println("===========userId=" + userId);
        System.out.println("===========username=" + username);
        System.out.println("===========name=" + name);
        System.out.println("===========sex=" + sex);
        System.out.println("===========city=" + city);
        System.out.println("===========mobile=" + mobile);
        System.out.println("===========headimg=" + headimg);

        // The static user is filled in on both paths, so with nothing saved it gets id 0 and null
        // strings.
        LoginAndRegisterModel.user.setId(userId);
        LoginAndRegisterModel.user.setUserName(username);
        LoginAndRegisterModel.user.setName(name);
        LoginAndRegisterModel.user.setHeadImg(headimg);
        LoginAndRegisterModel.user.setSex(sex);
        LoginAndRegisterModel.user.setCity(city);
        LoginAndRegisterModel.user.setMobile(mobile);

        // Both conditions are needed: for example, id 42 with no saved user name falls through to
        // the guest path.
        if (userId != 0 && username != null) {

            handler.postDelayed(new Runnable() {
                public void run() {
                    // isLogin is set before the chat login finishes, so it stays true even if that
                    // login fails and the login screen opens.
                    BaseApi.isLogin = true;
                    loginEaseMob(username, "123456");
                }
            }, 0);// 0秒后执行
        } else {
            // The guide image is requested only on the path with no stored user.
            new LoginAndRegisterModel(mContext).getGuideImage();
            /**
             * 延迟1秒钟，进入引导页或主页
             */
            handler.postDelayed(new Runnable() {
                public void run() {
                    Intent intent = new Intent();
                    // The flag is read inside the delayed task, so it is checked one second after
                    // start. It defaults to true when never saved, so a fresh install goes to the
                    // guide screen.
                    isFirstIn = SharedPrefsUtil.getValue(mContext, "isfirst", true);

                    if (isFirstIn) {
                        intent.setClass(mContext, StartIntoActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        // Guests reach the main screen with isLogin cleared.
                        BaseApi.isLogin = false;
                        intent.setClass(mContext, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
            }, 1 * 1000);
        }
    }

    /**
     * 登录环信
     */
    public void loginEaseMob(final String phone, final String psd) {
        Runnable r = new Runnable() {
            public void run() {

                // Uses the stored user name as the chat account and a fixed password string.
                EMChatManager.getInstance().login(phone, psd, new EMCallBack() {

                    @Override
                    public void onSuccess() {
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                // Unlike the registration screen, this success path does not set
                                // BaseApi.isLogin, because the caller already set it before
                                // starting the login.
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
        // The zero delay queues the chat login on the main handler, so it runs after the posting
        // task returns rather than inside it.
        handler.postDelayed(r, 0);// 0秒后执行
    }
}
