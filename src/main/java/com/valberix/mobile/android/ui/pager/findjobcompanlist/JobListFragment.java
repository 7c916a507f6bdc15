/*
 * Lists job postings for a search term through CompanyListPresenter, inside an XRecycleview with
 * refresh and load-more. The term starts as the wish post saved in preferences; an EventBus
 * MessageEvent replaces it, saves it back and refreshes. Refresh and load-more use searchKeyword
 * when it is non-empty and wishPost otherwise. showFirstPage appends rows and ends load-more,
 * while appendPage replaces rows, ends refresh and toggles the empty layout. Four tab views open
 * the recruiting screen with the current search text and a work nature code, and the ButterKnife
 * fields are bound in onCreateView and released in onDestroyView.
 */
package com.valberix.mobile.android.ui.pager.findjobcompanlist;

import com.talnodor.martian.utils.PreferenceUtils;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.register.Register;

import com.umeng.analytics.MobclickAgent;
import com.talnodor.martian.ui.recycler.MultiTypeSupport;
import com.talnodor.martian.ui.recycler.XRecycleview;
import com.talnodor.martian.utils.ActivityNavigator;
import com.talnodor.martian.utils.ColorUtils;
import com.talnodor.martian.utils.rxjava.RxClickUtils;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseFragment;
import com.valberix.mobile.android.bean.MessageEvent;
import com.valberix.mobile.android.bean.postcompany.RecruitingitmeBean;
import com.valberix.mobile.android.bean.postcompany.RecyitListBasen;
import com.valberix.mobile.android.ui.pager.choicepost.ChoicePostListActivity;
import com.valberix.mobile.android.ui.pager.home.HomeActivity;
import com.valberix.mobile.android.ui.pager.positiorecruiting.RecruitingpositionAcivity;
import com.valberix.mobile.android.ui.pager.postdetailinfo.PostDetailActivity;
import com.valberix.mobile.android.utils.AppInfoUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Register
public class JobListFragment extends BaseFragment<CompanyListPresenter> implements CompanyListView {

    private XRecycleview recyclerView;
    private CompanyJobAdapter companyAdapter;
    private TextView amendView;
    private TextView searchInput;
    /**
     * tabOneView through tabFourView open the recruiting screen with work nature "03", "01", "02"
     * and an empty code, in that order.
     */
    private View tabOneView, tabTwoView, tabThreeView,tabFourView;
    private LoadingFooterView itemDecoration;
    /**
     * Assigned only in onEvent, so it stays null until the first MessageEvent; once non-empty it
     * takes priority over wishPost.
     */
    private String searchKeyword;
    /**
     * Read once in initView; onEvent updates the stored preference but not this field.
     */
    private String wishPost;
    //暂无数据
    @BindView(R.id.image_empty)
    ImageView imageEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.image_no_like_job)
    ImageView image_no_like_job;
    @BindView(R.id.li_empty_linearLayout)
    LinearLayout liEmptyLinearLayout;

    private Unbinder unbinder;


    /**
     * position comes from the adapter's click listener and must index a loaded row.
     */
    private void openPostDetail(int position) {
        PostDetailActivity.start(companyAdapter.getItem(position).getPostId());

    }

    /**
     * The host activity is cast to HomeActivity, so this fragment must live inside one.
     */
    private void openChoicePostList(Object item) throws Exception {
        ChoicePostListActivity.start((HomeActivity) getActivity(),1);

    }
    /**
     * An empty workNature is sent for the all-natures tab; each tab also logs its own analytics
     * event id.
     */
    private void openRecruitingAll(View view) {

        ActivityNavigator.startActivityConfigured(RecruitingpositionAcivity.class, intent -> {
            putAllNatures(intent);
        });
        MobclickAgent.onEvent(getContext(), "10010");
    }

    /**
     * Same destination as openChoicePostList, but reached from the no-preference image instead of
     * the amend view.
     */
    private void openChoicePostFromEmpty(Object item) throws Exception {
        ChoicePostListActivity.start((HomeActivity) getActivity(),1);

    }

    private void openRecruiting03(View view) {

        ActivityNavigator.startActivityConfigured(RecruitingpositionAcivity.class, intent -> {
            putNature03(intent);
        });
        MobclickAgent.onEvent(getContext(), "10007");
    }

    private void openRecruiting01(View view) {
        ActivityNavigator.startActivityConfigured(RecruitingpositionAcivity.class, intent -> {
            putNature01(intent);
        });
        MobclickAgent.onEvent(getContext(), "10008");
    }

    private void openRecruiting02(View view) {
        ActivityNavigator.startActivityConfigured(RecruitingpositionAcivity.class, intent -> {
            putNature02(intent);

        });
        MobclickAgent.onEvent(getContext(), "10009");
    }

    /**
     * Search text is read from searchInput at click time and trimmed, so surrounding spaces are
     * not sent.
     */
    private void putNature03(Intent intent) {
        intent.putExtra("searchText", searchInput.getText().toString().trim());
        intent.putExtra("workNature", "03");
    }

    private void putNature01(Intent intent) {
        intent.putExtra("searchText", searchInput.getText().toString().trim());
        intent.putExtra("workNature", "01");
    }

    private void putNature02(Intent intent) {
        intent.putExtra("searchText", searchInput.getText().toString().trim());
        intent.putExtra("workNature", "02");
    }

    private void putAllNatures(Intent intent) {
        intent.putExtra("searchText", searchInput.getText().toString().trim());
        intent.putExtra("workNature", "");
    }



    /**
     * Both completions are called because the failed request may have been either a refresh or a
     * load-more.
     */
    @Override
    public void onLoadError() {
        hideLoading();
        recyclerView.loadMoreComplete();
        recyclerView.refreshComplete();

    }

    protected void lazyLoad() {

    }

    @Override
    protected void initView() {
        recyclerView = viewHolder.getView(R.id.companylist);
        amendView = viewHolder.getView(R.id.amend);
        searchInput = viewHolder.getView(R.id.servicemarket);
        tabOneView = viewHolder.getView(R.id.tab1);
        tabTwoView = viewHolder.getView(R.id.tab2);
        tabThreeView = viewHolder.getView(R.id.tab3);
        tabFourView = viewHolder.getView(R.id.tab4);
        tvEmpty.setText(ColorUtils.getString(R.string.no_jobs_empty));
        wishPost = PreferenceUtils.getString(R.string.wish_find_post);
        // A saved wish post hides the no-preference image and fills the search box. With none
        // saved, the image shows and the box gets searchKeyword, which is still null on first
        // creation.
        if (!wishPost.equals("")) {
            image_no_like_job.setVisibility(View.GONE);
            searchInput.setText(wishPost);
        } else {
            // Unless the language type is "1", the image is swapped to image_job_like; for "1" the
            // layout's own image stays.
            if (!AppInfoUtils.getLanguageType().equals("1"))
                image_no_like_job.setImageResource(R.mipmap.image_job_like);
            image_no_like_job.setVisibility(View.VISIBLE);
            searchInput.setText(searchKeyword);
        }
        // The loading footer is stored in itemDecoration and added as the list's footer.
        itemDecoration = new LoadingFooterView(getActivity());
        recyclerView.addFooterView(itemDecoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false));
        // Every row uses item_job_fair_type5.
        companyAdapter = new CompanyJobAdapter(getActivity(), new MultiTypeSupport<RecruitingitmeBean>() {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_job_fair_type5;
            }

            @Override
            public int getItemViewType(RecruitingitmeBean topicBean, int position) {
                return 0xFF01;
            }

            @Override
            public int getCount() {
                return 0;
            }
        });
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setAdapter(companyAdapter);
        companyAdapter.notifyDataSetChanged();


        // Example: after a MessageEvent sets searchKeyword to a new term, both listeners use that
        // term, even though wishPost still holds the value read at startup.
        recyclerView.setRefreshAndLoadMoreListener(new XRecycleview.RefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                if (!TextUtils.isEmpty(searchKeyword))
                    presenter.refresh(searchKeyword);
                else
                    presenter.refresh(wishPost);

            }

            @Override
            public void onLoadMore() {

                if (!TextUtils.isEmpty(searchKeyword))
                    presenter.loadNextPage(searchKeyword);
                else
                    presenter.loadNextPage(wishPost);

            }
        });
        // The first request uses wishPost directly, without the searchKeyword preference that the
        // listeners apply.
        showLoading();
        presenter.refresh(wishPost);
        companyAdapter.setOnItemClickListener(this::openPostDetail);
        RxClickUtils.onClick(this::openChoicePostList, amendView);
        RxClickUtils.onClick(this::openChoicePostFromEmpty, image_no_like_job);
        tabOneView.setOnClickListener(this::openRecruiting03);
        tabTwoView.setOnClickListener(this::openRecruiting01);
        tabThreeView.setOnClickListener(this::openRecruiting02);
        tabFourView.setOnClickListener(this::openRecruitingAll);

    }

    /**
     * Adds the page to the rows already shown and ends load-more; the empty layout is not touched
     * here.
     */
    @Override
    public void showFirstPage(RecyitListBasen basen) {
        hideLoading();
        recyclerView.loadMoreComplete();
        companyAdapter.addAll(basen.getListx());
        companyAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_findjob_companylist_layout;
    }

    @Override
    protected CompanyListPresenter createPresenter() {
        return new CompanyListPresenter(this);
    }


    /**
     * unbinder keeps the ButterKnife binding so onDestroyView can clear the bound fields.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Delivered on the main thread: hides the prompt image, shows and stores the new keyword as
     * the wish post, then refreshes with it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        image_no_like_job.setVisibility(View.GONE);
        searchKeyword = messageEvent.getMessage();
        searchInput.setText(searchKeyword);
        // The old value is removed before the new one is written under the same key.
        PreferenceUtils.remove(R.string.wish_find_post);
        PreferenceUtils.putString(R.string.wish_find_post, searchKeyword);
        presenter.refresh(searchKeyword);
    }

    /**
     * Replaces all rows with this page and ends refresh. When the adapter then reports 0 items,
     * for example after a page with no postings, the list is hidden and liEmptyLinearLayout
     * becomes visible.
     */
    @Override
    public void appendPage(RecyitListBasen basen) {
        hideLoading();
        recyclerView.refreshComplete();
        companyAdapter.setData(basen.getListx());
        companyAdapter.notifyDataSetChanged();
        if (companyAdapter.getItemCount() != 0) {
            recyclerView.setVisibility(View.VISIBLE);
            liEmptyLinearLayout.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);//设置空布局为占位
            liEmptyLinearLayout.setVisibility(View.VISIBLE);
        }
    }
}
