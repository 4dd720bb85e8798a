/*
 * Robolectric shadows for the native methods of the config, face-point and processor classes,
 * which decide success from the handles and arguments they receive. Image and face handles resolve
 * through MtTypes. Two shared maps keep per-handle state: landmarks holds the face rectangles an
 * InterPoint handle was last run on, and instances holds a two-slot int array for each handle from
 * create until release. point() accepts a nonzero InterPoint handle only after a run that found
 * faces. The after-pre skin call needs the flag set by nativePreSkinBeauty. Callers must keep both
 * of these orders. A path passes material() when its assets/ resource or its file exists.
 */
package com.renvozo.stubs;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Rect;

import com.renvozo.core.JNIConfig;
import com.renvozo.core.face.InterPoint;
import com.renvozo.core.processor.AdjustSkinProcessor;
import com.renvozo.core.processor.BeautyProcessor;
import com.renvozo.core.processor.BeautySubfunctionProcessor;
import com.renvozo.core.processor.BlurProcessor;
import com.renvozo.core.processor.ClarityProcessor;
import com.renvozo.core.processor.DarkCornerProcessor;
import com.renvozo.core.processor.EnhanceProcessor;
import com.renvozo.core.processor.EyeBrightProcessor;
import com.renvozo.core.processor.EyeZoomProcessor;
import com.renvozo.core.processor.FaceSlimProcessor;
import com.renvozo.core.processor.FacialFeature3DProcessor;
import com.renvozo.core.processor.FilterProcessor;
import com.renvozo.core.processor.ImageBindingProcessor;
import com.renvozo.core.processor.ImageEditProcessor;
import com.renvozo.core.processor.ImageSegment;
import com.renvozo.core.processor.LipSmoothProcessor;
import com.renvozo.core.processor.MteBaseEffectUtil;
import com.renvozo.core.processor.MteDrawTextProcessor;
import com.renvozo.core.processor.MteImageFrameProcessor;
import com.renvozo.core.processor.MteNoseBeautyProcessor;
import com.renvozo.core.processor.MteSmartSharpProcessor;
import com.renvozo.core.processor.MteWeakBlendProcessor;
import com.renvozo.core.processor.PartPaintProcessor;
import com.renvozo.core.processor.RemoveBlackEyeProcessor;
import com.renvozo.core.processor.RemoveSpotsProcessor;
import com.renvozo.core.processor.SmartBeautyProcessor;
import com.renvozo.core.processor.TeethBeautyProcessor;
import com.renvozo.core.processor.WrinkleSmoothProcessor;
import com.renvozo.core.util.MixingUtil;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 替身: libeffect_core(厂商的特效引擎，无法获得)。
 * 不重现任何特效：只检查传入的图片、人脸、关键点、实例与素材，全部有效时返回成功，像素不变。
 */
public class EffectCore {
    /** InterPoint 句柄 -> 识别出关键点的人脸，未识别时为空数组 */
    private static final Map<Long, Rect[]> landmarks = new ConcurrentHashMap<>();

    /** 处理器实例句柄 -> 实例状态(两步美肤的准备标记，或 ImageSegment 的可撤销、可重做笔画数) */
    private static final Map<Long, int[]> instances = new ConcurrentHashMap<>();

    /** 规则5: 新的实例句柄 */
    static long create() {
        long handle = MtTypes.newHandle();
        instances.put(handle, new int[2]);
        return handle;
    }

    /** 规则5: 释放实例 */
    static boolean release(long handle) {
        return instances.remove(handle) != null;
    }

    /** 规则5: 存在的实例 */
    static boolean instance(long handle) {
        return instances.containsKey(handle);
    }

    /** 规则1、3、4 */
    static boolean ok(long image, long faceData, long point) {
        return image(image) && faceData(faceData) && point(point);
    }

    /** 规则2、3、4 */
    static boolean ok(Bitmap bitmap, long faceData, long point) {
        return bitmap(bitmap) && faceData(faceData) && point(point);
    }

    /** 规则1: 句柄对应持有图片的 NativeBitmap */
    static boolean image(long handle) {
        return MtTypes.image(handle) != null;
    }

    /** 规则2: Bitmap 非空且未回收 */
    static boolean bitmap(Bitmap bitmap) {
        return bitmap != null && !bitmap.isRecycled();
    }

    /** 规则3: 0 或存在的 FaceData */
    static boolean faceData(long handle) {
        return handle == 0 || MtTypes.faces(handle) != null;
    }

    /** 规则4: 0 或已识别关键点的 InterPoint */
    static boolean point(long handle) {
        return handle == 0 || landmarks.getOrDefault(handle, new Rect[0]).length > 0;
    }

    /** 规则6: 素材路径存在 */
    static boolean material(String path, boolean isAssets) {
        if (path == null) {
            return false;
        }
        if (isAssets) {
            path = "assets/" + path;
        }
        if (path.startsWith("assets/")) {
            return EffectCore.class.getClassLoader().getResource(path) != null;
        }
        return new File(path).exists();
    }

    @Implements(JNIConfig.class)
    public static class JNIConfigShadow {
        @Implementation
        protected static boolean nInit(Context context, AssetManager manager, String strApkPath, String strTempPath) {
            return strTempPath != null && new File(strTempPath).isDirectory();
        }

        @Implementation
        protected static boolean nCheckDebug(Context context) {
            throw new SecurityException("effectcore: application is not legal");
        }

        @Implementation
        protected static boolean nCheckSecurity() {
            return false;
        }

        @Implementation
        protected static boolean nSetMaterialDir(String folder) {
            return folder != null && new File(folder).isDirectory();
        }

        @Implementation
        protected static String nGetNativeVersion() {
            return "1.1|1|stand-in";
        }
    }

    @Implements(InterPoint.class)
    public static class InterPointShadow {
        @Implementation
        protected static int nativeCreate() {
            int handle = MtTypes.newHandle();
            landmarks.put((long) handle, new Rect[0]);
            return handle;
        }

        @Implementation
        protected static void finalizer(int nativeObj) {
            landmarks.remove((long) nativeObj);
        }

        @Implementation
        protected static boolean nativeRun(int nativeObj, int bitmap, int data) {
            return image(bitmap) && run(nativeObj, data);
        }

        @Implementation
        protected static boolean nativeRunBitmap(int nativeObj, Bitmap bitmap, int data) {
            return bitmap(bitmap) && run(nativeObj, data);
        }

        private static boolean run(long nativeObj, long data) {
            List<Rect> faces = MtTypes.faces(data);
            if (!landmarks.containsKey(nativeObj) || faces == null || faces.isEmpty()) {
                return false;
            }
            landmarks.put(nativeObj, faces.toArray(new Rect[0]));
            return true;
        }

        @Implementation
        protected static boolean nativeReset(int nativeObj, int data) {
            return landmarks.replace((long) nativeObj, new Rect[0]) != null;
        }

        @Implementation
        protected static float[] nativeGetPoints(long nativeInstance, int index, int pointsType) {
            Rect[] faces = landmarks.get(nativeInstance);
            if (faces == null || index < 0 || index >= faces.length) {
                return null;
            }
            Rect face = faces[index];
            float[] points = new float[pointsType * 2];
            for (int i = 0; i < pointsType; i++) {
                double angle = 2 * Math.PI * i / pointsType;
                points[i * 2] = (float) (face.exactCenterX() + face.width() / 2.0 * Math.cos(angle));
                points[i * 2 + 1] = (float) (face.exactCenterY() + face.height() / 2.0 * Math.sin(angle));
            }
            return points;
        }
    }

    @Implements(BeautyProcessor.class)
    public static class BeautyProcessorShadow {
        @Implementation
        protected static boolean nativeScenarioBeautify(long bitmap, long faceData, long interPoint, int type, float alpha) {
            return ok(bitmap, faceData, interPoint);
        }

        @Implementation
        protected static boolean nativeScenarioBeautify_Bitmap(Bitmap bitmap, long faceData, long interPoint, int type, float alpha) {
            return ok(bitmap, faceData, interPoint);
        }

        @Implementation
        protected static boolean nativeSimpleBeauty(int bitmap, int level) {
            return image(bitmap);
        }

        @Implementation
        protected static boolean nativeSimpleBeauty_Bitmap(Bitmap bitmap, int level) {
            return bitmap(bitmap);
        }

        @Implementation
        protected static boolean nativeSimpleBeautyExt(int bitmap, int blurRadius, int sharpRadius, float blurAlpha, float whiteAlpha) {
            return image(bitmap);
        }

        @Implementation
        protected static boolean nativeSimpleBeautyExt_Bitmap(Bitmap bitmap, int blurRadius, int sharpRadius, float blurAlpha, float whiteAlpha) {
            return bitmap(bitmap);
        }

        @Implementation
        protected static boolean nativeAutoContrast(int bitmap, float alpha, int faceData) {
            return ok(bitmap, faceData, 0);
        }

        @Implementation
        protected static boolean nativeAutoContrast_bitmap(Bitmap bitmap, float alpha, int faceData) {
            return ok(bitmap, faceData, 0);
        }

        @Implementation
        protected static boolean nativeSkinBeauty(int bitmap, int faceData, int pointObj, boolean ambientLight, float alpha, int phoneType,
                boolean isFaceMask, boolean bAbroad, boolean isForceCloseContrast, boolean isForceCloseInnerSkinTune, boolean bAutoCleanFleck) {
            return ok(bitmap, faceData, pointObj);
        }

        @Implementation
        protected static boolean nativeSkinBeautySameToiOS(int bitmap, int faceData, int pointObj, boolean ambientLight, float alpha, int phoneType,
                boolean isFaceMask, boolean bAbroad, boolean isForceCloseContrast, boolean isForceCloseInnerSkinTune, boolean bAutoCleanFleck) {
            return ok(bitmap, faceData, pointObj);
        }

        @Implementation
        protected static boolean nativeSkinBeauty_bitmap(Bitmap bitmap, int faceData, int pointObj, boolean ambientLight, float alpha, int phoneType,
                boolean isFaceMask, boolean bAbroad, boolean isForceCloseContrast, boolean isForceCloseInnerSkinTune, boolean bAutoCleanFleck) {
            return ok(bitmap, faceData, pointObj);
        }

        @Implementation
        protected static boolean nativeSkinBeautySameToiOS_bitmap(Bitmap bitmap, int faceData, int pointObj, boolean ambientLight, float alpha, int phoneType,
                boolean isFaceMask, boolean bAbroad, boolean isForceCloseContrast, boolean isForceCloseInnerSkinTune, boolean bAutoCleanFleck) {
            return ok(bitmap, faceData, pointObj);
        }

        @Implementation
        protected static boolean nativeSkinLighten(int bitmap, int faceData, int darkThreshold, float alpha) {
            return ok(bitmap, faceData, 0);
        }

        @Implementation
        protected static boolean nativeSkinLighten_bitmap(Bitmap bitmap, int faceData, int darkThreshold, float alpha) {
            return ok(bitmap, faceData, 0);
        }

        @Implementation
        protected static boolean nativeSkinColorAdjust(int bitmap, float skinAdjustTone) {
            return image(bitmap);
        }

        @Implementation
        protected static boolean nativeLazyBeauty(int bitmap, float alpha) {
            return image(bitmap);
        }

        @Implementation
        protected static boolean nativeLazyBeauty_bitmap(Bitmap bitmap, float alpha) {
            return bitmap(bitmap);
        }

        @Implementation
        protected static boolean nativeAdvanceColor(long bitmap, long faceData, float alpha) {
            return ok(bitmap, faceData, 0);
        }

        @Implementation
        protected static boolean nativeRemoveColorDenoise(int bitmap, int nStrength, float alpha) {
            return image(bitmap);
        }

        @Implementation
        protected static boolean nativeSkinWhitening(long bitmap, float nStrength) {
            return image(bitmap);
        }
    }

    @Implements(BeautySubfunctionProcessor.class)
    public static class BeautySubfunctionProcessorShadow {
        @Implementation
        protected static long nativeCreateProxyTool() {
            return create();
        }

        @Implementation
        protected static void nativeReleaseProxyTool(long tool) {
            release(tool);
        }

        @Implementation
        protected static boolean nativePreSkinBeauty(long tool, int bitmap, int faceData, int pointObj, boolean ambientLight, int phoneType, boolean bAbroad) {
            if (!instance(tool) || !ok(bitmap, faceData, pointObj)) {
                return false;
            }
            instances.get(tool)[0] = 1;
            return ambientLight;
        }

        @Implementation
        protected static boolean nativeSkinBeautyAfterPreBeuaty(long tool, int bitmap, int faceData, int pointObj, boolean ambientLight, float alpha, boolean bAbroad) {
            return instances.getOrDefault(tool, new int[1])[0] == 1 && ok(bitmap, faceData, pointObj);
        }
    }

    @Implements(AdjustSkinProcessor.class)
    public static class AdjustSkinProcessorShadow {
        @Implementation
        protected static boolean nativeAdjustSkin(long nativeBitmap, long niData, float range) {
            return ok(nativeBitmap, niData, 0);
        }

        @Implementation
        protected static boolean nativeAdjustSkin_bitmap(Bitmap bitmap, long niData, float range) {
            return ok(bitmap, niData, 0);
        }

        @Implementation
        protected static boolean nativeSkinWhitening(long nativeBitmap, float range) {
            return image(nativeBitmap);
        }

        @Implementation
        protected static boolean nativeSkinWhitening_bitmap(Bitmap bitmap, float range) {
            return bitmap(bitmap);
        }

        @Implementation
        protected static boolean nativeAdjustSkinByLutBitmapAndMixFace(long bitmap, String lutPath, float range, long niData, long pointObj, boolean isLockPoint) {
            return ok(bitmap, niData, pointObj) && material(lutPath, false);
        }
    }

    @Implements(SmartBeautyProcessor.class)
    public static class SmartBeautyProcessorShadow {
        @Implementation
        protected static boolean nativeSmartFilter(int bitmap, int type, float alpha) {
            return image(bitmap);
        }

        @Implementation
        protected static boolean nativeSmartFilter_bitmap(Bitmap bitmap, int type, float alpha) {
            return bitmap(bitmap);
        }
    }

    @Implements(EyeBrightProcessor.class)
    public static class EyeBrightProcessorShadow {
        @Implementation
        protected static boolean nativeBrightEye(int bmpInstance, int radius, int intensity) {
            return image(bmpInstance);
        }

        @Implementation
        protected static boolean nativeBrightEye_bitmap(Bitmap bmp, int radius, int intensity) {
            return bitmap(bmp);
        }

        @Implementation
        protected static boolean nativeAutoBrightEye(int bmpInstance, int faceDataInstance, int interPointInstance, float level) {
            return ok(bmpInstance, faceDataInstance, interPointInstance);
        }

        @Implementation
        protected static boolean nativeAutoBrightEyeWithRadiusAndPointCount(int bmpInstance, int faceDataInstance, int interPointInstance, int pointCount, float radius, float level) {
            return ok(bmpInstance, faceDataInstance, interPointInstance);
        }

        @Implementation
        protected static boolean nativeAutoBrightEye_bitmap(Bitmap bmp, int faceDataInstance, int interPointInstance, float level) {
            return ok(bmp, faceDataInstance, interPointInstance);
        }

        @Implementation
        protected static boolean nativeAutoBrightEyeOstu(int bmpInstance, int faceDataInstance, int interPointInstance, float level, float fDarkenPupilSize, float fDarkenPupilValue,
                float fWhitenEyes, float fWhitenClean, float fWhitenArea, float fIrisBright, float detailAlpha, float detailEmphasis, float detailSmooth) {
            return ok(bmpInstance, faceDataInstance, interPointInstance);
        }

        @Implementation
        protected static boolean nativeAutoBrightEyeOstu_bitmap(Bitmap bmp, int faceDataInstance, int interPointInstance, float level, float fDarkenPupilSize, float fDarkenPupilValue,
                float fWhitenEyes, float fWhitenClean, float fWhitenArea, float fIrisBright, float detailAlpha, float detailEmphasis, float detailSmooth) {
            return ok(bmp, faceDataInstance, interPointInstance);
        }
    }

    @Implements(EyeZoomProcessor.class)
    public static class EyeZoomProcessorShadow {
        @Implementation
        protected static boolean nativeZoomEye(long bitmapInstance, float fx, float fy, float zoomRadius, int zoomPower) {
            return image(bitmapInstance);
        }

        @Implementation
        protected static boolean nativeZoomEye_bitmap(Bitmap bitmap, float fx, float fy, float zoomRadius, int zoomPower) {
            return bitmap(bitmap);
        }

        @Implementation
        protected static boolean nativeAutoZoomEye(int bitmapInstance, int pointInstance, float eyesAlpha, float eyesMax, float fdegree, float wai) {
            return ok(bitmapInstance, 0, pointInstance);
        }

        @Implementation
        protected static boolean nativeAutoZoomEye_bitmap(Bitmap bitmap, int pointInstance, float eyesAlpha, float eyesMax, float fdegree, float wai) {
            return ok(bitmap, 0, pointInstance);
        }
    }

    @Implements(FaceSlimProcessor.class)
    public static class FaceSlimProcessorShadow {
        @Implementation
        protected static boolean nativeSlimFace(int bitmapInstance, float fStartx, float fStarty, float endx, float endy, float xratio, float alpha) {
            return image(bitmapInstance);
        }

        @Implementation
        protected static boolean nativeSlimFace_bitmap(Bitmap bitmap, float fStartx, float fStarty, float endx, float endy, float xratio, float alpha) {
            return bitmap(bitmap);
        }

        @Implementation
        protected static boolean nativeAutoSlimFace(int bitmapInstance, int point, float slimAlpah, float power_outer, float power_middle, float power_inner,
                float point_6886, float point_7084, float point_7381, float point_77) {
            return ok(bitmapInstance, 0, point);
        }

        @Implementation
        protected static boolean nativeAutoSlimFace_bitmap(Bitmap bitmap, int point, float slimAlpah, float power_outer, float power_middle, float power_inner,
                float point_6886, float point_7084, float point_7381, float point_77) {
            return ok(bitmap, 0, point);
        }
    }

    @Implements(FacialFeature3DProcessor.class)
    public static class FacialFeature3DProcessorShadow {
        @Implementation
        protected static boolean nativeHighLightFace3D(long bitmap, long maskbitmap, long faceData, long point, int avgGray, float brightness) {
            return ok(bitmap, faceData, point) && (maskbitmap == 0 || image(maskbitmap));
        }

        @Implementation
        protected static boolean nativeNoseRover(long bitmap, long faceData, long point, int shadowPower, int highlightPower) {
            return ok(bitmap, faceData, point);
        }

        @Implementation
        protected static boolean nativeFacialFeature3D(long bitmap, long faceData, long point, float intensity) {
            return ok(bitmap, faceData, point);
        }

        @Implementation
        protected static boolean nativeFacialFeature3D_bitmap(Bitmap bitmap, long faceData, long point, float intensity) {
            return ok(bitmap, faceData, point);
        }

        @Implementation
        protected static boolean nativeFacialFeature3DDeprecated(long bitmap, long faceData, long point, float intensity) {
            return ok(bitmap, faceData, point);
        }

        @Implementation
        protected static boolean nativeFacialFeature3DDeprecated_bitmap(Bitmap bitmap, long faceData, long point, float intensity) {
            return ok(bitmap, faceData, point);
        }
    }

    @Implements(MteNoseBeautyProcessor.class)
    public static class MteNoseBeautyProcessorShadow {
        @Implementation
        protected static boolean nativeZoomWingOfNose(long nativeBitmap, long interPoint, float degree) {
            return ok(nativeBitmap, 0, interPoint);
        }

        @Implementation
        protected static boolean nativeZoomWingOfNose_bitmap(Bitmap bitmap, long interPoint, float degree) {
            return ok(bitmap, 0, interPoint);
        }
    }

    @Implements(LipSmoothProcessor.class)
    public static class LipSmoothProcessorShadow {
        @Implementation
        protected static boolean nativeLipSmooth(long nativeBitmap, long faceData, long pointObj, float smoothLevel) {
            return ok(nativeBitmap, faceData, pointObj);
        }

        @Implementation
        protected static boolean nativeLipSmooth_bitmap(Bitmap bitmap, long faceData, long pointObj, float smoothLevel) {
            return ok(bitmap, faceData, pointObj);
        }
    }

    @Implements(TeethBeautyProcessor.class)
    public static class TeethBeautyProcessorShadow {
        @Implementation
        protected static boolean nativeAutoTeethBeauty(long bitmap, long ptr, float alpha) {
            return ok(bitmap, 0, ptr);
        }

        @Implementation
        protected static boolean nativeAutoTeethBeauty_bitmap(Bitmap bitmap, long ptr, float alpha) {
            return ok(bitmap, 0, ptr);
        }

        @Implementation
        protected static boolean nativeAutoTeethBeautyOptim(long bitmap, long ptr, float alpha) {
            return ok(bitmap, 0, ptr);
        }

        @Implementation
        protected static boolean nativeAutoTeethBeautyOptim_bitmap(Bitmap bitmap, long ptr, float alpha) {
            return ok(bitmap, 0, ptr);
        }
    }

    @Implements(WrinkleSmoothProcessor.class)
    public static class WrinkleSmoothProcessorShadow {
        @Implementation
        protected static boolean nativeWrinkleSmooth(int bitmap, Bitmap mask, int level) {
            return image(bitmap) && bitmap(mask);
        }

        @Implementation
        protected static boolean nativeWrinkleSmooth_bitmap(Bitmap bitmap, Bitmap mask, int level) {
            return bitmap(bitmap) && bitmap(mask);
        }
    }

    @Implements(RemoveBlackEyeProcessor.class)
    public static class RemoveBlackEyeProcessorShadow {
        @Implementation
        protected static boolean nativeRemoveBlackEye(int bitmapInstance, Bitmap mask) {
            return image(bitmapInstance) && bitmap(mask);
        }

        @Implementation
        protected static boolean nativeRemoveBlackEye_bitmap(Bitmap bitmap, Bitmap mask) {
            return bitmap(bitmap) && bitmap(mask);
        }

        @Implementation
        protected static boolean nativeAutoRemoveBlackEye(int bitmapInstance, int faceDataInstance, int interPointInstance, float alpha) {
            return ok(bitmapInstance, faceDataInstance, interPointInstance);
        }

        @Implementation
        protected static boolean nativeAutoRemoveBlackEye_bitmap(Bitmap bitmap, int faceDataInstance, int interPointInstance, float alpha) {
            return ok(bitmap, faceDataInstance, interPointInstance);
        }

        @Implementation
        protected static boolean nativeAutoRemoveBlackEyeOpt(int bitmapInstance, int faceDataInstance, int interPointInstance, float fSilkwormAlpha,
                float fPouchAlpha, float fSilkwormWeight, int poisson) {
            return ok(bitmapInstance, faceDataInstance, interPointInstance);
        }

        @Implementation
        protected static boolean nativeAutoRemoveBlackEyeOpt_bitmap(Bitmap bitmap, int faceDataInstance, int interPointInstance, float fSilkwormAlpha,
                float fPouchAlpha, float fSilkwormWeight, int poisson) {
            return ok(bitmap, faceDataInstance, interPointInstance);
        }
    }

    @Implements(RemoveSpotsProcessor.class)
    public static class RemoveSpotsProcessorShadow {
        @Implementation
        protected static boolean nativeRemoveSpots(int bitmapInstance, Bitmap mask, int maxFirstSearch, int maxOtherSearch, int sampleRadius, int maxPass) {
            return image(bitmapInstance) && bitmap(mask);
        }

        @Implementation
        protected static boolean nativeRemoveSpots_bitmap(Bitmap bitmap, Bitmap mask, int maxFirstSearch, int maxOtherSearch, int sampleRadius, int maxPass) {
            return bitmap(bitmap) && bitmap(mask);
        }

        @Implementation
        protected static boolean nativeRemoveSpots2(int bitmapInstance, Bitmap mask, boolean large, int patch_size, int sample_radius,
                int lookup_size, float lookup_factor, int lookup_increment,
                int blend_size, float blend_threshold, float blend_decay, int blend_scales, boolean is_blend_outer) {
            return image(bitmapInstance) && bitmap(mask);
        }

        @Implementation
        protected static boolean nativeRemoveSpots2_bitmap(Bitmap bitmap, Bitmap mask, boolean large, int patch_size, int sample_radius,
                int lookup_size, float lookup_factor, int lookup_increment,
                int blend_size, float blend_threshold, float blend_decay, int blend_scales, boolean is_blend_outer) {
            return bitmap(bitmap) && bitmap(mask);
        }

        @Implementation
        protected static boolean nativeAutoRemoveSpots(int bitmapInstance, int faceDataInstance, int interPointInstance) {
            return ok(bitmapInstance, faceDataInstance, interPointInstance);
        }

        @Implementation
        protected static boolean nativeAutoRemoveSpots_bitmap(Bitmap bitmap, int faceDataInstance, int interPointInstance) {
            return ok(bitmap, faceDataInstance, interPointInstance);
        }

        @Implementation
        protected static boolean nativeAutoRemoveSpots2(int bitmapInstance, int faceDataInstance, int interPointInstance, float level, boolean needProtect) {
            return ok(bitmapInstance, faceDataInstance, interPointInstance);
        }

        @Implementation
        protected static boolean nativeAutoRemoveSpots2_bitmap(Bitmap bitmap, int faceDataInstance, int interPointInstance, float level, boolean needProtect) {
            return ok(bitmap, faceDataInstance, interPointInstance);
        }

        @Implementation
        protected static long nativeCreate() {
            return create();
        }

        @Implementation
        protected static boolean nativeAutoRemoveSpotsFast(long instance, int bitmapInstance, int faceDataInstance, int interPointInstance, float level, boolean needProtectMiddle) {
            return instance(instance) && ok(bitmapInstance, faceDataInstance, interPointInstance);
        }

        @Implementation
        protected static boolean nativeAutoRemoveSpotsFast_bitmap(long instance, Bitmap bitmap, int faceDataInstance, int interPointInstance, float level, boolean needProtectMiddle) {
            return instance(instance) && ok(bitmap, faceDataInstance, interPointInstance);
        }

        @Implementation
        protected static void nativeRelease(long instance) {
            release(instance);
        }

        @Implementation
        protected static void finalizer(long instance) {
            release(instance);
        }
    }

    @Implements(BlurProcessor.class)
    public static class BlurProcessorShadow {
        @Implementation
        protected static boolean nativeFilmFocus(int bitmap, int faceData, float ellipse, float ellipseHeight, float div, float offsetHeight,
                float innerValue, float outerValue, float blurLen, boolean isOnlySupportSingleFace) {
            return ok(bitmap, faceData, 0);
        }

        @Implementation
        protected static boolean nativeFilmFocus_bitmap(Bitmap bitmap, int faceData, float ellipse, float ellipseHeight, float div, float offsetHeight,
                float innerValue, float outerValue, float blurLen, boolean isOnlySupportSingleFace) {
            return ok(bitmap, faceData, 0);
        }

        @Implementation
        protected static int nativeGetStackBlurRadius(int width, int height, int radius) {
            return width > 0 && height > 0 ? radius : 0;
        }

        @Implementation
        protected static boolean nativeStackBlur(int bitmap, int radius, boolean isIgnoreAlphaChannel) {
            return image(bitmap);
        }

        @Implementation
        protected static boolean nativeStackBlur_bitmap(Bitmap bitmap, int radius, boolean isIgnoreAlphaChannel) {
            return bitmap(bitmap);
        }

        @Implementation
        protected static boolean nativeFlareBlur(long bitmap, Bitmap sucaiBitmap, int stride_small, int stride_large, float brightness) {
            return image(bitmap) && bitmap(sucaiBitmap);
        }

        @Implementation
        protected static boolean nativeFlareBlurOptim(long bitmap, Bitmap sucaiBitmap, float level, float brightness, int maxSize) {
            return image(bitmap) && bitmap(sucaiBitmap);
        }

        @Implementation
        protected static boolean nativeFacularBlur(long bitmap, Bitmap material, int nMaxLen, int nBlurRadius) {
            return image(bitmap) && bitmap(material);
        }

        @Implementation
        protected static boolean nativeMotionBlur(long bitmap, float degree, int distance, boolean keepSize) {
            return image(bitmap);
        }

        @Implementation
        protected static boolean nativeMosaic(long bitmap, int block) {
            return image(bitmap);
        }

        @Implementation
        protected static boolean nativeRadiusZoomBlur(long bitmap, int radius) {
            return image(bitmap);
        }

        @Implementation
        protected static boolean nativeGaussianBlurGL(long bitmap, float radius) {
            return image(bitmap);
        }

        @Implementation
        protected static boolean nativeGaussianBlurGL_bitmap(Bitmap bitmap, float radius) {
            return bitmap(bitmap);
        }
    }

    /** 每个像素的灰度(亮度) */
    private static int[] gray(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            pixels[i] = (299 * ((c >> 16) & 0xff) + 587 * ((c >> 8) & 0xff) + 114 * (c & 0xff)) / 1000;
        }
        return pixels;
    }

    @Implements(ClarityProcessor.class)
    public static class ClarityProcessorShadow {
        @Implementation
        protected static byte[] nativeGrayBlur(long instance, int blurRadius) {
            Bitmap bitmap = MtTypes.image(instance);
            if (bitmap == null) {
                return null;
            }
            int[] gray = gray(bitmap);
            byte[] result = new byte[gray.length];
            for (int i = 0; i < gray.length; i++) {
                result[i] = (byte) gray[i];
            }
            return result;
        }

        @Implementation
        protected static byte[] nativeHistongram(long instance, int maxBlockLength, int[] size) {
            Bitmap bitmap = MtTypes.image(instance);
            if (bitmap == null || maxBlockLength <= 0 || size == null || size.length < 2) {
                return null;
            }
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            size[0] = (width + maxBlockLength - 1) / maxBlockLength;
            size[1] = (height + maxBlockLength - 1) / maxBlockLength;
            int[] gray = gray(bitmap);
            int[] counts = new int[size[0] * size[1] * 256];
            int[] pixelCount = new int[size[0] * size[1]];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    int block = (y / maxBlockLength) * size[0] + x / maxBlockLength;
                    counts[block * 256 + gray[y * width + x]]++;
                    pixelCount[block]++;
                }
            }
            byte[] result = new byte[counts.length];
            for (int i = 0; i < counts.length; i++) {
                result[i] = (byte) (counts[i] * 255 / pixelCount[i / 256]);
            }
            return result;
        }

        @Implementation
        protected static void nativeClear(long instance) {
        }

        @Implementation
        protected static boolean nativeRun(long instance, long bitmap, int blurRadius, float sharpStreength, float structureStrength, int maxBlockLength) {
            return instance(instance) && image(bitmap);
        }

        @Implementation
        protected static long nativeCreate() {
            return create();
        }

        @Implementation
        protected static void finalizer(long instance) {
            release(instance);
        }
    }

    @Implements(DarkCornerProcessor.class)
    public static class DarkCornerProcessorShadow {
        @Implementation
        protected static boolean nativeDarkCorner(int bmpInstance, String path1, String path2, float alpha) {
            return image(bmpInstance) && material(path1, false) && material(path2, false);
        }

        @Implementation
        protected static boolean nativeDarkCorner_bitmap(Bitmap bmp, String path1, String path2, float alpha) {
            return bitmap(bmp) && material(path1, false) && material(path2, false);
        }
    }

    @Implements(EnhanceProcessor.class)
    public static class EnhanceProcessorShadow {
        @Implementation
        protected static int nativeCreate() {
            return (int) create();
        }

        @Implementation
        protected static boolean nativeColorModulate(int nativeInstance, int bmpInstance, float[] intensity) {
            return instance(nativeInstance) && image(bmpInstance) && intensity != null && intensity.length == 7;
        }

        @Implementation
        protected static boolean nativeRecycle(int nativeInstance) {
            return release(nativeInstance);
        }

        @Implementation
        protected static void finalizer(int nativeInstance) {
            release(nativeInstance);
        }

        @Implementation
        protected static boolean nativeEnhance(int bmpInstance, int intensity_light, int intensity_contrast, int intensity_saturation) {
            return image(bmpInstance);
        }

        @Implementation
        protected static boolean nativeEnhance_bitmap(Bitmap bmp, int intensity_light, int intensity_contrast, int intensity_saturation) {
            return bitmap(bmp);
        }

        @Implementation
        protected static boolean nativeEnhanceWithOptStaturation(int bmpInstance, int intensity_light, int intensity_contrast, int intensity_saturation) {
            return image(bmpInstance);
        }

        @Implementation
        protected static boolean nativeEnhanceWithOptStaturation_bitmap(Bitmap bmp, int intensity_light, int intensity_contrast, int intensity_saturation) {
            return bitmap(bmp);
        }
    }

    @Implements(FilterProcessor.class)
    public static class FilterProcessorShadow {
        @Implementation
        protected static boolean nativeRenderNativeBitmap(int nativeData, int nFaceData, int filterID, int randomId, float fAlpha) {
            return ok(nativeData, nFaceData, 0);
        }

        @Implementation
        protected static boolean nativeRenderBitmap(Bitmap bitmap, int nFaceData, int filterID, int randomId, float fAlpha) {
            return ok(bitmap, nFaceData, 0);
        }

        @Implementation
        protected static boolean nativeRenderNativeBitmapLut(int nativeData, String lut_path, float fAlpha) {
            return image(nativeData) && material(lut_path, false);
        }

        @Implementation
        protected static boolean nativeRenderBitmapLut(Bitmap bitmap, String lut_path, float fAlpha) {
            return bitmap(bitmap) && material(lut_path, false);
        }

        @Implementation
        protected static int nativeRenderNativeBitmap_online(int nativeData, int nFaceData, String effectPath, boolean isAsset, float fAlpha, long point) {
            return ok(nativeData, nFaceData, point) && material(effectPath, isAsset)
                    ? FilterProcessor.STATE_RENDER_OK : FilterProcessor.STATE_RENDER_FAILED;
        }

        @Implementation
        protected static int nativeRenderBitmap_online(Bitmap bitmap, int nFaceData, String effectPath, boolean isAsset, float fAlpha, long point) {
            return ok(bitmap, nFaceData, point) && material(effectPath, isAsset)
                    ? FilterProcessor.STATE_RENDER_OK : FilterProcessor.STATE_RENDER_FAILED;
        }
    }

    @Implements(ImageBindingProcessor.class)
    public static class ImageBindingProcessorShadow {
        @Implementation
        protected static boolean nativeBindingBitmapSvg(int nativeBitmap, Bitmap tempbitmap, float[] fscale, float[] fposition, int ncolor, int nalpha) {
            return image(nativeBitmap) && bitmap(tempbitmap);
        }

        @Implementation
        protected static boolean nativeBindingBitmapScale(int nativeBitmap, Bitmap tempbitmap, float[] fscale, float[] fposition, int ncolor) {
            return image(nativeBitmap) && bitmap(tempbitmap);
        }
    }

    @Implements(ImageEditProcessor.class)
    public static class ImageEditProcessorShadow {
        @Implementation
        protected static boolean nativeCut(int nativeBitmap, int left, int top, int right, int bottom) {
            return image(nativeBitmap);
        }

        @Implementation
        protected static boolean nativeRotate(int nativeBitmap, int exif, float fAngle) {
            return image(nativeBitmap);
        }

        @Implementation
        protected static boolean nativeRotateRegion(int nativeBitmap, int exif, float fAngle) {
            return image(nativeBitmap);
        }

        @Implementation
        protected static boolean nativeVerticleStretch(int nativeBitmap, float top, float bottom, float scaleFactor) {
            return image(nativeBitmap);
        }

        @Implementation
        protected static boolean nativeCutWithExif(int nativeBitmap, float left, float top, float right, float bottom, int exif) {
            return image(nativeBitmap);
        }

        @Implementation
        protected static boolean nativeSmartSharpen(int nativeBitmap, float fsharpen) {
            return image(nativeBitmap);
        }

        @Implementation
        protected static boolean nativeSmartSharpen_bitmap(Bitmap bitmap, float fsharpen) {
            return bitmap(bitmap);
        }
    }

    @Implements(ImageSegment.class)
    public static class ImageSegmentShadow {
        @Implementation
        protected static long nativeCreate() {
            return create();
        }

        @Implementation
        protected static void finalizer(long nativeImageSegment) {
            release(nativeImageSegment);
        }

        @Implementation
        protected static double nativeInitWithImage(long nativeImageSegment, long nativeOrgData, long nativeFaceData, long nativeInterPoint,
                int showWidth, int showHeight, int supSize, int matteRadius, int brushRadius, boolean real_KJC, boolean isRealShow) {
            Bitmap bitmap = MtTypes.image(nativeOrgData);
            if (!instance(nativeImageSegment) || bitmap == null || !faceData(nativeFaceData) || !point(nativeInterPoint)) {
                return 0;
            }
            return Math.min((double) showWidth / bitmap.getWidth(), (double) showHeight / bitmap.getHeight());
        }

        @Implementation
        protected static void nativeSetBrushRadius(long nativeImageSegment, int radius) {
        }

        @Implementation
        protected static boolean nativeAddPoints(long nativeImageSegment, float[] pointArray, boolean isErase, boolean isMoving, Bitmap resultMask, Bitmap manualMaskImage) {
            int[] strokes = instances.get(nativeImageSegment);
            if (strokes == null || pointArray == null || pointArray.length == 0 || !bitmap(resultMask) || !bitmap(manualMaskImage)) {
                return false;
            }
            strokes[0]++;
            strokes[1] = 0;
            return true;
        }

        @Implementation
        protected static boolean nativeUndo(long nativeImageSegment, Bitmap resultMask, int step) {
            return move(nativeImageSegment, resultMask, step, 0, 1);
        }

        @Implementation
        protected static boolean nativeRedo(long nativeImageSegment, Bitmap resultMask, int step) {
            return move(nativeImageSegment, resultMask, step, 1, 0);
        }

        /** 把至多 step 笔从 from 移到 to(0: 可撤销，1: 可重做) */
        private static boolean move(long nativeImageSegment, Bitmap resultMask, int step, int from, int to) {
            int[] strokes = instances.get(nativeImageSegment);
            if (strokes == null || !bitmap(resultMask) || step <= 0 || strokes[from] == 0) {
                return false;
            }
            int moved = Math.min(step, strokes[from]);
            strokes[from] -= moved;
            strokes[to] += moved;
            return true;
        }

        @Implementation
        protected static void nativeReset(long nativeImageSegment) {
            instances.replace(nativeImageSegment, new int[2]);
        }
    }

    @Implements(MixingUtil.class)
    public static class MixingUtilShadow {
        @Implementation
        protected static boolean nativeMixingWidthMask_bitmap(int effectInstance, int dstInstance, Bitmap mask, float alpha, int blur) {
            return image(effectInstance) && image(dstInstance) && bitmap(mask);
        }

        @Implementation
        protected static boolean nativeMixingWidthMask(long effectInstance, long dstInstance, long maskInstance, float alpha, int channel, int blur) {
            return image(effectInstance) && image(dstInstance) && image(maskInstance);
        }

        @Implementation
        protected static boolean nativeAlphaMix(int effectInstance, int orgInstance, float alpha) {
            return image(effectInstance) && image(orgInstance);
        }

        @Implementation
        protected static boolean nativeMixWithSkinMask(int effectInstance, int orgInstance, long facedataInstance) {
            return image(effectInstance) && ok(orgInstance, facedataInstance, 0);
        }

        @Implementation
        protected static boolean nativeCutoutWithMask(long bitmap, Bitmap rmask) {
            return image(bitmap) && bitmap(rmask);
        }

        @Implementation
        protected static boolean nativeBlendWithAlphaOfEffect(long originalBitmap, long effectBitmap) {
            return image(originalBitmap) && image(effectBitmap);
        }
    }

    @Implements(MteBaseEffectUtil.class)
    public static class MteBaseEffectUtilShadow {
        @Implementation
        protected static int[] nativeAvgFaceBright(long nativeBitmap, long face, int colorType) {
            Bitmap bitmap = MtTypes.image(nativeBitmap);
            if (bitmap == null || !faceData(face)) {
                return null;
            }
            int width = bitmap.getWidth();
            List<Rect> faces = face == 0 ? List.of(new Rect(0, 0, width, bitmap.getHeight())) : MtTypes.faces(face);
            int[] gray = gray(bitmap);
            int[] result = new int[faces.size()];
            for (int i = 0; i < result.length; i++) {
                Rect rect = new Rect(faces.get(i));
                if (!rect.intersect(0, 0, width, bitmap.getHeight())) {
                    continue;
                }
                long sum = 0;
                for (int y = rect.top; y < rect.bottom; y++) {
                    for (int x = rect.left; x < rect.right; x++) {
                        sum += gray[y * width + x];
                    }
                }
                result[i] = (int) (sum / (rect.width() * rect.height()));
            }
            return result;
        }

        @Implementation
        protected static boolean nativeCreateSkinMask(long nativeBitmap, long faceData, long destNativeBitmap, int borderWidth) {
            Bitmap bitmap = MtTypes.image(nativeBitmap);
            if (bitmap == null || !faceData(faceData)) {
                return false;
            }
            Bitmap mask = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            mask.eraseColor(0xff000000);
            if (faceData != 0) {
                for (Rect face : MtTypes.faces(faceData)) {
                    Rect rect = new Rect(face);
                    if (rect.intersect(0, 0, mask.getWidth(), mask.getHeight())) {
                        for (int y = rect.top; y < rect.bottom; y++) {
                            for (int x = rect.left; x < rect.right; x++) {
                                mask.setPixel(x, y, 0xffffffff);
                            }
                        }
                    }
                }
            }
            return MtTypes.setImage(destNativeBitmap, mask);
        }

        @Implementation
        protected static boolean nativeDrawFaceData(long nativeBitmap, long faceData, int faceID, int drawType, int lineSize, int color) {
            return ok(nativeBitmap, faceData, 0);
        }

        @Implementation
        protected static boolean nativeDrawInterPoint(long nativeBitmap, long point, int drawType, int lineSize, int color) {
            return ok(nativeBitmap, 0, point);
        }

        @Implementation
        protected static boolean nativeCASDA(long nativeBitmap, int threshold, int belowValue, int upperValue) {
            return image(nativeBitmap);
        }

        @Implementation
        protected static boolean nativeCASDA_bitmap(Bitmap map, int threshold, int belowValue, int upperValue) {
            return bitmap(map);
        }

        @Implementation
        protected static boolean nativeMaxFilter_bitmap(Bitmap map, int levelLength) {
            return bitmap(map);
        }

        @Implementation
        protected static boolean nativeMaxFilter(long nativeBitmap, int levelLength) {
            return image(nativeBitmap);
        }

        @Implementation
        protected static boolean nativeMinFilter_bitmap(Bitmap map, int levelLength) {
            return bitmap(map);
        }

        @Implementation
        protected static boolean nativeMinFilter(long nativeBitmap, int levelLength) {
            return image(nativeBitmap);
        }
    }

    @Implements(MteDrawTextProcessor.class)
    public static class MteDrawTextProcessorShadow {
        @Implementation
        protected static boolean nativeDrawTextWithMultiply(long nativeImage, Bitmap textBmp, int x, int y, float scale, float rotateAngle) {
            return image(nativeImage) && bitmap(textBmp);
        }

        @Implementation
        protected static boolean nativeDrawTextWithMultiply_bitmap(Bitmap image, Bitmap textBmp, int x, int y, float scale, float rotateAngle) {
            return bitmap(image) && bitmap(textBmp);
        }
    }

    @Implements(MteImageFrameProcessor.class)
    public static class MteImageFrameProcessorShadow {
        @Implementation
        protected static boolean nativeDrawSimpleFrame(long nativeImage, String filterPath, int maxSaveWidth, int maxSaveHeight) {
            return image(nativeImage) && material(filterPath, false);
        }

        @Implementation
        protected static boolean nativeDrawColorFrame(long nativeImage, String filterPath, int overlayType) {
            return image(nativeImage) && material(filterPath, false);
        }
    }

    @Implements(MteSmartSharpProcessor.class)
    public static class MteSmartSharpProcessorShadow {
        @Implementation
        protected static long nativeCreate() {
            return create();
        }

        @Implementation
        protected static void nativeRecycle(long instance) {
            release(instance);
        }

        @Implementation
        protected static void nativeFinalizer(long instance) {
            release(instance);
        }

        @Implementation
        protected static boolean nativeSmartSharpen(long instance, int nativeBitmap, float alpha, boolean isSameToLastBitmap) {
            return instance(instance) && image(nativeBitmap);
        }

        @Implementation
        protected static boolean nativeSmartSharpen_bitmap(long instance, Bitmap bitmap, float alpha, boolean isSameToLastBitmap) {
            return instance(instance) && bitmap(bitmap);
        }
    }

    @Implements(MteWeakBlendProcessor.class)
    public static class MteWeakBlendProcessorShadow {
        @Implementation
        protected static long nativeCreate() {
            return create();
        }

        @Implementation
        protected static void nativeRelease(long instance) {
            release(instance);
        }

        @Implementation
        protected static void nativeFinalizer(long instance) {
            release(instance);
        }

        @Implementation
        protected static boolean nativeBlendWithRound(long instance, long procBmp, long dstEffectBmp, int x, int y) {
            return instance(instance) && image(procBmp) && image(dstEffectBmp);
        }

        @Implementation
        protected static void nativeSetRoundRadius(long instance, int inRadius, int outRadius) {
        }

        @Implementation
        protected static boolean nativeBlendWithLine(long instance, long procBmp, long dstEffectBmp, int[] array_x, int[] array_y,
                float angle, float inRaduis, float outRaduis) {
            return instance(instance) && image(procBmp) && image(dstEffectBmp)
                    && array_x != null && array_y != null && array_x.length == array_y.length;
        }
    }

    @Implements(PartPaintProcessor.class)
    public static class PartPaintProcessorShadow {
        @Implementation
        protected static boolean nativeCreatePartPaintMask(long paintMask, Bitmap overlyMask, int maxAlpha, int channel, boolean isNeedBlur) {
            return image(paintMask) && bitmap(overlyMask);
        }
    }
}
