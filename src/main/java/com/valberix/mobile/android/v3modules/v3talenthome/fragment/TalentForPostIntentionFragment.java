/*
 * Runs the job-intention form with four selectors: work type and salary use pickers, while city
 * and post open chooser activities. Both choosers are started with request code 100, and
 * onActivityResult tells their answers apart by result code. The save button gathers the
 * selections into a ParamMap and submits it through the adapter on an AsyncLoadTask. On success
 * the activity's result is set to 100 with the chosen post text, and the activity finishes.
 */
package com.valberix.mobile.android.v3modules.v3talenthome.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.util.ParamMap;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.aframe.util.ViewUtils2;
import com.talnodor.martian.utils.DataUtils;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.model.adapter.PlaneDataAdapter;
import com.valberix.mobile.android.common.fragment.task.AsyncLoadTask;
import com.valberix.mobile.android.utils.LoadingDialog;
import com.valberix.mobile.android.common.widget.editText.DateTimePicker;
import com.valberix.mobile.android.common.widget.editText.SelectItemText;
import com.valberix.mobile.android.v2modules.v2common.activity.ChoiceCityActivity;
import com.valberix.mobile.android.v2modules.v2common.activity.ChoicePostActivity;
import com.valberix.mobile.android.v3modules.v3talenthome.model.adapter.TalentIntentionAdapter;

import java.util.Map;

/**
 * 设置求职意向界面
 * 
 */
public class TalentForPostIntentionFragment extends BaseFrameFragment {

  /**
   * Created lazily by getPlaneDataAdapter. saveData also uses it to submit the form, off the UI
   * thread.
   */
  private TalentIntentionAdapter adapter;
  /**
   * Guard against saving twice. It is set when a submit starts and cleared at the end of
   * onPostExecute, so taps on save while a request is running are ignored.
   */
  private boolean save = false;

  private SelectItemText stWorkType;
  private SelectItemText stEpPost;
  private SelectItemText stEpCity;
  private SelectItemText stEpSalary;

  @Override
  protected int getLayout() {
    return R.layout.v3_talent_for_post_intention;
  }

  @Override
  protected void initWidget(View view) {
    stWorkType = (SelectItemText) view.findViewById(R.id.st_work_type);
    stEpPost = (SelectItemText) view.findViewById(R.id.st_expect_post);
    stEpCity = (SelectItemText) view.findViewById(R.id.st_expect_city);
    stEpSalary = (SelectItemText) view.findViewById(R.id.st_expect_salary);

    // Clicks on the save row come back to this fragment's onClick.
    ViewUtils2.findAndBindClick(view, R.id.ll_save, this);
    initCityListener();
    initPostListener();
  }

  @Override
  protected PlaneDataAdapter getPlaneDataAdapter() {
    if (adapter == null) {
      adapter = new TalentIntentionAdapter(this);
    }
    return adapter;
  }

  @Override
  protected void onAfterBindPlaneDate() {
    // The pickers are attached only after the plane data has been bound, rather than in
    // initWidget.
    ViewUtils2.bindSelector(stWorkType, DateTimePicker.createWorkTypePicker(this));
    ViewUtils2.bindSelector(stEpSalary, DateTimePicker.createSalaryPicker(this, ""));
  }

  /**
   * 点击事件监听
   * 
   * @param view
   *          点击的控件
   */
  @Override
  public void onClick(final View view) {
    switch (view.getId()) {
    case R.id.ll_save:
      saveData();
      break;
    default:
      // Any other clicked view goes to the base fragment's handler.
      super.onClick(view);
      break;
    }
  }

  private void saveData() {
    if (!save) {
      save = true;
      // The map is built on the UI thread before the task starts, so the background step reads
      // these values and never touches the selector views.
      final ParamMap map = getMapData();
      final Dialog dialog = LoadingDialog.createLoadingDialog(mFrameActivity, "正在保存");
      // The loading dialog may be null, so each use of it checks first.
      if (dialog != null) {
        dialog.show();
      }
      new AsyncLoadTask() {
        private Map<String, Object> result;

        @Override
        protected void onPostExecute() {
          // There are three outcomes. A null result, from a null adapter or a null reply, gives a
          // fixed failure toast. Success false shows the server's "msg", or a default text when
          // that is empty. Success true shows msg, sets the result and finishes.
          if (result != null) {
            boolean success = DataUtils.toBooleanSafe(result.get("success"));
            String msg = DataUtils.toStringSafe(result.get("msg"));
            if (success) {
              ToastUtils.show(mFrameActivity, msg, Toast.LENGTH_SHORT);
              Intent intent = new Intent();
              // The result code 100 matches the check in
              // TalentHomeLoginedFragment.onActivityResult, which refreshes its list when it sees
              // it.
              intent.putExtra("IntentString", stEpPost.getSelText());
              mFrameActivity.setResult(100, intent);
              mFrameActivity.finish();
            } else {
              if (StringUtils.isEmpty(msg)) {
                msg = "保存失败请检查网络设置!";
              }
              ToastUtils.show(mFrameActivity, msg, Toast.LENGTH_SHORT);
            }
          } else {
            ToastUtils.show(mFrameActivity, "保存失败", Toast.LENGTH_SHORT);
          }
          if (dialog != null) {
            dialog.dismiss();
          }
          // Cleared after every outcome, so the user can retry after a failure.
          save = false;
        }

        @Override
        protected void doInBackground() {
          // With no adapter, result stays null and onPostExecute takes the generic failure branch.
          if (adapter != null) {
            result = adapter.submit(map);
          }
        }
      }.start();
    }
  }

  private ParamMap getMapData() {
    ParamMap map = new ParamMap();
    // The post selector's key goes under "postCatgCode", and its display text goes under both
    // "postCatg" and "post". Work type, city and salary send their selected keys.
    map.put("postCatgCode", stEpPost.getSelKey());
    map.put("postCatg", stEpPost.getSelText());
    map.put("post", stEpPost.getSelText());
    map.put("jobNature", stWorkType.getSelKey());
    map.put("expectCity", stEpCity.getSelKey());
    map.put("expectSalary", stEpSalary.getSelKey());
    return map;

  }

  /**
   * 初始化期望职位选择监听器
   */
  private void initPostListener() {
    stEpPost.setOnSelectItemClickListener(new SelectItemText.SimpleSelectItemClickListener() {

      @Override
      public void onRootClick(View view) {
        // The post chooser shares request code 100 with the city chooser. onActivityResult
        // distinguishes them by the chooser's result code, 104 for a post and 102 for a city.
        Intent intent = new Intent(mFrameActivity, ChoicePostActivity.class);
        intent.putExtra("title", "期望职位");
        startActivityForResult(intent, 100);
      }
    });
  }

  /**
   * 初始化期望城市选择监听器
   */
  private void initCityListener() {
    stEpCity.setOnSelectItemClickListener(new SelectItemText.SimpleSelectItemClickListener() {

      @Override
      public void onRootClick(View view) {
        Intent intent = new Intent(mFrameActivity, ChoiceCityActivity.class);
        startActivityForResult(intent, 100);
      }
    });

  }

  /**
   * 获取城市或职位的回调数据
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // For example, when the city chooser answers with code 102 and key/value extras, the city
    // selector shows that value and keeps the key for saving. Any other result code, such as a
    // cancel, changes nothing.
    if (requestCode == 100 && resultCode == 102) {
      // 城市
      String key = data.getStringExtra("key");
      String value = data.getStringExtra("value");
      stEpCity.setSelItem(new SelectItemText.SelectItemData(key, value));
    } else if (requestCode == 100 && resultCode == 104) {
      // 期望职位
      String key = data.getStringExtra("key");
      String value = data.getStringExtra("value");
      ParamMap map = new ParamMap();
      map.put("post", value);
      map.put("postCatg", value);
      map.put("postCatgCode", key);
      // Only this call affects the form; getMapData later reads the post's key and text from the
      // selector.
      stEpPost.setSelItem(new SelectItemText.SelectItemData(key, value));
    }

  }

}
