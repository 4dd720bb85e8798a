/*
 * Draws a Java Bitmap onto a NativeBitmap in native code, using scale and position arrays and a
 * colour value. An optional alpha argument selects which of two native routines runs.
 */
package com.renvozo.core.processor;

import android.graphics.Bitmap;

import com.renvozo.core.types.NDebug;
import com.renvozo.core.types.NativeBitmap;

public class ImageBindingProcessor {

    /**
     * With nalpha, the work goes to nativeBindingBitmapSvg. A null source or overlay bitmap
     * returns false with no log and no native call.
     */
    public static boolean bindingBitmapSvg(NativeBitmap srcbitmap,Bitmap tempbitmap,float[] fscale,float[] fposition,int ncolor,int nalpha) {
        boolean ret = false;
        long start_t = System.currentTimeMillis();

        if(srcbitmap == null || tempbitmap == null ){
            return ret;
        }
        ret = nativeBindingBitmapSvg(srcbitmap.nativeInstance(),tempbitmap,fscale,fposition,ncolor,nalpha);
        long end_t = System.currentTimeMillis();
        NDebug.i(NDebug.TAG, "ImageBindingProcessor bindingBitmapSvg(" + srcbitmap.getWidth() + "*"
                + srcbitmap.getHeight() + ") use" + (end_t - start_t) + " ms");
        return ret;
    }
    /**
     * Without an alpha, this overload calls nativeBindingBitmapScale instead, and its log line
     * names that operation. fscale and fposition are passed to native code unchecked, nulls
     * included.
     */
    public static boolean bindingBitmapSvg(NativeBitmap srcbitmap,Bitmap tempbitmap,float[] fscale,float[] fposition,int ncolor) {
        boolean ret = false;
        long start_t = System.currentTimeMillis();

        if(srcbitmap == null || tempbitmap == null ){
            return ret;
        }
        ret = nativeBindingBitmapScale(srcbitmap.nativeInstance(),tempbitmap,fscale,fposition,ncolor);
        long end_t = System.currentTimeMillis();
        NDebug.i(NDebug.TAG, "ImageBindingProcessor bindingBitmapScale(" + srcbitmap.getWidth() + "*"
                + srcbitmap.getHeight() + ") use" + (end_t - start_t) + " ms");
        return ret;
    }


    private static native boolean nativeBindingBitmapSvg(int nativeBitmap,Bitmap tempbitmap,float[] fscale,float[] fposition,int ncolor,int nalpha);
    private static native boolean nativeBindingBitmapScale(int nativeBitmap,Bitmap tempbitmap,float[] fscale,float[] fposition,int ncolor);

    }
