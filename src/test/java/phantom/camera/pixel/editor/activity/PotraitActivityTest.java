/*
 * Exercises the portrait screen, which takes EditorActivity.sourceBitmap, cuts out the figure and
 * draws it into the portraitDraw view over colours and a frame. Done writes a square result back
 * into sourceBitmap; Close leaves the field untouched. Setup waits until the cut-out is in and the
 * first frame is drawn, because the screen fills in after it is created. A last test calls
 * BitmapUtils.maskBitmapDefault directly.
 */
package phantom.camera.pixel.editor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.view.View;

import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;

import phantom.camera.pixel.R;
import phantom.camera.pixel.TestUtils;
import phantom.camera.pixel.editor.portrait.BitmapUtils;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PotraitActivityTest {
    /**
     * Magenta figure on a white photo, so the figure's pixels are easy to find in the composed
     * drawing.
     */
    private static final int FIGURE = Color.rgb(255, 0, 255);
    private PotraitActivity activity;
    private View drawing;

    @Before
    public void setUp() throws Exception {
        // The activity reads its input from this static field when created, so it must be set
        // before setupActivity.
        EditorActivity.sourceBitmap = TestUtils.figure(100, 100, Color.WHITE, FIGURE);
        activity = Robolectric.setupActivity(PotraitActivity.class);
        drawing = activity.findViewById(R.id.portraitDraw);
        // Ready once the cut-out is in and the first frame has been drawn in the inner colours.
        TestUtils.waitFor(() -> activity.findViewById(R.id.progress_bar).getVisibility() == View.GONE
                && TestUtils.near(Color.parseColor("#FFF176"), snapshot().getPixel(drawing.getWidth() / 2, 3 * drawing.getHeight() / 20), 24));
    }

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    /**
     * Renders the view's current drawing into a new bitmap of its size, so pixels can be read
     * directly.
     */
    private Bitmap snapshot() {
        Bitmap bitmap = Bitmap.createBitmap(drawing.getWidth(), drawing.getHeight(), Bitmap.Config.ARGB_8888);
        drawing.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void composesThePortraitAndDoneHandsItBack() throws Exception {
        int w = drawing.getWidth(), h = drawing.getHeight();
        assertEquals(w, h);
        Bitmap first = snapshot();
        // Before any choice, the top-left corner shows the starting outer colour and the centre
        // shows the figure.
        assertTrue(TestUtils.near(Color.parseColor("#1565C0"), first.getPixel(0, 0), 8));
        assertTrue(TestUtils.near(FIGURE, first.getPixel(w / 2, h / 2), 8));

        activity.findViewById(R.id.color_tool).performClick();
        TestUtils.clickItem(activity.findViewById(R.id.rcImageColor), 2);
        assertNotEquals(first.getPixel(0, 0), snapshot().getPixel(0, 0));

        // Samples one fifth in from the top-left corner. The assertion waits for the sample to
        // change rather than checking at once, because the new portrait frame may arrive later.
        final int frameBefore = snapshot().getPixel(w / 5, h / 5);
        activity.findViewById(R.id.portrait_tool).performClick();
        TestUtils.clickItem(activity.findViewById(R.id.rcImagePortrait), 3);
        TestUtils.waitFor(() -> snapshot().getPixel(w / 5, h / 5) != frameBefore);

        activity.findViewById(R.id.ivDone).performClick();
        // Done replaces the static bitmap with the composed square, whose centre still holds the
        // figure.
        Bitmap result = EditorActivity.sourceBitmap;
        assertEquals(result.getWidth(), result.getHeight());
        assertTrue(TestUtils.near(FIGURE, result.getPixel(result.getWidth() / 2, result.getHeight() / 2), 8));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closeLeavesThePhotoAsItWas() {
        Bitmap photo = EditorActivity.sourceBitmap;
        activity.findViewById(R.id.ivCLose).performClick();
        assertSame(photo, EditorActivity.sourceBitmap);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closingBeforeTheCutOutIsReadyDropsIt() throws Exception {
        // A separate activity from the one setup made. Closing it while the cut-out runs leaves
        // the progress bar visible, so a result that arrives after close is not shown.
        ActivityController<PotraitActivity> controller = Robolectric.buildActivity(PotraitActivity.class).setup();
        TestUtils.startCutOutAndClose(controller);
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.progress_bar).getVisibility());
    }

    @Test
    public void maskingMovesThePhotoWithoutLeavingItBehind() {
        Bitmap photo = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        Matrix shift = new Matrix();
        shift.setTranslate(5, 0);
        // Translating by 5 moves photo column 0 to column 5. Column 2 is left uncovered and
        // transparent, while column 7 holds photo red.
        Bitmap masked = new BitmapUtils().maskBitmapDefault(photo, Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888), shift, new Matrix());
        assertEquals(Color.TRANSPARENT, masked.getPixel(2, 5));
        assertEquals(Color.RED, masked.getPixel(7, 5));
    }
}
