/*
 * Tests blocking companies by name from the search field's suggestions. `pickSuggestion` types a
 * prefix, waits for the suggestion adapter, and fires the field's item listener for the first
 * suggestion. The first test blocks one company and checks that picking it again is refused and
 * still counts once. The second test first blocks fifteen companies through the API, then checks
 * that a sixteenth pick is refused with the limit message.
 */
package com.valberix.mobile.android.ui.pager.maskCompany;

import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.ui.pager.ScreenSession;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.mine.api.MineService;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MaskCompanyActivityTest {
    private static StubServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = ScreenSession.server();
    }

    @AfterClass
    public static void stop() {
        ScreenSession.stop(server);
    }

    /**
     * Picks suggestion 0 by calling the item listener with a new ListView carrying the field's
     * adapter, so a listener that reads the item through its parent finds the suggestion.
     */
    private static void pickSuggestion(MaskCompanyActivity screen, String typed) {
        AutoCompleteTextView search = screen.findViewById(R.id.search);
        search.setText(typed);
        // The adapter is set only once suggestions arrive from the server.
        ScreenSession.waitFor(() -> search.getAdapter() != null);
        ListView list = new ListView(RuntimeEnvironment.getApplication());
        list.setAdapter(search.getAdapter());
        search.getOnItemClickListener().onItemClick(list, null, 0, 0);
    }

    @Test
    public void aSuggestedCompanyIsBlockedAndCountedOnce() {
        ScreenSession.login(server, "13900000011", "0");
        MaskCompanyActivity.start();
        MaskCompanyActivity screen = ScreenSession.next(MaskCompanyActivity.class);

        pickSuggestion(screen, "Harbor");
        // Clicks the button labelled "保存" (save), which submits the picked company.
        ScreenSession.clickText(screen, "保存");
        TextView count = screen.findViewById(R.id.tv_masked_num);
        ScreenSession.waitFor(() -> count.getText().toString().startsWith("1"));

        // The count reads "blocked/limit": one company blocked out of 15.
        assertEquals("1/15", count.getText().toString());
        assertEquals("Harbor Logistics Co., Ltd.", server.records("mask").get(0).get("maskEntpName"));

        pickSuggestion(screen, "Harbor");
        // Picking the same company again is refused at once with a toast saying it is already
        // blocked.
        assertEquals("该公司已被屏蔽", ShadowToast.getTextOfLatestToast());
        ScreenSession.clickText(screen, "保存");
        // Saving again must close the dialog without adding a record, which the size check then
        // confirms.
        ScreenSession.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, server.records("mask").size());
    }

    @Test
    public void pickingASixteenthCompanyWarnsOfTheLimit() {
        ScreenSession.login(server, "13900000012", "0");
        // Fills the limit through the API, so the screen opens already at 15.
        for (int i = 0; i < 15; i++) {
            String name = "Company " + i;
            ScreenSession.<HttpResult<Object>>call(c -> MineService.addMaskedCompany(name, c));
        }
        MaskCompanyActivity.start();
        MaskCompanyActivity screen = ScreenSession.next(MaskCompanyActivity.class);
        // Waits until the count has loaded, so the pick below is checked against the full list.
        ScreenSession.waitFor(() -> ((TextView) screen.findViewById(R.id.tv_masked_num)).getText().toString().startsWith("15"));

        pickSuggestion(screen, "Bright");

        // The toast says that at most 15 companies can be blocked.
        assertEquals("只能屏蔽最多15家公司", ShadowToast.getTextOfLatestToast());
    }
}
