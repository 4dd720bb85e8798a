/*
 * Checks the two-step skin beauty. skinBeautyAfterPreBeauty fails before preSkinBeauty has run,
 * succeeds once after it, and fails on a second call, so one preparation serves only a single
 * follow-up call.
 */
package com.renvozo.core.processor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.renvozo.core.EffectTest;

import org.junit.Test;

public class BeautySubfunctionProcessorTest extends EffectTest {
    @Test
    public void skinBeautyAfterPreBeautyOnlyOnce() {
        assertFalse(BeautySubfunctionProcessor.skinBeautyAfterPreBeauty(image, faces, point, 0.8f, false));
        BeautySubfunctionProcessor.preSkinBeauty(image, faces, point, true, BeautyProcessor.TYPE_PHONE_CUSTOM, false);
        assertTrue(BeautySubfunctionProcessor.skinBeautyAfterPreBeauty(image, faces, point, 0.8f, false));
        assertFalse(BeautySubfunctionProcessor.skinBeautyAfterPreBeauty(image, faces, point, 0.8f, false));
    }
}
