/*
 * Wraps ResumeApi endpoints in static methods that build the Observable from a single shared
 * service and pass it, with the caller's callback, to RequestHelper. Raw HttpResult endpoints go
 * through requestBean. The list endpoints fetchHotJobs and getMirrorAlbum go through requestList,
 * and bean endpoints go through request, so the callback's type parameter follows the shape of the
 * result. Map arguments are passed on unchanged and end up as query parameters.
 */
package app.net.resume;

import app.net.http.RequestHelper;

import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import net.norrevo.RetrofitClient;
import com.valberix.mobile.android.bean.onlineresume.HonorBookListBean;
import com.valberix.mobile.android.bean.onlineresume.HotPostitemBean;
import com.valberix.mobile.android.bean.onlineresume.OnlineBean;
import com.valberix.mobile.android.bean.onlineresume.PreViewResumeBean;
import com.valberix.mobile.android.bean.onlineresume.ResumeManngerBean;
import com.valberix.mobile.android.bean.onlineresume.SkillsBean;

import net.norrevo.callback.ResponseCallback;

import java.util.List;
import java.util.Map;

public class ResumeApiCalls {

    /**
     * Initialized once with the class and shared by all methods here.
     */
    private static final ResumeApi api = RetrofitClient.getInstance().createService(ResumeApi.class);

    /**
     * The caller builds the map of names to values. It is forwarded as is, so its keys become the
     * query parameter names exactly as written.
     */
    public static void addEduExp(Map<String, String> map, ResponseCallback<HttpResult> iHttpCallback) {
        RequestHelper.requestBean(api.addEduExp(map), iHttpCallback);
    }

    public static void addJobExp(Map<String, String> map, ResponseCallback<HttpResult> iHttpCallback) {
        RequestHelper.requestBean(api.addJobExp(map), iHttpCallback);
    }

    public static void addLang(String langname, ResponseCallback<HttpResult> iHttpCallback) {
        RequestHelper.requestBean(api.addLang(langname), iHttpCallback);
    }

    public static void deleteEduExp(String id, ResponseCallback<HttpResult> iHttpCallback) {
        RequestHelper.requestBean(api.deleteEduExp(id), iHttpCallback);
    }

    public static void deleteJobExp(String id, ResponseCallback<HttpResult> iHttpCallback) {
        RequestHelper.requestBean(api.deleteJobExp(id), iHttpCallback);
    }

    public static void deleteProjectExp(String id, ResponseCallback<HttpResult> iHttpCallback) {
        RequestHelper.requestBean(api.deleteProjectExp(id), iHttpCallback);
    }

    /**
     * delSelfMirror is sent as the mirrorIds form field, and the string is forwarded unchanged.
     */
    public static void deleteSelfMirror(String delSelfMirror, ResponseCallback<HttpResult> iHttpCallback) {
        RequestHelper.requestBean(api.deleteSelfMirror(delSelfMirror), iHttpCallback);
    }
    /**
     * resumeId is sent as the only form field.
     */
    public static void deleteResumeAttach(String resumeId, ResponseCallback<HttpResult> iHttpCallback) {
        RequestHelper.requestBean(api.deleteResumeAttach(resumeId), iHttpCallback);
    }
    public static void editProjectExp(Map<String, String> map, ResponseCallback<HttpResult> iHttpCallback) {
        RequestHelper.requestBean(api.editProjectExp(map), iHttpCallback);
    }

    public static void editResumeBaseInfo(Map<String, String> map, ResponseCallback<HttpResult> iHttpCallback) {
        RequestHelper.requestBean(api.editResumeBaseInfo(map), iHttpCallback);
    }

    /**
     * signture is forwarded as the signature form field.
     */
    public static void editSignature(String signture, ResponseCallback<HttpResult> iHttpCallback) {
        RequestHelper.requestBean(api.editSignature(signture), iHttpCallback);
    }

    /**
     * requestList fits here because fetchHotJobs returns HttpResult of a List, and the callback is
     * typed with that List.
     */
    public static void fetchHotJobs(ResponseCallback<List<HotPostitemBean>> iHttpCallback) {
        RequestHelper.requestList(api.fetchHotJobs(), iHttpCallback);
    }

    /**
     * Unlike getMirrorAlbum, this endpoint wraps its data in a SkillsBean, so request is used and
     * the callback receives that bean.
     */
    public static void getLangList(ResponseCallback<SkillsBean> iHttpCallback) {
        RequestHelper.request(api.getLangList(), iHttpCallback);
    }

    public static void getMirrorAlbum(ResponseCallback<List<HonorBookListBean>> iHttpCallback) {
        RequestHelper.requestList(api.getMirrorAlbum(), iHttpCallback);
    }

    public static void getOnlineResume(ResponseCallback<OnlineBean> iHttpCallback) {
        RequestHelper.request(api.getOnlineResume(), iHttpCallback);
    }

    public static void getPreview(ResponseCallback<PreViewResumeBean> iHttpCallback) {
        RequestHelper.request(api.getPreview(), iHttpCallback);
    }

    /**
     * Takes no arguments besides the callback, and the endpoint sends a POST with an empty body.
     */
    public static void refreshResume( ResponseCallback<HttpResult> iHttpCallback) {
        RequestHelper.requestBean(api.refreshResume(), iHttpCallback);
    }

    /**
     * Callers pass only the callback. A constant argument fills the one form field that the
     * interface method declares.
     */
    public static void getOverview(ResponseCallback<ResumeManngerBean> iHttpCallback) {
        RequestHelper.request(api.getOverview(""), iHttpCallback);
    }

    public static void updateEduExp(Map<String, String> map, ResponseCallback<HttpResult> iHttpCallback) {
        RequestHelper.requestBean(api.updateEduExp(map), iHttpCallback);
    }

    public static void updateJobExp(Map<String, String> map, ResponseCallback<HttpResult> iHttpCallback) {
        RequestHelper.requestBean(api.updateJobExp(map), iHttpCallback);
    }

    /**
     * The map goes to the same path that ResumeApi.updateResumeIntent uses, but here it is sent as
     * query parameters rather than a form body.
     */
    public static void updateResumeExcept(Map<String, String> map, ResponseCallback<HttpResult> iHttpCallback) {
        RequestHelper.requestBean(api.updateResumeExcept(map), iHttpCallback);
    }
}
