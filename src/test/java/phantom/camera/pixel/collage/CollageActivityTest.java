/*
 * Robolectric test of the whole collage path. Three solid-colour photos are saved to files. The
 * main screen's collage tile is clicked and the picker's result is fed back. The collage screen is
 * then built from the intent that follows. The test waits for the background image loads, saves,
 * and checks each photo's colour at the centre of its quadrant in the square output. A share
 * result of 2 must finish the screen.
 */
package phantom.camera.pixel.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

import phantom.camera.pixel.R;
import phantom.camera.pixel.TestUtils;
import phantom.camera.pixel.activity.MainActivity;
import phantom.camera.pixel.collage.activity.CollageActivity;
import phantom.camera.pixel.editor.share.ShareMainActivity;
import phantom.camera.pixel.imgePicker.filter.entity.ImageFile;

/**
 * Native graphics mode gives bitmaps real pixels, which getPixel on the saved collage needs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageActivityTest {

    @After
    public void tearDown() {
        // Resets Glide's shared instance so the next test, run with a new application, starts a
        // fresh one.
        Glide.tearDown();
    }

    @Test
    public void laysThePhotosOutInAGridAndSavesTheCollage() throws Exception {
        // One pure colour per photo lets each grid cell be identified from the saved image.
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE};
        ArrayList<ImageFile> picked = new ArrayList<>();
        for (int i = 0; i < colors.length; i++) {
            Bitmap photo = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
            photo.eraseColor(colors[i]);
            picked.add(new ImageFile(TestUtils.save(RuntimeEnvironment.getApplication(), photo, i + ".png"), i + ".png", "Pictures"));
        }
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.ivCollage).performClick();
        // receiveResult routes the picked list to MainActivity.onActivityResult under the request
        // code of the matching start, 124 for the collage tile.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("ResultPickImage", picked));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(CollageActivity.class.getName(), intent.getComponent().getClassName());

        CollageActivity activity = Robolectric.buildActivity(CollageActivity.class, intent).setup().get();
        // Two columns, two rows: three photo cells and one empty one.
        final ViewGroup grid = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.collageFrame)).getChildAt(0);
        assertEquals(2, grid.getChildCount());
        final ImageView last = (ImageView) ((ViewGroup) grid.getChildAt(1)).getChildAt(0);
        // Glide decodes on background threads, so the test waits until all three photo cells hold
        // a drawable before saving.
        TestUtils.waitFor(() -> last.getDrawable() != null
                && ((ImageView) ((ViewGroup) grid.getChildAt(0)).getChildAt(1)).getDrawable() != null
                && ((ImageView) ((ViewGroup) grid.getChildAt(0)).getChildAt(0)).getDrawable() != null);

        activity.findViewById(R.id.btnSave).performClick();
        ShadowActivity.IntentForResult share = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ShareMainActivity.class.getName(), share.intent.getComponent().getClassName());
        // The path in imagePath points at the JPEG written before the share screen was started.
        Bitmap saved = BitmapFactory.decodeFile(share.intent.getStringExtra("imagePath"));
        int size = saved.getWidth();
        // The two-column, two-row collage is saved square.
        assertEquals(size, saved.getHeight());
        // Quadrant centres: for a 400 pixel collage, (100, 100) is the top-left cell, (300, 100)
        // the top-right and (100, 300) the bottom-left, while the empty bottom-right cell is not
        // checked. A tolerance of 12 absorbs JPEG compression.
        assertTrue(TestUtils.near(Color.RED, saved.getPixel(size / 4, size / 4), 12));
        assertTrue(TestUtils.near(Color.GREEN, saved.getPixel(size * 3 / 4, size / 4), 12));
        assertTrue(TestUtils.near(Color.BLUE, saved.getPixel(size / 4, size * 3 / 4), 12));

        // Result code 2, with no data, is what makes CollageActivity finish.
        shadowOf(activity).receiveResult(share.intent, 2, null);
        assertTrue(activity.isFinishing());
    }
}
