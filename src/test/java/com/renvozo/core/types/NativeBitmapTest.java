package com.renvozo.core.types;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;

import com.renvozo.core.Images;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativeBitmapTest {
    @Test
    public void keepsImage() {
        Bitmap source = Images.bitmap();
        NativeBitmap bitmap = NativeBitmap.createBitmap(source);
        assertEquals(24, bitmap.getWidth());
        assertEquals(18, bitmap.getHeight());
        assertEquals(source.getPixel(5, 7), bitmap.getImage().getPixel(5, 7));
    }

    @Test
    public void emptyBitmap() {
        NativeBitmap bitmap = NativeBitmap.createBitmap();
        assertEquals(0, bitmap.getWidth());
        assertNull(bitmap.getImage());
    }
}
