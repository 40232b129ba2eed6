/*
 * Reads the comma-separated image paths stored under the "guide" preference and pages through them
 * in a ViewPager, loading each with Glide from BaseApi.IMAGE_BASEURL plus the path. The enter
 * button then stores "isfirst" as false, sets the shared BaseApi.isLogin flag to false, opens
 * MainActivity and finishes this activity so Back does not return to the guide.
 */
package com.sellerex.xinxun.module.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.sellerex.xinxun.BaseApi;
import com.sellerex.xinxun.R;
import com.sellerex.xinxun.module.MainActivity;
import com.sellerex.xinxun.utils.SharedPrefsUtil;

/**
 * 引导页:第一次启动时显示,之后以游客身份进入主页
 */
public class StartIntoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_into);
        String guide = SharedPrefsUtil.getValue(this, "guide", "");
        // Splitting an empty string in Java yields one empty element, so the empty case is checked
        // first and gives zero images instead; "a.jpg,b.jpg" gives two pages.
        final String[] images = TextUtils.isEmpty(guide) ? new String[0] : guide.split(",");
        ViewPager guideVp = (ViewPager) findViewById(R.id.guide_vp);
        guideVp.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // At least one page, so the pager is never empty: with zero images page 0 shows
                // the bundled picture.
                return Math.max(images.length, 1);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so plain identity
                // matches a page to its view.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(StartIntoActivity.this);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (images.length == 0) {
                    imageView.setImageResource(R.mipmap.pic1);
                } else {
                    // pic1 doubles as the placeholder shown while the remote image loads.
                    Glide.with(StartIntoActivity.this).load(BaseApi.IMAGE_BASEURL + images[position])
                            .placeholder(R.mipmap.pic1).into(imageView);
                }
                // The pager expects instantiateItem to attach the view itself; destroyItem
                // detaches the same object later.
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        findViewById(R.id.enter_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPrefsUtil.putValue(StartIntoActivity.this, "isfirst", false);
                // Entering from here always starts the main screen as a guest, whatever login
                // state was held before.
                BaseApi.isLogin = false;
                startActivity(new Intent(StartIntoActivity.this, MainActivity.class));
                finish();
            }
        });
    }
}
