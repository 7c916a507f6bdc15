package com.valberix.mobile.android.common.widget.media;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 保存帧信息
 * 
 */
public class SavedFrames implements Parcelable {

	byte[] frameData = null;
	long timestamp = 0;

	String tag = null;
	/** 数据拷贝写入的长度 */
	int length = 0;

	/**
	 * Starts with an empty array and length 0, so writing an unused instance to a parcel still
	 * gives a valid record.
	 */
	public SavedFrames() {
		length = 0;
		frameData = new byte[0];
		timestamp = 0;
		tag = null;
	}

	/**
	 * Sets length to the size of the given array; writeToParcel then writes it, and readFromParcel
	 * allocates an array of that size before reading.
	 */
	public SavedFrames(byte[] frameData, long timestamp) {
		this.frameData = frameData;
		this.timestamp = timestamp;
		this.length = frameData == null ? 0 : frameData.length;
	}

	public byte[] getFrameData() {
		return frameData;
	}

	public long getTimestamp() {
		return timestamp;
	}

	/**
	 * 必须实现，否则无法“传递参数”啊……
	 */
	public static final Parcelable.Creator<SavedFrames> CREATOR = new Creator<SavedFrames>() {

		// 反序列化类的实例对象
		@Override
		public SavedFrames createFromParcel(Parcel source) {
			SavedFrames savedFrames = new SavedFrames();
			// 接收反序列化传递过来的对象值
			savedFrames.readFromParcel(source);
			return savedFrames;
		}

		// 反序列化类的对象数组
		@Override
		public SavedFrames[] newArray(int size) {
			return new SavedFrames[size];
		}
	};

	// 返回描述内容。
	@Override
	public int describeContents() {
		return 0;
	}

	// 序列化当前对象（写数据的时候，写数组对象）
	@Override
	public void writeToParcel(Parcel dest, int flags) {

		// Write order is timestamp, length, bytes, tag; readFromParcel must read in the same
		// order.
		dest.writeLong(timestamp);

		dest.writeInt(length);
		dest.writeByteArray(frameData); // 由此可见，ByteArray也是天生支持的

		dest.writeString(tag);
	}

	// 反序列化当前对象
	private void readFromParcel(Parcel source) {

		timestamp = source.readLong();

		length = source.readInt();
		// The array is sized from the length that was written, and readByteArray expects that size
		// to match the written array.
		frameData = new byte[length];

		source.readByteArray(frameData);

		tag = source.readString();
	}

}
