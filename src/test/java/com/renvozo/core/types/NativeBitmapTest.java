/*
 * Checks that the image fixture keeps the bitmap fixture's 24 by 18 size and its pixel at (5, 7),
 * and that createBitmap() with no argument gives zero width and no image.
 */
package com.renvozo.core.types;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.renvozo.core.EffectTest;

import org.junit.Test;

public class NativeBitmapTest extends EffectTest {
    @Test
    public void keepsImage() {
        assertEquals(24, image.getWidth());
        assertEquals(18, image.getHeight());
        assertEquals(bitmap.getPixel(5, 7), image.getImage().getPixel(5, 7));
    }

    @Test
    public void emptyBitmap() {
        NativeBitmap empty = NativeBitmap.createBitmap();
        assertEquals(0, empty.getWidth());
        assertNull(empty.getImage());
    }
}
