/*
 * Applies face slimming by forwarding to native routines, either as a manual drag from a start
 * point to an end point given as image-size ratios (renderProc) or automatically from facial key
 * points with three power levels and four further tuning values (autoSlimFace). renderProc first
 * shortens the drag so that neither axis moves more than 0.1, keeping its direction, then passes
 * the start and clamped end to native code. Each method exists for NativeBitmap, passed as its
 * native handle, and for android Bitmap, passed directly. All paths return false with a log line
 * on a null image, time the native call and log the elapsed milliseconds.
 */
package com.renvozo.core.processor;

import android.graphics.Bitmap;
import android.graphics.PointF;

import com.renvozo.core.face.InterPoint;
import com.renvozo.core.types.NDebug;
import com.renvozo.core.types.NativeBitmap;

public class FaceSlimProcessor 
{
    /**
     * Defaults supplied by the three-argument autoSlimFace overloads, in the same order as the
     * power_outer through point_77 parameters of the full form.
     */
    public static final float DEFAULT_POWER_OUTER	= 1.0f;
    public static final float DEFAULT_POWER_MIDDLE	= 0.9f;
    public static final float DEFAULT_POWER_INNER	= 0.6f;
    public static final float DEFAULT_POINT_6886	= 0.2f;
    public static final float DEFAULT_POINT_7084	= 0.4f;
    public static final float DEFAULT_POINT_7381	= 0.3f;
    public static final float DEFAULT_POINT_77	= 0.01f;

    /**
     * @param bitmap 要操作的图片
     * @param startRatio 拉动开始点(以宽高比例为单位)
     * @param endRatio 拉动结束点(以宽高比例为单位)，与开始点的偏移最多为0.1
     * @param slimWidth 瘦脸范围的长度百分比（以宽度百分比为单位）
     * @param slimAlpha 瘦脸力度强度
     * @return 是否处理成功 如果图片对象为null startRatio或endRatio为null 返回false
     */

    public static boolean renderProc(NativeBitmap bitmap, PointF startRatio, PointF endRatio, float slimWidth, float slimAlpha) {
        if (null == bitmap) {
            NDebug.i(NDebug.TAG, "effectcore renderProc bitmap is null.");
            return false;
        }
        long start_t = System.currentTimeMillis();

        // A null start or end point skips the native call and the timing log and returns false.
        if( null != bitmap && null != startRatio && null != endRatio )
        {
			float xOffset =endRatio.x-startRatio.x ;
			float yOffset = endRatio.y-startRatio.y ;
			// These are the absolute offsets per axis; the larger one decides whether the drag is
			// too long.
			float offsetX = xOffset > 0 ? xOffset : -xOffset;
			float offsetY = yOffset > 0 ? yOffset : -yOffset;
			float offsetMax = offsetX > offsetY ? offsetX : offsetY;
			float nMaxOffset = 0.1f;
			float rat = 1.0f;
			// Only a drag longer than 0.1 on its larger axis is scaled; a drag of exactly 0.1 or
			// less, including a zero-length drag, keeps rat at 1 and leaves the end point
			// unchanged.
			if( offsetMax > nMaxOffset )
			{
				// Both axes are scaled by the same factor, so the drag keeps its direction; e.g.
				// start (0.5, 0.5) and end (0.8, 0.6) give offsets 0.3 and 0.1, rat2 = 0.1 / 0.3 ≈
				// 0.333, and a new end of (0.6, ≈0.533).
				float rat2 = nMaxOffset / offsetMax;
				rat = ( rat<rat2 ) ? rat:rat2;
			}
			float endX = startRatio.x + xOffset * rat;
			float endY = startRatio.y + yOffset * rat;
			
            // Only the clamped end reaches native code; startRatio itself is passed unchanged, and
            // slimWidth and slimAlpha go through as given.
            boolean ret = nativeSlimFace( bitmap.nativeInstance() ,startRatio.x,startRatio.y,endX,endY,slimWidth,slimAlpha );
            long end_t = System.currentTimeMillis();
            NDebug.i(NDebug.TAG, "effectcore FaceSlim("+bitmap.getWidth()+"*"+bitmap.getHeight()+") use"+(end_t-start_t)+" ms" );
            return ret;
        }
        return false;

    }
    public static boolean renderProc(Bitmap bitmap, PointF startRatio, PointF endRatio, float slimWidth, float slimAlpha) {
        if (null == bitmap) {
            NDebug.i(NDebug.TAG, "effectcore renderProc bitmap is null.");
            return false;
        }
        long start_t = System.currentTimeMillis();

        if( null != bitmap && null != startRatio && null != endRatio )
        {
            // This applies the same 0.1 clamp as the NativeBitmap overload, so both overloads hand
            // native code the same end point for the same drag.
            float xOffset =endRatio.x-startRatio.x ;
            float yOffset = endRatio.y-startRatio.y ;
            float offsetX = xOffset > 0 ? xOffset : -xOffset;
            float offsetY = yOffset > 0 ? yOffset : -yOffset;
            float offsetMax = offsetX > offsetY ? offsetX : offsetY;
            float nMaxOffset = 0.1f;
            float rat = 1.0f;
            if( offsetMax > nMaxOffset )
            {
                float rat2 = nMaxOffset / offsetMax;
                rat = ( rat<rat2 ) ? rat:rat2;
            }
            float endX = startRatio.x + xOffset * rat;
            float endY = startRatio.y + yOffset * rat;

            boolean ret = nativeSlimFace_bitmap( bitmap,startRatio.x,startRatio.y,endX,endY,slimWidth,slimAlpha );
            long end_t = System.currentTimeMillis();
            NDebug.i(NDebug.TAG, "effectcore FaceSlim("+bitmap.getWidth()+"*"+bitmap.getHeight()+") use"+(end_t-start_t)+" ms" );
            return ret;
        }
        return false;

    }
    /**
     * @param bitmap bitmap
     * @param point 关键点
     */
    public static boolean autoSlimFace(NativeBitmap bitmap, InterPoint point, float slimAlpha) {
        // Uses powers 1.0, 0.9 and 0.6 and tuning values 0.2, 0.4, 0.3 and 0.01.
        return autoSlimFace( bitmap,point,slimAlpha,DEFAULT_POWER_OUTER,DEFAULT_POWER_MIDDLE,DEFAULT_POWER_INNER,
                DEFAULT_POINT_6886,DEFAULT_POINT_7084,DEFAULT_POINT_7381,DEFAULT_POINT_77 );
    }
    public static boolean autoSlimFace(Bitmap bitmap, InterPoint point, float slimAlpha) {
        return autoSlimFace( bitmap,point,slimAlpha,DEFAULT_POWER_OUTER,DEFAULT_POWER_MIDDLE,DEFAULT_POWER_INNER,
                DEFAULT_POINT_6886,DEFAULT_POINT_7084,DEFAULT_POINT_7381,DEFAULT_POINT_77 );
    }

    public static boolean autoSlimFace(NativeBitmap bitmap, InterPoint point, float slimAlpha, float power_outer, float power_middle, float power_inner, float point_6886, float point_7084, float point_7381, float point_77) {
        if (null == bitmap) {
            NDebug.i(NDebug.TAG, "effectcore autoSlimFace bitmap is null.");
            return false;
        }
        boolean ret = false;
        long start_t = System.currentTimeMillis();
        // A null point leaves ret false, yet the timing log below still runs.
        if( null != bitmap && null != point )
            ret = nativeAutoSlimFace( bitmap.nativeInstance(),point.nativeInstance(),slimAlpha,power_outer,power_middle,power_inner,point_6886,point_7084,point_7381,point_77 );
        long end_t = System.currentTimeMillis();
        NDebug.i(NDebug.TAG, "effectcore autoSlimFace("+bitmap.getWidth()+"*"+bitmap.getHeight()+") use"+(end_t-start_t)+" ms" );
        return ret;
    }

    public static boolean autoSlimFace(Bitmap bitmap, InterPoint point, float slimAlpha, float power_outer, float power_middle, float power_inner, float point_6886, float point_7084, float point_7381, float point_77) {
        if (null == bitmap) {
            NDebug.i(NDebug.TAG, "effectcore autoSlimFace bitmap is null.");
            return false;
        }
        boolean ret = false;
        long start_t = System.currentTimeMillis();
        // The key points go to native code as their handle, and the image goes as the Bitmap
        // object.
        if( null != bitmap && null != point )
            ret = nativeAutoSlimFace_bitmap( bitmap,point.nativeInstance(),slimAlpha,power_outer,power_middle,power_inner,point_6886,point_7084,point_7381,point_77 );
        long end_t = System.currentTimeMillis();
        NDebug.i(NDebug.TAG, "effectcore autoSlimFace("+bitmap.getWidth()+"*"+bitmap.getHeight()+") use"+(end_t-start_t)+" ms" );
        return ret;
    }

    private static native boolean nativeSlimFace(int bitmapInstance,float fStartx,float fStarty,float endx,float endy,float xratio,float alpha );
    private static native boolean nativeSlimFace_bitmap(Bitmap bitmap,float fStartx,float fStarty,float endx,float endy,float xratio,float alpha );
    private static native boolean nativeAutoSlimFace(int bitmapInstance,int point,float slimAlpah,float power_outer, float power_middle, float power_inner, float point_6886, float point_7084, float point_7381, float point_77);
    private static native boolean nativeAutoSlimFace_bitmap(Bitmap bitmap,int point,float slimAlpah,float power_outer, float power_middle, float power_inner, float point_6886, float point_7084, float point_7381, float point_77);

}
