/*
 * Wraps a native lip-smoothing routine for two image forms: a NativeBitmap, sent as its native
 * handle, and an Android Bitmap, sent as the object itself to a separate native entry point. Each
 * overload turns null face data or a null point object into handle 0, times the native call, and
 * logs the image size with the elapsed milliseconds.
 */
package com.renvozo.core.processor;

import android.graphics.Bitmap;

import com.renvozo.core.face.InterPoint;
import com.renvozo.core.types.FaceData;
import com.renvozo.core.types.NDebug;
import com.renvozo.core.types.NativeBitmap;

public class LipSmoothProcessor {

    private static native boolean nativeLipSmooth(long nativeBitmap, long faceData, long pointObj, float smoothLevel);

    private static native boolean nativeLipSmooth_bitmap(Bitmap bitmap, long faceData, long pointObj, float smoothLevel);

    /**
     * Returns false without any native call when bitmap is null; otherwise returns the native
     * result. faceData and pointObj are optional, and the native side receives 0 in place of
     * either one when it is missing.
     */
    public static boolean lipSmooth(NativeBitmap bitmap, FaceData faceData, InterPoint pointObj, float smoothLevel) {
        boolean ret = false;
        if (bitmap != null) {
            // The timer brackets only the native call, so the logged time leaves out the logging
            // itself. For example, start 1000 and end 1042 logs "use42 ms", because the message
            // has no space after "use".
            long start_t = System.currentTimeMillis();
            ret = nativeLipSmooth(bitmap.nativeInstance(),
                    faceData == null ? 0L : faceData.nativeInstance(),
                    pointObj == null ? 0L : pointObj.nativeInstance(), smoothLevel);
            long end_t = System.currentTimeMillis();
            NDebug.i(NDebug.TAG,
                    "effectcore lipSmooth(" + bitmap.getWidth() + "*" + bitmap.getHeight() + ") use" + (end_t - start_t) + " ms");
        } else {
            NDebug.i(NDebug.TAG, "effectcore lipSmooth bitmap is null.");
        }
        return ret;
    }

    /**
     * Same contract as the NativeBitmap overload, except that the Bitmap object crosses into
     * native code directly instead of a handle.
     */
    public static boolean lipSmooth(Bitmap bitmap, FaceData faceData, InterPoint pointObj, float smoothLevel) {
        boolean ret = false;
        if (bitmap != null) {
            long start_t = System.currentTimeMillis();
            ret = nativeLipSmooth_bitmap(bitmap, faceData == null ? 0L :
                    faceData.nativeInstance(), pointObj == null ? 0L : pointObj.nativeInstance(), smoothLevel);
            long end_t = System.currentTimeMillis();
            NDebug.i(NDebug.TAG,
                    "effectcore lipSmooth(" + bitmap.getWidth() + "*" + bitmap.getHeight() + ") use" + (end_t - start_t) + " ms");
        } else {
            NDebug.i(NDebug.TAG, "effectcore lipSmooth bitmap is null.");
        }
        return ret;
    }

}
