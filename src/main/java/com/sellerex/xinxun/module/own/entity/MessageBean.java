/*
 * Read-only holder of three unread counters and three message lists, one list per kind. The row
 * classes are Serializable so a row can travel in an Intent extra or Bundle, and setStatus is the
 * only setter each row has, letting the app change a row's status locally.
 */
package com.sellerex.xinxun.module.own.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of user/messageList.api: system (xt), shop (sj) and comment (pl) messages with their
 * unread counts.
 */
public class MessageBean {

    /**
     * Counters read 0 when absent; they are separate from the lists and are not recomputed when a
     * row's status is changed.
     */
    private int xtYd;
    private int shYd;
    private int plYd;
    /**
     * Any of the three lists may be null when its array is missing from the reply.
     */
    private List<XtListBean> xtList;
    private List<SjListBean> sjList;
    private List<PlListBean> plList;

    public int getXtYd() {
        return xtYd;
    }

    public int getShYd() {
        return shYd;
    }

    public int getPlYd() {
        return plYd;
    }

    public List<XtListBean> getXtList() {
        return xtList;
    }

    public List<SjListBean> getSjList() {
        return sjList;
    }

    public List<PlListBean> getPlList() {
        return plList;
    }

    /**
     * Serializable without a serialVersionUID, so Java derives one from the class shape; adding or
     * changing fields makes copies serialized by the older shape unreadable.
     */
    public static class XtListBean implements Serializable {
        private int mesId;
        private int status;
        private String title;
        private String content;
        private String createTime;

        public int getMesId() {
            return mesId;
        }

        public int getStatus() {
            return status;
        }

        /**
         * The only mutable field; it updates this in-memory row and nothing else.
         */
        public void setStatus(int status) {
            this.status = status;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }
    }

    /**
     * Same pattern as XtListBean, with a shop name and shop image in place of the title.
     */
    public static class SjListBean implements Serializable {
        private int mesId;
        private int status;
        private String shopName;
        private String shopImg;
        private String content;
        private String createTime;

        public int getMesId() {
            return mesId;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getShopName() {
            return shopName;
        }

        public String getShopImg() {
            return shopImg;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }
    }

    /**
     * Same pattern again, with the commenting user's name and image.
     */
    public static class PlListBean implements Serializable {
        private int mesId;
        private int status;
        private String userName;
        private String userImg;
        private String content;
        private String createTime;

        public int getMesId() {
            return mesId;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserImg() {
            return userImg;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
