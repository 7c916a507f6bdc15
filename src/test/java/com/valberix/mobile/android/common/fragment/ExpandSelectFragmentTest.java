/*
 * Checks that an ExpandSelectFragment subclass with two fixed groups shows them once its load
 * ends, hides the empty-state view, and reports the tapped children. The fragment is placed into
 * the main container of a remark screen, which is only its host here. The test alternates idling
 * the main looper with short sleeps until the list has both groups, then expands and lays out the
 * list so child rows exist as views to tap.
 */
package com.valberix.mobile.android.common.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.aframe.widget.expandable.ExpandableGroup;
import com.valberix.mobile.android.v3modules.v3talentmy.activity.RemarkActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/**
 * The two-level choice list (ExpandSelectFragment) loads its groups in the background, and the
 * children tapped are the ones it returns. A subclass here gives fixed groups (the app's one
 * subclass, PushTelentFragment, is tested through its screen in PushTalentActivityTest); it sits in
 * a legacy screen's main container.
 */
@RunWith(RobolectricTestRunner.class)
public class ExpandSelectFragmentTest {

    /**
     * Public and static so it can be created through its implicit no-argument constructor like any
     * fragment; it leaves controls and adapter setup empty and only supplies data.
     */
    public static class CircleMembersFragment extends ExpandSelectFragment {
        @Override
        protected void initControls(View view) {
        }

        @Override
        protected void initDataAdapter() {
        }

        @Override
        protected List<ExpandableGroup> getData() {
            // Group A has three children and group B one, so after expanding group A its children
            // sit at flat positions 1 to 3.
            return Arrays.asList(new ExpandableGroup("Circle A", Arrays.asList("Ann", "Bob", "Cid")),
                    new ExpandableGroup("Circle B", Arrays.asList("Dee")));
        }
    }

    @Test
    public void tappedChildrenAreReturned() throws Exception {
        RemarkActivity activity = Robolectric.buildActivity(RemarkActivity.class,
                new Intent().putExtra("remark", "")).setup().get();
        CircleMembersFragment fragment = new CircleMembersFragment();
        activity.replaceFragment(BaseFrameActivity.MainContainerIds.mainContainerId, fragment);
        ExpandableListView list = null;
        // Up to 100 rounds of idle then 20 ms sleep, about two seconds, ending early once both
        // groups are in the adapter.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            list = (ExpandableListView) activity.findViewById(R.id.expandable_list);
            if (list != null && list.getExpandableListAdapter().getGroupCount() == 2) {
                break;
            }
            Thread.sleep(20);
        }
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_null_view).getVisibility());

        list.expandGroup(0);
        // Expanding alone creates no child views; measuring and laying out at 480 by 1600 makes
        // the list build its visible rows so getChildAt can return them.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        // Taps Ann and Cid and skips Bob, so the result shows which children were tapped and in
        // what order.
        tapChild(list, 0, 0);
        tapChild(list, 0, 2);

        assertEquals(Arrays.asList("Ann", "Cid"), fragment.getCheckedChildren());
    }

    private static void tapChild(ExpandableListView list, int group, int child) {
        // Packs group and child into one position and maps it to the flat list: group 0 header is
        // 0, so child 0 is 1 and child 2 is 3.
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
        // getChildAt counts from the first visible row, not from the top of the data.
        View row = list.getChildAt(flat - list.getFirstVisiblePosition());
        list.performItemClick(row, flat, list.getItemIdAtPosition(flat));
    }
}
