/*
 * Checks that faceShapeBeauty succeeds with the two shared faces and returns false for a FaceData
 * that holds no faces.
 */
package com.renvozo.core.processor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.renvozo.core.EffectTest;
import com.renvozo.core.types.FaceData;

import org.junit.Test;

public class FaceShapeBeautyProcessorTest extends EffectTest {
    @Test
    public void needsAFace() {
        assertTrue(FaceShapeBeautyProcessor.faceShapeBeauty(image, faces));
        assertFalse(FaceShapeBeautyProcessor.faceShapeBeauty(image, new FaceData()));
    }
}
