/*
 * Builds the job-post editing form. initWidget binds the widgets and the header submit action. The
 * category, city, work-place and welfare rows open chooser activities, and onActivityResult writes
 * what they return back into the rows and into the shared ParamMap map. Once the adapter's record
 * is bound, onAfterBindPlaneDate seeds the salary, experience and education pickers from it and
 * reads postId. A recorded video is uploaded, and a registry-backed callback then updates the
 * player and postId. Submitting copies each row's key into map and saves it on a background
 * PublishTask; on success it returns the post id with result code 110 and finishes the activity.
 */
package com.valberix.mobile.android.v2modules.v2hrmy.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.util.ParamMap;
import com.valberix.mobile.android.aframe.util.PreferenceUtils;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.ViewUtils2;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.model.adapter.PlaneDataAdapter;
import com.valberix.mobile.android.aframe.widget.video.MyVideoPlayer;
import com.valberix.mobile.android.common.application.CallbackRegistry;
import com.valberix.mobile.android.common.callback.ActionCallback;
import com.valberix.mobile.android.common.listener.HeadOperateListener2;
import com.valberix.mobile.android.common.fragment.task.AsyncLoadTask;
import com.valberix.mobile.android.common.widget.toast.HintToast;
import com.valberix.mobile.android.common.widget.editText.DateTimePicker;
import com.valberix.mobile.android.common.widget.editText.SelectItemText;
import com.valberix.mobile.android.modules.hpost.activity.AddressMapActivity;
import com.valberix.mobile.android.modules.talent.activity.MyResumeRecorderActivity;
import com.valberix.mobile.android.v2modules.v2common.activity.ChoiceCityActivity;
import com.valberix.mobile.android.v2modules.v2common.activity.ChoicePostActivity;
import com.valberix.mobile.android.v2modules.v2common.activity.ChoiceTechnicalActivity;
import com.valberix.mobile.android.v2modules.v2common.constant.RequestCodes;
import com.valberix.mobile.android.v2modules.v2hrmy.model.adapter.PublishAdapter;
import com.valberix.mobile.android.v2modules.v2hrmy.activity.HrWelFareActivity;

import java.util.Map;

public class HrPostPublishFragment extends BaseFrameFragment {
    /**
     * Created lazily by getPlaneDataAdapter. Item 0 is the loaded post record, and the same
     * instance runs loadAutoSave and save on the background tasks.
     */
    private PublishAdapter mPublishAdapter;
    private SelectItemText postClass;//职位类别
    private SelectItemText postName;
    private SelectItemText postType;//职位性质
    private SelectItemText postCity;
    private SelectItemText postEducation;//教育程度
    private SelectItemText postExperience;//工作经验
    private SelectItemText postSalary;//职位工资
    private SelectItemText peopleNum;//招聘人数
    private SelectItemText postWorkPlace;//工作地点
    private SelectItemText postWelFare;//职位福利
    private EditText entpIntro;
    private MyVideoPlayer mPlyVideo;
    /**
     * Empty until the bound record or the upload callback sets it. It is sent with both the video
     * upload and the final save.
     */
    private String postId = "";
    /**
     * Created in initWidget before any chooser can return. The same instance gathers coordinates,
     * category, city and labels from onActivityResult, then receives the form values on submit.
     * Entries from earlier picks stay in it across submits.
     */
    ParamMap map;
    /**
     * Set false when submit is pressed and back to true when the publish task finishes; submit
     * is ignored while it is false.
     */
    private boolean publishPost = true;//默认可以发布
    private String entpIsAuth;
    /**
     * Welfare label text. It is filled from the record field s_postAllure the first time the
     * chooser opens, replaced by the label returned with result code 105, and passed back to the
     * chooser as "string".
     */
    private String s_postAllure;

    @Override
    protected int getLayout() {
        return R.layout.v2_hr_my_post_publish;
    }

    @Override
    protected void initWidget(View rootView) {
        // Both the first-shoot and re-shoot entries route through onClick to shootVideo.
        ViewUtils2.findAndBindClick(rootView, R.id.ll_shoot_video, this);
        // 二次拍摄
        ViewUtils2.findAndBindClick(rootView, R.id.ll_again_shoot, this);
        postClass = (SelectItemText) rootView.findViewById(R.id.st_post_classes);
        postName = (SelectItemText) rootView.findViewById(R.id.st_post_name);
        postType = (SelectItemText) rootView.findViewById(R.id.st_post_property);
        postCity = (SelectItemText) rootView.findViewById(R.id.st_city);
        postEducation = (SelectItemText) rootView.findViewById(R.id.st_post_education);
        postExperience = (SelectItemText) rootView.findViewById(R.id.st_post_experience);
        postSalary = (SelectItemText) rootView.findViewById(R.id.st_post_salary);
        peopleNum = (SelectItemText) rootView.findViewById(R.id.st_post_peoplenum);
        // findAndBindClick also returns the view, cast here, so this row's clicks reach onClick as
        // well as its select listener.
        postWorkPlace = (SelectItemText) ViewUtils2.findAndBindClick(rootView, R.id.st_post_workplace, this);
        postWelFare = (SelectItemText) ViewUtils2.findAndBindClick(rootView, R.id.st_post_welfare, this);
        entpIntro = (EditText) rootView.findViewById(R.id.et_entp_intro);
        mPlyVideo = (MyVideoPlayer) rootView.findViewById(R.id.ply_shoot_video);
        // The header's right text or icon triggers PostSubmitListener.
        mFrameActivity.getHeadFragment().setOnActHeadOperateListener(new PostSubmitListener());
        map = new ParamMap();
        initPostClass();
        initAddress();
        initPostWelFare();
        initCity();
    }

    private void initPostWelFare() {
        // Opens ChoiceTechnicalActivity with request code 100, passing the record's e_postAllure
        // map and the current label. The reply comes back with result code 105.
        postWelFare.setOnSelectItemClickListener(new SelectItemText.SimpleSelectItemClickListener(){
            @Override
            public void onRootClick(View v) {
                Intent intent = new Intent(mFrameActivity,ChoiceTechnicalActivity.class);
                intent.putExtra("title","职位诱惑");
                if(StringUtils.isEmpty(s_postAllure)){
                    // Only when no label has been picked yet does the chooser start from the
                    // record's stored value.
                    s_postAllure  =(String)getadApterData(0,"s_postAllure",mPublishAdapter);
                }
                ParamMap sMap = (ParamMap)getadApterData(0,"e_postAllure",mPublishAdapter);
                intent.putExtra("map", sMap);
                intent.putExtra("string",s_postAllure);
                startActivityForResult(intent,100);
            }
        });
    }

    private void initPostClass() {
        // The reply is recognised in onActivityResult by result code RESULT_POST_CLASS alone.
        postClass.setOnSelectItemClickListener(new SelectItemText.SimpleSelectItemClickListener(){
            @Override
            public void onRootClick(View v) {
                Intent intent = new Intent(mFrameActivity, ChoicePostActivity.class);
                intent.putExtra("title","职位类别");
                startActivityForResult(intent, RequestCodes.REQUEST_POST_CLASS);
            }
        });
    }
    private void initAddress() {
        // Shares request code 100 with the other choosers, so onActivityResult tells them apart by
        // result code; this one answers with 70.
        postWorkPlace.setOnSelectItemClickListener(new SelectItemText.SimpleSelectItemClickListener(){
            @Override
            public void onRootClick(View v) {
                Intent intentMap = new Intent(mFrameActivity,AddressMapActivity.class);
                startActivityForResult(intentMap, 100);
            }
        });
    }

    private void initCity() {
        // The city chooser answers request 100 with result code 102 and key/value extras.
        postCity.setOnSelectItemClickListener(new SelectItemText.SimpleSelectItemClickListener() {

            @Override
            public void onRootClick(View v) {
                Intent intent = new Intent(mFrameActivity, ChoiceCityActivity.class);
                startActivityForResult(intent,100);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // super runs first so the base fragment still handles its own views.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_shoot_video:
            case R.id.ll_again_shoot:
                shootVideo();
                break;
            case R.id.st_post_welfare:{
                Intent intent = new Intent(mFrameActivity, HrWelFareActivity.class);
                getWelData();
                startActivityForResult(intent, 100);
            }
                break;

        }
    }
    private void getWelData(){
        if(mPublishAdapter!=null){
            mPublishAdapter.getItem(0);
        }
    }
    @Override
    protected PlaneDataAdapter getPlaneDataAdapter() {
        if (mPublishAdapter == null) {
            mPublishAdapter = new PublishAdapter(this);
        }
        return mPublishAdapter;
    }

    /**
     * The recorder is started without a result. The upload outcome arrives through
     * VideoUploadCallback instead. The params send file type "3" and the current postId.
     */
    private void shootVideo() {
        Intent intent = new Intent(mFrameActivity, MyResumeRecorderActivity.class);
        //callback录像回调是ActionCallback对象
        intent.putExtra("uploadurl", "/mobile/mod200/upload/videoUpload.do");
        ParamMap params = new ParamMap();
        params.put("fileType", "3");
        params.put("postId", postId);
        intent.putExtra("uploadparams", params);
        intent.putExtra("callback", new VideoUploadCallback(this));
        startActivity(intent);
    }

    /**
     * Static so it holds no fragment reference. The fragment is registered in CallbackRegistry at
     * construction and looked up again when the callback fires.
     */
    private static class VideoUploadCallback implements ActionCallback {

        public VideoUploadCallback(BaseFrameFragment myVResumeFragment) {
            String callcode = getCallKey();
            CallbackRegistry.getInstance().register(callcode, myVResumeFragment);
        }

        /**
         * 注册回调所用的键
         */
        private String getCallKey() {
            // The nested class name is the same for every instance, so all uploads share one
            // registry key.
            return getClass().getName();
        }

        @Override
        public void actCallback(boolean isSuccess, Object data) {
            if (isSuccess && data instanceof Map) {
                String s = (String) ((Map) data).get("imagePath");
                String videoId = (String) ((Map) data).get("videoId");
                String postId = (String) ((Map) data).get("postId");
                HrPostPublishFragment fragment = (HrPostPublishFragment) CallbackRegistry.getInstance().get(getCallKey());
                if (fragment != null) {
                    MyVideoPlayer mplayer = fragment.mPlyVideo;
                    // Taking the post id from the upload reply makes the next save target that
                    // same post; a missing key sets it to null.
                    fragment.postId = postId;
                    if (!TextUtils.isEmpty(videoId) && mplayer != null) {
                        mplayer.resetVideo();
                        // The auditing stub image is shown in place of a cover until the video is
                        // loaded.
                        mplayer.setStubImage(R.drawable.video_auditing);
                        mplayer.setVisibility(View.VISIBLE);
                        mplayer.loadVideo(videoId);
                        mplayer.setShowVideo(true);
                        // The local path and cover come from preferences keyed by the prefix
                        // constants plus KEY_SUFFIX, each defaulting to "".
                        String s_VideoPath = PreferenceUtils.get(fragment.mFrameActivity, RequestCodes.VIDEO_PATH_KEY_PREFIX+RequestCodes.KEY_SUFFIX, "");
                        String s_VideoCover = PreferenceUtils.get(fragment.mFrameActivity, RequestCodes.VIDEO_COVER_KEY_PREFIX+RequestCodes.KEY_SUFFIX, "");
                        mplayer.setVideoWithCover(s_VideoPath, s_VideoCover);
                        // Same layout swap as the non-empty branch of initShootLayout.
                        fragment.setVisibility(R.id.rl_shoot_video, View.GONE);
                        fragment.setVisibility(R.id.rl_shoot_video_show, View.VISIBLE);
                    }
                }
            }
        }
    }

    @Override
    protected void onAfterBindPlaneDate() {
        SelectItemText.SelectItemData postSalary_sel = (SelectItemText.SelectItemData)getadApterData(0,"s_postSalary",mPublishAdapter);
        String salary = postSalary_sel.getText();
        SelectItemText.SelectItemData reqJobExp_sel = (SelectItemText.SelectItemData)getadApterData(0,"s_reqJobExp",mPublishAdapter);
        String s_reqJobExp = reqJobExp_sel.getText();
        SelectItemText.SelectItemData reqAcademic_sel = (SelectItemText.SelectItemData)getadApterData(0,"s_reqAcademic",mPublishAdapter);
        String s_reqAcademic = reqAcademic_sel.getText();
        // The work-type picker is bound without a preset value.
        ViewUtils2.bindSelector(postType, DateTimePicker.createWorkTypePicker(this));
        ViewUtils2.bindSelector(postEducation, DateTimePicker.createPostEducationPicker(this, s_reqAcademic));
        ViewUtils2.bindSelector(postExperience, DateTimePicker.createPostExperiencePicker(this, s_reqJobExp));
        ViewUtils2.bindSelector(postSalary, DateTimePicker.createSalaryPicker(this, salary));
        postId = (String)getadApterData(0,"postId",mPublishAdapter);
        entpIsAuth = (String)getadApterData(0,"entpIsAuth",mPublishAdapter);
        // Runs last so the player's state after binding decides which layout shows.
        initShootLayout();
    }

    /**
     * 没有视频时显示拍摄入口，否则显示视频
     */
    private void initShootLayout() {
        // A null or empty path shows the shoot entry; anything else shows the player.
        String s = mPlyVideo.getVideoPath();
        if (StringUtils.isEmpty(s))
        {
            setVisibility(R.id.rl_shoot_video, View.VISIBLE);
            setVisibility(R.id.rl_shoot_video_show, View.GONE);
        } else {
            setVisibility(R.id.rl_shoot_video, View.GONE);
            setVisibility(R.id.rl_shoot_video_show, View.VISIBLE);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The address map replies to request 100 with result code 70, carrying coordinates and an
        // address.
        if (requestCode == 100&&resultCode==70){
            if(map!=null){
               String lat = data.getStringExtra("positionlat");
               String lng = data.getStringExtra("positionlng");
                map.put("positionlng",lng);
                map.put("positionlat",lat);
            }
           String address = data.getStringExtra("address");
            // The address serves as both key and text, so submit sends the address string as
            // postWorkplace.
            postWorkPlace.setSelItem(new SelectItemText.SelectItemData(address, address));//选择职位地点
        }
        // Matched on result code only. The value goes into postClass and postCatg and the key into
        // postCatgCode. Submit later overwrites postCatg and postCatgCode from the row, so only
        // postClass keeps this value. For example, key K and value V set both rows to (K, V), and
        // postName is sent as K.
        if (resultCode== RequestCodes.RESULT_POST_CLASS) {
            String key = data.getStringExtra("key");
            String value = data.getStringExtra("value");
            map.put("postClass",value);
            map.put("postCatg",value);
            map.put("postCatgCode", key);
            postClass.setSelItem(new SelectItemText.SelectItemData( key, value));
            postName.setSelItem(new SelectItemText.SelectItemData(key, value));
            // Fetches the auto-saved description for the chosen category code.
            postInfoAutoSave(key);
        }else if (requestCode == 100&&resultCode==105){
            String  personalityLabel=data.getStringExtra("personalityLabel");
            s_postAllure = personalityLabel;
            map.put("personalityLabel",personalityLabel);
            // A null label or the literal "empty" clears the row and restores the hint.
            if(personalityLabel == null||personalityLabel.equals("empty")){
                postWelFare.setSelItem(new SelectItemText.SelectItemData( "","" ));
                postWelFare.setSelHint("添加福利标签");
            }else{//选择福利
                postWelFare.setSelItem(new SelectItemText.SelectItemData( personalityLabel, personalityLabel ));
            }
        }else if (requestCode == 100&&resultCode==102){
            String cityCode = data.getStringExtra("key");
            String city = data.getStringExtra("value");
            postCity.setSelItem(new SelectItemText.SelectItemData(cityCode, city));
            // Stored under "city" in addition to the postCity key that submit copies from the row.
            map.put("city",cityCode);
        }
    }

    /**
     * loadAutoSave runs in doInBackground. onPostExecute puts the returned content into the intro
     * field only when success is true, and the result map is expected to hold a "success" entry.
     */
    public void postInfoAutoSave(final String postCatgCode) {
        new AsyncLoadTask() {
            private Map<String, Object> result;
            @Override
            protected void onPostExecute() {
                boolean success = (Boolean) result.get("success");
                String content = (String)result.get("content");
                if (success) {
                    entpIntro.setText(content);
                }
            }
            @Override
            protected void doInBackground() {
                result = mPublishAdapter.loadAutoSave(postCatgCode);
            }
        }.start();
    }


    public class PostSubmitListener extends HeadOperateListener2 {
        /** The publish screen of v3 (HrReleasePostActivity) shows the confirm icon instead of the text. */
        @Override
        public void actOnRightIcon(View v) {
            actOnRightText(v);
        }

        /**
         * The flag blocks re-entry until PublishTask's onPostExecute resets it. Every row
         * contributes its selected key, except postCatg, which uses the category text.
         */
        @Override
        public void actOnRightText(View v) {
            // Pressing again while a save is running is ignored.
            if (!publishPost) {
                return;
            }
            publishPost = false;

            String postCityStr = postCity.getSelKey();//职位城市
            String postClassStr = postClass.getSelKey();//职位类别
            String postCatg = postClass.getSelText();
            String postNameStr = postName.getSelKey();//职位名称
            String postTypeStr = postType.getSelKey();//职位性质
            String postEducationStr = postEducation.getSelKey();//教育程度
            String postExp = postExperience.getSelKey();//工作经验
            String postSalaryStr = postSalary.getSelKey();//职位薪酬
            String postNumStr = peopleNum.getSelKey();//招聘人数
            String postWorkPlaceStr = postWorkPlace.getSelKey();//工作地点
            String postWelFareStr = postWelFare.getSelKey();//职位福利
            String entpIntroStr = entpIntro.getText().toString();//职位简介

            // These puts overwrite the same keys on each submit, while entries added by
            // onActivityResult stay in map.
            map.put("postId", postId);
            map.put("postCatgCode",postClassStr);
            map.put("postCatg",postCatg);
            map.put("postName",postNameStr);
            map.put("postWorktype",postTypeStr);
            map.put("reqAcademic",postEducationStr);
            map.put("reqJobExp",postExp);
            map.put("postSalary",postSalaryStr);
            map.put("recruitNum",postNumStr);
            map.put("postCity",postCityStr);
            map.put("postWorkplace",postWorkPlaceStr);
            map.put("postAllure",postWelFareStr);
            map.put("postDes",entpIntroStr);
            map.put("userChannel",4);
            new PublishTask(map).execute();

        }
    }


    /**
     * Keeps the very ParamMap passed in, not a copy, so later edits to map are visible to it.
     */
    private class PublishTask extends AsyncTask<Void, Void, Void> {

        private Map<String, Object> result;
        private ParamMap params;


        public PublishTask(ParamMap map) {
            params = map;
        }


        @Override
        protected Void doInBackground(Void... params) {
            // The network save runs off the main thread. A null result marks a failure that
            // onPostExecute reports.
            result = mPublishAdapter.save(this.params);
            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            // Reset before inspecting the result, so every outcome lets the user submit again.
            publishPost = true;
            if (this.result != null) {
                Boolean success = (Boolean) this.result.get("success");
                String msg = (String) this.result.get("msg");
                if (success) {
                    Intent intent = new Intent();
                    // On success, content holds the post id that is handed back to the caller.
                    String postId = (String) this.result.get("content");
                    intent.putExtra("postId", postId);
                    mFrameActivity.setResult(110, intent);
                    mFrameActivity.finish();
                } else {
                    // A server-side failure shows the server's own msg.
                    new HintToast(mFrameActivity, msg, R.drawable.right_picture).show();
                }
            } else {
                new HintToast(mFrameActivity, "保存失败!", R.drawable.error_hint).show();
            }
        }

    }

}
