/*
 * Checks that drawTextWithMultiply succeeds on both image forms, with a fresh 24x18 image as the
 * second input.
 */
package com.renvozo.core.processor;

import static org.junit.Assert.assertTrue;

import com.renvozo.core.EffectTest;

import org.junit.Test;

public class MteDrawTextProcessorTest extends EffectTest {
    @Test
    public void drawTextWithMultiply() {
        assertTrue(MteDrawTextProcessor.drawTextWithMultiply(image, bitmap(), 3, 4, 0.5f, 30f));
        assertTrue(MteDrawTextProcessor.drawTextWithMultiply(bitmap, bitmap(), 3, 4, 0.5f, 30f));
    }
}
