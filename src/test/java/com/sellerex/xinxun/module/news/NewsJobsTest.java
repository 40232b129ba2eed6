/*
 * Exercises the news tab, article detail, comments, sharing and search under Robolectric against
 * the AppTestBase backend. Tests reach the news lists through the children of MainActivity's
 * NewsMainFragment, or build NewsDetailActivity and NewsSearchActivity directly, then poll with
 * waitFor until adapters, texts or dialogs reach the expected state. Row counts are written as
 * banner row, items and footer, as in 1 + 10 + 1. Building the footer row through the adapter is
 * what asks for the next page. Failures are staged through backend.failing, and login is set
 * straight on BaseApi.isLogin and LoginAndRegisterModel.user.
 */
package com.sellerex.xinxun.module.news;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sellerex.xinxun.AppTestBase;
import com.sellerex.xinxun.BaseApi;
import com.sellerex.xinxun.R;
import com.sellerex.xinxun.module.MainActivity;
import com.sellerex.xinxun.module.login.model.LoginAndRegisterModel;
import com.sellerex.xinxun.module.news.activity.NewsDetailActivity;
import com.sellerex.xinxun.module.news.activity.NewsSearchActivity;
import com.sellerex.xinxun.module.news.fragment.NewsAdvancedFragment;
import com.sellerex.xinxun.module.news.fragment.NewsBeginnerFragment;
import com.sellerex.xinxun.module.news.fragment.NewsMainFragment;
import com.sellerex.xinxun.module.news.fragment.NewsNearFragment;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NewsJobsTest extends AppTestBase {

    @Test
    public void newsTabListsArticlesWithBannersRefreshesAndPagesToTheEnd() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tab_news_rb);
        NewsBeginnerFragment beginner = fragment(main, NewsBeginnerFragment.class);
        final ListView list = (ListView) beginner.getView().findViewById(R.id.news_lv);
        // The beginner list holds a banner row, a first page of 10 articles and a footer: 12 rows.
        waitForRows(list, 1 + 10 + 1);
        List<String> row = texts(row(list, 1));
        assertEquals("送修前要做的准备", row.get(0));
        assertTrue(row.contains("备份、退出账号、记下故障现象。"));
        assertTrue(row.contains("评论  12"));

        beginner.onRefresh();
        // Straight after the refresh call, the ListView and its adapter must already agree on the
        // row count.
        assertEquals(list.getAdapter().getCount(), list.getCount());
        waitForRows(list, 1 + 10 + 1);
        // Building the footer at position 11 asks for page two, which brings the total to 12
        // articles: 1 + 12 + 1 = 14 rows with the footer at 13. That footer is then polled until
        // it shows the end text.
        row(list, 11);
        waitForRows(list, 1 + 12 + 1);
        row(list, 13);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(row(list, 13)).contains(RuntimeEnvironment.getApplication().getString(R.string.index_load_end));
            }
        });

        // The beginner banner opens article 12. The nearby list's banner, once its 1 + 3 + 1 rows
        // are in, opens nothing and only shows a toast.
        clickBanner(beginner.getView());
        Intent ad = shadowOf(main).getNextStartedActivity();
        assertEquals(12, ad.getIntExtra("newId", 0));

        NewsNearFragment near = fragment(main, NewsNearFragment.class);
        waitForRows((ListView) near.getView().findViewById(R.id.news_lv), 1 + 3 + 1);
        clickBanner(near.getView());
        waitForToast("广告图为空");
    }

    @Test
    public void eachNewsListPagesAgainWhenRefreshedAfterItsLastPage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tab_news_rb);
        // For each of the three lists, the test notes the first-page row count, pages to the end
        // and refreshes. It then expects that count again with a footer that no longer shows the
        // end text, so a refresh resets the end state.
        for (Class<? extends Fragment> type : Arrays.asList(NewsBeginnerFragment.class, NewsAdvancedFragment.class, NewsNearFragment.class)) {
            Fragment page = fragment(main, type);
            ListView list = (ListView) page.getView().findViewById(R.id.news_lv);
            waitFor(listed(list));
            int rows = list.getAdapter().getCount();
            waitForEnd(list);
            ((SwipeRefreshLayout.OnRefreshListener) page).onRefresh();
            waitForRows(list, rows);
            assertFalse(texts(row(list, rows - 1)).contains(loadEnd()));
        }
    }

    @Test
    public void tapOnTheBannerRowOfTheBeginnerAndAdvancedListsOpensNothing() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tab_news_rb);
        for (Class<? extends Fragment> type : Arrays.asList(NewsBeginnerFragment.class, NewsAdvancedFragment.class)) {
            ListView list = (ListView) fragment(main, type).getView().findViewById(R.id.news_lv);
            waitFor(listed(list));
            // Row 0 is the banner row; clicking it must start no activity in either list.
            list.performItemClick(row(list, 0), 0, 0);
        }
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void articleOpensFromARowWithContentRelatedArticleAndCommentPages() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tab_news_rb);
        ListView list = (ListView) fragment(main, NewsBeginnerFragment.class).getView().findViewById(R.id.news_lv);
        waitForRows(list, 1 + 10 + 1);
        // Row 1 is the first article, and clicking it opens its detail page.
        list.performItemClick(row(list, 1), 1, 1);
        NewsDetailActivity detail = next(main, NewsDetailActivity.class);
        waitForText(detail, R.id.title_tv, "送修前要做的准备");
        assertEquals("资讯小编", text(detail, R.id.name_tv));
        assertEquals("2016-07-13 10:00", text(detail, R.id.time_tv));
        WebView web = (WebView) detail.findViewById(R.id.newsdetail_wb);
        // The body arrives as HTML loaded into the WebView, read back through the shadow's last
        // loaded data.
        assertTrue(shadowOf(web).getLastLoadData().data.contains("<p>备份、退出账号、记下故障现象。</p>"));

        ListView comments = (ListView) detail.findViewById(R.id.evaluate_lv);
        // The detail starts with 10 comments plus the footer. One footer click loads the other two
        // (12 + 1), and a further click leaves the footer showing the end label.
        waitForRows(comments, 10 + 1);
        View footer = row(comments, 10);
        assertEquals("更多评论...", text(footer, R.id.text_loadMoreListItem_end));
        assertEquals(View.VISIBLE, footer.findViewById(R.id.text_loadMoreListItem_end).getVisibility());
        footer.performClick();
        waitForRows(comments, 12 + 1);
        assertEquals("写得很实用", text(row(comments, 11), R.id.dynamics_detail_tv));
        footer.performClick();
        assertEquals("THE END", text(footer, R.id.text_loadMoreListItem_end));

        ListView related = (ListView) detail.findViewById(R.id.readed_lv);
        assertEquals("充电口接触不良的自查", text(row(related, 0), R.id.newstitle_tv));
        // The first related article opens another NewsDetailActivity showing that article.
        related.performItemClick(row(related, 0), 0, 0);
        NewsDetailActivity next = next(detail, NewsDetailActivity.class);
        waitForText(next, R.id.title_tv, "充电口接触不良的自查");
    }

    @Test
    public void anArticleThatFailsToLoadTakesItsProgressDown() throws Exception {
        // Both the article and the comment requests fail, and the progress dialog must still
        // close.
        backend.failing.add("article/loadArticleInfo.api");
        backend.failing.add("index/getCommentList.api");
        detail(12);
        waitFor(hudGone());
    }

    @Test
    public void commentNeedsLoginAndTextThenShowsAtOnceAndCountGrows() throws Exception {
        NewsDetailActivity detail = detail(12);
        waitForCount(detail, "12人评价");
        type(detail, R.id.comment_et, "好文章");
        tap(detail, R.id.send_btn);
        // Sending while logged out shows a login alert instead of posting.
        assertEquals("您还没有登录，请先登录", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // loginAsUser1 sets only in-memory state, so no login request is made here.
        loginAsUser1();
        type(detail, R.id.comment_et, "   ");
        // A comment of spaces only is refused like an empty one.
        tap(detail, R.id.send_btn);
        waitForToast("评论内容不能为空");
        type(detail, R.id.comment_et, "好文章");
        backend.failing.add("index/setComment.api");
        tap(detail, R.id.send_btn);
        waitForToast("评论发布失败");
        // The progress is already down when the failure toast appears, so this checks once without
        // polling.
        assertTrue(hudGone().call());
        backend.failing.clear();
        tap(detail, R.id.send_btn);
        waitForToast("评论发布成功");
        // A successful post raises the count from 12 to 13, puts the new comment in row 0 and
        // clears the input.
        waitForCount(detail, "13人评价");
        ListView comments = (ListView) detail.findViewById(R.id.evaluate_lv);
        assertEquals("好文章", text(row(comments, 0), R.id.dynamics_detail_tv));
        assertEquals("", text(detail, R.id.comment_et));
    }

    @Test
    public void ownCommentIsDeletedAfterTheConfirmAndTheListGoesBackToPageOne() throws Exception {
        loginAsUser1();
        NewsDetailActivity detail = detail(12);
        waitForCount(detail, "12人评价");
        ListView comments = (ListView) detail.findViewById(R.id.evaluate_lv);
        // Footer clicks first load all 12 comments, then click the new footer at 12 so the list
        // reaches its end.
        row(comments, 10).performClick();
        waitForRows(comments, 12 + 1);
        row(comments, 12).performClick();
        // Only row 0, user 1's own comment, offers a delete action; row 1 keeps it hidden.
        assertEquals(View.GONE, row(comments, 1).findViewById(R.id.delete_tv).getVisibility());
        View own = row(comments, 0);
        assertEquals("电池确实不能总充满", text(own, R.id.dynamics_detail_tv));
        own.findViewById(R.id.delete_tv).performClick();
        final AlertDialog[] confirm = new AlertDialog[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                confirm[0] = ShadowAlertDialog.getLatestAlertDialog();
                return confirm[0] != null && confirm[0].isShowing();
            }
        });
        assertEquals("确认删除该评论?", shadowOf(confirm[0]).getMessage().toString());
        // In this dialog the negative button is the one that carries out the delete.
        confirm[0].getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // After the delete the count drops to 11 and the list reloads from page one: 10 + 1 rows,
        // with the footer offering more. One more click brings in the 11th comment: 11 + 1.
        waitForCount(detail, "11人评价");
        waitForRows(comments, 10 + 1);
        assertEquals("涨知识了", text(row(comments, 0), R.id.dynamics_detail_tv));
        assertEquals("更多评论...", text(row(comments, 10), R.id.text_loadMoreListItem_end));
        row(comments, 10).performClick();
        waitForRows(comments, 11 + 1);
    }

    @Test
    public void shareHandsTitleLinkAndImageToTheShareSheetFromArticleAndMeTab() throws Exception {
        NewsDetailActivity detail = detail(12);
        waitForText(detail, R.id.title_tv, "送修前要做的准备");
        tap(detail, R.id.share_iv);
        // The share text carries the title, a link with articleId=12 and the article image under
        // BaseApi.IMAGE_BASEURL.
        String text = share(detail).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains("送修前要做的准备"));
        assertTrue(text.contains("articleId=12"));
        assertTrue(text.contains(BaseApi.IMAGE_BASEURL + "article/20160707/a12.png"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tab_me_rb);
        // The Me tab's recommend entry shares through the same popup, and its text includes
        // BaseApi.IMAGE_LOGO.
        tap(main, R.id.me_recommend_ll);
        assertTrue(share(main).getStringExtra(Intent.EXTRA_TEXT).contains(BaseApi.IMAGE_LOGO));
    }

    @Test
    public void searchFindsArticlesSaysWhenEmptyOrNoMatchAndKeepsAClearableHistory() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tab_news_rb);
        // Waiting for the beginner fragment makes sure the news tab is built before the search
        // icon is tapped.
        fragment(main, NewsBeginnerFragment.class);
        tap(main, R.id.search_iv);
        NewsSearchActivity search = next(main, NewsSearchActivity.class);
        tap(search, R.id.searchOrCancle_tv);
        // Searching with an empty field is refused with a toast.
        waitForToast("搜索关键字不能为空");

        ListView results = (ListView) search.findViewById(R.id.search_lv);
        type(search, R.id.index_search_et, "电池");
        tap(search, R.id.searchOrCancle_tv);
        // "电池" matches 3 articles plus the footer; the first result opens article 19.
        waitForRows(results, 3 + 1);
        assertEquals("周末免费检测活动", text(row(results, 0), R.id.newstitle_tv));
        results.performItemClick(row(results, 0), 0, 0);
        assertEquals(19, shadowOf(search).getNextStartedActivity().getIntExtra("newId", 0));

        type(search, R.id.index_search_et, "平板");
        tap(search, R.id.searchOrCancle_tv);
        // A no-match search keeps the ListView and its adapter in step at once. The list then
        // gives way to the empty-state text and the swipe layout is hidden.
        assertEquals(results.getAdapter().getCount(), results.getCount());
        waitFor(visible(search, R.id.nulllist_tv));
        assertEquals(View.GONE, search.findViewById(R.id.swipeLayout).getVisibility());

        tap(search, R.id.search_history_ll);
        PopupWindow history = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(history.isShowing());
        ListView keys = (ListView) history.getContentView().findViewById(R.id.dropdownmenu_list);
        // The history holds the two keywords searched so far. Picking row 0, "电池", runs that
        // search again, shows the list and puts the keyword back in the field.
        assertEquals(2, keys.getAdapter().getCount());
        keys.performItemClick(row(keys, 0), 0, 0);
        waitFor(visible(search, R.id.swipeLayout));
        waitForRows(results, 3 + 1);
        assertEquals("电池", text(search, R.id.index_search_et));

        tap(search, R.id.search_history_ll);
        assertTrue(history.isShowing());
        // Clearing empties the history and closes the popup, and tapping history with no keywords
        // leaves it closed. After one new search it holds one key, read from the same list because
        // the popup is reused.
        tap(search, R.id.clear_tv);
        assertFalse(history.isShowing());
        tap(search, R.id.search_history_ll);
        assertFalse(history.isShowing());
        type(search, R.id.index_search_et, "屏幕");
        tap(search, R.id.searchOrCancle_tv);
        tap(search, R.id.search_history_ll);
        assertEquals(1, keys.getAdapter().getCount());

        // A second search activity is opened, backed out of and destroyed. After idling for one
        // second the latest popup is still the first one, so the second activity opened none.
        ActivityController<NewsSearchActivity> again = Robolectric.buildActivity(NewsSearchActivity.class).setup();
        tap(again.get(), R.id.search_back_iv);
        again.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertSame(history, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    @Test
    public void aFailedSearchTakesItsProgressDownAndANewKeywordPagesAgainAfterAnEnd() throws Exception {
        NewsSearchActivity search = Robolectric.buildActivity(NewsSearchActivity.class).setup().get();
        ListView results = (ListView) search.findViewById(R.id.search_lv);
        type(search, R.id.index_search_et, "电池");
        backend.failing.add("article/searchArticle.api");
        tap(search, R.id.searchOrCancle_tv);
        // A failed search must still take its progress dialog down.
        waitFor(hudGone());
        backend.failing.clear();
        tap(search, R.id.searchOrCancle_tv);
        waitForRows(results, 3 + 1);
        waitForEnd(results);
        // After the "电池" results reach their end, the new keyword "的" starts again from a first
        // page of 10 + 1 and can still page to 12 + 1, so the end state belongs to each search.
        type(search, R.id.index_search_et, "的");
        tap(search, R.id.searchOrCancle_tv);
        waitForRows(results, 10 + 1);
        row(results, 10);
        waitForRows(results, 12 + 1);
    }

    /**
     * Clicks a view whose listener ButterKnife bound: its listener drops a click until a posted
     * runnable re-enables it, and that runnable may have been dropped with an earlier test's looper.
     */
    private static void tap(Activity activity, int id) throws Exception {
        // "enabled" is a static field, so it is set with a null target. Forcing it true just
        // before the click lets that click through.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        click(activity, id);
    }

    /**
     * Opens a detail activity for the given article, passed as the same "newId" extra the banner
     * and search clicks put on their intents.
     */
    private static NewsDetailActivity detail(int newId) {
        return Robolectric.buildActivity(NewsDetailActivity.class, new Intent().putExtra("newId", newId)).setup().get();
    }

    /**
     * Sets the logged-in state in memory only, as user 1 with phone 13800000001.
     */
    private static void loginAsUser1() {
        LoginAndRegisterModel.user.setId(1);
        LoginAndRegisterModel.user.setUserName("13800000001");
        LoginAndRegisterModel.user.setName("小李");
        BaseApi.isLogin = true;
    }

    /** Taps the share action of the popup that just opened and returns what the share sheet got. */
    private static Intent share(Activity from) throws Exception {
        // The popup is read as the application's latest, so the tap that opens it must come just
        // before this call.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.share_tv).performClick();
        assertFalse(popup.isShowing());
        // The share goes out wrapped in a chooser; the ACTION_SEND intent inside it is what gets
        // returned.
        Intent chooser = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send;
    }

    private static Callable<Boolean> visible(final Activity activity, final int id) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.findViewById(id).getVisibility() == View.VISIBLE;
            }
        };
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Waits for the comment count (the related-article row has a comment_count_tv too). */
    private static void waitForCount(final Activity activity, final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The lookup is limited to the evaluate_ll block, so it reads that block's
                // comment_count_tv.
                return text.equals(text(activity.findViewById(R.id.evaluate_ll), R.id.comment_count_tv));
            }
        });
    }

    private static void waitForText(final Activity activity, final int id, final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(text(activity, id));
            }
        });
    }

    private static Callable<Boolean> hudGone() {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Only the latest dialog is checked, taken as the progress shown for the request
                // just made.
                return !ShadowDialog.getLatestDialog().isShowing();
            }
        };
    }

    private static String loadEnd() {
        return RuntimeEnvironment.getApplication().getString(R.string.index_load_end);
    }

    /** Shows the footer of the list, and so asks for more pages, until it shows the end. */
    private static void waitForEnd(final ListView list) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Each poll builds the last row, the footer, which asks for the next page, until
                // the footer text holds the end label.
                return texts(row(list, list.getAdapter().getCount() - 1)).contains(loadEnd());
            }
        });
    }

    private static Callable<Boolean> listed(final ListView list) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A count above 1 means rows have arrived beyond a lone single row.
                return list.getAdapter() != null && list.getAdapter().getCount() > 1;
            }
        };
    }

    private static void waitForRows(final ListView list, final int count) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The match is exact, so the wait also goes on while a list holds more rows than
                // expected.
                return list.getAdapter() != null && list.getAdapter().getCount() == count;
            }
        });
    }

    private static View row(ListView list, int position) {
        // Builds a fresh view each call, with no view to reuse; at a footer position this is also
        // what starts the next page.
        return list.getAdapter().getView(position, null, list);
    }

    private static void clickBanner(View root) {
        // The first child of news_banner is taken as its pager, and the pager's first page is
        // clicked.
        ViewGroup pager = (ViewGroup) ((ViewGroup) root.findViewById(R.id.news_banner)).getChildAt(0);
        pager.getChildAt(0).performClick();
    }

    private static <T extends Fragment> T fragment(final MainActivity main, final Class<T> type) throws Exception {
        final Object[] found = new Object[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The news lists are child fragments of NewsMainFragment, so the search looks
                // there. Only fragments whose view exists count, and if several match, the last
                // one wins.
                for (Fragment host : main.getSupportFragmentManager().getFragments()) {
                    if (host instanceof NewsMainFragment) {
                        for (Fragment f : host.getChildFragmentManager().getFragments()) {
                            if (type.isInstance(f) && f.getView() != null) {
                                found[0] = f;
                            }
                        }
                    }
                }
                return found[0] != null;
            }
        });
        return type.cast(found[0]);
    }
}
