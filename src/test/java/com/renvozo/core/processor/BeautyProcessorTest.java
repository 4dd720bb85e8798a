/*
 * Smoke tests for the beauty effects. Each method runs on the NativeBitmap form of the shared
 * setup, and most also run on the Bitmap form; every call must return true. Face-aware methods get
 * the two faces and the landmarks computed in setup. advanceColor is expected to fail with null
 * face data, while skinLighten must still succeed without it.
 */
package com.renvozo.core.processor;

import static com.renvozo.core.processor.BeautyProcessor.EFFECT_AREA_Asian;
import static com.renvozo.core.processor.BeautyProcessor.EFFECT_AREA_European;
import static com.renvozo.core.processor.BeautyProcessor.TYPE_PHONE_CUSTOM;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.renvozo.core.EffectTest;

import org.junit.Test;

public class BeautyProcessorTest extends EffectTest {
    @Test
    public void scenarioBeautify() {
        assertTrue(BeautyProcessor.scenarioBeautify(image, faces, point, SmartBeautyProcessor.SCENARIO_PERSON, 0.8f));
        assertTrue(BeautyProcessor.scenarioBeautify(bitmap, faces, point, SmartBeautyProcessor.SCENARIO_PERSON, 0.8f));
    }

    @Test
    public void skinColorAdjust() {
        assertTrue(BeautyProcessor.skinColorAdjust(image, 0.5f));
    }

    @Test
    public void skinBeautyForms() {
        assertTrue(BeautyProcessor.skinBeauty(image, faces, point, true, 0.8f));
        assertTrue(BeautyProcessor.skinBeauty(bitmap, faces, point, true, 0.8f));
        assertTrue(BeautyProcessor.skinBeautyInternational(image, faces, point, EFFECT_AREA_European, 0.8f));
        assertTrue(BeautyProcessor.skinBeautyInternational(bitmap, faces, point, EFFECT_AREA_European, 0.8f));
        assertTrue(BeautyProcessor.skinBeautySameToiOS(image, faces, point, EFFECT_AREA_Asian, true, false, 0.8f));
        assertTrue(BeautyProcessor.skinBeautySameToiOS(bitmap, faces, point, EFFECT_AREA_Asian, true, false, 0.8f));
        // The run of booleans fixes which sub-steps are on. The test only checks that this one
        // combination succeeds, not what each flag does.
        assertTrue(BeautyProcessor.skinBeuatyAllParameters(image, faces, point, false, 0.8f, TYPE_PHONE_CUSTOM, false, false, false, false, true));
        assertTrue(BeautyProcessor.skinBeuatyAllParameters(bitmap, faces, point, false, 0.8f, TYPE_PHONE_CUSTOM, false, false, false, false, true));
        assertTrue(BeautyProcessor.skinBeuatySameToiOSAllParameters(image, faces, point, false, 0.8f, TYPE_PHONE_CUSTOM, false, true, false, false, false));
        assertTrue(BeautyProcessor.skinBeuatySameToiOSAllParameters(bitmap, faces, point, false, 0.8f, TYPE_PHONE_CUSTOM, false, true, false, false, false));
        // Each form went through the same five calls, so the two must agree at pixel (6,9), which
        // lies inside FACE_0.
        assertEquals(bitmap.getPixel(6, 9), image.getImage().getPixel(6, 9));
    }

    @Test
    public void skinLighten() {
        assertTrue(BeautyProcessor.skinLighten(image, faces, 60, 0.5f));
        // skinLighten must succeed without face data when given the Bitmap form.
        assertTrue(BeautyProcessor.skinLighten(bitmap, null, 60, 0.5f));
    }

    @Test
    public void simpleBeauty() {
        // The default and the maximum beauty levels are both accepted.
        assertTrue(BeautyProcessor.simpleBeauty(image, BeautyProcessor.DEFAULT_BEAUTY_LEVEL));
        assertTrue(BeautyProcessor.simpleBeauty(bitmap, BeautyProcessor.MAX_BEAUTY_LEVEL));
        assertTrue(BeautyProcessor.simpleBeautyExt(image, 3, 2, 0.5f, 0.3f));
        assertTrue(BeautyProcessor.simpleBeautyExt(bitmap, 3, 2, 0.5f, 0.3f));
    }

    @Test
    public void lazyBeauty() {
        assertTrue(BeautyProcessor.lazyBeauty(image, 0.7f));
        assertTrue(BeautyProcessor.lazyBeauty(bitmap, 0.7f));
    }

    @Test
    public void autoContrast() {
        assertTrue(BeautyProcessor.autoContrast(image, 0.5f));
        // Only the Bitmap form of autoContrast takes face data here.
        assertTrue(BeautyProcessor.autoContrast(bitmap, 0.5f, faces));
    }

    @Test
    public void advanceColorRefusesNullFaceData() {
        assertTrue(BeautyProcessor.advanceColor(image, faces, 0.5f));
        // Unlike skinLighten, advanceColor returns false when face data is null.
        assertFalse(BeautyProcessor.advanceColor(image, null, 0.5f));
    }

    @Test
    public void removeColorDenoise() {
        assertTrue(BeautyProcessor.removeColorDenoise(image, 50, 0.8f));
    }

    @Test
    public void skinWhitening() {
        // This is BeautyProcessor's own skinWhitening, a separate static method from
        // AdjustSkinProcessor's method of the same name.
        assertTrue(BeautyProcessor.skinWhitening(image, 0.6f));
    }
}
