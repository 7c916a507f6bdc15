/*
 * Manages an enterprise profile screen. A loading dialog covers the adapter's first bind, after
 * which fields from the adapter's first item (a string map) are cached. Clicks use those cached
 * fields to open the edit, video and post activities, or they open an action sheet for the logo or
 * licence image. Before that sheet appears, the click sets the upload endpoint in url. A photo
 * from the camera or the gallery comes back in onActivityResult. There it is decoded at reduced
 * size, scaled or rotated, saved to external storage and uploaded with entpId to url. After a
 * successful upload, and after the editor returns code 100, RefreshAdapterTask reloads the adapter
 * off the UI thread and re-reads the cached fields.
 */
package com.valberix.mobile.android.modules.hpost.fragment;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.model.adapter.PlaneDataAdapter;
import com.valberix.mobile.android.aframe.util.BitmapUtils;
import com.valberix.mobile.android.aframe.util.ImageUploader;
import com.valberix.mobile.android.aframe.util.ParamMap;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.common.callback.ActionCallback;
import com.valberix.mobile.android.former.dialog.ActionSheetBuilder;
import com.valberix.mobile.android.utils.LoadingDialog;
import com.valberix.mobile.android.modules.hpost.activity.HrEntpEditActivity;
import com.valberix.mobile.android.modules.hpost.activity.HrEntpPostActivity;
import com.valberix.mobile.android.modules.hpost.activity.HrEntpUpVideoActivity;
import com.valberix.mobile.android.modules.hpost.adapter.data.HrEnterpriseMngAdapter;
import com.valberix.mobile.android.modules.tmyresume.activity.AccessoryImageActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * 企业管理fragment
 * 
 */
public class BAKHrEnterpriseMngFragment extends BaseFrameFragment {
	/**
	 * Loading dialog shared by the first bind and every refresh; it is dismissed in
	 * onAfterBindPlaneDate and onRefreshFinished.
	 */
	private Dialog dialog;
	private HrEnterpriseMngAdapter mHrEnterpriseMngAdapter;
	/**
	 * Set by the logo or licence click before the sheet is shown; the later upload posts to
	 * whichever endpoint was chosen last.
	 */
	private String url = "";// 上传图片的接口地址
	private boolean click_logo = false;// 是否点击了logo

	private boolean click_licence = false;// 是否点击了营业执照

	/**
	 * This field and the ones below are copied from the adapter's first item by getAdapterData,
	 * and they stay null until the first bind completes.
	 */
	private String videoPath;
	private String videoCover;
	private String videoId;
	private String videoUpdateTime;

	private String transEntpLogo;
	private String transEntpLicence;
	private ImageView iv_entp_logo;
	private String entpId;
	private String entpAuthStatus;

	private String picNa;
	/**
	 * Holds the scaled camera image; judgeRotation falls back to it when given no bitmap.
	 */
	private Bitmap newBitmap = null;
	private Bitmap smallBitmap = null;
	/* 缩放比例及请求识别码 */
	protected static final int SCALE = 2;
	/**
	 * Request codes that onActivityResult uses to tell camera results from gallery results.
	 */
	protected static final int TAKE_PICTURE = 0;
	protected static final int CHOOSE_PICTURE = 1;

	@Override
	protected int getLayout() {
		return R.layout.hr_mng_enpt;
	}

	@Override
	protected void initWidget(View contentView) {
		// The dialog is shown before the adapter binds and is dismissed in onAfterBindPlaneDate.
		showUploadDialog();
		iv_entp_logo = (ImageView) contentView.findViewById(R.id.iv_entp_logo);
		RelativeLayout rl_entp_message = (RelativeLayout) contentView
				.findViewById(R.id.rl_entp_message);
		LinearLayout ll_entp_license = (LinearLayout) contentView
				.findViewById(R.id.ll_entp_license);
		LinearLayout ll_entp_video = (LinearLayout) contentView
				.findViewById(R.id.ll_entp_video);
		LinearLayout ll_entp_post = (LinearLayout) contentView
				.findViewById(R.id.ll_entp_post);
		rl_entp_message.setOnClickListener(this);
		ll_entp_license.setOnClickListener(this);
		ll_entp_post.setOnClickListener(this);
		ll_entp_video.setOnClickListener(this);
		iv_entp_logo.setOnClickListener(this);
		initHead(contentView);
	}

	private void showUploadDialog() {
		dialog = LoadingDialog.createLoadingDialog(mFrameActivity, "加载中...");
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	private void initHead(View contentView) {
		mFrameActivity.getHeadFragment().resetVisibility();

		mFrameActivity.getHeadFragment().setVisibility(R.id.icon_user,
				View.VISIBLE);
		mFrameActivity.getHeadFragment().setVisibility(R.id.tv_common_title,
				View.VISIBLE);
		mFrameActivity.getHeadFragment().setTitle("企业管理");
	}

	@Override
	protected PlaneDataAdapter getPlaneDataAdapter() {
		// Created once and reused, so refreshes reload this same instance.
		if (mHrEnterpriseMngAdapter == null) {
			mHrEnterpriseMngAdapter = new HrEnterpriseMngAdapter(this);
		}

		return mHrEnterpriseMngAdapter;
	}

	@Override
	protected void onAfterBindPlaneDate() {
		if (dialog != null) {
			dialog.dismiss();
		}

		// Re-reads the cached fields after every bind.
		getAdapterData();

	}

	private void getAdapterData() {
		// Only the first item is read; if it is not a Map, the cached fields keep their previous
		// values.
		Object item = mHrEnterpriseMngAdapter.getItem(0);
		if (item instanceof Map) {
			@SuppressWarnings("unchecked")
			Map<String, String> map = (Map<String, String>) item;
			entpId = map.get("entpId");
			videoPath = map.get("videoPath");
			videoCover = map.get("videoCover");
			videoId = map.get("videoId");
			transEntpLicence = map.get("transEntpLicence");
			transEntpLogo = map.get("transEntpLogo");
			videoUpdateTime = map.get("videoUpdateTime");
			entpAuthStatus = map.get("entpAuthStatus");
		}

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		switch (v.getId()) {
		case R.id.rl_entp_message:
			startEditEntpActivity();
			break;

		case R.id.iv_entp_logo:
			// The endpoint and flags are set before the sheet is shown, because the upload in
			// onActivityResult reads url.
			url = "/mobile/mod106/image/entpLogoUp.do";
			click_logo = true;
			click_licence = false;
			showDialog(transEntpLogo);
			break;

		case R.id.ll_entp_license:
			click_logo = false;
			click_licence = true;
			url = "/mobile/mod106/image/entpLicenceUp.do";
			showDialog(transEntpLicence);
			break;

		case R.id.ll_entp_video:
			startEntpUpVideoAvtivity();
			break;
		case R.id.ll_entp_post:
			startPostMngActivity();
			break;
		}
	}

	/**
	 * Passes the cached video fields, which are null if the data has not loaded yet.
	 */
	private void startEntpUpVideoAvtivity() {
		Intent intent = new Intent(mFrameActivity, HrEntpUpVideoActivity.class);
		intent.putExtra("videoPath", videoPath);
		intent.putExtra("videoCover", videoCover);
		intent.putExtra("entpId", entpId);
		intent.putExtra("videoId", videoId);
		intent.putExtra("videoUpdateTime", videoUpdateTime);
		startActivity(intent);
	}

	private void startPostMngActivity() {
		Intent intent = new Intent(mFrameActivity, HrEntpPostActivity.class);
		intent.putExtra("entpAuthStatus", entpAuthStatus);
		startActivity(intent);
	}

	private void startEditEntpActivity() {
		Intent intent = new Intent(mFrameActivity, HrEntpEditActivity.class);
		// The first item is copied into a ParamMap and sent as "smap"; a non-Map item opens the
		// editor without it. Request code 100 is matched in onActivityResult to trigger a refresh.
		if (mHrEnterpriseMngAdapter != null) {
			Object item = mHrEnterpriseMngAdapter.getItem(0);
			if (item instanceof Map) {
				// 传递smap过去
				@SuppressWarnings("unchecked")
				Map<String, String> map = (Map<String, String>) item;
				ParamMap sMap = new ParamMap();
				sMap.putAll(map);
				intent.putExtra("smap", sMap);
			}

		}
		startActivityForResult(intent, 100);
	}

	private void showDialog(final String attachUrl) {
		// Status "1" offers only viewing, with a toast while the image URL is still empty. Any
		// other status also offers the camera and the gallery, and its view item does not check
		// for an empty URL.
		if ("1".equals(entpAuthStatus)) {
			new ActionSheetBuilder(mFrameActivity)
					.builder()
					.setCancelable(true)
					.addSheetItem("查看大图", ActionSheetBuilder.ActionSheetColor.Red,
							new ActionSheetBuilder.ActionSheetItemListener() {

								@Override
								public void onClick(int position) {
									if(!StringUtils.isEmpty(attachUrl)){
										Intent intent = new Intent(mFrameActivity,
												AccessoryImageActivity.class);
										intent.putExtra("attachUrl", attachUrl);
										startActivity(intent);
									}else{
										ToastUtils.show(mFrameActivity, "正在加载,请稍后重试", Toast.LENGTH_SHORT);
									}

								}
							}).show();

		} else {
			new ActionSheetBuilder(mFrameActivity)
					.builder()
					.setCancelable(true)
					.addSheetItem("查看大图", ActionSheetBuilder.ActionSheetColor.Red,
							new ActionSheetBuilder.ActionSheetItemListener() {

								@Override
								public void onClick(int position) {
									Intent intent = new Intent(mFrameActivity,
											AccessoryImageActivity.class);
									intent.putExtra("attachUrl", attachUrl);
									startActivity(intent);
								}
							}).addSheetItem("拍照", ActionSheetBuilder.ActionSheetColor.Blue, new ActionSheetBuilder.ActionSheetItemListener() {

								@Override
								public void onClick(int position) {
									takePhoto();
								}
							})
					.addSheetItem("从手机相册选择", ActionSheetBuilder.ActionSheetColor.Blue, new ActionSheetBuilder.ActionSheetItemListener() {

								@Override
								public void onClick(int position) {
									pickPhotoFromGallary();
								}
							})
					.show();
		}
	}

	/**
	 * 拍照获取相片
	 */
	protected void takePhoto() {
		// Needs mounted external storage, because the camera writes to image.jpg at the storage
		// root and the TAKE_PICTURE branch reads that same path back.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			Intent intentFromCapture = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			Uri fromFile = Uri.fromFile(new File(Environment
					.getExternalStorageDirectory(), "image.jpg"));
			intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, fromFile);
			startActivityForResult(intentFromCapture, TAKE_PICTURE);
		} else {
			ToastUtils.show(mFrameActivity, "sd卡不可用", Toast.LENGTH_SHORT);
		}
	}

	/**
	 * 从手机相册获取图片
	 */
	protected void pickPhotoFromGallary() {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		startActivityForResult(intent, CHOOSE_PICTURE);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only RESULT_OK runs the upload branches, and RESULT_CANCELED does nothing. Other result
		// codes are custom codes from child activities.
		if (resultCode == mFrameActivity.RESULT_OK) {
			switch (requestCode) {
			case TAKE_PICTURE:
				// 调用系统照相机回来时调用
				BitmapFactory.Options opt = getBitmapOptions();
				// 根据图片的filePath获取到一个Bitmap
				String path = Environment.getExternalStorageDirectory()
						+ "/image.jpg";
				Bitmap bitmap = BitmapFactory.decodeFile(path, opt);
				if (bitmap == null) {
					ToastUtils.show(BaseApplication.getInstance(), "上传失败",
							Toast.LENGTH_SHORT);
					return;
				}
				int width = bitmap.getWidth();
				int height = bitmap.getHeight();
				// Halves the size again, e.g. a 2000x1500 decode becomes 1000x750, and then the
				// decoded source is recycled.
				newBitmap = BitmapUtils.scale(bitmap, width / 2, height / 2);
				bitmap.recycle();
				// 通知系统回收
				System.gc();
				String sdPath = Environment.getExternalStorageDirectory()
						.getAbsolutePath();
				// 以当前时间毫秒数作为文件名
				String picNa = String.valueOf(System.currentTimeMillis());
				// Passing null makes judgeRotation use newBitmap and apply the original file's
				// EXIF orientation. rotateBitmap recycles its input whenever it rotates.
				newBitmap = judgeRotation(null, path);
				// Saved in the storage root under the current time in milliseconds as its name.
				File imageFile = BitmapUtils.saveBitmap(newBitmap, sdPath, picNa);
				if (imageFile.exists() && imageFile.length() > 0) {
					System.out.println("文件存在,准备上传了========");
					RequestParams param;
					try {
						// An empty entpId means the profile data has not loaded, so the upload is
						// abandoned with a failure toast.
						if (StringUtils.isEmpty(entpId)) {
							ToastUtils.show(BaseApplication.getInstance(), "上传失败",
									Toast.LENGTH_SHORT);
							return;
						}
						param = new RequestParams();
						param.put("imageFile", imageFile);
						param.put("entpId", entpId);

						// Posts the file and entpId to the endpoint chosen on click. On success
						// the dialog is shown again and the adapter is refreshed so the new image
						// data is re-read.
						ImageUploader.upload(param, url, getActivity(),
								new ActionCallback() {

									@Override
									public void actCallback(boolean flag,
											Object obj) {
										if (flag) {
											showUploadDialog();
											new RefreshAdapterTask().execute();
											ToastUtils.show(BaseApplication
													.getInstance(), "上传成功",
													Toast.LENGTH_SHORT);
										} else {
											ToastUtils.show(BaseApplication
													.getInstance(), "上传失败",
													Toast.LENGTH_SHORT);
										}
									}
								});

					} catch (FileNotFoundException e) {
						ToastUtils.show(BaseApplication.getInstance(), "上传失败",
								Toast.LENGTH_SHORT);
						e.printStackTrace();
					}
				}
				break;

			// 从相册选择图片
			case CHOOSE_PICTURE:
				ContentResolver resolver = getActivity()
						.getContentResolver();
				try {
					// 照片的原始资源地址
					Uri originalUri = data.getData();
					String[] filePathColumn = { MediaStore.Images.Media.DATA };
					// 通过URI查询图片的路径
					Cursor cursor = resolver.query(originalUri, filePathColumn, null, null, null);
					if (cursor != null) {
						cursor.moveToFirst();
						int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
						// 获取图片的路径
						String picturePath = cursor.getString(columnIndex);
						cursor.close();
						// 从原始资源获取bitmap
						InputStream in = resolver.openInputStream(originalUri);
						// Decodes the picture itself from the content stream, at half size.
						Bitmap photo = BitmapFactory.decodeStream(in, null, getBitmapOptions());
						if (in != null) {
							in.close();
						}
						// 根据图片信息新建一个文件对象
						File imagef = new File(picturePath == null ? "" : picturePath);
						String SDPath = Environment.getExternalStorageDirectory().getAbsolutePath();
						// 以当前时间毫秒数作为文件名
						picNa = String.valueOf(System.currentTimeMillis());
						// 判断相册图片的大小，若图片过大，则存入SD卡时压缩
						if (imagef.length() > 1024 * 1024) {
							System.out.println("图片大小" + imagef.length() + "====1048576");
							if (photo != null) {
								int photoWidth = photo.getWidth();
								int photoHeight = photo.getHeight();
								smallBitmap = BitmapUtils.scale(photo, photoWidth / 2, photoHeight / 2);
								photo.recycle();
								imagef = BitmapUtils.saveBitmap(smallBitmap, SDPath, picNa);
							} 
						} else {
							imagef = BitmapUtils.saveBitmap(photo, SDPath, picNa);
						}
						// Only a non-empty file is uploaded; otherwise nothing happens and no
						// toast is shown.
						if (imagef.exists() && imagef.length() > 0) {
							System.out.println("相册图片存在，开始上传");
							if (StringUtils.isEmpty(entpId)) {
								ToastUtils.show(BaseApplication.getInstance(), "上传失败",
										Toast.LENGTH_SHORT);
								return;
							}
							RequestParams param = new RequestParams();
							param.put("imageFile", imagef);
							param.put("entpId", entpId);

							ImageUploader.upload(param, url, getActivity(),
									new ActionCallback() {
										@Override
										public void actCallback(boolean flag, Object obj) {
											if (flag) {
												showUploadDialog();
												new RefreshAdapterTask().execute();
												ToastUtils.show(BaseApplication.getInstance(), "上传成功",
														Toast.LENGTH_SHORT);
											} else {
												ToastUtils.show(BaseApplication.getInstance(), "上传失败",
														Toast.LENGTH_SHORT);
											}
										}
									});
						}
					} else {
						ToastUtils.show(mFrameActivity, "没有找到图片!", Toast.LENGTH_SHORT);
					}
				} catch (FileNotFoundException e) {
					ToastUtils.show(BaseApplication.getInstance(), "上传失败",
							Toast.LENGTH_SHORT);
					e.printStackTrace();
				} catch (IOException e) {
					ToastUtils.show(BaseApplication.getInstance(), "上传失败",
							Toast.LENGTH_SHORT);
					e.printStackTrace();
				}
				break;
			}
		} else if (resultCode == mFrameActivity.RESULT_CANCELED) {
		} else {

			// Request 300 with result 100 passes code 100 on to this activity's caller and
			// finishes. Request 100 (the editor) with result 100 shows the dialog, creating it if
			// needed, and refreshes.
			if (requestCode == 300
					&& resultCode == 100) {
				mFrameActivity.setResult(100);
				mFrameActivity.finish();
			} else if (requestCode == 100
					&& resultCode == 100) {
				if (dialog == null) {
					dialog = LoadingDialog.createLoadingDialog(mFrameActivity, "加载中...");
					dialog.setCanceledOnTouchOutside(false);
				}
				dialog.show();
				new RefreshAdapterTask().execute();
			}
		}
	}

	/**
	 * RGB_565 takes 2 bytes per pixel instead of ARGB_8888's 4, and a sample size of 2 quarters
	 * the pixel count, so a 12-megapixel photo decodes to about 3 megapixels, roughly 6 MB.
	 */
	private BitmapFactory.Options getBitmapOptions() {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		opt.inPurgeable = true;
		opt.inInputShareable = true;
		opt.inSampleSize = SCALE;
		return opt;
	}

	// 根据EXIF方向信息旋转图片
	private Bitmap judgeRotation(Bitmap picture, String pathOfjpg) {
		// Uses the given bitmap, or newBitmap when it is null.
		Bitmap result = null;
		if (picture != null) {
			result = picture;
		} else {
			result = newBitmap;
		}

		ExifInterface exif;
		try {
			exif = new ExifInterface(pathOfjpg);
			// -1 is returned when the tag is missing. Only 90 and 270 are handled; 180 and the
			// other orientations return the bitmap unrotated.
			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
			if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
				result = rotateBitmap(result, 90);
			} else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
				result = rotateBitmap(result, 270);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Rotates about the centre into a new bitmap and recycles the input, so callers must use only
	 * the returned bitmap. That return value is null if creation fails. With 0 degrees or a null
	 * bitmap, the input comes back untouched.
	 */
	public Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
		if (degrees != 0 && bitmap != null) {
			Matrix matrix = new Matrix();
			matrix.setRotate((float) degrees, (float) (bitmap.getWidth() / 2),
					(float) (bitmap.getHeight() / 2));
			Bitmap rotated = null;

			try {
				rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
						bitmap.getHeight(), matrix, true);
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (bitmap != null) {
				bitmap.recycle();
			}
			return rotated;
		} else {
			return bitmap;
		}
	}

	/**
	 * Calls the adapter's reloadData on a background thread, then on the UI thread dismisses the
	 * dialog, notifies the adapter and re-reads the cached fields.
	 */
	private class RefreshAdapterTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			return refreshAdapterInBackground(params);
		}

		@Override
		protected void onPostExecute(Void result) {
			onRefreshFinished(result);
		}

		protected Void refreshAdapterInBackground(Void... params) {
			if (mHrEnterpriseMngAdapter != null) {
				mHrEnterpriseMngAdapter.reloadData();
			}
			return null;
		}

		protected void onRefreshFinished(Void result) {
			super.onPostExecute(result);
			if (dialog != null) {
				dialog.dismiss();
			}
			if (mHrEnterpriseMngAdapter != null) {
				mHrEnterpriseMngAdapter.notifyDataSetChanged();
			}

			// Re-reads the cached fields, so later clicks and uploads see the refreshed values,
			// including entpId.
			getAdapterData();
		}

	}
}
