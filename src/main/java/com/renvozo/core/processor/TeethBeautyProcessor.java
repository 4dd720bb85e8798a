/*
 * Whitens teeth in an image, offered for NativeBitmap and Android Bitmap inputs and in a standard
 * and an optimised native variant, plus a whole-image brightening pass through a lookup table. The
 * four teeth methods share one shape: check the image, pick a landmark handle, call the matching
 * native routine, then log the elapsed time. Landmark points are optional; without them a zero
 * handle is sent to native code. whiteProc does not call native code itself but delegates to
 * FilterProcessor.renderLutProc with the stored table path. A null image yields false plus a log
 * entry.
 */
package com.renvozo.core.processor;

import android.graphics.Bitmap;

import com.renvozo.core.face.InterPoint;
import com.renvozo.core.types.NDebug;
import com.renvozo.core.types.NativeBitmap;

public class TeethBeautyProcessor {
	/**
	 * Asset path of the lookup table used by both whiteProc overloads.
	 */
	private static final String lut_teeth  = "assets/style/whiteLut";

    /**
     * <BR>自动美牙
     * @param NativeBitmap bitmap
     * @param pointObj InterPoint 结果资源
     * @param alpha float [0-1] 强度
     */
	public static boolean autoTeethBeauty(NativeBitmap bitmap, InterPoint pointObj, float alpha) {
		// Stays false for a null bitmap, so a null input and a failed native call both return
		// false.
		boolean ret = false;
		if(bitmap!= null) {
			long start_t = System.currentTimeMillis();
			// A null pointObj sends a zero handle in place of landmark data; otherwise the
			// InterPoint's native handle is passed.
			if(null == pointObj)
				ret = nativeAutoTeethBeauty(bitmap.nativeInstance(), 0, alpha);
			else 
				ret = nativeAutoTeethBeauty(bitmap.nativeInstance(), pointObj.nativeInstance(), alpha);
			long end_t = System.currentTimeMillis();
	        NDebug.i(NDebug.TAG, "effectcore autoTeethBeauty(" + bitmap.getWidth() + "*" + bitmap.getHeight() + ") use" + (end_t - start_t)+" ms");
		}
		else 
			NDebug.i(NDebug.TAG, "effectcore autoTeethBeauty bitmap is null.");
		return ret;
	}

    /**
     * <BR>自动美牙
     * @param Bitmap bitmap
     * @param pointObj InterPoint 结果资源
     * @param alpha float [0-1] 强度
     */
	public static boolean autoTeethBeauty(Bitmap bitmap, InterPoint pointObj, float alpha) {
		boolean ret = false;
		if(bitmap!= null) {
			long start_t = System.currentTimeMillis();
			// Same landmark rule as the NativeBitmap overload, but the Android Bitmap object
			// itself goes to the native call.
			if(null == pointObj)
				ret = nativeAutoTeethBeauty_bitmap(bitmap, 0L, alpha);
			else 
				ret = nativeAutoTeethBeauty_bitmap(bitmap, pointObj.nativeInstance(), alpha);
			long end_t = System.currentTimeMillis();
	        NDebug.i(NDebug.TAG, "effectcore autoTeethBeauty(" + bitmap.getWidth() + "*" + bitmap.getHeight() + ") use" + (end_t - start_t)+" ms");
		} else 
			NDebug.i(NDebug.TAG, "effectcore autoTeethBeauty bitmap is null.");
		return ret;
		
	}

    /**
     * <BR>自动美牙(优化版)
     * @param NativeBitmap bitmap
     * @param pointObj InterPoint 结果资源
     * @param alpha float [0-1] 强度
     */
	public static boolean autoTeethBeautyOptim(NativeBitmap bitmap, InterPoint pointObj, float alpha) {
		boolean ret = false;
		if(bitmap!= null) {
			long start_t = System.currentTimeMillis();
			// Dispatch matches autoTeethBeauty and only the native entry differs; alpha,
			// documented as [0-1], is passed through without clamping.
			if(null == pointObj)
				ret = nativeAutoTeethBeautyOptim(bitmap.nativeInstance(), 0, alpha);
			else 
				ret = nativeAutoTeethBeautyOptim(bitmap.nativeInstance(), pointObj.nativeInstance(), alpha);
			long end_t = System.currentTimeMillis();
	        NDebug.i(NDebug.TAG, "effectcore autoTeethBeautyOptim(" + bitmap.getWidth() + "*" + bitmap.getHeight() + ") use" + (end_t - start_t)+" ms");
		}
		else 
			NDebug.i(NDebug.TAG, "effectcore autoTeethBeautyOptim bitmap is null.");
		return ret;
	}

    /**
     * <BR>自动美牙(优化版)
     * @param Bitmap bitmap
     * @param pointObj InterPoint 结果资源
     * @param alpha float [0-1] 强度
     */
	public static boolean autoTeethBeautyOptim(Bitmap bitmap, InterPoint pointObj, float alpha) {
		boolean ret = false;
		if(bitmap!= null) {
			long start_t = System.currentTimeMillis();
			if(null == pointObj)
				ret = nativeAutoTeethBeautyOptim_bitmap(bitmap, 0L, alpha);
			else 
				ret = nativeAutoTeethBeautyOptim_bitmap(bitmap, pointObj.nativeInstance(), alpha);
			long end_t = System.currentTimeMillis();
	        NDebug.i(NDebug.TAG, "effectcore autoTeethBeautyOptim(" + bitmap.getWidth() + "*" + bitmap.getHeight() + ") use" + (end_t - start_t)+" ms");
		} else 
			NDebug.i(NDebug.TAG, "effectcore autoTeethBeautyOptim bitmap is null.");
		return ret;
		
	}
	
	/**
	 * <BR>使用白牙lut处理来提高图像整体白亮度
	 */
	public static boolean whiteProc(NativeBitmap bitmap) {
		// The start time is taken before the null check, but elapsed time is logged only when a
		// bitmap was supplied.
		long start_t = System.currentTimeMillis();
        boolean ret = false;
        if(bitmap!= null) {
        	// Strength is fixed at 1.0, so the full table effect is applied and there is no
        	// parameter to soften it.
        	ret = FilterProcessor.renderLutProc(bitmap,lut_teeth,1.0f);
			long end_t = System.currentTimeMillis();
			NDebug.i(NDebug.TAG, "effectcore TeethBeautyProcessor(" + bitmap.getWidth() + "*" + bitmap.getHeight() + ") use" + (end_t - start_t)+" ms");
        }
        else {
        	NDebug.e(NDebug.TAG, "ERROR:TeethBeautyProc whiteProc,input image is null");
        }
        return ret;
	}
    
	/**
	 * <BR>使用白牙lut处理来提高图像整体白亮度
	 */
	public static boolean whiteProc(Bitmap bitmap) {
		long start_t = System.currentTimeMillis();
        boolean ret = false;
        if(bitmap!= null) {
        	ret = FilterProcessor.renderLutProc(bitmap,lut_teeth,1.0f);
			long end_t = System.currentTimeMillis();
			NDebug.i(NDebug.TAG, "effectcore TeethBeautyProcessor(" + bitmap.getWidth() + "*" + bitmap.getHeight() + ") use" + (end_t - start_t)+" ms");
        }
        else {
        	NDebug.e(NDebug.TAG, "ERROR:TeethBeautyProc whiteProc,input image is null");
        }
        return ret;
	}
    
	/**
	 * Native entries take the image as a long handle or a Bitmap object, plus the landmark handle
	 * (0 when absent) and the strength.
	 */
	private static native boolean nativeAutoTeethBeauty(long bitmap, long ptr, float alpha);
	
	private static native boolean nativeAutoTeethBeauty_bitmap(Bitmap bitmap, long ptr, float alpha);
	
	private static native boolean nativeAutoTeethBeautyOptim(long bitmap, long ptr, float alpha);
	
	private static native boolean nativeAutoTeethBeautyOptim_bitmap(Bitmap bitmap, long ptr, float alpha);
}
