/*
 * getIntent builds the launch intent with the Crop as an extra. onCreate opens the system content
 * picker only on first creation. onActivityResult turns the picked Uri into a saved file through
 * saveImage, sets the result and always finishes.
 */
package com.zalveren.album;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import com.zalveren.album.entity.Crop;
import com.zalveren.album.entity.PhotoItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Picks one photo from the device's images and, when a Crop is given, cuts its centred square and
 * scales it to the crop size. The result intent carries "selectPhotoList", a list with the one
 * PhotoItem (a JPEG file in the app's cache); a cancelled pick returns RESULT_CANCELED.
 */
public class PhotoListActivity extends Activity {

    private static final String EXTRA_CROP = "crop";
    private static final int REQUEST_PICK = 1;

    public static Intent getIntent(Context context, Crop crop) {
        Intent intent = new Intent(context, PhotoListActivity.class);
        intent.putExtra(EXTRA_CROP, crop);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A re-created activity has saved state and waits for the pending result instead of
        // opening a second picker.
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(pick, REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        // A cancelled pick usually brings no data; either a missing Uri or a result other than
        // RESULT_OK leads to path null.
        Uri uri = data == null ? null : data.getData();
        // The Crop is read back from the launching intent; a missing Crop keeps the whole image.
        String path = uri == null || resultCode != RESULT_OK ? null : saveImage(uri, (Crop) getIntent().getParcelableExtra(EXTRA_CROP));
        if (path == null) {
            setResult(RESULT_CANCELED);
        } else {
            ArrayList<PhotoItem> list = new ArrayList<>();
            list.add(new PhotoItem(path));
            Intent result = new Intent();
            result.putParcelableArrayListExtra("selectPhotoList", list);
            setResult(RESULT_OK, result);
        }
        finish();
    }

    /**
     * Decodes the picked image, crops it and writes it as a JPEG; null when it cannot be read.
     */
    private String saveImage(Uri uri, Crop crop) {
        Bitmap source;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            // decodeStream returns null for data it cannot decode, which is handled just below.
            source = BitmapFactory.decodeStream(in);
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            return null;
        }
        if (source == null) {
            return null;
        }
        Bitmap out = source;
        // A size of 0 or less keeps the image as decoded. For example, a 1200x800 image gives side
        // 800 and offsets (200, 0), and that 800x800 square is scaled to size x size.
        if (crop != null && crop.getSize() > 0) {
            int side = Math.min(source.getWidth(), source.getHeight());
            Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - side) / 2, (source.getHeight() - side) / 2, side, side);
            out = Bitmap.createScaledBitmap(square, crop.getSize(), crop.getSize(), true);
        }
        // Each save gets a new file name from the current time in milliseconds, and nothing here
        // deletes older files.
        File file = new File(getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream os = new FileOutputStream(file)) {
            // Quality 90 on the 0 to 100 scale; JPEG keeps no alpha channel.
            out.compress(Bitmap.CompressFormat.JPEG, 90, os);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file.getAbsolutePath();
    }
}
