/*
 * Loads the three native libraries, rejects a native build whose reported version does not match,
 * and exposes setup calls that pass paths to native code. The static block runs when the class is
 * first used, so a version mismatch thrown there surfaces as an ExceptionInInitializerError and
 * the class stays unusable. ndkInit collects the asset manager, the APK path and a temp folder and
 * passes them to nInit. setMaterialDir hands a material folder to native code the same way,
 * creating the folder on disk first.
 */
package com.renvozo.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;

import com.renvozo.core.types.NDebug;

import java.io.File;

public class JNIConfig {
    private static final String TAG = "JNIConfig";

    /**
     * 本地模块版本
     */
    public final static String NATIVE_VERSION = "1.1";

    /**
     * 本地模块最小版本，比此版本高即可
     */
    public final static String NATIVE_MIN_REVISION_VERSION = "1";

    static {
        // The libraries are loaded before the version check, since nGetNativeVersion can only bind
        // once its native code is loaded.
        System.loadLibrary("android-image");
        System.loadLibrary("mttypes");
        System.loadLibrary("effect_core");
        checkNativeVersion();
    }

    private static JNIConfig sInstance = null;

    private JNIConfig() {
    }

    /**
     * Creates the object on the first call and returns that same object on every later call.
     */
    public static JNIConfig instance() {
        if (sInstance == null) {
            sInstance = new JNIConfig();
        }
        return sInstance;
    }

    /**
     * 初始化 native 资源路径
     */
    public boolean ndkInit(Context context, String tempPath) {
        boolean flag = false;
        AssetManager assetManager = null;
        if (context == null) {
            NDebug.e(TAG, "ndkInit error: context is null");
        } else {
            assetManager = context.getAssets();
        }
        // When nCheckSecurity reports false, nCheckDebug runs with the context. Any Throwable it
        // raises is caught and printed, so ndkInit goes on to the path setup.
        if (!nCheckSecurity()) {
            //安全检测函数在非法启动情况下，会引起异常导致程序crash
            try {
                nCheckDebug(context);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        if (tempPath != null) {
            File folder = new File(tempPath);
            if (!folder.exists()) {
                folder.mkdirs();
            }
            // apkPath stays null if getApplicationInfo returns null, and nInit then receives null
            // for it.
            String apkPath = null;
            PackageManager pm = context.getPackageManager();
            try {
                ApplicationInfo appInfo = pm.getApplicationInfo(
                        context.getPackageName(), 0);
                if (null != appInfo)
                    apkPath = appInfo.sourceDir;
            } catch (PackageManager.NameNotFoundException e) {
                // Should not happen.
                e.printStackTrace();
                throw new RuntimeException("Unable to locate assets, aborting...");
            }
            try {
                // flag stays false when nInit throws an Exception; the exception is only printed.
                flag = nInit(context, assetManager, apkPath, tempPath);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // A null tempPath is thrown as a RuntimeException rather than reported through the
            // false return.
            throw new RuntimeException("ndkInit error: tempPath is null");
        }
        return flag;
    }

    /**
     * 设置素材资源的根目录地址
     */
    public boolean setMaterialDir(String folder) {
        boolean flag = false;
        if (folder != null) {
            File dstFolder = new File(folder);
            // The result of mkdirs is not checked; the path is passed to native code either way.
            if (!dstFolder.exists()) {
                dstFolder.mkdirs();
            }
            flag = nSetMaterialDir(folder);
        } else {
            throw new RuntimeException("ndkInit error: dir is null");
        }
        return flag;
    }

    /**
     * Expects three '|'-separated fields: version, revision and build info. For "1.1|3|x" the
     * first field equals NATIVE_VERSION and 3 >= 1, so it passes and logs "1.1.3[x]". For
     * "1.0|5|x" the first field does not match, so it throws whatever the revision is.
     */
    private static void checkNativeVersion() {
        String nativeVersion = nGetNativeVersion();
        // 格式: 版本|修订号|构建信息
        String[] versionArray = nativeVersion.split("\\|");

        boolean versionOk = false;
        // The version field must match exactly; only the revision is compared numerically.
        if (versionArray[0].equals(NATIVE_VERSION)) {
            versionOk = Integer.parseInt(versionArray[1]) >= Integer
                    .parseInt(NATIVE_MIN_REVISION_VERSION);
        }

        if (!versionOk) {
            throw new RuntimeException("Native Version ERROR:require min version:"
                    + NATIVE_VERSION + "." + NATIVE_MIN_REVISION_VERSION
                    + " ,current is " + versionArray[0] + "." + versionArray[1]
                    + "[" + versionArray[2] + "]");
        }
        NDebug.i(NDebug.TAG, "Native Version: " + versionArray[0] + "." + versionArray[1]
                + "[" + versionArray[2] + "]");
    }

    public String getNativeVersion() {
        return nGetNativeVersion();
    }

    /**
     * 安全检验
     */
    public static boolean isApplicationLegal() {
        return nCheckSecurity();
    }

    private native static boolean nInit(Context context, AssetManager manager, String strApkPath, String strTempPath);
    private native static boolean nCheckDebug(Context context);
    private native static boolean nCheckSecurity();

    private native static boolean nSetMaterialDir(String folder);

    private native static String nGetNativeVersion();
}
