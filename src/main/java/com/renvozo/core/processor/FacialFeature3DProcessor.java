/*
 * Wraps native routines that adjust facial features on an image: a general 3D feature adjustment
 * in current and Deprecated variants, a highlight pass that can take a mask image and an average
 * gray level, and a nose shadow and highlight pass. Each method needs a non-null image; without
 * one it logs and returns false without calling native code. Optional face data, key points and
 * mask are handed over as native handles, with 0 passed when one is null, so callers may omit
 * them. Each native call is timed, and the elapsed milliseconds are logged with the image size.
 */
package com.renvozo.core.processor;

import android.graphics.Bitmap;

import com.renvozo.core.face.InterPoint;
import com.renvozo.core.types.FaceData;
import com.renvozo.core.types.NDebug;
import com.renvozo.core.types.NativeBitmap;

public class FacialFeature3DProcessor {
    /**
     * These are integer defaults of the same type as noseRover's shadowPower and highlightPower;
     * noseRover takes its powers from the caller and does not fill these in itself.
     */
    public static final int DEFAULT_NOSE_HIGHLIGHT 				= 15;
    public static final int DEFAULT_NOSE_SADOW	 					= -10;

    /**
     * @param bitmap 要操作的图片
     * @param faceData 人脸数据
     * @param point 自动调整所用到的关键点
     * @param intensity 调整强度
     * @return 是否处理成功 如果图片对象为null 返回false
     */

    public static boolean facialFeature3D(NativeBitmap bitmap, FaceData faceData, InterPoint point,float intensity){
        boolean ret = false;
        // Unlike the eye and slim processors, only the image is required here; faceData and point
        // may be null.
        if( null != bitmap) {
            long start_t = System.currentTimeMillis();
            // Each optional object becomes its native handle, or 0 when null, so the native call
            // always receives all three arguments.
            ret = nativeFacialFeature3D(bitmap.nativeInstance(),(faceData==null)?0:faceData.nativeInstance(), (point==null)?0:point.nativeInstance(),intensity );
            long end_t = System.currentTimeMillis();
            NDebug.i(NDebug.TAG, "effectcore facialFeature3D("+bitmap.getWidth()+"*"+bitmap.getHeight()+") use"+(end_t-start_t)+" ms" );
        } else {
            NDebug.i(NDebug.TAG, "effectcore facialFeature3D bitmap is null.");
        }
        return ret;
    }
    public static boolean facialFeature3D(Bitmap bitmap, FaceData faceData, InterPoint point,float intensity){
        boolean ret = false;
        if( null != bitmap) {
            long start_t = System.currentTimeMillis();
            // The Bitmap form passes the image object itself, while face data and points still go
            // as handles.
            ret = nativeFacialFeature3D_bitmap(bitmap,(faceData==null)?0:faceData.nativeInstance(), (point==null)?0:point.nativeInstance(),intensity );
            long end_t = System.currentTimeMillis();
            NDebug.i(NDebug.TAG, "effectcore facialFeature3D("+bitmap.getWidth()+"*"+bitmap.getHeight()+") use"+(end_t-start_t)+" ms" );
        } else {
            NDebug.i(NDebug.TAG, "effectcore facialFeature3D bitmap is null.");
        }
        return ret;
    }

    public static boolean facialFeature3DDeprecated(NativeBitmap bitmap, FaceData faceData, InterPoint point,float intensity){
        boolean ret = false;
        if( null != bitmap) {
            long start_t = System.currentTimeMillis();
            // Argument handling is the same as in facialFeature3D, but the call is routed to the
            // Deprecated native entry.
            ret = nativeFacialFeature3DDeprecated(bitmap.nativeInstance(),(faceData==null)?0:faceData.nativeInstance(), (point==null)?0:point.nativeInstance(),intensity );
            long end_t = System.currentTimeMillis();
            // The log line uses the facialFeature3D label, so timings for both variants appear
            // under one name.
            NDebug.i(NDebug.TAG, "effectcore facialFeature3D("+bitmap.getWidth()+"*"+bitmap.getHeight()+") use"+(end_t-start_t)+" ms" );
        } else {
            NDebug.i(NDebug.TAG, "effectcore facialFeature3D bitmap is null.");
        }
        return ret;
    }
    public static boolean facialFeature3DDeprecated(Bitmap bitmap, FaceData faceData, InterPoint point,float intensity){
        boolean ret = false;
        if( null != bitmap) {
            long start_t = System.currentTimeMillis();
            ret = nativeFacialFeature3DDeprecated_bitmap(bitmap,(faceData==null)?0:faceData.nativeInstance(), (point==null)?0:point.nativeInstance(),intensity );
            long end_t = System.currentTimeMillis();
            NDebug.i(NDebug.TAG, "effectcore facialFeature3D("+bitmap.getWidth()+"*"+bitmap.getHeight()+") use"+(end_t-start_t)+" ms" );
        } else {
            NDebug.i(NDebug.TAG, "effectcore facialFeature3D bitmap is null.");
        }
        return ret;
    }
    public static boolean highLightFace3D( NativeBitmap bitmap, NativeBitmap maskbitmap, FaceData faceData, InterPoint point,int avgGray,float brightness ) {
        boolean ret = false;
        if( null != bitmap) {
            long start_t = System.currentTimeMillis();
            // The mask is optional like faceData and point, and a null mask is passed as 0;
            // avgGray and brightness go through unchanged.
            ret = nativeHighLightFace3D(bitmap.nativeInstance(),(maskbitmap==null)?0:maskbitmap.nativeInstance(),
                    (faceData==null)?0:faceData.nativeInstance(),(point==null)?0:point.nativeInstance(),avgGray,brightness);
            long end_t = System.currentTimeMillis();
            NDebug.i(NDebug.TAG, "effectcore highLightFace3D("+bitmap.getWidth()+"*"+bitmap.getHeight()+") use"+(end_t-start_t) +" ms" );
        } else {
            // A null image is logged at error level here and in noseRover, whereas the
            // facialFeature3D variants log it at info level.
            NDebug.e(NDebug.TAG, "effectcore highLightFace3D bitmap is null.");
        }
        return ret;
    }

    public static boolean noseRover( NativeBitmap bitmap, FaceData faceData, InterPoint point,int shadowPower,int highlightPower ) {
        boolean ret = false;
        if( null != bitmap) {
             long start_t = System.currentTimeMillis();
             // shadowPower and highlightPower pass straight to native code with no range check in
             // Java.
             ret = nativeNoseRover( bitmap.nativeInstance(),
                     (faceData == null)?0:faceData.nativeInstance(),
                     (point == null)?0:point.nativeInstance(),
                     shadowPower, highlightPower);
             long end_t = System.currentTimeMillis();
             NDebug.i(NDebug.TAG, "effectcore noseRover("+bitmap.getWidth()+"*"+bitmap.getHeight()+") use"+(end_t-start_t)+" ms" );
        } else {
            NDebug.e(NDebug.TAG, "effectcore noseRover bitmap is null.");
        }
        return ret;
    }

    private static native boolean nativeHighLightFace3D(long bitmap,long maskbitmap,long faceData,long point,int avgGray,float brightness);
    private static native boolean nativeNoseRover(long bitmap, long faceData, long point,int shadowPower,int highlightPower);

    private static native boolean nativeFacialFeature3D(long bitmap,long faceData,long point,float intensity );
    private static native boolean nativeFacialFeature3D_bitmap(Bitmap bitmap,long faceData,long point,float intensity );

    private static native boolean nativeFacialFeature3DDeprecated(long bitmap,long faceData,long point,float intensity );
    private static native boolean nativeFacialFeature3DDeprecated_bitmap(Bitmap bitmap,long faceData,long point,float intensity );

}
