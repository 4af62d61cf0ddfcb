/*
 * Pairs a label resource id with either an in-memory bitmap or a Uri pointing at one; each
 * constructor sets exactly one of the two and leaves the other null.
 */
package phantom.camera.pixel.editor.neon.ml;

import android.graphics.Bitmap;
import android.net.Uri;

public class SegmentBitmap {
    public Bitmap bitmap;
    public int labelResId;
    public Uri bitmapUri;

    public SegmentBitmap(int labelResId, Bitmap bitmap) {
        this.bitmap = bitmap;
        this.labelResId = labelResId;
        this.bitmapUri = null;
    }

    public SegmentBitmap(int labelResId, Uri bitmapUri) {
        this.bitmap = null;
        this.labelResId = labelResId;
        this.bitmapUri = bitmapUri;
    }
}
