/*
 * Opens the post detail screen and the company detail screen on seeded post 900101 of company
 * 900001. Each test waits for the post name to appear, checks the screen's header or back icon,
 * and expects the back icon to finish the screen.
 */
package com.valberix.mobile.android.v3modules.skip.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.ui.Ui;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class JobPostDetailActivityTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        // Each test gets a fresh seeded server, which teardown stops again.
        server = StubServer.start("stubs/server/data/seed.json");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Both screens read the same two extras, so one builder serves each of them; the class
     * argument only fills in the intent's component.
     */
    private static Intent post(Class<?> screen) {
        return new Intent(BaseApplication.getInstance(), screen).putExtra("postId", "900101").putExtra("entpId", "900001");
    }

    @Test
    public void thePostDetailShowsThePostUnderItsTitleAndBackCloses() throws Exception {
        JobPostDetailActivity detail = Robolectric.buildActivity(JobPostDetailActivity.class, post(JobPostDetailActivity.class)).setup().get();
        // The post loads from the stub server, so the assertions wait until its name is drawn.
        Ui.waitForText(detail, "Warehouse Supervisor");
        assertEquals("公司详情", ((TextView) detail.findViewById(R.id.tv_common_title)).getText().toString());

        detail.findViewById(R.id.icon_back).performClick();
        // Back must finish this screen.
        assertTrue(detail.isFinishing());
    }

    @Test
    public void theCompanyDetailShowsThePostWithOnlyTheBackButton() throws Exception {
        JobCompanyDetaiActivity detail = Robolectric.buildActivity(JobCompanyDetaiActivity.class, post(JobCompanyDetaiActivity.class)).setup().get();
        Ui.waitForText(detail, "Warehouse Supervisor");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.icon_back).getVisibility());

        detail.findViewById(R.id.icon_back).performClick();
        assertTrue(detail.isFinishing());
    }
}
