/*
 * Fills a NativeBitmap paint mask by native code from an overlay Bitmap, using one chosen color
 * channel, a maximum alpha and an optional blur.
 */
package com.renvozo.core.processor;

import android.graphics.Bitmap;

import com.renvozo.core.types.NDebug;
import com.renvozo.core.types.NativeBitmap;

public class PartPaintProcessor {

    private native static boolean nativeCreatePartPaintMask(long paintMask, Bitmap overlyMask, int maxAlpha, int channel, boolean isNeedBlur);

    /**
     * The channel is sent as its ordinal, so declaration order fixes the number: BLUE 0, GREEN 1,
     * RED 2, ALPHA 3. Reordering these constants changes what native code receives.
     */
    public enum MtChannelType {

        MT_BLUE,
        MT_GREEN,
        MT_RED,
        MT_ALPHA

    }

    /**
     * Both masks are required, and a null mask gives an error log and false. channel is not
     * null-checked, so a null channel throws at ordinal().
     */
    public static boolean createPartPaintMask(NativeBitmap paintMask, Bitmap overlyMask, int maxAlpha, MtChannelType channel, boolean isNeedBlur) {
        boolean ret = false;
        if (overlyMask != null && paintMask != null) {
            ret = nativeCreatePartPaintMask(paintMask.nativeInstance(), overlyMask, maxAlpha, channel.ordinal(), isNeedBlur);
        } else {
            NDebug.e(NDebug.TAG, "effectcore createPartPaintMask paintMask or overlyMask is null.");
        }
        return ret;
    }

}
