package app.recommend;

import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.valberix.mobile.android.bean.HomeMainBean1;
import com.valberix.mobile.android.bean.mine.CommeListBean;
import com.valberix.mobile.android.bean.mine.MoreListBean;
import com.valberix.mobile.android.bean.postcompany.FindJobberListBean;
import com.valberix.mobile.android.bean.postcompany.RecyitListBasen;

import io.reactivex.w;

import retrofit2.q.c_2;
import retrofit2.q.e_2;
import retrofit2.q.o;

/**
 * Retrofit endpoint declarations for the home and recommendation screens. Every argument is sent
 * as a String, so page numbers and sizes must be formatted by the caller.
 */
public interface RecommendApi {
    /**
     * Form-encoded POST; each c_2 name is the exact field key the server reads, so Java parameter
     * names can change but the quoted keys cannot.
     */
    @e_2
    @o("/asite/mod325/search/resume/listRecomx.do")
    w<HttpResult<FindJobberListBean>> searchResumes(@c_2("workCity") String workCity,
                                                    @c_2("category") String category,
                                                    @c_2("lowestEdu") String lowest_edu,
                                                    @c_2("workNature") String work_natrue,
                                                    @c_2("searchText")String searchText,
                                                    @c_2("pageNum")String pageNum);

    @e_2
    @o("/asite/search/post/listx.do")
    w<HttpResult<RecyitListBasen>> searchPosts(@c_2("workCity") String workCity,
                                               @c_2("pageNum")String pageNum);


    @e_2
    @o("/asite/recom/special/listx.do")
    w<HttpResult<CommeListBean>> listSpecialRecommend(@c_2("pageNum")String pageNum,
                                                             @c_2("pageSize")String pageSize);
    @e_2
    @o("/asite/recom/activity/listx.do")
    w<HttpResult<MoreListBean>> listRecommendActivities(@c_2("pageNum")String pageNum,
                                                        @c_2("pageSize")String pageSize);

    /**
     * No e_2 here because the call has no form fields; adding one without a field would make
     * Retrofit reject the method.
     */
    @o("/asite/mod325/home/forHrMain.do")
    w<HttpResult<HomeMainBean1>> getHrHomeMain();

    @o("/asite/mod325/home/forTalMain.do")
    w<HttpResult<HomeMainBean1>> getTalentHomeMain();

}
