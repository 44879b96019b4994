/*
 * Drives a photo from request to file. TakePhoto, with camera permission, starts TakePhotoActivity
 * with its values as extras. The test then acts as the camera app by writing a 320 by 240 PNG to
 * the output URI and returning RESULT_OK. It checks for a 64 by 48 JPEG at path and for the
 * OnTakePhoto message. The second test answers permission request 1212 with a denial and checks
 * for the refusal toast.
 */
package com.velvato.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TakePhotoActivityTest {

    @Test
    public void cameraPictureEndsAsAJpegThatFitsSizeAndTheGameIsTold() throws Exception {
        GameActivity game = Game.start(Manifest.permission.CAMERA).get();
        File path = new File(game.getFilesDir(), "head.jpg");
        // Arguments are type, roleID, path, size and quality; size 64 and quality 80 come back as
        // int extras.
        GameActivity.TakePhoto("head", "7", path.getPath(), 64, 80);
        Intent started = shadowOf(game).getNextStartedActivity();
        assertEquals(Arrays.asList("head", "7", 64, 80), Arrays.asList(started.getStringExtra("type"),
                started.getStringExtra("roleID"), started.getIntExtra("size", 0), started.getIntExtra("quality", 0)));

        Activity photo = Robolectric.buildActivity(TakePhotoActivity.class, started).setup().get();
        Intent capture = shadowOf(photo).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The FileProvider URI resolves to the file TakePhotoActivity decodes, so writing through
        // it is what a camera app would do.
        try (OutputStream camera = photo.getContentResolver().openOutputStream(output)) {
            // A PNG works because BitmapFactory decodes any supported format; only the saved file
            // has to be JPEG.
            Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, camera);
        }
        shadowOf(photo).receiveResult(capture, Activity.RESULT_OK, null);

        Bitmap saved = BitmapFactory.decodeFile(path.getPath());
        // 320 by 240 scaled by 64/320 = 0.2 gives 64 by 48.
        assertEquals(Arrays.asList(64, 48), Arrays.asList(saved.getWidth(), saved.getHeight()));
        // JPEG files start with the bytes FF D8, so the second byte shows the picture was written
        // as JPEG rather than copied from the PNG.
        assertEquals((byte) 0xD8, Files.readAllBytes(path.toPath())[1]);
        assertEquals(Arrays.asList("head|7|" + path), Game.sent("OnTakePhoto"));
        assertTrue(photo.isFinishing());
    }

    @Test
    public void deniedPermissionGivesTheRefusalToast() {
        GameActivity game = Game.start().get();
        GameActivity.TakePhoto("head", "7", "unused.jpg", 64, 80);
        assertEquals(1212, shadowOf(game).getLastRequestedPermission().requestCode);
        game.onRequestPermissionsResult(1212, GameActivity.permissions_CAMERA,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        assertEquals("用户拒绝了相关权限", ShadowToast.getTextOfLatestToast());
    }
}
