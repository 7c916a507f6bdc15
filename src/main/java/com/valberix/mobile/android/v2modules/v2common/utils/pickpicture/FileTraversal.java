/*
 * Holds one folder's name and its list of image paths, and flattens them into a Parcel so a folder
 * can travel inside an Intent bundle between the picker screens. writeToParcel writes the name and
 * then the list, and the creator reads them back in that same order into a new instance.
 */
package com.valberix.mobile.android.v2modules.v2common.utils.pickpicture;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ParcelCreator")
public class FileTraversal implements Parcelable{

	public FileTraversal() {
		
		// The list starts empty so callers can add paths at once; reading from a parcel replaces
		// it with the list read back.
		imagePaths = new ArrayList<String>();
		
	}
	
	/**
	 * 文件夹名
	 */
	public String folderName;
	/**
	 * 文件夹里的图片路径
	 */
	public List<String> imagePaths;

	public static final Parcelable.Creator<FileTraversal> CREATOR = new Parcelable.Creator(){

		@Override
		public Object createFromParcel(Parcel source) {
			return readFromParcel(source);
		}

		@Override
		public Object[] newArray(int size) {
			return newFileTraversalArray(size);
		}
		public FileTraversal[] newFileTraversalArray(int size) {
			return null;
		}
		public FileTraversal readFromParcel(Parcel in){
			FileTraversal ft = new FileTraversal();
			// Reads must follow the write order in writeToParcel: the name first, then the path
			// list.
			ft.folderName = in.readString();
			@SuppressWarnings("unchecked")
			List<String> imagePaths = in.readArrayList(FileTraversal.class.getClassLoader());
			ft.imagePaths = imagePaths;
			return ft;
		}
	};
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.folderName);
		dest.writeList(this.imagePaths);
	}
	
}
