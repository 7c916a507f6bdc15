/*
 * Binds the home list, which mixes four view types under plain Object items: 65281 live section
 * title, 65282 new-job title, 65283 live grid and 65284 job row. Each type casts its item, so the
 * data must match: a List of WebcastBean for the grid and a RecruitingitmeBean for a job row. The
 * live grid is backed by the inner LiveGridAdapter. Tapping a live item either checks login and
 * permissions, fetches the stream through LiveService and opens the watch screen, or opens the
 * playback screen. Job rows fill their tag rows with text views built from one inflated layout.
 */
package com.valberix.mobile.android.ui.pager.homepager;

import com.talnodor.martian.utils.PreferenceUtils;
import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tbruyelle.rxpermissions2.RxPermissions;

import com.talnodor.martian.ui.recycler.BaseRecyclerAdapter;
import com.talnodor.martian.ui.recycler.MultiTypeSupport;
import com.talnodor.martian.ui.recycler.RecyclerViewHolder;
import com.talnodor.martian.utils.DensityUtils;
import com.talnodor.martian.utils.Logger;
import com.talnodor.martian.utils.image.ImageLoader;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;
import com.valberix.mobile.android.bean.HomeMainBean1;
import com.valberix.mobile.android.bean.live.LiveListitem;
import com.valberix.mobile.android.bean.postcompany.RecruitingitmeBean;
import com.valberix.mobile.android.ui.pager.live_c_watch.LivePlaybackActivity;
import com.valberix.mobile.android.ui.pager.live_c_watch.LivecWatchActivity;
import com.valberix.mobile.android.utils.AppInfoUtils;
import com.valberix.mobile.android.utils.DialogUtils;
import com.valberix.mobile.android.utils.MyGrideView;

import java.util.List;

import app.live.LiveService;
import net.norrevo.callback.ResponseCallback;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class HomeJobAdapter extends BaseRecyclerAdapter<Object> {

    public HomeJobAdapter(Context context, MultiTypeSupport<Object> support) {
        super(context, support);
    }

    @SuppressWarnings("unchecked")
    @SuppressLint("CheckResult")
    @Override
    public void convert(RecyclerViewHolder holder, final Object info, final int position) {
        // The numbers are the view type ids supplied by the MultiTypeSupport given to the
        // constructor.
        switch (getItemViewType(position)) {
            case 65283:
                MyGrideView gridView = (MyGrideView) holder.getView(R.id.gv_live);
                //透明选择器，去掉点击高亮
                gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
                // A new grid adapter is built on every bind from the unchecked cast of this item's
                // list.
                LiveGridAdapter mAdapter = new LiveGridAdapter((List<HomeMainBean1.WebcastBean>) info);
                gridView.setAdapter(mAdapter);
                gridView.setOnItemClickListener((parent, view, position1, id) ->
                        onLiveItemClick(info, parent, view, position1, id));
                break;
            case 65284:
                //判断是否是最后一个item
                if ((data.size() - 1) == position) {
                    holder.setVisibility(R.id.line_bottom,View.GONE);
                } else {
                    holder.setVisibility(R.id.line_bottom,View.VISIBLE);
                }
                RecruitingitmeBean bean = (RecruitingitmeBean) info;
                // A non-null, non-empty hasVideo value shows the video marker. Null or an empty
                // string hides it.
                if (bean.getHasVideo()!=null&&!bean.getHasVideo().isEmpty()){
                    holder.setVisibility(R.id.fl_video, View.VISIBLE);
                }else {
                    holder.setVisibility(R.id.fl_video, View.GONE);
                }
                // Rounds all four corners with radius 20. The company error image serves as both
                // placeholder and error image.
                ImageLoader.loadRounded(context, bean.getEntpLogo(), R.mipmap.image_company_logo_error,R.mipmap.image_company_logo_error,20, RoundedCornersTransformation.CornerType.ALL,  (ImageView) holder.getView(R.id.img_newJob_logo));
                holder.setText(R.id.tv_newJob_name, bean.getPostName());
                holder.setText(R.id.tv_newJob_money, bean.getPostSalary());
                holder.setText(R.id.tv_newJob_job, bean.getEntpName());
                holder.setText(R.id.tv_newJob_sendTime, bean.getUpdateTime());
                LinearLayout jobRequirement = (LinearLayout) holder.getView(R.id.ll_job_requirement);
                LinearLayout jobCompanyType = (LinearLayout) holder.getView(R.id.ll_nweJob_companyType);
                // The holder is reused across rows, so the old tags are removed first. Otherwise
                // tags from earlier rows would pile up.
                jobRequirement.removeAllViews();
                // The requirement tags are added in a fixed order: city, experience, education,
                // work nature.
                jobRequirement.addView(createRequirementTag(bean.getWorkCity()));
                jobRequirement.addView(createRequirementTag(bean.getWorkExp()));
                jobRequirement.addView(createRequirementTag(bean.getLowestEdu()));
                jobRequirement.addView(createRequirementTag(bean.getWorkNature()));
                jobCompanyType.removeAllViews();
                // getPostWeal must not be null, since its size is read before the loop.
                int size = bean.getPostWeal().size();
                List<String> welfare = bean.getPostWeal();
                //控制最多显示4个标签
                if (size > 4) {
                    welfare = welfare.subList(0, 4);
                }
                for (String tag : welfare) {
                    jobCompanyType.addView(createCompanyTypeTag(tag));
                }
                break;
            case 65281:
                // Language types other than "1" get the English title background.
                if (!AppInfoUtils.getLanguageType().equals("1")) {
                    holder.getView(R.id.ll_live_title).setBackgroundResource(R.drawable.img_home_live_tile_en);
                }
                // A tap on the live title goes to dispatchChildClick with this row's position.
                holder.setOnClickListener(R.id.ll_live_title,view -> onLiveTitleClick(position,view));
                break;
            case 65282:
                if (!AppInfoUtils.getLanguageType().equals("1")) {
                    holder.getView(R.id.ll_newjob_title).setBackgroundResource(R.drawable.img_home_newjob_title_en);
                }
                break;
        }
    }

    /**
     * //创建标签
     *
     * @param tag 标签文字
     * @return 控件
     */
    private TextView createCompanyTypeTag(String tag) {
        // Builds a welfare tag: a light-colored text on the company-type background with a 5dp
        // right margin.
        TextView textView = createItemTextView();
        textView.setTextColor(context.getResources().getColor(R.color.color97aec1));
        textView.setText(tag);
        textView.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_home_companytype_btn));
        LinearLayout.LayoutParams layoutParamsText = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParamsText.rightMargin = DensityUtils.dpToPx(context, 5);
        textView.setLayoutParams(layoutParamsText);
        // The 90dp maximum width is set in a posted runnable, so it takes effect only once the
        // posted task runs.
        textView.post(() -> {
            textView.setMaxWidth(DensityUtils.dpToPx(context, 90));
        });
        return textView;
    }

    private TextView createRequirementTag(String str) {
        // Builds a requirement tag: grey text with a 10dp right margin and no background.
        TextView textView = createItemTextView();
        textView.setTextColor(context.getResources().getColor(R.color.color_grey_999999));
        textView.setText(str);
        LinearLayout.LayoutParams layoutParamsText = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParamsText.rightMargin = DensityUtils.dpToPx(context, 10);
        textView.setLayoutParams(layoutParamsText);
        return textView;
    }

    /**
     * 创建标签用的文字控件
     */
    public TextView createItemTextView() {
        // The layout is inflated without a parent, so callers give the returned view its own
        // LinearLayout params.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_home_newjob_text, null);
        return inflate.findViewById(R.id.text);
    }

    /**
     * 直播item点击：直播中需登录并申请权限后进入直播，回放则进入回放页
     */
    @SuppressLint("CheckResult")
    private void onLiveItemClick(Object info, AdapterView<?> parent, View view, int position, long id) {
        // info is the same list the grid shows, and position is the tapped grid cell.
        HomeMainBean1.WebcastBean bean = (HomeMainBean1.WebcastBean) ((List) info).get(position);
        // liveType is parsed as an integer, so a non-numeric value throws NumberFormatException. 0
        // means live and 1 means playback. Other values are only logged.
        switch (Integer.valueOf(bean.getLiveType())) {
            case 0:
                //如果没登陆去登陆
                if (TextUtils.isEmpty(PreferenceUtils.getString(R.string.key_userId))) {
                    DialogUtils.showLoginPrompt(context);
                } else {
                    // The cast requires the adapter's context to be a BaseActivity. The answer
                    // arrives asynchronously in onLivePermission.
                    new RxPermissions(((BaseActivity) context))
                            .request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                            .subscribe(granted -> onLivePermission(bean, granted));
                }
                break;
            case 1:
                // Copies the webcast fields the playback screen needs into a new LiveListitem.
                LiveListitem liveListitem = new LiveListitem();
                liveListitem.setLiveCover(bean.getLiveCover());
                liveListitem.setEntpId(bean.getEntpId());
                liveListitem.setPlaybackUrl(bean.getPlaybackUrl());
                liveListitem.setLiveTitle(bean.getLiveTitle());
                liveListitem.setUserName(bean.getUserName());
                liveListitem.setUserId(bean.getUserId());
                liveListitem.setHeadPic(bean.getHeadPic());
                liveListitem.setLiveId(bean.getLiveId());
                LivePlaybackActivity.launch(liveListitem);
                break;
            default:
                Logger.e("直播已结束");
        }
    }


    /**
     * 直播标题点击，交给条目点击监听处理
     */
    private void onLiveTitleClick(final int position,View view) {
        dispatchChildClick(position,view);
    }

    /**
     * When permission is granted, a loading indicator is shown while the stream is fetched by live
     * id. It is hidden on both success and error. Only success opens the watch screen, using the
     * returned item. A refusal is only logged.
     */
    private void onLivePermission(HomeMainBean1.WebcastBean bean1, Boolean granted) throws Exception {
        if (granted) {
            ((BaseActivity)context).showLoading();
            LiveService.watchLive(bean1.getLiveId(), new ResponseCallback<LiveListitem>() {
                @Override
                public void onNext(LiveListitem resultBean) {
                    ((BaseActivity)context).hideLoading();
                    LivecWatchActivity.launchLive(resultBean);
                }

                @Override
                public void onError(int code, String msg) {
                    ((BaseActivity)context).hideLoading();
                }
            });
        } else {
            Logger.e("请允许开启相机权限和录音权限");
        }
    }

    /**
     * Adapts a list of webcasts to the grid. Item ids are simply the positions.
     */
    public class LiveGridAdapter extends BaseAdapter {
        private List<HomeMainBean1.WebcastBean> livgItem;

        public LiveGridAdapter(List<HomeMainBean1.WebcastBean> livgItem) {
            super();
            this.livgItem = livgItem;
        }

        @Override
        public int getCount() {
            return livgItem.size();
        }

        @Override
        public Object getItem(int position) {
            return livgItem.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LiveGridHolder holder;
            // Inflates the cell and looks up its views only once. The holder is then cached in the
            // view's tag for reuse.
            if (convertView == null) {
                holder = new LiveGridHolder();
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_live_grid, null);
                holder.livingView = (TextView) convertView.findViewById(R.id.tv_isLiving);
                holder.tipView = (TextView) convertView.findViewById(R.id.tv_bottom_tip);
                holder.picView = (ImageView) convertView.findViewById(R.id.img_live_pic);
                holder.logoView = (ImageView) convertView.findViewById(R.id.img_live_logo);
                holder.contentView = (TextView) convertView.findViewById(R.id.tv_live_content);
                convertView.setTag(holder);
            } else {
                //如果不为空,直接获取
                holder = (LiveGridHolder) convertView.getTag();
            }
            //LiveType为0时显示直播中标记
            if (livgItem.get(position).getLiveType().equals("0")) {
                holder.livingView.setVisibility(View.VISIBLE);
            } else {
                holder.livingView.setVisibility(View.GONE);
            }
            // When there is no post text, the post line is hidden and a general "many posts" tip
            // is shown. Otherwise the post names are shown with a "and other posts" tip.
            if (livgItem.get(position).getRecruitPostx() == null || livgItem.get(position).getRecruitPostx().isEmpty()) {
                holder.contentView.setVisibility(View.GONE);
                holder.tipView.setText("多个职位热招中");
            } else {
                holder.contentView.setVisibility(View.VISIBLE);
                holder.contentView.setText(livgItem.get(position).getRecruitPostx());
                holder.tipView.setText("等职位热招中");
            }
            // Loads the host avatar with all corners rounded at radius 15, and the cover with a
            // placeholder.
            ImageLoader.loadRounded(context, livgItem.get(position).getHeadPic(), R.drawable.default_icon,R.drawable.default_icon,15,RoundedCornersTransformation.CornerType.ALL,holder.logoView);
            ImageLoader.loadImageWithPlaceholder(parent.getContext(), livgItem.get(position).getLiveCover(), R.drawable.default_icon, holder.picView);
            return convertView;
        }

        class LiveGridHolder {
            TextView livingView;
            TextView tipView;
            ImageView picView;
            ImageView logoView;
            TextView contentView;
        }
    }
}
