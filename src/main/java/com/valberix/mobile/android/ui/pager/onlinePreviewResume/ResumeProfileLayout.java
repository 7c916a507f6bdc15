/*
 * Compact profile header: avatar, name with a sex icon, age, education, work years and city, plus
 * entries for a video resume and a document resume. bindProfile fills the views and decides which
 * entries are visible. The video entry opens PreResumeVideoActivity with the video stored by the
 * latest bind, and the document entry forwards taps to the WordClickListener. The document entry
 * is hidden for every session user type other than "1".
 */
package com.valberix.mobile.android.ui.pager.onlinePreviewResume;

import android.app.Activity;
import android.util.AttributeSet;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnodor.martian.ui.widget.layout.BaseLayout;
import com.talnodor.martian.utils.ColorUtils;
import com.talnodor.martian.utils.image.ImageLoader;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.bean.onlineresume.PreViewResumeBean;
import com.talnodor.martian.utils.DensityUtils;

import app.session.UserSession;
import de.hdodenhof.circleimageview.CircleImageView;

public class ResumeProfileLayout extends BaseLayout {

    private CircleImageView avatar;
    private TextView nameText;
    private TextView ageText;
    private TextView eduText;
    private TextView workYearsText;
    private TextView addressText;
    private LinearLayout videoLayout;
    private LinearLayout wordLayout;
    private Activity activity;
    /**
     * Set at the end of bindProfile. A tap on the video entry before any bind passes null as the
     * extra.
     */
    private PreViewResumeBean.VideoBean video;
    private View divider;
    private LinearLayout contentLayout;
    private WordClickListener wordClickListener;

    public ResumeProfileLayout(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * Passes the stored video bean as the "video" extra and swaps the default transition for a
     * fade; the view argument is not read.
     */
    private void openVideoActivity(final Activity activity, View imageView){
        Intent intent = new Intent(activity, PreResumeVideoActivity.class);
        intent.putExtra("video", video);
        activity.startActivity(intent);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected int getlyout() {
        return R.layout.hr_resume_header_rv1;
    }

    @Override
    protected void initView(Context context, AttributeSet attrs) {
        avatar = findViewById(R.id.img_avatar);
        nameText = findViewById(R.id.tv_name);
        ageText = findViewById(R.id.tv_age);
        eduText = findViewById(R.id.tv_edu);
        workYearsText = findViewById(R.id.tv_workyears);
        addressText = findViewById(R.id.tv_add);
        videoLayout = findViewById(R.id.ll_video);
        wordLayout = findViewById(R.id.ll_word);
        divider = findViewById(R.id.line);
        contentLayout = findViewById(R.id.layout_content);
        // The context given to initView is cast to Activity when the entry is tapped.
        videoLayout.setOnClickListener(v -> openVideoActivity((Activity) context, v));
        wordLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wordClickListener != null){
                    wordClickListener.onWordClick();
                }
            }
        });

    }



    public void bindProfile(PreViewResumeBean.UserInfoBean user, PreViewResumeBean.VideoBean videoBean, PreViewResumeBean.DocResumeBean docResume) {
        ImageLoader.loadTransformed(activity, user.getUserHeadPic(), R.drawable.live_error_image, avatar);
        nameText.setText(user.getUserName());
        // The sex is compared with the localized male string; any other value gets the female
        // icon. A null sex throws here.
        if (user.getUserSex().equals(activity.getString(R.string.male))){
            Drawable male = activity.getResources().getDrawable(R.drawable.icon_man);
            nameText.setCompoundDrawablesWithIntrinsicBounds(null, null, male,null);
            nameText.setCompoundDrawablePadding(DensityUtils.dpToPx(activity,8));
        }else {
            Drawable female = activity.getResources().getDrawable(R.drawable.icon_woman);
            nameText.setCompoundDrawablesWithIntrinsicBounds(null, null, female,null);
            nameText.setCompoundDrawablePadding(DensityUtils.dpToPx(activity,8));
        }

        // The age is followed by a suffix taken from a string resource.
        ageText.setText(user.getUserAge()+ ColorUtils.getString(R.string.age));
        eduText.setText(user.getFmtEduBackground());
        workYearsText.setText(user.getWorkYears());
        addressText.setText(user.getLivingCity());

        // The video and document entries show when there is a document path or a video path;
        // otherwise their area is hidden (the profile above stays).
        if ((docResume != null && !TextUtils.isEmpty(docResume.getDocPath())) || !TextUtils.isEmpty(videoBean.getVideoPath())) {
            contentLayout.setVisibility(View.VISIBLE);

            // The cases are resolved this way. With a document path only, the video entry and the
            // divider are hidden and the document entry is shown. With a video path only, the else
            // branch shows the video entry and hides the document entry and the divider. With both
            // paths, the inner condition is false, so the visibilities from the layout or an
            // earlier bind are left unchanged. videoBean must not be null.
            if ((docResume != null && !TextUtils.isEmpty(docResume.getDocPath())) || TextUtils.isEmpty(videoBean.getVideoPath())) {
                if (!TextUtils.isEmpty(docResume.getDocPath()) && TextUtils.isEmpty(videoBean.getVideoPath())) {
                    videoLayout.setVisibility(View.GONE);
                    wordLayout.setVisibility(View.VISIBLE);
                    divider.setVisibility(View.GONE);
                }
            } else {
                videoLayout.setVisibility(View.VISIBLE);
                wordLayout.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
            }
        } else {
            contentLayout.setVisibility(View.GONE);
        }
        // Applied after the branch above, so it overrides any visibility set there for the
        // document entry and the divider.
        if (!"1".equals(UserSession.getUserType())) {
            wordLayout.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);

        }
        video = videoBean;
    }

    /**
     * The listener is read at tap time, so it can be set before or after bindProfile.
     */
    public void setWordClickListener(WordClickListener onclickWord) {
        this.wordClickListener=onclickWord ;

    }

    public interface WordClickListener {
        void onWordClick();
    }
}
