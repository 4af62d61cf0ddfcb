/*
 * Holds the asset path of one portrait image and can decode any named asset into a Bitmap.
 */
package phantom.camera.pixel.editor.portrait.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class PortraitItem {
    String ivImage;

    public PortraitItem(String ivImage) {
        this.ivImage = ivImage;
    }

    public String getIvImage() {
        return ivImage;
    }

    public void setIvImage(String ivImage) {
        this.ivImage = ivImage;
    }

    /**
     * Ignores ivImage and decodes the asset named by strName. It returns null for a null name or
     * an IOException such as a missing file, and BitmapFactory also gives null for undecodable
     * data; the stream is closed either way.
     */
    public Bitmap getBitmapFromAsset(Context context, String strName) {
        if (strName == null) {
            return null;
        }
        try (InputStream in = context.getAssets().open(strName)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }
}
