/*
 * Lets an enterprise user edit the company profile and logo. Saved values come from
 * EntpInfoAdapter into the selectable rows, and the city, territory, welfare-tag and map-address
 * rows open picker activities whose results come back through onActivityResult into the matching
 * row. Tapping the logo opens an action sheet: the camera writes to image.jpg on external storage,
 * or the album is opened through PhotoPicker. onActivityResult then shrinks and saves the picture,
 * shows it as the logo and uploads it, with the outcome reported to actCallback. The header's save
 * action collects each row's key into a ParamMap and runs SaveInfoTask, which calls the adapter's
 * saveEntpInfo off the UI thread and closes the activity on success.
 */
package com.valberix.mobile.android.v2modules.v2hrmy.fragment;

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
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.util.BitmapDecoder;
import com.valberix.mobile.android.aframe.util.BitmapUtils;
import com.valberix.mobile.android.aframe.util.ImageUploader;
import com.valberix.mobile.android.aframe.util.ParamMap;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.aframe.util.ViewUtils2;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.model.adapter.PlaneDataAdapter;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.common.callback.ActionCallback;
import com.valberix.mobile.android.common.listener.HeadOperateListener2;
import com.valberix.mobile.android.common.widget.photo.PhotoPicker;
import com.valberix.mobile.android.common.widget.toast.HintToast;
import com.valberix.mobile.android.common.widget.editText.DateTimePicker;
import com.valberix.mobile.android.common.widget.editText.SelectItemEditText;
import com.valberix.mobile.android.common.widget.editText.SelectItemImage;
import com.valberix.mobile.android.common.widget.editText.SelectItemText;
import com.valberix.mobile.android.former.dialog.ActionSheetBuilder;
import com.valberix.mobile.android.modules.hpost.activity.AddressMapActivity;
import com.valberix.mobile.android.v2modules.v2common.activity.ChoiceCityActivity;
import com.valberix.mobile.android.v2modules.v2common.activity.ChoiceTechnicalActivity;
import com.valberix.mobile.android.v2modules.v2common.activity.EntpTerritoryListActivity;
import com.valberix.mobile.android.v2modules.v2common.constant.RequestCodes;
import com.valberix.mobile.android.v2modules.v2hrmy.data.adapter.EntpInfoAdapter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Map;

/**
 * Implements ActionCallback to receive the logo upload outcome and SelectItemImage.ImageCallBack
 * to learn when the logo row is tapped.
 */
public class HrEnterpriseInfoFragment extends BaseFrameFragment implements ActionCallback, SelectItemImage.ImageCallBack {

    /**
     * Request code that takePhoto uses to start the camera; onActivityResult reads the captured
     * file when it comes back.
     */
    protected static final int TAKE_PICTURE = 0;
    /**
     * onActivityResult treats this request code as an album pick and resolves the returned content
     * Uri to a file path.
     */
    protected static final int CHOOSE_PICTURE = 1;
    /**
     * Used both as the decode argument and as an integer divisor; a bitmap decoded at 1200x900 is
     * scaled to 400x300.
     */
    protected static final int SCALE = 3;//照片缩小比例

    private ScrollView sl_view;

    private SelectItemImage logo;
    private SelectItemText st_entp_name;
    private SelectItemText st_entp_simplename;
    private SelectItemText st_entp_livecity;
    private SelectItemText st_entp_size;
    private SelectItemText st_entp_property;
    private SelectItemText st_entp_territory;
    private SelectItemText st_entp_site;
    private SelectItemText st_entp_welfare;
    private SelectItemEditText st_entp_address;

    private EditText et_entp_intro;//企业简介

    private EntpInfoAdapter mAdapter;

    private PhotoPicker photo;

    /**
     * Welfare tag string last returned by the tag picker; it is seeded from the adapter's saved
     * tags when empty and sent back to the picker as the current selection.
     */
    private String s_postAllure;
    /**
     * File name for a re-saved album image; it is set to the current time in milliseconds only
     * when a large album image is shrunk.
     */
    private String picNa;
    /**
     * Holds the scaled camera bitmap after orientation correction; it is reassigned on each
     * captured photo.
     */
    private Bitmap newBitmap = null;
    /**
     * Coordinates returned by the map picker; they stay null until an address is picked, and are
     * sent as they are when saving.
     */
    private String positionlat;
    private String positionlng;


    @Override
    protected int getLayout() {
        return R.layout.v2_hr_my_entp_infoauth_2;
    }

    @Override
    protected void initWidget(View container) {
        logo = (SelectItemImage) container.findViewById(R.id.st_entp_logo);
        logo.setOnClickCallBack(this);
        sl_view = (ScrollView) container.findViewById(R.id.sl_view);
        st_entp_name = (SelectItemText) container.findViewById(R.id.st_entp_name);
        st_entp_simplename = (SelectItemText) container.findViewById(R.id.st_entp_simplename);
        st_entp_livecity = (SelectItemText) container.findViewById(R.id.st_entp_livecity);
        st_entp_size = (SelectItemText) container.findViewById(R.id.st_entp_size);
        st_entp_property = (SelectItemText) container.findViewById(R.id.st_entp_property);
        st_entp_territory = (SelectItemText) container.findViewById(R.id.st_entp_territory);
        st_entp_site = (SelectItemText) container.findViewById(R.id.st_entp_site);
        st_entp_address = (SelectItemEditText) container.findViewById(R.id.st_entp_address);
        st_entp_welfare = (SelectItemText) container.findViewById(R.id.st_entp_welfare);
        et_entp_intro = (EditText) container.findViewById(R.id.et_entp_intro);

        // Routes the header's save action to SaveInfoClickListener, which starts SaveInfoTask.
        mFrameActivity.getHeadFragment().setOnActHeadOperateListener(new SaveInfoClickListener());

        initEntpCity();
        initEntpAddress();
        initEntpTerritory();
        initPostWelFare();
    }

    /**
     * Passing true lets the ScrollView intercept touches again; passing false asks it not to, so a
     * child view can handle its own scrolling.
     */
    private void setParentScrollAble(boolean flag){
        sl_view.requestDisallowInterceptTouchEvent(!flag);
    }

    /**
     * 进入公司领域选择列表页面
     */
    private void initEntpTerritory(){
        st_entp_territory.setOnSelectItemClickListener(new SelectItemText.SimpleSelectItemClickListener(){
            @Override
            public void onRootClick(View view) {
                Intent intent = new Intent(mFrameActivity, EntpTerritoryListActivity.class);
                // The picker answers with RequestCodes.RESULT_TERRITORY, which onActivityResult
                // maps into the territory row.
                startActivityForResult(intent, RequestCodes.REQUEST_TERRITORY);
            }
        });
    }

    /**
     * 进入公司所在城市选择列表页面
     */
    private void initEntpCity(){
        st_entp_livecity.setOnSelectItemClickListener(new SelectItemText.SimpleSelectItemClickListener(){
            @Override
            public void onRootClick(View view) {
                Intent intent = new Intent(mFrameActivity, ChoiceCityActivity.class);
                // City, welfare and map pickers all share request code 100; onActivityResult tells
                // them apart by result code (102 city, 105 welfare, 70 address).
                startActivityForResult(intent, 100);
            }
        });
    }

    /**
     * 进入企业福利标签选择列表页面
     */
    private void initPostWelFare(){
        st_entp_welfare.setOnSelectItemClickListener(new SelectItemText.SimpleSelectItemClickListener(){

            @Override
            public void onRootClick(View view) {
                Intent intent = new Intent(mFrameActivity , ChoiceTechnicalActivity.class);
                intent.putExtra("title", "福利标签");
                // Candidate tag map taken from the adapter's first record and handed to the
                // picker.
                ParamMap sMap = (ParamMap) getadApterData(0, "sMap", mAdapter);
                // Falls back to the saved tags only while nothing has been chosen in this screen;
                // a later picker result, even the literal "empty", is not empty and is passed on
                // as it is.
                if (StringUtils.isEmpty(s_postAllure)) {
                    s_postAllure = (String) getadApterData(0, "s_entpTag", mAdapter);
                }
                intent.putExtra("map", sMap);
                intent.putExtra("string", s_postAllure);
                startActivityForResult(intent, 100);
            }
        });
    }

    /**
     * 进入公司地址选择列表页面
     */
    private void initEntpAddress(){
        st_entp_address.setOnSelectItemClickListener(new SelectItemText.SimpleSelectItemClickListener() {
            @Override
            public void onRootClick(View view) {
                Intent intentMap = new Intent(mFrameActivity , AddressMapActivity.class);
                // Returns result code 70 with positionlat, positionlng and address extras.
                startActivityForResult(intentMap, 100);
            }
        });
    }

    @Override
    protected PlaneDataAdapter getPlaneDataAdapter() {
        // Creates the adapter once; getadApterData lookups and saveEntpInfo all use this same
        // mAdapter instance.
        if (mAdapter == null) {
            mAdapter = new EntpInfoAdapter(this);
        }
        return mAdapter;
    }

    @Override
    protected void onAfterBindPlaneDate() {
        super.onAfterBindPlaneDate();

        // The adapter keeps scope and nature as ids in the item text; the DateTimePicker lookups
        // below turn them into the items the rows display.
        SelectItemText.SelectItemData scope_sel = (SelectItemText.SelectItemData) getadApterData(0, "s_scope", mAdapter);
        String scope = scope_sel.getText();//公司规模

        SelectItemText.SelectItemData entpNature_sel = (SelectItemText.SelectItemData) getadApterData(0, "s_entpNature", mAdapter);
        String entpNature = entpNature_sel.getText();//公司性质

        //将公司规模、性质id转化为名字
        ViewUtils2.setSelItem(st_entp_size, DateTimePicker.findScopeItem(this, scope));
        ViewUtils2.setSelItem(st_entp_property, DateTimePicker.findEntpNatureItem(this, entpNature));
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Built before the result check so both picture branches share fileType 4 and the entpId.
        RequestParams param = new RequestParams();
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {

            param.put("fileType", "4");

            String entpId_S = getEntpId();

            param.put("entpId",entpId_S);
            // Only request codes 0 and 1 are handled here; any other code skips the switch and is
            // matched by the checks further down.
            switch (requestCode) {

                case CHOOSE_PICTURE:
                    ContentResolver resolver = mFrameActivity.getContentResolver();
                    try {
                        Uri originalUri = data.getData();        //获得图片的uri
                        // Queries the MediaStore DATA column to turn the content Uri into a file
                        // path that BitmapDecoder can read.
                        String[] proj = {MediaStore.Images.Media.DATA};//将图片URI转换成存储路径
                        Cursor cursor = resolver.query(originalUri, proj, null, null, null);
                        if (null == cursor) {
                            ToastUtils.show(mFrameActivity, "没有找到图片!", Toast.LENGTH_SHORT);
                            return;
                        }
                        String img_PATH = null;
                        try {
                            if (cursor.moveToFirst()) {
                                int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                                if (column_index >= 0) {
                                    img_PATH = cursor.getString(column_index);
                                }
                            }
                        } finally {
                            cursor.close();
                        }
                        if (null == img_PATH) {
                            ToastUtils.show(mFrameActivity, "没有找到图片!", Toast.LENGTH_SHORT);
                            return;
                        }
                        String SDPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                        File img_file = new File(img_PATH);
                        // Files over 1,048,576 bytes are decoded with SCALE, cut to a third of
                        // their width and height, and saved under a timestamp name; smaller files
                        // are decoded with 0 and re-saved.
                        if (img_file.length() > 1024 * 1024) {
                            System.out.println("图片大小" + img_file.length() + "====" + 1024 * 1024);
                            Bitmap originalBitmap = BitmapDecoder.decodeFile(img_file, SCALE);
                            if (null != originalBitmap) {
                                Bitmap scaledBitmap = BitmapUtils.scale(originalBitmap, originalBitmap.getWidth() / SCALE, originalBitmap.getHeight() / SCALE);
                                picNa = String.valueOf(System.currentTimeMillis());
                                img_file = BitmapUtils.saveBitmap(scaledBitmap, SDPath, picNa);
                            }
                        } else {
                            Bitmap originalBitmap = BitmapDecoder.decodeFile(img_file, 0);
                            img_file = BitmapUtils.saveBitmap(originalBitmap, SDPath, picNa);
                        }
                        // Uploads only when the saved file exists and is non-empty; otherwise
                        // nothing further happens.
                        if (img_file.exists() && img_file.length() > 0) {
                            System.out.println("相册图片存在，开始上传");
                            param.put("imageFile", img_file);
                            // The preview is replaced before the upload finishes, and actCallback
                            // only shows a toast, so the new logo stays visible whatever the
                            // upload outcome.
                            logo.setSelTextIcon(new BitmapDrawable(BitmapDecoder.decodeFile(img_file,0)));
                            // Passing this makes ImageUploader report the outcome through
                            // actCallback.
                            ImageUploader.upload(param,
                                    "/mobile/mod200/upload/imageUpload.do", mFrameActivity, this);
                        }
                    } catch (FileNotFoundException e) {
                        ToastUtils.show(BaseApplication.getInstance(), "附件上传失败", Toast.LENGTH_SHORT);
                        e.printStackTrace();
                    } catch (IOException e) {
                        ToastUtils.show(BaseApplication.getInstance(), "附件上传失败", Toast.LENGTH_SHORT);
                        e.printStackTrace();
                    }
                    break;

                case TAKE_PICTURE:
                    // The same path takePhoto gives the camera as EXTRA_OUTPUT, so the full-size
                    // capture is read from here.
                    String img_root = Environment.getExternalStorageDirectory() + "/image.jpg";
                    Bitmap originalBitmap = BitmapDecoder.decodeFile(new File(img_root), SCALE);
                    if (null == originalBitmap) {
                        return;
                    }
                    newBitmap = BitmapUtils.scale(originalBitmap, originalBitmap.getWidth() / SCALE, originalBitmap.getHeight() / SCALE);
                    // Recycles the full-size bitmap right after scaling to free its pixel memory
                    // before the saved file is decoded again for the preview.
                    originalBitmap.recycle();
                    System.gc();
                    String SDPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                    String picName = String.valueOf(System.currentTimeMillis());
                    // The original camera file path is passed in, and the correction is applied to
                    // the scaled bitmap.
                    newBitmap = BitmapUtils.correctOrientation(img_root, newBitmap);
                    File file = BitmapUtils.saveBitmap(newBitmap, SDPath, picName);
                    if (file.exists() && file.length() > 0) {
                        System.out.println("文件存在,准备上传了========");
                        try {
                            param.put("imageFile", file);
                            logo.setSelTextIcon(new BitmapDrawable(BitmapDecoder.decodeFile(file,0)));
                            ImageUploader.upload(param,
                                    "/mobile/mod200/upload/imageUpload.do", mFrameActivity, this);
                        } catch (FileNotFoundException e) {
                            ToastUtils.show(BaseApplication.getInstance(), "附件上传失败", Toast.LENGTH_SHORT);
                            e.printStackTrace();
                        }
                    }
                    break;

            }
        }

        // Map picker result: the coordinates are kept for the save request, and the address fills
        // the row as both key and value.
        if(requestCode == 100 && resultCode == 70)
        {  //地址选择

            positionlat = data.getStringExtra("positionlat");
            positionlng = data.getStringExtra("positionlng");

            String address = data.getStringExtra("address");
            st_entp_address.setSelItem(new SelectItemText.SelectItemData(address, address));
        }

        // City, territory and welfare results are told apart by request and result code; only the
        // first match is applied.
        if (requestCode == 100 && resultCode == 102) {
            String key = data.getStringExtra("key");
            String value = data.getStringExtra("value");
            st_entp_livecity.setSelItem(new SelectItemText.SelectItemData(key, value));
        } else if (requestCode == RequestCodes.REQUEST_TERRITORY && resultCode == RequestCodes.RESULT_TERRITORY) {
            String key = data.getStringExtra("key");
            String value = data.getStringExtra("value");
            st_entp_territory.setSelItem(new SelectItemText.SelectItemData(key, value));
        } else if (requestCode == 100 && resultCode == 105) {
            // The tag picker returns the chosen tags under personalityLabel; null or the literal
            // "empty" clears the row and restores its hint.
            String key = data.getStringExtra("personalityLabel");
            // Kept raw, so the next picker launch receives exactly what the last one returned.
            this.s_postAllure = key;
            if (key != null && !key.equals("empty")) {
                st_entp_welfare.setSelItem(new SelectItemText.SelectItemData(key, key));
            } else {
                st_entp_welfare.setSelItem(new SelectItemText.SelectItemData("", ""));
                st_entp_welfare.setSelHint("添加福利标签");
            }
        }
    }

    @Override
    public void imageCallBack(Object obj) {
        // A new PhotoPicker is made on each tap and kept in the field so the album listener can
        // use it.
        photo = new PhotoPicker(this);
        new ActionSheetBuilder(mFrameActivity)
                .builder()
                .setTitle("上传附件")
                .setCancelable(false).setCanceledOnTouchOutside(true)

                .addSheetItem("拍照", ActionSheetBuilder.ActionSheetColor.Blue, new ActionSheetBuilder.ActionSheetItemListener() {

                    @Override
                    public void onClick(int which) {
                        // Starts the camera with request code TAKE_PICTURE; the capture is handled
                        // in onActivityResult.
                        takePhoto();
                    }
                })
                .addSheetItem("从手机相册选择", ActionSheetBuilder.ActionSheetColor.Blue, new ActionSheetBuilder.ActionSheetItemListener() {

                    @Override
                    public void onClick(int which) {
                        photo.openAlbum();

                    }
                })
                .show();
    }

    /**
     * 点击保存按钮事件
     */
    private class SaveInfoClickListener extends HeadOperateListener2 {

        @Override
        public void actSave(View view) {
            // Each field sends the row's selected key, not its displayed text; for picker rows
            // that is the key the picker returned.
            String entpName = st_entp_name.getSelKey();//公司名称
            String simpleName = st_entp_simplename.getSelKey();//公司简称
            String city = st_entp_livecity.getSelKey();//公司所在城市
            String scope = st_entp_size.getSelKey();//规模
            String entpNature = st_entp_property.getSelKey();//性质
            String territory = st_entp_territory.getSelKey();//公司领域
            String entpSite = st_entp_site.getSelKey();//官网
            String entpDetailAddress = st_entp_address.getSelKey();//详细地址
            String entpWelFare = st_entp_welfare.getSelKey();//福利
            String entpInfo = et_entp_intro.getText().toString();//企业简介

            String entpId_S = getEntpId();

            ParamMap paramMap = new ParamMap();
            // When the host activity has no entpId, nothing is sent and no message is shown.
            if (!StringUtils.isEmpty(entpId_S)) {
                paramMap.put("entpId", entpId_S);
                paramMap.put("entName", entpName);
                paramMap.put("entSimpleName", simpleName);
                paramMap.put("entpCity", city);
                paramMap.put("scope", scope);
                paramMap.put("entpNature", entpNature);
                paramMap.put("territory", territory);
                paramMap.put("entpUrl", entpSite);
                paramMap.put("entpAddress", entpDetailAddress);
                paramMap.put("entpWeals", entpWelFare);
                paramMap.put("entIntro", entpInfo);
                // Null unless an address was picked on the map in this screen.
                paramMap.put("positionlat",positionlat);
                paramMap.put("positionlng",positionlng);
                paramMap.put("userChannel","4");
                new SaveInfoTask(paramMap).execute();
            }
        }
    }

    /**
     * 修改企业认证信息
     *
     */
    private class SaveInfoTask extends AsyncTask<Void, Void, Void> {
        /**
         * Request parameters for saveEntpInfo; doInBackground's varargs parameter shadows this
         * name, so saveInBackground reads this.params explicitly.
         */
        private ParamMap params;

        public SaveInfoTask(ParamMap params) {
            this.params = params;

        }

        /**
         * Written in saveInBackground on the worker thread and read in showSaveResult on the UI
         * thread; AsyncTask runs onPostExecute after doInBackground returns.
         */
        private Map<String, Object> result;

        @Override
        protected Void doInBackground(Void... params) {
            return saveInBackground(params);
        }

        protected Void saveInBackground(Void... params) {
            // Blocking call on the worker thread; mAdapter must already exist from
            // getPlaneDataAdapter.
            result = mAdapter.saveEntpInfo(this.params);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            showSaveResult(result);

        }

        /**
         * 结果展示
         *
         */
        protected void showSaveResult(Void result) {
            // A null map is shown as a generic failure; when a map comes back, its "success"
            // Boolean is unboxed directly.
            if (this.result != null) {
                Boolean success = (Boolean) this.result.get("success");
                if (success) {
                    new HintToast(mFrameActivity, "保存成功!", R.drawable.right_picture).show();
                    // Closes the host activity once the save succeeds.
                    mFrameActivity.finish();
                } else {
                    // A message from the result map is shown when present; otherwise the generic
                    // failure text is shown.
                    String msg = (String) this.result.get("msg");
                    if (StringUtils.isEmpty(msg)) {
                        new HintToast(mFrameActivity, "保存失败!", R.drawable.error_hint).show();
                    } else {
                        new HintToast(mFrameActivity, msg, R.drawable.error_hint).show();
                    }
                }
            } else {
                new HintToast(mFrameActivity, "保存失败!", R.drawable.error_hint).show();
            }

        }
    }

    /**
     * The enterprise id comes from the host activity's parameters; both the logo upload and the
     * save request carry it.
     */
    private String getEntpId(){
        return getParamStringActivity("entpId");
    }
    public void takePhoto() {
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 指定调用相机拍照后照片的储存路径
        Uri imageUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "image.jpg"));
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(openCameraIntent, TAKE_PICTURE);
    }

    @Override
    public void actCallback(boolean msg, Object obj) {
        // true means the upload succeeded; obj is not read.
        if (msg) {
            ToastUtils.show(BaseApplication.getInstance(), "图片上传成功", Toast.LENGTH_SHORT);
        } else {
            ToastUtils.show(BaseApplication.getInstance(), "图片上传失败!", Toast.LENGTH_SHORT);
        }
    }
}
