/*
 * Wraps each ApiService call in a static method that hands the observable to RequestHelper
 * together with the caller's callback. Calls that ApiService types as a bare HttpResult go through
 * requestBean, so the callback gets the whole result object once the status check passes. Calls
 * with a typed payload go through request, which works on HttpResult<T> and always asks for a
 * toast on failure. Every method returns void, so the ResultSubscriber that RequestHelper builds
 * is not passed back to the caller.
 */
package app.net.http.api;

import app.net.http.RequestHelper;

import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import net.norrevo.RetrofitClient;
import com.valberix.mobile.android.bean.mine.ShareBean;
import com.valberix.mobile.android.bean.mineb.BBaseinfoBean;
import com.valberix.mobile.android.bean.mineb.BResumeMgListBean;
import com.valberix.mobile.android.bean.mineb.CompanyVideoBean;
import com.valberix.mobile.android.bean.mineb.MineEntpInfoBean;
import com.valberix.mobile.android.bean.onlineresume.HrResumeBottomBean;
import com.valberix.mobile.android.bean.onlineresume.PreViewResumeBean;
import com.valberix.mobile.android.bean.uploadDown.DownResumeBean;

import java.util.Map;

import net.norrevo.callback.ResponseCallback;

/**
 * Holds only static members, and the single api proxy from the class initialiser serves every
 * call.
 */
public class ApiRequests {

    /**
     * The service is created once, when the class loads, so RetrofitClient must be initialised before
     * the first use of ApiRequests.
     */
    private static final ApiService api = RetrofitClient.getInstance().createService(ApiService.class);


    /* **************************************————————————我的B页面开始——————————————** *************************************/

    /**
     * 添加面试通知
     *
     * @param options         请求参数
     * @param iHttpCallback 回调
     */
    public static void addInterview(Map<String, String> options, ResponseCallback<HttpResult> iHttpCallback) {

        // The options map is sent as URL query parameters, not a form body, because of the
        // @QueryMap on ApiService.addInterview; a null value in it makes Retrofit throw while
        // building the request.
        RequestHelper.requestBean(api.addInterview(options), iHttpCallback);
    }


    /**
     * All three ids are posted as the form fields resumeId, chanceId and userId, and Retrofit
     * leaves out any that are null.
     */
    public static void getResumeDetail(String resumeid, String chanceid, String userid, ResponseCallback<PreViewResumeBean> iHttpCallback) {
        RequestHelper.request(api.getResumeDetail(resumeid, chanceid, userid), iHttpCallback);

    }

    /**
     * 得到单一分享信息
     *
     * @param iHttpCallback 回调
     */
    public static void getShareByPost(String type, String entpId, ResponseCallback<ShareBean> iHttpCallback) {
        // Posts to the shared share endpoint, and the entpId argument is sent under the form field
        // name postId.
        RequestHelper.request(api.getShareByPost(type, entpId), iHttpCallback);

    }


    /**
     * Same endpoint as getShareByPost, but the id goes in the liveId field.
     */
    public static void getShareByLive(String type, String liveId, ResponseCallback<ShareBean> iHttpCallback) {
        RequestHelper.request(api.getShareByLive(type, liveId), iHttpCallback);

    }

    /**
     * Same endpoint again, with the id sent as entpId.
     */
    public static void getShareByEntp(String type, String entpId, ResponseCallback<ShareBean> iHttpCallback) {
        RequestHelper.request(api.getShareByEntp(type, entpId), iHttpCallback);

    }

    /**
     * 预约面试
     *
     * @param options         请求参数
     * @param iHttpCallback 回调
     */
    public static void deliverAppointInterview(Map<String, String> options, ResponseCallback<HttpResult> iHttpCallback) {
        // Query-parameter map as in addInterview; the callback receives the raw HttpResult after
        // the status check.
        RequestHelper.requestBean(api.deliverAppointInterview(options), iHttpCallback);
    }


    /**
     * 添加企业信息
     *
     * @param options         请求参数
     * @param iHttpCallback 回调
     */
    public static void saveEntpDetail(Map<String, String> options, ResponseCallback<HttpResult> iHttpCallback) {
        // Each entry of options becomes a query parameter of the editEntpDetail request.
        RequestHelper.requestBean(api.saveEntpDetail(options), iHttpCallback);
    }


    /**
     * 添加字段新建或修改岗位
     *  1、 岗位名称、2、岗位要求3、岗位薪资、4、工作地点、5、岗位介绍、6邮箱
     * @param options         请求参数
     * @param iHttpCallback 回调
     */
    public static void editOrAddPost(Map<String, String> options, ResponseCallback<HttpResult> iHttpCallback) {
        // The map goes out as query parameters, and success is reported with the whole HttpResult
        // rather than a payload.
        RequestHelper.requestBean(api.editOrAddPost(options), iHttpCallback);
    }


    /**
     * 保存用户详细信息
     *
     * @param options         请求参数
     * @param iHttpCallback 回调
     */
    public static void saveSupervisorUserInfo(Map<String, String> options, ResponseCallback<HttpResult> iHttpCallback) {
        // Same query-map pattern as saveEntpDetail, posted to the editSupervisorUserInfo path.
        RequestHelper.requestBean(api.saveSupervisorUserInfo(options), iHttpCallback);

    }

    /**
     * 获取企业预览信息
     *
     * @param iHttpCallback 回调
     */
    public static void getEntpPreview(ResponseCallback<MineEntpInfoBean> iHttpCallback) {
        // Takes no arguments, so the POST carries no parameters; the callback gets the
        // MineEntpInfoBean payload.
        RequestHelper.request(api.getEntpPreview(), iHttpCallback);

    }

    /**
     * 邀请面试，初选下载简历三种情况
     *
     * @param resumeId      //简历id
     * @param iHttpCallback 回调
     */
    public static void firstSelect(String resumeId, ResponseCallback<HttpResult> iHttpCallback) {
        // Uses requestBean because ApiService declares a bare HttpResult for this call.
        RequestHelper.requestBean(api.firstSelect(resumeId), iHttpCallback);

    }

    /**
     * hr下载简历
     *
     * @param resumeId      //简历id
     * @param iHttpCallback 回调
     */
    public static void downUserResume(String resumeId, ResponseCallback<DownResumeBean> iHttpCallback) {
        // The resumeId argument is posted under the field name rId.
        RequestHelper.request(api.downUserResume(resumeId), iHttpCallback);

    }


    /**
     * 关于我们
     *
     * @param options       请求参数
     * @param iHttpCallback 回调
     */
    public static void getEntpOverView(Map<String, String> options, ResponseCallback<CompanyVideoBean> iHttpCallback) {
        // Sent as a parameterless POST; the callback receives the CompanyVideoBean carried by the
        // HttpResult.
        RequestHelper.request(api.getEntpOverView(), iHttpCallback);

    }


    /**
     * 下载简历
     *
     * @param resumeId      简历id
     * @param chanceId      投递id
     * @param iHttpCallback 回调
     */
    public static void getResumeAttach(String resumeId, String chanceId, ResponseCallback<DownResumeBean> iHttpCallback) {
        // Both ids are form fields, and the DownResumeBean payload type is shared with
        // downUserResume and getUserMobile.
        RequestHelper.request(api.getResumeAttach(resumeId, chanceId), iHttpCallback);
    }


    /**
     * 获取简历用户信息，手机号，姓名 待定
     *
     * @param iHttpCallback 回调
     */
    public static void getSupervisorUserInfo(ResponseCallback<BBaseinfoBean> iHttpCallback) {
        // Parameterless POST whose BBaseinfoBean payload reaches the callback.
        RequestHelper.request(api.getSupervisorUserInfo(), iHttpCallback);
    }


    /**
     * 获取投递人手机号
     *
     * @param resumeId      简历id
     * @param iHttpCallback 回调
     */
    public static void getUserMobile(String resumeId, String chanceId, ResponseCallback<DownResumeBean> iHttpCallback) {
        // Posts both resumeId and chanceId as form fields.
        RequestHelper.request(api.getUserMobile(resumeId, chanceId), iHttpCallback);
    }

    /**
     * Page number and size are taken as strings and sent unchanged as the pageNum and pageSize
     * form fields; this and the next three list methods differ only in endpoint.
     */
    public static void listAlreadySendInterview(String pagenum, String pagesize, ResponseCallback<BResumeMgListBean> iHttpCallback) {
        RequestHelper.request(api.listAlreadySendInterview(pagenum, pagesize), iHttpCallback);

    }

    public static void listHrAllResume(String pagenum, String pagesize, ResponseCallback<BResumeMgListBean> iHttpCallback) {
        RequestHelper.request(api.listHrAllResume(pagenum, pagesize), iHttpCallback);

    }

    public static void listHrNewChance(String pagenum, String pagesize, ResponseCallback<BResumeMgListBean> iHttpCallback) {
        RequestHelper.request(api.listHrNewChance(pagenum, pagesize), iHttpCallback);

    }

    public static void listNotSuitableResume(String pagenum, String pagesize, ResponseCallback<BResumeMgListBean> iHttpCallback) {
        RequestHelper.request(api.listNotSuitableResume(pagenum, pagesize), iHttpCallback);

    }

    /**
     * ApiService declares a bare HttpResult here, so this goes through requestBean and the
     * callback gets the full result after the status check.
     */
    public static void makeSureResumeNot(String resumeId, String chanceId, ResponseCallback<HttpResult> iHttpCallback) {
        RequestHelper.requestBean(api.makeSureResumeNot(resumeId, chanceId), iHttpCallback);

    }

    /**
     * Sends resumeId and postId as form fields and delivers the HrResumeBottomBean payload.
     */
    public static void getHrSTforResume(String resumeId, String postId, ResponseCallback<HrResumeBottomBean> iHttpCallback) {
        RequestHelper.request(api.getHrSTforResume(resumeId, postId), iHttpCallback);

    }

    /**
     * Only the type field is sent to the shared share endpoint.
     */
    public static void getShareByType(String type, ResponseCallback<ShareBean> iHttpCallback) {
        RequestHelper.request(api.getShareByType(type), iHttpCallback);

    }

    public static void getShareByMap(Map<String,String>map , ResponseCallback<ShareBean> iHttpCallback) {
        RequestHelper.request(api.getShareByMap(map), iHttpCallback);

    }
    /**
     * Posts the type and resumeId fields to the same share endpoint.
     */
    public static void getShareByResume(String type,String resumeId , ResponseCallback<ShareBean> iHttpCallback) {
        RequestHelper.request(api.getShareByResume(type,resumeId), iHttpCallback);

    }

}
