/*
 * Walks ImageSegment through its stroke history: setup, two strokes, undo and redo up to their
 * limits, then reset.
 */
package com.renvozo.core.processor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.PointF;

import com.renvozo.core.EffectTest;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class ImageSegmentTest extends EffectTest {
    @Test
    public void strokesUndoRedoReset() {
        ImageSegment segment = new ImageSegment();
        // The expected 2.0 equals 48/24, the smaller of the two ratios 48/24 and 54/18.
        assertEquals(2.0, segment.setImage(image, faces, point, 48, 54, 0, 3, 5, false, false), 1e-9);
        Bitmap mask = bitmap();
        ArrayList<PointF> stroke = new ArrayList<>(List.of(new PointF(2, 3), new PointF(5, 6)));
        assertTrue(segment.addPoints(stroke, false, false, mask, bitmap()));
        assertTrue(segment.addPoints(stroke, true, false, mask, bitmap()));
        // Asking for 5 undo steps with only two strokes recorded still succeeds. Nothing is left
        // afterwards, so the next undo fails.
        assertTrue(segment.undo(mask, 5));
        assertFalse(segment.undo(mask, 1));
        // Two redos bring back both strokes, and a third redo fails.
        assertTrue(segment.redo(mask, 1));
        assertTrue(segment.redo(mask, 1));
        assertFalse(segment.redo(mask, 1));
        segment.reset();
        assertFalse(segment.undo(mask, 1));
        assertFalse(segment.addPoints(new ArrayList<>(), false, false, mask, bitmap()));
    }
}
