/*
 * Removes wrinkles by handing an image, a wrinkle mask bitmap and an integer level to native code,
 * with overloads for NativeBitmap and Android Bitmap. Each call times the native work and logs it
 * at debug level.
 */
package com.renvozo.core.processor;

import android.graphics.Bitmap;

import com.renvozo.core.types.NDebug;
import com.renvozo.core.types.NativeBitmap;

public class WrinkleSmoothProcessor {

	/**
	 * <BR>处理皱纹消除
	 * @param NativeBitmap bitmap-源Bitmap
	 * @param Bitmap  mask	皱纹Mask
	 * @param int level     消除的程度
	 */
	public static boolean wrinkleSmooth(NativeBitmap bitmap,Bitmap mask,int level){
		boolean ret = false;
		// Both image and mask are required; if either is null, an error is logged under the wsdev
		// tag and false is returned.
		if(bitmap != null && mask !=null ){
			long start_t = System.currentTimeMillis();		
			// level passes through unchanged; the image goes as its native handle and the mask as
			// a Bitmap object.
			ret = nativeWrinkleSmooth(bitmap.nativeInstance(),mask,level);		
			NDebug.d("wsdev", "WrinkleSmoothProcessor wrinkleSmooth ("+ bitmap.getWidth()+","+bitmap.getHeight()+") use "+(System.currentTimeMillis()-start_t)+"ms");
		}
		else {
			NDebug.e("wsdev", "ERROR:WrinkleSmoothProcessor wrinkleSmooth data is null");
		}
		return ret;
	}
	
	/**
	 * <BR>处理皱纹消除
	 * @param Bitmap bitmap-源Bitmap
	 * @param Bitmap  mask	皱纹Mask
	 * @param int level     消除的程度
	 */
	public static boolean wrinkleSmooth(Bitmap bitmap,Bitmap mask,int level){
		boolean ret = false;
		if(bitmap != null && mask !=null ){
			long start_t = System.currentTimeMillis();		
			// Here both image and mask go as Bitmap objects to a separate native entry.
			ret = nativeWrinkleSmooth_bitmap(bitmap,mask,level);		
			NDebug.d("wsdev", "WrinkleSmoothProcessor wrinkleSmooth ("+ bitmap.getWidth()+","+bitmap.getHeight()+")use "+(System.currentTimeMillis()-start_t)+"ms");
		}
		else {
			NDebug.e("wsdev", "ERROR:WrinkleSmoothProcessor wrinkleSmooth data is null");
		}
		return ret;
	}
	
	private static native boolean nativeWrinkleSmooth(int bitmap,Bitmap mask,int level);
	
	private static native boolean nativeWrinkleSmooth_bitmap(Bitmap bitmap,Bitmap mask,int level);
	
}
