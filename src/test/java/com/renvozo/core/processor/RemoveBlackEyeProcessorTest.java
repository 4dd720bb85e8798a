/*
 * Smoke tests for RemoveBlackEyeProcessor. removeBlackEye gets a fresh 24x18 image as its second
 * input, and autoRemoveBlackEye and autoRemoveBlackEyeOpt get faces and landmarks. Each runs on
 * both image forms and is expected to return true.
 */
package com.renvozo.core.processor;

import static org.junit.Assert.assertTrue;

import com.renvozo.core.EffectTest;

import org.junit.Test;

public class RemoveBlackEyeProcessorTest extends EffectTest {
    @Test
    public void removeBlackEye() {
        assertTrue(RemoveBlackEyeProcessor.removeBlackEye(image, bitmap()));
        assertTrue(RemoveBlackEyeProcessor.removeBlackEye(bitmap, bitmap()));
        assertTrue(RemoveBlackEyeProcessor.autoRemoveBlackEye(image, faces, point, 0.7f));
        assertTrue(RemoveBlackEyeProcessor.autoRemoveBlackEye(bitmap, faces, point, 0.7f));
        assertTrue(RemoveBlackEyeProcessor.autoRemoveBlackEyeOpt(image, faces, point, 0.5f, 0.6f, 0.3f, 1));
        assertTrue(RemoveBlackEyeProcessor.autoRemoveBlackEyeOpt(bitmap, faces, point, 0.5f, 0.6f, 0.3f, 1));
    }
}
