/*
 * Collects an interview invitation for one candidate and sends it through the presenter. start
 * packs the ids into a BResumeMgItemBean extra, and initView reads that bean to prefill the post
 * and to keep entpId and the recruit state. Tapping the post, time or place cell opens a post
 * picker, a date picker, or a map picker once permissions are granted. The answers come back
 * through onActivityResult or a picker callback and are stored on the cells or in longitude and
 * latitude. Send builds the parameter map, chooses submitInvite or submitInviteAlt by recruit
 * state, and onInviteSent returns result 150 and closes.
 */
package com.valberix.mobile.android.ui.pager.hrInterview;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tbruyelle.rxpermissions2.Permission;

import butterknife.BindView;

import com.talnodor.martian.ui.widget.MartianCell;
import com.talnodor.martian.ui.widget.MartianEdiCell;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBarStyle;
import com.talnodor.martian.utils.ActivityNavigator;
import com.talnodor.martian.utils.ColorUtils;
import com.talnodor.martian.utils.Logger;
import com.talnodor.martian.utils.rxjava.RxClickUtils;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;
import com.valberix.mobile.android.bean.mineb.BResumeMgItemBean;
import com.valberix.mobile.android.ui.pager.Map.MapActivity;
import com.valberix.mobile.android.ui.pager.ReseasedPost.ReleasedPostActivity;
import com.valberix.mobile.android.ui.widget.picker.PickerUtils;
import com.valberix.mobile.android.utils.NavigationBarUtils;
import com.valberix.mobile.android.utils.StatusBarUtils;

import java.util.HashMap;

@NavigationBarStyle(titleText = "发送面试邀请", leftSrc = R.mipmap.image_back_gray_row, titleColor = R.color.color333333, backgroundColor = R.color.white)

public class InterViewTalentActivity extends BaseActivity<InterViewPresenter> implements InterViewView {
    /**
     * Intent extra keys written by start. initView reads only the bean extra, not these.
     */
    private static final String RESUME_ID = "resumeid";

    private static final String USER_ID = "userid";


    private static final String ENTP_ID = "entpid";

    /**
     * Used as the request map key for the bean's id, not as an intent extra.
     */
    private static final String CHANCE_ID = "chanceId";

    private static final String POST_ID = "postid";

    private static final String POST_NAME = "postname";


    @BindView(R.id.navigationbar)
    NavigationBar navigationbar;
    @BindView(R.id.interview_post)
    MartianCell interview_post;
    @BindView(R.id.interview_time)
    MartianCell interview_time;
    @BindView(R.id.interview_place)
    MartianCell interview_place;
    @BindView(R.id.contact_name)
    MartianEdiCell contact_name;
    @BindView(R.id.contact_mobilenum)
    MartianEdiCell contact_mobilenum;
    @BindView(R.id.text_max)
    TextView textMax;
    @BindView(R.id.edi_des)
    EditText edi_des;

    @BindView(R.id.input_tv_num)
    TextView input_tv_num;




    /**
     * Created once in initView and reused on every Send tap. Each tap writes its keys again over
     * the earlier values.
     */
    private HashMap<String, String> inviteParams;
    private BResumeMgItemBean resumeBean;
    /**
     * Set only from a map result. While latitude is empty, Send stops early and the map picker
     * opens with no start position.
     */
    private String longitude;
    private String latitude;
    private String entpId;
    /**
     * Copied from the bean, with null replaced by "2". "2" sends through submitInvite together
     * with a resume id, and any other value sends through submitInviteAlt.
     */
    private String recruitState;
    private static final String LIVE_RECRUIT_STATE = "liveRecruitState";


    /**
     * Besides the id extras, the ids are also put into the "BResumeMgItemBean" extra that initView
     * reads.
     */
    public static void start(String resumeId, String userId,  String entpId, String liveRecruitState) {
        BResumeMgItemBean bean = new BResumeMgItemBean();
        bean.setResumeId(resumeId);
        bean.setTalUserId(userId);
        bean.setPostEntpId(entpId);
        bean.setLiveRecruitState(liveRecruitState);
        // The lambda fills the Intent before ActivityNavigator launches it. The bean goes in as a
        // Serializable extra because initView reads it back with getSerializableExtra.
        ActivityNavigator.startActivityConfigured(
                InterViewTalentActivity.class, intent -> {
            intent.putExtra(RESUME_ID, resumeId);
            intent.putExtra(USER_ID, userId);
            intent.putExtra(ENTP_ID, entpId);
            intent.putExtra(LIVE_RECRUIT_STATE, liveRecruitState);
            intent.putExtra("BResumeMgItemBean", bean);
        });
    }

    @Override
    protected InterViewPresenter createPresenter() {
        return new InterViewPresenter(this);
    }

    /**
     * Reuses the launching intent as the result data, adds "type" set to "3", and returns result
     * code 150 to the caller before closing.
     */
    @Override
    public void onInviteSent() {
        Intent intent = getIntent();
        intent.putExtra("type", "3");
        setResult(150, intent);
        finish();
    }

    /**
     * Checks resultCode first and only falls back to requestCode 100 when none of 104, 106 or 120
     * matched. Codes 104 and 120 both set the post cell, from "value"/"key" or from
     * "postName"/"postId". Code 106, and code 100 under request 100, set the place text and both
     * coordinates from the map extras. A result with null data leaves the form unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data == null)
            return;
        if (resultCode == 104) {
            String postName = data.getStringExtra("value");
            String postId = data.getStringExtra("key");
            interview_post.setTvRightItem(postName);
            interview_post.setKey(postId);
        } else if (resultCode == 106) {
            String place = data.getStringExtra("address");
            longitude = data.getStringExtra("positionLng");
            latitude = data.getStringExtra("positionLat");
            interview_place.setTvRightItem(place);
        } else if (resultCode == 120) {
            String postNo = data.getStringExtra("postId");
            String postName = data.getStringExtra("postName");
            interview_post.setTvRightItem(postName);
            interview_post.setKey(postNo);
        } else if (requestCode == 100) {
            if (resultCode == 100) {
                longitude = data.getStringExtra("positionLng");
                latitude = data.getStringExtra("positionLat");
                String place = data.getStringExtra("address");
                interview_place.setTvRightItem(place);
            }
        }
    }

    /**
     * Runs on every resume, so the bar offset and the light status bar are set again after
     * returning from a picker.
     */
    @Override
    protected void onResume() {
        super.onResume();
        NavigationBarUtils.setTransparentOffset(this, navigationbar);
        StatusBarUtils.setLightMode(this, true);
    }

    @Override
    protected void initListener() {
        // The post and place cells get their answers back through onActivityResult. The time cell
        // gets its answer through the date picker callback into setInterviewTime.
        RxClickUtils.onClick(event -> {
            openPostPicker(event);
        }, interview_post);



        RxClickUtils.onClick(event -> {
            pickInterviewTime(event);
        }, interview_time);


        RxClickUtils.onClick(event -> {
            requestLocationPermission(event);
        }, interview_place);






        // Shows the current character count of the description; for example, typing "abc" shows 3.
        // Only onTextChanged does any work.
        edi_des.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                input_tv_num.setText("" + s.length());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });



    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_hr_interview_talent);
        navigationbar.setTitle(getString(R.string.send_interview));
        interview_time.setTvRightItemLength(25);
        // The bean must be present. start always puts it, but a launch without it fails on the
        // next line with a NullPointerException.
        resumeBean = (BResumeMgItemBean)getIntent().getSerializableExtra("BResumeMgItemBean");
        interview_post.setTvRightItem(resumeBean.getPostName());
        interview_post.setKey(resumeBean.getPostId());
        inviteParams = new HashMap<>();
        entpId = resumeBean.getPostEntpId();
        recruitState = resumeBean.getLiveRecruitState();
        if (recruitState == null)
            recruitState = "2";
        // Before sending, the only check is that a map location was picked. All other cells send
        // their current values as they are.
        navigationbar.addItem(new NavigationBar.NavigationItem(getString(R.string.send), ColorUtils.getColor(R.color.color333333)) {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(latitude)) {
                    Logger.e("请选择面试地址");
                    return;
                }

                // A null or empty id is replaced with "", so CHANCE_ID always maps to a non-null
                // string.
                if (TextUtils.isEmpty(resumeBean.getId()))
                {
                    resumeBean.setId("");
                }

                inviteParams.put(CHANCE_ID, resumeBean.getId());
                inviteParams.put("postId", interview_post.getKey());
                inviteParams.put("interviewTime", interview_time.getKey());
                inviteParams.put("iviewPlace", interview_place.getTvRightItem());
                // The contact name and phone are trimmed before sending; the description is sent
                // untrimmed.
                inviteParams.put("iviewContacts", contact_name.getTvRightItem().trim());
                inviteParams.put("userId", resumeBean.getTalUserId());
                inviteParams.put("remarks", edi_des.getText().toString());
                String iviewPhone = contact_mobilenum.getTvRightItem().trim();
                inviteParams.put("iviewPhone", iviewPhone);
                // Recruit state "2" also sends a resume id. It prefers talResumeId and uses
                // resumeId when talResumeId is empty; for example, talResumeId "" and resumeId
                // "r1" sends "r1".
                if (recruitState.equals("2")) {
                    if (TextUtils.isEmpty(resumeBean.getTalResumeId())) {
                        inviteParams.put("resumeId", resumeBean.getResumeId());
                    } else {
                        inviteParams.put("resumeId", resumeBean.getTalResumeId());
                    }
                    presenter.submitInvite(inviteParams);
                } else {
                    presenter.submitInviteAlt(inviteParams);
                }
            }
        });

    }

    /**
     * Opens the post list for entpId, taken from the bean. The chosen post comes back through
     * onActivityResult.
     */
    private void openPostPicker(Object event) throws Exception {
        ReleasedPostActivity.startForResult(this, entpId);
    }

    /**
     * The picker's key is stored on the cell and later sent as interviewTime; the value is only
     * shown to the user.
     */
    private void pickInterviewTime(Object event) throws Exception {
        PickerUtils.showDatePicker(this, (key, value) -> {
            setInterviewTime(key, value);
        });
    }

    /**
     * Requests three permissions. requestEach emits one Permission per name, and
     * onLocationPermission acts only on the coarse-location one.
     */
    private void requestLocationPermission(Object event) throws Exception {
        new RxPermissions(this).requestEach(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE
        ).subscribe(permission -> {
            onLocationPermission(permission);
        });
    }

    private void setInterviewTime(String key, String value) {
        interview_time.setTvRightItem(value);
        interview_time.setKey(key);
    }


    /**
     * If coarse location is granted, opens the map picker at the last picked coordinates when
     * there are any, and with no start point otherwise. A denial is only logged.
     */
    private void onLocationPermission(Permission permission) throws Exception {
        if (permission.name.equals(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            if (permission.granted) {
                if (TextUtils.isEmpty(latitude)) {
                    MapActivity.launchPickLocation(this);
                } else
                    MapActivity.launchPickLocationAt(this, latitude, longitude);
                Logger.log("AmapError  ==获得定位权限");
            } else {
                Logger.log("AmapError   ==未获得定位权限");
            }
        }
    }
}
