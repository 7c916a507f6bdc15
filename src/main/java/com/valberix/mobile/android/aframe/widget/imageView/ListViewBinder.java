/*
 * Sets the list's scroll listener. Each time scrolling stops while the last row is in view, it
 * runs the adapter's loadMoreData in an AsyncLoadTask, then refreshes the list with
 * notifyDataSetChanged from the task's post-execute step.
 */
package com.valberix.mobile.android.aframe.widget.imageView;

import android.widget.AbsListView;
import android.widget.ListView;

import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;
import com.valberix.mobile.android.common.fragment.task.AsyncLoadTask;

/**
 * Binds a list to its paged data adapter: scrolled to its last row, the list loads the next page.
 */
public class ListViewBinder {

    public static void bind(ListView listView, final DataAdapter adapter) {
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // With 20 rows the check passes once the last visible position reaches 19; a last
                // row that is only partly shown still counts.
                if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() >= view.getCount() - 1) {
                    new AsyncLoadTask() {
                        @Override
                        protected void doInBackground() {
                            adapter.loadMoreData();
                        }

                        @Override
                        protected void onPostExecute() {
                            adapter.notifyDataSetChanged();
                        }
                    }.start();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }
}
