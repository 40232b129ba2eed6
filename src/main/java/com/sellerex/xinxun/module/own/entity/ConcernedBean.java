/*
 * Read-only page holder: follow is a list of FollowBean rows, each with two int ids, an image
 * path, a name, a praises count and a goods name.
 */
package com.sellerex.xinxun.module.own.entity;

import java.util.List;

/**
 * Reply of user/myFollowList.api: one page of the shops the user follows.
 */
public class ConcernedBean {

    private List<FollowBean> follow;

    public List<FollowBean> getFollow() {
        return follow;
    }

    public static class FollowBean {
        /**
         * Two distinct int ids per row; either reads 0 when missing, so 0 cannot be told apart
         * from absent.
         */
        private int id;
        private int followId;
        private String img;
        private String name;
        private int praises;
        private String goodsName;

        public int getId() {
            return id;
        }

        public int getFollowId() {
            return followId;
        }

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }

        public int getPraises() {
            return praises;
        }

        public String getGoodsName() {
            return goodsName;
        }
    }
}
