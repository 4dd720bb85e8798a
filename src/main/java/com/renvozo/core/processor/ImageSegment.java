/*
 * Wraps a native image-segmentation session whose handle is created in the constructor and
 * released when the object is finalized; every method passes that same handle. The methods cover
 * loading the image with its display and brush settings, adding brush strokes, stepping through
 * edits with undo and redo, and resetting. Caller-supplied mask bitmaps are handed to native code
 * along with the calls that take them.
 */
package com.renvozo.core.processor;

import android.graphics.Bitmap;
import android.graphics.PointF;

import com.renvozo.core.face.InterPoint;
import com.renvozo.core.types.FaceData;
import com.renvozo.core.types.NativeBitmap;

import java.util.ArrayList;

public class ImageSegment {

    /**
     * Handle of the native session, set once at construction and shared by every call until
     * finalization.
     */
    protected final long nativeImageSegment;

    public ImageSegment() {
        nativeImageSegment = nativeCreate();
    }

    /** init ImageSegment Param
     */
    public double setImage(NativeBitmap orgData, FaceData faceData, InterPoint interPoint,
                           int showWidth, int showHeight, int supSize, int matteRadius, int brushRadius, boolean real_KJC,boolean isRealShow){
        // Returns 0 without any native call when orgData is null; absent face or point data become
        // 0 handles.
        double result = 0;
        if (orgData != null) {
            result =  nativeInitWithImage(nativeImageSegment, orgData.nativeInstance(), (faceData == null) ? 0 : faceData.nativeInstance(), (interPoint == null) ? 0 : interPoint.nativeInstance(), showWidth, showHeight, supSize, matteRadius, brushRadius, real_KJC,isRealShow);
        }
        return result;
    }

    public void setBrushRadius(int radius){
        nativeSetBrushRadius(nativeImageSegment, radius);
    }


    /** add points for manual render mask
     */
    public boolean addPoints(ArrayList<PointF> pointArray, boolean isErase, boolean isMoving,Bitmap resultMask,Bitmap manualMaskImage){
        boolean result = false;
        // Starts at (0,0), so a null first entry still has a value to copy.
        PointF lastPointF = new PointF(0,0);
        if (pointArray != null) {
            float[] points = new float[pointArray.size()*2];
            for (int i = 0; i < pointArray.size(); i++) {
                PointF pointF = pointArray.get(i);
                // A null entry reuses the previous point, so [(1,2), null, (5,6)] flattens to
                // [1,2,1,2,5,6]; an empty list still sends a zero-length array, while a null list
                // returns false.
                if(pointF == null) {
                    pointF = lastPointF;
                }
                points[i * 2] = pointF.x;
                points[i * 2 + 1] = pointF.y;
                lastPointF = pointF;
            }
            result = nativeAddPoints(nativeImageSegment, points, isErase, isMoving,resultMask,manualMaskImage);
        }
        return result;
    }

    /**
     * Undo and redo need a non-null mask bitmap, otherwise they return false without a native
     * call; step is forwarded as given.
     */
    public boolean undo(Bitmap resultMask,int step){
        boolean result = false;
        if (resultMask != null) {
            result = nativeUndo(nativeImageSegment, resultMask,step);
        }
        return result;
    }

    public boolean redo(Bitmap resultMask,int step){
        boolean result = false;
        if (resultMask != null) {
            result = nativeRedo(nativeImageSegment, resultMask,step);
        }
        return result;
    }

    public void reset() {
        nativeReset(nativeImageSegment);
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            finalizer(nativeImageSegment);
        } finally {
            super.finalize();
        }
        super.finalize();
    }

//native interface
    private static native long nativeCreate();
    private static native void finalizer(long nativeImageSegment);

    private static native double nativeInitWithImage(long nativeImageSegment, long nativeOrgData, long nativeFaceData, long nativeInterPoint, int showWidth, int showHeight, int supSize, int matteRadius, int brushRadius, boolean real_KJC,boolean isRealShow);
    private static native void nativeSetBrushRadius(long nativeImageSegment, int radius);
    private static native boolean nativeAddPoints(long nativeImageSegment, float[] pointArray, boolean isErase, boolean isMoving, Bitmap resultMask,Bitmap manualMaskImage);
    private static native boolean nativeUndo(long nativeImageSegment, Bitmap resultMask,int step);
    private static native boolean nativeRedo(long nativeImageSegment, Bitmap resultMask,int step);
    private static native void nativeReset(long nativeImageSegment);
}
