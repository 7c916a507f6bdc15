/*
 * Declares the Retrofit endpoints for application feedback: the delivery record list and detail,
 * interview info, the unread interview invitation count, and accepting or refusing an invitation.
 * Every call is a POST that returns an RxJava Observable wrapping the reply in HttpResult, so the
 * request is made only once FeedbackRequest's Observable is subscribed to.
 */
package api.feedback;

import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.valberix.mobile.android.bean.mine.MineBeanC;
import com.valberix.mobile.android.bean.toudiFeedback.InterViewBean;
import com.valberix.mobile.android.bean.toudiFeedback.ToudiFeedbackListBean;
import com.valberix.mobile.android.bean.toudiFeedback.ToudiInfoBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface FeedbackService {


    /**
     * 获取当前用户未读面试邀请通知数
     */
    @POST("/asite/jobchance/noReadInterviewNum.do")
    Observable<HttpResult<MineBeanC>> getUnreadInterviewNum();

    /**
     * 拒绝面试邀请
     */
    @FormUrlEncoded
    @POST("/asite/jobchance/refuseInterview.do")
    Observable<HttpResult> refuseInterview(@Field("id") String id,   //  记录Id
                                @Field("recruitId") String recruitId);  //  招聘信息Id

    /**
     * 接受面试邀请
     */
    @FormUrlEncoded
    @POST("/asite/jobchance/acceptInterview.do")
    Observable<HttpResult> acceptInterview(@Field("id") String id,   //  记录ID
                                  @Field("recruitId") String recruitId);    //  招聘信息Id

    /**
     * 投递成功反馈详情
     */
    @FormUrlEncoded
    @POST("/asite/jobchance/getInterviewInfoC.do")
    Observable<HttpResult<InterViewBean>> getInterviewInfo(@Field("recruitId") String recruitId);

    /**
     * 投递记录列表
     */
    @FormUrlEncoded
    @POST("/asite/jobchance/listDeliveryRecord.do")
    Observable<HttpResult<ToudiFeedbackListBean>> listDeliveryRecord(@Field("pageSize") String pageSize,
                                                                @Field("pageNum") String pageNum,
                                                                @Field("recruitFlowStatus") String recruitFlowStatus);

    /**
     * 投递记录详情
     */
    @FormUrlEncoded
    @POST("/asite/jobchance/getRecordDetail.do")
    Observable<HttpResult<ToudiInfoBean>> getRecordDetail(@Field("chanceId") String chanceId);
}
