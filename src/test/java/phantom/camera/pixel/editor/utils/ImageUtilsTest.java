/*
 * Checks that ImageUtils.getMask keeps photo pixels where the mask is opaque, clears the rest, and
 * returns null when there is no mask.
 */
package phantom.camera.pixel.editor.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import phantom.camera.pixel.TestUtils;

@RunWith(RobolectricTestRunner.class)
public class ImageUtilsTest {

    @Test
    public void theCutOutKeepsThePixelsUnderTheMaskAndNeedsAMask() {
        Bitmap photo = TestUtils.figure(8, 8, Color.BLUE, Color.RED);
        // Same size as the photo, with a transparent background and a white figure. The centre (4,
        // 4) keeps photo red and the corner (0, 0) gets alpha 0.
        Bitmap mask = TestUtils.figure(8, 8, Color.TRANSPARENT, Color.WHITE);
        Bitmap cut = ImageUtils.getMask(RuntimeEnvironment.getApplication(), photo, mask, 8, 8);
        assertEquals(Color.RED, cut.getPixel(4, 4));
        assertEquals(0, Color.alpha(cut.getPixel(0, 0)));
        assertNull(ImageUtils.getMask(RuntimeEnvironment.getApplication(), photo, null, 8, 8));
    }
}
