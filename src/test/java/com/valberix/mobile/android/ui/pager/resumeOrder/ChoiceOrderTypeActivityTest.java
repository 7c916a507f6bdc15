package com.valberix.mobile.android.ui.pager.resumeOrder;

import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.talnodor.martian.utils.ActivityNavigator;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.bean.order.BresumePayBean;
import com.valberix.mobile.android.ui.pager.Ui2Session;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.net.order.OrderApiCalls;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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
        String hr = Ui2Session.login(server, "13900001201", "1").getUserId();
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
        assertTrue(server.records("order").stream().noneMatch(o -> hr.equals(o.get("userId")) && "1".equals(o.get("payStatus"))));
    }

    private static TextView orderName(BResumeOrderListActivity orders, String status) {
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && status.equals(f.getArguments().getString("status"))) {
                return f.getView().findViewById(R.id.tv_order_name);
            }
        }
        return null;
    }

    @Test
    public void myOrdersListAnOrderUnderUnpaidUntilItIsPaid() {
        Ui2Session.login(server, "13900001202", "1");
        BresumePayBean order = Ui2Session.call(c -> OrderApiCalls.confirmOrder("900202", c));
        BResumeOrderListActivity.launch();
        BResumeOrderListActivity orders = Ui2Session.next(BResumeOrderListActivity.class);
        Ui2Session.waitFor(() -> orderName(orders, "0") != null);
        assertEquals("Resume downloads, 20", orderName(orders, "0").getText().toString());
        assertNull(orderName(orders, "1"));

        server.markPaid(order.getId());
        BResumeOrderListActivity.launch();
        BResumeOrderListActivity paid = Ui2Session.next(BResumeOrderListActivity.class);
        Ui2Session.waitFor(() -> orderName(paid, "1") != null);
        assertEquals("Resume downloads, 20", orderName(paid, "1").getText().toString());
    }
}
