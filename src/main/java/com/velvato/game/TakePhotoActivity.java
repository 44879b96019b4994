/*
 * Runs one capture per launch. onCreate points the camera app at photo.jpg in the external cache
 * through a FileProvider URI. onActivityResult saves the picture only for REQUEST_CAPTURE with
 * RESULT_OK, and always finishes. savePhoto reads path, size, quality, type and roleID from the
 * Intent that started this activity, shrinks the capture to fit size on its longer side, writes it
 * as a JPEG and sends "type|roleID|path" to the driver's OnTakePhoto. Any failure is logged under
 * the Unity tag and the game gets no message.
 */
package com.velvato.game;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Takes a picture with the camera app for GameActivity.TakePhoto, scales it to fit "size" pixels
 * and writes it as a JPEG of "quality" to "path", then tells the game and finishes.
 */
public class TakePhotoActivity extends Activity {
    /**
     * Matched in onActivityResult, so a result from any other request is never saved.
     */
    private static final int REQUEST_CAPTURE = 1;

    /**
     * Set in onCreate and read in savePhoto. The name is the same each time, so a new capture
     * replaces the last one.
     */
    private File capture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The camera app writes here through the FileProvider, whose paths (@xml/externalpath)
        // cover external storage.
        capture = new File(getExternalCacheDir(), "photo.jpg");
        // The authority must be the package name plus ".fileprovider", as declared for the
        // provider, or getUriForFile throws.
        Uri output = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", capture);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        // Gives the camera app read and write access to this one URI, so it can fill the file.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture finishes with no picture.
        if (requestCode == REQUEST_CAPTURE && resultCode == RESULT_OK) {
            savePhoto();
        }
        finish();
    }

    private void savePhoto() {
        Intent intent = getIntent();
        String path = intent.getStringExtra("path");
        // A missing size gives 0, which makes scale 0; the Math.max(1, ...) below then gives a 1
        // by 1 picture.
        int size = intent.getIntExtra("size", 0);
        Bitmap photo = BitmapFactory.decodeFile(capture.getPath());
        if (photo == null) {
            Log.e("Unity", "TakePhoto: the camera gave no picture");
            return;
        }
        // Only a picture larger than size is scaled down, keeping its proportions.
        float scale = Math.min(1f, (float) size / Math.max(photo.getWidth(), photo.getHeight()));
        // From TakePhotoActivityTest: 320 by 240 with size 64 gives scale 64/320 = 0.2, so 64 by
        // 48. A 50 by 30 picture with size 64 keeps scale 1 and its own size.
        Bitmap scaled = Bitmap.createScaledBitmap(photo, Math.max(1, Math.round(photo.getWidth() * scale)),
                Math.max(1, Math.round(photo.getHeight() * scale)), true);
        try (FileOutputStream out = new FileOutputStream(path)) {
            // Quality is 100 when the Intent has none. FileOutputStream truncates any file already
            // at path.
            scaled.compress(Bitmap.CompressFormat.JPEG, intent.getIntExtra("quality", 100), out);
        } catch (IOException e) {
            Log.e("Unity", "TakePhoto: " + e.getMessage());
            // Returning here keeps the game from being told of a file that was not written.
            return;
        }
        // type and roleID go in as given, so a missing extra shows as null in the message.
        UnityPlayer.UnitySendMessage("driver", "OnTakePhoto",
                intent.getStringExtra("type") + "|" + intent.getStringExtra("roleID") + "|" + path);
    }
}
