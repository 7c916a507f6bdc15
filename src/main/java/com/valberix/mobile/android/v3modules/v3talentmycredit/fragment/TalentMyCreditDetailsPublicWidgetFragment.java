/*
 * Shows four image slots for one credit item and lets the user view, add or delete the proof image
 * in each slot. After the plane adapter binds, onAfterBindPlaneDate copies each slot's ids,
 * statuses and big-image URLs from the first adapter item into fields, and hideBUttonDEL uses them
 * to show delete buttons and to build the map handed to the image viewer. Clicking an empty slot
 * (imgId "-1") opens a camera/album sheet; onActivityResult shrinks and saves the picture,
 * previews it in mHeadImage and uploads it, and actCallback then stores the returned ids for the
 * slot that mHeadImage points to. A delete click sets imgId, Iid, mHeadImage and delete_id, and
 * RequestDeleteImage reads those shared fields. Subclasses set creditCode before calling into this
 * class.
 */
package com.valberix.mobile.android.v3modules.v3talentmycredit.fragment;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lidroid.xutils.http.RequestParams;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.util.BitmapDecoder;
import com.valberix.mobile.android.aframe.util.BitmapUtils;
import com.valberix.mobile.android.aframe.util.ImageUploader;
import com.valberix.mobile.android.utils.NetworkUtils;
import com.valberix.mobile.android.aframe.util.ParamMap;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.talnodor.martian.utils.DataUtils;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.model.adapter.PlaneDataAdapter;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.common.callback.ActionCallback;
import com.valberix.mobile.android.common.listener.HeadOperateListener2;
import com.valberix.mobile.android.common.fragment.task.AsyncLoadTask;
import com.valberix.mobile.android.former.dialog.ActionSheetBuilder;
import com.valberix.mobile.android.former.dialog.ActionSheetBuilder.ActionSheetItemListener;
import com.valberix.mobile.android.former.dialog.ActionSheetBuilder.ActionSheetColor;
import com.valberix.mobile.android.common.widget.photo.PhotoPicker;
import com.valberix.mobile.android.v2modules.v2common.activity.SeeImagesActivity;
import com.valberix.mobile.android.v3modules.v3talentmycredit.model.adapter.MyCreditDetailsAdapter;
import com.valberix.mobile.android.v3modules.v3talentmycredit.model.bpo.ImageDeleteBPO;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Map;

/**
 * 添加公共区域
 * **/
public class TalentMyCreditDetailsPublicWidgetFragment extends BaseFrameFragment  implements ActionCallback {
	/**
	 * Request codes passed to startActivityForResult; onActivityResult routes the results by them.
	 */
	protected static final int TAKE_PICTURE = 0;
	/**
	 * onActivityResult handles album results under this request code.
	 */
	protected static final int CHOOSE_PICTURE = 1;
	/**
	 * Divisor for camera photos: the width and height of the decoded bitmap are each divided by
	 * it, so 1200x900 becomes 400x300.
	 */
	protected static final int SCALE = 3;
	/**
	 * Timestamp file name used when an album picture is saved again to external storage.
	 */
	protected String picNa;
	protected PhotoPicker photo;
	protected LinearLayout mlinearLayout;//加入图标布局
	protected RelativeLayout relativeLayout1,relativeLayout2,relativeLayout3,relativeLayout4;//下部分二级布局
	protected ImageView image_id1,image_id2,image_id3,image_id4,mindexImage;//四个图片
	private ImageView approve_id;
	protected Button delete_id;
	private Button delete_id1,delete_id2,delete_id3,delete_id4;//四个删除按键
	/**
	 * The slot ImageView being acted on. onClick sets it before an upload or delete, and
	 * actCallback compares it by reference to decide which slot's ids to update.
	 */
	protected ImageView mHeadImage;//修改后的图像
	   /**
     * 获取图片后的图片
     */
    protected  Bitmap newBitmap = null;
    
	/**
	 * Created once, lazily, in getPlaneDataAdapter; item 0 holds the data for all four slots.
	 */
	protected MyCreditDetailsAdapter MyCreditAdapter;
	/**
	 * Created on the first delete and reused after that.
	 */
	private ImageDeleteBPO imageDelecteBPO;
	
	/**
	 * Set by the subclass (for example "5"); sent with every upload and delete request and stored
	 * as an activity param.
	 */
	protected String creditCode ;//Item 编码
	protected String Iid;//获取返回的id，方便后面删除
	protected String imgId;//获取imgID
	/**
	 * URL of the first slot's big image; it is only overwritten when the bound value is a String.
	 */
	protected String bigImg0;
	//imgId 为 -1 表示还没有照片
	private String imgId0,imgId1,imgId2,imgId3,id1,id2,id3,id4,status0,status1,status2,status3,authStatus,bigImg1,bigImg2,bigImg3;
	private boolean success;
	protected Map<String, Object> MyCreditImageMap,ImageDelMap;//获取返回的大图Url地址
	/**
	 * Rebuilt on each bind with keys "img0".."img3", only for slots that hold an image, and passed
	 * to SeeImagesActivity as the "map" extra.
	 */
	private ParamMap map;//传入四张大图，传递
	/**
	 * 1-based slot number sent as clickPicturePosition; slot 3 sends 3.
	 */
	private int Imagecount;//点击查看的图片位置
	@Override
	protected int getLayout() {
		return R.layout.v3_credit_details;
	}

	@Override
	protected void initWidget(View parentView) {
		getImageViewId(parentView);//获取id
		rightButton();//右侧按钮
	}

	@Override
	protected PlaneDataAdapter getPlaneDataAdapter() {
		//传参
		mFrameActivity.storeParam("creditCode", creditCode);
		if (null == MyCreditAdapter) {
			MyCreditAdapter = new MyCreditDetailsAdapter(TalentMyCreditDetailsPublicWidgetFragment.this);
		}
		return MyCreditAdapter;
	}

	@Override
	protected void onAfterBindPlaneDate() {
		// Only the first item is read, and the cast is unchecked.
		MyCreditImageMap = (Map<String, Object>) MyCreditAdapter.getItem(0);
		if(MyCreditImageMap !=null){
			success = DataUtils.toBooleanSafe(MyCreditImageMap.get("success"));
			imgId0 = (String) MyCreditImageMap.get("imgId0");//第一张图ID
			imgId1 = (String) MyCreditImageMap.get("imgId1");//第二张图ID
			imgId2 = (String) MyCreditImageMap.get("imgId2");//第三张图ID
			imgId3 = (String) MyCreditImageMap.get("imgId3");//第四张图ID
			// The keys are offset by one: "id0" lands in id1, so id(N+1) pairs with imgIdN and
			// delete_id(N+1).
			id1 = (String) MyCreditImageMap.get("id0");//第一张图ID
			id2 = (String) MyCreditImageMap.get("id1");
			id3 = (String) MyCreditImageMap.get("id2");
			id4 = (String) MyCreditImageMap.get("id3");
			status0 = (String) MyCreditImageMap.get("status0");//第一张图状态
			status1 = (String) MyCreditImageMap.get("status1");
			status2 = (String) MyCreditImageMap.get("status2");
			status3 = (String) MyCreditImageMap.get("status3");
			//传递大图,在资料内更换图片
			if(MyCreditImageMap.get("bigImg0") instanceof java.lang.String){
				bigImg0 = (String) MyCreditImageMap.get("bigImg0");
			}
			if(MyCreditImageMap.get("bigImg1") instanceof java.lang.String){
				bigImg1 = (String) MyCreditImageMap.get("bigImg1");
			}
			if(MyCreditImageMap.get("bigImg2") instanceof java.lang.String){
				bigImg2 = (String) MyCreditImageMap.get("bigImg2");
			}
			if(MyCreditImageMap.get("bigImg3") instanceof java.lang.String){
				bigImg3 = (String) MyCreditImageMap.get("bigImg3");
			}
			authStatus = (String) MyCreditImageMap.get("authStatus");//认证标志
			// Runs only when item 0 exists. It calls equals on imgId0..3, status0..3 and
			// authStatus, so all of them must be non-null.
			hideBUttonDEL();
		}
	}
	
	protected void hideBUttonDEL(){
		// A fresh map on each bind, so slots deleted since the last bind drop out of the viewer.
		map = new ParamMap();
		//四个删除
		if(authStatus.equals("1")){
			approve_id.setVisibility(View.VISIBLE);
		}
		// Example: imgId0 "123" with status0 "1" shows delete_id1 and adds img0; with status0 "2"
		// the button's visibility is not changed, but img0 is still added.
		if(!imgId0.equals("-1")){//有图
			if(!status0.equals("2")){//状态不是2时显示删除按钮
				delete_id1.setVisibility(View.VISIBLE);
			}
			map.put("img0",bigImg0);
		}else{//没有传图
			delete_id1.setVisibility(View.GONE);
		}
		if(!imgId1.equals("-1")){
			if(!status1.equals("2")){
				delete_id2.setVisibility(View.VISIBLE);
			}
			map.put("img1",bigImg1);
		}else{
			delete_id2.setVisibility(View.GONE);
		}
		if(!imgId2.equals("-1")){
			if(!status2.equals("2")){
				delete_id3.setVisibility(View.VISIBLE);
			}
			map.put("img2",bigImg2);
		}else{
			delete_id3.setVisibility(View.GONE);
		}
		if(!imgId3.equals("-1")){
			if(!status3.equals("2")){
				delete_id4.setVisibility(View.VISIBLE);
			}
			map.put("img3",bigImg3);
		}else{
			delete_id4.setVisibility(View.GONE);//不显示
		}
	}
	/**
	 * 获取id
	 * **/
	protected void getImageViewId(View parentView){
		// Must run before any click and before hideBUttonDEL, because both use these views.
		approve_id = (ImageView) parentView.findViewById(R.id.approve_id);
		
		relativeLayout1 = (RelativeLayout) parentView.findViewById(R.id.relativeLayout1);
		relativeLayout2 = (RelativeLayout) parentView.findViewById(R.id.relativeLayout2);
		relativeLayout3 = (RelativeLayout) parentView.findViewById(R.id.relativeLayout3);
		relativeLayout4 = (RelativeLayout) parentView.findViewById(R.id.relativeLayout4);
		
		image_id1 = (ImageView) parentView.findViewById(R.id.Image_id1);
		image_id2 = (ImageView) parentView.findViewById(R.id.Image_id2);
		image_id3 = (ImageView) parentView.findViewById(R.id.Image_id3);
		image_id4 = (ImageView) parentView.findViewById(R.id.Image_id4);
		
		delete_id1 = (Button) parentView.findViewById(R.id.delete_id1);
		delete_id2 = (Button) parentView.findViewById(R.id.delete_id2);
		delete_id3 = (Button) parentView.findViewById(R.id.delete_id3);
		delete_id4 = (Button) parentView.findViewById(R.id.delete_id4);
		
		// The fragment itself receives every click, and onClick routes it by view id.
		relativeLayout1.setOnClickListener(this);
		relativeLayout2.setOnClickListener(this);
		relativeLayout3.setOnClickListener(this);
		relativeLayout4.setOnClickListener(this);
		
		delete_id1.setOnClickListener(this);
		delete_id2.setOnClickListener(this);
		delete_id3.setOnClickListener(this);
		delete_id4.setOnClickListener(this);
	}
	/**
	 * 添加监听事件
	 * **/
	public void rightButton() {
		// The right header action sends no request; it only checks the network and whether any
		// slot has an image, then shows a toast.
		mFrameActivity.getHeadFragment().setOnActHeadOperateListener(new HeadOperateListener2() {
			@Override
			public void actOnRightText(View v) {
				if (NetworkUtils.isNetworkConnected(mFrameActivity)) {
					// All four slots at "-1" means nothing has been uploaded.
					if(imgId0.equals("-1")&&imgId1.equals("-1")&&imgId2.equals("-1")&&imgId3.equals("-1")){
						ToastUtils.show(mFrameActivity,"您还没有上传任何认证信息",Toast.LENGTH_SHORT);
					}else{
					ToastUtils.show(mFrameActivity,"保存成功",Toast.LENGTH_SHORT);
					}
				}else{
					ToastUtils.show(mFrameActivity,"网络连接不可用",Toast.LENGTH_SHORT);
				}
			}
		});
	}
	/**
	 * 监听二级 relative
	 * **/
	@Override
	public void onClick(View v) {
		// Without a network, no click on a slot or delete button does anything except show the
		// toast.
		if (NetworkUtils.isNetworkConnected(mFrameActivity)) {
			int id = v.getId();// id
			switch (id) {
			case R.id.relativeLayout1:
				// An empty slot starts an image pick into image_id1; a filled one opens the viewer
				// at position 1.
				if (imgId0.equals("-1")) {// 如果没有图
					mHeadImage= image_id1;//获取
					initUpImage();
				} else {// 有图跳转到查看大图
					Imagecount = 1;
					seeBigImage();
				}
				break;
			case R.id.relativeLayout2:
				if (imgId1.equals("-1")) {
					mHeadImage= image_id2;
					initUpImage();
				} else {
					Imagecount = 2;
					seeBigImage();
				}
				break;
			case R.id.relativeLayout3:
				if (imgId2.equals("-1")) {
					mHeadImage= image_id3;
					initUpImage();
				} else {
					Imagecount = 3;
					seeBigImage();
				}
				break;
			case R.id.relativeLayout4:
				if (imgId3.equals("-1")) {
					mHeadImage= image_id4;
					initUpImage();
				} else {
					Imagecount = 4;
					seeBigImage();
				}
				break;
			case R.id.delete_id1:// 第一个删除
				// These four fields must be set before RequestDeleteImage, because the background
				// task reads them. A second delete click before the first finishes overwrites
				// them.
				imgId = imgId0;
				mHeadImage=image_id1;
				delete_id=delete_id1;
				Iid = id1;
				RequestDeleteImage();
				break;
			case R.id.delete_id2:// 第二个删除
				imgId = imgId1;
				mHeadImage=image_id2;
				delete_id=delete_id2;
				Iid =id2;
				RequestDeleteImage();
				break;
			case R.id.delete_id3:// 第三个删除
				imgId = imgId2;
				mHeadImage = image_id3;
				delete_id=delete_id3;
				Iid =id3;
				RequestDeleteImage();
				break;
			case R.id.delete_id4:// 第四个删除
				imgId=imgId3;
				mHeadImage=image_id4;
				delete_id = delete_id4;
				Iid =id4;
				RequestDeleteImage();
				break;
			}
		} else {
			ToastUtils.show(mFrameActivity, "网络连接不可用", Toast.LENGTH_SHORT);
		}
	}
	/**
	 * 点击一级relative后查看大图
	 * **/
	protected void seeBigImage() {
		if (getPlaneDataAdapter() != null) {
			Intent intent = new Intent(mFrameActivity,
					SeeImagesActivity.class);
			intent.putExtra("clickPicturePosition", Imagecount);
			// map holds only the slots that had an image at the last bind.
			intent.putExtra("map", map);
			startActivity(intent);
		}
	}

	/**
	 * 请求删除图片
	 * **/
	protected void RequestDeleteImage(){
		if(null==imageDelecteBPO){
			imageDelecteBPO=new ImageDeleteBPO(mFrameActivity);
		}
		// The delete request runs in doInBackground, and onPostExecute reads ImageDelMap.
		new AsyncLoadTask() {

			@Override
			protected void onPostExecute() {
				// On success the button is hidden and the slot goes back to the placeholder.
				// imgIdN is not reset here; it changes only when onAfterBindPlaneDate binds the
				// data again.
				if (DataUtils.toBooleanSafe(ImageDelMap.get("success"))) {
					// 修改图标
					ToastUtils.show(mFrameActivity,"删除成功",Toast.LENGTH_SHORT);
					delete_id.setVisibility(View.GONE);
					setGiveImage(mHeadImage);//重新赋值图标
					refreshPlaneView();
				}else{
					ToastUtils.show(mFrameActivity, "请求失败", Toast.LENGTH_SHORT);
				}
			}

			@Override
			protected void doInBackground() {
				ImageDelMap= imageDelecteBPO.deleteImage(creditCode,Iid,imgId);
			}
		}.start();
	}

	/**
	 * 删除图片后，显示图片
	 * **/
	private void setGiveImage(ImageView id) {
		// With no slot selected, nothing is redrawn.
		if (id != null) {
			id.setImageDrawable(getResources().getDrawable(
					R.drawable.imageindex));// 获取图片
		}
	}
	/**
		 * 上传图片
		 * **/
		protected void initUpImage() {
			// A new picker is made on each call, bound to this fragment; the album option
			// delegates to it.
			photo = new PhotoPicker(this);//用户选择相册
			new ActionSheetBuilder(mFrameActivity).builder().setTitle("上传图片")
					.setCancelable(false).setCanceledOnTouchOutside(true)
					.addSheetItem("拍照", ActionSheetColor.Blue,
							new ActionSheetItemListener() {
								@Override
								public void onClick(int which) {
									// takePhoto has the camera write to the fixed file that the
									// TAKE_PICTURE branch reads.
									takePhoto();
								}
							})
					.addSheetItem("从手机相册选择", ActionSheetColor.Blue,
							new ActionSheetItemListener() {
								@Override
								public void onClick(int which) {
									photo.openAlbum();
								}
							}).show();
		}

		//回调函数--传递要上传的图片上去
		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
			try{
			      // Cancelled results are ignored. Both branches share params: fileType "16" plus
			      // creditCode.
			      if (resultCode == Activity.RESULT_OK) {
				   		RequestParams params= new RequestParams();//传递要上传的参数
				  	    params.addBodyParameter("fileType", "16");
			    	    params.addBodyParameter("creditCode", creditCode);
					switch (requestCode) {
					case TAKE_PICTURE:
				          // The same file that takePhoto asked the camera to write.
				          String path = Environment.getExternalStorageDirectory()+ "/image.jpg";
			        	  File file1 =new File(path);
				          Bitmap bitmap = BitmapDecoder.decodeFile(file1, SCALE);
				          if (bitmap != null) {
							newBitmap = BitmapUtils.scale(bitmap, bitmap
									.getWidth()
									/ SCALE, bitmap.getHeight() / SCALE);
							// The original is recycled once the scaled copy exists; only newBitmap
							// is used from here on.
							bitmap.recycle();
							System.gc();
							String sdPath = Environment
									.getExternalStorageDirectory()
									.getAbsolutePath();
							// A timestamp name, so each upload is saved to a new file.
							String fileName = String.valueOf(System
									.currentTimeMillis());// 文件名
							// The orientation is read from the original file's path and applied to
							// the scaled bitmap.
							newBitmap = BitmapUtils.correctOrientation(path,
									newBitmap);
							    File imageFile = BitmapUtils.saveBitmap(
										newBitmap, sdPath, fileName);
								// The upload happens only if the saved file is non-empty;
								// otherwise nothing further happens.
								if (imageFile.exists() && imageFile.length() > 0) {
									System.out.println("文件存在,准备上传了========");
									try {
									  	params.addBodyParameter("imageFile", imageFile);//文件对象
									  	//生成bitmap对象，更换图片
									  	mHeadImage.setImageBitmap(new BitmapDrawable(BitmapDecoder.decodeFile(imageFile, 0)).getBitmap());
										// The result comes back through actCallback, because this
										// fragment is passed as the callback.
										ImageUploader.upload(params,
												"/mobile/mod200/upload/imageUpload.do",
												mFrameActivity, this);
									} catch (FileNotFoundException e) {
										ToastUtils.show(BaseApplication.getInstance(), "附件上传失败",
												Toast.LENGTH_SHORT);
										e.printStackTrace();
									}
								}
				            }
				            break;
					case CHOOSE_PICTURE:
						ContentResolver resolver = mFrameActivity.getContentResolver();
			            // 照片的原始资源地址
						try {
							// An album result must carry data with a content Uri.
							Uri originalUri = data.getData();
							 String[] filePathColumn = { MediaStore.Images.Media.DATA };
							 // 使用ContentProvider通过URI获取原始图片
							 Cursor cursor = resolver.query(originalUri,filePathColumn, null, null, null);
							 if (cursor == null) {
								 ToastUtils.show(mFrameActivity,"没有找到图片!",Toast.LENGTH_SHORT);
							 }else{
								// Only the first row is used; the file path comes from the DATA
								// column.
								cursor.moveToFirst();
								 int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
								 String picturePath = cursor.getString(columnIndex);
								 cursor.close();
								 String SDPath = Environment.getExternalStorageDirectory().getAbsolutePath();
								 File imagef =new File(picturePath);
								// Files over 1 MiB (1048576 bytes) are decoded with 3 and then
								// scaled to a third, so 3000x3000 becomes 1000x1000. If decoding
								// returns null, imagef stays the original file and is uploaded as
								// is.
								if(imagef.length()>1048576){//1M
									System.out.println("图片大小"+imagef.length()+"====1048576");
									Bitmap photo = BitmapDecoder.decodeFile(imagef, 3);// 读入我们的图片
									if (photo != null) {
										Bitmap smallBitmap = BitmapUtils.scale(
												photo, photo.getWidth() / 3,
												photo.getHeight() / 3);
										picNa = String.valueOf(System.currentTimeMillis());//文件名
										imagef = BitmapUtils.saveBitmap(smallBitmap,SDPath,picNa);
									}
								}else{
									// Smaller files are still decoded and saved again under a new
									// timestamp name.
									Bitmap photo = BitmapDecoder.decodeFile(imagef, 0);
									picNa = String.valueOf(System.currentTimeMillis());//文件名
									imagef = BitmapUtils.saveBitmap(photo,SDPath,picNa);
								}	
								if (imagef.exists() && imagef.length() > 0) {
									System.out.println("相册图片存在，开始上传");
									params.addBodyParameter("imageFile", imagef);//文件对象
								  	//生成bitmap对象，更换图片
									mHeadImage.setImageBitmap(new BitmapDrawable(BitmapDecoder.decodeFile(imagef, 0)).getBitmap());
									ImageUploader.upload(params,
											"/mobile/mod200/upload/imageUpload.do",
											mFrameActivity, this);
								}
								
							}
						} catch (FileNotFoundException e) {
							ToastUtils.show(BaseApplication.getInstance(), "附件上传失败",Toast.LENGTH_SHORT);
							e.printStackTrace();
						} catch (IOException e) {
							ToastUtils.show(BaseApplication.getInstance(), "附件上传失败",Toast.LENGTH_SHORT);
							e.printStackTrace();
						}			              
			            break;
					}
				 }
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		protected void takePhoto() {
			// 行动意图Action
			Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// 根据路径打开文件
			Uri imageUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(),"image.jpg"));
			openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
			startActivityForResult(openCameraIntent, TAKE_PICTURE);
		}
		
		@Override
		public void actCallback(boolean isSuccess, Object data) {
			if(isSuccess){
				ToastUtils.show(BaseApplication.getInstance(),"图片上传成功",Toast.LENGTH_SHORT);
				refreshPlaneView();//刷新界面
				if(data instanceof Map<?, ?>){
					Map<String,Object> map = (Map<String, Object>) data;
					String Mid =(String) map.get("id");//图片ID
					String MimageId = (String) map.get("imgId");//图片服务器ID
					
					if(mHeadImage ==image_id1){//根据IamgeView判断是哪一张图
						id1=Mid;
						imgId0=MimageId;
						delete_id1.setVisibility(View.VISIBLE);
						map.put("img0",bigImg0);
					}else if(mHeadImage ==image_id2){
						id2=Mid;
						imgId1=MimageId;
						delete_id2.setVisibility(View.VISIBLE);
						map.put("img1",bigImg1);
					}else if(mHeadImage ==image_id3){
						id3=Mid;
						imgId2=MimageId;
						delete_id3.setVisibility(View.VISIBLE);
						map.put("img2",bigImg2);
					}else if(mHeadImage ==image_id4){
						id4=Mid;
						imgId3=MimageId;
						delete_id4.setVisibility(View.VISIBLE);
						map.put("img3",bigImg3);
					}
				}
			}else{
				data = data ==null?"上传失败":data;
				ToastUtils.show(BaseApplication.getInstance(),(String)data, Toast.LENGTH_SHORT);
			}
			}
	
}
