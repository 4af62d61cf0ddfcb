/*
 * Callback that delivers a back and a front bitmap once a task completes.
 */
package phantom.camera.pixel.editor.neon;

import android.graphics.Bitmap;

public interface OnTaskBackFrontDownloadComplete {
    void onTaskCompleted(Bitmap back, Bitmap front);
}
