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

import io.reactivex.w;

import java.util.List;

import retrofit2.q.c_2;
import retrofit2.q.e_2;
import retrofit2.q.o;

/**
 * Job post and company endpoints. Paths are written with a leading slash, except deletePost and
 * openPost, which start with asite/.
 */
public interface PostApi {

    /**
     * Paged lists take pageNum and pageSize as Strings under those exact keys. The same holds for
     * getCompanyCollections and getCompanyPosts.
     */
    @e_2
    @o("/asite/mod325/interact/listPostCollection.do")
    w<HttpResult<JobcollecListBean>> getPositionCollections(@c_2("pageNum") String pageNum, @c_2("pageSize") String pageSize);

    @e_2
    @o("/asite/entp/entpDetailByEntpId.do")
    w<HttpResult<ComPanyDetailBean>> getCompanyDetail(@c_2("entpId") String entpid);

    @e_2
    @o("/asite/interact/cancelPosttionCollection.do")
    w<HttpResult> cancelPositionCollection(@c_2("postId") String postId);

    /**
     * The path is postDetail, but the typed body is PostPreviewBean. getPostDetail below does the
     * reverse, pairing postPreview with PostDetailBean. Match on the path, not the method name.
     */
    @e_2
    @o("/asite/post/postDetail.do")
    w<HttpResult<PostPreviewBean>> getPostPreview(@c_2("postId") String postid);

    /**
     * The positionId argument is sent under the key postId.
     */
    @e_2
    @o("/asite/post/orientRecomx.do")
    w<HttpResult<List<PostRecommedItemBean>>> getRecommendedPosts(@c_2("postId") String positionId);

    /**
     * The third argument is sent as type. Its Java name shortRecom does not appear on the wire.
     */
    @e_2
    @o("/asite/post/listPostx.do")
    w<HttpResult<InvitingListBean>> getInvitingPosts(@c_2("pageNum") String pageNum,
                                                     @c_2("pageSize") String pageSize,
                                                     @c_2("type") String shortRecom);

    @e_2
    @o("/asite/post/postPreview.do")
    w<HttpResult<PostDetailBean>> getPostDetail(@c_2("postId") String postid);

    /**
     * The path has no leading slash, which sets it apart from most paths here.
     */
    @e_2
    @o("asite/post/deletePost.do")
    w<HttpResult> deletePost(@c_2("postId") String postid);

    /**
     * No parameters, so the company checked is given only by the request context.
     */
    @o("/asite/entp/entpIsAuth.do")
    w<HttpResult<InvieBean>> checkCompanyAuth();

    @e_2
    @o("/asite/search/entp/suggest.do")
    w<HttpResult<List<EntpNameBean>>> suggestCompanies(@c_2("searchText") String searText);

    @e_2
    @o("/asite/interact/addCompanyCollection.do")
    w<HttpResult> addCompanyCollection(@c_2("entpId") String entpid);

    @e_2
    @o("asite/post/openPost.do")
    w<HttpResult> openPost(@c_2("postId") String postid);

    @e_2
    @o("/asite/mod325/interact/listCompanyCollection.do")
    w<HttpResult<CompanycolListBean>> getCompanyCollections(@c_2("pageNum") String pageNum, @c_2("pageSize") String pageSize);

    @e_2
    @o("/asite/post/refreshPost.do")
    w<HttpResult> refreshPost(@c_2("postId") String postid);

    @e_2
    @o("/asite/post/closePost.do")
    w<HttpResult> closePost(@c_2("postId") String postId);

    /**
     * The Java argument names differ from the field keys. zjKey goes to territory, areaKey to
     * city, qzKey to entpNature and gmKey to entpScope. Order matters because every argument is a
     * String.
     */
    @e_2
    @o("/asite/search/entp/listx.do")
    w<HttpResult<CompanyListBean>> searchCompanies(@c_2("searchText") String searchText,
                                                   @c_2("territory") String zjKey,
                                                   @c_2("city") String areaKey,
                                                   @c_2("entpNature") String qzKey,
                                                   @c_2("entpScope") String gmKey,
                                                   @c_2("pageNum") String pageNum,
                                                   @c_2("pageSize") String size);

    @e_2
    @o("/asite/post/listEntpPost.do")
    w<HttpResult<PostListBean>> getCompanyPosts(@c_2("pageNum") String pageNum, @c_2("pageSize") String pageSize, @c_2("entpId") String entpId);

    /**
     * The keys here differ from searchCompanies. hyKey goes to industry, areaKey to workCity, type
     * to category and qzKey to workNature.
     */
    @e_2
    @o("/asite/search/post/listx.do")
    w<HttpResult<RecyitListBasen>> searchPosts(@c_2("searchText") String searchText,
                                               @c_2("industry") String hyKey,
                                               @c_2("workCity") String areaKey,
                                               @c_2("category") String type,
                                               @c_2("workNature") String qzKey,
                                               @c_2("pageNum") String pageNum,
                                               @c_2("pageSize") String pageSize);

    /**
     * No parameters. The body is a list of SpecialBean.
     */
    @o("/asite/recom/jobmarket/listEntpx.do")
    w<HttpResult<List<SpecialBean>>> getSpecialCompanies();

    @e_2
    @o("/asite/interact/cancelCompanyCollection.do")
    w<HttpResult> cancelCompanyCollection(@c_2("entpId") String s);

    @e_2
    @o("/asite/interact/addPosttionCollection.do")
    w<HttpResult> addPositionCollection(@c_2("postId") String postId);

    /**
     * postIds is plural, but one String carries the value. recom is fixed by
     * PostApiCalls.markPostsPosted.
     */
    @e_2
    @o("/asite/recruit/talent/posted.do")
    w<HttpResult> markPostsPosted(@c_2("postIds") String postId, @c_2("recom") String recom);
}
