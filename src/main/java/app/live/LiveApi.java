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

import io.reactivex.w;

import java.util.Map;

import retrofit2.q.c_2;
import retrofit2.q.d_2;
import retrofit2.q.e_2;
import retrofit2.q.o;
import retrofit2.q.u;

/**
 * Retrofit endpoints for live broadcasts and their previews. Calls typed as bare HttpResult return
 * no useful payload, only the status the callback checks.
 */
public interface LiveApi {

    @e_2
    @o("/asite/recruit/webcast/count4chance.do")
    w<HttpResult<String>> countChances(@c_2("liveId")String liveId );

    /**
     * The Java name watcher maps to the form key watcherId; the key, not the parameter name, must
     * stay as the server expects.
     */
    @e_2
    @o("/asite/recruit/webcast/suitable.do")
    w<HttpResult> markSuitable( @c_2("watcherId")  String watcher,
                                @c_2("liveId") String liveId);

    @e_2
    @o("/asite/recruit/webcast/unsuitable.do")
    w<HttpResult> markUnsuitable(@c_2("watcherId")  String watcher,
                           @c_2("liveId") String liveId);

    @e_2
    @o("/asite/live/preview/follow/listx.do")
    w<HttpResult<MineFollowListBean>> listFollowedPreviews(@c_2("pageNum")String pageNum,
                                                           @c_2("pageSize")String pageSize);

        @e_2
        @o("/asite/live/webcast/close.do")
        w<HttpResult> closeLive(@c_2("liveId")String liveId );

        @e_2
        @o( "/asite/recruit/webcast/liveiview.do")
        w<HttpResult> viewLive(@c_2("watcherId")  String watcher,
                               @c_2("liveId") String liveId);

        @e_2
        @o("/asite/live/webcast/helper/setup.do" )
        w<HttpResult> setupHelper(@c_2("liveId") String liveId,
                                  @c_2("helperId") String helperId);
    @e_2
    @o("/asite/live/webcast/watch.do")
    w<HttpResult<LiveListitem>> watchLive(@c_2("liveId")String liveId);

    @e_2
    @o("/asite/live/preview/watch.do")
    w<HttpResult<LiveListitem>> watchPreview(@c_2("previewId")String previewId);

    @e_2
    @o( "/asite/live/webcast/helper/unsetup.do")
    w<HttpResult> removeHelper(@c_2("liveId") String liveId,
                               @c_2("helperId") String helperId);
    @e_2
    @o("/asite/live/preview/detail.do")
    w<HttpResult<NewTiralerItemBean>> getPreviewDetail(@c_2("previewId")String previewId);

    @e_2
    @o("/asite/user/feedback/suggest.do")
    w<HttpResult> submitSuggestion(@c_2("content")String content);

    @e_2
    @o("/asite/live/preview/follow/follow.do")
    w<HttpResult> followPreview(@c_2("previewId")String previewId);

    @e_2
    @o( "/asite/search/webcast/listx.do")
    w<HttpResult<LiveListcBean>> searchLives(@c_2("pageNum")String pageNumber ,@c_2("pageSize")String pageSize);

    @e_2
    @o("/asite/live/webcast/updatePraise.do")
    w<HttpResult<String>> updatePraise(@c_2("liveId") String liveId,
                                       @c_2("praiseSum") String praiseSum);
    @e_2
    @o("/asite/live/webcast/hrcard.do")
    w<HttpResult<HrCardBean>> getHrCard(@c_2("watcherId") String hrId );

    /**
     * Posted under watcherId even though the parameter is named hrId.
     */
    @e_2
    @o("/asite/live/webcast/talcard.do")
    w<HttpResult<TalCardBean>> getTalCard(@c_2("watcherId") String hrId );

    /**
     * The form key is previewId although the parameter is called webcastId; what is passed must be
     * the id the server reads under previewId.
     */
    @e_2
    @o("/asite/live/webcast/publish.do")
    w<HttpResult<PushLiveBean>>  publishLive(@c_2("previewId") String webcastId);

    @e_2
    @o( "/asite/live/preview/listx.do")
    w<HttpResult<MIneJobFairListBean>> listPreviews(@c_2("pageNum")String pageNum,
                                                    @c_2("pageSize")String pageSize,
                                                    @c_2("state")String prevewState);

    @e_2
    @o( "/asite/live/preview/follow/unfollow.do")
    w<HttpResult> unfollowPreview(@c_2("previewId")String previewId);


    @e_2
    @o( "/asite/mod325/live/preview/listPublishx.do")
    w<HttpResult<NewTiralerListBean>> listPublishedPreviews(@c_2("pageNum")String pageNum,
                                                            @c_2("pageSize")String pageSize);

    /**
     * d_2 expands the whole map into form fields, which needs e_2 on the method; keys in the map
     * become field names as given.
     */
    @e_2
    @o("/asite/live/mod325/preview/update.do")
    w<HttpResult<String>> updatePreview(@d_2 Map<String, String> hashMap);

    /**
     * u sends the map as query parameters, so no e_2 is needed and none may be added without form
     * fields.
     */
    @o("/asite/live/preview/delete.do")
    w<HttpResult<String>> deletePreview(@u Map<String, String> hashMap);


    /**
     * Also sent as query parameters despite the name partMap; nothing here makes it a multipart
     * request.
     */
    @o("/asite/mod325/live/preview/create.do")
    w<HttpResult<String>> createPreview(@u Map<String, String> partMap);
}
