/*
 * Smoke tests for the 3D facial effects on the shared setup with its faces and landmarks, each
 * call expected to return true.
 */
package com.renvozo.core.processor;

import static org.junit.Assert.assertTrue;

import com.renvozo.core.EffectTest;
import com.renvozo.core.types.NativeBitmap;

import org.junit.Test;

public class FacialFeature3DProcessorTest extends EffectTest {
    @Test
    public void facial3D() {
        assertTrue(FacialFeature3DProcessor.facialFeature3D(image, faces, point, 0.5f));
        assertTrue(FacialFeature3DProcessor.facialFeature3D(bitmap, faces, point, 0.5f));
        assertTrue(FacialFeature3DProcessor.facialFeature3DDeprecated(image, faces, point, 0.5f));
        assertTrue(FacialFeature3DProcessor.facialFeature3DDeprecated(bitmap, faces, point, 0.5f));
        // The second image may be a separate NativeBitmap built from a fresh Bitmap, or null.
        // highLightFace3D must succeed with either.
        assertTrue(FacialFeature3DProcessor.highLightFace3D(image, NativeBitmap.createBitmap(bitmap()), faces, point, 128, 0.5f));
        assertTrue(FacialFeature3DProcessor.highLightFace3D(image, null, faces, point, 128, 0.5f));
        // noseRover runs with the class's default shadow and highlight values.
        assertTrue(FacialFeature3DProcessor.noseRover(image, faces, point,
                FacialFeature3DProcessor.DEFAULT_NOSE_SADOW, FacialFeature3DProcessor.DEFAULT_NOSE_HIGHLIGHT));
    }
}
