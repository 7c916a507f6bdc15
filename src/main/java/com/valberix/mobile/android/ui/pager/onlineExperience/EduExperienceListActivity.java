/*
 * Shows the resume's education records, parsed from a JSON string in the launch intent, one row
 * per record with period, school and education text. Tapping a row opens EduExperienceActivity in
 * edit mode, and the add item opens it empty. A long press asks for confirmation, deletes the
 * record on the server, and removes it from the local list only after a successful response. The
 * list is never reloaded here; EduExperienceActivity finishes this screen after any save instead.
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
import com.talnodor.martian.utils.ActivityNavigator;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;
import com.valberix.mobile.android.bean.onlineresume.OnlineBean;
import com.valberix.mobile.android.utils.DialogUtils;
import com.valberix.mobile.android.utils.NavigationBarUtils;
import com.valberix.mobile.android.utils.StatusBarUtils;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBarStyle;
import net.norrevo.callback.ResponseCallback;
import app.net.resume.ResumeApiCalls;

import java.util.List;

@NavigationBarStyle(titleText = "教育经历", leftSrc = R.mipmap.image_back_gray_row, backgroundColor = R.color.white
        , titleColor = R.color.black)
public class EduExperienceListActivity extends BaseActivity {
    @BindView(R.id.navigationbar)
    NavigationBar navigationbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Parsed once in initView and handed to the adapter. The delete callback removes entries from
     * it by index.
     */
    private List<OnlineBean.EdulistBean> eduList;
    private EduExperienceAdapter adapter;
    /**
     * Same key string as in EduExperienceActivity, but here it carries a JSON string rather than a
     * Serializable bean.
     */
    private static final String EXTRA_EDU_LIST = "datebean";

    /**
     * Returns null because deletion calls ResumeApiCalls directly instead of going through a
     * presenter.
     */
    @Override
    protected WorkExperiencePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initListener() {
        // Nothing is attached until the adapter exists.
        if (adapter == null) {
            return;
        }
        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(int position) {
                DialogUtils.showMainTitleDialog(EduExperienceListActivity.this, getString(com.valberix.mobile.android.R.string.dialog_tips_title)
                        , "确定删除此教育经历？", getString(R.string.text_cancel)
                        , getString(R.string.text_right)
                        , new DialogUtils.ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                showLoading();
                                // Looks up the id by the position captured at long-press time. The
                                // same index is later removed from eduList.
                                ResumeApiCalls.deleteEduExp(eduList.get(position).getId(), new ResponseCallback<HttpResult>() {
                                    @Override
                                    public void onNext(HttpResult result) {
                                        hideLoading();
                                        // Removes the row and refreshes the whole adapter only
                                        // after the server reports success. On error the row
                                        // stays.
                                        eduList.remove(position);
                                        adapter.notifyDataSetChanged();
                                    }

                                    @Override
                                    public void onError(int code, String msg) {
                                        hideLoading();
                                    }
                                });
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                return false;
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.layout_recyclerview_natvigation);
        navigationbar.setTitle(getString(R.string.edu_perience));
        NavigationBarUtils.setTransparentOffset(this, navigationbar);
        StatusBarUtils.setLightMode(this, true);
        navigationbar.addItem(new NavigationBar.NavigationItem(getString(R.string.add), getResources().getColor(R.color.black)) {
            @Override
            public void onClick(View v) {
                EduExperienceActivity.launchAdd();
            }
        });
        String dateBeanString = getIntent().getStringExtra(EXTRA_EDU_LIST);
        // The TypeToken keeps the generic element type, so Gson builds EdulistBean objects instead
        // of maps.
        eduList = new Gson().fromJson(dateBeanString, new TypeToken<List<OnlineBean.EdulistBean>>() {
        }.getType());
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        // Draws the divider drawable between rows of the vertical list.
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_item_decoration_f5f7f7));
        recyclerView.addItemDecoration(dividerItemDecoration);
        adapter = new EduExperienceAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setData(eduList);
        adapter.notifyDataSetChanged();
        // Called again here because initListener can run before the adapter exists.
        initListener();

    }

    /**
     * The list is passed as JSON rather than as a Serializable extra and is parsed back in
     * initView.
     */
    public static void start(List<OnlineBean.EdulistBean> eduList) {
        ActivityNavigator.startActivityConfigured(EduExperienceListActivity.class, intent -> {
            intent.putExtra(EXTRA_EDU_LIST, new Gson().toJson(eduList));
        });

    }

    class EduExperienceAdapter extends BaseRecyclerAdapter<OnlineBean.EdulistBean> {

        EduExperienceAdapter(Context context) {
            super(context, R.layout.item_workexper_list);
        }

        @Override
        public void convert(RecyclerViewHolder holder, OnlineBean.EdulistBean bean, int position) {
            String startTime = bean.getStartTime();
            String endTime = bean.getEndTime();
            // Joins the two dates with a dash, for example "2015-09" and "2019-06" show as
            // "2015-09-2019-06".
            holder.setText(R.id.tv_time, startTime + "-" + endTime);
            String name_middle = bean.getSchoolName();
            String name_bottom = bean.getS_education();
            holder.setText(R.id.tv_name_middle, name_middle);
            holder.setText(R.id.tv_name_bottom, name_bottom);
            // Each row opens the edit form with its own bean as the Serializable extra.
            holder.setOnClickListener(R.id.cl_parent, v -> {
                EduExperienceActivity.launchEdit(bean);
            });
        }
    }
}
