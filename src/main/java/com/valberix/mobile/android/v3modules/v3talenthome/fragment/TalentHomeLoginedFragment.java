/*
 * Fills the shared home layout for a logged-in user. It adds a badge count, loaded in the
 * background into the right-hand image, and opens the interview list and the video resume from the
 * two module entries. The intention entry starts the job-intention page for a result, and a result
 * code of 100 refreshes the list holder. Video data comes from TalentHomeDataProvider, and
 * onRefreshData reloads the badge count before redrawing the plane view.
 */
package com.valberix.mobile.android.v3modules.v3talenthome.fragment;

import android.content.Intent;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.holder.commonlistholder.CommonListHolder;
import com.valberix.mobile.android.aframe.model.adapter.PlaneDataAdapter;
import com.valberix.mobile.android.common.fragment.task.AsyncLoadTask;
import com.valberix.mobile.android.v2modules.v2talmy.activity.TalentVideoResumeActivity;
import com.valberix.mobile.android.v3modules.v3common.commonview.HomeImageNumber;
import com.valberix.mobile.android.v3modules.v3common.commonview.HomeImageNumberData;
import com.valberix.mobile.android.v3modules.v3common.fragment.home.CommonHomeFragment;
import com.valberix.mobile.android.v3modules.v3talenthome.model.adapter.TalentHomeAdapter;
import com.valberix.mobile.android.v3modules.v3talenthome.model.bpo.TalentHomeDataProvider;
import com.valberix.mobile.android.v3modules.v3talenthome.acticity.TalentForPostIntentionActivity;
import com.valberix.mobile.android.v3modules.v3talenthome.acticity.TalentVideoInterViewerListActivity;
import com.valberix.mobile.android.v3modules.v3talenthome.fragment.holder.TalentCommonListHolder;

import java.util.List;
import java.util.Map;

/**
 * 登录态首页
 * 
 */
public class TalentHomeLoginedFragment extends CommonHomeFragment {

  /**
   * The adapter and the list holder are each created on first request and reused after that.
   */
  private TalentHomeAdapter adapter;
  private TalentCommonListHolder commonListHolder;

  /**
   * Set in initWidget, so it can still be null when an early count load finishes; onPostExecute
   * checks for that.
   */
  private HomeImageNumber rightImage;

  @Override
  protected void initDataAdapter() {
    // The base setup runs first, then the count load starts, so every call, including each
    // refresh, fetches the badge count again.
    super.initDataAdapter();

    new AsyncLoadTask() {
      private Map<String, Object> result;

      @Override
      protected void onPostExecute() {
        if (result != null) {
          // The count is cast to String. Exactly "0" builds the badge data with its second flag
          // false; any other value, such as "3", builds it with that flag true. The third flag is
          // always false.
          String noProgressCount = (String) result.get("count");
          if (rightImage != null) {
            if ("0".equals(noProgressCount)) {
              rightImage.setNumberData(new HomeImageNumberData(noProgressCount, false, false));
            } else {
              rightImage.setNumberData(new HomeImageNumberData(noProgressCount, true, false));
            }
          }
        }
      }

      @Override
      protected void doInBackground() {
        // A new provider is made on each load, using the hosting activity.
        TalentHomeDataProvider bpo = new TalentHomeDataProvider(mFrameActivity);
        result = bpo.loadCount();
      }
    }.start();
  }

  @Override
  protected int getLayout() {
    return R.layout.v3_talent_home_scroll_fragment;
  }

  @Override
  protected void initWidget(View view) {
    super.initWidget(view);
    rightImage = (HomeImageNumber) view.findViewById(R.id.hin_right);
  }

  @Override
  public List<Map<String, Object>> getVideoData() {
    // Uses the same provider call and argument as the guest home page, so both pages list the same
    // videos.
    return new TalentHomeDataProvider(mFrameActivity).loadVideoList("0");
  }

  @Override
  public void startForIntention() {
    Intent intent = new Intent(mFrameActivity, TalentForPostIntentionActivity.class);
    // Request code 100 is matched in onActivityResult below against the intention page's success
    // result.
    startActivityForResult(intent, 100);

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
    startActivity(TalentVideoInterViewerListActivity.class);
  }

  @Override
  public void startLeftModule() {
    startActivity(TalentVideoResumeActivity.class);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Result code 100 is what the intention fragment sets after a successful save. The holder is
    // then refreshed with a null scroll view.
    if (requestCode == 100 && resultCode == 100) {
      commonListHolder.onRefresh((PullToRefreshScrollView) null);
    }
  }

  @Override
  public CommonListHolder getInitCommentHolder() {
    if (commonListHolder == null) {
      commonListHolder = new TalentCommonListHolder(this);
    }
    return commonListHolder;
  }

  @Override
  public void onRefreshData() {
    // The count badge is reloaded first, and the plane view is redrawn only once an adapter
    // exists.
    initDataAdapter();
    if (adapter != null) {
      refreshPlaneView();
    }
  }

}
