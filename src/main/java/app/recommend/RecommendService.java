/*
 * Wraps RecommendApi in static methods that build a request from one shared proxy and pass it,
 * with the caller's ResponseCallback, to RequestHelper.request. Every method here uses request
 * because each callback is typed by the payload bean, not by the HttpResult wrapper.
 */
package app.recommend;

import app.net.http.RequestHelper;

import net.norrevo.RetrofitClient;
import com.valberix.mobile.android.bean.HomeMainBean1;
import com.valberix.mobile.android.bean.mine.CommeListBean;
import com.valberix.mobile.android.bean.mine.MoreListBean;
import com.valberix.mobile.android.bean.postcompany.FindJobberListBean;
import com.valberix.mobile.android.bean.postcompany.RecyitListBasen;

import net.norrevo.callback.ResponseCallback;

/**
 * 首页服务
 */
public class RecommendService {

    /**
     * The proxy is built once, at class initialisation, and is reused by every call.
     */
    private static final RecommendApi api = RetrofitClient.getInstance()
            .createService(RecommendApi.class);


    public static void listRecommendActivities(String pageNum,
                                               String pageSize,
                                               ResponseCallback<MoreListBean> listener) {
        RequestHelper.request(api.listRecommendActivities(pageNum,pageSize),listener);
    }

    /**
     * Short form of searchResumes: lowestEdu, workNature and searchText are fixed to empty
     * strings, so the server receives those three fields present but blank, not omitted as a null
     * would leave them.
     */
    public static void searchResumes(String workCity, String category, String pageNum, ResponseCallback<FindJobberListBean> responseCallback) {
        RequestHelper.request(api.searchResumes( workCity,  category,  "", "", "", pageNum),responseCallback);
    }

    public static void searchPosts(String workCity, String pageNum, ResponseCallback<RecyitListBasen> responseCallback) {
        RequestHelper.request(api.searchPosts(workCity,pageNum),responseCallback);
    }

    /**
     * Full form of searchResumes: passing null for any filter drops that field from the form body,
     * while an empty string sends it blank.
     */
    public static void searchResumes(String workCity, String category, String lowestEdu,String workNature,String searchText,String pageNum, ResponseCallback<FindJobberListBean> responseCallback) {
        RequestHelper.request(api.searchResumes( workCity,  category,lowestEdu,workNature, searchText, pageNum),responseCallback);
    }

    public static void getHrHomeMain(ResponseCallback<HomeMainBean1> responseCallback) {
        RequestHelper.request(api.getHrHomeMain(),responseCallback);
    }

    public static void getTalentHomeMain(ResponseCallback<HomeMainBean1> responseCallback) {
        RequestHelper.request(api.getTalentHomeMain(),responseCallback);
    }

    /**
     * pageNum and pageSize are forwarded unchanged as text form fields.
     */
    public static void listSpecialRecommend(String pageNum, String pageSize, ResponseCallback<CommeListBean> responseCallback) {
        RequestHelper.request(api.listSpecialRecommend(pageNum, pageSize),responseCallback);
    }
}
