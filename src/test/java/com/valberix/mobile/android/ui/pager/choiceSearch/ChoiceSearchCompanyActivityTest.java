/*
 * Robolectric tests of the company search screen, against a StubServer seeded from JSON and shared
 * by the class. One test follows a recruiter from the company-info form into the search and waits
 * for the server's suggestions to fill the input's adapter. It then taps the first drop-down row
 * and hands the search result back to the form. The other test checks that the suggestions follow
 * newly typed text.
 */
package com.valberix.mobile.android.ui.pager.choiceSearch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.AutoCompleteTextView;
import android.widget.ListView;

import com.talnodor.martian.ui.widget.MartianCell;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.ui.pager.ScreenSession;
import com.valberix.mobile.android.ui.pager.prefectBaseInfo.BLogoPrefectBastInfoActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ChoiceSearchCompanyActivityTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void aRecruiterPicksHisCompanyFromTheNamesTheServerSuggests() throws Exception {
        ScreenSession.login(server, "13900000701", "1");
        BLogoPrefectBastInfoActivity.start();
        BLogoPrefectBastInfoActivity form = Robolectric.buildActivity(BLogoPrefectBastInfoActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // Tapping the company name cell starts the search for result; its IntentForResult is kept
        // so the search's result can be returned to the form later.
        form.findViewById(R.id.mc_company_name).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(form).getNextStartedActivityForResult();
        ChoiceSearchCompanyActivity search = Robolectric.buildActivity(ChoiceSearchCompanyActivity.class, opened.intent).setup().get();

        AutoCompleteTextView input = search.findViewById(R.id.search);
        input.setText("Harbor");
        // Suggestions arrive from the server after typing, so the test polls until the adapter
        // exists and holds at least one entry.
        ScreenSession.waitFor(() -> input.getAdapter() != null && input.getAdapter().getCount() > 0);
        assertEquals("Harbor Logistics Co., Ltd.", input.getAdapter().getItem(0));
        input.showDropDown();
        // AutoCompleteTextView offers no public getter for its drop-down list, so the popup is
        // read from the mPopup field by reflection.
        ListView dropDown = org.robolectric.util.ReflectionHelpers.<android.widget.ListPopupWindow>getField(input, "mPopup").getListView();
        ScreenSession.waitFor(() -> dropDown.getItemAtPosition(0) != null);
        // Clicks position 0 with a row view built by the adapter, as a tap on the first suggestion
        // would.
        dropDown.performItemClick(dropDown.getAdapter().getView(0, null, dropDown), 0, 0);
        shadowOf(form).receiveResult(opened.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());

        assertEquals("Harbor Logistics Co., Ltd.", ((MartianCell) form.findViewById(R.id.mc_company_name)).getTvRightItem());
    }

    @Test
    public void theSuggestionsFollowTheTextTypedAfterAReply() throws Exception {
        ScreenSession.login(server, "13900000701", "1");
        ChoiceSearchCompanyActivity search = Robolectric.buildActivity(ChoiceSearchCompanyActivity.class).setup().get();

        AutoCompleteTextView input = search.findViewById(R.id.search);
        input.setText("Harbor");
        ScreenSession.waitFor(() -> input.getAdapter() != null && input.getAdapter().getCount() > 0);
        assertEquals("Harbor Logistics Co., Ltd.", input.getAdapter().getItem(0));
        input.setText("Bright");
        // Waiting on the first item being the new name keeps a list left over from the first query
        // from ending the wait.
        ScreenSession.waitFor(() -> "Bright Pixel Software Ltd.".equals(input.getAdapter().getItem(0)));

        assertEquals("Bright Pixel Software Ltd.", input.getAdapter().getItem(0));
    }
}
