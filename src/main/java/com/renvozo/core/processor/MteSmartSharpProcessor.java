/*
 * Holds one native sharpening instance per object and runs sharpening on Bitmap or NativeBitmap
 * input through it. The constructor creates the handle, every run call reuses it, recycle frees
 * it, and finalize passes it to a native finalizer at garbage collection. Every call on one object
 * reaches the same native handle, so sharing an object means sharing that handle.
 */
package com.renvozo.core.processor;

import android.graphics.Bitmap;

import com.renvozo.core.types.NDebug;
import com.renvozo.core.types.NativeBitmap;

public class MteSmartSharpProcessor {


    /**
     * Set once in the constructor. recycle and finalize both receive this same value, and neither
     * one clears it.
     */
    private long nativeInstance;


    private static native long nativeCreate();

    private static native void nativeRecycle(long instance);

    private static native void nativeFinalizer(long instance);

    private static native boolean nativeSmartSharpen(long instance, int nativeBitmap, float alpha, boolean isSameToLastBitmap);

    private static native boolean nativeSmartSharpen_bitmap(long instance, Bitmap bitmap, float alpha, boolean isSameToLastBitmap);

    /**
     * Creating the native instance here gives every object a handle before its first run, so run
     * needs no setup step.
     */
    public MteSmartSharpProcessor() {
        nativeInstance = nativeCreate();
    }

    /**
     * Runs at collection whether or not recycle was called earlier, and receives the same handle
     * that recycle used.
     */
    @Override
    protected void finalize() throws Throwable {
        nativeFinalizer(nativeInstance);
        super.finalize();
    }

    public void recycle() {
        nativeRecycle(nativeInstance);
    }

    /**
     * A null bitmap returns false with an error log. Otherwise the method returns the native
     * result and logs the size and the time spent; alpha and isSameToLastBitmap pass through
     * unchanged.
     */
    public boolean run(Bitmap bitmap, float alpha, boolean isSameToLastBitmap) {
        if (bitmap == null) {
            NDebug.e(NDebug.TAG, "ERROR:MteSmartSharpProcessor stretchVerticle,bitmap is null");
            return false;
        }

        boolean ret = false;
        long start_t = System.currentTimeMillis();
        if (bitmap != null) {
            ret = nativeSmartSharpen_bitmap(nativeInstance, bitmap, alpha, isSameToLastBitmap);
        }
        long end_t = System.currentTimeMillis();
        NDebug.i(NDebug.TAG, "MteSmartSharpProcessor smartSharpen(" + bitmap.getWidth() + "*" + bitmap.getHeight() + ") use" + (end_t - start_t) + " ms");
        return ret;
    }


    /**
     * NativeBitmap overload: the bitmap's native handle crosses into native code instead of the
     * object.
     */
    public boolean run(NativeBitmap bitmap, float alpha, boolean isSameToLastBitmap) {
        if (bitmap == null) {
            NDebug.e(NDebug.TAG, "ERROR:ImageEditProcessor stretchVerticle,bitmap is null");
            return false;
        }

        boolean ret = false;
        long start_t = System.currentTimeMillis();
        if (bitmap != null) {
            ret = nativeSmartSharpen(nativeInstance, bitmap.nativeInstance(), alpha, isSameToLastBitmap);
        }
        long end_t = System.currentTimeMillis();
        NDebug.i(NDebug.TAG, "effectcore smartSharpen(" + bitmap.getWidth() + "*" + bitmap.getHeight() + ") use" + (end_t - start_t) + " ms");
        return ret;
    }
}
