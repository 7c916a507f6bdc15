/*
 * Displays one attached resume and lets the user pick a file to upload or delete the current one.
 * A PDF is downloaded and rendered in the page, and an image is loaded with Glide. Intent extras
 * set the mode and the starting path. resumePath is the shared state: refreshResumeView,
 * showResume, the upload callback and the delete callback all read or replace it. A loading
 * indicator is shown before each network step and hidden from its callbacks. In type 1 the picker
 * controls are hidden and the delete button is never created, so each later use of deleteItem is
 * guarded by type or by a null check.
 */
package com.valberix.mobile.android.ui.pager.cCheckJianLi;

import com.talnodor.martian.utils.rxjava.RxSubscriber;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.joanzapata.pdfview.PDFView;
import com.joanzapata.pdfview.listener.OnDrawListener;
import com.joanzapata.pdfview.listener.OnLoadCompleteListener;
import com.joanzapata.pdfview.listener.OnPageChangeListener;
import com.talnodor.martian.mvp.MvpPresenter;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBarStyle;
import com.talnodor.martian.utils.ColorUtils;
import com.talnodor.martian.utils.FileUtils;
import com.talnodor.martian.utils.Logger;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.talnodor.photopicker.PhotoPickerActivity;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;
import com.valberix.mobile.android.bean.uploadDown.UploadHeadpicBean;
import com.valberix.mobile.android.ui.pager.home.ImageDetailActivity;
import com.valberix.mobile.android.utils.NavigationBarUtils;
import com.valberix.mobile.android.utils.StatusBarUtils;
import app.net.resume.ResumeApiCalls;
import app.upload.UploadUtils;
import net.norrevo.callback.ResponseCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import zlc.season.rxdownload2.entity.DownloadStatus;

/**
 * Sets the title, colors and back icon for the navigation bar. initView then replaces the title
 * with a string resource, or in read-only mode with the passed title plus a suffix.
 */
@NavigationBarStyle(
        titleText = "附件简历",
        titleColor = R.color.color333333,
        backgroundColor = R.color.white,
        leftSrc = R.mipmap.image_back_gray_row
)
public class CheckJianLiActivity extends BaseActivity {
    @BindView(R.id.navigationbar)
    NavigationBar navigationbar;
    @BindView(R.id.btn_file)
    TextView btnFile;
    @BindView(R.id.btn_computer)
    Button btnComputer;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.image_no_jianli)
    ImageView imageNoJianli;
    @BindView(R.id.layout_no_)
    LinearLayout layoutNo;
    @BindView(R.id.image_failed)
    ImageView imageFailed;
    @BindView(R.id.layout_failed)
    RelativeLayout layoutFailed;
    @BindView(R.id.image_jianli)
    ImageView imageJianli;
    @BindView(R.id.pdfView)
    PDFView pdfView;

    /**
     * A value of 1 means read-only viewing: the title comes from the title extra, there are no
     * upload controls and there is no delete button. Any other value, including the default 0,
     * allows editing.
     */
    private int type;
    /**
     * Created only when type is not 1, so it stays null in read-only mode.
     */
    private NavigationBar.ImageItem deleteItem;
    /**
     * Path of the current attachment, where empty means none is uploaded. Its suffix picks the
     * viewer in showResume.
     */
    private String resumePath;
    /**
     * Local file the PDF viewer reads; it is set only after a download completes.
     */
    private String pdfPath;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_check_jian_li);


        type = getIntent().getIntExtra("type", 0);
        resumePath = getIntent().getStringExtra("path");
        navigationbar.setTitle(getString(R.string.fujian_jianli));
        // Read-only mode appends a localized suffix to the passed title and hides the picker
        // button and its container.
        if (type == 1) {
            String title = getIntent().getStringExtra("title");
            String name = ColorUtils.getString(R.string.de_resume);
            navigationbar.setTitle(title + name);
            btnFile.setVisibility(View.GONE);
            linearLayout.setVisibility(View.GONE);
        }
        // 添加删除附件简历的按钮
        if (deleteItem == null && type != 1) {
            // The confirm dialog calls the delete API with the resumeId extra. On success,
            // resumePath is cleared and refreshResumeView switches to the empty state. On error,
            // only the loading indicator is dismissed.
            deleteItem = new NavigationBar.ImageItem(R.drawable.image_rubbish_black) {
                @Override
                public void onClick(View view) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(CheckJianLiActivity.this);
                    builder.setTitle(getString(R.string.dialog_tips_title));
                    builder.setMessage("确定删除上传的附件简历");
                    builder.setNegativeButton(getString(R.string.text_cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.setPositiveButton(getString(R.string.text_right), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            showLoading();
                            ResumeApiCalls.deleteResumeAttach(getIntent().getStringExtra("resumeId"), new ResponseCallback<HttpResult>() {
                                @Override
                                public void onNext(HttpResult retbean) {
                                    hideLoading();
                                    resumePath = "";
                                    refreshResumeView();
                                }

                                @Override
                                public void onError(int status, String msg) {
                                    hideLoading();
                                }
                            });
                        }
                    });
                    // Not cancelable, so the user must choose one of the two buttons to close it.
                    builder.setCancelable(false);
                    builder.show();
                }
            };
            navigationbar.addItem(deleteItem);
        }
        // refreshResumeView hides this indicator itself on the empty path, and otherwise through
        // the callbacks that showResume starts.
        showLoading();
        refreshResumeView();
    }

    /**
     * 设置加载的资源
     */
    private void showResume() {
        // 加载pdf简历
        if (resumePath.endsWith(".pdf")) {
            imageJianli.setVisibility(View.GONE);
            downloadPdf(resumePath);
        }
        // 加载图片类型的简历
        else if ((resumePath.endsWith(".jpg") || resumePath.endsWith(".png") || resumePath.endsWith(".jpeg"))) {
            // Every image branch ends in hideLoading through either onLoadFailed or
            // onResourceReady.
            pdfView.setVisibility(View.GONE);
            imageJianli.setVisibility(View.VISIBLE);
            // On failure, the custom target swaps the image for the layout_failed retry area.
            // onLoadStarted is overridden empty, so the superclass placeholder handling does not
            // run.
            Glide.with(this).load(resumePath).into(new GlideDrawableImageViewTarget(imageJianli) {
                @Override
                public void onLoadStarted(Drawable placeholder) {

                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    imageJianli.setVisibility(View.GONE);
                    layoutFailed.setVisibility(View.VISIBLE);
                    hideLoading();
                }

                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    super.onResourceReady(resource, glideAnimation);
                    imageJianli.setImageDrawable(resource);
                    hideLoading();
                }
            });
        } else {
            // Any other suffix, for example .doc or .docx, has no viewer here, so only the
            // indicator is dismissed.
            hideLoading();
        }
    }

    private void downloadPdf(String pdfUrl) {
        // Downloads on an io thread and handles results on the main thread. The per-status
        // consumer ignores progress, and an error only logs and hides the indicator.
        zlc.season.rxdownload2.RxDownload.getInstance(this)
                .download(pdfUrl, "yizi.pdf", null)
                .subscribeOn(Schedulers.io())                  //子线程请求网络，
                .observeOn(AndroidSchedulers.mainThread())   //主线程响应请求结果
                .subscribe(new Consumer<DownloadStatus>() {
                    @Override
                    public void accept(DownloadStatus status) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Logger.log("download song failed accept: " + throwable.toString());
                        hideLoading();
                        Logger.e("下载失败");
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        hideLoading();
                        // On completion, the local path is built from the public Downloads
                        // directory plus the same file name passed to download, and then the
                        // viewer renders it.
                        pdfPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + "/yizi.pdf";
                        pdfView.setVisibility(View.VISIBLE);
                        renderPdf();
                    }
                });
    }

    /**
     * 界面刷新
     */
    private void refreshResumeView() {
        // 判断是否上传了附件简历
        if (!TextUtils.isEmpty(resumePath)) {
            layoutNo.setVisibility(View.GONE);
            showResume();
            // type 不为 1 时显示删除按钮
            if (type != 1) {
                // Guarded by type because deleteItem is null in read-only mode.
                navigationbar.getItemView(deleteItem).setVisibility(View.VISIBLE);
            }
        } else {
            // The empty state hides every viewer and the retry area, and dismisses the indicator
            // itself because no load callback will.
            layoutNo.setVisibility(View.VISIBLE);
            pdfView.setVisibility(View.GONE);
            layoutFailed.setVisibility(View.GONE);
            imageJianli.setVisibility(View.GONE);
            hideLoading();
            if (deleteItem != null) {
                navigationbar.getItemView(deleteItem).setVisibility(View.GONE);
            }
        }
    }

    private void renderPdf() {
        // A RuntimeException while opening the file is caught and ignored, leaving the viewer as
        // it is.
        try {
            // Opens pdfPath with vertical swiping and no minimap, starting at page 1. The page,
            // load and draw listeners are empty hooks.
            pdfView.fromFile(new File(pdfPath))
                    .defaultPage(1)
                    .onPageChange(new OnPageChangeListener() {
                        @Override
                        public void onPageChanged(int page, int pageCount) {
                        }
                    })
                    .onLoad(new OnLoadCompleteListener() {
                        @Override
                        public void loadComplete(int nbPages) {
                        }
                    })
                    .onDraw(new OnDrawListener() {
                        @Override
                        public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {
                        }
                    })
                    .showMinimap(false)
                    .swipeVertical(true)
                    .enableSwipe(true)
                    .load();
        } catch (RuntimeException exception) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == PhotoPickerActivity.REQUEST_CODE && resultCode == RESULT_OK) {
            String pickedPath = data.getStringArrayListExtra("picker_result").get(0);
        }
        // 选取的文件
        else if (requestCode == 106) {
            // 106 is the request code used by the file chooser in onViewClicked. A cancelled pick
            // is ignored.
            if (resultCode == RESULT_OK) {
                Uri uri = data.getData(); // 得到uri
                String path = "";
                // Above Android N, the uri is resolved to a File through FileUtils.getFileFromUri;
                // otherwise it is resolved straight to a path string. Either result goes to
                // handleSelectedFile.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                    File photoFile = FileUtils.getFileFromUri(uri, this);
                    path = photoFile.getPath();
                } else {
                    path = FileUtils.getPathFromUri(this, uri);
                }
                handleSelectedFile(path);
            }
        }
    }

    /**
     * 选取的文件类型进行判断
     *
     * @param key 选取文件的路径
     */
    private void handleSelectedFile(String key) {
        // An empty or null path stops here with only a log entry.
        if (TextUtils.isEmpty(key)) {
            Logger.e("选择的文件不合适");
            return;
        }
        File file = new File(key);
        String type = "";
        // Suffixes are matched in order with a case-sensitive endsWith, and the first hit becomes
        // the upload type. For example, cv.docx fails .pdf, .png, .jpeg, .jpg and .doc, then
        // matches .docx at index 5, while CV.PDF matches nothing.
        String[] suffixes = new String[]{".pdf", ".png", ".jpeg", ".jpg", ".doc", ".docx"};
        int count = suffixes.length;
        int index = 0;
        boolean isAttachType = false;
        while (index < count) {
            String suffix = suffixes[index];
            if (key.endsWith(suffix)) {
                isAttachType = true;
                type = suffix;
                break;
            } else {
                ++index;
            }
        }
        if (isAttachType) {
            // 10485760 bytes is 10 × 1024 × 1024, a 10 MB cap. Larger files are only logged, not
            // uploaded.
            if (file.length() > 10485760L) {
                Logger.e("文件大小超过限制");
                return;
            }
            uploadAttachment(type, key);
        } else {
            Logger.e("选择的文件类型有误");
        }
    }

    /**
     * 上传附件
     *
     * @param suffix 文件后缀
     * @param path   文件路径
     */
    private void uploadAttachment(String suffix, String path) {
        showLoading();
        // Uploads through UploadUtils.uploadHeadPic with the matched suffix. On success, the
        // returned resume path replaces resumePath and is shown at once, the empty state and
        // failure icon are hidden, and the delete button appears if it exists.
        UploadUtils.uploadHeadPic(this, suffix, path, new RxSubscriber<UploadHeadpicBean>() {
            @Override
            public void onFailure(int status, String text) {
                hideLoading();
            }

            @Override
            public void onNext(UploadHeadpicBean bean) {
                hideLoading();
                Logger.e("附件上传成功");
                resumePath = bean.getResumeDocPath();
                showResume();
                layoutNo.setVisibility(View.GONE);
                imageFailed.setVisibility(View.GONE);
                if (deleteItem != null) {
                    navigationbar.getItemView(deleteItem).setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on every resume: the navigation bar is offset for a transparent status bar,
        // and StatusBarUtils switches light mode on.
        NavigationBarUtils.setTransparentOffset(this, navigationbar);
        StatusBarUtils.setLightMode(this, true);
    }

    @OnClick({R.id.btn_file, R.id.btn_computer, R.id.layout_failed})
    public void onViewClicked(View view) {
        // Only btn_file acts here: it opens a chooser limited to Word, PDF and image types with
        // request code 106. btn_computer and layout_failed reach the default case and do nothing
        // in this method.
        switch (view.getId()) {
            case R.id.btn_file:
                // If no app can handle the picker intent, the exception is swallowed and nothing
                // opens.
                try {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("*/*");//无类型限制
                    intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"application/msword", "application/pdf", "image/*"});
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    startActivityForResult(Intent.createChooser(intent, "选择一个要上传的文件"), 106);
                } catch (ActivityNotFoundException ex) {
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void initListener() {
        // Tapping the displayed image opens ImageDetailActivity with the current resumePath.
        imageJianli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CheckJianLiActivity.this, ImageDetailActivity.class);
                intent.putExtra("path", resumePath);
                startActivity(intent);
            }
        });
        // Retries after a failed load: the failure area is hidden and showResume runs again on the
        // same path, provided one exists.
        layoutFailed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(resumePath)) {
                    layoutFailed.setVisibility(View.GONE);
                    showResume();
                }
            }
        });
    }

    @Override
    protected MvpPresenter createPresenter() {
        // No presenter is used; all work happens directly in this activity.
        return null;
    }

}
