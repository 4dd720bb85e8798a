/*
 * Static entry points for skin effects: wheat-tone coloring, skin-tone adjustment, LUT-based
 * adjustment mixed with face data, and whitening, most with one overload for NativeBitmap and one
 * for Android Bitmap. Every method follows the same pattern. A null image logs an error and
 * returns false without touching native code. Otherwise the method forwards the image and strength
 * to a native function, or to FilterProcessor.renderLutProc for the wheat tone, then logs the
 * elapsed milliseconds and returns the result. Optional FaceData and InterPoint arguments are sent
 * as handle 0 when null.
 */
package com.renvozo.core.processor;

import android.graphics.Bitmap;

import com.renvozo.core.face.InterPoint;
import com.renvozo.core.types.FaceData;
import com.renvozo.core.types.NDebug;
import com.renvozo.core.types.NativeBitmap;

/**
 * 美肤特效处理器
 */
public class AdjustSkinProcessor
{
    /**
     * The asset path of the lookup image that both wheatColorProc overloads hand to
     * FilterProcessor.renderLutProc along with the caller's level.
     */
    private static final String lut_wheat = "assets/style/wheatB.png";
    /**
     * 小麦色渲染肤色
     * @param bmp 待处理图片
     * @param level 效果强度
     * @return 是否处理成功
     */
    public static boolean wheatColorProc(NativeBitmap bmp,float level)
    {
        long startT, endT;
        boolean ret=false;
        startT = System.currentTimeMillis();
        if(bmp!=null){
            // The wheat tone has no native entry of its own here; its result is whatever
            // renderLutProc returns.
            ret= FilterProcessor.renderLutProc(bmp, lut_wheat,
                    level);
            endT= System.currentTimeMillis();
            NDebug.i(NDebug.TAG,"effectcore wheatColorProc("+bmp.getWidth()+"*"+bmp.getHeight()+") use"+(endT-startT)+" ms");
        }else{
            NDebug.e(NDebug.TAG, "ERROR:AdjustSkinProcessor wheatColorProc,input image is null");
        }
        return ret;
    }

    /**
     * 小麦色渲染肤色
     * @param bmp 待处理图片
     * @param level 效果强度
     * @return 是否处理成功
     */
    public static boolean wheatColorProc(Bitmap bmp,float level)
    {
        long startT, endT;
        boolean ret=false;
        startT = System.currentTimeMillis();
        if(bmp!=null){
            ret= FilterProcessor.renderLutProc(bmp, lut_wheat,
                    level);
            endT= System.currentTimeMillis();
            NDebug.i(NDebug.TAG,"effectcore wheatColorProc("+bmp.getWidth()+"*"+bmp.getHeight()+") use"+(endT-startT)+" ms");
        }else{
            NDebug.e(NDebug.TAG, "ERROR:AdjustSkinProcessor wheatColorProc,input image is null");
        }
        return ret;
    }

	/**
     * 调整肤色
     * 
     * @param nativeBitmap 待处理图片
     * @param faceData 人脸数据，可为null
     * @param range 效果强度
     * @return 是否处理成功
     */
    public static boolean adjustSkin(NativeBitmap nativeBitmap,FaceData faceData,float range){
        long startT, endT;
        boolean ret = false;
        startT = System.currentTimeMillis();
        if(nativeBitmap!=null){
            // Without face data the native call receives handle 0, which the method's own comment
            // allows.
            ret = nativeAdjustSkin(nativeBitmap.nativeInstance(), faceData==null?0:faceData.nativeInstance(), range);
            endT= System.currentTimeMillis();
            NDebug.i(NDebug.TAG,"effectcore adjustSkin("+nativeBitmap.getWidth()+"*"+nativeBitmap.getHeight()+") use"+(endT-startT)+" ms");
        }else{
            NDebug.e(NDebug.TAG, "ERROR:AdjustSkinProcessor adjustSkin,input image is null");
        }
        return ret;
    }

    /**
     * 使用LUT图调整肤色并结合人脸数据处理
     */
    public static boolean adjustSkinByLutBitmapAndMixFace(NativeBitmap nativeBitmap,FaceData faceData,InterPoint point,String lutPath,float range,boolean isLockPoint){
        long startT, endT;
        boolean ret = false;
        startT = System.currentTimeMillis();
        if(nativeBitmap!=null){
            // lutPath and isLockPoint reach native code without checks. The InterPoint handle is
            // an int widened to long. Both optional handles become 0 when null, and the timing is
            // logged under the adjustSkin label.
            ret = nativeAdjustSkinByLutBitmapAndMixFace(nativeBitmap.nativeInstance(),lutPath,range, faceData==null?0:faceData.nativeInstance(), point==null?0:point.nativeInstance(),isLockPoint);
            endT= System.currentTimeMillis();
            NDebug.i(NDebug.TAG,"effectcore adjustSkin("+nativeBitmap.getWidth()+"*"+nativeBitmap.getHeight()+") use"+(endT-startT)+" ms");
        }else{
            NDebug.e(NDebug.TAG, "ERROR:AdjustSkinProcessor adjustSkin,input image is null");
        }
        return ret;
    }

    /**
     * 调整肤色
     *
     * @param bitmap Bitmap
     * @param faceData 人脸数据，可为null
     * @param range 效果强度
     * @return 是否处理成功
     */
    public static boolean adjustSkin(Bitmap bitmap,FaceData faceData,float range){
        long startT, endT;
        boolean ret = false;
        startT = System.currentTimeMillis();
        if(bitmap!=null){
            // Passes the Bitmap object itself rather than a handle, so this overload needs no
            // NativeBitmap.
            ret = nativeAdjustSkin_bitmap(bitmap, faceData==null?0:faceData.nativeInstance(), range);
            endT= System.currentTimeMillis();
            NDebug.i(NDebug.TAG,"effectcore adjustSkin("+bitmap.getWidth()+"*"+bitmap.getHeight()+") use"+(endT-startT)+" ms");
        }else{
            NDebug.e(NDebug.TAG, "ERROR:AdjustSkinProcessor adjustSkin,input image is null");
        }
        return ret;
    }

	/**
	 * 美白效果渲染
     * 
	 * @param nativeBitmap 待处理图片
	 * @param range 效果强度
	 * @return 是否处理成功
	 */
	public static boolean skinWhitening(NativeBitmap nativeBitmap,float range){
        long startT, endT;
        boolean ret = false;
        startT = System.currentTimeMillis();
        if(nativeBitmap!=null){
            // Whitening takes no face data; range is the only value forwarded besides the image
            // handle.
            ret = nativeSkinWhitening(nativeBitmap.nativeInstance(), range);
            endT= System.currentTimeMillis();
            NDebug.i(NDebug.TAG,"effectcore skinWhitening("+nativeBitmap.getWidth()+"*"+nativeBitmap.getHeight()+") use"+(endT-startT)+" ms");
        }else{
            NDebug.e(NDebug.TAG, "ERROR:AdjustSkinProcessor skinWhitening,input image is null");
        }
        return ret;
    }


    /**
     * 美白效果渲染
     *
     * @param bitmap Bitmap
     * @param range 效果强度
     * @return 是否处理成功
     */
    public static boolean skinWhitening(Bitmap bitmap,float range){
        long startT, endT;
        boolean ret = false;
        startT = System.currentTimeMillis();
        if(bitmap!=null){
            // The same null check and timing as the NativeBitmap overload, but the Bitmap goes
            // straight to nativeSkinWhitening_bitmap.
            ret = nativeSkinWhitening_bitmap(bitmap, range);
            endT= System.currentTimeMillis();
            NDebug.i(NDebug.TAG,"effectcore skinWhitening("+bitmap.getWidth()+"*"+bitmap.getHeight()+") use"+(endT-startT)+" ms");
        }else{
            NDebug.e(NDebug.TAG, "ERROR:AdjustSkinProcessor skinWhitening,input image is null");
        }
        return ret;
    }
	
	/*
	 * 调整肤色
	 */
	private static native boolean nativeAdjustSkin(long nativeBitmap,long niData,float range);
	/**
	 * The _bitmap variants receive the Java Bitmap object; the others receive the long handle from
	 * NativeBitmap.nativeInstance().
	 */
	private static native boolean nativeAdjustSkin_bitmap(Bitmap bitmap,long niData,float range);
	private static native boolean nativeSkinWhitening(long nativeBitmap,float range);
    private static native boolean nativeSkinWhitening_bitmap(Bitmap bitmap,float range);

    /**
     * The argument order differs from the Java method: the LUT path and range come before the face
     * and point handles.
     */
    private static native boolean nativeAdjustSkinByLutBitmapAndMixFace(long bitmap,String lutPath,float range,long niData,long pointObj,boolean isLockPoint);
}
