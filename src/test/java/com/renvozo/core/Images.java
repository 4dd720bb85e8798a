package com.renvozo.core;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;

import com.renvozo.core.face.InterPoint;
import com.renvozo.core.types.FaceData;
import com.renvozo.core.types.NativeBitmap;

/** 测试用图片与人脸 */
public class Images {
    public static final Rect FACE_0 = new Rect(2, 2, 12, 14);
    public static final Rect FACE_1 = new Rect(14, 4, 22, 16);

    /** 24*18 的图片，每个像素颜色不同 */
    public static Bitmap bitmap() {
        Bitmap bitmap = Bitmap.createBitmap(24, 18, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                bitmap.setPixel(x, y, Color.rgb(x * 10, y * 10, 128));
            }
        }
        return bitmap;
    }

    public static NativeBitmap nativeBitmap() {
        return NativeBitmap.createBitmap(bitmap());
    }

    /** 两张人脸 */
    public static FaceData faces() {
        FaceData faceData = new FaceData();
        faceData.addFaceRect(FACE_0);
        faceData.addFaceRect(FACE_1);
        return faceData;
    }

    /** 已识别关键点的 InterPoint */
    public static InterPoint points(FaceData faceData) {
        InterPoint point = new InterPoint();
        point.run(bitmap(), faceData);
        return point;
    }
}
