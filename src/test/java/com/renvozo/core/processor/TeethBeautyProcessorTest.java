/*
 * Checks that the teeth beauty calls succeed on the image and bitmap fixtures, both with the point
 * fixture and with a null point, in the plain and Optim variants, and that whiteProc accepts
 * either input.
 */
package com.renvozo.core.processor;

import static org.junit.Assert.assertTrue;

import com.renvozo.core.EffectTest;

import org.junit.Test;

public class TeethBeautyProcessorTest extends EffectTest {
    @Test
    public void autoTeethBeauty() {
        assertTrue(TeethBeautyProcessor.autoTeethBeauty(image, point, 0.6f));
        assertTrue(TeethBeautyProcessor.autoTeethBeauty(bitmap, null, 0.6f));
        assertTrue(TeethBeautyProcessor.autoTeethBeautyOptim(image, null, 0.6f));
        assertTrue(TeethBeautyProcessor.autoTeethBeautyOptim(bitmap, point, 0.6f));
    }

    @Test
    public void whiteProc() {
        assertTrue(TeethBeautyProcessor.whiteProc(image));
        assertTrue(TeethBeautyProcessor.whiteProc(bitmap));
    }
}
