package com.valberix.mobile.android.aframe.widget.expandable;

import android.view.View;
import android.widget.TextView;

/**
 * The views of one group row: its title and the indicator shown while the group is open.
 */
public class GroupViewHolder {
    /**
     * Both views are found once, when the row is made, and then reused through the row's tag.
     */
    public TextView titleView;
    public View indicatorView;
}
