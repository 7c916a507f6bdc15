/*
 * Holds a second home payload as three independent lists: carousel slides, one-line news items and
 * live-stream entries. Its CarouselBean shares a simple name with HomeMainBean's but is a separate
 * type that adds viewCode and viewArgs and is not Serializable, so code that uses both must
 * qualify the names. Every value is a string, and any field not set stays null.
 */
package com.valberix.mobile.android.bean;

import com.talnodor.martian.utils.rxjava.Bean.Basebean;

import java.util.List;

public class HomeMainBean1 extends Basebean {

    /**
     * The three lists have no initializer, so one can stay null while the others are filled.
     */
    private List<CarouselBean> carousel;
    private List<TodayNewsBean> todayNews;
    private List<WebcastBean> webcast;

    public List<CarouselBean> getCarousel() {
        return carousel;
    }

    public List<TodayNewsBean> getTodayNews() {
        return todayNews;
    }

    public List<WebcastBean> getWebcast() {
        return webcast;
    }

    public void setCarousel(List<CarouselBean> carousel) {
        this.carousel = carousel;
    }

    public void setTodayNews(List<TodayNewsBean> todayNews) {
        this.todayNews = todayNews;
    }

    public void setWebcast(List<WebcastBean> webcast) {
        this.webcast = webcast;
    }

    /**
     * The two carousel types declare no common supertype, so moving a slide between HomeMainBean
     * and this class needs a field-by-field copy.
     */
    public static class CarouselBean {

        /**
         * Text order; parse it to an integer before sorting, since "10" sorts before "2" as a
         * string.
         */
        private String caroOrder;
        private String carouselPic;
        private String carouselTitle;
        private String carouselUrl;
        private String id;
        private String isShare;
        private String sharePic;
        private String shareSummary;
        private String shareTitle;
        private String shareUrl;
        /**
         * viewArgs and viewCode are stored raw as a pair, and this class interprets neither of
         * them.
         */
        private String viewArgs;
        private String viewCode;

        public String getCaroOrder() {
            return caroOrder;
        }

        public String getCarouselPic() {
            return carouselPic;
        }

        public String getCarouselTitle() {
            return carouselTitle;
        }

        public String getCarouselUrl() {
            return carouselUrl;
        }

        public String getId() {
            return id;
        }

        public String getIsShare() {
            return isShare;
        }

        public String getSharePic() {
            return sharePic;
        }

        public String getShareSummary() {
            return shareSummary;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public String getViewArgs() {
            return viewArgs;
        }

        public String getViewCode() {
            return viewCode;
        }

        public void setCaroOrder(String caroOrder) {
            this.caroOrder = caroOrder;
        }

        public void setCarouselPic(String carouselPic) {
            this.carouselPic = carouselPic;
        }

        public void setCarouselTitle(String carouselTitle) {
            this.carouselTitle = carouselTitle;
        }

        public void setCarouselUrl(String carouselUrl) {
            this.carouselUrl = carouselUrl;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsShare(String isShare) {
            this.isShare = isShare;
        }

        public void setSharePic(String sharePic) {
            this.sharePic = sharePic;
        }

        public void setShareSummary(String shareSummary) {
            this.shareSummary = shareSummary;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public void setViewArgs(String viewArgs) {
            this.viewArgs = viewArgs;
        }

        public void setViewCode(String viewCode) {
            this.viewCode = viewCode;
        }
    }

    /**
     * A news line with its own id, description, order and params; params stays opaque text and is
     * not parsed here.
     */
    public static class TodayNewsBean {

        private String id;
        private String newsDesc;
        private String params;
        /**
         * Order as text, with the same sorting caveat as caroOrder.
         */
        private String recordOrder;

        public String getId() {
            return id;
        }

        public String getNewsDesc() {
            return newsDesc;
        }

        public String getParams() {
            return params;
        }

        public String getRecordOrder() {
            return recordOrder;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setNewsDesc(String newsDesc) {
            this.newsDesc = newsDesc;
        }

        public void setParams(String params) {
            this.params = params;
        }

        public void setRecordOrder(String recordOrder) {
            this.recordOrder = recordOrder;
        }
    }

    /**
     * One live-stream entry. It carries three pull URLs, for HLS, HTTP and RTMP, plus a playback
     * URL, and no field here picks among them. The caller chooses which one to play and must
     * handle any that are null.
     */
    public static class WebcastBean {

        /**
         * accessType and liveType are plain strings, and their allowed values are not checked
         * here.
         */
        private String accessType;
        private String entpId;
        private String entpName;
        private String headPic;
        private String hlsPullUrl;
        private String httpPullUrl;
        private String liveCover;
        private String liveId;
        private String liveTitle;
        private String liveType;
        private String playbackUrl;
        private String recruitPostx;
        /**
         * roomid and liveId are separate fields, and nothing here links one to the other.
         */
        private String roomid;
        private String rtmpPullUrl;
        /**
         * The userId and userName pair is independent of the entpId and entpName pair; either pair
         * can be missing while the other is set.
         */
        private String userId;
        private String userName;

        public String getAccessType() {
            return accessType;
        }

        public String getEntpId() {
            return entpId;
        }

        public String getEntpName() {
            return entpName;
        }

        public String getHeadPic() {
            return headPic;
        }

        public String getHlsPullUrl() {
            return hlsPullUrl;
        }

        public String getHttpPullUrl() {
            return httpPullUrl;
        }

        public String getLiveCover() {
            return liveCover;
        }

        public String getLiveId() {
            return liveId;
        }

        public String getLiveTitle() {
            return liveTitle;
        }

        public String getLiveType() {
            return liveType;
        }

        public String getPlaybackUrl() {
            return playbackUrl;
        }

        public String getRecruitPostx() {
            return recruitPostx;
        }

        public String getRoomid() {
            return roomid;
        }

        public String getRtmpPullUrl() {
            return rtmpPullUrl;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setAccessType(String accessType) {
            this.accessType = accessType;
        }

        public void setEntpId(String entpId) {
            this.entpId = entpId;
        }

        public void setEntpName(String entpName) {
            this.entpName = entpName;
        }

        public void setHeadPic(String headPic) {
            this.headPic = headPic;
        }

        public void setHlsPullUrl(String hlsPullUrl) {
            this.hlsPullUrl = hlsPullUrl;
        }

        public void setHttpPullUrl(String httpPullUrl) {
            this.httpPullUrl = httpPullUrl;
        }

        public void setLiveCover(String liveCover) {
            this.liveCover = liveCover;
        }

        public void setLiveId(String liveId) {
            this.liveId = liveId;
        }

        public void setLiveTitle(String liveTitle) {
            this.liveTitle = liveTitle;
        }

        public void setLiveType(String liveType) {
            this.liveType = liveType;
        }

        public void setPlaybackUrl(String playbackUrl) {
            this.playbackUrl = playbackUrl;
        }

        public void setRecruitPostx(String recruitPostx) {
            this.recruitPostx = recruitPostx;
        }

        public void setRoomid(String roomid) {
            this.roomid = roomid;
        }

        public void setRtmpPullUrl(String rtmpPullUrl) {
            this.rtmpPullUrl = rtmpPullUrl;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
