/*
 * Backs a two-level list from ExpandableGroups: each group is a title row, and each child is a
 * text row with a check box. Check state lives in the adapter, not in the rows, as a set of
 * "group/child" position keys. Recycled child rows are reset from that set each time they are
 * bound, and getCheckedChildren turns the keys back into child texts. Bound group rows are also
 * filed by position, so callers can reach the holder of a shown group.
 */
package com.valberix.mobile.android.aframe.widget.expandable;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.valberix.mobile.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Groups with checkable children; it remembers which children are checked.
 */
public class ExpandableDataAdapter extends BaseExpandableListAdapter {

    private final Context context;
    private final List<ExpandableGroup> groups;
    /**
     * Positions of bound group rows with their holders; each holder sits under at most one
     * position.
     */
    private final Map<Integer, GroupViewHolder> groupHolders = new HashMap<Integer, GroupViewHolder>();
    /**
     * Keys are positions, not texts: "2/0" is the first child of the third group. Two children
     * with the same text are checked separately. A change to the groups list leaves the checks on
     * the old positions.
     */
    private final Set<String> checked = new HashSet<String>();

    public ExpandableDataAdapter(Context context, List<ExpandableGroup> groups) {
        this.context = context;
        this.groups = groups;
    }

    /** The holder of a group's row, or null while the row has not been made. */
    public GroupViewHolder getGroupViewHolder(int groupPosition) {
        return groupHolders.get(groupPosition);
    }

    /** The checked children, in list order. */
    public List<String> getCheckedChildren() {
        List<String> result = new ArrayList<String>();
        for (int g = 0; g < groups.size(); g++) {
            List<String> children = groups.get(g).getChildren();
            for (int c = 0; c < children.size(); c++) {
                // The key format must match the one built in getChildView.
                if (checked.contains(g + "/" + c)) {
                    result.add(children.get(c));
                }
            }
        }
        return result;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).getChildren().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getChildren().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which is why hasStableIds answers false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View row = convertView;
        GroupViewHolder holder;
        if (row == null) {
            row = LayoutInflater.from(context).inflate(R.layout.expandable_group_item, parent, false);
            holder = new GroupViewHolder();
            holder.titleView = (TextView) row.findViewById(R.id.group_title);
            holder.indicatorView = row.findViewById(R.id.group_indicator);
            row.setTag(holder);
        } else {
            holder = (GroupViewHolder) row.getTag();
        }
        holder.titleView.setText(groups.get(groupPosition).getTitle());
        holder.indicatorView.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
        // A recycled row's holder may still be filed under the group it showed before. Removing
        // that entry keeps one position per holder.
        groupHolders.values().remove(holder);
        groupHolders.put(groupPosition, holder);
        return row;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.expandable_child_item, parent, false);
        final String key = groupPosition + "/" + childPosition;
        ((TextView) row.findViewById(R.id.children_title)).setText((String) getChild(groupPosition, childPosition));
        CheckBox cb = (CheckBox) row.findViewById(R.id.children_cb);
        // The old listener goes before the box is set. Otherwise, restoring a recycled row's state
        // would fire the listener of the child it showed before and change that child's key.
        cb.setOnCheckedChangeListener(null);
        cb.setChecked(checked.contains(key));
        // The new listener captures this row's key, so later taps change only this child.
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checked.add(key);
                } else {
                    checked.remove(key);
                }
            }
        });
        return row;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Answering true lets child rows take taps.
        return true;
    }
}
