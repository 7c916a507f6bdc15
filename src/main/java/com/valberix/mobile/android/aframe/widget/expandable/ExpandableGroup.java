package com.valberix.mobile.android.aframe.widget.expandable;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of a two-level choice list: its title and the children that can be checked under it.
 */
public class ExpandableGroup {
    private final String title;
    private final List<String> children;

    public ExpandableGroup(String title, List<String> children) {
        this.title = title;
        // A null list becomes an empty one, so the adapter never sees null children. A given list
        // is held as it is, so later changes to it show in the adapter.
        this.children = children != null ? children : new ArrayList<String>();
    }

    public String getTitle() {
        return title;
    }

    public List<String> getChildren() {
        return children;
    }
}
