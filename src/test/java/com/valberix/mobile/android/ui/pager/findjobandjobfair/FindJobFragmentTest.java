/*
 * Checks the home screen's job tab, tab index 1, against a stub server with one seed file. It
 * checks that seeded jobs and companies show, that a company and jobs made in the app appear with
 * the company's hot-job line, and that a company made without a size shows no null. Each test
 * builds its own home screen, and ScreenSession.destroy runs after each one. The server lives for
 * the class. Data is created under one account and browsed from another.
 */
package com.valberix.mobile.android.ui.pager.findjobandjobfair;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.modules.ModuleData;
import com.valberix.mobile.android.ui.Ui;
import com.valberix.mobile.android.ui.pager.home.HomeActivity;

import com.valberix.mobile.android.ui.pager.ScreenSession;
import com.valberix.mobile.android.v2modules.HrSide;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FindJobFragmentTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json");
    }

    @After
    public void destroy() {
        ScreenSession.destroy();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void theFindJobTabListsJobsAndCompanies() throws Exception {
        ScreenSession.login(server, "13900000401", "0");
        HomeActivity home = ScreenSession.build(HomeActivity.class);
        ((BottomNavigationBar) home.findViewById(R.id.bottom_bar)).selectTab(1);
        // Runs the posted tab switch before the screen is read.
        shadowOf(Looper.getMainLooper()).idle();
        String shown = Ui.waitForText(home, "UI Design Intern");
        assertTrue(shown, shown.contains("Bright Pixel"));
    }

    @Test
    public void aCompanyAndAJobWithoutHighlightsMadeInTheAppAreListedTheCompanyWithItsNewJobs() throws Exception {
        // The same account logs in through HrSide and through ScreenSession, since the post below
        // goes through ModuleData while the other steps use ScreenSession.
        HrSide.login(server, "13919000001", "1");
        ScreenSession.login(server, "13919000001", "1");
        ScreenSession.company("Quay Nine Freight");
        ScreenSession.companyDetails("Quay Nine Freight");
        // what the v2 post form (HrPostPublishFragment) sends when no welfare is picked
        ModuleData.post("/mobile/mod200/post/savePost.do", ModuleData.params().add("postCatgCode", "1201").add("postCatg", "物流")
                .add("postName", "Yard Planner").add("postCity", "3101").add("postSalary", "8000-12000")
                .add("postDes", "Plans the container yard.").add("userChannel", "4"));
        ScreenSession.post(server, "Tally Clerk"); // the post form (ReleasePostActivity) sends no status: a new post is open
        ScreenSession.login(server, "13919000002", "0");
        HomeActivity home = ScreenSession.build(HomeActivity.class);
        ((BottomNavigationBar) home.findViewById(R.id.bottom_bar)).selectTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        // The jobs text is captured before the company tab is clicked, since that click changes
        // what the home screen shows.
        String jobs = Ui.waitForText(home, "Yard Planner");
        ScreenSession.clickText(home, home.getString(R.string.cpy));
        String companies = Ui.waitForText(home, "热招: Tally Clerk,Yard Planner等职位"); // the company's row: its name shows on the job's row too

        assertTrue(jobs, jobs.contains("Yard Planner"));
        assertTrue(companies, companies.contains("Quay Nine Freight"));
        assertTrue(companies, companies.contains("热招: Tally Clerk,Yard Planner等职位"));
        // The expected text depends on how Ui.texts joins the row's texts: two spaces before the
        // scale and line breaks between fields.
        assertTrue(companies, companies.contains("  20-99\nWarehousing\n")); // the row's scale and industry by name
    }

    @Test
    public void aCompanyWithoutASizeMadeInTheFirstLoginFormShowsNoNull() throws Exception {
        ScreenSession.login(server, "13919000003", "1");
        ScreenSession.company("Quay Ten Cargo"); // the first-login form has no size field
        ScreenSession.login(server, "13919000004", "0");
        HomeActivity home = ScreenSession.build(HomeActivity.class);
        ((BottomNavigationBar) home.findViewById(R.id.bottom_bar)).selectTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        ScreenSession.clickText(home, home.getString(R.string.cpy));
        String companies = Ui.waitForText(home, "Quay Ten Cargo");

        assertTrue(companies, companies.contains("Quay Ten Cargo\nShanghai    \n")); // city, no stage, no size: no "null"
    }
}
