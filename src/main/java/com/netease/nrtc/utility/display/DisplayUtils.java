/*
 * Static helpers for video display: they turn the display rotation into degrees, map an integer
 * code to a renderer scaling mode, and compute a frame buffer size from a pixel format code and
 * dimensions; none of them keep any state.
 */
package com.netease.nrtc.utility.display;

import android.content.Context;
import android.view.Surface;
import android.view.WindowManager;

import com.netease.nrtc.video.render.RenderCommon;

public final class DisplayUtils {

    /**
     * 获取当前屏幕旋转角度
     *
     * @param context
     * @return 0, 90, 180, 270
     */
    public static int getScreenRotation(Context context) {
        // Needs a Context whose window service is a WindowManager; the default display's rotation
        // constant is then converted by rotationToDegrees.
        return rotationToDegrees(((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation());
    }

    public static int rotationToDegrees(int rotation) {
        switch (rotation) {
            case Surface.ROTATION_0:
                return 0;
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            // Values outside the four Surface constants are treated like ROTATION_0.
            default:
                return 0;
        }
    }

    public static RenderCommon.ScalingType getScalingType(int type) {
        RenderCommon.ScalingType scalingType;
        switch (type) {
            case 1:
                scalingType = RenderCommon.ScalingType.SCALE_ASPECT_FILL;
                break;
            case 2:
                scalingType = RenderCommon.ScalingType.SCALE_ASPECT_BALANCED;
                break;
            case 0:
                scalingType = RenderCommon.ScalingType.SCALE_ASPECT_FIT;
                break;
            // Codes other than 0, 1 and 2 fall back to the same mode as code 2.
            default:
                scalingType = RenderCommon.ScalingType.SCALE_ASPECT_BALANCED;
        }
        return scalingType;
    }

    /**
     * Precedence matters: + binds tighter than >>, so (width + 1 >> 1) is half the width rounded
     * up, and width * height << 2 is four per pixel. For example, 641x481 in format 1 gives 308321
     * + 321 * 241 * 2 = 463043.
     */
    public static int getFrameBufferSize(int fmt, int width, int height) {
        switch (fmt) {
            case 1:
            case 2:
                // full-size plane plus two quarter-size planes
                return width * height + ((width + 1 >> 1) * (height + 1 >> 1) << 1);
            case 999:
                return width * height + ((width + 1 >> 1) * (height + 1 >> 1) << 1);
            case 3:
                return width * height * 3;
            case 5:
                return width * height << 2;
            default: {
                switch (fmt) {
                    case 10:
                    case 13:
                    case 14:
                        return width * height + ((width + 1 >> 1) * (height + 1 >> 1) << 1);
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 11:
                        return width * height << 1;
                    case 15:
                        return width * height << 2;
                    // Unknown format codes give 0 instead of failing.
                    default:
                        return 0;
                }
            }
        }
    }
}
