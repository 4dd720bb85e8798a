/*
 * Owns one native blending instance that blends a processed NativeBitmap into an effect bitmap,
 * either around one point (round) or along a path of points (line). Round blending keeps its radii
 * in native state, and setRoundRadius sends new values only when they differ from the last ones
 * sent, which are cached in two fields. release frees native resources on demand, and finalize
 * passes the handle to a native finalizer when the object is collected.
 */
package com.renvozo.core.processor;

import com.renvozo.core.types.NDebug;
import com.renvozo.core.types.NativeBitmap;

public class MteWeakBlendProcessor {

    /**
     * Final, so one handle serves the object's whole life, including every blend call, release and
     * finalize.
     */
    private final long nativeInstance;

    /**
     * The last radii sent to native code, both starting at 0. A first blendWithRound with radii 0
     * and 0 therefore skips the native setter entirely.
     */
    private int mOldInRadius = 0;
    private int mOldOutRadius = 0;

    public MteWeakBlendProcessor() {
        nativeInstance = nativeCreate();
    }

    private static native long nativeCreate();

    private static native void nativeRelease(long instance);

    private static native void nativeFinalizer(long instance);

    private static native boolean nativeBlendWithRound(long instance, long procBmp, long dstEffectBmp, int x, int y);

    private static native void nativeSetRoundRadius(long instance, int inRadius, int outRadius);

    private static native boolean nativeBlendWithLine(long instance, long procBmp, long dstEffectBmp, int[] array_x, int[] array_y, float angle, float inRaduis, float outRaduis);

    public void release() {
        nativeRelease(nativeInstance);
    }

    /**
     * 设置圆滴内外径，相当于是FacularBlur的setRoundRadius
     */
    private void setRoundRadius(int inRadius, int outRadius) {
        // Skips the native call when both radii match the cache. For example, after (10, 30), a
        // second (10, 30) does nothing, while (10, 40) sends both values. The cache is updated
        // only after the send, so it always matches what native code last received.
        if (mOldInRadius != inRadius || mOldOutRadius != outRadius) {
            nativeSetRoundRadius(nativeInstance, inRadius, outRadius);
            mOldInRadius = inRadius;
            mOldOutRadius = outRadius;
        }
    }

    /**
     *
     * @param procBmp 要让用户编辑的bmp。
     * @param dstEffectBmp 最终返回用的bmp，他一般是建议procBmp的一半，这样会更快一些。
     */
    public boolean blendWithRound(NativeBitmap procBmp, NativeBitmap dstEffectBmp, int x, int y, int inRadius, int outRadius) {
        boolean ret = false;
        if (procBmp == null || dstEffectBmp == null) {
            NDebug.e(NDebug.TAG, "ERROR: srcBmp or dstBmp == null");
            return false;
        }

        long start_t = System.currentTimeMillis();
        // The native round blend takes no radii of its own, so the radii have to be in the
        // instance before it runs.
        setRoundRadius(inRadius, outRadius);
        ret = nativeBlendWithRound(nativeInstance, procBmp.nativeInstance(), dstEffectBmp.nativeInstance(), x, y);
        NDebug.i(NDebug.TAG, "effectcore facularBlur(" + procBmp.getWidth() + "*" + procBmp.getHeight() + ") use" + (System.currentTimeMillis() - start_t) + " ms");
        return ret;
    }

    /**
     * 线性的缩放
     * @param procBmp      要让用户编辑的bmp。
     * @param dstEffectBmp 最终返回用的bmp，他一般是建议procBmp的一半，这样会更快一些。
     * @param xArray       路径点的x坐标
     * @param yArray       路径点的y坐标
     * @param angle        线的方向
     * @param inRadius     在路径点处，最靠近的地方，可以想成水滴的内圈半径
     * @param outRadius    在路径点处，最远的地方，可以想成水滴的外圈半径
     */
    public boolean blendWithLine(NativeBitmap procBmp, NativeBitmap dstEffectBmp, int[] xArray, int[] yArray, float angle, float inRadius, float outRadius) {
        // Unlike blendWithRound, the radii here are floats passed on each call, and they neither
        // read nor change the cached round radii. xArray and yArray are checked in Java neither
        // for null nor for matching lengths.
        boolean ret = false;
        if (procBmp == null || dstEffectBmp == null) {
            NDebug.e(NDebug.TAG, "ERROR: srcBmp or dstBmp == null");
            return false;
        }

        long start_t = System.currentTimeMillis();
        ret = nativeBlendWithLine(nativeInstance, procBmp.nativeInstance(), dstEffectBmp.nativeInstance(), xArray, yArray, angle, inRadius, outRadius);
        // The log label is the same one used for round blending, so the two log lines look alike.
        NDebug.i(NDebug.TAG, "effectcore facularBlur(" + procBmp.getWidth() + "*" + procBmp.getHeight() + ") use" + (System.currentTimeMillis() - start_t) + " ms");
        return ret;
    }

    @Override
    protected void finalize() throws Throwable {
        nativeFinalizer(nativeInstance);
        super.finalize();
    }

}
