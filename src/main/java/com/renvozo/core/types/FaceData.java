/*
 * Wraps a native face list through an int handle that the constructor creates, each method passes
 * to a static native call, and finalize releases when the garbage collector collects the wrapper.
 * Callers add detected face rects one at a time, and the count is read back from the native side.
 */
package com.renvozo.core.types;

import android.graphics.Rect;

/**
 * 人脸数据(libmttypes)，由调用方的人脸检测结果填入
 */
public class FaceData {
    protected final int nativeInstance;

    public FaceData() {
        nativeInstance = nativeCreate();
    }

    /**
     * 获取对应native对象内存指针
     * @return native对象指针
     */
    public int nativeInstance() {
        return nativeInstance;
    }

    /**
     * 添加一张人脸
     * @param rect 人脸区域(像素)
     */
    public void addFaceRect(Rect rect) {
        nativeAddFaceRect(nativeInstance, rect);
    }

    public int getFaceCount() {
        return nativeGetFaceCount(nativeInstance);
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            NDebug.e(NDebug.TAG, "java finalize FaceData obj address=" + nativeInstance);
            finalizer(nativeInstance);
        } finally {
            super.finalize();
        }
    }

    private static native int nativeCreate();
    private static native void finalizer(int nativeObj);
    private static native void nativeAddFaceRect(int nativeObj, Rect rect);
    private static native int nativeGetFaceCount(int nativeObj);
}
