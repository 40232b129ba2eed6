/*
 * Bottom popup that shows itself as soon as it is constructed; the share button hands the title,
 * link and image address to the system share chooser and closes, and cancel only closes.
 */
package com.sellerex.xinxun.module.common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sellerex.xinxun.R;

/**
 * 分享弹窗,创建即显示在parent底部
 */
public class SharePopupWindow extends PopupWindow {

    private Activity mActivity;
    private String url;
    private String title;
    private String imageUrl;

    public SharePopupWindow(Activity activity, String url, String title, String imageUrl, View parent) {
        // Inflated with a null root because the popup has no parent yet; the popup spans the full
        // width and wraps the layout's height.
        super(activity.getLayoutInflater().inflate(R.layout.popup_share, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.mActivity = activity;
        this.url = url;
        this.title = title;
        this.imageUrl = imageUrl;
        View view = getContentView();
        TextView shareTv = (TextView) view.findViewById(R.id.share_tv);
        TextView cancelTv = (TextView) view.findViewById(R.id.share_cancel_tv);
        shareTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
                dismiss();
            }
        });
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Focusable and outside-touchable with a background set, so a touch outside or the back
        // key dismisses the popup; the transparent drawable adds no color.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        // parent only supplies the window to show in, so it must already be attached when the
        // popup is built.
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 交给系统分享
     */
    private void share() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, title + "\n" + url + "\n" + imageUrl);
        mActivity.startActivity(Intent.createChooser(intent, "分享到"));
    }
}
