/*
 * Receives post display values with their keys at matching list positions.
 */
package com.valberix.mobile.android.ui.pager.choicepost;

import com.talnodor.martian.mvp.MvpView;

import java.util.ArrayList;

public interface ChoicePostView extends MvpView {
    void showPosts(ArrayList<String> list, ArrayList<String> listKey);
}
