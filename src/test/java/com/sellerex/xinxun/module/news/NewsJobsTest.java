package com.sellerex.xinxun.module.news;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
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
import com.sellerex.xinxun.module.news.fragment.NewsBeginnerFragment;
import com.sellerex.xinxun.module.news.fragment.NewsNearFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NewsJobsTest extends AppTestBase {

    @Test
    public void newsTabListsArticlesWithBannersRefreshesAndPagesToTheEnd() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tab_news_rb);
        NewsBeginnerFragment beginner = fragment(main, NewsBeginnerFragment.class);
        final ListView list = (ListView) beginner.getView().findViewById(R.id.news_lv);
        waitForRows(list, 1 + 10 + 1);
        List<String> row = texts(row(list, 1));
        assertEquals("送修前要做的准备", row.get(0));
        assertTrue(row.contains("备份、退出账号、记下故障现象。"));

        beginner.onRefresh();
        waitForRows(list, 1 + 10 + 1);
        row(list, 11);
        waitForRows(list, 1 + 12 + 1);
        row(list, 13);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(row(list, 13)).contains(RuntimeEnvironment.getApplication().getString(R.string.index_load_end));
            }
        });

        clickBanner(beginner.getView());
        Intent ad = shadowOf(main).getNextStartedActivity();
        assertEquals(12, ad.getIntExtra("newId", 0));

        NewsNearFragment near = fragment(main, NewsNearFragment.class);
        waitForRows((ListView) near.getView().findViewById(R.id.news_lv), 1 + 3 + 1);
        clickBanner(near.getView());
        waitForToast("广告图为空");
    }

    private static void waitForRows(final ListView list, final int count) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getCount() == count;
            }
        });
    }

    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private static void clickBanner(View root) {
        ViewGroup pager = (ViewGroup) ((ViewGroup) root.findViewById(R.id.news_banner)).getChildAt(0);
        pager.getChildAt(0).performClick();
    }

    private static <T extends Fragment> T fragment(final MainActivity main, final Class<T> type) throws Exception {
        final Object[] found = new Object[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                    if (type.isInstance(f) && f.getView() != null) {
                        found[0] = f;
                    }
                }
                return found[0] != null;
            }
        });
        return type.cast(found[0]);
    }
}
