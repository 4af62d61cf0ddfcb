/*
 * Exercises the share screen opened with a saved image path under "imagePath". The screen shows
 * the path, lists eight share targets, and sends a content URI from the app's FileProvider for the
 * generic target. Single-app targets toast when no matching app is installed. Back closes the
 * preview before it would close the screen, and the home button returns result code 2 and
 * finishes.
 */
package phantom.camera.pixel.editor.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import phantom.camera.pixel.R;
import phantom.camera.pixel.TestUtils;

@RunWith(RobolectricTestRunner.class)
public class ShareMainActivityTest {

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    private static void tapIcon(RecyclerView icons, int position) {
        // A second tap soon after the first would be a double tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View icon = icons.findViewHolderForAdapterPosition(position).itemView;
        // getLeft and getTop are relative to the list, so the centre point is in the list's own
        // coordinates; a one-point drag acts as a tap there.
        float x = icon.getLeft() + icon.getWidth() / 2f, y = icon.getTop() + icon.getHeight() / 2f;
        TestUtils.drag(icons, x, y);
        TestUtils.settle();
    }

    @Test
    public void showsTheSavedImageSharesItAndLeaves() throws Exception {
        TestUtils.forgetFileProviderFolders();
        String path = TestUtils.save(RuntimeEnvironment.getApplication(),
                TestUtils.figure(40, 40, Color.WHITE, Color.RED), "saved.png");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareMainActivity.class).putExtra("imagePath", path);
        ShareMainActivity activity = Robolectric.buildActivity(ShareMainActivity.class, intent).setup().get();
        assertEquals("Path : " + path, ((TextView) activity.findViewById(R.id.savePath)).getText().toString());
        RecyclerView icons = activity.findViewById(R.id.share_recycler_view);
        // Eight share targets are listed.
        assertEquals(8, icons.getAdapter().getItemCount());

        tapIcon(icons, 0);
        Intent send = shadowOf(activity).getNextStartedActivity();
        // Target 0 is the generic send, whose stream is a content URI under the app's provider
        // authority rather than a file path.
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("phantom.camera.pixel.provider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("/saved.png"));

        // With no such app installed, the single-app targets say so.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // Each pair is a target position and the string id of the toast it should show.
        int[][] targets = {{2, R.string.no_instagram_app}, {3, R.string.no_whatsapp_app},
                {5, R.string.no_messanger_app}, {6, R.string.no_twitter_app}};
        for (int[] target : targets) {
            tapIcon(icons, target[0]);
            assertEquals(activity.getString(target[1]), ShadowToast.getTextOfLatestToast());
        }

        View preview = activity.findViewById(R.id.layoutPreview);
        activity.findViewById(R.id.results_page_preview).performClick();
        assertEquals(View.VISIBLE, preview.getVisibility());
        // While the preview is open, back hides it and the screen stays open.
        activity.onBackPressed();
        assertEquals(View.GONE, preview.getVisibility());
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.btn_home).performClick();
        // Result code 2 is what the editor finishes on after sharing.
        assertEquals(2, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
