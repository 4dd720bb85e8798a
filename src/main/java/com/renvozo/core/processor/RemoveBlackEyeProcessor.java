/*
 * Thin Java entry points to native under-eye correction routines: a plain pass driven by a caller
 * mask, an automatic pass driven by face data, and a tuned automatic pass with separate strengths.
 * Each public method has two forms, one sending a NativeBitmap's int handle to native code and one
 * sending the Android Bitmap itself. All of them reject a null image with an error log and false,
 * send 0 for a missing face or InterPoint object, and time the native call with the wall clock.
 * They then log the image size and elapsed milliseconds. The class holds no state, so calls need
 * no order.
 */
package com.renvozo.core.processor;

import android.graphics.Bitmap;

import com.renvozo.core.face.InterPoint;
import com.renvozo.core.types.FaceData;
import com.renvozo.core.types.NDebug;
import com.renvozo.core.types.NativeBitmap;

public class RemoveBlackEyeProcessor {

    /**
     * Returns the native result, or false without any native call when bitmap is null; mask is
     * passed through unchecked, so a null mask reaches native code.
     */
    public static boolean removeBlackEye(NativeBitmap bitmap, Bitmap mask) {
        boolean ret = false;
        // The start time is taken before the null check, but only the success branch reads it, so
        // the logged time covers the handle lookup and the native call.
        long start_t = System.currentTimeMillis();
        if (bitmap != null) {
            ret = nativeRemoveBlackEye(bitmap.nativeInstance(), mask);
            long end_t = System.currentTimeMillis();
            // Logs for example "effectcore removeBlackEye(1080*1920) use42 ms", with no space
            // between "use" and the number.
            NDebug.i(NDebug.TAG, "effectcore removeBlackEye(" + bitmap.getWidth() + "*" + bitmap.getHeight() + ") use" + (end_t - start_t) + " ms");
        } else {
            NDebug.e(NDebug.TAG, "ERROR:BlackEyeCleanProcessor removeBlackEye,input bitmap is null");
        }
        return ret;
    }

    /**
     * Same flow as the NativeBitmap form, but the Bitmap object itself crosses into native code
     * instead of an int handle.
     */
    public static boolean removeBlackEye(Bitmap bitmap, Bitmap mask) {
        boolean ret = false;
        long start_t = System.currentTimeMillis();
        if (bitmap != null) {
            ret = nativeRemoveBlackEye_bitmap(bitmap, mask);
            long end_t = System.currentTimeMillis();
            NDebug.i(NDebug.TAG, "effectcore removeBlackEye(" + bitmap.getWidth() + "*" + bitmap.getHeight() + ") use" + (end_t - start_t) + " ms");
        } else {
            NDebug.e(NDebug.TAG, "ERROR:BlackEyeCleanProcessor removeBlackEye,input bitmap is null");
        }
        return ret;
    }

    /**
     * faceData and point are optional: each null one is sent as handle 0, so native code still
     * receives the image when no face input exists; alpha passes through with no range check here.
     */
    public static boolean autoRemoveBlackEye(NativeBitmap bitmap, FaceData faceData,
                                             InterPoint point, float alpha) {
        boolean ret = false;
        long start_t = System.currentTimeMillis();
        if (bitmap != null) {
            ret = nativeAutoRemoveBlackEye(bitmap.nativeInstance(), faceData == null ? 0 : faceData.nativeInstance(),
                    point == null ? 0 : point.nativeInstance(), alpha);
            long end_t = System.currentTimeMillis();
            NDebug.i(NDebug.TAG, "effectcore autoRemoveBlackEye(" + bitmap.getWidth() + "*" + bitmap.getHeight() + ") use" + (end_t - start_t) + " ms");
        } else {
            NDebug.e(NDebug.TAG, "ERROR:BlackEyeCleanProcessor autoRemoveBlackEye,input bitmap is null");
        }
        return ret;
    }

    public static boolean autoRemoveBlackEye(Bitmap bitmap, FaceData faceData,
                                             InterPoint point, float alpha) {
        boolean ret = false;
        long start_t = System.currentTimeMillis();
        if (bitmap != null) {
            ret = nativeAutoRemoveBlackEye_bitmap(bitmap, faceData == null ? 0 : faceData.nativeInstance(),
                    point == null ? 0 : point.nativeInstance(), alpha);
            long end_t = System.currentTimeMillis();
            NDebug.i(NDebug.TAG, "effectcore autoRemoveBlackEye(" + bitmap.getWidth() + "*" + bitmap.getHeight() + ") use" + (end_t - start_t) + " ms");
        } else {
            NDebug.e(NDebug.TAG, "ERROR:BlackEyeCleanProcessor autoRemoveBlackEye,input bitmap is null");
        }
        return ret;
    }

    /**
     * Like autoRemoveBlackEye but with three float strengths and the int poisson, passed unchanged
     * in the native signature's order, so both sides must change together if that order changes.
     */
    public static boolean autoRemoveBlackEyeOpt(NativeBitmap bitmap, FaceData faceData,
                                                InterPoint point, float fSilkwormAlpha, float fPouchAlpha, float fSilkwormWeight,
                                                int poisson) {
        boolean ret = false;
        long start_t = System.currentTimeMillis();
        if (bitmap != null) {
            ret = nativeAutoRemoveBlackEyeOpt(bitmap.nativeInstance(), faceData == null ? 0 : faceData.nativeInstance(),
                    point == null ? 0 : point.nativeInstance(), fSilkwormAlpha, fPouchAlpha, fSilkwormWeight, poisson);
            long end_t = System.currentTimeMillis();
            NDebug.i(NDebug.TAG, "effectcore autoRemoveBlackEyeOpt(" + bitmap.getWidth() + "*" + bitmap.getHeight() + ") use" + (end_t - start_t) + " ms");
        } else {
            NDebug.e(NDebug.TAG, "ERROR:BlackEyeCleanProcessor autoRemoveBlackEyeOpt,input bitmap is null");
        }
        return ret;
    }

    /**
     * Bitmap-object twin of the method above; null handling and timing are identical.
     */
    public static boolean autoRemoveBlackEyeOpt(Bitmap bitmap, FaceData faceData,
                                                InterPoint point, float fSilkwormAlpha, float fPouchAlpha, float fSilkwormWeight,
                                                int poisson) {
        boolean ret = false;
        long start_t = System.currentTimeMillis();
        if (bitmap != null) {
            ret = nativeAutoRemoveBlackEyeOpt_bitmap(bitmap, faceData == null ? 0 : faceData.nativeInstance(),
                    point == null ? 0 : point.nativeInstance(), fSilkwormAlpha, fPouchAlpha, fSilkwormWeight, poisson);
            long end_t = System.currentTimeMillis();
            NDebug.i(NDebug.TAG, "effectcore autoRemoveBlackEyeOpt(" + bitmap.getWidth() + "*" + bitmap.getHeight() + ") use" + (end_t - start_t) + " ms");
        } else {
            NDebug.e(NDebug.TAG, "ERROR:BlackEyeCleanProcessor autoRemoveBlackEyeOpt,input bitmap is null");
        }
        return ret;
    }

    /**
     * Native bindings: the image, face data and InterPoint arrive as int handles from
     * nativeInstance(), or as the Bitmap itself in the _bitmap forms, and the boolean each returns
     * goes straight back to the public caller.
     */
    private static native boolean nativeRemoveBlackEye(int bitmapInstance, Bitmap mask);

    private static native boolean nativeRemoveBlackEye_bitmap(Bitmap bitmap, Bitmap mask);

    private static native boolean nativeAutoRemoveBlackEye(int bitmapInstance, int faceDataInstance,
                                                           int interPointInstance, float alpha);

    private static native boolean nativeAutoRemoveBlackEye_bitmap(Bitmap bitmap, int faceDataInstance,
                                                                  int interPointInstance, float alpha);

    private static native boolean nativeAutoRemoveBlackEyeOpt(int bitmapInstance, int faceDataInstance,
                                                              int interPointInstance, float fSilkwormAlpha,
                                                              float fPouchAlpha, float fSilkwormWeight, int poisson);

    private static native boolean nativeAutoRemoveBlackEyeOpt_bitmap(Bitmap bitmap, int faceDataInstance,
                                                                     int interPointInstance, float fSilkwormAlpha,
                                                                     float fPouchAlpha, float fSilkwormWeight, int poisson);

}
