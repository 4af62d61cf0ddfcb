/*
 * Describes one neon effect by asset paths for its front, back and icon images, with optional
 * background, none and sticker flags and an optional colour list. Front and back bitmaps are
 * decoded lazily and cached in public fields, so later calls reuse them; the icon is decoded again
 * on every request. getColorByProgress divides the 0..SEEKBAR_WIDTH_MAX seekbar range into equal
 * buckets, one per colour. getBackFrontBitmap reports through a callback but decodes synchronously
 * on the caller's thread before invoking it.
 */
package phantom.camera.pixel.editor.neon.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

import phantom.camera.pixel.editor.neon.OnTaskBackFrontDownloadComplete;

public class NeonItem {
    /**
     * Upper end of the progress range that getColorByProgress splits among the colours; it is
     * static and mutable, so changing it affects every item.
     */
    public static int SEEKBAR_WIDTH_MAX = 100;
    public Bitmap back = null;
    public String backFilePath = null;
    /**
     * Null unless the six-argument constructor is used, and getColorByProgress then returns null.
     */
    private String[] colors = null;
    public Bitmap front = null;
    public String frontFilePath = null;
    public String iconFilePath = null;
    private boolean isBackground = false;
    private boolean isNone = false;
    private boolean isSticker = false;

    public NeonItem(String frontFilePath, String backFilePath, String iconFilePath) {
        this.frontFilePath = frontFilePath;
        this.backFilePath = backFilePath;
        this.iconFilePath = iconFilePath;
    }

    public NeonItem(String frontFilePath, String backFilePath, String iconFilePath, boolean isBackground) {
        this.frontFilePath = frontFilePath;
        this.backFilePath = backFilePath;
        this.iconFilePath = iconFilePath;
        this.isBackground = isBackground;
    }

    public NeonItem(String frontFilePath, String backFilePath, String iconFilePath, boolean isBackground, boolean isNone) {
        this.frontFilePath = frontFilePath;
        this.backFilePath = backFilePath;
        this.iconFilePath = iconFilePath;
        this.isBackground = isBackground;
        this.isNone = isNone;
    }

    public NeonItem(String frontFilePath, String backFilePath, String iconFilePath, boolean isBackground, boolean isNone, String[] colors) {
        this.frontFilePath = frontFilePath;
        this.backFilePath = backFilePath;
        this.iconFilePath = iconFilePath;
        this.isBackground = isBackground;
        this.isNone = isNone;
        this.colors = colors;
    }

    public void setSticker(boolean isSticker) {
        this.isSticker = isSticker;
    }

    public boolean isSticker() {
        return this.isSticker;
    }

    /**
     * Maps a seekbar progress onto one colour by integer bucket width.
     */
    public String getColorByProgress(int progress) {
        if (this.colors == null) {
            return null;
        }
        // Both divisions are integer divisions. With 3 colours the bucket width is 100 / 3 = 33,
        // so progress 50 gives index 1, and progress 99 gives 3, which the next check clamps to 2.
        int index = progress / (SEEKBAR_WIDTH_MAX / this.colors.length);
        Log.d("indexindexindeP=", "" + progress);
        Log.d("indexindexindex=", "" + index);
        try {
            // Clamps the top end, because the leftover from integer division makes the last bucket
            // spill past the array.
            if (index >= this.colors.length) {
                index = this.colors.length - 1;
            }
            return this.colors[index];
        } catch (Exception e) {
            return this.colors[this.colors.length - 1];
        }
    }

    public String[] getColors() {
        return this.colors;
    }

    public boolean isNone() {
        return this.isNone;
    }

    public boolean isBackground() {
        return this.isBackground;
    }

    /**
     * Loads and caches the front bitmap on first use. If decoding fails, front stays null and the
     * next call tries again. getBackFrontBitmap fills the same cache.
     */
    public Bitmap getFrontBitmap(Context context) {
        if (this.frontFilePath == null) {
            return null;
        }
        if (this.front == null) {
            this.front = getBitmapFromAsset(context, this.frontFilePath);
        }
        return this.front;
    }

    public void getBackFrontBitmap(Context context, OnTaskBackFrontDownloadComplete onTaskBackFrontDownloadComplete) {
        // Back is only ever set in this method, which also tries the front. A cached back
        // therefore means both were already attempted, so the pair is reported without decoding
        // again.
        if (this.back != null) {
            onTaskBackFrontDownloadComplete.onTaskCompleted(this.back, this.front);
            return;
        }
        // A null path or a failed decode leaves back null, so the next call repeats the whole
        // load.
        if (this.back == null) {
            this.back = getBitmapFromAsset(context, this.backFilePath);
        }
        // Front may already be cached by getFrontBitmap, in which case it is reused.
        if (this.front == null) {
            this.front = getBitmapFromAsset(context, this.frontFilePath);
        }
        onTaskBackFrontDownloadComplete.onTaskCompleted(this.back, this.front);
    }

    /**
     * Not cached, unlike front and back, so each call opens and decodes the asset again.
     */
    public Bitmap getIconBitmap(Context context) {
        return getBitmapFromAsset(context, this.iconFilePath);
    }

    /**
     * Returns null for a null path or an asset that cannot be opened, so callers see a failure as
     * a null bitmap rather than an exception.
     */
    private Bitmap getBitmapFromAsset(Context context, String assetPath) {
        if (assetPath == null) {
            return null;
        }
        try (InputStream in = context.getAssets().open(assetPath)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }
}
