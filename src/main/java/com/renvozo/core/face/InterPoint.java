/*
 * Owns one native landmark object, held as an int handle that the constructor creates and finalize
 * releases. run feeds an image into that object together with a FaceData handle, and the image can
 * be a NativeBitmap handle or an Android Bitmap. reset acts on the same object with a FaceData
 * handle. getLandmarks reads back a flat coordinate array for one face and turns it into points.
 */
package com.renvozo.core.face;

import android.graphics.Bitmap;
import android.graphics.PointF;

import com.renvozo.core.types.FaceData;
import com.renvozo.core.types.NDebug;
import com.renvozo.core.types.NativeBitmap;

import java.util.ArrayList;

/**
 * 人脸关键点处理接口
 *
 */
public class InterPoint {
	public enum PointType
	{
		TYPE_171(171),
		TYPE_211(211),
		TYPE_310(310);
		
		/**
		 * The point count, passed to nativeGetPoints as its pointsType argument.
		 */
		final int nativeInt;
		PointType(int i){this.nativeInt=i;}
	};
	
	/**
	 * The handle of the native object; every native call on this instance passes it, and finalizer
	 * frees it.
	 */
	protected final int nativeInstance;
	
	public InterPoint()
	{
		nativeInstance=nativeCreate();
	}

	/**
	 * 获取对应native InterPoint对象内存指针
	 * @return native对象指针
	 */
	public int nativeInstance()
	{
		return nativeInstance;
	}
	/**
	 * 关键点识别操作
	 * @param bmp 待处理图片
	 * @param nativeFaceData 人脸数据
	 * @return 是否识别成功
	 */
	public boolean run(NativeBitmap bmp, FaceData nativeFaceData)
	{
		// Returns false without calling native code when bmp is null. nativeFaceData is
		// dereferenced without a check, so a null there throws whenever bmp is non-null.
		boolean ret = false;
		long start_t, end_t;
		start_t = System.currentTimeMillis();
		if(bmp!=null){
			ret = nativeRun(nativeInstance, bmp.nativeInstance(), nativeFaceData.nativeInstance());
			end_t = System.currentTimeMillis();
			NDebug.i(NDebug.TAG, "effectcore InterPoint(" + bmp.getWidth()+"*" + bmp.getHeight() + ") use" + (end_t-start_t)+" ms");
		}
		return ret;
	}
	/**
	 * 关键点识别操作
	 * @param bmp 待处理图片
	 * @param nativeFaceData 人脸数据
	 * @return 是否识别成功
	 */
	public boolean run(Bitmap bmp, FaceData nativeFaceData)
	{
		boolean ret = false;
		long start_t, end_t;
		start_t = System.currentTimeMillis();
		if(bmp!=null){
			ret = nativeRunBitmap(nativeInstance, bmp, nativeFaceData.nativeInstance());
			end_t = System.currentTimeMillis();
			NDebug.i(NDebug.TAG, "effectcore InterPoint(" + bmp.getWidth()+"*" + bmp.getHeight() + ") use" + (end_t-start_t)+" ms");
		}
		return ret;
	}
	/**
	 * 重置
	 * @param nativeFaceData 人脸数据
	 * @return 是否成功
	 */
	public boolean reset(FaceData nativeFaceData)
	{
		return nativeReset(nativeInstance, nativeFaceData.nativeInstance());
	}
	
	
	/**
	 * 获取关键点列表
	 * @param index 人脸序号
	 * @param type 需要关键点个数,171、211、310
	 * @return 关键点集合
	 */
	public ArrayList<PointF> getLandmarks(int index,PointType type){
		// A null type falls back to 171 points. The int handle is widened to the long that the
		// native signature takes.
		float[] point = nativeGetPoints(nativeInstance,index,type==null? PointType.TYPE_171.nativeInt: type.nativeInt);
		ArrayList<PointF> pointArray=null;
		// Returns null, not an empty list, when native code gives null or no values.
		if(point!=null&&point.length>0){
			pointArray=new ArrayList<PointF>();
			// Values are interleaved x,y pairs, so six floats become three points: (p0,p1),
			// (p2,p3) and (p4,p5). An odd trailing float is dropped by the integer division.
			for (int i = 0; i < point.length/2; ++i) {
				pointArray.add(i, new PointF(point[i*2], point[i*2+1]));
			}
		}
		return pointArray;
	}
	
	@Override
	protected void finalize() throws Throwable {
	    try {
	    	NDebug.e(NDebug.TAG, "java finalize InterPoint obj address="+nativeInstance);
	        // Releases the native object when the Java object is collected; super.finalize still
	        // runs if this throws.
	        finalizer(nativeInstance);
	    } finally {
	        super.finalize();
	    }
	}


	private static native int nativeCreate();
	private static native void finalizer(int nativeObj);
	private static native boolean nativeRun(int nativeObj, int bitmap, int data);
	private static native boolean nativeRunBitmap(int nativeObj, Bitmap bitmap, int data);
	private static native boolean nativeReset(int nativeObj, int data);
	private static native float[] nativeGetPoints(long nativeInstance,int index,int pointsType);
}
