package com.renvozo.stubs;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Rect;

import com.renvozo.core.JNIConfig;
import com.renvozo.core.face.InterPoint;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 替身: libeffect_core(厂商的特效引擎，无法获得)。
 * 不重现任何特效：只检查传入的图片、人脸、关键点、实例与素材，全部有效时返回成功，像素不变。
 */
public class EffectCore {
    /** InterPoint 句柄 -> 识别出关键点的人脸，未识别时为空数组 */
    private static final Map<Long, Rect[]> landmarks = new ConcurrentHashMap<>();

    /** 规则1: 句柄对应持有图片的 NativeBitmap */
    static boolean image(long handle) {
        return MtTypes.image(handle) != null;
    }

    /** 规则2: Bitmap 非空且未回收 */
    static boolean bitmap(Bitmap bitmap) {
        return bitmap != null && !bitmap.isRecycled();
    }

    /** 规则3: 0 或存在的 FaceData */
    static boolean faceData(long handle) {
        return handle == 0 || MtTypes.faces(handle) != null;
    }

    /** 规则4: 0 或已识别关键点的 InterPoint */
    static boolean point(long handle) {
        return handle == 0 || landmarks.getOrDefault(handle, new Rect[0]).length > 0;
    }

    /** 规则6: 素材路径存在 */
    static boolean material(String path, boolean isAssets) {
        if (path == null) {
            return false;
        }
        if (isAssets) {
            path = "assets/" + path;
        }
        if (path.startsWith("assets/")) {
            return EffectCore.class.getClassLoader().getResource(path) != null;
        }
        return new File(path).exists();
    }

    @Implements(JNIConfig.class)
    public static class JNIConfigShadow {
        @Implementation
        protected static boolean nInit(Context context, AssetManager manager, String strApkPath, String strTempPath) {
            return strTempPath != null && new File(strTempPath).isDirectory();
        }

        @Implementation
        protected static boolean nCheckDebug(Context context) {
            throw new SecurityException("effectcore: application is not legal");
        }

        @Implementation
        protected static boolean nCheckSecurity() {
            return false;
        }

        @Implementation
        protected static boolean nSetMaterialDir(String folder) {
            return folder != null && new File(folder).isDirectory();
        }

        @Implementation
        protected static String nGetNativeVersion() {
            return "1.1|1|stand-in";
        }
    }

    @Implements(InterPoint.class)
    public static class InterPointShadow {
        @Implementation
        protected static int nativeCreate() {
            int handle = MtTypes.newHandle();
            landmarks.put((long) handle, new Rect[0]);
            return handle;
        }

        @Implementation
        protected static void finalizer(int nativeObj) {
            landmarks.remove((long) nativeObj);
        }

        @Implementation
        protected static boolean nativeRun(int nativeObj, int bitmap, int data) {
            return image(bitmap) && run(nativeObj, data);
        }

        @Implementation
        protected static boolean nativeRunBitmap(int nativeObj, Bitmap bitmap, int data) {
            return bitmap(bitmap) && run(nativeObj, data);
        }

        private static boolean run(long nativeObj, long data) {
            List<Rect> faces = MtTypes.faces(data);
            if (!landmarks.containsKey(nativeObj) || faces == null || faces.isEmpty()) {
                return false;
            }
            landmarks.put(nativeObj, faces.toArray(new Rect[0]));
            return true;
        }

        @Implementation
        protected static boolean nativeReset(int nativeObj, int data) {
            return landmarks.replace((long) nativeObj, new Rect[0]) != null;
        }

        @Implementation
        protected static float[] nativeGetPoints(long nativeInstance, int index, int pointsType) {
            Rect[] faces = landmarks.get(nativeInstance);
            if (faces == null || index < 0 || index >= faces.length) {
                return null;
            }
            Rect face = faces[index];
            float[] points = new float[pointsType * 2];
            for (int i = 0; i < pointsType; i++) {
                double angle = 2 * Math.PI * i / pointsType;
                points[i * 2] = (float) (face.exactCenterX() + face.width() / 2.0 * Math.cos(angle));
                points[i * 2 + 1] = (float) (face.exactCenterY() + face.height() / 2.0 * Math.sin(angle));
            }
            return points;
        }
    }
}
