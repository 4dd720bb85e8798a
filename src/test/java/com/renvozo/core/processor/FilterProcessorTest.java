/*
 * Checks filters by id, by LUT file and by online effect file. The file inputs are empty files
 * made in a per-test TemporaryFolder, so the tests only show that an existing path is accepted and
 * a missing or null path is rejected, not how the file content is used.
 */
package com.renvozo.core.processor;

import static com.renvozo.core.processor.FilterProcessor.STATE_RENDER_FAILED;
import static com.renvozo.core.processor.FilterProcessor.STATE_RENDER_OK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.renvozo.core.EffectTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.IOException;

public class FilterProcessorTest extends EffectTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void renderProcById() {
        assertTrue(FilterProcessor.renderProc(image, 12, 0.8f));
        assertTrue(FilterProcessor.renderProc(bitmap, 12, 0.8f));
        assertTrue(FilterProcessor.renderProc(image, faces, 12, 0.8f));
        assertTrue(FilterProcessor.renderProc(bitmap, faces, 12, 0.8f, 3));
    }

    @Test
    public void renderLutProcNeedsLut() throws IOException {
        String lut = folder.newFile("lut.png").getPath();
        assertTrue(FilterProcessor.renderLutProc(image, lut, 0.8f));
        assertTrue(FilterProcessor.renderLutProc(bitmap, lut, 0.8f));
        // Appending .missing points at a file that was never created.
        assertFalse(FilterProcessor.renderLutProc(image, lut + ".missing", 0.8f));
        assertFalse(FilterProcessor.renderLutProc(bitmap, null, 0.8f));
    }

    @Test
    public void renderOnline() throws IOException {
        String effect = folder.newFile("filter.plist").getPath();
        assertEquals(STATE_RENDER_OK, FilterProcessor.renderProc_online(image, effect, false, 0.8f));
        assertEquals(STATE_RENDER_OK, FilterProcessor.renderProc_online(image, faces, point, effect, false, 0.8f));
        // This call alone passes true and a relative path instead of a temp file, and it must
        // still report STATE_RENDER_OK.
        assertEquals(STATE_RENDER_OK, FilterProcessor.renderProc_online(bitmap, "style/A01.jpg", true, 0.8f));
        assertEquals(STATE_RENDER_OK, FilterProcessor.renderProc_online(bitmap, faces, point, effect, false, 0.8f));
        assertEquals(STATE_RENDER_FAILED, FilterProcessor.renderProc_online(image, faces, effect + ".missing", false, 0.8f));
        // A null effect path is expected to give -1. That value is checked as a raw number rather
        // than as one of the state constants.
        assertEquals(-1, FilterProcessor.renderProc_online(bitmap, faces, null, false, 0.8f));
    }
}
