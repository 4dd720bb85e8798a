/*
 * Builds the shared setup for the effect tests: a 24x18 image with a different colour at every
 * pixel, wrapped as a NativeBitmap, and two faces whose landmarks detectFaces computes before each
 * test. JUnit builds a new instance per test, so pixels and FaceData start fresh each time.
 */
package com.renvozo.core;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;

import com.renvozo.core.face.InterPoint;
import com.renvozo.core.types.FaceData;
import com.renvozo.core.types.NativeBitmap;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 测试基类: 24*18 的图片、两张人脸及其关键点 */
@RunWith(RobolectricTestRunner.class)
public abstract class EffectTest {
    /**
     * FACE_0 ends at x=12 and FACE_1 starts at x=14, so the two faces do not overlap and both fit
     * in the 24x18 image.
     */
    public static final Rect FACE_0 = new Rect(2, 2, 12, 14);
    public static final Rect FACE_1 = new Rect(14, 4, 22, 16);

    protected final Bitmap bitmap = bitmap();
    /**
     * Field initialisers run in textual order, so bitmap already holds the image when this line
     * wraps it.
     */
    protected final NativeBitmap image = NativeBitmap.createBitmap(bitmap);
    protected final FaceData faces = new FaceData();
    protected final InterPoint point = new InterPoint();

    @Before
    public void detectFaces() {
        faces.addFaceRect(FACE_0);
        faces.addFaceRect(FACE_1);
        assertTrue(point.run(image, faces));
    }

    /** 24*18 的图片，每个像素颜色不同 */
    public static Bitmap bitmap() {
        Bitmap bitmap = Bitmap.createBitmap(24, 18, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                // The channels peak at 230 and 170, inside 0..255. For example, pixel (6,9) is
                // rgb(60, 90, 128).
                bitmap.setPixel(x, y, Color.rgb(x * 10, y * 10, 128));
            }
        }
        return bitmap;
    }
}
