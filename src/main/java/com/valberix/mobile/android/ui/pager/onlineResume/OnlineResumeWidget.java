/*
 * Shows one resume section as a titled block with either a placeholder text or a list of entries.
 * initView reads the title, placeholder text and post-name flag from XML attributes, then builds
 * the list and its adapter. The intern, education and project setters turn their beans into rows
 * holding a name, a post and a "start-end" time. All three setters pass through setListDate, which
 * stores the row count, switches between placeholder and list, and refreshes the adapter.
 * itemCount is shared with ItemTypeSupport, which reports it as the row count.
 */
package com.valberix.mobile.android.ui.pager.onlineResume;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.talnodor.martian.ui.recycler.MultiTypeSupport;
import com.talnodor.martian.ui.recycler.OnItemClickListener;
import com.talnodor.martian.ui.recycler.BaseRecyclerAdapter;
import com.talnodor.martian.ui.recycler.RecyclerViewHolder;
import com.talnodor.martian.ui.recycler.XRecycleview;
import com.talnodor.martian.ui.widget.layout.BaseLayout;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.bean.onlineresume.OnlineBean;
import com.valberix.mobile.android.bean.onlineresume.OnlineWidgetItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 公共模块的 item
 */
public class OnlineResumeWidget extends BaseLayout {

    private String moduleName;//模块名称
    private String defaultText;//显示默认文字
    /**
     * Written only by setListDate and read by ItemTypeSupport.getCount; it starts at 0, so the
     * list shows no rows until data is set.
     */
    private int itemCount;//recyclerview 的 item 数量
    /**
     * Read in convert for every row; it is true when the attribute is absent from XML.
     */
    private boolean showPostName;//是否显示职位
    /**
     * Created in initRecyclerView; setListDate creates one only if this is still null.
     */
    private ItemAdapter adapter;
    private XRecycleview recyclerView;
    private String subtitle;//副标题
    @Override
    protected int getlyout() {
        return R.layout.online_talent_project_practice;
    }

    /**
     * Every row uses one layout and one view type, and the count comes from itemCount rather than
     * from the adapter's list.
     */
    public class ItemTypeSupport implements MultiTypeSupport<OnlineWidgetItemBean> {


        @Override
        public int getCount() {
            return itemCount;
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.online_talent_excerience_widget_item;
        }

        @Override
        public int getItemViewType(OnlineWidgetItemBean item, int position) {
            // A fixed value, so all rows share a single view type.
            return 0xff01;
        }
    }

    /**
     * Binds each OnlineWidgetItemBean to the name, time and post text views of a row.
     */
    public class ItemAdapter extends BaseRecyclerAdapter<OnlineWidgetItemBean> {
        protected Context context;

        public ItemAdapter(Context mContext, MultiTypeSupport<OnlineWidgetItemBean> multiTypeSupport) {
            super(mContext, multiTypeSupport);
        }

        @Override
        public void convert(RecyclerViewHolder holder, OnlineWidgetItemBean onLineResumeWidgetItemBean, int position) {
            holder.setText(R.id.tv_company_name,onLineResumeWidgetItemBean.getItemName());
            holder.setText(R.id.tv_company_time,onLineResumeWidgetItemBean.getTime());//时间
            holder.setText(R.id.tv_post_name,onLineResumeWidgetItemBean.getPostName());

            if (showPostName) {
                holder.setVisibility(R.id.tv_post_name,View.VISIBLE);
            }
            else {
                holder.setVisibility(R.id.tv_post_name,View.GONE);
            }
        }


    }

    public OnlineResumeWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView(Context context, AttributeSet attrs) {
        // The styleable attributes supply the title, the placeholder text and the post-name flag;
        // getString gives null for any attribute not set in XML.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.OnlineResumecommWidght);
        moduleName = typedArray.getString(R.styleable.OnlineResumecommWidght_moduleName);
        defaultText = typedArray.getString(R.styleable.OnlineResumecommWidght_defaultText);
        showPostName = typedArray.getBoolean(R.styleable.OnlineResumecommWidght_showPostName,true);
        viewHolder.setText(R.id.module_name, moduleName);
        viewHolder.setText(R.id.tv_module_default, defaultText);
        // The adapter is built here, so setOnItemClick only has an effect once initView has run.
        initRecyclerView();
    }

    private void initRecyclerView() {
        recyclerView = (XRecycleview) viewHolder.getView(R.id.rclv_module_comm);
        // A vertical linear list with the default item animator; the adapter's row type comes from
        // ItemTypeSupport.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new ItemAdapter(getContext(), new ItemTypeSupport());
        recyclerView.setAdapter(adapter);
    }

    /**
     * An empty list shows the placeholder text and hides the list; a non-empty list shows the
     * list and hides the placeholder text.
     */
    public void setListDate(List<OnlineWidgetItemBean> list_date) {
        itemCount = list_date.size();
        if (list_date.size() == 0){
            viewHolder.setVisible(R.id.tv_module_default,true);
            viewHolder.setVisible(R.id.rclv_module_comm,false);
        }
        else {
            viewHolder.setVisible(R.id.tv_module_default,false);
            viewHolder.setVisible(R.id.rclv_module_comm,true);
        }
        // An adapter created in this branch is filled with the data but not set on the list; only
        // initRecyclerView attaches an adapter.
        if (adapter == null) {
            adapter = new ItemAdapter(getContext(), new ItemTypeSupport());
            adapter.setData(list_date);
        } else {
            adapter.setData(list_date);
        }
        // A full refresh; any row can change, since every call replaces the whole list.
        adapter.notifyDataSetChanged();


    }

    //设置添加点击事件
    public void setOnAddClick(View.OnClickListener onClickListener){
        if (viewHolder != null) {
            viewHolder.setOnClickListener(R.id.item_list_add,onClickListener);
            viewHolder.setOnClickListener(R.id.iv_widget_edi,onClickListener);
        }
    }

    //设置列表项点击事件
    public void setOnItemClick(OnItemClickListener onItemClickListener){
        if (adapter != null) {
            adapter.setOnItemClickListener(onItemClickListener);
        }
    }

    //设置实习经历数据
    public void setInternListData(List<OnlineBean.InternExpBean> internExpBeanList) {
        ArrayList<OnlineWidgetItemBean> onLineResumeWidgetItemBeanList = new ArrayList<>();
        for (int i = 0 ;i < internExpBeanList.size(); i++) {
            OnlineWidgetItemBean onLineResumeWidgetItemBean = new OnlineWidgetItemBean();
            OnlineBean.InternExpBean onlineWidgetItemBean = internExpBeanList.get(i);
            onLineResumeWidgetItemBean.setItemName(onlineWidgetItemBean.getEntName());
            onLineResumeWidgetItemBean.setPostName(onlineWidgetItemBean.getPost());
            onLineResumeWidgetItemBean.setTime(onlineWidgetItemBean.getStartTime()+"-"+onlineWidgetItemBean.getEndTime());
            onLineResumeWidgetItemBeanList.add(onLineResumeWidgetItemBean);
        }
        setListDate(onLineResumeWidgetItemBeanList);
    }

//    设置教育经历数据
    public void seteduListData(List<OnlineBean.EdulistBean> edulistBeanList) {
        // Replaces the placeholder text read from the defaultText attribute with a fixed string,
        // whether or not the list is empty.
        viewHolder.setText(R.id.tv_module_default,"向BOSS展示您的过往学习经历");
        ArrayList<OnlineWidgetItemBean> onLineResumeWidgetItemBeanList = new ArrayList<>();
        for (int i = 0 ;i < edulistBeanList.size(); i++) {
            OnlineWidgetItemBean onLineResumeWidgetItemBean = new OnlineWidgetItemBean();
            OnlineBean.EdulistBean onlineWidgetItemBean = edulistBeanList.get(i);
            onLineResumeWidgetItemBean.setItemName(onlineWidgetItemBean.getSchoolName());
            // Education rows carry an empty post, so their post line is blank whenever
            // showPostName is true.
            onLineResumeWidgetItemBean.setPostName("");
            onLineResumeWidgetItemBean.setTime(onlineWidgetItemBean.getStartTime()+"-"+onlineWidgetItemBean.getEndTime());
            onLineResumeWidgetItemBeanList.add(onLineResumeWidgetItemBean);
        }
        setListDate(onLineResumeWidgetItemBeanList);
    }

    //设置项目数据
    public void setprojectListData(List<OnlineBean.ProjectlistBean> projectlistBeanList) {
        ArrayList<OnlineWidgetItemBean> onLineResumeWidgetItemBeanList = new ArrayList<>();
        for (int i = 0 ;i < projectlistBeanList.size(); i++) {
            OnlineWidgetItemBean onLineResumeWidgetItemBean = new OnlineWidgetItemBean();
            OnlineBean.ProjectlistBean onlineWidgetItemBean = projectlistBeanList.get(i);
            onLineResumeWidgetItemBean.setItemName(onlineWidgetItemBean.getProName());
            onLineResumeWidgetItemBean.setPostName(onlineWidgetItemBean.getProPost());
            onLineResumeWidgetItemBean.setTime(onlineWidgetItemBean.getStartTime()+"-"+onlineWidgetItemBean.getEndTime());
            onLineResumeWidgetItemBeanList.add(onLineResumeWidgetItemBean);
        }
        setListDate(onLineResumeWidgetItemBeanList);
    }
}
