/*
 * Wraps native blemish-removal routines behind static calls and one per-instance fast path. Manual
 * removal (removeSpots, removeSpots2) needs a caller mask plus search or patch and blend settings,
 * with short overloads filling in class defaults; automatic removal works from face data and an
 * InterPoint. autoRemoveSpots2 and autoRemoveSpotsFast use their own native routine only when a
 * face is present, otherwise falling back to autoRemoveSpots. The fast path reuses a native object
 * created in the constructor, under the instance lock, until release() or finalization. Each route
 * logs the image size and elapsed milliseconds.
 */
package com.renvozo.core.processor;

import android.graphics.Bitmap;

import com.renvozo.core.face.InterPoint;
import com.renvozo.core.types.FaceData;
import com.renvozo.core.types.NDebug;
import com.renvozo.core.types.NativeBitmap;

public class RemoveSpotsProcessor {
    public static final int DEFAULT_REMOVESPOT_FIRSTSEARCH = 150;
    public static final int DEFAULT_REMOVESPOT_OTHERSEARCH = 20;
    /**
     * Sample radius and pass count that the four-argument removeSpots overloads supply, so
     * removeSpots(b, m, 150, 20) runs as removeSpots(b, m, 150, 20, 20, 6).
     */
    public static final int MAX_SAMPLE_RADIUS = 20;
    public static final int MAX_PASS = 6;

    public static boolean removeSpots(NativeBitmap bitmap, Bitmap mask, int maxFirstSearch, int maxOtherSearch) {
        return removeSpots(bitmap, mask, maxFirstSearch, maxOtherSearch, MAX_SAMPLE_RADIUS, MAX_PASS);
    }

    /**
     * A null bitmap returns false before timing starts; a null mask skips the native call but
     * still returns false and logs a timing line, so a logged duration does not by itself mean
     * work was done.
     */
    public static boolean removeSpots(NativeBitmap bitmap, Bitmap mask, int maxFirstSearch, int maxOtherSearch, int sampleRadius, int maxPass) {
        if (bitmap == null) {
            NDebug.i(NDebug.TAG, "effectcore removeSpots bitmap is null.");
            return false;
        }
        long start_t = System.currentTimeMillis();
        boolean ret = false;
        if (bitmap != null && mask != null) {
            ret = nativeRemoveSpots(bitmap.nativeInstance(), mask, maxFirstSearch, maxOtherSearch, sampleRadius, maxPass);
        }
        long end_t = System.currentTimeMillis();
        NDebug.i(NDebug.TAG, "effectcore removeSpots(" + bitmap.getWidth() + "*" + bitmap.getHeight() + ") use" + (end_t - start_t) + " ms");
        return ret;
    }

    /**
     * Applies the same defaults, sample radius 20 and 6 passes, to the Bitmap form.
     */
    public static boolean removeSpots(Bitmap bitmap, Bitmap mask, int maxFirstSearch, int maxOtherSearch) {
        return removeSpots(bitmap, mask, maxFirstSearch, maxOtherSearch, MAX_SAMPLE_RADIUS, MAX_PASS);
    }

    /**
     * Same contract as the NativeBitmap overload, passing the Bitmap object instead of an int
     * handle.
     */
    public static boolean removeSpots(Bitmap bitmap, Bitmap mask, int maxFirstSearch, int maxOtherSearch, int sampleRadius, int maxPass) {
        if (bitmap == null) {
            NDebug.i(NDebug.TAG, "effectcore removeSpots bitmap is null.");
            return false;
        }
        long start_t = System.currentTimeMillis();
        boolean ret = false;
        if (bitmap != null && mask != null) {
            ret = nativeRemoveSpots_bitmap(bitmap, mask, maxFirstSearch, maxOtherSearch, sampleRadius, maxPass);
        }
        long end_t = System.currentTimeMillis();
        NDebug.i(NDebug.TAG, "effectcore removeSpots(" + bitmap.getWidth() + "*" + bitmap.getHeight() + ") use" + (end_t - start_t) + " ms");
        return ret;
    }

    /**
     * Defaults for the removeSpots2 short overloads, passed in the full signature's order: large
     * patch on, patch size 5, sample radius 20, lookup size 22, factor 1.0, increment 2, blend
     * size 10, threshold 0.5, decay 0.02, 10 scales, outer blending on.
     */
    public static final boolean DEFAULT_LARGE_PATCH = true;
    public static final int DEFAULT_PATCH_SIZE = 5;
    public static final int DEFAULT_SAMPLE_RADIUS = 20;
    public static final int DEFAULT_LOOKUP_SIZE = 22;
    public static final float DEFAULT_LOOKUP_FACTOR = 1.0f;
    public static final int DEFAULT_LOOKUP_INCREMENT = 2;
    public static final int DEFAULT_BLEND_SIZE = 10;
    public static final float DEFAULT_BLEND_THRESHOLD = 0.5f;
    public static final float DEFAULT_BLEND_DECAY = 0.02f;
    public static final int DEFAULT_BLEND_SCALES = 10;
    public static final boolean DEFAULT_BLEND_OUTER = true;
    public static final float DEFAULT_LEVEL_RATE = 1.0f;

    public static boolean removeSpots2(NativeBitmap bitmap, Bitmap mask) {
        return removeSpots2(bitmap, mask, DEFAULT_LARGE_PATCH, DEFAULT_PATCH_SIZE, DEFAULT_SAMPLE_RADIUS,
                DEFAULT_LOOKUP_SIZE, DEFAULT_LOOKUP_FACTOR, DEFAULT_LOOKUP_INCREMENT,
                DEFAULT_BLEND_SIZE, DEFAULT_BLEND_THRESHOLD, DEFAULT_BLEND_DECAY, DEFAULT_BLEND_SCALES,
                DEFAULT_BLEND_OUTER);
    }

    /**
     * Bitmap form of the default-settings call above.
     */
    public static boolean removeSpots2(Bitmap bitmap, Bitmap mask) {
        return removeSpots2(bitmap, mask, DEFAULT_LARGE_PATCH, DEFAULT_PATCH_SIZE, DEFAULT_SAMPLE_RADIUS,
                DEFAULT_LOOKUP_SIZE, DEFAULT_LOOKUP_FACTOR, DEFAULT_LOOKUP_INCREMENT,
                DEFAULT_BLEND_SIZE, DEFAULT_BLEND_THRESHOLD, DEFAULT_BLEND_DECAY, DEFAULT_BLEND_SCALES,
                DEFAULT_BLEND_OUTER);
    }

    /**
     * Full-control form; all eleven settings reach native code unchanged with no range check here,
     * and the same null rules as removeSpots apply.
     */
    public static boolean removeSpots2(NativeBitmap bitmap, Bitmap mask, boolean isLargePatch, int patch_size, int sample_radius,
                                       int lookup_size, float lookup_factor, int lookup_increment,
                                       int blend_size, float blend_threshold, float blend_decay, int blend_scales, boolean is_blend_outer) {
        if (bitmap == null) {
            NDebug.i(NDebug.TAG, "effectcore removeSpots2 bitmap is null.");
            return false;
        }
        long start_t = System.currentTimeMillis();
        boolean ret = false;
        if (bitmap != null && mask != null) {
            ret = nativeRemoveSpots2(bitmap.nativeInstance(), mask, isLargePatch, patch_size, sample_radius,
                    lookup_size, lookup_factor, lookup_increment,
                    blend_size, blend_threshold, blend_decay, blend_scales, is_blend_outer);
        }
        long end_t = System.currentTimeMillis();
        NDebug.i(NDebug.TAG, "effectcore removeSpots2(" + bitmap.getWidth() + "*" + bitmap.getHeight() + ") use" + (end_t - start_t) + " ms");
        return ret;
    }

    public static boolean removeSpots2(Bitmap bitmap, Bitmap mask, boolean isLargePatch, int patch_size, int sample_radius,
                                       int lookup_size, float lookup_factor, int lookup_increment,
                                       int blend_size, float blend_threshold, float blend_decay, int blend_scales, boolean is_blend_outer) {
        if (bitmap == null) {
            NDebug.i(NDebug.TAG, "effectcore removeSpots2 bitmap is null.");
            return false;
        }
        long start_t = System.currentTimeMillis();
        boolean ret = false;
        if (bitmap != null && mask != null) {
            ret = nativeRemoveSpots2_bitmap(bitmap, mask, isLargePatch, patch_size, sample_radius,
                    lookup_size, lookup_factor, lookup_increment,
                    blend_size, blend_threshold, blend_decay, blend_scales, is_blend_outer);
        }
        long end_t = System.currentTimeMillis();
        NDebug.i(NDebug.TAG, "effectcore removeSpots2(" + bitmap.getWidth() + "*" + bitmap.getHeight() + ") use" + (end_t - start_t) + " ms");
        return ret;
    }

    /**
     * faceData and interPoint may each be null; a missing one is sent as handle 0.
     */
    public static boolean autoRemoveSpots(NativeBitmap bitmap, FaceData faceData, InterPoint interPoint) {
        if (bitmap == null) {
            NDebug.i(NDebug.TAG, "effectcore autoRemoveSpots bitmap is null.");
            return false;
        }
        long start_t = System.currentTimeMillis();
        boolean ret = false;
        if (bitmap != null) {
            // With at least one face but no InterPoint, one is built and run on this image so
            // native code gets points for it; with zero faces none is built and 0 is sent.
            if (faceData != null && faceData.getFaceCount() > 0 && interPoint == null) {
                // The new InterPoint lives only in this call; the caller's own reference stays
                // null.
                interPoint = new InterPoint();
                interPoint.run(bitmap, faceData);
            }
            // faceData that has 0 faces is still sent by its handle, not as 0.
            ret = nativeAutoRemoveSpots(bitmap.nativeInstance(), faceData == null ? 0 : faceData.nativeInstance(),
                    interPoint == null ? 0 : interPoint.nativeInstance());
        }
        long end_t = System.currentTimeMillis();
        NDebug.i(NDebug.TAG, "effectcore autoRemoveSpots(" + bitmap.getWidth() + "*" + bitmap.getHeight() + ") use" + (end_t - start_t) + " ms");
        return ret;
    }

    /**
     * Unlike the NativeBitmap form, this one never builds an InterPoint: a null interPoint is sent
     * as 0 even when faces exist.
     */
    public static boolean autoRemoveSpots(Bitmap bitmap, FaceData faceData, InterPoint interPoint) {
        if (bitmap == null) {
            NDebug.i(NDebug.TAG, "effectcore autoRemoveSpots bitmap is null.");
            return false;
        }
        long start_t = System.currentTimeMillis();
        boolean ret = false;
        if (bitmap != null) {
            ret = nativeAutoRemoveSpots_bitmap(bitmap, faceData == null ? 0 : faceData.nativeInstance(),
                    interPoint == null ? 0 : interPoint.nativeInstance());
        }
        long end_t = System.currentTimeMillis();
        NDebug.i(NDebug.TAG, "effectcore autoRemoveSpots(" + bitmap.getWidth() + "*" + bitmap.getHeight() + ") use" + (end_t - start_t) + " ms");
        return ret;
    }

    /**
     * Uses level 1.0 and needProtectMiddle false through the four-argument overload.
     */
    public static boolean autoRemoveSpots2(NativeBitmap bitmap, FaceData faceData, InterPoint interPoint) {
        return autoRemoveSpots2(bitmap, faceData, interPoint, 1.0f);
    }


    /**
     * Chooses the route by face count: faceData with 2 faces and no interPoint builds one and
     * calls nativeAutoRemoveSpots2, while null faceData or 0 faces goes to autoRemoveSpots, where
     * level and needProtectMiddle are not used.
     */
    public static boolean autoRemoveSpots2(NativeBitmap bitmap, FaceData faceData, InterPoint interPoint, float level, boolean needProtectMiddle) {
        if (bitmap == null) {
            NDebug.i(NDebug.TAG, "effectcore autoRemoveSpots2 bitmap is null.");
            return false;
        }
        long start_t = System.currentTimeMillis();
        boolean ret = false;
        if (bitmap != null&&faceData!=null&&faceData.getFaceCount() > 0) {
            if (interPoint == null) {
                interPoint = new InterPoint();
                interPoint.run(bitmap, faceData);
            }
            ret = nativeAutoRemoveSpots2(bitmap.nativeInstance(), faceData.nativeInstance(), interPoint.nativeInstance(), level, needProtectMiddle);
        } else {
            // The fallback logs its own timing line, so this path writes two log entries, with the
            // outer time including the inner one.
            ret = autoRemoveSpots(bitmap, faceData, interPoint);
        }
        long end_t = System.currentTimeMillis();
        NDebug.i(NDebug.TAG, "effectcore autoRemoveSpots(" + bitmap.getWidth() + "*" + bitmap.getHeight() + ") use" + (end_t - start_t) + " ms");
        return ret;
    }


    /**
     * Fixes needProtectMiddle at false.
     */
    public static boolean autoRemoveSpots2(NativeBitmap bitmap, FaceData faceData, InterPoint interPoint, float level) {
        return autoRemoveSpots2(bitmap, faceData, interPoint, level, false);
    }


    public static boolean autoRemoveSpots2(Bitmap bitmap, FaceData faceData, InterPoint interPoint) {
        return autoRemoveSpots2(bitmap, faceData, interPoint, 1.0f);
    }


    public static boolean autoRemoveSpots2(Bitmap bitmap, FaceData faceData, InterPoint interPoint, float level) {
        return autoRemoveSpots2(bitmap, faceData, interPoint, level, false);
    }

    /**
     * The Bitmap form needs a caller-supplied interPoint for the native route; with faces but a
     * null interPoint it falls back to autoRemoveSpots, which sends interPoint as 0.
     */
    public static boolean autoRemoveSpots2(Bitmap bitmap, FaceData faceData, InterPoint interPoint, float level, boolean needProtectMiddle) {
        if (bitmap == null) {
            NDebug.i(NDebug.TAG, "effectcore autoRemoveSpots2 bitmap is null.");
            return false;
        }
        long start_t = System.currentTimeMillis();
        boolean ret = false;
        if (bitmap != null) {
            if (faceData != null && faceData.getFaceCount() > 0 && interPoint != null) {
                ret = nativeAutoRemoveSpots2_bitmap(bitmap, faceData.nativeInstance(), interPoint.nativeInstance(), level, needProtectMiddle);
            } else {
                ret = autoRemoveSpots(bitmap, faceData, interPoint);
            }
        }
        long end_t = System.currentTimeMillis();
        NDebug.i(NDebug.TAG, "effectcore autoRemoveSpots(" + bitmap.getWidth() + "*" + bitmap.getHeight() + ") use" + (end_t - start_t) + " ms");
        return ret;
    }

    /**
     * Handle to the native object, passed to every autoRemoveSpotsFast native call; being final,
     * it keeps one value for the object's lifetime.
     */
    private final long mNativeInstance;

    /**
     * Creates the native object at construction; release() and finalize() both pass this same
     * handle to native code.
     */
    public RemoveSpotsProcessor() {
        mNativeInstance = nativeCreate();
    }

    /**
     * Synchronized on the instance, so it cannot run while an autoRemoveSpotsFast call on this
     * object is using the handle.
     */
    public synchronized void release() {
        nativeRelease(mNativeInstance);
    }

    /**
     * needProtectMiddle defaults to false.
     */
    public synchronized boolean autoRemoveSpotsFast(NativeBitmap bitmap, FaceData faceData, InterPoint interPoint, float level) {
        return autoRemoveSpotsFast(bitmap, faceData, interPoint, level, false);
    }


    /**
     * The instance lock serialises calls that share mNativeInstance. The native fast route needs
     * faceData with at least one face and a non-null interPoint; unlike autoRemoveSpots2, no
     * InterPoint is built here, so missing points send the call to static autoRemoveSpots.
     */
    public synchronized boolean autoRemoveSpotsFast(NativeBitmap bitmap, FaceData faceData, InterPoint interPoint, float level, boolean needProtectMiddle) {
        if (bitmap == null) {
            NDebug.i(NDebug.TAG, "effectcore autoRemoveSpots3 bitmap is null.");
            return false;
        }
        long start_t = System.currentTimeMillis();
        boolean ret = false;
        if (bitmap != null) {
            if (faceData != null && faceData.getFaceCount() > 0 && interPoint != null) {
                ret = nativeAutoRemoveSpotsFast(mNativeInstance, bitmap.nativeInstance(), faceData.nativeInstance(), interPoint.nativeInstance(),
                        level, needProtectMiddle);
            } else {
                // The fallback does not touch mNativeInstance and ignores level and
                // needProtectMiddle.
                ret = autoRemoveSpots(bitmap, faceData, interPoint);
            }
        }
        long end_t = System.currentTimeMillis();
        NDebug.i(NDebug.TAG, "effectcore autoRemoveSpots3(" + bitmap.getWidth() + "*" + bitmap.getHeight() + ") use" + (end_t - start_t) + " ms");
        return ret;
    }


    public synchronized boolean autoRemoveSpotsFast(Bitmap bitmap, FaceData faceData, InterPoint interPoint, float level) {
        return autoRemoveSpotsFast(bitmap, faceData, interPoint, level, false);
    }


    /**
     * Bitmap-object twin of the method above, with the same route choice and fallback.
     */
    public synchronized boolean autoRemoveSpotsFast(Bitmap bitmap, FaceData faceData, InterPoint interPoint, float level, boolean needProtectMiddle) {
        if (bitmap == null) {
            NDebug.i(NDebug.TAG, "effectcore autoRemoveSpots2 bitmap is null.");
            return false;
        }
        long start_t = System.currentTimeMillis();
        boolean ret = false;
        if (bitmap != null) {
            if (faceData != null && faceData.getFaceCount() > 0 && interPoint != null) {
                ret = nativeAutoRemoveSpotsFast_bitmap(mNativeInstance, bitmap, faceData.nativeInstance(), interPoint.nativeInstance(), level, needProtectMiddle);
            } else {
                ret = autoRemoveSpots(bitmap, faceData, interPoint);
            }
        }
        long end_t = System.currentTimeMillis();
        NDebug.i(NDebug.TAG, "effectcore autoRemoveSpots(" + bitmap.getWidth() + "*" + bitmap.getHeight() + ") use" + (end_t - start_t) + " ms");
        return ret;
    }

    /**
     * Runs when the object is garbage collected and passes the handle to native finalizer();
     * super.finalize() sits in finally so it runs even if the native call throws.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            finalizer(mNativeInstance);
        } finally {
            super.finalize();
        }
    }

    /**
     * Native bindings: the image, face data and InterPoint arrive as int handles, the processor
     * object as a long, and the _bitmap forms take the Bitmap itself; Java call sites must keep
     * these argument orders.
     */
    private static native boolean nativeRemoveSpots(int bitmapInstance, Bitmap mask, int maxFirstSearch, int maxOtherSearch, int sampleRadius, int maxPass);

    private static native boolean nativeRemoveSpots_bitmap(Bitmap bitmap, Bitmap mask, int maxFirstSearch, int maxOtherSearch, int sampleRadius, int maxPass);

    private static native boolean nativeRemoveSpots2(int bitmapInstance, Bitmap mask, boolean large,
                                                     int patch_size, int sample_radius,
                                                     int lookup_size, float lookup_factor, int lookup_increment,
                                                     int blend_size, float blend_threshold, float blend_decay, int blend_scales,
                                                     boolean is_blend_outer);

    private static native boolean nativeRemoveSpots2_bitmap(Bitmap bitmap, Bitmap mask, boolean large,
                                                            int patch_size, int sample_radius,
                                                            int lookup_size, float lookup_factor, int lookup_increment,
                                                            int blend_size, float blend_threshold, float blend_decay, int blend_scales,
                                                            boolean is_blend_outer);

    private static native boolean nativeAutoRemoveSpots(int bitmapInstance, int faceDataInstance, int interPointInstance);

    private static native boolean nativeAutoRemoveSpots_bitmap(Bitmap bitmap, int faceDataInstance, int interPointInstance);

    private static native boolean nativeAutoRemoveSpots2(int bitmapInstance, int faceDataInstance, int interPointInstance,
                                                         float level, boolean needProtect);

    private static native boolean nativeAutoRemoveSpots2_bitmap(Bitmap bitmap, int faceDataInstance, int interPointInstance,
                                                                float level, boolean needProtect);

    /**
     * Returns the long handle that the constructor stores in mNativeInstance.
     */
    private static native long nativeCreate();

    private static native boolean nativeAutoRemoveSpotsFast(long instance, int bitmapInstance,
                                                            int faceDataInstance, int interPointInstance, float level, boolean needProtectMiddle);

    private static native boolean nativeAutoRemoveSpotsFast_bitmap(long instance, Bitmap bitmap,
                                                                   int faceDataInstance, int interPointInstance, float level, boolean needProtectMiddle);

    private static native void nativeRelease(long instance);

    private static native void finalizer(long instance);
}
