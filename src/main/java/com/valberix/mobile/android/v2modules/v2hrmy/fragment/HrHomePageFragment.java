/*
 * Shows the recruiter's own company detail page and shares it. share() runs an AsyncLoadTask:
 * doInBackground pulls a map from HrHomePageAdapter, and onPostExecute opens the OnekeyShare sheet
 * with url, title, summary and pic, or shows a toast. actCallback starts a share on any success
 * signal, and the share flag keeps one share running at a time.
 */
package com.valberix.mobile.android.v2modules.v2hrmy.fragment;

import android.view.View;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.valberix.mobile.android.aframe.model.adapter.PlaneDataAdapter;
import com.valberix.mobile.android.aframe.util.ShareUtils;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.common.callback.ActionCallback;
import com.valberix.mobile.android.common.fragment.task.AsyncLoadTask;
import com.valberix.mobile.android.modules.v2postdetail.fragment.CompanyDetailFragment;
import com.valberix.mobile.android.v2modules.v2hrmy.model.adapter.HrHomePageAdapter;

import java.util.Map;

public class HrHomePageFragment extends CompanyDetailFragment implements ActionCallback{
    /**
     * Cleared when a share starts and set again in onPostExecute, so success callbacks that arrive
     * while a share is loading are ignored.
     */
    private boolean share = true;

    /**
     * 分享
     */
    public void share(){
        new AsyncLoadTask() {
            private Map<String, Object> data;
            @Override
            protected void onPostExecute() {
                share = true;
                // A null map gives a generic failure toast. A map with success false shows its
                // msg, or a network hint when msg is empty.
                if(data!=null) {
                    boolean success = (boolean) data.get("success");
                    if(success) {
                        ShareSDK.initSDK(mFrameActivity);
                        OnekeyShare oks = new OnekeyShare();

                        String url = (String) data.get("url");
                        String title = (String) data.get("title");
                        String description = (String) data.get("summary");
                        String imageUrl = (String) data.get("pic");
                        ShareUtils.showShare(mFrameActivity,oks,url,title,description,imageUrl);
                    }else{
                        String msg = (String) data.get("msg");
                        if(StringUtils.isEmpty(msg)){
                            msg = "分享失败请检查网络设置!";
                        }
                        ToastUtils.show(mFrameActivity,msg, Toast.LENGTH_SHORT);
                    }
                }else{
                    ToastUtils.show(mFrameActivity,"分享失败", Toast.LENGTH_SHORT);
                }
            }

            @Override
            protected void doInBackground() {
                // Fetches the share map from the page's adapter; onPostExecute reads it
                // afterwards.
                data = ((HrHomePageAdapter) getPlaneDataAdapter()).getData();
            }
        }.start();
    }

    @Override
    protected void initWidget(View view) {
        super.initWidget(view);
    }

    /** The page's one data adapter: it loads the company and answers the share data. */
    private HrHomePageAdapter hrHomePageAdapter;

    @Override
    protected PlaneDataAdapter getPlaneDataAdapter() {
        if (hrHomePageAdapter == null) {
            hrHomePageAdapter = new HrHomePageAdapter(this);
        }
        return hrHomePageAdapter;
    }

    @Override
    public void actCallback(boolean isSuccess, Object data) {
        // share() only starts the task before the flag is cleared, and the flag comes back in
        // onPostExecute.
        if(isSuccess && share){
            share();
            share = false;
        }
    }
}
