/*
 * Tests buying a resume package. payForResumePackage walks from the order-type choice through the
 * package grid to the pay screen for the signed-in recruiter. Without WeChat installed, paying
 * shows a dialog and leaves no paid order for that recruiter. With a WeChat package installed in
 * the shadow package manager and wxApi swapped for a proxy that records sendReq, paying stores an
 * unpaid order and hands over a matching PayReq. The last test creates an order through the API
 * and follows it from the order list's "0" tab to its "1" tab once the server marks it paid.
 */
package com.valberix.mobile.android.ui.pager.resumeOrder;

import android.content.pm.PackageInfo;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.talnodor.martian.utils.ActivityNavigator;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.bean.order.BresumePayBean;
import com.valberix.mobile.android.ui.pager.ScreenSession;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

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
        server = ScreenSession.server();
    }

    @AfterClass
    public static void stop() {
        ScreenSession.stop(server);
    }

    /** The pay screen of the resume package the signed-in recruiter picks. */
    private static PayOrderActivity payForResumePackage() {
        ActivityNavigator.startActivity(ChoiceOrderTypeActivity.class);
        ScreenSession.next(ChoiceOrderTypeActivity.class).findViewById(R.id.tv_pay2).performClick();
        BResumePayChoiceActivity packages = ScreenSession.next(BResumePayChoiceActivity.class);
        GridView grid = packages.findViewById(R.id.grid_pay);
        // The grid fills after its data loads, so the test waits before checking that exactly one
        // package is offered.
        ScreenSession.waitFor(() -> grid.getAdapter().getCount() > 0);
        assertEquals(1, grid.getAdapter().getCount());
        // Lays out the grid's children so that getChildAt(0) is not null when the item click is
        // made.
        shadowOf(grid).populateItems();
        // Selecting the item comes first, and tv_pay then confirms the selection.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        packages.findViewById(R.id.tv_pay).performClick();
        return ScreenSession.next(PayOrderActivity.class);
    }

    @Test
    public void aResumePackageIsChosenAndWithoutWeChatTheOrderStaysUnpaid() {
        String hr = ScreenSession.login(server, "13900001201", "1").getUserId();
        PayOrderActivity pay = payForResumePackage();
        assertEquals("199", ((TextView) pay.findViewById(R.id.tv_price)).getText().toString());
        pay.findViewById(R.id.btn_pay).performClick();
        // Paying with no WeChat package installed shows this message in the latest dialog instead
        // of sending a request.
        assertEquals("您没有安装微信，请安装微信后重试。", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        // Only paid orders ("1") of this recruiter are ruled out, so an unpaid order may already
        // exist.
        assertTrue(server.records("order").stream().noneMatch(o -> hr.equals(o.get("userId")) && "1".equals(o.get("payStatus"))));
    }

    /** The request the pay screen hands WeChat (the opensdk is replaced by a recorder of its sendReq). */
    @Test
    public void withWeChatPayingMakesTheUnpaidOrderAndHandsWeChatItsRequest() {
        String hr = ScreenSession.login(server, "13900001203", "1").getUserId();
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Registers a package named com.tencent.mm so that package-manager lookups find WeChat as
        // installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        PayOrderActivity pay = payForResumePackage();
        AtomicReference<PayReq> handed = new AtomicReference<>();
        // Set after the pay screen is built, so it replaces whatever api the activity created; the
        // field is found by name, so renaming wxApi breaks this test.
        ReflectionHelpers.setField(pay, "wxApi", Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (api, method, args) -> {
                    if (method.getName().equals("sendReq")) handed.set((PayReq) args[0]);
                    // Boolean methods answer true and all others answer null, so any proxied
                    // method with another primitive return type would fail on unboxing.
                    return method.getReturnType() == boolean.class ? true : null;
                }));
        pay.findViewById(R.id.btn_pay).performClick();
        ScreenSession.waitFor(() -> handed.get() != null);

        Map<String, Object> order = server.records("order").stream().filter(o -> hr.equals(o.get("userId"))).findFirst().get();
        assertEquals("900202", order.get("pricepacketId"));
        assertEquals("0", order.get("payStatus"));
        // The prepay id that the server made for the order comes back as "wx" followed by the
        // order id.
        assertEquals("wx" + order.get("id"), handed.get().prepayId);
        assertEquals("Sign=WXPay", handed.get().packageValue);
        // The signature's content is not compared, only its length.
        assertEquals(32, handed.get().sign.length());
    }

    /**
     * Returns the order-name view of the list fragment whose "status" argument matches, or null
     * while that fragment is missing or has no view yet, which lets callers poll on it.
     */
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
        ScreenSession.login(server, "13900001202", "1");
        BresumePayBean order = ScreenSession.call(c -> OrderApiCalls.confirmOrder("900202", c));
        BResumeOrderListActivity.launch();
        BResumeOrderListActivity orders = ScreenSession.next(BResumeOrderListActivity.class);
        // An unpaid order appears under status "0", and the "1" tab must be empty at this point.
        ScreenSession.waitFor(() -> orderName(orders, "0") != null);
        assertEquals("Resume downloads, 20", orderName(orders, "0").getText().toString());
        assertNull(orderName(orders, "1"));

        // After the server marks the order paid, a fresh list is launched to read the changed
        // status.
        server.markPaid(order.getId());
        BResumeOrderListActivity.launch();
        BResumeOrderListActivity paid = ScreenSession.next(BResumeOrderListActivity.class);
        ScreenSession.waitFor(() -> orderName(paid, "1") != null);
        assertEquals("Resume downloads, 20", orderName(paid, "1").getText().toString());
    }
}
