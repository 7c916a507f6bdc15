/*
 * Declares the Retrofit endpoints for price packages and orders: listing packages and available
 * orders by business type, paging the user's orders, confirming a package purchase, creating a
 * payment order and deleting an order. Each method POSTs form-encoded fields and returns an RxJava
 * Observable of HttpResult wrapping the response bean, which OrderApiCalls hands to RequestHelper.
 */
package app.net.order;

import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.valberix.mobile.android.bean.order.BresumeOrderChoiceBean;
import com.valberix.mobile.android.bean.order.BresumePayBean;
import com.valberix.mobile.android.bean.order.MyOrderListBean;
import com.valberix.mobile.android.bean.order.PayOrderBean;
import com.valberix.mobile.android.bean.order.hasOrderBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit generates the implementation of this interface. Every path begins with a slash, so each
 * resolves against the host root of the base URL rather than against its path.
 */
public interface OrderApi {

    /**
     * 套餐列表
     */
    @POST("/asite/pricePacke/listx.do")
    @FormUrlEncoded
    Observable<HttpResult<BresumeOrderChoiceBean>> getPricePackages(@Field("businessType") String businessType);

    /**
     * 查看订单
     */
    @POST("/asite/orderedpro/getMyOrderedProList.do")
    @FormUrlEncoded
    Observable<HttpResult<MyOrderListBean>> getMyOrders(@Field("payStatus") String payStatus,
                                               @Field("pageNum") String pageNum);

    /**
     * 创建支付订单
     */
    @POST("/asite/wxpay/unifiedorder.do")
    @FormUrlEncoded
    Observable<HttpResult<PayOrderBean>> createPayOrder(@Field("pricepacketId") String pricepacketId,
                                               @Field("orderId") String orderId);

    /**
     * 可用订单列表
     */
    @POST("/asite/orderedpro/getAvaOrderPro.do")
    @FormUrlEncoded
    Observable<HttpResult<hasOrderBean>> getAvailableOrders(@Field("businessType") String businessType);

    /**
     * 确认订单,购买服务包
     */
    @POST("/asite/orderedpro/confirmOrder.do")
    @FormUrlEncoded
    Observable<HttpResult<BresumePayBean>> confirmOrder(@Field("pricepacketId") String pricepacketId);

    /**
     * Unlike the other methods, the payload type here is a plain String, and the id form field is
     * the only value sent.
     */
    @POST("/asite/orderedpro/delOrder.do")
    @FormUrlEncoded
    Observable<HttpResult<String>> deleteOrder(@Field("id") String id);

}
