/*
 * Checks that zoomWingOfNose succeeds on both image forms with the shared landmarks and returns
 * false when the landmark object is null.
 */
package com.renvozo.core.processor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.renvozo.core.EffectTest;

import org.junit.Test;

public class MteNoseBeautyProcessorTest extends EffectTest {
    @Test
    public void zoomWingOfNoseRefusesNullPoint() {
        assertTrue(MteNoseBeautyProcessor.zoomWingOfNose(image, point, 0.5f));
        assertTrue(MteNoseBeautyProcessor.zoomWingOfNose(bitmap, point, 0.5f));
        assertFalse(MteNoseBeautyProcessor.zoomWingOfNose(image, null, 0.5f));
    }
}
