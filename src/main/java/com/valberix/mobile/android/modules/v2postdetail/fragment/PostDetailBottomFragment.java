/*
 * The bottom action bar of a post detail screen offers collect, share and deliver-resume buttons.
 * Each button requires login and then runs a background call on PostDetailBottomAdapter, updating
 * the bar and showing a toast when the result arrives. A single click flag lets only one action
 * start at a time: onClick clears it, and each task's completion or onResume sets it back. The bar
 * stays hidden until actCallback is invoked. actCallback shows the bar and greys out the deliver
 * button when the activity param isDelv is "1". The tasks read mAdapter, which is only assigned by
 * getPlaneDataAdapter.
 */
package com.valberix.mobile.android.modules.v2postdetail.fragment;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.util.ShareUtils;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.model.adapter.PlaneDataAdapter;
import com.valberix.mobile.android.common.application.LoginHelper;
import com.valberix.mobile.android.common.callback.ActionCallback;
import com.valberix.mobile.android.common.fragment.task.AsyncLoadTask;
import com.valberix.mobile.android.common.widget.toast.HintToast;
import com.valberix.mobile.android.modules.v2postdetail.model.adapter.PostDetailBottomAdapter;

import java.util.Map;

public class PostDetailBottomFragment extends BaseFrameFragment implements ActionCallback {
    private TextView deliver_resume;
    private ImageView iv_collect;
    private ImageView iv_share;
    private View ll_post_bottom;
    /**
     * Gate shared by the three buttons and their tasks: true means a click may start an action,
     * false means one is already pending.
     */
    private boolean click = true;
    private PostDetailBottomAdapter mAdapter;
    private ActionCallback callBackListener;

    @Override
    protected int getLayout() {
        return R.layout.v2_post_detail_bottom_layout;
    }

    @Override
    protected void initWidget(View view) {
        iv_collect = (ImageView) view.findViewById(R.id.iv_collect);
        iv_share = (ImageView) view.findViewById(R.id.iv_share);
        deliver_resume = (TextView) view.findViewById(R.id.deliver_resume);
        ll_post_bottom = view.findViewById(R.id.ll_post_bottom);
        // Starts hidden and is only made visible by actCallback once the post data has been bound.
        ll_post_bottom.setVisibility(View.GONE);
        initLintener();

    }

    @Override
    protected PlaneDataAdapter getPlaneDataAdapter() {
        // Created once and reused, so the collect, deliver and share tasks all call the same
        // adapter instance.
        if (mAdapter == null) {
            mAdapter = new PostDetailBottomAdapter(this);
        }
        return mAdapter;
    }

    private void initLintener() {
        iv_collect.setOnClickListener(this);
        iv_share.setOnClickListener(this);
        deliver_resume.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // While the gate is closed, the switch is skipped entirely and the click only reaches
        // super.onClick.
        if (click) {
            click = false;
            // Login is checked once and the result is reused by every case below.
            boolean logined = LoginHelper.isLogin();
            switch (v.getId()) {
                case R.id.iv_collect:
                    if (!logined) {
                        // Returning here leaves click false and skips super.onClick; onResume
                        // reopens the gate when the user comes back from the login screen.
                        LoginHelper.toLogin(mFrameActivity);
                        return;
                    } else
                        new CollectTask().execute();
                    break;
                case R.id.iv_share:
                    if (!logined) {
                        LoginHelper.toLogin(mFrameActivity);
                        return;
                    } else
                        share();
                    break;
                case R.id.deliver_resume:
                    if (!logined) {
                        LoginHelper.toLogin(mFrameActivity);
                        return;
                    } else
                        new DeliverTask().execute();
                    break;
            }
        }
        // Reached for every click that does not return early, including clicks ignored by the
        // closed gate.
        super.onClick(v);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reopens the gate whenever the screen resumes, for example after the login activity
        // started from onClick closes.
        click = true;
    }

    private class DeliverTask extends
            AsyncTask<Void, Void, Void> {
        /**
         * Written on the worker thread in doInBackground and read in onPostExecute; AsyncTask
         * makes the write visible to the UI thread.
         */
        private Map<String, Object> result;

        @Override
        protected Void doInBackground(Void... params) {
            result = mAdapter.deliverResume();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // The gate is reopened whatever the outcome, before the result is inspected.
            click = true;
            if (result != null) {
                // Expects the map to hold a Boolean under success and a String under msg.
                boolean success = (Boolean) result.get("success");
                String msg = (String) result.get("msg");
                ToastUtils.show(mFrameActivity, msg, Toast.LENGTH_SHORT);
                if (success) {
                    throwTextChangeToGrey();
                }
                // A failed delivery whose message contains this phrase (within a week) still greys
                // the button, so the button shows the delivered state either way.
                if (msg.contains("一周以内")) {
                    throwTextChangeToGrey();
                }
            } else {
                // A null map from deliverResume gets a generic delivery-failed toast instead of a
                // server message.
                ToastUtils.show(mFrameActivity, "投递失败!",
                        Toast.LENGTH_SHORT);
            }
        }


    }

    private class CollectTask extends
            AsyncTask<Void, Void, Void> {

        private Map<String, Object> result;

        @Override
        protected Void doInBackground(Void... params) {
            result = mAdapter.collectPost();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            click = true;
            if (result != null) {
                boolean success = (Boolean) result.get("success");
                String msg = (String) result.get("msg");
                // Success shows the tick hint and switches the icon to its collected image;
                // failure shows the error hint.
                if (success) {
                    new HintToast(mFrameActivity, msg,
                            R.drawable.right_picture).show();
                    iv_collect.setImageResource(R.drawable.collet_clicked);

                } else {
                    new HintToast(mFrameActivity, msg,
                            R.drawable.error_hint).show();
                }
                // A message containing this phrase (already collected) sets the collected icon
                // even when success is false.
                if (msg.contains("已收藏")) {
                    iv_collect.setImageResource(R.drawable.collet_clicked);
                }
            } else {
                new HintToast(mFrameActivity, "收藏失败!",
                        R.drawable.error_hint).show();
            }
        }

    }

    /**
     * Marks the deliver button as already delivered: grey background, fixed text, and no longer
     * clickable. It is called from the deliver result and from actCallback.
     */
    private void throwTextChangeToGrey() {
        // Guards against calls that arrive before initWidget has bound the view.
        if (deliver_resume != null) {
            deliver_resume.setBackgroundResource(R.color.color_aaaaaa);
            deliver_resume.setText("已投递");
            // Once this is set, the deliver button can no longer be clicked, so DeliverTask cannot
            // be started again from this screen.
            deliver_resume.setClickable(false);
        }
    }

    public void share() {
        AsyncLoadTask task = new AsyncLoadTask() {
            // Filled by doInBackground from loadShareInfo and read in onPostExecute.
            private Map<String, Object> result;

            @Override
            protected void onPostExecute() {
                click = true;
                if (result != null) {
                    boolean success = (Boolean) result.get("success");
                    // On success, ShareSDK is initialised and the url, title, summary and pic
                    // values are passed to ShareUtils.showShare.
                    if (success) {
                        ShareSDK.initSDK(mFrameActivity);
                        OnekeyShare oks = new OnekeyShare();
                        String url = (String) result.get("url");
                        String title = (String) result.get("title");
                        String description = (String) result.get("summary");
                        String imageUrl = (String) result.get("pic");
                        ShareUtils.showShare(mFrameActivity, oks, url, title, description,
                                imageUrl);
                    } else {
                        String msg = (String) result.get("msg");
                        // An empty server message is replaced with a hint to check the network
                        // settings.
                        if (StringUtils.isEmpty((CharSequence) msg)) {
                            msg = "分享失败请检查网络设置!";
                        }
                        ToastUtils.show(mFrameActivity, msg,
                                Toast.LENGTH_SHORT);
                    }
                } else {
                    ToastUtils.show(mFrameActivity, "分享失败",
                            Toast.LENGTH_SHORT);
                }
            }

            @Override
            protected void doInBackground() {
                result = mAdapter.loadShareInfo();
            }
        };
        task.start();
    }

    @Override
    public void actCallback(boolean isSuccess, Object data) {
        if (ll_post_bottom != null) {
            ll_post_bottom.setVisibility(View.VISIBLE);
        }
        // PostDetailFragment.onAfterBindPlaneDate stores isDelv on its activity just before it
        // calls actCallback.
        String isDelv = (String) getParamActivity("isDelv");
        if ("1".equals(isDelv)) {
            throwTextChangeToGrey();
        }
    }

}
