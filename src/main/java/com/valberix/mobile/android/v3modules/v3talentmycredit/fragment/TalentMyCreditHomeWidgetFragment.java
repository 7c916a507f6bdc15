/*
 * Shows the talent credit score on a dial. Once the plane data adapter has bound, the first item's
 * evalScore is written to the score text, turned into a pointer angle and animated. Two rotations
 * are chained through a listener. The first swings the pointer from -90 degrees to 5 degrees past
 * its target over three seconds while the grey area fades in. When it ends, a short second
 * rotation settles the pointer on the target. myCreditLimit and evalScore are shared between the
 * binding step and both animations, and six detail rows send their taps through onClick to detail
 * activities.
 */
package com.valberix.mobile.android.v3modules.v3talentmycredit.fragment;

import android.content.Intent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.model.adapter.PlaneDataAdapter;
import com.valberix.mobile.android.v3modules.v3talentmycredit.model.adapter.CreditDetailAdapter;
import com.valberix.mobile.android.v3modules.v3talentmycredit.activity.TalentMyCreditDetailsBehaviorActivity;
import com.valberix.mobile.android.v3modules.v3talentmycredit.activity.TalentMyCreditDetailsGradeActivity;
import com.valberix.mobile.android.v3modules.v3talentmycredit.activity.TalentMyCreditDetailsIdentityActivity;
import com.valberix.mobile.android.v3modules.v3talentmycredit.activity.TalentMyCreditDetailsMfActivity;
import com.valberix.mobile.android.v3modules.v3talentmycredit.activity.TalentMyCreditDetailsPracticeActivity;
import com.valberix.mobile.android.v3modules.v3talentmycredit.activity.TalentMyCreditDetailsSkillActivity;

import java.util.Map;

/**
 * @see 注释：人才信用主页widget
 */
public class TalentMyCreditHomeWidgetFragment extends BaseFrameFragment{

    /**
     * Created lazily by getPlaneDataAdapter and read again in onAfterBindPlaneDate, so both use
     * the same instance.
     */
    private CreditDetailAdapter MyCreditDetailsadapter;
    /**
     * These hold the first swing and the second settle rotation, and both are rebuilt on every
     * run.
     */
    private RotateAnimation ranimation;
    private RotateAnimation ranimation2;
    private ImageView credit_pointer_id;
    /**
     * Target pointer angle in degrees, set by CreditDetailCreditDetail. It is left unchanged when
     * the score is "0", so it keeps its earlier value, which is 0 on first use.
     */
    private float myCreditLimit;
    private TextView number_credit_id;
    /**
     * Kept as the raw string, because the exact value "0" selects the full sweep instead of a
     * converted angle.
     */
    private String evalScore; //人才信用分数
    private ImageView areaid;

    private RelativeLayout credit_identity_id; //身份信息
    private RelativeLayout credit_grade_id;          //毕业院校
    private RelativeLayout credit_expression_id;    //面试表达
    private RelativeLayout credit_skill_id;          //技能测评
    private RelativeLayout credit_practice_id;      //操作实训
    private RelativeLayout credit_behavior_id;      //用户行为
    @Override
    protected int getLayout() {
        return R.layout.v3_talent_mycredit;
    }

    @Override
    protected void initWidget(View view) {
        initData(view);
    }
    /**
     * 指针动画效果
     */
    private void PointerSpin() {

        // A zero score sweeps the whole dial from -90 to 90 instead of pointing at a computed
        // angle. Any other score overshoots the target by 5 degrees so the second animation can
        // settle back. The pivot is the horizontal centre of the pointer image, 87% of the way
        // down.
        if(evalScore.equals("0")){
            ranimation = new RotateAnimation(-90,90, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.87f);
        }else {
            ranimation = new RotateAnimation(-90,myCreditLimit+5, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.87f);
        }

        // No fill-after here: the pointer's resting angle comes from the second animation, which
        // starts exactly where this one ends.
        ranimation.setDuration(3000);
        credit_pointer_id.setAnimation(ranimation);
        credit_pointer_id.startAnimation(ranimation);
        //动画监听器
        ranimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Executealpha();  //显示灰色
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                PointerSpin2();      //第二个动画
            }
        });
    }

    @Override
    protected PlaneDataAdapter getPlaneDataAdapter() {
        // Built on first request only, so repeated calls return the same adapter.
        if (MyCreditDetailsadapter == null) {
            MyCreditDetailsadapter = new CreditDetailAdapter(this);
        }
        return MyCreditDetailsadapter;
    }

    @Override
    protected void onAfterBindPlaneDate() {

        // Assumes the adapter holds at least one item whose map has a String evalScore, and that
        // initData has already found the views used below.
        Map<String, Object> creditDetail = (Map<String, Object>) MyCreditDetailsadapter.getItem(0);
        evalScore = (String) creditDetail.get("evalScore");
        number_credit_id.setText(evalScore);
        // Conversion is skipped for "0". A score that is not a number would make Float.parseFloat
        // throw.
        if(!evalScore.equals("0")){
            CreditDetailCreditDetail();
        }
        PointerSpin();

    }

    public void PointerSpin2(){

        // For a zero score the pointer swings back from 90 to -90 over another three seconds.
        // Otherwise it eases from the 5-degree overshoot back to the target in half a second.
        if(evalScore.equals("0")){
            ranimation2 = new RotateAnimation(90,-90, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.87f);
            ranimation2.setDuration(3000);
        }else {
            ranimation2 = new RotateAnimation(myCreditLimit+5,myCreditLimit, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.87f);
            ranimation2.setDuration(500);
        }

        // Keeps the pointer at its final angle after the animation ends.
        ranimation2.setFillAfter(true);
        credit_pointer_id.setAnimation(ranimation2);
        credit_pointer_id.startAnimation(ranimation2);

    }

    public void Executealpha(){
        // Fades the grey area from invisible to fully opaque in step with the 3-second swing, and
        // leaves it visible afterwards.
        AlphaAnimation Aanimation = new AlphaAnimation(0.0f,1.0f);
        Aanimation.setDuration(3000);
        Aanimation.setFillAfter(true);
        areaid.setAnimation(Aanimation);
        areaid.startAnimation(Aanimation);
    }
    public void initData(View view){

        areaid          = (ImageView)view.findViewById(R.id.credit_area_id);                  //灰色区域
        number_credit_id = (TextView)view.findViewById(R.id.number_credit_id);         //人才分数
        credit_pointer_id = (ImageView)view.findViewById(R.id.credit_pointer_id);       //旋转指针
        credit_identity_id =  (RelativeLayout)view.findViewById(R.id.credit_identity_id);//身份信息
        credit_grade_id         = (RelativeLayout)view.findViewById(R.id.credit_grade_id);      //毕业院校
        credit_expression_id  = (RelativeLayout)view.findViewById(R.id.credit_expression_id);//面试表达
        credit_skill_id            = (RelativeLayout)view.findViewById(R.id.credit_skill_id);          //技能测评
        credit_practice_id    = (RelativeLayout)view.findViewById(R.id.credit_practice_id); //操作实训
        credit_behavior_id  =  (RelativeLayout)view.findViewById(R.id.credit_behavior_id); //用户行为

        // The fragment itself listens to all six rows, and onClick tells them apart by view id.
        credit_identity_id.setOnClickListener(this);
        credit_grade_id.setOnClickListener(this);
        credit_expression_id.setOnClickListener(this);
        credit_skill_id.setOnClickListener(this);
        credit_practice_id.setOnClickListener(this);
        credit_behavior_id.setOnClickListener(this);
    }

    public void CreditDetailCreditDetail(){
        // Divides the score by about 5.5556 (roughly 1000/180) and subtracts 90 degrees. For
        // example, 500 gives about 0 degrees, 600 gives about 18 and 1000 gives about 90.
        float intevalScore         = Float.parseFloat(evalScore);
        float CreditLimit            = 5.5555553f;
        myCreditLimit     = (float) (intevalScore/CreditLimit -90);
    }
    /**
     * 点击事件
     * @param v
     */

    @Override
    public void onClick(View v) {

        // Each case opens a detail screen with mFrameActivity as the context. Ids not listed here
        // are ignored.
        switch (v.getId()){

            case R.id.credit_identity_id:                 //身份信息
                Intent Behavior = new Intent();
                Behavior.setClass(mFrameActivity, TalentMyCreditDetailsBehaviorActivity.class);
                startActivity(Behavior);
                break;

            case R.id.credit_grade_id:                    //毕业院校
                Intent Grade = new Intent();
                Grade.setClass(mFrameActivity, TalentMyCreditDetailsGradeActivity.class);
                startActivity(Grade);
                break;

            case R.id.credit_expression_id:             //面试表达
                Intent Mf = new Intent();
                Mf.setClass(mFrameActivity, TalentMyCreditDetailsMfActivity.class);
                startActivity(Mf);
                break;

            case R.id.credit_skill_id:                             //技能测评
                Intent Skill = new Intent();
                Skill.setClass(mFrameActivity, TalentMyCreditDetailsSkillActivity.class);
                startActivity(Skill);
                break;

            case R.id.credit_practice_id:                 //操作实训
                Intent Practice = new Intent();
                Practice.setClass(mFrameActivity, TalentMyCreditDetailsPracticeActivity.class);
                startActivity(Practice);
                break;

            case R.id.credit_behavior_id:                 //用户行为
                Intent Identity = new Intent();
                Identity.setClass(mFrameActivity, TalentMyCreditDetailsIdentityActivity.class);
                startActivity(Identity);
                break;
        }

    }
}
