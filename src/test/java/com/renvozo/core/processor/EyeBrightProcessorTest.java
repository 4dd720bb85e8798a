/*
 * Smoke tests for eye brightening on the shared setup. It covers brightProc with the class
 * defaults, the landmark-driven autoBrightEye overloads, and autoBrightEyeOstu, which must return
 * false when face data or landmarks are null.
 */
package com.renvozo.core.processor;

import static com.renvozo.core.processor.EyeBrightProcessor.DEFAULT_BRIGHT_INTENSITY;
import static com.renvozo.core.processor.EyeBrightProcessor.DEFAULT_BRIGHT_RADIUS;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.renvozo.core.EffectTest;

import org.junit.Test;

public class EyeBrightProcessorTest extends EffectTest {
    @Test
    public void brightEye() {
        assertTrue(EyeBrightProcessor.brightProc(image, DEFAULT_BRIGHT_RADIUS, DEFAULT_BRIGHT_INTENSITY));
        assertTrue(EyeBrightProcessor.brightProc(bitmap, DEFAULT_BRIGHT_RADIUS, DEFAULT_BRIGHT_INTENSITY));
        assertTrue(EyeBrightProcessor.autoBrightEye(image, faces, point, 0.6f));
        assertTrue(EyeBrightProcessor.autoBrightEye(image, faces, point, 211, 50f, 0.6f));
        assertTrue(EyeBrightProcessor.autoBrightEye(bitmap, faces, point, 0.6f));
        assertTrue(EyeBrightProcessor.autoBrightEyeOstu(image, faces, point, 0.6f));
        assertTrue(EyeBrightProcessor.autoBrightEyeOstu(bitmap, faces, point, 0.6f));
    }

    @Test
    public void ostuRefusesMissingFaceDataOrPoint() {
        // Each null case keeps the other input valid, so either null on its own is enough to make
        // the call fail.
        assertFalse(EyeBrightProcessor.autoBrightEyeOstu(image, null, point, 0.6f));
        assertFalse(EyeBrightProcessor.autoBrightEyeOstu(bitmap, faces, null, 0.6f));
    }
}
