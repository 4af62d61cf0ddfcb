package phantom.camera.pixel.editor.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import phantom.camera.pixel.editor.share.ShareMainActivity;

public class ImageUtils {

    /**
     * Cuts source out by mask: the result, w by h, has the source's pixels where the mask is
     * opaque and is transparent elsewhere. Both bitmaps are scaled to w by h first. Returns null
     * when either bitmap is missing or the result can't be made.
     */
    public static Bitmap getMask(Context context, Bitmap source, Bitmap mask, int w, int h) {
        if (source == null || mask == null || w <= 0 || h <= 0) {
            return null;
        }
        try {
            int[] pixels = new int[w * h];
            int[] alpha = new int[w * h];
            Bitmap.createScaledBitmap(source, w, h, true).getPixels(pixels, 0, w, 0, 0, w, h);
            Bitmap.createScaledBitmap(mask, w, h, true).getPixels(alpha, 0, w, 0, 0, w, h);
            for (int i = 0; i < pixels.length; i++) {
                int a = Color.alpha(alpha[i]) * Color.alpha(pixels[i]) / 255;
                pixels[i] = (pixels[i] & 0x00FFFFFF) | (a << 24);
            }
            return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    /**
     * Writes bitmap as a JPEG into the app's external files Pictures folder, which the
     * FileProvider shares, and opens the share screen on it for a result with requestCode.
     */
    public static void saveAndShare(Activity activity, Bitmap bitmap, String prefix, int requestCode) {
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, prefix + "_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            Toast.makeText(activity, "Could not save the image", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(activity, ShareMainActivity.class);
        intent.putExtra("imagePath", file.getAbsolutePath());
        activity.startActivityForResult(intent, requestCode);
    }
}
