package com.valberix.mobile.android.ui.pager.mineJobFair;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.talnodor.martian.ui.recycler.XRecycleview;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.ui.pager.Ui2Session;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import app.live.LiveService;
import stubserver.StubServer;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MineJobFairActivityTest {
    private static StubServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = Ui2Session.server();
    }

    @AfterClass
    public static void stop() {
        Ui2Session.stop(server);
    }

    private static View firstTrailer(MineJobFairActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && "".equals(f.getArguments().getString("state"))) {
                XRecycleview list = f.getView().findViewById(R.id.jobfair_recycle);
                for (int i = 0; i < list.getChildCount(); i++) {
                    if (list.getChildAt(i).findViewById(R.id.btn_state) != null) return list.getChildAt(i);
                }
            }
        }
        return null;
    }

    @Test
    public void aRecruiterDeletesHisTrailerFromAllHisPreviews() {
        String hr = Ui2Session.login(server, "13900001701", "1").getUserId();
        Ui2Session.<HttpResult<String>>call(c -> LiveService.createPreview(Collections.singletonMap("liveTitle", "Autumn fair"), c));
        MineJobFairActivity.launch();
        MineJobFairActivity screen = Ui2Session.next(MineJobFairActivity.class);
        Ui2Session.waitFor(() -> firstTrailer(screen) != null);

        firstTrailer(screen).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Ui2Session.waitFor(() -> server.records("preview").stream().noneMatch(p -> hr.equals(p.get("userId"))));

        assertTrue(server.records("preview").stream().noneMatch(p -> hr.equals(p.get("userId"))));
    }
}
