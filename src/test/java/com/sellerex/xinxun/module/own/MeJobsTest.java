/*
 * Robolectric tests of the Me tab and the screens it opens: the guest and logged-in views, profile
 * editing, the shop application, feedback, settings and the share popup. Each test first sets the
 * login state with login, which writes the static user and the saved preferences the app reads. It
 * then builds a MainActivity through meTab and drives views with tap, which idles the main looper
 * after each click. Started screens are taken from the shadow's queue of started intents, and
 * their results go back through receiveResult, so each peek, next and receive follows a real round
 * trip. The inherited backend holds the rows the app's requests read and write, and tests add
 * request paths to its failing set to get the failure branches.
 */
package com.sellerex.xinxun.module.own;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import android.support.v4.app.Fragment;

import com.google.gson.JsonObject;
import com.sellerex.xinxun.AppTestBase;
import com.sellerex.xinxun.BaseApi;
import com.sellerex.xinxun.R;
import com.sellerex.xinxun.module.MainActivity;
import com.sellerex.xinxun.module.login.activity.LoginActivity;
import com.sellerex.xinxun.module.login.model.LoginAndRegisterModel;
import com.sellerex.xinxun.module.own.activity.AboutUsActivity;
import com.sellerex.xinxun.module.own.activity.AddShopActivity;
import com.sellerex.xinxun.module.own.activity.AdviceActivity;
import com.sellerex.xinxun.module.own.activity.CityListActivity;
import com.sellerex.xinxun.module.own.activity.ClipImageActivity;
import com.sellerex.xinxun.module.own.activity.MyConcernActivity;
import com.sellerex.xinxun.module.own.activity.MyQuestionActivity;
import com.sellerex.xinxun.module.own.activity.MyReservationActivity;
import com.sellerex.xinxun.module.own.activity.PersonalActivity;
import com.sellerex.xinxun.module.own.activity.SettingActivity;
import com.sellerex.xinxun.module.own.fragment.MeFragment;
import com.sellerex.xinxun.utils.DataCleanManager;
import com.sellerex.xinxun.utils.SharedPrefsUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPreviewActivity;
import me.iwf.photopicker.PhotoPickerActivity;
import stubs.backend.CommonApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MeJobsTest extends AppTestBase {

    /**
     * The Robolectric application, so the preferences and cache directory the test reads are the
     * ones the app writes.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void meTabShowsGuestThenUserRowsUnreadDotAndShopLabel() throws Exception {
        // Built before login runs, so the tab shows the guest state.
        MainActivity guest = meTab();
        assertEquals("未登录", meText(guest, R.id.name_tv));
        tapMe(guest, R.id.me_concern_ll);
        AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(tip.isShowing());
        assertEquals("您还没有登录，请先登录", ((TextView) tip.findViewById(android.R.id.message)).getText().toString());
        // The guest tap must only show the login prompt; a queued intent here would mean a screen
        // opened anyway.
        assertNull(shadowOf(guest).getNextStartedActivity());

        JsonObject message = new JsonObject();
        message.addProperty("title", "审核通过");
        message.addProperty("content", "您的商户已通过审核");
        // Seeded for user 2 before the logged-in MainActivity is built, so the Me tab's first load
        // finds an unread system message and shows the dot.
        CommonApi.addMessage(backend, 2, "xt", message);
        login(2, "13800000002", "王老板");
        final MainActivity main = meTab();
        assertEquals("王老板", meText(main, R.id.name_tv));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The label and the status check below expect user 2 to be approved on the
                // backend, and expect the Me tab to copy that status (2) into preferences.
                return "添加商户(审核通过)".equals(meText(main, R.id.addshop_tv))
                        && me(main).findViewById(R.id.dian_iv).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(2, SharedPrefsUtil.getValue(context, "status", 0));
        tapMe(main, R.id.addshop_ll);
        // If this tap had started a screen, it would be the next queued intent and the first loop
        // check below would fail.
        waitForToast("商户信息审核已通过,不能重复添加");
        // rows and screens are parallel arrays: row i must start screens[i].
        // getNextStartedActivity removes the intent, so each pass checks only what its own tap
        // started.
        int[] rows = {R.id.me_concern_ll, R.id.me_order_ll, R.id.me_question_ll, R.id.me_advice_ll, R.id.me_setting_ll};
        Class<?>[] screens = {MyConcernActivity.class, MyReservationActivity.class, MyQuestionActivity.class,
                AdviceActivity.class, SettingActivity.class};
        for (int i = 0; i < rows.length; i++) {
            tapMe(main, rows[i]);
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void editProfileSendsNameSexSignatureCityAndCroppedAvatar() throws Exception {
        login(1, "13800000001", "小李");
        MainActivity main = meTab();
        tapMe(main, R.id.photo_iv);
        // peek leaves the intent queued for next, and keeps it as the request under which the
        // profile's result goes back to MainActivity at the end.
        Intent opened = shadowOf(main).peekNextStartedActivity();
        final PersonalActivity personal = next(main, PersonalActivity.class);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "小李".equals(text(personal, R.id.name_tv));
            }
        });
        tap(personal.findViewById(R.id.my_name_ll));
        type(personal, R.id.name_et, "李师傅");
        tap(personal.findViewById(R.id.radioWoman));
        tap(personal.findViewById(R.id.my_signature_ll));
        type(personal, R.id.signature_et, "专修苹果");
        tap(personal.findViewById(R.id.choose_city_ll));
        // Kept as the request intent so the city result can be matched to the request that started
        // the city list.
        Intent cityIntent = shadowOf(personal).peekNextStartedActivity();
        CityListActivity cities = next(personal, CityListActivity.class);
        final ListView cityLv = (ListView) cities.findViewById(R.id.city_lv);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return cityLv.getAdapter() != null && cityLv.getAdapter().getCount() > 1;
            }
        });
        // Row 1 is the city the later 广州 checks expect; the wait above ensures the adapter has at
        // least two rows.
        shadowOf(cityLv).performItemClick(1);
        assertTrue(cities.isFinishing());
        shadowOf(personal).receiveResult(cityIntent, Activity.RESULT_OK, shadowOf(cities).getResultIntent());

        tap(personal.findViewById(R.id.photo_iv));
        pickDialogItem(personal, 0);
        // Item 0 of the photo dialog is the camera, as the action check shows. The test then
        // writes a real PNG at EXTRA_OUTPUT and returns null data, the way a camera that saved to
        // the given Uri would.
        Intent camera = shadowOf(personal).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        image(new File(output.getPath()));
        shadowOf(personal).receiveResult(camera, Activity.RESULT_OK, null);
        ClipImageActivity clip = next(personal, ClipImageActivity.class);
        tap(clip.findViewById(R.id.ok_tv));
        assertEquals(Activity.RESULT_OK, shadowOf(clip).getResultCode());
        // The clip screen's own intent serves as the request, so the crop result reaches
        // PersonalActivity under the request code it used.
        shadowOf(personal).receiveResult(clip.getIntent(), Activity.RESULT_OK, shadowOf(clip).getResultIntent());
        // The cropped avatar may be handled by an AsyncTask, so the finish tap waits until every
        // earlier task has posted its result.
        drainAsyncTasks();

        tap(personal.findViewById(R.id.finish_iv));
        waitForToast("修改成功");
        // Read only after the success toast, when the save has already reached the backend.
        final JsonObject user = backend.find("users", "id", "1");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "李师傅".equals(text(personal, R.id.name_tv)) && "广州".equals(text(personal, R.id.location_tv));
            }
        });
        assertEquals("女", user.get("sex").getAsString());
        assertEquals("专修苹果", user.get("sign").getAsString());
        assertEquals("广州", user.get("addr").getAsString());
        // The avatar was uploaded and the saved path points under upload/, rather than being a
        // local file path.
        assertTrue(user.get("headImg").getAsString().startsWith("upload/"));
        assertEquals("专修苹果", text(personal, R.id.signature_tv));

        tap(personal.findViewById(R.id.back_iv));
        // Going back returns the new avatar path as the headimg extra. MainActivity then gets this
        // result under the intent peeked at the start.
        assertEquals(user.get("headImg").getAsString(), shadowOf(personal).getResultIntent().getStringExtra("headimg"));
        shadowOf(main).receiveResult(opened, Activity.RESULT_OK, shadowOf(personal).getResultIntent());
        assertEquals("李师傅", meText(main, R.id.name_tv));
    }

    @Test
    public void applyAsShopChecksEachItemThenSendsAndBecomesPending() throws Exception {
        login(1, "13800000001", "小李");
        final MainActivity main = meTab();
        tapMe(main, R.id.addshop_ll);
        Intent opened = shadowOf(main).peekNextStartedActivity();
        AddShopActivity add = next(main, AddShopActivity.class);
        // Each step pairs the toast the next commit must show with the field to fill first. Fields
        // stay filled, so each commit fails on the next empty item. For example, once the shop
        // name is filled, the commit reports 营业时间有误 until both times are set. The first step fills
        // nothing.
        String[][] steps = {
                {"商户名字不能为空", null}, {"营业时间有误", "shopname"}, {"联系人不能为空", "time"},
                {"电话号码不能为空", "contact"}, {"地址不能为空", "phone"}, {"营业执照/柜台图片不能为空", "address"},
                {"请选择商家图片", "licence"}};
        for (String[] step : steps) {
            if ("shopname".equals(step[1])) {
                type(add, R.id.shopname_et, "李记维修");
            } else if ("time".equals(step[1])) {
                // 9:05 must show as 09:05, zero-padded; the saved application later joins both
                // times as 09:05-18:30.
                setTime(add, R.id.time_et, 9, 5);
                setTime(add, R.id.time_et2, 18, 30);
                assertEquals("09:05", text(add, R.id.time_et));
            } else if ("contact".equals(step[1])) {
                type(add, R.id.name_et, "李师傅");
            } else if ("phone".equals(step[1])) {
                type(add, R.id.phone_et, "13800000001");
            } else if ("address".equals(step[1])) {
                type(add, R.id.address_et, "深圳华强北");
            } else if ("licence".equals(step[1])) {
                // The licence comes from the gallery, item 1, as a file Uri in the result data;
                // the counter photo comes from the camera, item 0, as in the profile test.
                tap(add.findViewById(R.id.yyzz_btn));
                pickDialogItem(add, 1);
                Intent gallery = shadowOf(add).getNextStartedActivity();
                shadowOf(add).receiveResult(gallery, Activity.RESULT_OK,
                        new Intent().setData(Uri.fromFile(image(new File(context.getCacheDir(), "licence.png")))));
                tap(add.findViewById(R.id.gttp_btn));
                pickDialogItem(add, 0);
                Intent camera = shadowOf(add).getNextStartedActivity();
                image(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
                shadowOf(add).receiveResult(camera, Activity.RESULT_OK, null);
                drainAsyncTasks();
            }
            tap(add.findViewById(R.id.commit_tv));
            waitForToast(step[0]);
        }

        GridView grid = (GridView) add.findViewById(R.id.picture_gv);
        // With no photos picked, cell 0 is the add cell and opens PhotoPickerActivity.
        cell(grid, 0).findViewById(R.id.release_gv_item_iv).performClick();
        idle();
        Intent picker = shadowOf(add).getNextStartedActivity();
        assertEquals(PhotoPickerActivity.class.getName(), picker.getComponent().getClassName());
        ArrayList<String> photos = new ArrayList<String>();
        for (int i = 1; i <= 3; i++) {
            photos.add(image(new File(context.getCacheDir(), "shop" + i + ".png")).getPath());
        }
        // The picker returns its selection under PhotoPicker.KEY_SELECTED_PHOTOS; three files give
        // 3/8.
        shadowOf(add).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, photos));
        assertEquals("商家图片(3/8)张", text(add, R.id.image_count_tv));
        // Once photos exist, cell 0 is a photo and opens the preview instead of the picker.
        cell(grid, 0).findViewById(R.id.release_gv_item_iv).performClick();
        assertEquals(PhotoPreviewActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
        cell(grid, 2).findViewById(R.id.release_gv_item_del_iv).performClick();
        // The adapter holds the photos plus one add cell: after deleting the third photo, 2 photos
        // plus 1 cell gives 3 while the label shows 2/8.
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals("商家图片(2/8)张", text(add, R.id.image_count_tv));

        JsonObject user = backend.find("users", "id", "1");
        // The test changes the row that find returned and expects the next commit to read status 1
        // as pending, so the screen must stay open.
        user.addProperty("status", 1);
        tap(add.findViewById(R.id.commit_tv));
        waitForToast("商户信息待审核中");
        assertFalse(add.isFinishing());
        ArrayList<String> unreadable = new ArrayList<String>(photos);
        // The three photos with a missing file at index 1. Cell 2 is the add cell after the
        // deletion, and the picker result replaces the selection with these four paths.
        unreadable.add(1, new File(context.getCacheDir(), "gone.png").getPath());
        cell(grid, 2).findViewById(R.id.release_gv_item_iv).performClick();
        idle();
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, unreadable));
        tap(add.findViewById(R.id.commit_tv));
        waitForToast("商家图片读取失败");
        // Four paths are selected now, so cell 4 is the add cell. Adding shop4 to shop8 brings
        // photos to 8 entries, which the saved img field must hold.
        cell(grid, 4).findViewById(R.id.release_gv_item_iv).performClick();
        idle();
        for (int i = 4; i <= 8; i++) {
            photos.add(image(new File(context.getCacheDir(), "shop" + i + ".png")).getPath());
        }
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, photos));
        // Status 3 lets the commit through; once it succeeds the backend sets the user's status to
        // 1, checked below.
        user.addProperty("status", 3);
        tap(add.findViewById(R.id.commit_tv));
        waitForToast("添加商户成功");
        assertTrue(add.isFinishing());
        JsonObject apply = backend.table("shopApplies").get(0).getAsJsonObject();
        assertEquals("李记维修", apply.get("name").getAsString());
        assertEquals("09:05-18:30", apply.get("open").getAsString());
        // The earlier rejected commits must not have saved partial applications.
        assertEquals(1, backend.table("shopApplies").size());
        assertEquals(8, apply.get("img").getAsString().split(",").length);
        assertEquals(1, user.get("status").getAsInt());

        shadowOf(main).receiveResult(opened, Activity.RESULT_OK, shadowOf(add).getResultIntent());
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "添加商户(待审核)".equals(meText(main, R.id.addshop_tv));
            }
        });
        // With the application pending, the Me row only toasts and starts nothing.
        tapMe(main, R.id.addshop_ll);
        waitForToast("商户信息待审核中");
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void feedbackNeedsTextAndIsSavedForTheLoggedInUser() throws Exception {
        login(1, "13800000001", "小李");
        MainActivity main = meTab();
        tapMe(main, R.id.me_advice_ll);
        AdviceActivity advice = next(main, AdviceActivity.class);
        tap(advice.findViewById(R.id.btn_commit));
        waitForToast("反馈内容不能为空");
        type(advice, R.id.advice_et, "希望增加夜间营业的店");
        type(advice, R.id.phone_et, "13800000001");
        tap(advice.findViewById(R.id.btn_commit));
        waitForToast("反馈成功，感谢您的反馈");
        // Both inputs are cleared after a successful send.
        assertEquals("", text(advice, R.id.advice_et));
        assertEquals("", text(advice, R.id.phone_et));
        JsonObject feedback = backend.table("feedback").get(0).getAsJsonObject();
        assertEquals(1, feedback.get("userId").getAsInt());
        assertEquals("希望增加夜间营业的店", feedback.get("content").getAsString());
    }

    @Test
    public void feedbackThatCannotBeSentSaysSoAndTakesTheProgressDown() throws Exception {
        login(1, "13800000001", "小李");
        AdviceActivity advice = Robolectric.buildActivity(AdviceActivity.class).setup().get();
        // Only the save request fails; the login state is set and the screen is built directly,
        // not through the Me tab.
        backend.failing.add("user/saveFeedback.api");
        type(advice, R.id.advice_et, "希望增加夜间营业的店");
        tap(advice.findViewById(R.id.btn_commit));
        waitForAnyToast();
        // The latest dialog is the progress dialog shown for the send; after the failure toast it
        // must be hidden.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void profileFinishBeforeTheProfileLoadedSendsNothing() throws Exception {
        login(1, "13800000001", "小李");
        // The profile load fails, so the screen never holds the user's data; the finish tap must
        // leave the stored name unchanged.
        backend.failing.add("user/userInfo.api");
        PersonalActivity personal = Robolectric.buildActivity(PersonalActivity.class).setup().get();
        waitForAnyToast();
        tap(personal.findViewById(R.id.finish_iv));
        assertEquals("小李", backend.find("users", "id", "1").get("name").getAsString());
    }

    @Test
    public void settingsCacheSwitchAboutAndLogout() throws Exception {
        MainActivity guestMain = meTab();
        tapMe(guestMain, R.id.me_setting_ll);
        SettingActivity guest = next(guestMain, SettingActivity.class);
        // For a guest the row reads 去登录, and its tap opens the login screen with no confirm
        // dialog.
        assertEquals("去登录", text(guest, R.id.loginOrOut_tv));
        tap(guest.findViewById(R.id.logout_ll));
        next(guest, LoginActivity.class);

        login(1, "13800000001", "小李");
        MainActivity main = meTab();
        // The home tab's images are in the cache by now; the test's own file is then all of it.
        DataCleanManager.clearAllCache(context);
        // 2048 bytes must show as 2.00KB, that is 2048 / 1024 with two decimals.
        Files.write(new File(context.getCacheDir(), "old.bin").toPath(), new byte[2048]);
        tapMe(main, R.id.me_setting_ll);
        final SettingActivity setting = next(main, SettingActivity.class);
        assertEquals("2.00KB", text(setting, R.id.cache_tv));
        tap(setting.findViewById(R.id.clear_ll));
        // The negative button is the one that confirms here: the cache shows 已清空 and the file is
        // gone afterwards.
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals("已清空", text(setting, R.id.cache_tv));
        assertFalse(new File(context.getCacheDir(), "old.bin").exists());

        tap(setting.findViewById(R.id.onoroff_iv));
        // The default passed is the opposite of the expected value, so only a stored false passes,
        // and below only a stored true.
        assertFalse(SharedPrefsUtil.getValue(context, "getmsg", true));
        tap(setting.findViewById(R.id.onoroff_iv));
        assertTrue(SharedPrefsUtil.getValue(context, "getmsg", false));

        tap(setting.findViewById(R.id.about_ll));
        final AboutUsActivity about = next(setting, AboutUsActivity.class);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The About screen must show the backend's about text exactly.
                return backend.db.get("about").getAsString().equals(text(about, R.id.about_tv));
            }
        });

        // The settings screen is still alive after the About screen opened, and for a logged-in
        // user it offers 退出登录.
        assertEquals("退出登录", text(setting, R.id.loginOrOut_tv));
        tap(setting.findViewById(R.id.logout_ll));
        // As with clearing the cache, the negative button confirms the logout; afterwards the
        // saved id is 0 and the saved user name is removed.
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE));
        next(setting, LoginActivity.class);
        assertTrue(setting.isFinishing());
        assertEquals(0, SharedPrefsUtil.getValue(context, "userId", 0));
        assertNull(SharedPrefsUtil.getValue(context, "username", (String) null));
    }

    @Test
    public void recommendShowsSharePopupWithTheAppLink() throws Exception {
        MainActivity main = meTab();
        tapMe(main, R.id.me_recommend_ll);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.share_tv).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        // The share goes through a chooser, which wraps the ACTION_SEND intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("apkName=com.sellerex.xinxun"));
    }

    /** Logged in the way the login screen leaves it: the user in memory and the id saved. */
    private void login(int id, String userName, String name) {
        LoginAndRegisterModel.user.setId(id);
        LoginAndRegisterModel.user.setUserName(userName);
        LoginAndRegisterModel.user.setName(name);
        BaseApi.isLogin = true;
        SharedPrefsUtil.putValue(context, "userId", id);
        SharedPrefsUtil.putValue(context, "username", userName);
    }

    /**
     * Finishes once any toast text exists, whatever its wording, for tests that only need the
     * failure path to have run.
     */
    private static void waitForAnyToast() throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
    }

    /**
     * The condition is true at once, so idle adds nothing beyond what waitFor does before its
     * first check.
     */
    private static void idle() throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return true;
            }
        });
    }

    /** Taps the view and lets the main looper run, as the time between two taps of a user. */
    private static void tap(View view) throws Exception {
        view.performClick();
        idle();
    }

    /** Taps the view of the me tab. */
    private static void tapMe(MainActivity main, int id) throws Exception {
        tap(me(main).findViewById(id));
    }

    /**
     * The Me tab's root view from the support fragment manager. An AssertionError names the
     * problem when the tab has no view yet, instead of a later NullPointerException.
     */
    private static View me(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MeFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no me tab");
    }

    private static String meText(MainActivity main, int id) {
        return ((TextView) me(main).findViewById(id)).getText().toString();
    }

    /**
     * Each call builds a new MainActivity, so it reads the login state set just before; that is
     * how one test can check a guest view and then a logged-in view.
     */
    private static MainActivity meTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.tab_me_rb));
        return main;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A small real PNG at the file, as a camera or the gallery leaves it. */
    private static File image(File file) throws Exception {
        file.getParentFile().mkdirs();
        // The path is relative to the working directory, so the tests expect to run from the
        // module directory. REPLACE_EXISTING lets names such as shop1.png be written again, and
        // mkdirs covers camera output folders that do not exist yet.
        Files.copy(new File("src/main/res/mipmap-xhdpi/mrgr.png").toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return file;
    }

    /** Taps a row of the bottom list dialog (拍照 / 从相册中选取 / 取消) the screen shows. */
    private static void pickDialogItem(Activity activity, int position) throws Exception {
        ListView list = findList(activity.getWindow().getDecorView());
        // The row view comes fresh from the adapter and the position also serves as the id, which
        // is enough for an item-click listener that reads the position.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    /**
     * Depth-first over the tree. A visible match found later replaces an earlier one, so the
     * result is the last visible ListView in traversal order. A hidden ListView is skipped but its
     * children are still searched.
     */
    private static ListView findList(View view) {
        ListView found = view instanceof ListView && view.getVisibility() == View.VISIBLE ? (ListView) view : null;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView child = findList(((ViewGroup) view).getChildAt(i));
                found = child != null ? child : found;
            }
        }
        return found;
    }

    private static View cell(GridView grid, int position) {
        // The cell is built fresh from the adapter and never attached, so clicks on it run only
        // the listeners that getView sets.
        return grid.getAdapter().getView(position, null, grid);
    }

    /**
     * Expects the tapped field to open a TimePickerDialog as the latest dialog; the positive
     * button delivers the time to the field.
     */
    private static void setTime(Activity activity, int id, int hour, int minute) throws Exception {
        tap(activity.findViewById(id));
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(hour, minute);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Runs the main looper until the AsyncTasks started so far have finished. */
    private static void drainAsyncTasks() throws Exception {
        // A one-element array lets the anonymous task set a flag the waiting condition can read.
        final boolean[] done = new boolean[1];
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                done[0] = true;
            }
        }.execute();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return done[0];
            }
        });
    }
}
