package com.renvozo.core.processor;

import android.graphics.Bitmap;

import com.renvozo.core.face.InterPoint;
import com.renvozo.core.types.FaceData;
import com.renvozo.core.types.NDebug;
import com.renvozo.core.types.NativeBitmap;

/*
 * 亮眼 处理实例
 */

public class EyeBrightProcessor {
    //! 亮眼处理 默认半径 与  亮度
    public static final int DEFAULT_BRIGHT_RADIUS = 16;
    /**
     * brightProc does not apply these defaults itself, so callers must pass them explicitly.
     */
    public static final int DEFAULT_BRIGHT_INTENSITY = 5;
    //! 亮眼美化 默认系数 0 - 100
    public static final float DEFAULT_DARKENPUPIL_SIZE = 0f;    //去黑眼球大小
    /**
     * Both pupil defaults are 0. The pupil and whitening values use the 0-100 scale noted above.
     */
    public static final float DEFAULT_DARKENPUPIL_VALUE = 0f;    //去黑眼球强度
    public static final float DEFAULT_WHITEEYES        = 30.0f;    //眼球范围
    public static final float DEFAULT_WHITECLEAN       = 60.0f;    //亮白化度
    public static final float DEFAULT_WHITEAREA        = 73.0f;     //亮白范围
    public static final float DEFAULT_IRISBRIGHT       = 34.0f;     //亮瞳强度
    /**
     * The detail defaults are not on the 0-100 scale. They match the values noted for detailAlpha,
     * detailEmphasis and detailSmooth below.
     */
    public static final float DEFAULT_DETAILALPHA     = 1.2f;
    public static final float DEFAULT_DETAILEMPHASIS = 3.0f;
    public static final float DEFAULT_DETAILSMOOTH = 0.5f;

    /**
     * 使 眼睛亮 处理
     * @param bmp  输入 bmp
     * @param radius  半径
     * @param intensity  亮度
     * @return true 执行 成功
     *         false 执行 失败
     */
    public static boolean brightProc(NativeBitmap bmp, int radius, int intensity) {
        boolean bRet = false;
        long start_t = System.currentTimeMillis();

        //! jni 参数解析
        if (null != bmp) {
            // radius and intensity go to native unchanged. The timing log is written only on this
            // non-null path.
            bRet = nativeBrightEye(bmp.nativeInstance(), radius, intensity);

            long end_t = System.currentTimeMillis();
            NDebug.i(NDebug.TAG, "effectcore brightProc(" + bmp.getWidth() + "*" + bmp.getHeight() + ") use" + (end_t - start_t) + " ms");
        } else {
            NDebug.e(NDebug.TAG, "ERROR:EyeBrightProcessor brightProc,input bitmap is null");
        }

        return bRet;
    }

    /**
     * 使 眼睛亮 处理
     * @param bmp  输入 bmp
     * @param radius  半径
     * @param intensity  亮度
     * @return true 执行 成功
     *         false 执行 失败
     */
    public static boolean brightProc(Bitmap bmp, int radius, int intensity) {
        boolean bRet = false;
        long start_t = System.currentTimeMillis();

        //! jni 参数解析
        if (null != bmp) {
            // This is the same as the NativeBitmap form, but the Bitmap object itself goes to
            // native.
            bRet = nativeBrightEye_bitmap(bmp, radius, intensity);

            long end_t = System.currentTimeMillis();
            NDebug.i(NDebug.TAG, "effectcore brightProc(" + bmp.getWidth() + "*" + bmp.getHeight() + ") use" + (end_t - start_t) + " ms");
        } else {
            NDebug.e(NDebug.TAG, "ERROR:EyeBrightProcessor brightProc,input bitmap is null");
        }

        return bRet;
    }

    /**
     * 使 眼睛亮 处理，采用 自动 定点的 方式
     * @param bmp  输入 bmp
     * @param faceDataIntstance  人脸 数据实例
     * @param interPointInstance  人脸 外插点
     * @param level 亮眼处理系数
     * @return true 执行 成功
     *         false 执行 失败
     */
    public static boolean autoBrightEye(NativeBitmap bmp, FaceData faceDataIntstance, InterPoint interPointInstance, float level) {
        boolean bRet = false;
        long start_t = System.currentTimeMillis();

        //! jni 参数解析
        if (null != bmp) {
            // Only the bitmap is required here. A null FaceData or InterPoint is sent to native as
            // handle 0.
            bRet = nativeAutoBrightEye(bmp.nativeInstance(), faceDataIntstance!=null? faceDataIntstance.nativeInstance() : 0, interPointInstance!=null? interPointInstance.nativeInstance() : 0, level);

            long end_t = System.currentTimeMillis();
            NDebug.i(NDebug.TAG, "effectcore autoBrightEye(" + bmp.getWidth() + "*" + bmp.getHeight() + ") use" + (end_t - start_t) + " ms");
        } else {
            NDebug.e(NDebug.TAG, "ERROR:EyeBrightProcessor autoBrightEye,input bitmap is null");
        }

        return bRet;
    }

    /**
     * 使 眼睛亮 处理，采用 自动 定点的 方式包含半径系数
     * @param bmp  输入 bmp
     * @param faceDataIntstance  人脸 数据实例
     * @param interPointInstance  人脸 外插点
     * @param pointCount 点数
     * @param radius 半径系数 范围[0~100]
     * @param level 亮眼处理系数
     * @return true 执行 成功
     *         false 执行 失败
     */
    public static boolean autoBrightEye(NativeBitmap bmp, FaceData faceDataIntstance, InterPoint interPointInstance, int pointCount, float radius, float level) {
        boolean bRet = false;
        long start_t = System.currentTimeMillis();

        //! jni 参数解析
        if (null != bmp) {
            // pointCount, radius and level pass to native unchanged. The 0-100 range for radius is
            // not checked here.
            bRet = nativeAutoBrightEyeWithRadiusAndPointCount(bmp.nativeInstance(), faceDataIntstance!=null? faceDataIntstance.nativeInstance() : 0, interPointInstance!=null? interPointInstance.nativeInstance() : 0, pointCount, radius, level);

            long end_t = System.currentTimeMillis();
            NDebug.i(NDebug.TAG, "effectcore autoBrightEye(" + bmp.getWidth() + "*" + bmp.getHeight() + ") use" + (end_t - start_t) + " ms");
        } else {
            NDebug.e(NDebug.TAG, "ERROR:EyeBrightProcessor autoBrightEye,input bitmap is null");
        }

        return bRet;
    }

    /**
     * 使 眼睛亮 处理，采用 自动 定点的 方式
     * @param bmp  输入 bmp
     * @param faceDataIntstance  人脸 数据实例
     * @param interPointInstance  人脸 外插点
     * @param level 亮眼处理系数
     * @return true 执行 成功
     *         false 执行 失败
     */
    public static boolean autoBrightEye(Bitmap bmp, FaceData faceDataIntstance, InterPoint interPointInstance, float level) {
        boolean bRet = false;
        long start_t = System.currentTimeMillis();

        //! jni 参数解析
        if (null != bmp) {
            bRet = nativeAutoBrightEye_bitmap(bmp, faceDataIntstance!=null? faceDataIntstance.nativeInstance() : 0, interPointInstance!=null? interPointInstance.nativeInstance() : 0, level);

            long end_t = System.currentTimeMillis();
            NDebug.i(NDebug.TAG, "effectcore autoBrightEye(" + bmp.getWidth() + "*" + bmp.getHeight() + ") use" + (end_t - start_t) + " ms");
        } else {
            NDebug.e(NDebug.TAG, "ERROR:EyeBrightProcessor autoBrightEye,input bitmap is null");
        }

        return bRet;
    }

    public static boolean autoBrightEyeOstu(Bitmap bmp, FaceData faceDataIntstance, InterPoint interPointInstance, float level) {
        // Every tuning value comes from the defaults: pupil size and value 0, whiten eyes 30,
        // clean 60, area 73, iris bright 34, and detail 1.2, 3.0 and 0.5.
        return autoBrightEyeOstu(bmp, faceDataIntstance, interPointInstance, level, DEFAULT_DARKENPUPIL_SIZE, DEFAULT_DARKENPUPIL_VALUE, DEFAULT_WHITEEYES, DEFAULT_WHITECLEAN, DEFAULT_WHITEAREA, DEFAULT_IRISBRIGHT, DEFAULT_DETAILALPHA, DEFAULT_DETAILEMPHASIS, DEFAULT_DETAILSMOOTH);
    }

    public static boolean autoBrightEyeOstu(NativeBitmap bmp, FaceData faceDataIntstance, InterPoint interPointInstance, float level) {
        return autoBrightEyeOstu(bmp, faceDataIntstance, interPointInstance, level, DEFAULT_DARKENPUPIL_SIZE, DEFAULT_DARKENPUPIL_VALUE, DEFAULT_WHITEEYES, DEFAULT_WHITECLEAN, DEFAULT_WHITEAREA, DEFAULT_IRISBRIGHT, DEFAULT_DETAILALPHA, DEFAULT_DETAILEMPHASIS, DEFAULT_DETAILSMOOTH);
    }

    /**
     * 使 眼睛亮 处理，采用 自动 定点的 方式
     * @param bmp                 输入 bmp
     * @param faceDataIntstance   人脸 数据实例
     * @param interPointInstance  人脸 外插点
     * @param level               亮眼处理系数
     * @param fDarkenPupilSize    去黑眼球大小
     * @param fDarkenPupilValue   去黑眼球强度
     * @param fWhitenEyes         眼球范围
     * @param fWhitenClean        亮白化度
     * @param fWhitenArea         亮白范围
     * @param fIrisBright         亮瞳强度
     * @param detailAlpha         去血丝强度  (1.2f)
     * @param detailEmphasis      去血丝高光  (3.0f)
     * @param detailSmooth        去血丝平滑  (0.5f)
     * @return true 执行 成功
     *         false 执行 失败
     */
    public static boolean autoBrightEyeOstu(Bitmap bmp, FaceData faceDataIntstance, InterPoint interPointInstance, float level, float fDarkenPupilSize, float fDarkenPupilValue, float fWhitenEyes, float fWhitenClean, float fWhitenArea, float fIrisBright, float detailAlpha, float detailEmphasis, float detailSmooth) {
        // Unlike autoBrightEye, this needs all three of bitmap, face data and inter points to be
        // non-null. Otherwise native is not called and false is returned. The same error text is
        // logged whichever one is null, and no timing line is written.
        boolean bRet = false;

        //! jni 参数解析
        if ((null != bmp)&&(null != faceDataIntstance)&&(null != interPointInstance)) {
            bRet = nativeAutoBrightEyeOstu_bitmap(bmp, faceDataIntstance.nativeInstance(), interPointInstance.nativeInstance(), level, fDarkenPupilSize, fDarkenPupilValue, fWhitenEyes, fWhitenClean, fWhitenArea, fIrisBright, detailAlpha, detailEmphasis, detailSmooth);
        } else {
            NDebug.e(NDebug.TAG, "ERROR:autoBrightEyeOstu autoBrightEye,input bitmap is null");
        }

        return bRet;
    }

    /**
     * This is the NativeBitmap counterpart of the method above, with the same three non-null
     * requirements.
     */
    public static boolean autoBrightEyeOstu(NativeBitmap bmp, FaceData faceDataIntstance, InterPoint interPointInstance, float level, float fDarkenPupilSize, float fDarkenPupilValue, float fWhitenEyes, float fWhitenClean, float fWhitenArea, float fIrisBright, float detailAlpha, float detailEmphasis, float detailSmooth) {
        boolean bRet = false;

        //! jni 参数解析
        if ((null != bmp)&&(null != faceDataIntstance)&&(null != interPointInstance)) {
            bRet = nativeAutoBrightEyeOstu(bmp.nativeInstance(), faceDataIntstance.nativeInstance(), interPointInstance.nativeInstance(), level, fDarkenPupilSize, fDarkenPupilValue, fWhitenEyes, fWhitenClean, fWhitenArea, fIrisBright, detailAlpha, detailEmphasis, detailSmooth);
        } else {
            NDebug.e(NDebug.TAG, "ERROR:autoBrightEyeOstu_bitmap autoBrightEye,input bitmap is null");
        }

        return bRet;
    }

    //! 亮眼处理 natvie 接口
    private static native boolean nativeBrightEye(int bmpInstance, int radius, int intensity);
    private static native boolean nativeBrightEye_bitmap(Bitmap bmp, int radius, int intensity);
    private static native boolean nativeAutoBrightEye(int bmpInstance, int faceDataInstance, int interPointInstance, float level);
    private static native boolean nativeAutoBrightEyeWithRadiusAndPointCount(int bmpInstance, int faceDataInstance, int interPointInstance, int pointCount, float radius, float level);
    private static native boolean nativeAutoBrightEye_bitmap(Bitmap bmp, int faceDataInstance, int interPointInstance, float level);
    /**
     * Argument order must match the native signature exactly. All nine tuning values are floats,
     * so swapping two still compiles but passes the wrong values.
     */
    private static native boolean nativeAutoBrightEyeOstu(int bmpInstance, int faceDataInstance, int interPointInstance, float level, float fDarkenPupilSize, float fDarkenPupilValue, float fWhitenEyes, float fWhitenClean, float fWhitenArea, float fIrisBright, float detailAlpha, float detailEmphasis, float detailSmooth);
    private static native boolean nativeAutoBrightEyeOstu_bitmap(Bitmap bmp, int faceDataInstance, int interPointInstance, float level, float fDarkenPupilSize, float fDarkenPupilValue, float fWhitenEyes, float fWhitenClean, float fWhitenArea, float fIrisBright, float detailAlpha, float detailEmphasis, float detailSmooth);
}
