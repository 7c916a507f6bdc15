/*
 * A pull-to-refresh list version of the custom-talent screen that keeps the chosen post on its
 * adapter. A click on fl_for_post_intention_2 checks login and opens the post picker with request
 * 111, passing adapter.postId. A 101 result writes the new name and id to the adapter and sends
 * the id to saveForTalent. That method binds the post in the background, calls refreshData on
 * success and shows the server's message or a fallback.
 */
package com.valberix.mobile.android.v3modules.v3hrfindtalent.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.aframe.util.ViewUtils2;
import com.talnodor.martian.utils.DataUtils;
import com.valberix.mobile.android.aframe.fragment.PullRefreshFragment;
import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;
import com.valberix.mobile.android.common.application.LoginHelper;
import com.valberix.mobile.android.common.fragment.task.AsyncLoadTask;
import com.valberix.mobile.android.v3modules.v3hrfindtalent.model.adapter.HrCustomTalentAdapter;
import com.valberix.mobile.android.v3modules.v3hrhome.model.bpo.HrHomeDataSource;
import com.valberix.mobile.android.v3modules.v3hrhome.activity.HrforResumeIntentionActivity;

import java.util.Map;

/**
 * 首页-定制人才
 */
public class HrfindTalentForCustomListFragment extends PullRefreshFragment {

    /**
     * Built lazily in getDataAdapter. onClick and onActivityResult read and write its postId and
     * postName fields, so it must exist before either runs.
     */
    private HrCustomTalentAdapter adapter;

    /**
     * 必须实现的方法, 设置Adapter
     */
    @Override
    protected DataAdapter getDataAdapter() {
        if (adapter == null) {
            adapter = new HrCustomTalentAdapter(this);
        }
        return adapter;
    }

    /**
     * 必须实现的方法, 设置layout
     */
    @Override
    protected int getLayout() {
        return R.layout.v3_hr_find_talent_refresh_list_layout;
    }
    /**
     * 必须实现的方法
     * 放置需要初始化的组件, 如setOnClickListener
     */
    @Override
    protected void initWidget(View parentView) {
        super.initWidget(parentView);
        // Clicks on this view go to onClick below.
        ViewUtils2.findAndBindClick(parentView, R.id.fl_for_post_intention_2, this);
        PullToRefreshListView viewBase = (PullToRefreshListView) getRefreshView();
        // Both scroll callbacks only print to standard output.
        viewBase.setListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                System.out.println("...");
            }
            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                System.out.println("...");
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
    @Override
    protected int getViewId() {
        return R.id.pull_refresh_list;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.fl_for_post_intention_2:
                if (!LoginHelper.isLogin()) {
                    LoginHelper.toLogin(mFrameActivity);
                } else {
                    Intent intent = new Intent(mFrameActivity, HrforResumeIntentionActivity.class);
                    // Gives the picker the adapter's current post id, which may be null.
                    intent.putExtra(mFrameActivity.getString(R.string.postid), adapter.postId);
                    startActivityForResult(intent, 111);
                }
                break;
            default:
                // Clicks on any other view go to the base class.
                super.onClick(v);
        }
    }

    /**
     * 选择职位回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 111 && resultCode == 101) {
            // Both name and id are written to the adapter before the bind result is known. A
            // failed bind does not put them back.
            adapter.postName = data.getStringExtra("postName");
            adapter.postId = data.getStringExtra(getActivity().getString(R.string.postid));
            saveForTalent(adapter.postId);
        }
    }
    /**
     * 保存定制人才
     */
    private void saveForTalent(final String postId) {
        new AsyncLoadTask() {
            private Map<String, Object> result;
            @Override
            protected void onPostExecute() {
                if (null != result) {
                    boolean success = DataUtils.getBoolean(result, "success");
                    String msg = DataUtils.getString(result, "msg");
                    if (success) {
                        // After the server accepts the bind, refreshData reloads the list for the
                        // new post.
                        adapter.postId = postId;
                        refreshData();
                    }
                    // When the server sends no msg, the fixed bind text is shown in its place.
                    if (TextUtils.isEmpty(msg)) {
                        msg = "绑定失败";
                    }
                    ToastUtils.show(mFrameActivity, msg, Toast.LENGTH_SHORT);
                } else {
                    ToastUtils.show(mFrameActivity, "定制人才失败,请检查网络", Toast.LENGTH_SHORT);
                }
            }
            @Override
            protected void doInBackground() {
                // Each save builds a new data source; none is kept on the fragment.
                HrHomeDataSource talentLoader = new HrHomeDataSource(mFrameActivity);
                result = talentLoader.bindPost(postId);

            }
        }.start();
    }
}
