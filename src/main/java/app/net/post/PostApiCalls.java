/*
 * Exposes each PostApi endpoint as a static method that builds the Observable from one shared
 * service and passes it, with the caller's callback, to RequestHelper. One of three helpers is
 * chosen by the shape of the result. request is used where HttpResult carries a bean, and the
 * callback is typed with that bean. requestList is used where the endpoint returns a list, and the
 * callback is typed with the list. requestBean is used for raw HttpResult endpoints, and the
 * callback receives HttpResult itself. Only markPostsPosted adds a value of its own; every other
 * method forwards its arguments unchanged.
 */
package app.net.post;

import app.net.http.RequestHelper;

import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import net.norrevo.RetrofitClient;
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

import net.norrevo.callback.ResponseCallback;

import java.util.List;

public class PostApiCalls {
    /**
     * Built once during class initialization through RetrofitClient's singleton and shared by all
     * methods. An exception there would surface on the first call to any method of this class.
     */
    private static final PostApi api = RetrofitClient.getInstance().createService(PostApi.class);

    /**
     * Callbacks for state-changing calls like this one are typed with raw HttpResult, matching the
     * raw return type of the PostApi method they wrap.
     */
    public static void addCompanyCollection(String entpid, final ResponseCallback<HttpResult> listener) {
        RequestHelper.requestBean(api.addCompanyCollection(entpid), listener);
    }

    public static void addPositionCollection(String postId, final ResponseCallback<HttpResult> listener) {
        RequestHelper.requestBean(api.addPositionCollection(postId), listener);
    }

    public static void cancelCompanyCollection(String entpid, final ResponseCallback<HttpResult> listener) {
        RequestHelper.requestBean(api.cancelCompanyCollection(entpid), listener);
    }

    public static void cancelPositionCollection(String postId, final ResponseCallback<HttpResult> listener) {
        RequestHelper.requestBean(api.cancelPositionCollection(postId), listener);
    }

    public static void closePost(String postid, final ResponseCallback<HttpResult> listener) {
        RequestHelper.requestBean(api.closePost(postid), listener);
    }

    public static void deletePost(String postid, final ResponseCallback<HttpResult> listener) {
        RequestHelper.requestBean(api.deletePost(postid), listener);
    }

    /**
     * entid is forwarded as the entpId form field.
     */
    public static void getCompanyDetail(String entid, final ResponseCallback<ComPanyDetailBean> listener) {
        RequestHelper.request(api.getCompanyDetail(entid), listener);
    }

    public static void checkCompanyAuth(final ResponseCallback<InvieBean> listener) {
        RequestHelper.request(api.checkCompanyAuth(), listener);
    }

    public static void getCompanyCollections(String pageNum, String pageSize, final ResponseCallback<CompanycolListBean> listener) {
        RequestHelper.request(api.getCompanyCollections(pageNum, pageSize), listener);
    }

    /**
     * requestList is used because the endpoint returns HttpResult of a List, and the callback is
     * typed with that list.
     */
    public static void suggestCompanies(String searText, final ResponseCallback<List<EntpNameBean>> listener) {
        RequestHelper.requestList(api.suggestCompanies(searText), listener);
    }

    /**
     * Arguments go in as pageNum, pageSize, then entid, which is sent as the entpId form field.
     */
    public static void getCompanyPosts(String pageNum, String pageSize, String entid, final ResponseCallback<PostListBean> listener) {
        RequestHelper.request(api.getCompanyPosts(pageNum, pageSize, entid), listener);
    }

    public static void getSpecialCompanies(final ResponseCallback<List<SpecialBean>> listener) {
        RequestHelper.requestList(api.getSpecialCompanies(), listener);
    }

    public static void getPositionCollections(String pageNum, String pageSize, final ResponseCallback<JobcollecListBean> listener) {
        RequestHelper.request(api.getPositionCollections(pageNum, pageSize), listener);
    }

    /**
     * All three arguments are forwarded in order. pageNum and pageSize are strings, so callers
     * must convert numbers themselves.
     */
    public static void getInvitingPosts(String pageNum, String pageSize, String shortRecom, final ResponseCallback<InvitingListBean> listener) {
        RequestHelper.request(api.getInvitingPosts(pageNum, pageSize, shortRecom), listener);
    }

    /**
     * Arguments are forwarded by position to PostApi.searchCompanies, so swapping two filter
     * strings here would send each one under the other's form name. Pass null to leave a filter
     * out.
     */
    public static void searchCompanies(String searchText, String zjKey, String areaKey, String qzKey, String gmKey, String pageNum, String pageSize, final ResponseCallback<CompanyListBean> listener) {
        RequestHelper.request(api.searchCompanies(searchText, zjKey, areaKey, qzKey, gmKey, pageNum, pageSize), listener);
    }

    /**
     * Arguments are forwarded by position, as in searchCompanies. Here type becomes the category
     * field and the last string becomes pageSize.
     */
    public static void searchPosts(String searchText, String hyKey, String areaKey, String type, String qzKey, String pageNum, String pageSize, final ResponseCallback<RecyitListBasen> listener) {
        RequestHelper.request(api.searchPosts(searchText, hyKey, areaKey, type, qzKey, pageNum, pageSize), listener);
    }

    public static void openPost(String postid, final ResponseCallback<HttpResult> listener) {
        RequestHelper.requestBean(api.openPost(postid), listener);
    }

    public static void getRecommendedPosts(String postid, final ResponseCallback<List<PostRecommedItemBean>> listener) {
        RequestHelper.requestList(api.getRecommendedPosts(postid), listener);
    }

    public static void getPostDetail(String postid, final ResponseCallback<PostDetailBean> listener) {
        RequestHelper.request(api.getPostDetail(postid), listener);
    }

    /**
     * getPostPreview and getPostDetail each call the PostApi method of the same name, and that
     * method posts to the endpoint carrying the other name.
     */
    public static void getPostPreview(String postid, final ResponseCallback<PostPreviewBean> listener) {
        RequestHelper.request(api.getPostPreview(postid), listener);
    }

    /**
     * Always sends recom as the fixed string "0", so callers cannot set it. postid goes out as the
     * postIds field.
     */
    public static void markPostsPosted(String postid, final ResponseCallback<HttpResult> listener) {
        RequestHelper.requestBean(api.markPostsPosted(postid, "0"), listener);
    }

    public static void refreshPost(String postid, final ResponseCallback<HttpResult> listener) {
        RequestHelper.requestBean(api.refreshPost(postid), listener);
    }

}
