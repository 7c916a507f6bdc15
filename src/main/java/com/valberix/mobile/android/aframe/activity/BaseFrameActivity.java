/*
 * Base for three-part screens made of head, main and bottom containers. onCreate drops the title,
 * sets the layout from getLayout, sets up the left sliding menu, and builds the common head
 * fragment unless told not to. It then calls initData(intent) and the head, main and bottom hooks
 * in that order, and registers with ActivityStack. The title, visibility and search setters
 * delegate to the shared head fragment. Two stores keep fragments by tag and parameters scoped to
 * an owner. The back key either finishes the screen or, on home screens, asks before going to the
 * launcher.
 */
package com.valberix.mobile.android.aframe.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.utils.ActivityStack;
import com.valberix.mobile.android.aframe.lifecycle.ActivityLifecycleHelper;
import com.valberix.mobile.android.aframe.storage.FragmentStorage;
import com.valberix.mobile.android.aframe.storage.ParamStorage;
import com.valberix.mobile.android.aframe.util.BitmapDecoder;
import com.valberix.mobile.android.aframe.util.DialogUtils;
import com.valberix.mobile.android.aframe.util.ViewUtils2;
import com.valberix.mobile.android.aframe.fragment.CommonHeadFragment;
import com.valberix.mobile.android.aframe.widget.slidingmenu.SlidingMenu;
import com.valberix.mobile.android.aframe.widget.slidingmenu.app.SlidingFragmentActivity;
import com.valberix.mobile.android.common.callback.ActionCallback;
import com.valberix.mobile.android.common.listener.OnActSearchListener;
import com.valberix.mobile.android.v2modules.v2home.activity.BaseHomeActivity;

/**
 * 构建基础fragement的activity<p>
 * 包括：侧滑结构设置，显示头部，主体，底部部件，并同时提供Fragment存储及参数存储(传递)器<p>
 * 规定3个部分布局，包含：头部，主体，底部<br>
 * 使用：直接继承此activity,可以视情况考虑实现开放的方法
 */
public abstract class BaseFrameActivity extends SlidingFragmentActivity implements View.OnClickListener {

    /**左滑菜单结构容器*/
    public static class LeftContainerIds {
        public static final Integer leftContainerId = R.id.common_left_contianer;
    }

    /**头部结构*/
    public static class HeadContainerIds extends CommonHeadFragment.SigninIdHolder {
        /**
         * Through CommonHeadFragment.SigninIdHolder, the ids that class declares are also
         * reachable under this holder's name.
         */
        public static final Integer headContainerId = R.id.common_head_contianer;
    }

    /**主体结构*/
    public static class MainContainerIds {
        public static final Integer mainContainerId = R.id.common_main_contianer;
        public static final Integer mainContainerCrossId = R.id.common_main_contianer_cross;
    }

    /**底部结构*/
    public static class BottomContainerIds {
        public static final Integer bottomContainerId = R.id.common_bottom_contianer;
    }

    /** The head's left (back) and right (text button) widgets, for setVisibility. */
    public static class HeadWidgetType {
        public static final int LEFT = R.id.icon_back;
        public static final int RIGHT = R.id.right_text_btn;
    }

    /**
     * Cached in onCreate; every replaceFragment and removeFragment call goes through it, so none
     * may run before onCreate.
     */
    private FragmentManager fragmentManager;
    private InputMethodManager inputMethodManager;
    /**
     * Values are keyed by an owner (this activity or a fragment) plus a string key.
     */
    private ParamStorage<Object> paramsStorager = new ParamStorage<Object>();
    private FragmentStorage fragmentStorager = new FragmentStorage();
    /**
     * Holds the fragment from getCommonHead. It stays null when setHeadVisibility() returns false
     * or getCommonHead returns null.
     */
    private CommonHeadFragment headFragment;
    private SlidingMenu slidingMenu;
    /**
     * getData() hands out this same instance, so changes made through either path are seen by
     * both.
     */
    public Bundle data = new Bundle();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Must come after requestWindowFeature, because the title feature cannot be requested once
        // content is set.
        setContentView(getLayout());
        BitmapDecoder.init(getApplicationContext());
        fragmentManager = getSupportFragmentManager();
        slidingMenu = getSlidingMenu();
        initLeftSlidingMenu();
        // The head is created before initData and initWidget, so header setters called from those
        // hooks find headFragment already set.
        if(setHeadVisibility())
            initCommonHead();
        initData();
        initWidget();
        // The input method manager is fetched only after the hooks run, so hideSoftInput called
        // from inside initData or initWidget does nothing.
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        
        ActivityStack.pushActivity(this);
    }
    
    /**
     * An overriding layout must still contain the head and main container ids. Otherwise
     * setHeadVisibility(int) and addViewToMain get a null view from findViewById.
     */
    protected int getLayout(){
        return R.layout.common_main_layout;
    }

    /**
     * Return false to skip building the head fragment. The null-checked setters then do nothing,
     * while setVisibility(int, int) requires the head to exist.
     */
    public boolean setHeadVisibility(){
        return true;
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Only activity-level events are reported here, unlike BaseActivity, which also reports
        // page events.
        ActivityLifecycleHelper.onActivityResume(this);
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        ActivityLifecycleHelper.onActivityPause(this);
    }

    /**
     * 如果触摸其他地方就关闭输入法
     */
    @Override
    public boolean onTouchEvent(MotionEvent event){
        hideSoftInput();
        return super.onTouchEvent(event);
    }

    @Override
    public void finish() {
        super.finish();
        ActivityStack.removeActivity(this);
    }

    /**
     * 初始化所有部件
     */
    protected void initWidget(){
        // Fixed order: head, then main, then bottom, all after initData has read the intent.
        initHeadWidget();
        initMainWidget();
        initBottomWidget();
    }

    /**
     * 初始化head部分
     */
    protected abstract void initHeadWidget();

    /**
     * 初始化main部分
     */
    protected abstract void initMainWidget();

    /**
     * 初始化bottom部分
     */
    protected abstract void initBottomWidget();

    private void initData() {
        initData(getIntent());
    }

    /**
     * 初始化侧滑菜单
     */
    private void initLeftSlidingMenu() {
        if(slidingMenu != null){
            setBehindContentView(R.layout.common_left_layout);
            slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
            slidingMenu.setShadowDrawable(R.drawable.shadow);
            slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
            slidingMenu.setFadeDegree(0.35f);
            // Matching is by simple class name. Only HrMainActivity and TalentMainActivity keep
            // the menu's existing touch mode. Every other screen, including subclasses of those
            // two with other names, gets TOUCHMODE_NONE, so the menu cannot be dragged open from
            // the content.
            String classname = getClass().getSimpleName();
            if(!"HrMainActivity".equals(classname) && !"TalentMainActivity".equals(classname))
                slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        }
    }

    /**
     * 初始化头部信息
     */
    private void initCommonHead() {
        headFragment = getCommonHead();
        if(headFragment != null)
            replaceFragment(HeadContainerIds.headContainerId, headFragment);
    }
    
    /**
     * Override to supply a different head, or return null to have no head fragment while the head
     * container remains in the layout.
     */
    protected CommonHeadFragment getCommonHead(){
            return new CommonHeadFragment();
    }
    
    /**
     * 用启动本Activity的<code>Intent</code>初始化数据
     * @param intent
     */
    protected abstract void initData(Intent intent);

    /**
     * Both activityFinish overloads end here in finish(). Subclasses may override either one to
     * change what closing a screen does.
     */
    protected void activityFinish(Intent data, int requestCode){
        finish();
    }

    /**
     * Back pressed on a screen other than a home screen; subclasses that handle the key themselves
     * override this one.
     */
    protected void activityFinish(int keyCode, KeyEvent event){
        activityFinish(null, 0);
    }

    public void replaceFragment(int containerId, Fragment fragment) {
        // commit() schedules the transaction rather than running it, so the fragment's views do
        // not exist yet when this returns. Committing after the activity state has been saved
        // throws IllegalStateException.
        fragmentManager.beginTransaction().replace(containerId, fragment).commit();
    }

    public void replaceFragment(int containerId, Fragment fragment, String tag) {
        fragmentManager.beginTransaction().replace(containerId, fragment, tag).commit();
    }

    public void removeFragment(Fragment fragment) {
        fragmentManager.beginTransaction().remove(fragment).commit();
    }
    
    protected View addViewToMain(int resId) {
        // This appends rather than replaces: the inflated view goes after anything already in the
        // main container, and it is returned for further setup.
        ViewGroup mainContainer = (ViewGroup) findViewById(MainContainerIds.mainContainerId);
        View v = ViewUtils2.inflateView(this, resId);
        mainContainer.addView(v);
        return v;
    }

    public void setVisibility(int resId, int visibility){
        // Requires headFragment to be set. The id is a view inside the head, such as a
        // HeadWidgetType id.
        headFragment.lazySetVisibility(resId, visibility);
    }

    @Override
    public void setTitle(int resId){
        if(headFragment != null)
            headFragment.lazySetTitle(resId);
    }

    public void setTitle(String resTitle) {
        if(headFragment != null)
            headFragment.lazySetTile(resTitle);
    }

    public void setRightText(String resText) {
        if(headFragment != null)
            headFragment.setRightText(resText);
    }

    public void setTextViewSize(int resId, float size) {
        if(headFragment != null)
            headFragment.setTextViewSize(resId, size);
    }

    /** Shows or hides the head container. */
    public void setHeadVisibility(int visibility) {
        // Hides only the container view. The head fragment still exists, so the setters keep
        // working on it.
        findViewById(HeadContainerIds.headContainerId).setVisibility(visibility);
    }

    public Bundle getData() {
        return data;
    }

    @Override
    public void onClick(View v) {

    }
    
    /**
     * 设置头部的搜索监听
     * 
     * @param listener
     */
    public void setSearchActor(OnActSearchListener listener) {
        if(headFragment != null)
            headFragment.setSearchActor(listener);
    }

    /**
     * Fragment存储
     * @param fragment
     * @param tag
     */
    public void storeFragment(Fragment fragment, String tag){
        // Fragments are kept by tag in this activity's own storage, separate from the fragment
        // manager, and are read back with getStoreFragment.
        this.fragmentStorager.store(fragment, tag);
    }

    /**
     * Fragment移除
     * @param tag
     */
    public void removeStoreFragment(String tag){
        this.fragmentStorager.remove(tag);
    }

    /**
     * Fragment获取
     * @param tag
     */
    public Fragment getStoreFragment(String tag){
        return fragmentStorager.get(tag);
    }

    /**
     * 以当前的Activity为键存储参数
     * @param key
     * @param value
     */
    public void storeParam(String key, String value) {
        // These two overloads scope the value to this activity, while storeParam(fragment, ...)
        // scopes it to the fragment. The same key under two owners therefore holds two separate
        // values.
        this.paramsStorager.put(this, key, value);
    }
    
    public void storeParam(String key, Object value) {
        this.paramsStorager.put(this, key, value);
    }

    public void storeParam(Fragment fragment, String key, Object value) {
        this.paramsStorager.put(fragment, key, value);
    }

    public Object getParam(String key) {
        return this.paramsStorager.get(this, key);
    }
    
    public Object getParam(Fragment fragment, String key) {
        return this.paramsStorager.get(fragment, key);
    }
    
    public String getParamString(String key) {
        Object value = this.paramsStorager.get(this, key);
        // Returns null when the key is missing or holds a non-String. For example, after
        // storeParam("age", 5), getParamString("age") is null while getParam("age") gives 5.
        return value instanceof String ? (String) value : null;
    }
    
    public String getParamString(Fragment fragment, String key) {
        Object value = this.paramsStorager.get(fragment, key);
        return value instanceof String ? (String) value : null;
    }

    public Object removeParam(String key) {
        return this.paramsStorager.remove(this, key);
    }

    public Object removeParams() {
        // Clears only the entries owned by this activity and leaves those stored under fragments.
        return this.paramsStorager.clear(this);
    }
    
    public Object removeParam(Fragment fragment, String key) {
        return this.paramsStorager.remove(fragment, key);
    }
    
    public Object removeParams(Fragment fragment) {
        return this.paramsStorager.clear(fragment);
    }
    
    public SlidingMenu getSM(){
        return slidingMenu;
    }
    
    public void setLeftSlidingMenuVisibility(boolean cross){
        // Swiping is only ever disabled here. Passing true keeps the current touch mode and does
        // not turn swiping back on.
        if(!cross && slidingMenu != null){
            slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        }
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed (true) and routed to actBackKey. Every other key gets
        // the default handling.
        boolean result = false;
        if(keyCode == KeyEvent.KEYCODE_BACK){
            actBackKey(keyCode, event);
            result = true;
        }else{
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
    
    private void actBackKey(int keyCode, KeyEvent event){
        // On home screens the cancel callback does nothing, and the confirm callback opens the
        // launcher without finishing this activity. Other screens go through
        // activityFinish(keyCode, event), which by default ends in finish().
        if(this instanceof BaseHomeActivity){
            // 显示是否退出的确认框
            DialogUtils.showConfirmDialog(this, "操作提示", "您确定退出当前操作吗？", "取消", "确定",
                    new ActionCallback() {
                        @Override
                        public void actCallback(boolean isRequestSuccess, Object response) {
                            // 取消时不做处理
                        }
                    },
                    new ActionCallback() {
                        @Override
                        public void actCallback(boolean isRequestSuccess, Object response) {
                            // 回到桌面
                            actHomeKey();
                        }
                    });
        }else
            activityFinish(keyCode, event);
    }
    
    private void actHomeKey() {
        // An ACTION_MAIN intent in CATEGORY_HOME starts the launcher. FLAG_ACTIVITY_NEW_TASK lets
        // it start in its own task, leaving this app's task in the background.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
    }

    public CommonHeadFragment getHeadFragment() {
        return headFragment;
    }

    public void hideSoftInput() {
        // The manager is null until the end of onCreate. Nothing happens then, or when no view has
        // focus.
        if (inputMethodManager != null) {
            View v = getCurrentFocus();
            if (v != null) {
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }

        }
    }
}
