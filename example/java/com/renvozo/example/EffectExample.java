/*
 * Runs as a Robolectric test that loads a photo named by the input property, initialises the
 * native library, copies the photo into a NativeBitmap and fills FaceData from the optional faces
 * property. Face points are computed only when at least one face rect was given; otherwise skin
 * beauty gets a null point. Skin beauty, face shape, wheat skin colour, dark corner and a
 * full-frame cut are then called in that order on the same native image, each boolean result
 * printed. The image is then read back and written as PNG.
 */
package com.renvozo.example;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.RectF;

import com.renvozo.core.JNIConfig;
import com.renvozo.core.face.InterPoint;
import com.renvozo.core.processor.AdjustSkinProcessor;
import com.renvozo.core.processor.BeautyProcessor;
import com.renvozo.core.processor.DarkCornerProcessor;
import com.renvozo.core.processor.FaceShapeBeautyProcessor;
import com.renvozo.core.processor.ImageEditProcessor;
import com.renvozo.core.types.FaceData;
import com.renvozo.core.types.NativeBitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * 示例: 像 app 一样使用本库。
 * 系统属性 input: 照片(PNG 或 JPEG)；faces: 人脸 left,top,right,bottom，以 ; 分隔(可选，代替 app 的人脸检测)；
 * output: 结果 PNG，默认 target/example.png。
 */
@RunWith(RobolectricTestRunner.class)
public class EffectExample {
    @Test
    public void run() throws Exception {
        String input = System.getProperty("input");
        // decodeFile returns null when the file cannot be decoded, so a missing path, a directory
        // or an unreadable image all reach the exception below.
        Bitmap photo = input == null || !new File(input).isFile() ? null : BitmapFactory.decodeFile(input);
        if (photo == null) {
            throw new IllegalArgumentException("no photo: give -Dinput=photo.png");
        }
        // Runs before any NativeBitmap or FaceData is created; its result is only printed, so a
        // failed init does not stop the run.
        print("ndkInit", JNIConfig.instance().ndkInit(RuntimeEnvironment.getApplication(),
                new File("target/effectcore-temp").getAbsolutePath()));

        NativeBitmap image = NativeBitmap.createBitmap(photo);
        FaceData faces = new FaceData();
        // With the empty default, split yields one empty string, which the check below skips,
        // leaving zero faces; "10,20,110,140;200,30,300,150" gives two rects, the first with left
        // 10, top 20, right 110, bottom 140.
        String faceRects = System.getProperty("faces", "");
        for (String face : faceRects.split(";")) {
            if (!face.trim().isEmpty()) {
                // Fewer than four values throws ArrayIndexOutOfBoundsException, and a non-integer
                // throws NumberFormatException.
                String[] v = face.trim().split(",");
                faces.addFaceRect(new Rect(Integer.parseInt(v[0].trim()), Integer.parseInt(v[1].trim()),
                        Integer.parseInt(v[2].trim()), Integer.parseInt(v[3].trim())));
            }
        }
        System.out.println("photo " + image.getWidth() + "*" + image.getHeight() + ", faces " + faces.getFaceCount());
        InterPoint point = null;
        if (faces.getFaceCount() > 0) {
            point = new InterPoint();
            print("InterPoint.run", point.run(image, faces));
        }

        print("BeautyProcessor.skinBeauty", BeautyProcessor.skinBeauty(image, faces, point, true, 0.8f));
        print("FaceShapeBeautyProcessor.faceShapeBeauty", FaceShapeBeautyProcessor.faceShapeBeauty(image, faces));
        print("AdjustSkinProcessor.wheatColorProc", AdjustSkinProcessor.wheatColorProc(image, 0.6f));
        print("DarkCornerProcessor.darkCorner", DarkCornerProcessor.darkCorner(image, DarkCornerProcessor.TYPE_ANJIAO_1));
        print("ImageEditProcessor.cut", ImageEditProcessor.cut(image, new RectF(0f, 0f, 1f, 1f)));

        // A relative path resolves against the working directory, and FileOutputStream throws
        // FileNotFoundException if the parent folder does not exist.
        File output = new File(System.getProperty("output", "target/example.png"));
        Bitmap result = image.getImage();
        try (OutputStream out = new FileOutputStream(output)) {
            // The quality value is ignored for PNG, which is lossless.
            result.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote " + output.getPath() + " " + result.getWidth() + "*" + result.getHeight());
    }

    private static void print(String call, boolean result) {
        System.out.println(call + ": " + result);
    }
}
