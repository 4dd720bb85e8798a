/*
 * Applies frame effects, loaded from a material path, onto a NativeBitmap through native code.
 * Both methods require a non-null image and path and return false otherwise. On success each
 * returns the native result and logs the duration with the image size.
 */
package com.renvozo.core.processor;

import com.renvozo.core.types.NDebug;
import com.renvozo.core.types.NativeBitmap;

/**
 * 其实效果绑定的方法，自动回写图片，不用关心返回的图片
 */
public class MteImageFrameProcessor {

    private static native boolean nativeDrawSimpleFrame(long nativeImage, String filterPath, int maxSaveWidth, int maxSaveHeight);

    private static native boolean nativeDrawColorFrame(long nativeImage, String filterPath, int overlayType);

    /**
     * 绘制在图片上的特效绘制到保存的图片上
     *
     * @param image        处理的图片
     * @param filterPath   边框特素材目录
     */
    public static boolean drawSimpleFrame(NativeBitmap image, String filterPath, int maxSaveWidth, int maxSaveHeight) {
        // Only null is rejected here; a path that exists but is wrong or empty is left to the
        // native side to report through its boolean.
        if (image == null || filterPath == null) {
            NDebug.e(NDebug.TAG, "ERROR: image or material == null");
            return false;
        }

        boolean ret = false;
        long start_t = System.currentTimeMillis();
        // maxSaveWidth and maxSaveHeight go to native code unchecked, so zero or negative values
        // are not filtered in Java.
        ret = nativeDrawSimpleFrame(image.nativeInstance(), filterPath, maxSaveWidth, maxSaveHeight);
        NDebug.i(NDebug.TAG, "effectcore drawSimpleFrame(" + image.getWidth() + "*" + image.getHeight() + ") use" + (System.currentTimeMillis() - start_t) + " ms");
        return ret;
    }

    /**
     * 绘制在图片上的特效绘制到保存的图片上
     *
     * @param image       处理的图片
     * @param filterPath  边框特素材目录
     */
    public static boolean drawColorFrame(NativeBitmap image, String filterPath, int overlayType) {
        // Same null rule as drawSimpleFrame; the frame comes from the same kind of material path.
        if (image == null || filterPath == null) {
            NDebug.e(NDebug.TAG, "ERROR: image or material == null");
            return false;
        }

        boolean ret = false;
        long start_t = System.currentTimeMillis();
        // overlayType is passed as a raw int, and no constants for it are defined on the Java
        // side.
        ret = nativeDrawColorFrame(image.nativeInstance(), filterPath, overlayType);
        NDebug.i(NDebug.TAG, "effectcore drawColorFrame(" + image.getWidth() + "*" + image.getHeight() + ") use" + (System.currentTimeMillis() - start_t) + " ms");
        return ret;
    }

}
