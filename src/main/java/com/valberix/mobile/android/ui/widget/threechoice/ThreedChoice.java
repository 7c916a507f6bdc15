/*
 * Three side-by-side vertical lists let the user drill through a tree of BaseNextBean items, where
 * each level comes from the parent's getNext(). setCategoryData fills the first list. A tap loads
 * the tapped item's children into the next list. A tap on an item without children, or any tap in
 * the third list, reports that row's tag and text through the StringPairCallback. The
 * firstSelected, secondSelected and thirdSelected fields keep the highlighted row of each column,
 * so the next tap can restore its normal style. The adapters are created in initView, so
 * setCategoryData relies on initView having run.
 */
package com.valberix.mobile.android.ui.widget.threechoice;

import com.talnodor.martian.utils.Logger;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.talnodor.martian.ui.recycler.MultiTypeSupport;
import com.talnodor.martian.ui.recycler.XRecycleview;
import com.talnodor.martian.ui.widget.layout.BaseLayout;
import com.talnodor.martian.utils.ColorUtils;
import com.talnodor.martian.utils.SizeUtils;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.bean.constant.BaseNextBean;
import com.valberix.mobile.android.ui.widget.StringPairCallback;

import java.util.List;

public class ThreedChoice extends BaseLayout {

    HorizontalScrollView scrollContainer;
    XRecycleview firstList, secondList, thirdList;
    private ThreeChoiceAdapter firstAdapter;
    private ThreeChoiceAdapter secondAdapter;
    private ThreeChoiceAdapter thirdAdapter;
    private StringPairCallback callback;
    /**
     * Each field is null until a row in its column is tapped; setNormalStyle and setSelectedStyle
     * ignore null.
     */
    protected TextView firstSelected = null;
    protected TextView secondSelected = null;
    protected TextView thirdSelected = null;
    private boolean autoScrollEnabled = true;

    int itemCount = 0;

    private void showFirstLevel(List<BaseNextBean> categoryBeans, StringPairCallback onCallbackThreeChoiceValue) {
        firstAdapter.setData(categoryBeans);
        firstAdapter.notifyDataSetChanged();

        firstAdapter.setOnChildClickListener((position, child) -> {
            onFirstItemClick(categoryBeans, onCallbackThreeChoiceValue, position, child);
        });
    }

    /**
     * Clears the old first- and second-column highlights and marks the tapped row. It also hides
     * the third list, because that list held the previous branch. If the item has children, the
     * second list shows them and its listener is rebound to that child list. If it has none, the
     * second list is emptied and the tapped row's key and value are reported at once.
     */
    private void onFirstItemClick(final List categoryBeans, final StringPairCallback onCallbackThreeChoiceValue, int position, View item) {
        final TextView view = (TextView) item;
        Logger.log("xrecycle   点击position=" + position + "--value=" + view.getText());
        setNormalStyle(firstSelected, 1);
        setNormalStyle(secondSelected, 2);
        setSelectedStyle(view, 1);
        firstSelected = view;
        thirdList.setVisibility(View.GONE);

        BaseNextBean bean = (BaseNextBean) categoryBeans.get(position);
        // getNext() must not return null, since size() is called on it directly.
        final List next = bean.getNext();
        if (next.size() > 0) {
            secondAdapter.setData(bean.getNext());
            secondAdapter.notifyDataSetChanged();
            secondAdapter.setOnChildClickListener((position1, child) -> {
                onSecondItemClick(next, onCallbackThreeChoiceValue, position1, child);
            });
        } else {
            secondAdapter.setData(next);
            secondAdapter.notifyDataSetChanged();
            String text = (String) view.getText();
            onCallbackThreeChoiceValue.onPair((String) view.getTag(), text);
        }
    }

    /**
     * Same pattern one level down. It clears the second and third highlights, then either shows
     * the grandchildren in the third list (scrolling right first when needed) or hides the third
     * list and reports the tapped row.
     */
    private void onSecondItemClick(final List next, final StringPairCallback onCallbackThreeChoiceValue, int position, View item) {
        final TextView view = (TextView) item;
        setNormalStyle(secondSelected, 2);
        setNormalStyle(thirdSelected, 3);
        setSelectedStyle(view, 2);
        secondSelected = view;
        BaseNextBean bean = (BaseNextBean) next.get(position);
        if (bean.getNext().size() > 0) {
            autoScrollIfNeeded();
            thirdList.setVisibility(View.VISIBLE);
            thirdAdapter.setData(bean.getNext());
            thirdAdapter.notifyDataSetChanged();
            thirdAdapter.setOnChildClickListener((position4, child2) -> {
                onThirdItemClick(onCallbackThreeChoiceValue, position4, child2);
            });

        } else {
            thirdList.setVisibility(View.GONE);
            String text = (String) view.getText();
            onCallbackThreeChoiceValue.onPair((String) view.getTag(), text);
        }
    }

    /**
     * The third column is the last level, so every tap there reports the row's tag as key and its
     * text as value.
     */
    private void onThirdItemClick(final StringPairCallback onCallbackThreeChoiceValue, int position, View item) {
        final TextView view = (TextView) item;
        setNormalStyle(thirdSelected, 3);
        setSelectedStyle(view, 3);
        thirdSelected = view;
        String text = (String) view.getText();
        onCallbackThreeChoiceValue.onPair((String) view.getTag(), text);
    }


    /**
     * Columns 1 and 3 get a white background and column 2 gets main_bg_color; the grey text colour
     * is the same for all. For example, whatlist 3 gives 3 % 2 == 1, so the background is white.
     */
    private void setNormalStyle(TextView same, int whatlist) {
        if (same == null) return;
        same.setTextColor(ColorUtils.getColor(R.color.color808080));
        if (whatlist % 2 == 0) {
            same.setBackgroundResource(R.color.main_bg_color);
        } else {
            same.setBackgroundResource(R.color.white);
        }

    }

    /**
     * Each column is set to half the screen width, so the three together are wider than the
     * screen. For example, a 1080 px screen gives 540 px per column and 1620 px in all. One
     * LayoutParams object is shared by all three lists, so changing it later resizes every column.
     */
    private void adjustListWidth() {
        ViewGroup.LayoutParams layoutParams = firstList.getLayoutParams();
        layoutParams.width = SizeUtils.getScreenWidth() / 2;
        firstList.setLayoutParams(layoutParams);
        secondList.setLayoutParams(layoutParams);
        thirdList.setLayoutParams(layoutParams);
    }

    /**
     * A selected row gets the highlight text colour and main_bg_color in every column.
     */
    private void setSelectedStyle(TextView same, int whatlist) {
        if (same == null) return;
        same.setTextColor(ColorUtils.getColor(R.color.color0074ee));
        same.setBackgroundResource(R.color.main_bg_color);
        if (whatlist % 2 == 0) {
        } else {
        }
    }

    public ThreedChoice(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public ThreedChoice(Context context) {
        super(context);
    }

    @Override
    protected int getlyout() {
        return R.layout.widget_threed_choice_layout2;
    }

    @Override
    protected void initView(Context context, AttributeSet attrs) {
        scrollContainer = (HorizontalScrollView) viewHolder.getView(R.id.hsl_scroll);
        firstList = viewHolder.getView(R.id.list1);
        secondList = viewHolder.getView(R.id.list2);
        thirdList = viewHolder.getView(R.id.list3);
        // The third column starts hidden and only appears when a second-level item has children.
        thirdList.setVisibility(View.GONE);

        adjustListWidth();
        firstList.setBackgroundColor(ColorUtils.getColor(R.color.white));
        secondList.setBackgroundColor(ColorUtils.getColor(R.color.colorF5F7F7));
        thirdList.setBackgroundColor(ColorUtils.getColor(R.color.colorF5F7F7));

        firstList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        secondList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        thirdList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Adapters are created only when absent, so running initView again keeps the existing
        // adapters and their data.
        if (firstAdapter == null) {
            firstAdapter = new ThreeChoiceAdapter(getContext(), new ChoiceTypeSupport());
        }
        firstList.setAdapter(firstAdapter);
        if (secondAdapter == null) {
            secondAdapter = new ThreeChoiceAdapter(getContext(), new ChoiceTypeSupport());
        }
        secondList.setAdapter(secondAdapter);
        if (thirdAdapter == null) {
            thirdAdapter = new ThreeChoiceAdapter(getContext(), new ChoiceTypeSupport());
        }
        thirdList.setAdapter(thirdAdapter);

        setListDefault(firstList);
        setListDefault(secondList);
        setListDefault(thirdList);
    }


    /**
     * Replaces the first column's data and binds its clicks to the given callback; the second and
     * third columns are not cleared here.
     */
    public void setCategoryData(List<BaseNextBean> categoryBeans, StringPairCallback onCallbackThreeChoiceValue) {
        showFirstLevel(categoryBeans, onCallbackThreeChoiceValue);
    }

    /**
     * Gives every item the same row layout and one fixed view type, so all three adapters share a
     * single row format.
     */
    public class ChoiceTypeSupport implements MultiTypeSupport<BaseNextBean> {

        @Override
        public int getCount() {
            return itemCount;
        }

        @Override
        public int getLayoutId(int itemType) {
            return R.layout.item_three_choice_layout;
        }

        @Override
        public int getItemViewType(BaseNextBean BaseNextBean, int i) {
            return 0xff01;
        }
    }

    /**
     * Scrolls the container from x = 0 to target in 10 px steps, one step every 5 ms, on a
     * background thread. Each scrollTo is posted to the view's UI thread, because views may only
     * be changed there. For example, a target of 540 posts 55 steps (0, 10, … 540) over about 275
     * ms. A target of 545 stops at 540, and a negative target posts nothing.
     */
    public void smoothScrollTo(final int target) {
        new Thread() {
            @Override
            public void run() {
                int distance = 0; // 已经移动的距离
                for (distance = 0; distance <= target; distance += 10) {
                    final int x = distance;
                    scrollContainer.post(() -> scrollContainer.scrollTo(x, 0));
                    try {
                        firstList.getWidth();
                        sleep(5);
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }
                }

            }
        }.start();
    }

    /**
     * Scrolls only when the second list's x position in the window is non-zero and equals the
     * first list's width, meaning the second column starts right where the first ends. For
     * example, with 540 px columns the second list sits at x = 540, and the container scrolls 540
     * px.
     */
    protected void autoScrollIfNeeded() {
        if (autoScrollEnabled) {
            int[] locations = new int[2];
            secondList.getLocationInWindow(locations);
            if (locations[0] != 0 && locations[0] == firstList.getWidth()) {
                smoothScrollTo(locations[0]);
            }
        }
    }

    public void setListDefault(XRecycleview list) {
        list.setReFreshEnabled(false);//下拉刷新
        list.setLoadMoreEnabled(false);//上拉加载
    }
}
