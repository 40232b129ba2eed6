/*
 * Review screen for an order. The user rates three aspects on rating bars, writes text, may toggle
 * nmpjIv, and submits through ImplEvaluatePresenter. The bars report into int fields through
 * listeners set in onCreate. Submission sends their truncated average along with the shop and
 * order ids taken from the launching intent. On success the activity returns RESULT_OK with a
 * refresh flag and closes.
 */
package com.sellerex.xinxun.module.own.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.hedgehog.ratingbar.RatingBar;
import com.sellerex.xinxun.R;
import com.sellerex.xinxun.module.login.model.LoginAndRegisterModel;
import com.sellerex.xinxun.module.own.presenter.ImplEvaluatePresenter;
import com.sellerex.xinxun.module.own.view.IEvaluateView;

public class EvaluateActivity extends AppCompatActivity implements IEvaluateView {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.evaluate_et)
    EditText  evaluateEt;
    @BindView(R.id.ratingbar_fftd)
    RatingBar ratingbarFftd;
    @BindView(R.id.ratingbar_hjms)
    RatingBar ratingbarHjms;
    @BindView(R.id.ratingbar_myd)
    RatingBar ratingbarMyd;
    @BindView(R.id.nmpj_iv)
    ImageView nmpjIv;
    @BindView(R.id.btn_commit)
    Button    btnCommit;
    private ImplEvaluatePresenter mPresenter;
    /**
     * Updated only by the rating-change listeners. They stay 0 for any bar the user never touches,
     * and a 0 still counts in the average.
     */
    private int fftd_count, hjms_count, myd;

    /**
     * Fixed value that is passed unchanged to the presenter as the review type.
     */
    private String type = "dp";
    private int shopId, userId, bookOrderId;
    /**
     * True means the logged-in user's id is sent. Each tap on nmpjIv flips it, and userId switches
     * between that id and 0.
     */
    private boolean selected = true;
    private SVProgressHUD mSVProgressHUD;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate);
        ButterKnife.bind(this);

        mContext = this;
        mSVProgressHUD = new SVProgressHUD(mContext);
        Intent intent = getIntent();
        // Both extras default to 0 when absent. A shopId of 0 later blocks submission.
        shopId = intent.getIntExtra("shopId", 0);
        bookOrderId = intent.getIntExtra("bookOrderId", 0);

        // Requires LoginAndRegisterModel.user to be set, since getId is called on it directly.
        userId = LoginAndRegisterModel.user.getId();

        mPresenter = new ImplEvaluatePresenter(this,mContext);


        //方案贴心
        ratingbarFftd.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(int RatingCount) {
                fftd_count = RatingCount;
            }
        });

        //环境美誉
        ratingbarHjms.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(int RatingCount) {
                hjms_count = RatingCount;
            }
        });

        //满意度
        ratingbarMyd.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(int RatingCount) {
                myd = RatingCount;
            }
        });


    }

    @OnClick({R.id.back_iv, R.id.nmpj_iv, R.id.btn_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.nmpj_iv:
                // Starting from true, the first tap shows the select image and sets userId to 0. A
                // second tap restores the ty image and the real id.
                if (selected) {

                    nmpjIv.setImageResource(R.mipmap.select);
                    selected = false;
                    userId = 0;
                } else {
                    nmpjIv.setImageResource(R.mipmap.ty);
                    selected = true;
                    // The id is read again from LoginAndRegisterModel rather than from a saved
                    // copy, so the user must still be set at this point.
                    userId = LoginAndRegisterModel.user.getId();

                }
                System.out.println("=====================userId>==" + userId);
                break;
            case R.id.btn_commit:

                System.out.println("=======================fftd_count==" + fftd_count + "------hjms_count-" + hjms_count + "-----myd-" + myd);

                // Integer division truncates. Ratings 5, 4 and 2 give 11 / 3 = 3, and a single bar
                // at 5 with the others untouched gives 5 / 3 = 1.
                int count = (fftd_count + hjms_count + myd) / 3;
                String evaluate_content = evaluateEt.getText().toString();
                if (!TextUtils.isEmpty(evaluate_content)) {

                    // With no shopId extra, nothing is sent and no message is shown. Only empty
                    // text produces the toast below.
                    if (shopId != 0) {
                        mPresenter.commitEvaluate(bookOrderId, shopId, type, userId, evaluate_content, count);
                    }

                } else {
                    Toast.makeText(EvaluateActivity.this, "评价内容不能为空", Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

    @Override
    public void commitSuccess() {
        Toast.makeText(EvaluateActivity.this, "提交评价成功", Toast.LENGTH_SHORT).show();

        // The refresh extra of 1 and RESULT_OK go back to the caller through onActivityResult when
        // this screen was started for a result.
        Intent intent = new Intent();
        intent.putExtra("refresh",1);
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    public void commitFaile() {
        Toast.makeText(EvaluateActivity.this, "提交评价失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgress() {
        mSVProgressHUD.showWithStatus("加载中...");
    }

    @Override
    public void hideProgress() {
        // The isShowing guard makes hideProgress harmless when the HUD is not on screen.
        if (mSVProgressHUD.isShowing()) {
            mSVProgressHUD.dismiss();
        }
    }
}
