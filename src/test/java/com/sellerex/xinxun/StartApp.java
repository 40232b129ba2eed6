package com.sellerex.xinxun;

import android.app.Activity;

import com.sellerex.xinxun.module.MainActivity;
import com.sellerex.xinxun.module.login.activity.StartIntoActivity;
import com.sellerex.xinxun.module.login.activity.StartPageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The README's start command: launches the app as a first start against the backend replacement
 * and prints each screen it reaches, with its visible texts.
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        System.out.println("backend replacement at " + backend.baseUrl());
        StartPageActivity start = Robolectric.buildActivity(StartPageActivity.class).setup().get();
        print(start);
        StartIntoActivity guide = next(start, StartIntoActivity.class);
        print(guide);
        guide.findViewById(R.id.enter_btn).performClick();
        MainActivity main = next(guide, MainActivity.class);
        long until = System.currentTimeMillis() + 2000;
        waitFor(() -> System.currentTimeMillis() > until);
        print(main);
    }

    private static void print(Activity activity) {
        System.out.println("screen " + activity.getClass().getSimpleName() + ": "
                + texts(activity.getWindow().getDecorView()));
    }
}
