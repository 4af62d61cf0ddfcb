/*
 * Exercises the neon screen, which cuts the person out of EditorActivity.sourceBitmap and shows
 * the cut-out between back and front effect layers over the photo. The first test waits for the
 * cut-out, switches effects and backgrounds, and drags the front layer, checking that the back
 * follows. Done must write a new bitmap sized to frameMain into the static field. The second test
 * closes before the cut-out finishes and checks that nothing is kept.
 */
package phantom.camera.pixel.editor.neon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;

import phantom.camera.pixel.R;
import phantom.camera.pixel.TestUtils;
import phantom.camera.pixel.editor.activity.EditorActivity;
import phantom.camera.pixel.editor.imagescale.CustomFrameLayout;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SpiralEditPhotoActivityTest {

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    /**
     * Returns the shown bitmap, or null when the view has no drawable or a drawable that is not a
     * BitmapDrawable.
     */
    private static Bitmap shown(ImageView view) {
        return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null;
    }

    @Test
    public void cutsThePersonOutAndComposesTheEffect() throws Exception {
        Bitmap photo = TestUtils.figure(100, 100, Color.BLUE, Color.RED);
        EditorActivity.sourceBitmap = photo;
        final SpiralEditPhotoActivity activity = Robolectric.setupActivity(SpiralEditPhotoActivity.class);
        final ImageView back = activity.findViewById(R.id.frameBack);
        final ImageView front = activity.findViewById(R.id.frameFront);
        TestUtils.waitFor(() -> activity.findViewById(R.id.progress_bar).getVisibility() == View.GONE
                && back.getDrawable() != null && front.getDrawable() != null);

        Bitmap cutOut = shown(activity.findViewById(R.id.imgMask));
        // The cut-out keeps the red figure at the centre and clears the blue corner.
        assertEquals(Color.RED, cutOut.getPixel(50, 50));
        assertEquals(Color.TRANSPARENT, cutOut.getPixel(5, 5));

        RecyclerView items = activity.findViewById(R.id.recyclerView);
        TestUtils.clickItem(activity.findViewById(R.id.recyclerViewCategory), 1);
        // Category 1 holds six effects. Item 0 clears both layers, and item 1 fills them once its
        // images load.
        assertEquals(6, items.getAdapter().getItemCount());
        TestUtils.clickItem(items, 0);
        assertNull(shown(back));
        assertNull(shown(front));
        TestUtils.clickItem(items, 1);
        TestUtils.waitFor(() -> shown(back) != null && shown(front) != null);

        final ImageView post = activity.findViewById(R.id.imgpost);
        activity.findViewById(R.id.background_tool).performClick();
        RecyclerView backgrounds = activity.findViewById(R.id.recyclerViewBg);
        assertEquals(View.VISIBLE, backgrounds.getVisibility());
        TestUtils.clickItem(backgrounds, 1);
        // Background item 1 puts a new bitmap behind the person; item 0 restores the original
        // photo object.
        TestUtils.waitFor(() -> shown(post) != null && shown(post) != photo);
        TestUtils.clickItem(backgrounds, 0);
        assertSame(photo, shown(post));

        // A finger from (100, 100) to (160, 140) on screen, in the moving layer's own coordinates.
        TestUtils.drag(front, 100, 100, 130, 120, 130, 120);
        // The layer moves under the finger, so the repeated local point (130, 120) lies 30 px
        // further right on screen, giving a total x translation of 60. The back copies both
        // translations.
        assertEquals(60f, front.getTranslationX(), 0.01f);
        assertEquals(front.getTranslationX(), back.getTranslationX(), 0.01f);
        assertEquals(front.getTranslationY(), back.getTranslationY(), 0.01f);

        CustomFrameLayout frameMain = activity.findViewById(R.id.frameMain);
        activity.findViewById(R.id.ivDone).performClick();
        // Done stores a new bitmap at the size of the composed frame, not the 100 x 100 photo.
        assertNotSame(photo, EditorActivity.sourceBitmap);
        assertEquals(frameMain.getWidth(), EditorActivity.sourceBitmap.getWidth());
        assertEquals(frameMain.getHeight(), EditorActivity.sourceBitmap.getHeight());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closingBeforeTheCutOutIsReadyLetsTheScreenGo() throws Exception {
        EditorActivity.sourceBitmap = TestUtils.figure(100, 100, Color.BLUE, Color.RED);
        ActivityController<SpiralEditPhotoActivity> controller = Robolectric.buildActivity(SpiralEditPhotoActivity.class).setup();
        TestUtils.startCutOutAndClose(controller);
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.progress_bar).getVisibility());
        // After an early close the spinner is still up and the companion holds no back sticker.
        assertNull(SpiralEditPhotoActivity.Companion.getStickerBack());
    }
}
