/*
 * Applies scene-based beautification to an image held as either a NativeBitmap or an Android
 * Bitmap, and both overloads use the same decision logic. A portrait request that comes with
 * detected faces and landmark points is handled in Java: the face is slimmed first, then the lazy
 * beauty pass runs. Every other request goes to a native filter keyed by the scenario code. Each
 * call is timed and the duration logged, and a null image returns false without any processing.
 */
package com.renvozo.core.processor;

import android.graphics.Bitmap;

import com.renvozo.core.face.InterPoint;
import com.renvozo.core.types.FaceData;
import com.renvozo.core.types.NDebug;
import com.renvozo.core.types.NativeBitmap;

public class SmartBeautyProcessor {
	
	/**
	 * Scenario codes passed as type; only SCENARIO_PERSON is tested in Java, and the others reach
	 * the native filter unchanged.
	 */
	public static final int SCENARIO_NONE       = 0;
	public static final int SCENARIO_AUTO	    = 1;
	public static final int SCENARIO_PERSON     = 2;
	public static final int SCENARIO_FOOD       = 3;
	public static final int SCENARIO_STILL      = 4;
	public static final int SCENARIO_SCENE      = 5;
	public final int SCENARIO_DEFOG = 6;
	
    /**
     * @see  智能美化
     * @param bitmapObj 原图资源 NativeBitmap
     * @param faceObj FaceData
     * @param interPointObj InterPoint 结果资源
     * @param type
     * <br>SCENARIO_AUTO天生丽质 美女磨皮
     * <br>SCENARIO_PERSON智能美化 美女，美食...
	 * <br>SCENARIO_FOOD     美食
	 * <br>SCENARIO_STILL   静物
	 * <br>SCENARIO_SCENE     风景
	 * <br>SCENARIO_DEFOG   去雾霾
     * @param alpha
     * @return 返回是否来自处理过的bitmap数据
     */
	public static boolean smartBeauty(NativeBitmap bitmapObj, FaceData faceObj, InterPoint interPointObj, int type, float alpha) {
        boolean ret = false;
        if(bitmapObj == null) 
            NDebug.i(NDebug.TAG, "effectcore smartBeauty bitmap is null.");
        else {
    		long start_t = System.currentTimeMillis();
            if(bitmapObj != null) {
            	// The Java portrait path needs all four conditions: type equal to SCENARIO_PERSON,
            	// non-null face data, a face count above zero and non-null landmark points. For
            	// example, SCENARIO_PERSON with zero faces goes to the native filter with type 2.
            	if(SCENARIO_PERSON == type && faceObj != null && faceObj.getFaceCount() > 0 && interPointObj!= null) {
            		FaceSlimProcessor.autoSlimFace(bitmapObj, interPointObj, alpha);
            		// The return value reflects only the lazy beauty pass, which always runs at
            		// strength 1.0; alpha affects only the slimming step.
            		ret = BeautyProcessor.lazyBeauty(bitmapObj, 1.0f);
            	} else {
            		ret = nativeSmartFilter(bitmapObj.nativeInstance(), type, alpha);
            	}
            }
            long end_t = System.currentTimeMillis();
            NDebug.i(NDebug.TAG, "effectcore simpleBeauty(" + bitmapObj.getWidth() + "*" + bitmapObj.getHeight() + ") use" + (end_t - start_t)+" ms");
        }
        return ret;
	}

	/**
	 * @see  智能美化
	 * @param bitmapObj 原图资源 Bitmap
	 * @param faceObj FaceData
	 * @param interPointObj InterPoint 结果资源
	 * @param type
     * <br>SCENARIO_AUTO天生丽质 美女磨皮
     * <br>SCENARIO_PERSON智能美化 美女，美食...
	 * <br>SCENARIO_FOOD     美食
	 * <br>SCENARIO_STILL   静物
	 * <br>SCENARIO_SCENE     风景
	 * <br>SCENARIO_DEFOG   去雾霾
	 * @return 返回是否来自处理过的bitmap数据
	 */
	public static boolean smartBeauty(Bitmap bitmapObj, FaceData faceObj, InterPoint interPointObj, int type, float alpha) {
        boolean ret = false;
        if(bitmapObj == null) 
            NDebug.i(NDebug.TAG, "effectcore smartBeauty bitmap is null.");
        else {
        	long start_t = System.currentTimeMillis();
            if(bitmapObj != null) {
               	if(SCENARIO_PERSON == type && faceObj != null && faceObj.getFaceCount() > 0 && interPointObj!= null) {
            		FaceSlimProcessor.autoSlimFace(bitmapObj, interPointObj, alpha);
            		ret = BeautyProcessor.lazyBeauty(bitmapObj, 1.0f);
            	} else {
            		// Non-portrait requests hand the Android Bitmap object itself to the
            		// bitmap-specific native entry.
            		ret = nativeSmartFilter_bitmap(bitmapObj, type, alpha);
            	}
            }
            long end_t = System.currentTimeMillis();
            NDebug.i(NDebug.TAG, "effectcore simpleBeauty(" + bitmapObj.getWidth() + "*" + bitmapObj.getHeight() + ") use" + (end_t - start_t)+" ms");
        }
        return ret;
	}

    private static native boolean nativeSmartFilter(int bitmap,int type,float alpha);

    private  static native boolean nativeSmartFilter_bitmap(Bitmap bitmap,int type,float alpha);
}
