/*
 * Confirmation screen shown after a booking: it displays the shop name, type, booking code and the
 * shop's first image, all taken from the extras OrderActivity sends. Both buttons post a
 * MessageEvent on the default EventBus before leaving. The event carries 0 when the user returns
 * to MainActivity and 1 when the screen just closes to book again.
 */
package com.sellerex.xinxun.module.index.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.sellerex.xinxun.R;
import com.sellerex.xinxun.module.MainActivity;
import com.sellerex.xinxun.module.index.event.MessageEvent;

import org.greenrobot.eventbus.EventBus;

public class OrderFinishedActivity extends AppCompatActivity {

    @BindView(R.id.shopname_tv)
    TextView shopnameTv;
    @BindView(R.id.type_tv)
    TextView typeTv;
    @BindView(R.id.code_tv)
    TextView codeTv;
    @BindView(R.id.back_to_index_tv)
    TextView backToIndexTv;
    @BindView(R.id.order_angin_tv)
    TextView orderAnginTv;
    @BindView(R.id.shop_iv)
    ImageView shopIv;
    private String code;
    private String shopname;
    private String type;
    private Context mContext;
    private String shopHeadImageStr;
    /**
     * Filled from the comma-separated image extra, and only the first entry is displayed.
     */
    private String[] shopImgs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_finished);
        ButterKnife.bind(this);
        mContext=this;
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        code = intent.getStringExtra("code");
        shopname = intent.getStringExtra("shopname");
        shopHeadImageStr=intent.getStringExtra("shopHeadImage");
        System.out.println("==================shopHeadImage="+shopHeadImageStr);
        shopnameTv.setText(shopname);
        typeTv.setText(type);
        //给字体加分隔
        String regex = "(.{4})";
        // Inserts a space after each full group of four characters, so "123456789" becomes "1234
        // 5678 9" and an eight-character code gains a trailing space. The code extra must be
        // present here.
        codeTv.setText(code.replaceAll(regex, "$1 "));
        // With an empty or absent image extra no load starts, and shopIv keeps its layout content.
        if(!TextUtils.isEmpty(shopHeadImageStr)){
            shopImgs=shopHeadImageStr.split(",");
            // The URL is BaseApi.IMAGE_BASEURL plus the first entry, and the pic1 placeholder
            // shows while the image loads.
            Glide.with(mContext).load(com.sellerex.xinxun.BaseApi.IMAGE_BASEURL + shopImgs[0]).centerCrop().placeholder(R.mipmap.pic1).crossFade().into(shopIv);
        }
    }

    @OnClick({R.id.back_to_index_tv, R.id.order_angin_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_to_index_tv:
                // Event 0 is posted before MainActivity starts, so subscribers already registered
                // receive it first.
                EventBus.getDefault().post(new MessageEvent(0));
                Intent intent = new Intent(OrderFinishedActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.order_angin_tv:
                // Event 1 is posted and only this screen closes. OrderActivity already finished
                // itself, so the screen below it shows next.
                EventBus.getDefault().post(new MessageEvent(1));
                finish();
                break;
        }
    }
}
