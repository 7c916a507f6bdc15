/*
 * Gives screens one static call per LiveApi endpoint: each method builds the Observable from a
 * single shared LiveApi proxy and hands it, with the caller's ResponseCallback, to RequestHelper.
 * No method keeps state or does any work after that hand-off. The helper chosen follows the
 * callback's type: request is used where the callback takes the payload bean, and requestBean
 * where it takes the whole HttpResult wrapper.
 */
package app.live;

import app.net.http.RequestHelper;

import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import net.norrevo.RetrofitClient;
import com.valberix.mobile.android.bean.live.HrCardBean;
import com.valberix.mobile.android.bean.live.LiveListcBean;
import com.valberix.mobile.android.bean.live.LiveListitem;
import com.valberix.mobile.android.bean.live.MIneJobFairListBean;
import com.valberix.mobile.android.bean.live.MineFollowListBean;
import com.valberix.mobile.android.bean.live.NewTiralerItemBean;
import com.valberix.mobile.android.bean.live.NewTiralerListBean;
import com.valberix.mobile.android.bean.live.PushLiveBean;
import com.valberix.mobile.android.bean.live.TalCardBean;

import java.util.Map;

import net.norrevo.callback.ResponseCallback;

public class LiveService {

    /**
     * The proxy is created once, when the class is initialised, and is shared by every method, so
     * all requests here use the service that RetrofitClient.getInstance produced at that moment.
     */
    private static final LiveApi api = RetrofitClient.getInstance()
            .createService(LiveApi.class);


    /**
     * The callback's type, HttpResult<String>, matches the Observable's element type, so
     * requestBean is used. Every requestBean call in this class has the same pairing.
     */
    public static void countChances(String liveId ,ResponseCallback<HttpResult<String>> listener) {
        RequestHelper.requestBean(api.countChances(liveId),listener);
    }
    public static void markSuitable(String watcher, String liveId, ResponseCallback<HttpResult> listener) {
        RequestHelper.requestBean(api.markSuitable(watcher,liveId),listener);
    }
    public static void markUnsuitable(String watcher, String liveId, ResponseCallback<HttpResult> listener) {
        RequestHelper.requestBean(api.markUnsuitable(watcher,liveId),listener);
    }
    public static void closeLive(String liveId , ResponseCallback<HttpResult> listener) {
        RequestHelper.requestBean(api.closeLive(liveId),listener);
    }
    public static void viewLive(String watcher, String liveId, ResponseCallback<HttpResult> listener) {
        RequestHelper.requestBean(api.viewLive(watcher,liveId),listener);
    }
    public static void setupHelper(String liveId, String helperId,ResponseCallback<HttpResult> listener) {
        RequestHelper.requestBean(api.setupHelper(  liveId,  helperId),listener);
    }
    /**
     * The Observable emits HttpResult<LiveListitem> but the callback takes LiveListitem, so
     * request is used. Every request call in this class pairs a wrapped Observable with a callback
     * typed by the payload bean in the same way.
     */
    public static void watchLive(String liveId,ResponseCallback<LiveListitem> listener) {
        RequestHelper.request(api.watchLive(liveId),listener);
    }
    public static void watchPreview(String previewId,ResponseCallback<LiveListitem> listener) {
        RequestHelper.request(api.watchPreview(previewId),listener);
    }

    public static void removeHelper(String liveId, String helperId,ResponseCallback<HttpResult> listener) {
        RequestHelper.requestBean(api.removeHelper(liveId,helperId),listener);
    }
    public static void getPreviewDetail(String previewId,ResponseCallback<NewTiralerItemBean> listener) {
        RequestHelper.request(api.getPreviewDetail(previewId),listener);
    }

    public static void submitSuggestion(String content,ResponseCallback<HttpResult> listener) {
        RequestHelper.requestBean(api.submitSuggestion(content),listener);
    }
    public static void followPreview(String previewid ,ResponseCallback<HttpResult> listener) {
        RequestHelper.requestBean(api.followPreview(previewid),listener);
    }
    public static void searchLives(String pageNum,String pageSize ,ResponseCallback<LiveListcBean> listener) {
        RequestHelper.request(api.searchLives(pageNum,pageSize),listener);
    }
    /**
     * heartNum is forwarded as the praiseSum field as text, so the count reaches the server
     * exactly as the caller formats it.
     */
    public static void updatePraise(  String liveId ,String heartNum,ResponseCallback<HttpResult<String>> listener) {
        RequestHelper.requestBean(api.updatePraise(liveId,heartNum),listener);
    }
    /**
     * Despite its name, liveId is forwarded to LiveApi.getHrCard, which sends it as the watcherId
     * field. getTalCard below does the same.
     */
    public static void getHrCard(String liveId ,ResponseCallback<HrCardBean> listener) {
        RequestHelper.request(api.getHrCard(liveId),listener);
    }
    public static void getTalCard(String liveId ,ResponseCallback<TalCardBean> listener) {
        RequestHelper.request(api.getTalCard(liveId),listener);
    }
    /**
     * webcastId reaches the server as the previewId field.
     */
    public static void publishLive(String webcastId ,ResponseCallback<PushLiveBean> listener) {
        RequestHelper.request(api.publishLive(webcastId),listener);
    }
    /**
     * previewState is sent as the state field, alongside the two paging fields.
     */
    public static void listPreviews(String pageNum ,String pageSize, String previewState, ResponseCallback<MIneJobFairListBean> listener) {
        RequestHelper.request(api.listPreviews(pageNum,pageSize,previewState),listener);
    }
    public static void unfollowPreview(String previewId, ResponseCallback<HttpResult> callback) {
        RequestHelper.requestBean(api.unfollowPreview(previewId),callback);
    }

    public static void listFollowedPreviews(String pageNum, String pageSize,ResponseCallback<MineFollowListBean> listener) {
        RequestHelper.request(api.listFollowedPreviews(pageNum,pageSize),listener);
    }

    public static void listPublishedPreviews(String pageNum, String pageSize,  ResponseCallback<NewTiralerListBean> listener) {
        RequestHelper.request(api.listPublishedPreviews(pageNum,pageSize),listener);
    }

    /**
     * paramUpdate is sent as form fields, and Retrofit throws when the request is built if the map
     * or any key or value is null. An absent field must therefore be left out of the map rather
     * than mapped to null.
     */
    public static void updatePreview(Map<String, String> paramUpdate, ResponseCallback<HttpResult<String>> callback) {
        RequestHelper.requestBean(api.updatePreview(paramUpdate),callback);
    }

    /**
     * Unlike updatePreview, these entries go into the URL query string of the POST, and
     * createPreview below is sent the same way.
     */
    public static void deletePreview(Map<String, String> hashMap, ResponseCallback<HttpResult<String>> callback) {
        RequestHelper.requestBean(api.deletePreview(hashMap),callback);
    }

    public static void createPreview(Map<String, String> partMap, ResponseCallback<HttpResult<String>> callback) {
        RequestHelper.requestBean(api.createPreview(partMap),callback);
    }

    public static void getPushUrl(String liveId, ResponseCallback<HttpResult<String>> listener) {
        RequestHelper.requestBean(api.getPushUrl(liveId), listener);
    }

    public static void leaveLive(String watcher, String liveId, ResponseCallback<HttpResult> listener) {
        RequestHelper.requestBean(api.leaveLive(watcher, liveId), listener);
    }
}
