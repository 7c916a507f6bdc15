/*
 * Holds a home-page payload as four independent lists of display items: activities, carousel
 * slides, job-market entries and special recommendations. Each item type repeats one shape: an id,
 * an order value, a picture, a title, a link, an isShare flag and four share fields. Activity,
 * job-market and recommendation items also add viewCode and viewArgs. All values are strings, and
 * nothing here sorts, filters or validates them, so ordering and flag checks fall to the caller.
 */
package com.valberix.mobile.android.bean;

import com.talnodor.martian.utils.rxjava.Bean.Basebean;

import java.io.Serializable;
import java.util.List;

public class HomeMainBean extends Basebean {

    /**
     * No list has an initializer, so each stays null until it is set; callers must null-check each
     * of the four on its own, since one can be filled while another is not.
     */
    private List<ActivityBean> activity;
    private List<CarouselBean> carousel;
    private List<JobMarketBean> jobMarket;
    private List<SpecialRecomBean> specialRecom;

    /**
     * Returns the stored list itself, so edits made through the returned list also change this
     * bean.
     */
    public List<ActivityBean> getActivity() {
        return activity;
    }

    public List<CarouselBean> getCarousel() {
        return carousel;
    }

    public List<JobMarketBean> getJobMarket() {
        return jobMarket;
    }

    public List<SpecialRecomBean> getSpecialRecom() {
        return specialRecom;
    }

    /**
     * Stores the caller's list by reference with no copy; later edits to that list show through
     * the getter.
     */
    public void setActivity(List<ActivityBean> activity) {
        this.activity = activity;
    }

    public void setCarousel(List<CarouselBean> carousel) {
        this.carousel = carousel;
    }

    public void setJobMarket(List<JobMarketBean> jobMarket) {
        this.jobMarket = jobMarket;
    }

    public void setSpecialRecom(List<SpecialRecomBean> specialRecom) {
        this.specialRecom = specialRecom;
    }

    /**
     * One promotional activity entry; unlike CarouselBean it does not implement Serializable, so
     * it cannot go through Java serialization on its own.
     */
    public static class ActivityBean {

        /**
         * The order is text, so comparing values as strings puts "10" before "2"; parse to an
         * integer before sorting by it.
         */
        private String actOrder;
        private String activityIcon;
        private String activityName;
        private String activityUrl;
        private String id;
        /**
         * A string rather than a boolean, so a share check must compare text; "true", "1" or any
         * other value is stored exactly as given.
         */
        private String isShare;
        /**
         * The four share fields are set independently; nothing here checks that they are filled
         * together or only when isShare is set.
         */
        private String sharePic;
        private String shareSummary;
        private String shareTitle;
        private String shareUrl;
        /**
         * viewArgs is opaque text paired with viewCode; this class neither parses it nor ties it
         * to any particular viewCode.
         */
        private String viewArgs;
        private String viewCode;

        public String getActOrder() {
            return actOrder;
        }

        public String getActivityIcon() {
            return activityIcon;
        }

        public String getActivityName() {
            return activityName;
        }

        public String getActivityUrl() {
            return activityUrl;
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

        /**
         * Setters only assign, with no validation or copying, so a null or empty value is stored
         * as given.
         */
        public void setActOrder(String actOrder) {
            this.actOrder = actOrder;
        }

        public void setActivityIcon(String activityIcon) {
            this.activityIcon = activityIcon;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }

        public void setActivityUrl(String activityUrl) {
            this.activityUrl = activityUrl;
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
     * The only nested item here that implements Serializable, so a slide can pass through Java
     * serialization alone; its fields are all strings, which serialize directly. No
     * serialVersionUID is declared, so the runtime derives one from the class shape, and adding,
     * removing or renaming a field changes it and makes previously serialized slides fail to
     * deserialize. It also lacks the viewCode and viewArgs fields the other three items carry.
     */
    public static class CarouselBean implements Serializable {

        /**
         * Slide order as text; it has the same sorting caveat as actOrder, where "10" sorts before
         * "2" unless it is parsed.
         */
        private String caroOrder;
        private String carouselPic;
        private String carouselTitle;
        /**
         * carouselUrl and shareUrl are separate values; either can be null while the other is set,
         * and neither is copied into the other.
         */
        private String carouselUrl;
        private String id;
        private String isShare;
        private String sharePic;
        private String shareSummary;
        private String shareTitle;
        private String shareUrl;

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
    }

    /**
     * A job-market entry with the same shape as ActivityBean but market-prefixed order, picture,
     * title and link; likewise it is not Serializable.
     */
    public static class JobMarketBean {

        private String id;
        private String isShare;
        /**
         * Order as text; parse it to an integer before sorting, since "10" sorts before "2" as a
         * string.
         */
        private String marketOrder;
        private String marketPic;
        private String marketTitle;
        private String marketUrl;
        private String sharePic;
        private String shareSummary;
        private String shareTitle;
        private String shareUrl;
        /**
         * viewArgs and viewCode travel as a pair of raw strings, just as in ActivityBean.
         */
        private String viewArgs;
        private String viewCode;

        public String getId() {
            return id;
        }

        public String getIsShare() {
            return isShare;
        }

        public String getMarketOrder() {
            return marketOrder;
        }

        public String getMarketPic() {
            return marketPic;
        }

        public String getMarketTitle() {
            return marketTitle;
        }

        public String getMarketUrl() {
            return marketUrl;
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

        public void setId(String id) {
            this.id = id;
        }

        public void setIsShare(String isShare) {
            this.isShare = isShare;
        }

        public void setMarketOrder(String marketOrder) {
            this.marketOrder = marketOrder;
        }

        public void setMarketPic(String marketPic) {
            this.marketPic = marketPic;
        }

        public void setMarketTitle(String marketTitle) {
            this.marketTitle = marketTitle;
        }

        public void setMarketUrl(String marketUrl) {
            this.marketUrl = marketUrl;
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
     * A special recommendation entry with the same shape as JobMarketBean and recom-prefixed
     * order, picture, title and link fields.
     */
    public static class SpecialRecomBean {

        private String id;
        private String isShare;
        /**
         * Order as text, with the same sorting caveat as actOrder.
         */
        private String recomOrder;
        private String recomPic;
        private String recomTitle;
        private String recomUrl;
        private String sharePic;
        private String shareSummary;
        private String shareTitle;
        private String shareUrl;
        private String viewArgs;
        private String viewCode;

        public String getId() {
            return id;
        }

        public String getIsShare() {
            return isShare;
        }

        public String getRecomOrder() {
            return recomOrder;
        }

        public String getRecomPic() {
            return recomPic;
        }

        public String getRecomTitle() {
            return recomTitle;
        }

        public String getRecomUrl() {
            return recomUrl;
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

        public void setId(String id) {
            this.id = id;
        }

        public void setIsShare(String isShare) {
            this.isShare = isShare;
        }

        public void setRecomOrder(String recomOrder) {
            this.recomOrder = recomOrder;
        }

        public void setRecomPic(String recomPic) {
            this.recomPic = recomPic;
        }

        public void setRecomTitle(String recomTitle) {
            this.recomTitle = recomTitle;
        }

        public void setRecomUrl(String recomUrl) {
            this.recomUrl = recomUrl;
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

        /**
         * Like every setter here, it only assigns, so an empty or null viewCode is stored
         * unchanged.
         */
        public void setViewCode(String viewCode) {
            this.viewCode = viewCode;
        }
    }
}
