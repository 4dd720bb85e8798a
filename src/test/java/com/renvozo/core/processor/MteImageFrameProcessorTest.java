/*
 * Checks the frame effects against a material folder. The existing TemporaryFolder root works even
 * though it is empty, and a subfolder that was never created makes both calls return false.
 */
package com.renvozo.core.processor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.renvozo.core.EffectTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MteImageFrameProcessorTest extends EffectTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void frameNeedsMaterialFolder() {
        String frame = folder.getRoot().getPath();
        assertTrue(MteImageFrameProcessor.drawSimpleFrame(image, frame, 1024, 1024));
        assertTrue(MteImageFrameProcessor.drawColorFrame(image, frame, 1));
        assertFalse(MteImageFrameProcessor.drawSimpleFrame(image, frame + "/missing", 1024, 1024));
        assertFalse(MteImageFrameProcessor.drawColorFrame(image, frame + "/missing", 1));
    }
}
