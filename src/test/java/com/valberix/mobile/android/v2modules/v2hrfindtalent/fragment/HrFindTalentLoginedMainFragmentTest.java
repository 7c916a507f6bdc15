/*
 * Checks the filters on the recruiter home's talent list. Setup seeds two talents who differ in
 * work-years and education codes, plus a logged-in recruiter. Each test opens the home, switches
 * to the second tab and waits for the full list. It then picks one option from a filter popup and
 * expects only the first talent to remain.
 */
package com.valberix.mobile.android.v2modules.v2hrfindtalent.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.ui.Ui;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.v2modules.HrSide;
import com.valberix.mobile.android.v2modules.v2hrhome.activity.HrLoginedHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HrFindTalentLoginedMainFragmentTest {

    private StubServer server;

    @Before
    public void twoTalentsAndARecruiter() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json");
        // Both codes differ between the two talents, so either filter keeps exactly one of them.
        HrSide.talent(server, "13900000061", "userName", "Zhao Lei", "workYears", "03", "eduBackground", "06");
        HrSide.talent(server, "13900000062", "userName", "Qian Yu", "workYears", "02", "eduBackground", "05");
        HrSide.login(server, "13900000063", "1");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theExperienceFilterNarrowsTheTalentList() throws Exception {
        HrLoginedHomeActivity home = Robolectric.buildActivity(HrLoginedHomeActivity.class).setup().get();
        home.findViewById(R.id.rb_option_2).performClick();
        // Idling the main looper runs the work posted by the tab switch before the list is looked
        // up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        final ListView list = ((PullToRefreshListView) home.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        // A count of 3 is one leading row plus both talents.
        TestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);

        home.findViewById(R.id.ll_salary).performClick();
        // The popup is not reached through a view; Robolectric's record of the latest popup for
        // the application gives it.
        PopupWindow pop = shadowOf(BaseApplication.getInstance()).getLatestPopupWindow();
        ListView options = (ListView) pop.getContentView();
        options.performItemClick(null, 2, 2); // the rows follow a heading: row 2 is "3-5年"
        // The list reloads after the pick. Two rows means the leading row plus one talent.
        TestServer.waitFor(() -> list.getAdapter().getCount() == 2);
        // The remaining talent sits at position 1.
        assertEquals("Zhao Lei", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tv_item_title)).getText().toString());
    }

    @Test
    public void theOthersFilterNarrowsTheTalentListByThePickedSection() throws Exception {
        HrLoginedHomeActivity home = Robolectric.buildActivity(HrLoginedHomeActivity.class).setup().get();
        home.findViewById(R.id.rb_option_2).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        final ListView list = ((PullToRefreshListView) home.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        TestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);

        home.findViewById(R.id.ll_others).performClick();
        // The others popup holds two lists side by side: sections in child 0 and that section's
        // options in child 1.
        LinearLayout columns = (LinearLayout) shadowOf(BaseApplication.getInstance()).getLatestPopupWindow().getContentView();
        ((ListView) columns.getChildAt(0)).performItemClick(null, 1, 1); // 学历要求
        ((ListView) columns.getChildAt(1)).performItemClick(null, 2, 2); // 本科 (06), after 不限 and 大专
        // As in the first test, a count of 2 leaves one talent after the leading row.
        TestServer.waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("Zhao Lei", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tv_item_title)).getText().toString());
        String row = Ui.texts(list.getAdapter().getView(1, null, list));
        assertTrue(row, row.contains("本科")); // the row's education by name
    }
}
