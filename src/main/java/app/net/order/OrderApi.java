package app.net.order;

import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.valberix.mobile.android.bean.order.BresumeOrderChoiceBean;
import com.valberix.mobile.android.bean.order.BresumePayBean;
import com.valberix.mobile.android.bean.order.MyOrderListBean;
import com.valberix.mobile.android.bean.order.PayOrderBean;
import com.valberix.mobile.android.bean.order.hasOrderBean;

import io.reactivex.w;

import retrofit2.q.c_2;
import retrofit2.q.e_2;
import retrofit2.q.o;

public interface OrderApi {

    /**
     * 套餐列表
     */
    @o("/asite/pricePacke/listx.do")
    @e_2
    w<HttpResult<BresumeOrderChoiceBean>> getPricePackages(@c_2("businessType") String businessType);

    /**
     * 查看订单
     */
    @o("/asite/orderedpro/getMyOrderedProList.do")
    @e_2
    w<HttpResult<MyOrderListBean>> getMyOrders(@c_2("payStatus") String payStatus,
                                               @c_2("pageNum") String pageNum);

    /**
     * 创建支付订单
     */
    @o("/asite/wxpay/unifiedorder.do")
    @e_2
    w<HttpResult<PayOrderBean>> createPayOrder(@c_2("pricepacketId") String pricepacketId,
                                               @c_2("orderId") String orderId);

    /**
     * 可用订单列表
     */
    @o("/asite/orderedpro/getAvaOrderPro.do")
    @e_2
    w<HttpResult<hasOrderBean>> getAvailableOrders(@c_2("businessType") String businessType);

    /**
     * 确认订单,购买服务包
     */
    @o("/asite/orderedpro/confirmOrder.do")
    @e_2
    w<HttpResult<BresumePayBean>> confirmOrder(@c_2("pricepacketId") String pricepacketId);

    /**
     * Unlike the other writing calls in these interfaces, the body is typed HttpResult<String>.
     * The callback in OrderApiCalls must use that same type.
     */
    @o("/asite/orderedpro/delOrder.do")
    @e_2
    w<HttpResult<String>> deleteOrder(@c_2("id") String id);

}
