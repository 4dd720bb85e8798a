/*
 * Checks that lipSmooth succeeds on both image forms of the shared setup, using its faces and
 * landmarks.
 */
package com.renvozo.core.processor;

import static org.junit.Assert.assertTrue;

import com.renvozo.core.EffectTest;

import org.junit.Test;

public class LipSmoothProcessorTest extends EffectTest {
    @Test
    public void lipSmooth() {
        assertTrue(LipSmoothProcessor.lipSmooth(image, faces, point, 0.5f));
        assertTrue(LipSmoothProcessor.lipSmooth(bitmap, faces, point, 0.5f));
    }
}
