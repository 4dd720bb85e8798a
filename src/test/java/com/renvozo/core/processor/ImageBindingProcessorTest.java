/*
 * Checks that bindingBitmapSvg succeeds both with and without its trailing int argument. Each call
 * gets a fresh 24x18 image, two-value scale and position arrays, and the colour 0xffff0000, which
 * is opaque red in ARGB.
 */
package com.renvozo.core.processor;

import static org.junit.Assert.assertTrue;

import com.renvozo.core.EffectTest;

import org.junit.Test;

public class ImageBindingProcessorTest extends EffectTest {
    @Test
    public void bindingBitmapSvg() {
        float[] scale = {0.5f, 0.5f};
        float[] position = {0.25f, 0.25f};
        assertTrue(ImageBindingProcessor.bindingBitmapSvg(image, bitmap(), scale, position, 0xffff0000, 200));
        assertTrue(ImageBindingProcessor.bindingBitmapSvg(image, bitmap(), scale, position, 0xffff0000));
    }
}
