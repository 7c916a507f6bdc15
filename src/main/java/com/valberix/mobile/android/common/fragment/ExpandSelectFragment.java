/*
 * Base for an expandable checkbox list. initWidget lets the subclass find its controls and build
 * its adapter, then sets up the ExpandableListView and the empty-state view. The subclass's
 * getData runs on a background thread, and its groups are copied into dataList on the UI thread
 * before the adapter is refreshed. dataList is the single list given to the ExpandableDataAdapter,
 * so it is cleared and refilled in place. Expanding or collapsing a group toggles that group's
 * indicator, and a child click flips the child's checkbox.
 */
package com.valberix.mobile.android.common.fragment;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.util.BitmapHelper;
import com.valberix.mobile.android.aframe.widget.expandable.ExpandableDataAdapter;
import com.valberix.mobile.android.aframe.widget.expandable.ExpandableGroup;
import com.valberix.mobile.android.aframe.widget.expandable.GroupViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class ExpandSelectFragment extends BaseFrameFragment implements ExpandableListView.OnChildClickListener,
        ExpandableListView.OnGroupCollapseListener, ExpandableListView.OnGroupExpandListener
{
    private View mClickedGroupView;// 被点击的group的view
    private ExpandableListView mExpandableListView;
    private List<ExpandableGroup> dataList = new ArrayList<ExpandableGroup>();
    /**
     * Written on the background thread by safeInitData and read on the UI thread in onPostExecute;
     * it is null when getData returned null or threw.
     */
    private List<ExpandableGroup> loadedData;
    private ExpandableDataAdapter adapter;
    private View nullView;
    private ImageView nullIv;
    private Integer nullImageResId;
    
    @Override
    protected int getLayout()
    {
        return R.layout.push_telent_main;
    }
    
    @Override
    protected void initWidget(View view)
    {
        // initControls and initDataAdapter run before the list is set up, and initNullDisplay runs
        // last, after the load task has been started.
        initControls(view);
        initDataAdapter();
        initExpandableListView(view);
        initNullDisplay(view);
    }
    
    /**
     * 初始化可展开的listView
     */
    private void initExpandableListView(View view)
    {
        mExpandableListView = (ExpandableListView)view.findViewById(R.id.expandable_list);
        
        // 不显示系统原生展开条目
        mExpandableListView.setGroupIndicator(null);
        mExpandableListView.setDivider(null);
        
        // 设置事件监听
        mExpandableListView.setOnGroupExpandListener(this);
        mExpandableListView.setOnGroupCollapseListener(this);
        mExpandableListView.setOnChildClickListener(this);
        
        // The task is started before dataList is handed to the adapter. getData runs off the UI
        // thread, and its result is copied into dataList and the adapter refreshed in onPostExecute.
        new LoadDataTask().execute();
        adapter = new ExpandableDataAdapter(mFrameActivity, dataList);
        mExpandableListView.setAdapter(adapter);
    }
    
    private void safeInitData()
    {
        loadedData = null;
        try
        {
            List<ExpandableGroup> list = this.getData();
            if (list != null)
            {
                // A copy is taken, so adding to or removing from the subclass's list afterwards
                // does not change loadedData.
                loadedData = new ArrayList<ExpandableGroup>(list);
            }
        }
        catch (Exception e)
        {
            // Any exception from getData is logged and swallowed, and loadedData stays null, so
            // the screen ends up with an empty list.
            Log.e("ERROR", e.getMessage(), e);
        }
    }
    
    public List<String> getCheckedChildren()
    {
        // This only works after initWidget has created the adapter.
        return adapter.getCheckedChildren();
    }
    
    @Override
    public void onGroupCollapse(int groupPosition)
    {
        // A group with no holder from the adapter is skipped.
        GroupViewHolder holder = adapter.getGroupViewHolder(groupPosition);
        if (holder != null)
        {
            holder.indicatorView.setVisibility(View.GONE);
        }
    }
    
    @Override
    public void onGroupExpand(int groupPosition)
    {
        GroupViewHolder holder = adapter.getGroupViewHolder(groupPosition);
        if (holder != null)
        {
            holder.indicatorView.setVisibility(View.VISIBLE);
        }
    }
    
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id)
    {
        // The child layout must contain R.id.children_cb, and each tap flips its checked state.
        CheckBox cb = (CheckBox)v.findViewById(R.id.children_cb);
        if (cb.isChecked())
        {
            cb.setChecked(false);
        }
        else
        {
            cb.setChecked(true);
        }
        // Returning false reports the click as not handled, following the OnChildClickListener
        // contract.
        return false;
    }
    
    private void initNullDisplay(View view)
    {
        // nullView is looked up whether or not an image is supplied, so onPostExecute can still
        // toggle it when getNullDisplayImageResource returns null.
        nullView = view.findViewById(R.id.ll_null_view);
        nullIv = (ImageView)view.findViewById(R.id.iv_null_image);
        nullImageResId = getNullDisplayImageResource();
        if (nullView != null && nullImageResId != null)
        {
            BitmapHelper.displayImage(mFrameActivity, nullImageResId, nullIv);
            // initWidget runs on the UI thread, so onPostExecute has not run yet and dataList is
            // still empty here; the empty view is therefore shown until the load finishes.
            setNullDisplayVisibility();
        }
    }
    
    private void setNullDisplayVisibility()
    {
        // Zero groups shows the empty view and one or more hides it; if the layout has no empty
        // view, nothing changes.
        if (dataList != null && nullView != null)
        {
            int count = dataList.size();
            if (count <= 0)
            {
                nullView.setVisibility(View.VISIBLE);
            }
            else
            {
                nullView.setVisibility(View.GONE);
            }
        }
    }
    
    /**
     * 初始化空数据显示的资源 注意：不是必需的，子类可覆盖
     * 
     * @return
     */
    protected Integer getNullDisplayImageResource()
    {
        // Returning null skips loading the empty-state image and the first visibility update.
        return null;
    }
    
    protected abstract void initControls(View view);
    
    /**
     * Called from doInBackground, off the UI thread, so implementations must not touch views; a
     * null result or an exception gives an empty list.
     */
    protected abstract List<ExpandableGroup> getData();
    
    @Override
    protected abstract void initDataAdapter();
    
    private class LoadDataTask extends AsyncTask<Void, Void, Void>
    {
        @Override
        protected Void doInBackground(Void... params)
        {
            safeInitData();
            return null;
        }
        
        @Override
        protected void onPostExecute(Void result)
        {
            // Clearing first means each finished load replaces the groups instead of adding to
            // them.
            dataList.clear();
            if (loadedData != null)
            {
                dataList.addAll(loadedData);
            }
            if (adapter != null)
            {
                adapter.notifyDataSetChanged();
            }
            // Runs after the loaded groups are copied into dataList; the empty view is hidden once there
            // is at least one group.
            setNullDisplayVisibility();
        }
    }
}
