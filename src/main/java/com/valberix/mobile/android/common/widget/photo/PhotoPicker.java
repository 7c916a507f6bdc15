package com.valberix.mobile.android.common.widget.photo;

import android.content.Intent;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

/**
 * Opens the system gallery for one picture; the fragment gets it in onActivityResult under
 * CHOOSE_PICTURE, the Uri in the result's data.
 */
public class PhotoPicker {

    /** The request code the legacy screens check for a picked picture. */
    public static final int CHOOSE_PICTURE = 1;

    private final Fragment fragment;

    public PhotoPicker(Fragment fragment) {
        this.fragment = fragment;
    }

    public void openAlbum() {
        // Picks from the shared image collection of external storage.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        // Started from the fragment, so the result comes to the fragment's onActivityResult.
        fragment.startActivityForResult(intent, CHOOSE_PICTURE);
    }
}
