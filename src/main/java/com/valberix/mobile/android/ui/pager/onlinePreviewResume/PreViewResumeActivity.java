/*
 * Shows a résumé preview as a two-column grid list with a profile header. initView builds the
 * list, header and adapter, then asks ResumePresenter to load; the result arrives in showResume.
 * showResume flattens the résumé into one list of mixed objects: a title string before each
 * non-empty section, followed by that section's entries. ResumeItemDelegate maps each object's
 * class to a view type and layout, and GridSpanProvider makes honor-certificate items half width
 * and every other row full width. Entering full screen from the header hides the navigation bar,
 * and exiting, or a key press after a short delay, brings it back.
 */
package com.valberix.mobile.android.ui.pager.onlinePreviewResume;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talnodor.martian.ui.recycler.MultiTypeSupport;
import com.talnodor.martian.ui.recycler.SpanSizeProvider;
import com.talnodor.martian.ui.recycler.XRecycleview;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBarStyle;
import com.talnodor.martian.utils.ActivityNavigator;
import com.talnodor.martian.utils.ColorUtils;
import com.talnodor.martian.utils.DensityUtils;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;
import com.valberix.mobile.android.bean.onlineresume.PreViewResumeBean;
import com.valberix.mobile.android.utils.NavigationBarUtils;
import com.valberix.mobile.android.utils.StatusBarUtils;
import app.session.UserSession;

import java.util.ArrayList;
import java.util.List;

@NavigationBarStyle(leftSrc = R.drawable.icon_close, titleText = "简历", backgroundColor = R.color.white, titleColor = R.color.color333333)
public class PreViewResumeActivity extends BaseActivity<ResumePresenter> implements ResumeView, ResumeHeaderLayout.FullScreenListener {

    /**
     * Starts with no extras; the presenter fetches the résumé itself.
     */
    public static void launch() {
        ActivityNavigator.startActivity(PreViewResumeActivity.class);
    }

    @BindView(R.id.preview_reseme)
    XRecycleview preview_reseme; // 预览简历主要部分Recycleview
    private PreViewResumeBean.WishInfoBean wishInfo;
    @BindView(R.id.navigationbar)
    NavigationBar navigationBar;
    @BindView(R.id.text_talents)
    TextView textTalents;
    /**
     * Shared with ResumeItemDelegate.getCount, so it must be set before the adapter asks for a
     * count.
     */
    private ArrayList<Object> items;
    private ResumeProfileLayout previewHelper;
    private PreViewResumeAdapter adapter;

    @Override
    protected ResumePresenter createPresenter() {
        return new ResumePresenter(this);
    }

    @Override
    public void showResume(PreViewResumeBean resume) {
        // Needs the adapter and header built in initView; each section list is checked with
        // size(), so every getter must return a list.
        wishInfo = resume.getWishInfo();
        List<PreViewResumeBean.MyLangBeanX.MyLangBean> myLang = resume.getMyLang().getMyLang();
        List<PreViewResumeBean.AttachmentLableBean> attachmentLable = resume.getAttachmentLable();
        List<PreViewResumeBean.EdulistBean> edulist = resume.getEdulist();
        List<PreViewResumeBean.InternExpBean> internExp = resume.getInternExp();
        List<PreViewResumeBean.ProjectlistBean> projectlist = resume.getProjectlist();
        // The order of additions fixes the order on screen: objective, self-evaluation, work,
        // projects, education, skills, then honors.
        items = new ArrayList<>();
        items.add(getString(R.string.Job_objective));
        items.add(wishInfo);
        if (!TextUtils.isEmpty(resume.getSignature())) {
            items.add(getString(R.string.Self_evaluation));
            // The Integer 0 is a placeholder row mapped to view type 8; the signature text itself
            // goes to the adapter.
            items.add(0);
            adapter.setUserStatus(resume.getSignature());
        }
        if (internExp.size() > 0) {
            items.add(getString(R.string.job_experience1));
            for (PreViewResumeBean.InternExpBean aProjectArr : internExp) {
                items.add(aProjectArr);
            }
        }

        if (projectlist.size() > 0) {
            items.add(getString(R.string.project_experience));
            for (PreViewResumeBean.ProjectlistBean item : projectlist) {
                items.add(item);
            }
        }
        if (edulist.size() > 0) {
            items.add(getString(R.string.edu_jingli));
            for (PreViewResumeBean.EdulistBean bean : edulist) {
                items.add(bean);
            }
        }
        if (myLang.size() > 0) {
            items.add(getString(R.string.skills_techang));
            // All language skills go in as one List item and render as a single row; the list is
            // added only when it is non-empty.
            items.add(myLang);
        }

        if (attachmentLable.size() > 0) {
            items.add(getString(R.string.honor_book));
            // Every honor gets its index, but only the first two become rows; the adapter receives
            // the whole list. For example, five honors give two half-width rows side by side, and
            // setAttachments receives all five with positions 0 to 4.
            for (int s = 0; s < attachmentLable.size(); s++) {
                PreViewResumeBean.AttachmentLableBean bean = attachmentLable.get(s);
                bean.setPosition(s);
                if (s < 2) {
                    items.add(bean);
                }
            }
            adapter.setAttachments(attachmentLable);
        }
        PreViewResumeBean.UserInfoBean userInfo = resume.getUserInfo();
        // The talent label stays visible only when the session's user type is "1".
        if (!"1".equals(UserSession.getUserType())) {
            textTalents.setVisibility(View.GONE);
        }
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , DensityUtils.dpToPx(30f));
        // Adds a transparent 30dp footer with a 5dp top margin as padding after the last row.
        layoutParams.setMargins(0, DensityUtils.dpToPx(5f), 0, 0);
        TextView textView = new TextView(this);
        textView.setBackgroundColor(ColorUtils.getColor(R.color.transparent));
        textView.setLayoutParams(layoutParams);
        preview_reseme.addFooterView(textView);

        adapter.setData(items);
        preview_reseme.setAdapter(adapter);
        previewHelper.bindProfile(userInfo, resume.getVideo(), resume.getDocResume());
        // Headers are cleared before the profile is added, so it appears only once.
        preview_reseme.clearHeaderViews();
        preview_reseme.addHeaderView(previewHelper);
    }

    /**
     * Becomes false only after the delayed message following onEnterFullScreen, and true again on
     * the next key down or on exit.
     */
    private boolean canRestoreNavigation = true;
    Handler hideNavHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs 500 ms after onEnterFullScreen posts the empty message.
            canRestoreNavigation = false;
        }
    };

    @Override
    public void onEnterFullScreen() {
        navigationBar.setVisibility(View.GONE);
        // Scrolls back to the first position, where the profile header sits.
        preview_reseme.scrollToPosition(0);
        hideNavHandler.sendEmptyMessageDelayed(0, 500);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first key down after the delay, such as back, only restores the bar and returns
        // false, so super is skipped for that press.
        if (!canRestoreNavigation
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            navigationBar.setVisibility(View.VISIBLE);
            canRestoreNavigation = true;
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 设置 StatusBar
        StatusBarUtils.setLightMode(this, true);

    }

    @Override
    protected void initView(Bundle savedInseState) {
        setContentView(R.layout.activity_preview_resume_layout);
        navigationBar.setTitle(getString(R.string.make_resume));
        NavigationBarUtils.setTransparentOffset(this, navigationBar);
        // Two columns; GridSpanProvider decides whether a row takes one column or both.
        preview_reseme.setLayoutManager(new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false));
        preview_reseme.setLoadMoreEnabled(false);
        preview_reseme.setReFreshEnabled(false);

        previewHelper = new ResumeProfileLayout(this);
        adapter = new PreViewResumeAdapter(this, new ResumeItemDelegate());
        preview_reseme.setGrideSpanNum(new GridSpanProvider());
        // Called last, because showResume uses the adapter and header created above.
        presenter.loadResume();
    }


    @Override
    protected void initListener() {
    }

    @Override
    public void onExitFullScreen() {
        navigationBar.setVisibility(View.VISIBLE);
        // Re-arms onKeyDown so that keys go to super again.
        canRestoreNavigation = true;
    }


    public class ResumeItemDelegate implements MultiTypeSupport<Object> {
        @Override
        public int getItemViewType(Object item, int position) {
            // An unmatched item, including a list whose first element is not a language entry,
            // falls back to the title type; get(0) finds an element because showResume adds the
            // language list only when it is non-empty.
            if (item instanceof String) {
                return 65281;
            } else if (item instanceof PreViewResumeBean.WishInfoBean) {
                return 65282;
            } else if (item instanceof Integer) {
                return 8;
            } else if (item instanceof PreViewResumeBean.InternExpBean) {
                return 65283;
            } else if (item instanceof PreViewResumeBean.ProjectlistBean) {
                return 65284;
            } else if (item instanceof PreViewResumeBean.EdulistBean) {
                return 65285;
            } else if (item instanceof List) {
                List entitie = (List) item;
                if (entitie.get(0) instanceof PreViewResumeBean.MyLangBeanX.MyLangBean) {
                    return 65286;
                }
            } else if (item instanceof PreViewResumeBean.AttachmentLableBean) {
                return 65287;
            }
            return 65281;
        }


        @Override
        public int getCount() {
            // Reads the activity's items, so the count follows whatever showResume last built.
            return items.size();
        }

        @Override
        public int getLayoutId(int viewType) {
            // Each type returned by getItemViewType has a layout here; any other value gives -1.
            if (viewType == 65281) {
                return R.layout.preview_resume_titile1;
            } else if (viewType == 65282) {
                return R.layout.item_previewresume_internexp_list4;
            } else if (viewType == 65283) {
                return R.layout.item_previewresume_internexp_list1;
            } else if (viewType == 65284) {
                return R.layout.item_previewresume_internexp_list2;
            } else if (viewType == 65285) {
                return R.layout.item_previewresume_internexp_list3;
            } else if (viewType == 65286) {
                return R.layout.v4_talent_preview_technical_rv;
            } else if (viewType == 65287) {
                return R.layout.v4_preview_honor_book_item;
            } else if (viewType == 8) {
                return R.layout.item_previewresume_internexp_list5;
            }
            return -1;

        }
    }

    public class GridSpanProvider implements SpanSizeProvider {
        @Override
        public int getSpanSize(int type) {
            // Only the honor type takes one of the two columns, so two honors share a row; every
            // other type spans both.
            switch (type) {
                case 65287:
                    return 1;
            }
            return 2;
        }
    }

}
