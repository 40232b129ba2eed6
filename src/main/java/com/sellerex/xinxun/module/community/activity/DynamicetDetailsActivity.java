/*
 * Shows one feed post with its comment thread: the post arrives as a serialized bean in the
 * launching intent, fills a header view added above the ListView, and the first page of comments
 * is requested from the presenter. The presenter answers through the view callbacks, which update
 * the list, the follow button and the counts. Paging state lives in PAGE_NUM, totalPages, mData
 * and mAdapter, shared by onRefresh, onLoadMore and initAdapter. When the screen is left by the
 * back control or a key press, the follow state and comment total go back to the caller as the
 * activity result.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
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
import com.sellerex.xinxun.module.community.adapter.MorePictureGVAdapter;
import com.sellerex.xinxun.module.community.entity.ShopDynBean;
import com.sellerex.xinxun.module.community.itemfactory.DynamicsDetailItemFactory;
import com.sellerex.xinxun.module.community.presenter.ImplDynamicDetailPresenter;
import com.sellerex.xinxun.module.community.view.IDynamicDetailView;
import com.sellerex.xinxun.module.index.activity.ShopDetailsActivity;
import com.sellerex.xinxun.module.index.entity.CommentBean;
import com.sellerex.xinxun.module.index.fragment.IndexFragment;
import com.sellerex.xinxun.module.index.itemfactory.LoadMoreListItemFactory;
import com.sellerex.xinxun.module.login.model.LoginAndRegisterModel;
import com.sellerex.xinxun.widget.CustomDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.xiaopan.assemblyadapter.AssemblyAdapter;
import me.xiaopan.assemblyadapter.OnLoadMoreListener;

/**
 * 动态详情页面
 */

public class DynamicetDetailsActivity extends AppCompatActivity implements IDynamicDetailView, OnLoadMoreListener {

    /**
     * Page to request next; starts at 1, is incremented by onLoadMore and reset to 1 by onRefresh.
     */
    private int PAGE_NUM = 1;
    private int PAGE_SIZE = 10;
    private Context mContext;
    /**
     * Sent with every first-page load, later-page load and comment commit, so all of them address
     * the same kind of content.
     */
    private String type = "dt";//动态

    private SVProgressHUD mSVProgressHUD;
    private ImplDynamicDetailPresenter mPresenter;
    private ShopDynBean shopDynBean;
    /**
     * Taken from the last first-page reply; onLoadMore stops paging once PAGE_NUM passes it.
     */
    private int totalPages;//总页数
    /**
     * Comment total from the last first-page reply, returned to the caller as the totalItems
     * extra.
     */
    private int totalItems;//总条数
    /**
     * Every comment page loaded since the last refresh, in arrival order; created on the first
     * data and cleared, not replaced, by onRefresh.
     */
    private ArrayList<Object> mData;

    //头标部分的控件
    private ImageView photo_iv;
    private TextView name_tv;
    private TextView time_tv;
    private TextView followed_tv;
    private TextView content_tv;
    private ImageView dynamics_detail_iv;
    private GridView dynamics_detail_gv;
    /**
     * Built on the first non-empty page; set back to null when a first page comes back empty, so
     * the next data builds a fresh one.
     */
    private AssemblyAdapter mAdapter;

    private TextView readed_tv;
    private TextView commentNum1_tv;
    private TextView commentNum2_tv;
    @BindView(R.id.back_ll)
    LinearLayout back_ll;
    @BindView(R.id.comment_et)
    EditText commentEt;
    @BindView(R.id.send_btn)
    Button sendBtn;
    @BindView(R.id.dynamics_lv)
    ListView mDynamics_lv;
    @BindView(R.id.totop_iv)
    CircleImageView mTotop_iv;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamicet_details);
        mContext = this;
        // Must follow setContentView, since the views are looked up in that layout, and must
        // precede initHeadView, which adds the header to mDynamics_lv.
        ButterKnife.bind(this);
        mSVProgressHUD = new SVProgressHUD(this);
        mPresenter = new ImplDynamicDetailPresenter(mContext, this);
        // The post shown here; onCreate, the click handlers and the result extras all read this
        // bean.
        shopDynBean = (ShopDynBean) getIntent().getSerializableExtra("shopDynBean");
        System.out.println("====================shopDynBean=" + shopDynBean);
        initHeadView(shopDynBean);
        /**
         * 评论数据
         * dt 动态
         */
        mPresenter.loadCommentData(shopDynBean.getId(), type, PAGE_NUM, PAGE_SIZE);
    }

    /**
     * 初始化头布局
     */
    public void initHeadView(final ShopDynBean shopDynBean) {
        // Inflated without a parent and added as a list header, so the post scrolls together with
        // its comments.
        View headView = getLayoutInflater().inflate(R.layout.dynamics_details_header, null);
        photo_iv = (ImageView) headView.findViewById(R.id.photo_iv);
        name_tv = (TextView) headView.findViewById(R.id.name_tv);
        time_tv = (TextView) headView.findViewById(R.id.time_tv);
        followed_tv = (TextView) headView.findViewById(R.id.followed_tv);
        content_tv = (TextView) headView.findViewById(R.id.content_tv);
        dynamics_detail_iv = (ImageView) headView.findViewById(R.id.dynamics_detail_iv);
        dynamics_detail_gv = (GridView) headView.findViewById(R.id.dynamics_detail_gv);
        readed_tv = (TextView) headView.findViewById(R.id.readed_tv);
        commentNum1_tv = (TextView) headView.findViewById(R.id.commentNum1_tv);
        commentNum2_tv = (TextView) headView.findViewById(R.id.commentNum2_tv);
        mDynamics_lv.addHeaderView(headView);
        initHeaderData(shopDynBean);
    }


    /**
     * 初始化头标部分数据
     *
     * @param shopDynBean
     */
    public void initHeaderData(final ShopDynBean shopDynBean) {
        if (shopDynBean != null) {
            // More than one comma-separated path goes to the grid, exactly one goes to the single
            // image view. An empty value (a text-only post) or one made only of commas hides the
            // single image view, the grid staying hidden as laid out.
            final String[] getImage = shopDynBean.getImg().split(",");
             /*适配数据*/
            if (getImage.length > 1) {
                dynamics_detail_iv.setVisibility(View.GONE);
                dynamics_detail_gv.setVisibility(View.VISIBLE);
                dynamics_detail_gv.setAdapter(new MorePictureGVAdapter(mContext, Arrays.asList(getImage)));
            } else if (getImage.length == 1 && !getImage[0].isEmpty()) {
                dynamics_detail_gv.setVisibility(View.GONE);
                dynamics_detail_iv.setVisibility(View.VISIBLE);
                Glide.with(mContext)
                        .load(BaseApi.IMAGE_BASEURL + getImage[0])
                        .centerCrop()
                        .placeholder(R.mipmap.pic2)
                        .crossFade()
                        .into(dynamics_detail_iv);
                // Opens the preview at position 0 with the single path wrapped as a one-item list.
                dynamics_detail_iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, PicturePreActivity.class);
                        intent.putExtra("position", 0);
                        intent.putStringArrayListExtra("imagesurl", new ArrayList<String>(Arrays.asList(getImage)));
                        startActivity(intent);
                    }
                });
            } else {
                dynamics_detail_iv.setVisibility(View.GONE);
            }
            //加载头像
            Glide.with(mContext)
                    .load(BaseApi.IMAGE_BASEURL + shopDynBean.getHeadImg())
                    .centerCrop()
                    .placeholder(R.mipmap.mrgr)
                    .crossFade()
                    .into(photo_iv);
            name_tv.setText(shopDynBean.getName());
            time_tv.setText(shopDynBean.getCreatetime() + "");
            content_tv.setText(shopDynBean.getTitle());
            /**
             * 是否关注门店
             * 0代表没关注 1代表关注
             */
            if (shopDynBean.getIsFollow() == 0) {
                followed_tv.setText(getResources().getString(R.string.gz));
                followed_tv.setBackground(mContext.getResources().getDrawable(R.drawable.button_stytle));
                followed_tv.setTextColor(mContext.getResources().getColor(R.color.orange));
            } else {
                followed_tv.setText(getResources().getString(R.string.ygz));
                followed_tv.setBackground(mContext.getResources().getDrawable(R.drawable.button_stytle_2));
                followed_tv.setTextColor(mContext.getResources().getColor(R.color.color_text));
            }

            // isFollow is read at click time, so once addFollowedSuccess or deleteFollowedSuccess
            // flips it, the same listener takes the other branch; values other than 0 or 1 do
            // nothing here, though the header styles them as followed.
            followed_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (shopDynBean.getIsFollow()) {
                        case 0://添加新关注
                            // When not logged in, only the login prompt is shown and no request is
                            // made.
                            if (!BaseApi.isLogin) {
                                LoginTipsDailog.showAlertLoginDialog(DynamicetDetailsActivity.this);
                            } else {
                                mPresenter.addFollowed(LoginAndRegisterModel.user.getId(), shopDynBean.getShopId());
                            }
                            break;
                        case 1://去掉某关注
                            if (!BaseApi.isLogin) {
                                LoginTipsDailog.showAlertLoginDialog(DynamicetDetailsActivity.this);
                            } else {
                                // Unfollowing goes through a confirmation dialog; adding a follow
                                // does not.
                                showAlertDialog(shopDynBean.getShopId());
                            }

                            break;
                    }
                }
            });

            photo_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ShopDetailsActivity.class);
                    intent.putExtra("cityName", IndexFragment.city);
                    intent.putExtra("userId", LoginAndRegisterModel.user.getId());
                    intent.putExtra("shopId", shopDynBean.getShopId());
                    startActivity(intent);
                }
            });

            //浏览次数
            readed_tv.setText("浏览" + (shopDynBean.getScanNum() + 1) + "次");

            //评论数量
            commentNum2_tv.setText(shopDynBean.getCommentNum() + "人评价");
        }
    }

    /**
     * Handles the three views bound with listeners; the branch is chosen by view id.
     */
    @OnClick({R.id.back_ll, R.id.totop_iv, R.id.send_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_ll:
                //返回,回到前一个页面的时候,带回目前关注的状态
                Intent intent = new Intent();
                // onKeyDown builds the same four extras, so the caller gets one result shape
                // whichever way the screen is left.
                intent.putExtra("shopId", shopDynBean.getShopId());
                intent.putExtra("detailId", shopDynBean.getId());
                intent.putExtra("IsFollow", shopDynBean.getIsFollow());
                intent.putExtra("totalItems", totalItems);
                setResult(RESULT_OK, intent);
                InputMethodManager imm0 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // Hides any keyboard opened by the comment field before the activity finishes.
                imm0.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘

                finish();
                break;
            case R.id.totop_iv://回到顶部
                // Position 0 is the header view, so this scrolls back to the post itself.
                mDynamics_lv.setSelection(0);
                break;
            case R.id.send_btn://发送按钮
                //发表评论
                if (!BaseApi.isLogin) {
                    LoginTipsDailog.showAlertLoginDialog(DynamicetDetailsActivity.this);
                } else {
                    // Trimmed, so a comment made only of spaces counts as empty and is refused
                    // with a toast.
                    String commentStr = commentEt.getText().toString().trim();
                    if (!TextUtils.isEmpty(commentStr)) {
                        // On success commitCommentSuccess clears the field and reloads from page
                        // 1; on failure only a toast is shown and the text stays for another try.
                        mPresenter.commitComment(shopDynBean.getId(), type, LoginAndRegisterModel.user.getId(), commentStr, 0);
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
                    } else {
                        Toast.makeText(DynamicetDetailsActivity.this, "评论内容不能为空", Toast.LENGTH_SHORT).show();
                    }
                }

                break;
        }
    }

    /**
     * Appends one page to mData. The first call builds the adapter with the comment item factory
     * and the load-more footer and sets it on the list; later calls end the footer's loading state
     * and refresh. Example: pages of 10 and then 4 comments leave 14 rows in mData.
     */
    private void initAdapter(List<CommentBean.CommentListBean.DataBean> dataBeanList) {
        if (mData == null) {
            mData = new ArrayList<>();
        }
        mData.addAll(dataBeanList);
        if (mAdapter == null) {
            mAdapter = new AssemblyAdapter(mData);
            // The factory receives mHandler, whose messages open the delete confirmation defined
            // below.
            mAdapter.addItemFactory(new DynamicsDetailItemFactory(this,mHandler));
            mAdapter.enableLoadMore(new LoadMoreListItemFactory(this));
            mDynamics_lv.setAdapter(mAdapter);
        } else {
            mAdapter.loadMoreFinished();
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showCommentData(CommentBean commentBean) {
        System.out.println("================》》》》》》=" + commentBean.getCommentList().getTotalItems());
        if (commentBean.getCommentList().getData() == null || commentBean.getCommentList().getData().size() == 0) {
            mDynamics_lv.setAdapter(null);
            // the list no longer holds the adapter, so the next data creates a new one
            mAdapter = null;
            totalPages = commentBean.getCommentList().getTotalPages();
            commentNum2_tv.setText(commentBean.getCommentList().getTotalItems() + "人评价");
            totalItems = commentBean.getCommentList().getTotalItems();
        } else {
            initAdapter(commentBean.getCommentList().getData());
            totalPages = commentBean.getCommentList().getTotalPages();
            commentNum2_tv.setText(commentBean.getCommentList().getTotalItems() + "人评价");
            totalItems = commentBean.getCommentList().getTotalItems();
        }
    }

    @Override
    public void showMoreCommentData(CommentBean commentBean) {
        if (commentBean.getCommentList().getData() == null || commentBean.getCommentList().getData().size() == 0) {
            mAdapter.loadMoreFinished();
            mAdapter.setLoadMoreEnd(true);
        } else {
            initAdapter(commentBean.getCommentList().getData());
        }
    }

    @Override
    public void commitCommentSuccess() {
        Toast.makeText(DynamicetDetailsActivity.this, "评论发布成功", Toast.LENGTH_SHORT).show();
        commentEt.setText("");
        // Reloads from page 1 so the new comment and the updated counts appear.
        onRefresh();
    }

    @Override
    public void commitCommentFaile() {
        Toast.makeText(DynamicetDetailsActivity.this, "评论发布失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void addFollowedSuccess() {
        // Updating the bean keeps the follow click branch and the returned IsFollow extra in step
        // with the button.
        shopDynBean.setIsFollow(1);
        followed_tv.setText(getResources().getString(R.string.ygz));
        followed_tv.setBackground(mContext.getResources().getDrawable(R.drawable.button_stytle_2));
        followed_tv.setTextColor(mContext.getResources().getColor(R.color.color_text));
    }

    @Override
    public void addFollowedFaile() {

    }

    @Override
    public void deleteFollowedSuccess() {
        // Mirrors addFollowedSuccess, going back to isFollow 0 and the unfollowed style.
        shopDynBean.setIsFollow(0);
        followed_tv.setText(getResources().getString(R.string.gz));
        followed_tv.setBackground(mContext.getResources().getDrawable(R.drawable.button_stytle));
        followed_tv.setTextColor(mContext.getResources().getColor(R.color.orange));
    }

    @Override
    public void deleteFollowedFaile() {

    }

    @Override
    public void showProgress() {
        mSVProgressHUD.showWithStatus("加载中...");
    }

    @Override
    public void hideProgress() {
        // Dismisses only while it is showing, so an extra hide call does nothing.
        if (mSVProgressHUD.isShowing()) {
            mSVProgressHUD.dismiss();
        }
    }

    @Override
    public void delCommentSuccess() {
        // Reloads from page 1 after a delete, so the list and the total are fetched again.
        onRefresh();
    }

    @Override
    public void delCommentFaile(String faile) {
        Toast.makeText(DynamicetDetailsActivity.this, faile, Toast.LENGTH_SHORT).show();
    }

    /**
     * 刷新数据
     */
    public void onRefresh() {
        // Loaded pages are cleared before refetching, so the reply is not appended to old rows,
        // and the adapter is told at once so the list empties. Load-more is then re-enabled and
        // PAGE_NUM reset, so paging starts over from the first page.
        if (mData != null) {
            mData.clear();
            if (mAdapter != null) mAdapter.notifyDataSetChanged();
        }
        if (mAdapter != null) {
            mAdapter.setLoadMoreEnd(false);
        }
        PAGE_NUM = 1;
        mPresenter.loadCommentData(shopDynBean.getId(), type, PAGE_NUM, PAGE_SIZE);
    }

    @Override
    public void onLoadMore(AssemblyAdapter assemblyAdapter) {
        // PAGE_NUM advances before the check: with totalPages 3 and PAGE_NUM 3 it becomes 4,
        // paging ends and no request is made. PAGE_NUM then stays at 4 until onRefresh.
        PAGE_NUM++;
        if (PAGE_NUM > totalPages) {
            mAdapter.loadMoreFinished();
            mAdapter.setLoadMoreEnd(true);
        } else {
            mPresenter.loadMoreCommentData(shopDynBean.getId(), type, PAGE_NUM, PAGE_SIZE);
        }
    }

    /**
     * The button labelled 否 only closes the dialog, while 是 closes it and asks the presenter to
     * remove the follow for the logged-in user.
     */
    public void showAlertDialog(final int shopId) {
        CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
        builder.setMessage("亲，是否要取消关注?");
        builder.setTitle("提 示");
        builder.setPositiveButton("否", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("是", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                mPresenter.deleteFollowed(LoginAndRegisterModel.user.getId(), shopId);
            }
        });
        builder.create().show();
    }


    /**
     * 监听按键事件,返回时带回关注状态
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Set on every key press, before the default handling, which for Back finishes the
        // activity, so the caller receives the same extras as from back_ll.
        Intent intent = new Intent();
        intent.putExtra("shopId", shopDynBean.getShopId());
        intent.putExtra("detailId", shopDynBean.getId());
        intent.putExtra("IsFollow", shopDynBean.getIsFollow());
        intent.putExtra("totalItems", totalItems);
        setResult(RESULT_OK, intent);
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 是否删除评论
     * @param userId
     * @param commentId
     */
    public void showDelCommentDialog(final int userId,final int commentId) {
        // Same pattern as showAlertDialog: 是 asks the presenter to delete the comment, and its
        // success reloads page 1.
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setMessage("确认删除该评论?");
        builder.setTitle("提 示");
        builder.setPositiveButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                mPresenter.delComment(userId,commentId);
            }
        });
        builder.create().show();
    }



    /**
     * Created as a field initializer, before onCreate, so it already exists when initAdapter hands
     * it to the item factory. Messages carry the user id in arg1 and the comment id in arg2; a
     * zero in either means no dialog is shown.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int userId =  msg.arg1;
            int commentId =  msg.arg2;
            if(userId != 0 && commentId != 0){
                showDelCommentDialog(userId,commentId);
            }
        }
    };
}
