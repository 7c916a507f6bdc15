/*
 * Declares the live-stream and preview endpoints as a Retrofit interface, where each method
 * describes one POST whose reply is wrapped in an HttpResult, typed with a payload bean where one
 * is declared. Calling a method only builds an Observable, and Retrofit's RxJava adapter sends the
 * request when that Observable is subscribed, once per subscription. Most methods send
 * form-encoded fields, updatePreview takes its fields from a map, and deletePreview and
 * createPreview put their map into the URL query string. Every path begins with a slash, so it is
 * resolved against the host of the base URL and replaces any path the base URL has.
 */
package app.live;

import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.valberix.mobile.android.bean.live.HrCardBean;
import com.valberix.mobile.android.bean.live.LiveListcBean;
import com.valberix.mobile.android.bean.live.LiveListitem;
import com.valberix.mobile.android.bean.live.MIneJobFairListBean;
import com.valberix.mobile.android.bean.live.MineFollowListBean;
import com.valberix.mobile.android.bean.live.NewTiralerItemBean;
import com.valberix.mobile.android.bean.live.NewTiralerListBean;
import com.valberix.mobile.android.bean.live.PushLiveBean;
import com.valberix.mobile.android.bean.live.TalCardBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface LiveApi {

    @FormUrlEncoded
    @POST("/asite/recruit/webcast/count4chance.do")
    Observable<HttpResult<String>> countChances(@Field("liveId")String liveId );

    /**
     * The parameter watcher goes out under the name watcherId, and markUnsuitable, viewLive and
     * leaveLive send the same two fields.
     */
    @FormUrlEncoded
    @POST("/asite/recruit/webcast/suitable.do")
    Observable<HttpResult> markSuitable( @Field("watcherId")  String watcher,
                                @Field("liveId") String liveId);

    @FormUrlEncoded
    @POST("/asite/recruit/webcast/unsuitable.do")
    Observable<HttpResult> markUnsuitable(@Field("watcherId")  String watcher,
                           @Field("liveId") String liveId);

    /**
     * Paging values are Strings and are sent exactly as the caller formats them, so page 2 of 20
     * items becomes pageNum=2&pageSize=20.
     */
    @FormUrlEncoded
    @POST("/asite/live/preview/follow/listx.do")
    Observable<HttpResult<MineFollowListBean>> listFollowedPreviews(@Field("pageNum")String pageNum,
                                                           @Field("pageSize")String pageSize);

        @FormUrlEncoded
        @POST("/asite/live/webcast/close.do")
        Observable<HttpResult> closeLive(@Field("liveId")String liveId );

        @FormUrlEncoded
        @POST( "/asite/recruit/webcast/liveiview.do")
        Observable<HttpResult> viewLive(@Field("watcherId")  String watcher,
                               @Field("liveId") String liveId);

        @FormUrlEncoded
        @POST("/asite/live/webcast/helper/setup.do" )
        Observable<HttpResult> setupHelper(@Field("liveId") String liveId,
                                  @Field("helperId") String helperId);
    @FormUrlEncoded
    @POST("/asite/live/webcast/watch.do")
    Observable<HttpResult<LiveListitem>> watchLive(@Field("liveId")String liveId);

    @FormUrlEncoded
    @POST("/asite/live/preview/watch.do")
    Observable<HttpResult<LiveListitem>> watchPreview(@Field("previewId")String previewId);

    @FormUrlEncoded
    @POST( "/asite/live/webcast/helper/unsetup.do")
    Observable<HttpResult> removeHelper(@Field("liveId") String liveId,
                               @Field("helperId") String helperId);
    @FormUrlEncoded
    @POST("/asite/live/preview/detail.do")
    Observable<HttpResult<NewTiralerItemBean>> getPreviewDetail(@Field("previewId")String previewId);

    @FormUrlEncoded
    @POST("/asite/user/feedback/suggest.do")
    Observable<HttpResult> submitSuggestion(@Field("content")String content);

    @FormUrlEncoded
    @POST("/asite/live/preview/follow/follow.do")
    Observable<HttpResult> followPreview(@Field("previewId")String previewId);

    @FormUrlEncoded
    @POST( "/asite/search/webcast/listx.do")
    Observable<HttpResult<LiveListcBean>> searchLives(@Field("pageNum")String pageNumber ,@Field("pageSize")String pageSize);

    @FormUrlEncoded
    @POST("/asite/live/webcast/updatePraise.do")
    Observable<HttpResult<String>> updatePraise(@Field("liveId") String liveId,
                                       @Field("praiseSum") String praiseSum);
    /**
     * hrId is sent under the field name watcherId, and getTalCard below does the same.
     */
    @FormUrlEncoded
    @POST("/asite/live/webcast/hrcard.do")
    Observable<HttpResult<HrCardBean>> getHrCard(@Field("watcherId") String hrId );

    @FormUrlEncoded
    @POST("/asite/live/webcast/talcard.do")
    Observable<HttpResult<TalCardBean>> getTalCard(@Field("watcherId") String hrId );

    /**
     * webcastId is sent under the field name previewId.
     */
    @FormUrlEncoded
    @POST("/asite/live/webcast/publish.do")
    Observable<HttpResult<PushLiveBean>>  publishLive(@Field("previewId") String webcastId);

    @FormUrlEncoded
    @POST( "/asite/live/preview/listx.do")
    Observable<HttpResult<MIneJobFairListBean>> listPreviews(@Field("pageNum")String pageNum,
                                                    @Field("pageSize")String pageSize,
                                                    @Field("state")String prevewState);

    @FormUrlEncoded
    @POST( "/asite/live/preview/follow/unfollow.do")
    Observable<HttpResult> unfollowPreview(@Field("previewId")String previewId);


    @FormUrlEncoded
    @POST( "/asite/mod325/live/preview/listPublishx.do")
    Observable<HttpResult<NewTiralerListBean>> listPublishedPreviews(@Field("pageNum")String pageNum,
                                                            @Field("pageSize")String pageSize);

    /**
     * Each map entry becomes one form field, and Retrofit throws when the request is built if the
     * map, a key or a value is null, rather than skipping that entry.
     */
    @FormUrlEncoded
    @POST("/asite/live/mod325/preview/update.do")
    Observable<HttpResult<String>> updatePreview(@FieldMap Map<String, String> hashMap);

    @POST("/asite/live/preview/delete.do")
    Observable<HttpResult<String>> deletePreview(@QueryMap Map<String, String> hashMap);


    /**
     * This request is sent the same way as deletePreview, so every creation field travels in the
     * query string, not in a body.
     */
    @POST("/asite/mod325/live/preview/create.do")
    Observable<HttpResult<String>> createPreview(@QueryMap Map<String, String> partMap);

    @FormUrlEncoded
    @POST("/asite/live/webcast/pushUrl.do")
    Observable<HttpResult<String>> getPushUrl(@Field("liveId") String liveId);

    @FormUrlEncoded
    @POST("/asite/recruit/webcast/liveleave.do")
    Observable<HttpResult> leaveLive(@Field("watcherId") String watcher, @Field("liveId") String liveId);
}
