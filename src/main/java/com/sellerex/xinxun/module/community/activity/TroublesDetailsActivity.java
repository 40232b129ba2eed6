/*
 * Shows one trouble post with its author, a paged list of its comments and a list of related
 * posts, and lets the user post or delete comments. onCreate reads troubleId from the intent and
 * asks ImplTroublesDetailPresenter for the detail and for page 1 of the comments; the presenter
 * answers through the ITroublesDetailView callbacks. Paging shares PAGE_NUM, totalPages and
 * page_size: showCommentData fills the list and adds a footer whose click calls onLoadMore for the
 * next page. mHandler, handed to the comments adapter, turns a message with user and comment ids
 * into a confirm dialog, and successful posts and deletes reload page 1.
 */
package com.sellerex.xinxun.module.community.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.bumptech.glide.Glide;
import com.sellerex.xinxun.BaseApi;
import com.sellerex.xinxun.R;
import com.sellerex.xinxun.module.common.LoginTipsDailog;
import com.sellerex.xinxun.module.community.adapter.TroublesDetailsCommentsAdapter;
import com.sellerex.xinxun.module.community.adapter.TroublesDetailsMoreAdapter;
import com.sellerex.xinxun.module.community.entity.TroublesDetailBean;
import com.sellerex.xinxun.module.community.entity.UserProBean;
import com.sellerex.xinxun.module.community.entity.UserProListBean;
import com.sellerex.xinxun.module.community.presenter.ImplTroublesDetailPresenter;
import com.sellerex.xinxun.module.community.view.ITroublesDetailView;
import com.sellerex.xinxun.module.index.entity.CommentBean;
import com.sellerex.xinxun.module.login.model.LoginAndRegisterModel;
import com.sellerex.xinxun.widget.CustomDialog;
import com.sellerex.xinxun.widget.CustomListView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import me.xiaopan.assemblyadapter.AssemblyAdapter;

public class TroublesDetailsActivity extends AppCompatActivity implements ITroublesDetailView {

    @BindView(R.id.back_iv)
    ImageView mBackIv;
    @BindView(R.id.troublesdetails_lv)
    ListView mTroublesdetailsLv;
    @BindView(R.id.comment_et)
    EditText mCommentEt;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.photo_iv)
    CircleImageView mPhotoIv;
    @BindView(R.id.name_tv)
    TextView mNameTv;
    @BindView(R.id.time_tv)
    TextView mTimeTv;
    @BindView(R.id.content_tv)
    TextView mContentTv;
    @BindView(R.id.more_lv)
    CustomListView mMoreLv;
    @BindView(R.id.send_btn)
    Button sendBtn;
    private ArrayList<Object> mData;
    private AssemblyAdapter mAdapter;
    private Context mContext;
    private ImplTroublesDetailPresenter mPresenter;
    /**
     * Fixed type key sent with every comment load, load-more and commit request.
     */
    private String type = "wt";
    /**
     * Stays 0 when the intent has no troubleId, and 0 blocks the loads in onCreate and onResfesh.
     */
    private int troubleId;
    private TroublesDetailsCommentsAdapter detailsCommentsAdapter;
    private TroublesDetailsMoreAdapter detailsMoreReadedAdapter;
    /**
     * The footer views are created the first time showCommentData finds more comments than it
     * shows; onLoadMore and showMoreCommentData read them.
     */
    private View footerView;
    private TextView end_tv;
    private LinearLayout loading_ll;
    private SVProgressHUD mSVProgressHUD;//加载

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_troubles_details);
        this.mContext = this;
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout, and must come before the presenter calls whose callbacks fill those views.
        ButterKnife.bind(this);
        troubleId = getIntent().getIntExtra("troubleId", 0);
        mSVProgressHUD = new SVProgressHUD(this);
        mPresenter = new ImplTroublesDetailPresenter(mContext, this);
        // Both requests go out only for a nonzero id; comments start at page 1 with page_size 10.
        if (troubleId != 0) {
            mPresenter.loadCommentData(troubleId, type, PAGE_NUM, page_size);
            mPresenter.loadTroublesDetailData(troubleId);
        }
    }

    /**
     * 单击监听器
     *
     * @param view
     */
    @OnClick({R.id.back_iv, R.id.send_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                //隐藏键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden before finishing, and RESULT_OK is reported to a caller
                // that started this screen for a result.
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                setResult(RESULT_OK, new Intent());
                finish();
                break;
            case R.id.send_btn:
                // Posting needs a logged-in user, whose id comes from LoginAndRegisterModel.user;
                // otherwise a login prompt dialog is shown.
                if (BaseApi.isLogin) {
                    String commentStr = mCommentEt.getText().toString().trim();
                    // Input is trimmed first, so text of only spaces counts as empty and gets a
                    // toast instead of being sent.
                    if (!TextUtils.isEmpty(commentStr)) {
                        mPresenter.commitComment(troubleId, type, LoginAndRegisterModel.user.getId(), commentStr, 5);
                        //隐藏键盘
                        InputMethodManager imm2 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm2.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    } else {
                        Toast.makeText(this, "评论内容不能为空", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    LoginTipsDailog.showAlertLoginDialog(this);
                }
                break;
        }
    }

    //刷新
    public void onResfesh() {
        if (troubleId != 0) {
            // Resetting to page 1 makes the response go to showCommentData, which replaces the
            // whole list rather than appending.
            PAGE_NUM = 1;
            mPresenter.loadCommentData(troubleId, type, PAGE_NUM, page_size);
        }
    }

    /**
     * 显示课题详情
     *
     * @param troublesDetailBean
     */
    @Override
    public void showTroublesDetailData(TroublesDetailBean troublesDetailBean) {
        //显示课题详情
        if (troublesDetailBean.getUserPro() != null) {
            initTroubleDetail(troublesDetailBean.getUserPro());
        }
        //显示更多浏览
        if (troublesDetailBean.getUserProList() != null && troublesDetailBean.getUserProList().size() != 0) {
            // A null or empty related list is skipped, leaving any earlier related list as it was.
            initReadedData(troublesDetailBean.getUserProList());
        }
    }


    /**
     * 显示评论数据
     *
     * @param commentBean
     */
    @Override
    public void showCommentData(CommentBean commentBean) {
        // The first nonempty page creates and attaches the adapter; an empty first page leaves the
        // adapter null, so no footer is added either. Later responses replace the shown comments,
        // or clear them when empty, and totalPages is updated only from nonempty pages.
        if (detailsCommentsAdapter == null) {
            if (commentBean.getCommentList().getData() != null && commentBean.getCommentList().getData().size() != 0) {
                detailsCommentsAdapter = new TroublesDetailsCommentsAdapter(mContext, commentBean.getCommentList().getData(), mHandler);
                mTroublesdetailsLv.setAdapter(detailsCommentsAdapter);
                totalPages = commentBean.getCommentList().getTotalPages();
            }

        } else {
            if (commentBean.getCommentList().getData() != null && commentBean.getCommentList().getData().size() != 0) {
                detailsCommentsAdapter.replaceAll(commentBean.getCommentList().getData());
                totalPages = commentBean.getCommentList().getTotalPages();
            } else {
                detailsCommentsAdapter.clearAll();
            }
        }
        // The footer appears when the server's total is larger than the adapter's count, e.g. 25
        // comments in total with 10 shown after page 1. Setting the click listener again also
        // makes the footer clickable again after onLoadMore switched it off, so a refresh restarts
        // paging.
        if (detailsCommentsAdapter != null && commentBean.getCommentList().getData() != null && commentBean.getCommentList().getTotalItems() > detailsCommentsAdapter.getCount()) {
            // The footer is inflated and added once and is then reused across refreshes, each
            // first page showing its "more" label again.
            if (footerView == null) {
                footerView = getLayoutInflater().inflate(R.layout.recycleview_footer, null);
                //父layout
                loading_ll = (LinearLayout) footerView.findViewById(R.id.text_loadMoreListItem_loading);
                TextView loadingTv = (TextView) footerView.findViewById(R.id.loading_tv);
                TextView error_tv = (TextView) footerView.findViewById(R.id.text_loadMoreListItem_error);
                end_tv = (TextView) footerView.findViewById(R.id.text_loadMoreListItem_end);
                error_tv.setVisibility(View.GONE);
                mTroublesdetailsLv.addFooterView(footerView);
            }
            end_tv.setText("更多评论...");
            end_tv.setVisibility(View.VISIBLE);
            loading_ll.setVisibility(View.GONE);
            footerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click swaps the label for the loading row before asking for the next page;
                    // showMoreCommentData swaps them back.
                    end_tv.setVisibility(View.GONE);
                    loading_ll.setVisibility(View.VISIBLE);
                    onLoadMore();
                }
            });
        }
    }

    //显示更多的单元格
    @Override
    public void showMoreCommentData(CommentBean commentBean) {
        // Appends a later page to the existing adapter; an empty page adds nothing but still
        // restores the footer label. totalPages is not touched here.
        if (detailsCommentsAdapter == null) {
            detailsCommentsAdapter = new TroublesDetailsCommentsAdapter(mContext, commentBean.getCommentList().getData(), mHandler);
            mTroublesdetailsLv.setAdapter(detailsCommentsAdapter);
        } else {
            if (commentBean.getCommentList().getData() != null && commentBean.getCommentList().getData().size() != 0) {
                detailsCommentsAdapter.addAll(commentBean.getCommentList().getData());
            }
        }
        end_tv.setVisibility(View.VISIBLE);
        loading_ll.setVisibility(View.GONE);
        end_tv.setText("更多评论...");

    }

    /**
     * 提交评论成功
     */
    @Override
    public void commitCommentSuccess() {
        // After a successful post the field is cleared and page 1 is reloaded so the new comment
        // appears.
        Toast.makeText(this, "评论发布成功", Toast.LENGTH_SHORT).show();
        //清空文本框
        mCommentEt.setText("");
        //刷新
        onResfesh();
    }

    /**
     * 提交评论失败
     */
    @Override
    public void commitCommentFaile() {
        Toast.makeText(this, "评论发布失败", Toast.LENGTH_SHORT).show();
    }

    public void initTroubleDetail(UserProBean userProBean) {
        mTitleTv.setText(userProBean.getTitle());
        mNameTv.setText(userProBean.getName());
        // Appending an empty string hands setText a string of the raw value, with no date
        // formatting.
        mTimeTv.setText(userProBean.getCreatetime() + "");
        mContentTv.setText(userProBean.getContent());
        // The avatar path is joined to BaseApi.IMAGE_BASEURL, and the default avatar shows while
        // the image loads.
        Glide.with(mContext)
                .load(BaseApi.IMAGE_BASEURL + userProBean.getHeadImg())
                .centerCrop()
                .placeholder(R.mipmap.mrtx)
                .crossFade()
                .into(mPhotoIv);
    }

    public void initReadedData(final List<UserProListBean> userProListBeanList) {
        // The first list creates the adapter and an item click handler that opens this same screen
        // for the tapped post's id, stacking a new detail screen; later lists are appended.
        if (detailsMoreReadedAdapter == null) {
            detailsMoreReadedAdapter = new TroublesDetailsMoreAdapter(mContext, userProListBeanList);
            mMoreLv.setAdapter(detailsMoreReadedAdapter);
            mMoreLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(mContext, TroublesDetailsActivity.class);
                    intent.putExtra("troubleId", userProListBeanList.get(position).getId());
                    startActivity(intent);
                }
            });
        } else {
            detailsMoreReadedAdapter.addAll(userProListBeanList);
        }
    }

    /**
     * PAGE_NUM is the last requested comment page, counted from 1; totalPages comes from the
     * page-1 responses and bounds onLoadMore.
     */
    private int PAGE_NUM = 1;
    private int totalPages;//总页数
    private int page_size = 10;//默认每页显示的大小


    @Override
    public void showProgress() {
        mSVProgressHUD.showWithStatus("加载中...");
    }

    @Override
    public void hideProgress() {
        // Dismissing only when shown lets hideProgress be called without a matching showProgress.
        if (mSVProgressHUD.isShowing()) {
            mSVProgressHUD.dismiss();
        }
    }

    //删除评论成功
    @Override
    public void delCommentSuccess() {
        onResfesh();
    }

    //删除评论失败
    @Override
    public void delCommentFaile(String faile) {
        Toast.makeText(this, faile, Toast.LENGTH_SHORT).show();
    }

    public void onLoadMore() {
        // The page is advanced before the check. With totalPages 3, a click after page 3 makes
        // PAGE_NUM 4, sends no request, shows the end label and makes the footer unclickable.
        // PAGE_NUM stays past the end until onResfesh resets it to 1.
        PAGE_NUM++;
        if (PAGE_NUM > totalPages) {
            loading_ll.setVisibility(View.GONE);
            end_tv.setVisibility(View.VISIBLE);
            end_tv.setText("THE END");
            footerView.setClickable(false);
        } else {
            mPresenter.loadMoreCommentData(troubleId, type, PAGE_NUM, page_size);
        }
    }

    /**
     * 删除评论提示
     */
    public void showDelCommentDialog(final int userId, final int commentId) {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setMessage("确认删除该评论?");
        builder.setTitle("提 示");
        // The positive button only dismisses; deletion runs from the negative button, after its
        // dialog is dismissed.
        builder.setPositiveButton("否", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("是", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                mPresenter.delComment(userId, commentId);
            }
        });
        builder.create().show();
    }

    /**
     * 删除评论
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int userId = msg.arg1;
            int commentId = msg.arg2;
            // arg1 carries the user id and arg2 the comment id; a message with either one left at
            // 0 opens no dialog.
            if (userId != 0 && commentId != 0) {
                showDelCommentDialog(userId, commentId);
            }
        }
    };

    /**
     * 按键监听
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key press, not only back, sets RESULT_OK before normal handling, so a caller sees
        // RESULT_OK when back closes the screen.
        setResult(RESULT_OK, new Intent());
        return super.onKeyDown(keyCode, event);
    }
}
