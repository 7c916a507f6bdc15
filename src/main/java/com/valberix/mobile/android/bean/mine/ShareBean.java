/*
 * Read-only text for a share. Each field is a String that stays null when absent, and no getter
 * checks it or fills in a default.
 */
package com.valberix.mobile.android.bean.mine;

import com.talnodor.martian.utils.rxjava.Bean.Basebean;

/**
 * What a share shows: link, title, picture and summary.
 */
public class ShareBean extends Basebean {
    private String url;
    private String title;
    private String pic;
    private String summary;

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public String getSummary() {
        return summary;
    }
}
