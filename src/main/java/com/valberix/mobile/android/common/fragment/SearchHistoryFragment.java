/*
 * Base for a search-history list. The subclass supplies the SearchHistoryDataAdapter, and this
 * class binds it, shows the clear button when history exists, and passes a tapped entry's text to
 * onClickHistoryItemListener. Clearing asks for confirmation in a dialog before deleteAllHistory
 * runs. save and deleteAllHistory change the adapter and then refresh the list.
 */
package com.valberix.mobile.android.common.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.common.data.adapter.SearchHistoryDataAdapter;
import com.valberix.mobile.android.former.dialog.AlertDialogBuilder;

public abstract class SearchHistoryFragment extends BaseFrameFragment implements AdapterView.OnItemClickListener
{
    private ListView mLvSearchHistoryView;
    private View mTvSearchHistoryClear;
    private SearchHistoryDataAdapter dataAdapter;
    
    @Override
    protected int getLayout()
    {
        return R.layout.common_search_history_layout;
    }
    
    @Override
    protected void initWidget(View view)
    {
        mLvSearchHistoryView = (ListView)view.findViewById(R.id.lv_search_history_view);
        mTvSearchHistoryClear = view.findViewById(R.id.tv_search_history_clear);
        
        dataAdapter = getSearchHistoryDataAdapter();
        // The clear button is made visible only when history exists at setup; otherwise it keeps
        // the state set in the layout.
        if (!dataAdapter.isHistoryEmpty())
        {
            lazySetVisibility(mTvSearchHistoryClear.getId(), View.VISIBLE);
        }
        
        mTvSearchHistoryClear.setOnClickListener(this);
        mLvSearchHistoryView.setAdapter(dataAdapter);
        mLvSearchHistoryView.setOnItemClickListener(this);
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Each history entry must be a String; the cast fails for any other type.
        String text = (String)(dataAdapter.getHistoryItem(position));
        onClickHistoryItemListener(text);
    }
    
    @Override
    public void onClick(View v)
    {
        // The base handler runs first and the view id is then dispatched. The clear button opens
        // the dialog, and the dialog's positive button, which also uses this fragment as its
        // listener, arrives as R.id.btn_pos and deletes everything.
        super.onClick(v);
        switch (v.getId())
        {
            case R.id.tv_search_history_clear:
                dialog();
                break;
            case R.id.btn_pos:
                deleteAllHistory();
                break;
            default:
                break;
        }
    }
    
    protected void dialog()
    {
        AlertDialogBuilder alter = new AlertDialogBuilder(getActivity());
        // Both buttons pass this fragment as listener, so their clicks come back through onClick,
        // where only the positive button has a matching case.
        alter.builder().setMessage("确定要删除数据吗?").setPositiveButton("确定", this).setNegativeButton("取消", this);
        alter.show();
    }
    
    public void save(String queryText)
    {
        // Before initWidget has set dataAdapter, save and deleteAllHistory do nothing.
        if (dataAdapter != null)
        {
            dataAdapter.addHistory(queryText);
            dataAdapter.notifyDataSetChanged();
        }
    }
    
    public void deleteAllHistory()
    {
        if (dataAdapter != null)
        {
            dataAdapter.clearAll();
            dataAdapter.notifyDataSetChanged();
        }
    }
    
    protected abstract void onClickHistoryItemListener(String text);
    
    protected abstract SearchHistoryDataAdapter getSearchHistoryDataAdapter();
    
}
