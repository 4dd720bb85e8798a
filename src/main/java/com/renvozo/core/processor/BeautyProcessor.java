/*
 * Exposes a set of native skin and image beautifying routines as static calls, each offered for
 * both a NativeBitmap and an android Bitmap. Every public entry point follows the same path: it
 * rejects a null bitmap with a logged false, turns the optional FaceData and InterPoint wrappers
 * into numeric handles (0 when absent), runs one native routine, logs the image size and elapsed
 * milliseconds, and returns the native boolean unchanged. The many skinBeauty variants only fill
 * in default flags and end in one of four private eleven-argument helpers. The class holds no
 * mutable state, only constants. Any call throws UnsatisfiedLinkError unless the library
 * implementing the native methods has been loaded.
 */
package com.renvozo.core.processor;

import android.graphics.Bitmap;

import com.renvozo.core.face.InterPoint;
import com.renvozo.core.types.FaceData;
import com.renvozo.core.types.NDebug;
import com.renvozo.core.types.NativeBitmap;

/**
 * Has only static members, so callers never need an instance; a false return covers both a null
 * bitmap and a failed native routine, and only the log tells them apart.
 */
public class BeautyProcessor {

	/** 最大美颜等级 */
	public final static int MAX_BEAUTY_LEVEL = 7;

	/** 默认美颜等级 */
	public final static int DEFAULT_BEAUTY_LEVEL = 4;

	/** 手机自定义 */
	public static final int TYPE_PHONE_CUSTOM = 0x0000;

	/** 亚洲 */
	public static final int EFFECT_AREA_Asian = 0x00000;

	/** 欧洲 */
	public static final int EFFECT_AREA_European = 0x00001;

	/**
	 * 根据场景的自动美肤接口
	 * 
	 * @param bitmap
	 *            原图
	 * @param faceData
	 *            人脸
	 * @param interPoint
	 *            人脸上的关键点
	 * @param type
	 *            场景类型
	 * @param alpha
	 *            透明度
	 * @return 是否成功
	 */
	public static boolean scenarioBeautify(NativeBitmap bitmap,
			FaceData faceData, InterPoint interPoint, int type, float alpha) {
		// Checked before any native work, so a null bitmap never reaches native code; the
		// rejection is logged at info level.
		if (bitmap == null) {
			NDebug.i(NDebug.TAG,
					"effectcore scenarioBeautify bitmap is null.");
			return false;
		}

		// Only the native call is timed, in wall-clock milliseconds, so the logged figure leaves
		// out the null checks and the string building.
		long start_t = System.currentTimeMillis();
		boolean ret = false;
		// A null faceData or interPoint is passed as handle 0, so both are optional here; the
		// native boolean is returned as is.
		ret = nativeScenarioBeautify(bitmap.nativeInstance(), faceData == null ? 0 : faceData.nativeInstance(),
				interPoint == null ? 0 : interPoint.nativeInstance(), type,
				alpha);
		long end_t = System.currentTimeMillis();
		// The log text has no space after "use"; a 1080x1920 image that takes 85 ms logs
		// "scenarioBeautify(1080*1920) use85 ms".
		NDebug.i(NDebug.TAG, "effectcore scenarioBeautify(" + bitmap.getWidth()
				+ "*" + bitmap.getHeight() + ") use" + (end_t - start_t) + " ms");
		return ret;
	}

	/**
	 * Same contract as the NativeBitmap overload, but it hands the framework Bitmap object itself
	 * to native code instead of a handle.
	 */
	public static boolean scenarioBeautify(Bitmap bitmap,
			FaceData faceData, InterPoint interPoint, int type, float alpha) {

		if (bitmap == null) {
			NDebug.i(NDebug.TAG,
					"effectcore scenarioBeautify_bitmap bitmap is null.");
			return false;
		}
		long start_t = System.currentTimeMillis();
		boolean ret = false;
		// Face and key-point wrappers are still turned into handles, with 0 standing for null.
		ret = nativeScenarioBeautify_Bitmap(bitmap, faceData == null ? 0
				: faceData.nativeInstance(), interPoint == null ? 0
				: interPoint.nativeInstance(), type, alpha);
		long end_t = System.currentTimeMillis();
		NDebug.i(NDebug.TAG, "effectcore scenarioBeautify_bitmap("
				+ bitmap.getWidth() + "*" + bitmap.getHeight() + ") use"
				+ (end_t - start_t) + " ms");
		return ret;

	}

	/**
	 * 自动皮肤色调校正接口
	 * 
	 * @param bitmap
	 *            目标图片，根据皮肤色调调整
	 * @param skinAdjustTone
	 *            调整到此色调
	 * @return 是否成功
	 */
	public static boolean skinColorAdjust(NativeBitmap bitmap,
			float skinAdjustTone) {
		if (bitmap == null) {
			NDebug.i(NDebug.TAG, "effectcore skinColorAdjust bitmap is null.");
			return false;
		}

		long start_t = System.currentTimeMillis();
		boolean ret = false;
		// No face data is involved; the target tone is passed through without a range check.
		ret = nativeSkinColorAdjust(bitmap.nativeInstance(), skinAdjustTone);
		long end_t = System.currentTimeMillis();
		NDebug.i(NDebug.TAG, "effectcore skinColorAdjust(" + bitmap.getWidth()
				+ "*" + bitmap.getHeight() + ") use" + (end_t - start_t)
				+ " ms");
		return ret;
	}

	/**
	 * Same as the six-argument form with isFaceMask false.
	 */
	public static boolean skinBeauty(NativeBitmap bitmap, FaceData faceData,
			InterPoint pointObj, boolean ambientLight, float alpha) {
		return skinBeauty(bitmap, faceData, pointObj, ambientLight, alpha, false);
	}

	/**
	 * Resolves to the six-argument Bitmap overload below, with isFaceMask false.
	 */
	public static boolean skinBeauty(Bitmap bitmap, FaceData faceData,
			InterPoint pointObj, boolean ambientLight, float alpha) {
		return skinBeauty(bitmap, faceData, pointObj, ambientLight, alpha,
				false);
	}

	/**
	 * 美肤接口
	 * 
	 * @param bitmap
	 *            目标图片
	 * @param faceData
	 *            人脸数据
	 * @param pointObj
	 *            人脸上的关键点
	 * @param ambientLight
	 *            是否开启环境光滤镜
	 * @param alpha
	 *            透明度
	 * @param isFaceMask
	 *            是否为自然美肤
	 * @return 是否成功
	 */
	public static boolean skinBeauty(NativeBitmap bitmap, FaceData faceData,
			InterPoint pointObj, boolean ambientLight, float alpha,
			boolean isFaceMask) {
		// Fills the remaining parameters with defaults (phoneType TYPE_PHONE_CUSTOM, bAbroad and
		// the three force/clean flags false). With eleven arguments this call binds to the private
		// NativeBitmap helper, not to a public overload.
		return skinBeauty(bitmap, faceData, pointObj, ambientLight, alpha,
				TYPE_PHONE_CUSTOM, isFaceMask, false, false, false, false);
	}

	public static boolean skinBeauty(Bitmap bitmap, FaceData faceData,
			InterPoint pointObj, boolean ambientLight, float alpha,
			boolean isFaceMask) {
		// Bitmap input must go through skinBeautyBitmap, since the private NativeBitmap helper
		// cannot take a Bitmap; defaults match the NativeBitmap path.
		return skinBeautyBitmap(bitmap, faceData, pointObj, ambientLight, alpha,
				TYPE_PHONE_CUSTOM, isFaceMask, false, false, false, false);
	}

	/**
	 * 外销版美肤
	 * 
	 * @param areaType
	 *            地区类型，非亚洲时按外销版处理
	 */
	public static boolean skinBeautyInternational(Bitmap bitmap,
			FaceData faceData, InterPoint pointobj, int areaType, float alpha) {
		// bAbroad is true for every areaType except EFFECT_AREA_Asian: EFFECT_AREA_European (1)
		// gives true, 0 gives false, and an unknown value such as 5 also gives true. ambientLight
		// and isFaceMask are forced to false.
		return skinBeautyBitmap(bitmap, faceData, pointobj, false, alpha,
				TYPE_PHONE_CUSTOM, false, (areaType != EFFECT_AREA_Asian),
				false, false, false);
	}

	public static boolean skinBeautyInternational(NativeBitmap bitmap,
			FaceData faceData, InterPoint pointobj, int areaType, float alpha) {
		// Same mapping as the Bitmap overload; only the bitmap type and the helper differ.
		return skinBeauty(bitmap, faceData, pointobj, false, alpha,
				TYPE_PHONE_CUSTOM, false, (areaType != EFFECT_AREA_Asian),
				false, false, false);
	}

	/**
	 * 跟iOS一致的外销版美肤
	 */
	public static boolean skinBeautySameToiOS(NativeBitmap bitmap,
			FaceData faceData, InterPoint pointObj, int areaType,
			boolean isFaceMask, boolean isForceCloseContrase, float alpha) {
		// Uses the iOS-matched native routine. isForceCloseContrase fills the isForceCloseContrast
		// slot, ambientLight is false, and the inner skin tune and spot-cleaning flags stay false.
		// The eleven arguments bind this call to the private helper, not back to this method.
		return skinBeautySameToiOS(bitmap, faceData, pointObj, false, alpha,
				TYPE_PHONE_CUSTOM, isFaceMask,
				(areaType != EFFECT_AREA_Asian), isForceCloseContrase, false,
				false);
	}

	public static boolean skinBeautySameToiOS(Bitmap bitmap,
			FaceData faceData, InterPoint pointObj, int areaType,
			boolean isFaceMask, boolean isForceCloseContrase, float alpha) {
		// Same defaults as the NativeBitmap overload, routed through the Bitmap helper of the
		// iOS-matched path.
		return skinBeautySameToiOSBitmap(bitmap, faceData, pointObj, false,
				alpha, TYPE_PHONE_CUSTOM, isFaceMask,
				(areaType != EFFECT_AREA_Asian), isForceCloseContrase, false,
				false);
	}

	/**
	 * 内部接口, 美肤完整参数
	 * 
	 * @param bitmap
	 *            目标图片
	 * @param faceData
	 *            人脸数据
	 * @param pointObj
	 *            人脸上的关键点
	 * @param ambientLight
	 *            是否开启环境光滤镜
	 * @param alpha
	 *            透明度
	 * @param phoneType
	 *            手机类型值
	 * @param isFaceMask
	 *            是否为自然美肤
	 * @param bAbroad
	 *            外销版专用
	 * @param isForceCloseContrast
	 *            是否关闭对比拉伸
	 * @param isForceCloseInnerSkinTune
	 *            是否关闭blend mode保护
	 * @param bAutoCleanFleck
	 *            是否去斑
	 * 
	 * @return 是否成功
	 */
	public static boolean skinBeuatyAllParameters(NativeBitmap bitmap,
			FaceData faceData, InterPoint pointObj, boolean ambientLight,
			float alpha, int phoneType, boolean isFaceMask, boolean bAbroad,
			boolean isForceCloseContrast, boolean isForceCloseInnerSkinTune,
			boolean bAutoCleanFleck) {
		// Passes every argument through unchanged. On the standard path this is the only public
		// way to set phoneType, isForceCloseInnerSkinTune and bAutoCleanFleck for a NativeBitmap.
		return skinBeauty(bitmap, faceData, pointObj, ambientLight, alpha,
				phoneType, isFaceMask, bAbroad, isForceCloseContrast,
				isForceCloseInnerSkinTune, bAutoCleanFleck);
	}

	public static boolean skinBeuatyAllParameters(Bitmap bitmap,
			FaceData faceData, InterPoint pointObj, boolean ambientLight,
			float alpha, int phoneType, boolean isFaceMask, boolean bAbroad,
			boolean isForceCloseContrast, boolean isForceCloseInnerSkinTune,
			boolean bAutoCleanFleck) {
		// Unchanged pass-through to the Bitmap helper of the standard path.
		return skinBeautyBitmap(bitmap, faceData, pointObj, ambientLight, alpha,
				phoneType, isFaceMask, bAbroad, isForceCloseContrast,
				isForceCloseInnerSkinTune, bAutoCleanFleck);
	}

	public static boolean skinBeuatySameToiOSAllParameters(Bitmap bitmap,
			FaceData faceData, InterPoint pointObj, boolean ambientLight,
			float alpha, int phoneType, boolean isFaceMask, boolean bAbroad,
			boolean isForceCloseContrast, boolean isForceCloseInnerSkinTune,
			boolean bAutoCleanFleck) {
		// Unchanged pass-through to the Bitmap helper of the iOS-matched path.
		return skinBeautySameToiOSBitmap(bitmap, faceData, pointObj,
				ambientLight, alpha, phoneType, isFaceMask, bAbroad,
				isForceCloseContrast, isForceCloseInnerSkinTune, bAutoCleanFleck);
	}

	public static boolean skinBeuatySameToiOSAllParameters(
			NativeBitmap bitmap, FaceData faceData, InterPoint pointObj,
			boolean ambientLight, float alpha, int phoneType,
			boolean isFaceMask, boolean bAbroad, boolean isForceCloseContrast,
			boolean isForceCloseInnerSkinTune, boolean bAutoCleanFleck) {
		// Unchanged pass-through to the NativeBitmap helper of the iOS-matched path.
		return skinBeautySameToiOS(bitmap, faceData, pointObj, ambientLight,
				alpha, phoneType, isFaceMask, bAbroad, isForceCloseContrast,
				isForceCloseInnerSkinTune, bAutoCleanFleck);
	}

	/**
	 * Every NativeBitmap call on the standard skin path ends here, so null checks, handle
	 * conversion and timing live in one place.
	 */
	private static boolean skinBeauty(NativeBitmap bitmap, FaceData faceData,
			InterPoint pointObj, boolean ambientLight, float alpha,
			int phoneType, boolean isFaceMask, boolean bAbroad,
			boolean isForceCloseContrast, boolean isForceCloseInnerSkinTune,
			boolean bAutoCleanFleck) {
		// A null bitmap returns false before timing starts, so no duration is logged for it.
		if (bitmap == null) {
			NDebug.i(NDebug.TAG, "effectcore skinBeauty bitmap is null.");
			return false;
		}

		long start_t = System.currentTimeMillis();
		boolean ret = false;

		// The eleven values go to native code in the same order as they are declared here;
		// reordering either side would silently mix up the booleans.
		ret = nativeSkinBeauty(bitmap.nativeInstance(),
				faceData == null ? 0 : faceData.nativeInstance(),
				pointObj == null ? 0 : pointObj.nativeInstance(), ambientLight,
				alpha, phoneType, isFaceMask, bAbroad, isForceCloseContrast,
				isForceCloseInnerSkinTune, bAutoCleanFleck);

		long end_t = System.currentTimeMillis();
		NDebug.i(NDebug.TAG, "effectcore skinBeauty(" + bitmap.getWidth() + "*"
				+ bitmap.getHeight() + ") use" + (end_t - start_t) + " ms");
		return ret;
	}

	/**
	 * Counterpart of the NativeBitmap helper for framework Bitmaps; the body is the same apart
	 * from the native routine and the log label.
	 */
	private static boolean skinBeautyBitmap(Bitmap bitmap, FaceData faceData,
			InterPoint pointObj, boolean ambientLight, float alpha,
			int phoneType, boolean isFaceMask, boolean bAbroad,
			boolean isForceCloseContrast, boolean isForceCloseInnerSkinTune,
			boolean bAutoCleanFleck) {
		// Logged as skinBeautyBitmap, which sets these calls apart in the log from the
		// NativeBitmap path.
		if (bitmap == null) {
			NDebug.i(NDebug.TAG, "effectcore skinBeautyBitmap bitmap is null.");
			return false;
		}

		long start_t = System.currentTimeMillis();
		boolean ret = false;
		// The Bitmap object goes to native code directly; face and key-point handles still use 0
		// for null.
		ret = nativeSkinBeauty_bitmap(bitmap, faceData == null ? 0 : faceData
				.nativeInstance(), pointObj == null ? 0 : pointObj
				.nativeInstance(), ambientLight, alpha, phoneType, isFaceMask,
				bAbroad, isForceCloseContrast, isForceCloseInnerSkinTune,
				bAutoCleanFleck);

		long end_t = System.currentTimeMillis();
		NDebug.i(NDebug.TAG, "effectcore skinBeautyBitmap(" + bitmap.getWidth()
				+ "*" + bitmap.getHeight() + ") use" + (end_t - start_t)
				+ " ms");
		return ret;
	}

	/**
	 * Every NativeBitmap call on the iOS-matched path ends here; the checks match the standard
	 * helper, and only the native routine differs.
	 */
	private static boolean skinBeautySameToiOS(NativeBitmap bitmap,
			FaceData faceData, InterPoint pointObj, boolean ambientLight,
			float alpha, int phoneType, boolean isFaceMask, boolean bAbroad,
			boolean isForceCloseContrast, boolean isForceCloseInnerSkinTune,
			boolean bAutoCleanFleck) {
		if (bitmap == null) {
			NDebug.i(NDebug.TAG, "effectcore skinBeauty bitmap is null.");
			return false;
		}

		long start_t = System.currentTimeMillis();
		boolean ret = false;

		// Same argument order as nativeSkinBeauty, so the two routines can be switched without
		// rearranging values.
		ret = nativeSkinBeautySameToiOS(bitmap.nativeInstance(),
				faceData == null ? 0 : faceData.nativeInstance(),
				pointObj == null ? 0 : pointObj.nativeInstance(), ambientLight,
				alpha, phoneType, isFaceMask, bAbroad, isForceCloseContrast,
				isForceCloseInnerSkinTune, bAutoCleanFleck);

		long end_t = System.currentTimeMillis();
		NDebug.i(NDebug.TAG, "effectcore skinBeauty(" + bitmap.getWidth() + "*"
				+ bitmap.getHeight() + ") use" + (end_t - start_t) + " ms");
		return ret;

	}

	/**
	 * Bitmap counterpart of the iOS-matched helper; reached only from the two public Bitmap entry
	 * points of that path.
	 */
	private static boolean skinBeautySameToiOSBitmap(Bitmap bitmap,
			FaceData faceData, InterPoint pointObj, boolean ambientLight,
			float alpha, int phoneType, boolean isFaceMask, boolean bAbroad,
			boolean isForceCloseContrast, boolean isForceCloseInnerSkinTune,
			boolean bAutoCleanFleck) {
		if (bitmap == null) {
			NDebug.i(NDebug.TAG, "effectcore skinBeautyBitmap bitmap is null.");
			return false;
		}

		long start_t = System.currentTimeMillis();
		boolean ret = false;
		// Calls the iOS-matched native routine with the framework Bitmap and handles that are 0
		// when absent.
		ret = nativeSkinBeautySameToiOS_bitmap(bitmap, faceData == null ? 0
				: faceData.nativeInstance(), pointObj == null ? 0 : pointObj
				.nativeInstance(), ambientLight, alpha, phoneType, isFaceMask,
				bAbroad, isForceCloseContrast, isForceCloseInnerSkinTune,
				bAutoCleanFleck);

		long end_t = System.currentTimeMillis();
		NDebug.i(NDebug.TAG, "effectcore skinBeautyBitmap(" + bitmap.getWidth()
				+ "*" + bitmap.getHeight() + ") use" + (end_t - start_t)
				+ " ms");
		return ret;

	}

	/**
	 * 肤色美白
	 * 
	 * @param bitmap
	 *            图片
	 * @param faceData
	 *            faceData数据
	 * @param darkThreshold
	 *            暗部阈值
	 * @param alpha
	 *            透明度
	 * @return 是否成功
	 */
	public static boolean skinLighten(NativeBitmap bitmap, FaceData faceData,
			int darkThreshold, float alpha) {
		// Unlike the skin beauty paths, skin lightening takes no key points, only optional face
		// data.
		if (bitmap == null) {
			NDebug.i(NDebug.TAG, "effectcore skinBeauty bitmap is null.");
			return false;
		}

		long start_t = System.currentTimeMillis();
		boolean ret = false;

		// darkThreshold and alpha go through without clamping; a null faceData becomes 0.
		ret = nativeSkinLighten(bitmap.nativeInstance(), faceData == null ? 0
				: faceData.nativeInstance(), darkThreshold, alpha);

		long end_t = System.currentTimeMillis();
		NDebug.i(NDebug.TAG, "effectcore skinBeauty(" + bitmap.getWidth() + "*"
				+ bitmap.getHeight() + ") use" + (end_t - start_t) + " ms");
		return ret;
	}

	public static boolean skinLighten(Bitmap bitmap, FaceData faceData,
			int darkThreshold, float alpha) {
		if (bitmap == null) {
			NDebug.i(NDebug.TAG, "effectcore skinBeauty bitmap is null.");
			return false;
		}

		long start_t = System.currentTimeMillis();
		boolean ret = false;

		// Same arguments as the NativeBitmap form, with the Bitmap object in place of the handle.
		ret = nativeSkinLighten_bitmap(bitmap, faceData == null ? 0 : faceData
				.nativeInstance(), darkThreshold, alpha);

		long end_t = System.currentTimeMillis();
		NDebug.i(NDebug.TAG, "effectcore skinBeauty(" + bitmap.getWidth() + "*"
				+ bitmap.getHeight() + ") use" + (end_t - start_t) + " ms");
		return ret;
	}

	/**
	 * 简单美颜接口
	 * 
	 * @param bitmap
	 *            目标图片
	 * @param level
	 *            调节等级
	 * @return 是否成功
	 */
	public static boolean simpleBeauty(NativeBitmap bitmap, int level) {
		// The level is not checked against MAX_BEAUTY_LEVEL or replaced by DEFAULT_BEAUTY_LEVEL
		// here, so a level of 9 reaches native code as 9.
		if (bitmap == null) {
			NDebug.i(NDebug.TAG, "effectcore simpleBeauty bitmap is null.");
			return false;
		}

		long start_t = System.currentTimeMillis();
		boolean ret = false;
		// Takes no face data, so the result depends only on the pixels and the level.
		ret = nativeSimpleBeauty(bitmap.nativeInstance(), level);
		long end_t = System.currentTimeMillis();
		NDebug.i(NDebug.TAG, "effectcore simpleBeauty(" + bitmap.getWidth()
				+ "*" + bitmap.getHeight() + ") use" + (end_t - start_t)
				+ " ms");
		return ret;
	}

	public static boolean simpleBeauty(Bitmap bitmap, int level) {
		if (bitmap == null) {
			NDebug.i(NDebug.TAG, "effectcore simpleBeauty bitmap is null.");
			return false;
		}

		// Same unchecked level as the NativeBitmap form.
		boolean ret = false;
		long start_t = System.currentTimeMillis();
		ret = nativeSimpleBeauty_Bitmap(bitmap, level);
		long end_t = System.currentTimeMillis();
		NDebug.i(NDebug.TAG, "effectcore simpleBeauty(" + bitmap.getWidth()
				+ "*" + bitmap.getHeight() + ") use" + (end_t - start_t)
				+ " ms");
		return ret;

	}

	/**
	 * 自动美颜接口
	 * 
	 * @param bitmap
	 *            目标图片
	 * @param alpha
	 *            透明度
	 * @return 是否成功
	 */
	public static boolean lazyBeauty(NativeBitmap bitmap, float alpha) {
		// The one-touch path needs only the bitmap and a strength; no face data is passed.
		if (bitmap == null) {
			NDebug.i(NDebug.TAG, "effectcore lazyBeauty bitmap is null.");
			return false;
		}

		boolean ret = false;
		long start_t = System.currentTimeMillis();
		// alpha is passed unchecked; the native boolean is returned as is.
		ret = nativeLazyBeauty(bitmap.nativeInstance(), alpha);
		long end_t = System.currentTimeMillis();
		NDebug.i(NDebug.TAG, "effectcore lazyBeauty(" + bitmap.getWidth() + "*"
				+ bitmap.getHeight() + ") use" + (end_t - start_t) + " ms");
		return ret;

	}

	/**
	 * 自动美颜接口
	 * 
	 * @param bitmap
	 *            目标图片
	 * @param alpha
	 *            透明度
	 * @return 是否成功
	 */
	public static boolean lazyBeauty(Bitmap bitmap, float alpha) {
		if (bitmap == null) {
			NDebug.i(NDebug.TAG, "effectcore lazyBeauty bitmap is null.");
			return false;
		}

		boolean ret = false;
		long start_t = System.currentTimeMillis();
		// Bitmap counterpart of the call above, with the same single alpha argument.
		ret = nativeLazyBeauty_bitmap(bitmap, alpha);
		long end_t = System.currentTimeMillis();
		NDebug.i(NDebug.TAG, "effectcore lazyBeauty(" + bitmap.getWidth() + "*"
				+ bitmap.getHeight() + ") use" + (end_t - start_t) + " ms");
		return ret;
	}

	/**
	 * 一些参数可以调节的简单美颜
	 */
	public static boolean simpleBeautyExt(NativeBitmap bitmap, int blurRadius,
			int sharpRadius, float blurAlpha, float whiteAlpha) {

		// The tuning form of simpleBeauty; instead of a single level, the caller supplies the blur
		// and sharpen radii and the two blend strengths.
		if (bitmap == null) {
			NDebug.i(NDebug.TAG, "effectcore simpleBeautyExt bitmap is null.");
			return false;
		}

		long start_t = System.currentTimeMillis();
		boolean ret = false;
		// All four tuning values go to native code unchecked, in declaration order.
		ret = nativeSimpleBeautyExt(bitmap.nativeInstance(), blurRadius,
				sharpRadius, blurAlpha, whiteAlpha);
		long end_t = System.currentTimeMillis();
		NDebug.i(NDebug.TAG, "effectcore simpleBeautyExt(" + bitmap.getWidth()
				+ "*" + bitmap.getHeight() + ") use" + (end_t - start_t)
				+ " ms");
		return ret;
	}

	public static boolean simpleBeautyExt(Bitmap bitmap, int blurRadius,
			int sharpRadius, float blurAlpha, float whiteAlpha) {
		if (bitmap == null) {
			NDebug.i(NDebug.TAG, "effectcore simpleBeautyExt bitmap is null.");
			return false;
		}
		long start_t = System.currentTimeMillis();
		boolean ret = false;
		// Same argument order as the NativeBitmap call, with the Bitmap object first.
		ret = nativeSimpleBeautyExt_Bitmap(bitmap, blurRadius, sharpRadius,
				blurAlpha, whiteAlpha);
		long end_t = System.currentTimeMillis();
		NDebug.i(NDebug.TAG, "effectcore simpleBeautyExt(" + bitmap.getWidth()
				+ "*" + bitmap.getHeight() + ") use" + (end_t - start_t)
				+ " ms");
		return ret;
	}

	/**
	 * 对比拉伸
	 * 
	 * @param bitmap
	 *            目标图片
	 * @param alpha
	 *            透明度
	 * @return 是否成功
	 */
	public static boolean autoContrast(NativeBitmap bitmap, float alpha) {
		// The two-argument form is the three-argument form with no face data; the null becomes
		// handle 0 further down.
		return autoContrast(bitmap, alpha, null);
	}

	/**
	 * The Bitmap parameter type selects the three-argument Bitmap overload, even though the third
	 * argument is a bare null.
	 */
	public static boolean autoContrast(Bitmap bitmap, float alpha) {
		return autoContrast(bitmap, alpha, null);
	}

	public static boolean autoContrast(NativeBitmap bitmap, float alpha,
			FaceData faceData) {
		if (bitmap == null) {
			NDebug.i(NDebug.TAG, "effectcore autoContrast bitmap is null.");
			return false;
		}

		boolean ret = false;
		long start_t = System.currentTimeMillis();
		// In this native call the face handle comes after alpha, unlike the skin routines, which
		// take it second.
		ret = nativeAutoContrast(bitmap.nativeInstance(), alpha, faceData == null ? 0
				: faceData.nativeInstance());
		long end_t = System.currentTimeMillis();
		NDebug.i(NDebug.TAG, "effectcore autoContrast(" + bitmap.getWidth()
				+ "*" + bitmap.getHeight() + ") use" + (end_t - start_t)
				+ " ms");

		return ret;
	}

	public static boolean autoContrast(Bitmap semiFinishedBitmap, float alpha,
			FaceData faceData) {
		if (semiFinishedBitmap == null) {
			NDebug.i(NDebug.TAG, "effectcore autoContrast bitmap is null.");
			return false;
		}

		boolean ret = false;
		long start_t = System.currentTimeMillis();
		// Uses the same argument order as the NativeBitmap call: bitmap, alpha, then a face handle
		// that is 0 when absent.
		ret = nativeAutoContrast_bitmap(semiFinishedBitmap, alpha, faceData == null ? 0
				: faceData.nativeInstance());
		long end_t = System.currentTimeMillis();
		NDebug.i(NDebug.TAG, "effectcore autoContrast(" + semiFinishedBitmap.getWidth() + "*"
				+ semiFinishedBitmap.getHeight() + ") use" + (end_t - start_t) + " ms");

		return ret;
	}

	/**
	 * Face data is required here, not optional.
	 */
	public static boolean advanceColor(NativeBitmap bitmap, FaceData faceData,
			float alpha) {
		// A null faceData is rejected along with a null bitmap and logged at error level, so no 0
		// face handle ever reaches this native routine.
		if (bitmap == null || faceData == null) {
			NDebug.e(NDebug.TAG,
					"effectcore advanceColor bitmap or faceData is null");
			return false;
		}
		boolean ret = false;
		long start_t = System.currentTimeMillis();
		// Both handles are known to be non-null here, so neither is swapped for 0.
		ret = nativeAdvanceColor(bitmap.nativeInstance(), faceData.nativeInstance(), alpha);
		// Elapsed time is computed inline rather than stored, but it still covers only the native
		// call.
		NDebug.i(NDebug.TAG, "effectcore advanceColor(" + bitmap.getWidth()
				+ "*" + bitmap.getHeight() + ") use"
				+ (System.currentTimeMillis() - start_t) + " ms");

		return ret;
	}

	public static boolean removeColorDenoise(NativeBitmap bitmap, int nStrength,
			float alpha) {
		// Only the bitmap is needed; there is no face data to check.
		if (bitmap == null) {
			NDebug.e(NDebug.TAG,
					"effectcore advanceColor bitmap or faceData is null");
			return false;
		}
		boolean ret = false;
		long start_t = System.currentTimeMillis();
		// nStrength and alpha go to native code unchecked.
		ret = nativeRemoveColorDenoise(bitmap.nativeInstance(), nStrength, alpha);
		NDebug.i(NDebug.TAG, "effectcore advanceColor(" + bitmap.getWidth()
				+ "*" + bitmap.getHeight() + ") use"
				+ (System.currentTimeMillis() - start_t) + " ms");

		return ret;
	}

	/**
	 * 肤色美化效果,用来做美白处理
	 */
	public static boolean skinWhitening(NativeBitmap bitmap, float nStrength) {
		// A null bitmap is logged at error level, like advanceColor.
		if (bitmap == null) {
			NDebug.e(NDebug.TAG,
					"effectcore skinWhitening bitmap is null");
			return false;
		}
		boolean ret = false;
		long start_t = System.currentTimeMillis();
		// nStrength is a float here, unlike the int strength of removeColorDenoise, and is passed
		// unchecked.
		ret = nativeSkinWhitening(bitmap.nativeInstance(), nStrength);
		NDebug.i(NDebug.TAG, "effectcore skinWhitening(" + bitmap.getWidth()
				+ "*" + bitmap.getHeight() + ") use"
				+ (System.currentTimeMillis() - start_t) + " ms");
		
		return ret;
	}
	
	/** 根据场景美肤 */
	private static native boolean nativeScenarioBeautify(long bitmap,
			long faceData, long interPoint, int type, float alpha);

	/**
	 * The native side is bound by this method's name and, depending on how it is registered, its
	 * parameter types; keep both in step with the native code when editing any declaration below.
	 */
	private static native boolean nativeScenarioBeautify_Bitmap(Bitmap bitmap,
			long faceData, long interPoint, int type, float alpha);

	/** 简单美颜接口 */
	private static native boolean nativeSimpleBeauty(int bitmap, int level);

	/**
	 * Bitmap form of simple beauty; takes only the object and the level.
	 */
	private static native boolean nativeSimpleBeauty_Bitmap(Bitmap bitmap,
			int level);

	/** 可调节参数的简单美颜接口 */
	private static native boolean nativeSimpleBeautyExt(int bitmap,
			int blurRadius, int sharpRadius, float blurAlpha, float whiteAlpha);

	/**
	 * Declares the four tuning values in the same order as the public simpleBeautyExt wrappers
	 * pass them.
	 */
	private static native boolean nativeSimpleBeautyExt_Bitmap(Bitmap bitmap,
			int blurRadius, int sharpRadius, float blurAlpha, float whiteAlpha);

	/** 对比拉伸 */
	private static native boolean nativeAutoContrast(int bitmap, float alpha, int faceData);

	/**
	 * Declares the face handle last, matching the order at the Bitmap call site.
	 */
	private static native boolean nativeAutoContrast_bitmap(Bitmap bitmap,
			float alpha, int faceData);

	/** 美肤 */
	private static native boolean nativeSkinBeauty(int bitmap, int faceData, int pointObj,
			boolean ambientLight, float alpha, int phoneType,
			boolean isFaceMask, boolean bAbroad, boolean isForceCloseContrast,
			boolean isForceCloseInnerSkinTune, boolean bAutoCleanFleck);

	/**
	 * The argument list matches nativeSkinBeauty exactly; only the native routine behind it
	 * differs.
	 */
	private static native boolean nativeSkinBeautySameToiOS(int bitmap,
			int faceData, int pointObj, boolean ambientLight, float alpha,
			int phoneType, boolean isFaceMask, boolean bAbroad,
			boolean isForceCloseContrast, boolean isForceCloseInnerSkinTune,
			boolean bAutoCleanFleck);

	/**
	 * The Bitmap object replaces the first handle; the other ten parameters keep the order of the
	 * NativeBitmap routine.
	 */
	private static native boolean nativeSkinBeauty_bitmap(Bitmap bitmap,
			int faceData, int pointObj, boolean ambientLight, float alpha,
			int phoneType, boolean isFaceMask, boolean bAbroad,
			boolean isForceCloseContrast, boolean isForceCloseInnerSkinTune,
			boolean bAutoCleanFleck);

	/**
	 * Bitmap form of the iOS-matched routine, with the same ten trailing parameters.
	 */
	private static native boolean nativeSkinBeautySameToiOS_bitmap(
			Bitmap bitmap, int faceData, int pointObj, boolean ambientLight,
			float alpha, int phoneType, boolean isFaceMask, boolean bAbroad,
			boolean isForceCloseContrast, boolean isForceCloseInnerSkinTune,
			boolean bAutoCleanFleck);

	/**
	 * No key-point handle appears here, matching the skinLighten wrappers.
	 */
	private static native boolean nativeSkinLighten(int bitmap, int faceData, int darkThreshold,
			float alpha);

	/**
	 * Bitmap form of skin lightening: the object, then the face handle, the threshold and alpha.
	 */
	private static native boolean nativeSkinLighten_bitmap(Bitmap bitmap,
			int faceData, int darkThreshold, float alpha);

	/** 肤色矫正 */
	private static native boolean nativeSkinColorAdjust(int bitmap, float skinAdjustTone);

	/** 懒人美化接口 */
	private static native boolean nativeLazyBeauty(int bitmap, float alpha);

	/**
	 * Bitmap form of the one-touch routine; only alpha accompanies the object.
	 */
	private static native boolean nativeLazyBeauty_bitmap(Bitmap bitmap,
			float alpha);

	/**
	 * Declares both handles as long, and its wrapper is the only caller that guarantees a non-zero
	 * face handle.
	 */
	private static native boolean nativeAdvanceColor(long bitmap,
			long faceData, float alpha);

	/** 图片降噪 */
	private static native boolean nativeRemoveColorDenoise(int bitmap, int nStrength,  float alpha);
	
	/** 肤色美白 */
	private static native boolean nativeSkinWhitening(long bitmap, float nStrength);	

}
