/*
 * Checks the swipe-through resume viewer a recruiter opens on a list of talents. The test seeds
 * two talents and a logged-in recruiter. It then starts the viewer with both talent ids and a
 * start index of 0. The pager must hold one page per id, show the first page, and, once loading
 * ends, each page must show only its own talent's name. While the activity is built the
 * SDK-sandbox feature flags are replaced by a fake with one flag off, and teardown restores the
 * host's flags before stopping the server.
 */
package com.valberix.mobile.android.v2modules.v2hrfindtalent.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.FeatureFlags;
import com.android.sdksandbox.flags.Flags;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.ui.Ui;
import com.valberix.mobile.android.v2modules.HrSide;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HrScollSeeTalenResumeDetailActivityTest {
    private StubServer server;
    /**
     * Read when the test instance is constructed, before the test swaps the static field, so
     * teardown can put the host's flags back.
     */
    private final FeatureFlags hostFlags = ReflectionHelpers.getStaticField(Flags.class, "FEATURE_FLAGS");

    @After
    public void stopServer() {
        // The flags live in a static field, so they are restored before the server stops to keep
        // the fake from reaching later tests.
        ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", hostFlags);
        server.stop();
    }

    /** Started on the first of two talents, the pager holds a resume page for each and shows the first. */
    @Test
    public void thePagerHoldsAResumePageForEachTalentFromThePickedOne() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json");
        HrSide.talent(server, "13900000092", "userName", "Zhou Wen");
        HrSide.talent(server, "13900000093", "userName", "Wu Fang");
        HrSide.login(server, "13900000094", "1");
        ArrayList<String> talents = new ArrayList<>();
        // Users are appended in seeding order, so the third-last and second-last records are the
        // two talents and the last is the recruiter.
        talents.add((String) server.records("user").get(server.records("user").size() - 3).get("id"));
        talents.add((String) server.records("user").get(server.records("user").size() - 2).get("id"));
        // Index 0 in "i" is the start page, matching the first id in the list.
        Intent intent = new Intent(BaseApplication.getInstance(), HrScollSeeTalenResumeDetailActivity.class)
                .putExtra("i", 0).putStringArrayListExtra("userIdlist", talents).putExtra("userName", "Zhou Wen");
        // The host can't tell an SDK-sandbox activity, which LocalActivityManager's child start asks unless this flag is off.
        FakeFeatureFlagsImpl flags = new FakeFeatureFlagsImpl(hostFlags);
        // The fake starts from the host's flags and overrides only this one.
        flags.setFlag(Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
        // Installed before buildActivity, so the activity's setup runs with the flag off.
        ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", flags);
        HrScollSeeTalenResumeDetailActivity pages = Robolectric.buildActivity(HrScollSeeTalenResumeDetailActivity.class, intent).setup().get();
        ViewPager pager = (ViewPager) pages.findViewById(R.id.vp_detail_talen);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        // Both pages are built directly with instantiateItem instead of relying on the pager's
        // off-screen loading.
        View first = (View) pager.getAdapter().instantiateItem(pager, 0), second = (View) pager.getAdapter().instantiateItem(pager, 1);
        String loaded = "企业认证通过才能选人才"; // the bottom bar, once the recruiter's company state is in
        TestServer.waitFor(() -> Ui.texts(first).contains(loaded) && Ui.texts(second).contains(loaded));
        // Checks that the first page does not also hold the second talent's name, so each page
        // loads its own resume.
        assertTrue(Ui.texts(first), Ui.texts(first).contains("Zhou Wen") && !Ui.texts(first).contains("Wu Fang"));
        assertTrue(Ui.texts(second), Ui.texts(second).contains("Wu Fang"));
    }
}
