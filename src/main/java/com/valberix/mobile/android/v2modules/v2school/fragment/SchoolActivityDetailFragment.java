/*
 * A fragment that shows one school activity's detail page with its comment list, and lets the user
 * like, comment on, share and register for the activity, and upload a cropped photo. initWidget
 * wires the views in a fixed order and then shows either the comment panel or the bottom option
 * button, depending on toFlag. A photo goes from camera or gallery through the system crop screen
 * into image.jpg on external storage, is shrunk if it is larger than 1 MiB, and is uploaded. The
 * upload reports back through this fragment's own actCallback, which reloads the comments.
 */
package com.valberix.mobile.android.v2modules.v2school.fragment;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.loopj.android.http.RequestParams;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.model.adapter.PlaneDataAdapter;
import com.valberix.mobile.android.aframe.util.BitmapDecoder;
import com.valberix.mobile.android.aframe.util.BitmapUtils;
import com.valberix.mobile.android.aframe.util.ImageUploader;
import com.valberix.mobile.android.aframe.util.ImageZoomUtils;
import com.valberix.mobile.android.aframe.util.JsonUtils;
import com.valberix.mobile.android.aframe.util.ShareUtils;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.aframe.util.ViewUtils2;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.common.application.LoginHelper;
import com.valberix.mobile.android.common.callback.ActionCallback;
import com.valberix.mobile.android.common.listener.HeadOperateListener2;
import com.valberix.mobile.android.v2modules.v2school.data.adapter.ActivityDataAdapter;
import com.valberix.mobile.android.v2modules.v2school.fragment.helper.ActivityOptionHandler;
import com.valberix.mobile.android.v2modules.v2school.fragment.helper.CommentListHolder;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Map;

import m.framework.utils.Utils;

public class SchoolActivityDetailFragment extends BaseFrameFragment implements ActionCallback {

  /*==========================Activity详情，评论布局====================*/
  private PullToRefreshScrollView mPullRefreshScrollView;
  /**
   * Request codes for startActivityForResult, told apart in onActivityResult. TAKE_PICTURE and
   * CHOOSE_PICTURE both lead to the crop screen, which returns with PHOTO_RESOULT.
   */
  protected static final int TAKE_PICTURE = 0;
  protected static final int CHOOSE_PICTURE = 1;
  private static final String IMAGE_UNSPECIFIED = "image/*";
  private static final int PHOTO_RESOULT = 3;
  /**
   * Divisor for a crop result over 1 MiB: its width and height are each divided by 3, so 1200x900
   * becomes 400x300.
   */
  protected static final int SCALE = 3;
  private Bitmap newBitmap = null;
  /**
   * Timestamp used as the file name when a shrunk bitmap is saved before upload.
   */
  private String picNa;
  // 评论布局
  private CommentListHolder commentListHolder;
  // Activity评论区域
  private View mActivityComment;
  /**
   * Root view kept from initWidget and passed to the option handler and to the panel toggles
   * instead of the clicked view.
   */
  private View view;
  private TextView mActivityOption;
  private TextView mRegistText;
  private ActivityDataAdapter dataAdapter;
  private View share;
  private ActivityOptionHandler mActivityOptionListener;
  /**
   * Read only once, in setDetailOptionStatus during initWidget, so it must be set before the view
   * is built; 2 opens the comment panel first.
   */
  private int toFlag;
  private String activityId;
  private String args;
  /**
   * Guards the register button against repeat taps; cleared on tap, and set again on the
   * not-logged-in path or by the registration callback.
   */
  private boolean isSuccess = true;
  private ImageView iv_comment;
  private TextView tv_comment;

  @Override
  protected int getLayout() {
    return R.layout.v2_home_school_activity_detail_layout;
  }

  @Override
  protected void initWidget(View v) {
    // Order matters: the detail views and the comment holder must exist before
    // setDetailOptionStatus toggles them, and dataAdapter must be created before the share header
    // button is tapped.
    view = v;
    initPullRefreshScrollView(v);
    initActivityDetailView(v);
    initActivityOptionHolder();
    initCommentHolder(v);
    setDetailOptionStatus(v);
    setCommentHideEvent(v);
    setScroolTop(v);
    initHeadListener(v);
    initImageScale(v);
  }

  /**
   * 初始化图片缩放
   * @param v
   */
  private void initImageScale(View v) {
    ImageView iv_activity_cover = (ImageView) v.findViewById(R.id.iv_activity_cover);
    ImageZoomUtils.enableZoom(iv_activity_cover, mFrameActivity);
  }

  /**
   * 设置标题栏事件
   * @param v
   */
  private void initHeadListener(View v) {
    mFrameActivity.getHeadFragment().setOnActHeadOperateListener(new HeadOperateListener2() {

      @Override
      public void actShare(View view) {
        // Item 0 of the adapter is the activity record itself; header share and bottom share both
        // use it.
        Object object = dataAdapter.getItem(0);
        actActivityShare(view, object);
      }
    });
  }

  private void setScroolTop(View v) {
    if (mPullRefreshScrollView != null) {
      mPullRefreshScrollView.scrollTo(0, 0);
    }
  }

  /**
   * 初始化评论列表
   * @param v
   */
  private void initCommentHolder(View v) {
    // The holder receives this fragment and is bound to the root view, so its comment panel lives
    // in the same layout.
    commentListHolder = new CommentListHolder(this);
    commentListHolder.bind(v);
  }

  /**
   * 初始化下拉更新Scroview
   * @param v
   */
  private void initPullRefreshScrollView(View v) {
    mPullRefreshScrollView = (PullToRefreshScrollView) v.findViewById(R.id.pull_refresh_scrollview);
      mPullRefreshScrollView.setOnTouchListener(new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
          // A scroll event hides the comment panel and brings back the option button; returning
          // false leaves the event for the scroll view itself.
          if (event.getAction() == MotionEvent.ACTION_SCROLL) {
            showActionOption(v);
          }
          return false;
        }
      });

    // Set a listener to be invoked when the list should be refreshed.
    mPullRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {

      @Override
      public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // Only the comments are reloaded, and the refresh indicator is closed at once instead of
        // when the reload finishes.
        commentListHolder.reloadAll();
        mPullRefreshScrollView.onRefreshComplete();
      }
    });
  }

  /**
   * 初始化Activity详情视图
   * @param v
   */
  private void initActivityDetailView(View v) {
    mRegistText = (TextView) v.findViewById(R.id.tv_activity_registtext);
    mActivityComment = v.findViewById(R.id.ll_activity_comment);
    // 底部活动选项按钮
    mActivityOption = (TextView) ViewUtils2.findAndBindClick(v, R.id.tv_action_option, this);
    share = ViewUtils2.findAndBindClick(v, R.id.ll_share_layout, this);

    // 设置活动的n个按钮
    ViewUtils2.findAndBindClick(v, R.id.ll_zambia_layout, this);
    ViewUtils2.findAndBindClick(v, R.id.ll_comment_layout, this);

    iv_comment = (ImageView) v.findViewById(R.id.iv_action_comment);
    tv_comment = (TextView) v.findViewById(R.id.tv_action_comment);
    iv_comment.setOnClickListener(this);
    tv_comment.setOnClickListener(this);
  }

  /**
   * 初始化底部操作栏的事件
   */
  private void initActivityOptionHolder() {
    mActivityOptionListener = new ActivityOptionHandler(this);
    // The handler is built with this fragment; init(true) is called before any like, share or
    // register action uses it.
    mActivityOptionListener.init(true);
  }

  /**
   * 设置底部和评论布局管理的显示状态
   * @param v
   */
  private void setDetailOptionStatus(View v) {
    if (toFlag == 2) {// 根据tofalg显示评论或报名
      showComment(v);
    } else {
      showActionOption(v);
      // The isRegist value of 1 marks an existing registration, so the button starts greyed out.
      // Any other value keeps the layout's default look.
      int isRegist = JsonUtils.getInt(getPlaneData(), "isRegist");
      if (isRegist == 1) {
        setActionOptionStatus("#AAAAAA", "已报名");
      }
    }
  }

  /**
   * 设置点击详情隐藏评论布局事件
   * @param v
   */
  private void setCommentHideEvent(View v) {
    final View detailLayout = v.findViewById(R.id.ll_activity_detail_layout);
    if (detailLayout != null) {
      detailLayout.setOnTouchListener(new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
          // Only acts while the comment area is showing; tapping the detail body then hides the
          // panel and the keyboard. Returning false keeps normal touch handling.
          if (mActivityComment.isShown()) {
            showActionOption(view);
            // 隐藏软键盘
            hideSoftInput();
          }
          return false;
        }
      });
    }
  }

  @Override
  public PlaneDataAdapter getPlaneDataAdapter() {
    // Created lazily, because the base class and the tap handlers may ask for the adapter at
    // different times.
    if (dataAdapter == null) {
      dataAdapter = new ActivityDataAdapter(this);
    }
    return dataAdapter;
  }

  @Override
  public void onClick(View v) {
    // Every action works on the same activity record at adapter item 0.
    Object data = dataAdapter.getItem(0);
    switch (v.getId()) {
      case R.id.iv_action_zambia:// 点赞
      case R.id.tv_action_zambia:
      case R.id.ll_zambia_layout:
        actActivityZambia(view, data);
        break;
      case R.id.iv_action_comment:// 评论
      case R.id.tv_action_comment:
      case R.id.ll_comment_layout:
        actComment(view, data);
        break;
      case R.id.ll_share_layout:// 分享
        actActivityShare(view, data);
        if (share != null) {
          // Share stays disabled until the share callback makes it clickable again, so one tap
          // causes one share request.
          share.setClickable(false);
        }
        break;
      case R.id.tv_action_option:// 底部操作(报名..)
        // The flag is cleared before the request, so a second tap does nothing until it is set
        // again.
        if (isSuccess) {
          isSuccess = false;
          actActivityOption(view, data);
        }
        break;
      default:
        super.onClick(v);
        break;
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled or failed results are ignored. The params and the activityId check are prepared
    // for every request code but are only sent in the PHOTO_RESOULT branch.
    if (resultCode == Activity.RESULT_OK) {
      RequestParams params = new RequestParams();
      String activityId = getParamStringActivity("activityId");
      if (StringUtils.isEmpty(activityId)) {
        ToastUtils.show(mFrameActivity, "id不能为空", Toast.LENGTH_SHORT);
      }else{
        params.put("fileType", "13");
        params.put("activityId", activityId);// 传参数
        params.put("relBusType", "RXHD");// 传参数
        switch (requestCode) {
          case TAKE_PICTURE:
            // The camera result is read from the fixed image.jpg path, and that file is passed
            // straight to cropping.
            String fileName = Environment.getExternalStorageDirectory() + "/image.jpg";
            File file = new File(fileName);
            Uri fileUri = Uri.fromFile(file);
            startPhotoZoom(fileUri);
            break;
          case CHOOSE_PICTURE:
            ContentResolver resolver = mFrameActivity.getContentResolver();
            try {
              Uri mImageCaptureUri = data.getData();
              String[] filePathColumn = {MediaStore.Images.Media.DATA};
              // Looks up the file path of the picked gallery image through the DATA column of the
              // first row, then crops that file.
              Cursor cursor = resolver.query(mImageCaptureUri, filePathColumn, null, null, null);
              if (cursor == null) {
                ToastUtils.show(mFrameActivity, "没有找到图片!",Toast.LENGTH_SHORT);
                return;
              }
              cursor.moveToFirst();
              int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
              String picturePath = cursor.getString(columnIndex);
              cursor.close();
              Environment.getExternalStorageDirectory().getAbsolutePath();
              startPhotoZoom(Uri.fromFile(new File(picturePath)));
            } catch (Exception e) {
              ToastUtils.show(BaseApplication.getInstance(), "上传失败",Toast.LENGTH_SHORT);
              e.printStackTrace();
            }
            break;
          case PHOTO_RESOULT:
            // The crop screen wrote its output to image.jpg (see startPhotoZoom), so that file is
            // what gets checked and uploaded.
            if (data != null && data.getExtras() != null) {
              String sd_path = Environment.getExternalStorageDirectory() + "/image.jpg";
              File file_cut = new File(sd_path);
              String SDPath = Environment.getExternalStorageDirectory().getAbsolutePath();
              if (!(file_cut.exists() && file_cut.length() > 0)) {
                ToastUtils.show(mFrameActivity, "图片不存在",Toast.LENGTH_SHORT);
                break;
              }
              // 1048576 bytes is 1 MiB; larger files are decoded, scaled down by SCALE, and saved
              // under a new timestamp name, which then replaces file_cut for upload.
              if (file_cut.length() > 1048576) {
                System.out.println("图片大小"+ file_cut.length()+ "====1048576");
                Bitmap photo_scale = BitmapDecoder.decodeFile(file_cut, SCALE);
                if (photo_scale == null) {
                  ToastUtils.show(mFrameActivity, "图片压缩失败",Toast.LENGTH_SHORT);
                  break;
                }
                Bitmap smallBitmap = BitmapUtils.scale(photo_scale, photo_scale.getWidth() / SCALE,photo_scale.getHeight() / SCALE);
                // The decoded bitmap is recycled once the scaled copy exists, so only the smaller
                // bitmap stays in memory.
                photo_scale.recycle();
                picNa = String.valueOf(System.currentTimeMillis());
                file_cut = BitmapUtils.saveBitmap(smallBitmap, SDPath, picNa);
              }
              System.out.println("相册图片存在，开始上传");
              try {
                params.put("imageFile", file_cut);// 传参数
                // This fragment is the upload callback, so the result ends up in actCallback
                // below.
                ImageUploader.upload(params, "/mobile/mod200/upload/imageUpload.do", mFrameActivity, this);
              } catch (FileNotFoundException e) {
                e.printStackTrace();
              }
            }
            break;
        }
      }
    }
  }

  /**
   * 点赞
   *
   * @param v
   * @param data
   */
  private void actActivityZambia(View v, Object data) {
    // The root view is passed to the handler, not the clicked view.
    mActivityOptionListener.handleZambia(data, view, view, null);
  }

  /**
   * 分享
   *
   * @param v
   * @param data
   */
  private void actActivityShare(View v, Object data) {
    mActivityOptionListener.handleShare(data, view, new ActionCallback() {

      @Override
      public void actCallback(boolean isSuccess, Object data) {
        // Re-enables the share button that onClick disabled, whatever the result.
        if (share != null) {
          share.setClickable(true);
        }
        if (data != null) {
          if (data instanceof Map<?, ?>) {
            Map<String, Object> shareData = (Map<String, Object>) data;
            // The result map must hold a Boolean under "success". On success, url, title, summary
            // and pic fill the share sheet; otherwise msg is shown, with a default network message
            // when it is empty.
            boolean success = (Boolean) shareData.get("success");
            if (success) {
              ShareSDK.initSDK(mFrameActivity);
              OnekeyShare oks = new OnekeyShare();
              String url = (String) shareData.get("url");
              String title = (String) shareData.get("title");
              String description = (String) shareData.get("summary");
              String imageUrl = (String) shareData.get("pic");
              ShareUtils.showShare(mFrameActivity, oks, url, title, description, imageUrl);
            } else {
              String msg = (String) shareData.get("msg");
              if (StringUtils.isEmpty(msg)) {
                msg = "分享失败请检查网络设置!";
              }
              ToastUtils.show(mFrameActivity, msg, Toast.LENGTH_SHORT);
            }
          } else {
            ToastUtils.show(mFrameActivity, "分享失败", Toast.LENGTH_SHORT);
          }
        } else {
          ToastUtils.show(mFrameActivity, "分享失败", Toast.LENGTH_SHORT);
        }
      }
    });

  }

  /**
   * 评论
   *
   * @param v
   * @param data
   */
  private void actComment(View v, Object data) {
    if (!LoginHelper.isLogin()) {
      // Users who are not logged in go to login; the comment panel opens only for logged-in users.
      LoginHelper.toLogin(mFrameActivity);
    } else {
      showComment(v);
    }
  }

  @Override
  protected void onAfterBindPlaneDate() {
    // The "content" field of item 0 is read as a string. "0" shows the green register button, "1"
    // the grey registered state, and any other value leaves the button as it is.
    String isRegist = (String) getadApterData(0, "content", dataAdapter);
    // 重设活动底部按钮状态
    if ("0".equals(isRegist)) {
      setActionOptionStatus("#77b548", "我要报名");
    } else if ("1".equals(isRegist)) {
      setActionOptionStatus("#AAAAAA", "已报名");
    }
  }

  /**
   * 活动报名
   *
   * @param v
   * @param data
   */
  private void actActivityOption(View v, Object data) {
    if (!LoginHelper.isLogin()) {
      isSuccess = true;
      LoginHelper.toLogin(mFrameActivity);
    } else {
      int isRegist = JsonUtils.getInt(data, "isRegist");
      // Nothing is sent when already registered. The callback's local flag is true on every path
      // by the time it is copied back, so the button can be used again after any response.
      if (isRegist != 1) {// 1为已报名
        mActivityOptionListener.handleRegist(data, v, new ActionCallback() {

          @Override
          public void actCallback(boolean isSuccess, Object data) {
            if (isSuccess) {
              if (data != null) {
                boolean success = JsonUtils.getBoolean(data, "success");
                String msg = JsonUtils.getString(data, "msg");
                ToastUtils.show(mFrameActivity, msg, Toast.LENGTH_SHORT);
                if (success) {
                  // 增加活动报名人数
                  ViewUtils2.increaseNumber(mRegistText);
                  commentListHolder.loadComments();
                  setActionOptionStatus("#AAAAAA", "已报名");
                } else if (msg != null && msg.equals("已报名")) {
                  setActionOptionStatus("#AAAAAA", "已报名");
                }
              } else {
                ToastUtils.show(mFrameActivity, "报名失败", Toast.LENGTH_SHORT);
              }
            } else {
              isSuccess = true;
            }
            SchoolActivityDetailFragment.this.isSuccess = isSuccess;
          }
        });
      }
    }
  }

  /**
   * 增加一条评论数
   */
  public void raiseCommentNum(View v) {
    // v must contain the tv_action_comment view; the number shown in it goes up by one.
    TextView tv = (TextView) v.findViewById(R.id.tv_action_comment);
    ViewUtils2.increaseNumber(tv);
  }

  /**
   * 设置选项按钮状态
   *
   * @param color
   * @param text
   */
  private void setActionOptionStatus(String color, String text) {
    if (mActivityOption != null) {
      // color must be a string that Color.parseColor accepts, such as "#AAAAAA".
      mActivityOption.setBackgroundColor(Color.parseColor(color));
    }
    ViewUtils2.setText(mActivityOption, text);
  }

  /**
   * 设置底部评论区域
   *
   * @param v
   */
  private void showComment(View v) {
    // The comment area and the option button swap visibility; showActionOption below does the
    // reverse.
    ViewUtils2.setVisible(mActivityComment, true);
    ViewUtils2.setVisible(mActivityOption, false);
    if (commentListHolder != null) {
      commentListHolder.showCommentPanel();
    }
  }

  /**
   * 设置底部活动按钮区域
   *
   * @param v
   */
  private void showActionOption(View v) {
    ViewUtils2.setVisible(mActivityComment, false);
    ViewUtils2.setVisible(mActivityOption, true);
    if (commentListHolder != null) {
      commentListHolder.hideCommentPanel();
    }
  }

  public void setToFlag(int toFlag) {
    this.toFlag = toFlag;
  }

  public void setActivityId(String activityId) {
    this.activityId = activityId;
  }

  public void setArgs(String args) {
    this.args = args;
  }

  @Override
  public void actCallback(boolean isSuccess, Object data) {
    // Reached after ImageUploader finishes. On success, the comment list is refreshed and reloaded
    // so the uploaded picture shows up.
    if (isSuccess) {
      ToastUtils.show(BaseApplication.getInstance(), "图片上传成功",Toast.LENGTH_SHORT);
      commentListHolder.refresh(true);
      commentListHolder.loadComments();
    } else {
      ToastUtils.show(BaseApplication.getInstance(), "图片上传失败!",Toast.LENGTH_SHORT);
    }
  }

  public void startPhotoZoom(Uri uri) {
    // Uses the system crop action with a 16:9 frame and writes the result to image.jpg; the result
    // comes back as PHOTO_RESOULT.
    Intent intent = new Intent("com.android.camera.action.CROP");
    intent.setDataAndType(uri, IMAGE_UNSPECIFIED);
    intent.putExtra("crop", "true");
    intent.putExtra("aspectX", 16);// aspectX aspectY 是宽高的比例
    intent.putExtra("aspectY", 9);
    // With a screen width of 1080, the crop output is 1080 by 1080*9/16 = 607 pixels, because
    // integer division drops the .5.
    intent.putExtra("outputX", Utils.getScreenWidth(mFrameActivity));// outputX outputY 是裁剪图片宽高
    // The output height follows the 16:9 aspect from the screen width.
    intent.putExtra("outputY", Utils.getScreenWidth(mFrameActivity) * 9 / 16);
    Uri imageUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "image.jpg"));
    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
    intent.putExtra("noFaceDetection", false);
    startActivityForResult(intent, PHOTO_RESOULT);
  }

}
