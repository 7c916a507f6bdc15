/*
 * Turns app files and values into multipart uploads. Each method wraps its plain values in
 * text/plain parts, adds a fixed fileType code the caller cannot change, and passes the
 * UploadService Observable and callback to RequestHelper.request. Two methods build the image part
 * from a path; the rest take a ready RequestBody.
 */
package api.upload;

import app.net.http.RequestHelper;

import net.norrevo.RetrofitClient;
import com.valberix.mobile.android.bean.uploadDown.UpLoadEntpLogoBean;
import com.valberix.mobile.android.bean.uploadDown.UploadCoverBean;
import com.valberix.mobile.android.bean.uploadDown.UploadHeadpicBean;
import com.valberix.mobile.android.bean.uploadDown.UploadHonorBookBean;
import com.valberix.mobile.android.bean.uploadDown.UploadVideoBean;

import java.io.File;

import net.norrevo.callback.ResponseCallback;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UploadRequest {

    /**
     * Created once from the RetrofitClient singleton and shared by every upload method.
     */
    private static final UploadService service = RetrofitClient.getInstance().createService(UploadService.class);

    public static void uploadHeadPic(RequestBody fileBody,
                                     ResponseCallback<UploadHeadpicBean> listener) {
        // fileType is fixed at "2"; the headPic.png filename comes from the service's part name,
        // not from the body.
        RequestHelper.request(service.uploadHeadPic(fileBody, RequestBody.create(
                MediaType.parse("text/plain"), "2")), listener);
    }

    public static void uploadVideoCover(String filePath,
                                        String videoId,
                                        String fileType,
                                        ResponseCallback<UploadCoverBean> listener) {
        File file = new File(filePath);
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), file);
        // fileType is passed before videoId to match the service signature, though the caller
        // supplies them in the other order.
        RequestHelper.request(service.uploadVideoCover(fileBody, RequestBody.create(MediaType.parse("text/plain"), fileType), RequestBody.create(MediaType.parse("text/plain"), videoId)), listener);
    }

    public static void uploadCover(String filePath, ResponseCallback<UploadCoverBean> listener) {
        File file = new File(filePath);
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), file);
        // Like uploadVideoCover without a videoId, with fileType fixed at "17".
        RequestHelper.request(service.uploadCover(fileBody, RequestBody.create(MediaType.parse("text/plain"), "17")), listener);
    }

    public static void uploadHonorBook(RequestBody fileBody,
                                       ResponseCallback<UploadHonorBookBean> listener) {
        // Sends fileType "12" through the same imageFile part name as the head picture.
        RequestHelper.request(service.uploadHonorBook(fileBody, RequestBody.create(
                        MediaType.parse("text/plain"), "12")),
                listener);
    }

    public static void uploadVideo(RequestBody videoBody,
                                   RequestBody fileBody,
                                   String fileType,
                                   ResponseCallback<UploadVideoBean> listener) {
        // videoBody becomes the videoFile part and fileBody the coverFile part; uploadWay is fixed
        // at "3".
        RequestHelper.request(service.uploadVideo(videoBody, fileBody, RequestBody.create(MediaType.parse("text/plain"), fileType), RequestBody.create(MediaType.parse("text/plain"), "3")), listener);
    }
    public static void uploadEntpLogo(RequestBody fileBody,String entpId,
                                   ResponseCallback<UpLoadEntpLogoBean> listener) {
        // Both fileType and userChannel are sent as "4"; entpId goes out as given.
        RequestHelper.request(service.uploadEntpLogo(fileBody, RequestBody.create(MediaType.parse("text/plain"), "4"), RequestBody.create(MediaType.parse("text/plain"), "4"), RequestBody.create(MediaType.parse("text/plain"), entpId)), listener);
    }

    /**
     * Case-sensitive substring test: "image/jpeg" picks the jpeg method, "application/pdf" the pdf
     * one. A type matching none sends nothing and never calls the listener; a null wordtype
     * throws. Every branch sends fileType "10".
     */
    public static void uploadAttachment(RequestBody fileBody,
                                        String wordtype,
                                        ResponseCallback<UploadHeadpicBean> listener) {
        // "docx" is checked before "doc", since every "docx" type also contains "doc"
        if(wordtype.contains("docx"))
            RequestHelper.request(service.uploadDocxAttachment(fileBody, RequestBody.create(MediaType.parse("text/plain"), "10")), listener);
        else if(wordtype.contains("doc"))
            RequestHelper.request(service.uploadDocAttachment(fileBody, RequestBody.create(MediaType.parse("text/plain"), "10")), listener);
        else if(wordtype.contains("jpg"))
            RequestHelper.request(service.uploadJpgAttachment(fileBody, RequestBody.create(MediaType.parse("text/plain"), "10")), listener);
        else if(wordtype.contains("jpeg"))
            RequestHelper.request(service.uploadJpegAttachment(fileBody, RequestBody.create(MediaType.parse("text/plain"), "10")), listener);
        else if(wordtype.contains("pdf"))
            RequestHelper.request(service.uploadPdfAttachment(fileBody, RequestBody.create(MediaType.parse("text/plain"), "10")), listener);
        else if(wordtype.contains("png"))
            RequestHelper.request(service.uploadPngAttachment(fileBody, RequestBody.create(MediaType.parse("text/plain"), "10")), listener);

    }


}
