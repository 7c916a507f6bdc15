/*
 * Copies the launch extras for an interview notice into the frame's parameter store, titles the
 * header with the candidate name, and puts an interview notice fragment into the main container.
 * InterviewNotifyFragment reads postId, sendPostName, resumeId, chanceId, telentId and name back
 * through getParamString. initHeadWidget builds its title from the name field that initData sets,
 * so it relies on initData having run first.
 */
package com.valberix.mobile.android.modules.htalentmng.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.modules.htalentmng.fragment.InterviewNotifyFragment;

public class InterviewNotifyActivity extends BaseFrameActivity {

    private String name  = "";
    private InterviewNotifyFragment interviewFragment;
    @Override
    protected void initData(Intent intent) {
        String chanceId = intent.getStringExtra("chanceId");
        String postId = intent.getStringExtra("postId");
        String sendPostName = intent.getStringExtra("sendPostName");
        String resumeId = intent.getStringExtra("resumeId");
        String telentId = intent.getStringExtra("telentId");
        name = intent.getStringExtra("name");
        // chanceId is stored only when it is non-empty, so an absent or empty extra leaves the
        // store untouched for that key. The other five keys are stored even when their extra is
        // null.
        if( !TextUtils.isEmpty(chanceId) ){
            this.storeParam("chanceId", chanceId);
        }
        this.storeParam("sendPostName", sendPostName);
        this.storeParam("postId", postId);
        this.storeParam("resumeId", resumeId);
        this.storeParam("name", name);
        this.storeParam("telentId", telentId);
    }

    @Override
    protected void initHeadWidget() {
        setVisibility(R.id.icon_back,View.VISIBLE);
        setVisibility(R.id.tv_common_title,View.VISIBLE);
        setTitle(name + "的面试通知");

    }

    @Override
    protected void initMainWidget() {
        // The fragment is created once and kept, so a repeated initMainWidget call puts the same
        // instance back into the container.
        if( interviewFragment == null ){
            interviewFragment = new InterviewNotifyFragment();
        }
        replaceFragment(MainContainerIds.mainContainerId, interviewFragment);
    }

    @Override
    protected void initBottomWidget() {
    }
}
