/*
 * Checks darkCorner over the listed type codes in both call forms, and that codes 3 and 20 make it
 * return false.
 */
package com.renvozo.core.processor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.renvozo.core.EffectTest;

import org.junit.Test;

public class DarkCornerProcessorTest extends EffectTest {
    @Test
    public void everyTypeHasItsMaterial() {
        // The list skips 3, 9 and 10. Of those, only 3 is checked to fail.
        for (int type : new int[] {1, 2, 4, 5, 6, 7, 8, 11, 12, 13, 14, 15, 16, 17, 18, 19}) {
            assertTrue(DarkCornerProcessor.darkCorner(image, type));
            assertTrue(DarkCornerProcessor.darkCorner(bitmap, type, 0.5f));
        }
    }

    @Test
    public void unknownTypeFails() {
        assertFalse(DarkCornerProcessor.darkCorner(image, 3));
        assertFalse(DarkCornerProcessor.darkCorner(bitmap, 20));
    }
}
