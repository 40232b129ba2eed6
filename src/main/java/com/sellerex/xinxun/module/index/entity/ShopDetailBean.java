/*
 * Full shop detail in one response: the own and isAtten flags, the shop itself, a comment block,
 * goods, posts and other shops. Its nested CommentBean is not the standalone comment CommentBean:
 * it has no page count or ids and sits directly under comment. ShopBean carries location and
 * contact data plus the imUserName read through DdUserBean.
 */
package com.sellerex.xinxun.module.index.entity;

import com.sellerex.xinxun.module.community.entity.ShopDynBean;
import com.sellerex.xinxun.module.index.adapter.IndexDetailReadShop;

import java.util.List;

/**
 * 店铺详情
 */
public class ShopDetailBean {
    private boolean own;
    private boolean isAtten;
    private ShopBean shop;
    /**
     * This CommentBean resolves to the nested class below, which shadows the top-level CommentBean
     * in the same package.
     */
    private CommentBean comment;
    private List<GoodsListBean> goodsList;
    private List<ShopDynBean> shopDyn;
    private List<IndexDetailReadShop> shopList;

    public boolean isOwn() {
        return own;
    }

    /**
     * The name adds the boolean is prefix to the field name isAtten, giving isIsAtten.
     */
    public boolean isIsAtten() {
        return isAtten;
    }

    public ShopBean getShop() {
        return shop;
    }

    public CommentBean getComment() {
        return comment;
    }

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    public List<ShopDynBean> getShopDyn() {
        return shopDyn;
    }

    public List<IndexDetailReadShop> getShopList() {
        return shopList;
    }

    public static class ShopBean {
        private String img;
        /**
         * Plain doubles with no range check; both default to 0 when absent.
         */
        private double lat;
        private double lng;
        private String open;
        private String mobile;
        private String name;
        private int praises;
        private String address;
        private String contact;
        /**
         * Null when the response has no ddUser, so reading imUserName needs a null check first.
         */
        private DdUserBean ddUser;

        public String getImg() {
            return img;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        public String getOpen() {
            return open;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public int getPraises() {
            return praises;
        }

        public String getAddress() {
            return address;
        }

        public String getContact() {
            return contact;
        }

        public DdUserBean getDdUser() {
            return ddUser;
        }
    }

    public static class DdUserBean {
        private String imUserName;

        public String getImUserName() {
            return imUserName;
        }
    }

    public static class CommentBean {
        private int totalItems;
        private List<DataBean> data;

        public int getTotalItems() {
            return totalItems;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String headImg;
            private String name;
            private String showTime;
            private String content;
            /**
             * An int rating kept as received, as in the standalone comment entries.
             */
            private int star;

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
