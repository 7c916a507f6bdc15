/*
 * Describes the upload endpoints as Retrofit multipart POSTs returning RxJava Observables of
 * HttpResult. Every image and attachment method posts to /asite/upload/image.do and differs only
 * in part name, fixed filename and extra parts. The video method alone posts to
 * /asite/upload/video.do, sending a video file and a cover file in one request. The kind of upload
 * reaches the server through the fileType part, whose values UploadRequest fills in.
 */
package api.upload;

import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.valberix.mobile.android.bean.uploadDown.UpLoadEntpLogoBean;
import com.valberix.mobile.android.bean.uploadDown.UploadCoverBean;
import com.valberix.mobile.android.bean.uploadDown.UploadHeadpicBean;
import com.valberix.mobile.android.bean.uploadDown.UploadHonorBookBean;
import com.valberix.mobile.android.bean.uploadDown.UploadVideoBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Each file part name embeds a quote and a filename clause, so the part's Content-Disposition
 * reads like name="imageFile";filename="headPic.png" (or attachFile, videoFile, coverFile) and the
 * server sees a file upload. The filename is fixed in the annotation, so every head picture and
 * honor certificate arrives as headPic.png and every pdf attachment as 1.pdf, whatever the real
 * file is called. The six attachment methods exist only to vary that extension. Plain parts such
 * as fileType, videoId, uploadWay, userChannel and entpId carry no filename.
 */
public interface UploadService {

    /**
     * 上传头像
     */
    @Multipart
    @POST("/asite/upload/image.do")
    Observable<HttpResult<UploadHeadpicBean>> uploadHeadPic(@Part("imageFile\";filename=\"headPic.png") RequestBody fileBody,
                                                   @Part("fileType") RequestBody fileType);

    /**
     * 上传荣誉证书
     */
    @Multipart
    @POST("/asite/upload/image.do")
    Observable<HttpResult<UploadHonorBookBean>> uploadHonorBook(@Part("imageFile\";filename=\"headPic.png") RequestBody fileBody,
                                                       @Part("fileType") RequestBody fileType);

    /**
     * 上传视频
     */
    @Multipart
    @POST("/asite/upload/video.do")
    Observable<HttpResult<UploadVideoBean>> uploadVideo(@Part("videoFile\";filename=\"1.mp4") RequestBody videoBody,
                                               @Part("coverFile\";filename=\"1.jpg") RequestBody fileBody,
                                               @Part("fileType") RequestBody fileType,
                                               @Part("uploadWay") RequestBody uploadWay);

    /**
     * 上传视频封面
     */
    @Multipart
    @POST("/asite/upload/image.do")
    Observable<HttpResult<UploadCoverBean>> uploadVideoCover(@Part("imageFile\";filename=\"cover.png") RequestBody fileBody,
                                                    @Part("fileType") RequestBody fileType,
                                                    @Part("videoId") RequestBody videoId);

    /**
     * 上传头部背景图视频
     */
    @Multipart
    @POST("/asite/upload/image.do")
    Observable<HttpResult<UploadCoverBean>> uploadCover(@Part("imageFile\";filename=\"cover.png") RequestBody fileBody,
                                               @Part("fileType") RequestBody fileType);

    //上传公司logo
    @Multipart
    @POST("/asite/upload/image.do")
    Observable<HttpResult<UpLoadEntpLogoBean>> uploadEntpLogo(@Part("imageFile\";filename=\"cover.png") RequestBody fileBody,
                                                     @Part("fileType") RequestBody fileType,
                                                     @Part("userChannel") RequestBody userChannel,
                                                     @Part("entpId") RequestBody entpId);
    //上传doc
    @Multipart
    @POST("/asite/upload/image.do")
    Observable<HttpResult<UploadHeadpicBean>> uploadDocAttachment(@Part("attachFile\";filename=\"1.doc") RequestBody fileBody,
                                                     @Part("fileType") RequestBody fileType);
    //上传docx
    @Multipart
    @POST("/asite/upload/image.do")
    Observable<HttpResult<UploadHeadpicBean>> uploadDocxAttachment(@Part("attachFile\";filename=\"1.docx") RequestBody fileBody,
                                                     @Part("fileType") RequestBody fileType);
    //上传jpg
    @Multipart
    @POST("/asite/upload/image.do")
    Observable<HttpResult<UploadHeadpicBean>> uploadJpgAttachment(@Part("attachFile\";filename=\"1.jpg") RequestBody fileBody,
                                                     @Part("fileType") RequestBody fileType);
    //上传jpeg
    @Multipart
    @POST("/asite/upload/image.do")
    Observable<HttpResult<UploadHeadpicBean>> uploadJpegAttachment(@Part("attachFile\";filename=\"1.jpeg") RequestBody fileBody,
                                                     @Part("fileType") RequestBody fileType);
    //上传pdf
    @Multipart
    @POST("/asite/upload/image.do")
    Observable<HttpResult<UploadHeadpicBean>> uploadPdfAttachment(@Part("attachFile\";filename=\"1.pdf") RequestBody fileBody,
                                                     @Part("fileType") RequestBody fileType);
    //上传png
    @Multipart
    @POST("/asite/upload/image.do")
    Observable<HttpResult<UploadHeadpicBean>> uploadPngAttachment(@Part("attachFile\";filename=\"1.png") RequestBody fileBody,
                                                     @Part("fileType") RequestBody fileType);
}
