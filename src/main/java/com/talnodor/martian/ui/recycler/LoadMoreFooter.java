/*
 * Footer for a list that shows a spinner image with a loading message, an end-of-list message, or
 * nothing at all, depending on which of three int constants is passed to setState. Both
 * constructors inflate the footer layout into this centered LinearLayout and keep its image and
 * text views so that setState can update them later.
 */
package com.talnodor.martian.ui.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnodor.martian.R;

public class LoadMoreFooter extends LinearLayout {

    public static final int STATE_LOADING = 0;
    public static final int STATE_HIDDEN = 1;
    public static final int STATE_NO_MORE = 2;

    private ImageView progressBar;
    private TextView statusText;
    public LoadMoreFooter(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context mContext){

        setGravity(Gravity.CENTER);
        // The width matches the parent and the height wraps the inflated content, so the footer
        // spans the whole list row.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        View rootView = View.inflate(mContext, R.layout.foot_recycleview_loadmore, null);
        progressBar = (ImageView) rootView.findViewById(R.id.pb_y_recycleview_foot_loadmore_progressbar);
        statusText = (TextView) rootView.findViewById(R.id.tv_y_recycleview_foot_loadmore_status);
        addView(rootView);
    }
    /**
     * @param state
     * @description 更新状态
     */
    public void setState(int state) {
        // Any value other than the three constants falls through with no change. HIDDEN resets the
        // text to the loading message but leaves the image's visibility as it was. LOADING makes
        // the image visible again after NO_MORE has hidden it.
        switch (state) {
            case STATE_LOADING:
                progressBar.setVisibility(VISIBLE);
                statusText.setText("加载中...");
                setVisibility(VISIBLE);
                break;
            case STATE_HIDDEN:
                statusText.setText("加载中...");
                setVisibility(GONE);
                break;
            case STATE_NO_MORE:
                statusText.setText("我是有底线的..");
                progressBar.setVisibility(GONE);
                setVisibility(VISIBLE);
                break;
        }
    }


    public LoadMoreFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
}
