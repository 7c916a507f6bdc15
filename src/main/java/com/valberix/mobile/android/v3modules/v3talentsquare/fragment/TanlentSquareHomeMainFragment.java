/*
 * Builds the discover page from five ItemText rows, each of which opens its own screen when
 * tapped. initWidget calls initId, which finds the views, wires them and then calls selectSiple to
 * attach an item click handler to every row. Only the circle row checks login first; the others
 * open their activity directly.
 */
package com.valberix.mobile.android.v3modules.v3talentsquare.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.common.application.LoginHelper;
import com.valberix.mobile.android.common.widget.itemText.ItemText;
import com.valberix.mobile.android.v2modules.v2talmy.activity.TalentDynamicCircleActivity;
import com.valberix.mobile.android.v3modules.v3talentgrow_up.activity.TalentGrowHomeKnowledge;
import com.valberix.mobile.android.v3modules.v3talentgrow_up.activity.TalentgrowhomeActivity;
import com.valberix.mobile.android.v3modules.v3talentgrow_up.activity.TanlentCourseHomeActivity;
import com.valberix.mobile.android.v3modules.v3talentgrow_up.activity.TanlentHdHomeActivity;

/**
 * @see 注释：人才版---发现
 */
public class TanlentSquareHomeMainFragment extends BaseFrameFragment {

    private ItemText sq_quan_info;
    private ItemText sq_training_camp_info;

    private ItemText sq_xiaozhao_id;
    private ItemText sq_course_id;
    private ItemText sq_workplace_id;

    @Override
    protected int getLayout() {
        return R.layout.v3talent_home_find;
    }

    @Override
    protected void initWidget(View view) {
        initId(view);
    }

    /**
     * Each row is registered with the fragment as a plain click listener and also receives an item
     * click handler in selectSiple. All the views must therefore be found before either step.
     */
    protected void initId(View view) {

        sq_quan_info = (ItemText) view.findViewById(R.id.sq_quan_info);
        sq_training_camp_info = (ItemText) view.findViewById(R.id.sq_training_camp_info);
        sq_xiaozhao_id = (ItemText) view.findViewById(R.id.sq_xiaozhao_id);
        sq_course_id = (ItemText) view.findViewById(R.id.sq_course_id);
        sq_workplace_id = (ItemText) view.findViewById(R.id.sq_workplace_id);


        sq_quan_info.setOnClickListener(this);
        sq_training_camp_info.setOnClickListener(this);
        sq_xiaozhao_id.setOnClickListener(this);
        sq_course_id.setOnClickListener(this);
        sq_workplace_id.setOnClickListener(this);

        selectSiple();
    }

    public void selectSiple() {
        sq_quan_info.setItemClickListener(new ItemText.ItemClickAdapter() {

            @Override
            public void onItemClick(View v) {


                // Logged-in users go to the dynamic circle. Others see a short toast and are sent
                // to the login flow instead.
                if (LoginHelper.isLogin()) {
                    Intent intent = new Intent();
                    // skipid is passed as the string "1" for the circle screen to read.
                    intent.putExtra("skipid", "1");
                    intent.setClass(mFrameActivity, TalentDynamicCircleActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtils.show(mFrameActivity, "您还没有登录", Toast.LENGTH_SHORT);
                    LoginHelper.toLogin(mFrameActivity);
                }


            }
        });

        // The remaining four rows need no login, and each starts one activity with no extras.
        sq_training_camp_info.setItemClickListener(new ItemText.ItemClickAdapter() {

            @Override
            public void onItemClick(View v) {


                Intent intent = new Intent();
                intent.setClass(mFrameActivity, TalentgrowhomeActivity.class);
                startActivity(intent);


            }
        });

        sq_xiaozhao_id.setItemClickListener(new ItemText.ItemClickAdapter() {

            @Override
            public void onItemClick(View v) {


                Intent intent = new Intent();
                intent.setClass(mFrameActivity, TanlentHdHomeActivity.class);
                startActivity(intent);
            }
        });

        sq_course_id.setItemClickListener(new ItemText.ItemClickAdapter() {

            @Override
            public void onItemClick(View v) {


                Intent intent = new Intent();
                intent.setClass(mFrameActivity, TanlentCourseHomeActivity.class);
                startActivity(intent);


            }
        });

        sq_workplace_id.setItemClickListener(new ItemText.ItemClickAdapter() {

            @Override
            public void onItemClick(View v) {


                Intent intent = new Intent();
                intent.setClass(mFrameActivity, TalentGrowHomeKnowledge.class);
                startActivity(intent);


            }
        });
    }


}
