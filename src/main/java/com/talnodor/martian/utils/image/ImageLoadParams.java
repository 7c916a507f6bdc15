/*
 * Chainable option holder for one ImageLoader request: the image source, which shape transform to
 * apply, its radius and stroke, and the placeholder and error drawables. The static factories
 * start the chain, every setter returns this, and ImageLoader reads the values back through the
 * package-private getters.
 */
package com.talnodor.martian.utils.image;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ImageLoadParams {

    private static final String ASSET_PREFIX = "file:///android_asset/";
    private String url;
    /**
     * Defaults to ImageType.DEFAULT, which gives no shape transform.
     */
    private int imageType = 1;
    private int resId;
    /**
     * Defaults to ResType.URL; only RESOURCE makes ImageLoader load resId instead of the url.
     */
    private int resType = 1;


    private float radius;
    @ColorRes
    private int strokeColor;
    /**
     * Kept in design units; CircleTransform and RoundTransform scale it against a 750-wide layout.
     */
    private int strokeWidth;


    @DrawableRes
    private int placeholderRes = 0;
    @DrawableRes
    private int errorRes = 0;

    private ImageLoadParams() {}

    public static ImageLoadParams create() {
        return new ImageLoadParams();
    }

    public static ImageLoadParams fromUrl(String url) {
        return new ImageLoadParams().setUrl(url);
    }

    public int getErrorRes() {
        return errorRes;
    }

    public int getImageType() {
        return imageType;
    }

    int getPlaceholderRes() {
        return placeholderRes;
    }

    float getRadius() {
        return radius;
    }

    int getResId() {
        return resId;
    }

    int getResType() {
        return resType;
    }

    int getStrokeColor() {
        return strokeColor;
    }

    int getStrokeWidth() {
        return strokeWidth;
    }

    public String getUrl() {
        if (resType == ResType.ASSET) {
            return ASSET_PREFIX + url;
        }
        return url;
    }

    public ImageLoadParams setErrorRes(int errorRes) {
        this.errorRes = errorRes;
        return this;
    }

    public ImageLoadParams setImageType(int imageType) {
        this.imageType = imageType;
        return this;
    }

    public ImageLoadParams setPlaceholderRes(int placeholderRes) {
        this.placeholderRes = placeholderRes;
        return this;
    }

    public ImageLoadParams setRadius(float radius) {
        this.radius = radius;
        return this;
    }

    public ImageLoadParams setResId(int resId) {
        this.resId = resId;
        return this;
    }

    public ImageLoadParams setResType(int resType) {
        this.resType = resType;
        return this;
    }

    public ImageLoadParams setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        return this;
    }

    public ImageLoadParams setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    public ImageLoadParams setUrl(String url) {
        this.url = url;
        return this;
    }


    /* 参数校验，目前总是视为有效 */
    boolean isValid() {
        return true;
    }

    /**
     * Plain int constants grouped under an annotation; setImageType accepts any int, and values
     * not listed here fall through to no transform in ImageLoader.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ImageType {

        int DEFAULT = 1;
        int CIRCLE = 2;
        int ROUND = 3;
    }

    /**
     * Values for setResType: ASSET changes what getUrl returns and RESOURCE switches loading to
     * resId.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ResType {

        int URL = 1;
        int ASSET = 2;
        int RESOURCE = 3;
    }
}
