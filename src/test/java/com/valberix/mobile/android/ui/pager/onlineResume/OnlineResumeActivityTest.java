package com.valberix.mobile.android.ui.pager.onlineResume;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.ui.pager.Ui2Session;
import com.valberix.mobile.android.ui.pager.onlinemyselfevaluate.MyselfEvaluateActivity;
import com.valberix.mobile.android.ui.pager.resumeMannger.ResumeManngerActivity1;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import app.mine.api.MineService;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OnlineResumeActivityTest {
    private static StubServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = Ui2Session.server();
    }

    @AfterClass
    public static void stop() {
        Ui2Session.stop(server);
    }

    private static String tip(OnlineResumeActivity hub, int cell) {
        return ((TextView) hub.findViewById(cell).findViewById(R.id.tv_right_tip)).getText().toString();
    }

    /** The hub loads its resume 300 ms after it resumes. */
    private static OnlineResumeActivity loaded(OnlineResumeActivity hub) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Ui2Session.waitFor(() -> tip(hub, R.id.cell_myself_evaluate).length() > 0);
        return hub;
    }

    @Test
    public void theSelfEvaluationIsSavedAndTheHubMarksItDone() {
        String seeker = Ui2Session.login(server, "13900000801", "0").getUserId();
        Map<String, String> resume = new HashMap<>();
        resume.put("userName", "Li Lei");
        resume.put("userSex", "男");
        resume.put("perfection", "40%");
        resume.put("signature", "");
        Ui2Session.<HttpResult<Object>>call(c -> MineService.editResumeBaseInfo(resume, c));
        ResumeManngerActivity1.start();
        Ui2Session.next(ResumeManngerActivity1.class).findViewById(R.id.tv_online_resume).performClick();
        OnlineResumeActivity hub = loaded(Ui2Session.next(OnlineResumeActivity.class));
        assertEquals("Li Lei", ((TextView) hub.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(hub.getString(R.string.qu_wan_shan), tip(hub, R.id.cell_myself_evaluate));

        hub.findViewById(R.id.cell_myself_evaluate).performClick();
        MyselfEvaluateActivity evaluate = Ui2Session.next(MyselfEvaluateActivity.class);
        ((EditText) evaluate.findViewById(R.id.ed_content)).setText("Careful and quick");
        Ui2Session.clickText(evaluate, evaluate.getString(R.string.save));
        Map<String, Object> saved = server.records("resume").stream().filter(r -> seeker.equals(r.get("userId"))).findFirst().get();
        Ui2Session.waitFor(() -> "Careful and quick".equals(saved.get("signature")));
        OnlineResumeActivity.launch();
        OnlineResumeActivity back = loaded(Ui2Session.next(OnlineResumeActivity.class));

        assertEquals("Careful and quick", saved.get("signature"));
        assertEquals(hub.getString(R.string.str_done), tip(back, R.id.cell_myself_evaluate));
    }
}
