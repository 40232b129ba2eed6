/*
 * Drives the community screens end to end under Robolectric against the backend replacement: the
 * business dynamics and troubles tabs, their detail screens, following shops, comments and trouble
 * search. Tests seed backend tables through the add helpers, set login state directly with logIn,
 * and then poll with waitFor and the Callable factories at the bottom, because loads and posts
 * finish asynchronously. The row helper builds row views straight from the adapter, and several
 * tests expect that building the last row starts loading the next page. openCommunity keeps the
 * latest MainActivity controller in a field for tests that pause and resume it.
 */
package com.sellerex.xinxun.module.community;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sellerex.xinxun.AppTestBase;
import com.sellerex.xinxun.BaseApi;
import com.sellerex.xinxun.R;
import com.sellerex.xinxun.module.MainActivity;
import com.sellerex.xinxun.module.community.activity.DynamicetDetailsActivity;
import com.sellerex.xinxun.module.community.activity.PicturePreActivity;
import com.sellerex.xinxun.module.community.activity.TroublesDetailsActivity;
import com.sellerex.xinxun.module.community.activity.TroublesSearchActivity;
import com.sellerex.xinxun.module.community.fragment.BusinessDynamicsFragment;
import com.sellerex.xinxun.module.index.activity.HavetroubleActivity;
import com.sellerex.xinxun.module.index.activity.ShopDetailsActivity;
import com.sellerex.xinxun.module.login.model.LoginAndRegisterModel;
import com.sellerex.xinxun.utils.SharedPrefsUtil;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.Callable;

import stubs.backend.CommonApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CommunityJobsTest extends AppTestBase {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Replaced by each openCommunity call, so it always refers to the most recently opened
     * MainActivity.
     */
    private ActivityController<MainActivity> mainController;

    @Test
    public void communityTabSearchesAndPostsOnTheTroublesTabOnly() throws Exception {
        MainActivity main = openCommunity();
        ViewGroup tabs = (ViewGroup) main.findViewById(R.id.community_stl);
        assertEquals("[商家动态, 故障排除]", texts(tabs).toString());
        // The post button is expected to be inert on the dynamics tab and to become clickable only
        // once the second, troubles, tab is selected.
        assertFalse(main.findViewById(R.id.pen_ll).isClickable());
        tabs.getChildAt(1).performClick();
        assertTrue(main.findViewById(R.id.pen_ll).isClickable());
        assertEquals(View.VISIBLE, main.findViewById(R.id.seach_iv).getVisibility());
        click(main, R.id.seach_ll);
        next(main, TroublesSearchActivity.class);

        // Clicking the post button while logged out must show the login prompt first. Only after
        // logIn does the same click open the post screen.
        click(main, R.id.pen_ll);
        waitForDialog("您还没有登录，请先登录");
        logIn();
        click(main, R.id.pen_ll);
        HavetroubleActivity post = next(main, HavetroubleActivity.class);
        // The main screen is paused and stopped while the post screen is in front, and resumed
        // after the post finishes. This lets its resume path run and refresh the troubles list
        // with the new post at row 0.
        mainController.pause().stop();
        type(post, R.id.trouble_et, "耳机没有声音");
        type(post, R.id.phonetype_et, "华为P9");
        type(post, R.id.phone_error_et, "插上耳机后完全没有声音");
        click(post, R.id.commit_btn);
        waitFor(finished(post));
        mainController.start().resume();
        final ListView troubles = (ListView) main.findViewById(R.id.trouble_lv);
        waitFor(rowShows(troubles, 0, "耳机没有声音"));
    }

    @Test
    public void dynamicsListShowsRowsPagesAndRefreshes() throws Exception {
        MainActivity main = openCommunity();
        ListView list = (ListView) main.findViewById(R.id.dynamic_lv);
        // 11 entries are the first page of dynamics plus one footer row.
        waitFor(countIs(list, 11));
        // Row 1 has one picture, so it uses the single image view. Row 0 has three, so it uses the
        // grid.
        View single = row(list, 1);
        assertEquals(View.VISIBLE, single.findViewById(R.id.dynamics_iv).getVisibility());
        assertEquals(View.GONE, single.findViewById(R.id.dynamics_gv).getVisibility());
        View several = row(list, 0);
        assertEquals(3, ((AdapterView) several.findViewById(R.id.dynamics_gv)).getAdapter().getCount());
        assertEquals("[王记手机维修, 2016-07-10 08:00, 关注, 暑期学生换屏优惠, 0]", texts(several).toString());

        // Building row 10, the footer, is expected to load page two, which grows the count to 13.
        // Building row 12 then shows the end marker, because nothing more follows.
        row(list, 10);
        waitFor(countIs(list, 13));
        assertEquals("羊城手机快修", text(row(list, 8), R.id.name_tv));
        row(list, 12);
        waitFor(endShown(list, 12));

        // The new dynamic has an empty img and the current time, so after refresh it is expected
        // first and without a picture.
        addDynamic(13, 4, "新店开张");
        fragment(main, BusinessDynamicsFragment.class).onRefresh();
        // Checks that the ListView has been told about the adapter's new count right after
        // refresh. A ListView whose cached count lags its adapter fails on its next layout.
        assertEquals(list.getAdapter().getCount(), list.getCount());
        waitFor(rowShows(list, 0, "新店开张"));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.dynamics_iv).getVisibility());
        row(list, 10);
        waitFor(countIs(list, 14));
        // The text-only dynamic opens a detail list with just its header row and no detail
        // picture.
        clickRow(list, 0);
        ListView textOnly = (ListView) next(main, DynamicetDetailsActivity.class).findViewById(R.id.dynamics_lv);
        waitFor(countIs(textOnly, 1));
        assertEquals(View.GONE, row(textOnly, 0).findViewById(R.id.dynamics_detail_iv).getVisibility());
    }

    @Test
    public void followAndUnfollowAShopFromTheDynamics() throws Exception {
        MainActivity main = openCommunity();
        ListView list = (ListView) main.findViewById(R.id.dynamic_lv);
        waitFor(countIs(list, 11));
        // Following while logged out brings up the login prompt and leaves the backend unchanged.
        row(list, 0).findViewById(R.id.followed_tv).performClick();
        waitForDialog("您还没有登录，请先登录");

        logIn();
        // A fresh MainActivity is opened so the list loads again with the logged-in state.
        main = openCommunity();
        list = (ListView) main.findViewById(R.id.dynamic_lv);
        waitFor(countIs(list, 11));
        row(list, 0).findViewById(R.id.followed_tv).performClick();
        waitFor(followed(1, 1, true));
        // Rows 0, 3 and 7 are expected to belong to shop 1, so one follow flips all three, while
        // row 1 stays on 关注.
        for (int i : new int[]{0, 3, 7}) {
            assertEquals("已关注", text(row(list, i), R.id.followed_tv));
        }
        assertEquals("关注", text(row(list, 1), R.id.followed_tv));

        row(list, 7).findViewById(R.id.followed_tv).performClick();
        waitForDialog("亲，是否要取消关注?");
        // In this confirmation dialog, the test expects the negative button to carry out the
        // unfollow.
        pressDialog(DialogInterface.BUTTON_NEGATIVE);
        waitFor(followed(1, 1, false));
        for (int i : new int[]{0, 3, 7}) {
            assertEquals("关注", text(row(list, i), R.id.followed_tv));
        }
    }

    @Test
    public void dynamicDetailCountsViewsCommentsFollowsAndReportsBack() throws Exception {
        // Eleven comments on dynamic 12, posted by user 2, make the detail show a first page of 10
        // with one more to load.
        for (int i = 1; i <= 11; i++) {
            addComment("dt", 12, 2, "评论" + i);
        }
        logIn();
        MainActivity main = openCommunity();
        ListView list = (ListView) main.findViewById(R.id.dynamic_lv);
        waitFor(countIs(list, 11));
        final Intent[] delivered = new Intent[1];
        // The monitor hands back the intent after a round trip through a Parcel, as the system
        // would deliver it. Returning null lets the start proceed normally, so started(main) still
        // sees it.
        InstrumentationRegistry.getInstrumentation().addMonitor(new Instrumentation.ActivityMonitor() {
            @Override
            public Instrumentation.ActivityResult onStartActivity(Intent intent) {
                delivered[0] = parcelled(intent);
                return null;
            }
        });
        clickRow(list, 0);
        Intent started = started(main);
        // Opening row 0 is expected to count one view on dynamic 12 in the backend, bringing its
        // scanNum to 16.
        waitFor(scanNumIs(12, 16));
        DynamicetDetailsActivity detail = Robolectric.buildActivity(DynamicetDetailsActivity.class, delivered[0]).setup().get();
        final ListView comments = (ListView) detail.findViewById(R.id.dynamics_lv);
        // One header, 10 comments and one footer.
        waitFor(countIs(comments, 1 + 10 + 1));
        View header = row(comments, 0);
        assertEquals("浏览16次", text(header, R.id.readed_tv));
        assertEquals("暑期学生换屏优惠", text(header, R.id.content_tv));
        assertEquals("11人评价", text(header, R.id.commentNum2_tv));

        AdapterView pictures = (AdapterView) header.findViewById(R.id.dynamics_detail_gv);
        // Picture 1 of the grid opens the preview at position 1 with all three image URLs.
        pictures.getAdapter().getView(1, null, pictures).findViewById(R.id.dynamic_gv_item_iv).performClick();
        Intent picture = started(detail);
        assertEquals(PicturePreActivity.class.getName(), picture.getComponent().getClassName());
        assertEquals(1, picture.getIntExtra("position", 0));
        assertEquals(3, picture.getStringArrayListExtra("imagesurl").size());
        header.findViewById(R.id.photo_iv).performClick();
        Intent shop = started(detail);
        assertEquals(ShopDetailsActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals(1, shop.getIntExtra("shopId", 0));

        // Building the footer row loads the eleventh comment: one header, 11 comments and the
        // footer make 13.
        row(comments, 11);
        waitFor(countIs(comments, 1 + 12));

        click(detail, R.id.send_btn);
        waitForToast("评论内容不能为空");
        type(detail, R.id.comment_et, "修得很快");
        click(detail, R.id.send_btn);
        waitForToast("评论发布成功");
        assertEquals(comments.getAdapter().getCount(), comments.getCount());
        // The new comment goes in right under the header, at row 1, and the count text rises from
        // 11 to 12.
        waitFor(rowShows(comments, 1, "修得很快"));
        assertEquals("12人评价", text(header, R.id.commentNum2_tv));
        // Row 2 is by user 2 while user 1 is logged in, so its delete button is hidden. Only the
        // user's own comment at row 1 can be deleted.
        assertEquals(View.GONE, row(comments, 2).findViewById(R.id.delete_tv).getVisibility());
        row(comments, 1).findViewById(R.id.delete_tv).performClick();
        waitForDialog("确认删除该评论?");
        pressDialog(DialogInterface.BUTTON_NEGATIVE);
        waitFor(rowShows(comments, 1, "评论11"));
        // The backend is back to the 11 seeded comments after the delete.
        assertEquals(11, CommonApi.comments(backend, "dt", 12).size());

        header.findViewById(R.id.followed_tv).performClick();
        waitFor(followed(1, 1, true));
        waitFor(textIs(header, R.id.followed_tv, "已关注"));

        // The list has to be scrolled away from the top before totop_iv can be shown to bring it
        // back to position 0.
        comments.setSelection(11);
        waitFor(scrolledDown(comments, true));
        click(detail, R.id.totop_iv);
        waitFor(scrolledDown(comments, false));

        click(detail, R.id.back_ll);
        assertTrue(detail.isFinishing());
        // Robolectric does not hand a finished activity's result back by itself, so it is passed
        // to main by hand. Main is then expected to show the follow and the comment count of 11
        // from the detail.
        shadowOf(main).receiveResult(started, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        assertEquals("已关注", text(row(list, 3), R.id.followed_tv));
        assertEquals("11", text(row(list, 0), R.id.commentNum_tv));
    }

    @Test
    public void troublesListPagesAndOpensATrouble() throws Exception {
        // Troubles 3 to 12 add to the two already in the backend, so there are 12 in all, newest
        // first.
        for (int i = 3; i <= 12; i++) {
            addTrouble(i, "问题" + i);
        }
        MainActivity main = openCommunity();
        ((ViewGroup) main.findViewById(R.id.community_stl)).getChildAt(1).performClick();
        ListView list = (ListView) main.findViewById(R.id.trouble_lv);
        // A first page of 10 plus the footer. After paging, the 12 troubles plus the footer make
        // 13, with trouble 1 at row 11.
        waitFor(countIs(list, 11));
        assertEquals("问题12", text(row(list, 0), R.id.title_tv));
        row(list, 10);
        waitFor(countIs(list, 13));
        assertEquals("手机进水后无法开机", text(row(list, 11), R.id.title_tv));

        clickRow(list, 11);
        Intent started = started(main);
        assertEquals(TroublesDetailsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("troubleId", 0));
    }

    @Test
    public void troubleDetailShowsRelatedAndPagesPostsAndDeletesComments() throws Exception {
        // Eleven answers on trouble 1 by user 2, one more than the first page holds.
        for (int i = 1; i <= 11; i++) {
            addComment("wt", 1, 2, "回答" + i);
        }
        logIn();
        TroublesDetailsActivity detail = Robolectric.buildActivity(TroublesDetailsActivity.class,
                new Intent(context, TroublesDetailsActivity.class).putExtra("troubleId", 1)).setup().get();
        waitFor(textIs(detail.getWindow().getDecorView(), R.id.content_tv, "昨天手机掉进水里，捞出来后一直无法开机，充电也没有反应。"));
        assertEquals("手机进水后无法开机", text(detail.getWindow().getDecorView(), R.id.title_tv));
        assertEquals("小李", text(detail.getWindow().getDecorView(), R.id.name_tv));
        assertEquals("2016-07-01 10:20", text(detail.getWindow().getDecorView(), R.id.time_tv));

        ListView related = (ListView) detail.findViewById(R.id.more_lv);
        assertEquals("屏幕出现绿色竖线", text(row(related, 0), R.id.title_tv));
        clickRow(related, 0);
        assertEquals(2, started(detail).getIntExtra("troubleId", 0));

        final ListView comments = (ListView) detail.findViewById(R.id.troublesdetails_lv);
        // This list has no header row: 10 comments, then the "more" row at position 10.
        waitFor(countIs(comments, 10 + 1));
        View more = row(comments, 10);
        assertEquals("更多评论...", text(more, R.id.text_loadMoreListItem_end));
        assertEquals(View.VISIBLE, more.findViewById(R.id.text_loadMoreListItem_end).getVisibility());
        // The first click loads the eleventh comment. The second finds nothing more and switches
        // the row to THE END.
        more.performClick();
        waitFor(countIs(comments, 11 + 1));
        more.performClick();
        assertEquals("THE END", text(more, R.id.text_loadMoreListItem_end));

        click(detail, R.id.send_btn);
        waitForToast("评论内容不能为空");
        type(detail, R.id.comment_et, "用吹风机吹干试试");
        click(detail, R.id.send_btn);
        waitForToast("评论发布成功");
        // Unlike the dynamic detail, here a new comment goes to row 0.
        waitFor(rowShows(comments, 0, "用吹风机吹干试试"));
        assertEquals(View.GONE, row(comments, 1).findViewById(R.id.delete_tv).getVisibility());
        row(comments, 0).findViewById(R.id.delete_tv).performClick();
        waitForDialog("确认删除该评论?");
        pressDialog(DialogInterface.BUTTON_NEGATIVE);
        waitFor(rowShows(comments, 0, "回答11"));
        assertEquals(11, CommonApi.comments(backend, "wt", 1).size());
        // After a delete the list reloads, so the footer offers more again, and one click settles
        // on all 11 answers plus the footer.
        assertEquals("更多评论...", text(more, R.id.text_loadMoreListItem_end));
        more.performClick();
        waitFor(countIs(comments, 11 + 1));
    }

    @Test
    public void searchTroublesShowsResultsAgainAfterNoMatchAndKeepsHistory() throws Exception {
        TroublesSearchActivity search = Robolectric.buildActivity(TroublesSearchActivity.class).setup().get();
        // Lets delayed work from the search screen's creation run before the first click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        final ListView list = (ListView) search.findViewById(R.id.search_lv);
        click(search, R.id.searchOrCancle_tv);
        waitForToast("搜索关键字不能为空");

        search(search, "进水");
        waitFor(rowShows(list, 0, "手机进水后无法开机"));
        assertEquals(2, list.getAdapter().getCount());
        search(search, "电池");
        assertEquals(list.getAdapter().getCount(), list.getCount());
        waitFor(visible(search, R.id.nulllist_tv));
        assertEquals(View.GONE, search.findViewById(R.id.swipeLayout).getVisibility());
        search(search, "绿色");
        waitFor(rowShows(list, 0, "屏幕出现绿色竖线"));
        assertEquals(View.VISIBLE, search.findViewById(R.id.swipeLayout).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.nulllist_tv).getVisibility());

        // History keeps each searched keyword in order, joined by '@'.
        assertEquals("进水@电池@绿色", SharedPrefsUtil.getValue(context, "troubleKeyWord", ""));
        click(search, R.id.search_history_tv);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView history = (ListView) popup.getContentView().findViewById(R.id.dropdownmenu_list);
        assertEquals(3, history.getAdapter().getCount());
        // Picking the first history entry closes the popup and searches 进水 again.
        clickRow(history, 0);
        assertFalse(popup.isShowing());
        waitFor(rowShows(list, 0, "手机进水后无法开机"));

        click(search, R.id.search_history_tv);
        shadowOf(Looper.getMainLooper()).idle();
        // Clearing empties the stored history and closes the popup. After a new search, the same
        // popup's list shows that single keyword.
        click(search, R.id.clear_tv);
        assertEquals("", SharedPrefsUtil.getValue(context, "troubleKeyWord", ""));
        assertFalse(popup.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        search(search, "屏幕");
        shadowOf(Looper.getMainLooper()).idle();
        click(search, R.id.search_history_tv);
        assertEquals(1, history.getAdapter().getCount());

        // Leaving and destroying a second search screen must not show a new popup, so the latest
        // popup is still the earlier one.
        ActivityController<TroublesSearchActivity> left = Robolectric.buildActivity(TroublesSearchActivity.class).setup();
        click(left.get(), R.id.search_back_iv);
        left.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertSame(popup, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    // ---- helpers

    private MainActivity openCommunity() throws Exception {
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        final MainActivity main = mainController.get();
        click(main, R.id.tab_community_rb);
        // The tab's fragment is created asynchronously, so this waits until the dynamics list
        // exists and has an adapter.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ListView list = (ListView) main.findViewById(R.id.dynamic_lv);
                return list != null && list.getAdapter() != null;
            }
        });
        return main;
    }

    /**
     * Sets the login statics and the stored userId directly without calling the backend.
     * AppTestBase resets the statics before each test.
     */
    private void logIn() {
        LoginAndRegisterModel.user.setId(1);
        LoginAndRegisterModel.user.setUserName("13800000001");
        LoginAndRegisterModel.user.setName("小李");
        BaseApi.isLogin = true;
        SharedPrefsUtil.putValue(context, "userId", 1);
    }

    private void search(Activity search, String keyWord) {
        type(search, R.id.index_search_et, keyWord);
        click(search, R.id.searchOrCancle_tv);
    }

    /**
     * Looks one level deep, in the child fragment managers of each top-level fragment, and fails
     * the test when no match is found.
     */
    @SuppressWarnings("unchecked")
    private static <T> T fragment(MainActivity main, Class<T> type) {
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            for (Object f : tab.getChildFragmentManager().getFragments()) {
                if (type.isInstance(f)) {
                    return (T) f;
                }
            }
        }
        throw new AssertionError("no " + type);
    }

    /**
     * Builds a new row view with no view to reuse, so it is not the view on screen. The tests rely
     * on this call also starting a page load when the footer is built.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Casts the latest dialog to AlertDialog, so it only works for dialogs built that way, such as
     * those from CustomDialog.Builder.
     */
    private static void waitForDialog(final String message) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                return dialog != null && dialog.isShowing()
                        && message.equals(String.valueOf(shadowOf((AlertDialog) dialog).getMessage()));
            }
        });
    }

    private static void clickRow(ListView list, int position) {
        // Passes the position as the item id too.
        list.performItemClick(row(list, position), position, position);
    }

    private static void pressDialog(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
    }


    /** The intent as the system hands it over: its extras written out when it is started. */
    private static Intent parcelled(Intent intent) {
        // The parcel must be rewound to 0 after writing, or reading starts at the end. recycle
        // hands it back to the pool.
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    private static void addDynamic(int id, int shopId, String title) {
        JsonObject row = new JsonObject();
        row.addProperty("id", id);
        row.addProperty("shopId", shopId);
        row.addProperty("title", title);
        row.addProperty("img", "");
        // A creation time of now and a scanNum of 0 make the new row look freshly posted.
        row.addProperty("createtime", CommonApi.now());
        row.addProperty("scanNum", 0);
        backend.table("dynamics").add(row);
    }

    private static void addTrouble(int id, String title) {
        JsonObject row = new JsonObject();
        row.addProperty("id", id);
        row.addProperty("userId", 2);
        row.addProperty("title", title);
        row.addProperty("model", "小米5");
        row.addProperty("content", title + "的描述");
        row.addProperty("createtime", CommonApi.now());
        backend.table("troubles").add(row);
    }

    private static void addComment(String type, int evalId, int userId, String content) {
        JsonObject row = new JsonObject();
        // Takes the next free cid from the backend so seeded comments do not collide with existing
        // ones.
        row.addProperty("cid", backend.nextId("comments", "cid"));
        row.addProperty("userId", userId);
        row.addProperty("headImg", "user/20160707/head2.png");
        row.addProperty("name", "王老板");
        row.addProperty("showTime", CommonApi.now());
        row.addProperty("content", content);
        row.addProperty("star", 5);
        row.addProperty("type", type);
        row.addProperty("evalId", evalId);
        backend.table("comments").add(row);
    }

    private static Callable<Boolean> countIs(final ListView list, final int count) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ListAdapter adapter = list.getAdapter();
                return adapter != null && adapter.getCount() == count;
            }
        };
    }

    private static Callable<Boolean> rowShows(final ListView list, final int position, final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ListAdapter adapter = list.getAdapter();
                // Checks the count first, so no row is built past the end of the adapter.
                return adapter != null && adapter.getCount() > position && texts(row(list, position)).contains(text);
            }
        };
    }

    private static Callable<Boolean> textIs(final View root, final int id, final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(text(root, id));
            }
        };
    }

    /**
     * The footer argument is the footer row's position, for example 12 once the list holds 13
     * entries.
     */
    private static Callable<Boolean> endShown(final ListView list, final int footer) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return row(list, footer).findViewById(R.id.text_loadMoreListItem_end).getVisibility() == View.VISIBLE;
            }
        };
    }

    private static Callable<Boolean> visible(final Activity activity, final int id) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.findViewById(id).getVisibility() == View.VISIBLE;
            }
        };
    }

    private static Callable<Boolean> scrolledDown(final ListView list, final boolean down) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Any first visible position above 0 counts as scrolled down.
                return (list.getFirstVisiblePosition() > 0) == down;
            }
        };
    }

    private static Callable<Boolean> finished(final Activity activity) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        };
    }

    private static Callable<Boolean> followed(final int userId, final int shopId, final boolean followed) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Asks the backend directly, so it holds only once the follow or unfollow request
                // has reached it.
                return CommonApi.isFollowed(backend, userId, shopId) == followed;
            }
        };
    }

    private static Callable<Boolean> scanNumIs(final int dynamicId, final int scanNum) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Looks up the dynamic by id as a string and compares the scanNum stored in the
                // backend.
                return backend.find("dynamics", "id", String.valueOf(dynamicId)).get("scanNum").getAsInt() == scanNum;
            }
        };
    }
}
