package com.valberix.mobile.android.bean.uploadDown;

import com.talnodor.martian.utils.rxjava.Bean.Basebean;

/**
 * Holds an honor-book upload result as an attachment id and an image path, both plain Strings.
 */
public class UploadHonorBookBean extends Basebean {
    private String attachmentId;
    private String imagePath;

    public String getAttachmentId() {
        return attachmentId;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setAttachmentId(String attachmentId) {
        this.attachmentId = attachmentId;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

}
