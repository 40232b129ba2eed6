/*
 * Feedback screen. The user enters advice text and a phone number, and submits them for the
 * logged-in user through ImplAdvicePresenter, which is given this activity as its view. onCreate
 * binds the views and builds the HUD and presenter, and the submit and progress methods all depend
 * on that. Success clears both fields, and failure shows the presenter's message as a toast.
 */
package com.sellerex.xinxun.module.own.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.sellerex.xinxun.R;
import com.sellerex.xinxun.module.login.model.LoginAndRegisterModel;
import com.sellerex.xinxun.module.own.presenter.ImplAdvicePresenter;
import com.sellerex.xinxun.module.own.view.IAdviceView;

public class AdviceActivity extends AppCompatActivity implements IAdviceView {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.advice_et)
    EditText adviceEt;
    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    /**
     * Created in onCreate; showProgress and hideProgress both use it.
     */
    private SVProgressHUD mSVProgressHUD;
    private ImplAdvicePresenter mPresenter;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advice);
        ButterKnife.bind(this);
        mContext = this;
        mSVProgressHUD = new SVProgressHUD(this);
        mPresenter = new ImplAdvicePresenter(mContext, this);

    }

    @OnClick({R.id.back_iv, R.id.btn_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                // Hides the soft keyboard before closing, since either text field may still have
                // focus and the keyboard could otherwise stay up.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                this.finish();
                break;
            case R.id.btn_commit:
                String adviceStr = adviceEt.getText().toString();
                String phoneStr = phoneEt.getText().toString();
                // Only the advice text is checked. An empty phone string is passed on as is.
                // LoginAndRegisterModel.user must be set, because its id is read here.
                if (!TextUtils.isEmpty(adviceStr)) {
                    mPresenter.commitAdvice(LoginAndRegisterModel.user.getId(), adviceStr, phoneStr);
                }else {
                    Toast.makeText(this,"反馈内容不能为空",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void commitSuccess() {
    Toast.makeText(this,"反馈成功，感谢您的反馈",Toast.LENGTH_SHORT).show();
        // Both fields are emptied only on success, so after a failure the user can resubmit
        // without retyping.
        adviceEt.setText("");
        phoneEt.setText("");
    }

    @Override
    public void commitFaile(String faile) {
        Toast.makeText(this,faile,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgress() {
        mSVProgressHUD.showWithStatus("正在提交");
    }

    @Override
    public void hideProgress() {
        // The isShowing check makes hiding a no-op when the HUD was never shown or is already
        // dismissed.
        if (mSVProgressHUD.isShowing()) {
            mSVProgressHUD.dismiss();
        }
    }
}
