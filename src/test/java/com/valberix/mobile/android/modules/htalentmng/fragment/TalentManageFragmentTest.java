/*
 * Covers the talent management tab. Setup seeds one resume, registers a recruiter, saves a post,
 * and sends that resume an interview for the post, keeping the interview record. One test checks
 * that the invited talent is listed and that tapping the row opens the detail screen with the
 * interview's recruitId as chanceId and the post name as sendPost. The other test marks the
 * interview as a misfit so it shows in the history tab, then scripts a refused delete followed by
 * an empty reload. The helpers find the lists through the main activity's views and fragments and
 * return null until they exist.
 */
package com.valberix.mobile.android.modules.htalentmng.fragment;

import com.valberix.mobile.android.v2modules.TalentAccount;
import static com.valberix.mobile.android.ui.Ui.hint;
import static com.valberix.mobile.android.ui.Ui.rows;
import static com.valberix.mobile.android.ui.Ui.find;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.aframe.widget.swipe.SwipePullListView;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.modules.ModuleData;
import com.valberix.mobile.android.modules.hfindtalent.activity.TalentDetailActivity;
import com.valberix.mobile.android.modules.start.activity.HrMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TalentManageFragmentTest {

    private StubServer server;
    /**
     * The sendInterview record; its recruitId is the value the app passes on as chanceId.
     */
    private Map<String, Object> interview;

    @Before
    public void recruiterWhoInvitedATalent() throws Exception {
        Path seed = Files.createTempFile("talent", ".json");
        Files.write(seed, "{\"resume\":[{\"id\":\"830001\",\"userId\":\"830101\",\"userName\":\"Zhao Lei\"}]}"
                .getBytes(StandardCharsets.UTF_8));
        server = StubServer.start(seed.toString());
        TalentAccount.register(server, "13800000014", "1");
        // The saved post's postId links the interview to it, and its name is what the detail
        // intent must carry as sendPost.
        Map<String, Object> post = ModuleData.record(ModuleData.post("/mobile/mod106/post/savePost.do",
                ModuleData.params().add("postName", "Night Cook")));
        // Invites the seeded resume's user to that post.
        interview = ModuleData.record(ModuleData.post("/mobile/mod106/recruit/sendInterview.do", ModuleData.params()
                .add("resumeId", "830001").add("userId", "830101").add("postId", post.get("postId"))));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void listsTheInvitedTalentAndOpensHisResume() throws Exception {
        HrMainActivity home = Robolectric.buildActivity(HrMainActivity.class,
                new Intent(BaseApplication.getInstance(), HrMainActivity.class)).setup().get();
        ((RadioButton) home.findViewById(R.id.rb_talent_manage)).setChecked(true);
        // The talent is read at adapter position 1, so the wait is for more than one row.
        TestServer.waitFor(() -> list(home) != null && list(home).getAdapter() != null && list(home).getAdapter().getCount() > 1);

        ListView talents = list(home);
        TextView row = (TextView) talents.getAdapter().getView(1, null, talents).findViewById(android.R.id.text1);
        assertEquals("Zhao Lei", row.getText().toString());
        // Position 1 and id 1 match the row read just above.
        talents.performItemClick(row, 1, 1);
        Intent resume = shadowOf(home).getNextStartedActivity();
        assertEquals(TalentDetailActivity.class.getName(), resume.getComponent().getClassName());
        assertEquals(interview.get("recruitId"), resume.getStringExtra("chanceId"));
        assertEquals("Night Cook", resume.getStringExtra("sendPost"));
    }

    @Test
    public void aRefusedDeleteInTheHistoryStillShowsTheReloadedList() throws Exception {
        // Marking the interview a misfit is what puts it in the history tab, which should then
        // hold one row.
        ModuleData.post("/mobile/mod106/recruit/markMisfit.do", ModuleData.params().add("chanceId", interview.get("recruitId")));
        HrMainActivity home = Robolectric.buildActivity(HrMainActivity.class,
                new Intent(BaseApplication.getInstance(), HrMainActivity.class)).setup().get();
        ((RadioButton) home.findViewById(R.id.rb_talent_manage)).setChecked(true);
        // Waits for the third tab to appear after switching to talent management.
        TestServer.waitFor(() -> home.findViewById(R.id.ll_viewpager_tab3) != null);
        home.findViewById(R.id.ll_viewpager_tab3).performClick();
        TestServer.waitFor(() -> history(home) != null && rows(history(home)) == 1);
        assertEquals(1, rows(history(home)));

        // The record was removed meanwhile: the server refuses the delete, and the reload holds no rows.
        TestServer.start();
        // The first queued answer refuses the delete.
        TestServer.answers.add("{\"success\":false,\"msg\":\"not found\"}");
        // The second queued answer is the reload, holding an empty list.
        TestServer.answers.add("{\"success\":true,\"content\":{\"listx\":[]}}");
        ((HistoryTalentTabFragment) find(home.getSupportFragmentManager(), HistoryTalentTabFragment.class)).onItemDelete(0);
        // The refusal shows up as the delete-failed hint.
        TestServer.waitForSerialTasks(() -> "删除失败!".equals(hint()));
        // Points app.server back at the stub server once the scripted answers are used up.
        System.setProperty("app.server", server.baseUrl());

        // The first request the scripted server recorded must be the delete.
        assertEquals("/mobile/mod106/recruit/delTalent.do", TestServer.requests.get(0).path);
        assertEquals("删除失败!", hint());
        // The list follows the reload even though the delete was refused.
        assertEquals(0, rows(history(home)));
    }

    /** The history tab's list, once it has its adapter. */
    private static ListView history(HrMainActivity home) {
        // find looks the fragment up by its class in the support fragment manager.
        Fragment tab = find(home.getSupportFragmentManager(), HistoryTalentTabFragment.class);
        if (tab == null || tab.getView() == null) return null;
        ListView list = ((SwipePullListView) tab.getView().findViewById(R.id.swipe_pull_refresh_list)).getRefreshableView();
        return list.getAdapter() == null ? null : list;
    }

    /**
     * The main tab's list; unlike history, it is returned before its adapter is set, so callers
     * check the adapter themselves.
     */
    private static ListView list(HrMainActivity home) {
        SwipePullListView view = (SwipePullListView) home.findViewById(R.id.swipe_pull_refresh_list);
        return view == null ? null : view.getRefreshableView();
    }
}
