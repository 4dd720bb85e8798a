/*
 * Static entry points to native image helpers: face brightness, skin-mask creation, drawing face
 * data or interpolated points, the CASDA routine, and max and min filters. Every public method
 * checks its image argument for null before any native call and returns null or false for a null
 * image. Several methods come in pairs: the NativeBitmap form passes the image's native handle,
 * and the Bitmap form passes the object to a _bitmap native variant. Face data and points travel
 * as long handles from nativeInstance(), and 0 stands for absent face data where null is allowed.
 */
package com.renvozo.core.processor;

import android.graphics.Bitmap;

import com.renvozo.core.face.InterPoint;
import com.renvozo.core.types.FaceData;
import com.renvozo.core.types.NativeBitmap;

public class MteBaseEffectUtil {
    /**
     * Named drawing-type codes whose values are not contiguous (0, 1, 3, 39, 83), so they cannot
     * be derived from an index or an ordinal and must be used by name.
     */
    public static final int FACE_DRAW_TYPE_NONE = 0;
    public static final int FACE_DRAW_TYPE_RECT = 1;
    public static final int FACE_DRAW_TYPE_ORI = 3;
    public static final int FACE_DRAW_TYPE_39 = 39;
    public static final int FACE_DRAW_TYPE_83 = 83;

    private static native int[] nativeAvgFaceBright(long nativeBitmap, long face, int colorType);
    private static native boolean nativeCreateSkinMask(long nativeBitmap,
            long faceData, long destNativeBitmap, int borderWidth);
    private static native boolean nativeDrawFaceData(long nativeBitmap, long faceData, int faceID, int drawType,
                                                     int lineSize, int color);
    private static native boolean nativeDrawInterPoint(long nativeBitmap, long point, int drawType,
                                                       int lineSize, int color);
    private static native boolean nativeCASDA(long nativeBitmap, int threshold, int belowValue, int upperValue);
    private static native boolean nativeCASDA_bitmap(Bitmap map, int threshold, int belowValue, int upperValue);

    private static native boolean nativeMaxFilter_bitmap(Bitmap map, int levelLength);
    private static native boolean nativeMaxFilter(long nativeBitmap, int levelLength);

    private static native boolean nativeMinFilter_bitmap(Bitmap map, int levelLength);
    private static native boolean nativeMinFilter(long nativeBitmap, int levelLength);

    /**
     * 计算人脸的平均亮度
     */
    public static int[] avgFaceBright(NativeBitmap bitmap, FaceData face, int msgNum){
        // A null bitmap returns null with no native work, and a null face is sent as handle 0.
        // msgNum is passed unchanged as the native colorType argument, and the returned array
        // comes straight from native code.
        if(null==bitmap)
            return null;
        return nativeAvgFaceBright(bitmap.nativeInstance(),
                face == null ? 0 : face.nativeInstance(), msgNum);
    }


    /**
     * Builds the mask through createSkinMask and converts it with getImage(). It returns null only
     * when the source bitmap is null, because createSkinMask otherwise always returns a
     * NativeBitmap.
     */
    public static Bitmap createSkinMaskBitmap(NativeBitmap bitmap, FaceData faceData,
            int borderWidth) {
        NativeBitmap dstNative = createSkinMask(bitmap, faceData, borderWidth);
        Bitmap dstBitmap = null;
        if(dstNative != null){
            dstBitmap = dstNative.getImage();
        }
        return dstBitmap;
    }

    /**
     * Allocates a new empty NativeBitmap as the destination whenever the source is non-null and
     * returns it. The native boolean is not consulted, so the same object comes back whatever the
     * native call reports.
     */
    public static NativeBitmap createSkinMask(NativeBitmap bitmap, FaceData faceData,
            int borderWidth) {
        NativeBitmap dstNativeBitmap = null;
        if(null != bitmap ){
            dstNativeBitmap = NativeBitmap.createBitmap();
            nativeCreateSkinMask(bitmap.nativeInstance(), faceData == null ? 0 : faceData.nativeInstance(),
                    dstNativeBitmap.nativeInstance(), borderWidth);
        }
        return dstNativeBitmap;
    }

    /**
     * Unlike avgFaceBright and createSkinMask, this method requires faceData as well as the image;
     * either one being null yields false with no native call. faceID, drawType, lineSize and color
     * pass through unchanged.
     */
    public static boolean drawFaceData(NativeBitmap bitmap, FaceData faceData, int faceID,
            int drawType, int lineSize, int color) {
        boolean result = false;
        if(null != bitmap && faceData != null){
            result = nativeDrawFaceData(bitmap.nativeInstance(), faceData.nativeInstance(), faceID, drawType,
                    lineSize, color);
        }
        return result;
    }

    /**
     * Same shape as drawFaceData, but takes an InterPoint handle; a null bitmap or a null point
     * returns false.
     */
    public static boolean drawInterPoint(NativeBitmap bitmap, InterPoint point, int drawType,
            int lineSize, int color) {
        boolean result = false;
        if(null != bitmap && point != null){
            result = nativeDrawInterPoint(bitmap.nativeInstance(), point.nativeInstance(), drawType,
                    lineSize, color);
        }
        return result;
    }

    /**
     * threshold, belowValue and upperValue reach native code unchanged and are not range-checked
     * here; the only Java-side check is the null image.
     */
    public static boolean CASDA(NativeBitmap bitmap,int threshold,int belowValue,int upperValue){
        boolean result = false;
        if(null != bitmap){
            result = nativeCASDA(bitmap.nativeInstance(), threshold, belowValue, upperValue);
        }
        return result;
    }

    /**
     * Bitmap overload of CASDA, routed to the _bitmap native variant with the same null rule.
     */
    public static boolean CASDA(Bitmap image,int threshold,int belowValue,int upperValue){
        boolean result = false;
        if(null != image){
            result = nativeCASDA_bitmap(image, threshold, belowValue, upperValue);
        }
        return result;
    }

    /**
     * maxFilter and minFilter each have a Bitmap and a NativeBitmap overload that differ only in
     * which native variant they call. levelLength is not validated in Java, so zero or negative
     * values go straight to native code.
     */
    public static boolean maxFilter(Bitmap image,int levelLength){
        boolean result = false;
        if(null != image){
            result = nativeMaxFilter_bitmap(image, levelLength);
        }
        return result;
    }

    public static boolean maxFilter(NativeBitmap image,int levelLength){
        boolean result = false;
        if(null != image){
            result = nativeMaxFilter(image.nativeInstance(), levelLength);
        }
        return result;
    }

    /**
     * Mirrors maxFilter: a null image returns false, and anything else returns the native result.
     */
    public static boolean minFilter(Bitmap image,int levelLength){
        boolean result = false;
        if(null != image){
            result = nativeMinFilter_bitmap(image, levelLength);
        }
        return result;
    }

    public static boolean minFilter(NativeBitmap image,int levelLength){
        boolean result = false;
        if(null != image){
            result = nativeMinFilter(image.nativeInstance(), levelLength);
        }
        return result;
    }

}
