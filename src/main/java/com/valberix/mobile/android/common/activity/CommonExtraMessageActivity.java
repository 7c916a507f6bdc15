package com.valberix.mobile.android.common.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.common.listener.HeadOperateListener2;

/**
 * A free-text editor (a post's or company's description, a resume's extra message): the text
 * from getInitExtraMsgText() in a multi-line box under a head with back, the title and save;
 * save goes to actSave, which reads the text with getExtrMsgText().
 */
public abstract class CommonExtraMessageActivity extends BaseFrameActivity {

    private EditFragment editFragment;

    protected abstract String getHeadTitle();

    /** The text the box starts with (may be null). */
    protected abstract String getInitExtraMsgText();

    protected abstract void actSave(View v);

    /** The text in the box. */
    public String getExtrMsgText() {
        // Returns "" and never null: the box does not exist until the fragment's initWidget has
        // run.
        EditText box = editFragment == null ? null : editFragment.box;
        return box == null ? "" : box.getText().toString();
    }

    /**
     * No extras are read; subclasses supply the title and the text through the abstract methods.
     */
    @Override
    protected void initData(Intent intent) {
    }

    @Override
    protected void initHeadWidget() {
        setVisibility(R.id.icon_back, View.VISIBLE);
        setVisibility(R.id.tv_common_title, View.VISIBLE);
        setVisibility(R.id.icon_save, View.VISIBLE);
        setTitle(getHeadTitle());
        getHeadFragment().setOnActHeadOperateListener(new HeadOperateListener2() {
            @Override
            public void actSave(View view) {
                // The call is qualified with the outer class; unqualified, it would call this
                // listener's own actSave and recurse.
                CommonExtraMessageActivity.this.actSave(view);
            }
        });
    }

    @Override
    protected void initMainWidget() {
        // Kept in a field so getExtrMsgText can reach the box.
        editFragment = new EditFragment();
        replaceFragment(MainContainerIds.mainContainerId, editFragment);
    }

    @Override
    protected void initBottomWidget() {
    }

    /** The text box. */
    public static class EditFragment extends BaseFrameFragment {
        private EditText box;

        @Override
        protected int getLayout() {
            return R.layout.common_extra_message_layout;
        }

        @Override
        protected void initWidget(View view) {
            box = (EditText) view.findViewById(R.id.et_extra_message);
            // The text is read from the host, so this fragment works only inside a
            // CommonExtraMessageActivity; anywhere else the cast throws.
            String text = ((CommonExtraMessageActivity) mFrameActivity).getInitExtraMsgText();
            if (text != null) {
                box.setText(text);
                // Puts the cursor after the text so that typing continues it.
                box.setSelection(text.length());
            }
        }
    }
}
