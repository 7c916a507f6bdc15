/*
 * Builds the screen from a head, a main area and an empty bottom. The head shows back, title and
 * share, and share is routed through a HeadOperateListener2 to the subclass's actShare. The main
 * container gets a PageFragment, which reads the URL back from its host activity, so it only works
 * inside a subclass of this activity.
 */
package com.valberix.mobile.android.common.activity;

import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.aframe.fragment.CommonWebViewFragment;
import com.valberix.mobile.android.aframe.holder.WebViewHolder;
import com.valberix.mobile.android.common.listener.HeadOperateListener2;

/**
 * A promotion page: the web page at getUrl() under a head with back, the page's title and share.
 */
public abstract class CommonActivityPageActivity extends BaseFrameActivity {

    /**
     * Read by PageFragment when its widgets are built; a null URL leaves the web view without a
     * page.
     */
    public abstract String getUrl();

    protected abstract String getHeadTitle();

    protected abstract void actShare(View view);

    @Override
    protected void initHeadWidget() {
        setVisibility(R.id.icon_back, View.VISIBLE);
        setVisibility(R.id.tv_common_title, View.VISIBLE);
        setVisibility(R.id.icon_share, View.VISIBLE);
        setTitle(getHeadTitle());
        // Only share is overridden, so back keeps HeadOperateListener2's behaviour of finishing
        // this activity.
        getHeadFragment().setOnActHeadOperateListener(new HeadOperateListener2() {
            @Override
            public void actShare(View view) {
                CommonActivityPageActivity.this.actShare(view);
            }
        });
    }

    @Override
    protected void initMainWidget() {
        // A new fragment is made on each call and replaces whatever the main container held.
        replaceFragment(MainContainerIds.mainContainerId, new PageFragment());
    }

    @Override
    protected void initBottomWidget() {
    }

    /** Shows the page of the activity it is in. */
    public static class PageFragment extends CommonWebViewFragment {
        /**
         * Set in initWidget; getWebViewHolder returns null until then.
         */
        private WebViewHolder holder;

        @Override
        protected int getLayout() {
            return R.layout.common_webview_layout;
        }

        @Override
        protected void initWidget(View view) {
            holder = new WebViewHolder(this);
            holder.initWidget(view);
            // The cast means a PageFragment hosted by any other activity throws ClassCastException
            // here.
            String url = ((CommonActivityPageActivity) mFrameActivity).getUrl();
            if (url != null) {
                holder.loadUrl(url);
            }
        }

        @Override
        protected WebViewHolder getWebViewHolder() {
            return holder;
        }
    }
}
