package com.valberix.mobile.android.common.listener;

import android.view.View;

/**
 * The talent actions of a resume's bottom bar (TalentDetailOptionFragment): hire, unfit, fit, call, interview,
 * preselect, recommend.
 */
public interface TalentOperateListener {
    /**
     * Extend OperateListener to implement only some of the seven actions.
     */
    void onHire(View v);

    void onUnfit(View v);

    void onFit(View v);

    void onCall(View v);

    void onInterview(View v);

    void onPreselect(View v);

    void onRecommend(View v);
}
