/*
 * Holds an uploaded cover image's path, sketch URL and URL as three independent Strings. Plain
 * getters and setters move them, with no checks.
 */
package com.valberix.mobile.android.bean.uploadDown;

import com.talnodor.martian.utils.rxjava.Bean.Basebean;

public class UploadCoverBean extends Basebean {

    private String path;
    private String sketchUrl;
    private String url;

    public String getPath() {
        return path;
    }

    public String getSketchUrl() {
        return sketchUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSketchUrl(String sketchUrl) {
        this.sketchUrl = sketchUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
