/*
 * Gives callers one static call per feedback endpoint. Each method asks the shared FeedbackService
 * proxy for an Observable and hands it, with the caller's callback, to RequestHelper. The delivery
 * list, record detail, interview info and unread count go through RequestHelper.request with a
 * callback typed on the payload bean. Accepting and refusing an invitation go through requestBean
 * with a callback typed on HttpResult itself. No argument is checked before it is sent.
 */
package api.feedback;

import app.net.http.RequestHelper;

import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import net.norrevo.RetrofitClient;
import com.valberix.mobile.android.bean.mine.MineBeanC;
import com.valberix.mobile.android.bean.toudiFeedback.InterViewBean;
import com.valberix.mobile.android.bean.toudiFeedback.ToudiFeedbackListBean;
import com.valberix.mobile.android.bean.toudiFeedback.ToudiInfoBean;

import net.norrevo.callback.ResponseCallback;

public class FeedbackRequest {

    /**
     * Built once, when the class is first used, from the RetrofitClient singleton, and shared by
     * every method here.
     */
    private static final FeedbackService service = RetrofitClient.getInstance().createService(FeedbackService.class);

    public static void loadDeliveryRecords(String pagesize,
                                           String pagetnum,
                                           String status,
                                           ResponseCallback<ToudiFeedbackListBean> listener) {
        // Arguments pass through in this order: pagesize goes out as the pageSize field, pagetnum
        // as pageNum and status as recruitFlowStatus, so swapping the first two would swap page
        // size and page number on the server.
        RequestHelper.request(service.listDeliveryRecord(pagesize, pagetnum, status), listener);
    }

    public static void loadRecordDetail(String chanceId,
                                        ResponseCallback<ToudiInfoBean> listener) {
        RequestHelper.request(service.getRecordDetail(chanceId), listener);
    }

    public static void loadInterviewInfo(String recruitId,
                                         ResponseCallback<InterViewBean> listener) {
        RequestHelper.request(service.getInterviewInfo(recruitId), listener);
    }

    public static void loadUnreadInterviewNum(ResponseCallback<MineBeanC> listener) {
        RequestHelper.request(service.getUnreadInterviewNum(), listener);
    }

    public static void acceptInterview(String id, String recruitId, ResponseCallback<com.talnodor.martian.utils.rxjava.Bean.HttpResult> listener) {
        // Uses requestBean because the service method returns a raw HttpResult with no payload
        // type; id is the record id and recruitId the recruitment posting id.
        RequestHelper.requestBean(service.acceptInterview(id, recruitId), listener);
    }

    public static void refuseInterview(String id, String recruitId, ResponseCallback<com.talnodor.martian.utils.rxjava.Bean.HttpResult> listener) {
        RequestHelper.requestBean(service.refuseInterview(id, recruitId), listener);
    }
}
