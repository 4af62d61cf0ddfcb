/*
 * Bitmap helpers that scale an image to an exact size, and combine an image with a mask on a new
 * bitmap. Both take their inputs as given, and only the mask method creates a fresh drawing
 * surface.
 */
package phantom.camera.pixel.editor.portrait;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

public final class BitmapUtils {
    /**
     * Note the argument order, height before width. A null input is returned as is.
     */
    public final Bitmap getResizedBitmap(Bitmap bitmap, int newHeight, int newWidth) {
        if (bitmap == null) {
            return bitmap;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        // Each axis is scaled on its own, so the aspect ratio is not kept. For example, 200x100
        // resized to width 100 and height 100 uses factors 0.5 and 1.0. The true flag asks for
        // filtered scaling.
        matrix.postScale((float) newWidth / width, (float) newHeight / height);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    /**
     * Draws into a new blank bitmap of the same size, because Canvas needs a mutable bitmap, and
     * the input bitmap is not drawn on.
     */
    public final Bitmap maskBitmapDefault(Bitmap bitmap, Bitmap mask, Matrix matrix, Matrix maskMatrix) {
        Paint paint = new Paint();
        Bitmap copy = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        Canvas canvas = new Canvas(copy);
        canvas.drawBitmap(bitmap, matrix, paint);
        // XOR keeps image pixels only where the mask is transparent, and mask pixels only where
        // the image is transparent. Where both are opaque, the result is cleared.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));
        canvas.drawBitmap(mask, maskMatrix, paint);
        return copy;
    }
}
