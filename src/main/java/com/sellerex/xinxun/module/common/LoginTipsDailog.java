/*
 * Shows a modal prompt asking the user to log in: one button opens the login screen, the other
 * only closes the prompt.
 */
package com.sellerex.xinxun.module.common;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.sellerex.xinxun.module.login.activity.LoginActivity;
import com.sellerex.xinxun.widget.CustomDialog;

/**
 * 未登录时的提示:去登录或取消
 */
public class LoginTipsDailog {

    /**
     * The activity serves both as the dialog's context and as the starter of the login activity
     * from the positive button.
     */
    public static void showAlertLoginDialog(final Activity activity) {
        CustomDialog.Builder builder = new CustomDialog.Builder(activity);
        builder.setTitle("提示");
        builder.setMessage("您还没有登录，请先登录");
        builder.setPositiveButton("去登录", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Dismissed before starting the login screen, so the prompt is gone when the user
                // comes back.
                dialog.dismiss();
                activity.startActivity(new Intent(activity, LoginActivity.class));
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
}
