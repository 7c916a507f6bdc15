/*
 * Lists the project experience records handed over as a JSON string and lets the user add, edit or
 * delete them. start serializes the list with Gson, and initView parses it back into projects and
 * gives it to the adapter. Tapping a row opens ProjectExperienceActivity for that record, and the
 * Add item opens it empty; those screens finish this one on success instead of updating it. A long
 * press asks for confirmation and then deletes through ResumeApiCalls directly, with no presenter.
 */
package com.valberix.mobile.android.ui.pager.onlineExperience;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talnodor.martian.ui.recycler.BaseRecyclerAdapter;
import com.talnodor.martian.ui.recycler.OnItemLongClickListener;
import com.talnodor.martian.ui.recycler.RecyclerViewHolder;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBarStyle;
import com.talnodor.martian.utils.ActivityNavigator;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;
import com.valberix.mobile.android.bean.onlineresume.OnlineBean;
import com.valberix.mobile.android.utils.DialogUtils;
import com.valberix.mobile.android.utils.NavigationBarUtils;
import com.valberix.mobile.android.utils.StatusBarUtils;

import app.net.resume.ResumeApiCalls;
import net.norrevo.callback.ResponseCallback;

import java.util.List;

@NavigationBarStyle(titleText = "项目经历", titleColor = R.color.black, backgroundColor = R.color.white, leftSrc = R.mipmap.image_back_gray_row)
public class ProjectExperienceListActivity extends BaseActivity {


    /**
     * Same key literal as ProjectExperienceActivity uses, but here it carries a JSON string rather
     * than a Serializable.
     */
    private static final String extraBeanKey = "datebean";

    @BindView(R.id.navigationbar)
    NavigationBar navigationbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private ProjectExperienceAdapter adapter;
    /**
     * Parsed from the start extra in initView; long-press positions index into it when the id is
     * looked up and when the entry is removed.
     */
    private List<OnlineBean.ProjectlistBean> projects;

    /**
     * The list is turned into JSON so it travels as a plain string extra.
     */
    public static void start(List<OnlineBean.ProjectlistBean> projects) {
        ActivityNavigator.startActivityConfigured(ProjectExperienceListActivity.class, intent -> intent.putExtra(extraBeanKey, new Gson().toJson(projects)));
    }


    @Override
    protected void onResume() {
        super.onResume();
        StatusBarUtils.setLightMode(this, true);
    }

    @Override
    protected void initListener() {
        // Nothing is attached until the adapter exists; initView calls this method again at its
        // end, after creating the adapter.
        if (adapter == null) {
            return;
        }
        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(int position) {
                DialogUtils.showMainTitleDialog(ProjectExperienceListActivity.this,
                        getString(R.string.dialog_tips_title),//标题
                        "确定删除此项目经历？",//内容区
                        getString(R.string.text_cancel),
                        getString(R.string.text_right),
                        new DialogUtils.ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                showLoading();
                                // The position captured at long press is used here when the user
                                // confirms, to read the record's id.
                                String id = projects.get(position).getId();
                                ResumeApiCalls.deleteProjectExp(id, new ResponseCallback<HttpResult>() {
                                    @Override
                                    public void onNext(HttpResult httpResult) {
                                        hideLoading();
                                        // The local list changes only after the server call
                                        // succeeds; on error, only the loading state is cleared
                                        // and the row stays.
                                        projects.remove(position);
                                        adapter.notifyDataSetChanged();
                                    }

                                    @Override
                                    public void onError(int errorCode, String errorMessage) {
                                        hideLoading();
                                    }
                                });
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.layout_recyclerview_natvigation);
        navigationbar.setTitle(getString(R.string.project_experience));
        NavigationBarUtils.setTransparentOffset(this, navigationbar);
        navigationbar.addItem(new NavigationBar.NavigationItem(getString(R.string.add), getResources().getColor(R.color.black)) {
            @Override
            public void onClick(View view) {
                ProjectExperienceActivity.startAdd();
            }
        });
        String data = getIntent().getStringExtra(extraBeanKey);

        // Gson needs the TypeToken to rebuild a List of ProjectlistBean instead of raw maps; a
        // missing extra makes fromJson return null.
        projects = new Gson().fromJson(data, new TypeToken<List<OnlineBean.ProjectlistBean>>() {
        }.getType());

        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(getResources().getDrawable(R.drawable.divider_item_decoration_f5f7f7));
        recyclerView.addItemDecoration(divider);
        adapter = new ProjectExperienceAdapter(ProjectExperienceListActivity.this);
        recyclerView.setAdapter(adapter);

        adapter.setData(projects);
        adapter.notifyDataSetChanged();
        initListener();
    }

    @Override
    protected WorkExperiencePresenter createPresenter() {
        return null;
    }

    /**
     * Binds one record per row of item_workexper_list.
     */
    class ProjectExperienceAdapter extends BaseRecyclerAdapter<OnlineBean.ProjectlistBean> {


        ProjectExperienceAdapter(Context context) {
            super(context, R.layout.item_workexper_list);
        }

        @Override
        public void convert(RecyclerViewHolder helper, final OnlineBean.ProjectlistBean item, int position) {
            // Start and end are joined by a dash, e.g. 2017-02 and 2018-05 show as
            // 2017-02-2018-05.
            helper.setText(R.id.tv_time, item.getStartTime() + "-" + item.getEndTime());
            helper.setText(R.id.tv_name_middle, item.getProName());

            helper.setVisibility(R.id.tv_name_bottom, View.GONE);
            // Each row passes its own bean to startEdit, and the edit screen reads it back from
            // the intent extra.
            helper.setOnClickListener(R.id.cl_parent, v -> ProjectExperienceActivity.startEdit(item));
        }
    }
}
