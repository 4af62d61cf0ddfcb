package phantom.camera.pixel.editor.imagescale;

import android.view.MotionEvent;
import android.view.View;

import phantom.camera.pixel.editor.neon.SpiralEditPhotoActivity;

/**
 * One finger moves the touched view; two fingers scale and rotate it. When the touched view is
 * the neon front layer, the back layer beside it gets the same change, so the two halves of the
 * effect stay together.
 */
public class MultiTouchListener implements View.OnTouchListener {
    private float lastX, lastY, lastSpan, lastAngle;
    private int pointers;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        float[] points = new float[event.getPointerCount() * 2];
        for (int i = 0; i < event.getPointerCount(); i++) {
            points[i * 2] = event.getX(i);
            points[i * 2 + 1] = event.getY(i);
        }
        // Touch points are in the view's own, moving coordinates: map them into the parent's.
        view.getMatrix().mapPoints(points);
        float x = points[0], y = points[1];
        float span = 0, angle = 0;
        if (points.length >= 4) {
            span = (float) Math.hypot(points[2] - x, points[3] - y);
            angle = (float) Math.toDegrees(Math.atan2(points[3] - y, points[2] - x));
        }
        int count = event.getPointerCount();
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && count == pointers) {
            float scale = count >= 2 && lastSpan > 0 ? span / lastSpan : 1f;
            float rotation = count >= 2 ? angle - lastAngle : 0f;
            View back = SpiralEditPhotoActivity.Companion.getStickerBack();
            transform(view, x - lastX, y - lastY, scale, rotation);
            if (back != null && back != view && back.getParent() == view.getParent()) {
                transform(back, x - lastX, y - lastY, scale, rotation);
            }
        }
        // A lifted finger is still among this event's points: the next move starts afresh.
        boolean up = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP || event.getActionMasked() == MotionEvent.ACTION_UP;
        pointers = up ? 0 : count;
        lastX = x;
        lastY = y;
        lastSpan = span;
        lastAngle = angle;
        return true;
    }

    private static void transform(View view, float dx, float dy, float scale, float rotation) {
        view.setTranslationX(view.getTranslationX() + dx);
        view.setTranslationY(view.getTranslationY() + dy);
        view.setScaleX(view.getScaleX() * scale);
        view.setScaleY(view.getScaleY() * scale);
        view.setRotation(view.getRotation() + rotation);
    }
}
