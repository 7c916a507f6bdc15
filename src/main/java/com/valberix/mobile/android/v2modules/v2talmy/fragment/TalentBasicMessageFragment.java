/*
 * Edits a talent's basic profile, with each field shown as a SelectItemText row. After the plane
 * data is bound, pickers for sex, role, birthday, education and experience are attached. The
 * header's save action collects the row values and sends them through TalentBasicAdapter in an
 * AsyncTask. A successful save finishes the activity with result code 101. The head image row
 * opens an action sheet for camera or album. onActivityResult shrinks or re-saves the chosen image
 * to external storage, shows it in the row and uploads it, and actCallback reports the upload
 * outcome.
 */
package com.valberix.mobile.android.v2modules.v2talmy.fragment;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.util.BitmapDecoder;
import com.valberix.mobile.android.aframe.util.BitmapUtils;
import com.valberix.mobile.android.aframe.util.ImageUploader;
import com.valberix.mobile.android.aframe.util.ParamMap;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.aframe.util.ViewUtils2;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.model.adapter.PlaneDataAdapter;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.common.callback.ActionCallback;
import com.valberix.mobile.android.common.listener.HeadOperateListener2;
import com.valberix.mobile.android.common.widget.photo.PhotoPicker;
import com.valberix.mobile.android.common.widget.editText.DateTimePicker;
import com.valberix.mobile.android.common.widget.editText.SelectItemText;
import com.valberix.mobile.android.former.dialog.ActionSheetBuilder;
import com.valberix.mobile.android.former.dialog.ActionSheetBuilder.ActionSheetColor;
import com.valberix.mobile.android.former.dialog.ActionSheetBuilder.ActionSheetItemListener;
import com.valberix.mobile.android.v2modules.v2talmy.data.adapter.TalentBasicAdapter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Map;

public class TalentBasicMessageFragment extends BaseFrameFragment implements ActionCallback {

	private TalentBasicAdapter mTalentBasicMessageAdapter;
	private SelectItemText mHeadImage;
	private SelectItemText mUserName;
	private SelectItemText mUserSex;
	private SelectItemText mUserRole;
	private SelectItemText mUserBirthday;
	private SelectItemText mUserEducation;
	private SelectItemText mUserExperience;
	private SelectItemText mUserEmail;
	private SelectItemText mUserPhone;
	
	/**
	 * Result code returned to the caller when the save succeeds.
	 */
	private int RESULT_CODE = 101;
	/**
	 * Divisor for shrinking images, applied with integer division: a decoded 1000x750 bitmap
	 * becomes 333x250.
	 */
	protected static final int SCALE = 3;
	/**
	 * Recreated on every tap of the head image row. The album choice is opened through it.
	 */
	private PhotoPicker photo;
	/**
	 * Request codes for camera and album results. onActivityResult acts only on these two.
	 */
	protected static final int TAKE_PICTURE = 0;
	protected static final int CHOOSE_PICTURE = 1;
	/**
	 * The most recent shrunk camera image, replaced on each camera result.
	 */
	private Bitmap newBitmap = null;
	/**
	 * Timestamp name of the last album image written to external storage.
	 */
	private String picNa;
	
	@Override
	protected int getLayout() {
		return R.layout.v2_talent_basic_message;
	}

	@Override
	protected void initWidget(View curView) {
		mHeadImage = (SelectItemText) curView.findViewById(R.id.st_head_image);
		mUserName = (SelectItemText) curView.findViewById(R.id.st_user_name);
		mUserSex = (SelectItemText) curView.findViewById(R.id.st_user_sex);
		mUserRole = (SelectItemText) curView.findViewById(R.id.st_user_role);
		mUserBirthday = (SelectItemText) curView.findViewById(R.id.st_user_birthday);
		mUserEducation = (SelectItemText) curView.findViewById(R.id.st_user_education);
		mUserExperience = (SelectItemText) curView.findViewById(R.id.st_user_experience);
		mUserEmail = (SelectItemText) curView.findViewById(R.id.st_user_email);
		mUserPhone = (SelectItemText) curView.findViewById(R.id.st_user_phone);
		// Points the header's save action at SaveClickHandler, which collects and submits the
		// form.
		mFrameActivity.getHeadFragment().setOnActHeadOperateListener(new SaveClickHandler());
		initHeadImage();
	}

	private void initHeadImage() {
		mHeadImage.setOnSelectItemClickListener(new SelectItemText.SimpleSelectItemClickListener() {

			@Override
			public void onRootClick(View view) {
				photo = new PhotoPicker(TalentBasicMessageFragment.this);
				new ActionSheetBuilder(mFrameActivity).builder().setTitle("上传头像")
						.setCancelable(false).setCanceledOnTouchOutside(true).addSheetItem("拍照", ActionSheetColor.Blue,
								new ActionSheetItemListener() {

									@Override
									public void onClick(int i) {
										takePhoto();
									}
								}).addSheetItem("从手机相册选择", ActionSheetColor.Blue,
								new ActionSheetItemListener() {

									@Override
									public void onClick(int i) {
										photo.openAlbum();
									}
								}).show();
			}
		});
	}
	
	// 先将拍照得来的图片保存到SDcard中
	public void takePhoto() {
		// The camera writes its full image to image.jpg in the external storage root. The
		// TAKE_PICTURE branch of onActivityResult reads that same path back, so both places must
		// stay in step.
		Intent openCameraIntent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);
		// 生成文件的路径
		Uri imageUri = Uri.fromFile(new File(Environment
				.getExternalStorageDirectory(), "image.jpg"));
		openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		// 启动照相
		startActivityForResult(openCameraIntent, TAKE_PICTURE);
	}

	@Override
	protected void onAfterBindPlaneDate() {
		super.onAfterBindPlaneDate();
		// Both values come from row 0 of the adapter, which is why they are read only after the
		// plane data is bound. Their texts seed the education and experience pickers with the
		// current choice.
		SelectItemText.SelectItemData education = (SelectItemText.SelectItemData) getadApterData(0,
				"s_EduBackground", mTalentBasicMessageAdapter);
		SelectItemText.SelectItemData workExperience = (SelectItemText.SelectItemData) getadApterData(0,
				"s_WorkExperience", mTalentBasicMessageAdapter);
		String educationString = education.getText();
		String workExperienceString = workExperience.getText();
		
		ViewUtils2.bindSelector(mUserSex, DateTimePicker.createSexPicker(TalentBasicMessageFragment.this));
		ViewUtils2.bindSelector(mUserRole, DateTimePicker.createRolePicker(TalentBasicMessageFragment.this));
		// The date picker is given the fixed values "1990" and "08", not the stored birthday.
		ViewUtils2.bindSelector(mUserBirthday, DateTimePicker.createDatePicker(TalentBasicMessageFragment.this,"1990","08"));
		ViewUtils2.bindSelector(mUserEducation, DateTimePicker.createEducationPicker(TalentBasicMessageFragment.this, educationString));
		ViewUtils2.bindSelector(mUserExperience, DateTimePicker.createExperiencePicker(TalentBasicMessageFragment.this, workExperienceString));
	}
	
	/**
	 * 处理拍照、照片库返回的图片
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Non-OK results are ignored. Both branches upload fileType 2 with the image under the
		// imageFile key.
		if (resultCode == Activity.RESULT_OK) {
			RequestParams map = new RequestParams();
			map.put("fileType", "2");
			
			switch (requestCode) {
			case TAKE_PICTURE:
				// 生成文件的路径
				String picPriPath = Environment.getExternalStorageDirectory()
						+ "/" + "image.jpg";

				// 加载图片
				Bitmap bitmap = BitmapDecoder.decodeFile(new File(picPriPath), SCALE);
				if (bitmap != null) {
					// Width and height are each divided by SCALE. The decoded bitmap is then
					// recycled, because only the scaled copy is used from here on.
					newBitmap = BitmapUtils.scale(bitmap, bitmap.getWidth()
							/ SCALE, bitmap.getHeight() / SCALE);
					bitmap.recycle();
					//释放内存 
					System.gc();
					
					String sdPath = Environment.getExternalStorageDirectory()
							.getAbsolutePath();
					// The file is named by the current time in milliseconds, so each result writes
					// a new file instead of overwriting image.jpg.
					String picName = String.valueOf(System
							.currentTimeMillis());
					// Orientation is corrected using the original camera file before the scaled
					// copy is saved.
					newBitmap = BitmapUtils.correctOrientation(picPriPath, newBitmap);
					File imageFile = BitmapUtils.saveBitmap(newBitmap,
							sdPath, picName);
					
					// Only a non-empty saved file is shown in the row and uploaded. Otherwise the
					// result ends silently.
					if (imageFile.exists() && imageFile.length() > 0) {
						
						System.out.println("文件存在,准备上传了========");
						try {
							map.put("imageFile", imageFile);
							mHeadImage.setSelTextIcon(new BitmapDrawable(BitmapDecoder.decodeFile(imageFile, 0)));
							// The upload outcome arrives in actCallback, because this fragment is
							// passed as the ActionCallback.
							ImageUploader.upload(map,"/mobile/mod200/upload/imageUpload.do",mFrameActivity,this);
						} catch (FileNotFoundException e) {
							ToastUtils.show(BaseApplication.getInstance(),"附件上传失败", Toast.LENGTH_SHORT);
							e.printStackTrace();
						}
					}
				}
				break;
			case CHOOSE_PICTURE:
				ContentResolver resolver = mFrameActivity.getContentResolver();
				try {
					// 照片的原始资源地址
					Uri selectedImage = data.getData();
					String[] filePathColumn = { MediaStore.Images.Media.DATA };
					// 使用ContentProvider通过URI查询图片
					Cursor cursor = resolver.query(selectedImage,
							filePathColumn, null, null, null);
					// A null cursor, a cursor with no first row, or a missing DATA column each end
					// here with a toast and no upload.
					if (cursor == null) {
						ToastUtils.show(mFrameActivity, "没有找到图片!", Toast.LENGTH_SHORT);
						return;
					}
					int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
					if (!cursor.moveToFirst() || columnIndex < 0) {
						cursor.close();
						ToastUtils.show(mFrameActivity, "没有找到图片!", Toast.LENGTH_SHORT);
						return;
					}
					String picturePath = cursor.getString(columnIndex); // 获取图片路径
					cursor.close();
					
					String SDPath = Environment
							.getExternalStorageDirectory().getAbsolutePath();
					
					File imagef = new File(picturePath);
					
					// Files over 1 MiB (1048576 bytes) are decoded and shrunk by SCALE in each
					// dimension before saving. Smaller files are decoded as-is and re-saved under
					// a new timestamp name. If decoding a large file returns null, imagef still
					// points at the original file, and the original is what gets uploaded.
					if (imagef.length() > 1048576) {
						System.out.println("图片大小"+imagef.length() +"===="+ 1048576);
						Bitmap photo = BitmapDecoder.decodeFile(imagef, SCALE);
						
						if (photo != null) {
							Bitmap smallBitmap = BitmapUtils.scale(photo,
									photo.getWidth() / SCALE,
									photo.getHeight() / SCALE);
							picNa = String.valueOf(System
									.currentTimeMillis());
							imagef = BitmapUtils.saveBitmap(
									smallBitmap, SDPath, picNa);
						}
					}else {
						Bitmap photo = BitmapDecoder.decodeFile(imagef, 0);
						picNa = String.valueOf(System.currentTimeMillis());
						imagef = BitmapUtils.saveBitmap(photo, SDPath, picNa);
					}
					
					// The same non-empty check as the camera branch decides whether the image is
					// shown and uploaded.
					if (imagef.exists() && imagef.length() > 0) {
						System.out.println("相册图片存在，开始上传");
						map.put("imageFile", imagef);
						mHeadImage.setSelTextIcon(new BitmapDrawable(BitmapDecoder.decodeFile(imagef, 0)));
						ImageUploader.upload(map,"/mobile/mod200/upload/imageUpload.do",mFrameActivity,this);
					}
				} catch (FileNotFoundException e) {
					ToastUtils.show(BaseApplication.getInstance(),"附件上传失败", Toast.LENGTH_SHORT);
					e.printStackTrace();
				} catch (IOException e) {
					ToastUtils.show(BaseApplication.getInstance(),"附件上传失败", Toast.LENGTH_SHORT);
					e.printStackTrace();
				}
				break;
			}
		}
	}

	@Override
	protected PlaneDataAdapter getPlaneDataAdapter() {
		// Created once, then shared by onAfterBindPlaneDate and the save task.
		if (mTalentBasicMessageAdapter == null) {
			mTalentBasicMessageAdapter = new TalentBasicAdapter(this); 
		}
		return mTalentBasicMessageAdapter;
	}
	
	private class SaveClickHandler extends HeadOperateListener2 {
		@Override
		public void actSave(View view) {
			// The name sends the displayed text, while every other field sends the selected key.
			ParamMap sMap = new ParamMap();
			sMap.put("userName", mUserName.getSelText());
			sMap.put("userSex", mUserSex.getSelKey());
			sMap.put("roleLabel", mUserRole.getSelKey());
			sMap.put("birthYear", mUserBirthday.getSelKey());
			sMap.put("userMobile", mUserPhone.getSelKey());
			sMap.put("userEmail", mUserEmail.getSelKey());
			sMap.put("eduBackground", mUserEducation.getSelKey());
			sMap.put("workYears", mUserExperience.getSelKey());
			new SaveBasicMessageTask(sMap).execute();
		}
	}
	private class SaveBasicMessageTask extends AsyncTask<Void, Void, Void> {
		ParamMap sMap;
		Map<String, Object> resultMap;
		
		public SaveBasicMessageTask(ParamMap sMap2) {
			sMap = sMap2;
		}
		@Override
		protected Void doInBackground(Void... params) {
			// Fills resultMap, which onPostExecute then reads; a null map skips the request.
			if (sMap != null) {
				resultMap = mTalentBasicMessageAdapter.saveBasicMessage(sMap);
			}
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			// On success this shows a toast, sets result 101 and finishes. On failure it shows the
			// returned msg. A null map or a non-Boolean success value shows nothing.
			if (resultMap != null) {
				Object object = resultMap.get("success");
				if (object instanceof Boolean) {
					boolean success = (Boolean) object;
					if (success) {
						ToastUtils.show(mFrameActivity, "保存成功!",Toast.LENGTH_SHORT);
						mFrameActivity.setResult(RESULT_CODE);
						mFrameActivity.finish();
					}else {
						String msg = (String) resultMap.get("msg");
						ToastUtils.show(mFrameActivity,msg, Toast.LENGTH_SHORT);
					}
				}
			}
		}
	}
	
	@Override
	public void actCallback(boolean success, Object obj) {
		if (success) {
			ToastUtils.show(BaseApplication.getInstance(), "图片上传成功",Toast.LENGTH_SHORT);
		}else {
			// A null message is replaced by a default failure text before the toast.
			obj = (obj==null)? "上传失败" : obj;
			ToastUtils.show(BaseApplication.getInstance(), (String) obj, Toast.LENGTH_SHORT);
		}
	}
	
}
