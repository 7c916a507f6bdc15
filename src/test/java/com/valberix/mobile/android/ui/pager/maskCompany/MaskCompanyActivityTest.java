package com.valberix.mobile.android.ui.pager.maskCompany;

import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.ui.pager.Ui2Session;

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
        server = Ui2Session.server();
    }

    @AfterClass
    public static void stop() {
        Ui2Session.stop(server);
    }

    /**
     * Suggestions come from the server after typing. Once the adapter is set, its first entry is
     * picked through the item listener with a list over the same adapter, since no dropdown is
     * shown.
     */
    private static void pickSuggestion(MaskCompanyActivity screen, String typed) {
        AutoCompleteTextView search = screen.findViewById(R.id.search);
        search.setText(typed);
        Ui2Session.waitFor(() -> search.getAdapter() != null);
        ListView list = new ListView(RuntimeEnvironment.getApplication());
        list.setAdapter(search.getAdapter());
        search.getOnItemClickListener().onItemClick(list, null, 0, 0);
    }

    @Test
    public void aSuggestedCompanyIsBlockedAndCountedOnce() {
        Ui2Session.login(server, "13900000011", "0");
        MaskCompanyActivity.start();
        MaskCompanyActivity screen = Ui2Session.next(MaskCompanyActivity.class);

        pickSuggestion(screen, "Harbor");
        Ui2Session.clickText(screen, "保存");
        TextView count = screen.findViewById(R.id.tv_masked_num);
        // The count updates after the save's server call.
        Ui2Session.waitFor(() -> count.getText().toString().startsWith("1"));

        // One blocked company of a limit of 15.
        assertEquals("1/15", count.getText().toString());
        assertEquals("Harbor Logistics Co., Ltd.", server.records("mask").get(0).get("maskEntpName"));

        // The same company picked again is refused on picking, and a later save must not add a
        // second record.
        pickSuggestion(screen, "Harbor");
        assertEquals("该公司已被屏蔽", ShadowToast.getTextOfLatestToast());
        Ui2Session.clickText(screen, "保存");
        // The save dialog closing marks that request as done.
        Ui2Session.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, server.records("mask").size());
    }

    @Test
    public void pickingASixteenthCompanyWarnsOfTheLimit() {
        Ui2Session.login(server, "13900000012", "0");
        // Fills the limit of 15 through the API, so the screen opens already full.
        for (int i = 0; i < 15; i++) {
            String name = "Company " + i;
            Ui2Session.<HttpResult<Object>>call(c -> MineService.addMaskedCompany(name, c));
        }
        MaskCompanyActivity.start();
        MaskCompanyActivity screen = Ui2Session.next(MaskCompanyActivity.class);
        Ui2Session.waitFor(() -> ((TextView) screen.findViewById(R.id.tv_masked_num)).getText().toString().startsWith("15"));

        // The sixteenth pick is refused at once, before any save.
        pickSuggestion(screen, "Bright");

        assertEquals("只能屏蔽最多15家公司", ShadowToast.getTextOfLatestToast());
    }
}
