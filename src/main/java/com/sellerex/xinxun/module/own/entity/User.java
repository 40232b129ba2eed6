/*
 * Wraps one UserBean, the user record that LoginReturnBean and ThirdUser also hold directly.
 * UserBean has setters for eight of its ten fields; sign and status have getters only, so they
 * change only through parsing, never through app edits.
 */
package com.sellerex.xinxun.module.own.entity;

/**
 * 用户信息
 */
public class User {

    /**
     * Null when the reply carries no user object.
     */
    private UserBean user;

    public UserBean getUser() {
        return user;
    }

    /**
     * Static nested, so it can be created and parsed on its own without an enclosing User
     * instance.
     */
    public static class UserBean {

        /**
         * Reads 0 when absent, so a zero id cannot be told apart from a missing one.
         */
        private int id;
        private String userName;
        private String name;
        private String headImg;
        private String sex;
        private String city;
        private String addr;
        private String sign;
        private String mobile;
        /**
         * An int with no setter; 0 when the reply omits it.
         */
        private int status;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getAddr() {
            return addr;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public String getSign() {
            return sign;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public int getStatus() {
            return status;
        }
    }
}
