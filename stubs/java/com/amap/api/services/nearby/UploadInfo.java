// Stand-in for the AMap search SDK's UploadInfo (com.amap.api.services.nearby): the position a user uploads.
package com.amap.api.services.nearby;

public class UploadInfo {
}
