/*
 * Robolectric tests that drive the online resume hub and each of its section editors against a
 * stub server shared by the whole class. Each test logs in with its own phone number, so the
 * records it reads back can be told apart by user id on that shared server. A typical test seeds
 * the base info through MineService, opens the hub, clicks a section cell and fills the editor's
 * views directly. It then saves and polls the server records until the save arrives. Every hub
 * opening must pass through loaded(), because the hub only fetches its resume after a delay.
 * Several tests also read isFinishing right after the save click, to show the editor stays open
 * until the server has answered.
 */
package com.valberix.mobile.android.ui.pager.onlineResume;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.talnodor.martian.utils.eventbus.EventBusHelper;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.views.WidgetEditOnlineResumeCell;
import com.valberix.mobile.android.ui.pager.ScreenSession;
import com.valberix.mobile.android.ui.pager.onlineExperience.EduExperienceActivity;
import com.valberix.mobile.android.ui.pager.onlineExperience.ProjectExperienceActivity;
import com.valberix.mobile.android.ui.pager.onlineExperience.WorkExperienceActivity;
import com.valberix.mobile.android.ui.pager.onlinebaseinfo.BaseInfoActivity;
import com.valberix.mobile.android.ui.pager.onlinemyselfevaluate.MyselfEvaluateActivity;
import com.valberix.mobile.android.ui.pager.onlineskills.SkillsActivity;
import com.valberix.mobile.android.ui.pager.onlinepostIntent.PostIntentActivity;
import com.valberix.mobile.android.ui.pager.resumeMannger.ResumeManngerActivity1;

import org.greenrobot.eventbus.Subscribe;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import app.mine.api.MineService;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OnlineResumeActivityTest {
    /**
     * Started once for the class and never reset between tests, which is why each test uses a
     * distinct phone number and filters records by its own user id.
     */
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
     * The cell id picks out one compound cell, and the tip is looked up inside it, so the same
     * tv_right_tip id can appear in every cell without clashing.
     */
    private static String tip(OnlineResumeActivity hub, int cell) {
        return ((TextView) hub.findViewById(cell).findViewById(R.id.tv_right_tip)).getText().toString();
    }

    private static void baseInfo(String name) {
        // Defaults the sex to the text 男; tests that need the first-login form's coded value or an
        // empty sex call the two-argument form.
        baseInfo(name, "男");
    }

    /** Saves the resume's base info as the base info editor does. */
    private static void baseInfo(String name, String sex) {
        // Only name and sex are sent, so any other base info field keeps whatever the server
        // already holds for this user.
        Map<String, String> resume = new HashMap<>();
        resume.put("userName", name);
        resume.put("userSex", sex);
        // Goes through the service call rather than the editor screen, so the hub opens with a
        // name already on the server.
        ScreenSession.<HttpResult<Object>>call(c -> MineService.editResumeBaseInfo(resume, c));
    }

    /** The hub loads its resume 300 ms after it resumes. */
    private static OnlineResumeActivity loaded(OnlineResumeActivity hub) {
        // Advances the main looper by the hub's 300 ms delay so its load request is actually
        // posted; without it the cells keep empty tips.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The self-evaluation tip serves as the sign that the resume answer has been applied,
        // because it is filled whether the section reads done or still to complete.
        ScreenSession.waitFor(() -> tip(hub, R.id.cell_myself_evaluate).length() > 0);
        return hub;
    }

    @Test
    public void aNewResumeShowsTheShareOfItsFilledSections() {
        ScreenSession.login(server, "13919000031", "0");
        Map<String, String> started = new HashMap<>(); // the first-login form's "next" with the name and sex filled in
        started.put("flag", "isNextStup");
        started.put("userName", "Xu Ming");
        // Here the sex is sent as the code "0", not as text, matching what the first-login form
        // submits.
        started.put("userSex", "0");
        started.put("userMobile", "13919000031");
        ScreenSession.<HttpResult<Object>>call(c -> MineService.editResumeBaseInfo(started, c));
        // The hub is reached through the resume manager's online resume link, which covers that
        // route instead of a direct launch.
        ResumeManngerActivity1.start();
        ScreenSession.next(ResumeManngerActivity1.class).findViewById(R.id.tv_online_resume).performClick();
        OnlineResumeActivity hub = loaded(ScreenSession.next(OnlineResumeActivity.class));

        // Only the first-login fields are saved at this point, and the hub shows that state as
        // 13%; the label and the number are joined by ": ".
        assertEquals(hub.getString(R.string.resume_progress) + ": 13%", ((TextView) hub.findViewById(R.id.tv_progress)).getText().toString());
        assertEquals("Xu Ming", ((TextView) hub.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void theSelfEvaluationIsSavedAndTheHubMarksItDone() {
        String seeker = ScreenSession.login(server, "13900000801", "0").getUserId();
        baseInfo("Li Lei");
        ResumeManngerActivity1.start();
        ScreenSession.next(ResumeManngerActivity1.class).findViewById(R.id.tv_online_resume).performClick();
        OnlineResumeActivity hub = loaded(ScreenSession.next(OnlineResumeActivity.class));
        assertEquals("Li Lei", ((TextView) hub.findViewById(R.id.tv_name)).getText().toString());
        // Before editing, the self-evaluation cell shows the to-complete tip; after the save it
        // should switch to done.
        assertEquals(hub.getString(R.string.qu_wan_shan), tip(hub, R.id.cell_myself_evaluate));

        hub.findViewById(R.id.cell_myself_evaluate).performClick();
        MyselfEvaluateActivity evaluate = ScreenSession.next(MyselfEvaluateActivity.class);
        ((EditText) evaluate.findViewById(R.id.ed_content)).setText("Careful and quick");
        ScreenSession.clickText(evaluate, evaluate.getString(R.string.save));
        // The wait below rereads this same map object, so it can only pass if the save changes
        // this record in place.
        Map<String, Object> saved = server.records("resume").stream().filter(r -> seeker.equals(r.get("userId"))).findFirst().get();
        ScreenSession.waitFor(() -> "Careful and quick".equals(saved.get("signature")));
        // A fresh hub is launched because the first one still holds the tips from its earlier
        // load; only a new load can show the saved state.
        OnlineResumeActivity.launch();
        OnlineResumeActivity back = loaded(ScreenSession.next(OnlineResumeActivity.class));

        assertEquals("Careful and quick", saved.get("signature"));
        // The label is resolved through the old hub instance; any activity resolves the same
        // string resource.
        assertEquals(hub.getString(R.string.str_done), tip(back, R.id.cell_myself_evaluate));
    }

    /** Fills a form cell as its picker does on return. */
    private static void pick(android.app.Activity screen, int cell, String value) {
        ((WidgetEditOnlineResumeCell) screen.findViewById(cell)).setContent(value);
    }

    @Test
    public void aFirstWorkExperienceIsAddedFromTheHub() {
        String seeker = ScreenSession.login(server, "13900000802", "0").getUserId();
        baseInfo("Han Mei");
        OnlineResumeActivity.launch();
        OnlineResumeActivity hub = loaded(ScreenSession.next(OnlineResumeActivity.class));
        hub.findViewById(R.id.cell_experience_job).performClick();
        WorkExperienceActivity work = ScreenSession.next(WorkExperienceActivity.class);
        // The values are set straight on the cells, as the date and text pickers would set them,
        // so no picker dialogs need to be driven.
        pick(work, R.id.cell_company_name, "Harbor Logistics");
        pick(work, R.id.cell_job_name, "Clerk");
        pick(work, R.id.cell_start_time, "2019-03");
        pick(work, R.id.cell_end_time, "2021-06");
        pick(work, R.id.cell_job_des, "Kept the books");
        ScreenSession.clickText(work, work.getString(R.string.save));
        // The editor finishing is taken as the sign that its save was answered, so the records are
        // read below without another wait.
        ScreenSession.waitFor(work::isFinishing);

        Map<String, Object> saved = server.records("jobExp").stream().filter(r -> seeker.equals(r.get("userId"))).findFirst().get();
        assertEquals("Harbor Logistics", saved.get("entName"));
        assertEquals("2021-06", saved.get("endTime"));
        // The form never touched the hidden flag, so "0" is the value the editor sends on its own.
        assertEquals("0", saved.get("isHidden"));
    }

    @Test
    public void aSkillPickedFromTheCatalogueIsSaved() {
        String seeker = ScreenSession.login(server, "13900000803", "0").getUserId();
        baseInfo("Lin Tao");
        OnlineResumeActivity.launch();
        loaded(ScreenSession.next(OnlineResumeActivity.class)).findViewById(R.id.cell_honor_skill).performClick();
        SkillsActivity skills = ScreenSession.next(SkillsActivity.class);
        // The catalogue is loaded asynchronously, so the test waits until the SQL label appears in
        // the bottom list before clicking it.
        ScreenSession.waitFor(() -> ScreenSession.find(skills.findViewById(R.id.skill_lable_bottom), "SQL") != null);
        ScreenSession.clickText(skills, "SQL");
        ScreenSession.clickText(skills, skills.getString(R.string.save));
        ScreenSession.waitFor(() -> server.records("lang").stream().anyMatch(r -> seeker.equals(r.get("userId"))));

        // A single picked skill is stored with a trailing comma, so one pick gives "SQL,".
        assertEquals("SQL,", server.records("lang").stream().filter(r -> seeker.equals(r.get("userId"))).findFirst().get().get("langName"));
    }

    @Test
    public void theJobIntentTakesThePostChosenFromTheCategoryList() {
        String seeker = ScreenSession.login(server, "13900000804", "0").getUserId();
        baseInfo("Wu Di");
        OnlineResumeActivity.launch();
        loaded(ScreenSession.next(OnlineResumeActivity.class)).findViewById(R.id.cell_job_intension).performClick();
        PostIntentActivity intent = ScreenSession.next(PostIntentActivity.class);
        intent.findViewById(R.id.cell_want_industry).performClick();
        // Clicking the industry cell starts a chooser for a result; the test takes the chooser's
        // intent and answers it itself with request code 104 and the value and key extras.
        Intent chooser = shadowOf(intent).getNextStartedActivityForResult().intent;
        shadowOf(intent).receiveResult(chooser, 104, new Intent().putExtra("value", "Software").putExtra("key", "0101"));
        ScreenSession.clickText(intent, intent.getString(R.string.save));
        Map<String, Object> saved = server.records("resume").stream().filter(r -> seeker.equals(r.get("userId"))).findFirst().get();
        // Both fields below are written by the same save, so waiting on the category code is
        // enough before checking the post name as well.
        ScreenSession.waitFor(() -> "0101".equals(saved.get("postCatgCode")));

        assertEquals("0101", saved.get("postCatgCode"));
        // The post keeps the chooser's display value, and the category code keeps its key.
        assertEquals("Software", saved.get("post"));
    }

    @Test
    public void theJobIntentSavedUnchangedKeepsTheCityCode() {
        String seeker = ScreenSession.login(server, "13900000809", "0").getUserId();
        // This seed holds a city code and no sex, unlike the baseInfo helper, so the intent editor
        // opens on a stored city.
        Map<String, String> resume = new HashMap<>();
        resume.put("userName", "Lu Su");
        resume.put("city", "330100");
        ScreenSession.<HttpResult<Object>>call(c -> MineService.editResumeBaseInfo(resume, c));
        OnlineResumeActivity.launch();
        loaded(ScreenSession.next(OnlineResumeActivity.class)).findViewById(R.id.cell_job_intension).performClick();
        PostIntentActivity intent = ScreenSession.next(PostIntentActivity.class);
        // Saves without changing any field, so the city sent back comes only from what the editor
        // loaded.
        ScreenSession.clickText(intent, intent.getString(R.string.save));
        Map<String, Object> saved = server.records("resume").stream().filter(r -> seeker.equals(r.get("userId"))).findFirst().get();
        // The wait ends once the saved record carries the city name "Hangzhou", which marks that
        // the unchanged save has reached the server.
        ScreenSession.waitFor(() -> "Hangzhou".equals(saved.get("cityName")));

        // The code seeded above must survive the round trip through the editor unchanged.
        assertEquals("330100", saved.get("city"));
    }

    @Test
    public void theJobIntentScreenStaysOpenUntilTheServerHoldsItsSave() {
        String seeker = ScreenSession.login(server, "13900003901", "0").getUserId();
        baseInfo("Zhang Fei");
        OnlineResumeActivity.launch();
        loaded(ScreenSession.next(OnlineResumeActivity.class)).findViewById(R.id.cell_job_intension).performClick();
        PostIntentActivity intent = ScreenSession.next(PostIntentActivity.class);
        intent.findViewById(R.id.cell_want_industry).performClick();
        Intent chooser = shadowOf(intent).getNextStartedActivityForResult().intent;
        shadowOf(intent).receiveResult(chooser, 104, new Intent().putExtra("value", "Software").putExtra("key", "0101"));
        ScreenSession.clickText(intent, intent.getString(R.string.save));
        // Read immediately after the click, before any looper idling or server answer, so false
        // here shows the screen does not close on the click alone.
        boolean closedBeforeTheAnswer = intent.isFinishing();
        Map<String, Object> saved = server.records("resume").stream().filter(r -> seeker.equals(r.get("userId"))).findFirst().get();
        ScreenSession.waitFor(intent::isFinishing);

        assertFalse(closedBeforeTheAnswer);
        assertTrue(intent.isFinishing());
        assertEquals("0101", saved.get("postCatgCode"));
    }

    @Test
    public void theSkillsScreenStaysOpenUntilTheServerHoldsItsSave() {
        String seeker = ScreenSession.login(server, "13900003902", "0").getUserId();
        baseInfo("Guan Ping");
        OnlineResumeActivity.launch();
        loaded(ScreenSession.next(OnlineResumeActivity.class)).findViewById(R.id.cell_honor_skill).performClick();
        SkillsActivity skills = ScreenSession.next(SkillsActivity.class);
        ScreenSession.waitFor(() -> ScreenSession.find(skills.findViewById(R.id.skill_lable_bottom), "SQL") != null);
        ScreenSession.clickText(skills, "SQL");
        ScreenSession.clickText(skills, skills.getString(R.string.save));
        // Captured before the server can answer, just as in the job intent test.
        boolean closedBeforeTheAnswer = skills.isFinishing();
        ScreenSession.waitFor(skills::isFinishing);

        assertFalse(closedBeforeTheAnswer);
        assertTrue(skills.isFinishing());
        assertTrue(server.records("lang").stream().anyMatch(r -> seeker.equals(r.get("userId"))));
    }

    @Test
    public void theSelfEvaluationScreenStaysOpenUntilTheServerHoldsItsSave() {
        String seeker = ScreenSession.login(server, "13900003903", "0").getUserId();
        baseInfo("Pang Tong");
        OnlineResumeActivity.launch();
        loaded(ScreenSession.next(OnlineResumeActivity.class)).findViewById(R.id.cell_myself_evaluate).performClick();
        MyselfEvaluateActivity evaluate = ScreenSession.next(MyselfEvaluateActivity.class);
        ((EditText) evaluate.findViewById(R.id.ed_content)).setText("Calm under pressure");
        ScreenSession.clickText(evaluate, evaluate.getString(R.string.save));
        // Captured before the server can answer; the wait that follows ends only once the screen
        // finishes.
        boolean closedBeforeTheAnswer = evaluate.isFinishing();
        Map<String, Object> saved = server.records("resume").stream().filter(r -> seeker.equals(r.get("userId"))).findFirst().get();
        ScreenSession.waitFor(evaluate::isFinishing);

        assertFalse(closedBeforeTheAnswer);
        assertTrue(evaluate.isFinishing());
        assertEquals("Calm under pressure", saved.get("signature"));
    }

    @Test
    public void aFirstEducationIsAddedFromTheHub() {
        String seeker = ScreenSession.login(server, "13900000805", "0").getUserId();
        baseInfo("Zhou Yu");
        OnlineResumeActivity.launch();
        loaded(ScreenSession.next(OnlineResumeActivity.class)).findViewById(R.id.cell_experience_edu).performClick();
        EduExperienceActivity edu = ScreenSession.next(EduExperienceActivity.class);
        pick(edu, R.id.cell_school, "Fudan University");
        pick(edu, R.id.cell_major, "Logistics");
        ((WidgetEditOnlineResumeCell) edu.findViewById(R.id.cell_edu)).setKey("4");
        pick(edu, R.id.cell_start_time, "2015-09");
        pick(edu, R.id.cell_end_time, "2019-06");
        ScreenSession.clickText(edu, edu.getString(R.string.save));
        ScreenSession.waitFor(() -> server.records("eduExp").stream().anyMatch(r -> seeker.equals(r.get("userId"))));

        Map<String, Object> saved = server.records("eduExp").stream().filter(r -> seeker.equals(r.get("userId"))).findFirst().get();
        assertEquals("Fudan University", saved.get("schoolName"));
        assertEquals("4", saved.get("education"));
    }

    @Test
    public void aProjectGoingOnToThisDayIsAddedFromTheHub() {
        String seeker = ScreenSession.login(server, "13900000806", "0").getUserId();
        baseInfo("Qian Li");
        OnlineResumeActivity.launch();
        loaded(ScreenSession.next(OnlineResumeActivity.class)).findViewById(R.id.cell_experience_project).performClick();
        ProjectExperienceActivity project = ScreenSession.next(ProjectExperienceActivity.class);
        pick(project, R.id.cell_exp_type, "Project");
        ((WidgetEditOnlineResumeCell) project.findViewById(R.id.cell_exp_type)).setKey("1");
        pick(project, R.id.cell_pro_name, "Cold chain");
        pick(project, R.id.cell_role, "Planner");
        pick(project, R.id.cell_start_time, "2020-01");
        // The ongoing end marker 至今 is passed as a value like any date and is expected back
        // unchanged in endTime.
        pick(project, R.id.cell_end_time, "至今");
        pick(project, R.id.cell_pro_des, "Routes for frozen goods");
        ScreenSession.clickText(project, project.getString(R.string.save));
        ScreenSession.waitFor(() -> server.records("projectExp").stream().anyMatch(r -> seeker.equals(r.get("userId"))));

        Map<String, Object> saved = server.records("projectExp").stream().filter(r -> seeker.equals(r.get("userId"))).findFirst().get();
        assertEquals("Cold chain", saved.get("proName"));
        assertEquals("至今", saved.get("endTime"));
    }

    /** Opens the base info editor from the hub on a base info holding name and sex, completes it and saves. */
    private static BaseInfoActivity completeBaseInfo(String name, String sex) {
        baseInfo(name, sex);
        OnlineResumeActivity.launch();
        loaded(ScreenSession.next(OnlineResumeActivity.class)).findViewById(R.id.cell_baseinfo).performClick();
        BaseInfoActivity base = ScreenSession.next(BaseInfoActivity.class);
        // Fills the fields that the seeded name and sex leave empty, so the only field left to
        // check on save is the sex.
        pick(base, R.id.mc_user_birthday, "1995-05");
        pick(base, R.id.mc_user_work_time, "2017-07");
        ((WidgetEditOnlineResumeCell) base.findViewById(R.id.mc_edu)).setKey("4");
        pick(base, R.id.mc_user_email, "sun.bin@mail.test");
        // Returns right after the click without waiting, so each caller decides whether to wait
        // for the save or for a refusal toast.
        ScreenSession.clickText(base, base.getString(R.string.save));
        return base;
    }

    @Test
    public void theBaseInfoEditorSavesTheCompletedProfileAndTheHubMarksItDone() {
        String seeker = ScreenSession.login(server, "13900000807", "0").getUserId();
        BaseInfoActivity base = completeBaseInfo("Sun Bin", "0"); // the first-login form's code for 男
        Map<String, Object> saved = server.records("resume").stream().filter(r -> seeker.equals(r.get("userId"))).findFirst().get();
        // The email is the last field this save adds, so its arrival marks that the whole save has
        // landed.
        ScreenSession.waitFor(() -> "sun.bin@mail.test".equals(saved.get("userEmail")));

        // The editor shows the sex as the text 男, while the server keeps the code "0" that was
        // seeded.
        assertEquals("男", ((WidgetEditOnlineResumeCell) base.findViewById(R.id.mc_user_sex)).getContent());
        assertEquals("0", saved.get("userSex"));

        assertEquals("sun.bin@mail.test", saved.get("userEmail"));
        assertEquals("Sun Bin", saved.get("userName"));
        assertEquals("1995-05", saved.get("birthYear"));
        OnlineResumeActivity.launch();
        OnlineResumeActivity hub = loaded(ScreenSession.next(OnlineResumeActivity.class));
        assertEquals(hub.getString(R.string.str_done), tip(hub, R.id.cell_baseinfo));
        hub.findViewById(R.id.cell_baseinfo).performClick(); // the editor reopens with the start of work it saved
        assertEquals("2017-07", ((WidgetEditOnlineResumeCell) ScreenSession.next(BaseInfoActivity.class).findViewById(R.id.mc_user_work_time)).getContent());
    }

    /** Counts the resume updates the app announces. */
    public static class ResumeUpdates {
        /**
         * Raised once for each ResumeUpdatedEvent delivered; the test reads it only after the
         * editor has finished.
         */
        int count;

        @Subscribe
        public void onUpdate(ResumeUpdatedEvent event) {
            count++;
        }
    }

    @Test
    public void theBaseInfoEditorAnnouncesTheResumeUpdateOnceItsSaveSucceeds() {
        ScreenSession.login(server, "13900003904", "0");
        ResumeUpdates updates = new ResumeUpdates();
        // Registered before the save starts so an event posted during the save is counted; the
        // finally block removes it so it cannot count events in later tests.
        EventBusHelper.registerIfNotRegistered(updates);
        try {
            BaseInfoActivity base = completeBaseInfo("Huang Zhong", "0");
            ScreenSession.waitFor(base::isFinishing);

            assertTrue(base.isFinishing());
            // Exactly one event is expected for one successful save.
            assertEquals(1, updates.count);
        } finally {
            EventBusHelper.unregisterIfRegistered(updates);
        }
    }

    @Test
    public void theBaseInfoEditorRefusesABaseInfoWithoutSex() {
        String seeker = ScreenSession.login(server, "13900000808", "0").getUserId();
        // An empty sex is seeded, so the editor's own check should stop the save.
        BaseInfoActivity base = completeBaseInfo("Ma Chao", "");
        // Runs pending main-looper work so the refusal toast is actually shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        // The toast text is the sex label followed by the can-not-be-empty text.
        assertEquals(base.getString(R.string.str_sex) + base.getString(R.string.can_not_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(base.isFinishing());
        // The helper's seeding already created a resume record for this user, so the check looks
        // for the email that only the editor's save would add.
        assertFalse(server.records("resume").stream().anyMatch(r -> seeker.equals(r.get("userId")) && r.get("userEmail") != null));
    }
}
