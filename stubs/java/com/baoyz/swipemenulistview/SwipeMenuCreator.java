// Stand-in for SwipeMenuListView 1.x's SwipeMenuCreator (com.baoyz.swipemenulistview): fills the menu of a row.
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}
