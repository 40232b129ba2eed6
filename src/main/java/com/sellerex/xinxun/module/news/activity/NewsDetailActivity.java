/*
 * Shows one news article with its comments and sends all loading through a presenter, which calls
 * back through the INewsDetailsView methods. onCreate reads the article id and optional head image
 * from the intent and, for a nonzero id, requests the article and the first page of comments.
 * showNewsDetail fills the header, the WebView body and the related-article list. showComment
 * replaces the comment list and adds a "more" footer while the total exceeds what is loaded;
 * footer taps page through onLoadMore, and showMoreCommentData appends each page. Posting or
 * deleting a comment reloads from page 1. Comment rows ask for deletion through mHandler messages.
 */
package com.sellerex.xinxun.module.news.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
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
import com.sellerex.xinxun.module.common.SharePopupWindow;
import com.sellerex.xinxun.module.index.entity.CommentBean;
import com.sellerex.xinxun.module.login.model.LoginAndRegisterModel;
import com.sellerex.xinxun.module.news.adapter.NewsDetailArticleListAdapter;
import com.sellerex.xinxun.module.news.adapter.NewsDetailCommentListAdapter;
import com.sellerex.xinxun.module.news.entity.NewsDetailArticleList;
import com.sellerex.xinxun.module.news.entity.NewsDetailBean;
import com.sellerex.xinxun.module.news.presenter.ImplNewsDetailPrestent;
import com.sellerex.xinxun.module.news.view.INewsDetailsView;
import com.sellerex.xinxun.widget.CustomDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻详情页面
 */
public class NewsDetailActivity extends AppCompatActivity implements INewsDetailsView {

    @BindView(R.id.newsdetail_wb)
    WebView newsDetailWb;
    @BindView(R.id.comment_count_tv)
    TextView commentCountTv;
    @BindView(R.id.evaluate_lv)
    ListView evaluateLv;

    @BindView(R.id.readed_tv)
    TextView readedTv;
    @BindView(R.id.readed_lv)
    ListView readedLv;
    @BindView(R.id.line2_view)
    View line2View;
    @BindView(R.id.evaluate_ll)
    LinearLayout evaluateLl;
    @BindView(R.id.comment_line)
    View commentLine;
    @BindView(R.id.comment_line2)
    View commentLine2;
    @BindView(R.id.comment_ll)
    LinearLayout commentLl;
    @BindView(R.id.comment_et)
    EditText commentEt;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.share_iv)
    ImageView shareIv;
    @BindView(R.id.send_btn)
    Button sendBtn;
    @BindView(R.id.content_ll)
    LinearLayout contentLl;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.photo_iv)
    CircleImageView photoIv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.time_tv)
    TextView timeTv;

    /**
     * Filled from the loaded article and used as the share title, so it stays null until
     * showNewsDetail has run.
     */
    private String title;

    private Context mContext;
    /**
     * end_tv and loading_ll point into the footer and are set only when the footer is first
     * inflated in showComment. onLoadMore and showMoreCommentData are reached only after a footer
     * tap, so by then both are set.
     */
    private TextView end_tv;
    private LinearLayout loading_ll;
    private ImplNewsDetailPrestent mPrestent;
    /**
     * This is 0 when the intent has no "newId" extra. In that case onCreate requests nothing.
     */
    private int newId;
    /**
     * Updated on each non-empty showComment. onLoadMore compares the page counter with it to
     * decide whether to request another page.
     */
    private int totalPages;
    /**
     * Sent as the comment type on every list request. The send button passes the same literal "zx"
     * when posting.
     */
    private String type = "zx";

    /**
     * Page size for comment requests, so each page brings at most 10 comments.
     */
    private int size = 10;
    //显示第几页,默认为第一页
    private int PAGE_NUM = 1;

    /**
     * Inflated and added to the list once. Later calls to showComment reuse it and reset its label
     * and click listener.
     */
    private View footerView;

    /**
     * Created on the first showComment with comments. It stays null while no comments have
     * arrived, so a later non-empty response still takes the creation branch.
     */
    private NewsDetailCommentListAdapter detailCommentListAdapter;

    private NewsDetailArticleListAdapter articleListAdapter;

    private SVProgressHUD mSVProgressHUD;

    /**
     * Replaced in onCreate by the intent extra; when that is absent, by the loaded article's head
     * image.
     */
    private String headImage = "";

    /**
     * ButterKnife.bind must run before commentEt is used. The presenter must exist before the load
     * calls, because its callbacks land on this activity's bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_news_detail);
        mContext = this;

        ButterKnife.bind(this);

        Intent intent = getIntent();
        mSVProgressHUD=new SVProgressHUD(this);
        newId = intent.getIntExtra("newId", 0);
        // getStringExtra returns null when the extra is absent. showNewsDetail checks for that
        // null to fall back to the article's own image.
        headImage = intent.getStringExtra("headImg");

        mPrestent = new ImplNewsDetailPrestent(this, mContext);

        if (newId != 0) {
            mPrestent.loadNewsData(newId);

            mPrestent.loadCommentList(newId, type, PAGE_NUM, size);
        }

        // Toggles between the share icon and the send button as the comment text changes.
        commentEt.addTextChangedListener(textWatcher);

    }

    @Override
    public void showNewsDetail(NewsDetailBean newsDetailBean) {
        // A null result is ignored, leaving the screen empty.
        if (newsDetailBean != null) {
            // TEXT_AUTOSIZING exists only from API 19 (KITKAT), so older devices get the NORMAL
            // layout.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                newsDetailWb.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
            } else {
                newsDetailWb.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
            }

            title=newsDetailBean.getArticle().getTitle();
            // The article's head image is used only when the intent supplied none. An intent
            // value, even an empty one, is kept.
            if (headImage == null) {
                headImage = newsDetailBean.getArticle().getHeadImg();
            }

            titleTv.setText(newsDetailBean.getArticle().getTitle());
            nameTv.setText(newsDetailBean.getArticle().getPublisher());
            // Concatenating with "" turns createTime into its string form, whatever its type.
            timeTv.setText(newsDetailBean.getArticle().getCreateTime() + "");

            Glide.with(mContext)
                    .load(BaseApi.IMAGE_BASEURL + newsDetailBean.getArticle().getHeadImg())
                    .centerCrop()
                    .placeholder(com.sellerex.xinxun.R.mipmap.mrtx)
                    .crossFade()
                    .into(photoIv);

            // The article body is HTML, so it is wrapped by getHtmlData to fit the screen width
            // before loading.
            newsDetailWb.loadData(getHtmlData(newsDetailBean.getArticle().getContent()),
                    "text/html; charset=utf-8", "utf-8");

            initReadedList(newsDetailBean.getArticleList());

        }
    }

    @Override
    public void showComment(CommentBean commentBean) {
        // Both branches show or hide the same five comment views. The first branch builds the
        // adapter, while the second replaces the adapter's data with the new page.
        if (detailCommentListAdapter == null) {
            if (commentBean.getCommentList().getData() != null && commentBean.getCommentList().getData().size() != 0) {
                line2View.setVisibility(View.VISIBLE);
                evaluateLl.setVisibility(View.VISIBLE);
                commentLine.setVisibility(View.VISIBLE);
                commentLine2.setVisibility(View.VISIBLE);
                commentLl.setVisibility(View.VISIBLE);
                detailCommentListAdapter = new NewsDetailCommentListAdapter(mContext, commentBean.getCommentList().getData(), mHandler);
                evaluateLv.setAdapter(detailCommentListAdapter);
                // For example, totalItems 25 shows "25人评价".
                commentCountTv.setText(commentBean.getCommentList().getTotalItems() + "人评价");
                totalPages = commentBean.getCommentList().getTotalPages();
            } else {
                line2View.setVisibility(View.GONE);
                evaluateLl.setVisibility(View.GONE);
                commentLine.setVisibility(View.GONE);
                commentLine2.setVisibility(View.GONE);
                commentLl.setVisibility(View.GONE);
            }
        } else {
            if (commentBean.getCommentList().getData() != null && commentBean.getCommentList().getData().size() != 0) {
                line2View.setVisibility(View.VISIBLE);
                evaluateLl.setVisibility(View.VISIBLE);
                commentLine.setVisibility(View.VISIBLE);
                commentLine2.setVisibility(View.VISIBLE);
                commentLl.setVisibility(View.VISIBLE);
                commentCountTv.setText(commentBean.getCommentList().getTotalItems() + "人评价");
                detailCommentListAdapter.replaceAll(commentBean.getCommentList().getData());
                totalPages = commentBean.getCommentList().getTotalPages();
            } else {
                line2View.setVisibility(View.GONE);
                evaluateLl.setVisibility(View.GONE);
                commentLine.setVisibility(View.GONE);
                commentLine2.setVisibility(View.GONE);
                commentLl.setVisibility(View.GONE);

            }
        }

        // The footer appears when the server total exceeds the rows loaded. For example, with
        // totalItems 25 and size 10, page 1 leaves 10 in the adapter; 25 > 10, so the footer is
        // shown.
        if (commentBean.getCommentList().getData() != null && detailCommentListAdapter != null) {
            if (commentBean.getCommentList().getTotalItems() > detailCommentListAdapter.getCount()) {
                // The footer is inflated and added only once. Later calls only reset its label and
                // listener, which keeps a refresh from stacking footers.
                if (footerView == null) {
                    footerView = getLayoutInflater().inflate(R.layout.recycleview_footer, null);
                    loading_ll = (LinearLayout) footerView.findViewById(R.id.text_loadMoreListItem_loading);
                    TextView loadingTv = (TextView) footerView.findViewById(R.id.loading_tv);
                    TextView error_tv = (TextView) footerView.findViewById(R.id.text_loadMoreListItem_error);
                    end_tv = (TextView) footerView.findViewById(R.id.text_loadMoreListItem_end);
                    error_tv.setVisibility(View.GONE);
                    evaluateLv.addFooterView(footerView);
                }
                end_tv.setText("更多评论...");
                end_tv.setVisibility(View.VISIBLE);
                loading_ll.setVisibility(View.GONE);
                // Each call installs a new listener, replacing the old one. A tap swaps the label
                // for the loading row and then requests the next page.
                footerView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        end_tv.setVisibility(View.GONE);
                        loading_ll.setVisibility(View.VISIBLE);
                        onLoadMore();
                    }
                });
            }
        }


    }

    @Override
    public void showMoreCommentData(CommentBean commentBean) {
        // Rows are appended only when the page has data. The footer returns to its "more" label
        // either way, so the user can tap again until onLoadMore reaches the end.
        if (commentBean.getCommentList().getData() != null && commentBean.getCommentList().getData().size() != 0) {
            detailCommentListAdapter.addAll(commentBean.getCommentList().getData());
        }
        end_tv.setVisibility(View.VISIBLE);
        loading_ll.setVisibility(View.GONE);
        end_tv.setText("更多评论...");
    }

    @Override
    public void delCommentSuccess() {
        // Reloads the comments so the deleted one disappears and the count is refreshed.
        onRefresh();
    }

    @Override
    public void delCommentFaile(String faile) {
        Toast.makeText(this, faile, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showNewsDetailFaile(String faile) {
        Toast.makeText(this, faile, Toast.LENGTH_SHORT).show();
    }

    /**
     * Reloads from page 1, because showComment replaces the list rather than appending to it.
     */
    public void onRefresh() {
        // PAGE_NUM must be reset, or a later onLoadMore would continue from the old page.
        PAGE_NUM = 1;
        mPrestent.loadCommentList(newId, type, PAGE_NUM, size);
    }

    @Override
    public void commitCommentSuccess() {
        // Clearing the box also fires textWatcher, which swaps the send button back to the share
        // icon.
        commentEt.setText("");
        Toast.makeText(this, "评论发布成功", Toast.LENGTH_SHORT).show();
        onRefresh();
    }

    @Override
    public void commitCommentFaile() {
        Toast.makeText(this, "评论发布失败", Toast.LENGTH_SHORT).show();
    }

    private String getHtmlData(String bodyHTML) {
        // The viewport meta tag fits the page to the device width and blocks zooming. The img rule
        // caps images at the screen width so they do not overflow sideways.
        String head = "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head>";
        return "<html>" + head + "<body>" + bodyHTML + "</body></html>";
    }

    /**
     * The related article is wrapped in a one-item list for the adapter. A tap opens another
     * detail screen with only newId set, so headImage comes from the loaded article there.
     */
    public void initReadedList(NewsDetailArticleList relatedArticle) {
        // A null related article leaves readedLv without an adapter.
        if (relatedArticle != null) {
            final List<NewsDetailArticleList> articleLists = new ArrayList<>();
            articleLists.add(relatedArticle);
            articleListAdapter = new NewsDetailArticleListAdapter(mContext, articleLists);
            readedLv.setAdapter(articleListAdapter);
            readedLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(mContext, NewsDetailActivity.class);
                    intent.putExtra("newId", articleLists.get(position).getId());
                    startActivity(intent);
                }
            });
        }
    }

    @OnClick({R.id.back_iv, R.id.share_iv, R.id.send_btn, R.id.evaluate_ll})
    public void onClick(View view) {
        // All four bound views arrive here from the view binder and are told apart by id. The
        // evaluate_ll case does nothing.
        switch (view.getId()) {
            case R.id.evaluate_ll:

                break;
            case R.id.back_iv:
                // The keyboard is hidden before finish so it does not stay open over the previous
                // screen.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                finish();
                break;
            case R.id.share_iv:
                System.out.println("====================headImage=http://203.0.113.10:8080/" + headImage);
                // The share link carries newId as articleId. The title and image come from the
                // loaded article, so sharing before showNewsDetail passes a null title.
                SharePopupWindow window = new SharePopupWindow(this,
                        "http://www.news.example/app/article/shareArticle.api?articleId=" + newId,
                        title,
                        BaseApi.IMAGE_BASEURL + headImage,
                        contentLl);
                break;
            case R.id.send_btn:
                // Signed-out users get the login prompt and nothing is sent.
                if (!com.sellerex.xinxun.BaseApi.isLogin) {
                    LoginTipsDailog.showAlertLoginDialog(NewsDetailActivity.this);
                } else {
                    // After trim, text made only of spaces counts as empty and shows the
                    // empty-comment toast.
                    String commentStr = commentEt.getText().toString().trim();
                    if (!TextUtils.isEmpty(commentStr)) {
                        // The user id comes from the signed-in user in LoginAndRegisterModel. The
                        // result arrives later through commitCommentSuccess or commitCommentFaile.
                        mPrestent.commitComment(newId, "zx", LoginAndRegisterModel.user.getId(), commentStr, 0);
                        InputMethodManager imm1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm1.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    } else {
                        Toast.makeText(this, "评论内容不能为空", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    @Override
    public void showProgress() {
        mSVProgressHUD.showWithStatus("加载中...");
    }

    @Override
    public void hideProgress() {
        // Dismisses only when the HUD is showing, so extra calls do nothing.
        if(mSVProgressHUD.isShowing()){
            mSVProgressHUD.dismiss();
        }
    }

    public void onLoadMore() {
        // The counter is raised before the check. For example, with totalPages 3 and page 3
        // loaded, PAGE_NUM becomes 4 > 3, so "THE END" is shown and nothing is requested.
        PAGE_NUM++;
        if (PAGE_NUM > totalPages) {
            loading_ll.setVisibility(View.GONE);
            end_tv.setVisibility(View.VISIBLE);
            end_tv.setText("THE END");
            // The next showComment sets a new click listener, which makes the footer clickable
            // again after a refresh.
            footerView.setClickable(false);
        } else {
            mPrestent.loadMoreCommentList(newId, type, PAGE_NUM, size);
        }
    }

    /**
     * Comment rows send messages through the adapter with the user id in arg1 and the comment id
     * in arg2. If either is 0, the message is ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final int userId = msg.arg1;
            final int commentId = msg.arg2;
            if (userId != 0 && commentId != 0) {
                showDelCommentDialog(userId, commentId);
            }
        }
    };

    /**
     * 弹出对话框
     */
    public void showDelCommentDialog(final int userId, final int commentId) {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setMessage("确认删除该评论?");
        builder.setTitle("提 示");
        // The "否" button only closes the dialog. The "是" button closes it and asks the presenter
        // to delete, and the result comes back through delCommentSuccess or delCommentFaile.
        builder.setPositiveButton("否",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        builder.setNegativeButton("是",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        mPrestent.delComment(userId, commentId);
                    }
                });

        builder.create().show();

    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // This checks the raw, untrimmed length, so spaces alone already show the send button.
            if (s.length() != 0) {
                shareIv.setVisibility(View.GONE);
                sendBtn.setVisibility(View.VISIBLE);
            } else {
                shareIv.setVisibility(View.VISIBLE);
                sendBtn.setVisibility(View.GONE);
            }
        }
    };

}
