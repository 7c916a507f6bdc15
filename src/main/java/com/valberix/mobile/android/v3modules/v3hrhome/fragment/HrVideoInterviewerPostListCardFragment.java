/*
 * Loads the interviewer's post list in an AsyncLoadTask, then attaches a card adapter to the
 * CardView once loading ends. The list goes into the fragment's freshData field. The adapter is
 * given the fragment itself rather than the list.
 */
package com.valberix.mobile.android.v3modules.v3hrhome.fragment;

import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.common.fragment.task.AsyncLoadTask;
import com.valberix.mobile.android.v3modules.v3common.commonview.cardview.CardView;
import com.valberix.mobile.android.v3modules.v3hrhome.logic.adapter.HrVideoPostCardAdapter;
import com.valberix.mobile.android.v3modules.v3hrhome.logic.loader.HrVideoInterviewerDataSource;

import java.util.List;
import java.util.Map;

public class HrVideoInterviewerPostListCardFragment extends
        BaseFrameFragment {
    private CardView cardView;
    /**
     * Filled by the loader during doInBackground and kept on the fragment, not handed to the
     * adapter here.
     */
    private List<Map<String, Object>> freshData;

    @Override
    protected void initDataAdapter() {
        new AsyncLoadTask() {
            // Built in doInBackground and held by the task until onPostExecute attaches it.
            private HrVideoPostCardAdapter cardAdapter;

            @Override
            protected void doInBackground() {
                HrVideoInterviewerDataSource loader = new HrVideoInterviewerDataSource(
                        mFrameActivity);
                freshData = loader.getPostList();

                /*
                 * 用来新建适配器的代码
                 */

                cardAdapter = new HrVideoPostCardAdapter(HrVideoInterviewerPostListCardFragment.this);

            }

            /*
             * 在这里为 CardView 设置适配器
             */
            @Override
            protected void onPostExecute() {
                // Attaching is skipped when initWidget has not found the card view.
                if (cardView != null) {
                    cardView.setAdapter(cardAdapter);
                }

            }
        }.start();
    }

    @Override
    protected int getLayout() {
        return R.layout.common_card_view_fragment;
    }

    @Override
    protected void initWidget(View v) {
        // The CardView is looked up under its layout id in the shared card layout.
        cardView = (CardView) v.findViewById(R.id.myViewPager1);
    }
}
