/*
 * Static helpers that start Glide loads into an ImageView. The params-based entry points validate
 * their inputs, choose a shape transform from ImageLoadParams through createTransformation, and
 * leave building the request to applyRequest. The other helpers take plain arguments and chain
 * Glide options directly, several of them delegating down to loadWithCache or loadRounded. A null
 * context makes the plain helpers return without loading anything.
 */
package com.talnodor.martian.utils.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.talnodor.martian.utils.Logger;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ImageLoader {

    /**
     * Maps the image type to a transform; DEFAULT and any unknown value return null, which
     * applyRequest treats as no extra transform.
     */
    private static BitmapTransformation createTransformation(Context context, ImageLoadParams params) {
        BitmapTransformation transformation = null;
        switch (params.getImageType()) {
            case ImageLoadParams.ImageType.CIRCLE:
                Logger.log("CircleTransform");
                // The int stroke width widens to the float the constructor takes; the radius is
                // not passed for circles.
                transformation = new CircleTransform(context, params.getStrokeColor(),
                    params.getStrokeWidth());
                break;
            case ImageLoadParams.ImageType.ROUND:
                Logger.log("RoundTransform");
                transformation = new RoundTransform(context, params.getRadius(),
                    params.getStrokeColor(),
                    params.getStrokeWidth());
                break;
            case ImageLoadParams.ImageType.DEFAULT:
                break;
            default:
                break;
        }
        return transformation;
    }

    public static void loadActivity(Activity activity, ImageView imageView,
        ImageLoadParams params) {
        // Only params.isValid() is consulted, so params itself must be non-null or this line
        // throws before anything is logged.
        if (activity == null || imageView == null || !params.isValid()) {
            Logger.log("glide load is invalid ");
            return;
        }
        // Passing the activity to Glide.with ties the request to that activity's lifecycle.
        applyRequest(Glide.with(activity), imageView, params, createTransformation(activity, params));
    }

    public static void loadContext(Context context, ImageView imageView,
        ImageLoadParams params) {
        if (context == null || imageView == null || !params.isValid()) {
            Logger.log("glide load is invalid");
            return;
        }
        // The context doubles as the Glide scope and as the source of screen width and colors for
        // the transform.
        applyRequest(Glide.with(context), imageView, params, createTransformation(context, params));
    }

    public static void loadContextWithTransformation(Context context, ImageView imageView,
        ImageLoadParams params, Transformation transformation) {
        if (context == null || imageView == null || !params.isValid()) {
            Logger.log("glide load is invalid");
            return;
        }
        // The caller's transformation is used in place of the one createTransformation would
        // derive from params.
        applyRequest(Glide.with(context), imageView, params, transformation);
    }

    public static void loadFragment(Fragment fragment, ImageView imageView,
        ImageLoadParams params) {
        // A fragment that is not attached has no activity, so it is rejected here just like a null
        // fragment.
        if (fragment == null || fragment.getActivity() == null || imageView == null
            || !params.isValid()) {
            Logger.log("glide load is invalid");
            return;
        }
        // The request is bound to the host activity, not to the fragment itself.
        applyRequest(Glide.with(fragment.getActivity()), imageView, params,
            createTransformation(fragment.getActivity(), params));
    }

    public static void loadTransformed(Context context, String url, int placeholder,
        ImageView imageView) {
        if (context == null) {
            return;
        }
        // Crops to a circle with the wasabeef transformation and caches the transformed result on
        // disk; the same drawable serves as both placeholder and error image.
        Glide.with(context).load(url)
            .centerCrop()
            .priority(Priority.HIGH)
            .dontAnimate()
            .error(placeholder)
            .placeholder(placeholder)
            .bitmapTransform(new jp.wasabeef.glide.transformations.CropCircleTransformation(context))
            .diskCacheStrategy(DiskCacheStrategy.RESULT)
            .skipMemoryCache(false)
            .into(imageView);
    }

    public static void loadRoundedDrawable(Context context, String url,
        int placeholder, ImageView imageView) {
        if (context == null) {
            return;
        }
        // Loads as a bitmap so the target can wrap it in a circular RoundedBitmapDrawable instead
        // of applying a Glide transform.
        Glide.with(context).load(url)
            .asBitmap()
            .priority(Priority.HIGH)
            .dontAnimate()
            .placeholder(placeholder)
            .error(placeholder)
            .diskCacheStrategy(DiskCacheStrategy.RESULT)
            .into(
                new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // The super call runs before setImageDrawable, so the circular drawable stays.
                        super.setResource(resource);
                        // Both context and imageView are captured from the enclosing method by the
                        // anonymous target and are used when the bitmap arrives.
                        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory
                            .create(context.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    private static void applyRequest(RequestManager requestManager, ImageView imageView,
        ImageLoadParams params, Transformation transformation) {
        com.bumptech.glide.DrawableRequestBuilder<?> request;
        // Resource ids and urls share the rest of the chain; the url branch goes through getUrl,
        // so asset paths get their prefix.
        if (params.getResType() == ImageLoadParams.ResType.RESOURCE) {
            request = requestManager.load(params.getResId());
        } else {
            request = requestManager.load(params.getUrl());
            Logger.log("url = " + params.getUrl());
        }

        request.placeholder(params.getPlaceholderRes());
        request.error(params.getErrorRes());
        request.centerCrop();
        // With no transform, as for the DEFAULT type, only centerCrop shapes the image.
        if (transformation != null) {
            request.bitmapTransform(transformation);
        }
        request.into(imageView);
    }

    public static void loadImage(Context context, String url,
        int placeholder,
        ImageView imageView) {
        if (context == null) {
            return;
        }
        Glide.with(context).load(url)
            .centerCrop()
            .priority(Priority.HIGH)
            .dontAnimate()
            .error(placeholder)
            .placeholder(placeholder)
            .diskCacheStrategy(DiskCacheStrategy.RESULT)
            .skipMemoryCache(false)
            .into(imageView);
    }

    /**
     * 按指定的磁盘缓存策略加载，带占位图和错误图
     */
    public static void loadWithCache(Context context, String url,
        int placeholder,
        int error,
        float thumbnail,
        DiskCacheStrategy cacheStrategy,
        ImageView imageView) {
        if (context == null) {
            return;
        }
        // Sets no priority and no dontAnimate, so Glide's default priority and animation apply,
        // and the disk cache follows the caller's strategy.
        Glide.with(context).load(url)
            .centerCrop()
            .error(error)
            .placeholder(placeholder)
            .diskCacheStrategy(cacheStrategy)
            .skipMemoryCache(false)
            .into(imageView);
    }

    /**
     * 带圆角属性 加载
     */
    public static void loadRoundedSized(Context context, String url,
        int width,
        int height,
        int placeholder,
        int error,
        int radius,
        RoundedCornersTransformation.CornerType type,
        ImageView imageView) {
        if (context == null) {
            return;
        }
        // override fixes the decode size to width x height before the centre crop and the rounded
        // corners with zero margin; skipMemoryCache(true) makes each call reload from disk or
        // network.
        Glide.with(context).load(url)
            .override(width, height)
            .centerCrop()
            .error(error)
            .placeholder(placeholder)
            .bitmapTransform(new CenterCrop(context), new RoundedCornersTransformation(context, radius, 0, type))
            .diskCacheStrategy(DiskCacheStrategy.RESULT)
            .skipMemoryCache(true)
            .into(imageView);
    }

    /**
     * 带圆角属性 加载
     */
    public static void loadRounded(Context context, String url,
        int placeholder,
        int error,
        int radius,
        RoundedCornersTransformation.CornerType type,
        ImageView imageView) {
        if (context == null) {
            return;
        }
        // Same chain as loadRoundedSized without a fixed size, keeping the memory cache and
        // turning off animation.
        Glide.with(context).load(url)
            .centerCrop()
            .error(error)
            .placeholder(placeholder)
            .dontAnimate()
            .bitmapTransform(new CenterCrop(context), new RoundedCornersTransformation(context, radius, 0, type))
            .diskCacheStrategy(DiskCacheStrategy.RESULT)
            .skipMemoryCache(false)
            .into(imageView);
    }

    /**
     * 最普通的加载 url
     */
    public static void loadWithDefaults(Context context, String url,
        int placeholder,
        int error,
        ImageView imageView) {
        // RESULT caches the final transformed image on disk rather than the source.
        loadWithCache(context, url, placeholder, error, 1.0f, DiskCacheStrategy.RESULT,
            imageView);
    }

    /**
     * 圆角加载，占位图与错误图使用同一资源
     */
    public static void loadRoundedWithError(Context context, String url,
        int error,
        int radius,
        RoundedCornersTransformation.CornerType type,
        ImageView imageView) {
        // The error drawable also serves as the placeholder.
        loadRounded(context, url, error, error, radius, type, imageView);
    }

    /**
     * 占位图与错误图使用同一资源的加载
     */
    public static void loadImageWithPlaceholder(Context context, String url,
        int placeholder,
        ImageView imageView) {
        // The one drawable serves as both placeholder and error image.
        loadWithDefaults(context, url, placeholder, placeholder, imageView);
    }

    /**
     * 只加载bitmap 加载失败会重新执行placeholder为defaultImage
     */
    public static void loadBitmapWithRetry(final Context context, final String url,
        final int defaultImage,
        final ImageView imageView) {
        if (context == null) {
            return;
        }
        // ALL caches both the source data and the transformed result on disk.
        Glide.with(context).load(url)
            .asBitmap()
            .priority(Priority.HIGH)
            .dontAnimate()
            .placeholder(defaultImage)
            .error(defaultImage)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .skipMemoryCache(false)
            .into(
                new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        imageView.setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        // Logs the failing url under the tag "img--" and then starts one
                        // drawable-based retry through loadImageWithPlaceholder; that path sets no
                        // failure callback, so a second failure stops there with defaultImage
                        // showing.
                        Log.e("img--", url);
                        ImageLoader.loadImageWithPlaceholder(context, url, defaultImage,
                            imageView);
                        super.onLoadFailed(e, errorDrawable);
                    }
                });

    }

    /**
     * 四个角都带圆角的加载
     */
    public static void loadRoundedAll(Context context, String url,
        int error,
        int radius,
        ImageView imageView) {
        // Rounds all four corners, with the error drawable doubling as the placeholder.
        loadRoundedWithError(context, url, error, radius, RoundedCornersTransformation.CornerType.ALL, imageView);
    }
}
