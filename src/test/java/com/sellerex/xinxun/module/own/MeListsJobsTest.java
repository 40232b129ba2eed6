/*
 * Robolectric tests of the list screens reached from the Me tab: followed shops, my questions,
 * bookings and their details, rating a booking, and the message centre. Rows are seeded into
 * backend tables as JSON text with seed. openFromMe then logs user 1 in, builds a MainActivity
 * kept in main, taps a Me row and returns the screen it starts. The lists are not attached to a
 * sized window, so row lays a ListView out at 720x2400 before each child lookup, and waitForRows
 * counts the adapter's load-more footer as one extra entry. The paging tests share
 * pagesAgainAfterFailuresAndTheEnd, which adds and clears request paths in backend.failing around
 * scrolls and refreshes.
 */
package com.sellerex.xinxun.module.own;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sellerex.xinxun.AppTestBase;
import com.sellerex.xinxun.BaseApi;
import com.sellerex.xinxun.R;
import com.sellerex.xinxun.module.MainActivity;
import com.sellerex.xinxun.module.community.activity.TroublesDetailsActivity;
import com.sellerex.xinxun.module.index.activity.ShopDetailsActivity;
import com.sellerex.xinxun.module.login.model.LoginAndRegisterModel;
import com.sellerex.xinxun.module.own.activity.EvaluateActivity;
import com.sellerex.xinxun.module.own.activity.MessageActivity;
import com.sellerex.xinxun.module.own.activity.MessageDetailActivity;
import com.sellerex.xinxun.module.own.activity.MyConcernActivity;
import com.sellerex.xinxun.module.own.activity.MyQuestionActivity;
import com.sellerex.xinxun.module.own.activity.MyReservationActivity;
import com.sellerex.xinxun.module.own.activity.OrderDetailsActivity;
import com.sellerex.xinxun.module.own.fragment.MeFragment;
import com.sellerex.xinxun.utils.SharedPrefsUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MeListsJobsTest extends AppTestBase {

    /**
     * Set by openFromMe and read by meTab; later tests also send results back to it.
     */
    private MainActivity main;

    @Test
    public void followedShopsOpenAndAreClearedAndEditShowsBoxesAgainAtFirstTap() throws Exception {
        // Follows 1 and 2 belong to user 1 and follow 3 to user 2, so the list must show exactly
        // two rows.
        seed("follows", "{id:1,userId:1,shopId:1}", "{id:2,userId:1,shopId:2}", "{id:3,userId:2,shopId:3}");
        MyConcernActivity concern = openFromMe(R.id.me_concern_ll, MyConcernActivity.class);
        ListView list = (ListView) concern.findViewById(R.id.concern_lv);
        waitForRows(list, 2);
        List<String> first = texts(row(list, 0));
        JsonObject shop = backend.find("shops", "id", "2");
        // Row 0 is shop 2 and row 1 is shop 1, so the follow with the higher id comes first; the
        // score shows as the shop's praises followed by 分.
        assertTrue(first.toString(), first.contains(shop.get("praises").getAsInt() + "分") && first.contains(shopName(2)));

        shadowOf(list).performItemClick(1);
        Intent open = shadowOf(concern).getNextStartedActivity();
        assertEquals(ShopDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("shopId", 0));

        // In edit mode, ticking any box turns the label into 清除, and unticking the last box turns
        // it back into 编辑.
        click(concern, R.id.edit_tv);
        View second = row(list, 1);
        second.findViewById(R.id.checkbox_ll).performClick();
        waitFor(text(concern, R.id.edit_tv, "清除"));
        second.findViewById(R.id.checkbox_ll).performClick();
        waitFor(text(concern, R.id.edit_tv, "编辑"));
        row(list, 0).findViewById(R.id.checkbox_ll).performClick();
        waitFor(text(concern, R.id.edit_tv, "清除"));
        // With only row 0 (shop 2) ticked, tapping 清除 deletes that follow on the backend and
        // leaves one row.
        click(concern, R.id.edit_tv);
        waitForRows(list, 1);
        assertEquals("编辑", ((TextView) concern.findViewById(R.id.edit_tv)).getText().toString());
        assertFalse(backend.table("follows").toString().contains("\"shopId\":2"));
        assertTrue(backend.table("follows").toString().contains("\"shopId\":1"));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.checkbox_ll).getVisibility());

        // Leaving edit by clearing hides the boxes; one tap on 编辑 must show them again, with the
        // R.mipmap.ty image.
        click(concern, R.id.edit_tv);
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.checkbox_ll).getVisibility());
        assertEquals(R.mipmap.ty, tick(row(list, 0)));
    }

    @Test
    public void myQuestionsOpenAndSwipeLeftDeletesOnTheServer() throws Exception {
        seed("troubles", "{id:3,userId:1,title:'电池鼓包',model:'华为P9',content:'后盖被顶起来了',createtime:'2016-07-03 09:00'}");
        MyQuestionActivity questions = openFromMe(R.id.me_question_ll, MyQuestionActivity.class);
        ListView list = (ListView) questions.findViewById(R.id.question_lv);
        // One question is seeded but two rows are expected, so the backend already holds another
        // question of user 1, with id 1, which the swipe deletes below.
        waitForRows(list, 2);
        assertTrue(texts(row(list, 0)).contains("电池鼓包"));

        shadowOf(list).performItemClick(0);
        Intent open = shadowOf(questions).getNextStartedActivity();
        assertEquals(TroublesDetailsActivity.class.getName(), open.getComponent().getClassName());
        // Row 0 is the seeded question with id 3, and the detail screen gets that id as troubleId.
        assertEquals(3, open.getIntExtra("troubleId", 0));

        View second = row(list, 1);
        swipeLeft(list, second);
        ((ViewGroup) ((ViewGroup) second).getChildAt(1)).getChildAt(0).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return backend.find("troubles", "id", "1") == null;
            }
        });
        // One question row plus the footer.
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(texts(row(list, 0)).contains("电池鼓包"));
    }

    @Test
    public void bookingsCancelUnfinishedAndDeleteFinished() throws Exception {
        seedBookings();
        MyReservationActivity bookings = openFromMe(R.id.me_order_ll, MyReservationActivity.class);
        assertTrue(texts(bookings.findViewById(R.id.myreservationactivity_stl)).containsAll(
                java.util.Arrays.asList("未完成", "已完成")));
        final View unfinishedPage = page(bookings, R.id.myreservationactivity_vp, 0);
        ListView unfinished = (ListView) unfinishedPage.findViewById(R.id.finishornot_lv);
        waitForRows(unfinished, 1);
        View row = row(unfinished, 0);
        // The code 2016070710000001 shows in groups of four, each followed by a space, after the
        // 验证码 label and two spaces.
        assertTrue(texts(row).toString(), texts(row).contains("验证码  2016 0707 1000 0001 ") && texts(row).contains(shopName(1)));
        row.findViewById(R.id.cancle_tv).performClick();
        // The negative button confirms the cancel here; the positive one keeps the booking, as the
        // next test shows.
        answer("亲，是否要取消预约?", DialogInterface.BUTTON_NEGATIVE);
        waitForToast("取消预约成功");
        // The row is removed from the adapter the list uses, so both counts agree.
        assertEquals(unfinished.getAdapter().getCount(), unfinished.getCount());
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(unfinishedPage).contains("当前没有未完成的预约");
            }
        });
        assertNull(backend.find("orders", "id", "1"));

        ListView finished = (ListView) page(bookings, R.id.myreservationactivity_vp, 1).findViewById(R.id.finishornot_lv);
        waitForRows(finished, 1);
        row = row(finished, 0);
        // The past booking shows its ddTime and a 去评价 action, since it has not been rated.
        assertTrue(texts(row).toString(), texts(row).contains("2016-07-02 15:30") && texts(row).contains("去评价"));
        row.findViewById(R.id.delete_iv).performClick();
        answer("亲，是否要删除该预约?", DialogInterface.BUTTON_NEGATIVE);
        waitForToast("删除预约成功");
        assertEquals(finished.getAdapter().getCount(), finished.getCount());
        assertNull(backend.find("orders", "id", "2"));
    }

    @Test
    public void cancelAnsweredNoKeepsTheBookingAndAGoneBookingFailsToCancel() throws Exception {
        seedBookings();
        MyReservationActivity bookings = openFromMe(R.id.me_order_ll, MyReservationActivity.class);
        ListView unfinished = (ListView) page(bookings, R.id.myreservationactivity_vp, 0).findViewById(R.id.finishornot_lv);
        waitForRows(unfinished, 1);
        row(unfinished, 0).findViewById(R.id.cancle_tv).performClick();
        answer("亲，是否要取消预约?", DialogInterface.BUTTON_POSITIVE);
        // Answering no sends nothing, so after the looper runs the booking is still on the
        // backend.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(backend.find("orders", "id", "1") != null);

        // Removed from the backend behind the screen's back, so the cancel request that follows
        // finds no booking.
        backend.table("orders").remove(backend.find("orders", "id", "1"));
        row(unfinished, 0).findViewById(R.id.cancle_tv).performClick();
        answer("亲，是否要取消预约?", DialogInterface.BUTTON_NEGATIVE);
        waitForToast("取消预约失败");
        // A failed cancel keeps the row: one row plus the footer.
        assertEquals(2, unfinished.getAdapter().getCount());
    }

    @Test
    public void bookingDetailShowsShopGoodsCodeTimesHoursAndRules() throws Exception {
        seedBookings();
        MyReservationActivity bookings = openFromMe(R.id.me_order_ll, MyReservationActivity.class);
        ListView unfinished = (ListView) page(bookings, R.id.myreservationactivity_vp, 0).findViewById(R.id.finishornot_lv);
        waitForRows(unfinished, 1);
        shadowOf(unfinished).performItemClick(0);
        final OrderDetailsActivity detail = next(bookings, OrderDetailsActivity.class);
        waitFor(text(detail, R.id.code_tv, "2016070710000001"));
        List<String> shown = texts(detail.getWindow().getDecorView());
        // Shop name, goods, phone, created time, booked time, the shop's hours and the rules text.
        // Each must appear as a whole text of some view on the detail screen.
        for (String expected : new String[]{shopName(1), "更换屏幕", "13800000001", "2016-07-07 10:00",
                "2099-07-08 10:00", "09:00-21:00", "凭验证码到店享受预约服务\n请按预约时间到店，过时需重新预约\n维修后保修三个月\n"}) {
            assertTrue(expected + " in " + shown, shown.contains(expected));
        }
    }

    @Test
    public void bookingListsAskAgainForAFailedPageAndPageAgainAfterTheEndAndARefresh() throws Exception {
        for (int id = 1; id <= 22; id++) {
            // Even ids are past and odd ids still to come, so each tab holds 11 bookings: one full
            // page of 10 and one more.
            book(id, id % 2 == 0);
        }
        MyReservationActivity bookings = openFromMe(R.id.me_order_ll, MyReservationActivity.class);
        for (int tab = 0; tab < 2; tab++) {
            pageFailRefreshAndPageAgain(bookings, R.id.myreservationactivity_vp, tab, R.id.finishornot_lv, "bookOrder/bookOrderList.api");
        }
        ListView unfinished = (ListView) page(bookings, R.id.myreservationactivity_vp, 0).findViewById(R.id.finishornot_lv);
        // With the list paged, the cancel and delete requests fail; the progress dialog must be
        // hidden after the failure toast.
        backend.failing.add("bookOrder/cancelBookOrderInfo.api");
        unfinished.getChildAt(0).findViewById(R.id.cancle_tv).performClick();
        answer("亲，是否要取消预约?", DialogInterface.BUTTON_NEGATIVE);
        waitForToast("取消预约失败");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        ListView finished = (ListView) page(bookings, R.id.myreservationactivity_vp, 1).findViewById(R.id.finishornot_lv);
        finished.getChildAt(0).findViewById(R.id.delete_iv).performClick();
        answer("亲，是否要删除该预约?", DialogInterface.BUTTON_NEGATIVE);
        waitForToast("删除预约失败");
    }

    @Test
    public void messageTabsAskAgainForAFailedPageAndPageAgainAfterTheEndAndARefresh() throws Exception {
        // Three kinds in turn, 11 messages each, so every tab has 11 rows like the booking tabs.
        seedMessages(33);
        MessageActivity messages = openFromMe(R.id.mail_iv, MessageActivity.class);
        for (int tab = 0; tab < 3; tab++) {
            pageFailRefreshAndPageAgain(messages, R.id.message_vp, tab, R.id.message_lv, "user/messageList.api");
        }
    }

    @Test
    public void messageTicksFollowTheSelectionWhenAMessageIsOpenedOrDeleted() throws Exception {
        // Two messages of each kind, hence two rows on every tab.
        seedMessages(6);
        MessageActivity messages = openFromMe(R.id.mail_iv, MessageActivity.class);
        for (int tab = 0; tab < 3; tab++) {
            ((ViewGroup) messages.findViewById(R.id.message_stl)).getChildAt(tab).performClick();
            ListView list = (ListView) page(messages, R.id.message_vp, tab).findViewById(R.id.message_lv);
            waitForRows(list, 2);
            click(messages, R.id.clear_tv);
            row(list, 0).findViewById(R.id.checkbox_ll).performClick();
            waitFor(text(messages, R.id.clear_tv, "清除"));
            // Opening a ticked row must leave it showing R.mipmap.ty. The next checkbox tap must
            // tick it again, because the following clear removes exactly one row.
            shadowOf(list).performItemClick(0);
            assertEquals(R.mipmap.ty, tick(row(list, 0)));
            row(list, 0).findViewById(R.id.checkbox_ll).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            click(messages, R.id.clear_tv);
            waitForRows(list, 1);
            click(messages, R.id.clear_tv);
            // Re-entering edit mode after the clear shows the remaining row with R.mipmap.ty.
            assertEquals(R.mipmap.ty, tick(row(list, 0)));
        }
    }

    @Test
    public void followedShopTicksStayWithTheirRowWhenTheListScrolls() throws Exception {
        for (int shop = 1; shop <= 10; shop++) {
            seed("follows", "{id:" + shop + ",userId:1,shopId:" + shop + "}");
        }
        MyConcernActivity concern = openFromMe(R.id.me_concern_ll, MyConcernActivity.class);
        ListView list = (ListView) concern.findViewById(R.id.concern_lv);
        waitForRows(list, 10);
        click(concern, R.id.edit_tv);
        shadowOf(Looper.getMainLooper()).idle();
        list.getChildAt(0).findViewById(R.id.checkbox_ll).performClick();
        // Scrolls by one list height, so rebound row views now show other positions; a tick must
        // not move with a reused view.
        list.scrollListBy(list.getHeight());
        for (int i = 0; i < list.getChildCount(); i++) {
            // Position 10 is the footer, which has no box.
            if (list.getFirstVisiblePosition() + i < 10) {
                assertEquals(R.mipmap.ty, tick(list.getChildAt(i)));
            }
        }
    }

    @Test
    public void aFailedQuestionListTakesItsProgressDown() throws Exception {
        backend.failing.add("shopDyn/userProList.api");
        openFromMe(R.id.me_question_ll, MyQuestionActivity.class);
        // Any toast means the failed request was handled; the progress dialog must then be gone.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** A booking of user 1 at shop 1, past (so finished) or still to come. */
    private void book(int id, boolean past) {
        // Every booking uses the same shop, goods and code; only the date decides whether it is
        // past (2016) or still to come (2099).
        seed("orders", "{id:" + id + ",userId:1,shopId:1,goodsName:'更换屏幕',code:'2016070710000001',yyyymmdd:'"
                + (past ? "2016-07-02" : "2099-07-08") + "',ddhh:'10:00',status:'0',createTime:'2016-07-01 10:00'}");
    }

    /** Messages of user 1, unread, of the system, shop and comment kinds in turn. */
    private void seedMessages(int count) {
        String[] kinds = {"xt", "sj", "pl"};
        for (int i = 0; i < count; i++) {
            // i % 3 picks the kind: i = 0 gives xt, 1 gives sj, 2 gives pl, then again. 33
            // messages give 11 of each kind and 6 give 2.
            seed("messages", "{mesId:" + (i + 1) + ",userId:1,kind:'" + kinds[i % 3] + "',status:0,content:'好'}");
        }
    }

    /** The same on the list of page i of the screen's ViewPager, with 11 rows on the server. */
    private static void pageFailRefreshAndPageAgain(Activity screen, int pagerId, int page, int listId, String path) throws Exception {
        View view = page(screen, pagerId, page);
        // The pager's fragment for that page also handles pull-to-refresh, so the helper can call
        // onRefresh on it directly. Both this and page rely on getItem returning the fragment the
        // pager shows, because a fresh instance would never get a view.
        SwipeRefreshLayout.OnRefreshListener fragment = (SwipeRefreshLayout.OnRefreshListener)
                ((android.support.v4.app.FragmentPagerAdapter) ((android.support.v4.view.ViewPager)
                        screen.findViewById(pagerId)).getAdapter()).getItem(page);
        pagesAgainAfterFailuresAndTheEnd(fragment, (ListView) view.findViewById(listId),
                (SwipeRefreshLayout) ((ViewGroup) view).getChildAt(1), path, 11);
    }

    /** The image resource a row's checkbox shows. */
    private static int tick(View row) {
        // The resource id the checkbox drawable was created from, so tests can compare with
        // R.mipmap ids.
        return shadowOf(((ImageView) row.findViewById(R.id.checkbox_iv)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void rateFinishedBookingAnonymouslyThenItShowsRated() throws Exception {
        seedBookings();
        MyReservationActivity bookings = openFromMe(R.id.me_order_ll, MyReservationActivity.class);
        ListView finished = (ListView) page(bookings, R.id.myreservationactivity_vp, 1).findViewById(R.id.finishornot_lv);
        waitForRows(finished, 1);
        row(finished, 0).findViewById(R.id.pinglun_tv).performClick();
        EvaluateActivity evaluate = next(bookings, EvaluateActivity.class);
        click(evaluate, R.id.btn_commit);
        // Submitting with no text is refused before any request is sent.
        waitForToast("评价内容不能为空");

        for (int bar : new int[]{R.id.ratingbar_fftd, R.id.ratingbar_hjms, R.id.ratingbar_myd}) {
            View stars = evaluate.findViewById(bar);
            // A touch one pixel from each bar's right edge sets the highest rating; the saved star
            // is then 5.
            MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, stars.getWidth() - 1, 1, 0);
            stars.dispatchTouchEvent(down);
        }
        type(evaluate, R.id.evaluate_et, "修得很快");
        // The anonymous switch makes the comment save with userId 0 instead of user 1.
        click(evaluate, R.id.nmpj_iv);
        shadowOf(Looper.getMainLooper()).idle();
        backend.failing.add("index/setComment.api");
        click(evaluate, R.id.btn_commit);
        waitForToast("提交评价失败");
        backend.failing.clear();
        click(evaluate, R.id.btn_commit);
        waitForToast("提交评价成功");
        assertTrue(evaluate.isFinishing());
        JsonObject comment = backend.find("comments", "content", "修得很快");
        assertEquals("dp", comment.get("type").getAsString());
        // evalId is the rated booking's id: row 0 of the finished tab is booking 2.
        assertEquals(2, comment.get("evalId").getAsInt());
        assertEquals(0, comment.get("userId").getAsInt());
        assertEquals(5, comment.get("star").getAsInt());

        // A fresh Intent naming EvaluateActivity is passed as the request; receiveResult matches
        // it to the started intent so the bookings screen gets the rating result.
        shadowOf(bookings).receiveResult(new Intent(bookings, EvaluateActivity.class),
                shadowOf(evaluate).getResultCode(), shadowOf(evaluate).getResultIntent());
        final ListView list = finished;
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // row may be null while the list rebuilds after the result, so the check guards
                // it.
                View row = row(list, 0);
                return row != null && texts(row).contains("已评价");
            }
        });
    }

    @Test
    public void messageCentreDotsReadDeleteAndBackRefreshesTheCallersDot() throws Exception {
        // Message 1 is an unread system message, message 2 a read system message and message 3 a
        // read comment. No shop message exists, so only the system tab should show a dot.
        seed("messages", "{mesId:1,userId:1,kind:'xt',status:0,title:'欢迎',content:'欢迎使用',createTime:'2016-07-01 10:00'}",
                "{mesId:2,userId:1,kind:'xt',status:1,title:'公告',content:'系统升级',createTime:'2016-07-02 10:00'}",
                "{mesId:3,userId:1,kind:'pl',status:1,userName:'王老板',userImg:'u.png',content:'换屏吧',createTime:'2016-07-03 10:00'}");
        final MessageActivity messages = openFromMe(R.id.mail_iv, MessageActivity.class);
        // The dot of the Me tab in main, checked again after the message centre returns.
        final View meDot = meTab().findViewById(R.id.dian_iv);
        assertEquals(View.VISIBLE, meDot.getVisibility());
        final ViewGroup tabs = (ViewGroup) messages.findViewById(R.id.message_stl);
        assertTrue(texts(tabs).containsAll(java.util.Arrays.asList("系统消息", "商家消息", "评论消息")));
        final ListView system = (ListView) page(messages, R.id.message_vp, 0).findViewById(R.id.message_lv);
        waitForRows(system, 2);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return tabDot(tabs, 0) == View.VISIBLE && tabDot(tabs, 2) == View.GONE;
            }
        });
        assertEquals(View.GONE, tabDot(tabs, 1));
        // newest first: row 0 is the read 公告, row 1 the unread 欢迎
        assertEquals(View.VISIBLE, row(system, 1).findViewById(R.id.isReaded_iv).getVisibility());

        shadowOf(system).performItemClick(1);
        MessageDetailActivity detail = next(messages, MessageDetailActivity.class);
        assertTrue(texts(detail.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("系统消息", "欢迎使用")));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Opening the detail marks the message read on the backend (status 1).
                return backend.find("messages", "mesId", "1").get("status").getAsInt() == 1;
            }
        });
        click(detail, R.id.back_iv);
        // The detail's result goes back to the message centre, which must then hide the tab dot
        // and the row's unread mark.
        shadowOf(messages).receiveResult(new Intent(messages, MessageDetailActivity.class), shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return tabDot(tabs, 0) == View.GONE && row(system, 1).findViewById(R.id.isReaded_iv).getVisibility() != View.VISIBLE;
            }
        });

        click(messages, R.id.clear_tv);
        // Row 0 is message 2, 公告, which the clear below deletes on the backend.
        row(system, 0).findViewById(R.id.checkbox_ll).performClick();
        waitFor(text(messages, R.id.clear_tv, "清除"));
        click(messages, R.id.clear_tv);
        waitForRows(system, 1);
        assertNull(backend.find("messages", "mesId", "2"));
        assertEquals("编辑", ((TextView) messages.findViewById(R.id.clear_tv)).getText().toString());
        click(messages, R.id.clear_tv);
        assertEquals(View.VISIBLE, row(system, 0).findViewById(R.id.checkbox_ll).getVisibility());

        click(messages, R.id.back_iv);
        // Going back returns RESULT_OK; feeding it to main must refresh the Me tab and hide its
        // dot.
        assertEquals(Activity.RESULT_OK, shadowOf(messages).getResultCode());
        shadowOf(main).receiveResult(new Intent(main, MessageActivity.class),
                shadowOf(messages).getResultCode(), shadowOf(messages).getResultIntent());
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return meDot.getVisibility() == View.GONE;
            }
        });
    }

    @Test
    public void followedShopsAndMyQuestionsPageAgainAfterAFailedPageOrRefreshAndAfterTheEnd() throws Exception {
        // Eleven follows and eleven questions for user 1. Questions expect 12 rows because the
        // backend already holds one question of user 1.
        for (int i = 11; i <= 21; i++) {
            seed("follows", "{id:" + i + ",userId:1,shopId:1}");
            seed("troubles", "{id:" + i + ",userId:1,title:'电池鼓包',model:'华为P9',content:'后盖被顶起来了',createtime:'2016-07-03 09:00'}");
        }
        MyConcernActivity concern = openFromMe(R.id.me_concern_ll, MyConcernActivity.class);
        pagesAgainAfterFailuresAndTheEnd(concern, (ListView) concern.findViewById(R.id.concern_lv),
                (SwipeRefreshLayout) concern.findViewById(R.id.concern_swipeLayout), "user/myFollowList.api", 11);
        MyQuestionActivity questions = openFromMe(R.id.me_question_ll, MyQuestionActivity.class);
        pagesAgainAfterFailuresAndTheEnd(questions, (ListView) questions.findViewById(R.id.question_lv),
                (SwipeRefreshLayout) questions.findViewById(R.id.question_swipeLayout), "shopDyn/userProList.api", 12);
    }

    @Test
    public void messageCentreStartsInEditModeAfterTheBackKeyAndARecreation() throws Exception {
        seed("messages", "{mesId:2,userId:1,kind:'xt',status:1,title:'公告',content:'系统升级',createTime:'2016-07-02 10:00'}");
        MessageActivity left = openFromMe(R.id.mail_iv, MessageActivity.class);
        ListView system = (ListView) page(left, R.id.message_vp, 0).findViewById(R.id.message_lv);
        waitForRows(system, 1);
        click(left, R.id.clear_tv);
        row(system, 0).findViewById(R.id.checkbox_ll).performClick();
        waitFor(text(left, R.id.clear_tv, "清除"));
        // A full press of the back key, down then up, while a row is ticked in edit mode; it must
        // close the screen.
        left.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        left.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(left.isFinishing());

        // A new screen, recreated once after setup. One tap on the edit label must still show the
        // row's box.
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().recreate().get();
        system = (ListView) page(messages, R.id.message_vp, 0).findViewById(R.id.message_lv);
        waitForRows(system, 1);
        click(messages, R.id.clear_tv);
        assertEquals(View.VISIBLE, row(system, 0).findViewById(R.id.checkbox_ll).getVisibility());
    }

    // ---- helpers

    /**
     * With more than a page of rows on the server: page 2 fails once and then comes when the user
     * scrolls to the footer again; a failed pull-to-refresh stops its spinner; after the end, a
     * refresh pages again.
     */
    private static void pagesAgainAfterFailuresAndTheEnd(SwipeRefreshLayout.OnRefreshListener screen, ListView list,
                                                  final SwipeRefreshLayout swipe, String path, int rows) throws Exception {
        // A page holds 10 rows, so page 2 is requested when the footer at position 10 is scrolled
        // into view.
        waitForRows(list, 10);
        // Cleared so the wait below sees only the toast of this failure.
        ShadowToast.reset();
        backend.failing.add(path);
        scrollTo(list, 10);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        backend.failing.clear();
        // The failed page is requested again on the next scroll to the footer. With 11 rows, page
        // 2 brings the one missing row.
        scrollTo(list, 10);
        waitForRows(list, rows);
        // The footer sits at position rows, after the last data row; its end text shows that no
        // more pages are expected.
        final View footer = scrollTo(list, rows);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return footer.findViewById(R.id.text_loadMoreListItem_end).getVisibility() == View.VISIBLE;
            }
        });

        backend.failing.add(path);
        // Set by hand because onRefresh is called directly rather than through a pull gesture; the
        // failed refresh must turn the spinner off.
        swipe.setRefreshing(true);
        screen.onRefresh();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !swipe.isRefreshing();
            }
        });
        backend.failing.clear();
        screen.onRefresh();
        // A successful refresh loads only the first page again, and scrolling must then page past
        // it although the end had been reached.
        waitForRows(list, 10);
        scrollTo(list, 10);
        waitForRows(list, rows);
    }

    /** Scrolls the list so that the row at the position shows, and lays it out. */
    private static View scrollTo(ListView list, int position) {
        // setSelection alone does not lay out the rows; row does that and returns the view, or
        // null if the position is not among the laid-out rows.
        list.setSelection(position);
        return row(list, position);
    }


    /** Logs user 1 in, opens the Me tab and taps the row, returning the screen it starts. */
    private <T extends Activity> T openFromMe(int rowId, Class<T> type) throws Exception {
        LoginAndRegisterModel.user.setId(1);
        LoginAndRegisterModel.user.setUserName("13800000001");
        LoginAndRegisterModel.user.setName("小李");
        // Unlike the login helper of the Me tests, no user name is saved here, only the id.
        BaseApi.isLogin = true;
        SharedPrefsUtil.putValue(RuntimeEnvironment.getApplication(), "userId", 1);
        main = org.robolectric.Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tab_me_rb);
        // The Me fragment's view appears only after the tab switch, so the wait ends once meTab
        // finds it.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return meTab() != null;
            }
        });
        meTab().findViewById(rowId).performClick();
        return next(main, type);
    }

    /**
     * Returns null instead of failing, so it can serve as a wait condition.
     */
    private View meTab() {
        for (android.support.v4.app.Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MeFragment) {
                return fragment.getView();
            }
        }
        return null;
    }

    /** User 1's bookings, as bookOrder/saveBookOrder.api writes them: one still to come, one past. */
    private void seedBookings() {
        // Booking 1 (shop 1, year 2099) lands on the unfinished tab and booking 2 (shop 2, year
        // 2016) on the finished one.
        seed("orders",
            "{\"id\": 1, \"userId\": 1, \"shopId\": 1, \"goodsId\": 1, \"goodsName\": \"更换屏幕\", \"code\": \"2016070710000001\", \"model\": \"iPhone 6\", \"remark\": \"屏幕碎了\", \"yyyymmdd\": \"2099-07-08\", \"ddhh\": \"10:00\", \"ddTime\": \"2099-07-08 10:00\", \"status\": \"0\", \"createTime\": \"2016-07-07 10:00\"}",
            "{\"id\": 2, \"userId\": 1, \"shopId\": 2, \"goodsId\": 3, \"goodsName\": \"更换屏幕\", \"code\": \"2016070115000002\", \"model\": \"小米5\", \"remark\": \"屏幕不亮\", \"yyyymmdd\": \"2016-07-02\", \"ddhh\": \"15:30\", \"ddTime\": \"2016-07-02 15:30\", \"status\": \"0\", \"createTime\": \"2016-07-01 15:00\"}");
    }

    private void seed(String table, String... rows) {
        for (String row : rows) {
            // Each row is JSON text, written in lenient form by most tests, parsed and appended to
            // the backend table.
            backend.table(table).add(new JsonParser().parse(row));
        }
    }

    private String shopName(int id) {
        return backend.find("shops", "id", String.valueOf(id)).get("name").getAsString();
    }

    /** The view of page i of the screen's ViewPager (the booking and message tabs). */
    private static View page(final Activity screen, int pagerId, int page) throws Exception {
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) screen.findViewById(pagerId);
        final android.support.v4.app.Fragment fragment = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(page);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return fragment.getView() != null;
            }
        });
        return fragment.getView();
    }

    /** Lays the list out and returns the view of the row at the position. */
    private static View row(ListView list, int position) {
        // The list has no sized window, so it is measured and laid out at a fixed 720x2400 before
        // each lookup. getChildAt then takes the offset from the first visible position and
        // returns null for rows off screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2400);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Waits until the list shows that many data rows (the adapter adds a load-more footer). */
    private static void waitForRows(final ListView list, final int rows) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Equality, not a minimum: the wait ends only when the data rows plus the footer
                // come to exactly rows + 1.
                return list.getAdapter() != null && list.getAdapter().getCount() == rows + 1;
            }
        });
    }

    /**
     * Returns a condition for waitFor that reads the text at each check, instead of reading it
     * once.
     */
    private static Callable<Boolean> text(final Activity screen, final int id, final String expected) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return expected.equals(((TextView) screen.findViewById(id)).getText().toString());
            }
        };
    }

    private static int tabDot(ViewGroup tabs, int tab) {
        // The second child of each tab view is its unread dot.
        return ((ViewGroup) tabs.getChildAt(tab)).getChildAt(1).getVisibility();
    }

    private static void answer(final String message, int button) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
                // Waits for a showing dialog with exactly this message, so an older dialog is
                // never answered by mistake.
                return dialog != null && dialog.isShowing() && message.equals(shadowOf(dialog).getMessage().toString());
            }
        });
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
    }

    /** Drags a finger from the row's right side to its left, as a user swipes it open. */
    private static void swipeLeft(ListView list, View row) {
        // Halfway down the row, in the list's coordinates, since the events go to the list.
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        float[] xs = {600, 500, 300, 200};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < xs.length; i++) {
            // Down at x 600, two moves, then up at x 200, 20 ms apart; each event is recycled once
            // the list has handled it.
            MotionEvent event = MotionEvent.obtain(t, t + i * 20, actions[i], xs[i], y, 0);
            list.dispatchTouchEvent(event);
            event.recycle();
        }
    }
}
