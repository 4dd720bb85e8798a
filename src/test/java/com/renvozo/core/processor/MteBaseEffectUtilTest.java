/*
 * Checks the MteBaseEffectUtil helpers on the shared setup: brightness per face, skin masks at
 * source size, drawing faces and landmarks, and the CASDA, max and min filters on both image
 * forms.
 */
package com.renvozo.core.processor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.renvozo.core.EffectTest;
import com.renvozo.core.types.NativeBitmap;

import org.junit.Test;

public class MteBaseEffectUtilTest extends EffectTest {
    @Test
    public void avgFaceBrightPerFace() {
        assertEquals(2, MteBaseEffectUtil.avgFaceBright(image, faces, 0).length);
        // avgFaceBright gives one value per face, and a single value when face data is null.
        assertEquals(1, MteBaseEffectUtil.avgFaceBright(image, null, 0).length);
    }

    @Test
    public void skinMaskOfSourceSize() {
        // Both mask forms must match the source's 24x18 size.
        NativeBitmap mask = MteBaseEffectUtil.createSkinMask(image, faces, 2);
        assertEquals(24, mask.getWidth());
        assertEquals(18, mask.getHeight());
        Bitmap maskBitmap = MteBaseEffectUtil.createSkinMaskBitmap(image, faces, 2);
        assertEquals(24, maskBitmap.getWidth());
        assertEquals(18, maskBitmap.getHeight());
    }

    @Test
    public void draw() {
        // Colours are ARGB: 0xff00ff00 is opaque green and 0xffff0000 is opaque red.
        assertTrue(MteBaseEffectUtil.drawFaceData(image, faces, 0, MteBaseEffectUtil.FACE_DRAW_TYPE_RECT, 2, 0xff00ff00));
        assertTrue(MteBaseEffectUtil.drawInterPoint(image, point, MteBaseEffectUtil.FACE_DRAW_TYPE_83, 1, 0xffff0000));
    }

    @Test
    public void filters() {
        assertTrue(MteBaseEffectUtil.CASDA(image, 128, 10, 240));
        assertTrue(MteBaseEffectUtil.CASDA(bitmap, 128, 10, 240));
        assertTrue(MteBaseEffectUtil.maxFilter(image, 3));
        assertTrue(MteBaseEffectUtil.maxFilter(bitmap, 3));
        assertTrue(MteBaseEffectUtil.minFilter(image, 3));
        assertTrue(MteBaseEffectUtil.minFilter(bitmap, 3));
    }
}
