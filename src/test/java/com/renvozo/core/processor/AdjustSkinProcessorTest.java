/*
 * Runs each skin-tone adjustment on both the NativeBitmap and the Bitmap form of the shared setup
 * and expects success. The LUT-based call must fail when its path names no readable asset.
 */
package com.renvozo.core.processor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.renvozo.core.EffectTest;

import org.junit.Test;

public class AdjustSkinProcessorTest extends EffectTest {
    @Test
    public void skinWhitening() {
        assertTrue(AdjustSkinProcessor.skinWhitening(image, 0.6f));
        assertTrue(AdjustSkinProcessor.skinWhitening(bitmap, 0.6f));
    }

    @Test
    public void wheatColorProc() {
        assertTrue(AdjustSkinProcessor.wheatColorProc(image, 0.7f));
        assertTrue(AdjustSkinProcessor.wheatColorProc(bitmap, 0.7f));
    }

    @Test
    public void adjustSkin() {
        assertTrue(AdjustSkinProcessor.adjustSkin(image, faces, 0.5f));
        // adjustSkin accepts null face data and still succeeds.
        assertTrue(AdjustSkinProcessor.adjustSkin(bitmap, null, 0.5f));
        // Only the LUT path differs between this call and the next, yet one succeeds and the other
        // fails.
        assertTrue(AdjustSkinProcessor.adjustSkinByLutBitmapAndMixFace(image, faces, point, "assets/style/wheatB.png", 0.5f, true));
        assertFalse(AdjustSkinProcessor.adjustSkinByLutBitmapAndMixFace(image, faces, point, "assets/style/missing.png", 0.5f, true));
    }
}
