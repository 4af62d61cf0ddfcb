/*
 * Supplies two parallel lists of 25 frame asset paths, small thumbnails and full images, matched
 * by index: the thumb at position i and the frame at position i both carry number i+1.
 */
package phantom.camera.pixel.editor.data;

import java.util.ArrayList;
import java.util.List;

public class FrameUtils {

    /**
     * Builds a new local list on each call, so callers may change the result without affecting
     * later calls.
     */
    public static List<String> getFrameThumbs() {
        List<String> frameThumbs = new ArrayList<>();
        // Numbering starts at 1, so index 0 is framethumb_1 and index 24 is framethumb_25; a pick
        // at index 4 loads framethumb_5 here and frame_5 from getFrame.
        frameThumbs.add("frame/thumb/framethumb_1.jpg");
        frameThumbs.add("frame/thumb/framethumb_2.jpg");
        frameThumbs.add("frame/thumb/framethumb_3.jpg");
        frameThumbs.add("frame/thumb/framethumb_4.jpg");
        frameThumbs.add("frame/thumb/framethumb_5.jpg");
        frameThumbs.add("frame/thumb/framethumb_6.jpg");
        frameThumbs.add("frame/thumb/framethumb_7.jpg");
        frameThumbs.add("frame/thumb/framethumb_8.jpg");
        frameThumbs.add("frame/thumb/framethumb_9.jpg");
        frameThumbs.add("frame/thumb/framethumb_10.jpg");
        frameThumbs.add("frame/thumb/framethumb_11.jpg");
        frameThumbs.add("frame/thumb/framethumb_12.jpg");
        frameThumbs.add("frame/thumb/framethumb_13.jpg");
        frameThumbs.add("frame/thumb/framethumb_14.jpg");
        frameThumbs.add("frame/thumb/framethumb_15.jpg");
        frameThumbs.add("frame/thumb/framethumb_16.jpg");
        frameThumbs.add("frame/thumb/framethumb_17.jpg");
        frameThumbs.add("frame/thumb/framethumb_18.jpg");
        frameThumbs.add("frame/thumb/framethumb_19.jpg");
        frameThumbs.add("frame/thumb/framethumb_20.jpg");
        frameThumbs.add("frame/thumb/framethumb_21.jpg");
        frameThumbs.add("frame/thumb/framethumb_22.jpg");
        frameThumbs.add("frame/thumb/framethumb_23.jpg");
        frameThumbs.add("frame/thumb/framethumb_24.jpg");
        frameThumbs.add("frame/thumb/framethumb_25.jpg");

        return frameThumbs;
    }

    /**
     * Full frames, 25 entries, in the same order as getFrameThumbs.
     */
    public static List<String> getFrame() {
        // Written out separately rather than derived from the thumb names, so adding a frame needs
        // a new line in both methods at the same position, or later indexes pair the wrong files.
        List<String> frames = new ArrayList<>();
        frames.add("frame/frame/frame_1.jpg");
        frames.add("frame/frame/frame_2.jpg");
        frames.add("frame/frame/frame_3.jpg");
        frames.add("frame/frame/frame_4.jpg");
        frames.add("frame/frame/frame_5.jpg");
        frames.add("frame/frame/frame_6.jpg");
        frames.add("frame/frame/frame_7.jpg");
        frames.add("frame/frame/frame_8.jpg");
        frames.add("frame/frame/frame_9.jpg");
        frames.add("frame/frame/frame_10.jpg");
        frames.add("frame/frame/frame_11.jpg");
        frames.add("frame/frame/frame_12.jpg");
        frames.add("frame/frame/frame_13.jpg");
        frames.add("frame/frame/frame_14.jpg");
        frames.add("frame/frame/frame_15.jpg");
        frames.add("frame/frame/frame_16.jpg");
        frames.add("frame/frame/frame_17.jpg");
        frames.add("frame/frame/frame_18.jpg");
        frames.add("frame/frame/frame_19.jpg");
        frames.add("frame/frame/frame_20.jpg");
        frames.add("frame/frame/frame_21.jpg");
        frames.add("frame/frame/frame_22.jpg");
        frames.add("frame/frame/frame_23.jpg");
        frames.add("frame/frame/frame_24.jpg");
        // Last of 25 entries; its index 24 must stay equal to the last thumb index for the pairing
        // to hold.
        frames.add("frame/frame/frame_25.jpg");
        return frames;
    }
}
