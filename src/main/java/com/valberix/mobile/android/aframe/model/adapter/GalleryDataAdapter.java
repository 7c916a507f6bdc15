/*
 * Loads one record for a side by posting navType to the navigation endpoint through ModuleData,
 * using the loadItem hook of its base. It binds that record straight into the fragment's view
 * instead of into list rows. Advert pictures become the gallery's adapter, and tile images load
 * into seven image views.
 */
package com.valberix.mobile.android.aframe.model.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.common.widget.mygallery.GalleryImageAdapter;
import com.valberix.mobile.android.common.widget.mygallery.MyGallery;
import com.valberix.mobile.android.modules.ModuleData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The record behind a home page (CommonFirstPageFragment) of one side ("01" find job, "02" find
 * talent): "activityImage" (position "0", "1", ... -> {url, title, pic, description}) for the
 * advert gallery, and "1" to "7" ({navName, navActionUri, navImage}) for the seven tiles.
 */
public class GalleryDataAdapter extends PlaneDataAdapter {

    /** The tiles in the order of their keys "1" to "7". */
    private static final int[] TILES = {R.id.left_01, R.id.right_01, R.id.right_02, R.id.left_02,
            R.id.right_03, R.id.left_03, R.id.right_04};

    private final String navType;

    public GalleryDataAdapter(Fragment fragment, String navType) {
        super(fragment);
        this.navType = navType;
    }

    @Override
    protected Object loadItem() {
        return ModuleData.record(ModuleData.post("/mobile/mod200/index/navData.do",
                ModuleData.params().add("navType", navType)));
    }

    @Override
    protected void bindView(Object item) {
        View root = fragment.getView();
        // Returns without binding when the fragment has no view yet or the item is not a map.
        if (root == null || !(item instanceof Map)) {
            return;
        }
        Map<?, ?> record = (Map<?, ?>) item;
        List<String> pictures = new ArrayList<String>();
        Object adverts = record.get("activityImage");
        if (adverts instanceof Map) {
            // Adverts are read by the keys "0" up to size - 1, so a gap in the numbering hides
            // later entries. For example, keys "0" and "2" give size 2, and only "0" is read. An
            // entry without a "pic" is skipped.
            for (int i = 0; i < ((Map<?, ?>) adverts).size(); i++) {
                Object advert = ((Map<?, ?>) adverts).get(String.valueOf(i));
                if (advert instanceof Map && ((Map<?, ?>) advert).get("pic") != null) {
                    pictures.add(String.valueOf(((Map<?, ?>) advert).get("pic")));
                }
            }
        }
        MyGallery gallery = (MyGallery) root.findViewById(R.id.gallery);
        if (gallery != null) {
            gallery.setAdapter(new GalleryImageAdapter(context, pictures));
        }
        // Tile i takes key i + 1. For example, TILES[0] (left_01) shows record "1" and TILES[6]
        // (right_04) shows "7". A tile with no record, no image, or a view that is not an
        // ImageView keeps what it already shows.
        for (int i = 0; i < TILES.length; i++) {
            Object tile = record.get(String.valueOf(i + 1));
            View view = root.findViewById(TILES[i]);
            if (tile instanceof Map && view instanceof ImageView && ((Map<?, ?>) tile).get("navImage") != null) {
                ImageLoader.getInstance().displayImage(String.valueOf(((Map<?, ?>) tile).get("navImage")), (ImageView) view);
            }
        }
    }
}
