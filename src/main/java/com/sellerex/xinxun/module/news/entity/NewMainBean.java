/*
 * Holds the result of a news list load: a result string, the banner ads and the articles. The two
 * news fragments read adList for the header banner and articleList for the rows, and treat a null
 * or empty list as no data.
 */
package com.sellerex.xinxun.module.news.entity;

import java.util.List;

/**
 * Description :导读页的
 */

public class NewMainBean {
        private  String result;

        public String getResult() {
            return result;
        }

        @Override
        public String toString() {
            return "NewMainBean{" +
                    "result='" + result + '\'' +
                    ", adList=" + adList +
                    ", articleList=" + articleList +
                    '}';
        }

        public void setResult(String result) {
            this.result = result;
        }

        private List<NewsAdList> adList;
        private List<NewsDetailArticleList> articleList;

        public List<NewsAdList> getAdList() {
            return adList;
        }

        public void setAdList(List<NewsAdList> adList) {
            this.adList = adList;
        }

        public List<NewsDetailArticleList> getArticleList() {
            return articleList;
        }

        public void setArticleList(List<NewsDetailArticleList> articleList) {
            this.articleList = articleList;
    }
}
