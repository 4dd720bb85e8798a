package com.renvozo.core.face;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.PointF;

import com.renvozo.core.Images;
import com.renvozo.core.types.FaceData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InterPointTest {
    @Test
    public void landmarksLieInFace() {
        FaceData faces = Images.faces();
        InterPoint point = new InterPoint();
        assertTrue(point.run(Images.nativeBitmap(), faces));
        List<PointF> landmarks = point.getLandmarks(1, InterPoint.PointType.TYPE_211);
        assertEquals(211, landmarks.size());
        for (PointF p : landmarks) {
            assertTrue(p.x >= Images.FACE_1.left && p.x <= Images.FACE_1.right);
            assertTrue(p.y >= Images.FACE_1.top && p.y <= Images.FACE_1.bottom);
        }
        assertEquals(171, point.getLandmarks(0, null).size());
        assertTrue(point.reset(faces));
        assertNull(point.getLandmarks(0, null));
    }

    @Test
    public void bitmapFormAndNoFace() {
        InterPoint point = new InterPoint();
        assertTrue(point.run(Images.bitmap(), Images.faces()));
        assertFalse(new InterPoint().run(Images.bitmap(), new FaceData()));
    }
}
