/*
 * Static helpers that turn local file paths into okhttp RequestBody parts and run the matching
 * UploadRequest call inside an Observable tied to the given activity. Each method builds its
 * bodies on the caller's thread. RxHelper.subscribe then starts the request, and EmitterCallback
 * passes the outcome to the supplied RxSubscriber. A body made from a File reads it only when
 * okhttp writes the request, so an unreadable path fails at that point and not when the body is
 * created.
 */
package app.upload;

import android.os.Environment;

import api.upload.UploadRequest;
import app.net.http.RxHelper;

import com.talnodor.martian.utils.rxjava.EmitterCallback;
import com.talnodor.martian.utils.rxjava.RxSubscriber;
import com.valberix.mobile.android.base.BaseActivity;
import com.valberix.mobile.android.bean.uploadDown.UpLoadEntpLogoBean;
import com.valberix.mobile.android.bean.uploadDown.UploadCoverBean;
import com.valberix.mobile.android.bean.uploadDown.UploadHeadpicBean;
import com.valberix.mobile.android.bean.uploadDown.UploadVideoBean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UploadUtils {
    public static void uploadVideo(BaseActivity lifecycle, String coverpath, String videpath,
                                   String fileType, RxSubscriber<UploadVideoBean> simpleSubscriber) {
        File file = new File(coverpath);
        RequestBody cover = RequestBody.create(MediaType.parse("image/*"),file);
        File video = new File(videpath);
        RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"),video);
        // Nothing is sent until RxHelper.subscribe subscribes, and each subscription sends the
        // request again.
        RxHelper.subscribe(lifecycle, Observable.create((ObservableEmitter<UploadVideoBean> subscriber) -> {
                    UploadRequest.uploadVideo(body,cover,fileType,new EmitterCallback<>(subscriber));
                }
        ), simpleSubscriber);
    }

    /**
     * Builds the same request as uploadVideo for the same arguments.
     */
    public static void uploadVideoFromPath(BaseActivity lifecycle, String coverpath, String videpath,
                                           String fileType, RxSubscriber<UploadVideoBean> simpleSubscriber) {
        Environment.getExternalStorageDirectory().getAbsolutePath();
        File file = new File(coverpath);
        RequestBody cover = RequestBody.create(MediaType.parse("image/*"),file);
        File video = new File(videpath);
        RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"),video);
        RxHelper.subscribe(lifecycle, Observable.create((ObservableEmitter<UploadVideoBean> subscriber) -> {
                    UploadRequest.uploadVideo(body,cover,fileType,new EmitterCallback<>(subscriber));
                }
        ), simpleSubscriber);
    }

    public static void uploadHeadPicFromPath(BaseActivity lifecycle, String path, RxSubscriber<UploadHeadpicBean> simpleSubscriber) {
        Environment.getExternalStorageDirectory().getAbsolutePath();
        File file = new File(path);
        RequestBody body = RequestBody.create(MediaType.parse("image/*"),file);
        RxHelper.subscribe(lifecycle, Observable.create((ObservableEmitter<UploadHeadpicBean> subscriber) -> {
                    UploadRequest.uploadHeadPic(body,new EmitterCallback<>(subscriber));
                }
        ), simpleSubscriber);
    }

    /**
     * Goes by the code rather than the name: sends any file as application/octet-stream to
     * uploadAttachment, tagged with type. The reply is read as UploadHeadpicBean.
     */
    public static void uploadHeadPic(BaseActivity lifecycle, String type, String path , RxSubscriber<UploadHeadpicBean> simpleSubscriber) {
        File file = new File(path);
        RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"),file);
        RxHelper.subscribe(lifecycle, Observable.create((ObservableEmitter<UploadHeadpicBean> subscriber) -> {
                    UploadRequest.uploadAttachment(body,type,new EmitterCallback<>(subscriber));
                }
        ), simpleSubscriber);
    }

    /**
     * Builds no RequestBody; the raw coverpath string goes to uploadVideoCover together with
     * videoId and fileType.
     */
    public static void uploadCover(BaseActivity lifecycle, String coverpath, String videoId, String fileType, RxSubscriber<UploadCoverBean> simpleSubscriber) {
        RxHelper.subscribe(lifecycle, Observable.create((ObservableEmitter<UploadCoverBean> subscriber) -> {
                    UploadRequest.uploadVideoCover(coverpath,videoId,fileType,new EmitterCallback<>(subscriber));
                }
        ), simpleSubscriber);
    }
    public static void uploadEntpLogo(BaseActivity lifecycle,  String path,
                                      String entpId,
                                      RxSubscriber<UpLoadEntpLogoBean> simpleSubscriber) {
        File file = new File(path);
        RequestBody body = RequestBody.create(MediaType.parse("image/*"),file);
        RxHelper.subscribe(lifecycle, Observable.create((ObservableEmitter<UpLoadEntpLogoBean> subscriber) -> {
                    UploadRequest.uploadEntpLogo(body,entpId,new EmitterCallback<>(subscriber));
                }
        ), simpleSubscriber);
    }


}
