/*
 * Reuses the post detail page for editing: the list is switched off, the bottom layout is hidden,
 * and the post's open state is passed on after the page data binds. postEnableStatus in the first
 * data row becomes the "status" parameter, true for "1" and false for "0". A registered
 * ActionCallback is then told to refresh; a listener such as HREditpostButtomFragment rereads
 * "status" in its actCallback.
 */
package com.valberix.mobile.android.v2modules.v2hrmy.fragment;

import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.model.adapter.PlaneDataAdapter;
import com.valberix.mobile.android.common.callback.ActionCallback;
import com.valberix.mobile.android.common.widget.mlist.ListDataAdapter;
import com.valberix.mobile.android.modules.v2postdetail.fragment.PostDetailFragment;

/**
 * 编辑职位页面
 */
public class HrEditPostFragment extends PostDetailFragment {
    private ActionCallback callBackListener;//按钮的状态回调

    @Override
    protected void initWidget(View view) {
        super.initWidget(view);
        //隐藏底部布局
        View ll_layout = view.findViewById(R.id.ll_layout);
        // Hidden after super.initWidget has set up the inherited views, so the parent's bottom
        // controls stay off screen.
        ll_layout.setVisibility(View.GONE);
    }

    //不需要父类方法的实现
    @Override
    public int getListId() {
        return 0;
    }

    @Override
    protected int getLayout() {
        return R.layout.v2_post_detail;
    }

    @Override
    public ListDataAdapter getListAdapter() {
        return null;
    }

    @Override
    public void startCompanyInfoActivity() {
        //暂不实现
    }

    @Override
    protected void onAfterBindPlaneDate() {
        //初始化开启关闭职位条目
        PlaneDataAdapter planeDataAdapter = getPlaneDataAdapter();
        //获取职位的状态的值
        String postEnableStatus = (String) getadApterData(0, "postEnableStatus", planeDataAdapter);
        //判断开启或关闭的文本
        //开启
        if ("1".equals(postEnableStatus)) {
            storeParam("status", true);
        }
        //关闭
        else if ("0".equals(postEnableStatus)) {
            storeParam("status", false);
        }
        // The callback fires even when neither value matched, so the listener then rereads
        // whatever status was stored before.
        if (callBackListener != null) {
            callBackListener.actCallback(true, null);
        }
    }

    //需要按钮的状态的回调
    public void setOnCallBackListener(ActionCallback callBackListener) {
        this.callBackListener = callBackListener;
    }
}
