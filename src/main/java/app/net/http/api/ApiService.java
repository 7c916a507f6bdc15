/*
 * Declares the Retrofit endpoints used by the recruiting screens, each returning an RxJava
 * Observable of the server's HttpResult envelope. Operations that only report success or failure
 * return a raw HttpResult, while reads carry a typed payload such as ShareBean or
 * BResumeMgListBean. Parameters reach the server in three ways: @QueryMap maps become URL query
 * parameters, @Field values and @FieldMap maps become a form-encoded body under @FormUrlEncoded,
 * and a few methods send nothing at all. Six methods share the common share path and differ only
 * in the fields they post.
 */
package app.net.http.api;

import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.valberix.mobile.android.bean.mine.ShareBean;
import com.valberix.mobile.android.bean.mineb.BBaseinfoBean;
import com.valberix.mobile.android.bean.mineb.BResumeMgListBean;
import com.valberix.mobile.android.bean.mineb.CompanyVideoBean;
import com.valberix.mobile.android.bean.mineb.MineEntpInfoBean;
import com.valberix.mobile.android.bean.onlineresume.HrResumeBottomBean;
import com.valberix.mobile.android.bean.onlineresume.PreViewResumeBean;
import com.valberix.mobile.android.bean.uploadDown.DownResumeBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface ApiService {

    /**
     * 添加面试通知
     *
     * @param options 请求参数
     * @return {@link HttpResult}
     */
    @POST("/asite/recruit/addInterview.do")
    Observable<HttpResult> addInterview(@QueryMap Map<String, String> options);

    /**
     * 获取简历详情
     */

    @FormUrlEncoded
    @POST("/asite/resume/resumeDetail.do")
    Observable<HttpResult<PreViewResumeBean>> getResumeDetail(@Field("resumeId") String resumeId, @Field("chanceId") String chanceId, @Field("userId") String userId);


    /**
     * One of six methods posting to share/common.do; this one sends type with the id under postId,
     * even though the parameter is named entpId.
     */
    @FormUrlEncoded
    @POST("/asite/share/common.do")
    Observable<HttpResult<ShareBean>> getShareByPost(@Field("type") String type, @Field("postId") String entpId);


    /**
     * Same path with the id under liveId; each of these share calls posts a type field except
     * getShareByMap, where the caller's map decides the fields.
     */
    @FormUrlEncoded
    @POST("/asite/share/common.do")
    Observable<HttpResult<ShareBean>> getShareByLive(@Field("type") String type, @Field("liveId") String liveId);

    /**
     * Same path with the id under entpId; this method and getShareByPost both take an entpId
     * argument but post it under different field names.
     */
    @FormUrlEncoded
    @POST("/asite/share/common.do")
    Observable<HttpResult<ShareBean>> getShareByEntp(@Field("type") String type, @Field("entpId") String entpId);

    /**
     * 预约面试
     */
    @POST("/asite/recruit/deliverAppointInterview.do")
    Observable<HttpResult> deliverAppointInterview(
            @QueryMap Map<String, String> options);


    /**
     * 添加字段企业信息
     */
    @POST("/asite/entp/editEntpDetail.do")
    Observable<HttpResult> saveEntpDetail(@QueryMap Map<String, String> options);

    /**
     * 添加字段新建或修改岗位  post
     */
    @POST("/asite/post/editOrAddPost.do")
    Observable<HttpResult> editOrAddPost(@QueryMap Map<String, String> options);


    /**
     * 保存用户详细信息
     */
    @POST("/asite/entp/editSupervisorUserInfo.do")
    Observable<HttpResult> saveSupervisorUserInfo(@QueryMap Map<String, String> options);

    /**
     * 获取企业预览信息
     */
    @POST("/asite/entp/entpPreview.do")
    Observable<HttpResult<MineEntpInfoBean>> getEntpPreview();

    /**
     * 邀请面试，初选下载简历三种情况
     */
    @FormUrlEncoded
    @POST("/asite/recruit/fristSelect.do")
    Observable<HttpResult> firstSelect(@Field("resumeId") String resumeId);

    /**
     * hr下载简历
     */
    @FormUrlEncoded
    @POST("/asite/resume/downresume/downUserResume.do")
    Observable<HttpResult<DownResumeBean>> downUserResume(@Field("rId") String rId);


    /**
     * 关于我们
     */
    @POST("/asite/entp/entpOverView.do")
    Observable<HttpResult<CompanyVideoBean>> getEntpOverView();

    /**
     * 下载简历
     */
    @FormUrlEncoded
    @POST("/asite/resume/getResumeAttach.do")
    Observable<HttpResult<DownResumeBean>> getResumeAttach(@Field("resumeId") String resumeId, @Field("chanceId") String chanceId);

    /**
     * 企业信息
     */
    @POST("/asite/entp/getSupervisorUserInfo.do")
    Observable<HttpResult<BBaseinfoBean>> getSupervisorUserInfo();

    /**
     * 别人的简历或自己投递的简历有效权限
     */
    @FormUrlEncoded
    @POST("/asite/resume/getHrSTforResume.do")
    Observable<HttpResult<HrResumeBottomBean>> getHrSTforResume(@Field("resumeId") String resumeId, @Field("postId") String postId);

    /**
     * 获取投递人手机号
     */
    @FormUrlEncoded
    @POST("/asite/resume/getUserMobile.do")
    Observable<HttpResult<DownResumeBean>> getUserMobile(@Field("resumeId") String resumeId, @Field("chanceId") String chanceId);

    /**
     * 人才库列表 新投递的
     */
    @FormUrlEncoded
    @POST("/asite/recruit/listHrNewChance.do")
    Observable<HttpResult<BResumeMgListBean>> listHrNewChance(@Field("pageNum") String pagenum, @Field("pageSize") String pagesize);

    /**
     * 人才库列表 全部简历
     */
    @FormUrlEncoded
    @POST("/asite/recruit/listHrAllResume.do")
    Observable<HttpResult<BResumeMgListBean>> listHrAllResume(@Field("pageNum") String pagenum, @Field("pageSize") String pagesize);

    /**
     * 人才库列表 不合适的简历
     */
    @FormUrlEncoded
    @POST("/asite/recruit/listNotSuitableResume.do")
    Observable<HttpResult<BResumeMgListBean>> listNotSuitableResume(@Field("pageNum") String pagenum, @Field("pageSize") String pagesize);

    /**
     * 人才库列表 已发面试通知
     */
    @FormUrlEncoded
    @POST("/asite/recruit/listAlreadySendInterview.do")
    Observable<HttpResult<BResumeMgListBean>> listAlreadySendInterview(@Field("pageNum") String pagenum, @Field("pageSize") String pagesize);


    /**
     * 人才库单个简历确认置否
     */
    @FormUrlEncoded
    @POST("/asite/recruit/makeSureResumeNot.do")
    Observable<HttpResult> makeSureResumeNot(@Field("resumeId") String resumeId, @Field("chanceId") String chanceId);

    /**
     * 单独得到分享信息
     */
    @FormUrlEncoded
    @POST("/asite/share/common.do")
    Observable<HttpResult<ShareBean>> getShareByType(@Field("type") String type);

    /**
     * 单独得到分享信息
     */
    @FormUrlEncoded
    @POST("/asite/share/common.do")
    Observable<HttpResult<ShareBean>> getShareByMap(@FieldMap Map<String, String> options);

    /**
     * 单独得到分享信息
     */
    @FormUrlEncoded
    @POST("/asite/share/common.do")
    Observable<HttpResult<ShareBean>> getShareByResume(@Field("type") String type, @Field("resumeId") String resumeId);
}
