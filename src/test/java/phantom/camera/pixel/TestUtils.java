package phantom.camera.pixel;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Helpers the tests share: pictures, files, waiting for background work, taps and drags. */
public final class TestUtils {
    private TestUtils() {
    }

    /** A ground of one colour with a centred square of another, half the smaller side wide. */
    public static Bitmap figure(int width, int height, int ground, int figure) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(ground);
        int half = Math.min(width, height) / 4;
        for (int y = height / 2 - half; y < height / 2 + half; y++) {
            for (int x = width / 2 - half; x < width / 2 + half; x++) {
                bitmap.setPixel(x, y, figure);
            }
        }
        return bitmap;
    }

    /** Writes bitmap as a PNG into the app's external Pictures folder and returns its path. */
    public static String save(Context context, Bitmap bitmap, String name) throws Exception {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /**
     * FileProvider keeps each authority's folders for the life of the process, while Robolectric
     * gives each test a new files folder: forget the folders of the test before.
     */
    public static void forgetFileProviderFolders() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Runs the main looper, and lets background threads (segmentation, Glide) work, until done. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Lets the screen start its half-second-delayed cut-out, closes it, then lets the cut-out end. */
    public static void startCutOutAndClose(ActivityController<?> controller) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        controller.pause().stop().destroy();
        for (int i = 0; i < 30; i++) {
            settle();
            Thread.sleep(10);
        }
    }

    public static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Clicks the item view at position, laying the list out first. */
    public static void clickItem(RecyclerView list, int position) {
        settle();
        list.scrollToPosition(position);
        settle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
    }

    /** One finger down at the first point, through each next point, and up at the last. */
    public static void drag(View view, float... xy) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, xy[0], xy[1], 0));
        for (int i = 2; i < xy.length; i += 2) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, xy[i], xy[i + 1], 0));
        }
        int n = xy.length;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + n * 10, MotionEvent.ACTION_UP, xy[n - 2], xy[n - 1], 0));
    }

    /** True when the two colours differ by at most tolerance in each channel. */
    public static boolean near(int expected, int actual, int tolerance) {
        return Math.abs(Color.red(expected) - Color.red(actual)) <= tolerance
                && Math.abs(Color.green(expected) - Color.green(actual)) <= tolerance
                && Math.abs(Color.blue(expected) - Color.blue(actual)) <= tolerance
                && Math.abs(Color.alpha(expected) - Color.alpha(actual)) <= tolerance;
    }
}
