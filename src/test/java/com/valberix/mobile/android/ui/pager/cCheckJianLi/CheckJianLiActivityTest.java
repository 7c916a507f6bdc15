/*
 * Checks that a recruiter with a paid order can open an applicant's attached resume file. The test
 * confirms an order through the API and marks it paid on the server. It then walks from the inbox
 * to the resume screen, clicks the attachment row and builds CheckJianLiActivity from the intent
 * that click started. The last checks cover the path extra, the title built from the applicant's
 * name, and the hidden file button.
 */
package com.valberix.mobile.android.ui.pager.cCheckJianLi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.bean.order.BresumePayBean;
import com.valberix.mobile.android.ui.Ui;
import com.valberix.mobile.android.ui.pager.BpostMannger.BpostManngerActivity;
import com.valberix.mobile.android.ui.pager.ScreenSession;
import com.valberix.mobile.android.ui.pager.bPreResume.BPreResumeActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.net.order.OrderApiCalls;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CheckJianLiActivityTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json", "stubs/server/data/seed-extra.json");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void aRecruiterWithAPaidOrderOpensAnApplicantsAttachedResume() throws Exception {
        ScreenSession.login(server, "13900000800", "1");
        // ScreenSession.call hands back the callback's result here, so the order id is known and
        // marked paid before any screen is built.
        BresumePayBean order = ScreenSession.call(c -> OrderApiCalls.confirmOrder("900202", c));
        server.markPaid(order.getId());
        BpostManngerActivity.start(1);
        BpostManngerActivity inbox = Robolectric.buildActivity(BpostManngerActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        Ui.waitForText(inbox, "Zhao Min");
        Ui.click(inbox, "Zhao Min");
        BPreResumeActivity resume = Robolectric.buildActivity(BPreResumeActivity.class,
                shadowOf(inbox).getNextStartedActivityForResult().intent).setup().get();
        Ui.waitForText(resume, "Zhao Min");
        // The test waits for layout_bottom to be shown before it clicks the attachment row inside
        // the loaded resume.
        ScreenSession.waitFor(() -> resume.findViewById(R.id.layout_bottom).isShown());

        while (shadowOf(resume).getNextStartedActivity() != null) ; // the inbox's start of this screen
        resume.findViewById(R.id.ll_word).performClick();
        // peekNextStartedActivity leaves the intent on the queue, so the next line can still take
        // it.
        ScreenSession.waitFor(() -> shadowOf(resume).peekNextStartedActivity() != null);
        Intent opened = shadowOf(resume).getNextStartedActivity();
        // Only the path's ending is checked, and the message shows the whole path if it does not
        // match.
        assertTrue(opened.getStringExtra("path"), opened.getStringExtra("path").endsWith("/files/900813-zhao-min.png"));
        CheckJianLiActivity attachment = Robolectric.buildActivity(CheckJianLiActivity.class, opened).setup().get();
        assertTrue(Ui.texts(attachment.getWindow().getDecorView()).contains("Zhao Min" + attachment.getString(R.string.de_resume)));
        // The file button must be hidden when the attachment is opened from the resume this way.
        assertEquals(View.GONE, attachment.findViewById(R.id.btn_file).getVisibility());
    }
}
