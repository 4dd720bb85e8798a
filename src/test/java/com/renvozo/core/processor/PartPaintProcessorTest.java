/*
 * Checks that createPartPaintMask succeeds with a fresh 24x18 image, the value 255 and the alpha
 * channel type.
 */
package com.renvozo.core.processor;

import static org.junit.Assert.assertTrue;

import com.renvozo.core.EffectTest;

import org.junit.Test;

public class PartPaintProcessorTest extends EffectTest {
    @Test
    public void createPartPaintMask() {
        assertTrue(PartPaintProcessor.createPartPaintMask(image, bitmap(), 255, PartPaintProcessor.MtChannelType.MT_ALPHA, true));
    }
}
