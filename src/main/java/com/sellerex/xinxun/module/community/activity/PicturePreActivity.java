/*
 * Full-screen image pager. It reads image paths from the imagesurl extra, prefixes each with the
 * image base URL when its page is built, and keeps a current/total label in step with the selected
 * page. Tapping any image closes the screen.
 */
package com.sellerex.xinxun.module.community.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sellerex.xinxun.R;

import java.util.ArrayList;

/**
 * 查看大图: "imagesurl" 中的图片全屏显示, 从 "position" 开始
 */
public class PicturePreActivity extends AppCompatActivity {

    private ArrayList<String> imagesUrl;
    private TextView index_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_pre);
        imagesUrl = getIntent().getStringArrayListExtra("imagesurl");
        // A missing extra becomes an empty list, so getCount and the label still work.
        if (imagesUrl == null) {
            imagesUrl = new ArrayList<>();
        }
        // Defaults to the first image when the extra is absent.
        int position = getIntent().getIntExtra("position", 0);
        index_tv = (TextView) findViewById(R.id.index_tv);
        ViewPager picture_vp = (ViewPager) findViewById(R.id.picture_vp);
        picture_vp.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imagesUrl.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page object is the ImageView returned by instantiateItem, so comparing
                // identity is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(PicturePreActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Glide.with(PicturePreActivity.this).load(com.sellerex.xinxun.BaseApi.IMAGE_BASEURL + imagesUrl.get(position))
                        .placeholder(R.mipmap.pic2).into(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
                // The page must be added to the container here; destroyItem removes the same view
                // once the page leaves the pager's kept range.
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        picture_vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                index_tv.setText((position + 1) + "/" + imagesUrl.size());
            }
        });
        picture_vp.setCurrentItem(position);
        // Also set here because selecting page 0, already the current page, fires no
        // onPageSelected; for example position 2 of 5 images shows 3/5.
        index_tv.setText((position + 1) + "/" + imagesUrl.size());
    }
}
