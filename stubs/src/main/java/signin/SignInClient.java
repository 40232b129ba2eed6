// Stand-in for a third-party sign-in service (not rebuilt here). It signs in at once with the
// account named by the system property xinxun.signin, "nickname,openid,avatar", with a default,
// and reports it on the main thread.
package signin;

import android.os.Handler;
import android.os.Looper;

public class SignInClient {

    public static final String DEFAULT_ACCOUNT = "微信用户,wx-openid-0001,user/20160707/logo.png";

    public interface Callback {
        void onSignedIn(String nickname, String openid, String avatar);
    }

    public static void signIn(final Callback callback) {
        final String[] parts = System.getProperty("xinxun.signin", DEFAULT_ACCOUNT).split(",");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSignedIn(parts[0].trim(), parts[1].trim(), parts[2].trim());
            }
        });
    }
}
