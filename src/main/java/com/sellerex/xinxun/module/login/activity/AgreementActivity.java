/*
 * Static screen that shows the agreement layout and closes on the back icon, returning to whatever
 * opened it.
 */
package com.sellerex.xinxun.module.login.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.sellerex.xinxun.R;

/**
 * 用户协议
 */
public class AgreementActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        // The only wired view; all text comes from the layout.
        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
