/*
 * Edits five body measurements for a resume and saves them in the background. Setup shows the
 * header's back, title and save controls, binds the five text fields and fills them from the
 * launching intent's extras. Pressing save reads the trimmed fields, requires a non-empty resumeId
 * extra and runs SaveTask. SaveTask calls BodyFeatureAdapter.save off the main thread, and on a
 * true success flag it returns the values with result code 300 and closes the activity. Any
 * failure only shows a toast and leaves the screen open for another try.
 */
package com.valberix.mobile.android.modules.tmyresume.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.aframe.util.ParamMap;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.common.listener.HeadOperateListener2;
import com.valberix.mobile.android.modules.tmyresume.model.adapter.BodyFeatureAdapter;

import java.util.Map;

public class BodyFeaturefragment extends BaseFrameFragment implements View.OnFocusChangeListener {

    private EditText hight;
    private EditText weight;
    private EditText waist;
    private EditText bust;
    private EditText hip;

    @Override
    protected int getLayout() {
        return R.layout.telent_edit_body_feature;
    }

    @Override
    protected void initWidget(View parentView) {
        // Order matters: initView must assign the EditText fields before initData writes the
        // intent values into them.
        initHead();
        initView(parentView);
        initData(parentView);

    }

    private void initData(View parentView) {
        final Intent intent = mFrameActivity.getIntent();
        if (intent != null) {
            // Each of the five extras must be present, because trim is called on the returned
            // string directly; a value such as " 170 " is shown as "170".
            String heightStr = intent.getStringExtra("height").trim();
            String weigtStr = intent.getStringExtra("weight").trim();
            String bustStr = intent.getStringExtra("bust").trim();
            String waistStr = intent.getStringExtra("waist").trim();
            String hipStr = intent.getStringExtra("hip").trim();

            if (hight != null)
                hight.setText(heightStr);
            if (weight != null)
                weight.setText(weigtStr);
            if (bust != null)
                bust.setText(bustStr);
            if (waist != null)
                waist.setText(waistStr);
            if (hip != null)
                hip.setText(hipStr);
        }
    }

    private void initView(View parentView) {
        hight = (EditText) parentView.findViewById(R.id.edit_hight);
        weight = (EditText) parentView.findViewById(R.id.edit_wieght);
        waist = (EditText) parentView.findViewById(R.id.edit_waist);
        bust = (EditText) parentView.findViewById(R.id.edit_bust);
        hip = (EditText) parentView.findViewById(R.id.edit_hip);

        // One listener, this fragment, serves all five fields, and onFocusChange tells them apart
        // by view id.
        hight.setOnFocusChangeListener(this);
        weight.setOnFocusChangeListener(this);
        waist.setOnFocusChangeListener(this);
        bust.setOnFocusChangeListener(this);
        hip.setOnFocusChangeListener(this);
    }

    private void initHead() {
        // The save icon is made visible here, and its clicks reach SaveClickListener.actSave
        // through the head operate listener.
        mFrameActivity.getHeadFragment().setVisibility(R.id.icon_back, View.VISIBLE);
        mFrameActivity.getHeadFragment().setVisibility(R.id.tv_common_title, View.VISIBLE);
        mFrameActivity.getHeadFragment().setVisibility(R.id.icon_save, View.VISIBLE);
        mFrameActivity.getHeadFragment().setTitle("体征");
        mFrameActivity.getHeadFragment().setOnActHeadOperateListener(new SaveClickListener());
    }

    // Clears a placeholder "0" so the field can be typed into directly.
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // hasFocus is not checked, so the clear happens both when a field gains focus and when it
        // loses it; " 0 " trims to "0" and is emptied, while "10" or "0.5" is left alone.
        switch (v.getId()) {
            case R.id.edit_hight:
                if ("0".equals(hight.getText().toString().trim())) {
                    hight.setText("");
                }
                break;
            case R.id.edit_wieght:
                if ("0".equals(weight.getText().toString().trim())) {
                    weight.setText("");
                }
                break;
            case R.id.edit_bust:
                if ("0".equals(bust.getText().toString().trim())) {
                    bust.setText("");
                }
                break;
            case R.id.edit_waist:
                if ("0".equals(waist.getText().toString().trim())) {
                    waist.setText("");
                }
                break;
            case R.id.edit_hip:
                if ("0".equals(hip.getText().toString().trim())) {
                    hip.setText("");
                }
                break;
            default:
                break;
        }
    }

    private class SaveClickListener extends HeadOperateListener2 {

        @Override
        public void actSave(View v) {
            // Values are sent as trimmed strings with no numeric check, so an empty field is sent
            // as an empty string.
            String hightStr = hight.getText().toString().trim();
            String weightStr = weight.getText().toString().trim();
            String bustStr = bust.getText().toString().trim();
            String waistStr = waist.getText().toString().trim();
            String hipStr = hip.getText().toString().trim();

            final Intent intent = mFrameActivity.getIntent();
            String resumeId = intent.getStringExtra("resumeId");
            // Without a resumeId nothing is sent: only a failure toast appears and the screen
            // stays open.
            if (StringUtils.isEmpty((CharSequence) resumeId)) {

                ToastUtils.show(mFrameActivity, "保存失败", Toast.LENGTH_SHORT);
            } else {
                // Uses the same keys as the extras read on entry, plus the resumeId that
                // identifies the resume being edited.
                ParamMap paramMap = new ParamMap();
                paramMap.put("height", hightStr);
                paramMap.put("weight", weightStr);
                paramMap.put("bust", bustStr);
                paramMap.put("waist", waistStr);
                paramMap.put("hip", hipStr);
                paramMap.put("resumeId", resumeId);

                // The task starts before resultData is set below; this still works because
                // onPostExecute runs on the main thread, which is busy in this handler until the
                // assignment is done.
                SaveTask saveTask = new SaveTask(paramMap);
                saveTask.execute();

                // Hand the entered values back to the calling screen.
                Intent data = new Intent();
                data.putExtra("hightStr", hightStr);
                data.putExtra("weightStr", weightStr);
                data.putExtra("bustStr", bustStr);
                data.putExtra("waistStr", waistStr);
                data.putExtra("hipStr", hipStr);
                // The result is handed to the task and set in onPostExecute only after a successful
                // save, just before the activity finishes. The 300 code and the "...Str" keys must
                // match what the caller reads; they differ from the "height"/"weight" extras read
                // on entry.
                saveTask.resultData = data;
            }

        }

    }

    /**
     * Runs one save request: doInBackground fills resultMap off the main thread, and onPostExecute
     * reads it on the main thread to choose the toast and whether to finish.
     */
    private class SaveTask extends AsyncTask<Void, Void, Void> {

        private ParamMap requestParams = null;
        /**
         * Stays null when no params were given or the adapter returned null, and onPostExecute
         * treats null as a failed save.
         */
        private Map resultMap = null;
        private Intent resultData = null;

        public SaveTask(ParamMap requestParams2) {
            this.requestParams = requestParams2;
        }

        @Override
        protected Void doInBackground(Void... params) {
            BodyFeatureAdapter bodyFeatureAdapter = null;
            if (null != requestParams) {
                // A new BodyFeatureAdapter is built for each save, using the hosting activity.
                bodyFeatureAdapter = new BodyFeatureAdapter(mFrameActivity);
                resultMap = bodyFeatureAdapter.save(requestParams);
                return null;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            if (null != resultMap) {
                // The response map is read as a Boolean under "success" and a String under "msg";
                // the message is shown only when the flag is false.
                Boolean successFlag = (Boolean) resultMap.get("success");
                String errorMsg = (String) resultMap.get("msg");
                if (successFlag) {
                    ToastUtils.show(mFrameActivity, "保存成功", Toast.LENGTH_SHORT);
                    // Result code 300 carries the Intent prepared in actSave, and finishing the
                    // activity returns it to the calling screen.
                    mFrameActivity.setResult(300, resultData);
                    mFrameActivity.finish();

                } else {
                    ToastUtils.show(mFrameActivity, "保存失败!" + errorMsg, Toast.LENGTH_SHORT);
                }
            } else {
                // A null map gives a generic toast asking the user to save again, and the screen
                // stays open.
                ToastUtils.show(mFrameActivity, "保存失败!请重新保存.", Toast.LENGTH_SHORT);
            }
        }
    }
}
