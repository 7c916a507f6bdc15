/*
 * Declares the profile-area endpoints as a Retrofit interface whose methods each return an
 * Observable of HttpResult. The payload type names what the server returns, or is Object where no
 * payload type is declared. Two methods take a Map through @FieldMap, so the caller decides which
 * form fields are sent; the rest name each field in annotations. MineService is the shown code
 * that builds an implementation.
 */
package app.mine.api;

import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.valberix.mobile.android.bean.LogoPrefectInfoBean;
import com.valberix.mobile.android.bean.mine.MaskedCompanyBean;
import com.valberix.mobile.android.bean.mine.MineBeanB;
import com.valberix.mobile.android.bean.mine.MineBeanC;
import com.valberix.mobile.android.bean.mine.MineMessageListBean;
import com.valberix.mobile.android.bean.mine.MinePrefectInfoBean;
import com.valberix.mobile.android.bean.mine.PrvicyInfoBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MineApi {

    /**
     * [B]　马甲公司列表
     */
    @POST("/asite/resume/maskentp/meList.do")
    Observable<HttpResult<List<MaskedCompanyBean>>> getMaskedCompanies();

    /**
     * Each of the four status values is its own form field, and all four are sent together on
     * every call.
     */
    @FormUrlEncoded
    @POST("/asite/resume/setPrivacy.do")
    Observable<HttpResult<Object>> setPrivacy(@Field("resumeStatus") String resumeStatus,
        @Field("onlineResumeStatus") String onlineResumeStatus,
        @Field("attachResumeStatus") String attachResumeStatus,
        @Field("videoResumeStatus") String videoResumeStatus
    );

    /* [C] 求职 mainInfo*/
    @FormUrlEncoded
    @POST("/asite/mine/cMainInfo.do")
    Observable<HttpResult<MineBeanC>> getMineCInfo(@Field("") String arg);

    /**
     * 当前简历基本信息
     */
    @POST("/asite/mod325/resume/getResumeBaseInfoV325.do")
    Observable<HttpResult<MinePrefectInfoBean>> getResumeBaseInfo();

    /* [B] 回显mainInfo*/
    @POST("/asite/mine/bMainInfo.do")
    Observable<HttpResult<MineBeanB>> getMineBInfo();

    /**
     * [B]　新增马甲公司列表
     */
    @FormUrlEncoded
    @POST("/asite/resume/maskentp/addMe.do")
    Observable<HttpResult<Object>> addMaskedCompany(@Field("maskEntpName") String maskEntpName);

    /**
     * [B]　删除马甲公司名字
     */
    @FormUrlEncoded
    @POST("/asite/resume/maskentp/delMe.do")
    Observable<HttpResult<Object>> deleteMaskedCompany(@Field("meId") String meId);

    @POST("/asite/entp/getEntpMainInfo.do")
    Observable<HttpResult<LogoPrefectInfoBean>> getEntpMainInfo();

    /**
     * Each map entry becomes one form field named by its key. Retrofit rejects a null map, key or
     * value here.
     */
    @FormUrlEncoded
    @POST("/asite/entp/saveEntpMainInfo.do")
    Observable<HttpResult<Object>> saveEntpMainInfo(@FieldMap Map<String, String> infoBean);


    @FormUrlEncoded
    @POST("/asite/mod325/resume/editResumeBaseInfoV325.do")
    Observable<HttpResult<Object>> editResumeBaseInfo(@FieldMap Map<String, String> map);

    /**
     * Paging values are passed as strings, and the page number is sent under the field pageNum.
     */
    @FormUrlEncoded
    @POST("/asite/msg/listMessage.do")
    Observable<HttpResult<MineMessageListBean>> listMessages(@Field("pageNum") String pageNo,
        @Field("pageSize") String pageSize, @Field("userType") String userType);

    @POST("/asite/mod325/resume/getPrivacy.do")
    Observable<HttpResult<PrvicyInfoBean>> getPrivacy();
}
