/*
 * Abstract pull-to-refresh job list with three text filter tabs, a fourth "more" tab, a summary
 * bar of chosen filters, and a badge button that submits the checked rows. pickMap holds the
 * chosen filter values in insertion order. orderSearchText joins its non-empty values into "a + b"
 * text, stores othersPickMap on the activity, rewrites the tab titles and shows or hides the
 * summary bar. Subclasses fill the maps from their tab actions and call initPickString, which
 * rebuilds the summary and reloads the adapter on a worker thread. Submitting requires login,
 * blocks repeat taps while throwResume runs in the background, then unchecks the rows and shows
 * the outcome in a toast.
 */
package com.valberix.mobile.android.v2modules.v2talsearch.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.PullRefreshFragment;
import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;
import com.valberix.mobile.android.aframe.util.ParamMap;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.aframe.util.ViewUtils2;
import com.valberix.mobile.android.common.application.LoginHelper;
import com.valberix.mobile.android.common.callback.ActionCallback;
import com.valberix.mobile.android.v2modules.v2talsearch.adapter.pick.CommonPickPostAdapter;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 抽象出 选择职位搜索 的 一个fragment
 * <p/>
 * 即 下拉刷新的fragment
 */
public abstract class CommonPickPostFragment extends PullRefreshFragment implements ActionCallback {

    private TextView tv_number, tv_one, tv_two, tv_three, tv_pick;
    private ImageView iv_clear, iv_four, iv_one_icon, iv_two_icon, iv_three_icon;
    private View touDi, ll_pick;
    private String pickString;
    /**
     * Its insertion order drives the summary text. After clearPickMap removes the keys, later puts
     * come back in the order chosen: choosing salary "5k" and then city "Xi" gives "5k + Xi".
     */
    protected Map<String, String> pickMap = new LinkedHashMap<String, String>();
    private String searchText;
    /**
     * Multi-select values; stored on the activity under othersPickMap every time the summary is
     * rebuilt.
     */
    protected ParamMap othersPickMap = new ParamMap();
    /**
     * False while a FetchResumeTask is running, which makes further submit taps do nothing.
     */
    private boolean toudiClick = true;

    @Override
    protected int getLayout() {
        return R.layout.v2_common_four_viewpager_layout_no_title;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Seeds pickMap before initWidget builds the summary; it uses mFrameActivity, so that must
        // already be set when onCreate runs.
        initPickMap();
    }

    @Override
    protected void initWidget(View v) {
        ViewUtils2.findAndBindClick(v, R.id.ll_position, this);
        ViewUtils2.findAndBindClick(v, R.id.ll_experience, this);
        ViewUtils2.findAndBindClick(v, R.id.ll_salary, this);
        ViewUtils2.findAndBindClick(v, R.id.ll_others, this);
        touDi = ViewUtils2.findAndBindClick(v, R.id.rl_toudi, this);
        iv_clear = (ImageView) v.findViewById(R.id.iv_clear);


        ll_pick = v.findViewById(R.id.ll_pick);
        tv_pick = (TextView) v.findViewById(R.id.tv_pick);

        tv_one = (TextView) v.findViewById(R.id.tv_one);
        tv_two = (TextView) v.findViewById(R.id.tv_two);
        tv_three = (TextView) v.findViewById(R.id.tv_three);
        iv_four = (ImageView) v.findViewById(R.id.iv_four);

        iv_one_icon = (ImageView) v.findViewById(R.id.iv_one_icon);
        iv_two_icon = (ImageView) v.findViewById(R.id.iv_two_icon);
        iv_three_icon = (ImageView) v.findViewById(R.id.iv_three_icon);

        iv_clear.setOnClickListener(this);

        tv_number = (TextView) v.findViewById(R.id.tv_number);
        // Subclass initData runs before the tab titles and the summary are built, so values it
        // puts into pickMap show up at once.
        initData();
        initString();

        orderSearchText();

        super.initWidget(v);

    }

    /**
     * Seeds nine keys with empty values, which fixes their order in the summary; empty values are
     * skipped, so the summary starts empty.
     */
    private void initPickMap() {
        pickMap.put("postCatg", "");
        pickMap.put("city", "");
        pickMap.put("workExperience", "");
        pickMap.put("salary", "");
        pickMap.put("education", "");
        pickMap.put("hrEducation", "");
        pickMap.put("workNature", "");
        pickMap.put("entpNature", "");
        pickMap.put("compScale", "");
        othersPickMap.clear();
        mFrameActivity.storeParam("othersPickMap", othersPickMap);  //将多选值传递出去
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * 添加默认的 按钮 字符串
     */
    private void initString() {
        String[] strs = setStrings();
        String[] picked = choiceItemText();
        // Only exactly three titles are applied. With titles {A, B, C} and picks {null, "3-5y",
        // ""}, the tabs read A, 3-5y, C.
        if (strs != null && strs.length == 3) {
            // a tab whose filter is chosen shows the choice instead of its title
            if (picked != null && picked.length == 3) {
                // Copied so that writing the picks does not overwrite the array returned by
                // setStrings.
                strs = strs.clone();
                for (int i = 0; i < 3; i++) {
                    if (!StringUtils.isEmpty(picked[i])) {
                        strs[i] = picked[i];
                    }
                }
            }
            if (tv_one != null) {
                tv_one.setText(strs[0]);
            }
            if (tv_two != null) {
                tv_two.setText(strs[1]);
            }
            if (tv_three != null) {
                tv_three.setText(strs[2]);
            }
        }

    }



    @Override
    public void onResume() {
        super.onResume();

        // The badge counts the entries in the adapter's picked map, whatever their Boolean value.
        // With the base getDataAdapter returning null, this step is skipped.
        DataAdapter adapter = getDataAdapter();
        if (adapter instanceof CommonPickPostAdapter) {
            Map<Integer, Boolean> map = ((CommonPickPostAdapter) adapter).getPickedMap();
            int size = map.size();
            // Boxed so it reaches initToudi as an Integer, the only type that method accepts.
            Object obj = size;
            initToudi(obj);
        }

        orderSearchText();  //根据map 转化为字符串
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 重新  加载数据,在选择后要 重新刷新
     */
    public void initPickString() {

        orderSearchText();

        // The adapter reload starts only after the summary and othersPickMap have been updated.
        new ReloadAdapterTask().execute();  //重新对此fragment下面的adapter 进行 重新绑定

    }

    /**
     * 根据 pickMap 重新排序 搜索后的字符
     */
    private void orderSearchText() {
        // Walks the keys in map order and skips empty values and keys rejected by pickText:
        // {postCatg:"Sales", city:"", salary:"5k"} gives "Sales + 5k".
        pickString = "";
        for (Map.Entry<String, String> entry : pickMap.entrySet()) {
            String key = entry.getKey();

            String val = entry.getValue();

            if (StringUtils.isEmpty(val) || !pickText(key)) {
                continue;
            }
            if (StringUtils.isEmpty(pickString)) {
                pickString = val;
            } else {
                pickString += " + " + val;
            }

        }

        // Stored again on every rebuild, including after a clear.
        mFrameActivity.storeParam("othersPickMap", othersPickMap);  //将多选值传递出去

        initString();
        judgePickIsEmpty();
    }

    /**
     * 有筛选条件时显示其文字, 否则隐藏
     */
    public void judgePickIsEmpty() {
        if (!StringUtils.isEmpty(pickString)) { //设置状态
            tv_pick.setText(pickString);
            ll_pick.setVisibility(View.VISIBLE);
        } else {
            ll_pick.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ll_position:

                focusTextNav(tv_one, iv_one_icon);
                onePositionClick(v);

                break;

            case R.id.ll_experience:

                focusTextNav(tv_two, iv_two_icon);
                twoPositionClick(v);
                break;
            case R.id.ll_salary:


                focusTextNav(tv_three, iv_three_icon);
                threePositionClick(v);
                break;

            case R.id.ll_others:


                focusMoreNav(iv_four);
                fourPositiionClick(v);
                break;

            case R.id.rl_toudi:
                actToudi();
                break;

            case R.id.iv_clear: //清除 button
                // Falls through to the default break; every click, the tab clicks included, then
                // also goes to super.onClick.
                clearPickMap();
            default:
                break;
        }
        super.onClick(v);
    }

    /**
     * Removes all keys, not just their values, so later choices are ordered by when they are made.
     */
    private void clearPickMap() {
        if (pickMap != null) {
            pickMap.clear();
        }
        if (othersPickMap != null) {
            othersPickMap.clear();
        }
        // The bar is hidden right away; initPickString then rebuilds the now empty summary and
        // reloads the adapter.
        ll_pick.setVisibility(View.GONE);
        initPickString();

    }

    /**
     * 未登录时先登录,否则执行投递任务
     */
    private void actToudi() {

        // When not logged in, it only opens login and does not submit; the user has to tap again
        // afterwards.
        if (!LoginHelper.isLogin()) { //此时没有登录
            LoginHelper.toLogin(mFrameActivity);
        } else {
            if (toudiClick) {
                // Cleared before the task starts and set again in onResumeFetched, so only one
                // submission runs at a time.
                toudiClick = false; //锁
                new FetchResumeTask().execute();
            }
        }
    }

    /**
     * 高亮选中的文字导航
     */
    public void focusTextNav(TextView tv, ImageView iv) {
        // Resets all four tabs first, so only the tapped tab stays highlighted.
        resetNav();
        ViewUtils2.setTextColor(tv, "#77b548");
        ViewUtils2.setImageResource(mFrameActivity, iv, R.drawable.xiala_focus_2x);

    }

    public void focusMoreNav(ImageView iv) {
        resetNav();
        ViewUtils2.setImageResource(mFrameActivity, iv, R.drawable.xiala_m_focus_2x);

    }

    public void resetNav() {
        ViewUtils2.setTextColor(tv_one, "#535353");
        ViewUtils2.setImageResource(mFrameActivity, iv_one_icon, R.drawable.xiala_2x);


        ViewUtils2.setTextColor(tv_two, "#535353");
        ViewUtils2.setImageResource(mFrameActivity, iv_two_icon, R.drawable.xiala_2x);


        ViewUtils2.setTextColor(tv_three, "#535353");
        ViewUtils2.setImageResource(mFrameActivity, iv_three_icon, R.drawable.xiala_2x);

        ViewUtils2.setImageResource(mFrameActivity, iv_four, R.drawable.xiala_m_2x);

    }


    /**
     * 更新 ui tab 头部中 数字的样式, msg 为选中的数量
     */
    protected void initToudi(Object msg) {

        // Data that is not an Integer is ignored. A count of zero or less hides the submit button,
        // and the number text is set either way.
        if (msg instanceof Integer) {

            int num = (Integer) msg;
            if (num <= 0) { //隐藏
                touDi.setVisibility(View.GONE);
            } else {    //显示
                touDi.setVisibility(View.VISIBLE);
            }
            tv_number.setText(num + "");
        }

    }

    /**
     * 取消所有选中的checkbox
     */
    private void cancleCheckBox() {
        DataAdapter adapter = getDataAdapter();

        if (adapter instanceof CommonPickPostAdapter) {
            // Clears the adapter's picked state; notifyDataSetChanged then rebinds the rows on screen
            // as unchecked, and the badge shows no picks.
            ((CommonPickPostAdapter) adapter).getPickedMap().clear();
            adapter.notifyDataSetChanged();
            initToudi(0);
        }
    }


    @Override
    public void actCallback(boolean isSuccess, Object data) {
        // The callback's data is taken as the new picked count; only an Integer changes the badge.
        initToudi(data);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }


    @Override
    protected Integer getNullDisplayImageResource() {
        return R.drawable.null_sousuo;
    }

    /**
     * 查看是否改过滤条件
     *
     * @return 是否为清除过滤的选项
     */
    protected boolean isClearFilter(String str) {

        // Only these two exact labels count as clearing a filter; any other string, null included,
        // gives false.
        if ("全部".equals(str) || "不限".equals(str)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected DataAdapter getDataAdapter() {
        // While this returns null, onResume and cancleCheckBox do nothing and ReloadAdapterTask
        // skips the refresh.
        return null;
    }

    /**
     * abstract method
     *
     * @return 三个tab的文字
     */
    public abstract String[] setStrings();

    /**
     * 三个 tab 上已选的文字（空时显示 setStrings 的标题）, null 表示 tab 只显示标题
     */
    protected String[] choiceItemText() {
        return null;
    }

    /**
     * pickMap 中 key 的值是否写进筛选文字
     */
    protected boolean pickText(String key) {
        return true;
    }

    /**
     * 1: 附近的列表
     */
    public int getnearby() {
        return 0;
    }

    /**
     * 此方法中写点击第一个按钮之后的动作
     */
    public abstract void onePositionClick(View v);

    /**
     * 此方法中写点击第二个按钮之后的动作
     */
    public abstract void twoPositionClick(View v);

    /**
     * 此方法中写点击第三个按钮之后的动作
     */
    public abstract void threePositionClick(View v);


    /**
     * 此方法中写点击第四个按钮之后的动作
     *
     * @param v
     */
    public abstract void fourPositiionClick(View v);


    /**
     * 投递简历
     *
     * @return 包括 success(Boolean), msg(String)
     */
    public abstract Map<String, Object> throwResume();

    /**
     * 初始化初识参数 ,点击按钮加载数据
     */
    public abstract void initData();


    /**
     * 重新加载后台数据,并且重新adapter中的 notifyDataSetChange();
     */
    private class ReloadAdapterTask extends AsyncTask<Void, Void, Void> {

        /**
         * Captured on the worker thread, so the adapter that was refreshed is the same one
         * notified on the UI thread.
         */
        DataAdapter adapter;

        @Override
        protected Void doInBackground(Void... params) {

            return reloadAdapter(params);
        }

        @Override
        protected void onPostExecute(Void result) {
            onAdapterReloaded(result);
        }

        protected Void reloadAdapter(Void... params) {

            // getDataAdapter and refreshData run on the worker thread.
            adapter = getDataAdapter();
            if (adapter != null) {
                adapter.refreshData();
            }
            return null;
        }

        protected void onAdapterReloaded(Void result) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();//在设置完搜索之后,一定要重新刷新数据
            }
            super.onPostExecute(result);
        }
    }


    /**
     * 执行投递任务
     */
    private class FetchResumeTask extends AsyncTask<Void, Void, Void> {

        private Map<String, Object> resumeData;


        @Override
        protected Void doInBackground(Void... params) {

            return fetchResume(params);
        }

        @Override
        protected void onPostExecute(Void result) {
            onResumeFetched(result);
        }

        protected Void fetchResume(Void... params) {
            // throwResume runs on a worker thread; the map it returns must carry success as a
            // Boolean, plus msg for failures.
            resumeData = throwResume();
            return null;
        }

        protected void onResumeFetched(Void result) {

            // Unlocked before the result is checked, so any outcome, a null result included,
            // re-enables submitting.
            toudiClick = true;  //解锁
            if (resumeData != null) {
                // The checked rows are cleared for any non-null result, whether it succeeded or
                // failed.
                cancleCheckBox();
                // A missing success value unboxes to a NullPointerException.
                boolean success = (Boolean) resumeData.get("success");


                if (success == true) {    //表示成功

                    ToastUtils.show(mFrameActivity, "操作成功!", Toast.LENGTH_SHORT);
                } else {
                    String msg = (String) resumeData.get("msg");
                    ToastUtils.show(mFrameActivity, msg, Toast.LENGTH_SHORT);
                }
            } else {
                // A null result is reported as a network data problem.
                ToastUtils.show(mFrameActivity, "请检查网络数据", Toast.LENGTH_SHORT);
            }

        }
    }
}
