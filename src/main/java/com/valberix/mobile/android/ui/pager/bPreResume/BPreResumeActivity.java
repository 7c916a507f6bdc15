/*
 * Shows a talent's resume to an employer user and offers actions on it: calling, inviting to
 * interview, marking as unsuitable, starring, sharing and downloading. initView reads the
 * launching item, or builds one from id extras, and sets up a two-column grid. It then asks the
 * presenter for the preview and, when a user id is stored, for the bottom-bar state; these arrive
 * back through showPreview and showResumeBottom. showPreview flattens the resume sections into the
 * items list, and PreviewTypeProvider maps each item's class to a view type and layout. feeStatus
 * and orderStatus, set by showResumeBottom, decide whether gated actions go ahead or open the
 * contact/payment dialog.
 */
package com.valberix.mobile.android.ui.pager.bPreResume;

import com.talnodor.martian.utils.PreferenceUtils;
import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.UMShareAPI;
import com.talnodor.martian.ui.recycler.SpanSizeProvider;
import com.talnodor.martian.ui.recycler.MultiTypeSupport;
import com.talnodor.martian.ui.recycler.XRecycleview;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBarStyle;
import com.talnodor.martian.utils.ActivityNavigator;
import com.talnodor.martian.utils.ColorUtils;
import com.talnodor.martian.utils.DensityUtils;
import com.talnodor.martian.utils.Logger;
import com.talnodor.martian.utils.eventbus.EventBusHelper;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.talnodor.martian.utils.rxjava.RxClickUtils;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;
import com.valberix.mobile.android.bean.MessageEvent;
import com.valberix.mobile.android.bean.login.BaseInfoStatusBean;
import com.valberix.mobile.android.bean.mine.ShareBean;
import com.valberix.mobile.android.bean.mineb.BResumeMgItemBean;
import com.valberix.mobile.android.bean.onlineresume.HrResumeBottomBean;
import com.valberix.mobile.android.bean.onlineresume.PreViewResumeBean;
import com.valberix.mobile.android.bean.uploadDown.DownResumeBean;
import com.valberix.mobile.android.ui.pager.BpostMannger.BpostManngerActivity;
import com.valberix.mobile.android.ui.pager.cCheckJianLi.CheckJianLiActivity;
import com.valberix.mobile.android.ui.pager.hrInterview.InterViewTalentActivity;
import com.valberix.mobile.android.ui.pager.onlinePreviewResume.PreViewResumeAdapter;
import com.valberix.mobile.android.ui.pager.onlinePreviewResume.ResumeHeaderLayout;
import com.valberix.mobile.android.ui.pager.onlinePreviewResume.ResumeProfileLayout;
import com.valberix.mobile.android.ui.pager.resumeOrder.BResumeOrderListActivity;
import com.valberix.mobile.android.ui.pager.resumeOrder.BResumePayChoiceActivity;
import com.valberix.mobile.android.utils.DialogUtils;
import com.valberix.mobile.android.utils.NavigationBarUtils;
import com.valberix.mobile.android.utils.SharePopupWindow;
import com.valberix.mobile.android.utils.StatusBarUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.norrevo.callback.ResponseCallback;
import app.account.api.AccountService;
import app.net.http.api.ApiRequests;
import app.session.UserSession;

import zlc.season.rxdownload2.RxDownload;
import zlc.season.rxdownload2.entity.DownloadStatus;

/**
 * 在线预览简历 -- 企业
 */
@NavigationBarStyle(titleText = "", backgroundColor = R.color.white,
        titleColor = R.color.color333333, leftSrc = R.mipmap.image_back_gray_row)
public class BPreResumeActivity extends BaseActivity<PreResumePresenter> implements PreResumeView,
        ResumeHeaderLayout.FullScreenListener {

    /**
     * Intent extra keys written by startByIds and read back in initView. Both sides must use these
     * same constants, or initView builds an item with null ids.
     */
    private static final String RESUME_ID_KEY = "resumeid";
    private static final String USER_ID_KEY = "userid";
    private static final String ENTP_ID_KEY = "entpid";

    @BindView(R.id.preview_reseme)
    XRecycleview preview_reseme;

    @BindView(R.id.layout_bottom)
    LinearLayout layout_bottom;
    @BindView(R.id.view_line)
    View view_line;
    @BindView(R.id.tv_star)
    TextView tv_star;
    @BindView(R.id.navigationbar)
    NavigationBar navigationBar;
    @BindView(R.id.btn_call_phone)
    TextView btn_call_phone;
    @BindView(R.id.interview)
    TextView interview;
    @BindView(R.id.un_suitable)
    TextView un_suitable;
    @BindView(R.id.rootView)
    View rootView;
    /**
     * Profile header view, created in initView and installed as the list's only header by
     * showPreview.
     */
    private ResumeProfileLayout resumeHelper;

    /**
     * These drawables get bounds from loadScaledDrawable in initView. setCompoundDrawables draws
     * with whatever bounds a drawable already has, so unbounded drawables would not show.
     */
    private Drawable starGrayDrawable;
    private Drawable starYellowDrawable;
    private Drawable callGrayDrawable;
    private Drawable callGreenDrawable;

    /**
     * resumeId is chosen in initView from the item and is the key sent with the preview, star,
     * share, call and attachment requests.
     */
    private String talUserId = "";
    private String resumeId = "";
    private String userMobile;
    /**
     * Set when a download completes. showPreview then only rebinds the header and refreshes,
     * instead of adding the footer, adapter and header a second time.
     */
    private boolean downloaded;

    /**
     * Read by the grid layout manager's canScrollVertically. Cleared by scrollLockHandler after
     * entering full screen and set again by onExitFullScreen.
     */
    private boolean layoutEnabled = true;
    private Intent interviewIntent;
    private BResumeMgItemBean resumeItem;

    private PreViewResumeAdapter previewAdapter;
    private List<List> pendingItems;
    /**
     * Flat list of section titles (Strings) followed by their entries. It is cleared and refilled
     * by showPreview, handed to the adapter, and counted by PreviewTypeProvider.getCount.
     */
    ArrayList<Object> items = new ArrayList<>();
    private PreViewResumeBean.WishInfoBean wishInfo;
    private HrResumeBottomBean hrBottomBean;
    private ResumeAttachView itemListener;
    /**
     * With these defaults, a gated action tried before showResumeBottom runs sees feeStatus "0"
     * and opens showContactDialog. Because orderStatus "" is not "0", that dialog is the
     * order-list variant, not the payment one.
     */
    private String orderStatus = "";
    private String feeStatus = "0";


    /**
     * 通过简历信息对象启动预览简历
     */
    public static void startWithItem(final BResumeMgItemBean item) {
        // With no stored user id the screen opens straight away; otherwise the auth status is
        // fetched first and the screen opens only from its callback.
        if (TextUtils.isEmpty(PreferenceUtils.getString(R.string.key_userId))) {
            ActivityNavigator.startActivityConfigured(BPreResumeActivity.class, intent -> intent.putExtra("BResumeMgItemBean", item));
        } else {
            AccountService.getAuthStatus(new ResponseCallback<BaseInfoStatusBean>() {
                @Override
                public void onError(int code, String message) {
                }

                @Override
                public void onNext(BaseInfoStatusBean userBaseInfoStatusBean) {
                    // When GdeStep1St is "0" only a message is logged and the screen does not
                    // open. An error result also opens nothing, since onError is empty.
                    if (userBaseInfoStatusBean.getHrStSet().getGdeStep1St().equals("0")) {
                        Logger.e("请先完善企业信息");

                    } else {
                        ActivityNavigator.startActivityConfigured(BPreResumeActivity.class,
                                intent -> {
                                    intent.putExtra("BResumeMgItemBean", item);
                                });

                    }

                }
            });

        }
    }

    /**
     * 通过ids启动预览简历
     *
     * @param resumeid 人才简历id
     * @param userid   人才用户id
     * @param entpid   企业id
     */
    public static void startByIds(String resumeid, String userid, String entpid) {
        // Opens the screen with three id extras, which initView turns into the screen's item.
        ActivityNavigator.startActivityConfigured(BPreResumeActivity.class, intent -> {
            intent.putExtra(RESUME_ID_KEY, resumeid);
            intent.putExtra(USER_ID_KEY, userid);
            intent.putExtra(ENTP_ID_KEY, entpid);
        });
    }

    @Override
    public void showResumeBottom(HrResumeBottomBean hrResumeBottomBean) {
        // The stored bean is what setupStar reads. The enterprise id is copied into resumeItem
        // because that item is passed to the interview screen.
        this.hrBottomBean = hrResumeBottomBean;
        hideLoading();
        layout_bottom.setVisibility(View.VISIBLE);
        resumeItem.setPostEntpId(hrResumeBottomBean.getEntpId());
        orderStatus = hrResumeBottomBean.getHasOrder();
        feeStatus = hrResumeBottomBean.getHasFee();
        // When hasFee is "0", every child of the bar is made non-clickable, the bar itself gets a
        // listener that opens showContactDialog, and the call icon is grey.
        if (feeStatus.equals("0")) {
            for (int i = 0; i < layout_bottom.getChildCount(); i++) {
                layout_bottom.getChildAt(i).setClickable(false);
            }

            layout_bottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showContactDialog();
                }
            });

            btn_call_phone.setCompoundDrawables(null, callGrayDrawable, null,
                    null);
        } else {
            // The reverse of the branch above: children are clickable again, and the bar's own
            // listener is removed so it no longer opens the contact dialog.
            for (int i = 0; i < layout_bottom.getChildCount(); i++) {
                layout_bottom.getChildAt(i).setClickable(true);
            }
            layout_bottom.setOnClickListener(null);
            layout_bottom.setClickable(false);
            btn_call_phone.setCompoundDrawables(null, callGreenDrawable, null,
                    null);
        }
        // Runs setupStar again now that hrBottomBean is set; the run from initListener happens
        // with a null bean.
        setupStar();
        //已经标记不适合
        if (hrResumeBottomBean.getIsUnfit().equals("1")) {
            tv_star.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
            interview.setVisibility(View.GONE);
            un_suitable.setClickable(false);
            un_suitable.setBackgroundResource(R.drawable.shape_gray_30_stroke);
            un_suitable.setTextColor(ColorUtils.getColor(R.color.white));

        } else {
            // Only reached when isUnfit is not "1": a resumeFrom of "0" hides the unsuitable
            // button.
            if (hrResumeBottomBean.getResumeFrom().equals("0")) {
                un_suitable.setVisibility(View.GONE);
            }
        }

        //是否已经邀请面试 0:未邀请 1:已经邀请
        if (hrResumeBottomBean.getIsInterview().equals("0")) {

            interview.setBackgroundResource(R.drawable.shape_30_solide_007ee);
            interview.setText(getString(R.string.Interview_invitation));
        } else {
            interview.setClickable(false);
            interview.setBackgroundResource(R.drawable.shape_30_solide_007ee);
            interview.setText(R.string.already_interviewd);
            interview.setAlpha(0.3f);
        }
    }

    @Override
    protected PreResumePresenter createPresenter() {
        return new PreResumePresenter(this);
    }

    /**
     * Sets bounds to the drawable's minimum width and height so it can be used with
     * setCompoundDrawables, which does not measure drawables itself.
     */
    public Drawable loadScaledDrawable(@DrawableRes int res) {
        Drawable drawable = ColorUtils.getDrawable(res);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }

    @Override
    public void onEnterFullScreen() {
        layout_bottom.setVisibility(View.GONE);
        navigationBar.setVisibility(View.GONE);
        preview_reseme.scrollToPosition(0);

        scrollLockHandler.sendEmptyMessageDelayed(0, 500);
    }

    /**
     * Created as a field on the main thread, so its messages are handled there. Any message,
     * whatever its what value, turns scrolling off.
     */
    Handler scrollLockHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            layoutEnabled = false;
        }
    };

    @Override
    public void onExitFullScreen() {
        layout_bottom.setVisibility(View.VISIBLE);
        navigationBar.setVisibility(View.VISIBLE);
        layoutEnabled = true;
    }

    @Override
    public void showPreview(PreViewResumeBean resume) {

        // Rebuilds items from scratch on every call, including the reload after a download. The
        // job-objective title and wish info are always added; each other section is added only
        // when non-empty, as its title String followed by its entries.
        items.clear();
        wishInfo = resume.getWishInfo();
        List<PreViewResumeBean.MyLangBeanX.MyLangBean> myLang = resume.getMyLang().getMyLang();
        List<PreViewResumeBean.AttachmentLableBean> attachmentLable = resume.getAttachmentLable();
        List<PreViewResumeBean.EdulistBean> edulist = resume.getEdulist();
        List<PreViewResumeBean.InternExpBean> internExp = resume.getInternExp();
        List<PreViewResumeBean.ProjectlistBean> projectlist = resume.getProjectlist();

        /**求职意向**/
        items.add(getString(R.string.Job_objective));
        items.add(wishInfo);

        /**自我评价**/
        if (!TextUtils.isEmpty(resume.getSignature())) {
            items.add(getString(R.string.Self_evaluation));
            // The Integer 0 is only a marker that maps to view type 8, the self-evaluation layout.
            // The text itself reaches the adapter through setUserStatus.
            items.add(Integer.valueOf(0));
            previewAdapter.setUserStatus(resume.getSignature());
        }
        /**工作经验**/
        if (internExp.size() > 0) {
            items.add(getString(R.string.job_experience1));
            for (PreViewResumeBean.InternExpBean bean : internExp) {
                items.add(bean);
            }
        }
        /**项目经验**/
        if (projectlist.size() > 0) {
            items.add(getString(R.string.project_experience));
            for (PreViewResumeBean.ProjectlistBean bean : projectlist) {
                items.add(bean);
            }
        }
        /**教育经历**/
        if (edulist.size() > 0) {
            items.add(getString(R.string.edu_jingli));
            for (PreViewResumeBean.EdulistBean bean : edulist) {
                items.add(bean);
            }
        }
        /**专业技能**/
        if (myLang.size() > 0) {
            items.add(getString(R.string.skills_techang));
            // The whole skill list becomes a single item. PreviewTypeProvider identifies it by its
            // first element, which exists because of the size check above.
            items.add(myLang);
        }
        /**荣誉证书**/
        if (attachmentLable.size() > 0) {
            items.add(getString(R.string.honor_book));
            // Every certificate gets its index, but only the first two go into items, while the
            // adapter gets the full list. Example: with 5 certificates, positions 0 to 4 are set,
            // items gains beans 0 and 1, and setAttachments receives all 5.
            for (int i = 0; i < attachmentLable.size(); i++) {
                PreViewResumeBean.AttachmentLableBean bean = attachmentLable.get(i);
                bean.setPosition(i);
                if (i < 2) {
                    items.add(bean);

                }
            }

            previewAdapter.setAttachments(attachmentLable);
        }
        PreViewResumeBean.UserInfoBean userInfo = resume.getUserInfo();
        if ("1".equals(UserSession.getUserType()) && !TextUtils.isEmpty(userInfo.getUserName())) {
            String mTitle = userInfo.getUserName() + "的简历";
            navigationBar.setTitle("");
        }
        // Cached from the preview; callPhone dials the number returned by its own request instead.
        userMobile = userInfo.getUserMobile();

        // First load: a transparent 30 dp footer with a 5 dp top margin is added, the data and
        // adapter are set, and the profile is bound. clearHeaderViews runs before addHeaderView so
        // that only one header is ever present.
        if (!downloaded) {
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                    DensityUtils.dpToPx(30));
            lp.setMargins(0, DensityUtils.dpToPx(5), 0, 0);
            TextView textView = new TextView(this);
            textView.setBackgroundColor(ColorUtils.getColor(R.color.transparent));
            textView.setLayoutParams(lp);
            preview_reseme.addFooterView(textView);
            previewAdapter.setData(items);
            preview_reseme.setAdapter(previewAdapter);
            resumeHelper.bindProfile(userInfo, resume.getVideo(), resume.getDocResume());

            preview_reseme.clearHeaderViews();
            preview_reseme.addHeaderView(resumeHelper);
        } else {
            // Reached after a download: the header is rebound and the adapter is told to refresh,
            // without calling setData or setAdapter again.
            resumeHelper.bindProfile(userInfo, resume.getVideo(), resume.getDocResume());
            previewAdapter.notifyDataSetChanged();

        }

        resume.getResumeAttach();
        // Tapping the document entry prompts for login when no user id is stored, opens the
        // contact dialog when feeStatus is "0", and otherwise fetches the attachment path and
        // opens CheckJianLiActivity with type 1, the talent's name as title, and that path.
        resumeHelper.setWordClickListener(new ResumeProfileLayout.WordClickListener() {
            @Override
            public void onWordClick() {
                if (TextUtils.isEmpty(PreferenceUtils.getString(R.string.key_userId))) {
                    DialogUtils.showLoginPrompt(BPreResumeActivity.this);
                } else {
                    if (feeStatus.equals("0")) {
                        showContactDialog();

                    } else {
                        showLoading();
                        // A null item id is sent as an empty string, the same as in the preview
                        // and call requests.
                        ApiRequests.getResumeAttach(resumeId, resumeItem.getId() == null ? "" : resumeItem.getId(), new ResponseCallback<DownResumeBean>() {
                            @Override
                            public void onNext(DownResumeBean downResumeBean) {
                                hideLoading();
                                startActivity(new Intent(BPreResumeActivity.this, CheckJianLiActivity.class).putExtra("type", 1).putExtra("title", resume.getUserInfo().getUserName()).putExtra("path", downResumeBean.getResumeAttach().getResumeAttachPath()));

                            }

                            @Override
                            public void onError(int code, String message) {
                                hideLoading();
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to UMShareAPI so the share SDK receives the outcome of a share
        // started from the share popup.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // Result code 150 with data passes the returned type extra back as this screen's own
            // result 150, then finishes.
            if (resultCode == 150) {
                String type = data.getStringExtra("type");
                Intent intent = new Intent();
                intent.putExtra("type", type);
                intent.setClass(this, BpostManngerActivity.class);
                setResult(150, intent);
                finish();
            }
        }
        // Result code 151 reloads the bottom bar, choosing the resume key the same way initView
        // does. The loading indicator is shown only in the first branch.
        if (resultCode == 151) {
            if (TextUtils.isEmpty(resumeItem.getTalResumeId())) {
                showLoading();
                presenter.loadBottomInfo(resumeId, resumeItem.getPostId());
            } else {
                presenter.loadBottomInfo(resumeItem.getTalResumeId(), resumeItem.getPostId());
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on every resume, including after returning from the interview, payment or
        // attachment screens.
        NavigationBarUtils.setTransparentOffset(this, navigationBar);

        StatusBarUtils.setLightMode(this, true);
    }

    @Override
    public void onMarkSuccess() {

        // The message tells the user the resume was marked unsuitable. Confirming posts
        // MessageEvent "4" on the event bus and then closes this screen; cancelling leaves it
        // open.
        DialogUtils.showConfirmDialog(BPreResumeActivity.this, getString(R.string.dialog_tips_title), "已将简历标记为不合适\n\n请到“我的-简历管理”板块查看", getString(R.string.text_right), false, new DialogUtils.ConfirmCallback() {
            @Override
            public void onConfirm() {
                EventBusHelper.post(new MessageEvent("4"));
                BPreResumeActivity.this.finish();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * The view type is picked by the item's class, checked in this order; a String is always a
     * section title. Anything unmatched falls back to the title type 0xff01.
     */
    public class PreviewTypeProvider implements MultiTypeSupport<Object> {
        @Override
        public int getItemViewType(Object item, int dataPosition) {
            if (item instanceof String) {
                return 0xff01;
            } else if (item instanceof PreViewResumeBean.WishInfoBean) {
                return 0xff02;
            } else if (item instanceof Integer) {
                return 8;
            } else if (item instanceof PreViewResumeBean.InternExpBean) {
                return 0xff03;
            } else if (item instanceof PreViewResumeBean.ProjectlistBean) {
                return 0xff04;
            } else if (item instanceof PreViewResumeBean.EdulistBean) {
                return 0xff05;
            } else if (item instanceof List && ((List) item).get(0) instanceof PreViewResumeBean.MyLangBeanX.MyLangBean) {
                return 0xff06;
            } else if (item instanceof PreViewResumeBean.AttachmentLableBean) {
                return 0xff07;
            }
            return 0xff01;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public int getLayoutId(int typeId) {
            if (typeId == 0xff01) {
                return R.layout.preview_resume_titile1;
            } else if (typeId == 0xff02) {
                //求职意向
                return R.layout.item_previewresume_internexp_list4;
            } else if (typeId == 0xff03) {
                //工作经历
                return R.layout.item_previewresume_internexp_list1;
            } else if (typeId == 0xff04) {
                //项目经历
                return R.layout.item_previewresume_internexp_list2;
            } else if (typeId == 0xff05) {
                return R.layout.item_previewresume_internexp_list3;
            } else if (typeId == 0xff06) {
                //专业技能
                return R.layout.v4_talent_preview_technical_rv;
            } else if (typeId == 0xff07) {
                return R.layout.v4_preview_honor_book_item;
            } else if (typeId == 8) {
                //自我评价
                return R.layout.item_previewresume_internexp_list5;
            }
            return -1;
        }
    }

    /**
     * The grid has 2 spans. Certificate items (0xff07) take 1, so the two certificates shown share
     * a row; every other type takes the full width.
     */
    public class PreviewSpanLookup implements SpanSizeProvider {
        @Override
        public int getSpanSize(int type) {
            switch (type) {
                case 0xff07:
                    return 1;

                default:
                    return 2;
            }
        }
    }

    @Override
    @SuppressLint("MissingPermission")
    protected void initListener() {
        // Each button's handler checks for a stored user id first and shows a login prompt when it
        // is missing.
        RxClickUtils.onClick(this::checkCallPermission, btn_call_phone);
        RxClickUtils.onClick(this::openInterview, interview);
        RxClickUtils.onClick(this::markUnsuitable, un_suitable);
        setupStar();
    }

    /**
     * There are three states. With no bean yet, tapping only prompts for login when no user id is
     * stored. With isFirstSel "0", the star is grey and sends the request only when feeStatus is
     * "1". Otherwise it is yellow and disabled. On success the bean is updated, so a later
     * setupStar call shows yellow.
     */
    private void setupStar() {
        if (hrBottomBean != null) {
            if (hrBottomBean.getIsFirstSel().equals("0")) {
                tv_star.setCompoundDrawables(null, starGrayDrawable, null, null);
                if (feeStatus.equals("1")) {
                    tv_star.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showLoading();
                            ApiRequests.firstSelect(resumeId, new ResponseCallback<HttpResult>() {
                                @Override
                                public void onNext(HttpResult netEntity) {
                                    hideLoading();
                                    hrBottomBean.setIsFirstSel("1");
                                    tv_star.setClickable(false);
                                    tv_star.setCompoundDrawables(null, starYellowDrawable, null, null);

                                }

                                @Override
                                public void onError(int code, String message) {
                                    hideLoading();
                                }
                            });
                        }
                    });
                }
            } else {
                tv_star.setClickable(false);
                tv_star.setCompoundDrawables(null, starYellowDrawable, null, null);
            }
        } else {
            tv_star.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(PreferenceUtils.getString(R.string.key_userId))) {
                        DialogUtils.showLoginPrompt(BPreResumeActivity.this);
                    }
                }
            });
        }
    }

    /**
     * requestEach emits one Permission per requested name, so callPhone runs once, with the
     * CALL_PHONE result.
     */
    private void checkCallPermission(Object o) throws Exception {
        if (TextUtils.isEmpty(PreferenceUtils.getString(R.string.key_userId))) {
            DialogUtils.showLoginPrompt(this);
        } else {
            new RxPermissions(this)
                    .requestEach(Manifest.permission.CALL_PHONE)
                    .subscribe(this::callPhone);
        }
    }

    private void openInterview(Object o) throws Exception {
        if (TextUtils.isEmpty(PreferenceUtils.getString(R.string.key_userId))) {
            DialogUtils.showLoginPrompt(this);
        } else {
            // Started with request code 150. The resumeItem sent includes the enterprise id set by
            // showResumeBottom, if that has already run.
            interviewIntent = new Intent(BPreResumeActivity.this, InterViewTalentActivity.class);
            interviewIntent.putExtra("BResumeMgItemBean", resumeItem);
            startActivityForResult(interviewIntent, 150);

        }
    }

    private void markUnsuitable(Object o) throws Exception {
        if (TextUtils.isEmpty(PreferenceUtils.getString(R.string.key_userId))) {
            DialogUtils.showLoginPrompt(this);
        } else {
            // The loading indicator is left for the presenter's answer to clear; success arrives
            // in onMarkSuccess.
            showLoading();
            presenter.markUnsuitable(resumeId, resumeItem.getId());
        }
    }

    private void callPhone(Permission permission) throws Exception {
        if (permission.granted) {
            showLoading();
            // The number dialed comes from this response, so each tap makes a fresh request.
            // ACTION_CALL dials directly, which is why the permission result is checked first.
            ApiRequests.getUserMobile(resumeId, resumeItem.getId() == null ? "" : resumeItem.getId(), new ResponseCallback<DownResumeBean>() {
                @Override
                public void onNext(DownResumeBean httpResult) {
                    hideLoading();
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + httpResult.getUserMobile()));
                    startActivity(intent);
                }

                @Override
                public void onError(int code, String message) {
                    hideLoading();
                }
            });

        } else {
            // When the permission is denied, only a message is logged and no request is made.
            Logger.e("没有拨打电话权限!");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_b_preview_resume_layout);

        starGrayDrawable = loadScaledDrawable(R.mipmap.image_star_gray);
        starYellowDrawable = loadScaledDrawable(R.mipmap.image_star_yellow);
        callGrayDrawable = loadScaledDrawable(R.mipmap.image_callphone_gray);
        callGreenDrawable = loadScaledDrawable(R.mipmap.image_callphone_green);
        // A 2-span vertical grid whose scrolling is switched off whenever layoutEnabled is false.
        preview_reseme.setLayoutManager(new GridLayoutManager(this, 2, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return layoutEnabled;
            }
        });
        // startWithItem passes a whole item under this key; startByIds passes only the id extras,
        // so the item is null in that case.
        resumeItem = (BResumeMgItemBean) getIntent().getSerializableExtra("BResumeMgItemBean");
        if (resumeItem == null) {
            // Opened through startByIds: the item holds only the ids of its extras.
            resumeItem = new BResumeMgItemBean();
            resumeItem.setResumeId(getIntent().getStringExtra(RESUME_ID_KEY));
            resumeItem.setTalUserId(getIntent().getStringExtra(USER_ID_KEY));
            resumeItem.setPostEntpId(getIntent().getStringExtra(ENTP_ID_KEY));
        }
        preview_reseme.setLoadMoreEnabled(false);
        preview_reseme.setReFreshEnabled(false);
        resumeHelper = new ResumeProfileLayout(this);
        previewAdapter = new PreViewResumeAdapter(this, new PreviewTypeProvider());
        preview_reseme.setGrideSpanNum(new PreviewSpanLookup());
        // Example: an item from startWithItem that has an id uses its talResumeId. An item built
        // from startByIds has no id, so the resume id extra is used.
        if (!TextUtils.isEmpty(resumeItem.getId())) {
            resumeId = resumeItem.getTalResumeId();
        } else {
            resumeId = resumeItem.getResumeId();
        }
        talUserId = resumeItem.getTalUserId();
        showLoading();
        // Results come back through showPreview. The bottom bar is requested only when a user id
        // is stored, so for other users hrBottomBean stays null.
        presenter.loadPreview(resumeId, resumeItem.getId() == null ? "" : resumeItem.getId(), talUserId);
        if (!TextUtils.isEmpty(PreferenceUtils.getString(R.string.key_userId))) {
            if (TextUtils.isEmpty(resumeItem.getTalResumeId())) {
                presenter.loadBottomInfo(resumeId, resumeItem.getPostId());
            } else {
                presenter.loadBottomInfo(resumeItem.getTalResumeId(), resumeItem.getPostId());
            }
        }
        navigationBar.addItem(new NavigationBar.ImageItem(R.mipmap.image_share_gray) {
            @Override
            public void onClick(View v) {
                showLoading();
                // Asks the server for share content for this resume (type "05") and opens the
                // share popup with the returned picture, title, summary and link.
                ApiRequests.getShareByResume("05", resumeId, new ResponseCallback<ShareBean>() {
                    @Override
                    public void onNext(ShareBean shareBean) {
                        hideLoading();
                        String pic = shareBean.getPic();
                        String title = shareBean.getTitle();
                        String summary = shareBean.getSummary();
                        String url = shareBean.getUrl();
                        showShareDialog(pic, title, summary, url);
                    }

                    @Override
                    public void onError(int code, String message) {
                        hideLoading();

                    }
                });
            }
        }, 0);

        navigationBar.addItem(new NavigationBar.ImageItem(R.mipmap.image_download_gray) {
            @Override
            public void onClick(View v) {

                if (TextUtils.isEmpty(PreferenceUtils.getString(R.string.key_userId))) {
                    DialogUtils.showLoginPrompt(BPreResumeActivity.this);
                } else {
                    // With feeStatus "0" the download goes no further than the contact dialog.
                    if (feeStatus.equals("0")) {
                        showContactDialog();
                        return;

                    } else {
                        showLoading();
                        // The resume key is chosen the same way as resumeId in initView. The
                        // loading indicator shown here is cleared by downloadResume's callbacks or
                        // by onError.
                        ApiRequests.downUserResume(TextUtils.isEmpty(resumeItem.getId()) ?
                                resumeItem.getResumeId() : resumeItem.getTalResumeId(), new ResponseCallback<DownResumeBean>() {
                            @Override
                            public void onNext(DownResumeBean httpResult) {
                                downloadResume(httpResult.getDownfileUrl());

                            }

                            @Override
                            public void onError(int code, String message) {
                                hideLoading();

                            }
                        });
                        Logger.e("下载");
                    }

                }
            }

        }, 0);
    }

    private void downloadResume(String resumeUrl) {
        // Returns without downloading when the link has no dot.
        if (!resumeUrl.contains(".")) {
            return;
        }
        String fileName;
        // The extension is chosen by the first substring found, checked in the order pdf, jpg,
        // doc. Example: "x/cv.docx" contains ".doc", so the file is named with the timestamp, the
        // talent name and the suffix, ending in ".doc". Other links get no extension.
        if (resumeUrl.contains(".pdf")) {
            fileName = System.currentTimeMillis() + resumeItem.getTalName() +
                    "的简历" + ".pdf";
        } else if (resumeUrl.contains(".jpg")) {
            fileName = System.currentTimeMillis() + resumeItem.getTalName() +
                    "的简历" + ".jpg";
        } else if (resumeUrl.contains(".doc")) {
            fileName = System.currentTimeMillis() + resumeItem.getTalName() +
                    "的简历" + ".doc";

        } else {
            fileName = System.currentTimeMillis() + resumeItem.getTalName() +
                    "的简历" ;

        }
        // The download runs on the io scheduler and its callbacks on the main thread. Progress
        // updates are ignored, an error hides the loading indicator, and completion sets
        // downloaded, logs the Downloads/yizi path, and reloads the preview, which then refreshes
        // instead of rebuilding.
        RxDownload.getInstance(this).download(resumeUrl, fileName, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DownloadStatus>() {
                    @Override
                    public void accept(DownloadStatus status) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Logger.log("download song failed accept: " + throwable.toString());
                        hideLoading();
                        Logger.e("下载失败");
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        downloaded = true;
                        hideLoading();
                        String dirPath = Environment.getExternalStoragePublicDirectory(Environment
                                .DIRECTORY_DOWNLOADS).getPath() + "/yizi";
                        Logger.e("文件保存在:" + dirPath);

                        showLoading();
                        presenter.loadPreview(resumeId, resumeItem.getId() == null ? "" : resumeItem.getId(), talUserId);
                    }
                });
    }

    private void showShareDialog(String pic, String title, String summary, String url) {
        // The popup is built from the server's share content and anchored below rootView; a
        // successful share triggers nothing here.
        SharePopupWindow sharePopupWindow = new SharePopupWindow(this, url, title, pic, summary);

        sharePopupWindow.showAsDropDown(rootView);
        sharePopupWindow.setShareListener(new SharePopupWindow.ShareListener() {
            @Override
            public void onShareSuccess() {

            }
        });
    }

    private void showContactDialog() {
        // With orderStatus "0", confirming opens the payment choice with businessType "0" and
        // request code 151, and the result code 151 handled in onActivityResult reloads the bottom
        // bar. Otherwise confirming opens the order list with 1.
        if (orderStatus.equals("0")) {

            DialogUtils.showMainTitleDialog(BPreResumeActivity.this, ColorUtils.getString(R.string.dialog_tips_title),
                    getString(R.string.pay_resume_contact), getString(R.string.text_cancel),
                    getString(R.string.go_pay), new DialogUtils.ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            startActivityForResult(new Intent(BPreResumeActivity.this, BResumePayChoiceActivity.class).putExtra("businessType", "0"), 151);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });

        } else {
            DialogUtils.showMainTitleDialog(BPreResumeActivity.this, getString(R.string.dialog_tips_title),
                    getString(R.string.already_hac_order_contact), getString(R.string.look_again),
                    getString(R.string.go_pay1), new DialogUtils.ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            BResumeOrderListActivity.launchWithNumber(1);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
        }
    }
}
