/*
 * Declares the Retrofit endpoints for job posts and companies: searching and suggesting companies,
 * searching and listing posts, fetching post and company details, managing the user's saved posts
 * and companies, and opening, closing, refreshing, deleting and marking posts. Every method uses
 * POST and returns an RxJava Observable of HttpResult. Methods with parameters send them as
 * form-encoded fields, while checkCompanyAuth and getSpecialCompanies send no fields and so carry
 * no FormUrlEncoded annotation. Methods that add, cancel, open, close, refresh, delete or mark
 * return a raw HttpResult with no payload type, and PostApiCalls wraps each method one to one.
 */
package app.net.post;

import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.valberix.mobile.android.bean.mine.CompanycolListBean;
import com.valberix.mobile.android.bean.mine.JobcollecListBean;
import com.valberix.mobile.android.bean.mineb.InvieBean;
import com.valberix.mobile.android.bean.mineb.InvitingListBean;
import com.valberix.mobile.android.bean.postcompany.ComPanyDetailBean;
import com.valberix.mobile.android.bean.postcompany.CompanyListBean;
import com.valberix.mobile.android.bean.postcompany.PostDetailBean;
import com.valberix.mobile.android.bean.postcompany.PostListBean;
import com.valberix.mobile.android.bean.postcompany.PostPreviewBean;
import com.valberix.mobile.android.bean.postcompany.PostRecommedItemBean;
import com.valberix.mobile.android.bean.postcompany.RecyitListBasen;
import com.valberix.mobile.android.bean.postcompany.SpecialBean;
import com.valberix.mobile.android.ui.pager.choiceSearch.EntpNameBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PostApi {

    @FormUrlEncoded
    @POST("/asite/mod325/interact/listPostCollection.do")
    Observable<HttpResult<JobcollecListBean>> getPositionCollections(@Field("pageNum") String pageNum, @Field("pageSize") String pageSize);

    @FormUrlEncoded
    @POST("/asite/entp/entpDetailByEntpId.do")
    Observable<HttpResult<ComPanyDetailBean>> getCompanyDetail(@Field("entpId") String entpid);

    @FormUrlEncoded
    @POST("/asite/interact/cancelPosttionCollection.do")
    Observable<HttpResult> cancelPositionCollection(@Field("postId") String postId);

    /**
     * The names cross over: this method posts to postDetail.do and parses a PostPreviewBean, while
     * getPostDetail posts to postPreview.do.
     */
    @FormUrlEncoded
    @POST("/asite/post/postDetail.do")
    Observable<HttpResult<PostPreviewBean>> getPostPreview(@Field("postId") String postid);

    /**
     * The payload is a bare list rather than a wrapper bean, which is why PostApiCalls routes it
     * through requestList.
     */
    @FormUrlEncoded
    @POST("/asite/post/orientRecomx.do")
    Observable<HttpResult<List<PostRecommedItemBean>>> getRecommendedPosts(@Field("postId") String positionId);

    /**
     * The Java parameter shortRecom is sent under the form name type.
     */
    @FormUrlEncoded
    @POST("/asite/post/listPostx.do")
    Observable<HttpResult<InvitingListBean>> getInvitingPosts(@Field("pageNum") String pageNum,
                                                     @Field("pageSize") String pageSize,
                                                     @Field("type") String shortRecom);

    @FormUrlEncoded
    @POST("/asite/post/postPreview.do")
    Observable<HttpResult<PostDetailBean>> getPostDetail(@Field("postId") String postid);

    @FormUrlEncoded
    @POST("asite/post/deletePost.do")
    Observable<HttpResult> deletePost(@Field("postId") String postid);

    @POST("/asite/entp/entpIsAuth.do")
    Observable<HttpResult<InvieBean>> checkCompanyAuth();

    /**
     * searText is sent as searchText, and the result is a list of name beans.
     */
    @FormUrlEncoded
    @POST("/asite/search/entp/suggest.do")
    Observable<HttpResult<List<EntpNameBean>>> suggestCompanies(@Field("searchText") String searText);

    @FormUrlEncoded
    @POST("/asite/interact/addCompanyCollection.do")
    Observable<HttpResult> addCompanyCollection(@Field("entpId") String entpid);

    @FormUrlEncoded
    @POST("asite/post/openPost.do")
    Observable<HttpResult> openPost(@Field("postId") String postid);

    @FormUrlEncoded
    @POST("/asite/mod325/interact/listCompanyCollection.do")
    Observable<HttpResult<CompanycolListBean>> getCompanyCollections(@Field("pageNum") String pageNum, @Field("pageSize") String pageSize);

    @FormUrlEncoded
    @POST("/asite/post/refreshPost.do")
    Observable<HttpResult> refreshPost(@Field("postId") String postid);

    @FormUrlEncoded
    @POST("/asite/post/closePost.do")
    Observable<HttpResult> closePost(@Field("postId") String postId);

    /**
     * Java parameter names differ from the form names. zjKey goes to territory, areaKey to city,
     * qzKey to entpNature, gmKey to entpScope and size to pageSize. Order matters because
     * PostApiCalls passes its arguments by position.
     */
    @FormUrlEncoded
    @POST("/asite/search/entp/listx.do")
    Observable<HttpResult<CompanyListBean>> searchCompanies(@Field("searchText") String searchText,
                                                   @Field("territory") String zjKey,
                                                   @Field("city") String areaKey,
                                                   @Field("entpNature") String qzKey,
                                                   @Field("entpScope") String gmKey,
                                                   @Field("pageNum") String pageNum,
                                                   @Field("pageSize") String size);

    @FormUrlEncoded
    @POST("/asite/post/listEntpPost.do")
    Observable<HttpResult<PostListBean>> getCompanyPosts(@Field("pageNum") String pageNum, @Field("pageSize") String pageSize, @Field("entpId") String entpId);

    /**
     * Here hyKey maps to industry, areaKey to workCity, type to category and qzKey to workNature.
     * All are strings, and a null filter is left out of the form body.
     */
    @FormUrlEncoded
    @POST("/asite/search/post/listx.do")
    Observable<HttpResult<RecyitListBasen>> searchPosts(@Field("searchText") String searchText,
                                               @Field("industry") String hyKey,
                                               @Field("workCity") String areaKey,
                                               @Field("category") String type,
                                               @Field("workNature") String qzKey,
                                               @Field("pageNum") String pageNum,
                                               @Field("pageSize") String pageSize);

    @POST("/asite/recom/jobmarket/listEntpx.do")
    Observable<HttpResult<List<SpecialBean>>> getSpecialCompanies();

    @FormUrlEncoded
    @POST("/asite/interact/cancelCompanyCollection.do")
    Observable<HttpResult> cancelCompanyCollection(@Field("entpId") String entpId);

    @FormUrlEncoded
    @POST("/asite/interact/addPosttionCollection.do")
    Observable<HttpResult> addPositionCollection(@Field("postId") String postId);

    /**
     * The single postId argument is sent under the plural field postIds. recom is a second field,
     * and PostApiCalls always fills it with a fixed value.
     */
    @FormUrlEncoded
    @POST("/asite/recruit/talent/posted.do")
    Observable<HttpResult> markPostsPosted(@Field("postIds") String postId, @Field("recom") String recom);
}
