/*
 * Queries the media store for each external picture's file path, ordered by date added. It groups
 * the paths by the name of their parent folder, keeping folders in the order they first appear.
 */
package com.valberix.mobile.android.v2modules.v2common.utils.pickpicture;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The device's pictures, by the folder they lie in.
 */
public class ImageFolderLoader {
	private final Context context;

	public ImageFolderLoader(Context context) {
		this.context = context;
	}

	/** One entry per folder holding pictures, each with its pictures' paths. */
	public List<FileTraversal> getImageFolders() {
		// Keyed by folder name alone, so two folders with the same name in different places share
		// one entry.
		Map<String, FileTraversal> folders = new LinkedHashMap<String, FileTraversal>();
		Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] {MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED);
		// A null cursor yields an empty list.
		if (cursor != null) {
			while (cursor.moveToNext()) {
				String path = cursor.getString(0);
				File folder = new File(path).getParentFile();
				// A path with no parent folder falls under the empty name.
				String name = folder == null ? "" : folder.getName();
				FileTraversal traversal = folders.get(name);
				if (traversal == null) {
					traversal = new FileTraversal();
					traversal.folderName = name;
					folders.put(name, traversal);
				}
				traversal.imagePaths.add(path);
			}
			cursor.close();
		}
		return new ArrayList<FileTraversal>(folders.values());
	}
}
