/*
 * Crops, rotates or flips, stretches and sharpens images in native code, mostly working on a
 * NativeBitmap through its native handle; smartSharpen also has a Java Bitmap overload. Each
 * public method returns false for a null bitmap. Otherwise it adjusts its arguments in Java,
 * returns the native result, and logs the image size and elapsed time. Orientation reaches native
 * code as an integer code, derived either from a number or from a float matrix. Crop bounds from
 * cut arrive as pixel edges clamped to the bitmap size, while cutWithExif passes its ratios
 * straight through.
 */
package com.renvozo.core.processor;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;

import com.renvozo.core.types.NDebug;
import com.renvozo.core.types.NativeBitmap;

public class ImageEditProcessor {
    /** 原图裁剪的处理
     * @return true 表示成功。fals表示失败
     */
    public static boolean cutWithExif(NativeBitmap bitmap,RectF rectRatio, int exif)
    {
        long start_t = System.currentTimeMillis();
        if(bitmap == null)
        {
            NDebug.e(NDebug.TAG,"ERROR:ImageEditProcessor cut, bitmap is null");
            return false;
        }
        // Folds exif into a code below 9: a non-positive value is negated and reduced mod 9, then
        // any value of 9 or more is reduced mod 9. For example -3 gives 3, 12 gives 3, -12 gives 3
        // and 9 gives 0.
        exif = exif > 0 ? exif : -exif%9;
        exif = exif < 9 ? exif : exif%9;
        // Unlike cut, the four ratios go to native code unscaled and unclamped, together with the
        // folded orientation code; rectRatio is dereferenced, so it must be non-null.
        boolean ret = nativeCutWithExif(bitmap.nativeInstance(), rectRatio.left,rectRatio.top,rectRatio.right,rectRatio.bottom, exif);
        long end_t = System.currentTimeMillis();
        NDebug.i(NDebug.TAG, "effectcore cutWithExif(" + bitmap.getWidth() + "*"
                + bitmap.getHeight() + ") use" + (end_t - start_t) + " ms");
        return ret;
    }

    /**
     * 对指定的区域进行裁剪处理
     *
     * @param bitmap    "输入bitmap,并返回处理完成的bimap
     * @param rectRatio 为裁剪的区域占原图的比例
     * @return true表示成功。false 表示失败
     */
    public static boolean cut(NativeBitmap bitmap, RectF rectRatio) {
        long start_t = System.currentTimeMillis();
        if (bitmap == null) {
            NDebug.e(NDebug.TAG, "ERROR:ImageEditProcessor cut, bitmap is null");
            return false;
        }
        // Each ratio becomes a pixel edge by scaling and adding 0.5 before the int cast, which
        // rounds non-negative values to nearest: 0.3337 of width 1000 gives 333.7 + 0.5 = 334.2,
        // so 334.
        int left = (int) (rectRatio.left * bitmap.getWidth() + 0.5f);
        int top = (int) (rectRatio.top * bitmap.getHeight() + 0.5f);
        int right = (int) (rectRatio.right * bitmap.getWidth() + 0.5f);
        int botoom = (int) (rectRatio.bottom * bitmap.getHeight() + 0.5f);
        // Clamps every edge into [0, width] or [0, height], so a ratio of 1.2 on width 1000
        // becomes 1000 and a negative result becomes 0.
        left = Math.max(0, Math.min(bitmap.getWidth(), left));
        right = Math.max(0, Math.min(bitmap.getWidth(), right));
        top = Math.max(0, Math.min(bitmap.getHeight(), top));
        botoom = Math.max(0, Math.min(bitmap.getHeight(), botoom));
        boolean ret = nativeCut(bitmap.nativeInstance(), left, top, right, botoom);
        long end_t = System.currentTimeMillis();
        NDebug.i(NDebug.TAG, "effectcore cutProcessor(" + bitmap.getWidth() + "*"
                + bitmap.getHeight() + ") use" + (end_t - start_t) + " ms");
        return ret;
    }
    /**
     * Pixel-rect variant: the caller's Rect is clamped in place to the bitmap bounds before the
     * same native crop runs, so its fields can differ after the call; a null rect returns false.
     */
    public static boolean cut(NativeBitmap bitmap,Rect rect) {
        long start_t = System.currentTimeMillis();
        if (bitmap == null) {
            NDebug.e(NDebug.TAG, "ERROR:ImageEditProcessor cut, bitmap is null");
            return false;
        }
        if(rect == null){
            NDebug.e(NDebug.TAG, "ERROR:ImageEditProcessor cut, rect is null");
            return false;
        }
        rect.left = Math.max(0, Math.min(bitmap.getWidth(), rect.left));
        rect.right = Math.max(0, Math.min(bitmap.getWidth(), rect.right));
        rect.top = Math.max(0, Math.min(bitmap.getHeight(), rect.top));
        rect.bottom = Math.max(0, Math.min(bitmap.getHeight(), rect.bottom));
        boolean ret = nativeCut(bitmap.nativeInstance(), rect.left, rect.top, rect.right, rect.bottom);
        long end_t = System.currentTimeMillis();
        NDebug.i(NDebug.TAG, "effectcore cutProcessor(" + bitmap.getWidth() + "*"
                + bitmap.getHeight() + ") use" + (end_t - start_t) + " ms");
        return ret;
    }
    /**
     * 对指定的区域进行旋转翻转处理
     *
     * @param bitmap    "输入bitmap,并返回处理完成的bimap
     * @param exifMatrix 矩阵信息
     * @param angle    角度
     * @return true表示成功。false 表示失败
     */
    public static boolean rotate(NativeBitmap bitmap, float[] exifMatrix, float angle) {
        long start_t = System.currentTimeMillis();
        if (bitmap == null) {
            NDebug.e(NDebug.TAG, "ERROR:ImageEditProcessor rotate,bitmap is null");
            return false;
        }
        int nExif = 0;
        // Maps the matrix to an orientation code by testing entries 0 and 4 for ±1 first, then
        // entries 1 and 3; the first matching pair wins, and no match or a null matrix leaves 0.
        // For example, entry 0 = -1 with entry 4 = 1 gives 2, while entry 1 = -1 with entry 3 = 1
        // gives 6. A non-null array needs at least five entries.
        if (exifMatrix != null) {
            if (exifMatrix[0] == 1.0f && exifMatrix[4] == 1.0f) {//正常
                nExif = 1;
            } else if (exifMatrix[0] == -1.0f && exifMatrix[4] == 1.0f) {//水平翻转
                nExif = 2;
            } else if (exifMatrix[0] == -1.0f && exifMatrix[4] == -1.0f) {
                nExif = 3;
            } else if (exifMatrix[0] == 1.0f && exifMatrix[4] == -1.0f) {
                nExif = 4;
            } else if (exifMatrix[1] == 1.0f && exifMatrix[3] == 1.0f) {
                nExif = 7;
            } else if (exifMatrix[1] == -1.0f && exifMatrix[3] == 1.0f) {
                nExif = 6;
            } else if (exifMatrix[1] == -1.0f && exifMatrix[3] == -1.0f) {
                nExif = 5;
            } else if (exifMatrix[1] == 1.0f && exifMatrix[3] == -1.0f) {
                nExif = 8;
            }
        }

        // The derived code and the free rotation angle are handed to native code in one call.
        boolean ret = nativeRotate(bitmap.nativeInstance(), nExif, angle);
        long end_t = System.currentTimeMillis();
        NDebug.i(NDebug.TAG, "effectcore cutProcessor(" + bitmap.getWidth() + "*"
                + bitmap.getHeight() + ") use" + (end_t - start_t) + " ms");
        return ret;
    }
    /**
     * Integer overload: clamps exif into 0..8 and passes angle 0, so 12 becomes 8 and -2 becomes
     * 0, whereas cutWithExif would fold 12 to 3.
     */
    public static boolean rotate(NativeBitmap bitmap, int exif) {
        if (bitmap == null) {
            NDebug.e(NDebug.TAG, "ERROR:ImageEditProcessor rotate,bitmap is null");
            return false;
        }
        long start_t = System.currentTimeMillis();
        boolean ret = false;
        if (bitmap != null) {
            exif = Math.max(0, Math.min(8, exif));
            ret = nativeRotate(bitmap.nativeInstance(), exif, 0);
        }
        long end_t = System.currentTimeMillis();
        NDebug.i(NDebug.TAG, "effectcore cutProcessor(" + bitmap.getWidth() + "*"
                + bitmap.getHeight() + ") use" + (end_t - start_t) + " ms");
        return ret;
    }
    /**
     * 对指定的区域进行旋转翻转处理，中间部分抠图
     *
     * @param bitmap    "输入bitmap,并返回处理完成的bimap
     * @param exifMatrix 矩阵信息
     * @param angle    角度
     * @return true表示成功。false 表示失败
     */
    public static boolean rotateCenterCut(NativeBitmap bitmap, float[] exifMatrix, float angle) {
        long start_t = System.currentTimeMillis();
        if (bitmap == null) {
            NDebug.e(NDebug.TAG, "ERROR:ImageEditProcessor rotateCenterCut,bitmap is null");
            return false;
        }
        // Same matrix-to-code mapping as the matrix rotate overload; only the native routine
        // called afterwards differs.
        int nExif = 0;
        if (exifMatrix != null) {
            if (exifMatrix[0] == 1.0f && exifMatrix[4] == 1.0f) {//正常
                nExif = 1;
            } else if (exifMatrix[0] == -1.0f && exifMatrix[4] == 1.0f) {//水平翻转
                nExif = 2;
            } else if (exifMatrix[0] == -1.0f && exifMatrix[4] == -1.0f) {
                nExif = 3;
            } else if (exifMatrix[0] == 1.0f && exifMatrix[4] == -1.0f) {
                nExif = 4;
            } else if (exifMatrix[1] == 1.0f && exifMatrix[3] == 1.0f) {
                nExif = 7;
            } else if (exifMatrix[1] == -1.0f && exifMatrix[3] == 1.0f) {
                nExif = 6;
            } else if (exifMatrix[1] == -1.0f && exifMatrix[3] == -1.0f) {
                nExif = 5;
            } else if (exifMatrix[1] == 1.0f && exifMatrix[3] == -1.0f) {
                nExif = 8;
            }
        }

        boolean ret = nativeRotateRegion(bitmap.nativeInstance(), nExif, angle);
        long end_t = System.currentTimeMillis();
        NDebug.i(NDebug.TAG, "effectcore cutProcessor(" + bitmap.getWidth() + "*"
                + bitmap.getHeight() + ") use" + (end_t - start_t) + " ms");
        return ret;
    }
    /**
     * 对指定的区域进行拉伸处理
     *
     * @param bitmap    输入bitmap,并返回处理完成的bimap
     * @param startYRatio 拉伸区域的上边界占原图的比例
     * @param endYRatio   拉伸区域的下边界占原图的比例
     * @param scale       拉伸比例
     * @return true表示成功。false 表示失败
     */
    public static boolean stretchVerticle(NativeBitmap bitmap, float startYRatio, float endYRatio, float scale) {
        if (bitmap == null) {
            NDebug.e(NDebug.TAG, "ERROR:ImageEditProcessor stretchVerticle,bitmap is null");
            return false;
        }
        boolean ret = false;
        long start_t = System.currentTimeMillis();
        if (bitmap != null) {
            // The start and end ratios and the scale factor are forwarded unchanged, with no
            // Java-side range checks.
            ret = nativeVerticleStretch(bitmap.nativeInstance(), startYRatio, endYRatio, scale);
        }
        long end_t = System.currentTimeMillis();
        NDebug.i(NDebug.TAG, "effectcore stretchVerticle(" + bitmap.getWidth() + "*"
                + bitmap.getHeight() + ") use" + (end_t - start_t) + " ms");
        return ret;
    }

    /**
     * alpha is passed as the sharpening amount. This version sends the native handle, while the
     * Bitmap overload below sends the Bitmap object to its own native entry point.
     */
    public static boolean smartSharpen(NativeBitmap bitmap, float alpha) {
        if (bitmap == null) {
            NDebug.e(NDebug.TAG, "ERROR:ImageEditProcessor stretchVerticle,bitmap is null");
            return false;
        }
        boolean ret = false;
        long start_t = System.currentTimeMillis();
        if (bitmap != null) {
            ret = nativeSmartSharpen(bitmap.nativeInstance(), alpha);
        }
        long end_t = System.currentTimeMillis();
        NDebug.i(NDebug.TAG, "effectcore smartSharpen(" + bitmap.getWidth() + "*"
                + bitmap.getHeight() + ") use" + (end_t - start_t) + " ms");
        return ret;
    }
    public static boolean smartSharpen(Bitmap bitmap, float alpha) {
        if (bitmap == null) {
            NDebug.e(NDebug.TAG, "ERROR:ImageEditProcessor stretchVerticle,bitmap is null");
            return false;
        }
        boolean ret = false;
        long start_t = System.currentTimeMillis();
        if (bitmap != null) {
            ret = nativeSmartSharpen_bitmap(bitmap, alpha);
        }
        long end_t = System.currentTimeMillis();
        NDebug.i(NDebug.TAG, "effectcore smartSharpen(" + bitmap.getWidth() + "*"
                + bitmap.getHeight() + ") use" + (end_t - start_t) + " ms");
        return ret;
    }

    /**
     * Every native routine except nativeSmartSharpen_bitmap receives the image as the int taken
     * from nativeInstance().
     */
    private static native boolean nativeCut(int nativeBitmap, int left, int top, int right, int bottom);
    private static native boolean nativeRotate(int nativeBitmap, int exif, float fAngle);
    private static native boolean nativeRotateRegion(int nativeBitmap, int exif, float fAngle);
    private static native boolean nativeVerticleStretch(int nativeBitmap, float top, float bottom, float scaleFactor);
    private static native boolean nativeCutWithExif(int nativeBitmap, float left, float top, float right, float bottom, int exif);
    private static native boolean nativeSmartSharpen(int nativeBitmap,float fsharpen);
    private static native boolean nativeSmartSharpen_bitmap(Bitmap bitmap,float fsharpen);
}
