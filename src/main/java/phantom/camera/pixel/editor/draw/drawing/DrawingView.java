/*
 * Keeps strokes as lists of points in the photo's pixel coordinates. matrix fits the photo centred
 * in the view, and inverse maps touches back into photo pixels. Every change rebuilds the
 * transparent layer bitmap from the stroke list in redrawLayer; onDraw then draws the photo and
 * the layer through the same matrix. Undo and redo move whole strokes between strokes and
 * redoStack, and finishing a new stroke empties redoStack. exportDrawing merges the layer onto a
 * copy of the photo.
 */
package phantom.camera.pixel.editor.draw.drawing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import phantom.camera.pixel.editor.draw.brushes.BrushSettings;

/**
 * Shows a photo fitted in the view and draws strokes over it. Strokes are kept in the photo's own
 * pixels on a layer of their own, so the eraser removes strokes and never the photo.
 */
public class DrawingView extends View {
    /**
     * These values are also the brush indices that BrushSettings holds sizes for.
     */
    public static final int PEN = 0;
    public static final int CALLIGRAPHY = 2;
    public static final int ERASER = 4;

    public interface OnDrawListener {
        void onDraw();
    }

    /**
     * A stroke records its brush, colour and width at touch-down, so later settings changes leave
     * earlier strokes unchanged when the layer is redrawn.
     */
    private static class Stroke {
        final int brush;
        final int color;
        final float width;
        final List<float[]> points = new ArrayList<>();

        Stroke(int brush, int color, float width) {
            this.brush = brush;
            this.color = color;
            this.width = width;
        }
    }

    private final BrushSettings brushSettings = new BrushSettings();
    private final List<Stroke> strokes = new ArrayList<>();
    private final List<Stroke> redoStack = new ArrayList<>();
    private final Matrix matrix = new Matrix();
    private final Matrix inverse = new Matrix();
    private Bitmap background;
    private Bitmap layer;
    private Stroke current;
    private boolean undoAndRedoEnable;
    private OnDrawListener onDrawListener;

    public DrawingView(Context context) {
        super(context);
    }

    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBackgroundImage(Bitmap bitmap) {
        background = bitmap;
        // The layer is transparent and the same size as the photo, so strokes live in photo pixels
        // whatever the view size.
        layer = bitmap == null ? null : Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        updateMatrix();
        redrawLayer();
    }

    public BrushSettings getBrushSettings() {
        return brushSettings;
    }

    public void setOnDrawListener(OnDrawListener listener) {
        onDrawListener = listener;
    }

    public void setUndoAndRedoEnable(boolean enable) {
        undoAndRedoEnable = enable;
    }

    /**
     * Moves the last stroke onto redoStack, so redo restores the most recently undone stroke
     * first.
     */
    public void undo() {
        if (!isUndoStackEmpty()) {
            redoStack.add(strokes.remove(strokes.size() - 1));
            redrawLayer();
        }
    }

    public void redo() {
        if (!isRedoStackEmpty()) {
            strokes.add(redoStack.remove(redoStack.size() - 1));
            redrawLayer();
        }
    }

    public boolean isUndoStackEmpty() {
        // While undo and redo are not enabled, both stacks report empty, so undo and redo do
        // nothing.
        return !undoAndRedoEnable || strokes.isEmpty();
    }

    public boolean isRedoStackEmpty() {
        return !undoAndRedoEnable || redoStack.isEmpty();
    }

    /** Removes every stroke and the history. */
    public void clear() {
        strokes.clear();
        redoStack.clear();
        redrawLayer();
    }

    /** The photo with the strokes on it, at the photo's own size. */
    public Bitmap exportDrawing() {
        // The strokes are drawn onto a copy, so the photo the view shows is left as it was.
        Bitmap result = background.copy(Bitmap.Config.ARGB_8888, true);
        new Canvas(result).drawBitmap(layer, 0, 0, null);
        return result;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    private void updateMatrix() {
        // setBackgroundImage and onSizeChanged both call this method, so the matrix is set by
        // whichever of the photo or a non-zero view size arrives last.
        if (background == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // For example, a 2000x1000 photo in a 1000x1000 view is scaled by 0.5 to 1000x500 and
        // shifted down by 250.
        matrix.setRectToRect(new RectF(0, 0, background.getWidth(), background.getHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        matrix.invert(inverse);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (background != null) {
            canvas.drawBitmap(background, matrix, null);
            canvas.drawBitmap(layer, matrix, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (background == null) {
            return false;
        }
        float[] point = {event.getX(), event.getY()};
        // With the matrix above, a touch at (500, 500) maps to photo pixel (1000, 500).
        inverse.mapPoints(point);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The full stroke width is a tenth of the photo's longest side, and the brush size
                // fraction scales it, with a floor of 1 px. For a 2000 px side and a size of 0.25,
                // that gives 200 * 0.25 = 50 px.
                float largest = Math.max(background.getWidth(), background.getHeight()) / 10f;
                current = new Stroke(brushSettings.getSelectedBrush(), brushSettings.getColor(),
                        Math.max(1f, brushSettings.getSelectedBrushSize() * largest));
                current.points.add(point);
                // The stroke joins the list at touch-down, so it is shown while it is being drawn.
                strokes.add(current);
                break;
            case MotionEvent.ACTION_MOVE:
                if (current != null) {
                    current.points.add(point);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (current != null) {
                    current.points.add(point);
                    current = null;
                    // A finished new stroke drops the redo history, so redo cannot restore strokes
                    // over the new one.
                    redoStack.clear();
                    if (onDrawListener != null) {
                        onDrawListener.onDraw();
                    }
                }
                break;
            // Other actions, such as a second finger, are consumed without adding points or
            // redrawing.
            default:
                return true;
        }
        redrawLayer();
        return true;
    }

    private void redrawLayer() {
        if (layer == null) {
            return;
        }
        // The layer is cleared to transparent and every stroke is redrawn in order, so an eraser
        // stroke clears only strokes made before it.
        layer.eraseColor(0);
        Canvas canvas = new Canvas(layer);
        for (Stroke stroke : strokes) {
            drawStroke(canvas, stroke);
        }
        invalidate();
    }

    private static void drawStroke(Canvas canvas, Stroke stroke) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(stroke.color);
        Path path = new Path();
        if (stroke.brush == CALLIGRAPHY) {
            // A flat nib held at 45 degrees: each segment sweeps a parallelogram, filled on its own
            // so that segments going opposite ways don't cancel out.
            float nx = stroke.width / 2f * 0.7071f, ny = -nx;
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            // A 1 px outline keeps very thin or zero-area segments visible.
            paint.setStrokeWidth(1f);
            for (int i = 0; i < stroke.points.size(); i++) {
                // For the first point, a and b are the same point, so that segment draws only the
                // nib line.
                float[] a = stroke.points.get(Math.max(0, i - 1));
                float[] b = stroke.points.get(i);
                path.reset();
                path.moveTo(a[0] + nx, a[1] + ny);
                path.lineTo(b[0] + nx, b[1] + ny);
                path.lineTo(b[0] - nx, b[1] - ny);
                path.lineTo(a[0] - nx, a[1] - ny);
                path.close();
                canvas.drawPath(path, paint);
            }
            return;
        } else {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke.width);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
            if (stroke.brush == ERASER) {
                // CLEAR turns the path's pixels transparent in the layer only; the photo is a
                // separate bitmap and stays untouched.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            }
            float[] first = stroke.points.get(0);
            path.moveTo(first[0], first[1]);
            // A tap without a move still draws a dot.
            path.lineTo(first[0] + 0.1f, first[1]);
            for (float[] p : stroke.points) {
                path.lineTo(p[0], p[1]);
            }
        }
        canvas.drawPath(path, paint);
    }
}
