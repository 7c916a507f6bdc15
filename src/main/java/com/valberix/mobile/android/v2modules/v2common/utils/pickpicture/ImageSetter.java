package com.valberix.mobile.android.v2modules.v2common.utils.pickpicture;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Told when a picture of the gallery has been read for its view.
 */
public interface ImageSetter {
	/**
	 * Receives the read picture together with the view it was read for.
	 */
	void onImageLoaded(ImageView imageView, Bitmap bitmap);
}
