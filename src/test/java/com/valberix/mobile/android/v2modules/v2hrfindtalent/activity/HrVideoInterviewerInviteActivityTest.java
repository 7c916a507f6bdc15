/*
 * Tests the video-interview invitation form. Setup starts a stub server with no seed file, makes a
 * newly registered account the app's user, saves one post and keeps its id. openInvite builds the
 * form with fixed user and resume ids. The main test fakes the post picker's result, fills the
 * three questions and a deadline, confirms the dialog, and checks the stored record. The other
 * test sends with no questions and expects a toast, an enabled button and no record.
 */
package com.valberix.mobile.android.v2modules.v2hrfindtalent.activity;

import com.valberix.mobile.android.v2modules.TalentAccount;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.common.widget.editText.SelectItemText;
import com.valberix.mobile.android.modules.ModuleData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HrVideoInterviewerInviteActivityTest {

    private StubServer server;
    /**
     * Id of the post saved in setup. It is used both as the faked pick result and to check the
     * stored record.
     */
    private String postId;

    @Before
    public void recruiterWithAPost() throws Exception {
        server = StubServer.start(null);
        BaseApplication.setUser(TalentAccount.register(server, "13900000042", "1"));
        // ModuleData.record pulls the saved record out of the save reply so its id can be read.
        postId = (String) ModuleData.record(ModuleData.post("/mobile/mod200/post/savePost.do",
                ModuleData.params().add("postName", "Night Dispatcher"))).get("id");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private HrVideoInterviewerInviteActivity openInvite() {
        Intent intent = new Intent(BaseApplication.getInstance(), HrVideoInterviewerInviteActivity.class)
                .putExtra("userId", "700011").putExtra("resumeId", "700012");
        return Robolectric.buildActivity(HrVideoInterviewerInviteActivity.class, intent).setup().get();
    }

    @Test
    public void theConfirmedInvitationCarriesThePickedPostTheQuestionsAndTheDeadline() throws Exception {
        HrVideoInterviewerInviteActivity invite = openInvite();
        invite.findViewById(R.id.st_choice_post).findViewById(R.id.tv_sel_text).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(invite).getNextStartedActivityForResult();
        assertEquals(HrSelectPostActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The select-post screen is not run; the form receives result code 101 with postId and
        // postName extras directly.
        shadowOf(invite).receiveResult(pick.intent, 101,
                new Intent().putExtra("postId", postId).putExtra("postName", "Night Dispatcher"));
        ((EditText) invite.findViewById(R.id.tv_question_one)).setText("Why logistics?");
        ((EditText) invite.findViewById(R.id.tv_question_two)).setText("A night shift you ran");
        ((EditText) invite.findViewById(R.id.tv_question_three)).setText("When can you start?");
        ((SelectItemText) invite.findViewById(R.id.st_end_interviewer_time))
                .setSelItem(new SelectItemText.SelectItemData("2027-06-01", "2027-06-01"));

        // Sending first opens a confirmation dialog rather than posting at once.
        invite.findViewById(R.id.btn_send).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // In this dialog the negative button is the one that goes on to send, and the record
        // checks below depend on it.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestServer.waitFor(invite::isFinishing);

        Map<String, Object> iview = server.records("iview").get(0);
        assertEquals(postId, iview.get("postId"));
        assertEquals("A night shift you ran", iview.get("question2"));
        // talUserId comes from the form's "userId" extra.
        assertEquals("700011", iview.get("talUserId"));
        // The deadline is stored as a positive number, not as the text picked in the field.
        assertTrue(Long.parseLong(String.valueOf(iview.get("iviewEndTime"))) > 0);
    }

    @Test
    public void withoutTheQuestionsNothingIsAsked() throws Exception {
        HrVideoInterviewerInviteActivity invite = openInvite();
        final SelectItemText post = (SelectItemText) invite.findViewById(R.id.st_choice_post);
        // The post field gains a non-empty key without any pick. Waiting for it makes the missing
        // first question the first failing check.
        TestServer.waitFor(() -> post.getSelKey() != null && !post.getSelKey().isEmpty());
        invite.findViewById(R.id.btn_send).performClick();
        assertEquals("问题1不能为空", ShadowToast.getTextOfLatestToast());
        // The send button stays enabled after the toast, so the recruiter can correct and resend.
        assertTrue(invite.findViewById(R.id.btn_send).isEnabled());
        assertTrue(server.records("iview").isEmpty());
    }
}
