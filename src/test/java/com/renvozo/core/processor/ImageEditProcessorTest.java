/*
 * Smoke tests for the edit operations on the shared setup: cropping by RectF or Rect, rotation by
 * matrix or by int code, vertical stretch, and sharpening. Each call is expected to return true.
 */
package com.renvozo.core.processor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.graphics.RectF;

import com.renvozo.core.EffectTest;

import org.junit.Test;

public class ImageEditProcessorTest extends EffectTest {
    @Test
    public void cut() {
        assertTrue(ImageEditProcessor.cut(image, new RectF(0.1f, 0.1f, 0.9f, 0.8f)));
        assertTrue(ImageEditProcessor.cutWithExif(image, new RectF(0.1f, 0.1f, 0.9f, 0.8f), 6));
        Rect rect = new Rect(-5, 2, 100, 10);
        assertTrue(ImageEditProcessor.cut(image, rect));
        // cut writes the clamped bounds back into rect. The left edge -5 becomes 0 and the right
        // edge 100 becomes the width 24, while top and bottom stay the same.
        assertEquals(new Rect(0, 2, 24, 10), rect);
    }

    @Test
    public void rotate() {
        // This is an identity matrix except for -1 in its first entry, which negates x.
        float[] flip = {-1f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 1f};
        assertTrue(ImageEditProcessor.rotate(image, flip, 90f));
        assertTrue(ImageEditProcessor.rotate(image, 6));
        assertTrue(ImageEditProcessor.rotateCenterCut(image, flip, 15f));
    }

    @Test
    public void stretchVerticle() {
        assertTrue(ImageEditProcessor.stretchVerticle(image, 0.2f, 0.6f, 1.2f));
    }

    @Test
    public void smartSharpen() {
        assertTrue(ImageEditProcessor.smartSharpen(image, 0.5f));
        assertTrue(ImageEditProcessor.smartSharpen(bitmap, 0.5f));
    }
}
