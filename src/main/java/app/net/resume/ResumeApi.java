package app.net.resume;

import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.valberix.mobile.android.bean.onlineresume.HonorBookListBean;
import com.valberix.mobile.android.bean.onlineresume.HotPostitemBean;
import com.valberix.mobile.android.bean.onlineresume.IntentPostBean;
import com.valberix.mobile.android.bean.onlineresume.OnlineBean;
import com.valberix.mobile.android.bean.onlineresume.PreViewResumeBean;
import com.valberix.mobile.android.bean.onlineresume.ResumeManngerBean;
import com.valberix.mobile.android.bean.onlineresume.SkillsBean;

import io.reactivex.w;

import java.util.List;
import java.util.Map;

import retrofit2.q.c_2;
import retrofit2.q.e_2;
import retrofit2.q.o;
import retrofit2.q.u;

public interface ResumeApi {

    /**
     * Takes no arguments, so the resume it returns depends only on the request the client already
     * sends.
     */
    @o("/asite/resume/getOnlineResume.do")
    w<HttpResult<OnlineBean>> getOnlineResume();

    /**
     * ResumeApiCalls.getOverview always passes an empty string here, so the argument carries no
     * data from callers.
     */
    @e_2
    @o("/asite/resume/overview.do")
    w<HttpResult<ResumeManngerBean>> getOverview(@c_2("") String s);

    /**
     * Uses the same path as updateResumeExcept. This form takes eight fixed named values, while
     * that one sends whatever keys the map holds.
     */
    @e_2
    @o("/asite/resume/updateResumeExcept.do")
    w<HttpResult> updateResumeIntent(@c_2("post") String post,
                                     @c_2("city") String city,
                                     @c_2("cityName") String cityName,
                                     @c_2("postCatgCode") String postCatgCode,
                                     @c_2("postCatg") String postCatg,
                                     @c_2("jobNature") String jobNature,
                                     @c_2("salary") String salary,
                                     @c_2("userJobStatus") String userJobStatus);

    /**
     * The caller builds the map, and its keys become the request's parameters unchanged. Duplicate
     * keys cannot occur because a Map holds each key once.
     */
    @o("/asite/resume/eduexp/addEduExp.do")
    w<HttpResult> addEduExp(@u Map<String, String> map);

    /**
     * 编辑个人简介
     */
    @o("/asite/resume/editResumeBaseInfo.do")
    w<HttpResult> editResumeBaseInfo(@u Map<String, String> map);

    /**
     * 修改教育经历
     */
    @o("/asite/resume/eduexp/updateEduExp.do")
    w<HttpResult> updateEduExp(@u Map<String, String> map);

    /**
     * The typed body is PreViewResumeBean. getOnlineResume returns OnlineBean from a different
     * path, so keep the two separate.
     */
    @o("/asite/resume/preview.do")
    w<HttpResult<PreViewResumeBean>> getPreview();

    /**
     * All four status values are sent together on every call, so callers must supply the current
     * value even for statuses they are not changing.
     */
    @e_2
    @o("/asite/resume/setPrivacy.do")
    w<HttpResult> setPrivacy(
            @c_2("resumeStatus") String resumeStatus,
            @c_2("onlineResumeStatus") String onlineResumeStatus,
            @c_2("attachResumeStatus") String attachResumeStatus,
            @c_2("videoResumeStatus") String videoResumeStatus);

    @e_2
    @o("/asite/resume/editSignature.do")
    w<HttpResult> editSignature(@c_2("signature") String signature);

    /**
     * The path is getResumeExcept, but the method name is getResume. Search by path when matching
     * this against the server.
     */
    @e_2
    @o("/asite/resume/getResumeExcept.do")
    w<HttpResult<IntentPostBean>> getResume(@c_2("resumeId") String resumeId);

    @e_2
    @o("/asite/resume/delResumeAttach.do")
    w<HttpResult> deleteResumeAttach(@c_2("resumeId") String resumeId);

    /**
     * 修改工作经历
     */
    @o("/asite/resume/jobexp/updateJobExp.do")
    w<HttpResult> updateJobExp(@u Map<String, String> map);

    /**
     * 添加工作经历
     */
    @o("/asite/resume/jobexp/addJobExp.do")
    w<HttpResult> addJobExp(@u Map<String, String> map);

    /**
     * 热门职位
     */
    @o("/asite/conf/const/fetchHotJobs.do")
    w<HttpResult<List<HotPostitemBean>>> fetchHotJobs();

    /**
     * 修改求职意向
     */
    @o("/asite/resume/updateResumeExcept.do")
    w<HttpResult> updateResumeExcept(@u Map<String, String> map);

    @e_2
    @o("/asite/resume/delProjectExp.do")
    w<HttpResult> deleteProjectExp(@c_2("id") String id);

    /**
     * 修改项目经历
     */
    @o("/asite/resume/editProjectExp.do")
    w<HttpResult> editProjectExp(@u Map<String, String> map);

    /**
     * The key is the plural mirrorIds, but a single String is sent, so one string has to carry
     * every id being deleted.
     */
    @e_2
    @o("/asite/resume/attachment/delSelfMirror.do")
    w<HttpResult> deleteSelfMirror(@c_2("mirrorIds") String mirror);

    /**
     * 刷新简历
     */
    @o("/asite/resume/refresh.do ")
    w<HttpResult> refreshResume();

    /**
     * The delete calls for education, job and project entries each send one id under the key id.
     * Only the path tells them apart.
     */
    @e_2
    @o("/asite/resume/eduexp/delEduExp.do")
    w<HttpResult> deleteEduExp(@c_2("id") String id);

    @e_2
    @o("/asite/resume/jobexp/delJobExp.do")
    w<HttpResult> deleteJobExp(@c_2("id") String id);

    @e_2
    @o("/asite/resume/langs/addLang.do")
    w<HttpResult> addLang(@c_2("langName") String langname);

    /**
     * The typed result is a list, so ResumeApiCalls routes it through RequestHelper.requestList
     * rather than request.
     */
    @o("/asite/resume/attachment/mirrorAlbum.do")
    w<HttpResult<List<HonorBookListBean>>> getMirrorAlbum();

    @o("/asite/resume/langs/getLangList.do")
    w<HttpResult<SkillsBean>> getLangList();
}
