/*
 * Builds the screen, wires the back icon to finish, then creates ImplAboutUsPresenter, passing
 * this activity for both constructor arguments, and asks it for the about text. The text reaches
 * the screen through the IAboutUsView callback showAboutUs, which writes the reply's content into
 * aboutTv.
 */
package com.sellerex.xinxun.module.own.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellerex.xinxun.R;
import com.sellerex.xinxun.module.own.entity.AboutUsBean;
import com.sellerex.xinxun.module.own.presenter.ImplAboutUsPresenter;
import com.sellerex.xinxun.module.own.view.IAboutUsView;

/**
 * Shows the about text the server returns.
 */
public class AboutUsActivity extends AppCompatActivity implements IAboutUsView {

    private ImageView backIv;
    private TextView aboutTv;
    private ImplAboutUsPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        backIv = (ImageView) findViewById(R.id.back_iv);
        aboutTv = (TextView) findViewById(R.id.about_tv);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mPresenter = new ImplAboutUsPresenter(this, this);
        // Runs after the views are looked up, because a reply delivered to showAboutUs writes
        // straight into aboutTv.
        mPresenter.getAboutUs();
    }

    @Override
    public void showAboutUs(AboutUsBean aboutUsBean) {
        aboutTv.setText(aboutUsBean.getContent());
    }
}
