/*
 * Draws a text bitmap onto a target image through native code, with one overload for a
 * NativeBitmap target and one for an Android Bitmap target. Both reject a null target or a null
 * text bitmap with an error log and false, then time the native call and log the duration with the
 * target's size.
 */
package com.renvozo.core.processor;

import android.graphics.Bitmap;

import com.renvozo.core.types.NDebug;
import com.renvozo.core.types.NativeBitmap;

/**
 * 其实效果绑定的方法，自动回写图片，不用关心返回的图片
 */
public class MteDrawTextProcessor {

    private static native boolean nativeDrawTextWithMultiply(long nativeImage, Bitmap textBmp, int x, int y, float scale, float rotateAngle);

    private static native boolean nativeDrawTextWithMultiply_bitmap(Bitmap image, Bitmap textBmp, int x, int y, float scale, float rotateAngle);

    /**
     * 特效绘制
     */
    public static boolean drawTextWithMultiply(NativeBitmap image, Bitmap textBmp, int x, int y, float scale, float rotateAngle) {
        // A rejected call returns before timing starts, so no timing line is logged for null
        // input.
        if (image == null || textBmp == null) {
            NDebug.e(NDebug.TAG, "ERROR: srcBmp or dstBmp == null");
            return false;
        }

        boolean ret = false;
        long start_t = System.currentTimeMillis();
        // x, y, scale and rotateAngle reach native code unchanged; nothing in Java checks them
        // against the image bounds.
        ret = nativeDrawTextWithMultiply(image.nativeInstance(), textBmp, x, y, scale, rotateAngle);
        NDebug.i(NDebug.TAG, "effectcore drawTextWithMultiply(" + image.getWidth() + "*" + image.getHeight() + ") use" + (System.currentTimeMillis() - start_t) + " ms");
        return ret;
    }

    /**
     * 特效绘制
     */
    public static boolean drawTextWithMultiply(Bitmap image, Bitmap textBmp, int x, int y, float scale, float rotateAngle) {
        // Bitmap counterpart that passes the target object itself to the _bitmap native variant.
        if (image == null || textBmp == null) {
            NDebug.e(NDebug.TAG, "ERROR: srcBmp or dstBmp == null");
            return false;
        }

        boolean ret = false;
        long start_t = System.currentTimeMillis();
        ret = nativeDrawTextWithMultiply_bitmap(image, textBmp, x, y, scale, rotateAngle);
        NDebug.i(NDebug.TAG, "effectcore drawTextWithMultiply(" + image.getWidth() + "*" + image.getHeight() + ") use" + (System.currentTimeMillis() - start_t) + " ms");
        return ret;
    }

}
