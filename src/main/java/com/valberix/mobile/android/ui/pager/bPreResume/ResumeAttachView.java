/*
 * Shows the file name of an attached resume from a PreViewResumeBean. Taps on the attach button go
 * to an AttachClickListener only after setDate has supplied a non-empty document path.
 */
package com.valberix.mobile.android.ui.pager.bPreResume;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnodor.martian.ui.widget.layout.BaseLayout;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.bean.onlineresume.PreViewResumeBean;

public class ResumeAttachView extends BaseLayout {

    private ImageView attachImage;

    private TextView nameText;

    private View attachButton;

    private String docPath;

    private AttachClickListener clickListener;

    private String userName;

    public ResumeAttachView(Context context, AttachClickListener clickResumeAttach) {
        super(context);
        this.clickListener = clickResumeAttach;
    }

    @Override
    protected int   getlyout() {
        return R.layout.widget_b_pre_resume;
    }

    /**
     * Taps are ignored before setDate has run, or when the document path is empty or null.
     * Otherwise the listener passed to the Context-and-listener constructor is called.
     */
    private void onAttachButtonClick(View view) {
        if (!TextUtils.isEmpty(docPath)) {
            clickListener.onAttachClick();
        }
    }

    @Override
    protected void initView(final Context context, AttributeSet attrs) {
        attachImage = (ImageView) viewHolder.getView(R.id.attach_image);
        attachButton = viewHolder.getView(R.id.btn_pre_attach);
        nameText = (TextView) viewHolder.getView(R.id.resume_name);
        attachButton.setOnClickListener(view ->  onAttachButtonClick(view));
    }

    /**
     * Stores the path that gates clicks and shows the document name. The bean's doc resume and
     * user info must both be present.
     */
    public void setDate(PreViewResumeBean resumeAttach) {
        docPath = resumeAttach.getDocResume().getDocPath();
        userName = resumeAttach.getUserInfo().getUserName();
        String docName = resumeAttach.getDocResume().getDocName();
        nameText.setText(docName);
    }

    public ResumeAttachView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    interface AttachClickListener {
        void onAttachClick();
    }
}
