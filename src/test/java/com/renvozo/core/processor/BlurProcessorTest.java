/*
 * Smoke tests for the blur effects on the shared setup, each expected to return true, plus the
 * stack blur radius helper. filmFocus is driven through every overload, including null and empty
 * face data. Several effects take a freshly built 24x18 image as their second input.
 */
package com.renvozo.core.processor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.renvozo.core.EffectTest;
import com.renvozo.core.types.FaceData;

import org.junit.Test;

public class BlurProcessorTest extends EffectTest {
    @Test
    public void filmFocusForms() {
        assertTrue(BlurProcessor.filmFocus(image, faces, BlurProcessor.TYPE_FOCUS_1));
        assertTrue(BlurProcessor.filmFocus(image, faces, BlurProcessor.TYPE_FOCUS_NORMAL, true));
        assertTrue(BlurProcessor.filmFocus(image, faces, 0.1f, 1.85f, 0.3f, 0.3f, 0.25f, 0.12f, 8f));
        assertTrue(BlurProcessor.filmFocus(bitmap, faces, 0.1f, 1.85f, 0.3f, 0.3f, 0.25f, 0.12f, 8f));
        assertTrue(BlurProcessor.filmFocus(image, 0.28f, 0.3f, 0.35f, 5f));
        assertTrue(BlurProcessor.filmFocus(image, faces));
        // filmFocus must still succeed with null face data, and the Bitmap form must succeed with
        // a FaceData holding no faces.
        assertTrue(BlurProcessor.filmFocus(image, null));
        assertTrue(BlurProcessor.filmFocus(bitmap, new FaceData()));
    }

    @Test
    public void stackBlur() {
        assertTrue(BlurProcessor.stackBlur(image, 5));
        assertTrue(BlurProcessor.stackBlur_bitmap(bitmap, 5));
        // For a 24x18 image the requested radius 5 comes back unchanged, while a zero width gives
        // radius 0.
        assertEquals(5, BlurProcessor.getStackBlurRaiuds(24, 18, 5));
        assertEquals(0, BlurProcessor.getStackBlurRaiuds(0, 18, 5));
    }

    @Test
    public void flareBlur() {
        // bitmap() builds a new Bitmap on every call, so this extra input is a separate object
        // from the shared bitmap field.
        assertTrue(BlurProcessor.flareBlur(image, bitmap()));
        assertTrue(BlurProcessor.flareBlur(image, bitmap(), 60, 20));
        assertTrue(BlurProcessor.flareBlurOptim(image, bitmap(), 60, 20, 13));
    }

    @Test
    public void facularBlur() {
        assertTrue(BlurProcessor.facularBlur(image, bitmap(), 10, 3));
    }

    @Test
    public void motionBlur() {
        assertTrue(BlurProcessor.motionBlur(image, 45f, 10));
    }

    @Test
    public void mosaicBlock() {
        assertTrue(BlurProcessor.mosaicBlock(image, 4));
    }

    @Test
    public void radiusZoomBlur() {
        assertTrue(BlurProcessor.radiusZoomBlur(image, 6));
    }

    @Test
    public void gaussianBlurGL() {
        assertTrue(BlurProcessor.gaussianBlurGL(image, 4f));
        assertTrue(BlurProcessor.gaussianBlurGL(bitmap, 4f));
    }
}
