/*
 * Robolectric tests that MainActivity starts the picker with the right extras and request code
 * from each tile, and how it handles a denied storage permission. A denial that may be asked again
 * shows a toast and requests again. A denial that may not leads through a dialog to the app's
 * settings screen.
 */
package phantom.camera.pixel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import phantom.camera.pixel.R;
import phantom.camera.pixel.TestUtils;
import phantom.camera.pixel.imgePicker.activity.ImagePickActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The single permission the activity is expected to request at start.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Test
    public void eachTileOpensThePickerWithItsExtras() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Each row holds the tile's view id, the expected MaxNumber and the expected request code:
        // the collage allows 9 under code 124, the others 1 under code 100.
        int[][] tiles = {{R.id.ivCollage, 9, 124}, {R.id.ivEdit, 1, 100}, {R.id.ivNeon, 1, 100}, {R.id.ivPortrait, 1, 100}};
        for (int[] tile : tiles) {
            activity.findViewById(tile[0]).performClick();
            // Taking the recorded start consumes it, so each pass sees only its own tile's intent.
            ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(ImagePickActivity.class.getName(), started.intent.getComponent().getClassName());
            assertEquals(tile[1], started.intent.getIntExtra("MaxNumber", 0));
            assertEquals(true, started.intent.getBooleanExtra("isNeedFolderList", false));
            assertEquals(true, started.intent.getBooleanExtra("IsTakenAutoSelected", false));
            assertEquals(tile[2], started.requestCode);
        }
    }

    @Test
    public void aDeniedPermissionIsAskedAgainAndOneDeniedForGoodLeadsToSettings() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // setupActivity runs the activity through resume, so its request at start has already been
        // recorded.
        assertArrayEquals(STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        // A rationale of true marks a denial that may be asked again, so the test expects a toast
        // and a fresh request under the same code 9.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE[0], true);
        activity.onRequestPermissionsResult(9, STORAGE, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("You must allow Permissions", ShadowToast.getTextOfLatestToast());
        assertEquals(9, shadowOf(activity).getLastRequestedPermission().requestCode);

        // A rationale of false after a denial means the request can't be shown again, so the
        // activity turns to the dialog.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE[0], false);
        activity.onRequestPermissionsResult(9, STORAGE, new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Permissions Required", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // Cleared so that the next started activity can only be the one the dialog's button opens.
        shadowOf(activity).clearNextStartedActivities();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog's button click is delivered through a Handler message, so the main looper
        // must run before the intent exists.
        TestUtils.settle();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The package URI must name the app's own package so that its details page opens.
        assertEquals("package:phantom.camera.pixel", settings.getDataString());
    }
}
