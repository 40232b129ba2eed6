/*
 * A form for reporting a phone problem: a title, the phone model and a description, sent through
 * ImplHaveTroublePresenter with the logged-in user's id. onClick checks the three fields in order
 * and shows a toast for the first empty one; otherwise it submits and hides the keyboard. The
 * presenter answers through commitSuccess, which closes the screen, or commitFaile, which shows a
 * toast, and drives the progress HUD through showProgress and hideProgress. A TextWatcher on the
 * description shows its length out of 500 and trims anything beyond that.
 */
package com.sellerex.xinxun.module.index.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.sellerex.xinxun.R;
import com.sellerex.xinxun.module.index.indexView.IHaveTroubleView;
import com.sellerex.xinxun.module.index.presenter.ImplHaveTroublePresenter;
import com.sellerex.xinxun.module.login.model.LoginAndRegisterModel;

public class HavetroubleActivity extends AppCompatActivity implements IHaveTroubleView {


    private ImplHaveTroublePresenter mPresenter;
    private Context mContext;
    private SVProgressHUD mSVProgressHUD;

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.search_iv)
    ImageView searchIv;
    @BindView(R.id.toolbarTop)
    LinearLayout toolbarTop;
    @BindView(R.id.trouble_et)
    EditText troubleEt;
    @BindView(R.id.phonetype_et)
    EditText phonetypeEt;
    @BindView(R.id.phone_error_et)
    EditText phoneErrorEt;
    @BindView(R.id.commit_btn)
    Button commitBtn;
    @BindView(R.id.count_num_tv)
    TextView countNumTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_havetrouble);
        // Must run before the watcher is attached below, because phoneErrorEt is only set by
        // binding.
        ButterKnife.bind(this);
        mContext = this;
        mSVProgressHUD = new SVProgressHUD(this);
        mPresenter = new ImplHaveTroublePresenter(mContext,this);

        /**
         * 通过TextWatcher监听EditText的内容变化
         */
        phoneErrorEt.addTextChangedListener(mTextWatcher);
    }



    @OnClick({R.id.back_iv, R.id.commit_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                // The keyboard is dismissed first so that it closes together with the screen.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(),0);
                finish();
                break;
            case R.id.commit_btn:

                String troubleTitle = troubleEt.getText().toString();
                String troubleModels = phonetypeEt.getText().toString();
                String troubleError = phoneErrorEt.getText().toString();
                // The checks run title, then model, then description. Only the first empty field
                // is reported, and the break leaves the switch without submitting.
                if(TextUtils.isEmpty(troubleTitle)){
                    Toast.makeText(this,"标题不能为空",Toast.LENGTH_SHORT).show();
                    break;
                }
                if(TextUtils.isEmpty(troubleModels)){
                    Toast.makeText(this,"手机型号不能为空",Toast.LENGTH_SHORT).show();
                    break;
                }
                if(TextUtils.isEmpty(troubleError)){
                    Toast.makeText(this,"描述内容不能为空",Toast.LENGTH_SHORT).show();
                    break;
                }

                mPresenter.cimmitTrouble(troubleTitle,troubleModels,troubleError,LoginAndRegisterModel.user.getId());

                InputMethodManager imm2 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm2.hideSoftInputFromWindow(view.getWindowToken(),0);
                break;
        }
    }

    @Override
    public void commitSuccess() {
        //提交成功
        finish();
    }

    @Override
    public void commitFaile() {
        Toast.makeText(this,"提交失败",Toast.LENGTH_SHORT).show();
    }



    @Override
    public void showProgress() {
        mSVProgressHUD.showWithStatus("加载中...");
    }

    @Override
    public void hideProgress() {
        // Guarded, so a hide without a preceding show does nothing.
        if(mSVProgressHUD.isShowing()){
            mSVProgressHUD.dismiss();
        }
    }

    TextWatcher mTextWatcher = new TextWatcher() {

        // Set in onTextChanged to the edited text itself, so afterTextChanged reads its current
        // length.
        private CharSequence changedText;//变化后的文本
        private int editStart;//光标开始位置
        private int editEnd;//光标结束位置
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            changedText = s;
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
        @Override
        public void afterTextChanged(Editable s) {
            // The cursor positions are read before any trimming, because the delete range is
            // computed from them.
            editStart = phoneErrorEt.getSelectionStart();
            editEnd = phoneErrorEt.getSelectionEnd();

            //TextView显示已输入字数
            countNumTv.setText(changedText.length()+"/500字");

            //判断字数是否超出
            if (changedText.length()>500){
                // 删除超出的文字，光标停在删除位置
                // Example: typing a 501st character at the end puts the cursor at 501. Range 500
                // to 501 is removed and the cursor goes back to 500; a paste loses its excess
                // tail the same way. Taken before the delete, which re-enters this watcher.
                int tempSelection = editStart - (changedText.length() - 500);
                // Removes the excess that ends at the selection end, which is the text just typed
                // or pasted.
                s.delete(tempSelection, editEnd);
                // setText re-enters the watcher with at most 500 characters, so it refreshes the
                // counter without trimming again.
                phoneErrorEt.setText(s);
                // setText resets the cursor, so it is put back where the removed text began.
                phoneErrorEt.setSelection(tempSelection);
            }
        }
    };
}
