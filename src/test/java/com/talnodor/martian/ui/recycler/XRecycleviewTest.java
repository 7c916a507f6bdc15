/*
 * Robolectric tests of XRecycleview. One checks that a header added before setAdapter is laid out
 * as child 0, followed by the adapter's rows bound with positions counted from the first data
 * item. The other checks that a pull-down over rows that handle clicks still reaches the refresh
 * listener. Each test builds a real activity, sets the list as its content and forces a 480 by 800
 * layout so the children exist.
 */
package com.talnodor.martian.ui.recycler;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valberix.mobile.android.ui.Ui;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class XRecycleviewTest {

    @Test
    public void anAdapterBindsItsListBelowTheHeader() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        XRecycleview list = new XRecycleview(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        TextView header = new TextView(activity);
        header.setText("header");
        list.addHeaderView(header);
        // convert receives the data position, not the adapter position: with one header, child 1
        // shows "0:Java".
        list.setAdapter(new BaseRecyclerAdapter<String>(activity, Arrays.asList("Java", "Kotlin"),
                android.R.layout.simple_list_item_1) {
            @Override
            public void convert(RecyclerViewHolder holder, String item, int position) {
                holder.setText(android.R.id.text1, position + ":" + item);
            }
        });
        activity.setContentView(list);
        // Measuring and laying out by hand creates the child views without waiting for a frame.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        // Children are in layout order: the header first, then one row per list entry.
        assertEquals("header", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("0:Java", ((TextView) list.getChildAt(1).findViewById(android.R.id.text1)).getText().toString());
        assertEquals("1:Kotlin", ((TextView) list.getChildAt(2).findViewById(android.R.id.text1)).getText().toString());
    }

    @Test
    public void pullingDownFromAClickableRowAsksForARefresh() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        XRecycleview list = new XRecycleview(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new BaseRecyclerAdapter<String>(activity, Arrays.asList("Java", "Kotlin"),
                android.R.layout.simple_list_item_1) {
            @Override
            public void convert(RecyclerViewHolder holder, String item, int position) {
                // The empty click listener makes every row clickable, so the gesture starts on a
                // view that also wants touches.
                holder.itemView.setOnClickListener(v -> { });
            }
        });
        // A one-element array, so the anonymous listener can set the flag.
        boolean[] refreshed = {false};
        list.setRefreshAndLoadMoreListener(new XRecycleview.RefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                refreshed[0] = true;
            }

            @Override
            public void onLoadMore() {
            }
        });
        activity.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        Ui.pullDown(list);

        // Fails if the drag starting on a clickable row never reaches onRefresh.
        assertTrue(refreshed[0]);
    }
}
