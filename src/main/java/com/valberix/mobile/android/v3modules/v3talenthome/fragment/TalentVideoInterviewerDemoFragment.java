/*
 * Presents eight demo images as pages of a ViewPager. initDataAdapter loads the drawables into a
 * list, and initWidget hands that list to DemoPagerAdapter. An ActionCallback set on the adapter
 * turns a requested page index into setCurrentItem, so each page's own arrows move the pager. Each
 * page change writes a "current/total" counter to the host activity's right text.
 */
package com.valberix.mobile.android.v3modules.v3talenthome.fragment;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import com.valberix.mobile.android.R;
import com.talnodor.martian.utils.DataUtils;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.common.callback.ActionCallback;
import com.valberix.mobile.android.v3modules.v3talenthome.model.adapter.DemoPagerAdapter;

import java.util.LinkedList;
import java.util.List;

public class TalentVideoInterviewerDemoFragment extends BaseFrameFragment {

    /**
     * Filled in initDataAdapter and read both by the pager adapter and by onPageSelected for the
     * total.
     */
    private List<Drawable> list = new LinkedList<>();
    private DemoPagerAdapter itemAdapter;

    @Override
    protected void initDataAdapter() {
        // If one resource is missing, the exception stops the remaining additions, so the list and
        // the counter total hold only the images loaded before it.
        try {
            list.add(getResources().getDrawable(R.drawable.icon_video_demo_one));
            list.add(getResources().getDrawable(R.drawable.icon_video_demo_two));
            list.add(getResources().getDrawable(R.drawable.icon_video_demo_three));
            list.add(getResources().getDrawable(R.drawable.icon_video_demo_four));
            list.add(getResources().getDrawable(R.drawable.icon_video_demo_five));
            list.add(getResources().getDrawable(R.drawable.icon_video_demo_sex));
            list.add(getResources().getDrawable(R.drawable.icon_video_demo_seven));
            list.add(getResources().getDrawable(R.drawable.icon_video_demo_eight));
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.v3_interviewer_post_list_fragment;
    }

    @Override
    protected void initWidget(View view) {
        final ViewPager viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        itemAdapter = new DemoPagerAdapter(mFrameActivity.getSupportFragmentManager());
        itemAdapter.setImages(list);
        viewPager.setAdapter(itemAdapter);
        itemAdapter.setOnActCallBack(new ActionCallback() {
            @Override
            public void actCallback(boolean success, Object data) {
                // The callback data is the target page index, converted with DataUtils.toInt
                // before the pager moves.
                int index = DataUtils.toInt(data);
                viewPager.setCurrentItem(index);
            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int arg0) {
                // Pages are zero-based, so selecting index 2 of eight images shows "3/8".
                mFrameActivity.setRightText((arg0 + 1) + "/" + list.size());
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }
}
