/*
 * Fills the shared home layout for a guest: the same layout, the same video list source and the
 * same list holder as the logged-in page. The intention entry and both module entries open the
 * login page instead of a feature.
 */
package com.valberix.mobile.android.v3modules.v3talenthome.fragment;

import android.content.Intent;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.holder.commonlistholder.CommonListHolder;
import com.valberix.mobile.android.aframe.model.adapter.PlaneDataAdapter;
import com.valberix.mobile.android.v2modules.v2login.activity.NewUserLoginActivity;
import com.valberix.mobile.android.v3modules.v3common.fragment.home.CommonHomeFragment;
import com.valberix.mobile.android.v3modules.v3talenthome.model.adapter.TalentHomeAdapter;
import com.valberix.mobile.android.v3modules.v3talenthome.model.bpo.TalentHomeDataProvider;
import com.valberix.mobile.android.v3modules.v3talenthome.fragment.holder.TalentCommonListHolder;

import java.util.List;
import java.util.Map;

/**
 * 游客态首页
 * 
 */
public class TalentHomeNoLoginedFragment extends CommonHomeFragment {

  private TalentHomeAdapter adapter;
  private TalentCommonListHolder commonListHolder;

  @Override
  protected int getLayout() {
    return R.layout.v3_talent_home_scroll_fragment;
  }

  @Override
  public List<Map<String, Object>> getVideoData() {
    return new TalentHomeDataProvider(mFrameActivity).loadVideoList("0");
  }

  @Override
  public CommonListHolder getInitCommentHolder() {
    if (commonListHolder == null) {
      commonListHolder = new TalentCommonListHolder(this);
    }
    return commonListHolder;
  }

  @Override
  public void startForIntention() {
    gotoLogin();
  }

  /**
   * Opens NewUserLoginActivity with plain startActivity, so no result is awaited and this page
   * stays beneath it.
   */
  public void gotoLogin() {
    Intent intent = new Intent(getActivity(), NewUserLoginActivity.class);
    startActivity(intent);
  }

  @Override
  protected PlaneDataAdapter getPlaneDataAdapter() {
    if (adapter == null) {
      adapter = new TalentHomeAdapter(this);
    }
    return adapter;
  }

  @Override
  public void startRightModule() {
    gotoLogin();
  }

  @Override
  public void startLeftModule() {
    gotoLogin();
  }

  @Override
  public void onRefreshData() {
    // Unlike the logged-in page, a refresh reloads no count and only redraws the plane view once
    // the adapter exists.
    if (adapter != null) {
      refreshPlaneView();
    }
  }

}
