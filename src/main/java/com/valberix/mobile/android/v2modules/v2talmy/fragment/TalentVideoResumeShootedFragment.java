/*
 * Shows the talent's own video resume and profile summary, and lets each field be edited in place
 * or on a child screen. The ResumeVideoAdapter loads the resume. After each bind,
 * onAfterBindPlaneDate decides which video panel to show and attaches the salary, job status and
 * work type pickers. Popup selections and child-screen results both go through upLoadData, which
 * submits a ParamMap to a server path on a background task and refreshes the adapter on success.
 * Child screens are started with request code 100, and onActivityResult maps result codes 101 to
 * 105 to a rebind or a single-field upload. Recording reports back through a static ShootCallback
 * that finds this fragment again through CallbackRegistry.
 */
package com.valberix.mobile.android.v2modules.v2talmy.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.util.ParamMap;
import com.valberix.mobile.android.aframe.util.PreferenceUtils;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.aframe.util.ViewUtils2;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.model.adapter.PlaneDataAdapter;
import com.valberix.mobile.android.aframe.widget.video.MyVideoPlayer;
import com.valberix.mobile.android.common.application.CallbackRegistry;
import com.valberix.mobile.android.common.callback.ActionCallback;
import com.valberix.mobile.android.common.fragment.task.AsyncLoadTask;
import com.valberix.mobile.android.common.widget.editText.DateTimePicker;
import com.valberix.mobile.android.common.widget.editText.SelectItemText;
import com.valberix.mobile.android.common.widget.editText.SelectItemText.SelectItemData;
import com.valberix.mobile.android.common.widget.editText.SelectItemText.SimpleSelectItemClickListener;
import com.valberix.mobile.android.modules.talent.activity.MyResumeRecorderActivity;
import com.valberix.mobile.android.v2modules.v2common.activity.ChoiceCityActivity;
import com.valberix.mobile.android.v2modules.v2common.activity.ChoicePostActivity;
import com.valberix.mobile.android.v2modules.v2common.activity.ChoiceTechnicalActivity;
import com.valberix.mobile.android.v2modules.v2common.constant.RequestCodes;
import com.valberix.mobile.android.v2modules.v2talmy.adapter.data.ResumeVideoAdapter;
import com.valberix.mobile.android.v2modules.v2talmy.activity.HowShootVideoActivity;
import com.valberix.mobile.android.v2modules.v2talmy.activity.TalentBasicMessageAvtivity;
import com.valberix.mobile.android.v2modules.v2talmy.activity.TalentDeclarationActivity;
import com.valberix.mobile.android.v2modules.v2talmy.activity.TalentEducationActivity;
import com.valberix.mobile.android.v2modules.v2talmy.activity.TalentProveBookAvtivity;
import com.valberix.mobile.android.v2modules.v2talmy.activity.TalentWorkExperienceActivity;

import java.util.Map;

/**
 * 
 * 人才版：我的简历
 * 
 */
public class TalentVideoResumeShootedFragment extends BaseFrameFragment
{

    /**
     * Player for the resume video. Its path, read after each bind, decides whether the player or
     * the shoot prompt is shown, and ShootCallback reloads it after a recording.
     */
    private MyVideoPlayer mPlyVideo;

    /**
     * Created lazily by getPlaneDataAdapter. Its first item is the resume map that getResumeId and
     * the getadApterData lookups read, and it also performs the submits in upLoadData.
     */
    private ResumeVideoAdapter mTalentVideoResumeAdapter;

    private View id_default_talent_basic_info;

    private View ll_talent_basic_info;

    /**
     * Holds the completion figure; it is hidden once its text reads exactly "100".
     */
    private TextView tv_wanshan;

    private View ll_shoot_video;

    private View rl_shoot_video_if_show;

    /**
     * Hidden when its text is empty after a bind; its background badge is chosen from userSex.
     */
    private TextView tv_user_scale;

    private View ll_edit_video_resume;

    private SelectItemText tv_post_declaration;

    private SelectItemText tv_technical_label;

    private SelectItemText tv_job_wanted_mentality;

    private View ll_again_shoot;

    private SelectItemText tv_work_type;

    private SelectItemText tv_hope_post;

    private SelectItemText tv_hope_city;

    private SelectItemText tv_hope_salary;

    private SelectItemText tv_work_experience;

    private SelectItemText tv_education_expericence;

    private SelectItemText tv_certificate_showreel;

    @Override
    protected int getLayout()
    {
        return R.layout.v2_video_resume_shooted;
    }

    @Override
    protected void initWidget(View parentView)
    {
        // Routes this link's click to onClick, which opens the how-to screen.
        ViewUtils2.findAndBindClick(parentView, R.id.tv_how_shoot_video, this);

        // 没有拍摄视频时显示
        rl_shoot_video_if_show = parentView.findViewById(R.id.rl_shoot_video_if_show);

        mPlyVideo = (MyVideoPlayer)parentView.findViewById(R.id.ply_resume_video);
        id_default_talent_basic_info = parentView.findViewById(R.id.id_default_talent_basic_info);
        ll_talent_basic_info = parentView.findViewById(R.id.ll_talent_basic_info);
        tv_wanshan = (TextView)parentView.findViewById(R.id.tv_is_finish_count);
        ll_shoot_video = parentView.findViewById(R.id.ll_shoot_video);
        tv_user_scale = (TextView)parentView.findViewById(R.id.tv_user_scale);
        ll_edit_video_resume = parentView.findViewById(R.id.ll_edit_video_resume);
        tv_post_declaration = (SelectItemText)parentView.findViewById(R.id.tv_post_declaration);
        tv_technical_label = (SelectItemText)parentView.findViewById(R.id.tv_technical_label);
        tv_job_wanted_mentality = (SelectItemText)parentView.findViewById(R.id.tv_job_wanted_mentality);
        ll_again_shoot = parentView.findViewById(R.id.ll_again_shoot);
        tv_work_type = (SelectItemText)parentView.findViewById(R.id.tv_work_type);
        tv_hope_post = (SelectItemText)parentView.findViewById(R.id.tv_hope_post);
        tv_hope_city = (SelectItemText)parentView.findViewById(R.id.tv_hope_city);
        tv_hope_salary = (SelectItemText)parentView.findViewById(R.id.tv_hope_salary);
        tv_work_experience = (SelectItemText)parentView.findViewById(R.id.tv_work_experience);
        tv_education_expericence = (SelectItemText)parentView.findViewById(R.id.tv_education_expericence);
        tv_certificate_showreel = (SelectItemText)parentView.findViewById(R.id.tv_certificate_showreel);

        // These three containers are handled in onClick; the select fields get their own listeners
        // in the init calls below.
        ll_shoot_video.setOnClickListener(this);
        ll_again_shoot.setOnClickListener(this);
        ll_edit_video_resume.setOnClickListener(this);

        // These calls only register listeners. The pickers themselves are attached in initBindPop
        // after data is bound, where the salary picker is built from the stored salary.
        initJobStatus();
        initWorkNature();
        initSalary();
        initPostDeclaration();
        initTechnicalLabel();
        initHopePost();
        initHopeCity();
        initWorkExp();
        initEduExp();
        initCertiShowreel();
    }

    private void initSalary()
    {
        // Runs when the salary popup closes. Only a SelectItemData result is uploaded, so a
        // dismissal with any other object sends nothing. The key, not the label, goes out as
        // expectSalary to the expectation endpoint.
        tv_hope_salary.setOnAfterDismissPopWindowCallbak(new ActionCallback()
        {

            @Override
            public void actCallback(boolean isSuccess, Object reObj)
            {
                if (reObj instanceof SelectItemData)
                {
                    SelectItemData selData = (SelectItemData)reObj;
                    ParamMap map = new ParamMap();
                    map.put("expectSalary", selData.getKey());
                    upLoadData(map, "/mobile/mod200/resume/editExpectInfo.do");
                }
            }
        });

    }

    private void initWorkNature()
    {
        // Same pattern as salary: the chosen key is sent as jobNature through the expectation
        // endpoint.
        tv_work_type.setOnAfterDismissPopWindowCallbak(new ActionCallback()
        {

            @Override
            public void actCallback(boolean isSuccess, Object reObj)
            {
                if (reObj instanceof SelectItemData)
                {
                    SelectItemData selData = (SelectItemData)reObj;
                    ParamMap map = new ParamMap();
                    map.put("jobNature", selData.getKey());
                    upLoadData(map, "/mobile/mod200/resume/editExpectInfo.do");
                }
            }
        });

    }

    private void initJobStatus()
    {
        // Job status goes to the signature endpoint rather than the expectation one, sharing it
        // with the self-evaluation upload in onActivityResult.
        tv_job_wanted_mentality.setOnAfterDismissPopWindowCallbak(new ActionCallback()
        {

            @Override
            public void actCallback(boolean isSuccess, Object reObj)
            {
                if (reObj instanceof SelectItemData)
                {
                    SelectItemData selData = (SelectItemData)reObj;
                    ParamMap map = new ParamMap();
                    map.put("userJobStatus", selData.getKey());

                    // 上传服务器
                    upLoadData(map, "/mobile/mod200/resume/editSignatureAndJobStatus.do");
                }
            }
        });

    }

    @Override
    public void onClick(View v)
    {
        super.onClick(v);
        // Only branches that set intent launch a screen below; the shoot branches start their own
        // activity and leave it null.
        Intent intent = null;
        switch (v.getId())
        {
            case R.id.tv_how_shoot_video :
                intent = new Intent(mFrameActivity, HowShootVideoActivity.class);
                break;
            case R.id.ll_shoot_video :
            case R.id.ll_again_shoot :
                shootVideo();
                break;
            case R.id.ll_edit_video_resume :
                intent = new Intent(mFrameActivity, TalentBasicMessageAvtivity.class);
                break;

        }
        if (intent != null)
        {
            // Request code 100 is the one onActivityResult checks; a return with result 101
            // rebinds the page data.
            startActivityForResult(intent, 100);
        }
    }

    /**
     * Returns the "id" of the adapter's first item, or null when there is no adapter yet or that
     * item is not a map. In that case the child screens receive null as their resumeId extra.
     */
    private String getResumeId()
    {
        if (mTalentVideoResumeAdapter != null)
        {
            Object data = mTalentVideoResumeAdapter.getItem(0);
            if (data instanceof Map)
            {
                return (String)((Map)data).get("id");
            }
        }
        return null;
    }

    private void initPostDeclaration()
    {
        tv_post_declaration.setOnSelectItemClickListener(new SimpleSelectItemClickListener()
        {

            @Override
            public void onRootClick(View v)
            {
                // Passes the current self-evaluation key only when the bound data has one;
                // onActivityResult reads a 103 result as the new self-evaluation.
                SelectItemData data = (SelectItemData)getadApterData(0, "s_Signature", mTalentVideoResumeAdapter);
                Intent intent = new Intent(mFrameActivity, TalentDeclarationActivity.class);
                if (data != null)
                {
                    intent.putExtra("s_Signature", data.getKey());
                }
                startActivityForResult(intent, 100);
            }
        });
    }

    private void initTechnicalLabel()
    {
        tv_technical_label.setOnSelectItemClickListener(new SimpleSelectItemClickListener()
        {

            @Override
            public void onRootClick(View v)
            {
                Intent intent = new Intent(mFrameActivity, ChoiceTechnicalActivity.class);
                intent.putExtra("title", "技能标签");
                // Both values come from the first resume item. The screen opens only when the
                // skill label map exists, so a click does nothing before that map is loaded. A 105
                // result carries the edited labels back.
                ParamMap skilllabelsnew = (ParamMap)getadApterData(0, "skilllabelsnew", mTalentVideoResumeAdapter);
                String personalityLabel = (String)getadApterData(0, "personalityLabel", mTalentVideoResumeAdapter);

                if (skilllabelsnew != null)
                {
                    intent.putExtra("map", skilllabelsnew);
                    intent.putExtra("string", personalityLabel);
                    startActivityForResult(intent, 100);
                }
            }
        });
    }

    private void initHopePost()
    {
        tv_hope_post.setOnSelectItemClickListener(new SimpleSelectItemClickListener()
        {

            @Override
            public void onRootClick(View v)
            {
                // Opened without the current selection; onActivityResult reads a 104 result as the
                // chosen post's key and value.
                Intent intent = new Intent(mFrameActivity, ChoicePostActivity.class);
                intent.putExtra("title", "期望职位");
                startActivityForResult(intent, 100);
            }
        });
    }

    private void initHopeCity()
    {
        tv_hope_city.setOnSelectItemClickListener(new SimpleSelectItemClickListener()
        {

            @Override
            public void onRootClick(View v)
            {
                // onActivityResult reads a 102 result from this screen as the chosen city.
                Intent intent = new Intent(mFrameActivity, ChoiceCityActivity.class);
                startActivityForResult(intent, 100);
            }
        });
    }

    private void initWorkExp()
    {
        tv_work_experience.setOnSelectItemClickListener(new SimpleSelectItemClickListener()
        {

            @Override
            public void onRootClick(View v)
            {
                Intent intent = new Intent(mFrameActivity, TalentWorkExperienceActivity.class);
                intent.putExtra("resumeId", getResumeId());
                // Started with startActivity rather than for a result, so closing this screen
                // never reaches onActivityResult, unlike the education and certificate screens.
                startActivity(intent);
            }
        });
    }

  

    private void initEduExp()
    {
        tv_education_expericence.setOnSelectItemClickListener(new SimpleSelectItemClickListener()
        {

            @Override
            public void onRootClick(View v)
            {
                Intent intent = new Intent(mFrameActivity, TalentEducationActivity.class);
                intent.putExtra("resumeId", getResumeId());
                // The resume id comes from getResumeId and is null before the first load.
                startActivityForResult(intent, 100);
            }
        });
    }
    private void initCertiShowreel()
    {
        //资质证书
        tv_certificate_showreel.setOnSelectItemClickListener(new SimpleSelectItemClickListener()
        {

            @Override
            public void onRootClick(View v)
            {
                Intent intent = new Intent(mFrameActivity, TalentProveBookAvtivity.class);
                intent.putExtra("resumeId", getResumeId());
                startActivityForResult(intent, 100);
            }
        });
    }

    private void shootVideo()
    {
        // Recording starts only when both permissions are held; otherwise initRoot has already
        // shown a toast.
        boolean init_root = initRoot();
         if (init_root)
        {
            Intent intent = new Intent(mFrameActivity, MyResumeRecorderActivity.class);
            // The recorder gets the upload path and the form fields it sends with the video;
            // fileType, userChannel and uploadWay are fixed strings here.
            intent.putExtra("uploadurl", "/mobile/mod200/upload/videoUpload.do");
            ParamMap params = new ParamMap();
            params.put("fileType", "0");
            params.put("userChannel", "4");
            params.put("uploadWay", "3");
            intent.putExtra("uploadparams", params);
            // Building the callback registers this fragment in CallbackRegistry, and the recorder
            // is handed the callback, not the fragment. Because the recorder is started without a
            // result, the page update comes only through ShootCallback.
            intent.putExtra("callback", new ShootCallback(this));
            startActivity(intent);
        
        }

    }

    /** 检查录音和摄像头权限 */
    private boolean initRoot()
    {
        // Checks existing grants through the package manager against a fixed package name; nothing
        // is requested here, and the result only gates shootVideo.
        PackageManager pkm = getActivity().getPackageManager();
        boolean has_audio = (PackageManager.PERMISSION_GRANTED == pkm.checkPermission(Manifest.permission.RECORD_AUDIO, "com.valberix.mobile.android"));
        int hasCamera = 0;

        // The result is kept as 1 or 0 instead of a boolean.
        hasCamera =
                (pkm.checkPermission(Manifest.permission.CAMERA, "com.valberix.mobile.android") == PackageManager.PERMISSION_GRANTED) ? 1 : 0;

        boolean flag = true;
        // Collects the names of the missing permissions so one toast can list them.
        String deniedPermission = "";
        if (!has_audio)
        {
            deniedPermission = "录音";
            flag = false;
        }
        if (hasCamera == 0)
        {
            // The comma is added only when the audio name was already written. Both missing gives
            // "录音,调用摄像头"; camera alone gives "调用摄像头".
            deniedPermission += (has_audio ? "" : ",") + "调用摄像头";
            flag = false;
        }
        if (!flag)
        {
            Toast.makeText(getActivity(), "没有设置" + deniedPermission + "的权限", Toast.LENGTH_SHORT).show();
        }
        return flag;
    }

    @Override
    protected PlaneDataAdapter getPlaneDataAdapter()
    {
        // Created once and reused, so the base class and every lookup in this fragment share one
        // adapter.
        if (mTalentVideoResumeAdapter == null)
        {
            mTalentVideoResumeAdapter = new ResumeVideoAdapter(this);
        }
        return mTalentVideoResumeAdapter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Every screen here is launched with request 100, so the result code alone picks the
        // branch. Result 101 rebinds the page data.
        if (requestCode == 100
                && resultCode == 101)
        {
            bindPlaneDate();
        }
        else if (requestCode == 100 && resultCode == 102)
        {
            // 选择城市
            String key = data.getStringExtra("key");
            String value = data.getStringExtra("value");
            // The picked city is shown at once through setSelItem, and only its key is uploaded as
            // expectCity.
            ParamMap map = new ParamMap();
            tv_hope_city.setSelItem(new SelectItemData(key, value));
            map.put("expectCity", key);
            // 上传服务器
            upLoadData(map, "/mobile/mod200/resume/editExpectInfo.do");
        }
        else if (requestCode == 100 && resultCode == 103)
        {
            // 选择自我评价
            String signature = data.getStringExtra("s_Signature");
            String s_Signature_key = data.getStringExtra("s_Signature_key");
            // The self-evaluation text becomes the item key and its separate key becomes the
            // label; only the text is uploaded, as signature.
            ParamMap map = new ParamMap();
            map.put("signature", signature);
            tv_post_declaration.setSelItem(new SelectItemData(signature, s_Signature_key));
            upLoadData(map, "/mobile/mod200/resume/editSignatureAndJobStatus.do");
        }
        else if (requestCode == 100 && resultCode == 104)
        {
            // 选择期望职位
            String key = data.getStringExtra("key");
            String value = data.getStringExtra("value");
            ParamMap map = new ParamMap();
            // The post name is sent as both post and postCatg, with its key as postCatgCode.
            map.put("post", value);
            map.put("postCatg", value);
            map.put("postCatgCode", key);
            tv_hope_post.setSelItem(new SelectItemData(key, value));

            upLoadData(map, "/mobile/mod200/resume/editExpectInfo.do");
        }
        else if (requestCode == 100
                && resultCode == 105)
        {
            // 技能标签
            String personalityLabel = data.getStringExtra("personalityLabel");
            ParamMap map = new ParamMap();
            map.put("personalityLabel", personalityLabel);
            // A missing value or the marker "empty" clears the field and shows the add hint. The
            // raw value, null or "empty" included, is still uploaded.
            if (personalityLabel == null || personalityLabel.equals("empty"))
            {
                tv_technical_label.setSelItem(new SelectItemData("", ""));
                tv_technical_label.setSelHint("添加福利标签");
            }
            else
            {
                tv_technical_label.setSelItem(new SelectItemData(personalityLabel, personalityLabel));
            }

            // 上传服务器
            upLoadData(map, "/mobile/mod200/resume/editExpectInfo.do");
        }
    }

    @Override
    protected void onAfterBindPlaneDate()
    {
        // The pickers are rebuilt on every bind, so the salary picker starts from the newly loaded
        // salary.
        initBindPop();
        // 初始化界面的显示.
        // 检查视频是否存在
        String videoPath = mPlyVideo.getVideoPath();
        if (StringUtils.isEmpty(videoPath))
        {
            setVisibility(R.id.ply_resume_video, View.GONE);
            setVisibility(R.id.rl_shoot_video_if_show, View.VISIBLE);
            // 如果没有视频就显示拍摄
            setVisibility(R.id.rl_shoot_video, View.GONE);
        }
        else
        {
            // 如果有视频就显示视频和重拍按钮
            setVisibility(R.id.rl_shoot_video, View.VISIBLE);
            setVisibility(R.id.ply_resume_video, View.VISIBLE);

            setVisibility(R.id.rl_shoot_video_if_show, View.GONE);
        }

        // 判断完整度
        String wanshan = tv_wanshan.getText().toString();
        // Only the exact text "100" hides the count; any other value stays visible.
        if ("100".equals(wanshan))
        {
            tv_wanshan.setVisibility(View.GONE);
        }

        String scale = tv_user_scale.getText().toString();
        if (StringUtils.isEmpty(scale))
        {
            tv_user_scale.setVisibility(View.GONE);
        }

        // "1" selects the woman badge; any other value, or none, gives the man badge.
        String userSex = (String)getadApterData(0, "userSex", mTalentVideoResumeAdapter);
        if (userSex != null && "1".equals(userSex))
        {
            tv_user_scale.setBackgroundResource(R.drawable.bg_mark_woman);
        }
        else
        {
            tv_user_scale.setBackgroundResource(R.drawable.bg_mark_man);
        }
    }

    /** 绑定选择 */
    private void initBindPop()
    {
        // 期望薪资
        SelectItemData expectSalary_Sel =
                (SelectItemData)getadApterData(0, "s_ExpectSalary", mTalentVideoResumeAdapter);
        // The stored salary key seeds the salary picker built below.
        String expectSalary = expectSalary_Sel.getKey();
        // 求职状态

        ViewUtils2.bindSelector(tv_job_wanted_mentality, DateTimePicker.createJobStatusPicker(this));
        // 期望工作类型
        ViewUtils2.bindSelector(tv_work_type, DateTimePicker.createWorkTypePicker(this));
        // 期望工资
        ViewUtils2.bindSelector(tv_hope_salary, DateTimePicker.createSalaryPicker(this, expectSalary));
    }

    /**
     * Sends one field change and reports the server's message. Every popup selection and
     * child-screen upload in this fragment goes through here.
     */
    public void upLoadData(final ParamMap map, final String url)
    {
        new AsyncLoadTask()
        {

            private Map<String, Object> result;

            @Override
            protected void doInBackground()
            {
                // Runs off the main thread. If submit returns nothing, result stays null and the
                // post step reports a save failure.
                result = mTalentVideoResumeAdapter.submit(map, url);
            }

            @Override
            protected void onPostExecute()
            {
                if (result != null)
                {
                    // The server message is shown whether or not the save worked; only success
                    // refreshes the adapter.
                    boolean success = (Boolean)result.get("success");
                    String msg = (String)result.get("msg");
                    ToastUtils.show(mFrameActivity, msg, Toast.LENGTH_SHORT);
                    if (success)
                    {
                        // true表示更新成功
                        mTalentVideoResumeAdapter.refresh();
                    }
                }
                else
                {
                    ToastUtils.show(mFrameActivity, "保存失败", Toast.LENGTH_SHORT);
                }
            }
        }.start();
    }

    // 录制视频回调
    private static class ShootCallback implements ActionCallback
    {

        /**
         * Keeps no field. The fragment is stored in CallbackRegistry under this class's name and
         * looked up again by that same key in actCallback.
         */
        public ShootCallback(BaseFrameFragment myVResumeFragment)
        {
            String callcode = getClassName();
            CallbackRegistry.getInstance().register(callcode, myVResumeFragment);
        }

        private String getClassName()
        {
            return getClass().getName();
        }

        @Override
        public void actCallback(boolean isSuccess, Object reObj)
        {
            // Only a successful result carrying a map updates the player. The fragment is fetched
            // from the registry, and the update is skipped when it is absent.
            if (isSuccess && reObj instanceof Map)
            {
                String imagePath = (String)((Map)reObj).get("imagePath");
                String videoId = (String)((Map)reObj).get("videoId");
                String resumeId = (String)((Map)reObj).get("resumeId");
                TalentVideoResumeShootedFragment fragment =
                        (TalentVideoResumeShootedFragment)CallbackRegistry.getInstance().get(getClassName());
                if (fragment != null)
                {
                    MyVideoPlayer mplayer = fragment.mPlyVideo;
                    // Without a video id nothing changes. With one, the player is reset, shows the
                    // auditing image and loads the id, then takes the locally saved resume video
                    // path and cover from preferences, each defaulting to an empty string.
                    if (!TextUtils.isEmpty(videoId) && mplayer != null)
                    {
                        // 停止播放
                        mplayer.resetVideo();
                        // 显示审核中的占位图
                        mplayer.setStubImage(R.drawable.video_auditing);
                        mplayer.setVisibility(View.VISIBLE);
                        mplayer.loadVideo(videoId);
                        
                        String videoPath = PreferenceUtils.get(fragment.mFrameActivity, RequestCodes.VIDEO_PATH_KEY_PREFIX + RequestCodes.RESUME_SUFFIX, "");
                        String imagePathStr = PreferenceUtils.get(fragment.mFrameActivity, RequestCodes.VIDEO_COVER_KEY_PREFIX + RequestCodes.RESUME_SUFFIX, "");
                        mplayer.setVideoWithCover(videoPath, imagePathStr);
                        // 修改标志值
                        mplayer.setShowVideo(true);
                    }
                }
            }
        }
    }

}
