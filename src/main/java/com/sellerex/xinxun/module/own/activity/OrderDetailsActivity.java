/*
 * Shows the details of one booking order. onCreate binds the views, creates a presenter with this
 * activity as its view, and reads the order id and the shop image name from the launching intent.
 * It asks the presenter for details only for a nonzero id, and loads the shop image with Glide
 * when a name is present. The presenter reports back through showOrderDetail, which fills the text
 * views, or through showFaile, which shows a toast. The progress callbacks do nothing.
 */
package com.sellerex.xinxun.module.own.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.sellerex.xinxun.R;
import com.sellerex.xinxun.module.own.entity.BookOrder;
import com.sellerex.xinxun.module.own.presenter.ImplOrderDetailPresenter;
import com.sellerex.xinxun.module.own.view.IOrderDetailView;

public class OrderDetailsActivity extends AppCompatActivity implements IOrderDetailView {

    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.type_tv)
    TextView typeTv;
    @BindView(R.id.code_tv)
    TextView codeTv;
    @BindView(R.id.ddsj_tv)
    TextView ddsjTv;
    @BindView(R.id.usetime_tv)
    TextView usetimeTv;
    @BindView(R.id.rule_tv)
    TextView ruleTv;
    @BindView(R.id.order_num_tv)
    TextView orderNumTv;
    @BindView(R.id.order_phone_tv)
    TextView orderPhoneTv;
    @BindView(R.id.order_time_tv)
    TextView orderTimeTv;
    @BindView(R.id.back_iv)
    ImageView backIv;

    @BindView(R.id.shop_iv)
    ImageView shopIv;


    private Context mContext;
    private int userId;
    private ImplOrderDetailPresenter mPresenter;
    private int bookOrderId;
    private String shopHeadImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        mContext = this;
        ButterKnife.bind(this);
        // The presenter receives this activity as its IOrderDetailView, so its results come back
        // through showOrderDetail and showFaile.
        mPresenter = new ImplOrderDetailPresenter(mContext, this);
        //intent获取
        Intent intent = getIntent();
        // If the extra is missing, the id is 0, and the check below treats 0 as no order to load.
        bookOrderId = intent.getIntExtra("bookOrderId", 0);
        shopHeadImg = intent.getStringExtra("shopHeadImg");
        System.out.println("=================shopHeadImg=" + shopHeadImg);

        if (bookOrderId != 0) {
            mPresenter.loadOrderDetail(bookOrderId);
        }
        // A null or empty name skips the load, so shopIv keeps its layout image. For "a.jpg", the
        // URL is BaseApi.IMAGE_BASEURL plus "a.jpg", which is center-cropped, shows pic1 while
        // loading and then cross-fades in.
        if (!TextUtils.isEmpty(shopHeadImg))
            Glide.with(mContext).load(com.sellerex.xinxun.BaseApi.IMAGE_BASEURL + shopHeadImg).centerCrop().placeholder(R.mipmap.pic1).crossFade().into(shopIv);

    }

    @OnClick(R.id.back_iv)
    public void onClick() {
        finish();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showOrderDetail(BookOrder bookOrder) {
        // A null order leaves every view unchanged.
        if (bookOrder != null) {
            BookOrder.BookOrderBean bookOrderBean = bookOrder.getBookOrder();
            nameTv.setText(bookOrderBean.getShopName());
            typeTv.setText(bookOrderBean.getGoodsName());
            codeTv.setText(bookOrderBean.getRemark());
            orderNumTv.setText(bookOrderBean.getOrderNum());
            orderPhoneTv.setText(bookOrderBean.getUserMobile());
            orderTimeTv.setText(bookOrderBean.getCreateTime());
            ddsjTv.setText(bookOrderBean.getDdTime());
            usetimeTv.setText(bookOrderBean.getShopOpen());
            // The rule text is replaced only when the list has entries, and otherwise ruleTv keeps
            // its previous text. For example, the values "A" and "B" produce "A\nB\n", with a
            // trailing newline.
            if (bookOrder.getYhxz() != null && bookOrder.getYhxz().size() != 0) {
                // one rule per line
                StringBuilder rules = new StringBuilder();
                for (int i = 0; i < bookOrder.getYhxz().size(); i++) {
                    rules.append(bookOrder.getYhxz().get(i).getVal()).append("\n");
                }
                ruleTv.setText(rules.toString());
            }
        }
    }

    @Override
    public void showFaile(String faile) {
        Toast.makeText(this, faile, Toast.LENGTH_SHORT).show();
    }
}
