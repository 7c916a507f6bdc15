/*
 * Shows the detail page of one dynamic post, with its comments in a pull-to-refresh list, and
 * uploads an image attached to that post. A camera result (TAKE_PICTURE) or a gallery result
 * (CHOOSE_PICTURE) is turned into a file URI and passed to the system crop activity. That activity
 * writes a 16:9 crop to image.jpg at the root of external storage and returns under PHOTO_RESOULT.
 * That file is scaled down if it is larger than 1 MiB and is then uploaded with the post id.
 * actCallback receives the upload outcome, hides the holder's progress, shows a toast and
 * refreshes the list on success.
 */
package com.valberix.mobile.android.v2modules.v2talmy.fragment;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.lidroid.xutils.http.RequestParams;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.util.BitmapDecoder;
import com.valberix.mobile.android.aframe.util.BitmapUtils;
import com.valberix.mobile.android.aframe.util.ImageUploader;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.aframe.fragment.PullRefreshFragment;
import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.common.callback.ActionCallback;
import com.valberix.mobile.android.v2modules.v2talmy.adapter.data.DynamicDetailCommentAdapter;
import com.valberix.mobile.android.v2modules.v2talmy.adapter.listener.DynamicCircleClickListener;
import com.valberix.mobile.android.v2modules.v2talmy.fragment.holder.CommentDetailHolder;

import java.io.File;
import java.io.FileNotFoundException;

public class TalentMyDenamicDetailFragment extends PullRefreshFragment implements ActionCallback{
	
	 /* 用来标识请求照相功能的activity */
    protected static final int CHOOSE_PICTURE = 1;
    /**
     * The values 0, 1 and 3 are used as request codes in onActivityResult, so each must stay
     * distinct.
     */
    protected static final int TAKE_PICTURE = 0;
    private static final String IMAGE_UNSPECIFIED = "image/*";
    private static final int PHOTO_RESOULT = 3;
    /**
     * The width and height of the decoded bitmap are both divided by this value. For example,
     * 1200x675 becomes 400x225.
     */
    protected static final int SCALE = 3;
	
    private CommentDetailHolder holder;
    private Bitmap newBitmap = null;
    /**
     * This name comes from a timestamp, so each compressed copy is saved under a new file name.
     */
    private String picNa;
	/**
	 * 他人动态的具体内容
	 */
	private DynamicDetailCommentAdapter mTalentMyDenamicDetailCommentAdapter; 
  
	@Override
	protected int getLayout() {
		return R.layout.v2_talent_my_dynamic_detail;
	}
	
	 @Override
	    protected void initWidget(View rootView) {
	        super.initWidget(rootView);
	        initCommentDetailHolder(rootView);
	        hideSoftInput();
	    }

	    private void initCommentDetailHolder(View rootView) {
	        holder = new CommentDetailHolder(this);
	        holder.initWidget(rootView);
	        // Passes whatever adapter reference the field holds at this point, and getDataAdapter
	        // creates that adapter lazily.
	        holder.setAdapter(mTalentMyDenamicDetailCommentAdapter);
	    }

	@Override
	public int getViewId() {
		return R.id.pull_refreshlist;
	}

	@Override
	protected DataAdapter getDataAdapter() {
		if(mTalentMyDenamicDetailCommentAdapter==null){
			mTalentMyDenamicDetailCommentAdapter=new DynamicDetailCommentAdapter(this);
		}
		// A new click listener is attached each time the adapter is requested, replacing the
		// previous one.
		mTalentMyDenamicDetailCommentAdapter.setClickListener(new DynamicCircleClickListener(this));
		return mTalentMyDenamicDetailCommentAdapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}
	

		@Override
		    public void onActivityResult(int requestCode, int resultCode, Intent data) {
		        super.onActivityResult(requestCode, resultCode, data);
		        if (resultCode == Activity.RESULT_OK) {
		        	RequestParams params=new RequestParams();
		        	
		        	// The post id comes from the hosting activity's parameters. If it is empty,
		        	// only a toast is shown and no request code is handled.
		        	String id = getParamStringActivity("id");
					if(StringUtils.isEmpty(id)){
						ToastUtils.show(mFrameActivity, "id不能为空", Toast.LENGTH_SHORT);
					}else{
						// These two body parameters are sent with every upload started below.
						params.addBodyParameter("fileType", "15");
						params.addBodyParameter("dynamicId", id);
						switch (requestCode) {
						case TAKE_PICTURE:
							// The camera result is read from a fixed path and not from the intent.
							// This path must match the crop output path in startPhotoZoom.
							String path = Environment.getExternalStorageDirectory()+"/image.jpg";
						    File file = new File(path);
							startPhotoZoom(Uri.fromFile(file));
							break;
						case CHOOSE_PICTURE:
							ContentResolver resolver =mFrameActivity.getContentResolver();
							try {
								Uri selectedImage = data.getData();
								String[] filePathColumn = { MediaStore.Images.Media.DATA };
								// The MediaStore DATA column is queried to turn the content URI
								// into a filesystem path for the crop intent.
								Cursor cursor = resolver.query(selectedImage,filePathColumn, null, null, null);
								if (cursor == null) {
									ToastUtils.show(mFrameActivity, "没有找到图片!", Toast.LENGTH_SHORT);
								}else{
									cursor.moveToFirst();
									int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
									String picturePath = cursor.getString(columnIndex);
									cursor.close();
									String SDPath=Environment.getExternalStorageDirectory().getAbsolutePath();
									startPhotoZoom(Uri.fromFile(new File(picturePath)));
								}
							} catch (Exception e) {
								ToastUtils.show(BaseApplication.getContext(), "上传失败", Toast.LENGTH_SHORT);
								e.printStackTrace();
							}
							break;
						case PHOTO_RESOULT:
							// The crop result is processed only when the returned intent carries
							// extras. Otherwise nothing happens.
							if (data != null && data.getExtras() != null) {
								String sd_path = Environment.getExternalStorageDirectory()+"/image.jpg";
								File file_cut = new File(sd_path);
								String SDPath=Environment.getExternalStorageDirectory().getAbsolutePath();
								if (file_cut.exists() && file_cut.length() > 0){
									// The limit of 1048576 bytes is 1024 × 1024, or 1 MiB. Larger
									// files are decoded, shrunk and saved as a new file before
									// upload.
									if(file_cut.length()>1048576){
										System.out.println("图片大小"+file_cut.length()+"===="+(1048576));
										Bitmap photo_scale = BitmapDecoder.decodeFile(file_cut, SCALE);
										if (photo_scale == null) {
											ToastUtils.show(mFrameActivity, "图片压缩失败", Toast.LENGTH_SHORT);
											// This break leaves the switch, so a failed decode
											// skips the upload.
											break;
										} else {
											Bitmap smallBitmap = BitmapUtils.scale(photo_scale,photo_scale.getWidth() / SCALE,photo_scale.getHeight() / SCALE);
											// The decoded bitmap is recycled once the smaller copy
											// exists, to free its pixels.
											photo_scale.recycle();
											picNa = String.valueOf(System.currentTimeMillis());
											file_cut = BitmapUtils.saveBitmap(smallBitmap, SDPath, picNa);
										}
									}
									System.out.println("相册图片存在，开始上传");
									try {
										params.addBodyParameter("imageFile", file_cut);
										// Passing this fragment as the callback routes the upload
										// result to actCallback.
										ImageUploader.upload(params,"/mobile/mod200/upload/imageUpload.do",mFrameActivity,this);
									} catch (FileNotFoundException e) {
										e.printStackTrace();
									}
								} else {
									ToastUtils.show(mFrameActivity, "图片不存在", Toast.LENGTH_SHORT);
								}
							}
						}
					}
		    }
		}
		
		/**
		 * 截取照片
		 * @param uri
		 */
		public void startPhotoZoom(Uri uri) {
		    // Asks the system crop activity for a 16:9 crop of the given image and writes the
		    // output over image.jpg. The result returns under PHOTO_RESOULT.
		    Intent intent = new Intent("com.android.camera.action.CROP");
		    intent.setDataAndType(uri, IMAGE_UNSPECIFIED);
		    intent.putExtra("crop", "true");
		    intent.putExtra("aspectX", 16);
		    intent.putExtra("aspectY", 9);
		    Uri imageUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "image.jpg"));  
		    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);  
		    intent.putExtra("noFaceDetection", false);
		    startActivityForResult(intent, PHOTO_RESOULT);
		}

		@Override
		public void actCallback(boolean isSuccess, Object data) {
			// The holder can be null if the callback arrives before initWidget has created it.
			if(holder!=null){
				holder.hideProgress();
			}
			if (isSuccess) {
				ToastUtils.show(BaseApplication.getContext(), "图片上传成功", Toast.LENGTH_SHORT);
				// Reloads the list after a successful upload.
				refreshData();
			}else {
				ToastUtils.show(BaseApplication.getContext(), "图片上传失败!", Toast.LENGTH_SHORT);
			}
		}
}
