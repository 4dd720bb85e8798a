/*
 * Wraps a native image through an int handle that every method passes to a static native call. The
 * constructor is private, so instances come only from the two createBitmap factories, one leaving
 * the image empty and one filling it from a Bitmap. Width, height and the image are always read
 * from the native side, not cached. The handle is released by finalizer when the garbage collector
 * finalizes the wrapper.
 */
package com.renvozo.core.types;

import android.graphics.Bitmap;

/**
 * native 图片对象(libmttypes)
 */
public class NativeBitmap {
    /**
     * Set once in the constructor and never changed, so every native call on this object uses the
     * same handle.
     */
    protected final int nativeInstance;

    private NativeBitmap() {
        nativeInstance = nativeCreate();
    }

    /**
     * 创建空图片
     * @return 空的 NativeBitmap
     */
    public static NativeBitmap createBitmap() {
        return new NativeBitmap();
    }

    /**
     * 由 Bitmap 创建图片
     * @param bitmap 原图
     * @return 持有原图拷贝的 NativeBitmap
     */
    public static NativeBitmap createBitmap(Bitmap bitmap) {
        NativeBitmap nativeBitmap = new NativeBitmap();
        // The native object already exists at this point, so pixels are copied into a live handle
        // before the wrapper is returned.
        nativeSetImage(nativeBitmap.nativeInstance, bitmap);
        return nativeBitmap;
    }

    /**
     * 获取对应native对象内存指针
     * @return native对象指针
     */
    public int nativeInstance() {
        return nativeInstance;
    }

    /**
     * 获取图片
     * @return 图片拷贝，空图片时为null
     */
    public Bitmap getImage() {
        return nativeGetImage(nativeInstance);
    }

    public int getWidth() {
        return nativeGetWidth(nativeInstance);
    }

    public int getHeight() {
        return nativeGetHeight(nativeInstance);
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            NDebug.e(NDebug.TAG, "java finalize NativeBitmap obj address=" + nativeInstance);
            finalizer(nativeInstance);
        } finally {
            super.finalize();
        }
    }

    private static native int nativeCreate();
    private static native void finalizer(int nativeObj);
    private static native void nativeSetImage(int nativeObj, Bitmap bitmap);
    private static native Bitmap nativeGetImage(int nativeObj);
    private static native int nativeGetWidth(int nativeObj);
    private static native int nativeGetHeight(int nativeObj);
}
