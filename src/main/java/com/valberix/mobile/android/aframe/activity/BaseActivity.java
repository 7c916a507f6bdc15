/*
 * Base for plain activities. On creation it drops the window title, caches the input method
 * service and pushes itself onto ActivityStack, and finish() takes it off again. Resume and pause
 * are reported to ActivityLifecycleHelper as both page and activity events. Clicks and touches
 * that reach the activity itself close the soft keyboard through hideSoftInput.
 */
package com.valberix.mobile.android.aframe.activity;


import com.valberix.mobile.android.utils.ActivityStack;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import com.valberix.mobile.android.aframe.lifecycle.ActivityLifecycleHelper;

/**
 * 构建基础Activity<p>
 * 包括：无标题窗口，Activity栈维护，生命周期回调<p>
 * 使用：直接继承此activity,
 * 或者可以视情况考虑实现开放的方法
 */
public class BaseActivity extends Activity implements View.OnClickListener {

    private InputMethodManager inputMethodManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before any content view is set, since Android
        // rejects window features requested after that. Subclasses therefore call setContentView
        // after super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        
        ActivityStack.pushActivity(this);
    }

    /**
     * 如果触摸其他地方就关闭输入法
     */
    @Override
    public boolean onTouchEvent(MotionEvent event){
        // Activity.onTouchEvent runs only for touches that no view consumed, so tapping empty
        // space closes the keyboard.
        hideSoftInput();
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityLifecycleHelper.onPageResume(this);
        ActivityLifecycleHelper.onActivityResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ActivityLifecycleHelper.onPagePause(this);
        ActivityLifecycleHelper.onActivityPause(this);
    }

    @Override
    public void onClick(View v) {
        hideSoftInput();
    }

    @Override
    public void finish() {
        super.finish();
        // The activity leaves ActivityStack when it is finished, mirroring the push done in
        // onCreate.
        ActivityStack.removeActivity(this);
    }

    public void hideSoftInput() {
        if (inputMethodManager != null) {
            View vw = getCurrentFocus();
            if (vw != null) {
                // Nothing happens when no view has focus. HIDE_NOT_ALWAYS leaves open a keyboard
                // that was shown with SHOW_FORCED.
                inputMethodManager.hideSoftInputFromWindow(vw.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

}
