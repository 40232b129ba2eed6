/*
 * Read-only page holder: userProList is a list of UserProListBean rows with an int id, head image
 * path, name, title, creation time string and comment count.
 */
package com.sellerex.xinxun.module.own.entity;

import java.util.List;

/**
 * Reply of shopDyn/userProList.api with a userId: one page of the user's own troubles.
 */
public class QuestionBean {

    private List<UserProListBean> userProList;

    public List<UserProListBean> getUserProList() {
        return userProList;
    }

    public static class UserProListBean {
        private int id;
        private String headImg;
        private String name;
        private String title;
        /**
         * Spelled createtime in lower case, unlike createTime in the other holders; its getter is
         * getCreatetime, and name-based parsing needs the reply key spelled the same way.
         */
        private String createtime;
        private int commentNum;

        public int getId() {
            return id;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }

        public String getCreatetime() {
            return createtime;
        }

        public int getCommentNum() {
            return commentNum;
        }
    }
}
