/*
 * Shows and changes the HR user's custom-talent post on the home screen, and opens resume
 * searches. initDataAdapter shows a loading dialog and starts initCustom, which fetches the saved
 * post in the background and writes its id and name into the postId and postName fields and its
 * name into two labels. startForIntention opens the post picker with request code 111.
 * onActivityResult takes a 101 result and passes the chosen id to saveForTalent. That method binds
 * the post on the server and, on success, commits postId, refreshes the list holder and relabels
 * both views. The other start methods open nearby or typed resume searches.
 */
package com.valberix.mobile.android.v3modules.v3hrfindtalent.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.talnodor.martian.utils.DataUtils;
import com.valberix.mobile.android.aframe.holder.commonlistholder.CommonListHolder;
import com.valberix.mobile.android.common.application.LoginHelper;
import com.valberix.mobile.android.common.fragment.task.AsyncLoadTask;
import com.valberix.mobile.android.v3modules.hrnearbyresume.activity.HrNearbyResumeActivity;
import com.valberix.mobile.android.v3modules.v3common.fragment.findjobortalent.CommonForExpectFragment;
import com.valberix.mobile.android.v3modules.v3hrhome.model.bpo.HrHomeDataSource;
import com.valberix.mobile.android.v3modules.v3hrhome.activity.HrforResumeIntentionActivity;
import com.valberix.mobile.android.v3modules.v3hrhome.fragment.holder.HrHomeCommentHolder;
import com.valberix.mobile.android.v3modules.v3hrsearchtalent.activity.HrPickTalentNoTypeActivity;

import java.util.Map;

/**
 * 首页-定制人才
 */
public class HrfindTalentForCustomFragment extends CommonForExpectFragment {

    /**
     * Created in initCustom's background step. saveForTalent reuses it if set and builds its own
     * otherwise, so either order of the two calls works.
     */
    private HrHomeDataSource talentLoader;
    private HrHomeCommentHolder holder;

    // 填写定制人才
    protected String postId;

    /**
     * Filled either from the loaded post or straight from the picker result, before the bind has
     * succeeded.
     */
    protected String postName;
    /**
     * Set in initDataAdapter and passed to the holder in getInitCommentHolder; the holder gets
     * whatever this holds at that moment, so null if initDataAdapter has not run yet.
     */
    private Dialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }
    @Override
    protected void initDataAdapter() {
        // The dialog is not closed here; it is handed on to the list holder.
        dialog = showLoadingDialog();
        initCustom();
    }

    @Override
    public void initCustom() {
        // The server call runs in doInBackground. onPostExecute then reads the map it stored and
        // touches the views.
        new AsyncLoadTask() {
            private Map<String, Object> result;

            @Override
            protected void onPostExecute() {
                // A null result leaves postId, postName and both labels as they were.
                if (null != result) {// 定制人才数据
                    String postId = (String) result.get("postId");
                    String postName = (String) result.get("postName");
                    // The locals shadow the fields, so the outer instance must be named to store
                    // the values.
                    HrfindTalentForCustomFragment.this.postId = postId;
                    HrfindTalentForCustomFragment.this.postName = postName;
                    // An empty post name leaves both labels as they were.
                    if (!StringUtils.isEmpty(postName)) {// 已有定制人才数据
                        setForText(getFl_for_post_intention(), postName);
                        setForText(getFl_for_post_intention_2(), postName);
                    }
                }
            }

            @Override
            protected void doInBackground() {
                talentLoader = new HrHomeDataSource(mFrameActivity);
                result = talentLoader.getPostInfo();
            }
        }.start();
    }
    @Override
    public void setForText(View view,String expectString) {
        // The layout behind the view must contain R.id.tv_post_name, or the setText call below
        // throws. The colour is passed to setTextColor as packed ARGB.
        TextView tv_post_name = (TextView) view.findViewById(R.id.tv_post_name);
        tv_post_name.setText(expectString);
        tv_post_name.setTextColor(0xff69be40);
    }
    @Override
    protected CommonListHolder getInitCommentHolder() {
        // One holder is built and reused for the fragment's life, but it is given the current
        // dialog on every call.
        if (null == holder) {
            holder = new HrHomeCommentHolder(this);
        }
        holder.setLoadingDialog(dialog);
        return holder;
    }

    /**
     * 刷新数据
     */
    @Override
    protected void onRefreshData() {

    }

    /**
     * 选择意向职位
     */
    @Override
    public void startForIntention() {
        // A logged-out user is sent to login and the picker is not opened.
        if (!LoginHelper.isLogin()) {
            LoginHelper.toLogin(mFrameActivity);
        } else {
            Intent intent = new Intent(mFrameActivity, HrforResumeIntentionActivity.class);
            // postId is null until initCustom or a successful save has set it.
            intent.putExtra(getActivity().getString(R.string.postid), postId);
            startActivityForResult(intent, 111);
        }
    }
    @Override
    protected int getLayout() {
        return R.layout.v3_hr_find_talent_scroll_fragment;
    }
    /**
     * 选择职位回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a picker launched from here with request 111 that returns 101 leads to a bind; any
        // other result is ignored.
        if (requestCode == 111 && resultCode == 101) {
            postName = data.getStringExtra("postName");
            String postId = data.getStringExtra(getActivity().getString(R.string.postid));
            saveForTalent(postId);
        }
    }

    /**
     *
     * 保存定制人才
     */
    private void saveForTalent(final String postId) {
        new AsyncLoadTask() {
            private Map<String, Object> result;

            @Override
            protected void onPostExecute() {
                // A null result is shown as a network failure; otherwise the server's success flag
                // and msg decide the outcome.
                if (null != result) {
                    boolean success = DataUtils.getBoolean(result, "success");
                    String msg = DataUtils.getString(result, "msg");
                    if (success) {
                        // postId is committed only after the server accepts the bind, then the
                        // list reloads and both labels show postName.
                        HrfindTalentForCustomFragment.this.postId = postId;
                        holder.onRefresh(mPullRefreshScrollView);
                        setForText(getFl_for_post_intention(), postName);
                        setForText(getFl_for_post_intention_2(), postName);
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
                if (null == talentLoader) {
                    talentLoader = new HrHomeDataSource(mFrameActivity);
                }
                result = talentLoader.bindPost(postId);

            }
        }.start();
    }

    @Override
    public void startFujin() {
        startActivity(HrNearbyResumeActivity.class);
    }

    @Override
    public void startShixi() {
        // Codes passed to startSearchActivity: "03" gives 实习, "02" gives 兼职 and "01" gives 全职.
        String natureWork = "03";
        startSearchActivity(natureWork);
    }

    @Override
    public void startJianzhi() {
        String natureWork = "02";
        startSearchActivity(natureWork);
    }

    @Override
    public void startQuanzhi() {
        String natureWork = "01";
        startSearchActivity(natureWork);
    }
    /**
     * Sends the code as natureWork and its label as both title and workNature. Any code other than
     * 01, 02 or 03 leaves the label empty.
     */
    private void startSearchActivity(String natureWork){
        // 不选择类型，进入 ，搜索简历
        Intent intent = new Intent(getActivity(), HrPickTalentNoTypeActivity.class);
        intent.putExtra("natureWork", natureWork);
        String workNature = "";
        if ("01".equals(natureWork)) {
            workNature = "全职";
        } else if ("02".equals(natureWork)) {
            workNature = "兼职";
        } else if ("03".equals(natureWork)) {
            workNature = "实习";
        }
        intent.putExtra("title", workNature);
        intent.putExtra("workNature", workNature);
        startActivity(intent);
    }
}
