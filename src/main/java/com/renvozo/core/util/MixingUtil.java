package com.renvozo.core.util;

import android.graphics.Bitmap;

import com.renvozo.core.types.FaceData;
import com.renvozo.core.types.NDebug;
import com.renvozo.core.types.NativeBitmap;

/**
 * These are blending helpers between an effect image and an original. A null required argument
 * returns false, but a size mismatch between the two images throws instead.
 */
public class MixingUtil {
	/**
	 * This blur length is used when callers don't pass one. Passing -1 turns the blur off.
	 */
	public static final int DEFAULT_GAUSSIAN_BLUR_LENGTH = 32;
	
    /**
     * @see 取效果图均值美化的皮肤区域合成到原图
     * @param NativeBitmap effectImage 原图（已处理）兼做SOURCE&效果图
     * @param NativeBitmap dstImage 原图（待处理） 兼做DEST&原图
     * @param Bitmap mask 源图＋效果的mask Bitmap
	 * @param alpha 作用强度[0.0-1.0]
     * @return boolean 执行是否成功
     */
	public static boolean mixingWidthMask(NativeBitmap effectImage, NativeBitmap dstImage, Bitmap mask, float alpha) {
		return mixingWidthMask(effectImage, dstImage, mask, alpha, DEFAULT_GAUSSIAN_BLUR_LENGTH);
	}

	/**
	 * @see 取效果图均值美化的皮肤区域合成到原图
	 * @param NativeBitmap effectImage 原图（已处理）兼做SOURCE&效果图
	 * @param NativeBitmap dstImage 原图（待处理） 兼做DEST&原图
	 * @param Bitmap mask 源图＋效果的mask Bitmap
	 * @param alpha 作用强度[0.0-1.0]
	 * @param blurLength 高斯模糊参数,默认使用32,若不模糊请设为-1
	 * @return boolean 执行是否成功
	 */
	public static boolean mixingWidthMask(NativeBitmap effectImage, NativeBitmap dstImage, Bitmap mask, float alpha, int blurLength) {
		boolean ret = false;
		if(effectImage != null && dstImage != null && mask!= null) {
			// Only the two images are compared here. The mask's size is not checked and is left to
			// native code.
			if(effectImage.getWidth() != dstImage.getWidth() ||
					effectImage.getHeight() != dstImage.getHeight()) {
				NDebug.e(NDebug.TAG, "ERROR:MixingUtil mixingWidthMask the bitmap size is not equal with each other");
				throw new RuntimeException("ERROR:size error ,effectBitmap size =" + effectImage.getWidth()+"*"+effectImage.getHeight()
		        +",  dstImage size="+dstImage.getWidth()+"*"+dstImage.getHeight());
			}
			ret = nativeMixingWidthMask_bitmap(effectImage.nativeInstance(), dstImage.nativeInstance(), mask, alpha, blurLength);
		}
		else {
			NDebug.e(NDebug.TAG, "ERROR:MixingUtil mixingWidthMask ,input object should not be NULL");
		}
		return ret;
	}
	
	 /**
     * @see 取效果图均值美化的皮肤区域合成到原图
     * @param NativeBitmap effectImage 原图（已处理）兼做SOURCE&效果图
     * @param NativeBitmap dstImage 原图（待处理） 兼做DEST&原图
     * @param NativeBitmap maskBitmap 源图＋效果的mask (ALPHA_8 类型, 与原图等尺寸！)
	 * @param alpha 作用强度[0.0-1.0]
	 * @param channel 取用mask的通道[0-3], (A-0,R-1, G-2, B-3)
	 * @param isNeedBlur 是否需要模糊
     * @return boolean 执行是否成功
     */
	public static boolean mixingWidthMask(NativeBitmap effectImage, NativeBitmap dstImage, NativeBitmap maskBitmap, float alpha, int channel, boolean isNeedBlur) {
		// isNeedBlur maps true to DEFAULT_GAUSSIAN_BLUR_LENGTH (32) and false to -1, the no-blur
		// value.
		return mixingWidthMask(effectImage, dstImage, maskBitmap, alpha, channel, isNeedBlur ? DEFAULT_GAUSSIAN_BLUR_LENGTH : -1);
	}

	/**
	 * @see 取效果图均值美化的皮肤区域合成到原图
	 * @param NativeBitmap effectImage 原图（已处理）兼做SOURCE&效果图
	 * @param NativeBitmap dstImage 原图（待处理） 兼做DEST&原图
	 * @param NativeBitmap maskBitmap 源图＋效果的mask (ALPHA_8 类型, 与原图等尺寸！)
	 * @param alpha 作用强度[0.0-1.0]
	 * @param channel 取用mask的通道[0-3], (A-0,R-1, G-2, B-3)
	 * @param blurLength 高斯模糊参数,默认使用32,若不模糊请设为-1
	 * @return boolean 执行是否成功
	 */
	public static boolean mixingWidthMask(NativeBitmap effectImage, NativeBitmap dstImage, NativeBitmap maskBitmap, float alpha, int channel, int blurLength) {
		boolean ret = false;
		if(effectImage != null && dstImage != null && maskBitmap!= null) {
			// This uses the same size rule as the Bitmap-mask overload. The ALPHA_8, same-size
			// requirement on maskBitmap is not verified here. channel is also passed unchecked, so
			// callers must keep it within 0 to 3.
			if(effectImage.getWidth() != dstImage.getWidth() ||
					effectImage.getHeight() != dstImage.getHeight()) {
				NDebug.e(NDebug.TAG, "ERROR:MixingUtil mixingWidthMask the bitmap size is not equal with each other");
				throw new RuntimeException("ERROR:size error ,effectBitmap size =" + effectImage.getWidth()+"*"+effectImage.getHeight()
		        +",  dstImage size="+dstImage.getWidth()+"*"+dstImage.getHeight());
			}
			ret = nativeMixingWidthMask(effectImage.nativeInstance(), dstImage.nativeInstance(), maskBitmap.nativeInstance(), alpha, channel, blurLength);
		}
		else {
			NDebug.e(NDebug.TAG, "ERROR:MixingUtil mixingWidthMask ,input object should not be NULL");
		}
		return ret;
	}

    /**
     * @see 将(Bitmap)effectBitmap的非透明色以百分之 alpha 的透明度渲染到 orgBitmap 上
     * @param NativeBitmap effectBitmap 效果Bitmap
     * @param NativeBitmap orgBitmap 待渲染的Bitmap
     * @param alpha 透明度[0.0-1.0]
     * @return boolean 
     */
	public static boolean alphaMix(NativeBitmap effectBitmap, NativeBitmap orgBitmap, float alpha) {
		boolean ret = false;
		if(effectBitmap!= null && orgBitmap != null) {
			// Unlike mixingWidthMask, a null input returns false here without logging.
			if(effectBitmap.getWidth()!=orgBitmap.getWidth() || effectBitmap.getHeight()!=orgBitmap.getHeight())
			{
				NDebug.e(NDebug.TAG, "ERROR:MixingUtil alphaMix the bitmap size is not equal with each other");
				throw new RuntimeException("ERROR:size error ,effectBitmap size =" + effectBitmap.getWidth()+"*"+effectBitmap.getHeight()
		        +",  dstImage size="+orgBitmap.getWidth()+"*"+orgBitmap.getHeight());
			}
			ret = nativeAlphaMix(effectBitmap.nativeInstance(), orgBitmap.nativeInstance(), alpha);
		}
		return ret;
	}
	
	/**
     * <BR>将(Bitmap)effectBitmap合成到orgBitmap上，依据皮肤，效果图将保留与皮肤相同位置的像素
     * @param NativeBitmap effectBitmap 由orgBitmap执行磨皮计算所得的结果
     * @param NativeBitmap orgBitmap 待渲染Bitmap
     * @return boolean
     */
	public static boolean mixWithSkinMask(NativeBitmap effectBitmap, NativeBitmap orgBitmap, FaceData faceObj) {
		boolean ret = false;
		if(effectBitmap!= null && orgBitmap != null && faceObj!= null) {
			// faceObj is required as well. A null in any of the three inputs returns false with no
			// log.
			if(effectBitmap.getWidth()!=orgBitmap.getWidth() || effectBitmap.getHeight()!=orgBitmap.getHeight())
			{
				NDebug.e(NDebug.TAG, "ERROR:MixingUtil mixWithSkinMask the bitmap size is not equal with each other");
				throw new RuntimeException("ERROR:size error ,effectBitmap size =" + effectBitmap.getWidth()+"*"+effectBitmap.getHeight()
		        +",  dstImage size="+orgBitmap.getWidth()+"*"+orgBitmap.getHeight());
			}
			ret = nativeMixWithSkinMask(effectBitmap.nativeInstance(), orgBitmap.nativeInstance(), faceObj.nativeInstance());
		}
		return ret;
	}
	
	/**
	 * <BR>将bitmap中rmask对应区域拷贝到自身
	 */
	public static boolean cutoutWithMask(NativeBitmap bitmap,Bitmap rmask){
		boolean ret = false;
		// Only null is tested here; the sizes of bitmap and rmask are never compared.
		if(bitmap!= null && rmask!=null){
			ret = nativeCutoutWithMask(bitmap.nativeInstance(),rmask);
		}
		return ret;
	}
	
	/**
	 * <BR>原图以effectBitmap的有色区域和透明区域为依据做alpha混合
	 */
	public static boolean blendWithAlphaOfEffect(NativeBitmap originalBitmap,NativeBitmap effectBitmap){
		boolean ret = false;
		// Only a null test guards this call. The two images' sizes are not compared before they
		// reach native code.
		if(originalBitmap!= null && effectBitmap!=null){
			ret = nativeBlendWithAlphaOfEffect(originalBitmap.nativeInstance(),effectBitmap.nativeInstance());
		}
		return ret;
	}
	
	
	 /*
     * 效果图中皮肤/非皮肤区域合成到原图（美化中间效果图） 
     */
    private static native boolean nativeMixingWidthMask_bitmap(int effectInstance, int dstInstance, Bitmap mask, float alpha, int blur);
	
    /*
     * 效果图中皮肤/非皮肤区域合成到原图（美化中间效果图） 
     */
    private static native boolean nativeMixingWidthMask(long effectInstance, long dstInstance, long maskInstance, float alpha, int channel, int blur);
    
    /*
     * 特效按透明度渲染
     */
    private static native boolean nativeAlphaMix(int effectInstance, int orgInstance, float alpha);
    
	/*
	 * 特效以皮肤为遮罩渲染
	 */
	private static native boolean nativeMixWithSkinMask(int effectInstance, int orgInstance, long facedataInstance);
	
	/*
	 *  将bitmap中rmask对应区域拷贝到自身
	 */
	private static native boolean nativeCutoutWithMask(long bitmap,Bitmap rmask);
	
	/*
	 *  原图以effectBitmap的有色区域和透明区域为依据做alpha混合
	 */
	private static native boolean nativeBlendWithAlphaOfEffect(long originalBitmap,long effectBitmap);
}
