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

import io.reactivex.w;

import java.util.Map;

import retrofit2.q.c_2;
import retrofit2.q.d_2;
import retrofit2.q.e_2;
import retrofit2.q.o;
import retrofit2.q.u;

/**
 * Endpoint paths are relative, so they resolve against the base URL of the HttpManager that
 * creates this service.
 */
public interface ApiService {

    /**
     * 添加面试通知
     *
     * @param options 请求参数
     * @return {@link HttpResult}
     */
    @o("/asite/recruit/addInterview.do")
    w<HttpResult> addInterview(@u Map<String, String> options);

    /**
     * 获取简历详情
     */

    @e_2
    @o("/asite/resume/resumeDetail.do")
    w<HttpResult<PreViewResumeBean>> getResumeDetail(@c_2("resumeId") String resumeId, @c_2("chanceId") String chanceId, @c_2("userId") String userId);


    /**
     * Several methods below post to the same share endpoint. Only the field names and the type
     * value differ, so the server chooses its behaviour from those fields.
     */
    @e_2
    @o("/asite/share/common.do")
    w<HttpResult<ShareBean>> getShareByPost(@c_2("type") String type, @c_2("postId") String entpId);


    /**
     * Same endpoint as getShareByPost, with the id sent under liveId.
     */
    @e_2
    @o("/asite/share/common.do")
    w<HttpResult<ShareBean>> getShareByLive(@c_2("type") String type, @c_2("liveId") String liveId);

    /**
     * Same endpoint as getShareByPost, with the id sent under entpId.
     */
    @e_2
    @o("/asite/share/common.do")
    w<HttpResult<ShareBean>> getShareByEntp(@c_2("type") String type, @c_2("entpId") String entpId);

    /**
     * 预约面试
     */
    @o("/asite/recruit/deliverAppointInterview.do")
    w<HttpResult> deliverAppointInterview(
            @u Map<String, String> options);


    /**
     * 添加字段企业信息
     */
    @o("/asite/entp/editEntpDetail.do")
    w<HttpResult> saveEntpDetail(@u Map<String, String> options);

    /**
     * 添加字段新建或修改岗位  post
     */
    @o("/asite/post/editOrAddPost.do")
    w<HttpResult> editOrAddPost(@u Map<String, String> options);


    /**
     * 保存用户详细信息
     */
    @o("/asite/entp/editSupervisorUserInfo.do")
    w<HttpResult> saveSupervisorUserInfo(@u Map<String, String> options);

    /**
     * 获取企业预览信息
     */
    @o("/asite/entp/entpPreview.do")
    w<HttpResult<MineEntpInfoBean>> getEntpPreview();

    /**
     * 邀请面试，初选下载简历三种情况
     */
    @e_2
    @o("/asite/recruit/fristSelect.do")
    w<HttpResult> firstSelect(@c_2("resumeId") String resumeId);

    /**
     * hr下载简历
     */
    @e_2
    @o("/asite/resume/downresume/downUserResume.do")
    w<HttpResult<DownResumeBean>> downUserResume(@c_2("rId") String rId);


    /**
     * 关于我们
     */
    @o("/asite/entp/entpOverView.do")
    w<HttpResult<CompanyVideoBean>> getEntpOverView();

    /**
     * 下载简历
     */
    @e_2
    @o("/asite/resume/getResumeAttach.do")
    w<HttpResult<DownResumeBean>> getResumeAttach(@c_2("resumeId") String resumeId, @c_2("chanceId") String chanceId);

    /**
     * 企业信息
     */
    @o("/asite/entp/getSupervisorUserInfo.do")
    w<HttpResult<BBaseinfoBean>> getSupervisorUserInfo();

    /**
     * 别人的简历或自己投递的简历有效权限
     */
    @e_2
    @o("/asite/resume/getHrSTforResume.do")
    w<HttpResult<HrResumeBottomBean>> getHrSTforResume(@c_2("resumeId") String resumeId, @c_2("postId") String postId);

    /**
     * 获取投递人手机号
     */
    @e_2
    @o("/asite/resume/getUserMobile.do")
    w<HttpResult<DownResumeBean>> getUserMobile(@c_2("resumeId") String resumeId, @c_2("chanceId") String chanceId);

    /**
     * 人才库列表 新投递的
     */
    @e_2
    @o("/asite/recruit/listHrNewChance.do")
    w<HttpResult<BResumeMgListBean>> listHrNewChance(@c_2("pageNum") String pagenum, @c_2("pageSize") String pagesize);

    /**
     * 人才库列表 全部简历
     */
    @e_2
    @o("/asite/recruit/listHrAllResume.do")
    w<HttpResult<BResumeMgListBean>> listHrAllResume(@c_2("pageNum") String pagenum, @c_2("pageSize") String pagesize);

    /**
     * 人才库列表 不合适的简历
     */
    @e_2
    @o("/asite/recruit/listNotSuitableResume.do")
    w<HttpResult<BResumeMgListBean>> listNotSuitableResume(@c_2("pageNum") String pagenum, @c_2("pageSize") String pagesize);

    /**
     * 人才库列表 已发面试通知
     */
    @e_2
    @o("/asite/recruit/listAlreadySendInterview.do")
    w<HttpResult<BResumeMgListBean>> listAlreadySendInterview(@c_2("pageNum") String pagenum, @c_2("pageSize") String pagesize);


    /**
     * 人才库单个简历确认置否
     */
    @e_2
    @o("/asite/recruit/makeSureResumeNot.do")
    w<HttpResult> makeSureResumeNot(@c_2("resumeId") String resumeId, @c_2("chanceId") String chanceId);

    /**
     * 单独得到分享信息
     */
    @e_2
    @o("/asite/share/common.do")
    w<HttpResult<ShareBean>> getShareByType(@c_2("type") String type);

    /**
     * 单独得到分享信息
     */
    @e_2
    @o("/asite/share/common.do")
    w<HttpResult<ShareBean>> getShareByMap(@d_2 Map<String, String> options);

    /**
     * 单独得到分享信息
     */
    @e_2
    @o("/asite/share/common.do")
    w<HttpResult<ShareBean>> getShareByResume(@c_2("type") String type, @c_2("resumeId") String resumeId);
}
