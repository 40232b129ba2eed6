package com.sellerex.xinxun.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Turns images into Base64 text for upload.
 */
public class ReadImgToBinary {

    /**
     * Encodes the bitmap, or the image file at path when the bitmap is null, as JPEG (or PNG when
     * format is "png"). Null when there is no image.
     */
    public static String imgToBase64(String path, Bitmap bitmap, String format) {
        if (bitmap == null && path != null) {
            bitmap = BitmapFactory.decodeFile(path);
        }
        if (bitmap == null) {
            return null;
        }
        Bitmap.CompressFormat compressFormat = "png".equalsIgnoreCase(format)
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(compressFormat, 80, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Encodes the bytes of the local file at path as they are. Null when there is no such file.
     */
    public static String locaimgToBase64(String path, Bitmap bitmap, String format) {
        if (path != null && new File(path).isFile()) {
            FileInputStream in = null;
            try {
                in = new FileInputStream(path);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
            } catch (IOException e) {
                return null;
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return null;
    }
}
