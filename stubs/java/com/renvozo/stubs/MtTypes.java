package com.renvozo.stubs;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.renvozo.core.types.FaceData;
import com.renvozo.core.types.NativeBitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 替身: libmttypes(厂商的 native 图片与人脸数据库，无法获得)。
 * 真实保存图片像素与人脸矩形，供 NativeBitmap、FaceData 与 EffectCore 按句柄查找。
 */
public class MtTypes {
    private static final AtomicInteger lastHandle = new AtomicInteger();
    /** 句柄 -> 图片，空图片时为null */
    private static final Map<Long, AtomicReference<Bitmap>> images = new ConcurrentHashMap<>();
    private static final Map<Long, List<Rect>> faces = new ConcurrentHashMap<>();

    /** 新的非零句柄 */
    static int newHandle() {
        return lastHandle.incrementAndGet();
    }

    /** 句柄对应的图片，不存在或为空时为null */
    static Bitmap image(long handle) {
        AtomicReference<Bitmap> bitmap = images.get(handle);
        return bitmap == null ? null : bitmap.get();
    }

    /** 保存图片的 ARGB_8888 拷贝，句柄不存在时返回false */
    static boolean setImage(long handle, Bitmap bitmap) {
        AtomicReference<Bitmap> image = images.get(handle);
        if (image == null || bitmap == null || bitmap.isRecycled()) {
            return false;
        }
        image.set(bitmap.copy(Bitmap.Config.ARGB_8888, true));
        return true;
    }

    /** 句柄对应的人脸列表，不存在时为null */
    static List<Rect> faces(long handle) {
        return faces.get(handle);
    }

    @Implements(NativeBitmap.class)
    public static class NativeBitmapShadow {
        @Implementation
        protected static int nativeCreate() {
            int handle = newHandle();
            images.put((long) handle, new AtomicReference<>());
            return handle;
        }

        @Implementation
        protected static void finalizer(int nativeObj) {
            images.remove((long) nativeObj);
        }

        @Implementation
        protected static void nativeSetImage(int nativeObj, Bitmap bitmap) {
            setImage(nativeObj, bitmap);
        }

        @Implementation
        protected static Bitmap nativeGetImage(int nativeObj) {
            Bitmap bitmap = image(nativeObj);
            return bitmap == null ? null : bitmap.copy(Bitmap.Config.ARGB_8888, true);
        }

        @Implementation
        protected static int nativeGetWidth(int nativeObj) {
            Bitmap bitmap = image(nativeObj);
            return bitmap == null ? 0 : bitmap.getWidth();
        }

        @Implementation
        protected static int nativeGetHeight(int nativeObj) {
            Bitmap bitmap = image(nativeObj);
            return bitmap == null ? 0 : bitmap.getHeight();
        }
    }

    @Implements(FaceData.class)
    public static class FaceDataShadow {
        @Implementation
        protected static int nativeCreate() {
            int handle = newHandle();
            faces.put((long) handle, new CopyOnWriteArrayList<>());
            return handle;
        }

        @Implementation
        protected static void finalizer(int nativeObj) {
            faces.remove((long) nativeObj);
        }

        @Implementation
        protected static void nativeAddFaceRect(int nativeObj, Rect rect) {
            List<Rect> list = faces.get((long) nativeObj);
            if (list != null && rect != null) {
                list.add(new Rect(rect));
            }
        }

        @Implementation
        protected static int nativeGetFaceCount(int nativeObj) {
            List<Rect> list = faces.get((long) nativeObj);
            return list == null ? 0 : list.size();
        }
    }
}
