/*
 * Wraps a native routine that shrinks the nose wings, for NativeBitmap and Android Bitmap inputs.
 * Both overloads need the image and an InterPoint set of face points; if either is missing they
 * log an error and return false without native work. Successful calls log the image size and
 * elapsed time under the "nosedev" tag instead of the shared NDebug tag.
 */
package com.renvozo.core.processor;

import android.graphics.Bitmap;

import com.renvozo.core.face.InterPoint;
import com.renvozo.core.types.NDebug;
import com.renvozo.core.types.NativeBitmap;

public class MteNoseBeautyProcessor {

    /**
     * 缩小鼻翼区域。
     * return  TRUE成功，FALSE失败
     */
    private static native boolean nativeZoomWingOfNose(long nativeBitmap, long interPoint, float degree);
    /**
     * Bitmap-object variant of the native call above, used by the Bitmap overload.
     */
    private static native boolean nativeZoomWingOfNose_bitmap(Bitmap bitmap, long interPoint, float degree);

    /**
     * 缩小鼻翼。
     *
     * @return true:调用成功; false:调用失败
     * @params nativeBitmap 输入以及结果bitmap。
     *
     * @params interPoint 基于nativeBitmap的face_points信息。
     *
     * @params degree 缩小的程度。
     * */
    public static boolean zoomWingOfNose(NativeBitmap nativeBitmap, InterPoint interPoint, float degree){
        boolean ret = false;
        // interPoint is mandatory here, unlike lip smoothing, where a null point object becomes
        // handle 0. The error log does not say which of the two arguments was null.
        if (nativeBitmap != null && interPoint != null) {
            long start_t = System.currentTimeMillis();

            // degree is forwarded unchecked, and its range is defined by the native code.
            ret = nativeZoomWingOfNose(nativeBitmap.nativeInstance(), interPoint.nativeInstance(), degree);
            NDebug.d("nosedev", "MteNoseBeautyProcessor zoomWingOfNose"
                    + " (" + nativeBitmap.getWidth() + "," + nativeBitmap.getHeight() + ")"
                    + " use " + (System.currentTimeMillis() - start_t) + "ms");
        } else {
            NDebug.e("ERROR:MteNoseBeautyProcessor zoomWingOfNose bitmap  is null or no face point");
        }
        return ret;
    }
    /**
     * Same contract as the NativeBitmap overload; the Bitmap itself is handed to the _bitmap
     * native variant.
     */
    public static boolean zoomWingOfNose(Bitmap bitmap, InterPoint interPoint, float degree){
        boolean ret = false;
        if (bitmap != null && interPoint != null) {
            long start_t = System.currentTimeMillis();

            ret = nativeZoomWingOfNose_bitmap(bitmap, interPoint.nativeInstance(), degree);
            NDebug.d("nosedev", "MteNoseBeautyProcessor zoomWingOfNose"
                    + " (" + bitmap.getWidth() + "," + bitmap.getHeight() + ")"
                    + " use " + (System.currentTimeMillis() - start_t) + "ms");
        } else {
            NDebug.e("ERROR:MteNoseBeautyProcessor zoomWingOfNose bitmap  is null or no face point");
        }
        return ret;
    }

}
