/*
 * Checks the output sizes of the clarity helpers on the 24x18 image and that clarityProc succeeds.
 * An empty NativeBitmap yields no blur data.
 */
package com.renvozo.core.processor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.renvozo.core.EffectTest;
import com.renvozo.core.types.NativeBitmap;

import org.junit.Test;

public class ClarityProcessorTest extends EffectTest {
    @Test
    public void clarity() {
        // There is one gray value per pixel: 24*18 = 432 entries.
        assertEquals(24 * 18, ClarityProcessor.getGrayBlurData(image, ClarityProcessor.DEFAULT_BLURVALUE).length);
        int[] size = new int[2];
        byte[] histogram = ClarityProcessor.getHistongramData(image, size, 10);
        // size receives 3 and 2, which are 24/10 and 18/10 rounded up. The histogram then holds
        // 256 bytes per cell, 3*2*256 = 1536 in all.
        assertArrayEquals(new int[] {3, 2}, size);
        assertEquals(3 * 2 * 256, histogram.length);
        assertTrue(new ClarityProcessor().clarityProc(image, 3, 0.5f, 0.5f, 10));
    }

    @Test
    public void emptyImageGivesNoData() {
        assertNull(ClarityProcessor.getGrayBlurData(NativeBitmap.createBitmap(), 3));
    }
}
