/*
 * Base for a list-selection screen: initWidget asks the subclass for a SelectAdapter, binds it to
 * the list in the shared simple list layout, and routes each row click through onItemClick to the
 * subclass's onBaseItemClick.
 */
package com.valberix.mobile.android.common.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.model.adapter.SelectAdapter;

/**
 * 通用的List view 选择框基类
 * 
 */
public abstract class CommonSelectFragment extends BaseFrameFragment implements AdapterView.OnItemClickListener
{
    private SelectAdapter mSimpleDataApdapter;
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        onBaseItemClick(parent, view, position, id);
    }
    
    @Override
    protected int getLayout()
    {
        return R.layout.hr_common_simple_listview;
    }
    
    @Override
    protected void initWidget(View view)
    {
        ListView listView = (ListView)view.findViewById(R.id.lv_text);
        // getAdapter is called once each time initWidget runs, and the adapter it returns is what
        // the list shows.
        mSimpleDataApdapter = getAdapter();
        listView.setAdapter(mSimpleDataApdapter);
        listView.setOnItemClickListener(this);
    }
    
    public abstract SelectAdapter getAdapter();
    
    public abstract void onBaseItemClick(AdapterView<?> parent, View view, int position, long id);
}
