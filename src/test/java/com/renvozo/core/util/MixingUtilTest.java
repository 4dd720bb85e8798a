/*
 * Exercises MixingUtil blending, with an effect built from bitmap() mixed over the image fixture.
 * The mask, alpha, skin-mask, cutout and effect-alpha calls must all report success. An effect
 * cropped to 10 by 10 must make both mask mixing and alpha mixing throw a RuntimeException.
 */
package com.renvozo.core.util;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.renvozo.core.EffectTest;
import com.renvozo.core.types.NativeBitmap;

import org.junit.Test;

public class MixingUtilTest extends EffectTest {
    private final NativeBitmap effect = NativeBitmap.createBitmap(bitmap());

    @Test
    public void mixingWidthMask() {
        assertTrue(MixingUtil.mixingWidthMask(effect, image, bitmap(), 0.8f));
        assertTrue(MixingUtil.mixingWidthMask(effect, image, NativeBitmap.createBitmap(bitmap()), 0.8f, 0, true));
        // Cropped from the top-left corner to 10 by 10, so its size no longer matches the 24 by 18
        // image it is mixed into.
        NativeBitmap small = NativeBitmap.createBitmap(Bitmap.createBitmap(bitmap, 0, 0, 10, 10));
        assertThrows(RuntimeException.class, () -> MixingUtil.mixingWidthMask(small, image, bitmap(), 0.8f));
        assertThrows(RuntimeException.class, () -> MixingUtil.alphaMix(small, image, 0.8f));
    }

    @Test
    public void mix() {
        assertTrue(MixingUtil.alphaMix(effect, image, 0.5f));
        assertTrue(MixingUtil.mixWithSkinMask(effect, image, faces));
        assertTrue(MixingUtil.cutoutWithMask(image, bitmap()));
        assertTrue(MixingUtil.blendWithAlphaOfEffect(image, effect));
    }
}
