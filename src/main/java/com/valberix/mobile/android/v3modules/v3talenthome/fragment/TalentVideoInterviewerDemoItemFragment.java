/*
 * One page of the interview demo, showing its image and choosing from its position which of the
 * previous arrow, next arrow and start button are visible. Arrow taps report position plus or
 * minus one through the ActionCallback given to setOnActCallBack, leaving the page change to
 * whoever set it. The start button closes the host activity. Pages are built through newInstance,
 * because position and image only have private setters.
 */
package com.valberix.mobile.android.v3modules.v3talenthome.fragment;

import android.graphics.drawable.Drawable;
import androidx.fragment.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.common.callback.ActionCallback;

/**
 * 视频面试说明
 */
public class TalentVideoInterviewerDemoItemFragment extends BaseFrameFragment {

    /**
     * Zero-based page index; page 0 is treated as the first page and page 7 as the last.
     */
    private int position = 0;
    private Drawable image;
    private ActionCallback callBack;

    /**
     * Sets position and image on the instance before it is shown; initWidget reads them later.
     */
    public static Fragment newInstance(Drawable image, int position) {
        TalentVideoInterviewerDemoItemFragment fragment = new TalentVideoInterviewerDemoItemFragment();
        fragment.setPosition(position);
        fragment.setImage(image);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.v3_talent_interviewer_demo_item_fragment;
    }

    @Override
    protected void initWidget(View view) {
        TextView tv_start_video = (TextView) view.findViewById(R.id.tv_start_video);
        TextView tv_interviewer_demo = (TextView) view.findViewById(R.id.tv_interviewer_demo);
        ImageView iv_video_demo = (ImageView) view.findViewById(R.id.iv_video_demo);
        ImageView iv_prev = (ImageView) view.findViewById(R.id.iv_prev);
        ImageView iv_next = (ImageView) view.findViewById(R.id.iv_next);
        // Without an image the view keeps whatever its layout provides.
        if (image != null) {
            iv_video_demo.setImageDrawable(image);
        }
        // The first page hides the previous arrow and the start button; page 7 hides the next
        // arrow and shows the start button with the closing text; every other page shows both
        // arrows.
        if (position == 0) {
            iv_prev.setVisibility(View.GONE);
            tv_interviewer_demo.setText("面试示例");
            tv_start_video.setVisibility(View.GONE);
            iv_next.setVisibility(View.VISIBLE);
        } else if (position == 7) {
            iv_prev.setVisibility(View.VISIBLE);
            tv_interviewer_demo.setText("视频面试示例结束");
            tv_start_video.setVisibility(View.VISIBLE);
            iv_next.setVisibility(View.GONE);
        } else {
            iv_next.setVisibility(View.VISIBLE);
            iv_prev.setVisibility(View.VISIBLE);
            tv_start_video.setVisibility(View.GONE);
            tv_interviewer_demo.setText("面试示例");
        }
        iv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback set, the tap does nothing; on page 3 this asks for page 4.
                if (callBack != null) {
                    callBack.actCallback(true, position + 1);
                }

            }
        });
        iv_prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Page 0 never reaches this because its previous arrow is hidden, so the requested
                // index stays at or above zero.
                if (callBack != null) {
                    callBack.actCallback(true, position - 1);
                }
            }
        });
        tv_start_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing the host activity ends the demo and returns to the screen that opened
                // it.
                getActivity().finish();
            }
        });
    }

    private void setPosition(int position) {
        this.position = position;
    }

    private void setImage(Drawable image) {
        this.image = image;
    }

    public void setOnActCallBack(ActionCallback callBack) {
        this.callBack = callBack;
    }
}
