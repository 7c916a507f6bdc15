package com.valberix.mobile.android.common.widget.mygallery;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of a gallery (an advert carousel, or the pictures on the phone): web addresses or
 * file paths. With more than one picture the carousel goes round, so its count is very large and
 * position n shows picture n % size.
 */
@SuppressWarnings("deprecation")
public class GalleryImageAdapter extends BaseAdapter {

    private final Context context;
    private List<String> images = new ArrayList<String>();

    public GalleryImageAdapter(Context context) {
        this.context = context;
    }

    public GalleryImageAdapter(Context context, List<String> images) {
        this.context = context;
        setImages(images);
    }

    public void setImages(List<String> images) {
        // Copied, so the caller's list can change without reaching the adapter; null becomes
        // empty.
        this.images = images == null ? new ArrayList<String>() : new ArrayList<String>(images);
    }

    public List<String> getImageList() {
        // The held list itself, not a copy.
        return images;
    }

    public String getImagePath(int index) {
        // Wraps any index: with 3 pictures, position 7 shows picture 1; null when empty; index
        // must not be negative.
        return images.isEmpty() ? null : images.get(index % images.size());
    }

    @Override
    public boolean isEmpty() {
        return images.isEmpty();
    }

    @Override
    public int getCount() {
        // Integer.MAX_VALUE lets the carousel go on nearly without end; a single picture is not
        // repeated.
        return images.size() > 1 ? Integer.MAX_VALUE : images.size();
    }

    @Override
    public Object getItem(int position) {
        return getImagePath(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled ImageView is reused; any other view is replaced.
        ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        String image = getImagePath(position);
        if (image != null) {
            ImageLoader.getInstance().displayImage(image.startsWith("/") ? "file://" + image : image, view);
        }
        return view;
    }
}
