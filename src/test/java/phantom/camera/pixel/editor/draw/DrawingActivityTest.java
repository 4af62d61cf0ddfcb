/*
 * Exercises the drawing screen over a 200 x 100 grey photo held in EditorActivity.sourceBitmap.
 * Strokes are given in photo pixels and mapped to view coordinates the way the photo is fitted in
 * the view. One test draws, undoes, redoes and erases, then uses the next menu item and checks the
 * 200 x 100 result written back to sourceBitmap. The other checks that the calligraphy pen draws a
 * slanted mark and that back leaves the photo object unchanged.
 */
package phantom.camera.pixel.editor.draw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import phantom.camera.pixel.R;
import phantom.camera.pixel.TestUtils;
import phantom.camera.pixel.editor.activity.EditorActivity;
import phantom.camera.pixel.editor.data.ColorUtils;
import phantom.camera.pixel.editor.draw.drawing.DrawingView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawingActivityTest {
    /**
     * Mid grey, so both red strokes and erased spots can be told from it.
     */
    private static final int PHOTO = Color.rgb(128, 128, 128);
    private DrawingActivity activity;
    private View drawingView;

    @Before
    public void setUp() {
        Bitmap photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(PHOTO);
        EditorActivity.sourceBitmap = photo;
        activity = Robolectric.setupActivity(DrawingActivity.class);
        drawingView = activity.findViewById(R.id.drawing_view);
    }

    /** A stroke through the given photo points. */
    private void stroke(float... photoPoints) {
        // Where the photo sits, fitted in the view, which the tool panels resize.
        TestUtils.settle();
        // Fit-centre mapping: for a 400 x 400 view, scale is min(2, 4) = 2, left 0 and top 100, so
        // photo point (20, 30) becomes view point (40, 160).
        float scale = Math.min(drawingView.getWidth() / 200f, drawingView.getHeight() / 100f);
        float left = (drawingView.getWidth() - 200 * scale) / 2;
        float top = (drawingView.getHeight() - 100 * scale) / 2;
        float[] viewPoints = new float[photoPoints.length];
        // Points come as x, y pairs, so the loop steps by two.
        for (int i = 0; i < photoPoints.length; i += 2) {
            viewPoints[i] = left + photoPoints[i] * scale;
            viewPoints[i + 1] = top + photoPoints[i + 1] * scale;
        }
        TestUtils.drag(drawingView, viewPoints);
    }

    @Test
    public void drawsUndoesRedoesErasesAndHandsTheResultBack() {
        View undo = activity.findViewById(R.id.draw_undo_tool);
        View redo = activity.findViewById(R.id.draw_redo_tool);
        activity.findViewById(R.id.draw_color_tool).performClick();
        TestUtils.clickItem((RecyclerView) activity.findViewById(R.id.color_recycler_view), 0);
        // The colour clicked at position 0 is the first entry of ColorUtils' list, which the
        // result is checked against.
        int red = ColorUtils.getColors(activity).get(0);

        stroke(20, 30, 100, 30, 180, 30);
        stroke(20, 70, 180, 70);
        // After two strokes undo is enabled. Undoing the second makes redo available, and redoing
        // it leaves nothing to redo.
        assertTrue(undo.isEnabled());
        activity.findViewById(R.id.draw_undo_tool).performClick();
        assertTrue(redo.isEnabled());
        activity.findViewById(R.id.draw_redo_tool).performClick();
        assertFalse(redo.isEnabled());

        activity.findViewById(R.id.draw_eraser_tool).performClick();
        // A vertical erase at x 100 from y 10 to 50 crosses only the first stroke. Pixel (100, 30)
        // returns to grey, (40, 30) stays red, and (40, 50), between the strokes, was never drawn.
        stroke(100, 10, 100, 50);

        shadowOf(activity).clickMenuItem(R.id.action_next);
        Bitmap result = EditorActivity.sourceBitmap;
        assertEquals(200, result.getWidth());
        assertEquals(100, result.getHeight());
        assertTrue(TestUtils.near(red, result.getPixel(40, 30), 8));
        assertTrue(TestUtils.near(red, result.getPixel(100, 70), 8));
        assertTrue(TestUtils.near(PHOTO, result.getPixel(100, 30), 8));
        assertTrue(TestUtils.near(PHOTO, result.getPixel(40, 50), 8));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void calligraphyDrawsASlantedNibAndBackKeepsThePhoto() {
        Bitmap photo = EditorActivity.sourceBitmap;
        activity.findViewById(R.id.draw_calligraphy_tool).performClick();
        activity.findViewById(R.id.draw_pen_size_tool).performClick();
        ((SeekBar) activity.findViewById(R.id.seek_bar_size)).setProgress(100);
        stroke(100, 50, 110, 50);
        Bitmap drawn = ((DrawingView) drawingView).exportDrawing();
        // The nib runs from bottom-left to top-right: a round pen would cover both points.
        assertFalse(TestUtils.near(PHOTO, drawn.getPixel(97, 55), 8));
        assertTrue(TestUtils.near(PHOTO, drawn.getPixel(97, 44), 8));

        // Back leaves the very same bitmap object in the static field.
        activity.onBackPressed();
        assertSame(photo, EditorActivity.sourceBitmap);
    }
}
