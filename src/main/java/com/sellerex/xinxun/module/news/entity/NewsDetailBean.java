/*
 * Holds a news detail response with plain getters and setters: the article itself, one
 * NewsDetailArticleList entry and a result string, all three printed by toString.
 */
package com.sellerex.xinxun.module.news.entity;

public class NewsDetailBean {

    @Override
    public String toString() {
        return "NewsDetailBean{" +
                "article=" + article +
                ", articleList=" + articleList +
                ", result='" + result + '\'' +
                '}';
    }

    private NewsDetailArticleBean article;
    private NewsDetailArticleList articleList;
    private String result;

    public NewsDetailArticleBean getArticle() {
        return article;
    }

    public void setArticle(NewsDetailArticleBean article) {
        this.article = article;
    }

    public NewsDetailArticleList getArticleList() {
        return articleList;
    }

    public void setArticleList(NewsDetailArticleList articleList) {
        this.articleList = articleList;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

}
