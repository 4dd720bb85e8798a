/*
 * Checks face slimming. renderProc needs both a start and an end point and fails if either is
 * null, while autoSlimFace takes only the landmarks.
 */
package com.renvozo.core.processor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.PointF;

import com.renvozo.core.EffectTest;

import org.junit.Test;

public class FaceSlimProcessorTest extends EffectTest {
    @Test
    public void renderProcRefusesNullPoints() {
        PointF start = new PointF(0.3f, 0.5f);
        PointF end = new PointF(0.6f, 0.5f);
        assertTrue(FaceSlimProcessor.renderProc(image, start, end, 0.2f, 0.8f));
        assertTrue(FaceSlimProcessor.renderProc(bitmap, start, end, 0.2f, 0.8f));
        // Each null case uses a different image form, so each form is checked for refusing one
        // missing point.
        assertFalse(FaceSlimProcessor.renderProc(image, null, end, 0.2f, 0.8f));
        assertFalse(FaceSlimProcessor.renderProc(bitmap, start, null, 0.2f, 0.8f));
    }

    @Test
    public void autoSlimFace() {
        assertTrue(FaceSlimProcessor.autoSlimFace(image, point, 0.5f));
        assertTrue(FaceSlimProcessor.autoSlimFace(bitmap, point, 0.5f));
    }
}
