/*
 * Runs a fixed two-step beautify pass: it builds key points once from the image and face data,
 * then enlarges the eyes and slims the face on the same NativeBitmap, both at strength 0.5, and
 * logs the total time.
 */
package com.renvozo.core.processor;

import com.renvozo.core.face.InterPoint;
import com.renvozo.core.types.FaceData;
import com.renvozo.core.types.NDebug;
import com.renvozo.core.types.NativeBitmap;

public class FaceShapeBeautyProcessor {
    public static boolean faceShapeBeauty(NativeBitmap bitmap, FaceData faceData) {
        boolean ret = false;
        if( null == bitmap ) {
            NDebug.i(NDebug.TAG, "effectcore faceShapeBeauty bitmap is null.");
            return false;
        }
        long start_t = System.currentTimeMillis();
        // With no face data or zero faces, key points are never built and false is returned after
        // the timing log.
        if( null != bitmap && null != faceData && faceData.getFaceCount() > 0 ) {
            InterPoint point = new InterPoint();
            point.run(bitmap, faceData);
            ret = EyeZoomProcessor.autoZoomEye(bitmap, point, 0.5f);
            // The slim call sits before the && so it runs even if eye zoom failed; the result is
            // true only when both succeed.
            ret = FaceSlimProcessor.autoSlimFace(bitmap, point, 0.5f) && ret;
        }
        long end_t = System.currentTimeMillis();
        NDebug.i(NDebug.TAG, "effectcore faceShapeBeauty("+bitmap.getWidth()+"*"+bitmap.getHeight()+") use"+(end_t-start_t)+" ms" );
        return ret;
    }
}
