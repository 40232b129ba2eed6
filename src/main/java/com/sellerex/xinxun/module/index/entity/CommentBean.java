/*
 * Nested read-only shape of a paged comment response: commentList holds the totals and one page of
 * entries, each with comment id, author id, avatar, name, display time, text and star rating.
 * Getters return the stored references, so a caller changing the list changes this object.
 */
package com.sellerex.xinxun.module.index.entity;

import java.util.List;

/**
 * 评论列表 (店铺、动态、问题、资讯共用)
 */
public class CommentBean {
    private CommentListBean commentList;

    public CommentListBean getCommentList() {
        return commentList;
    }

    public static class CommentListBean {
        /**
         * Totals sit beside data at this level, so they are read once per response rather than per
         * entry.
         */
        private int totalPages;
        private int totalItems;
        private List<DataBean> data;

        public int getTotalPages() {
            return totalPages;
        }

        public int getTotalItems() {
            return totalItems;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private int cid;
            private int userId;
            private String headImg;
            private String name;
            private String showTime;
            private String content;
            /**
             * An int rating kept as received; no range is checked here.
             */
            private int star;

            public int getCid() {
                return cid;
            }

            public int getUserId() {
                return userId;
            }

            public String getHeadImg() {
                return headImg;
            }

            public String getName() {
                return name;
            }

            public String getShowTime() {
                return showTime;
            }

            public String getContent() {
                return content;
            }

            public int getStar() {
                return star;
            }
        }
    }
}
