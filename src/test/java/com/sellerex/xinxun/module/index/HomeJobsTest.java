/*
 * Robolectric tests drive the home tab of MainActivity and the screens it opens: search,
 * providers, service, nearby, messages and shop details. They run against the backend object
 * inherited from AppTestBase, whose JSON tables the tests edit before or during a run. Each test
 * builds its activity, waits on list contents through the row and rows readers below, then asserts
 * on texts, toasts and the intents the screens start. Shop lists page ten shops at a time behind a
 * load-more footer, so the paging checks scroll to the footer, expect eleven rows, refresh, expect
 * ten again and page once more. Static state such as App.lat, IndexFragment.city and the logged-in
 * user is set directly by the tests.
 */
package com.sellerex.xinxun.module.index;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sellerex.xinxun.AppTestBase;
import com.sellerex.xinxun.BaseApi;
import com.sellerex.xinxun.R;
import com.sellerex.xinxun.core.app.App;
import com.sellerex.xinxun.module.MainActivity;
import com.sellerex.xinxun.module.index.activity.FindBynearActivity;
import com.sellerex.xinxun.module.index.activity.FindServiceActivity;
import com.sellerex.xinxun.module.index.activity.FindproviderActivity;
import com.sellerex.xinxun.module.index.activity.SearchActivity;
import com.sellerex.xinxun.module.index.activity.ShopDetailsActivity;
import com.sellerex.xinxun.module.index.fragment.IndexFragment;
import com.sellerex.xinxun.module.login.activity.LoginActivity;
import com.sellerex.xinxun.module.login.model.LoginAndRegisterModel;
import com.sellerex.xinxun.module.own.activity.MessageActivity;
import com.sellerex.xinxun.utils.SharedPrefsUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import stubs.backend.CommonApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeJobsTest extends AppTestBase {

    /** The nearest shop of 东莞 from the device's position in 深圳. */
    private static final String NEAREST = "塘厦维修小站";

    /**
     * Runs the home list through 深圳 as first loaded, a switch to 东莞, paging to the end, and a
     * refresh after shop 13 is renamed, which must show the new name and let the second page load
     * again.
     */
    @Test
    public void homeShowsBannerAndCityShopsPagesToTheEndAndPagesAgainAfterRefresh() throws Exception {
        MainActivity main = home();
        ListView list = (ListView) main.findViewById(R.id.index_lv);
        assertEquals("深圳", ((TextView) main.findViewById(R.id.city_tv)).getText().toString());
        assertTrue(banner(main).getAdapter().getCount() > 1);
        // Position 0 of the header-wrapped home adapter is the header, so the first shop sits at
        // position 1; its texts come in row()'s id order with empty ones dropped.
        assertEquals(Arrays.asList("王记手机维修", "5分", "1", "0.153km", "手机维修"), row(list, 1));

        // Position 2 of the city popup is 东莞, whose first page holds ten of its eleven shops.
        chooseCity(main, 2);
        waitForRows(list, 10);
        assertEquals(NEAREST, row(list, 1).get(0));
        toLastPage(list);

        // Shop 13 is the NEAREST shop; renaming it in the backend table means the wait below can
        // only pass once the list has been fetched again.
        backend.find("shops", "id", "13").addProperty("name", "塘厦维修站");
        ((IndexFragment) main.getSupportFragmentManager().getFragments().get(0)).onRefresh();
        // Right after onRefresh, before any waiting, the ListView's own count must still match its
        // adapter's count, so the refresh never leaves the two out of step.
        assertEquals(list.getAdapter().getCount(), list.getCount());
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // rows(list) > 0 is checked first because during the reload the list may hold no
                // shop row for row(list, 1) to read.
                return rows(list) > 0 && "塘厦维修站".equals(row(list, 1).get(0));
            }
        });
        // A second page after the refresh shows the refresh reset the paging that toLastPage had
        // run to its end.
        toEnd(list);
        waitForRows(list, 11);
    }

    @Test
    public void choosingACityReloadsTheListWithItsShops() throws Exception {
        MainActivity main = home();
        ListView list = (ListView) main.findViewById(R.id.index_lv);
        // Position 1 of the city popup is 广州, which holds a single shop.
        chooseCity(main, 1);
        waitForRows(list, 1);
        assertEquals("羊城手机快修", row(list, 1).get(0));
        assertEquals("广州", ((TextView) main.findViewById(R.id.city_tv)).getText().toString());
        // The chosen city is also kept in the static IndexFragment.city, which assertShop compares
        // with each cityName extra.
        assertEquals("广州", IndexFragment.city);
    }

    @Test
    public void unreadDotFollowsTheMessagesOnResumeOnReturnAndOnTabSwitch() throws Exception {
        login();
        JsonObject message = new JsonObject();
        message.addProperty("title", "系统通知");
        message.addProperty("content", "欢迎");
        // One message for user 1 is stored before the home tab opens, so the dot must show on the
        // first load.
        CommonApi.addMessage(backend, 1, "xt", message);
        final MainActivity main = home();
        waitForDot(main, View.VISIBLE);

        // The stored message gets status 1 before the message screen opens, so the reload that
        // follows its result must hide the dot.
        backend.find("messages", "userId", "1").addProperty("status", 1);
        click(main, R.id.message_iv);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), started.getComponent().getClassName());
        // Hands MainActivity the message screen's result, the point after which the dot is checked
        // again.
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, new Intent());
        waitForDot(main, View.GONE);

        // A second message is added, then the tabs are switched away and back; returning to the
        // home tab alone must bring the dot back.
        CommonApi.addMessage(backend, 1, "xt", message);
        click(main, R.id.tab_me_rb);
        click(main, R.id.tab_index_rb);
        waitForDot(main, View.VISIBLE);
    }

    @Test
    public void searchChecksTheKeywordShowsResultsOrEmptyTextAndKeepsHistory() throws Exception {
        MainActivity main = home();
        click(main, R.id.index_search_et);
        final SearchActivity search = next(main, SearchActivity.class);
        final ListView list = (ListView) search.findViewById(R.id.search_lv);
        // An empty keyword is refused with a toast.
        click(search, R.id.searchOrCancle_tv);
        waitForToast("搜索关键字不能为空");

        type(search, R.id.index_search_et, "屏幕");
        click(search, R.id.searchOrCancle_tv);
        waitForRows(list, 2);
        // Search rows show no sales text, so a row has four texts (name, score, type, distance)
        // where the home row had five.
        assertEquals(Arrays.asList("王记手机维修", "5分", "手机维修", "0.153km"), row(list, 0));
        assertEquals("快修屏幕专营店", row(list, 1).get(0));
        assertShop(tap(search, list, 1), 2);

        type(search, R.id.index_search_et, "不存在的店");
        click(search, R.id.searchOrCancle_tv);
        // The same count check as on the home list, right after a new search starts.
        assertEquals(list.getAdapter().getCount(), list.getCount());
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return search.findViewById(R.id.nulllist_tv).getVisibility() == View.VISIBLE;
            }
        });

        click(search, R.id.search_history_ll);
        PopupWindow popup = popup();
        ListView history = (ListView) popup.getContentView().findViewById(R.id.dropdownmenu_list);
        // The history popup now lists both keywords searched so far.
        assertEquals(2, history.getAdapter().getCount());
        // Picking entry 0 must put 屏幕 back in the box and run that search again.
        pick(popup, R.id.dropdownmenu_list, 0);
        assertEquals("屏幕", ((TextView) search.findViewById(R.id.index_search_et)).getText().toString());
        waitForRows(list, 2);
        assertTrue(list.getVisibility() == View.VISIBLE);

        click(search, R.id.search_history_ll);
        click(search, R.id.clear_tv);
        assertFalse(popup.isShowing());
        // Clearing the history closes the popup and stores an empty keyWord preference; the
        // default "x" tells an emptied value apart from a missing key.
        assertEquals("", SharedPrefsUtil.getValue(search, "keyWord", "x"));
        type(search, R.id.index_search_et, "快修");
        click(search, R.id.searchOrCancle_tv);
        click(search, R.id.search_history_ll);
        // The ListView captured from the first popup is read again; after the clear and one new
        // search it holds one entry.
        assertEquals(1, history.getAdapter().getCount());
    }

    @Test
    public void providersSortBySalesPraiseAndDistance() throws Exception {
        MainActivity main = home();
        chooseCity(main, 2);
        // The 东莞 list must have settled before the provider screen opens after the city change.
        waitForFirst((ListView) main.findViewById(R.id.index_lv), 1, NEAREST);
        main.findViewById(R.id.find_provider_ll).performClick();
        FindproviderActivity providers = next(main, FindproviderActivity.class);
        ListView list = (ListView) providers.findViewById(R.id.findprovider_lv);
        waitForFirst(list, 0, "南城手机急救站");
        String[] firsts = {"南城手机急救站", "莞城苹果专修", NEAREST};
        // Sorts are picked from 2 down to 0, firsts[i] being the expected first shop for option i.
        // The screen already opens with firsts[0] first, so starting at 2 makes every wait see the
        // first row change instead of passing on the unchanged list.
        for (int sort = 2; sort >= 0; sort--) {
            click(providers, R.id.dropmenu_selsct_ll);
            pick(popup(), R.id.dropdownmenu_list, sort);
            waitForFirst(list, 0, firsts[sort]);
        }
        // After sort 0 the first row is shop 7, and index 1 of its texts is the score.
        assertEquals("4分", row(list, 0).get(1));
        assertShop(tap(providers, list, 0), 7);
    }

    @Test
    public void serviceListIsByDistanceThenByThePickedGoodsType() throws Exception {
        MainActivity main = home();
        main.findViewById(R.id.find_service_ll).performClick();
        FindServiceActivity service = next(main, FindServiceActivity.class);
        ListView list = (ListView) service.findViewById(R.id.findservice_lv);
        // Three shops come first, in distance order.
        waitForRows(list, 3);
        assertEquals("数码医生", row(list, 2).get(0));
        click(service, R.id.dropmenu_selsct_ll);
        // Goods type 0 narrows the list to two shops.
        pick(popup(), R.id.dropdownmenu_list, 0);
        waitForRows(list, 2);
        assertEquals("王记手机维修", row(list, 0).get(0));
        assertEquals("快修屏幕专营店", row(list, 1).get(0));
        assertShop(tap(service, list, 1), 2);
    }

    @Test
    public void nearbyShopsComeNearestFirst() throws Exception {
        MainActivity main = home();
        main.findViewById(R.id.find_near_ll).performClick();
        FindBynearActivity near = next(main, FindBynearActivity.class);
        ListView list = (ListView) near.findViewById(R.id.findnear_lv);
        waitForRows(list, 3);
        // last starts at 0, so even the first distance must be above zero, and each later one must
        // be strictly larger.
        double last = 0;
        for (int i = 0; i < 3; i++) {
            // Index 3 of a nearby row is the distance; "0.153km" parses to 0.153.
            double km = Double.parseDouble(row(list, i).get(3).replace("km", ""));
            assertTrue(km > last);
            last = km;
        }
        assertEquals("王记手机维修", row(list, 0).get(0));
        assertShop(tap(near, list, 0), 1);
    }

    @Test
    public void shopFindersPageAgainAfterARefresh() throws Exception {
        MainActivity main = dongguan();
        // The same two-page check runs on each finder screen in turn, each opened from the same 东莞
        // home tab.
        pagesAgainAfterRefresh(main, R.id.find_near_ll, FindBynearActivity.class, R.id.findnear_lv);
        pagesAgainAfterRefresh(main, R.id.find_service_ll, FindServiceActivity.class, R.id.findservice_lv);
        pagesAgainAfterRefresh(main, R.id.find_provider_ll, FindproviderActivity.class, R.id.findprovider_lv);
    }

    @Test
    public void searchResultsPageAgainAfterARefresh() throws Exception {
        // Shops 7 and 12 get names containing 修, so the keyword 修 matches enough shops for the
        // ten-then-eleven paging check.
        backend.find("shops", "id", "7").addProperty("name", "南城手机急修站");
        backend.find("shops", "id", "12").addProperty("name", "常平数码维修");
        MainActivity main = dongguan();
        click(main, R.id.index_search_et);
        SearchActivity search = next(main, SearchActivity.class);
        type(search, R.id.index_search_et, "修");
        click(search, R.id.searchOrCancle_tv);
        pagesAgainAfterRefresh((ListView) search.findViewById(R.id.search_lv), search);
    }

    @Test
    public void searchLeftAtOnceShowsNoHistoryPopupLater() throws Exception {
        // A saved keyword gives the search screen history it could show in a popup.
        SharedPrefsUtil.putValue(RuntimeEnvironment.getApplication(), "keyWord", "屏幕");
        ActivityController<SearchActivity> search = Robolectric.buildActivity(SearchActivity.class).setup();
        click(search.get(), R.id.search_back_iv);
        // The screen is left and destroyed at once; the main looper then runs two seconds of
        // delayed work, and no popup may show for the destroyed screen.
        search.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    @Test
    public void homeRowAndBannerAdOpenTheirShop() throws Exception {
        login();
        MainActivity main = home();
        ListView list = (ListView) main.findViewById(R.id.index_lv);
        // With the header at position 0, position 2 is the second shop, shop 2.
        assertShop(tap(main, list, 2), 2);

        ViewPager pager = banner(main);
        // adShops maps ad order to shop id, and the pager index is taken modulo the three ads:
        // item 4 gives 4 % 3 = 1, so shop 1.
        int[] adShops = {2, 1, 6};
        int expected = adShops[pager.getCurrentItem() % 3];
        // Only the child whose left edge equals the pager's scroll offset is the page on screen,
        // so only that page is clicked.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                pager.getChildAt(i).performClick();
            }
        }
        assertShop(shadowOf(main).getNextStartedActivity(), expected);
    }

    @Test
    public void guestIsAskedToLogInAndAnEmptyAdListShowsThePlaceholderBanner() throws Exception {
        // Ads are removed from index 2 down to 0, because removing from the front of a JsonArray
        // would shift the later ones.
        backend.table("ads").remove(2);
        backend.table("ads").remove(1);
        backend.table("ads").remove(0);
        MainActivity main = home();
        // With no ads the banner still holds one placeholder page, and tapping it only toasts.
        assertEquals(1, banner(main).getAdapter().getCount());
        banner(main).getChildAt(0).performClick();
        waitForToast("广告图为空");

        // A guest tapping the message icon gets the login dialog, whose positive button leads to
        // LoginActivity.
        click(main, R.id.message_iv);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        next(main, LoginActivity.class);
    }

    @Test
    public void providersFoundByALocationFixStillKeepToTheCity() throws Exception {
        MainActivity main = home();
        // App.lat is set to 0 after the home list has loaded and before the provider screen opens.
        App.lat = 0;
        main.findViewById(R.id.find_provider_ll).performClick();
        FindproviderActivity providers = next(main, FindproviderActivity.class);
        ListView list = (ListView) providers.findViewById(R.id.findprovider_lv);
        waitForRows(list, 3);
        List<String> first = row(list, 0);
        // The refresh must list the same first shop as the first load did, keeping to the same
        // city.
        providers.onRefresh();
        waitForRows(list, 3);
        assertEquals(first, row(list, 0));
    }

    @Test
    public void homeLocatedByItsOwnFixSendsThatFixAgainOnRefresh() throws Exception {
        // Pending main-looper work is drained before App.lat is set to 0, so the home screen
        // starts with that value already in place.
        shadowOf(Looper.getMainLooper()).idle();
        App.lat = 0;
        MainActivity main = home();
        ListView list = (ListView) main.findViewById(R.id.index_lv);
        ((IndexFragment) main.getSupportFragmentManager().getFragments().get(0)).onRefresh();
        waitForRows(list, 3);
        // After the refresh the first shop still shows 0.153km, the distance a normal load shows.
        assertEquals("0.153km", row(list, 1).get(3));
    }

    @Test
    public void aFailedSearchSaysSo() throws Exception {
        // With the searchByKey endpoint listed in backend.failing, the test expects the failure
        // toast instead of results.
        backend.failing.add("index/searchByKey.api");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        type(search, R.id.index_search_et, "屏幕");
        click(search, R.id.searchOrCancle_tv);
        waitForToast("搜索失败");
    }

    private MainActivity home() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The 深圳 first page holds three shops, so every test starts from a fully loaded home list.
        waitForRows((ListView) main.findViewById(R.id.index_lv), 3);
        return main;
    }

    private static void login() {
        // Logs in by setting the static user fields and BaseApi.isLogin directly, with no backend
        // call.
        LoginAndRegisterModel.user.setId(1);
        LoginAndRegisterModel.user.setUserName("13800000001");
        BaseApi.isLogin = true;
    }

    private static void chooseCity(MainActivity main, int position) throws Exception {
        click(main, R.id.index_choosecity_ll);
        // The tests use position 1 for 广州 and 2 for 东莞.
        pick(popup(), R.id.city_list, position);
    }

    private static ViewPager banner(MainActivity main) {
        // The banner view holds its ViewPager as child 0.
        return (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
    }

    private static void waitForDot(final MainActivity main, final int visibility) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return main.findViewById(R.id.dian_iv).getVisibility() == visibility;
            }
        });
    }

    /** The popup window shown last, once it shows. */
    private static PopupWindow popup() throws Exception {
        // A one-element array lets the anonymous Callable pass the found window out, since it can
        // only capture final locals.
        final PopupWindow[] popup = new PopupWindow[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                popup[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                // The window must be showing, not just created, before its items are clicked.
                return popup[0] != null && popup[0].isShowing();
            }
        });
        return popup[0];
    }

    private static void pick(PopupWindow popup, int listId, int position) {
        ListView list = (ListView) popup.getContentView().findViewById(listId);
        // performItemClick needs an item view, so one is built from the adapter, and the position
        // doubles as the row id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    private static Intent tap(Activity activity, ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        // Returns the intent the click started, or null when none was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertShop(Intent intent, int shopId) {
        assertEquals(ShopDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // Every shop link must carry the shop id, the city in IndexFragment.city and the current
        // user id; the -1 default makes a missing userId fail even for id 0.
        assertEquals(shopId, intent.getIntExtra("shopId", 0));
        assertEquals(IndexFragment.city, intent.getStringExtra("cityName"));
        assertEquals(LoginAndRegisterModel.user.getId(), intent.getIntExtra("userId", -1));
    }

    /** Name, score, type and distance of a row, as shown. */
    private static List<String> row(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        List<String> texts = new ArrayList<String>();
        // Texts are read in this id order, so indices only hold while earlier texts are non-empty;
        // a blank score would move the distance from index 3 to 2.
        for (int id : new int[]{R.id.name_tv, R.id.score_tv, R.id.type_tv, R.id.distance_tv, R.id.sales_tv}) {
            TextView text = (TextView) row.findViewById(id);
            // sales_tv counts only while its sale_ll container is visible; other ids are always
            // read.
            boolean shown = id != R.id.sales_tv || row.findViewById(R.id.sale_ll).getVisibility() == View.VISIBLE;
            if (shown && text.getText().length() > 0) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    /** The shop rows the list holds (not its header or load-more footer). */
    private static int rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        // The wrapped adapter's last item is the load-more footer, hence the minus one: a count of
        // 11 means 10 shops, while an empty or missing adapter means 0.
        return adapter == null || adapter.getCount() == 0 ? 0 : adapter.getCount() - 1;
    }

    private static void waitForRows(final ListView list, final int count) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(list) == count;
            }
        });
    }

    private static void waitForFirst(final ListView list, final int position, final String name) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // rows(list) > 0 keeps row() from being called while the list has no shop rows.
                return rows(list) > 0 && name.equals(row(list, position).get(0));
            }
        });
    }

    /** Scrolls the list to its last row, as a user does. */
    private static void toEnd(ListView list) {
        // The last adapter position is the load-more footer, which the tests select to bring in
        // the next page.
        list.setSelection(list.getAdapter().getCount() - 1);
    }

    /** The home tab with 东莞 chosen, whose 11 shops fill two pages. */
    private MainActivity dongguan() throws Exception {
        MainActivity main = home();
        chooseCity(main, 2);
        // Waiting for NEAREST at row 1 makes sure the list shows 东莞 rather than the earlier 深圳
        // shops.
        waitForFirst((ListView) main.findViewById(R.id.index_lv), 1, NEAREST);
        return main;
    }

    /** Opens the shop finder from the home tab and pages its list again after a refresh. */
    private static <T extends Activity & SwipeRefreshLayout.OnRefreshListener> void pagesAgainAfterRefresh(
            MainActivity main, int id, Class<T> type, int listId) throws Exception {
        click(main, id);
        T screen = next(main, type);
        // The intersection bound lets one screen object serve both for findViewById and as the
        // refresh listener passed on.
        pagesAgainAfterRefresh((ListView) screen.findViewById(listId), screen);
    }

    /** Scrolls the list's 11 shops to their end, until its load-more footer shows the end. */
    private static void toLastPage(final ListView list) throws Exception {
        toEnd(list);
        // The first scroll brings in the second page, one shop, for 11 in all.
        waitForRows(list, 11);
        // Scrolling again with nothing left to load must turn the footer into its end marker.
        toEnd(list);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View end = list.findViewById(R.id.text_loadMoreListItem_end);
                return end != null && end.getVisibility() == View.VISIBLE;
            }
        });
    }

    /** Scrolls the 11 shops to the list's end, pulls to refresh, and scrolls to the second page again. */
    private static void pagesAgainAfterRefresh(ListView list, SwipeRefreshLayout.OnRefreshListener screen) throws Exception {
        // Ten rows is a full first page of the 11 shops.
        waitForRows(list, 10);
        toLastPage(list);
        // onRefresh is called directly, as a pull would; the list must drop back to ten rows and
        // still page to 11 afterwards.
        screen.onRefresh();
        waitForRows(list, 10);
        toEnd(list);
        waitForRows(list, 11);
    }
}
