/*
 * Wraps native blur effects: portrait focus blur, stack blur, flare and facular blur, motion blur,
 * mosaic, radial zoom blur and GL Gaussian blur. Most methods exist for both NativeBitmap, passed
 * to native code as a handle, and android.graphics.Bitmap, passed as the object itself.
 * Convenience overloads fill in preset parameters, often scaled by the image's longer side, and
 * funnel into one full-parameter method per bitmap kind that calls native code and logs the
 * elapsed time. Every entry point returns false for a null bitmap, and apart from gaussianBlurGL
 * they log that case. Nothing is stored between calls.
 */
package com.renvozo.core.processor;

import android.graphics.Bitmap;

import com.renvozo.core.types.FaceData;
import com.renvozo.core.types.NDebug;
import com.renvozo.core.types.NativeBitmap;

/**
 * 模糊类
 */
public class BlurProcessor {
    public final static int TYPE_FOCUS_NORMAL = 0;//自动计算
    public final static int TYPE_FOCUS_1 = 1;//导演模式

    public static final int DEFAULT_FLARE_VALUE = 0;//flare参数默认值
    public static final int DEFAULT_MOTION_DEGREE = 0;//运动模糊参数默认值

    /**
     * 人像美肤
     *
     * @param bitmap 原图
     * @param faceData 人脸数据
     * @param type 模式选择，参见TYPE_FOCUS_*
     * @return 成功与否
     */
    public static boolean filmFocus(NativeBitmap bitmap, FaceData faceData, int type) {
        // Keeps multi-face support on.
        return filmFocus(bitmap, faceData, type, false);
    }

    /**
     * 人像美肤
     *
     * @param bitmap 原图
     * @param faceData 人脸数据
     * @param type 模式选择，参见TYPE_FOCUS_*
     * @param isOnlySupportSingleFace  只支持最多一张有效人脸
     * @return 成功与否
     */
    public static boolean filmFocus(NativeBitmap bitmap, FaceData faceData, int type, boolean isOnlySupportSingleFace) {
        if (bitmap == null) {
            NDebug.i(NDebug.TAG, "effectcore filmFocus bitmap is null.");
            return false;
        }

        float ellipse = 0.1f;
        float ellipseHeight = 1.85f;
        float div = 0.3f;
        float heightOffset = 0.3f;
        float innerValue = 0.25f;
        float outerValue = 0.12f;
        float nBlurLen = 15f;


        // Only TYPE_FOCUS_1 selects the stronger preset; TYPE_FOCUS_NORMAL and any unknown type
        // get the normal preset.
        switch (type) {
            case TYPE_FOCUS_1:
                div = 0.8f;
                ellipse = 0.14f;
                ellipseHeight = 1.35f;
                heightOffset = 0.5f;
                innerValue = 0.28f;
                outerValue = 0.15f;
                nBlurLen = 11f;
                break;
            case TYPE_FOCUS_NORMAL:
            default:
                div = 0.8f;
                ellipse = 0.12f;
                ellipseHeight = 1.35f;
                heightOffset = 0.5f;
                innerValue = 0.25f;
                outerValue = 0.18f;
                nBlurLen = 8f;
        }

        // 按图片最长边归一化模糊长度
        nBlurLen = Math.max(1, (nBlurLen * Math.max(bitmap.getWidth(), bitmap.getHeight())) / 1280f);
        // nBlurLen is its preset value per 1280 px of the longer side, at least 1. For example,
        // the normal preset 8 on a 1920 px side gives 8 * 1920 / 1280 = 12, and on a 100 px side
        // gives 0.625, which is raised to 1.
        return filmFocus(bitmap, faceData, ellipse, ellipseHeight, div, heightOffset, innerValue, outerValue, nBlurLen, isOnlySupportSingleFace);
    }

    /**
     * 人像美肤，高级模式
     *
     * @param bitmap 原图
     * @param faceData 人脸数据
     * @param ecllipse 椭圆大小
     * @param ecllipseHeight 椭圆高度
     * @param div 衰退系数
     * @param offsetHeight 偏移距离
     * @param innerValue 椭圆内的模糊值
     * @param outerValue 椭圆外的模糊值
     * @param blurRadius 模糊半径
     * @return 成功与否
     */
    public static boolean filmFocus(NativeBitmap bitmap, FaceData faceData, float ecllipse, float ecllipseHeight, float div, float offsetHeight, float innerValue, float outerValue, float blurRadius) {
        // Keeps multi-face support on.
        return filmFocus(bitmap, faceData, ecllipse, ecllipseHeight, div, offsetHeight, innerValue, outerValue, blurRadius, false);
    }

    /**
     * 人像美肤，高级模式
     *
     * @param bitmap 原图
     * @param faceData 人脸数据
     * @param ecllipse 椭圆大小
     * @param ecllipseHeight 椭圆高度
     * @param div 衰退系数
     * @param offsetHeight 偏移距离
     * @param innerValue 椭圆内的模糊值
     * @param outerValue 椭圆外的模糊值
     * @param blurRadius 模糊半径
     * @param isOnlySupportSingleFace 只支持最多一张有效人脸
     * @return 成功与否
     */
    public static boolean filmFocus(NativeBitmap bitmap, FaceData faceData, float ecllipse, float ecllipseHeight, float div, float offsetHeight, float innerValue, float outerValue, float blurRadius, boolean isOnlySupportSingleFace) {
        if (bitmap == null) {
            NDebug.i(NDebug.TAG, "effectcore filmFocus bitmap is null.");
            return false;
        }

        boolean ret = false;

        long start_t = System.currentTimeMillis();
        // A null faceData reaches native code as handle 0. Only the native call is timed.
        ret =
            nativeFilmFocus(bitmap.nativeInstance(), faceData == null ? 0 : faceData.nativeInstance(), ecllipse, ecllipseHeight,
                div, offsetHeight, innerValue, outerValue, blurRadius, isOnlySupportSingleFace);
        long end_t = System.currentTimeMillis();

        NDebug.i(NDebug.TAG, "effectcore filmFocus(" + bitmap.getWidth() + "*" + bitmap.getHeight() + ") use" + (end_t - start_t)
                + " ms");
        return ret;
    }

    /**
     * Same contract as the NativeBitmap version, but the Java Bitmap itself goes to
     * nativeFilmFocus_bitmap.
     */
    public static boolean filmFocus(Bitmap bitmap, FaceData faceData, float ecllipse, float ecllipseHeight, float div,
            float offsetHeight, float innerValue, float outerValue, float blurRadius) {
        // Keeps multi-face support on.
        return filmFocus(bitmap, faceData, ecllipse, ecllipseHeight, div, offsetHeight, innerValue, outerValue, blurRadius, false);
    }

    public static boolean filmFocus(Bitmap bitmap, FaceData faceData, float ecllipse, float ecllipseHeight, float div,
            float offsetHeight, float innerValue, float outerValue, float blurRadius, boolean isOnlySupportSingleFace) {
        if (bitmap == null) {
            NDebug.i(NDebug.TAG, "effectcore filmFocus bitmap is null.");
            return false;
        }

        boolean ret = false;

        long start_t = System.currentTimeMillis();
        ret =
            nativeFilmFocus_bitmap(bitmap, faceData == null ? 0 : faceData.nativeInstance(), ecllipse, ecllipseHeight, div,
                offsetHeight, innerValue, outerValue, blurRadius, isOnlySupportSingleFace);
        long end_t = System.currentTimeMillis();

        NDebug.i(NDebug.TAG, "effectcore filmFocus(" + bitmap.getWidth() + "*" + bitmap.getHeight() + ") use" + (end_t - start_t)
                + " ms");
        return ret;
    }

    /**
     * Face-free variant: it passes null face data, so native code receives handle 0. It fixes the
     * ellipse height, decay and offset, and passes blurRadius unscaled.
     */
    public static boolean filmFocus(NativeBitmap bitmap, float ellipse, float innerValue, float outerValue, float blurRadius) {
        if (bitmap == null) {
            NDebug.i(NDebug.TAG, "effectcore filmFocus bitmap is null.");
            return false;
        }
        float ellipseHeight = 1.85f;
        float div = 0.3f;
        float heightOffset = 0.3f;
        return filmFocus(bitmap, null, ellipse, ellipseHeight, div, heightOffset, innerValue, outerValue, blurRadius, false);
    }

    /**
     * 人像美肤
     *
     * @param bitmap 原图
     * @param faceData 人脸数据
     * @return 成功与否
     */
    public static boolean filmFocus(NativeBitmap bitmap, FaceData faceData) {
        // Keeps multi-face support on.
        return filmFocus(bitmap, faceData, false);
    }

    /**
     * 人像美肤
     *
     * @param bitmap 原图
     * @param faceData 人脸数据
     * @param isOnlySupportSingleFace  只支持最多一张有效人脸
     * @return 成功与否
     */
    public static boolean filmFocus(NativeBitmap bitmap, FaceData faceData, boolean isOnlySupportSingleFace) {
        if (bitmap == null) {
            NDebug.i(NDebug.TAG, "effectcore filmFocus bitmap is null.");
            return false;
        }

        // These are the values used when at least one face is present.
        float ellipse = 0.1f;
        float ellipseHeight = 1.85f;
        float div = 0.3f;
        float heightOffset = 0.3f;
        float innerValue = 0.28f;
        float outerValue = 0.15f;

        boolean ret = false;
        /**
         * 为处理超大图做算法判断，按图片最长边做归一化处理
         * 480P时nGaussBlurLength = 5
         */
        int nGaussBlurLength = (int) Math.max(1, (10 * Math.max(bitmap.getWidth(), bitmap.getHeight())) / 1280f);

        // With no face data or a face count of zero, the focus ellipse is enlarged from 0.1 to
        // 0.28 and both blur strengths are raised.
        if (faceData == null || faceData.getFaceCount() <= 0) {
            ellipse = 0.28f;
            innerValue = 0.3f;
            outerValue = 0.35f;
        }

        // nGaussBlurLength is 10 per 1280 px of the longer side, truncated to an int and at least
        // 1. For example, 1920 gives 15 and 1000 gives 7.8125, truncated to 7. The int widens to
        // the float blurRadius parameter.
        ret =
            filmFocus(bitmap, faceData, ellipse, ellipseHeight, div, heightOffset, innerValue, outerValue, nGaussBlurLength,
                isOnlySupportSingleFace);
        return ret;
    }

    /**
     * 人像美肤
     *
     * @param bitmap 原图
     * @param faceData 人脸数据
     * @return 成功与否
     */
    public static boolean filmFocus(Bitmap bitmap, FaceData faceData) {
        // Keeps multi-face support on.
        return filmFocus(bitmap, faceData, false);
    }

    /**
     * 人像美肤
     *
     * @param bitmap 原图
     * @param faceData 人脸数据
     * @param isOnlySupportSingleFace  只支持最多一张有效人脸
     * @return 成功与否
     */
    public static boolean filmFocus(Bitmap bitmap, FaceData faceData, boolean isOnlySupportSingleFace) {
        if (bitmap == null) {
            NDebug.i(NDebug.TAG, "effectcore filmFocus bitmap is null.");
            return false;
        }

        // Mirrors the NativeBitmap overload step for step, including the no-face adjustment and
        // the blur length scaling, but ends in the Bitmap path.
        float ellipse = 0.1f;
        float ellipseHeight = 1.85f;
        float div = 0.3f;
        float heightOffset = 0.3f;
        float innerValue = 0.28f;
        float outerValue = 0.15f;

        boolean ret = false;
        /**
         * 为处理超大图做算法判断，按图片最长边做归一化处理
         * 480P时nGaussBlurLength = 5
         */
        int nGaussBlurLength = (int) Math.max(1, (10 * Math.max(bitmap.getWidth(), bitmap.getHeight())) / 1280f);

        if (faceData == null || faceData.getFaceCount() <= 0) {
            ellipse = 0.28f;
            innerValue = 0.3f;
            outerValue = 0.35f;
        }

        ret =
            filmFocus(bitmap, faceData, ellipse, ellipseHeight, div, heightOffset, innerValue, outerValue, nGaussBlurLength,
                isOnlySupportSingleFace);
        return ret;
    }

    /**
     * Only forwards to native code; there is no Java-side validation or computation.
     */
    public static int getStackBlurRaiuds (int width, int height, int radius) {
        return nativeGetStackBlurRadius(width, height, radius);
    }

    public static boolean stackBlur(NativeBitmap bitmap, int radius) {
        // Alpha is not ignored by default.
        return stackBlur(bitmap,radius,false);
    }

    public static boolean stackBlur(NativeBitmap bitmap, int radius,boolean isIgnoreAlphaChannel) {
        if (bitmap == null) {
            NDebug.i(NDebug.TAG, "effectcore stackBlur bitmap is null.");
            return false;
        }

        boolean ret = false;

        long start_t = System.currentTimeMillis();
        // radius is passed through unchanged.
        ret = nativeStackBlur(bitmap.nativeInstance(), radius, isIgnoreAlphaChannel);
        long end_t = System.currentTimeMillis();

        NDebug.i(NDebug.TAG, "effectcore stackBlur(" + bitmap.getWidth() + "*" + bitmap.getHeight() + ") use" + (end_t - start_t) + " ms");
        return ret;
    }

    public static boolean stackBlur_bitmap(Bitmap bitmap, int radius){
        // Alpha is not ignored by default.
        return stackBlur_bitmap(bitmap, radius,false);
    }

    public static boolean stackBlur_bitmap(Bitmap bitmap, int radius,boolean isIgnoreAlphaChannel){
        if (bitmap == null) {
            NDebug.i(NDebug.TAG, "effectcore stackBlur bitmap is null.");
            return false;
        }

        boolean ret = false;

        long start_t = System.currentTimeMillis();
        // Operates on the Java Bitmap object directly rather than on a native handle.
        ret = nativeStackBlur_bitmap(bitmap, radius, isIgnoreAlphaChannel);
        long end_t = System.currentTimeMillis();

        NDebug.i(NDebug.TAG, "effectcore stackBlur(" + bitmap.getWidth() + "*" + bitmap.getHeight() + ") use" + (end_t - start_t) + " ms");
        return ret;
    }

    public static boolean flareBlur(NativeBitmap bitmap, Bitmap sucaiBitmap, float level) {
        // DEFAULT_FLARE_VALUE is used here as the brightness.
        return flareBlur(bitmap, sucaiBitmap, level, DEFAULT_FLARE_VALUE);
    }

    /**
     * @param bitmap 原始图片
     * @param sucaiBitmap 素材图片
     * @param level 模糊值 [0 ~ 100]
     * @param brightness 亮度值 [0 ~ 255]
     * @return 成功与否
     */
    public static boolean flareBlur(NativeBitmap bitmap, Bitmap sucaiBitmap, float level, float brightness) {
        if (bitmap == null) {
            NDebug.e(NDebug.TAG, "effectcore flareBlur bitmap is null.");
            return false;
        }

        boolean ret = false;
        // The kernel grows by 13 per 480 px of the longer side, between 13 and 37.
        int MAX_KERNEL_SIZE = 37;
        int stride_small = 1;
        int stride_large = 1;

        // For example, a 960 px side gives 960 / 480 = 2, within [1, 37 / 13], so maxKernelSize =
        // 26. Any side of 480 px or less gives ratio 1 and size 13.
        final float kernelScaleRatio = Math.min(Math.max(Math.max(bitmap.getWidth(), bitmap.getHeight()) / 480f, 1), MAX_KERNEL_SIZE / 13f);
        final int maxKernelSize = Math.min((int) (kernelScaleRatio * 13f), MAX_KERNEL_SIZE);

        // Level is clamped to [0, 100] and loses its fraction, so 50.7 becomes 50.
        level = (int) Math.max(0, Math.min(level, 100));
        // With maxKernelSize 26 and level 50, stride_large = 13 and stride_small = 13 - 5 = 8,
        // which the odd check below turns into 7. Level 0 gives 0 and 1, and the check turns 0
        // into 1.
        stride_large = (int) (maxKernelSize * level / 100f);
        stride_small = (int) Math.max(1, stride_large - level / 10f);

        // Both strides are forced odd and at least 1 by stepping down from an even value.
        if (stride_small % 2 == 0) {
            stride_small = Math.max(1, stride_small - 1);
        }
        if (stride_large % 2 == 0) {
            stride_large = Math.max(1, stride_large - 1);
        }
        long start_t = System.currentTimeMillis();
        // sucaiBitmap is passed as is; only the bitmap is null-checked.
        ret = nativeFlareBlur(bitmap.nativeInstance(), sucaiBitmap, stride_small, stride_large, brightness);
        NDebug.i(NDebug.TAG,
            "effectcore " + "flareBlur(" + bitmap.getWidth() + "*" + bitmap.getHeight() + ") use" + (System.currentTimeMillis()
                - start_t) + " ms");
        return ret;
    }

    /**
     * @param bitmap 原始图片
     * @param sucaiBitmap 素材图片
     * @param level 模糊值
     * @param brightness 亮度值 [0 ~ 255]
     * @param maxSize 较大模糊核大小
     * @return 成功与否
     */
    public static boolean flareBlurOptim(NativeBitmap bitmap, Bitmap sucaiBitmap, float level, float brightness, int maxSize) {
        if (bitmap == null) {
            NDebug.e(NDebug.TAG, "effectcore flareBlur bitmap is null.");
            return false;
        }

        boolean ret = false;

        long start_t = System.currentTimeMillis();
        // Unlike flareBlur, level is not clamped and no strides are derived; level and maxSize go
        // to native code unchanged.
        ret = nativeFlareBlurOptim(bitmap.nativeInstance(), sucaiBitmap, level, brightness, maxSize);
        NDebug.i(NDebug.TAG, "effectcore flareBlurOptim(" + bitmap.getWidth() + "*" + bitmap.getHeight() + ") use" + (System.currentTimeMillis() - start_t) + " ms");
        return ret;
    }

    public static boolean flareBlur(NativeBitmap bitmap, Bitmap sucaiBitmap) {
        // This chain passes DEFAULT_FLARE_VALUE both as level and as brightness. Level 0 makes
        // both strides 1.
        return flareBlur(bitmap, sucaiBitmap, DEFAULT_FLARE_VALUE);
    }

    public static boolean facularBlur(NativeBitmap bitmap, Bitmap material, int nMaxLen, int nBlurRadius) {
        if (bitmap == null) {
            NDebug.e(NDebug.TAG, "effectcore facularBlur bitmap is null.");
            return false;
        }
        boolean ret = false;

        long start_t = System.currentTimeMillis();
        // Both sizes are forwarded unchanged.
        ret = nativeFacularBlur(bitmap.nativeInstance(), material, nMaxLen, nBlurRadius);
        NDebug.i(NDebug.TAG, "effectcore " + "facularBlur(" + bitmap.getWidth() + "*" + bitmap.getHeight() + ") use" + (System.currentTimeMillis() - start_t)
            + " ms");

        return ret;

    }

    /**
     *
     * @param bitmap 原始图片
     * @param degree 角度值，[0,180]
     * @param distance 距离值，[1,200]
     * @return 成功与否
     */
    public static boolean motionBlur(NativeBitmap bitmap, float degree, int distance) {
        if (bitmap == null) {
            NDebug.e(NDebug.TAG, "effectcore motionBlur bitmap is null.");
            return false;
        }

        boolean ret = false;

        long start_t = System.currentTimeMillis();
        // keepSize is always true from Java. Degree and distance are not range-checked here.
        ret = nativeMotionBlur(bitmap.nativeInstance(), degree, distance, true);
        NDebug.i(NDebug.TAG, "effectcore " + "motionBlur(" + bitmap.getWidth() + "*" + bitmap.getHeight() + ") use" + (System.currentTimeMillis() - start_t)
            + " ms");
        return ret;

    }

    /**
     *
     * @param bitmap 原始图片，不支持透明图
     * @param block 马赛克块大小
     * @return 成功与否
     */
    public static boolean mosaicBlock(NativeBitmap bitmap, int block) {
        if (bitmap == null) {
            NDebug.e(NDebug.TAG, "effectcore mosaicBlock bitmap is null.");
            return false;
        }

        boolean ret = false;

        long start_t = System.currentTimeMillis();
        // block is forwarded unchanged.
        ret = nativeMosaic(bitmap.nativeInstance(), block);
        NDebug.i(NDebug.TAG, "effectcore " + "mosaicBlock(" + bitmap.getWidth() + "*" + bitmap.getHeight() + ") use" + (System.currentTimeMillis() - start_t)
            + " ms");
        return ret;

    }

    /**
     *
     * @param bitmap 原始图片，不支持透明图
     * @param radius 四周模糊范围值
     * @return 成功与否
     */
    public static boolean radiusZoomBlur(NativeBitmap bitmap, int radius) {
        if (bitmap == null) {
            NDebug.e(NDebug.TAG, "effectcore radiusZoomBlur bitmap is null.");
            return false;
        }

        boolean ret = false;

        long start_t = System.currentTimeMillis();
        // radius is forwarded unchanged.
        ret = nativeRadiusZoomBlur(bitmap.nativeInstance(), radius);
        NDebug.i(NDebug.TAG, "effectcore " + "radiusZoomBlur(" + bitmap.getWidth() + "*" + bitmap.getHeight() + ") use" + (System.currentTimeMillis() - start_t)
            + " ms");
        return ret;

    }

    /**
     * A null bitmap gives false with no log and no timing.
     */
    public static boolean gaussianBlurGL(NativeBitmap bitmap, float radius) {
        boolean ret = false;
        if (bitmap != null) {
            ret = nativeGaussianBlurGL(bitmap.nativeInstance(), radius);
        }
        return ret;
    }

    /**
     * OpenGL快速高斯模糊
     *
     * @param bitmap 原始图片
     * @param radius 最大模糊值
     * @return 成功与否
     */
    public static boolean gaussianBlurGL(Bitmap bitmap, float radius) {
        boolean ret = false;
        if (bitmap != null) {
            // Returns false for null without logging, like the NativeBitmap version.
            ret = nativeGaussianBlurGL_bitmap(bitmap, radius);
        }
        return ret;
    }

    private native static boolean nativeFilmFocus(int bitmap, int faceData, float ellipse, float ellipseHeight, float div, float offsetHeight, float innerValue, float outerValue, float blurLen, boolean isOnlySupportSingleFace);

    private native static boolean nativeFilmFocus_bitmap(Bitmap bitmap, int faceData, float ellipse, float ellipseHeight, float div, float offsetHeight, float innerValue, float outerValue, float blurLen, boolean isOnlySupportSingleFace);

    private native static int nativeGetStackBlurRadius (int width, int height, int radius);

    private native static boolean nativeStackBlur(int bitmap, int radius, boolean isIgnoreAlphaChannel);

    private native static boolean nativeStackBlur_bitmap(Bitmap bitmap, int radius, boolean isIgnoreAlphaChannel);

    private native static boolean nativeFlareBlur(long bitmap, Bitmap sucaiBitmap, int stride_small, int stride_large, float brightness);

    private native static boolean nativeFlareBlurOptim(long bitmap, Bitmap sucaiBitmap, float level, float brightness, int maxSize);

    private native static boolean nativeFacularBlur(long bitmap, Bitmap material, int nMaxLen, int nBlurRadius);

    private native static boolean nativeMotionBlur(long bitmap, float degree, int distance, boolean keepSize);

    private native static boolean nativeMosaic(long bitmap, int block);

    private native static boolean nativeRadiusZoomBlur(long bitmap, int radius);

    private native static boolean nativeGaussianBlurGL(long bitmap, float radius);

    private native static boolean nativeGaussianBlurGL_bitmap(Bitmap bitmap, float radius);
}
