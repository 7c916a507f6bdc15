/*
 * Shows the preview of a recorded answer, with a button to record it again. Tapping that button
 * shows a confirm dialog. Its callback opens V3VideoIntViewerRecordActivity with every extra from
 * the hosting activity's intent, then closes this preview.
 */
package com.valberix.mobile.android.v3modules.v3talenthome.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.util.DialogUtils;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.model.adapter.PlaneDataAdapter;
import com.valberix.mobile.android.common.callback.ActionCallback;
import com.valberix.mobile.android.modules.media.activity.V3VideoIntViewerRecordActivity;
import com.valberix.mobile.android.v3modules.v3talenthome.model.adapter.TalentAnswerAdapter;

/**
 * 答题预览页
 * 
 */
public class TalentVideoInterViewerAnswerFragment extends BaseFrameFragment {

  private TalentAnswerAdapter adapter;

  @Override
  protected int getLayout() {
    return R.layout.v3_talent_video_interviewer_answer;
  }

  @Override
  protected void initWidget(View view) {
    // Declared final so the dialog callback can read it; its extras are the ones the answer
    // activity received.
    final Intent intent = mFrameActivity.getIntent();

    Button btnAgain = (Button) view.findViewById(R.id.btn_shoot_again);
    btnAgain.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        DialogUtils.showConfirmDialog(mFrameActivity, "提示", "确定要重新回答该问题吗?一经重新回答，之前录制的视频将会被替换", "确定", 0xFF77B548, "取消",
            0xFF535353, new ActionCallback() {
              @Override
              public void actCallback(boolean isSuccess, Object data) {
                Intent intentTwo = new Intent(mFrameActivity, V3VideoIntViewerRecordActivity.class);
                // putExtras copies all extras of the original intent, such as the video and cover
                // paths, into the recorder's intent.
                intentTwo.putExtras(intent);
                startActivity(intentTwo);
                // Finishing here keeps the old preview from staying under the recorder on the back
                // stack.
                mFrameActivity.finish();
              }
            }, null);
      }
    });
  }

  @Override
  protected PlaneDataAdapter getPlaneDataAdapter() {
    if (adapter == null) {
      adapter = new TalentAnswerAdapter(this);
    }
    return adapter;
  }

}
