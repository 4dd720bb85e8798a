/*
 * Checks that one MteSmartSharpProcessor instance can run twice, once on each image form, with the
 * boolean flag set to false and then to true.
 */
package com.renvozo.core.processor;

import static org.junit.Assert.assertTrue;

import com.renvozo.core.EffectTest;

import org.junit.Test;

public class MteSmartSharpProcessorTest extends EffectTest {
    @Test
    public void run() {
        MteSmartSharpProcessor processor = new MteSmartSharpProcessor();
        assertTrue(processor.run(image, 0.5f, false));
        assertTrue(processor.run(bitmap, 0.5f, true));
    }
}
