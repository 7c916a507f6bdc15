/*
 * Drives the bottom bar of the post editing screen. One button toggles a post between open and
 * closed; the other opens HrEditPostActivity for the post. The open flag lives in the status
 * field, which is first read from the host activity's "status" parameter and reread in
 * actCallback. switchStatus redraws the toggle button from that flag. A toggle click sends the
 * inverse flag through HrPostAdapter on a background task, and status only flips once the reply
 * reports success.
 */
package com.valberix.mobile.android.v2modules.v2hrmy.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.aframe.util.ViewUtils2;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.common.callback.ActionCallback;
import com.valberix.mobile.android.common.fragment.task.AsyncLoadTask;
import com.valberix.mobile.android.v2modules.v2hrmy.data.adapter.HrPostAdapter;
import com.valberix.mobile.android.v2modules.v2hrmy.activity.HrEditPostActivity;

import java.util.Map;

public class HREditpostButtomFragment extends BaseFrameFragment implements ActionCallback{
    private HrPostAdapter mAdapter;
    /**
     * Mirrors the host activity's "status" parameter; true means the post is open, so the button
     * offers to close it.
     */
    private boolean status;//职位的开启或关闭状态
    private TextView tv_close_open_post;//开启或关闭职位按钮
    private TextView tv_edit_post;//编辑职位按钮

    @Override
    protected int getLayout() {
        return R.layout.v2_hr_edit_post_bottom_layout;
    }

    @Override
    protected void initDataAdapter() {
        mAdapter = new HrPostAdapter(this);
    }

    @Override
    protected void initWidget(View view) {
        tv_close_open_post = (TextView) ViewUtils2.findAndBindClick(view, R.id.tv_close_open_post, this);
        tv_edit_post = (TextView) ViewUtils2.findAndBindClick(view, R.id.tv_edit_post, this);
        //获取职位状态
        status = (Boolean) getParamActivity("status");
        // The cast unboxes, so the activity must already hold a Boolean under "status" before this
        // view is built; the label is then drawn once from it.
        switchStatus();

    }

    /**
     * 根据开启状态切换文字条目
     */

    private void switchStatus() {
        if (status) {
            //开启有效职位
            closePostTextStatus();
        } else {
            //关闭无效职位
            openPostTextStatus();
        }
    }
    /**
     * 关闭的条目状态
     */
    private void closePostTextStatus() {
        tv_close_open_post.setText("关闭职位");
        tv_close_open_post.setBackgroundColor(Color.parseColor("#aaaaaa"));
    }
    /**
     * 开启的条目状态
     */
    private void openPostTextStatus() {
        tv_close_open_post.setText("开启职位");
        tv_close_open_post.setBackgroundColor(Color.parseColor("#77b548"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_close_open_post:
                //开启或关闭职位
                switchPost();
                break;
            case R.id.tv_edit_post:
                //跳转到修改职位的页面
                Intent intent = new Intent(mFrameActivity, HrEditPostActivity.class);
                String postId = getParamStringActivity("postId");
                // An empty postId stops here with a toast and the edit activity is never started.
                if (StringUtils.isEmpty(postId)) {
                    ToastUtils.show(mFrameActivity, "无效的职位", Toast.LENGTH_SHORT);
                    return;
                } else {
                    intent.putExtra("postId", postId);
                    startActivity(intent);
                }
                break;
        }
        // Reached after both cases except the empty-postId one, whose early return skips the base
        // click handling.
        super.onClick(v);
    }

    /**
     * 进行开启或关闭职位操作
     */
    private void switchPost() {
        new AsyncLoadTask() {

            private Map<String, Object> result;

            @Override
            protected void doInBackground() {
                // Asks for the opposite of the current flag; status itself is left alone here, so
                // a failed request keeps the label unchanged.
                result = mAdapter.switchPostStatus(!status);
            }

            @Override
            protected void onPostExecute() {
                if (result != null) {
                    // The map must carry a Boolean under "success"; its "msg" is toasted whether
                    // or not the switch worked.
                    boolean success = (Boolean) result.get("success");
                    String msg = (String) result.get("msg");
                    ToastUtils.show(mFrameActivity, msg, Toast.LENGTH_SHORT);
                    if (success) {
                        //切换状态
                        status = !status;
                        switchStatus();
                    }
                } else {
                    // A null map leaves status and the label exactly as they were.
                    ToastUtils.show(mFrameActivity, "开启失败!", Toast.LENGTH_SHORT);
                }
            }
        }.start();
    }

    /**
     * 按钮数据更新回调
     */
    @Override
    public void actCallback(boolean isSuccess, Object data) {
        // Runs after the detail page stores a fresh status, so status is reread before the label
        // is redrawn.
        status = (Boolean) getParamActivity("status");
        switchStatus();
    }

}
