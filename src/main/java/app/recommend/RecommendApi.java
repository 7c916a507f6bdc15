/*
 * Declares the Retrofit endpoints for resume and post searches, two paged recommendation lists and
 * two home-page payloads that take no arguments. Each method describes one POST whose reply is an
 * HttpResult around a payload bean, and the request is sent when the returned Observable is
 * subscribed.
 */
package app.recommend;

import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.valberix.mobile.android.bean.HomeMainBean1;
import com.valberix.mobile.android.bean.mine.CommeListBean;
import com.valberix.mobile.android.bean.mine.MoreListBean;
import com.valberix.mobile.android.bean.postcompany.FindJobberListBean;
import com.valberix.mobile.android.bean.postcompany.RecyitListBasen;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RecommendApi {
    /**
     * All six values are form fields. Retrofit omits a field whose value is null but sends an
     * empty string as a present, blank field, which is what the shorter RecommendService overload
     * sends for three of them.
     */
    @FormUrlEncoded
    @POST("/asite/mod325/search/resume/listRecomx.do")
    Observable<HttpResult<FindJobberListBean>> searchResumes(@Field("workCity") String workCity,
                                                    @Field("category") String category,
                                                    @Field("lowestEdu") String lowest_edu,
                                                    @Field("workNature") String work_natrue,
                                                    @Field("searchText")String searchText,
                                                    @Field("pageNum")String pageNum);

    @FormUrlEncoded
    @POST("/asite/search/post/listx.do")
    Observable<HttpResult<RecyitListBasen>> searchPosts(@Field("workCity") String workCity,
                                               @Field("pageNum")String pageNum);


    @FormUrlEncoded
    @POST("/asite/recom/special/listx.do")
    Observable<HttpResult<CommeListBean>> listSpecialRecommend(@Field("pageNum")String pageNum,
                                                             @Field("pageSize")String pageSize);
    @FormUrlEncoded
    @POST("/asite/recom/activity/listx.do")
    Observable<HttpResult<MoreListBean>> listRecommendActivities(@Field("pageNum")String pageNum,
                                                        @Field("pageSize")String pageSize);

    @POST("/asite/mod325/home/forHrMain.do")
    Observable<HttpResult<HomeMainBean1>> getHrHomeMain();

    @POST("/asite/mod325/home/forTalMain.do")
    Observable<HttpResult<HomeMainBean1>> getTalentHomeMain();

}
