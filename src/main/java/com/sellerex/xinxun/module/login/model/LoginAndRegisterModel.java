/*
 * Runs the login module's network requests (verification code, registration, third-party login,
 * password login, password reset and guide images) and sends each result to a presenter. Every
 * request is built with InitRetrofit.createApi(NetService.class), subscribed on the io scheduler
 * and observed on the Android main thread, so the observer callbacks can touch presenters and
 * views directly. The constructor used fixes whereInto, and the shared callbacks in getCode and
 * login read it to pick which presenter to notify. A successful login or third-party login
 * replaces the static user field and writes the user's fields to SharedPrefsUtil, so other screens
 * can read them without this object. The methods return nothing; results reach the caller only
 * through presenter callbacks or stored preferences.
 */
package com.sellerex.xinxun.module.login.model;

import android.content.Context;

import com.sellerex.xinxun.NetService;
import com.sellerex.xinxun.core.commonUtils.Log;
import com.sellerex.xinxun.core.net.InitRetrofit;
import com.sellerex.xinxun.module.login.entity.GuideBean;
import com.sellerex.xinxun.module.login.entity.LoginReturnBean;
import com.sellerex.xinxun.module.login.entity.ReturnCodeRseult;
import com.sellerex.xinxun.module.login.entity.ReturnRseult;
import com.sellerex.xinxun.module.login.entity.ThirdUser;
import com.sellerex.xinxun.module.login.prestenter.interfaced.IFindPswPresenter;
import com.sellerex.xinxun.module.login.prestenter.interfaced.ILoginPresenter;
import com.sellerex.xinxun.module.login.prestenter.interfaced.IRegisterPresenter;
import com.sellerex.xinxun.module.own.entity.User;
import com.sellerex.xinxun.utils.SharedPrefsUtil;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginAndRegisterModel {

    /**
     * Logger used by every onError to record the throwable's toString() before any presenter is
     * told.
     */
    Log log = Log.MLog();
    // 0 = login, 1 = register, 2 = find password
    private  int whereInto = 0;
    /**
     * Each constructor assigns at most one of these three presenters and leaves the rest null; the
     * callbacks in getCode and login check whereInto so they only call the one that was assigned.
     */
    private ILoginPresenter loginPresenter;
    private IRegisterPresenter registerPresenter;
    private IFindPswPresenter iFindPswPresenter;
    private Context mContext;
    /**
     * Static, so one value is shared by every instance and by any class that reads
     * LoginAndRegisterModel.user. It starts as an empty UserBean, so code that reads it before any
     * login gets an object rather than null. It is replaced on each successful login or
     * third-party login.
     */
    public static User.UserBean user = new User.UserBean();

    /**
     * Leaves whereInto at 0 and every presenter null, so the only method here that needs no
     * presenter is getGuideImage, which uses only the context.
     */
    public LoginAndRegisterModel(Context mContext){
        this.mContext = mContext;
    }

    /**
     * Login mode (whereInto 0). login errors and results go to loginPresenter, and getCode only
     * logs its errors.
     */
    public LoginAndRegisterModel(Context mContext, ILoginPresenter loginPresenter) {
        whereInto = 0;
        this.loginPresenter = loginPresenter;
        this.mContext = mContext;
    }

    /**
     * Register mode (whereInto 1). getCode, register and login report to registerPresenter.
     */
    public LoginAndRegisterModel(Context mContext, IRegisterPresenter registerPresenter) {
        whereInto = 1;
        this.registerPresenter = registerPresenter;
        this.mContext = mContext;
    }

    /**
     * Find-password mode (whereInto 2). getCode, login and findPsw report to iFindPswPresenter.
     */
    public LoginAndRegisterModel(Context mContext, IFindPswPresenter iFindPswPresenter) {
        whereInto = 2;
        this.mContext = mContext;
        this.iFindPswPresenter = iFindPswPresenter;
    }

    /**
     * Asks the server for a verification code for userName. type is passed through to NetService
     * unchanged, and the outcome goes to the register or find-password presenter, depending on
     * whereInto.
     */
    public void getCode(String userName, String type){
        InitRetrofit.createApi(NetService.class).getCode(userName,type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ReturnCodeRseult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        log.e(e.toString());
                        // There is no branch for whereInto 0, so in login mode a failed code
                        // request is only logged.
                        if (whereInto == 1) {
                            registerPresenter.returnCodeFaile(e.getMessage());
                        }
                        if (whereInto == 2) {
                            iFindPswPresenter.returnCodeFaile(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(ReturnCodeRseult returnCodeRseult) {
                        System.out.println("=================result=="+returnCodeRseult);
                        if (whereInto == 1) {

                            // The comparison ignores case, so "OK" and "ok" both count as success.
                            // Any other result string is passed on as the failure message. A null
                            // result also lands in the failure branch, because
                            // equalsIgnoreCase(null) returns false.
                            if ("Ok".equalsIgnoreCase(returnCodeRseult.getResult())) {
                                registerPresenter.returnCode(returnCodeRseult.getCode());
                            } else {
                                registerPresenter.returnCodeFaile(returnCodeRseult.getResult());
                            }
                        }
                        if (whereInto == 2) {
                            if ("Ok".equalsIgnoreCase(returnCodeRseult.getResult())) {
                                iFindPswPresenter.returnCode(returnCodeRseult.getCode());
                            } else {
                                iFindPswPresenter.returnCodeFaile(returnCodeRseult.getResult());
                            }
                        }
                    }
                });
    }

    /**
     * Creates an account with the username, password and invite code. Unlike getCode, it always
     * reports to registerPresenter without checking whereInto.
     */
    public void register(String userName,String pwd,String inviteCode){
        InitRetrofit.createApi(NetService.class).register(userName,pwd,inviteCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ReturnRseult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        log.e(e.toString());
                        registerPresenter.registerFaile(e.getMessage());
                    }

                    @Override
                    public void onNext(ReturnRseult result) {
                        // A server reply that is not "Ok" is still delivered through onNext, so
                        // its result text becomes the failure message. onError only covers
                        // transport or parsing failures, where the exception message is used.
                        if ("Ok".equalsIgnoreCase(result.getResult())) {
                            registerPresenter.registerSuccess();
                        } else {
                            registerPresenter.registerFaile(result.getResult());
                        }
                    }
                });
    }

    /**
     * Signs in with a third-party account's nickname, openid and head-image URL. The outcome
     * always goes to loginPresenter, and on failure no reason is given.
     */
    public void thirdLogin(String nickname, String openid, final String headimgurl){
        InitRetrofit.createApi(NetService.class).thirdLogin(nickname,openid,headimgurl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ThirdUser>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        log.e(e.toString());
                        loginPresenter.thirdLoginFaile();
                    }

                    @Override
                    public void onNext(ThirdUser thirdUser) {
                        if ("ok".equalsIgnoreCase(thirdUser.getResult())) {
                            // The presenter is notified before user and the preferences are
                            // updated. Anything it reads from them synchronously in
                            // thirdLoginSuccess still holds the previous login's values. The
                            // second argument is a fixed literal, not a value taken from the
                            // response.
                            loginPresenter.thirdLoginSuccess(thirdUser.getUser().getUserName(), "123456");
                            user = thirdUser.getUser();
                            // These are the same keys that login writes, except "password", so
                            // after a third-party login any earlier stored password stays in
                            // place.
                            SharedPrefsUtil.putValue(mContext, "userId", thirdUser.getUser().getId());
                            SharedPrefsUtil.putValue(mContext, "username", thirdUser.getUser().getUserName());
                            SharedPrefsUtil.putValue(mContext, "name", thirdUser.getUser().getName());
                            SharedPrefsUtil.putValue(mContext, "headimg", thirdUser.getUser().getHeadImg());
                            SharedPrefsUtil.putValue(mContext, "sex", thirdUser.getUser().getSex());
                            SharedPrefsUtil.putValue(mContext, "city", thirdUser.getUser().getCity());
                            SharedPrefsUtil.putValue(mContext, "mobile", thirdUser.getUser().getMobile());
                            SharedPrefsUtil.putValue(mContext, "status", thirdUser.getUser().getStatus());
                        } else {
                            loginPresenter.thirdLoginFaile();
                        }
                    }
                });
    }

    /**
     * Signs in with a username and password. pwd is final so the anonymous observer can store it
     * in the preferences after a successful reply.
     */
    public void login(final String userName, final String pwd){
        InitRetrofit.createApi(NetService.class).login(userName,pwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginReturnBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        log.e(e.toString());
                        // Each mode sends the exception message to its own presenter's error
                        // method; the login presenter uses showLoginError rather than loginFiale.
                        if (whereInto == 0) {
                            loginPresenter.showLoginError(e.getMessage());
                        }
                        if (whereInto == 1) {
                            registerPresenter.loginFiale(e.getMessage());
                        }
                        if (whereInto == 2) {
                            iFindPswPresenter.loginFiale(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(LoginReturnBean loginReturnBean) {
                        // The three whereInto branches repeat the same steps and differ only in
                        // which presenter is told. On "ok", in any case, the presenter is
                        // notified, user is replaced, and the id, username, submitted password,
                        // name, head image, sex, city, mobile and status are written under fixed
                        // keys that other screens read back. A change to the stored keys has to be
                        // made in all three branches.
                        if (whereInto == 1) {
                            if ("ok".equalsIgnoreCase(loginReturnBean.getResult())) {
                                registerPresenter.loginSuccess();
                                user = loginReturnBean.getUser();
                                System.out.println("=======================registerPresenter=user=" + user);
                                SharedPrefsUtil.putValue(mContext, "userId", loginReturnBean.getUser().getId());
                                SharedPrefsUtil.putValue(mContext, "username", loginReturnBean.getUser().getUserName());
                                SharedPrefsUtil.putValue(mContext, "password", pwd);
                                SharedPrefsUtil.putValue(mContext, "name", loginReturnBean.getUser().getName());
                                SharedPrefsUtil.putValue(mContext, "headimg", loginReturnBean.getUser().getHeadImg());
                                SharedPrefsUtil.putValue(mContext, "sex", loginReturnBean.getUser().getSex());
                                SharedPrefsUtil.putValue(mContext, "city", loginReturnBean.getUser().getCity());
                                SharedPrefsUtil.putValue(mContext, "mobile", loginReturnBean.getUser().getMobile());
                                SharedPrefsUtil.putValue(mContext, "status", loginReturnBean.getUser().getStatus());
                            } else {
                                registerPresenter.loginFiale(loginReturnBean.getResult());
                            }
                        }
                        if (whereInto == 0) {

                            if ("ok".equalsIgnoreCase(loginReturnBean.getResult())) {
                                loginPresenter.loginSuccess();
                                user = loginReturnBean.getUser();
                                System.out.println("=======================loginPresenter=user=" + user);
                                SharedPrefsUtil.putValue(mContext, "userId", loginReturnBean.getUser().getId());
                                SharedPrefsUtil.putValue(mContext, "username", loginReturnBean.getUser().getUserName());
                                SharedPrefsUtil.putValue(mContext, "password", pwd);
                                SharedPrefsUtil.putValue(mContext, "name", loginReturnBean.getUser().getName());
                                SharedPrefsUtil.putValue(mContext, "headimg", loginReturnBean.getUser().getHeadImg());
                                SharedPrefsUtil.putValue(mContext, "sex", loginReturnBean.getUser().getSex());
                                SharedPrefsUtil.putValue(mContext, "city", loginReturnBean.getUser().getCity());
                                SharedPrefsUtil.putValue(mContext, "mobile", loginReturnBean.getUser().getMobile());
                                SharedPrefsUtil.putValue(mContext, "status", loginReturnBean.getUser().getStatus());
                            } else {
                                loginPresenter.showLoginError(loginReturnBean.getResult());
                            }
                        }
                        // After a password reset, this lets the find-password screen sign in with
                        // the new password and store the session in the same way as the other two
                        // modes.
                        if (whereInto==2){
                            if ("ok".equalsIgnoreCase(loginReturnBean.getResult())) {
                                iFindPswPresenter.loginSuccess();
                                user = loginReturnBean.getUser();
                                System.out.println("=======================loginPresenter=user=" + user);
                                SharedPrefsUtil.putValue(mContext, "userId", loginReturnBean.getUser().getId());
                                SharedPrefsUtil.putValue(mContext, "username", loginReturnBean.getUser().getUserName());
                                SharedPrefsUtil.putValue(mContext, "password", pwd);
                                SharedPrefsUtil.putValue(mContext, "name", loginReturnBean.getUser().getName());
                                SharedPrefsUtil.putValue(mContext, "headimg", loginReturnBean.getUser().getHeadImg());
                                SharedPrefsUtil.putValue(mContext, "sex", loginReturnBean.getUser().getSex());
                                SharedPrefsUtil.putValue(mContext, "city", loginReturnBean.getUser().getCity());
                                SharedPrefsUtil.putValue(mContext, "mobile", loginReturnBean.getUser().getMobile());
                                SharedPrefsUtil.putValue(mContext, "status", loginReturnBean.getUser().getStatus());
                            } else {
                                iFindPswPresenter.loginFiale(loginReturnBean.getResult());
                            }
                        }
                    }
                });
    }

    /**
     * Resets the password for userName. The parameters arrive as (pws, userName) but are passed to
     * findPsd as (userName, pws), so callers must keep this method's order, not the service's.
     */
    public void findPsw(final String pws, final String userName){
        InitRetrofit.createApi(NetService.class).findPsd(userName,pws)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ReturnRseult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        log.e(e.toString());
                        iFindPswPresenter.findPswFaile(e.getMessage());
                    }

                    @Override
                    public void onNext(ReturnRseult result) {
                        // The username and new password are stored only on success, replacing any
                        // saved credentials. A failed reset leaves the old stored values
                        // untouched.
                        if ("Ok".equalsIgnoreCase(result.getResult())) {
                            iFindPswPresenter.findPswSuccess();
                            SharedPrefsUtil.putValue(mContext, "username", userName);
                            SharedPrefsUtil.putValue(mContext, "password", pws);
                        } else {
                            iFindPswPresenter.findPswFaile(result.getResult());
                        }
                    }
                });
    }

    /**
     * Fetches the guide images. No presenter is involved, so the result is only visible to code
     * that later reads the "guide" preference.
     */
    public void getGuideImage(){
        InitRetrofit.createApi(NetService.class).getGuideImage()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GuideBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request is only logged, so the "guide" preference keeps
                        // whatever value it had before.
                        log.e(e.toString());
                    }

                    @Override
                    public void onNext(GuideBean guideBean) {
                        System.out.println("================guideBean="+guideBean);
                        // The images are saved only when the result is "ok" in any case. Any other
                        // reply is printed and ignored.
                        if ("ok".equalsIgnoreCase(guideBean.getResult())) {
                            SharedPrefsUtil.putValue(mContext, "guide", guideBean.getImgs());
                        }
                    }
                });
    }
}
