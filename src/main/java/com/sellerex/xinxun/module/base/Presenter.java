/*
 * Contract for presenters that hold a view between attachView and detachView.
 */
package com.sellerex.xinxun.module.base;

/**
 * 所有Presenter的基类,绑定和解绑视图
 */
public interface Presenter<V> {

    void attachView(V view);

    void detachView();
}
