/*
 * Binds six action icons on a résumé screen and forwards each click to a ResumeActionListener. It
 * also switches one background and the shoot-video icon between two drawable sets chosen by sex.
 * initWidget must run before the set*Backgroud methods, because those methods touch views that
 * initWidget binds. The lazySet* methods handle calls that come earlier by queuing the setter by
 * name. Clicks that arrive before setOnActResumeOperateListener is called are dropped.
 */
package com.valberix.mobile.android.modules.talent.fragment;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.fragment.LazyInvokFragment;
import com.valberix.mobile.android.common.listener.ResumeActionListener;

import java.lang.reflect.Method;

//个人界面
public class CopyOfTalentResumeFragment extends BaseFrameFragment {

    private ImageView mShootVideo;

    private View mEditResum;
    private View mPersonFigure;
    private View mMapFind;
    private View mAttachEdit;
    private View mAttachView;

    /**
     * Container whose background swaps between maleBackgroud and femaleBackgroud. It is null until
     * initWidget runs, and that null check is what the lazySet* methods test.
     */
    private View mSexBackgroup;

    /**
     * These four drawables are loaded once in initWidget and reused on every sex switch.
     */
    private Drawable maleBackgroud;
    private Drawable femaleBackgroud;
    private Drawable maleShoot;
    private Drawable femaleShoot;

    private ResumeActionListener onActResumeOperateListener;

    @Override
    protected int getLayout() {
        return R.layout.hr_talent_detail_layout;
    }

    @Override
    protected void initWidget(View parentView) {
        // Views are looked up through ViewIds, but onClick matches the R.id values directly, so
        // the two must stay equal for clicks to dispatch.
        mEditResum = parentView.findViewById(ViewIds.editResume);
        mPersonFigure = parentView.findViewById(ViewIds.personFigure);
        mMapFind = parentView.findViewById(ViewIds.mapFind);
        mAttachEdit = parentView.findViewById(ViewIds.attachEdit);
        mAttachView = parentView.findViewById(ViewIds.attachView);
        mShootVideo = (ImageView) parentView.findViewById(ViewIds.shootVideo);

        mSexBackgroup = parentView.findViewById(R.id.talent_resume_sexbackgroud);

        maleBackgroud = getActivity().getResources().getDrawable(R.drawable.middle_view1);
        femaleBackgroud = getActivity().getResources().getDrawable(R.drawable.middle_view0);

        maleShoot = getActivity().getResources().getDrawable(R.drawable.recorde1);
        femaleShoot = getActivity().getResources().getDrawable(R.drawable.recorde0);


        // Every bound icon uses this fragment as its click listener, so all taps go through
        // onClick.
        mEditResum.setOnClickListener(this);
        mPersonFigure.setOnClickListener(this);
        mMapFind.setOnClickListener(this);
        mAttachEdit.setOnClickListener(this);
        mAttachView.setOnClickListener(this);
        mShootVideo.setOnClickListener(this);
    }

    /**
     * lazySetMaleBackgroud resolves this method by the string name "setMaleBackgroud", so renaming
     * it breaks the queued path. The ArgMap parameter is not read.
     */
    public void setMaleBackgroud(LazyInvokFragment.ArgMap argMap){
        mSexBackgroup.setBackgroundDrawable(maleBackgroud);
        mShootVideo.setImageDrawable(maleShoot);
    }

    public void setFemaleBackgroud(LazyInvokFragment.ArgMap argMap){
        mSexBackgroup.setBackgroundDrawable(femaleBackgroud);
        mShootVideo.setImageDrawable(femaleShoot);

    }

    /**
     * A non-null mSexBackgroup means initWidget has run, so the change applies at once. Otherwise
     * the setter and an argument map are handed to addInvokeMethod to be run later.
     */
    public void lazySetMaleBackgroud(){
        if(mSexBackgroup != null){
            setMaleBackgroud(null);
        }else {
            Method invokMethod = getInvokMethod("setMaleBackgroud");
            LazyInvokFragment.ArgMap argMap = buildArgMap();
            addInvokeMethod(invokMethod, argMap);
        }


    }
    /**
     * Same as lazySetMaleBackgroud, but it queues "setFemaleBackgroud" and uses the female
     * drawables.
     */
    public void lazySetFemaleBackgroud(){
        if(mSexBackgroup != null){
            setFemaleBackgroud(null);
        }else {
            Method invokMethod = getInvokMethod("setFemaleBackgroud");
            LazyInvokFragment.ArgMap argMap = buildArgMap();
            addInvokeMethod(invokMethod, argMap);
        }


    }

    public void setOnActResumeOperateListener(ResumeActionListener onActResumeOperateListener) {
        this.onActResumeOperateListener = onActResumeOperateListener;
    }

    /**
     * Ids not listed in this switch fall through and do nothing.
     */
    @Override
    public void onClick(View v) {
        int resId = v.getId();
        switch (resId) {
            case R.id.iv_shoot_video:
                actShootVideo(v);
                break;
            case R.id.iv_edit_resume:
                actEditResume(v);
                break;
            case R.id.iv_person_figure:
                actPersonFigure(v);
                break;
            case R.id.iv_map_find:
                actMapFind(v);
                break;
            case R.id.iv_attach_edit:
                actAttachEdit(v);
                break;
            case R.id.iv_attach_view:
                actAttachView(v);
                break;
        }
    }

    /**
     * Each act* method does nothing while no listener is set.
     */
    private void actShootVideo(View v) {
        if (null != onActResumeOperateListener) {
            onActResumeOperateListener.onShootVideo(v);
        }
    }

    private void actEditResume(View v) {
        if (null != onActResumeOperateListener) {
            onActResumeOperateListener.onEditResume(v);
        }
    }

    private void actPersonFigure(View v) {
        if (null != onActResumeOperateListener) {
            onActResumeOperateListener.onPersonFigure(v);
        }
    }

    private void actMapFind(View v) {
        if (null != onActResumeOperateListener) {
            onActResumeOperateListener.onMapFind(v);
        }
    }

    private void actAttachEdit(View v) {
        if (null != onActResumeOperateListener) {
            onActResumeOperateListener.onAttachEdit(v);
        }
    }

    private void actAttachView(View v) {
        if (null != onActResumeOperateListener) {
            onActResumeOperateListener.onAttachView(v);
        }
    }

    /**
     * These fields are static and non-final, so a change here affects every instance bound
     * afterwards.
     */
    public static class ViewIds {
        public static Integer editResume = R.id.iv_edit_resume;
        public static Integer personFigure = R.id.iv_person_figure;
        public static Integer mapFind = R.id.iv_map_find;
        public static Integer attachEdit = R.id.iv_attach_edit;
        public static Integer attachView = R.id.iv_attach_view;
        public static Integer shootVideo = R.id.iv_shoot_video;

    }
}
