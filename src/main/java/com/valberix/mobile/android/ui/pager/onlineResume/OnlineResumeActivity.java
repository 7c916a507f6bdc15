/*
 * Shows the resume home screen, where each section is a cell labelled done or to-complete. Every
 * onResume shows a loading state and posts a message that, 300 ms later, asks the presenter to
 * load the resume. The presenter then calls showOnlineResume, which caches the bean, user info,
 * wish info and signature in fields, fills the header, sets each cell's status and hides the
 * loading state. The click handlers read those cached fields, so before the first load they return
 * early or pass null. A new avatar picked in the photo picker comes back through onActivityResult
 * and is uploaded by the presenter, and showHeadPic then displays the uploaded picture.
 */
package com.valberix.mobile.android.ui.pager.onlineResume;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBarStyle;
import com.talnodor.martian.utils.ActivityNavigator;
import com.talnodor.martian.utils.ColorUtils;
import com.talnodor.martian.utils.image.ImageLoadParams;
import com.talnodor.martian.utils.image.ImageLoader;
import com.talnodor.martian.utils.rxjava.RxClickUtils;
import com.talnodor.photopicker.PhotoPickerActivity;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;
import com.valberix.mobile.android.bean.onlineresume.OnlineBean;
import com.valberix.mobile.android.bean.uploadDown.UploadHeadpicBean;
import com.valberix.mobile.android.ui.pager.onlineExperience.EduExperienceActivity;
import com.valberix.mobile.android.ui.pager.onlineExperience.EduExperienceListActivity;
import com.valberix.mobile.android.ui.pager.onlineExperience.ProjectExperienceActivity;
import com.valberix.mobile.android.ui.pager.onlineExperience.ProjectExperienceListActivity;
import com.valberix.mobile.android.ui.pager.onlineExperience.WorkExperienceActivity;
import com.valberix.mobile.android.ui.pager.onlineExperience.WorkExperienceListActivity;
import com.valberix.mobile.android.ui.pager.onlinePreviewResume.PreViewResumeActivity;
import com.valberix.mobile.android.ui.pager.onlinebaseinfo.BaseInfoActivity;
import com.valberix.mobile.android.ui.pager.onlinehonorBook.HonorBookActivity;
import com.valberix.mobile.android.ui.pager.onlinemyselfevaluate.MyselfEvaluateActivity;
import com.valberix.mobile.android.ui.pager.onlinepostIntent.PostIntentActivity;
import com.valberix.mobile.android.ui.pager.onlineskills.SkillsActivity;
import com.talnodor.martian.utils.DensityUtils;
import com.valberix.mobile.android.utils.PhotoPermissionUtils;
import com.valberix.mobile.android.utils.StatusBarUtils;
import com.valberix.mobile.android.views.WidgetOnlineResumeCell;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

import app.register.Register;

/**
 * 在线简历首页
 */

@Register
@NavigationBarStyle(backgroundColor = R.color.white,
        leftSrc = R.mipmap.image_back_gray_row, titleText = "在线简历", titleColor = R.color.color333333)
public class OnlineResumeActivity extends BaseActivity<OnlineResumePresenter> implements OnlineResumeView {

    //当前页面的信息记录
    private OnlineBean onlineBean;
    /**
     * Cached by showOnlineResume and handed to the base info editor on tap. It stays null until
     * the first load.
     */
    private OnlineBean.UserInfoBean userInfo;
    /**
     * Cached wish info for the job intention editor. It may stay null even after loading if the
     * bean has none.
     */
    private OnlineBean.WishInfoBean wishInfo;
    /**
     * Cached self-evaluation text, passed as-is to the evaluation editor.
     */
    private String signature;
    @BindView(R.id.navigationbar)
    NavigationBar navigationbar;
    @BindView(R.id.img_avatar)
    CircleImageView iv_head_image;
    @BindView(R.id.rl_myself)
    RelativeLayout rl_myself;
    @BindView(R.id.tv_sign)
    TextView tv_sign;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.tv_edu)
    TextView tv_edu;
    @BindView(R.id.tv_workyears)
    TextView tv_workyears;
    @BindView(R.id.tv_add)
    TextView tv_add;
    @BindView(R.id.tv_progress)
    TextView tv_progress;
    @BindView(R.id.tv_progress_right_tip)
    TextView tv_progress_right_tip;
    @BindView(R.id.cell_baseinfo)
    WidgetOnlineResumeCell cell_baseinfo;//基本信息
    @BindView(R.id.cell_job_intension)
    WidgetOnlineResumeCell cell_job_intension;//求职意向
    @BindView(R.id.cell_myself_evaluate)
    WidgetOnlineResumeCell cell_myself_evaluate;//自我评价
    @BindView(R.id.cell_experience_job)
    WidgetOnlineResumeCell cell_experience_job;//实习经历
    @BindView(R.id.cell_experience_project)
    WidgetOnlineResumeCell cell_experience_project;//项目经历
    @BindView(R.id.cell_experience_edu)
    WidgetOnlineResumeCell cell_experience_edu;//教育经历
    @BindView(R.id.cell_honor_skill)
    WidgetOnlineResumeCell cell_honor_skill; // 技能
    @BindView(R.id.cell_honor_book)
    WidgetOnlineResumeCell cell_honor_book; // 荣誉证书及获奖作品

    @Override
    protected OnlineResumePresenter createPresenter() {
        return new OnlineResumePresenter(this);
    }

    /**
     * Called with each freshly loaded resume. Every field and cell is rewritten on each call, so
     * the screen reflects only the latest bean.
     */
    @Override
    public void showOnlineResume(OnlineBean bean) {
        this.onlineBean = bean;
        this.userInfo = bean.getUserInfo();
        ImageLoader.loadActivity(this, iv_head_image,
                ImageLoadParams.fromUrl(userInfo.getUserHeadPic()).setErrorRes(R.drawable.default_headpic));
        //切换用户信息显示
        if(!bean.getPerfection().equals("100%")){
            // Only the exact string "100%" counts as complete. For any other value, such as "80%",
            // the text is the resume_progress string followed by ": 80%". The right tip is hidden
            // in both branches.
            tv_progress_right_tip.setVisibility(View.GONE);
            tv_progress.setText(getString(R.string.resume_progress) + ": " + bean.getPerfection());
        }else {
            // The complete case puts "100%" directly after the label, with no colon.
            tv_progress.setText(getString(R.string.resume_progress)+"100%");
            tv_progress_right_tip.setVisibility(View.GONE);
        }

        // An empty user name means the profile block is hidden and the tv_sign prompt is shown in
        // its place; the age, education and city views are then left as they were.
        if(userInfo.getUserName().isEmpty()){
            tv_sign.setVisibility(View.VISIBLE);
            rl_myself.setVisibility(View.GONE);
        }else{
            rl_myself.setVisibility(View.VISIBLE);
            tv_sign.setVisibility(View.GONE);
            tv_name.setText(userInfo.getUserName());

            // The sex text is compared with the localised male string, and any other value,
            // including an empty one, gets the woman icon.
            if(userInfo.getUserSex().equals(ColorUtils.getString(R.string.male))){
                tv_name.setCompoundDrawables(null,null,getResources().getDrawable(R.drawable.icon_man),null);
            }else{
                tv_name.setCompoundDrawables(null,null,getResources().getDrawable(R.drawable.icon_woman),null);
            }

            // Sets the same icon a second time, replacing what was just set, now with intrinsic
            // bounds and an 8dp gap between the name and the icon.
            if(userInfo.getUserSex().equals(ColorUtils.getString(R.string.male))){
                Drawable drawable = this.getResources().getDrawable(R.drawable.icon_man);
                tv_name.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                tv_name.setCompoundDrawablePadding(DensityUtils.dpToPx(this, 8.0F));
            }else{
                Drawable drawable = this.getResources().getDrawable(R.drawable.icon_woman);
                tv_name.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                tv_name.setCompoundDrawablePadding(DensityUtils.dpToPx(this, 8.0F));
            }

            // The age number is followed by the localised age suffix, for example 22 followed by
            // the age string.
            tv_age.setText(userInfo.getUserAge() + this.getString(R.string.age));
            tv_edu.setText(userInfo.getFmtEduBackground());
            tv_workyears.setText(userInfo.getWorkYears());
            tv_add.setText(userInfo.getLivingCity());
        }

        //基本信息
        if(bean.getHasUserInfoCompleted()==1){
            // A completion flag of 1 marks base info as done, and any other value marks it
            // to-complete.
            setCellStatus(cell_baseinfo, true);
        }else{
            setCellStatus(cell_baseinfo, false);
        }

        //求职意向
        this.wishInfo = bean.getWishInfo();
        // Job intention counts as done only when wish info exists and its completion flag is 1.
        if(bean.getWishInfo()!=null&&bean.getHasWishInfoCompleted()==1){
            setCellStatus(cell_job_intension, true);
        }else{
            setCellStatus(cell_job_intension, false);
        }

        //自我评价
        this.signature = bean.getSignature();
        // Any non-empty signature counts as done, even a single space.
        if(!signature.isEmpty()){
            setCellStatus(cell_myself_evaluate, true);
        }else{
            setCellStatus(cell_myself_evaluate, false);
        }

        //实习经历
        if(bean.getInternExp().size()>0){
            // Internship, project and education experience each count as done once their list has
            // at least one entry.
            setCellStatus(cell_experience_job, true);
        }else{
            setCellStatus(cell_experience_job, false);
        }
        //项目经历
        if(bean.getProjectlist().size()>0){
            setCellStatus(cell_experience_project, true);
        }else{
            setCellStatus(cell_experience_project, false);
        }
        //教育经历
        if(bean.getEdulist().size()>0){
            setCellStatus(cell_experience_edu, true);
        }else{
            setCellStatus(cell_experience_edu, false);
        }
        //专业技能
        if(bean.getHasSkillsCompleted()==1){
            setCellStatus(cell_honor_skill, true);
        }else{
            setCellStatus(cell_honor_skill, false);
        }
        //荣誉证书及获奖作品
        if(bean.getAttachmentLable().size()>0){
            setCellStatus(cell_honor_book, true);
        }else{
            setCellStatus(cell_honor_book, false);
        }
        // Ends the loading state started by onResume, initView or onActivityResult.
        hideLoading();
    }

    /**
     * The avatar tap only opens the picker. The result arrives in onActivityResult.
     */
    private void onAvatarClick(Object unused) throws Exception {
        PhotoPermissionUtils.openPhotoPicker(this);
    }

    private void onBaseInfoClick(Object unused) throws Exception {
        // A tap before the first load finishes does nothing, because userInfo is still null.
        if(userInfo == null){return;}
        BaseInfoActivity.start(userInfo);
        MobclickAgent.onEvent(this,"C_resonline_basic");
    }

    private void onJobIntentClick(Object unused) throws Exception {
        if(wishInfo == null){return;}
        PostIntentActivity.start(wishInfo);
        MobclickAgent.onEvent(this,"C_resonline_intent");
    }

    private void onEvaluateClick(Object unused) throws Exception {
        MyselfEvaluateActivity.start(signature);
        MobclickAgent.onEvent(this,"C_resonline_evaluate");
    }

    /**
     * With an internship list it opens the list screen with those entries; with an empty list it
     * goes straight to the add screen. The analytics event is logged either way.
     */
    private void onWorkExpClick(Object unused) throws Exception {
        if(onlineBean == null){return;}
        if(onlineBean.getInternExp().size()>0){
            WorkExperienceListActivity.startWith(onlineBean.getInternExp());
        }else{
            WorkExperienceActivity.startForAdd();
        }
        MobclickAgent.onEvent(this,"C_resonline_practice");
    }

    private void onProjectExpClick(Object unused) throws Exception {
        if(onlineBean == null){return;}
        if(onlineBean.getProjectlist().size()>0){
            ProjectExperienceListActivity.start(onlineBean.getProjectlist());
        }else{
            ProjectExperienceActivity.startAdd();
        }
        //友盟统计
        MobclickAgent.onEvent(this,"C_resonline_item");
    }

    private void onEduExpClick(Object unused) throws Exception {
        if(onlineBean == null){return;}
        if(onlineBean.getEdulist().size()>0){
            EduExperienceListActivity.start(onlineBean.getEdulist());
        }else{
            EduExperienceActivity.launchAdd();
        }
        MobclickAgent.onEvent(this,"C_resonline_educate");
    }

    private void onSkillsClick(Object unused) throws Exception {
        SkillsActivity.start();
        MobclickAgent.onEvent(this,"C_resonline_skills");
    }

    private void onHonorClick(Object unused) throws Exception {
        HonorBookActivity.start();
        MobclickAgent.onEvent(this,"C_resonline_honor");
    }

    /**
     * Wires each view to its handler through RxClickUtils. The handlers take an ignored argument
     * and declare Exception to fit the callback shape it expects.
     */
    @Override
    protected void initListener() {
        RxClickUtils.onClick(this::onAvatarClick, iv_head_image);
        RxClickUtils.onClick(this::onBaseInfoClick, cell_baseinfo);
        RxClickUtils.onClick(this::onJobIntentClick, cell_job_intension);
        RxClickUtils.onClick(this::onEvaluateClick, cell_myself_evaluate);
        RxClickUtils.onClick(this::onWorkExpClick, cell_experience_job);
        RxClickUtils.onClick(this::onProjectExpClick, cell_experience_project);
        RxClickUtils.onClick(this::onEduExpClick, cell_experience_edu);
        RxClickUtils.onClick(this::onSkillsClick, cell_honor_skill);
        RxClickUtils.onClick(this::onHonorClick, cell_honor_book);
    }

    /**
     * The content view is set first, before the navigation bar is used. The extra bar item opens
     * the preview screen and logs its own event.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_c_onlineresume_list);

        navigationbar.setTitle(getString(R.string.online_resume));
        navigationbar.addItem(new NavigationBar.NavigationItem(getString(R.string.Preview_resume),
                ColorUtils.getColor(R.color.color666666)) {
            @Override
            public void onClick(View view) {
                ActivityNavigator.startActivity(PreViewResumeActivity.class);
                MobclickAgent.onEvent(OnlineResumeActivity.this,"C_resonline_preview");
            }
        });
        // The loading state stays up until showOnlineResume hides it after data arrives.
        showLoading();
        //在线简历点击_友盟统计
        MobclickAgent.onEvent(this,"C_reshome_online");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onlineResumeRefreshEventf(ResumeUpdatedEvent resumeUpdatedEvent) {
    }

    /**
     * Only a successful result from the photo picker is handled; other request codes and cancelled
     * picks are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != PhotoPickerActivity.REQUEST_CODE) return;
        if (resultCode != RESULT_OK) return;
        // Only the first selected path is uploaded.
        ArrayList<String> paths = data.getStringArrayListExtra("picker_result");
        String path = paths.get(0);
        showLoading();
        presenter.uploadHeadPic(this, path);
    }

    /**
     * Any message reloads the resume through the presenter. onResume is the code here that posts
     * to it.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            presenter.loadResume();
        }
    };

    /**
     * Runs on every return to the screen, such as after editing a section, so the cells are
     * reloaded each time rather than only once.
     */
    @Override
    protected void onResume() {
        super.onResume();
        showLoading();
        // The reload is delayed by 300 ms instead of being called directly.
        handler.sendEmptyMessageDelayed(0,300);

        // 状态栏
        StatusBarUtils.setLightMode(this,true);
    }


    /**
     * Shows the uploaded avatar from the URL the upload returned, with default_headpic used if
     * loading fails.
     */
    @Override
    public void showHeadPic(UploadHeadpicBean bean) {
        ImageLoader.loadActivity(this, iv_head_image,
                ImageLoadParams.fromUrl(bean.getHeadPicUrl()).setErrorRes(R.drawable.default_headpic));
    }

    /**
     * A finished section shows the done text in grey. An unfinished one shows the to-complete
     * prompt in the fixed colour #FF4035.
     */
    private void setCellStatus(WidgetOnlineResumeCell cell, boolean ignished) {
        if (ignished) {
            cell.setTvRightTip(getString(R.string.str_done));
            cell.setTvRightColor(getResources().getColor(R.color.color666666));
        }else{
            cell.setTvRightTip(getString(R.string.qu_wan_shan));
            cell.setTvRightColor(Color.parseColor("#FF4035"));
        }
    }

    /**
     * Starts this screen through ActivityNavigator, with no extras.
     */
    public static void launch() {
        ActivityNavigator.startActivity(OnlineResumeActivity.class);
    }

}
