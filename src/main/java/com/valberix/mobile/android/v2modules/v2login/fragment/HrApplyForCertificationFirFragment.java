/*
 * Collects enterprise details for an HR certification step and sends them to the server. Form
 * fields are bound from LoginDataAdapter data, and tapping a field opens a chooser screen whose
 * result onActivityResult writes back into that field. A logo comes from the camera or the
 * gallery, is re-encoded to a timestamped file and uploaded, and the upload callback may replace
 * the cached entpId. The next button gathers every field's key into a ParamMap, and SaveEntpTask
 * saves it off the UI thread, opening the second certification step on success.
 */
package com.valberix.mobile.android.v2modules.v2login.fragment;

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
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.aframe.util.ViewUtils2;
import com.valberix.mobile.android.aframe.util.ImageUploader;
import com.valberix.mobile.android.aframe.util.BitmapUtils;
import com.valberix.mobile.android.aframe.util.BitmapDecoder;
import com.valberix.mobile.android.aframe.util.ParamMap;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.model.adapter.PlaneDataAdapter;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.common.callback.ActionCallback;
import com.valberix.mobile.android.common.widget.editText.DateTimePicker;
import com.valberix.mobile.android.common.widget.editText.SelectItemImage;
import com.valberix.mobile.android.common.widget.editText.SelectItemText;
import com.valberix.mobile.android.common.widget.photo.PhotoPicker;
import com.valberix.mobile.android.common.widget.toast.HintToast;
import com.valberix.mobile.android.former.dialog.ActionSheetBuilder;
import com.valberix.mobile.android.modules.hpost.activity.AddressMapActivity;
import com.valberix.mobile.android.v2modules.v2common.activity.ChoiceCityActivity;
import com.valberix.mobile.android.v2modules.v2common.activity.EntpTerritoryListActivity;
import com.valberix.mobile.android.v2modules.v2common.constant.RequestCodes;
import com.valberix.mobile.android.v2modules.v2login.activity.HrApplyForCertificationSenActivity;
import com.valberix.mobile.android.v2modules.v2login.model.adapter.LoginDataAdapter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Map;

/**
 * hr申请认证主页面--企业信息填写
 */
public class HrApplyForCertificationFirFragment extends BaseFrameFragment  implements ActionCallback,SelectItemImage.ImageCallBack{

	/**
	 * Taps on the logo reach imageCallBack through setOnClickCallBack(this); after a successful
	 * pick its icon is replaced with the saved file.
	 */
	private SelectItemImage logo;
	private SelectItemText  st_user_name,st_user_email,st_user_phone,st_entp_name,st_entp_simplename;
	private SelectItemText  st_entp_livecity,st_entp_size,st_entp_property,st_entp_address,st_entp_territory;
	/**
	 * Created lazily by getPlaneDataAdapter; SaveEntpTask and getEntpId dereference it, so they
	 * depend on that call having happened first.
	 */
	private  LoginDataAdapter mAdapter ;   
	protected static final int   TAKE_PICTURE  = 0;
	protected static final int   CHOOSE_PICTURE = 1;
	/**
	 * Width and height are divided by this value, so a 1200x900 bitmap becomes 400x300.
	 */
	protected static final int  SCALE  = 3;//照片缩小比例
	private PhotoPicker photo;
	/**
	 * Only the gallery branch writes this field; the camera branch declares its own local picNa.
	 */
	private String picNa;
	private Bitmap newBitmap = null;
	
	/**
	 * Cached enterprise id, read lazily from adapter data by getEntpId or overwritten by
	 * actCallback after an upload.
	 */
	private String entpId ;


	//经纬度

	private String positionlat;
	/**
	 * Set only by the address map result; if no address was picked, both stay null and are put
	 * into the save map as null.
	 */
	private String positionlng;

	

	@Override
	protected int getLayout() {
		return R.layout.v2_hr_my_entp_infoauth;
	}

	@Override
	protected void initWidget(View v) {
		logo=(SelectItemImage) v.findViewById(R.id.st_entp_logo);
		logo.setOnClickCallBack(this);
		
		st_user_name=(SelectItemText) v.findViewById(R.id.st_user_name);
		st_user_email=(SelectItemText) v.findViewById(R.id.st_user_email);
		st_user_phone=(SelectItemText) v.findViewById(R.id.st_user_phone);
		st_entp_name=(SelectItemText) v.findViewById(R.id.st_entp_name);
		st_entp_simplename=(SelectItemText) v.findViewById(R.id.st_entp_simplename);
		st_entp_livecity=(SelectItemText) v.findViewById(R.id.st_entp_livecity);
		st_entp_size=(SelectItemText) v.findViewById(R.id.st_entp_size);
		st_entp_property=(SelectItemText) v.findViewById(R.id.st_entp_property);
		st_entp_territory=(SelectItemText) v.findViewById(R.id.st_entp_territory);
		st_entp_address=(SelectItemText) v.findViewById(R.id.st_entp_address);
		initHopeCity();
		initAddress();
		initTerritory();
	}
	
	private void initTerritory() {
		
		st_entp_territory.setOnSelectItemClickListener(new SelectItemText.SimpleSelectItemClickListener(){
			@Override
			public void onRootClick(View v) {
				Intent intent = new Intent(mFrameActivity, EntpTerritoryListActivity.class);
				startActivityForResult(intent, RequestCodes.REQUEST_TERRITORY);
			}
			
		});
	}

	private void initAddress() {
		st_entp_address.setOnSelectItemClickListener(new SelectItemText.SimpleSelectItemClickListener(){
			@Override
			public void onRootClick(View v) {
				Intent intentMap = new Intent(mFrameActivity, AddressMapActivity.class);
				// The city chooser also uses request code 100; onActivityResult tells them apart
				// by result code, 70 for the map and 102 for the city.
				startActivityForResult(intentMap, 100);
			}
		});
	}
	/**
	 * 初始化城市选择
	 */
	private void initHopeCity() {
		st_entp_livecity.setOnSelectItemClickListener(new SelectItemText.SimpleSelectItemClickListener(){
			@Override
			public void onRootClick(View v) {
				Intent intent = new Intent(mFrameActivity, ChoiceCityActivity.class);
				startActivityForResult(intent,100);
			}
		});
	}
	
	
	

	/**
	 * Only the next button is handled here; every click is passed to super first.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch(v.getId()){
		case R.id.tv_bottom_next:
			saveEntpData();
			break;
		}
	}

	/**
	 * 获取数据适配器
	 */
	@Override
	protected PlaneDataAdapter getPlaneDataAdapter() {
		if(mAdapter==null){
			mAdapter=new LoginDataAdapter(this);
		}
		return mAdapter;
	}

	@Override
	protected void onAfterBindPlaneDate() {
		super.onAfterBindPlaneDate();
		// Row 0 must hold SelectItemData under s_scope and s_entpNature; their texts are mapped to
		// picker items so the size and nature fields show the stored choice.
		SelectItemText.SelectItemData scope_sel = (SelectItemText.SelectItemData)getadApterData(0, "s_scope", mAdapter);		
		String scope = scope_sel.getText();
		SelectItemText.SelectItemData entpNature_sel = (SelectItemText.SelectItemData)getadApterData(0, "s_entpNature", mAdapter);		
		String entpNature = entpNature_sel.getText();
		ViewUtils2.setSelItem(st_entp_size, DateTimePicker.findScopeItem(this, scope));
		ViewUtils2.setSelItem(st_entp_property, DateTimePicker.findEntpNatureItem(this, entpNature));
	}
	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK reaches the photo branches; the chooser screens reply with their own
        // result codes, handled in the else-if chain below.
        if (resultCode == Activity.RESULT_OK) {
        	// Shared by both photo branches: file type 4 plus the enterprise id.
        	RequestParams params = new RequestParams();
    		params.put("fileType","4");
    		params.put("entpId",getEntpId());
    		switch (requestCode) {
			case TAKE_PICTURE:   //拍照
				// 设置文件保存路径这里放在跟目录下   
				String picPath = Environment.getExternalStorageDirectory()+"/image.jpg";
				File picFile = new File(picPath);
				
				// Reads back the full-size image that takePhoto told the camera to write at the
				// storage root.
				Bitmap bitmap = BitmapDecoder.decodeFile(picFile, SCALE);
				if(bitmap != null){
					//为防止原始图片过大导致内存溢出，这里先缩小原图显示，然后释放原始Bitmap占用的内存      
					newBitmap = BitmapUtils.scale(bitmap,bitmap.getWidth() / SCALE, bitmap.getHeight() / SCALE);
					//释放原始图片占用的内存，防止out of memory异常发生     
					bitmap.recycle();
					System.gc();
					
					String s = Environment.getExternalStorageDirectory().getAbsolutePath(); 
					String picNa = String.valueOf(System.currentTimeMillis()); 
					// Orientation is read from the original file path but applied to the already
					// scaled bitmap.
					newBitmap = BitmapUtils.correctOrientation(picPath, newBitmap);
					
					// A millisecond timestamp name gives each pick a new file in the storage root.
					File imagef = BitmapUtils.saveBitmap(newBitmap, s, picNa);
					if(imagef.exists() && imagef.length()>0){
						System.out.println("文件存在,准备上传了========");
						try {
							params.put("imageFile", imagef);
							// The preview is decoded from the saved file, so it shows exactly what
							// is uploaded.
							logo.setSelTextIcon(new BitmapDrawable(BitmapDecoder.decodeFile(imagef,0)));
							// Passing this as the callback routes the upload outcome to
							// actCallback.
							ImageUploader.upload(params,"/mobile/mod200/upload/imageUpload.do",mFrameActivity,this);
						} catch (FileNotFoundException e) {
							ToastUtils.show(BaseApplication.getInstance(), "附件上传失败", Toast.LENGTH_SHORT);
							e.printStackTrace();
						}
					}
				}
				break;
			case CHOOSE_PICTURE:   //图库
				String SDPath;
				ContentResolver resolver = mFrameActivity.getContentResolver();
				 // 照片的原始资源地址   
	            try {
					Uri originalUri = data.getData();
					
					// 使用ContentProvider通过URI获取原始图片   
		            String[] proj = { MediaStore.Images.Media.DATA };  
		            Cursor cursor = resolver.query(originalUri, proj, null, null, null);  
		            if(cursor==null){
			            ToastUtils.show(mFrameActivity, "没有找到图片!", Toast.LENGTH_SHORT);
		            }else{
				        //获得用户选择的图片的索引值  
				        int column_index = cursor.getColumnIndex(proj[0]);  
				        // An empty cursor or a missing DATA column closes the cursor, shows a
				        // toast and leaves the switch without uploading.
				        if (!cursor.moveToFirst() || column_index < 0) {
				        	cursor.close();
				        	ToastUtils.show(mFrameActivity, "没有找到图片!", Toast.LENGTH_SHORT);
				        	break;
				        }
				        //最后根据索引值获取图片路径   
				        String path = cursor.getString(column_index);   //获取路径
				        cursor.close(); 
				        
				        SDPath = Environment.getExternalStorageDirectory().getAbsolutePath(); 
						 File file2 =  new File(path);
						 File imgfi = file2;   
						// 1048576 bytes is 1 MiB; a larger file is decoded and shrunk by SCALE,
						// and if decoding returns null imgfi keeps pointing at the original file,
						// which is then uploaded unchanged.
						if(file2.length()>1048576){   
							 System.out.println("图片大小"+file2.length()+"====1048576");
						    Bitmap bmp = BitmapDecoder.decodeFile(file2, SCALE);
						    if(bmp!=null){
								Bitmap newBitma = BitmapUtils.scale(bmp,bmp.getWidth() / SCALE,bmp.getHeight() / SCALE);
								picNa = String.valueOf(System.currentTimeMillis());   
								imgfi=BitmapUtils.saveBitmap(newBitma,SDPath, picNa);   
						    }
						}else{   
							// Files up to 1 MiB are decoded without the SCALE argument and copied
							// to a new timestamped file.
							Bitmap bmp = BitmapDecoder.decodeFile(file2, 0);
							picNa = String.valueOf(System.currentTimeMillis());
							imgfi =    BitmapUtils.saveBitmap(bmp,SDPath, picNa);   
						} 
						
						// When the file is missing or empty nothing is uploaded and no message is
						// shown.
						if(imgfi.exists() && imgfi.length()>0){
							System.out.println("相册图片存在，开始上传");
							params.put("imageFile", imgfi);
							logo.setSelTextIcon(new BitmapDrawable(BitmapDecoder.decodeFile(imgfi,0)));
							ImageUploader.upload(params,"/mobile/mod200/upload/imageUpload.do",mFrameActivity,this);
						}
		            }
	            } catch (FileNotFoundException e) {
		    		    ToastUtils.show(BaseApplication.getInstance(), "附件上传失败", Toast.LENGTH_SHORT);
						e.printStackTrace();
				} catch (IOException e) {
					 ToastUtils.show(BaseApplication.getInstance(), "附件上传失败", Toast.LENGTH_SHORT);
					e.printStackTrace();
				}
			default:

				break;
			}
        }else if(requestCode == 100 && resultCode == 70){
    		positionlat = data.getStringExtra("positionlat");
    		positionlng = data.getStringExtra("positionlng");
    		String address = data.getStringExtra("address");
    		st_entp_address.setSelItem(new SelectItemText.SelectItemData(address,address));
    	}else if(requestCode == 100 && resultCode == 102){
			String key = data.getStringExtra("key");
			String value = data.getStringExtra("value");
			st_entp_livecity.setSelItem(new SelectItemText.SelectItemData(key,value));
		}else if(requestCode == RequestCodes.REQUEST_TERRITORY && resultCode == RequestCodes.RESULT_TERRITORY){
			String key = data.getStringExtra("key");
			String value = data.getStringExtra("value");
			st_entp_territory.setSelItem(new SelectItemText.SelectItemData(key,value));
		}
	}

	
	@Override
	public void imageCallBack(Object res) {
		// A new PhotoPicker is made on every tap; the album item delegates to it, while the camera
		// item uses takePhoto.
		photo = new PhotoPicker(this);
		new ActionSheetBuilder(mFrameActivity).builder().setTitle("上传附件")  
		.setCancelable(false).setCanceledOnTouchOutside(true) 
		.addSheetItem( "拍照", ActionSheetBuilder.ActionSheetColor.Blue, new ActionSheetBuilder.ActionSheetItemListener() { 
			@Override public void onClick(int which) {
				takePhoto();
			}  
		})
		.addSheetItem( "从手机相册选择", ActionSheetBuilder.ActionSheetColor.Blue, new ActionSheetBuilder.ActionSheetItemListener() {
			@Override public void onClick(int which) {
				photo.openAlbum() ;
			} }).show();
		
	}
	
	/**
	 * 企业信息补充
	 */

	private boolean clickSave= true;
	private void saveEntpData() {
		
			if(clickSave){
				clickSave =false;
				ParamMap epntmap = new ParamMap();
				// getSelKey returns the selected key, not the shown text, so keys are what the
				// server receives.
				String userName = st_user_name.getSelKey();   //获取企业法人
				String userEmail = st_user_email.getSelKey();   //获取企业邮箱
				String mobilePhone = st_user_phone.getSelKey(); //法人手机号码
				String entpName = st_entp_name.getSelKey();     //公司名称
				String entpSimpleName = st_entp_simplename.getSelKey();    //公司简称
				String entpCity = st_entp_livecity.getSelKey();      //公司所在城市
				String scope = st_entp_size.getSelKey();          //公司规模
				String entpNature = st_entp_property.getSelKey();   //公司性质
				String entpAddress = st_entp_address.getSelKey();        //详细地址
				String territory = st_entp_territory.getSelKey();        //领域
			
				epntmap.put("entpId",getEntpId());  //获取企业Id
				epntmap.put("userName",userName );   //获取企业法人
				epntmap.put("email", userEmail);   //获取企业邮箱
				epntmap.put("mobilePhone", mobilePhone); //法人手机号码
				epntmap.put("entName", entpName) ;    //公司名称
				epntmap.put("entSimpleName", entpSimpleName); //公司简称
				epntmap.put("entpCity",entpCity);      //公司所在城市
				epntmap.put("scope",scope );        //获取公司规模
				epntmap.put("entpNature",entpNature); //获取公司性质
				epntmap.put("entpAddress",entpAddress);   //详细地址
				epntmap.put("territory",territory);   //领域
				epntmap.put("positionlat",positionlat);  //纬度
				epntmap.put("positionlng",positionlng);        //经度
				// The channel is fixed at 4 for every save.
				epntmap.put("userChannel","4");
				new SaveEntpTask(epntmap).execute();

			}
	}

	/**
	 * doInBackground runs saveEntpInfo off the UI thread and stores its map; onPostExecute reads
	 * that map on the UI thread.
	 */
	private class SaveEntpTask extends AsyncTask<Void, Void, Void>{
		
		private ParamMap entpMap;
		private Map<String, Object> results;
	
		public SaveEntpTask(ParamMap epntmap){
			this.entpMap =epntmap;
		}

		@Override
		protected Void doInBackground(Void... params) {
			results = mAdapter.saveEntpInfo(entpMap);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Re-enabled before the outcome is checked, so success, failure and a null result all
			// allow another attempt.
			clickSave =true;
			if(results != null){
				// The success entry is cast to Boolean; on failure a non-empty msg from the server
				// is shown, otherwise a generic failure hint.
				Boolean flag = (Boolean) results.get("success");
				if(flag){
					new HintToast(mFrameActivity, "保存成功!",R.drawable.right_picture).show();
					// 跳转到认证下一步界面
					Intent intent = new Intent(mFrameActivity, HrApplyForCertificationSenActivity.class);
					// The next step receives the same enterprise id that was used for the save.
					intent.putExtra("entpId", getEntpId());
					startActivity(intent);
				}else{
					String msg = (String) results.get("msg");
					if(StringUtils.isEmpty(msg)){
						new HintToast(mFrameActivity, "保存失败!",R.drawable.error_hint).show();
					}else{
						new HintToast(mFrameActivity, msg,R.drawable.error_hint).show();
					}
				}
			}else{
				new HintToast(mFrameActivity, "保存失败!",R.drawable.error_hint).show();
			}
		}
	}
	
	/**
	 * 获取企业ID
	 * @return
	 */
	private String getEntpId(){
		// An empty as well as a null id triggers a read of id from row 0 of the adapter data; once
		// set, the cached value is returned until actCallback replaces it.
		if(StringUtils.isEmpty(entpId)){
			entpId = (String) getadApterData(0,"id", mAdapter);
			return entpId;
		}else{
			return entpId;
		}
	}
	
	//拍照，照片保存为SD卡根目录下的image.jpg
	public void takePhoto(){
		// EXTRA_OUTPUT makes the camera write the full image to the storage root's image.jpg, the
		// same path the TAKE_PICTURE branch reads.
		Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		Uri imageUri = Uri.fromFile(new File(Environment
				.getExternalStorageDirectory(), "image.jpg"));
		openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		startActivityForResult(openCameraIntent, TAKE_PICTURE);
	}

	

	@Override
	public void actCallback(boolean success, Object msg) {
		// A non-null message on success replaces entpId, so later uploads and the save use the id
		// returned by the upload.
		if(success){
			ToastUtils.show(BaseApplication.getInstance(), "图片上传成功", Toast.LENGTH_SHORT);
			if(msg!=null){
				entpId = (String)msg;
			}
		}else{
			ToastUtils.show(BaseApplication.getInstance(), "图片上传失败!", Toast.LENGTH_SHORT);
		}
	}
	

	
}
