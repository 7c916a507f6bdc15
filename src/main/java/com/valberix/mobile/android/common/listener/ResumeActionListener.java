package com.valberix.mobile.android.common.listener;

import android.view.View;

/**
 * The actions of a resume page (TalentResumeFragment): shoot video, edit the resume, person figure, find on the
 * map, edit and view the attachment.
 */
public interface ResumeActionListener {
    /**
     * Each action gets the tapped view; extend ResumeActionListenerAdapter to implement only some.
     */
    void onShootVideo(View v);

    void onEditResume(View v);

    void onPersonFigure(View v);

    void onMapFind(View v);

    void onAttachEdit(View v);

    void onAttachView(View v);
}
