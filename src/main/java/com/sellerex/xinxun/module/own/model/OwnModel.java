/*
 * Sends the network requests behind the user's own-area screens: feedback, profile, followed
 * items, orders, questions, messages, shop application and the about-us page. Each public method
 * builds a NetService client through InitRetrofit, runs the call on the RxJava IO scheduler and
 * delivers the outcome on the Android main thread to one presenter callback. Each constructor
 * fills only its own presenter field and leaves the rest null, so an instance serves only the
 * methods that report to that presenter. getUserData also writes the fetched user into the static
 * LoginAndRegisterModel.user and into SharedPrefsUtil, which is why it needs a Context.
 */
package com.sellerex.xinxun.module.own.model;

import android.content.Context;

import com.sellerex.xinxun.NetService;
import com.sellerex.xinxun.core.commonUtils.Log;
import com.sellerex.xinxun.core.net.InitRetrofit;
import com.sellerex.xinxun.module.login.entity.ReturnRseult;
import com.sellerex.xinxun.module.login.model.LoginAndRegisterModel;
import com.sellerex.xinxun.module.own.entity.AboutUsBean;
import com.sellerex.xinxun.module.own.entity.BookOrder;
import com.sellerex.xinxun.module.own.entity.ConcernedBean;
import com.sellerex.xinxun.module.own.entity.MessageBean;
import com.sellerex.xinxun.module.own.entity.MsgReadReturn;
import com.sellerex.xinxun.module.own.entity.OrderBean;
import com.sellerex.xinxun.module.own.entity.QuestionBean;
import com.sellerex.xinxun.module.own.entity.User;
import com.sellerex.xinxun.module.own.presenter.ImplConcernedPresenter;
import com.sellerex.xinxun.module.own.presenter.interfaced.IAboutUsPresenter;
import com.sellerex.xinxun.module.own.presenter.interfaced.IAddShopPresenter;
import com.sellerex.xinxun.module.own.presenter.interfaced.IAdvicePresenter;
import com.sellerex.xinxun.module.own.presenter.interfaced.IConcernedPresenter;
import com.sellerex.xinxun.module.own.presenter.interfaced.IEvaluatePresenter;
import com.sellerex.xinxun.module.own.presenter.interfaced.IFinishedPresenter;
import com.sellerex.xinxun.module.own.presenter.interfaced.IMePresenter;
import com.sellerex.xinxun.module.own.presenter.interfaced.IOrderDetailPresenter;
import com.sellerex.xinxun.module.own.presenter.interfaced.IPLMessagePresenter;
import com.sellerex.xinxun.module.own.presenter.interfaced.IPersonalPresenter;
import com.sellerex.xinxun.module.own.presenter.interfaced.IQuestionPresenter;
import com.sellerex.xinxun.module.own.presenter.interfaced.ISJMessagePresenter;
import com.sellerex.xinxun.module.own.presenter.interfaced.IUnFinishedPresenter;
import com.sellerex.xinxun.module.own.presenter.interfaced.IXTMessagePresenter;
import com.sellerex.xinxun.utils.SharedPrefsUtil;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OwnModel {
	/**
	 * One shared logger; every onError below records the throwable's toString through it before
	 * any presenter is told.
	 */
	Log log = Log.MLog();
	/**
	 * These three values, 0, 1 and 2, are the same selector values that getMessages, delMsg and
	 * setReaded use for the ixt, isj and ipl message presenters, in that order.
	 */
	int isxt = 0;
	int issj = 1;
	int ispl = 2;
	/**
	 * Set only by the two constructors that take a Context; getUserData passes it to
	 * SharedPrefsUtil, so other instances must not call that method.
	 */
	private Context mContext;
	/**
	 * Each presenter field below is assigned by exactly one constructor and stays null otherwise;
	 * a method whose presenter was not supplied dereferences null when its response or error
	 * arrives.
	 */
	private IConcernedPresenter concernedPresenter;
	private IFinishedPresenter finishedPresenter;
	private IUnFinishedPresenter unFinishedPresenter;
	private IQuestionPresenter iQuestionPresenter;
	private IOrderDetailPresenter iOrderDetailPresenter;
	private IEvaluatePresenter iEvaluatePresenter;
	private IPersonalPresenter iPersonalPresenter;
	private IMePresenter mePresenter;
	private ISJMessagePresenter isjMessagePresenter;
	private IXTMessagePresenter ixtMessagePresenter;
	private IPLMessagePresenter iplMessagePresenter;
	private IAddShopPresenter iAddShopPresenter;
	private IAdvicePresenter iAdvicePresenter;
	private IAboutUsPresenter iAboutUsPresenter;
	/**
	 * Holds 123 only for instances built with an IMePresenter, 0 otherwise; getUserData reads it
	 * to choose which presenter receives the user.
	 */
	private int type;

	/**
	 * This constructor and the IMePresenter one set mContext, which getUserData needs to write to
	 * SharedPrefsUtil.
	 */
	public OwnModel(Context context,IPersonalPresenter iPersonalPresenter) {
		this.iPersonalPresenter = iPersonalPresenter;
		this.mContext=context;
	}

	/**
	 * The parameter is the concrete ImplConcernedPresenter, but it is stored and called through
	 * IConcernedPresenter.
	 */
	public OwnModel(ImplConcernedPresenter concernedPresenter) {
		this.concernedPresenter = concernedPresenter;
	}

	public OwnModel(IFinishedPresenter finishedPresenter) {
		this.finishedPresenter = finishedPresenter;
	}

	public OwnModel(IUnFinishedPresenter unFinishedPresenter) {
		this.unFinishedPresenter = unFinishedPresenter;
	}

	public OwnModel(IQuestionPresenter iQuestionPresenter) {
		this.iQuestionPresenter = iQuestionPresenter;
	}

	public OwnModel(IOrderDetailPresenter iOrderDetailPresenter) {
		this.iOrderDetailPresenter = iOrderDetailPresenter;
	}

	public OwnModel(IEvaluatePresenter iEvaluatePresenter) {
		this.iEvaluatePresenter = iEvaluatePresenter;
	}

	public OwnModel(Context context, IMePresenter mePresenter) {
		this.mContext = context;
		// The marker 123 makes getUserData report to mePresenter and skip the error callback,
		// which goes to iPersonalPresenter on other instances.
		this.type = 123;
		this.mePresenter = mePresenter;
	}

	public OwnModel(ISJMessagePresenter isjMessagePresenter) {
		this.isjMessagePresenter = isjMessagePresenter;
	}

	public OwnModel(IXTMessagePresenter ixtMessagePresenter) {
		this.ixtMessagePresenter = ixtMessagePresenter;
	}

	public OwnModel(IPLMessagePresenter iplMessagePresenter) {
		this.iplMessagePresenter = iplMessagePresenter;
	}

	public OwnModel(IAddShopPresenter iAddShopPresenter) {
		this.iAddShopPresenter = iAddShopPresenter;
	}

	public OwnModel(IAdvicePresenter iAdvicePresenter) {
		this.iAdvicePresenter = iAdvicePresenter;
	}

	public OwnModel(IAboutUsPresenter iAboutUsPresenter) {
		this.iAboutUsPresenter = iAboutUsPresenter;
	}


	/**
	 * Posts feedback; a result equal to "Ok" in any letter case is success, anything else is
	 * passed to commitFaile as the reason text, and a network error passes the exception message
	 * instead.
	 */
	public void commitAdvice(int userId, String content, String remark) {
		InitRetrofit.createApi(NetService.class).commitAdvice(userId, content, remark).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ReturnRseult>() {
			// Completion needs no action here or in the observers below; all reporting happens in
			// onNext or onError.
			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {
				log.e(e.toString());
				iAdvicePresenter.commitFaile(e.getMessage());
			}

			@Override
			public void onNext(ReturnRseult returnRseult) {
				if ("Ok".equalsIgnoreCase(returnRseult.getResult())) {
					iAdvicePresenter.commitSuccess();
				} else {
					iAdvicePresenter.commitFaile(returnRseult.getResult());
				}
			}
		});
	}

	public void getUserData(int userId) {
		InitRetrofit.createApi(NetService.class).getUserData(userId).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<User>() {
			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {
				log.e(e.toString());
				// On an IMePresenter instance a failure is only logged, so the Me screen receives
				// no error callback.
				if (type != 123)
					iPersonalPresenter.getUserDataFaile(e.getMessage());
			}

			@Override
			public void onNext(User user) {
				// Example: built with (context, mePresenter), type is 123 and the user goes to
				// mePresenter.setUserData; built with (context, iPersonalPresenter), it goes to
				// showUserData.
				if (type == 123) {
					mePresenter.setUserData(user);
				} else {
					iPersonalPresenter.showUserData(user);
				}
				//将用户信息保存
				LoginAndRegisterModel.user=user.getUser();
				// Runs after the presenter has the data, so if user.getUser() were null the screen
				// would update and the throw would come here; each of the eight keys is written
				// from the nested user object.
				SharedPrefsUtil.putValue(mContext,"userId",user.getUser().getId());
				SharedPrefsUtil.putValue(mContext,"username",user.getUser().getUserName());
				SharedPrefsUtil.putValue(mContext,"name",user.getUser().getName());
				SharedPrefsUtil.putValue(mContext,"headimg",user.getUser().getHeadImg());
				SharedPrefsUtil.putValue(mContext,"sex",user.getUser().getSex());
				SharedPrefsUtil.putValue(mContext,"city",user.getUser().getCity());
				SharedPrefsUtil.putValue(mContext,"mobile",user.getUser().getMobile());
				SharedPrefsUtil.putValue(mContext,"status",user.getUser().getStatus());
			}
		});
	}

	/**
	 * isMore 0 replaces the list with the first page and 1 appends a further page; any other value
	 * fetches the page but shows nothing.
	 */
	public void getConernedData(int userId, int pageNum, int isMore) {
		InitRetrofit.createApi(NetService.class).getConernedData(userId, pageNum).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ConcernedBean>() {
			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {
				log.e(e.toString());
				concernedPresenter.loadFaile(e.getMessage());
			}

			@Override
			public void onNext(ConcernedBean concerned) {
				if (isMore == 0) {
					concernedPresenter.showConceredData(concerned);
				}
				if (isMore == 1) {
					concernedPresenter.showMoreConceredData(concerned);
				}
			}
		});
	}

	/**
	 * status is both sent to the server and used locally: 0 reports to the unfinished presenter, 1
	 * to the finished one; other values send the request but report neither data nor errors.
	 */
	public void getOrderList(int userId, final int status, int pageNum, final int isMore) {
		InitRetrofit.createApi(NetService.class).getOrderList(userId, status, pageNum).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<OrderBean>() {
			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {
				log.e(e.toString());
				switch (status) {
					case 0:
						unFinishedPresenter.loadFaile(e.getMessage());
						break;
					case 1:
						finishedPresenter.loadFaile(e.getMessage());
						break;
				}

			}

			@Override
			public void onNext(OrderBean orderBean) {
				// Example: status 1 with isMore 1 calls finishedPresenter.showMoreFinishedBooked;
				// status 0 with isMore 0 calls unFinishedPresenter.showUnFinishedBooked.
				if (status == 0) {
					switch (isMore) {
						case 0:
							unFinishedPresenter.showUnFinishedBooked(orderBean);
							break;
						case 1:
							unFinishedPresenter.showMoreUnFinishedBooked(orderBean);
							break;
					}
				}
				if (status == 1) {
					switch (isMore) {
						case 0:
							finishedPresenter.showFinishedBooked(orderBean);
							break;
						case 1:
							finishedPresenter.showMoreFinishedBooked(orderBean);
							break;
					}
				}
			}
		});
	}

	/**
	 * Same paging rule as the followed list: isMore 0 shows the first page, 1 adds more, and a
	 * failure reaches showFaile with the exception message.
	 */
	public void getQuestionList(int userId, int pageNum, int isMore) {
		InitRetrofit.createApi(NetService.class).getQuestionList(userId, pageNum).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<QuestionBean>() {
			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {
				log.e(e.toString());
				iQuestionPresenter.showFaile(e.getMessage());
			}

			@Override
			public void onNext(QuestionBean questionBean) {
				if (isMore == 0) {
					iQuestionPresenter.showQuestion(questionBean);
				}
				if (isMore == 1) {
					iQuestionPresenter.showMoreQuestion(questionBean);
				}
			}
		});
	}

	/**
	 * Only a successful response reaches the presenter; a failed request is logged and the detail
	 * screen gets no callback.
	 */
	public void getOrderDetail(int bookOrderId) {
		InitRetrofit.createApi(NetService.class).getOrderDetail(bookOrderId).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BookOrder>() {
			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {
				log.e(e.toString());
			}

			@Override
			public void onNext(BookOrder bookOrder) {
				iOrderDetailPresenter.showOrderDetail(bookOrder);
			}
		});
	}

	/**
	 * Both flag values send the same cancel request. The flag only chooses which presenter hears
	 * the outcome: 0 for unfinished and 1 for finished. An error counts as a failed cancel.
	 */
	public void cancleOrDelOrder(int bookOrderId, final int cancleOrDel) {
		InitRetrofit.createApi(NetService.class).cancelBookOrderInfo(bookOrderId).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ReturnRseult>() {
			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {
				log.e(e.toString());
				if (cancleOrDel == 0) unFinishedPresenter.cancleOrderFaile();
				if (cancleOrDel == 1) finishedPresenter.cancleOrderFaile();
			}

			@Override
			public void onNext(ReturnRseult returnRseult) {
				if (cancleOrDel == 0) {
					// The comparison ignores case, so "ok" and "OK" both count as a successful
					// cancel.
					if ("ok".equalsIgnoreCase(returnRseult.getResult())) {
						unFinishedPresenter.canleOrderSuccess();
					} else {
						unFinishedPresenter.cancleOrderFaile();
					}

				}
				if (cancleOrDel == 1) {
					if ("ok".equalsIgnoreCase(returnRseult.getResult())) {
						finishedPresenter.canleOrderSuccess();
					} else {
						finishedPresenter.cancleOrderFaile();
					}

				}
			}
		});
	}

	/**
	 * Only a result of "ok" in any case counts as success. Network errors count as a failed commit.
	 */
	public void commitComment(int bookOrderId, int evalId, String type, int userId, String content,
							  int star) {
		InitRetrofit.createApi(NetService.class)
				.commitComment(bookOrderId, evalId, type, userId, content, star).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ReturnRseult>() {
			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {
				log.e(e.toString());
				iEvaluatePresenter.commitFaile();
			}

			@Override
			public void onNext(ReturnRseult returnRseult) {
				if ("ok".equalsIgnoreCase(returnRseult.getResult())) {
					iEvaluatePresenter.commitSuccess();
				} else {
					iEvaluatePresenter.commitFaile();
				}
			}
		});
	}

	/**
	 * Sends all profile fields in one request; a non-"ok" result calls updateUserDataFaile, but a
	 * network error is only logged and the presenter hears nothing.
	 */
	public void updateUser(int userid, String name, String sex, String addr, String headImg, String sign) {
		InitRetrofit.createApi(NetService.class)
				.updateUserData(userid, name, sex, addr, headImg, sign).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ReturnRseult>() {
			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {
				log.e(e.toString());
			}

			@Override
			public void onNext(ReturnRseult returnRseult) {
				if ("ok".equalsIgnoreCase(returnRseult.getResult())) {
					iPersonalPresenter.updateUserDataSccess();
				} else {
					iPersonalPresenter.updateUserDataFaile();
				}
			}
		});
	}

	/**
	 * One request returns all three message categories; which picks the category list and its
	 * unread flag to hand over, and isMore chooses between replacing and appending.
	 */
	public void getMessages(int userId, int pageNum, final int which, final int isMore) {
		InitRetrofit.createApi(NetService.class).getMessageList(userId, pageNum).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MessageBean>() {
			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {
				log.e(e.toString());
				switch (which) {
					case 0:
						ixtMessagePresenter.showFaile(e.getMessage());
						break;
					case 1:
						isjMessagePresenter.showFaile(e.getMessage());
						break;
					case 2:
						iplMessagePresenter.showFaile(e.getMessage());
						break;
				}

			}

			@Override
			public void onNext(MessageBean messageBean) {
				// Example: which 1 with isMore 0 calls isjMessagePresenter.showMessages with
				// getSjList and showDot with getShYd. Both paging branches refresh the dot, so it
				// follows the latest response.
				if (isMore == 0) {
					switch (which) {
						case 0:
							ixtMessagePresenter.showMessages(messageBean.getXtList());
							ixtMessagePresenter.showDot(messageBean.getXtYd());
							break;
						case 1:
							isjMessagePresenter.showMessages(messageBean.getSjList());
							isjMessagePresenter.showDot(messageBean.getShYd());
							break;
						case 2:
							iplMessagePresenter.showMessages(messageBean.getPlList());
							iplMessagePresenter.showDot(messageBean.getPlYd());
							break;
					}
				}
				if (isMore == 1) {
					switch (which) {
						case 0:
							ixtMessagePresenter.showMoreMessages(messageBean.getXtList());
							ixtMessagePresenter.showDot(messageBean.getXtYd());
							break;
						case 1:
							isjMessagePresenter.showMoreMessages(messageBean.getSjList());
							isjMessagePresenter.showDot(messageBean.getShYd());
							break;
						case 2:
							iplMessagePresenter.showMoreMessages(messageBean.getPlList());
							iplMessagePresenter.showDot(messageBean.getPlYd());
							break;
					}
				}
			}
		});
	}

	/**
	 * msgIds goes to the server as one string; mark selects the presenter the same way which does
	 * in getMessages, and a network error is only logged.
	 */
	public void delMsg(String msgIds, final int mark) {
		InitRetrofit.createApi(NetService.class).delMessages(msgIds).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ReturnRseult>() {
			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {
				log.e(e.toString());
			}

			@Override
			public void onNext(ReturnRseult returnRseult) {
				if ("ok".equalsIgnoreCase(returnRseult.getResult())) {
					// A mark outside 0 to 2 sends the delete but reports neither success nor
					// failure.
					switch (mark) {
						case 0:
							ixtMessagePresenter.delMsgSuccess();
							break;
						case 1:
							isjMessagePresenter.delMsgSuccess();
							break;
						case 2:
							iplMessagePresenter.delMsgSuccess();
							break;
					}
				} else {
					switch (mark) {
						case 0:
							ixtMessagePresenter.delMsgFaile();
							break;
						case 1:
							isjMessagePresenter.delMsgFaile();
							break;
						case 2:
							iplMessagePresenter.delMsgFaile();
							break;
					}
				}

			}
		});
	}

	/**
	 * A non-"ok" result is passed to delFaile as the reason; a network error is only logged.
	 */
	public void delQuestion(int userProId) {
		InitRetrofit.createApi(NetService.class).delQuestion(userProId).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ReturnRseult>() {
			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {
				log.e(e.toString());
			}

			@Override
			public void onNext(ReturnRseult returnRseult) {
				if ("ok".equalsIgnoreCase(returnRseult.getResult())) {
					iQuestionPresenter.delSuccess();
				} else {
					iQuestionPresenter.delFaile(returnRseult.getResult());
				}
			}
		});
	}

	/**
	 * folleids is sent as a single string; success or failure goes to the concerned presenter,
	 * while a network error is only logged.
	 */
	public void delConcereds(String folleids) {
		InitRetrofit.createApi(NetService.class).delMyConcern(folleids).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ReturnRseult>() {
			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {
				log.e(e.toString());
			}

			@Override
			public void onNext(ReturnRseult returnRseult) {
				if ("ok".equalsIgnoreCase(returnRseult.getResult())) {
					concernedPresenter.delConceredSuccess();
				} else {
					concernedPresenter.delConceredFaile();
				}
			}
		});
	}

	/**
	 * Only the isXtYd flag of the response is forwarded, so only an instance built with an
	 * IMePresenter may call this.
	 */
	public void getMsgIsUnReaded(int userId) {
		InitRetrofit.createApi(NetService.class).getMsgIsUnReaded(userId).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MsgReadReturn>() {
			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {
				log.e(e.toString());
			}

			@Override
			public void onNext(MsgReadReturn msgReadReturn) {
				mePresenter.showOrHide(msgReadReturn.isXtYd());
			}
		});
	}

	/**
	 * where selects the presenter as in getMessages; errors are only logged.
	 */
	public void setReaded(String msgIds, final int where) {
		InitRetrofit.createApi(NetService.class).setYd(msgIds).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ReturnRseult>() {
			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {
				log.e(e.toString());
			}

			@Override
			public void onNext(ReturnRseult returnRseult) {
				// Any response that arrives is reported as success; the result field is not read
				// here.
				if (where == 0) {
					ixtMessagePresenter.setMsgReadedSuccess();
				} else if (where == 1) {
					isjMessagePresenter.setMsgReadedSuccess();
				} else if (where == 2) {
					iplMessagePresenter.setMsgReadedSuccess();
				}
			}
		});
	}

	/**
	 * The nine arguments are forwarded to addShop in the same order; a non-"ok" result is passed
	 * to commitFaile as the reason, and a network error is only logged.
	 */
	public void addShop(int userId, String name, String img, String open, String contact, String address, String mobile, String imgYy, String imgGt) {
		InitRetrofit.createApi(NetService.class).addShop(userId,name,img,open,contact,address,mobile,imgYy,imgGt)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ReturnRseult>() {
			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {
				log.e(e.toString());
			}

			@Override
			public void onNext(ReturnRseult returnRseult) {
				if ("ok".equalsIgnoreCase(returnRseult.getResult())) {
					iAddShopPresenter.commitSuccess();
				} else {
					iAddShopPresenter.commitFaile(returnRseult.getResult());
				}
			}
		});
	}

	/**
	 * The page is shown only when the result is "ok" in any case; any other result and any network
	 * error leave the presenter without a callback.
	 */
	public void getAboutUs() {
		InitRetrofit.createApi(NetService.class).getAboutUs().subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<AboutUsBean>() {
			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {
				log.e(e.toString());
			}

			@Override
			public void onNext(AboutUsBean aboutUsBean) {
				if ("ok".equalsIgnoreCase(aboutUsBean.getResult())) {
					iAboutUsPresenter.showAboutUs(aboutUsBean);
				}
			}
		});
	}
}
