/*
 * Decodes the image behind the launching Intent's Uri, cuts out the largest centred square and
 * keeps it in clipBitmap, which both the preview and saveClip use. loadBitmap tries a real file
 * path from FileUtil first and falls back to reading the content resolver stream. saveClip writes
 * clipBitmap into the app's private files folder, and the confirm button turns its result into
 * either a returned Uri or a toast with a canceled result.
 */
package com.sellerex.xinxun.module.own.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sellerex.xinxun.R;
import com.sellerex.xinxun.utils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Shows the square middle part of the image given as the Intent's data; "确定" saves it as a JPEG
 * file and returns its Uri as the result's data, "取消" returns nothing.
 */
public class ClipImageActivity extends AppCompatActivity {

    /**
     * Stays null when the source could not be loaded or decoded; saveClip checks this, so
     * confirming then cancels.
     */
    private Bitmap clipBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clip_image);
        ImageView clipIv = (ImageView) findViewById(R.id.clip_iv);
        TextView cancelTv = (TextView) findViewById(R.id.cancel_tv);
        TextView okTv = (TextView) findViewById(R.id.ok_tv);
        Bitmap source = loadBitmap(getIntent().getData());
        if (source != null) {
            // The square's side is the shorter edge; a 4000x3000 image gives size 3000.
            int size = Math.min(source.getWidth(), source.getHeight());
            // Offsets centre the square: for 4000x3000 the x offset is (4000-3000)/2 = 500 and the
            // y offset 0, so columns 500 to 3499 are kept.
            clipBitmap = Bitmap.createBitmap(source, (source.getWidth() - size) / 2,
                    (source.getHeight() - size) / 2, size, size);
            clipIv.setImageBitmap(clipBitmap);
        }
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // null here covers both no loaded image and a failed write.
                Uri uri = saveClip();
                if (uri == null) {
                    Toast.makeText(ClipImageActivity.this, "图片裁剪失败", Toast.LENGTH_SHORT).show();
                    setResult(RESULT_CANCELED);
                } else {
                    Intent intent = new Intent();
                    intent.setData(uri);
                    setResult(RESULT_OK, intent);
                }
                finish();
            }
        });
    }

    private Bitmap loadBitmap(Uri uri) {
        if (uri == null) {
            return null;
        }
        // A direct file path is preferred; when the Uri yields none, or it is not an existing
        // regular file, the stream route below is used.
        String path = FileUtil.getRealFilePathFromUri(getApplicationContext(), uri);
        if (path != null && new File(path).isFile()) {
            // decodeFile returns null for data it cannot decode, which onCreate treats as no
            // image.
            return BitmapFactory.decodeFile(path);
        }
        try {
            // openInputStream throws FileNotFoundException, an IOException, when the Uri cannot be
            // opened, so that case ends in null below.
            InputStream in = getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            return bitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private Uri saveClip() {
        if (clipBitmap == null) {
            return null;
        }
        // A millisecond timestamp in the name keeps successive clips from overwriting each other
        // in the private files folder.
        File file = new File(getFilesDir(), "clip_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            clipBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            // The Uri is built only after compress and flush returned without an exception.
            return Uri.fromFile(file);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
