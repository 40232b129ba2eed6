// Stand-in for the SwipeMenuListView library, written from the app's callers.
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
