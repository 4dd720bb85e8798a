/*
 * Applies image effects to either an Android Bitmap or a NativeBitmap by handing each call to a
 * native routine. The effects are filters chosen by numeric ID, LUT files given by path, and
 * effect files given by path that may come from assets. Shorter overloads fill missing arguments
 * with null or DEFAULT_RANDOM_ID and delegate to the fullest overload for the same bitmap type.
 * Every full overload rejects a null bitmap (and a null path where one is taken) before reaching
 * native code. It turns each optional FaceData or InterPoint into its native handle or 0, and logs
 * the image size and the milliseconds spent in the native call.
 */
package com.renvozo.core.processor;

import android.graphics.Bitmap;

import com.renvozo.core.face.InterPoint;
import com.renvozo.core.types.FaceData;
import com.renvozo.core.types.NDebug;
import com.renvozo.core.types.NativeBitmap;

public class FilterProcessor {

    protected static String asset_sucai_path = "style";
    protected final static float DEFAULT_ALPHA = 1.0f;
    public static final int STATE_RENDER_FAILED = 0;
    public static final int STATE_RENDER_OK = 1;
    public static final int STATE_RENDER_UPDATE = -1;
    /**
     * Sent as randomID by each renderProc overload that takes none, so such calls reach native
     * code with 1.
     */
    public static final int DEFAULT_RANDOM_ID = 1;

    /**
     * Equivalent to the five-argument Bitmap overload with no face data and randomID 1; the result
     * is whatever the native filter returns, or false for a null bitmap.
     */
    public static boolean renderProc(Bitmap bitmap, int filterID, float alpha)
    {
        return renderProc(bitmap, null, filterID, alpha, DEFAULT_RANDOM_ID);
    }

    public static boolean renderProc(NativeBitmap bitmap, int filterID, float alpha)
    {
        return renderProc(bitmap, null, filterID, alpha, DEFAULT_RANDOM_ID);
    }

    public static boolean renderProc(NativeBitmap bitmap, FaceData faceData,
            int filterID, float alpha){
        return renderProc(bitmap, faceData, filterID, alpha, DEFAULT_RANDOM_ID);
    }

    /**
     * Full filter path for a NativeBitmap: the bitmap goes in as its native handle, faceData as
     * its handle or 0 when absent, and the native boolean is returned unchanged. A null bitmap is
     * logged and yields false without any native call.
     */
    public static boolean renderProc(NativeBitmap bitmap, FaceData faceData,
                          int filterID, float alpha, int randomID) {
        if (bitmap == null) {
            NDebug.i(NDebug.TAG, "effectcore renderProc bitmap is null.");
            return false;
        }
        // Timing covers only the native call, since the null check above returns before this
        // point.
        long start_t = System.currentTimeMillis();
        boolean ret = nativeRenderNativeBitmap(bitmap.nativeInstance(),
            ((faceData == null) ? 0 :  faceData.nativeInstance()), filterID, randomID, alpha);
        long end_t = System.currentTimeMillis();
        NDebug.i(NDebug.TAG, "effectcore FilterProcessor(" + bitmap.getWidth() + "*"
                + bitmap.getHeight() + ") use" + (end_t - start_t) + " ms");
        return ret;
    }
    /**
     * Same flow as the NativeBitmap overload, but the Java Bitmap object itself goes to a separate
     * native entry point instead of a handle.
     */
    public static boolean renderProc(Bitmap bitmap, FaceData faceData,
                          int filterID, float alpha, int randomID) {
        if (bitmap == null) {
            NDebug.i(NDebug.TAG, "effectcore renderProc bitmap is null.");
            return false;
        }
        long start_t = System.currentTimeMillis();
        boolean ret = nativeRenderBitmap(bitmap, ((faceData == null) ? 0 :  faceData.nativeInstance()),
                            filterID, randomID,
                            alpha);
        long end_t = System.currentTimeMillis();
        NDebug.i(NDebug.TAG, "effectcore FilterProcessor(" + bitmap.getWidth() + "*"
                + bitmap.getHeight() + ") use" + (end_t - start_t) + " ms");
        return ret;
    }

    /**
     * Applies the lookup-table file at lut_path with the given alpha; both the bitmap and the path
     * must be non-null, or false is returned before native code runs.
     */
    public static boolean renderLutProc(NativeBitmap bitmap, String lut_path, float alpha) {
        if (bitmap == null || lut_path == null) {
            NDebug.i(NDebug.TAG, "effectcore renderProc bitmap or lut is null.");
            return false;
        }
        long start_t = System.currentTimeMillis();
        boolean ret = nativeRenderNativeBitmapLut(bitmap.nativeInstance(), lut_path, alpha);
        long end_t = System.currentTimeMillis();
        NDebug.i(NDebug.TAG, "effectcore FilterProcessor(" + bitmap.getWidth() + "*"
                + bitmap.getHeight() + ") use" + (end_t - start_t) + " ms");

        return ret;
    }

    public static boolean renderLutProc(Bitmap bitmap, String lut_path, float alpha) {
        if (bitmap == null || lut_path == null) {
            NDebug.i(NDebug.TAG, "effectcore renderProc bitmap or lut is null.");
            return false;
        }
        long start_t = System.currentTimeMillis();
        boolean ret = nativeRenderBitmapLut(bitmap, lut_path, alpha);
        long end_t = System.currentTimeMillis();
        NDebug.i(NDebug.TAG, "effectcore FilterProcessor(" + bitmap.getWidth() + "*"
                + bitmap.getHeight() + ") use" + (end_t - start_t) + " ms");
        return ret;
    }

    /**
     * Online-effect overloads return the int from native code rather than a boolean, and -1 when
     * the bitmap or file is null. This one delegates with no face data.
     */
    public static int renderProc_online(NativeBitmap bitmap, String onlineFile,boolean isAssets, float alpha) {
        return renderProc_online(bitmap, null, onlineFile, isAssets, alpha);
    }


    /**
     * isAssets travels with the file path to native code unchanged; the final native argument is 0
     * because this overload takes no InterPoint.
     */
    public static int renderProc_online(NativeBitmap bitmap, FaceData faceData, String onlineFile,
                                        boolean isAssets, float alpha) {
        if (bitmap == null || onlineFile == null) {
            NDebug.i(NDebug.TAG, "effectcore renderProc_online bitmap or file is null.");
            return -1;
        }
        long start_t = System.currentTimeMillis();
        int ret = nativeRenderNativeBitmap_online(bitmap.nativeInstance(), ((faceData == null) ? 0 :  faceData.nativeInstance()), onlineFile, isAssets, alpha, 0);
        long end_t = System.currentTimeMillis();
        NDebug.i(NDebug.TAG, "effectcore FilterProcessor(" + bitmap.getWidth() + "*"
                + bitmap.getHeight() + ") use" + (end_t - start_t) + " ms");

        return ret;
    }

    /**
     * Like the overload above, except that pointObj is forwarded as its native handle, or 0 when
     * null, in the final long argument.
     */
    public static int renderProc_online(NativeBitmap bitmap, FaceData faceData,InterPoint pointObj, String onlineFile, boolean isAssets, float alpha) {
        if (bitmap == null || onlineFile == null) {
            NDebug.i(NDebug.TAG, "effectcore renderProc_online bitmap or file is null.");
            return -1;
        }
        long start_t = System.currentTimeMillis();
        int ret = nativeRenderNativeBitmap_online(bitmap.nativeInstance(), ((faceData == null) ? 0 :  faceData.nativeInstance()), onlineFile, isAssets, alpha, ((pointObj == null) ? 0 :  pointObj.nativeInstance()));
        long end_t = System.currentTimeMillis();
        NDebug.i(NDebug.TAG, "effectcore FilterProcessor(" + bitmap.getWidth() + "*"
                + bitmap.getHeight() + ") use" + (end_t - start_t) + " ms");

        return ret;
    }

    /**
     * Bitmap counterpart of the NativeBitmap online overloads, delegating with no face data.
     */
    public static int renderProc_online(Bitmap bitmap, String onlineFile, boolean isAssets, float alpha) {
        return renderProc_online(bitmap, null, onlineFile, isAssets, alpha);
    }


    public static int renderProc_online(Bitmap bitmap, FaceData faceData, String onlineFile,
                                        boolean isAssets, float alpha) {
        if (bitmap == null || onlineFile == null) {
            NDebug.i(NDebug.TAG, "effectcore renderProc_online bitmap or file is null.");
            return -1;
        }
        long start_t = System.currentTimeMillis();
        // The face handle is sent as an int and the point slot as a long; that slot receives 0
        // here since no InterPoint is taken.
        int ret = nativeRenderBitmap_online(bitmap,
                ((faceData == null) ? 0 : faceData.nativeInstance()),
                onlineFile, isAssets, alpha, 0);
        long end_t = System.currentTimeMillis();
        NDebug.i(NDebug.TAG, "effectcore FilterProcessor(" + bitmap.getWidth() + "*"
                + bitmap.getHeight() + ") use" + (end_t - start_t) + " ms");

        return ret;
    }

    public static int renderProc_online(Bitmap bitmap,FaceData faceData,InterPoint pointObj, String onlineFile, boolean isAssets, float alpha) {
        if (bitmap == null || onlineFile == null) {
            NDebug.i(NDebug.TAG, "effectcore renderProc_online bitmap or file is null.");
            return -1;
        }
        long start_t = System.currentTimeMillis();
        int ret = nativeRenderBitmap_online(bitmap,
                ((faceData == null) ? 0 : faceData.nativeInstance()),
                onlineFile, isAssets, alpha, ((pointObj == null) ? 0 : pointObj.nativeInstance()));
        long end_t = System.currentTimeMillis();
        NDebug.i(NDebug.TAG, "effectcore FilterProcessor(" + bitmap.getWidth() + "*"
                + bitmap.getHeight() + ") use" + (end_t - start_t) + " ms");

        return ret;

    }

    //--------------------------------------------------native interface-----------------------------------------------------
    private static native boolean nativeRenderNativeBitmap(int nativeData,int nFaceData, int filterID, int randomId, float fAlpha);
    private static native boolean nativeRenderBitmap(Bitmap bitmap,int nFaceData,int filterID, int randomId, float fAlpha);

    private static native boolean nativeRenderNativeBitmapLut(int nativeData,String lut_path, float fAlpha);
    private static native boolean nativeRenderBitmapLut(Bitmap bitmap,String lut_path, float fAlpha);

    /**
     * The two online entry points differ only in taking a handle or a Bitmap; both take the effect
     * path, the asset flag, alpha and the point handle in the same order.
     */
    private static native int nativeRenderNativeBitmap_online(int nativeData,int nFaceData,String effectPath, boolean isAsset, float fAlpha,long point);
    private static native int nativeRenderBitmap_online(Bitmap bitmap,int nFaceData,String effectPath, boolean isAsset, float fAlpha,long point);

}
