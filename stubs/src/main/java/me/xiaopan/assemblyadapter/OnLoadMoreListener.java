// Stand-in for the AssemblyAdapter library, written from the app's callers.
package me.xiaopan.assemblyadapter;

public interface OnLoadMoreListener {
    void onLoadMore(AssemblyAdapter adapter);
}
