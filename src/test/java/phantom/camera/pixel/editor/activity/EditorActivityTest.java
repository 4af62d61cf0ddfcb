/*
 * Drives the photo editor through the home screen under Robolectric with native graphics. Each
 * test clicks a home tile, answers the picker it starts with one image, and builds EditorActivity
 * from the intent MainActivity then starts. The first test adds a sticker, text, a frame and a
 * background, then saves. It checks pixels of the exported square against the photo colour and the
 * asset images. The second checks that the neon and portrait tiles forward to their own screens,
 * and that a bitmap put into the static EditorActivity.sourceBitmap while the editor is paused is
 * shown on resume.
 */
package phantom.camera.pixel.editor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import phantom.camera.pixel.R;
import phantom.camera.pixel.TestUtils;
import phantom.camera.pixel.activity.MainActivity;
import phantom.camera.pixel.editor.data.FontUtils;
import phantom.camera.pixel.editor.neon.SpiralEditPhotoActivity;
import phantom.camera.pixel.editor.share.ShareMainActivity;
import phantom.camera.pixel.imgePicker.filter.entity.ImageFile;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorActivityTest {
    /**
     * Pure green fill for the picked photo, so its pixels can be told apart in the saved image
     * within a tolerance.
     */
    private static final int PHOTO = Color.rgb(0, 200, 0);

    @After
    public void tearDown() {
        // Resets Glide's shared instance so image loads started in one test cannot reach the next.
        Glide.tearDown();
    }

    /** Picks a 200 x 100 photo from the given home screen tile and returns the editor it opens. */
    private static ActivityController<EditorActivity> openFromHome(int tile) throws Exception {
        Bitmap photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(PHOTO);
        String path = TestUtils.save(RuntimeEnvironment.getApplication(), photo, "photo.png");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(tile).performClick();
        ArrayList<ImageFile> picked = new ArrayList<>();
        picked.add(new ImageFile(path, "photo.png", "Pictures"));
        // The result is delivered against the intent the tile started, so MainActivity's result
        // handling sees its own request; the picked list travels under "ResultPickImage".
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("ResultPickImage", picked));
        Intent editor = shadowOf(main).getNextStartedActivity();
        assertEquals(path, editor.getStringExtra("imagePath"));
        // Drops the intents queued so far, so later getNextStartedActivity calls only see what the
        // editor itself starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return Robolectric.buildActivity(EditorActivity.class, editor).setup();
    }

    private static Bitmap asset(String path) throws Exception {
        return BitmapFactory.decodeStream(RuntimeEnvironment.getApplication().getAssets().open(path));
    }

    /**
     * Measures a fixed string at size 100 from a copy of the view's paint with the typeface
     * swapped in. Fonts are then compared by the width they draw rather than by object identity.
     */
    private static float width(Paint paint, Typeface typeface) {
        Paint measure = new Paint(paint);
        measure.setTypeface(typeface);
        measure.setTextSize(100);
        return measure.measureText("Hi Wm");
    }

    @Test
    public void editsThePhotoSavesItAndShares() throws Exception {
        EditorActivity activity = openFromHome(R.id.ivEdit).get();
        // Unlike the neon and portrait tiles in the second test, the edit tile opens the editor
        // without forwarding to another screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
        ImageView photo = activity.findViewById(R.id.ivPhoto);
        assertSame(EditorActivity.sourceBitmap, ((BitmapDrawable) photo.getDrawable()).getBitmap());
        assertEquals(200, EditorActivity.sourceBitmap.getWidth());
        ViewGroup canvas = activity.findViewById(R.id.canvasLayout);
        RecyclerView items = activity.findViewById(R.id.rvItems);

        activity.findViewById(R.id.tool_sticker).performClick();
        TestUtils.clickItem(items, 0);
        // The first sticker takes the canvas to four children; the empty-text attempt below must
        // leave that count unchanged.
        assertEquals(4, canvas.getChildCount());

        activity.findViewById(R.id.tool_text).performClick();
        TestUtils.clickItem(items, 2);
        activity.findViewById(R.id.btnAddText).performClick();
        // Pressing add with an empty field only shows a toast and adds no view.
        assertEquals("Enter some text first", ShadowToast.getTextOfLatestToast());
        assertEquals(4, canvas.getChildCount());
        ((EditText) activity.findViewById(R.id.etText)).setText("Hi");
        activity.findViewById(R.id.btnAddText).performClick();
        // The new text view is appended after the sticker, at index 4.
        TextView text = (TextView) canvas.getChildAt(4);
        assertEquals("Hi", text.getText().toString());
        Typeface third = Typeface.createFromAsset(activity.getAssets(), FontUtils.getFonts().get(2));
        Typeface first = Typeface.createFromAsset(activity.getAssets(), FontUtils.getFonts().get(0));
        // The text was added with font item 2 selected. Its width must match font 2 and differ
        // from font 0, so keeping the default font would fail the check.
        assertEquals(width(text.getPaint(), third), width(text.getPaint(), text.getTypeface()), 0.01f);
        assertNotEquals(width(text.getPaint(), first), width(text.getPaint(), text.getTypeface()), 0.01f);

        activity.findViewById(R.id.tool_frame).performClick();
        TestUtils.clickItem(items, 0);
        activity.findViewById(R.id.tool_background).performClick();
        TestUtils.clickItem(items, 0);
        // Lets pending work run so the chosen frame and background are on the canvas before the
        // save reads it.
        TestUtils.settle();

        activity.findViewById(R.id.btnSave).performClick();
        ShadowActivity.IntentForResult share = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ShareMainActivity.class.getName(), share.intent.getComponent().getClassName());
        Bitmap saved = BitmapFactory.decodeFile(share.intent.getStringExtra("imagePath"));
        // The export is the canvas width on both sides, a square, whatever the 200 x 100 photo's
        // shape.
        int size = canvas.getWidth();
        assertEquals(size, saved.getWidth());
        assertEquals(size, saved.getHeight());
        // The 2:1 photo fills the middle half of the square, the sticker sits in the centre third,
        // the frame's border runs round the edge and the background shows above the photo.
        assertTrue(TestUtils.near(PHOTO, saved.getPixel(size / 2, size * 5 / 16), 12));
        assertTrue(TestUtils.near(asset("sticker/comp/comp1.png").getPixel(64, 64), saved.getPixel(size / 2, size * 3 / 8), 12));
        assertTrue(TestUtils.near(asset("frame/frame/frame_1.jpg").getPixel(5, 128), saved.getPixel(size / 64, size / 2), 12));
        assertTrue(TestUtils.near(asset("background/imge/pattern_01.jpg").getPixel(64, 64), saved.getPixel(size / 2, size * 5 / 32), 12));

        // Result code 2 is what the share screen's home button returns; on receiving it the editor
        // finishes.
        shadowOf(activity).receiveResult(share.intent, 2, null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theNeonAndPortraitTilesOpenTheirScreensWhoseResultShows() throws Exception {
        ActivityController<EditorActivity> neon = openFromHome(R.id.ivNeon);
        Intent started = shadowOf(neon.get()).getNextStartedActivity();
        assertEquals(SpiralEditPhotoActivity.class.getName(), started.getComponent().getClassName());
        // Pause, swap the static bitmap, then resume: the photo view showing the new bitmap proves
        // the editor re-reads sourceBitmap on resume.
        neon.pause();
        Bitmap result = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
        EditorActivity.sourceBitmap = result;
        neon.resume();
        ImageView photo = neon.get().findViewById(R.id.ivPhoto);
        assertSame(result, ((BitmapDrawable) photo.getDrawable()).getBitmap());

        ActivityController<EditorActivity> portrait = openFromHome(R.id.ivPortrait);
        started = shadowOf(portrait.get()).getNextStartedActivity();
        assertEquals(PotraitActivity.class.getName(), started.getComponent().getClassName());
    }
}
