/*
 * Checks the guest home. Its suggested-jobs block fills with three items from the stub server, one
 * of them Warehouse Supervisor. Tabs 2, 3 and 4 each put the matching not-logged-in fragment into
 * the main container. Unlike the other tests here, one server is started for the whole class and
 * stopped after it; the single test only reads from it.
 */
package com.valberix.mobile.android.v2modules.v2talhome.activity;

import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.v2modules.v2talfindjob.fragment.TalentFindjobNoLoginedMainFragment;
import com.valberix.mobile.android.v2modules.v2talmsg.fragment.TalentMsgNoLoginedMainFragment;
import com.valberix.mobile.android.v2modules.v2talmy.fragment.TalentMyNoLoginedMainFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TalentNoLoginHomeActivityTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Returns whichever fragment is in common_main_contianer at call time, so each check sees the
     * tab that was just switched to.
     */
    private static Fragment main(TalentNoLoginHomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.common_main_contianer);
    }

    @Test
    public void aGuestSeesTheServersJobsAndTheFourTabs() throws Exception {
        TalentNoLoginHomeActivity home = Robolectric.buildActivity(TalentNoLoginHomeActivity.class).setup().get();
        final ViewGroup suggested = (ViewGroup) home.findViewById(R.id.ll_index_suggest);
        // The block is filled only once the server answers, so its three children are waited for
        // before the titles are read.
        TestServer.waitFor(() -> suggested.getChildCount() == 3);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < suggested.getChildCount(); i++) {
            titles.add(((TextView) suggested.getChildAt(i).findViewById(R.id.tv_item_title)).getText().toString());
        }
        assertTrue(titles.contains("Warehouse Supervisor"));

        home.findViewById(R.id.rb_option_2).performClick();
        // The fragment swap may not be finished at click time, so each instanceof check is
        // preceded by a wait on the same condition.
        TestServer.waitFor(() -> main(home) instanceof TalentFindjobNoLoginedMainFragment);
        assertTrue(main(home) instanceof TalentFindjobNoLoginedMainFragment);
        home.findViewById(R.id.rb_option_3).performClick();
        TestServer.waitFor(() -> main(home) instanceof TalentMsgNoLoginedMainFragment);
        assertTrue(main(home) instanceof TalentMsgNoLoginedMainFragment);
        home.findViewById(R.id.rb_option_4).performClick();
        TestServer.waitFor(() -> main(home) instanceof TalentMyNoLoginedMainFragment);
        assertTrue(main(home) instanceof TalentMyNoLoginedMainFragment);
    }
}
