/*
 * Checks landmark detection on the shared setup: how many points each face gets, that the points
 * stay inside the face rectangle, that reset clears them, and that run accepts a plain Bitmap but
 * fails with no face.
 */
package com.renvozo.core.face;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.PointF;

import com.renvozo.core.EffectTest;
import com.renvozo.core.types.FaceData;

import org.junit.Test;

import java.util.List;

public class InterPointTest extends EffectTest {
    @Test
    public void landmarksLieInFace() {
        List<PointF> landmarks = point.getLandmarks(1, InterPoint.PointType.TYPE_211);
        assertEquals(211, landmarks.size());
        for (PointF p : landmarks) {
            // The bounds are inclusive, so a point on the edge of FACE_1 passes.
            assertTrue(p.x >= FACE_1.left && p.x <= FACE_1.right);
            assertTrue(p.y >= FACE_1.top && p.y <= FACE_1.bottom);
        }
        // A null type on face 0 yields 171 points rather than 211.
        assertEquals(171, point.getLandmarks(0, null).size());
        assertTrue(point.reset(faces));
        assertNull(point.getLandmarks(0, null));
    }

    @Test
    public void bitmapFormAndNoFace() {
        assertTrue(new InterPoint().run(bitmap, faces));
        assertFalse(new InterPoint().run(bitmap, new FaceData()));
    }
}
