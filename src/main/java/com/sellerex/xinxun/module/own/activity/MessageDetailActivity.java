/*
 * Shows one message in full, filled from the starting intent. An int extra named type decides
 * which bean class the serializable message extra holds. Each kind fills the date and content,
 * plus a name or a fixed label. The merchant and comment kinds also load an avatar image. Leaving
 * by the back icon or a key sets RESULT_OK with an empty intent.
 */
package com.sellerex.xinxun.module.own.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.sellerex.xinxun.R;
import com.sellerex.xinxun.module.own.entity.MessageBean;

import de.hdodenhof.circleimageview.CircleImageView;

public class MessageDetailActivity extends AppCompatActivity {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.content_tv)
    TextView content_tv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.photo_iv)
    CircleImageView photoIv;
    @BindView(R.id.data_tv)
    TextView dataTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // A missing type gives 0, which skips all filling, as do values other than 456, 789 and
        // 123; the views then keep the layout's own text.
        int type = intent.getIntExtra("type", 0);
        if (type != 0) {
            switch (type) {
                case 456:
                    // The cast must match the type sent; a different bean class throws
                    // ClassCastException, and a missing extra gives null, which fails on the first
                    // getter.
                    MessageBean.SjListBean sjBean = (MessageBean.SjListBean) intent.getSerializableExtra("message");
                    nameTv.setText(sjBean.getShopName());
                    dataTv.setText(sjBean.getCreateTime());
                    content_tv.setText(sjBean.getContent());
                    // The bean's image path is appended to the base URL; centerCrop fills the
                    // round view, and the default avatar placeholder shows while the image loads.
                    Glide.with(this).load(com.sellerex.xinxun.BaseApi.IMAGE_BASEURL + sjBean.getShopImg())
                            .centerCrop()
                            .crossFade()
                            .placeholder(R.mipmap.mrtx)
                            .into(photoIv);
                    break;
                case 789:
                    MessageBean.PlListBean plBean = (MessageBean.PlListBean) intent.getSerializableExtra("message");
                    nameTv.setText(plBean.getUserName());
                    dataTv.setText(plBean.getCreateTime());
                    content_tv.setText(plBean.getContent());
                    Glide.with(this).load(com.sellerex.xinxun.BaseApi.IMAGE_BASEURL + plBean.getUserImg())
                            .centerCrop()
                            .crossFade()
                            .placeholder(R.mipmap.mrtx)
                            .into(photoIv);
                    break;
                case 123:
                    MessageBean.XtListBean xtBean = (MessageBean.XtListBean) intent.getSerializableExtra("message");
                    // The name is a fixed label and no avatar is loaded, so the photo view keeps
                    // its layout image.
                    nameTv.setText("系统消息");
                    dataTv.setText(xtBean.getCreateTime());
                    content_tv.setText(xtBean.getContent());
                    break;
            }
        }
    }

    @OnClick(R.id.back_iv)
    public void onClick() {
        setResult(RESULT_OK,new Intent());
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // As on the list screen, any key press sets the result before the default handling runs.
        setResult(RESULT_OK,new Intent());
        return super.onKeyDown(keyCode, event);
    }
}
