/*
 * Binds comment rows for a trouble's detail page: the avatar through Glide with a default-avatar
 * placeholder, plus the name, time and text from each CommentBean DataBean. A delete link appears
 * only on comments whose userId matches the logged-in user. Tapping it deletes nothing here; it
 * posts a Message to the Handler the owner passed in. addAllData replaces the list and clearAll
 * empties it, and each then redraws the list.
 */
package com.sellerex.xinxun.module.community.adapter;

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
 * 困难详情-评论列表适配器
 */

public class TroublesDetailsCommentsAdapter extends CommonBaseAdapter {

    private Handler mHandler;

    public TroublesDetailsCommentsAdapter(Context context, List data, Handler handler) {
        super(context, data);
        mHandler = handler;
    }

    /**
     * Replaces rather than appends. data must already be non-null: the check only decides whether
     * to clear it, and addAll runs either way.
     */
    public void addAllData(List<CommentBean.CommentListBean.DataBean> dataBeanList) {
        if (data != null && data.size() != 0) {
            data.clear();
        }
        data.addAll(dataBeanList);
        this.notifyDataSetChanged();
    }


    public void clearAll() {
        data.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemResource() {
        return R.layout.troubleshooting_detail_comment_item;
    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {
        final CommentBean.CommentListBean.DataBean dataBean = (CommentBean.CommentListBean.DataBean) data.get(position);

        ImageView photo_iv = (ImageView) holder.getView(R.id.photo_iv);
        TextView name_tv = (TextView) holder.getView(R.id.name_tv);
        TextView time_tv = (TextView) holder.getView(R.id.time_tv);
        TextView delete_tv = (TextView) holder.getView(R.id.delete_tv);
        TextView comment_tv = (TextView) holder.getView(R.id.comment_tv);

        Glide.with(context).load(com.sellerex.xinxun.BaseApi.IMAGE_BASEURL + dataBean.getHeadImg())
                .centerCrop()
                .placeholder(R.mipmap.mrtx)
                .crossFade()
                .into(photo_iv);

        // Rows are recycled, so the else branch must hide the link again; without it, a row reused
        // from the user's own comment would keep a visible delete link. LoginAndRegisterModel.user
        // must be set by the time rows are drawn.
        if (LoginAndRegisterModel.user.getId() == dataBean.getUserId()) {
            delete_tv.setVisibility(View.VISIBLE);
            delete_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 删除评论
                    Message msg = Message.obtain();
                    // arg1 carries the comment author's id and arg2 the comment id (cid), which is
                    // all the receiving handler gets to identify the comment.
                    msg.arg1 = dataBean.getUserId();
                    msg.arg2 = dataBean.getCid();

                    mHandler.sendMessage(msg);
                }
            });
        } else {
            delete_tv.setVisibility(View.GONE);
        }

        name_tv.setText(dataBean.getName());
        time_tv.setText(dataBean.getShowTime());
        comment_tv.setText(dataBean.getContent());

        return convertView;
    }
}
