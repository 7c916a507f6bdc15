/*
 * Lists resumes through `ImportMyResumeFromWebResumeAdapter` and lets the user import one after
 * confirming. A progress dialog is shown while the list loads and dismissed once data is bound.
 * Tapping a Map item asks for confirmation, then runs `ResumeImportTask` on the item's "href". On
 * success the activity returns result 300 and closes; on failure the returned "msg" is shown. The
 * `progressBar` field is shared by loading and import, so each new dialog replaces the one before
 * it.
 */
package com.valberix.mobile.android.v2modules.v2talmy.fragment;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.talnodor.martian.utils.DataUtils;
import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;
import com.valberix.mobile.android.common.fragment.SimpleListViewFragment;
import com.valberix.mobile.android.former.dialog.AlertDialogBuilder;
import com.valberix.mobile.android.v2modules.v2talmy.adapter.importing.ImportMyResumeFromWebResumeAdapter;

import java.util.Map;

public class ImportResumeStarttingFragment extends SimpleListViewFragment
{
    private ImportMyResumeFromWebResumeAdapter mImportMyResumeFromWebResumeAdapter;

    private ProgressDialog progressBar;

    private String login;

    private String password;

    private String code;

    @Override
    protected int getLayout()
    {
        return R.layout.hr_common_simple_listview_resume;
    }

    @Override
    public DataAdapter getAdapter()
    {
        // The adapter is created lazily and the same instance is used by the list, by item clicks
        // and by the import task.
        if (mImportMyResumeFromWebResumeAdapter == null)
        {
            mImportMyResumeFromWebResumeAdapter = new ImportMyResumeFromWebResumeAdapter(this);
        }
        return mImportMyResumeFromWebResumeAdapter;
    }

    @Override
    protected void initWidget(View mainView)
    {
        super.initWidget(mainView);
        // The loading dialog opens as soon as the widgets exist; `onAfterBindPlaneDate` closes it.
        progressBar = ProgressDialog.show(mFrameActivity, null, "正在加载简历...");
        code = mFrameActivity.getParamString("code");
        login = mFrameActivity.getParamString("login");
        password = mFrameActivity.getParamString("password");
        mFrameActivity.getParamString("authCode");
    }

    @Override
    public void onAfterBindPlaneDateSaveLoginInfo()
    {
    }

    @Override
    public void onBaseItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        Object item = mImportMyResumeFromWebResumeAdapter.getItem(position);
        // Only Map items open the confirmation dialog; taps on other item types do nothing.
        if (item instanceof Map<?, ?>)
        {
            AlertDialogBuilder dialog = new AlertDialogBuilder(mFrameActivity);
            dialog.builder();
            dialog.setTitle("导入简历");
            dialog.setMessage("确认要导入这个简历吗?");
            dialog.setPositiveButton("确定", new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The "href" value is cast to String, so an entry holding any other type
                    // throws here.
                    String href = (String) ((Map) item).get("href");
                    new ResumeImportTask(href).execute();
                    // Any earlier dialog is dismissed before the new one is shown, so only one is
                    // on screen. `onPostExecute` runs on the main thread, so it can only run after
                    // this handler returns and always sees the new dialog.
                    if (progressBar == null) { progressBar = ProgressDialog.show(mFrameActivity, null, "正在导入,请稍后..."); }
                    else
                    {
                        progressBar.dismiss();
                        progressBar = ProgressDialog.show(mFrameActivity, null, "正在导入,请稍后...");
                    }
                }
            });
            dialog.setNegativeButton("取消", new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                }
            });
            dialog.show();
        }
    }

    @Override
    protected void onAfterBindPlaneDate()
    {
        // The null check covers a bind that happens before any dialog has been assigned.
        if (progressBar != null)
        {
            progressBar.dismiss();
        }
        super.onAfterBindPlaneDate();
    }

    @Override
    protected Integer getNullDisplayImageResource()
    {
        //设置null页面显示
        return R.drawable.null_import_resume;
    }

    /**
     * `doInBackground` runs `fetchResume` off the main thread and keeps the response in the
     * `result` field. `onPostExecute` then runs `handleResult` on the main thread, which reads
     * that field rather than its Void argument.
     */
    private class ResumeImportTask extends AsyncTask<Void, Void, Void>
    {
        private Map<String, Object> result = null;

        String href = "";

        public ResumeImportTask(String href)
        {
            this.href = href;
        }

        @Override
        protected Void doInBackground(Void... params)
        {
            return fetchResume(params);
        }

        @Override
        protected void onPostExecute(Void result)
        {
            handleResult(result);
        }

        /**
         * 加载从网页获取的简历
         */
        protected Void fetchResume(Void... params)
        {
            // If the adapter is null, `result` stays null and `handleResult` only dismisses the
            // dialog.
            if (mImportMyResumeFromWebResumeAdapter != null)
            {
                result = mImportMyResumeFromWebResumeAdapter.importResume(href);
            }
            return null;
        }

        protected void handleResult(Void result)
        {
            if (this.result != null)
            {
                // The response map is expected to hold a "success" flag, and a "msg" text that is
                // shown on failure.
                boolean success = DataUtils.toBooleanSafe(this.result.get("success"));
                if (!success)
                {
                    String msg = DataUtils.toStringSafe(this.result.get("msg"));
                    ToastUtils.show(mFrameActivity, msg, Toast.LENGTH_SHORT);
                }
                else
                {
                    ToastUtils.show(mFrameActivity, "导入成功.", Toast.LENGTH_SHORT);
                    //请求刷新数据
                    mFrameActivity.setResult(300);
                    mFrameActivity.finish();
                }
            }
            // 隐藏进度条
            if (progressBar != null)
            {
                // The dialog is dismissed on every path, including success, failure and a null
                // result.
                progressBar.dismiss();
            }
            super.onPostExecute(result);
        }
    }
}
