/*
 * Binds one row of a news article list. getItemView takes the entry at the given position, fills
 * the row's image, title, description and comment count, and returns the passed convertView. The
 * row layout comes from getItemResource.
 */
package com.sellerex.xinxun.module.news.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sellerex.xinxun.R;
import com.sellerex.xinxun.core.adapter.CommonBaseAdapter;
import com.sellerex.xinxun.module.news.entity.NewsDetailArticleList;

import java.util.List;

/**
 * Description :新闻模块咨询详情适配器
 */

public class NewsDetailArticleListAdapter extends CommonBaseAdapter {

    public NewsDetailArticleListAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    public int getItemResource() {
        return R.layout.news_recycleview_item;
    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {
        // Every entry in data must be a NewsDetailArticleList; any other type makes this cast
        // throw ClassCastException.
        NewsDetailArticleList newsDetailArticleList = (NewsDetailArticleList) data.get(position);
        ImageView picture_iv = (ImageView) holder.getView(R.id.picture_iv);
        TextView newstitle_tv = (TextView) holder.getView(R.id.newstitle_tv);
        TextView newcontent_tv = (TextView) holder.getView(R.id.newcontent_tv);
        TextView comment_count_tv = (TextView) holder.getView(R.id.comment_count_tv);
        // The image URL is IMAGE_BASEURL followed by headImg; pic1 shows while Glide loads it, and
        // the image is center-cropped.
        Glide.with(context).load(com.sellerex.xinxun.BaseApi.IMAGE_BASEURL + newsDetailArticleList.getHeadImg()).placeholder(R.mipmap.pic1)
                .centerCrop().crossFade().into(picture_iv);
        newstitle_tv.setText(newsDetailArticleList.getTitle());
        newcontent_tv.setText(newsDetailArticleList.getDes());
        // For a comment count of 5 the label reads "评论  5", with two spaces.
        comment_count_tv.setText("评论  "+newsDetailArticleList.getCommentNum());
        return convertView;
    }
}
