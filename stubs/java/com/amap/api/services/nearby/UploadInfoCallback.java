// Stand-in for the AMap search SDK's UploadInfoCallback (com.amap.api.services.nearby): supplies the position to upload.
package com.amap.api.services.nearby;

public interface UploadInfoCallback {
}
