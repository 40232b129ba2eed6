/*
 * Holds a news search response: a result string and the matching articles as NewsDetailArticleList
 * entries, the same type the article list adapter binds.
 */
package com.sellerex.xinxun.module.news.entity;

import java.util.List;

/**
 * Description :新闻搜索实体类
 */

public class SearchNewsBean {

    private String result;
    private List<NewsDetailArticleList> articleList;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public List<NewsDetailArticleList> getArticleList() {
        return articleList;
    }

    public void setArticleList(List<NewsDetailArticleList> articleList) {
        this.articleList = articleList;
    }

    @Override
    public String toString() {
        return "SearchNewsBean{" +
                "result='" + result + '\'' +
                ", articleList=" + articleList +
                '}';
    }
}
