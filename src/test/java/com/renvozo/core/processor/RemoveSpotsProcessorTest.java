/*
 * Checks spot removal in three ways. The manual forms need a second image and fail when it is
 * null. The auto forms succeed even without precomputed landmarks. The instance fast form works
 * until release is called.
 */
package com.renvozo.core.processor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.renvozo.core.EffectTest;

import org.junit.Test;

public class RemoveSpotsProcessorTest extends EffectTest {
    @Test
    public void removeSpotsNeedsMask() {
        int first = RemoveSpotsProcessor.DEFAULT_REMOVESPOT_FIRSTSEARCH;
        int other = RemoveSpotsProcessor.DEFAULT_REMOVESPOT_OTHERSEARCH;
        assertTrue(RemoveSpotsProcessor.removeSpots(image, bitmap(), first, other));
        assertTrue(RemoveSpotsProcessor.removeSpots(bitmap, bitmap(), first, other));
        assertTrue(RemoveSpotsProcessor.removeSpots2(image, bitmap()));
        assertTrue(RemoveSpotsProcessor.removeSpots2(bitmap, bitmap()));
        // Each form is checked once against a null second image.
        assertFalse(RemoveSpotsProcessor.removeSpots(image, null, first, other));
        assertFalse(RemoveSpotsProcessor.removeSpots2(bitmap, null));
    }

    @Test
    public void autoRemoveSpotsRunsOwnInterPoint() {
        // A null landmark object is accepted on the NativeBitmap form, while the Bitmap form gets
        // the shared landmarks.
        assertTrue(RemoveSpotsProcessor.autoRemoveSpots(image, faces, null));
        assertTrue(RemoveSpotsProcessor.autoRemoveSpots(bitmap, faces, point));
        assertTrue(RemoveSpotsProcessor.autoRemoveSpots2(image, faces, null));
        assertTrue(RemoveSpotsProcessor.autoRemoveSpots2(bitmap, faces, point));
    }

    @Test
    public void autoRemoveSpotsFastFailsAfterRelease() {
        RemoveSpotsProcessor processor = new RemoveSpotsProcessor();
        assertTrue(processor.autoRemoveSpotsFast(image, faces, point, 0.8f));
        assertTrue(processor.autoRemoveSpotsFast(bitmap, faces, point, 0.8f));
        // After release the processor can no longer run, so the same call that just succeeded now
        // returns false.
        processor.release();
        assertFalse(processor.autoRemoveSpotsFast(image, faces, point, 0.8f));
    }
}
