/*
 * Smoke tests for EnhanceProcessor: the instance method colorModulate in its seven-value and
 * two-value forms, and the static enhance renders on both image forms. Each call is expected to
 * return true.
 */
package com.renvozo.core.processor;

import static org.junit.Assert.assertTrue;

import com.renvozo.core.EffectTest;

import org.junit.Test;

public class EnhanceProcessorTest extends EffectTest {
    @Test
    public void colorModulate() {
        EnhanceProcessor processor = new EnhanceProcessor();
        // Negative and zero values are accepted alongside positive ones.
        assertTrue(processor.colorModulate(image, 10f, 5f, 3f, 0f, -2f, 8f, 4f));
        assertTrue(processor.colorModulate(image, 8f, 4f));
    }

    @Test
    public void enhance() {
        assertTrue(EnhanceProcessor.enhanceRender(image, 10, 20, 30));
        assertTrue(EnhanceProcessor.enhanceRender(bitmap, 10, 20, 30));
        assertTrue(EnhanceProcessor.enhanceWithOptStaturation(image, 10, 20, 30));
        assertTrue(EnhanceProcessor.enhanceWithOptStaturation(bitmap, 10, 20, 30));
    }
}
