/*
 * Binds each InvitingBean to a recycler row showing post name, a summary line, salary, publish
 * time and refresh time. Taps on the row's refresh icon go to a listener set by the owner, which
 * receives the post id and the row position recorded when the row was bound.
 */
package com.valberix.mobile.android.ui.pager.postmannger;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.talnodor.martian.ui.recycler.BaseRecyclerAdapter;
import com.talnodor.martian.ui.recycler.MultiTypeSupport;
import com.talnodor.martian.ui.recycler.RecyclerViewHolder;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.bean.mineb.InvitingBean;

public class InvitingAdapter extends BaseRecyclerAdapter<InvitingBean> {
  /**
   * Must be set through setRefreshClickListener before any refresh icon is tapped, because
   * onRefreshClicked calls it without a null check.
   */
  private RefreshClickListener refreshClickListener;

  public InvitingAdapter(Context context, MultiTypeSupport<InvitingBean> multiTypeSupport) {
    super(context, multiTypeSupport);
  }

  //pos 要刷新的邀请中 position
  private void onRefreshClicked(final InvitingBean item, final int pos, View view) {
    refreshClickListener.onRefresh(item.getPostId(), pos);
  }

  @Override
  public void convert(RecyclerViewHolder holder, InvitingBean data, int position) {
    holder.setText(R.id.post_name1, data.getPostName());
    // Joins four fields with " | ": city "Beijing", experience "3 years", academic "Bachelor" and
    // worktype "Full-time" give "Beijing | 3 years | Bachelor | Full-time". A null field appears
    // as the text "null".
    String info1 = data.getPostCity() + " | " + data.getReqJobExp() + " | " + data.getReqAcademic() + " | " + data.getPostWorktype();
    holder.setText(R.id.info1, info1);
    holder.setText(R.id.salary1, data.getPostSalary());
    holder.setText(R.id.fabu_time, data.getFmtCreateTime());
    holder.setText(R.id.shuaxia_time, data.getFmtReflushTime());
    ImageView refresh = holder.getView(R.id.refresh);
    // The position passed on is the one from this bind call and stays so until the row is bound
    // again.
    refresh.setOnClickListener(view -> onRefreshClicked(data, position, view));
  }

  public void setRefreshClickListener(RefreshClickListener r) {
    this.refreshClickListener = r;
  }

  public interface RefreshClickListener {
    void onRefresh(String postid, int pos);
  }
}
