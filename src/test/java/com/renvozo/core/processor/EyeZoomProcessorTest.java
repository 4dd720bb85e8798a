/*
 * Checks eye zoom. renderProc succeeds on both forms when given a handle point and fails when the
 * point is null. autoZoomEye works from the landmarks alone, with no face data argument.
 */
package com.renvozo.core.processor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.PointF;

import com.renvozo.core.EffectTest;

import org.junit.Test;

public class EyeZoomProcessorTest extends EffectTest {
    @Test
    public void renderProcRefusesNullHandlePoint() {
        assertTrue(EyeZoomProcessor.renderProc(image, new PointF(0.3f, 0.4f), 0.1f, 50));
        assertTrue(EyeZoomProcessor.renderProc(bitmap, new PointF(0.3f, 0.4f), 0.1f, 50));
        assertFalse(EyeZoomProcessor.renderProc(image, null, 0.1f, 50));
    }

    @Test
    public void autoZoomEye() {
        assertTrue(EyeZoomProcessor.autoZoomEye(image, point, 0.5f));
        assertTrue(EyeZoomProcessor.autoZoomEye(bitmap, point, 0.5f));
    }
}
