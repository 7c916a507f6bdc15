/*
 * Wraps each OrderApi endpoint in a static method that builds the Observable and passes it, with
 * the caller's callback, to RequestHelper. Most methods use RequestHelper.request, whose callback
 * is typed with the bean inside HttpResult. deleteOrder uses requestBean, whose callback is typed
 * with the whole HttpResult<String>.
 */
package app.net.order;

import app.net.http.RequestHelper;

import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import net.norrevo.RetrofitClient;
import com.valberix.mobile.android.bean.order.BresumeOrderChoiceBean;
import com.valberix.mobile.android.bean.order.BresumePayBean;
import com.valberix.mobile.android.bean.order.MyOrderListBean;
import com.valberix.mobile.android.bean.order.PayOrderBean;
import com.valberix.mobile.android.bean.order.hasOrderBean;

import net.norrevo.callback.ResponseCallback;

public class OrderApiCalls {

    /**
     * Created once when the class is first initialized and shared by every static method here, so
     * RetrofitClient must be usable before any of them is called.
     */
    private static final OrderApi api = RetrofitClient.getInstance().createService(OrderApi.class);

    public static void getAvailableOrders(final String businessType, final ResponseCallback<hasOrderBean> listener) {
        RequestHelper.request(api.getAvailableOrders(businessType), listener);
    }

    /**
     * requestBean is used because the callback expects the HttpResult itself, not just its String
     * payload.
     */
    public static void deleteOrder(final String id, final ResponseCallback<HttpResult<String>> iHttpCallback) {
        RequestHelper.requestBean(api.deleteOrder(id), iHttpCallback);
    }

    public static void getMyOrders(final String status, final String page, final ResponseCallback<MyOrderListBean> iHttpCallback) {
        RequestHelper.request(api.getMyOrders(status, page), iHttpCallback);
    }

    /**
     * The first argument is sent as the pricepacketId form field and the second as orderId.
     */
    public static void createPayOrder(final String id, final String orderId, final ResponseCallback<PayOrderBean> iHttpCallback) {
        RequestHelper.request(api.createPayOrder(id, orderId), iHttpCallback);
    }

    public static void confirmOrder(final String id, final ResponseCallback<BresumePayBean> iHttpCallback) {
        RequestHelper.request(api.confirmOrder(id), iHttpCallback);
    }

    public static void getPricePackages(final String businessType, final ResponseCallback<BresumeOrderChoiceBean> iHttpCallback) {
        RequestHelper.request(api.getPricePackages(businessType), iHttpCallback);
    }

}
