/*
 * Header view for the resume preview: an optional video player, the avatar, name and sex, a detail
 * line, and the city, phone and email lines. bindResume fills all of these from the user, wish and
 * video beans and sizes the player to 16:9 of the screen width. It also registers a full-screen
 * callback on the player. That callback hides the content area, sets or clears the window
 * full-screen flag, forces landscape or portrait and resizes the player, but only when a
 * FullScreenListener has been set. The host context must be an Activity, because several methods
 * cast getContext() to Activity.
 */
package com.valberix.mobile.android.ui.pager.onlinePreviewResume;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.content.pm.ActivityInfo;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.talnodor.martian.ui.widget.layout.BaseLayout;
import com.talnodor.martian.utils.SizeUtils;
import com.talnodor.martian.utils.image.ImageLoader;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.bean.onlineresume.PreViewResumeBean;
import com.valberix.mobile.android.ui.pager.mediaPlayer.MediaPlayer;

public class ResumeHeaderLayout extends BaseLayout implements View.OnClickListener{
    private MediaPlayer mediaPlayer;
    private ImageView headIcon;
    private TextView nameSex;
    private TextView talentInfo;
    private TextView liveCity;
    private TextView mobileNum;
    private TextView email;
    private TextView videoTitle;
    private ImageView callMobileIcon;
    private LinearLayout mediaContainer;
    private PreViewResumeBean.WishInfoBean wishInfo;
    /**
     * Receives enter and exit notifications. While it is null, the player's full-screen changes do
     * not change the layout at all.
     */
    private FullScreenListener fullScreenListener;
    private LinearLayout contentLayout;
    private LinearLayout infoContainer;

    public ResumeHeaderLayout(Activity activity) {
        super(activity);
    }

    /**
     * The context must be an Activity; the width is the default display's width in pixels for the
     * current orientation.
     */
    public static int getScreenWidth(Context mContext){

        int screenWidth;
        DisplayMetrics metrics=new DisplayMetrics();
        ((Activity)mContext).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth=metrics.widthPixels;
        return screenWidth;
    }

    /**
     * Example: a screen 1080 pixels wide gives a height of 1080 * 9 / 16 = 607.5, which is
     * truncated to 607, with the width set to match the parent.
     */
    public void adjustPlayerSize()
    {
        ViewGroup.LayoutParams layoutParams = mediaPlayer.getLayoutParams();
        int width = getScreenWidth(((Activity) getContext()));
        layoutParams.height = (int) (width * 9.0f / 16);
        layoutParams.width =  ViewGroup.LayoutParams.MATCH_PARENT;
        mediaPlayer.setLayoutParams(layoutParams);
    }
    private void reset(){

    }

    @Override
    protected int getlyout() {
        return R.layout.hr_resume_header_rv;
    }

    @Override
    protected void initView(Context context, AttributeSet attrs) {
        // Views are looked up from hr_resume_header_rv; bindResume assumes that mediaPlayer,
        // videoTitle and contentLayout were found.
        mediaPlayer = findViewById(R.id.mediaplayer);
        callMobileIcon = findViewById(R.id.call_mobile_num);
        headIcon = findViewById(R.id.head_icon);
        nameSex = findViewById(R.id.name_sex);
        talentInfo = findViewById(R.id.talent_info);
        liveCity = findViewById(R.id.live_city);
        mobileNum = findViewById(R.id.mobile_num);
        email = findViewById(R.id.email);
        contentLayout = findViewById(R.id.layout_content);
        videoTitle = findViewById(R.id.video_title);
        callMobileIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // Tapping the cover's start button reports an analytics event through MobclickAgent.
        mediaPlayer.setCover_start_btn(new MediaPlayer.StartClickListener() {
            @Override
            public void onStartClick() {
                MobclickAgent.onEvent(((Activity) getContext()), "C_reshome_videowatch");
            }
        });
    }

    private boolean isLoading = false;

    /**
     * Does nothing when no player view was found; otherwise it calls destroyPlayer on it.
     */
    public void pausePlayer(){

        if(mediaPlayer!= null){
            mediaPlayer.destroyPlayer();
        }
    }

    public void releasePlayer(){
        if(mediaPlayer!= null){
            mediaPlayer.pause();
        }
    }

    public void onHide() {
    }

    /**
     * user and wishInfo must not be null, because their getters are called without checks.
     * videoBean may be null, which hides the video section.
     */
    public void bindResume(PreViewResumeBean.UserInfoBean user, PreViewResumeBean.WishInfoBean wishInfo, PreViewResumeBean.VideoBean videoBean) {
        this.wishInfo = wishInfo;
        if (((Activity) getContext()) == null){
            return;
        }
        // With no video path, both the player and its title are hidden; otherwise the player gets
        // the URL and the cover.
        if (videoBean == null || TextUtils.isEmpty(videoBean.getVideoPath())){
            mediaPlayer.setVisibility(View.GONE);
            videoTitle.setVisibility(View.GONE);
        }else {
            mediaPlayer.setPlayUrl(videoBean.getVideoPath());
            mediaPlayer.setCover(videoBean.getVideoCover());
        }
        if (headIcon != null){
            ImageLoader.loadTransformed(((Activity) getContext()), user.getUserHeadPic(), R.drawable.live_error_image, headIcon);
        }
        // The text is the name, two spaces, then the sex. Both spans start at name length + 2, so
        // only the sex is greyed and set to 42px. For example, a 3-character name puts the start
        // at index 5.
        SpannableString userInfo = new SpannableString(user.getUserName() + "  " + user.getUserSex());
        if (((Activity) getContext()) != null){
            userInfo.setSpan(new ForegroundColorSpan(((Activity) getContext()).getResources().getColor(R.color.color808080)), user.getUserName().length() + 2, userInfo.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        userInfo.setSpan(new AbsoluteSizeSpan(42), user.getUserName().length() + 2, userInfo.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (nameSex != null){
            nameSex.setText(userInfo);
        }
        // Only non-empty parts are added, each followed by " | ". Work years are always appended
        // last, so the line never ends with a separator. For example, with age and work years
        // only, the text is the age, the age suffix, " | " and then the years.
        StringBuffer userDetail = new StringBuffer();
        if (!TextUtils.isEmpty(user.getUserAge())){
            userDetail.append(user.getUserAge()).append("岁 | ");
        }
        if (!TextUtils.isEmpty(user.getAsterism())){
            userDetail.append(user.getAsterism()).append(" | ");
        }
        if (!TextUtils.isEmpty(wishInfo.getEducation())){
            userDetail.append(wishInfo.getEducation()).append(" | ");
        }
        userDetail.append(user.getWorkYears());
        if (talentInfo != null){
            talentInfo.setText(userDetail);
        }
        // Each contact line keeps its label and shows a placeholder value when the field is empty.
        if (TextUtils.isEmpty(user.getLivingCity())){
            if (liveCity != null){
                liveCity.setText("现居地址："+"无");
            }
        }else {
            if (liveCity != null){
                liveCity.setText("现居地址："+user.getLivingCity());
            }
        }
        if (TextUtils.isEmpty(user.getUserMobile())){
            if (mobileNum != null){
                mobileNum.setText("手机："+"无");
            }

        }else {
            if (mobileNum != null){
                mobileNum.setText("手机："+user.getUserMobile());
            }
        }

        if (TextUtils.isEmpty(user.getUserEmail())){
            if (email != null){
                email.setText("邮箱："+"无");
            }
        }else {
            if (email != null){
                email.setText("邮箱："+user.getUserEmail());
            }
        }
        // Resizing happens on every bind, so the player takes its 16:9 height even when it is
        // hidden.
        adjustPlayerSize();

        // The callback is set again on each bind. Entering full screen gives the player the
        // full-screen height from SizeUtils. Exiting gives it a height of screen width * 2 / 6: a
        // width of 1080 gives 360, not the 607 set by adjustPlayerSize.
        mediaPlayer.setOnisLandscapeFullScreen(new MediaPlayer.FullScreenListener() {
            @Override
            public void onFullScreenChanged(boolean result) {

                if (fullScreenListener != null){
                    if (result){
                        contentLayout.setVisibility(View.GONE);
                        ((Activity) getContext()).getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        LinearLayout.LayoutParams params= new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.getFullScreenHeight());
                        mediaPlayer.setLayoutParams(params);
                        ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        fullScreenListener.onEnterFullScreen();
                    }else {
                        contentLayout.setVisibility(View.VISIBLE);
                        ((Activity) getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        LinearLayout.LayoutParams params= new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (getScreenWidth(((Activity) getContext())) * 2.0f / 6));
                        ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        mediaPlayer.setLayoutParams(params);
                        fullScreenListener.onExitFullScreen();
                    }
                }
            }
        });
    }

    /**
     * Delegates to the player's switchFullScreen; the resulting change reaches the callback
     * registered in bindResume.
     */
    public void startPlayer(){
        mediaPlayer.switchFullScreen();
    }

    public void setFullScreenListener(FullScreenListener fullListener) {
        fullScreenListener = fullListener;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Implemented by the host so it can react after this layout has rearranged itself for full
     * screen.
     */
    public interface FullScreenListener {
        void onEnterFullScreen();

        void onExitFullScreen();
    }

    public void setHeaderVisibility(int visibility){
    }
}
