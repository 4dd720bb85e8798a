/*
 * Provides native image enhancement over NativeBitmap. Two static helpers return byte data, a
 * blurred gray image and per-block histograms with their block-grid size. Per-object work goes
 * through a native instance created in the constructor: clarityProc runs the enhancement on it,
 * clear forwards to native code, and finalize releases it. Every entry point skips native work for
 * a null bitmap or one with a non-positive width or height, giving null or false.
 */
package com.renvozo.core.processor;

import com.renvozo.core.types.NativeBitmap;

/**
 * 超清图片处理类
 */
public class ClarityProcessor {
    /**
     * Native handle obtained once at construction and used by every instance method until the
     * finalizer releases it.
     */
    private final long nativeInstance;

    public static final int DEFAULT_BLOCKCOUNT = 25; // 默认分块处理块个数
    public static final int DEFAULT_BLURVALUE = 3; // 默认高斯模糊半径

    /**
     * 获取灰度模糊数据
     *
     * @param bitmap 原图
     * @param blurRadius 模糊半径
     * @return 灰度图数据
     */
    public static byte[] getGrayBlurData(NativeBitmap bitmap, int blurRadius){
        byte[] result = null;
        // A null bitmap or a zero-sized one returns null without calling native code.
        if (bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
            result = nativeGrayBlur(bitmap.nativeInstance(), blurRadius);
        }
        return result;
    }

    /**
     * 获取分块直方图数据
     *
     * @param bitmap 原图
     * @param dataSize 分块后大小
     * @return 直方图数据
     */
    public static byte[] getHistongramData(NativeBitmap bitmap, int[] dataSize, int maxBlockLength) {
        byte[] result = null;
        if (bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
            // size receives the block-grid dimensions from native code. It is copied to the
            // caller's dataSize only when that array has room for two values; otherwise the
            // dimensions are dropped.
            int[] size = new int[2];
            result = nativeHistongram(bitmap.nativeInstance(), maxBlockLength, size);
            if (dataSize != null && dataSize.length >= 2) {
                dataSize[0] = size[0];
                dataSize[1] = size[1];
            }
        }
        return result;
    }

    public ClarityProcessor() {
        // Each object owns its own native instance.
        nativeInstance = nativeCreate();
    }

    public void clear() {
        nativeClear(nativeInstance);
    }

    /**
     * 超清处理
     *
     * @param bitmap 原图，必须是argb8888
     * @param blurRadius 块内灰度数据的模糊处理半径
     * @param sharpStreength 锐化强度
     * @param structureStrength 细节强度
     * @return 成功与否
     */
    public boolean clarityProc(NativeBitmap bitmap, int blurRadius, float sharpStreength, float structureStrength, int maxBlockLength) {
        boolean ret = false;
        if (bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
            // A null or zero-sized bitmap returns false without touching the native instance.
            ret = nativeRun(nativeInstance, bitmap.nativeInstance(), blurRadius, sharpStreength, structureStrength, maxBlockLength);
        }
        return ret;
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // Releases this object's native instance when the object is garbage-collected.
            finalizer(nativeInstance);
        } finally {
            super.finalize();
        }
        super.finalize();
    }

    private native static byte[] nativeGrayBlur(long instance, int blurRadius);

    private native static byte[] nativeHistongram(long instance, int maxBlockLength, int[] size);

    private native static void nativeClear(long instance);

    private native static boolean nativeRun(long instance, long bitmap, int blurRadius, float sharpStreength, float structureStrength, int maxBlockLength);

    private native static long nativeCreate();

    private native static void finalizer(long instance);
}
