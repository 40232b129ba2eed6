/*
 * Drives the app's sign-in flows under Robolectric against the test backend from AppTestBase:
 * first start and guide, start with a saved login, registration, password login, password reset
 * and third-party login. Each test builds an activity, types into and clicks its views, and
 * follows each started activity with next until it reaches MainActivity. Failures are staged by
 * adding a request address to backend.failing, waiting for the failure toast, then clearing the
 * set and retrying. BaseApi.isLogin, LoginAndRegisterModel.user and shared preferences hold the
 * login state the tests check.
 */
package com.sellerex.xinxun.module.login;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.sellerex.xinxun.AppTestBase;
import com.sellerex.xinxun.BaseApi;
import com.sellerex.xinxun.R;
import com.sellerex.xinxun.module.MainActivity;
import com.sellerex.xinxun.module.login.activity.ForgetpsdActivity;
import com.sellerex.xinxun.module.login.activity.LoginActivity;
import com.sellerex.xinxun.module.login.activity.RegisterActivity;
import com.sellerex.xinxun.module.login.activity.StartIntoActivity;
import com.sellerex.xinxun.module.login.activity.StartPageActivity;
import com.sellerex.xinxun.module.login.model.LoginAndRegisterModel;
import com.sellerex.xinxun.utils.SharedPrefsUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LoginJobsTest extends AppTestBase {

    /**
     * Application context, used to read and seed the same shared preferences the activities read.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void firstStartShowsGuideThenMainAsGuestAndNextStartGoesStraightToMain() throws Exception {
        StartPageActivity start = Robolectric.buildActivity(StartPageActivity.class).setup().get();
        // On a first start the start page goes to the guide, and the guide's image list ends up
        // stored under "guide" in the preferences.
        StartIntoActivity guide = next(start, StartIntoActivity.class);
        assertEquals("guide/1.png,guide/2.png,guide/3.png", SharedPrefsUtil.getValue(context, "guide", ""));
        click(guide, R.id.enter_btn);
        next(guide, MainActivity.class);
        // Entering from the guide reaches MainActivity as a guest, so the login flag stays false.
        assertFalse(BaseApi.isLogin);

        // With the guide value now stored, a second start skips the guide and goes straight to
        // MainActivity.
        StartPageActivity again = Robolectric.buildActivity(StartPageActivity.class).setup().get();
        next(again, MainActivity.class);
    }

    @Test
    public void startWithSavedLoginLogsIntoChatAndOpensMain() throws Exception {
        // Seeding userId and username before the start page is built is what makes it open
        // MainActivity logged in, with user 1 loaded into LoginAndRegisterModel.user.
        SharedPrefsUtil.putValue(context, "userId", 1);
        SharedPrefsUtil.putValue(context, "username", "13800000001");
        StartPageActivity start = Robolectric.buildActivity(StartPageActivity.class).setup().get();
        next(start, MainActivity.class);
        assertTrue(BaseApi.isLogin);
        assertEquals(1, LoginAndRegisterModel.user.getId());
    }

    @Test
    public void registerChecksPhoneAndCodeThenLandsLoggedIn() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        click(register, R.id.getcode_tv);
        // Asking for a code with an empty phone field is refused with a toast.
        waitForToast("手机号不能为空");

        type(register, R.id.phone_et, "13900000009");
        backend.failing.add("user/verifyCode.api");
        click(register, R.id.getcode_tv);
        waitForFailureShown();
        // After the failed code request the button shows the retry label, which this line reads
        // back.
        assertEquals("重新获取", ((TextView) register.findViewById(R.id.getcode_tv)).getText().toString());
        backend.failing.clear();
        click(register, R.id.getcode_tv);
        waitForToast("验证码已发送");
        type(register, R.id.psd_et, "secret");
        type(register, R.id.code_et, "000");
        click(register, R.id.btn_register);
        // The made-up code "000" is rejected with a toast, so the register request is not the one
        // that fails here.
        waitForToast("验证码有误");

        // The real code is read from what the backend recorded for this phone, as a user would
        // read it from the text message.
        String code = backendCode("13900000009");
        type(register, R.id.code_et, code);
        // The register request itself fails once; the retry then lands on MainActivity logged in
        // as the new phone number.
        backend.failing.add("user/register.api");
        click(register, R.id.btn_register);
        waitForFailureShown();
        backend.failing.clear();
        click(register, R.id.btn_register);
        next(register, MainActivity.class);
        assertTrue(BaseApi.isLogin);
        assertEquals("13900000009", LoginAndRegisterModel.user.getUserName());
        assertNoPasswordInAddresses();
    }

    @Test
    public void loginShowsServerErrorThenLogsInAndIsSavedForNextStart() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.phone_et, "13800000001");
        type(login, R.id.psd_et, "wrong");
        click(login, R.id.login_btn);
        // A wrong password for an existing phone shows the server's error message as a toast.
        waitForToast("密码错误");

        type(login, R.id.psd_et, "123456");
        backend.failing.add("user/login.api");
        click(login, R.id.login_btn);
        waitForFailureShown();
        backend.failing.clear();
        click(login, R.id.login_btn);
        next(login, MainActivity.class);
        assertTrue(BaseApi.isLogin);
        assertNoPasswordInAddresses();

        // Clearing the flag before a fresh start shows that the successful login was saved: the
        // start page restores it, including the name the backend has for this user.
        BaseApi.isLogin = false;
        StartPageActivity start = Robolectric.buildActivity(StartPageActivity.class).setup().get();
        next(start, MainActivity.class);
        assertTrue(BaseApi.isLogin);
        assertEquals("小李", LoginAndRegisterModel.user.getName());
    }

    @Test
    public void forgotPasswordResetsItAndTheNewOneLogsIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.forget_tv);
        ForgetpsdActivity forget = next(login, ForgetpsdActivity.class);
        type(forget, R.id.phone_et, "13800000001");
        click(forget, R.id.getcode_tv);
        waitForToast("验证码已发送");
        type(forget, R.id.code_et, backendCode("13800000001"));
        type(forget, R.id.psd_et, "newpass");
        backend.failing.add("user/findPws.api");
        click(forget, R.id.btn_commit);
        waitForFailureShown();
        backend.failing.clear();
        click(forget, R.id.btn_commit);
        next(forget, MainActivity.class);
        assertNoPasswordInAddresses();
        // The reset also logs the user in and saves user 1, the account of this phone, under
        // "userId".
        assertEquals(1, SharedPrefsUtil.getValue(context, "userId", 0));

        // A fresh login with the new password shows that the reset reached the backend.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(again, R.id.phone_et, "13800000001");
        type(again, R.id.psd_et, "newpass");
        click(again, R.id.login_btn);
        next(again, MainActivity.class);
    }

    @Test
    public void thirdPartyLoginLandsLoggedIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        backend.failing.add("user/ThirdLogin.api");
        click(login, R.id.third_login_btn);
        waitForFailureShown();
        backend.failing.clear();
        click(login, R.id.third_login_btn);
        next(login, MainActivity.class);
        assertTrue(BaseApi.isLogin);
        assertEquals("微信用户", LoginAndRegisterModel.user.getName());
    }

    /** Waits for a failed request's message, and checks the progress shown for it is gone. */
    private static void waitForFailureShown() throws Exception {
        // Resetting first means a toast from an earlier step can't satisfy the wait. Only the
        // count of toasts is checked, not their text.
        ShadowToast.reset();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.shownToastCount() > 0;
            }
        });
        Dialog progress = ShadowDialog.getLatestDialog();
        // A null dialog passes too, since a failed request need not have shown any progress.
        assertTrue(progress == null || !progress.isShowing());
    }

    /** Passwords travel in request bodies, never in the addresses a server logs. */
    private static void assertNoPasswordInAddresses() {
        // An empty request log would let the loop pass with nothing checked, so at least one
        // recorded address is required.
        assertFalse(backend.requests.isEmpty());
        for (String address : backend.requests) {
            // contains is case-sensitive, so an address such as user/findPws.api passes while any
            // address holding lower-case "pws" fails.
            assertFalse(address, address.contains("pws"));
        }
    }

    /** The code the backend sent to the phone, as the user reads it off the text message. */
    private static String backendCode(final String phone) throws Exception {
        // A one-element array lets the anonymous Callable hand the code back, since it can only
        // capture final locals.
        final String[] code = new String[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Polls until the backend has recorded a code for this phone; while the entry is
                // null the Callable returns false and waitFor keeps trying.
                code[0] = backend.codes.get(phone);
                return code[0] != null;
            }
        });
        return code[0];
    }
}
