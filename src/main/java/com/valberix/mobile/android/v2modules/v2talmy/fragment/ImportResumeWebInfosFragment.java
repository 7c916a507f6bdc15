/*
 * Shows a list of import sources and opens a login screen for the tapped source. If that login
 * returns result code 300, the host screen closes too. The adapter is created lazily in
 * getDataAdapter and supplies the rows that onItemClick reads. A loading dialog opened in
 * initWidget is closed in onAfterBindPlaneDate.
 */
package com.valberix.mobile.android.v2modules.v2talmy.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valberix.mobile.android.R;
import com.talnodor.martian.utils.DataUtils;
import com.valberix.mobile.android.aframe.fragment.PullRefreshFragment;
import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;
import com.valberix.mobile.android.v2modules.v2talmy.adapter.importing.ImportFromSourceAdapter;
import com.valberix.mobile.android.v2modules.v2talmy.activity.ImportResumeLoginActivity;

import java.util.Map;

public class ImportResumeWebInfosFragment extends PullRefreshFragment
{
    private ImportFromSourceAdapter mImportFromSourceAdapter;

    private ProgressDialog progressBar;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Code 300 from the login screen is passed up to the host activity, which then finishes,
        // closing the whole import flow. Any other result code leaves the list open.
        if (resultCode == 300)
        {
            mFrameActivity.setResult(300);
            mFrameActivity.finish();
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {

        if (mImportFromSourceAdapter != null)
        {
            // The list position is shifted down by one before the adapter lookup, so list position
            // 1 reads adapter item 0.
            Object item = mImportFromSourceAdapter.getItem(position - 1);
            if (item instanceof Map<?, ?>)
            {
                Map<String, Object> map = (Map<String, Object>) item;
                String code = DataUtils.toStringSafe(map.get("code"));
                String entpName = DataUtils.toStringSafe(map.get("entpName"));
                // The row's code and entpName values go to the login activity as extras with the
                // same names. It is started with request code 100.
                Intent intent = new Intent(mFrameActivity, ImportResumeLoginActivity.class);
                intent.putExtra("code", code);
                intent.putExtra("entpName", entpName);
                //请求刷新数据
                startActivityForResult(intent, 100);
            }
        }
    }

    @Override
    protected int getLayout()
    {
        return R.layout.common_pulltorefresh_list_layout_no_pull_and_refresh;
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    protected void initWidget(View mainView)
    {
        super.initWidget(mainView);
        setTitle("简历导入");
        // The dialog appears with no title as soon as the widgets are set up.
        progressBar = ProgressDialog.show(mFrameActivity, null, "正在加载...");
        refreshView.setDividerPadding(10);
    }

    @Override
    protected DataAdapter getDataAdapter()
    {
        // The adapter is built once and reused, so onItemClick reads from the same instance the
        // list shows.
        if (mImportFromSourceAdapter == null)
        {
            mImportFromSourceAdapter = new ImportFromSourceAdapter(this);
        }
        return mImportFromSourceAdapter;
    }

    @Override
    protected Integer getNullDisplayImageResource()
    {
        //设置null页面显示
        return super.getNullDisplayImageResource();
    }

    @Override
    protected void onAfterBindPlaneDate()
    {
        // The null check covers a call that comes before initWidget has set the dialog.
        if (progressBar != null)
        {
            progressBar.dismiss();
        }
    }
}
