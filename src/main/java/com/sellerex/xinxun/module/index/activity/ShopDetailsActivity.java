/*
 * Displays one shop's details and lets the user book a service, follow or unfollow, chat, call or
 * open the map. onCreate reads cityName, userId and shopId from the starting Intent; when shopId
 * is nonzero it starts ImpShopDetailPresenter, which reports back through the IShowShopDetailView
 * methods below. showData fills the views and caches coordinates, phone, chat id, shop name, image
 * and ownership, which the click handlers and mHandle read later, so they do nothing useful before
 * data arrives. The follow flag isconcerned is set by showData, by the follow callbacks and by the
 * result of a dynamic detail screen.
 */
package com.sellerex.xinxun.module.index.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.studyou.library.view.BannerLayout;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.hedgehog.ratingbar.RatingBar;
import com.sellerex.xinxun.BaseApi;
import com.sellerex.xinxun.R;
import com.sellerex.xinxun.core.app.App;
import com.sellerex.xinxun.module.common.LoginTipsDailog;
import com.sellerex.xinxun.module.community.activity.DynamicetDetailsActivity;
import com.sellerex.xinxun.module.community.activity.PicturePreActivity;
import com.sellerex.xinxun.module.community.entity.ShopDynBean;
import com.sellerex.xinxun.module.index.adapter.GoodServiceItemAdapter;
import com.sellerex.xinxun.module.index.adapter.IndexDetailCommentListAdapter;
import com.sellerex.xinxun.module.index.adapter.IndexDetailReadShop;
import com.sellerex.xinxun.module.index.adapter.IndexDetailShopListAdapter;
import com.sellerex.xinxun.module.index.adapter.RecentDynamicsAdapter;
import com.sellerex.xinxun.module.index.entity.GoodsListBean;
import com.sellerex.xinxun.module.index.entity.ShopDetailBean;
import com.sellerex.xinxun.module.index.fragment.IndexFragment;
import com.sellerex.xinxun.module.index.indexView.IShowShopDetailView;
import com.sellerex.xinxun.module.index.presenter.ImpShopDetailPresenter;
import com.sellerex.xinxun.module.login.model.LoginAndRegisterModel;
import com.sellerex.xinxun.thirdbase.activity.ChatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺详情页面
 */

public class ShopDetailsActivity extends AppCompatActivity implements IShowShopDetailView {


    @BindView(R.id.back_iv)
    ImageView mBackIv;
    @BindView(R.id.banner)
    BannerLayout mBanner;
    @BindView(R.id.time_tv)
    TextView mTimeTv;
    @BindView(R.id.phone_tv)
    TextView mPhoneTv;
    @BindView(R.id.current_tv)
    TextView mCurrentTv;
    @BindView(R.id.name_tv)
    TextView mNameTv;
    @BindView(R.id.ratingbar)
    RatingBar mRatingbar;
    @BindView(R.id.score_tv)
    TextView mScoreTv;
    @BindView(R.id.comment_count_tv)
    TextView mCommentCountTv;
    @BindView(R.id.location_tv)
    TextView mLocationTv;
    @BindView(R.id.introduction_tv)
    TextView mIntroductionTv;
    @BindView(R.id.service_lv)
    ListView mServiceLv;
    @BindView(R.id.dynamic_lv)
    ListView mDynamicLv;
    @BindView(R.id.readed_lv)
    ListView mReadedLv;
    @BindView(R.id.online_ll)
    LinearLayout mOnlineLl;
    @BindView(R.id.conerned_ll)
    LinearLayout mConernedLl;
    @BindView(R.id.evaluate_lv)
    ListView evaluateLv;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.readed_view)
    View readedView;
    @BindView(R.id.reader_ll)
    LinearLayout readerLl;
    @BindView(R.id.conerned_tv)
    TextView conernedTv;
    @BindView(R.id.callphone_iv)
    ImageView callphoneIv;
    @BindView(R.id.comment_ll)
    LinearLayout commentLl;
    /**
     * Same object as this, kept so anonymous listeners and the Handler can build Intents without
     * ShopDetailsActivity.this.
     */
    private Context mContext;
    /**
     * Created only when the Intent carried a nonzero shopId.
     */
    private ImpShopDetailPresenter mPresenter;
    private SVProgressHUD mSVProgressHUD;
    /**
     * 0 means the Intent had no shopId, and then nothing is loaded.
     */
    private int shopId;
    private int userId;
    /**
     * IM user name of the shop's owner, filled by showData; while it is empty the chat button does
     * nothing.
     */
    private String chatId;
    private String shopname;
    private String cityName;
    private String shopHeadImage;
    /**
     * Null until showData runs; the call button ignores clicks until then.
     */
    private String phoneNum;
    /**
     * Request code sent with the CALL_PHONE permission request and matched in
     * onRequestPermissionsResult.
     */
    private static final int CALL_PHONE_REQUEST = 1;
    /**
     * True when the loaded shop belongs to the viewer; mHandle then refuses bookings.
     */
    private boolean isOwn;
    private boolean isconcerned = false;//是否被关注
    private IndexDetailShopListAdapter mIndexDetailShopListAdapter;
    private RecentDynamicsAdapter recentDynamicsAdapter;
    private GoodServiceItemAdapter goodServiceItemAdapter;
    private IndexDetailCommentListAdapter commentListAdapter;
    //获取经纬度
    private double longitude;
    /**
     * Both coordinates stay 0.0 until showData sets them from the shop, and that is what the map
     * screen receives if opened earlier.
     */
    private double latitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_details);
        mContext = this;
        // Must follow setContentView, since binding looks the views up in the inflated layout.
        ButterKnife.bind(this);
        mSVProgressHUD = new SVProgressHUD(this);
        //获取数据
        Intent intent = getIntent();
        cityName = intent.getStringExtra("cityName");
        userId = intent.getIntExtra("userId",0);
        shopId = intent.getIntExtra("shopId", 0);
        System.out.println("=========================cityName="+cityName+"------------userId-"+userId+"-----------shopId-"+shopId);
        // Without a shop id the presenter is never created, so the screen stays unfilled and no
        // progress HUD is shown.
        if (shopId != 0) {
            mPresenter = new ImpShopDetailPresenter(this,this);
            mPresenter.loadData(App.lon,App.lat,cityName,shopId,userId);
        }

    }

    /**
     * Created during construction, so it runs on the main thread's looper. It is handed to
     * GoodServiceItemAdapter, whose messages carry the item type in obj and the goods id in arg1;
     * those, plus the cached shopId, shopname and shopHeadImage, become the extras for
     * OrderActivity.
     */
    private Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //判断是否登陆
            if (!BaseApi.isLogin) {
                //去登陆
                LoginTipsDailog.showAlertLoginDialog(ShopDetailsActivity.this);
            } else {
                //已经登陆
                if (isOwn) {
                    // Owners are shown a short toast and no booking screen is opened.
                    Toast.makeText(ShopDetailsActivity.this, "商家自己不能预约个人商铺的相关服务", Toast.LENGTH_SHORT).show();
                } else {
                    //商品/服务
                    String type = (String) msg.obj;
                    //跳转预约
                    Intent intent = new Intent(mContext, OrderActivity.class);
                    // The user logged in now is forwarded, also one who logged in after this
                    // screen opened.
                    intent.putExtra("userId", LoginAndRegisterModel.user.getId());
                    intent.putExtra("shopId", shopId);
                    intent.putExtra("goodsId", msg.arg1);
                    intent.putExtra("type", type);
                    intent.putExtra("shopname",shopname);
                    intent.putExtra("shopHeadImage",shopHeadImage);
                    startActivity(intent);
                }
            }
        }
    };

    /**
     * The ids here match the five clickable views the binder wires up; each click arrives here and
     * is dispatched by view id.
     */
    @OnClick({R.id.back_iv, R.id.location_tv, R.id.callphone_iv, R.id.online_ll, R.id.conerned_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.location_tv:
                // Passes the cached shop coordinates, so the map shows 0.0, 0.0 if data has not
                // loaded yet.
                Intent intent = new Intent(mContext, LocationMapActivity.class);
                intent.putExtra("lng", longitude);
                intent.putExtra("lat", latitude);
                startActivity(intent);
                break;
            case R.id.callphone_iv:

                // A tap before showData has set the phone number is ignored.
                if (phoneNum != null) {
                    Intent intent1 = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNum));
                    // ACTION_CALL needs CALL_PHONE; without the grant it is asked for, and
                    // onRequestPermissionsResult places the call once granted.
                    if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                        startActivity(intent1);
                    } else {
                        // The result comes back in onRequestPermissionsResult, which dials
                        // phoneNum if the grant succeeds.
                        ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CALL_PHONE}, CALL_PHONE_REQUEST);
                    }
                }
                break;
            case R.id.online_ll://在线聊天
                // Chat needs a logged-in user and a known chat id; a logged-out user gets the
                // login prompt instead.
                if (!BaseApi.isLogin) {
                    //去登陆
                    LoginTipsDailog.showAlertLoginDialog(ShopDetailsActivity.this);
                } else {
                    if (!TextUtils.isEmpty(chatId)) {
                        Intent imtent = new Intent(mContext, ChatActivity.class);
                        imtent.putExtra("userId", chatId);
                        imtent.putExtra("toUserAvatar", "https://www.baidu.com/img/bd_logo1.png");
                        imtent.putExtra("toUserNick", shopname);
                        startActivity(imtent);
                    }
                }
                break;
            case R.id.conerned_ll:
                if (!BaseApi.isLogin) {
                    //去登陆
                    LoginTipsDailog.showAlertLoginDialog(ShopDetailsActivity.this);
                } else {
                    // The label flips at once, before the server replies. For example, when
                    // isconcerned is true the text shows the follow string right away;
                    // delFollowedSuccess then sets the flag to false and the colours, while
                    // delFollowedFaile puts the followed text back.
                    if (isconcerned) {
                        mPresenter.delFollowed(LoginAndRegisterModel.user.getId(), shopId);
                        conernedTv.setText(getResources().getString(R.string.gz));
                    } else {
                        mPresenter.addFollowed(LoginAndRegisterModel.user.getId(), shopId);
                        conernedTv.setText(getResources().getString(R.string.ygz));
                    }

                }
            default:
                break;
        }
    }

    /**
     * A null bean is ignored and leaves the screen as it was; otherwise every view is filled and
     * the values used by later clicks are cached.
     */
    @Override
    public void showData(ShopDetailBean shopDetailBeen) {
        if (shopDetailBeen!=null){
            isOwn = shopDetailBeen.isOwn();
            // The banner is set up only when the shop has an image string.
            if (shopDetailBeen.getShop().getImg() != null) {
                initBanner(shopDetailBeen.getShop().getImg());
            }

            latitude = shopDetailBeen.getShop().getLat();
            longitude = shopDetailBeen.getShop().getLng();
            // Appending an empty string turns numeric values into text for setText.
            mTimeTv.setText("营业时间:"+shopDetailBeen.getShop().getOpen()+"");
            mPhoneTv.setText("联系电话:"+shopDetailBeen.getShop().getMobile()+"");
            mNameTv.setText(shopDetailBeen.getShop().getName() + "");
            // The same praises value drives both the star count and the score label.
            mRatingbar.setStar(shopDetailBeen.getShop().getPraises());
            mScoreTv.setText(shopDetailBeen.getShop().getPraises()+"分");
            mLocationTv.setText(shopDetailBeen.getShop().getAddress() + "");
            mIntroductionTv.setText(shopDetailBeen.getShop().getContact() + "");
            mCommentCountTv.setText(shopDetailBeen.getComment().getTotalItems() + "人评论");
            // Cached for the chat, booking and call actions, which run after this method.
            shopname = shopDetailBeen.getShop().getName() + "";
            chatId = shopDetailBeen.getShop().getDdUser().getImUserName();
            phoneNum = shopDetailBeen.getShop().getMobile();
            shopHeadImage = shopDetailBeen.getShop().getImg();

            // The flag and the button style are set together, so the next tap follows or unfollows
            // to match what is shown.
            isconcerned = shopDetailBeen.isIsAtten();
            if (shopDetailBeen.isIsAtten()) {
                conernedTv.setText(getResources().getString(R.string.ygz));
                conernedTv.setTextColor(getResources().getColor(R.color.color_text));
                mConernedLl.setBackgroundColor(getResources().getColor(R.color.color_ygz));
            } else {
                conernedTv.setText(getResources().getString(R.string.gz));
                conernedTv.setTextColor(getResources().getColor(R.color.white));
                mConernedLl.setBackgroundColor(getResources().getColor(R.color.gz));
            }

            //服务商品
            if (shopDetailBeen.getGoodsList() != null&& shopDetailBeen.getGoodsList().size()!=0) {
                initGoodService(shopDetailBeen.getGoodsList());
            }
            //最近动态
            if (shopDetailBeen.getShopDyn() != null &&shopDetailBeen.getShopDyn().size()!=0) {
                initDynamic(shopDetailBeen.getShopDyn());
            }
            //看过该店铺的还看过
                initShopList(shopDetailBeen.getShopList());
            //最近评论
             if (shopDetailBeen.getComment().getData() != null&& shopDetailBeen.getComment().getData().size()!=0) {
                 initComment(shopDetailBeen.getComment().getData());
            }
             //查看全部评论
            commentLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, ShopcommentListActivity.class);
                    intent.putExtra("shopId",shopId);
                    startActivity(intent);
                }
            });

        }
    }

    /**
     * The image string holds comma-separated paths. For "a.jpg,b.jpg", urls gets the two paths
     * with BaseApi.IMAGE_BASEURL prefixed for display, while urls2 keeps the raw paths for the
     * preview screen, and the counter starts at "1/2".
     */
    public void initBanner(String images) {
        String[] imagepath = images.split(",");
        final List<String> urls = new ArrayList<>();
        final List<String> urls2 = new ArrayList<>();
        for (String url : imagepath) {
            urls.add(BaseApi.IMAGE_BASEURL + url);
            urls2.add(url);
        }

        mBanner.setViewUrls(urls);
        // With a single image there is nothing to cycle, so autoplay stops.
        if (urls.size() == 1) {
            mBanner.stopAutoPlay();
        }
        mCurrentTv.setText("1/" + urls.size());
        mBanner.setAddGetPositionListener(new BannerLayout.AddGetPositionListener() {
            @Override
            public void setCurrentPosition(int position) {
                // The banner position starts at 0, so 1 is added to show a counter that starts at
                // 1; position 1 of 2 shows "2/2".
                mCurrentTv.setText((position + 1) + "/" + urls.size());
            }
        });

        mBanner.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(mContext, PicturePreActivity.class);
                intent.putExtra("position", position);
                // The cast holds because urls2 was created as an ArrayList.
                intent.putStringArrayListExtra("imagesurl", (ArrayList<String>) urls2);
                startActivity(intent);

            }
        });


    }

    /**
     * The adapter receives mHandle, so a booking tap in a row arrives as a Message handled above.
     */
    public void initGoodService(List<GoodsListBean> goodsListBeen) {
        if (goodsListBeen == null || goodsListBeen.size() == 0) {
            return;
        }
        goodServiceItemAdapter = new GoodServiceItemAdapter(mContext, goodsListBeen, mHandle);
        mServiceLv.setAdapter(goodServiceItemAdapter);

    }

    public void initDynamic(final List<ShopDynBean> shopDynBeens) {
        if (shopDynBeens == null || shopDynBeens.size() == 0) {
            return;
        }
        recentDynamicsAdapter = new RecentDynamicsAdapter(mContext, shopDynBeens);
        mDynamicLv.setAdapter(recentDynamicsAdapter);
        // Row index i is used directly on the list, which matches the adapter's order since this
        // list has no header rows.
        mDynamicLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                ShopDynBean shopDynBean = shopDynBeens.get(i);
                if (shopDynBean != null) {
                    Intent intent = new Intent(mContext, DynamicetDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("shopDynBean",shopDynBean);
                    intent.putExtras(bundle);
                    // The reply is handled in onActivityResult, which checks only resultCode and
                    // not this request code.
                    startActivityForResult(intent,8888);
                }
            }
        });
    }

    //最新评论
    public void initComment(List<ShopDetailBean.CommentBean.DataBean> dataBeanList) {
        // Null or empty comment lists leave the list without an adapter.
        if (dataBeanList == null ||dataBeanList.size() == 0) {
            return;
        }
        commentListAdapter = new IndexDetailCommentListAdapter(mContext, dataBeanList);
        evaluateLv.setAdapter(commentListAdapter);

    }

    //看过该店铺的还看过
    public void initShopList(final List<IndexDetailReadShop> shopList) {
        // Both the divider view and the section container are hidden, so no empty header is left
        // on screen.
        if (shopList == null || shopList.size() == 0) {
            readedView.setVisibility(View.GONE);
            readerLl.setVisibility(View.GONE);
            return;
        }
        mIndexDetailShopListAdapter = new IndexDetailShopListAdapter(mContext, shopList);
        mReadedLv.setAdapter(mIndexDetailShopListAdapter);
        mReadedLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                IndexDetailReadShop indexDetailReadShop = shopList.get(i);
                // Opens another instance of this screen for the chosen shop, passing the city from
                // IndexFragment and the logged-in user's id.
                Intent intent = new Intent(mContext, ShopDetailsActivity.class);
                intent.putExtra("cityName", IndexFragment.city);
                intent.putExtra("userId", LoginAndRegisterModel.user.getId());
                intent.putExtra("shopId", indexDetailReadShop.getId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void showProgress() {
        mSVProgressHUD.showWithStatus("加载中...");
    }

    @Override
    public void hideProgress() {
        // Dismissing only when showing makes repeated hideProgress calls harmless.
        if (mSVProgressHUD.isShowing()) {
            mSVProgressHUD.dismiss();
        }
    }

    /**
     * On success the text, the flag and both colours are updated together, so the button and
     * isconcerned agree.
     */
    @Override
    public void addFollowedSuccuss() {
        conernedTv.setText(getResources().getString(R.string.ygz));
        isconcerned = true;
        conernedTv.setTextColor(getResources().getColor(R.color.color_text));
        mConernedLl.setBackgroundColor(getResources().getColor(R.color.color_ygz));
    }

    @Override
    public void addFollowedFaile() {
        // Failure only undoes the early text change from onClick; isconcerned was never changed,
        // so it still matches.
        conernedTv.setText(getResources().getString(R.string.gz));
    }

    @Override
    public void delFollowedSuccess() {
        conernedTv.setText(getResources().getString(R.string.gz));
        isconcerned = false;
        conernedTv.setTextColor(getResources().getColor(R.color.white));
        mConernedLl.setBackgroundColor(getResources().getColor(R.color.gz));
    }

    @Override
    public void delFollowedFaile() {
        // Restores the followed label set aside in onClick; the flag stays true.
        conernedTv.setText(getResources().getString(R.string.ygz));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked, since exactly one permission was requested; a
        // denial does nothing.
        if (requestCode == CALL_PHONE_REQUEST && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNum)));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK return is treated as a follow update; a missing IsFollow extra counts as
        // 0, which shows the not-followed state.
        if (resultCode == RESULT_OK){
            //获取返回 8888
            int isFollow = data.getIntExtra("IsFollow",0);

            System.out.println("=========================isFollow="+isFollow);
            // 0 means not followed and anything else means followed; both branches set the same
            // text, flag and colours as the matching follow callbacks.
            if (isFollow == 0){
                conernedTv.setText(getResources().getString(R.string.gz));
                isconcerned = false;
                conernedTv.setTextColor(getResources().getColor(R.color.white));
                mConernedLl.setBackgroundColor(getResources().getColor(R.color.gz));
            }else {
                conernedTv.setText(getResources().getString(R.string.ygz));
                isconcerned = true;
                conernedTv.setTextColor(getResources().getColor(R.color.color_text));
                mConernedLl.setBackgroundColor(getResources().getColor(R.color.color_ygz));
            }

        }
    }
}
