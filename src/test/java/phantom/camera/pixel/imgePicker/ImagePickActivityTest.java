/*
 * Tests the image picker as opened from the home screen's collage tile, with the gallery served by
 * an in-test content provider. The provider answers queries from a static row list that setup
 * fills with three saved images in two folders. The first test checks the empty-done toast, folder
 * filtering, the pick limit, and that the collage receives the picked paths in pick order. The
 * second checks that the camera tile starts a capture into a provider URI and that the captured
 * photo is added and selected.
 */
package phantom.camera.pixel.imgePicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import phantom.camera.pixel.R;
import phantom.camera.pixel.TestUtils;
import phantom.camera.pixel.activity.MainActivity;
import phantom.camera.pixel.collage.activity.CollageActivity;
import phantom.camera.pixel.imgePicker.activity.ImagePickActivity;
import phantom.camera.pixel.imgePicker.filter.entity.ImageFile;

@RunWith(RobolectricTestRunner.class)
public class ImagePickActivityTest {
    /** Stand-in for the device's gallery: serves the rows the test puts in, newest first. */
    public static class Gallery extends ContentProvider {
        /**
         * Static so the test can fill it before Robolectric creates the provider instance that
         * reads it.
         */
        static final List<String[]> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The cursor follows the caller's projection. Each projected column is looked up in
            // the fixed list (path 0, name 1, folder 2), so a projection may only name these three
            // columns.
            MatrixCursor cursor = new MatrixCursor(projection);
            List<String> columns = Arrays.asList(MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
            // Rows come back in the order added; selection, arguments and sort order are not
            // applied.
            for (String[] row : rows) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    values[i] = row[columns.indexOf(projection[i])];
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // The provider only serves queries; type, insert, delete and update return null or 0.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private MainActivity main;
    /**
     * Saved paths in row order: index 0 is three.png, 1 is two.png, 2 is one.png.
     */
    private final List<String> paths = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestUtils.forgetFileProviderFolders();
        Gallery.rows.clear();
        // Three images in two folders: Beta holds one, Alpha holds two.
        String[][] images = {{"three.png", "Beta"}, {"two.png", "Alpha"}, {"one.png", "Alpha"}};
        for (String[] image : images) {
            String path = TestUtils.save(RuntimeEnvironment.getApplication(), TestUtils.figure(20, 20, Color.WHITE, Color.BLUE), image[0]);
            paths.add(path);
            Gallery.rows.add(new String[]{path, image[0], image[1]});
        }
        // Registered under the "media" authority, the one MediaStore URIs use.
        Robolectric.setupContentProvider(Gallery.class, "media");
        main = Robolectric.setupActivity(MainActivity.class);
    }

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    private ImagePickActivity openPickerFromCollageTile() {
        main.findViewById(R.id.ivCollage).performClick();
        // The collage tile starts the picker for a result; the test builds the picker from that
        // intent itself.
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        // Two images may be picked at most in this test.
        intent.putExtra("MaxNumber", 2);
        return Robolectric.buildActivity(ImagePickActivity.class, intent).setup().get();
    }

    @Test
    public void picksUpToTheLimitAndTheCollageGetsThosePaths() {
        ImagePickActivity picker = openPickerFromCollageTile();
        RecyclerView grid = picker.findViewById(R.id.rvImages);
        // The grid has one leading cell, the camera tile, plus one cell per image.
        assertEquals(1 + 3, grid.getAdapter().getItemCount());

        picker.findViewById(R.id.tvDone).performClick();
        assertEquals("Select at least one image", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());

        // Spinner position 0 lists every image and position 1 is the Beta folder, which holds one
        // image.
        Spinner folders = picker.findViewById(R.id.spFolder);
        assertEquals("Beta", folders.getItemAtPosition(1));
        folders.setSelection(1);
        TestUtils.settle();
        assertEquals(1 + 1, grid.getAdapter().getItemCount());
        folders.setSelection(0);
        TestUtils.settle();
        assertEquals(1 + 3, grid.getAdapter().getItemCount());

        // Grid position p shows image p - 1. Picking 2 then 1 selects two.png then three.png, and
        // the third pick is refused with the limit toast.
        TestUtils.clickItem(grid, 2);
        TestUtils.clickItem(grid, 1);
        TestUtils.clickItem(grid, 3);
        assertEquals("You can select up to 2 images", ShadowToast.getTextOfLatestToast());

        picker.findViewById(R.id.tvDone).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The picker's result is delivered to MainActivity against its pending request, which then
        // starts the collage with the paths under "uris" in pick order.
        shadowOf(main).receiveResult(shadowOf(main).peekNextStartedActivity(), Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        Intent collage = shadowOf(main).getNextStartedActivity();
        assertEquals(CollageActivity.class.getName(), collage.getComponent().getClassName());
        assertEquals(Arrays.asList(paths.get(1), paths.get(0)), collage.getStringArrayListExtra("uris"));
    }

    @Test
    public void aPhotoTakenWithTheCameraTileIsSelected() {
        ImagePickActivity picker = openPickerFromCollageTile();
        RecyclerView grid = picker.findViewById(R.id.rvImages);
        // Position 0 is the camera tile, which starts an image capture writing to a URI from the
        // app's provider.
        TestUtils.clickItem(grid, 0);
        ShadowActivity.IntentForResult camera = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("phantom.camera.pixel.provider", output.getAuthority());

        // The capture result carries no data, so the picker uses its own output URI. The grid
        // gains the new photo and it is the only selection.
        shadowOf(picker).receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertEquals(1 + 4, grid.getAdapter().getItemCount());
        picker.findViewById(R.id.tvDone).performClick();
        ArrayList<ImageFile> picked = shadowOf(picker).getResultIntent().getParcelableArrayListExtra("ResultPickImage");
        assertEquals(1, picked.size());
        assertTrue(picked.get(0).getPath().endsWith(output.getLastPathSegment()));
    }
}
