/*
 * Fills the rows of a resume preview list. getItemViewType picks, for each position, which bean
 * type the item object is cast to and which views in the row get text. Most rows read only their
 * own bound object. The job-status row reads the userStatus field instead, and attachment rows
 * also read the attachments list when tapped, so both setters should be called before those rows
 * are bound or clicked. Language rows turn a list into one tag view per language inside a
 * FlowLayout. Attachment rows load a rounded thumbnail and, on tap, pass the tapped attachment's
 * position and every attachment URL, joined by commas, to ImageActivity.launch.
 */
package com.valberix.mobile.android.ui.pager.onlinePreviewResume;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnodor.martian.ui.recycler.BaseRecyclerAdapter;
import com.talnodor.martian.ui.recycler.MultiTypeSupport;
import com.talnodor.martian.ui.recycler.RecyclerViewHolder;
import com.talnodor.martian.ui.widget.layout.FlowLayout;
import com.talnodor.martian.utils.ColorUtils;
import com.talnodor.martian.utils.image.ImageLoader;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.bean.onlineresume.PreViewResumeBean;
import com.talnodor.martian.utils.DensityUtils;

import java.util.List;

public class PreViewResumeAdapter extends BaseRecyclerAdapter<Object> {

    /**
     * Full attachment list, read only by onPictureClick so a tap can hand over every URL, not just
     * the tapped one. It is null until setAttachments is called.
     */
    private List<PreViewResumeBean.AttachmentLableBean> attachments;
    /**
     * Text for the view type 8 row, which ignores its bound object and shows this value instead.
     */
    private String userStatus;

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }

    /**
     * Stores the list reference as given; later changes to that list are seen on the next picture
     * tap.
     */
    public void setAttachments(List<PreViewResumeBean.AttachmentLableBean> picStrs) {
        this.attachments = picStrs;
    }

    /**
     * Passes the MultiTypeSupport to the base adapter, which pairs positions with the view type
     * numbers handled in convert.
     */
    public PreViewResumeAdapter(Context context, MultiTypeSupport<Object> multiTypeSupport) {
        super(context, multiTypeSupport);
    }

    /**
     * Fills one row. The view type decides both the cast applied to obj and the view ids that get
     * set, so the list item at a position must match the bean type its view type expects, or the
     * cast fails. Any view type not listed falls through to default and leaves the row untouched.
     */
    @Override
    public void convert(RecyclerViewHolder holder, final Object obj, int i) {
        int viewType = getItemViewType(i);
        switch (viewType) {
            // For this view type the item itself is the title text, so obj must be a CharSequence.
            case 65281:
                holder.setText(R.id.resume_title, (CharSequence) obj);
                break;
            // The only case that does not read obj at all.
            case 8:
                holder.setText(R.id.tv_main_name, userStatus);
                break;
            case 65282:
                PreViewResumeBean.WishInfoBean wishBean = (PreViewResumeBean.WishInfoBean) obj;
                holder.setText(R.id.tv_main_name, wishBean.getUserJobStatus());
                holder.setText(R.id.tv_job, wishBean.getPost());
                holder.setText(R.id.tv_address, wishBean.getCityName());
                holder.setText(R.id.tv_type, wishBean.getFmtJobNature());
                holder.setText(R.id.tv_money, wishBean.getFmtSalary());
                break;
            case 65283:
                PreViewResumeBean.InternExpBean internExpBean = (PreViewResumeBean.InternExpBean) obj;
                holder.setText(R.id.tv_main_name, internExpBean.getEntName());
                // Start and end times are joined with a hyphen, for example a start of 2019.07 and
                // an end of 2019.09 show as 2019.07-2019.09.
                holder.setText(R.id.tv_time, internExpBean.getStartTime() + "-" + internExpBean.getEndTime());
                holder.setText(R.id.tv_main_sub_name, internExpBean.getPost());
                holder.setText(R.id.tv_content, internExpBean.getJobRes());
                break;
            case 65284:
                PreViewResumeBean.ProjectlistBean projectlistBean = (PreViewResumeBean.ProjectlistBean) obj;
                holder.setText(R.id.tv_main_name, projectlistBean.getProName());
                holder.setText(R.id.tv_time, projectlistBean.getStartTime() + "-" + projectlistBean.getEndTime());
                holder.setText(R.id.tv_main_sub_name, projectlistBean.getProPost());
                holder.setText(R.id.tv_content, projectlistBean.getProDes());
                break;
            case 65285:
                PreViewResumeBean.EdulistBean eduListBean = (PreViewResumeBean.EdulistBean) obj;
                holder.setText(R.id.tv_main_name, eduListBean.getSchoolName());
                holder.setText(R.id.tv_time, eduListBean.getStartTime() + "-" + eduListBean.getEndTime());
                holder.setText(R.id.tv_major, eduListBean.getProName());
                holder.setText(R.id.tv_school_type, eduListBean.getS_education());
                // The education type label is fixed text and does not come from the bean.
                holder.setText(R.id.tv_edu_type, "全日制");
                break;
            case 65286:
                // For this view type the item is a whole list of languages rather than one bean.
                List<PreViewResumeBean.MyLangBeanX.MyLangBean> languages = (List<PreViewResumeBean.MyLangBeanX.MyLangBean>) obj;
                FlowLayout mtText = (FlowLayout) holder.getView(R.id.mt_text);
                // Rows are reused, so tags from a previous bind are cleared first; without this
                // the tags would pile up on every rebind.
                mtText.removeAllViews();
                for (PreViewResumeBean.MyLangBeanX.MyLangBean language : languages) {
                    mtText.addView(createTagView(language.getLangName()));
                }
                break;
            case 65287:
                // Declared final so the click lambda below can capture it.
                final PreViewResumeBean.AttachmentLableBean attachmentLableBean = (PreViewResumeBean.AttachmentLableBean) obj;
                String picUrl = attachmentLableBean.getAttachUrl();
                ImageView imageView = (ImageView) holder.getView(R.id.iv_honor_book_item);
                // Loads the thumbnail with default_icon as the placeholder and 7 as the
                // corner-rounding argument.
                ImageLoader.loadRoundedAll(context, picUrl, R.drawable.default_icon, 7, imageView);
                // The listener is set again on every bind, replacing the one from the row's
                // previous item, so a reused view opens the attachment it currently shows.
                imageView.setOnClickListener(v -> onPictureClick(attachmentLableBean, v));
                break;
            default:
                break;
        }
    }

    /**
     * Builds one language tag: 12sp grey centred text on the bordered background. The padding is
     * 10dp on the left and right and 4dp on the top and bottom, turned into pixels for the current
     * screen.
     */
    private View createTagView(String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(ColorUtils.getColor(R.color.color666666));
        tv.setTextSize(12.0F);
        int pd10 = DensityUtils.dpToPx(context, 10.0F);
        int pd4 = DensityUtils.dpToPx(context, 4.0F);
        tv.setPadding(pd10, pd4, pd10, pd4);
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundResource(R.drawable.shap_line_juxing_biankaung_dcdfea);
        return tv;
    }


    // 获得屏幕的宽度
    private int getScreenWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(
                Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * Joins every attachment URL with commas, whatever was tapped. The tapped item contributes
     * only its position, which tells the viewer which picture to start on.
     */
    private void onPictureClick(PreViewResumeBean.AttachmentLableBean attachmentLableBean, View view) {
        StringBuilder sb = new StringBuilder();
        // Each URL is followed by a comma. For URLs a and b this builds "a,b,".
        for (int i = 0; i < attachments.size(); i++) {
            sb.append(attachments.get(i).getAttachUrl());
            sb.append(",");
        }
        String picUrls = sb.toString();
        // Drops the final comma, so "a,b," becomes "a,b".
        picUrls = picUrls.substring(0, picUrls.length() - 1);
        ImageActivity.launch(attachmentLableBean.getPosition(), picUrls);
    }
}
