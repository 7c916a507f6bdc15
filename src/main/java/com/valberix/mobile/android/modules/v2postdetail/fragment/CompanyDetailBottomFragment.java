/*
 * Bottom bar of the company detail page with a praise button and a share button. Each tap first
 * re-reads the company id from the activity parameter "entpId", which the detail fragment stores
 * after its data is bound. Both actions do nothing while that id is empty. Both go through
 * InteractiveBpo in an AsyncLoadTask: the request runs in doInBackground and the UI is updated in
 * onPostExecute. initWidget must run before any tap, because it creates the BPO and binds the
 * click targets.
 */
package com.valberix.mobile.android.modules.v2postdetail.fragment;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.aframe.util.ViewUtils2;
import com.talnodor.martian.utils.DataUtils;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.common.application.LoginHelper;
import com.valberix.mobile.android.common.callback.ActionCallback;
import com.valberix.mobile.android.common.fragment.task.AsyncLoadTask;
import com.valberix.mobile.android.v3modules.v3common.commonview.share.SharePanel;
import com.valberix.mobile.android.v2modules.interact.bpo.impl.InteractiveBpo;
import com.valberix.mobile.android.v2modules.v2common.adapter.RemoteRecordAdapter;

import java.util.Map;

public class CompanyDetailBottomFragment extends BaseFrameFragment implements ActionCallback {

    /**
     * Praise count label, refreshed from the activity parameter in actCallback and bumped locally
     * after a successful praise.
     */
    private TextView countZan;

    /**
     * Not set at creation. It is refreshed on every tap, so an id stored after this fragment was
     * built is still picked up.
     */
    private String entpId;
    private InteractiveBpo interactiveBPO;

    /**
     * Share gate: cleared when a share request starts and set again once its result is handled, so
     * further share taps are ignored in between.
     */
    protected boolean click = true;

    /**
     * Ignores both isSuccess and data, and copies the activity parameter "goodcount" into the
     * count label when the label exists.
     */
    @Override
    public void actCallback(boolean isSuccess, Object data) {
        String goodcount = DataUtils.toStringSafe(getParamActivity("goodcount"));
        if (countZan != null) {

            countZan.setText(goodcount);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.v2_company_detail_bottom_layout;
    }

    @Override
    protected void initWidget(View parentView) {
        // Both rows send their taps to this fragment's onClick.
        ViewUtils2.findAndBindClick(parentView, R.id.ll_zan, this);
        ViewUtils2.findAndBindClick(parentView, R.id.ll_share, this);
        countZan = (TextView) parentView.findViewById(R.id.tv_zan_count);
        // Bound to the host activity. Share and praise both use it, so they depend on this line
        // having run.
        interactiveBPO = new InteractiveBpo(mFrameActivity);
    }

    @Override
    public void onClick(final View v) {
        super.onClick(v);
        entpId = getParamStringActivity("entpId");
        LoginHelper.isLogin();
        switch (v.getId()) {
            case R.id.ll_zan:
                zan();
                break;
            case R.id.ll_share:

                // Only the first tap passes until onPostExecute of the running share task sets the
                // flag back.
                if (click) {
                    click = false;
                    share();
                }
                break;
            default:
                break;
        }
    }

    private void share() {
        if (!StringUtils.isEmpty(entpId)) {
            // The share info is fetched in doInBackground. onPostExecute then reads the fields
            // "success", "url", "title", "summary", "pic" and "msg" from the returned map.
            new AsyncLoadTask() {
                protected Map<String, Object> data;

                @Override
                protected void doInBackground() {
                    data = interactiveBPO.getShareInfo(entpId);
                }

                @Override
                protected void onPostExecute() {
                    if (data != null) {
                        boolean success = DataUtils.toBooleanSafe(data.get("success"));
                        if (success) {

                            // The share SDK is initialised before the panel that uses it is built.
                            ShareSDK.initSDK(mFrameActivity);
                            String sharelink = DataUtils.toStringSafe(data.get("url"));
                            String title = DataUtils.toStringSafe(data.get("title"));
                            String summary = DataUtils.toStringSafe(data.get("summary"));
                            String logo = DataUtils.toStringSafe(data.get("pic"));
                            SharePanel sharePanel = new SharePanel(mFrameActivity);
                            sharePanel.setShowCancel(true);
                            // The panel is shown first, then filled with the link, title, summary
                            // and logo, and then placed at the bottom of the screen.
                            sharePanel.show();
                            sharePanel.setShareContent(sharelink, title, summary, logo);
                            sharePanel.showAt(Gravity.BOTTOM, 0, 0);
                        } else {
                            // The server's "msg" is shown when it is present. If it is empty, a
                            // fixed hint to check the network is shown instead.
                            String msg = (String) data.get("msg");
                            if (StringUtils.isEmpty(msg))
                                msg = "分享失败请检查网络设置!";
                            ToastUtils.show(mFrameActivity, msg, Toast.LENGTH_SHORT);
                        }
                    } else {
                        // A null map means there was no usable response, so a generic
                        // share-failure toast is shown.
                        ToastUtils.show(mFrameActivity, "分享失败", Toast.LENGTH_SHORT);
                    }
                    // Runs for every outcome, including success, failure and a null result, so
                    // sharing is enabled again.
                    click = true;
                }
            }.start();
        }
    }

    private void zan() {
        if (!StringUtils.isEmpty(entpId)) {
            // The count on screen goes up once the server took the praise, and repeated taps
            // send repeated praise calls.
            new AsyncLoadTask() {
                private Map<String, Object> answer;

                @Override
                protected void doInBackground() {
                    answer = interactiveBPO.praise(entpId);
                }

                @Override
                protected void onPostExecute() {
                    // RemoteRecordAdapter.isSuccess judges the reply. The label is incremented in
                    // place rather than reloaded from the server.
                    if (RemoteRecordAdapter.isSuccess(answer)) {
                        ViewUtils2.increaseNumber(countZan);
                    }
                }
            }.start();
        }
    }
}
