/*
 * Declares the app's HTTP endpoints as a Retrofit interface, and each method returns an RxJava
 * Observable of a parsed response type. Methods marked @FormUrlEncoded send their @Field arguments
 * as a form-encoded POST body. Plain @GET methods put their @Query arguments into the URL query
 * string instead. Every path is relative, so the host comes from the base URL of the Retrofit
 * instance that implements this interface. Retrofit's RxJava adapter makes cold observables: no
 * request is sent until a caller subscribes, and each new subscription sends it again.
 */
package com.sellerex.xinxun;

import com.sellerex.xinxun.module.community.entity.ShopDyn;
import com.sellerex.xinxun.module.community.entity.TroublesBean;
import com.sellerex.xinxun.module.community.entity.TroublesDetailBean;
import com.sellerex.xinxun.module.index.entity.CityBean;
import com.sellerex.xinxun.module.index.entity.CommentBean;
import com.sellerex.xinxun.module.index.entity.GoodTypeList;
import com.sellerex.xinxun.module.index.entity.IndexEntity;
import com.sellerex.xinxun.module.index.entity.SearchShopBean;
import com.sellerex.xinxun.module.index.entity.ShopBaseBean;
import com.sellerex.xinxun.module.index.entity.ShopDetailBean;
import com.sellerex.xinxun.module.login.entity.GuideBean;
import com.sellerex.xinxun.module.login.entity.LoginReturnBean;
import com.sellerex.xinxun.module.login.entity.ReturnCodeRseult;
import com.sellerex.xinxun.module.login.entity.ReturnRseult;
import com.sellerex.xinxun.module.login.entity.ThirdUser;
import com.sellerex.xinxun.module.news.entity.NewMainBean;
import com.sellerex.xinxun.module.news.entity.NewsDetailBean;
import com.sellerex.xinxun.module.news.entity.SearchNewsBean;
import com.sellerex.xinxun.module.own.entity.AboutUsBean;
import com.sellerex.xinxun.module.own.entity.BookOrder;
import com.sellerex.xinxun.module.own.entity.ConcernedBean;
import com.sellerex.xinxun.module.own.entity.MessageBean;
import com.sellerex.xinxun.module.own.entity.MsgReadReturn;
import com.sellerex.xinxun.module.own.entity.OrderBean;
import com.sellerex.xinxun.module.own.entity.QuestionBean;
import com.sellerex.xinxun.module.own.entity.User;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface NetService {

    //引导页
    @GET("index/qdypage.api")
    Observable<GuideBean> getGuideImage();

    //登录
    @FormUrlEncoded
    @POST("user/login.api")
    Observable<LoginReturnBean> login(@Field("userName") String name, @Field("pws") String pwd);

    //第三方登录
    @FormUrlEncoded
    @POST("user/ThirdLogin.api")
    Observable<ThirdUser> thirdLogin(@Field("nickname") String name, @Field("userName") String userName,
                                     @Field("img") String img);

    //注册
    @FormUrlEncoded
    @POST("user/register.api")
    Observable<ReturnRseult> register(@Field("userName") String name, @Field("pws") String pwd, @Field("inviteCode") String code);

    //获取验证码
    @GET("user/verifyCode.api")
    Observable<ReturnCodeRseult> getCode(@Query("userName") String name, @Query("type") String type);

    //根据验证码找回密码
    @FormUrlEncoded
    @POST("user/findPws.api")
    Observable<ReturnRseult> findPsd(@Field("userName") String name, @Field("pws") String pws);

    //城市列表
    @GET("index/indexCity.api")
    Observable<CityBean> getCityList();

    //首页
    @FormUrlEncoded
    @POST("index/index.api")
    Observable<IndexEntity> getIndexData(@Field("userId") int userId, @Field("lng") double lng, @Field("lat") double lat
            , @Field("pageNum") int pageNum, @Field("cityName") String cityName);

    //新闻资讯
    @GET("article/index.api")
    Observable<NewMainBean> getNews(@Query("pageNum") int pageNum, @Query("type") int type);

    //新闻详情
    @GET("article/loadArticleInfo.api")
    Observable<NewsDetailBean> getNewsDetail(@Query("id") int id);

    //搜索新闻
    @FormUrlEncoded
    @POST("article/searchArticle.api")
    Observable<SearchNewsBean> searchNews(@Field("pageNum") int pageNum, @Field("keyWord") String name);


    //获取动态
    @GET("shopDyn/shopDynList.api")
    Observable<ShopDyn> getDynamicData(@Query("pageNum") int pageNum, @Query("userId") int userId);

    //获取商家信息
    @GET("article/imId.api")
    Observable<ShopBaseBean> getShopBase(@Query("imId") String imId);

    //设备列表
    @FormUrlEncoded
    @POST("index/loadShop.api")
    Observable<IndexEntity> getRepairData(@Field("lng") double lng, @Field("lat") double lat, @Field("pageNum") int pageNum
            , @Field("type") String type, @Field("cityName") String cityName);

    //服务商店铺详情信息
    @GET("index/loadShopInfo.api")
    Observable<ShopDetailBean> getShopDetail(@Query("lng") double lng, @Query("lat") double lat, @Query("cityName") String cityName
            , @Query("shopId") int shopId, @Query("userId") int userId);

    //按服务种类加载服务商
    @FormUrlEncoded
    @POST("index/loadShopByGoodType.api")
    Observable<IndexEntity> getServiceData(@Field("lng") double lng, @Field("lat") double lat, @Field("pageNum") int pageNum
            , @Field("cityName") String cityName, @Field("goodTypeName") String goodTypeName);

    //服务商种类列表
    @GET("index/loadGoodType.api")
    Observable<GoodTypeList> getServicGoodTypeeData();

    //用户访问文章统计次数
    @FormUrlEncoded
    @POST("shopDyn/shopDynAddScanNum.api")
    Observable<ReturnRseult> addScanTime(@Field("shopDynId") int shopDynId);

    //关注商铺
    @GET("shopDyn/saveFollow.api")
    Observable<ReturnRseult> addFollowShop(@Query("userId") int userId, @Query("shopId") int shopId);

    //取消关注商铺
    @GET("shopDyn/delFollow.api")
    Observable<ReturnRseult> delFollowShop(@Query("userId") int userId, @Query("shopId") int shopId);

    //问题反馈
    @FormUrlEncoded
    @POST("shopDyn/saveUserPro.api")
    Observable<ReturnRseult> saveUserQuestion(@Field("title") String title, @Field("model") String model,
                                              @Field("content") String content, @Field("userId") int userId);

    //问题列表
    @GET("shopDyn/userProList.api")
    Observable<TroublesBean> getTroubleData(@Query("pageNum") int pageNum);


    //问题详情
    @GET("shopDyn/userProInfo.api")
    Observable<TroublesDetailBean> getTroubleDetailData(@Query("id") int id);


    //首页搜索
    @FormUrlEncoded
    @POST("index/searchByKey.api")
    Observable<SearchShopBean> indexSearch(@Field("lng") double lng, @Field("lat") double lat, @Field("pageNum") int pageNum
            , @Field("keyWord") String keyWord, @Field("cityName") String cityName);

    //问题搜索
    @FormUrlEncoded
    @POST("shopDyn/userProList.api")
    Observable<TroublesBean> searchTroubles(@Field("pageNum") int pageNum, @Field("keyWord") String keyWord);

    //提交评论
    @FormUrlEncoded
    @POST("index/setComment.api")
    Observable<ReturnRseult> commitComment(@Field("bookOrderId") int bookOrderId, @Field("evalId") int evalId, @Field("type") String evalType,
                                           @Field("userId") int userId, @Field("content") String content, @Field("star") int star);

    //获取评论
    @GET("index/getCommentList.api")
    Observable<CommentBean> getCommentList(@Query("evalId") int evalId, @Query("type") String evalType, @Query("pageNum") int pageNum,
                                           @Query("pageSize") int pageSize);

    //删除评论
    @GET("index/delComment.api")
    Observable<ReturnRseult> delComment(@Query("userId") int userId, @Query("commentId") int commentId);

    //立即预订
    @FormUrlEncoded
    @POST("bookOrder/saveBookOrder.api")
    Observable<ReturnCodeRseult> commitOrder(@Field("userId") int userId, @Field("shopId") int shopId, @Field("goodsId") int goodsId
            , @Field("model") String model, @Field("yyyymmdd") String yyyymmdd, @Field("ddhh") String ddhh, @Field("des") String des);

    //用户订单
    @GET("bookOrder/bookOrderList.api")
    Observable<OrderBean> getOrderList(@Query("userId") int userId, @Query("status") int status, @Query("pageNum") int pageNum);

    //个人信息
    @GET("user/userInfo.api")
    Observable<User> getUserData(@Query("userId") int userId);

    //修改个人信息
    @FormUrlEncoded
    @POST("user/updateUser.api")
    Observable<ReturnRseult> updateUserData(@Field("id") int id, @Field("name") String name,
                                            @Field("sex") String sex, @Field("addr") String addr,
                                            @Field("headImg") String headImg, @Field("sign") String sign);

    //我的问题-问题列表
    @GET("shopDyn/userProList.api")
    Observable<QuestionBean> getQuestionList(@Query("userId") int userid, @Query("pageNum") int pageNumber);

    //删除我的问题
    @GET("shopDyn/delUserPro.api")
    Observable<ReturnRseult> delQuestion(@Query("userProId") int userProId);

    //消息列表
    @GET("user/messageList.api")
    Observable<MessageBean> getMessageList(@Query("userId") int userid, @Query("pageNum") int pageNumber);

    //删除消息
    @GET("user/delMes.api")
    Observable<ReturnRseult> delMessages(@Query("mesIds") String ids);

    //设置消息已读
    @GET("user/setYd.api")
    Observable<ReturnRseult> setYd(@Query("mesIds") String mscIds);

    //查看是否有未读消息
    @GET("user/isWdMes.api")
    Observable<MsgReadReturn> getMsgIsUnReaded(@Query("userId") int userid);

    //我的关注
    @GET("user/myFollowList.api")
    Observable<ConcernedBean> getConernedData(@Query("userId") int userid, @Query("pageNum") int pageNumber);

    //删除我的关注
    @GET("shopDyn/delFollows.api")
    Observable<ReturnRseult> delMyConcern(@Query("followIds") String ids);

    //关于我们
    @GET("index/aboutUs.api")
    Observable<AboutUsBean> getAboutUs();

    //订单详情
    @GET("bookOrder/bookOrderInfo.api")
    Observable<BookOrder> getOrderDetail(@Query("bookOrderId") int bookOrderId);

    //取消订单
    @GET("bookOrder/cancelBookOrderInfo.api")
    Observable<ReturnRseult> cancelBookOrderInfo(@Query("bookOrderId") int bookOrderId);

    //意见反馈
    @FormUrlEncoded
    @POST("user/saveFeedback.api")
    Observable<ReturnRseult> commitAdvice(@Field("userId") int userId, @Field("content") String content, @Field("remark") String remark);

    //申请服务商
    @FormUrlEncoded
    @POST("user/saveShop.api")
    Observable<ReturnRseult> addShop(@Field("userId") int id, @Field("name") String name, @Field("img") String logo,
                                     @Field("open") String open, @Field("contact") String contact
            , @Field("address") String address, @Field("mobile") String mobile
            , @Field("imgYh") String imgYh, @Field("imgGt") String imgGt);
}
