// Stand-in for the PhotoPicker library, written from the app's callers.
package me.iwf.photopicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Opens the system image chooser (and the camera, when asked), copies what comes back into local
 * files, and returns the earlier selection plus those file paths, up to the maximum count.
 */
public class PhotoPickerActivity extends Activity {
    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        // The system image chooser replaces the library's own grid of device photos, and
        // showCamera only adds the camera as a chooser entry rather than as the grid's first cell.
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        Intent chooser = Intent.createChooser(pick, null);
        if (getIntent().getBooleanExtra(PhotoPicker.EXTRA_SHOW_CAMERA, false)) {
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{new Intent(MediaStore.ACTION_IMAGE_CAPTURE)});
        }
        startActivityForResult(chooser, REQUEST_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ArrayList<String> photos = new ArrayList<String>();
        // Earlier picks are always kept and come first, whereas the library shows them checked in
        // its grid and the user may uncheck them.
        ArrayList<String> selected = getIntent().getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
        if (selected != null) {
            photos.addAll(selected);
        }
        int maxCount = getIntent().getIntExtra(PhotoPicker.EXTRA_MAX_COUNT, 9);
        ArrayList<Uri> uris = new ArrayList<Uri>();
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                uris.add(clipData.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            if (photos.size() >= maxCount) {
                break;
            }
            // Copies go to the app's cache and their paths are returned, where the library returns
            // the paths of the chosen photos themselves.
            String path = copyToFile(uri, null);
            if (path != null) {
                photos.add(path);
            }
        }
        // The camera without an output file hands back a small bitmap in the "data" extra.
        Object bitmap = data.getExtras() == null ? null : data.getExtras().get("data");
        if (uris.isEmpty() && bitmap instanceof Bitmap && photos.size() < maxCount) {
            String path = copyToFile(null, (Bitmap) bitmap);
            if (path != null) {
                photos.add(path);
            }
        }
        Intent result = new Intent();
        result.putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, photos);
        setResult(RESULT_OK, result);
        finish();
    }

    private String copyToFile(Uri uri, Bitmap bitmap) {
        File dir = new File(getCacheDir(), "photopicker");
        dir.mkdirs();
        File file = new File(dir, "photo_" + System.nanoTime() + ".jpg");
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                if (bitmap != null) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                } else {
                    InputStream in = getContentResolver().openInputStream(uri);
                    if (in == null) {
                        return null;
                    }
                    try {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                        }
                    } finally {
                        in.close();
                    }
                }
            } finally {
                out.close();
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
