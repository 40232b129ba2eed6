/*
 * Shows the user's profile page and routes its menu taps. onCreateView inflates the layout, binds
 * the views, creates the presenter, and fills the avatar and name from the shared
 * LoginAndRegisterModel.user. All taps arrive at onClick, which gates most entries on
 * BaseApi.isLogin and opens the matching screen, some of them for a result. getUnReaded asks the
 * presenter for the unread state and the user data, which come back through showOrHide and
 * setUserData; setUserData stores the merchant status that the add-shop tap reads.
 * onActivityResult refreshes that data, or updates the name and avatar, when a screen returns.
 */
package com.sellerex.xinxun.module.own.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.sellerex.xinxun.BaseApi;
import com.sellerex.xinxun.R;
import com.sellerex.xinxun.module.common.LoginTipsDailog;
import com.sellerex.xinxun.module.common.SharePopupWindow;
import com.sellerex.xinxun.module.login.model.LoginAndRegisterModel;
import com.sellerex.xinxun.module.own.activity.AddShopActivity;
import com.sellerex.xinxun.module.own.activity.AdviceActivity;
import com.sellerex.xinxun.module.own.activity.MessageActivity;
import com.sellerex.xinxun.module.own.activity.MyConcernActivity;
import com.sellerex.xinxun.module.own.activity.MyQuestionActivity;
import com.sellerex.xinxun.module.own.activity.MyReservationActivity;
import com.sellerex.xinxun.module.own.activity.PersonalActivity;
import com.sellerex.xinxun.module.own.activity.SettingActivity;
import com.sellerex.xinxun.module.own.entity.User;
import com.sellerex.xinxun.module.own.presenter.ImplMePresenter;
import com.sellerex.xinxun.module.own.view.IMeView;
import com.sellerex.xinxun.utils.SystemBarTintManager;

import de.hdodenhof.circleimageview.CircleImageView;

public class MeFragment extends Fragment implements IMeView {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.mail_iv)
    ImageView mailIv;
    @BindView(R.id.photo_iv)
    CircleImageView photoIv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.me_concern_ll)
    LinearLayout meConcernLl;
    @BindView(R.id.me_order_ll)
    LinearLayout meOrderLl;
    @BindView(R.id.me_question_ll)
    LinearLayout meQuestionLl;
    @BindView(R.id.me_recommend_ll)
    LinearLayout meRecommendLl;
    @BindView(R.id.me_advice_ll)
    LinearLayout meAdviceLl;
    @BindView(R.id.me_setting_ll)
    LinearLayout meSettingLl;
    @BindView(R.id.me_main_ll)
    LinearLayout meMainLl;
    @BindView(R.id.dian_iv)
    ImageView dianIv;
    @BindView(R.id.addshop_ll)
    LinearLayout addshopLl;
    @BindView(R.id.addshop_tv)
    TextView addshopTv;
    /**
     * The host activity, captured in onCreateView; it serves as the context for the presenter,
     * Glide, intents and toasts.
     */
    private Context mContext;
    /**
     * Created once per fragment instance and reused if the view is created again; getUnReaded also
     * creates it if it is still null.
     */
    private ImplMePresenter mePresenter;
    private View mMeFragmentView;
    private SystemBarTintManager tintManager;
    /**
     * Merchant review status copied in setUserData, with 0 none, 1 pending, 2 approved and 3
     * rejected per the comments there. It stays 0 until the presenter reports, and the add-shop
     * tap reads it.
     */
    private int status;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mMeFragmentView = inflater.inflate(R.layout.fragment_me, container, false);
        mContext = getActivity();
        // Must run before photoIv and nameTv are touched below, because this call is what fills
        // those fields.
        ButterKnife.bind(this, mMeFragmentView);
        if (mePresenter == null) {
            mePresenter = new ImplMePresenter(mContext, this);
        }

        // TextUtils.isEmpty is true for null as well as for an empty string, so a user with no
        // head image gets the default avatar. Otherwise the stored path is appended to
        // IMAGE_BASEURL; for example, a headImg of a.jpg loads IMAGE_BASEURL + a.jpg,
        // center-cropped with a fade-in.
        if (TextUtils.isEmpty(LoginAndRegisterModel.user.getHeadImg())){
            photoIv.setImageResource(R.mipmap.mrgr);
        }else{
            Glide.with(mContext)
                    .load(BaseApi.IMAGE_BASEURL + LoginAndRegisterModel.user.getHeadImg())
                    .centerCrop()
                    .crossFade()
                    .into(photoIv);
        }
        // The display name prefers name, then user name, and shows the fixed not-logged-in text
        // only when both are empty; for example, an empty name and a user name of u1 shows u1.
        if (TextUtils.isEmpty(LoginAndRegisterModel.user.getName())&&TextUtils.isEmpty(LoginAndRegisterModel.user.getUserName())){
            nameTv.setText("未登录");
        }
        else if (!TextUtils.isEmpty(LoginAndRegisterModel.user.getName())){
            nameTv.setText(LoginAndRegisterModel.user.getName());
        }else if (!TextUtils.isEmpty(LoginAndRegisterModel.user.getUserName())){
            nameTv.setText(LoginAndRegisterModel.user.getUserName());
        }

        return mMeFragmentView;
    }

    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        // Reads the current window attributes, sets the translucent-status bit with OR or clears
        // it with AND-NOT so that other flags are kept, and writes the attributes back; the flag
        // exists from API 19 onward, hence the target annotation.
        Window win = getActivity().getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * One handler serves all nine clickable ids that the binder wires up; a fresh Intent is made
     * for each click, and each case sets its own target class.
     */
    @OnClick({R.id.me_concern_ll, R.id.me_order_ll, R.id.me_question_ll, R.id.me_recommend_ll, R.id.me_advice_ll, R.id.photo_iv, R.id.mail_iv, R.id.me_setting_ll, R.id.addshop_ll})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.addshop_ll:
                // Each login-gated case shows the login prompt and returns before starting
                // anything when BaseApi.isLogin is false.
                if (!BaseApi.isLogin){
                    LoginTipsDailog.showAlertLoginDialog(getActivity());
                    return;
                }
                // Status 0 or 3 opens the add-shop screen with request code 7777 so that its
                // result triggers a refresh. Status 1 or 2 only shows a toast, and any other value
                // does nothing.
                if (status==0||status==3){
                    intent.setClass(mContext, AddShopActivity.class);
                    startActivityForResult(intent,7777);
                }else if (status==1){
                    Toast.makeText(mContext,"商户信息待审核中",Toast.LENGTH_SHORT).show();
                }else if (status==2){
                    Toast.makeText(mContext,"商户信息审核已通过,不能重复添加",Toast.LENGTH_SHORT).show();
                }
                break;
            // Settings and sharing are the two entries reachable without login.
            case R.id.me_setting_ll:
                intent.setClass(mContext, SettingActivity.class);
                startActivity(intent);
                break;
            case R.id.me_concern_ll:
                if (!BaseApi.isLogin){
                    LoginTipsDailog.showAlertLoginDialog(getActivity());
                    return;
                }
                intent.setClass(mContext, MyConcernActivity.class);
                startActivity(intent);
                break;
            case R.id.me_order_ll:
                if (!BaseApi.isLogin){
                    LoginTipsDailog.showAlertLoginDialog(getActivity());
                    return;
                }
                intent.setClass(mContext, MyReservationActivity.class);
                startActivity(intent);
                break;
            case R.id.me_question_ll:
                if (!BaseApi.isLogin){
                    LoginTipsDailog.showAlertLoginDialog(getActivity());
                    return;
                }
                intent.setClass(mContext, MyQuestionActivity.class);
                startActivity(intent);
                break;
            case R.id.me_recommend_ll:
                // The share popup is built with meMainLl as its anchor view.
                new SharePopupWindow(getActivity(),"http://android.myapp.com/myapp/detail.htm?apkName=com.sellerex.xinxun","来自咻修的分享",BaseApi.IMAGE_LOGO,meMainLl);
                break;
            case R.id.me_advice_ll:
                if (!BaseApi.isLogin){
                    LoginTipsDailog.showAlertLoginDialog(getActivity());
                    return;
                }
                intent.setClass(mContext, AdviceActivity.class);
                startActivity(intent);
                break;
            case R.id.photo_iv:
                if (!BaseApi.isLogin){
                    LoginTipsDailog.showAlertLoginDialog(getActivity());
                    return;
                }
                intent.setClass(mContext, PersonalActivity.class);
                // Request code 5555 lets onActivityResult read the edited name and head image.
                startActivityForResult(intent, 5555);
                break;
            case R.id.mail_iv:
                if (!BaseApi.isLogin){
                    LoginTipsDailog.showAlertLoginDialog(getActivity());
                    return;
                }
                intent.setClass(mContext, MessageActivity.class);
                // Request code 9999 makes the return refresh the unread marker and the user data.
                startActivityForResult(intent,9999);
                break;
        }
    }

    /**
     * Issues two requests for the current user's id. The presenter answers through showOrHide for
     * the unread marker and through setUserData for the merchant status.
     */
    public void getUnReaded() {
        if (mePresenter == null) {
            mePresenter = new ImplMePresenter(mContext, this);
        }
        mePresenter.getMsgIsUnReaded(LoginAndRegisterModel.user.getId());
        mePresenter.getUserData(LoginAndRegisterModel.user.getId());
    }
    @Override
    public void showOrHide(boolean isshow) {
        if (isshow) {
            dianIv.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the hidden dot takes up no layout space.
            dianIv.setVisibility(View.GONE);
        }
    }

    @Override
    public void setUserData(User user) {
        // A null user leaves the status and label unchanged. Case 0 only resets status and keeps
        // the current label text, and a status outside 0 to 3 changes nothing.
        if(user!=null) {
            switch (user.getUser().getStatus()) {
                case 0:
                    //未登录或者未添加商户
                    status=0;
                    break;
                case 1:
                    //待审核
                    status=1;
                    addshopTv.setText("添加商户(待审核)");
                    break;
                case 2:
                    //通过
                    status=2;
                    addshopTv.setText("添加商户(审核通过)");
                    break;
                case 3:
                    //未通过
                    status=3;
                    addshopTv.setText("添加商户(审核不通过)");
                    break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity activity = getActivity();
        // Only RESULT_OK returns are handled; a cancelled return from any screen leaves the page
        // as it was.
        if (resultCode == activity.RESULT_OK) {
            // Returning from messages (9999) or add-shop (7777) re-runs getUnReaded, which fetches
            // the unread flag and the merchant status again so the add-shop label follows a new
            // submission.
            if (requestCode == 9999) {
                getUnReaded();
            }
            if (requestCode==5555){
                // The profile screen's result carries the extras name and headimg; the avatar
                // follows the same empty-or-base-URL rule as in onCreateView.
                String name = data.getStringExtra("name");
                String headimg = data.getStringExtra("headimg");
                nameTv.setText(name);
                if (TextUtils.isEmpty(headimg)) {
                    photoIv.setImageResource(R.mipmap.mrgr);
                } else {
                    Glide.with(mContext)
                            .load(BaseApi.IMAGE_BASEURL + headimg)
                            .centerCrop()
                            .crossFade()
                            .into(photoIv);
                }
            }
            if (requestCode==7777){
                getUnReaded();
            }
        }
    }
}
