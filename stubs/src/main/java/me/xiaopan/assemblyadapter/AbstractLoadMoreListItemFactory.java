// Stand-in for the AssemblyAdapter library, written from the app's callers.
package me.xiaopan.assemblyadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public abstract class AbstractLoadMoreListItemFactory
        extends AssemblyItemFactory<AbstractLoadMoreListItemFactory.AbstractLoadMoreListItem> {
    private OnLoadMoreListener eventListener;
    AssemblyAdapter adapter;
    boolean loadMoreRunning;
    boolean end;
    AbstractLoadMoreListItem boundItem;

    public AbstractLoadMoreListItemFactory(OnLoadMoreListener eventListener) {
        this.eventListener = eventListener;
    }

    @Override
    public boolean isTarget(Object data) {
        // The adapter places the footer itself, after the last data row.
        return false;
    }

    @Override
    public abstract AbstractLoadMoreListItem createAssemblyItem(ViewGroup parent);

    public abstract class AbstractLoadMoreListItem extends AssemblyItem<Object> {

        public AbstractLoadMoreListItem(int itemLayoutId, ViewGroup parent) {
            super(itemLayoutId, parent);
        }

        public abstract View getErrorRetryView();

        public abstract void showLoading();

        public abstract void showErrorRetry();

        public abstract void showEnd();

        /**
         * This body is empty here, while the library's version sets a click on getErrorRetryView
         * that starts the load again.
         */
        @Override
        protected void onConfigViews(Context context) {
        }

        @Override
        protected void onSetData(int position, Object data) {
            boundItem = this;
            if (end) {
                showEnd();
                return;
            }
            showLoading();
            if (!loadMoreRunning && eventListener != null) {
                loadMoreRunning = true;
                eventListener.onLoadMore(adapter);
            }
        }
    }
}
