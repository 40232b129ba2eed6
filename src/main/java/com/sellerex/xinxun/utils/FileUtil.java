/*
 * Turns an image Uri into a file system path: file Uris and scheme-less Uris give their path
 * directly, while content Uris are queried through the ContentResolver for the MediaStore DATA
 * column. Any other scheme, or a content provider without that column, leaves the result null.
 */
package com.sellerex.xinxun.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * File helpers for image Uris.
 */
public class FileUtil {

    /**
     * The file path behind a file:// Uri or a media content:// Uri; null when none is known.
     */
    public static String getRealFilePathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        String data = null;
        // A scheme-less Uri is treated like a file Uri, so a bare path parsed as a Uri still
        // yields its path.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // Only providers exposing the DATA column give a path; a null cursor, no first row or
            // an index of -1 each leave data null.
            Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                // Closed for every non-null cursor, whether or not a row was found.
                cursor.close();
            }
        }
        return data;
    }
}
