/*
 * Connects the fragment's view fields to the views with matching ids in the inflated layout, and
 * clears them again on unbind. The constructor looks up each id in source and casts the view to
 * the field's type; a missing view or one of another type makes the lookup fail. unbind drops
 * every reference, including the target, so the fragment holds no views after its view is
 * destroyed.
 */
package com.valberix.mobile.android.ui.widget.liveDialog.live.postdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnodor.martian.ui.widget.layout.FlowLayout;
import com.valberix.mobile.android.R;

/**
 * The fragment receives this object as the Unbinder returned by ButterKnife.bind in onCreateView
 * and calls unbind in onDestroyView.
 */
public class LivePostDetailFragment_ViewBinding implements Unbinder {
  private LivePostDetailFragment target;

  @UiThread
  public LivePostDetailFragment_ViewBinding(LivePostDetailFragment target, View source) {
    this.target = target;

    // The quoted field name is used only in the failure message; it does not affect which view is
    // found.
    target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", ImageView.class);
    target.tv_post_name = Utils.findRequiredViewAsType(source, R.id.tv_post_name, "field 'tv_post_name'", TextView.class);
    target.tv_salary = Utils.findRequiredViewAsType(source, R.id.tv_salary, "field 'tv_salary'", TextView.class);
    target.label_post_detail = Utils.findRequiredViewAsType(source, R.id.label_post_detail, "field 'label_post_detail'", FlowLayout.class);
    target.tv_psot_detail_dec = Utils.findRequiredViewAsType(source, R.id.tv_psot_detail_dec, "field 'tv_psot_detail_dec'", TextView.class);
    target.btn_toudi = Utils.findRequiredViewAsType(source, R.id.btn_toudi, "field 'btn_toudi'", TextView.class);
    target.textSalary = Utils.findRequiredViewAsType(source, R.id.text_salary, "field 'textSalary'", TextView.class);
    target.cityName = Utils.findRequiredViewAsType(source, R.id.city_name, "field 'cityName'", TextView.class);
    target.wordYear = Utils.findRequiredViewAsType(source, R.id.word_year, "field 'wordYear'", TextView.class);
    target.userEdu = Utils.findRequiredViewAsType(source, R.id.user_edu, "field 'userEdu'", TextView.class);
    target.userWorkna = Utils.findRequiredViewAsType(source, R.id.user_workna, "field 'userWorkna'", TextView.class);
    target.updateTime = Utils.findRequiredViewAsType(source, R.id.update_time, "field 'updateTime'", TextView.class);
    target.tvMoreDetail = Utils.findRequiredViewAsType(source, R.id.tv_more_detail, "field 'tvMoreDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LivePostDetailFragment target = this.target;
    // A second unbind throws because the first call cleared target, so each bind allows exactly
    // one unbind.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Target is cleared before the fields, so the check above catches any repeated call.
    this.target = null;

    target.btn_back = null;
    target.tv_post_name = null;
    target.tv_salary = null;
    target.label_post_detail = null;
    target.tv_psot_detail_dec = null;
    target.btn_toudi = null;
    target.textSalary = null;
    target.cityName = null;
    target.wordYear = null;
    target.userEdu = null;
    target.userWorkna = null;
    target.updateTime = null;
    target.tvMoreDetail = null;
  }
}
