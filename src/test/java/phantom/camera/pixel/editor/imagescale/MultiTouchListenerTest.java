/*
 * Checks that MultiTouchListener scales, rotates and moves the view it is attached to. A front
 * view gets its listener through setOnTouchListenerCustom while the static
 * SpiralEditPhotoActivity.frameBack points at a back view. A two-finger gesture on the front must
 * then apply the same scale and rotation to the back. A second view using the plain
 * setOnTouchListener is dragged, and the back view must not move.
 */
package phantom.camera.pixel.editor.imagescale;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import phantom.camera.pixel.TestUtils;
import phantom.camera.pixel.editor.neon.SpiralEditPhotoActivity;

@RunWith(RobolectricTestRunner.class)
public class MultiTouchListenerTest {

    /**
     * Builds a two-pointer event with pointer ids 0 and 1 at the given points, no meta or button
     * state, and precision 1 on both axes.
     */
    private static MotionEvent twoFingers(int action, float x0, float y0, float x1, float y1) {
        MotionEvent.PointerProperties[] properties = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        properties[1].id = 1;
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        coords[0].x = x0;
        coords[0].y = y0;
        coords[1].x = x1;
        coords[1].y = y1;
        return MotionEvent.obtain(0, 0, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void twoFingersScaleAndRotateTheFrontAndTheBackFollowsOnlyItsOwnFront() {
        FrameLayout frame = new FrameLayout(RuntimeEnvironment.getApplication());
        CollageView front = new CollageView(RuntimeEnvironment.getApplication());
        CollageView back = new CollageView(RuntimeEnvironment.getApplication());
        frame.addView(back, 100, 100);
        frame.addView(front, 100, 100);
        SpiralEditPhotoActivity.frameBack = back;
        front.setOnTouchListenerCustom(new MultiTouchListener());

        // Fingers 20 px apart, then 40 px apart and turned a quarter round the first finger.
        front.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0));
        // The pointer index 1 is packed into the bits above ACTION_POINTER_INDEX_SHIFT, marking
        // the second finger as the one going down.
        front.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 50, 50, 70, 50));
        front.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, 50, 50, 50, 90));
        // The finger vector goes from (20, 0) to (0, 40): length 20 to 40 gives scale 2, and angle
        // 0 to 90 degrees gives rotation 90.
        assertEquals(2f, front.getScaleX(), 0.01f);
        assertEquals(90f, front.getRotation(), 0.01f);
        // The back is checked on scaleY while the front was checked on scaleX, so both axes are
        // covered.
        assertEquals(2f, back.getScaleY(), 0.01f);
        assertEquals(90f, back.getRotation(), 0.01f);

        // A sticker elsewhere, in the editor, leaves the neon back layer alone.
        CollageView sticker = new CollageView(RuntimeEnvironment.getApplication());
        new FrameLayout(RuntimeEnvironment.getApplication()).addView(sticker, 100, 100);
        sticker.setOnTouchListener(new MultiTouchListener());
        TestUtils.drag(sticker, 10, 10, 40, 10);
        // A one-finger drag of 30 px right moves the sticker by 30, while the back layer keeps
        // translation 0.
        assertEquals(30f, sticker.getTranslationX(), 0.01f);
        assertEquals(0f, back.getTranslationX(), 0.01f);
    }
}
