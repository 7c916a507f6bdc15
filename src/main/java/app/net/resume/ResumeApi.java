/*
 * Declares the Retrofit endpoints for a user's resume. They read the online resume, overview,
 * preview and job intent, and fetch the hot-job list. They also add, edit or delete education, job
 * and project entries, languages, the signature, privacy settings, attachments and album images.
 * Every method is a POST returning an RxJava Observable of HttpResult. Simple edits send
 * form-encoded fields. Changes to education, job, project, base-info and job-intent data take a
 * Map through @QueryMap, so their entries go into the URL query string instead of a body.
 */
package app.net.resume;

import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.valberix.mobile.android.bean.onlineresume.HonorBookListBean;
import com.valberix.mobile.android.bean.onlineresume.HotPostitemBean;
import com.valberix.mobile.android.bean.onlineresume.IntentPostBean;
import com.valberix.mobile.android.bean.onlineresume.OnlineBean;
import com.valberix.mobile.android.bean.onlineresume.PreViewResumeBean;
import com.valberix.mobile.android.bean.onlineresume.ResumeManngerBean;
import com.valberix.mobile.android.bean.onlineresume.SkillsBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface ResumeApi {

    /**
     * Takes no parameters, so it carries no FormUrlEncoded annotation and Retrofit sends a POST
     * with an empty body.
     */
    @POST("/asite/resume/getOnlineResume.do")
    Observable<HttpResult<OnlineBean>> getOnlineResume();

    @FormUrlEncoded
    @POST("/asite/resume/overview.do")
    Observable<HttpResult<ResumeManngerBean>> getOverview(@Field("") String s);

    /**
     * Posts to the same path as updateResumeExcept, but sends eight named form fields in the body
     * instead of a query map.
     */
    @FormUrlEncoded
    @POST("/asite/resume/updateResumeExcept.do")
    Observable<HttpResult> updateResumeIntent(@Field("post") String post,
                                     @Field("city") String city,
                                     @Field("cityName") String cityName,
                                     @Field("postCatgCode") String postCatgCode,
                                     @Field("postCatg") String postCatg,
                                     @Field("jobNature") String jobNature,
                                     @Field("salary") String salary,
                                     @Field("userJobStatus") String userJobStatus);

    /**
     * Retrofit rejects a null map, or a null key or value inside it, when building the request.
     * Entries are URL-encoded into the query string.
     */
    @POST("/asite/resume/eduexp/addEduExp.do")
    Observable<HttpResult> addEduExp(@QueryMap Map<String, String> map);

    /**
     * 编辑个人简介
     */
    @POST("/asite/resume/editResumeBaseInfo.do")
    Observable<HttpResult> editResumeBaseInfo(@QueryMap Map<String, String> map);

    /**
     * 修改教育经历
     */
    @POST("/asite/resume/eduexp/updateEduExp.do")
    Observable<HttpResult> updateEduExp(@QueryMap Map<String, String> map);

    @POST("/asite/resume/preview.do")
    Observable<HttpResult<PreViewResumeBean>> getPreview();

    /**
     * All four status strings are sent in each call, and Retrofit drops any that are null from the
     * body.
     */
    @FormUrlEncoded
    @POST("/asite/resume/setPrivacy.do")
    Observable<HttpResult> setPrivacy(
            @Field("resumeStatus") String resumeStatus,
            @Field("onlineResumeStatus") String onlineResumeStatus,
            @Field("attachResumeStatus") String attachResumeStatus,
            @Field("videoResumeStatus") String videoResumeStatus);

    @FormUrlEncoded
    @POST("/asite/resume/editSignature.do")
    Observable<HttpResult> editSignature(@Field("signature") String signature);

    @FormUrlEncoded
    @POST("/asite/resume/getResumeExcept.do")
    Observable<HttpResult<IntentPostBean>> getResume(@Field("resumeId") String resumeId);

    @FormUrlEncoded
    @POST("/asite/resume/delResumeAttach.do")
    Observable<HttpResult> deleteResumeAttach(@Field("resumeId") String resumeId);

    /**
     * 修改工作经历
     */
    @POST("/asite/resume/jobexp/updateJobExp.do")
    Observable<HttpResult> updateJobExp(@QueryMap Map<String, String> map);

    /**
     * 添加工作经历
     */
    @POST("/asite/resume/jobexp/addJobExp.do")
    Observable<HttpResult> addJobExp(@QueryMap Map<String, String> map);

    /**
     * 热门职位
     */
    @POST("/asite/conf/const/fetchHotJobs.do")
    Observable<HttpResult<List<HotPostitemBean>>> fetchHotJobs();

    /**
     * 修改求职意向
     */
    @POST("/asite/resume/updateResumeExcept.do")
    Observable<HttpResult> updateResumeExcept(@QueryMap Map<String, String> map);

    /**
     * Delete endpoints like this one take only the entry id as a form field and return a raw
     * HttpResult.
     */
    @FormUrlEncoded
    @POST("/asite/resume/delProjectExp.do")
    Observable<HttpResult> deleteProjectExp(@Field("id") String id);

    /**
     * 修改项目经历
     */
    @POST("/asite/resume/editProjectExp.do")
    Observable<HttpResult> editProjectExp(@QueryMap Map<String, String> map);

    /**
     * The mirror parameter is sent under the plural field mirrorIds.
     */
    @FormUrlEncoded
    @POST("/asite/resume/attachment/delSelfMirror.do")
    Observable<HttpResult> deleteSelfMirror(@Field("mirrorIds") String mirror);

    /**
     * 刷新简历
     */
    @POST("/asite/resume/refresh.do")
    Observable<HttpResult> refreshResume();

    @FormUrlEncoded
    @POST("/asite/resume/eduexp/delEduExp.do")
    Observable<HttpResult> deleteEduExp(@Field("id") String id);

    @FormUrlEncoded
    @POST("/asite/resume/jobexp/delJobExp.do")
    Observable<HttpResult> deleteJobExp(@Field("id") String id);

    @FormUrlEncoded
    @POST("/asite/resume/langs/addLang.do")
    Observable<HttpResult> addLang(@Field("langName") String langname);

    /**
     * Returns a bare list, so ResumeApiCalls routes it through requestList. getLangList below
     * wraps its data in SkillsBean instead.
     */
    @POST("/asite/resume/attachment/mirrorAlbum.do")
    Observable<HttpResult<List<HonorBookListBean>>> getMirrorAlbum();

    @POST("/asite/resume/langs/getLangList.do")
    Observable<HttpResult<SkillsBean>> getLangList();
}
