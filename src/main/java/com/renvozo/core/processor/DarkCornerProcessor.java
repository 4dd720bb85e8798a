/*
 * Applies a corner-darkening effect to an image by mapping a numeric style type to one of sixteen
 * fixed asset paths. It passes that path, a shared blend asset path and a strength value to a
 * native routine. Two entry families mirror each other: NativeBitmap inputs reach nativeDarkCorner
 * through their native handle, while android Bitmap inputs go to nativeDarkCorner_bitmap as
 * objects. The two-argument overloads only add the default strength and delegate. No state is kept
 * between calls, so callers need no setup or call order.
 */
package com.renvozo.core.processor;

import android.graphics.Bitmap;

import com.renvozo.core.types.NDebug;
import com.renvozo.core.types.NativeBitmap;

/**
 * Holds only constants and static methods. Each TYPE_ANJIAO constant is paired with the
 * SUCAI_ANJIAO path of the same suffix, and only the switch statements in the two three-argument
 * darkCorner methods bind them together.
 */
public class DarkCornerProcessor {
    /**
     * Strength used by the overloads that take no alpha; it is forwarded unchanged to the native
     * call.
     */
    static private final float DEFAULT_ALPHA = 1.0f;
    //加深边角 type
    public static final int TYPE_ANJIAO_1 = 1;
    public static final int TYPE_ANJIAO_2 = 2;
    /**
     * The numbering skips 3, 9 and 10. Those values have no constant and no case below, so passing
     * them returns false without any native call.
     */
    public static final int TYPE_ANJIAO_4 = 4;
    public static final int TYPE_ANJIAO_5 = 5;
    public static final int TYPE_ANJIAO_6 = 6;
    public static final int TYPE_ANJIAO_7 = 7;
    public static final int TYPE_ANJIAO_8 = 8;
    public static final int TYPE_ANJIAO_11 = 11;
    public static final int TYPE_ANJIAO_12 = 12;
    public static final int TYPE_ANJIAO_13 = 13;
    public static final int TYPE_ANJIAO_14 = 14;
    public static final int TYPE_ANJIAO_15 = 15;
    public static final int TYPE_ANJIAO_16 = 16;
    public static final int TYPE_ANJIAO_17 = 17;
    public static final int TYPE_ANJIAO_18 = 18;
    public static final int TYPE_ANJIAO_19 = 19;

    //加深边角 素材线
    private static final String SUCAI_ANJIAO_1  = "assets/style/A01.jpg";
    /**
     * Each path is passed to native code as a plain string and is never checked or opened on the
     * Java side.
     */
    private static final String SUCAI_ANJIAO_2  = "assets/style/A02.jpg";
    private static final String SUCAI_ANJIAO_4  = "assets/style/A04.jpg";
    private static final String SUCAI_ANJIAO_5  = "assets/style/A05.jpg";
    private static final String SUCAI_ANJIAO_6  = "assets/style/A06.jpg";
    private static final String SUCAI_ANJIAO_7  = "assets/style/A07.jpg";
    private static final String SUCAI_ANJIAO_8  = "assets/style/A08.jpg";
    private static final String SUCAI_ANJIAO_11  = "assets/style/A11.jpg";
    private static final String SUCAI_ANJIAO_12  = "assets/style/A12.jpg";
    private static final String SUCAI_ANJIAO_13  = "assets/style/A13.jpg";
    private static final String SUCAI_ANJIAO_14  = "assets/style/A14.jpg";
    private static final String SUCAI_ANJIAO_15  = "assets/style/A15.jpg";
    private static final String SUCAI_ANJIAO_16  = "assets/style/A16.jpg";
    private static final String SUCAI_ANJIAO_17  = "assets/style/A17.jpg";
    private static final String SUCAI_ANJIAO_18  = "assets/style/A18.jpg";
    private static final String SUCAI_ANJIAO_19  = "assets/style/A19.jpg";
    //加深 混合 素材
    private static final String SUCAI_BLEND  = "assets/style/PSMultiply100.png";

    /**
     * 加深 边角 接口
     * @param bmp  输入
     * @param type 类型
     * @return true:加深边角成功
     *         false:加深边角失败
     */
    public static boolean darkCorner(NativeBitmap bmp, int type) {
        // Delegates with DEFAULT_ALPHA. For example, darkCorner(bmp, 5) runs darkCorner(bmp, 5,
        // 1.0f), which calls nativeDarkCorner with "assets/style/A05.jpg", the blend path and 1.0.
        return darkCorner(bmp, type, DEFAULT_ALPHA);
    }

    /**
     * 加深 边角 接口
     * @param bmp  输入
     * @param type 类型
     * @return true:加深边角成功
     *         false:加深边角失败
     */
    public static boolean darkCorner(Bitmap bmp, int type) {
        // Same delegation as the NativeBitmap overload, but the chain ends in
        // nativeDarkCorner_bitmap instead.
        return darkCorner(bmp, type, DEFAULT_ALPHA);
    }

    /**
     * 加深 边角 接口
     * @param bmp   输入
     * @param type  类型
     * @param alpha 混合强度
     * @return true:加深边角成功
     *         false:加深边角失败
     */
    public static boolean darkCorner(NativeBitmap bmp, int type, float alpha) {
        // Starts false, so a null input and a type with no matching case both return false. By the
        // result alone, callers cannot tell these apart from a false reported by the native
        // routine.
        boolean bRet = false;

        //! jni 参数解析
        if (bmp == null) {
            NDebug.i(NDebug.TAG, "effectcore darkCorner bitmap is null.");
            return bRet;
        }

        // Timing starts only after the null check, so the logged duration covers just the switch
        // and the native call.
        long start_t = System.currentTimeMillis();
        if(bmp != null) {
            // The cases differ only in the asset path. Adding a style needs a constant, a path and
            // a matching case both here and in the Bitmap overload, or the two entry families will
            // disagree.
            switch (type) {
                case TYPE_ANJIAO_1:
                    // Passes the handle from bmp.nativeInstance() rather than the Java object; the
                    // native boolean becomes the return value.
                    bRet = nativeDarkCorner(bmp.nativeInstance(), SUCAI_ANJIAO_1, SUCAI_BLEND, alpha);
                    break;
                case TYPE_ANJIAO_2:
                    bRet = nativeDarkCorner(bmp.nativeInstance(), SUCAI_ANJIAO_2, SUCAI_BLEND, alpha);
                    break;
                case TYPE_ANJIAO_4:
                    bRet = nativeDarkCorner(bmp.nativeInstance(), SUCAI_ANJIAO_4, SUCAI_BLEND, alpha);
                    break;
                case TYPE_ANJIAO_5:
                    bRet = nativeDarkCorner(bmp.nativeInstance(), SUCAI_ANJIAO_5, SUCAI_BLEND, alpha);
                    break;
                case TYPE_ANJIAO_6:
                    bRet = nativeDarkCorner(bmp.nativeInstance(), SUCAI_ANJIAO_6, SUCAI_BLEND, alpha);
                    break;
                case TYPE_ANJIAO_7:
                    bRet = nativeDarkCorner(bmp.nativeInstance(), SUCAI_ANJIAO_7, SUCAI_BLEND, alpha);
                    break;
                case TYPE_ANJIAO_8:
                    bRet = nativeDarkCorner(bmp.nativeInstance(), SUCAI_ANJIAO_8, SUCAI_BLEND, alpha);
                    break;
                case TYPE_ANJIAO_11:
                    bRet = nativeDarkCorner(bmp.nativeInstance(), SUCAI_ANJIAO_11, SUCAI_BLEND, alpha);
                    break;
                case TYPE_ANJIAO_12:
                    bRet = nativeDarkCorner(bmp.nativeInstance(), SUCAI_ANJIAO_12, SUCAI_BLEND, alpha);
                    break;
                case TYPE_ANJIAO_13:
                    bRet = nativeDarkCorner(bmp.nativeInstance(), SUCAI_ANJIAO_13, SUCAI_BLEND, alpha);
                    break;
                case TYPE_ANJIAO_14:
                    bRet = nativeDarkCorner(bmp.nativeInstance(), SUCAI_ANJIAO_14, SUCAI_BLEND, alpha);
                    break;
                case TYPE_ANJIAO_15:
                    bRet = nativeDarkCorner(bmp.nativeInstance(), SUCAI_ANJIAO_15, SUCAI_BLEND, alpha);
                    break;
                case TYPE_ANJIAO_16:
                    bRet = nativeDarkCorner(bmp.nativeInstance(), SUCAI_ANJIAO_16, SUCAI_BLEND, alpha);
                    break;
                case TYPE_ANJIAO_17:
                    bRet = nativeDarkCorner(bmp.nativeInstance(), SUCAI_ANJIAO_17, SUCAI_BLEND, alpha);
                    break;
                case TYPE_ANJIAO_18:
                    bRet = nativeDarkCorner(bmp.nativeInstance(), SUCAI_ANJIAO_18, SUCAI_BLEND, alpha);
                    break;
                case TYPE_ANJIAO_19:
                    bRet = nativeDarkCorner(bmp.nativeInstance(), SUCAI_ANJIAO_19, SUCAI_BLEND, alpha);
                    break;
                // Unmatched types land here and leave bRet false; the timing log below is still
                // written.
                default:
                    break;
            }
            
        }
        long end_t = System.currentTimeMillis();
        // Logs size, type and elapsed milliseconds at info level on every non-null call, whether
        // or not a case matched.
        NDebug.i(NDebug.TAG, "effectcore darkCorner(" + bmp.getWidth() + "*" + bmp.getHeight() + ")  type=" + type + " use" + (end_t - start_t) + " ms");

        return bRet;
    }

    /**
     * 加深 边角 接口
     * @param bmp   输入
     * @param type  类型
     * @param alpha 混合强度
     * @return true:加深边角成功
     *         false:加深边角失败
     */
    public static boolean darkCorner(Bitmap bmp, int type, float alpha) {
        // Same flow as the NativeBitmap variant: null check, then the type-to-asset switch, then
        // the timing log.
        boolean bRet = false;

        //! jni 参数解析
        if (bmp == null) {
            NDebug.i(NDebug.TAG, "effectcore darkCorner bitmap is null.");
            return bRet;
        }

        long start_t = System.currentTimeMillis();
        if(bmp != null) {
            switch (type) {
                case TYPE_ANJIAO_1:
                    // Passes the Bitmap object itself to native code instead of a handle; the
                    // paths and alpha match the NativeBitmap cases one for one.
                    bRet = nativeDarkCorner_bitmap(bmp, SUCAI_ANJIAO_1, SUCAI_BLEND, alpha);
                    break;
                case TYPE_ANJIAO_2:
                    bRet = nativeDarkCorner_bitmap(bmp, SUCAI_ANJIAO_2, SUCAI_BLEND, alpha);
                    break;
                case TYPE_ANJIAO_4:
                    bRet = nativeDarkCorner_bitmap(bmp, SUCAI_ANJIAO_4, SUCAI_BLEND, alpha);
                    break;
                case TYPE_ANJIAO_5:
                    bRet = nativeDarkCorner_bitmap(bmp, SUCAI_ANJIAO_5, SUCAI_BLEND, alpha);
                    break;
                case TYPE_ANJIAO_6:
                    bRet = nativeDarkCorner_bitmap(bmp, SUCAI_ANJIAO_6, SUCAI_BLEND, alpha);
                    break;
                case TYPE_ANJIAO_7:
                    bRet = nativeDarkCorner_bitmap(bmp, SUCAI_ANJIAO_7, SUCAI_BLEND, alpha);
                    break;
                case TYPE_ANJIAO_8:
                    bRet = nativeDarkCorner_bitmap(bmp, SUCAI_ANJIAO_8, SUCAI_BLEND, alpha);
                    break;
                case TYPE_ANJIAO_11:
                    bRet = nativeDarkCorner_bitmap(bmp, SUCAI_ANJIAO_11, SUCAI_BLEND, alpha);
                    break;
                case TYPE_ANJIAO_12:
                    bRet = nativeDarkCorner_bitmap(bmp, SUCAI_ANJIAO_12, SUCAI_BLEND, alpha);
                    break;
                case TYPE_ANJIAO_13:
                    bRet = nativeDarkCorner_bitmap(bmp, SUCAI_ANJIAO_13, SUCAI_BLEND, alpha);
                    break;
                case TYPE_ANJIAO_14:
                    bRet = nativeDarkCorner_bitmap(bmp, SUCAI_ANJIAO_14, SUCAI_BLEND, alpha);
                    break;
                case TYPE_ANJIAO_15:
                    bRet = nativeDarkCorner_bitmap(bmp, SUCAI_ANJIAO_15, SUCAI_BLEND, alpha);
                    break;
                case TYPE_ANJIAO_16:
                    bRet = nativeDarkCorner_bitmap(bmp, SUCAI_ANJIAO_16, SUCAI_BLEND, alpha);
                    break;
                case TYPE_ANJIAO_17:
                    bRet = nativeDarkCorner_bitmap(bmp, SUCAI_ANJIAO_17, SUCAI_BLEND, alpha);
                    break;
                case TYPE_ANJIAO_18:
                    bRet = nativeDarkCorner_bitmap(bmp, SUCAI_ANJIAO_18, SUCAI_BLEND, alpha);
                    break;
                case TYPE_ANJIAO_19:
                    bRet = nativeDarkCorner_bitmap(bmp, SUCAI_ANJIAO_19, SUCAI_BLEND, alpha);
                    break;
                // As in the other overload, unmatched types skip the native call and return false
                // after logging.
                default:
                    break;
            }

        }
        long end_t = System.currentTimeMillis();
        // Same info-level log as the NativeBitmap overload, with width and height read from the
        // Bitmap.
        NDebug.i(NDebug.TAG, "effectcore darkCorner(" + bmp.getWidth() + "*" + bmp.getHeight() + ")  type=" + type + " use" + (end_t - start_t) + " ms");

        return bRet;
    }

    //! native 接口 函数
    private static native boolean nativeDarkCorner(int bmpInstance, String path1, String path2, float alpha);
    /**
     * path1 receives the type's SUCAI_ANJIAO asset and path2 the shared SUCAI_BLEND asset, in that
     * order in every case above.
     */
    private static native boolean nativeDarkCorner_bitmap(Bitmap bmp, String path1, String path2, float alpha);
}
