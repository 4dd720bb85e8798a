/*
 * Checks that wrinkleSmooth succeeds on the image or bitmap fixture when given a fresh mask from
 * bitmap(), and returns false rather than throwing when the mask is null.
 */
package com.renvozo.core.processor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.renvozo.core.EffectTest;

import org.junit.Test;

public class WrinkleSmoothProcessorTest extends EffectTest {
    @Test
    public void wrinkleSmoothRefusesNullMask() {
        assertTrue(WrinkleSmoothProcessor.wrinkleSmooth(image, bitmap(), 50));
        assertTrue(WrinkleSmoothProcessor.wrinkleSmooth(bitmap, bitmap(), 50));
        assertFalse(WrinkleSmoothProcessor.wrinkleSmooth(image, null, 50));
    }
}
