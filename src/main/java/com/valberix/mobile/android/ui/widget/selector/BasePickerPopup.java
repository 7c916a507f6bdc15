/*
 * Shows a full-width popup anchored to the bottom of the screen, built in a fixed order: the
 * constructor inflates the subclass's layout, hands it to bindViews, then sets up the window.
 * Subclasses supply the layout, the id of the inner container and the view binding. A tap on the
 * content view above that container dismisses the popup. bindViews runs inside this constructor,
 * before any subclass field initializers, so an overriding bindViews must not depend on them.
 */
package com.valberix.mobile.android.ui.widget.selector;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.valberix.mobile.android.utils.NavigationBarUtils;
import com.valberix.mobile.android.R;

public abstract class BasePickerPopup extends PopupWindow {

    protected View contentView;
    private Context context;

    public BasePickerPopup(Context context) {
        // The window is built on the application context, while the passed context is kept in the
        // field for the status bar height lookup in showAtBottom.
        super(context.getApplicationContext());
        this.context = context;
        LayoutInflater mLayoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = mLayoutInflater.inflate(getLayoutResId(), null);
        bindViews(contentView);

        initWindow();
    }

    private void initWindow() {

        // The content view must already be inflated and bound here, which is why the constructor
        // calls initWindow last.
        setContentView(contentView);
        // 设置弹出窗体的宽
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        setFocusable(true);
        // 设置弹出窗体动画效果
        setAnimationStyle(R.style.AnimBottom);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x30000000);
        // 设置弹出窗体的背景
        setBackgroundDrawable(dw);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        
        // The listener returns true for every event, so the content view consumes all touches that
        // reach it.
        contentView.setOnTouchListener((v,event)->onOutsideTouch(v,event));
    }

    protected abstract int getLayoutResId();

    protected abstract int getContainerId();

    protected abstract void bindViews(View contentView);

    // 点击内容区域上方时关闭弹窗
    private boolean onOutsideTouch(View v,MotionEvent event){
    	
    	// The container is looked up on each touch; if the layout lacks that id, taps never
    	// dismiss.
    	View containerView = contentView.findViewById(getContainerId());
        
        if(containerView!=null){
        	int top =  containerView.getTop();
        	int y = (int) event.getY();
        	if(event.getAction()==MotionEvent.ACTION_UP){
        		// y is relative to the content view and top is relative to the container's parent,
        		// so the two match when the container is a direct child of the content view; only
        		// a finished tap (ACTION_UP) above it dismisses.
        		if(y<top){
        			dismiss();
        		}
        	}
        }
        
        return true;
    }

    public void showAtBottom(View parent) {
        int statusBarHeight = NavigationBarUtils.getStatusBarHeight(context); // 状态栏的高度
        // With BOTTOM gravity, the y offset lifts the popup by the status bar height above the
        // bottom edge.
        showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0 + statusBarHeight);
    }
}
