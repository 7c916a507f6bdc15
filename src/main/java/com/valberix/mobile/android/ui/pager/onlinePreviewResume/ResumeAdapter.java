/*
 * Binds a mixed list of resume items into a RecyclerView, choosing the binding by the view type at
 * each position: section titles, tag lists drawn as chips in a flow layout, attachment images,
 * dated experience entries and a block of job wishes. The data list is raw, so each branch reads
 * data.get(position) and checks or casts it itself. The title and entry branches share state to
 * decide whether an entry's top divider shows. previousPosition records the last title bound, and
 * firstPass stays true until a title is bound twice in a row at the same position. shownPositions
 * remembers the entries that were bound right after their title during that first pass, so the
 * choice can be repeated when views are bound again later.
 */
package com.valberix.mobile.android.ui.pager.onlinePreviewResume;

import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.talnodor.martian.ui.recycler.MultiTypeSupport;
import com.talnodor.martian.ui.recycler.BaseRecyclerAdapter;
import com.talnodor.martian.ui.recycler.RecyclerViewHolder;
import com.talnodor.martian.ui.widget.layout.FlowLayout;
import com.talnodor.martian.utils.ColorUtils;
import com.talnodor.martian.utils.DensityUtils;
import com.talnodor.martian.utils.Logger;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.bean.onlineresume.PreViewResumeBean;

import java.util.ArrayList;
import java.util.List;

public class ResumeAdapter extends BaseRecyclerAdapter<List> {


    /**
     * Position of the last section title bound, or -1 before any title is bound; the entry branch
     * compares against it.
     */
    private int previousPosition = -1;
    private int spareIndex = -1;
    /**
     * Positions of entries that were bound directly after their title while firstPass was true;
     * these keep their divider hidden on every later bind.
     */
    private List<Integer> shownPositions = new ArrayList<>();
    /**
     * True until a title is bound at the same position as the previous title bind; after that the
     * divider choice comes from shownPositions instead of binding order.
     */
    private boolean firstPass = true;
    /**
     * Kept here because tag chips are created in code and image loading needs a context.
     */
    private Context context;

    public ResumeAdapter(Context context, List mDatas, MultiTypeSupport<List> typeSupports) {
        super(context, mDatas, typeSupports);
        this.context=context ;
    }


    /**
     * Builds one tag chip. Padding is in raw pixels, the height is 20dp converted to pixels, and
     * the text size of 10 is in sp, which is the unit TextView.setTextSize(float) uses.
     */
    private View createTagView(String name) {
        TextView textView = new TextView(context);
        textView.setText(name);
        textView.setTextColor(ColorUtils.getColor(R.color.color666666));
        textView.setTextSize(10f);
        textView.setPadding(12, 5, 12, 5);
        textView.setHeight(DensityUtils.dpToPx(20f));
        textView.setGravity(Gravity.CENTER_VERTICAL|Gravity.CENTER_HORIZONTAL);
        textView.setBackgroundResource(R.drawable.shap_line_juxing_biankaung);
        return textView;
    }

    @Override
    public void convert(RecyclerViewHolder holder, final List data, final int position) {

        // The view type decides how the element at this position is read; each case does its own
        // type check or cast on data.get(position).
        switch (getItemViewType(position)) {
            // section title
            case 65281:
                Object title = data.get(position);
                // Binding the same title position twice in a row, for example when scrolling back
                // to it, ends the first pass for good. Every entry bound after that uses the
                // recorded shownPositions.
                if(position == previousPosition) {
                    firstPass = false;
                }
                previousPosition = position;
                if (title instanceof String) {
                    // An empty string hides the whole title row, although the text is still set. A
                    // non-String element blanks the text and leaves visibility as the recycled
                    // holder had it.
                    if (TextUtils.isEmpty((String) title)) {
                        holder.setVisibility(R.id.ll_title, View.GONE);
                    } else {
                        holder.setVisibility(R.id.ll_title, View.VISIBLE);
                    }
                    holder.setText(R.id.resume_title, (CharSequence) title);
                } else {
                    holder.setText(R.id.resume_title, "");
                }
                break;

            // tag list
            case 65282:
                Object filter = data.get(position);
                // Elements that are not a List leave this holder untouched. An empty list hides
                // the flow layout.
                if (filter instanceof List) {
                    List<String> filterList = (List<String>) filter;
                    if (filterList.size() <= 0) {
                        holder.setVisibility(R.id.mt_text, View.GONE);
                    } else {
                        holder.setVisibility(R.id.mt_text, View.VISIBLE);
                    }
                    FlowLayout fl = holder.getView(R.id.mt_text);
                    // Holders are recycled, so old chips are cleared first; without this, chips
                    // from earlier binds would pile up.
                    fl.removeAllViews();
                    for (int i = 0; i < filterList.size(); i++) {
                        fl.addView(createTagView(filterList.get(i)));
                    }
                }
                break;

            // attachment image
            case 65283:
                Object attachmentLableBean = data.get(position);
                if (attachmentLableBean instanceof PreViewResumeBean.AttachmentLableBean) {
                    String path = ((PreViewResumeBean.AttachmentLableBean) attachmentLableBean).getAttachUrl();
                    // The attachment's URL is loaded into the image view through the holder.
                    holder.setImageUrl(context,R.id.iv_honor_book_item, path);
                    holder.setItemClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                }
                break;

            // internship, project or education entry
            case 65284:
                Object fiexedItem = data.get(position);
                // Worked case: a title is bound at 3 and the entry at 4 is bound next. Then 3 + 1
                // == 4, so the divider is hidden and 4 is recorded. If the title at 3 is later
                // bound again, firstPass turns false, and entry 4 still hides its divider because
                // it is in shownPositions.
                if (firstPass) {
                    if (previousPosition + 1 == position) {
                        holder.setVisibility(R.id.first_hide_line, View.GONE);
                        if (!shownPositions.contains(position)) {
                            shownPositions.add(position);
                        }
                    } else {
                        holder.setVisibility(R.id.first_hide_line, View.VISIBLE);
                    }
                } else {
                    if (shownPositions.contains(position)) {
                        holder.setVisibility(R.id.first_hide_line, View.GONE);
                    } else {
                        holder.setVisibility(R.id.first_hide_line, View.VISIBLE);
                    }
                }
                // The three bean types fill the same three views: a date range, a name in dark
                // text followed by a secondary field in grey, and a description.
                if (fiexedItem instanceof PreViewResumeBean.InternExpBean) {
                    PreViewResumeBean.InternExpBean bean = (PreViewResumeBean.InternExpBean) fiexedItem;
                    String startTime = bean.getStartTime();
                    String endTime = bean.getEndTime();
                    // Each hyphen becomes a dot, so the hyphen added between start and end is the
                    // only one in the range text. A null time skips this step and prints as "null"
                    // when concatenated.
                    if (!TextUtils.isEmpty(startTime) && startTime.contains("-")) {
                        startTime = startTime.replace("-", ".");
                    }
                    if (!TextUtils.isEmpty(endTime) && endTime.contains("-")) {
                        endTime = endTime.replace("-", ".");
                    }
                    Spanned result = Html.fromHtml("<font size=" + "2 color=" + "'#1a1a1a'" + "> " + bean.getEntName()
                            + "   " + "</font><font size=" + "7 color=" + "'#b2b2b2'" + "> " + bean.getPost() + " " + "</font>");

                    holder.setText(R.id.tv_job_time, startTime + "-" + endTime);
                    holder.setText(R.id.tv_company_name_and_post, result);
                    holder.setText(R.id.tv_job_desc, bean.getJobRes());
                }else if (fiexedItem instanceof PreViewResumeBean.ProjectlistBean) {
                    PreViewResumeBean.ProjectlistBean bean = (PreViewResumeBean.ProjectlistBean) fiexedItem;
                    String startTime = bean.getStartTime();
                    String endTime = bean.getEndTime();
                    if (!TextUtils.isEmpty(startTime) && startTime.contains("-")) {
                        startTime = startTime.replace("-", ".");
                    }
                    if (!TextUtils.isEmpty(endTime) && endTime.contains("-")) {
                        endTime = endTime.replace("-", ".");
                    }
                    Spanned result = Html.fromHtml("<font size=" + "2 color=" + "'#1a1a1a'" + "> " + bean.getProName()
                            + "   " + "</font><font size=" + "7 color=" + "'#b2b2b2'" + "> " + bean.getProPost() + " " + "</font>");

                    holder.setText(R.id.tv_job_time, startTime + "-" + endTime);
                    holder.setText(R.id.tv_company_name_and_post, result);
                    holder.setText(R.id.tv_job_desc, bean.getProDes());
                }else if (fiexedItem instanceof PreViewResumeBean.EdulistBean) {
                    PreViewResumeBean.EdulistBean bean = (PreViewResumeBean.EdulistBean) fiexedItem;
                    String startTime = bean.getStartTime();
                    String endTime = bean.getEndTime();
                    if (!TextUtils.isEmpty(startTime) && startTime.contains("-")) {
                        startTime = startTime.replace("-", ".");
                    }
                    if (!TextUtils.isEmpty(endTime) && endTime.contains("-")) {
                        endTime = endTime.replace("-", ".");
                    }
                    Spanned result = Html.fromHtml("<font size=" + "2 color=" + "'#1a1a1a'" + "> " + bean.getSchoolName()
                            + "   " + "</font><font size=" + "7 color=" + "'#b2b2b2'" + "> " + bean.getS_education() + " " + "</font>");

                    holder.setText(R.id.tv_job_time, startTime + "-" + endTime);
                    holder.setText(R.id.tv_company_name_and_post, result);
                    holder.setText(R.id.tv_job_desc, bean.getEduDesc());
                }
                break;
            // job wishes
            case 65285:
                // An element with this view type must be a WishInfoBean; anything else throws
                // ClassCastException here.
                PreViewResumeBean.WishInfoBean bean = (PreViewResumeBean.WishInfoBean) data.get(position);

                // Each wish line keeps its label and falls back to a placeholder value when the
                // field is empty or null.
                if (TextUtils.isEmpty(bean.getPost())) {
                    holder.setText(R.id.post_name, "期望职位：无");
                } else {
                    holder.setText(R.id.post_name, "期望职位：" + bean.getPost());
                }

                if (TextUtils.isEmpty(bean.getFmtSalary())) {
                    holder.setText(R.id.salary, "期望月薪：无");
                } else {
                    SpannableString ss = new SpannableString("期望月薪：" + bean.getFmtSalary());
                    // The label prefix is five characters long, counting the full-width colon. The
                    // span therefore runs from index 5 to the end and colours only the salary
                    // value.
                    ss.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.colorff4035)), 5, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.setText(R.id.salary, ss);
                }

                if (TextUtils.isEmpty(bean.getCityName())) {
                    holder.setText(R.id.city_name, "期望地点：无");
                } else {
                    holder.setText(R.id.city_name, "期望地点：" + bean.getCityName());
                }

                if (TextUtils.isEmpty(bean.getFmtJobNature())) {
                    holder.setText(R.id.post_type, "期望类型：无");
                } else {
                    holder.setText(R.id.post_type, "期望类型：" + bean.getFmtJobNature());
                }

                if (TextUtils.isEmpty(bean.getUserJobStatus())) {
                    holder.setText(R.id.post_statue, "求职状态：无");
                } else {
                    SpannableString ss = new SpannableString("求职状态：" + bean.getUserJobStatus());
                    // The same five-character offset applies here, but the colour is read from the
                    // context's resources instead of ColorUtils.
                    ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.main_color)), 5, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.setText(R.id.post_statue, ss);

                }

                // An empty signature hides the whole self-description block rather than showing a
                // placeholder.
                if (TextUtils.isEmpty(bean.getSignature())) {
                    holder.setVisibility(R.id.ll_myself, View.GONE);
                } else {
                    holder.setVisibility(R.id.ll_myself, View.VISIBLE);
                    Logger.log("TAG自我评价==" + bean.getSignature());
                    holder.setText(R.id.tv_myself_desc, bean.getSignature());
                }
                break;
        }
    }

}
