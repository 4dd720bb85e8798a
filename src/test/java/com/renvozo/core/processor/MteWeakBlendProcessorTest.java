/*
 * Checks both blend modes of MteWeakBlendProcessor, mixing the shared image with a separate
 * NativeBitmap built from a fresh 24x18 image.
 */
package com.renvozo.core.processor;

import static org.junit.Assert.assertTrue;

import com.renvozo.core.EffectTest;
import com.renvozo.core.types.NativeBitmap;

import org.junit.Test;

public class MteWeakBlendProcessorTest extends EffectTest {
    @Test
    public void blend() {
        MteWeakBlendProcessor processor = new MteWeakBlendProcessor();
        NativeBitmap effect = NativeBitmap.createBitmap(bitmap());
        assertTrue(processor.blendWithRound(image, effect, 10, 8, 3, 6));
        assertTrue(processor.blendWithLine(image, effect, new int[] {2, 8}, new int[] {3, 9}, 45f, 3f, 6f));
    }
}
