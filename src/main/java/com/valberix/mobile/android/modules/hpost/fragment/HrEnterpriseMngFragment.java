/*
 * Runs the enterprise management screen. It loads the enterprise record through the adapter and
 * copies the fields of its first item into this fragment. Taps open the edit, video and post
 * screens, or an action sheet for the logo or licence image. From that sheet an image can be
 * viewed, taken with the camera or picked from the gallery. The new image is cropped or scaled,
 * saved to external storage and uploaded with entpId to the url chosen at tap time. onClick must
 * set url and the click flags before the sheet opens, because onActivityResult reads them later. A
 * successful upload shows the loading dialog and runs RefreshTask, which reloads the data and
 * re-reads the fields.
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
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.aframe.util.ImageUploader;
import com.valberix.mobile.android.aframe.util.BitmapUtils;
import com.valberix.mobile.android.aframe.util.BitmapDecoder;
import com.valberix.mobile.android.aframe.util.ParamMap;
import com.valberix.mobile.android.aframe.util.PreferenceUtils;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.model.adapter.PlaneDataAdapter;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.common.callback.ActionCallback;
import com.valberix.mobile.android.former.dialog.ActionSheetBuilder;
import com.valberix.mobile.android.utils.LoadingDialog;
import com.valberix.mobile.android.modules.hpost.adapter.data.HrEnterpriseMngAdapter;
import com.valberix.mobile.android.modules.hpost.activity.HrEntpEditActivity;
import com.valberix.mobile.android.modules.hpost.activity.HrEntpPostActivity;
import com.valberix.mobile.android.modules.hpost.activity.HrEntpUpVideoActivity;
import com.valberix.mobile.android.modules.tmyresume.activity.AccessoryImageActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Map;

public class HrEnterpriseMngFragment extends BaseFrameFragment {

    /**
     * Created on first use by getPlaneDataAdapter; getAdapterData, startEditEntpActivity and
     * RefreshTask all read the enterprise record through it.
     */
    private HrEnterpriseMngAdapter mHrEnterpriseMngAdapter;
    /**
     * Copied from the first adapter item by getAdapterData, so this and the following fields stay
     * null until the first bind finishes. The two video fields may later be replaced from
     * preferences when the video screen returns.
     */
    private String transEntpLogo;
    private String transEntpLicence;
    private String entpId;
    private String videoPath;
    private String videoCover;
    private String videoId;
    private String videoUpdateTime;
    /**
     * The loading dialog shown while data loads; onAfterBindPlaneDate and RefreshTask dismiss it.
     */
    private Dialog dialog;
    private  ImageView iv_entp_logo;
    /**
     * Upload endpoint path, set in onClick for the logo or licence. The upload callbacks in
     * onActivityResult post to whatever value it holds when the result arrives.
     */
    private String url="";
    /**
     * Request codes matched in onActivityResult: camera capture and gallery pick.
     */
    protected static final int TAKE_PICTURE = 0;
    protected static final int CHOOSE_PICTURE = 1;
    private static final int NONE = 0;
    /**
     * Request code of the crop activity started by startPhotoZoom; its value happens to equal
     * SCALE, but the two are used separately.
     */
    private static final int PHOTO_RESOULT =  3;
    /**
     * Passed to BitmapDecoder and also used as a divisor in BitmapUtils.scale; for example, a
     * 1200x900 decoded bitmap is scaled to 400x300.
     */
    protected static final int SCALE = 3;//照片缩小比例
    private static final String IMAGE_UNSPECIFIED = "image/*";
    private String entpAuthStatus;
    private Bitmap newBitmap=null;
    private Bitmap smallBitmap=null;
    /**
     * Timestamp file name used when a gallery image is saved again before upload.
     */
    private String picNa;
    /**
     * Reset to false at the start of every non-cancelled result and set true only in the camera
     * branch. When the crop result itself is handled it is therefore false, and a null data skips
     * that branch.
     */
    private boolean take_picture=false;
    @Override
    protected int getLayout() {
        return R.layout.hr_mng_enpt;
    }

    @Override
    protected void initWidget(View parentView) {
    	
        showUploadDialog();
        
    	iv_entp_logo=(ImageView) parentView.findViewById(R.id.iv_entp_logo);
        RelativeLayout rl_entp_message=(RelativeLayout) parentView.findViewById(R.id.rl_entp_message);
        LinearLayout ll_entp_license=(LinearLayout) parentView.findViewById(R.id.ll_entp_license);
        LinearLayout ll_entp_video=(LinearLayout) parentView.findViewById(R.id.ll_entp_video);
        LinearLayout ll_entp_post=(LinearLayout) parentView.findViewById(R.id.ll_entp_post);
        rl_entp_message.setOnClickListener(this);
        ll_entp_license.setOnClickListener(this);
        ll_entp_post.setOnClickListener(this);
        ll_entp_video.setOnClickListener(this);
        iv_entp_logo.setOnClickListener(this);
        initHead(parentView);
    }
    
	/**
	 * Creates a new dialog on each call and replaces the field; it cannot be dismissed by touching
	 * outside it.
	 */
	private void showUploadDialog(){
		dialog = LoadingDialog.createLoadingDialog(mFrameActivity, "加载中...");
		dialog.setCanceledOnTouchOutside(false);
        dialog.show();
	}
	/**
	 * Clears the head fragment's visible items first, so that only the user icon and the title
	 * show.
	 */
	private void initHead(View parentView) {
        mFrameActivity.getHeadFragment().resetVisibility();
        mFrameActivity.getHeadFragment().setVisibility(R.id.icon_user, View.VISIBLE);
        mFrameActivity.getHeadFragment().setVisibility(R.id.tv_common_title, View.VISIBLE);
        mFrameActivity.getHeadFragment().setTitle("企业管理");
    }
    @Override
    protected PlaneDataAdapter getPlaneDataAdapter() {
        if (mHrEnterpriseMngAdapter == null) {
            mHrEnterpriseMngAdapter = new HrEnterpriseMngAdapter(this);
        }
        return mHrEnterpriseMngAdapter;
    }

    @Override
    protected void onAfterBindPlaneDate() {
        if(dialog!=null){
        	dialog.dismiss();
        }
        getAdapterData();
    }
    
    private void getAdapterData(){
    	// Only item 0 is read. If it is not a Map, every field keeps its previous value; each
    	// value is cast to String.
    	Object mObject = mHrEnterpriseMngAdapter.getItem(0);
        if (mObject instanceof Map) {
            Map map = (Map) mObject;
            entpId = (String) map.get("entpId");
            videoPath = (String) map.get("videoPath");
            videoCover = (String) map.get("videoCover");
            videoId = (String) map.get("videoId");
            transEntpLicence = (String) map.get("transEntpLicence");
            transEntpLogo = (String) map.get("transEntpLogo");
            videoUpdateTime = (String) map.get("videoUpdateTime");
            entpAuthStatus = (String) map.get("entpAuthStatus");
        }
    }
    @Override
    public void onClick(View view) {
        super.onClick(view);
        // For the logo and licence cases, url and the two flags must be set before showDialog,
        // because the camera, gallery and crop results are handled later from these values.
        switch (view.getId()) {
            case R.id.rl_entp_message:
                //企业信息管理
            	startEditEntpActivity();
                break;
            case R.id.iv_entp_logo:
                //企业Logo管理
            	url="/mobile/mod106/image/entpLogoUp.do";
            	click_logo=true;
            	click_licence=false;
            	showDialog(transEntpLogo);
           	    break;
            case R.id.ll_entp_license:
                //营业执照管理
            	click_logo=false;
            	click_licence=true;
            	url="/mobile/mod106/image/entpLicenceUp.do";
            	showDialog(transEntpLicence);
            	break;
            case R.id.ll_entp_video:
            	//视频管理
            	startEntpUpVideoAvtivity();
            	break;
            case R.id.ll_entp_post:
                //职位管理
            	startPostMngActivity();
                break;
        }
    }
    /**
     * Request code 10 is matched in onActivityResult; when the child returns result code 100, the
     * video path and cover are read back from preferences.
     */
    private void startEntpUpVideoAvtivity(){
        Intent intent = new Intent(mFrameActivity, HrEntpUpVideoActivity.class);
        intent.putExtra("videoPath", videoPath);
        intent.putExtra("videoCover", videoCover);
        intent.putExtra("entpId", entpId);
        intent.putExtra("videoId", videoId);
        intent.putExtra("videoUpdateTime",videoUpdateTime);
        startActivityForResult(intent, 10);
    }
    private void startPostMngActivity(){
    	// Started without a result, so nothing here is refreshed when the post screen closes.
    	Intent intent = new Intent(mFrameActivity, HrEntpPostActivity.class);
    	intent.putExtra("entpAuthStatus", entpAuthStatus);
        startActivity(intent);
    }
    /**
     * Set by onClick. click_logo sends camera and gallery images through the crop step;
     * click_licence, together with auth status "1", limits the sheet to viewing.
     */
    private  boolean click_logo=false;
    private  boolean click_licence=false;
    /**
     * Request code 100; a result of 100 triggers a reload. The first item is copied into a
     * ParamMap under "smap", and if the adapter is null or the item is not a Map the screen opens
     * without that extra.
     */
    private void startEditEntpActivity(){
    	Intent intent = new Intent(mFrameActivity, HrEntpEditActivity.class);
    	if (mHrEnterpriseMngAdapter != null) {
            Object mObject = mHrEnterpriseMngAdapter.getItem(0);
            if (mObject instanceof Map) {
                Map map = (Map) mObject;
            	ParamMap sMap = new ParamMap();
                sMap.putAll(map);
                intent.putExtra("smap", sMap);
            }
        }
        startActivityForResult(intent,100);
    }
    /**
     * attachUrl is the cached image URL. When entpAuthStatus is "1" and the licence was tapped,
     * the sheet offers only viewing, and that option first checks that the URL is not empty,
     * showing a retry toast while the data is still loading. Otherwise it offers view, camera and
     * gallery; that view option opens the viewer without checking the URL.
     */
    private void showDialog(final String attachUrl) {
    	ActionSheetBuilder addSheetItem = new ActionSheetBuilder(mFrameActivity).builder();
    	if("1".equals(entpAuthStatus) && click_licence){
        	addSheetItem.setCancelable(true)
                    .addSheetItem("查看大图", ActionSheetBuilder.ActionSheetColor.Red,
                            new ActionSheetBuilder.ActionSheetItemListener() {
                                @Override
                                public void onClick(int which) {
                                	if(!StringUtils.isEmpty(attachUrl)){
                                        Intent intent = new Intent(mFrameActivity, AccessoryImageActivity.class);
                                        intent.putExtra("attachUrl", attachUrl);
                                        startActivity(intent);
                                	}else{
                                		ToastUtils.show(mFrameActivity, "正在加载,请稍后重试", Toast.LENGTH_SHORT);
                                	}
                                }
                            }).show();
    	}else{
            addSheetItem.setCancelable(true)
            .addSheetItem("查看大图", ActionSheetBuilder.ActionSheetColor.Red,
                    new ActionSheetBuilder.ActionSheetItemListener() {
                        @Override
                        public void onClick(int which) {
                            Intent intent = new Intent(mFrameActivity, AccessoryImageActivity.class);
                            intent.putExtra("attachUrl", attachUrl);
                            startActivity(intent);
                        }
                    })
            .addSheetItem("拍照", ActionSheetBuilder.ActionSheetColor.Blue,
                    new ActionSheetBuilder.ActionSheetItemListener() {
                        @Override
                        public void onClick(int which) {
                        	takePhoto();
                        }
                    })
            .addSheetItem("从手机相册选择", ActionSheetBuilder.ActionSheetColor.Blue,
                    new ActionSheetBuilder.ActionSheetItemListener() {
                        @Override
                        public void onClick(int which) {
                            pickPhotoFromGallary();
                        }
                    }).show();
    	}
    }
    /**
     * Needs mounted external storage. The camera writes to image.jpg in the storage root, and
     * onActivityResult and the crop step read that same fixed path.
     */
    protected void takePhoto(){
    	if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){ 
    		Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    		Uri imageUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(),"image.jpg"));
    		openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
    		startActivityForResult(openCameraIntent, TAKE_PICTURE);
    	}else{
    		ToastUtils.show(mFrameActivity, "sd卡不可用", Toast.LENGTH_SHORT);
    	}
    }  
    protected void pickPhotoFromGallary(){
    	// Opens the system picker over external image media; the chosen Uri comes back in data
    	// under CHOOSE_PICTURE.
    	Intent intent = new Intent(Intent.ACTION_PICK, null);
    	intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,IMAGE_UNSPECIFIED);
    	startActivityForResult(intent, CHOOSE_PICTURE);
    }  
    @Override  
    public void onActivityResult(final int requestCode, int resultCode, Intent data) { 
    	super.onActivityResult(requestCode, resultCode, data);
    	if(resultCode!=mFrameActivity.RESULT_CANCELED)//取消拍照或相册或裁剪操作
    	{
    		take_picture=false;//是否用拍照方式上传头像
	    	if(resultCode==mFrameActivity.RESULT_OK){
	    		// Same file the camera and the crop activity write to.
	    		String path = Environment.getExternalStorageDirectory()+"/image.jpg";
	    		switch (requestCode) {
	    		case TAKE_PICTURE:
	    			File picture =  new File(path);
	    			take_picture=true;
	    			// The logo is cropped first; the licence is decoded from the file, scaled,
	    			// rotated and uploaded directly.
	    			if(click_logo){
	    				startPhotoZoom(Uri.fromFile(picture));
	    			}else{
						Bitmap bitmap = BitmapDecoder.decodeFile(new File(path), SCALE);
						if(bitmap==null){
							 ToastUtils.show(BaseApplication.getInstance(), "上传失败", Toast.LENGTH_SHORT);
						}else {
							// Scaled to one third of each decoded dimension; the decoded original
							// is then recycled.
							newBitmap = BitmapUtils.scale(bitmap, bitmap.getWidth()/SCALE, bitmap.getHeight()/SCALE);
							bitmap.recycle();
							System.gc();
							//将处理过的图片Bitmap转化为流 ，便于上传或者保存到本地 ，这里是保存到本地
							
							String sdPath = Environment.getExternalStorageDirectory().getAbsolutePath();
							String picName = String.valueOf(System.currentTimeMillis());
							// Passing null makes judgeRotation work on newBitmap and rotate it by
							// the EXIF orientation of image.jpg; rotateBitmap recycles the
							// unrotated copy.
							newBitmap=judgeRotation(null, path);
							File imageFile=BitmapUtils.saveBitmap(newBitmap, sdPath, picName);
							// The upload runs only if the saved file exists and is not empty.
							if (imageFile.exists() && imageFile.length() > 0) {
								System.out.println("文件存在,准备上传了========");
								try {
									// Without an enterprise id no request is sent and a failure
									// toast is shown.
									if(StringUtils.isEmpty(entpId)){
										 ToastUtils.show(BaseApplication.getInstance(), "上传失败", Toast.LENGTH_SHORT);
									}else{
										RequestParams params = new RequestParams();
										params.put("imageFile", imageFile);
										params.put("entpId", entpId);
										ImageUploader.upload(params, url, getActivity(), new ActionCallback() {
											@SuppressWarnings("rawtypes")
											@Override
											public void actCallback(boolean isSuccess, Object data) {
												// On success the loading dialog is shown and
												// RefreshTask reloads the adapter, dismisses the
												// dialog and re-reads the cached fields.
												if (isSuccess) {
													showUploadDialog();
													new RefreshTask().execute();
													ToastUtils.show(BaseApplication.getInstance(), "上传成功", Toast.LENGTH_SHORT);
												} else {
													ToastUtils.show(BaseApplication.getInstance(), "上传失败", Toast.LENGTH_SHORT);
												}
											}
										});
									}
								}catch (FileNotFoundException e) {
									 ToastUtils.show(BaseApplication.getInstance(), "上传失败", Toast.LENGTH_SHORT);
									e.printStackTrace();
								}
							}
						}
	    			}
	    			break;
	    		case CHOOSE_PICTURE:
	    			if(click_logo){
	    				// The logo crop works on the picked Uri directly rather than on a file
	    				// path.
	    				startPhotoZoom(data.getData());
	    			}else{
	    			ContentResolver resolver = getActivity().getContentResolver();
	    			try {
						Uri selectedImage = data.getData(); //获取系统返回的照片的Uri
						String[] filePathColumn = {MediaStore.Images.Media.DATA};
						// Asks the media provider for the DATA column, the file path of the picked
						// image.
						Cursor cursor = resolver.query(selectedImage, filePathColumn, null, null, null);//从系统表中查询指定Uri对应的照片
						if(cursor==null){
							 ToastUtils.show(mFrameActivity, "没有找到图片!", Toast.LENGTH_SHORT);
						}else{
							// The path is read only when the query returned at least one row holding
							// the DATA column.
							boolean hasRow = cursor.moveToFirst();
							int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
							String picturePath = (hasRow && columnIndex >= 0) ? cursor.getString(columnIndex) : null;  //获取照片路径
							cursor.close();
							if(picturePath==null){
								ToastUtils.show(mFrameActivity, "没有找到图片!", Toast.LENGTH_SHORT);
								break;
							}
							
							File imagef=new File(picturePath);
							String SDPath = Environment.getExternalStorageDirectory().getAbsolutePath();
							picNa=String.valueOf(System.currentTimeMillis());
							// 1048576 bytes is 1 MiB. Larger files are decoded with SCALE and
							// shrunk to a third per side; if decoding returns null, imagef stays
							// the original file and is uploaded as it is.
							if(imagef.length()>1048576){
								Bitmap photo = BitmapDecoder.decodeFile(imagef, SCALE);
								System.out.println("图片大小"+imagef.length()+"====1048576");
								if (photo != null) {
									smallBitmap = BitmapUtils.scale(photo, photo.getWidth()/SCALE, photo.getHeight()/SCALE);
									photo.recycle();
									imagef=BitmapUtils.saveBitmap(smallBitmap, SDPath, picNa);
								}
							}else{
								// Smaller files are decoded with factor 0 and saved again under
								// the timestamp name.
								Bitmap photo = BitmapDecoder.decodeFile(imagef, 0);
								imagef=BitmapUtils.saveBitmap(photo, SDPath, picNa);
							}
							
							
							if (imagef.exists() && imagef.length() > 0){
								System.out.println("相册图片存在，开始上传");
								if(StringUtils.isEmpty(entpId)){
									 ToastUtils.show(BaseApplication.getInstance(), "上传失败", Toast.LENGTH_SHORT);
								}else{
									RequestParams params = new RequestParams();
									params.put("imageFile", imagef);
									params.put("entpId", entpId);
									ImageUploader.upload(params, url, getActivity(), new ActionCallback() {
										@SuppressWarnings("rawtypes")
										@Override
										public void actCallback(boolean isSuccess, Object data) {
											if (isSuccess) {
												showUploadDialog();
												new RefreshTask().execute();
												ToastUtils.show(BaseApplication.getInstance(), "上传成功", Toast.LENGTH_SHORT);
											} else {
												ToastUtils.show(BaseApplication.getInstance(), "上传失败", Toast.LENGTH_SHORT);
											}
										}
									});
								}
							}
						}
					}  catch (FileNotFoundException e) {
						 ToastUtils.show(BaseApplication.getInstance(), "上传失败", Toast.LENGTH_SHORT);
						e.printStackTrace();
					} catch (IOException e) {
						 ToastUtils.show(BaseApplication.getInstance(), "上传失败", Toast.LENGTH_SHORT);
						e.printStackTrace();
					}
    			}
	    			break;
	    		case PHOTO_RESOULT:
	    			// A null data with take_picture false leaves this branch with nothing done.
	    			if(!take_picture && data==null){
	    				
	    			}else{
		    			// The crop request sets return-data, so the cropped bitmap, 300 by 300, is
		    			// read from the "data" extra.
		    			Bundle extras = data.getExtras();
						if(extras!=null){
		    				Bitmap photo = extras.getParcelable("data");
		    				if(photo==null){
		    					ToastUtils.show(BaseApplication.getInstance(), "上传失败", Toast.LENGTH_SHORT);
		    					break;
		    				}
			    			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			    			photo.compress(Bitmap.CompressFormat.JPEG, 75, stream);
			    			
			    			String sdPath = Environment.getExternalStorageDirectory().getAbsolutePath();
							String picName = String.valueOf(System.currentTimeMillis());
							// The cropped bitmap is written to a new timestamp-named file, and
							// that file is the one uploaded.
							File imageFile=BitmapUtils.saveBitmap(photo, sdPath, picName);
							if (imageFile.exists() && imageFile.length() > 0) {
								System.out.println("文件存在,准备上传了========");
								try {
									if(StringUtils.isEmpty(entpId)){
										 ToastUtils.show(BaseApplication.getInstance(), "上传失败", Toast.LENGTH_SHORT);
									}else{
										RequestParams params = new RequestParams();
										params.put("imageFile", imageFile);
										params.put("entpId", entpId);
										ImageUploader.upload(params, url, getActivity(), new ActionCallback() {
											@SuppressWarnings("rawtypes")
											@Override
											public void actCallback(boolean isSuccess, Object data) {
												if (isSuccess) {
													showUploadDialog();
													new RefreshTask().execute();
													ToastUtils.show(BaseApplication.getInstance(), "上传成功", Toast.LENGTH_SHORT);
												} else {
													ToastUtils.show(BaseApplication.getInstance(), "上传失败", Toast.LENGTH_SHORT);
												}
											}
										});
									}
								}catch (FileNotFoundException e) {
									 ToastUtils.show(BaseApplication.getInstance(), "上传失败", Toast.LENGTH_SHORT);
									e.printStackTrace();
								}
							}
						}
	    			}
	    			break;
	    		}
	    	}else if(resultCode!=mFrameActivity.RESULT_CANCELED){
	    		// 300 is not a request code started in this fragment; when a result with that code
	    		// and 100 arrives, the host activity is closed with result 100.
	    		if(requestCode == 300 && resultCode == 100) {
	    			mFrameActivity.setResult(100);
	    			mFrameActivity.finish();
	    			
	    		}else if (requestCode == 100 && resultCode == 100) {
	    		       
	    			// The dialog is created only if none exists yet, then shown; RefreshTask
	    			// dismisses it when the reload finishes.
	    			if(dialog==null){
	    				dialog = LoadingDialog.createLoadingDialog(mFrameActivity, "加载中...");
	    				dialog.setCanceledOnTouchOutside(false);
	    			}
	    			dialog.show();
	    			// 返回刷新
	    			new RefreshTask().execute();
	    		} else if(requestCode == 10 && resultCode == 100){
	    			
	    			// The video screen stores its results in preferences under these keys; an
	    			// empty string is the default when a key is absent.
	    			videoPath = (String) PreferenceUtils.get(mFrameActivity, "HR_Recorder_VideoPath", "");
	    			videoCover = (String) PreferenceUtils.get(mFrameActivity, "HR_Recorder_imagePath", "");
	    			
	    		}
	    	}
    	}
    }  
    public void startPhotoZoom(Uri uri){
    	// Asks a camera crop activity for a 1:1 crop scaled to 300 by 300, returned in the result
    	// data and also written to image.jpg in external storage.
    	Intent intent = new Intent("com.android.camera.action.CROP");
    	intent.setDataAndType(uri, IMAGE_UNSPECIFIED);
    	intent.putExtra("crop","true");
    	// aspectX aspectY 是宽高的比例
    	intent.putExtra("aspectX", 1);
    	intent.putExtra("aspectY", 1);
    	// outputX,outputY 是剪裁图片的宽高
    	intent.putExtra("outputX", 300 );
    	intent.putExtra("outputY", 300 );
    	intent.putExtra("return-data", true);
    	intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(),"image.jpg")));
    	startActivityForResult(intent, PHOTO_RESOULT);  
    }  
  
    /**
     * RGB_565 uses 2 bytes per pixel, and inSampleSize 2 halves each side; for example, a
     * 2000x1500 source decodes to 1000x750.
     */
    private BitmapFactory.Options getBitmapOptions() {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        opt.inSampleSize = 2;
        return opt;
    }
    /**
     * A null argument means newBitmap is used. Only EXIF orientations 90 and 270 rotate the
     * bitmap; any other tag, including a missing one (-1), or an IOException returns it unrotated.
     */
    private Bitmap judgeRotation(Bitmap smallBitmap,String path){
		if(smallBitmap==null){
			smallBitmap=newBitmap;
		}
		ExifInterface exif;
		try {
			exif = new ExifInterface(path);
			int tag = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,-1);
			if(tag == ExifInterface.ORIENTATION_ROTATE_90){
				smallBitmap=rotateBitmap(smallBitmap, 90);
			}else if(tag == ExifInterface.ORIENTATION_ROTATE_270){
				smallBitmap=rotateBitmap(smallBitmap, 270);
			}
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		return smallBitmap;
    }
	/**
	 * The bitmap is rotated about its centre, and createBitmap sizes the result to the rotated
	 * bounds, so 400x300 at 90 degrees gives 300x400. The input is recycled afterwards, so if
	 * createBitmap throws the method returns null. Zero degrees or a null bitmap returns the input
	 * unchanged.
	 */
	public Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
		if (degrees != 0 && bitmap != null) {
			Matrix m = new Matrix();
			m.setRotate(degrees, bitmap.getWidth() / 2,
					bitmap.getHeight() / 2);
			Bitmap bit = null;
			try {
				bit = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
						bitmap.getHeight(), m, true);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			if (bitmap != null) {
				bitmap.recycle();
			}
			return bit;
		}
		return bitmap;
	}

    /**
     * reloadData runs on a background thread. onPostExecute runs on the main thread, where it
     * closes the dialog, notifies the views and then re-caches the fields from the fresh first
     * item.
     */
    private class RefreshTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			if (mHrEnterpriseMngAdapter != null) {
				mHrEnterpriseMngAdapter.reloadData();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void aVoid) {
			super.onPostExecute(aVoid);
			if(dialog!=null){
				dialog.dismiss();
			}
			if (mHrEnterpriseMngAdapter != null) {
				mHrEnterpriseMngAdapter.notifyDataSetChanged();
			}
			getAdapterData();
		}
	}
}
