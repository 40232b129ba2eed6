/*
 * Provides the footer row of a paged list, built on the assemblyadapter load-more base class,
 * which takes the load-more listener and calls showLoading, showErrorRetry and showEnd as paging
 * goes on. Each of these three shows one of three text views in recycleview_footer and hides the
 * other two. The error view is handed back to the base class as the retry view.
 */
package com.sellerex.xinxun.module.index.itemfactory;

import android.view.View;
import android.view.ViewGroup;

import com.sellerex.xinxun.R;

import me.xiaopan.assemblyadapter.AbstractLoadMoreListItemFactory;
import me.xiaopan.assemblyadapter.OnLoadMoreListener;

public class LoadMoreListItemFactory extends AbstractLoadMoreListItemFactory {

    /**
     * The listener goes straight to the base class, which uses it to ask for the next page.
     */
    public LoadMoreListItemFactory(OnLoadMoreListener eventListener) {
        super(eventListener);
    }

    @Override
    public AbstractLoadMoreListItem createAssemblyItem(ViewGroup parent) {
        // Each footer row is inflated from recycleview_footer.
        return new LoadMoreListItemFactory.LoadMoreListItem(R.layout.recycleview_footer, parent);
    }

    public class LoadMoreListItem extends AbstractLoadMoreListItem {
        private View loadingView;
        private View errorView;
        private View endView;
        private View loading_fl;

        public LoadMoreListItem(int itemLayoutId, ViewGroup parent) {
            super(itemLayoutId, parent);
        }

        @Override
        protected void onFindViews() {
            loading_fl = findViewById(R.id.loading_fl);
            loadingView = findViewById(R.id.text_loadMoreListItem_loading);
            errorView = findViewById(R.id.text_loadMoreListItem_error);
            endView = findViewById(R.id.text_loadMoreListItem_end);
        }

        @Override
        public View getErrorRetryView() {
            // The error text is returned as the view the base class treats as the retry target, so
            // a tap on it while the error shows leads to a retry.
            return errorView;
        }

        @Override
        public void showLoading() {
            loadingView.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps each hidden view's space in the layout, so the
            // footer does not change height from one state to another.
            errorView.setVisibility(View.INVISIBLE);
            endView.setVisibility(View.INVISIBLE);
        }

        @Override
        public void showErrorRetry() {
            loadingView.setVisibility(View.INVISIBLE);
            errorView.setVisibility(View.VISIBLE);
            endView.setVisibility(View.INVISIBLE);
        }

        @Override
        public void showEnd() {
            // Once the end is shown, the container stops taking clicks. Neither showLoading nor
            // showErrorRetry sets it back to clickable, so this holds for the rest of the item's
            // life.
            loading_fl.setClickable(false);
            loadingView.setVisibility(View.INVISIBLE);
            errorView.setVisibility(View.INVISIBLE);
            endView.setVisibility(View.VISIBLE);
        }
    }
}
