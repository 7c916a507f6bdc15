package com.valberix.mobile.android.ui.pager.resumeOrder;

import android.widget.GridView;
import android.widget.TextView;

import com.talnodor.martian.utils.ActivityNavigator;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.ui.pager.Ui2Session;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChoiceOrderTypeActivityTest {
    private static StubServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = Ui2Session.server();
    }

    @AfterClass
    public static void stop() {
        Ui2Session.stop(server);
    }

    @Test
    public void aResumePackageIsChosenAndWithoutWeChatTheOrderStaysUnpaid() {
        Ui2Session.login(server, "13900001201", "1");
        ActivityNavigator.startActivity(ChoiceOrderTypeActivity.class);
        Ui2Session.next(ChoiceOrderTypeActivity.class).findViewById(R.id.tv_pay2).performClick();
        BResumePayChoiceActivity packages = Ui2Session.next(BResumePayChoiceActivity.class);
        GridView grid = packages.findViewById(R.id.grid_pay);
        Ui2Session.waitFor(() -> grid.getAdapter().getCount() > 0);
        assertEquals(1, grid.getAdapter().getCount());
        shadowOf(grid).populateItems();
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        packages.findViewById(R.id.tv_pay).performClick();

        PayOrderActivity pay = Ui2Session.next(PayOrderActivity.class);
        assertEquals("199", ((TextView) pay.findViewById(R.id.tv_price)).getText().toString());
        pay.findViewById(R.id.btn_pay).performClick();
        assertEquals("您没有安装微信，请安装微信后重试。", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertTrue(server.records("order").stream().noneMatch(o -> "1".equals(o.get("payStatus"))));
    }
}
