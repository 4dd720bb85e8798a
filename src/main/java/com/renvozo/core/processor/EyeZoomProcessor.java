/*
 * Applies eye enlargement to an image by forwarding to native routines, either around a single
 * drag point with a radius and power (renderProc) or automatically from precomputed facial key
 * points (autoZoomEye). Each public method has a NativeBitmap form, which passes the wrapper's
 * native handle, and an android Bitmap form, which passes the Bitmap object itself. Every path
 * rejects a null image with a log line and false, times the native call with
 * System.currentTimeMillis, logs the elapsed milliseconds with the image size, and returns the
 * native result. The short autoZoomEye overloads fill in the class defaults.
 */
package com.renvozo.core.processor;

import android.graphics.Bitmap;
import android.graphics.PointF;

import com.renvozo.core.face.InterPoint;
import com.renvozo.core.types.NDebug;
import com.renvozo.core.types.NativeBitmap;

public class EyeZoomProcessor {

    /**
     * Defaults that the three-argument autoZoomEye overloads pass as wai, eyesMax and fDegree
     * respectively.
     */
    public static final float DEFAULT_WAIWEI			= 1.f;//外围的程度
    public static final float DEFAULT_EYEMAX				= 0.9f;//局部放大的程度
    public static final float DEFAULT_DEGREE				= 0.2f;//眼睛变大的程度

    /**
     * @param bitmap 要操作的图片；对bitmap进行内部修改的
     * @param handlePoint 手指按在屏幕上拉动时的位置比例
     * @param zoomRadius 以handlePoint为圆心的处理半径
     * @param zoomPower 变大力度
     * @return 是否修改成功 如果图片对象为null handlePoint为null 返回false
     */
    public static boolean renderProc(NativeBitmap bitmap, PointF handlePoint, float zoomRadius, int zoomPower) {
        if (null == bitmap) {
            NDebug.i(NDebug.TAG, "effectcore renderProc bitmap is null.");
            return false;
        }
        long start_t = System.currentTimeMillis();
        // A null handlePoint falls through to false without calling native code and without
        // writing the timing log.
        if( null != bitmap && null != handlePoint ) {
            // The handle point's x and y are passed as given, with no conversion from ratios to
            // pixels in Java.
            boolean ret = nativeZoomEye( bitmap.nativeInstance() ,handlePoint.x,handlePoint.y,zoomRadius,zoomPower );
            long end_t = System.currentTimeMillis();
            NDebug.i(NDebug.TAG, "effectcore ZoomEye("+bitmap.getWidth()+"*"+bitmap.getHeight()+") use"+(end_t-start_t)+" ms" );
            return ret;
        }
        return false;

    }

    public static boolean renderProc(Bitmap bitmap, PointF handlePoint, float zoomRadius, int zoomPower) {
        if (null == bitmap) {
            NDebug.i(NDebug.TAG, "effectcore renderProc bitmap is null.");
            return false;
        }
        long start_t = System.currentTimeMillis();
        if( null != bitmap && null != handlePoint ) {
            boolean ret = nativeZoomEye_bitmap( bitmap,handlePoint.x,handlePoint.y,zoomRadius,zoomPower );
            long end_t = System.currentTimeMillis();
            NDebug.i(NDebug.TAG, "effectcore ZoomEye("+bitmap.getWidth()+"*"+bitmap.getHeight()+") use"+(end_t-start_t)+" ms" );
            return ret;
        }
        return false;

    }

    /*
     *  @param bitmap 处理界面Bitmap对象
     *  @param point 图片的关键点对象
     *  @param eyesAlpha 强度
     * 	这个函数将根据人脸关键点对人眼进行放大处理
	 */
    public static boolean autoZoomEye(NativeBitmap bitmap, InterPoint point, float eyesAlpha,float eyesMax,float fDegree, float wai) {
        if (null == bitmap) {
            NDebug.i(NDebug.TAG, "effectcore autoZoomEye bitmap is null.");
            return false;
        }
        boolean ret = false;
        long start_t = System.currentTimeMillis();
        // Unlike renderProc, a null point still reaches the timing log below, so a near-zero
        // timing entry is written and false is returned.
        if( null != bitmap && null != point )
            ret = nativeAutoZoomEye( bitmap.nativeInstance(),point.nativeInstance(),eyesAlpha,eyesMax,fDegree,wai );
        long end_t = System.currentTimeMillis();
        NDebug.i(NDebug.TAG, "effectcore autoZoomEye("+bitmap.getWidth()+"*"+bitmap.getHeight()+") use"+(end_t-start_t)+" ms" );
        return ret;
    }

    /**
     * Shorthand that uses eyesMax 0.9, fDegree 0.2 and wai 1.0.
     */
    public static boolean autoZoomEye(NativeBitmap bitmap, InterPoint point, float eyesAlpha) 
    {
        return autoZoomEye( bitmap,point,eyesAlpha,DEFAULT_EYEMAX,DEFAULT_DEGREE,DEFAULT_WAIWEI );
    }

    public static boolean autoZoomEye(Bitmap bitmap, InterPoint point, float eyesAlpha,float eyesMax,float fDegree, float wai) {
        if (null == bitmap) {
            NDebug.i(NDebug.TAG, "effectcore autoZoomEye bitmap is null.");
            return false;
        }
        boolean ret = false;
        long start_t = System.currentTimeMillis();
        // The key points reach native code as the handle from point.nativeInstance(); only the
        // image is passed as a Bitmap object.
        if( null != bitmap && null != point )
            ret = nativeAutoZoomEye_bitmap( bitmap,point.nativeInstance(),eyesAlpha,eyesMax,fDegree,wai );
        long end_t = System.currentTimeMillis();
        NDebug.i(NDebug.TAG, "effectcore autoZoomEye("+bitmap.getWidth()+"*"+bitmap.getHeight()+") use"+(end_t-start_t)+" ms" );
        return ret;
    }

    public static boolean autoZoomEye(Bitmap bitmap, InterPoint point, float eyesAlpha)
    {
        return autoZoomEye( bitmap,point,eyesAlpha,DEFAULT_EYEMAX,DEFAULT_DEGREE,DEFAULT_WAIWEI );
    }

    private static native boolean nativeZoomEye(long bitmapInstance,float fx,float fy,float zoomRadius,int zoomPower );
    private static native boolean nativeZoomEye_bitmap(Bitmap bitmap,float fx,float fy,float zoomRadius,int zoomPower );
    private static native boolean nativeAutoZoomEye(int bitmapInstance,int pointInstance,float eyesAlpha,float eyesMax,float fdegree,float wai );
    private static native boolean nativeAutoZoomEye_bitmap(Bitmap bitmap,int pointInstance,float eyesAlpha,float eyesMax,float fdegree,float wai );

}
