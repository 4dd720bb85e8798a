/*
 * Runs a two-phase native skin-beauty pass that shares one native tool handle held in static
 * fields. preSkinBeauty creates the tool, runs the first native phase and keeps that phase's
 * boolean result for later. skinBeautyAfterPreBeauty uses the stored handle and flag for the
 * second phase, then releases the tool. The second call returns false unless a preSkinBeauty since
 * the last release left a nonzero handle, so the calls must alternate pre, then after.
 */
package com.renvozo.core.processor;

import com.renvozo.core.face.InterPoint;
import com.renvozo.core.types.FaceData;
import com.renvozo.core.types.NDebug;
import com.renvozo.core.types.NativeBitmap;

public class BeautySubfunctionProcessor {
/**
 * Holds the return value of nativePreSkinBeauty, not the caller's ambientLight argument; the
 * second phase receives this stored value.
 */
private static boolean gAmbientLight = false;
/**
 * Native tool handle, 0 when no session is open; set by preSkinBeauty and reset to 0 after the
 * second phase releases it.
 */
private static long gBeautyTool = 0;

public static boolean preSkinBeauty(NativeBitmap bitmap, FaceData faceData, InterPoint pointObj, boolean ambientLight, int phoneType, boolean bAbroad) {
    if (bitmap == null) {
        NDebug.i(NDebug.TAG, "effectcore preSkinBeauty bitmap is null.");
        return false;
    }

    long start_t = 0;
    long end_t = 0;
    boolean ret = false;
    start_t = System.currentTimeMillis();
    gBeautyTool = nativeCreateProxyTool();
    // A missing faceData or pointObj reaches native code as handle 0.
    gAmbientLight = nativePreSkinBeauty(gBeautyTool, bitmap.nativeInstance(), faceData == null ? 0 : faceData.nativeInstance(), pointObj == null ? 0 : pointObj.nativeInstance(), ambientLight, phoneType, bAbroad);
    // Success here means only that tool creation gave a nonzero handle; the first phase's own
    // result goes into gAmbientLight.
    ret = gBeautyTool != 0;
    end_t = System.currentTimeMillis();
    NDebug.i(NDebug.TAG, "effectcore preSkinBeauty(" + bitmap.getWidth() + "*" + bitmap.getHeight() + ") use" + (end_t - start_t) + " ms");
    return ret;
}

public static boolean skinBeautyAfterPreBeauty(NativeBitmap bitmap, FaceData faceData, InterPoint pointObj, float alpha, boolean bAbroad) {
    if (bitmap == null) {
        NDebug.i(NDebug.TAG, "effectcore preSkinBeauty bitmap is null.");
        return false;
    }
    // Without a preceding preSkinBeauty there is no tool to use, so this returns false before any
    // native work.
    if (gBeautyTool == 0) {
        return false;
    }
    long start_t = 0;
    long end_t = 0;
    boolean ret = false;
    start_t = System.currentTimeMillis();
    ret = nativeSkinBeautyAfterPreBeuaty(gBeautyTool, bitmap.nativeInstance(), faceData == null ? 0 : faceData.nativeInstance(), pointObj == null ? 0 : pointObj.nativeInstance(), gAmbientLight, alpha, bAbroad);
    // Releasing and zeroing here ends the session, so a repeated call without a new preSkinBeauty
    // fails at the guard above.
    nativeReleaseProxyTool(gBeautyTool);
    gBeautyTool = 0;
    end_t = System.currentTimeMillis();
    NDebug.i(NDebug.TAG, "effectcore preSkinBeauty(" + bitmap.getWidth() + "*" + bitmap.getHeight() + ") use" + (end_t - start_t) + " ms");
    return ret;
}

private native static long nativeCreateProxyTool();

private native static void nativeReleaseProxyTool(long tool);

private native static boolean nativePreSkinBeauty(long tool, int bitmap, int faceData, int pointObj, boolean ambientLight, int phoneType, boolean bAbroad);

private native static boolean nativeSkinBeautyAfterPreBeuaty(long tool, int bitmap, int faceData, int pointObj, boolean ambientLight, float alpha, boolean bAbroad);
}
