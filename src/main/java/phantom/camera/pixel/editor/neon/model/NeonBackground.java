/*
 * Holds a thumbnail asset path and a background asset path, and decodes an asset into a bitmap
 * when asked; the object itself never caches a decoded bitmap.
 */
package phantom.camera.pixel.editor.neon.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class NeonBackground {
    String ivBackground;
    String thumb;

    public NeonBackground(String thumb, String ivBackground) {
        this.ivBackground = ivBackground;
        this.thumb = thumb;
    }

    public String getIvBackground() {
        return this.ivBackground;
    }

    public void setIvBackground(String ivBackground) {
        this.ivBackground = ivBackground;
    }

    /**
     * Opens and decodes the asset again on every call. It returns null for a null path or when the
     * asset cannot be opened, and try-with-resources closes the stream in both cases.
     */
    public Bitmap getBitmapFromAsset(Context context, String assetPath) {
        if (assetPath == null) {
            return null;
        }
        try (InputStream in = context.getAssets().open(assetPath)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    public String getThumb() {
        return this.thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
