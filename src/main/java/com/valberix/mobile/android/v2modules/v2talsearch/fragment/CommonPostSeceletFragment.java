/*
 * Shows a three-level post picker as three side-by-side lists inside a horizontal scroll view,
 * each half the screen wide. A click on the first list clears earlier highlights at every level,
 * marks the clicked row, and asks the subclass for the second list's adapter through
 * setTwoAdapter. A click on the second list asks setThreeListAdapter for the third list's adapter;
 * a null result ends the pick through activityFinish, and otherwise the row is marked. Any click
 * on the third list ends the pick. twoListMoveToThreeList can scroll the view one list-width to
 * the right so the second and third lists fill the screen.
 */
package com.valberix.mobile.android.v2modules.v2talsearch.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.util.BitmapUtils;
import com.valberix.mobile.android.aframe.model.adapter.SelectAdapter;

import m.framework.utils.Utils;

/**
 * 弹出选岗位 页面,使用三个list来实现的效果.
 */
public abstract class CommonPostSeceletFragment extends BaseComplexListFragment{
    private LinearLayout ll;
    private ListView list1;
    private ListView list2;
    private ListView list3;
    private SelectAdapter mSearchPostTwoListAdapter;
    private SelectAdapter mSearchPostThreeListAdapter;
    /**
     * The scroll view that startAnimtion moves; the three lists sit inside it.
     */
    private HorizontalScrollView scrool;

    /**
     * Gate for twoListMoveToThreeList. onResume sets it back to true each time the fragment
     * resumes.
     */
    private boolean move = true;

    private View layer1LastClickedView = null;//第一级的最后点击,用于实现选中的点击效果,方便回到默认背景
    private View layer2LastClickedView = null;//第二级的最后点击,用于实现选中的点击效果,方便回到默认背景
    private View layer3LastClickedView = null;//第三级的最后点击,用于实现选中的点击效果,方便回到默认背景

    /**
     * A value of -1 means nothing has been chosen at that level yet, and the adapter overload of
     * setDefaultViewBackGround skips it.
     */
    private int position1 = -1;//第一级的最后点击,用于实现选中的点击效果,方便回到默认背景
    private int position2 = -1;
    private int position3 = -1;

    @Override
    protected int getLayout() {
        return R.layout.v2_post;
    }

    /**
     * 获取布局id,在此处指定里面三个需要注册adapter的list
     * @return
     */
    @Override
    protected int[] getLayoutId() {
        return new int[]{R.id.list1,R.id.list2,R.id.list3};
    }

    @Override
    protected void initWidget(View view) {
        super.initWidget(view);
        scrool = (HorizontalScrollView)view.findViewById(R.id.hsl_scrool);
        ll = (LinearLayout) view.findViewById(R.id.ll);
        list1 = (ListView) view.findViewById(R.id.list1);
        list2 = (ListView) view.findViewById(R.id.list2);
        list3 = (ListView) view.findViewById(R.id.list3);
        // The lists must be looked up before setListWidth and initListener, which both read them.
        setListWidth();
        initListener();
    }

    /**
     * 设置list的宽度为屏幕宽度的二分之一
     */
    private void setListWidth() {
        // One LayoutParams object is shared by all three lists, so each gets the same width, e.g.
        // a 1080 px screen gives 540 px per list, and a later change to this object reaches all
        // three.
        ViewGroup.LayoutParams layoutParams = list1.getLayoutParams();
        int screenWidth = Utils.getScreenWidth(mFrameActivity);
        layoutParams.width = screenWidth / 2;
        list1.setLayoutParams(layoutParams);
        list2.setLayoutParams(layoutParams);
        list3.setLayoutParams(layoutParams);
    }

    public ListView getList1() {
        return list1;
    }

    public ListView getList2() {
        return list2;
    }

    public ListView getList3() {
        return list3;
    }

    @Override
    public void onResume() {
        move = true;
        super.onResume();
    }

    /**
     * 为新添加的view设置默认的背景
     */
    private void setDefaultViewBackGround(View view, int colorString){
        // Resets a row the list itself handed to a click. The second argument is the background
        // colour, and the text colour is always the dark grey.
        if(view != null){
            TextView textView = (TextView) view.findViewById(R.id.tv_post);
            textView.setTextColor(Color.parseColor("#535353"));
            textView.setBackgroundColor(colorString);
        }
    }

    /**
     * 为新添加的view设置默认的背景
     */
    private void setDefaultViewBackGround(SelectAdapter mCommonSelectAdapter,int position,int colorString){
        // Unlike the other overload, the third argument here is the text colour and the background
        // is always the light grey. The row is fetched from the adapter with no convertView and no
        // parent. Position -1 or a null adapter means there is nothing to reset, and any exception
        // is printed and ignored.
        if(-1 != position && mCommonSelectAdapter != null){
            try {
                View view = mCommonSelectAdapter.getView(position, null, null);
                if(view != null){
                    TextView textView = (TextView) view.findViewById(R.id.tv_post);
                    textView.setTextColor(colorString);
                    textView.setBackgroundColor(Color.parseColor("#f5f5f5"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 为新添加的view设置背景
     */
    private void setViewBackGround(View view){
        if(view != null){
            TextView textView = (TextView) view.findViewById(R.id.tv_post);
            textView.setTextColor(Color.parseColor("#77b548"));
            // The row is marked with green text and the pick_others image scaled to the row's
            // current measured width and height.
            Bitmap bitmap = readBitMap(mFrameActivity,R.drawable.pick_others);
            int width = view.getWidth();
            int height = view.getHeight();
            Bitmap bitmap1 = BitmapUtils.scale(bitmap, width, height);
            Drawable drawable = BitmapUtils.bitmapToDrawable(bitmap1);
            textView.setBackgroundDrawable(drawable);
        }
    }

    /**
     * 初始化三级岗位分类列表的点击事件
     */
    private void initListener() {
        // The first-level adapter is captured once, when the listeners are set up. The second and
        // third adapters are held in fields because later clicks replace them.
        final SelectAdapter mSearchPostOneListAdapter = (SelectAdapter) getDataAdapter().get(0);//第一级岗位分类查询列表的Adapter
        list1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Choosing a new first-level item invalidates everything below it, so the
                // highlights at all three levels are reset. This runs while the old second- and
                // third-level adapters are still in the fields.
                setDefaultViewBackGround(layer1LastClickedView, Color.parseColor("#f5f5f5"));
                setDefaultViewBackGround(mSearchPostOneListAdapter, position1, Color.parseColor("#535353"));
                setDefaultViewBackGround(layer2LastClickedView, Color.parseColor("#ffffff"));
                setDefaultViewBackGround(mSearchPostTwoListAdapter, position2, Color.parseColor("#ffffff"));
                setDefaultViewBackGround(layer3LastClickedView, Color.parseColor("#f5f5f5"));
                setDefaultViewBackGround(mSearchPostThreeListAdapter, position3, Color.parseColor("#535353"));
                // The new position and view must be stored before setTwoAdapter runs, so the next
                // click can undo this highlight.
                position1 = position;
                layer1LastClickedView = view;
                setViewBackGround(view);
                // The subclass builds and returns the adapter for the second list. It is kept so
                // the next first-level click can reset its highlighted row.
                mSearchPostTwoListAdapter = setTwoAdapter(position);//给第二级list设置Adapter
            }
        });

        list2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The third-level adapter is asked for first, because whether it is null decides
                // whether this click ends the pick or only moves the selection.
                mSearchPostThreeListAdapter = setThreeListAdapter(position);//给第三级list设置Adapter
                if(mSearchPostThreeListAdapter == null){//如果第三级list的adapter为null,则直接结束选择
                    TextView textView = (TextView) view.findViewById(R.id.tv_post);
                    textView.setTextColor(Color.parseColor("#77b548"));
                    String text = (String) textView.getText();
                    activityFinish(view, position);
                }else{//否则更新第二级的选中状态
                    // Only levels two and three are reset here; the first-level highlight stays as
                    // it is.
                    setDefaultViewBackGround(layer2LastClickedView, Color.parseColor("#ffffff"));
                    setDefaultViewBackGround(mSearchPostTwoListAdapter, position2, Color.parseColor("#ffffff"));
                    setDefaultViewBackGround(layer3LastClickedView, Color.parseColor("#f5f5f5"));
                    setDefaultViewBackGround(mSearchPostThreeListAdapter, position3, Color.parseColor("#535353"));
                    position2 = position;
                    layer2LastClickedView = view;
                    setViewBackGround(view);
                }
            }
        });

        list3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every click on the third list ends the pick with that row.
                TextView textView = (TextView) view.findViewById(R.id.tv_post);
                String text = (String) textView.getText();
                activityFinish(view, position);
            }
        });
    }

    public abstract SelectAdapter setTwoAdapter(int position) ;

    public abstract SelectAdapter setThreeListAdapter(int position);

    /**
     * 由第二级list移动到第三级list的动画实现
     */
    protected void twoListMoveToThreeList() {
        if(move){
            int[] location = new int[2];
            // x is the second list's left edge in window coordinates. It equals list1's width only
            // while the scroll view is at its start, e.g. 540 on a 1080 px screen.
            list2.getLocationInWindow(location);
            int x = location[0];
            if(x != 0 && x == list1.getWidth()){//只在第二级list紧靠第一级list时滑动
                startAnimtion(x);
            }
        }
    }

    /**
     * Steps scrollTo by 10 px every 5 ms from 0 to x. For x = 540 that is 55 steps, about 275 ms
     * plus scheduling delay. Each step is posted to the UI thread, which alone may move the view.
     */
    public void startAnimtion(final int x) {
        Thread thread = new Thread() {
            @Override
            public void run() {
                // Positions step 0, 10, 20 and so on, up to the largest multiple of 10 not above
                // x, so x = 545 stops at 540.
                for (int i = 0; i <= x; i += 10) {
                    final int scrollX = i;
                    // The worker thread only sleeps. Each scrollTo runs later on the UI thread, in
                    // the order it was posted.
                    scrool.post(new Runnable() {
                        @Override
                        public void run() {
                            scrool.scrollTo(scrollX, 0);
                        }
                    });
                    int width = list1.getWidth();
                    try {
                        sleep(5);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        thread.start();
    }


    /**
     * 岗位选择结束,返回给上级页面
     * @param view
     * @param position
     */
    protected abstract void activityFinish(View view, int position) ;

}
