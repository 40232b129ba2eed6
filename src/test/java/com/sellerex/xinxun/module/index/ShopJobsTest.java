/*
 * Robolectric tests cover a shop's detail page and what it leads to: following, calling, chat, the
 * map, image preview, comments, booking an order and reporting a problem, plus the failure toast
 * when an endpoint is listed in backend.failing. Most tests open ShopDetailsActivity through
 * open(), which builds the extras the shop lists send and waits until the shop name shows. They
 * then tap views and check started intents, toasts and the rows written to the backend tables.
 * Login means setting the static user and BaseApi.isLogin, and a guest's tap on a member action
 * must bring up the login dialog that assertLoginDialog checks and closes.
 */
package com.sellerex.xinxun.module.index;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sellerex.xinxun.AppTestBase;
import com.sellerex.xinxun.BaseApi;
import com.sellerex.xinxun.R;
import com.sellerex.xinxun.module.MainActivity;
import com.sellerex.xinxun.module.community.activity.DynamicetDetailsActivity;
import com.sellerex.xinxun.module.community.activity.PicturePreActivity;
import com.sellerex.xinxun.module.community.entity.ShopDynBean;
import com.sellerex.xinxun.module.index.activity.HavetroubleActivity;
import com.sellerex.xinxun.module.index.activity.LocationMapActivity;
import com.sellerex.xinxun.module.index.activity.OrderActivity;
import com.sellerex.xinxun.module.index.activity.OrderFinishedActivity;
import com.sellerex.xinxun.module.index.activity.ShopDetailsActivity;
import com.sellerex.xinxun.module.index.activity.ShopcommentListActivity;
import com.sellerex.xinxun.module.login.model.LoginAndRegisterModel;
import com.sellerex.xinxun.thirdbase.activity.ChatActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShopJobsTest extends AppTestBase {

    @Test
    public void detailsShowShopGoodsDynamicsNearbyShopsAndLatestComments() throws Exception {
        // A dynamic is added to shop 2 before opening, so the dynamics list has a row to show.
        addDynamic(2, "新到一批原装屏幕");
        ShopDetailsActivity shop = open(2);
        // current_tv counts banner images as position/total, and shop 2 has two.
        assertEquals("1/2", text(shop, R.id.current_tv));
        assertEquals("4分", text(shop, R.id.score_tv));
        assertEquals("营业时间:10:00-22:00", text(shop, R.id.time_tv));
        assertEquals("联系电话:0755-88880002", text(shop, R.id.phone_tv));
        assertEquals("深圳市罗湖区人民南路8号", text(shop, R.id.location_tv));
        assertEquals("李师傅", text(shop, R.id.introduction_tv));
        // Four comments are counted here, while evaluate_lv below lists only three of them.
        assertEquals("4人评论", text(shop, R.id.comment_count_tv));
        assertTrue(row(shop, R.id.service_lv, 0).contains("￥179.0"));
        assertTrue(row(shop, R.id.service_lv, 0).contains("更换屏幕"));
        assertTrue(row(shop, R.id.dynamic_lv, 0).contains("新到一批原装屏幕"));
        // readed_lv holds the other shops of the same city, two of them for shop 2.
        ListView nearby = (ListView) shop.findViewById(R.id.readed_lv);
        assertEquals(2, nearby.getAdapter().getCount());
        assertTrue(row(shop, R.id.readed_lv, 0).contains("王记手机维修"));
        assertTrue(row(shop, R.id.readed_lv, 1).contains("数码医生"));
        assertEquals(3, ((ListView) shop.findViewById(R.id.evaluate_lv)).getAdapter().getCount());
        assertTrue(row(shop, R.id.evaluate_lv, 0).contains("第二次来了，服务依旧很好"));
    }

    @Test
    public void alsoViewedSectionIsHiddenWhenTheCityHasNoOtherShop() throws Exception {
        // Shop 4 is alone in its city, so both the also-viewed block and its divider are hidden.
        ShopDetailsActivity alone = open(4);
        assertEquals(View.GONE, alone.findViewById(R.id.reader_ll).getVisibility());
        assertEquals(View.GONE, alone.findViewById(R.id.readed_view).getVisibility());
    }

    @Test
    public void followAndUnfollowHoldWhenReopenedAndAGuestIsAskedToLogIn() throws Exception {
        // A guest tap on follow shows the login dialog and stores nothing.
        click(open(2), R.id.conerned_ll);
        assertLoginDialog();

        login(1, "13800000001");
        ShopDetailsActivity shop = open(2);
        assertEquals("关注", text(shop, R.id.conerned_tv));
        click(shop, R.id.conerned_ll);
        // The follow is checked in the backend table first, then a fresh page must read the
        // followed state back.
        waitForFollowed(true);
        assertEquals("已关注", text(open(2), R.id.conerned_tv));

        // Unfollowing from a fresh page that loaded the followed state must clear the row, and yet
        // another fresh page shows 关注 again.
        ShopDetailsActivity again = open(2);
        click(again, R.id.conerned_ll);
        waitForFollowed(false);
        assertEquals("关注", text(again, R.id.conerned_tv));
        assertEquals("关注", text(open(2), R.id.conerned_tv));
    }

    @Test
    public void aGuestWhoLogsInOnTheShopPageFollowsAndBooksAsThatUser() throws Exception {
        ShopDetailsActivity shop = open(2);
        click(shop, R.id.conerned_ll);
        assertLoginDialog();
        // The page was opened as a guest, so its userId extra is the guest's; after logging in,
        // the same page must follow and book as user 1.
        login(1, "13800000001");
        click(shop, R.id.conerned_ll);
        waitForFollowed(true);
        book(shop);
        assertEquals(1, started(shop).getIntExtra("userId", 0));
    }

    @Test
    public void callAsksForThePermissionThenDialsTheShopNumber() throws Exception {
        ShopDetailsActivity shop = open(2);
        click(shop, R.id.callphone_iv);
        // The first tap only requests CALL_PHONE and must not dial yet.
        ShadowActivity.PermissionsRequest asked = shadowOf(shop).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, asked.requestedPermissions[0]);
        assertNotEquals(Intent.ACTION_CALL, shadowOf(shop).getNextStartedActivity().getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // The grant is delivered by calling onRequestPermissionsResult directly, as the system
        // would after the user allows it.
        shop.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(shop).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The dialed number is the shop phone the page shows.
        assertEquals("tel:0755-88880002", call.getData().toString());
    }

    @Test
    public void chatOpensWithTheShopAndShowsSentMessagesAndAGuestIsAskedToLogIn() throws Exception {
        click(open(2), R.id.online_ll);
        assertLoginDialog();

        login(1, "13800000001");
        // The chat client is logged in with empty callbacks right before the chat screen is
        // opened.
        EMChatManager.getInstance().login("13800000001", "123456", new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        ShopDetailsActivity shop = open(2);
        click(shop, R.id.online_ll);
        final ChatActivity chat = next(shop, ChatActivity.class);
        // The chat partner id is the shop id prefixed with shop, shop2 here.
        assertEquals("shop2", chat.getIntent().getStringExtra("userId"));
        assertEquals("快修屏幕专营店", text(chat, R.id.title_tv));
        type(chat, R.id.message_et, "请问今天能修屏幕吗");
        click(chat, R.id.send_btn);
        // Polls until the string form of the message adapter's last item ends with the sent text.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ListView messages = (ListView) chat.findViewById(R.id.message_lv);
                return messages.getAdapter().getCount() > 0
                        && messages.getAdapter().getItem(messages.getAdapter().getCount() - 1).toString().endsWith("请问今天能修屏幕吗");
            }
        });
    }

    @Test
    public void mapShowsTheShopPosition() throws Exception {
        ShopDetailsActivity shop = open(2);
        click(shop, R.id.location_tv);
        LocationMapActivity map = next(shop, LocationMapActivity.class);
        // The label puts longitude first and latitude second, while the map's content description
        // is latitude,longitude.
        assertEquals("经度:114.08\n纬度:22.56", text(map, R.id.position_tv));
        assertEquals("22.56,114.08", map.findViewById(R.id.map_view).getContentDescription());
    }

    @Test
    public void tappingTheSecondBannerImagePreviewsAllImagesFromIt() throws Exception {
        final ShopDetailsActivity shop = open(1);
        assertEquals("1/3", text(shop, R.id.current_tv));
        final ViewPager pager = (ViewPager) ((ViewGroup) shop.findViewById(R.id.banner)).getChildAt(0);
        // Moves to the next page without animation, so the indicator reads 2/3 at once.
        pager.setCurrentItem(pager.getCurrentItem() + 1, false);
        assertEquals("2/3", text(shop, R.id.current_tv));
        // The page must be laid out with a non-zero width before currentPage can find it.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return currentPage(pager) != null;
            }
        });
        currentPage(pager).performClick();
        PicturePreActivity preview = next(shop, PicturePreActivity.class);
        // Preview receives index 1 and the full image list, and shows its own 2/3 indicator.
        assertEquals(1, preview.getIntent().getIntExtra("position", -1));
        assertEquals("shop/1b.png", preview.getIntent().getStringArrayListExtra("imagesurl").get(1));
        assertEquals("2/3", text(preview, R.id.index_tv));
    }

    @Test
    public void commentsListedAndPostedAndTheShopCountGrows() throws Exception {
        ShopDetailsActivity shop = open(2);
        shop.findViewById(R.id.comment_ll).performClick();
        final ShopcommentListActivity comments = next(shop, ShopcommentListActivity.class);
        // Four comments, not counting the list footer.
        waitForRows(comments, 4);
        assertTrue(row(comments, R.id.comment_lv, 0).contains("第二次来了，服务依旧很好"));

        type(comments, R.id.comment_et, "修得不错");
        click(comments, R.id.send_btn);
        // Sending as a guest brings up the login dialog before any text check.
        assertLoginDialog();

        login(1, "13800000001");
        // Once logged in, an emptied box is refused with its own toast.
        type(comments, R.id.comment_et, "");
        click(comments, R.id.send_btn);
        waitForToast("评论内容不能为空");
        type(comments, R.id.comment_et, "修得不错");
        click(comments, R.id.send_btn);
        waitForToast("评论发布成功");
        waitForRows(comments, 5);
        // The new comment is listed first.
        assertTrue(row(comments, R.id.comment_lv, 0).contains("修得不错"));
        assertTrue(row(comments, R.id.comment_lv, 0).contains("小李"));
        // A freshly opened shop page counts the new comment too, going from 4 to 5.
        assertEquals("5人评论", text(open(2), R.id.comment_count_tv));
    }

    @Test
    public void commentsPageAgainAfterAPostedCommentRefreshesTheList() throws Exception {
        // Six comments on top of shop 2's four make ten, a full first page.
        for (int i = 0; i < 6; i++) {
            addComment(2, "老评论" + i);
        }
        login(1, "13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopcommentListActivity.class);
        intent.putExtra("shopId", 2);
        ShopcommentListActivity comments = Robolectric.buildActivity(ShopcommentListActivity.class, intent).setup().get();
        waitForRows(comments, 10);
        // The list is scrolled to its footer before posting, so paging has moved past page one
        // when the post reloads the list.
        scrollToEnd(comments);
        type(comments, R.id.comment_et, "第十一条");
        click(comments, R.id.send_btn);
        waitForToast("评论发布成功");
        final ListView list = (ListView) comments.findViewById(R.id.comment_lv);
        // After posting, the list reloads; more than 10 items means at least ten comments plus the
        // footer are back.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getCount() > 10;
            }
        });
        scrollToEnd(comments);
        // Scrolling again must load the second page, eleven comments in all, showing the reload
        // reset paging.
        waitForRows(comments, 11);
    }

    @Test
    public void bookingChecksFieldsAndTimeThenShowsTheCodeAndBackToHomeShowsTheHomeTab() throws Exception {
        login(1, "13800000001");
        // MainActivity starts first and switches to the news tab, so the later return to home
        // shows up as the tab changing back.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RadioGroup tabs = (RadioGroup) main.findViewById(R.id.main_tabs_rg);
        tabs.check(R.id.tab_news_rb);

        ShopDetailsActivity shop = open(2);
        book(shop);
        OrderActivity order = next(shop, OrderActivity.class);
        // Fields are checked in order, phone model then description, each with its own toast.
        click(order, R.id.btn_order);
        waitForToast("手机型号不能为空");
        type(order, R.id.order_phonetype_et, "iPhone 6");
        click(order, R.id.btn_order);
        waitForToast("手机问题描述不能为空");
        type(order, R.id.phone_error_et, "屏幕碎了");
        // 00:00 on today's date is already past, so picking it warns at once, and submitting
        // repeats the warning without storing an order.
        pickTime(order, 0, 0);
        waitForToast("选择的时间点已过，请重新选择");
        click(order, R.id.btn_order);
        waitForToast("选择的时间点已过，请重新选择");
        assertEquals(0, backend.table("orders").size());

        // With tomorrow picked, the same 00:00 is accepted with no toast.
        String tomorrow = pickDate(order, 1);
        ShadowToast.reset();
        pickTime(order, 0, 0);
        assertNull(ShadowToast.getTextOfLatestToast());
        // Moving the date back to today after the time is set must still be caught at submit.
        pickDate(order, 0);
        click(order, R.id.btn_order);
        waitForToast("选择的时间点已过，请重新选择");
        pickDate(order, 1);
        click(order, R.id.btn_order);
        OrderFinishedActivity finished = next(order, OrderFinishedActivity.class);
        JsonObject booked = backend.table("orders").get(0).getAsJsonObject();
        assertEquals(1, booked.get("userId").getAsInt());
        assertEquals(2, booked.get("shopId").getAsInt());
        // yyyymmdd holds the date in %tF form, year-month-day with dashes, and ddhh the picked
        // time.
        assertEquals(tomorrow, booked.get("yyyymmdd").getAsString());
        assertEquals("00:00", booked.get("ddhh").getAsString());
        assertEquals("0", booked.get("status").getAsString());
        String code = booked.get("code").getAsString();
        // The code shows in groups of four, each followed by a space: a code 12345678 shows as
        // "1234 5678 ".
        assertEquals(code.replaceAll("(.{4})", "$1 "), text(finished, R.id.code_tv));
        assertEquals("快修屏幕专营店", text(finished, R.id.shopname_tv));
        assertEquals("更换屏幕", text(finished, R.id.type_tv));
        // Booking also writes a message of kind sj whose content carries the code.
        JsonObject message = last(backend.table("messages"));
        assertEquals("sj", message.get("kind").getAsString());
        assertTrue(message.get("content").getAsString().contains(code));

        click(finished, R.id.back_to_index_tv);
        // Back to home checks the index tab on the MainActivity started earlier, and MainActivity
        // is started again.
        assertEquals(R.id.tab_index_rb, tabs.getCheckedRadioButtonId());
        next(finished, MainActivity.class);
    }

    @Test
    public void aShopOwnerCannotBookTheirOwnShop() throws Exception {
        // User 2 opens shop 1; the toast and the absence of any started activity show the page
        // treats user 2 as that shop's owner.
        login(2, "13800000002");
        ShopDetailsActivity shop = open(1);
        book(shop);
        waitForToast("商家自己不能预约个人商铺的相关服务");
        assertNull(shadowOf(shop).getNextStartedActivity());
    }

    @Test
    public void reportingAProblemChecksEachFieldLimitsTheDescriptionAndSavesIt() throws Exception {
        login(1, "13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The form opens both from the home write icon and from the community tab's pen; the first
        // screen opened is the one filled in.
        click(main, R.id.write_iv);
        HavetroubleActivity trouble = next(main, HavetroubleActivity.class);
        ((RadioGroup) main.findViewById(R.id.main_tabs_rg)).check(R.id.tab_community_rb);
        click(main, R.id.pen_ll);
        next(main, HavetroubleActivity.class);

        // Checks run title, then model, then description, each with its own toast.
        click(trouble, R.id.commit_btn);
        waitForToast("标题不能为空");
        type(trouble, R.id.trouble_et, "手机充不进电");
        click(trouble, R.id.commit_btn);
        waitForToast("手机型号不能为空");
        type(trouble, R.id.phonetype_et, "小米5");
        click(trouble, R.id.commit_btn);
        waitForToast("描述内容不能为空");

        EditText description = (EditText) trouble.findViewById(R.id.phone_error_et);
        // new char[500] holds 500 zero chars, and each is replaced, giving 500 copies of 充.
        description.setText(new String(new char[500]).replace('\0', '充'));
        description.setSelection(500);
        // Inserting at the end of a full box is rejected, so the length stays 500 and the counter
        // reads 500/500字.
        description.getText().insert(500, "多");
        assertEquals(500, description.length());
        assertEquals("500/500字", text(trouble, R.id.count_num_tv));
        description.setSelection(250);
        // Inserting two chars mid-text is rejected too, and the cursor stays at 250.
        description.getText().insert(250, "多多");
        assertEquals(500, description.length());
        assertEquals(250, description.getSelectionStart());

        click(trouble, R.id.commit_btn);
        final HavetroubleActivity screen = trouble;
        // A valid submit finishes the screen, and the saved row is read only after that.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.isFinishing();
            }
        });
        JsonObject saved = last(backend.table("troubles"));
        assertEquals("手机充不进电", saved.get("title").getAsString());
        assertEquals("小米5", saved.get("model").getAsString());
        // The saved description keeps all 500 chars.
        assertEquals(500, saved.get("content").getAsString().length());
        assertEquals(1, saved.get("userId").getAsInt());
    }

    @Test
    public void aRecentDynamicOpensItsDetails() throws Exception {
        int id = addDynamic(2, "店庆九折");
        ShopDetailsActivity shop = open(2);
        ListView dynamics = (ListView) shop.findViewById(R.id.dynamic_lv);
        // Tapping the first dynamic starts DynamicetDetailsActivity for a result, with request
        // code 8888 and the ShopDynBean as a serializable extra.
        dynamics.performItemClick(dynamics.getAdapter().getView(0, null, dynamics), 0, 0);
        ShadowActivity.IntentForResult started = shadowOf(shop).getNextStartedActivityForResult();
        assertEquals(DynamicetDetailsActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(8888, started.requestCode);
        ShopDynBean bean = (ShopDynBean) started.intent.getSerializableExtra("shopDynBean");
        assertEquals(id, bean.getId());
        assertEquals(2, bean.getShopId());
        assertEquals("店庆九折", bean.getTitle());
    }

    @Test
    public void aNearbyShopWhereTheUserIsShowsNoDistanceInAReusedRow() throws Exception {
        // Pending main-looper work is drained before shop 1 gets new coordinates.
        shadowOf(Looper.getMainLooper()).idle();
        backend.find("shops", "id", "1").addProperty("lat", 22.543099);
        backend.find("shops", "id", "1").addProperty("lng", 114.057868);
        ListView nearby = (ListView) open(2).findViewById(R.id.readed_lv);
        // Row 1's view is passed as the convertView for row 0, so distance text left from row 1
        // would still show unless the adapter clears it; the moved shop 1 must show an empty
        // distance.
        View reused = nearby.getAdapter().getView(0, nearby.getAdapter().getView(1, null, nearby), nearby);
        assertEquals("", ((TextView) reused.findViewById(R.id.distance_tv)).getText().toString());
    }

    @Test
    public void aFailedBookingSaysSo() throws Exception {
        // With saveBookOrder listed as failing, a fully valid booking must end in the failure
        // toast.
        backend.failing.add("bookOrder/saveBookOrder.api");
        login(1, "13800000001");
        ShopDetailsActivity shop = open(2);
        book(shop);
        OrderActivity order = next(shop, OrderActivity.class);
        type(order, R.id.order_phonetype_et, "iPhone 6");
        type(order, R.id.phone_error_et, "屏幕碎了");
        pickDate(order, 1);
        pickTime(order, 0, 0);
        click(order, R.id.btn_order);
        waitForToast("预约失败");
    }

    @Test
    public void aFailedProblemReportSaysSo() throws Exception {
        // With saveUserPro listed as failing, a complete report must end in the failure toast.
        backend.failing.add("shopDyn/saveUserPro.api");
        login(1, "13800000001");
        HavetroubleActivity trouble = Robolectric.buildActivity(HavetroubleActivity.class).setup().get();
        type(trouble, R.id.trouble_et, "手机充不进电");
        type(trouble, R.id.phonetype_et, "小米5");
        type(trouble, R.id.phone_error_et, "充电没反应");
        click(trouble, R.id.commit_btn);
        waitForToast("提交失败");
    }

    @Test
    public void aFailedCommentSaysSo() throws Exception {
        // With setComment listed as failing, a logged-in post must end in the failure toast.
        backend.failing.add("index/setComment.api");
        login(1, "13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopcommentListActivity.class);
        intent.putExtra("shopId", 2);
        ShopcommentListActivity comments = Robolectric.buildActivity(ShopcommentListActivity.class, intent).setup().get();
        type(comments, R.id.comment_et, "修得不错");
        click(comments, R.id.send_btn);
        waitForToast("评论发布失败");
    }

    private static void login(int id, String phone) {
        // Pages opened after this call pick up the user set here.
        LoginAndRegisterModel.user.setId(id);
        LoginAndRegisterModel.user.setUserName(phone);
        BaseApi.isLogin = true;
    }

    /** Opens a shop page the way the shop lists do, and waits until it shows the shop. */
    private static ShopDetailsActivity open(int shopId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopDetailsActivity.class);
        // The extras match what the shop lists send: city 深圳, the current user id as it stands at
        // this call, and the shop id.
        intent.putExtra("cityName", "深圳");
        intent.putExtra("userId", LoginAndRegisterModel.user.getId());
        intent.putExtra("shopId", shopId);
        final ShopDetailsActivity shop = Robolectric.buildActivity(ShopDetailsActivity.class, intent).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The shop loads after setup, so the page is returned only once its name shows.
                return text(shop, R.id.name_tv).length() > 0;
            }
        });
        return shop;
    }

    /** Taps the booking button of the first goods row. */
    private static void book(ShopDetailsActivity shop) {
        ListView goods = (ListView) shop.findViewById(R.id.service_lv);
        // Row 0 of the goods list is built and its booking button clicked; the built view does not
        // need to be on screen.
        goods.getAdapter().getView(0, null, goods).findViewById(R.id.yuyue_btn).performClick();
    }

    /** Picks the day so many days from today and returns it as the form shows it. */
    private static String pickDate(OrderActivity order, int daysFromToday) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, daysFromToday);
        click(order, R.id.arrive_date_et);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar months are zero-based, as updateDate expects, so the values pass through
        // unchanged.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the dialog's listener before the test reads or submits the
        // form.
        shadowOf(Looper.getMainLooper()).idle();
        // %tF formats the day as year-month-day with dashes, the form the order record stores.
        return String.format("%tF", day);
    }

    private static void pickTime(OrderActivity order, int hour, int minute) {
        click(order, R.id.arrive_time_et);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the time listener, so any past-time toast is already shown
        // on return.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int addDynamic(int shopId, String title) {
        // The dynamics table is created on first use.
        if (!backend.db.has("dynamics")) {
            backend.db.add("dynamics", new JsonArray());
        }
        JsonObject row = new JsonObject();
        int id = backend.nextId("dynamics");
        row.addProperty("id", id);
        row.addProperty("shopId", shopId);
        row.addProperty("title", title);
        row.addProperty("img", "dyn/1.png");
        row.addProperty("createtime", "2016-07-06 08:00");
        backend.table("dynamics").add(row);
        return id;
    }

    private static void addComment(int shopId, String content) {
        JsonObject row = new JsonObject();
        row.addProperty("cid", backend.nextId("comments", "cid"));
        row.addProperty("userId", 1);
        row.addProperty("headImg", "user/20160707/head1.png");
        row.addProperty("name", "小李");
        row.addProperty("showTime", "2016-07-01 10:00");
        row.addProperty("content", content);
        row.addProperty("star", 4);
        row.addProperty("type", "dp");
        // evalId holds the id of the shop the comment belongs to.
        row.addProperty("evalId", shopId);
        backend.table("comments").add(row);
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts of one row of a list, as the list shows it. */
    private static List<String> row(android.app.Activity activity, int listId, int position) {
        ListView list = (ListView) activity.findViewById(listId);
        return texts(list.getAdapter().getView(position, null, list));
    }

    /** Waits until the comment list holds that many comments (its load-more footer aside). */
    private static void waitForRows(final ShopcommentListActivity comments, final int rows) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ListView list = (ListView) comments.findViewById(R.id.comment_lv);
                // The adapter's last item is the load-more footer, so n comments mean n + 1 items.
                return list.getAdapter() != null && list.getAdapter().getCount() == rows + 1;
            }
        });
    }

    /** Shows the load-more footer at the end of the comment list, as scrolling down does. */
    private static void scrollToEnd(ShopcommentListActivity comments) throws Exception {
        ListView list = (ListView) comments.findViewById(R.id.comment_lv);
        // Building the last view, the footer, takes the place of a real scroll to the end of the
        // list.
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
    }

    private static void assertLoginDialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertEquals("您还没有登录，请先登录", shadowOf(dialog).getMessage().toString());
        // The dialog is closed and pending work run, so a later check that needs a showing dialog
        // cannot pass on this one.
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitForFollowed(final boolean followed) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Returns followed when a user 1 / shop 2 row exists and its opposite when none
                // does, so the wait ends once the table matches the expected state.
                for (JsonElement row : backend.table("follows")) {
                    JsonObject follow = row.getAsJsonObject();
                    if (follow.get("userId").getAsInt() == 1 && follow.get("shopId").getAsInt() == 2) {
                        return followed;
                    }
                }
                return !followed;
            }
        });
    }

    private static JsonObject last(JsonArray table) {
        // On an empty table get(-1) throws, failing the test.
        return table.get(table.size() - 1).getAsJsonObject();
    }

    /** The banner page that is on screen. */
    private static View currentPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // A width above zero skips pages not laid out yet, and a left edge equal to the scroll
            // offset picks the page on screen.
            if (page.getWidth() > 0 && page.getLeft() == pager.getScrollX()) {
                return page;
            }
        }
        return null;
    }
}
