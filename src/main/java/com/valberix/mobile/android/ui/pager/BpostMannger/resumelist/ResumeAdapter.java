/*
 * Binds one resume-application entry to a list row. The row shows the post line, submission time,
 * applicant photo, name, two summary lines and salary. A status label is chosen from two state
 * codes. The row layout comes from the MultiTypeSupport passed to the constructor.
 */
package com.valberix.mobile.android.ui.pager.BpostMannger.resumelist;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.talnodor.martian.ui.recycler.BaseRecyclerAdapter;
import com.talnodor.martian.ui.recycler.MultiTypeSupport;
import com.talnodor.martian.ui.recycler.RecyclerViewHolder;
import com.talnodor.martian.utils.ColorUtils;
import com.talnodor.martian.utils.image.ImageLoader;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.bean.mineb.BResumeMgItemBean;

public class ResumeAdapter extends BaseRecyclerAdapter<BResumeMgItemBean> {

    public ResumeAdapter(Context context, MultiTypeSupport<BResumeMgItemBean> multiTypeSupport) {
        super(context, multiTypeSupport);
    }

    @Override
    public void convert(RecyclerViewHolder holder, BResumeMgItemBean item, int position) {
        holder.setText(R.id.psot_name, "应聘：" + item.getPostName());
        holder.setText(R.id.post_creat_time,  item.getRecFmtTime());
        // Loads the photo into the heapic view, with live_error_image as the fallback drawable;
        // the cast assumes that view is an ImageView.
        ImageLoader.loadTransformed(context, item.getTalPic(), R.drawable.live_error_image,(ImageView)holder.getView(R.id.heapic));
        holder.setText(R.id.tal_name,  item.getTalName());
        holder.setText(R.id.tal_info,  item.getStalWorkcity()+" | "+item.getStalEduBackground()+" | "+item.getStalWorklife());
        holder.setText(R.id.tal_info2,  item.getSchoolName()+" | "+item.getProName());
        holder.setText(R.id.salary,  item.getStalSalary());
        // The handle state picks the status label first. For "1" or "2" the internal state decides
        // the text: handle "2" with internal "4" gives recieved, and any internal value other than
        // "3" or "4" gives sent_interviewed. Handle states other than 0, 1, 2 and 5 leave the
        // label untouched by this call.
        String uncheckType = item.getTalHandleState();
        String invatationType = item.getHrInternalState();
        if ("0".equals(uncheckType)){
            holder.setText(R.id.situation, ColorUtils.getString(R.string.unprocessed));
        }
        if ("1".equals(uncheckType)||"2".equals(uncheckType)){
            if ("3".equals(invatationType)){
                holder.setText(R.id.situation, ColorUtils.getString(R.string.refused));
            }else if ("4".equals(invatationType)){
                holder.setText(R.id.situation, ColorUtils.getString(R.string.recieved));
            }else {
                holder.setText(R.id.situation, ColorUtils.getString(R.string.sent_interviewed));
            }
        }
        if ("5".equals(uncheckType)){
            holder.setText(R.id.situation, ColorUtils.getString(R.string.no_he_shi));
        }
        // A live recruit state of "1" or "2" replaces the post line set above, so this block must
        // stay after it; an empty or other value keeps the post name.
        String liveRecruitState = item.getLiveRecruitState();
        if (!TextUtils.isEmpty(liveRecruitState)){

            if(liveRecruitState.equals("1")){
                holder.setText(R.id.psot_name, ColorUtils.getString(R.string.chuxuan_buheshi));
            }
            if(liveRecruitState.equals("2")){
                holder.setText(R.id.psot_name, ColorUtils.getString(R.string.chuxuan_heshi));
            }
        }
    }
}
