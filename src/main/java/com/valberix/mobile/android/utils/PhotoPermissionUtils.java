/*
 * Asks for camera and storage permissions through RxPermissions and opens the photo picker only
 * when all three are granted; otherwise it logs an error and nothing opens.
 */
package com.valberix.mobile.android.utils;

import com.tbruyelle.rxpermissions2.RxPermissions;

import com.talnodor.photopicker.PhotoPickerActivity;
import com.talnodor.martian.utils.Logger;
import com.valberix.mobile.android.base.BaseActivity;

public class PhotoPermissionUtils {


    public static void openPhotoPicker(BaseActivity activity) {
        new RxPermissions(activity).request(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(aBoolean -> {
                    // request emits one combined result, true only if every permission was
                    // granted.
                    if (aBoolean.booleanValue()) {
                        PhotoPickerActivity.start(activity, true);
                    } else {
                        Logger.e("请允许开启相机权限,文件读取权限");
                    }
                });

    }
}
