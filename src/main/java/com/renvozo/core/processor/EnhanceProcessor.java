/*
 * Wraps native image-adjustment routines in two styles. An instance owns a native handle made in
 * the constructor, and its synchronized colorModulate packs seven adjustment values, in a fixed
 * order, for that handle. recycle and finalize both pass that same handle back to native code. The
 * static enhanceRender and enhanceWithOptStaturation methods need no instance. Each has a
 * NativeBitmap variant that passes the bitmap's handle and a Bitmap variant that passes the
 * object.
 */
package com.renvozo.core.processor;

import android.graphics.Bitmap;

import com.renvozo.core.types.NDebug;
import com.renvozo.core.types.NativeBitmap;

public class EnhanceProcessor {
    /**
     * Handle returned by nativeCreate. Because it is final, every native call on this instance
     * uses the same value, including calls made after recycle.
     */
    private final int nativeInstance;
    private boolean mIsInitialized = false;

    public EnhanceProcessor()
    {
        // Each instance gets its own handle at construction; no other method creates one.
        nativeInstance = nativeCreate();
    }

    /**
     * Synchronized on this instance, so colorModulate and recycle calls on one processor never run
     * at the same time.
     */
    public synchronized boolean colorModulate(NativeBitmap bmp, float light, float contrast, float satuation, float exposure, float temperature, float hightLight, float shader) {
        long start_t = System.currentTimeMillis();
        boolean bRet = false;

        //! jni 参数解析
        float[] intensity = new float[7];
        // The array order is what nativeColorModulate receives: index 0 is light through index 6
        // shader. Reordering these lines changes which adjustment each value drives.
        intensity[0] = light;
        intensity[1] = contrast;
        intensity[2] = satuation;
        intensity[3] = exposure;
        intensity[4] = temperature;
        intensity[5] = hightLight;
        intensity[6] = shader;

        // A null bitmap skips the native call and returns false without writing any log line.
        if (null != bmp) {
            bRet = nativeColorModulate(nativeInstance, bmp.nativeInstance(), intensity);
        }

        long end_t = System.currentTimeMillis();
        if (null != bmp) {
            NDebug.i(NDebug.TAG, "ColorModulateProcessor colorModulate(" + bmp.getWidth() + "*" + bmp.getHeight() + ") use" + (end_t - start_t) + " ms");
        }
        return bRet;
    }

    public synchronized boolean recycle() {
        // Passes the handle to nativeRecycle. The field is not cleared, so later calls still send
        // the same value.
        return nativeRecycle(nativeInstance);
    }

    public synchronized boolean colorModulate(NativeBitmap bmp, float hightLight, float shader) {
        // Zeros the first five values. For example, colorModulate(bmp, 20f, 10f) sends {0, 0, 0,
        // 0, 0, 20, 10}.
        return colorModulate(bmp, 0f, 0f, 0f, 0f, 0f, hightLight, shader);
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // Hands the handle to the native finalizer when the object is collected, whether or
            // not recycle was called earlier.
            finalizer(nativeInstance);
        } finally {
            super.finalize();
        }
        super.finalize();
    }

    // natvie 接口
    private static native int nativeCreate();
    private static native boolean nativeColorModulate(int nativeInstance, int bmpInstance, float[] intensity);
    private static native boolean nativeRecycle(int nativeInstance);
    private static native void finalizer(int nativeInstance);

    /**
     * 色调增强
     * @param bmp
     * @param intensity_light 亮度
     * @param intensity_contrast 对比度
     * @param intensity_saturation 饱和度
     */
    public static boolean enhanceRender(NativeBitmap bmp, int intensity_light, int intensity_contrast, int intensity_saturation) {
        // Static and not synchronized; it uses only the bitmap's handle, never an instance handle.
        long start_t = System.currentTimeMillis();
        boolean ret = false;

        if (null != bmp) { //jni
            ret = nativeEnhance(bmp.nativeInstance(), intensity_light, intensity_contrast, intensity_saturation);
        } else {
            // A null input is logged as an error and returns false.
            NDebug.e(NDebug.TAG, "ERROR: enhanceRender bitmap is null");
        }

        long end_t = System.currentTimeMillis();
        if (null != bmp) {
            NDebug.i(NDebug.TAG, "effectcore enhanceRender(" + bmp.getWidth() + "*" + bmp.getHeight() + ") use" + (end_t - start_t) + " ms");
        }

        return ret;
    }

    /**
     * 色调增强
     * @param bmp
     * @param intensity_light 亮度
     * @param intensity_contrast 对比度
     * @param intensity_saturation 饱和度
     */
    public static boolean enhanceRender(Bitmap bmp, int intensity_light, int intensity_contrast, int intensity_saturation) {
        long start_t = System.currentTimeMillis();
        boolean ret = false;

        if (null != bmp) { //jni
            // Passes the Bitmap object and the same three int intensities, unchanged, to
            // nativeEnhance_bitmap.
            ret = nativeEnhance_bitmap(bmp, intensity_light, intensity_contrast, intensity_saturation);
        } else {
            NDebug.e(NDebug.TAG, "ERROR: enhanceRender bitmap is null");
        }

        long end_t = System.currentTimeMillis();
        if (null != bmp) {
            NDebug.i(NDebug.TAG, "effectcore enhanceRender(" + bmp.getWidth() + "*" + bmp.getHeight() + ") use" + (end_t - start_t) + " ms");
        }

        return ret;
    }

    /**
     * 色调增强 优化饱和度
     * @param bmp
     * @param intensity_light 亮度
     * @param intensity_contrast 对比度
     * @param intensity_saturation 饱和度
     */
    public static boolean enhanceWithOptStaturation(NativeBitmap bmp, int intensity_light, int intensity_contrast, int intensity_saturation) {
        long start_t = System.currentTimeMillis();
        boolean ret = false;

        if (null != bmp) { //jni
            // Same null handling and timing as enhanceRender, but the call goes to the
            // saturation-optimized native routine.
            ret = nativeEnhanceWithOptStaturation(bmp.nativeInstance(), intensity_light, intensity_contrast, intensity_saturation);
        } else {
            NDebug.e(NDebug.TAG, "ERROR: enhanceRender bitmap is null");
        }

        long end_t = System.currentTimeMillis();
        if (null != bmp) {
            NDebug.i(NDebug.TAG, "effectcore enhanceRender(" + bmp.getWidth() + "*" + bmp.getHeight() + ") use" + (end_t - start_t) + " ms");
        }

        return ret;
    }

    /**
     * 色调增强 优化饱和度
     * @param bmp
     * @param intensity_light 亮度
     * @param intensity_contrast 对比度
     * @param intensity_saturation 饱和度
     */
    public static boolean enhanceWithOptStaturation(Bitmap bmp, int intensity_light, int intensity_contrast, int intensity_saturation) {
        long start_t = System.currentTimeMillis();
        boolean ret = false;

        if (null != bmp) { //jni
            ret = nativeEnhanceWithOptStaturation_bitmap(bmp, intensity_light, intensity_contrast, intensity_saturation);
        } else {
            NDebug.e(NDebug.TAG, "ERROR: enhanceRender bitmap is null");
        }

        long end_t = System.currentTimeMillis();
        if (null != bmp) {
            NDebug.i(NDebug.TAG, "effectcore enhanceRender(" + bmp.getWidth() + "*" + bmp.getHeight() + ") use" + (end_t - start_t) + " ms");
        }

        return ret;
    }

    //! 色调增强 natvie 接口
    private static native boolean nativeEnhance(int bmpInstance, int intensity_light, int intensity_contrast, int intensity_saturation);
    /**
     * Each pair differs only in bitmap form: an int handle, or the Bitmap object for the _bitmap
     * variants.
     */
    private static native boolean nativeEnhance_bitmap(Bitmap bmp, int intensity_light, int intensity_contrast, int intensity_saturation);
    private static native boolean nativeEnhanceWithOptStaturation(int bmpInstance, int intensity_light, int intensity_contrast, int intensity_saturation);
    private static native boolean nativeEnhanceWithOptStaturation_bitmap(Bitmap bmp, int intensity_light, int intensity_contrast, int intensity_saturation);
}
