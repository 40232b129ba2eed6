/*
 * Binds one comment row: avatar, name, time and text, plus a delete button shown only on the
 * logged-in user's own comments. Clicking that button deletes nothing here; it posts a Message
 * carrying the author and comment ids to the Handler passed in by the owner, which decides what to
 * do with it.
 */
package com.sellerex.xinxun.module.news.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sellerex.xinxun.R;
import com.sellerex.xinxun.core.adapter.CommonBaseAdapter;
import com.sellerex.xinxun.module.index.entity.CommentBean;
import com.sellerex.xinxun.module.login.model.LoginAndRegisterModel;

import java.util.List;

/**
 * Description :新闻模块详情评论列表适配器
 */

public class NewsDetailCommentListAdapter extends CommonBaseAdapter{

    /**
     * Receives the delete requests built in getItemView; it must be non-null before any delete
     * button is clicked.
     */
    private  Handler mHandler;

    public NewsDetailCommentListAdapter(Context context, List data,Handler mHandler) {
        super(context, data);
        this.mHandler=mHandler;
    }

    @Override
    public int getItemResource() {
        return R.layout.dynamicsdetails_comment_item;
    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {
        // Declared final so the anonymous click listener can capture it, which keeps that listener
        // tied to this row's ids.
        final CommentBean.CommentListBean.DataBean dataBean = (CommentBean.CommentListBean.DataBean) data.get(position);
        ImageView photo_iv = (ImageView) holder.getView(R.id.photo_iv);
        TextView name_tv = (TextView) holder.getView(R.id.name_tv);
        TextView time_tv = (TextView) holder.getView(R.id.time_tv);
        TextView comment_tv = (TextView) holder.getView(R.id.dynamics_detail_tv);
        final TextView delete_tv = (TextView) holder.getView(R.id.delete_tv);
        Glide.with(context).load(com.sellerex.xinxun.BaseApi.IMAGE_BASEURL + dataBean.getHeadImg()).centerCrop().placeholder(R.mipmap.mrtx)
                .crossFade().into(photo_iv);
        //显示删除
        if (LoginAndRegisterModel.user.getId()==((CommentBean.CommentListBean.DataBean) data.get(position)).getUserId()){
            // Reached only when the logged-in user's id equals the comment's userId.
            delete_tv.setVisibility(View.VISIBLE);
            delete_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Message.obtain reuses a pooled Message; only arg1 and arg2 are set, and what
                    // stays at 0.
                    Message message=Message.obtain();
                    //用户id，评论id
                    message.arg1= dataBean.getUserId();
                    message.arg2= dataBean.getCid();
                    mHandler.sendMessage(message);
                }
            });
        }else{
            // Hidden otherwise, so a reused row view does not keep a delete button that was
            // visible for another row.
            delete_tv.setVisibility(View.GONE);
        }
        name_tv.setText(dataBean.getName());
        time_tv.setText(dataBean.getShowTime());
        comment_tv.setText(dataBean.getContent());
        return convertView;
    }
}
