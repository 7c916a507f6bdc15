/*
 * Shows the resume's work experiences as a list built from a JSON snapshot that startWith puts in
 * the Intent. Tapping a row opens WorkExperienceActivity in edit mode, and the Add navigation item
 * opens it in add mode; on success that screen finishes this one rather than updating it.
 * Long-pressing a row asks for confirmation, deletes through ResumeApiCalls directly, then removes
 * the row locally. No presenter is created.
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
import com.talnodor.martian.ui.recycler.OnItemLongClickListener;
import com.talnodor.martian.ui.recycler.BaseRecyclerAdapter;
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

@NavigationBarStyle(backgroundColor = R.color.white, leftSrc = R.mipmap.image_back_gray_row, titleColor = R.color.black, titleText = "工作经历")
public class WorkExperienceListActivity extends BaseActivity {

    private static final String DATE_BEAN_EXTRA = "datebean";
    @BindView(R.id.navigationbar)
    NavigationBar navigationbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private WorkExperienceAdapter adapter;
    /**
     * Parsed list that backs the adapter; the delete callback removes items from it by position.
     */
    private List<OnlineBean.InternExpBean> experiences;

    /**
     * @param experiences 工作经历列表
     */
    public static void startWith(List<OnlineBean.InternExpBean> experiences) {
        ActivityNavigator.startActivityConfigured(WorkExperienceListActivity.class, (intent) -> {
            // initView parses this JSON back with a TypeToken under the same key.
            intent.putExtra(DATE_BEAN_EXTRA, new Gson().toJson(experiences));
        });
    }

    @Override
    protected WorkExperiencePresenter createPresenter() {
        // Returns null: this screen calls the API itself and uses no presenter.
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatusBarUtils.setLightMode(this, true);
    }

    @Override
    protected void initListener() {
        // Returns while the adapter has not been created; initView calls this method again at its
        // end, once the adapter exists.
        if (adapter == null) {
            return;
        }
        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(int position) {
                DialogUtils.showMainTitleDialog(
                        WorkExperienceListActivity.this,
                        getString(R.string.dialog_tips_title),
                        "确定删除此工作经历？",
                        getString(R.string.text_cancel),
                        getString(R.string.text_right),
                        new DialogUtils.ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                showLoading();
                                // position is the index captured at long-press; on success the
                                // same index is removed from experiences and the whole list
                                // redrawn, while on error only the loading indicator is hidden and
                                // the row stays.
                                ResumeApiCalls.deleteJobExp(experiences.get(position).getId(), new ResponseCallback<HttpResult>() {
                                    @Override
                                    public void onNext(HttpResult httpResult) {
                                        hideLoading();
                                        experiences.remove(position);
                                        adapter.notifyDataSetChanged();
                                    }

                                    @Override
                                    public void onError(int code, String errorMsg) {
                                        hideLoading();
                                    }
                                });
                            }

                            @Override
                            public void onCancel() {
                            }
                        }
                );
                return false;
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.layout_recyclerview_natvigation);
        navigationbar.setTitle(getString(R.string.job_experience));
        NavigationBarUtils.setTransparentOffset(this, navigationbar);
        navigationbar.addItem(new NavigationBar.NavigationItem(getString(R.string.add), getResources().getColor(R.color.black)) {
            @Override
            public void onClick(View v) {
                WorkExperienceActivity.startForAdd();
            }
        });
        // The TypeToken keeps the generic element type, so Gson builds InternExpBean objects
        // rather than generic maps.
        experiences = new Gson()
                .fromJson(getIntent().getStringExtra(DATE_BEAN_EXTRA),
                        new TypeToken<List<OnlineBean.InternExpBean>>() {
                        }.getType());
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        DividerItemDecoration divider = new DividerItemDecoration(this, RecyclerView.VERTICAL);
        divider.setDrawable(getResources().getDrawable(R.drawable.divider_item_decoration_f5f7f7));
        recyclerView.addItemDecoration(divider);
        // The adapter must exist before initListener runs below, or the long-click listener is
        // skipped.
        adapter = new WorkExperienceAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setData(experiences);
        adapter.notifyDataSetChanged();
        initListener();
    }

    class WorkExperienceAdapter extends BaseRecyclerAdapter<OnlineBean.InternExpBean> {

        WorkExperienceAdapter(Context context) {
            super(context, R.layout.item_workexper_list);
        }

        @Override
        public void convert(RecyclerViewHolder holder, OnlineBean.InternExpBean item, int position) {
            // Joins the two dates with a dash, so start "2017-02" and end "至今" show as
            // "2017-02-至今".
            holder.setText(R.id.tv_time, item.getStartTime() + "-" + item.getEndTime());
            holder.setText(R.id.tv_name_middle, item.getEntName());
            holder.setText(R.id.tv_name_bottom, item.getPost());
            // Tapping the row's container opens the editor with this item's bean.
            holder.setOnClickListener(R.id.cl_parent, view -> {
                WorkExperienceActivity.startForEdit(item);
            });
        }
    }
}
