/*
 * Checks that SmartBeautyProcessor.smartBeauty reports success for both the image and bitmap
 * fixtures of EffectTest, in the person scenario with the face and point fixtures, and in the food
 * and scene scenarios with null faces and points.
 */
package com.renvozo.core.processor;

import static org.junit.Assert.assertTrue;

import com.renvozo.core.EffectTest;

import org.junit.Test;

public class SmartBeautyProcessorTest extends EffectTest {
    @Test
    public void personScenarioWithFace() {
        assertTrue(SmartBeautyProcessor.smartBeauty(image, faces, point, SmartBeautyProcessor.SCENARIO_PERSON, 0.7f));
        assertTrue(SmartBeautyProcessor.smartBeauty(bitmap, faces, point, SmartBeautyProcessor.SCENARIO_PERSON, 0.7f));
    }

    @Test
    public void otherScenario() {
        assertTrue(SmartBeautyProcessor.smartBeauty(image, null, null, SmartBeautyProcessor.SCENARIO_FOOD, 0.7f));
        assertTrue(SmartBeautyProcessor.smartBeauty(bitmap, null, null, SmartBeautyProcessor.SCENARIO_SCENE, 0.7f));
    }
}
