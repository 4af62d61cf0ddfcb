/*
 * Lists the 18 portrait frame image asset paths, each wrapped in a PortraitItem, in a flat list
 * with no categories, built anew on each call.
 */
package phantom.camera.pixel.editor.data;

import java.util.ArrayList;

import phantom.camera.pixel.editor.portrait.model.PortraitItem;

public class PortraitUtils
{
    /**
     * Returns a new ArrayList every call, so callers may add or remove items without changing what
     * the next call returns.
     */
    public static ArrayList<PortraitItem> portraitItemCategories()
    {
        ArrayList<PortraitItem> portraits = new ArrayList<>();
        // Index 0 holds portrait_1, so item i names Portrait_frames_portrait_(i+1).png; the last,
        // index 17, is portrait_18.
        portraits.add(new PortraitItem("portrait/Portrait_frames_portrait_1.png"));
        portraits.add(new PortraitItem("portrait/Portrait_frames_portrait_2.png"));
        portraits.add(new PortraitItem("portrait/Portrait_frames_portrait_3.png"));
        portraits.add(new PortraitItem("portrait/Portrait_frames_portrait_4.png"));
        portraits.add(new PortraitItem("portrait/Portrait_frames_portrait_5.png"));
        portraits.add(new PortraitItem("portrait/Portrait_frames_portrait_6.png"));
        portraits.add(new PortraitItem("portrait/Portrait_frames_portrait_7.png"));
        portraits.add(new PortraitItem("portrait/Portrait_frames_portrait_8.png"));
        portraits.add(new PortraitItem("portrait/Portrait_frames_portrait_9.png"));
        portraits.add(new PortraitItem("portrait/Portrait_frames_portrait_10.png"));
        portraits.add(new PortraitItem("portrait/Portrait_frames_portrait_11.png"));
        portraits.add(new PortraitItem("portrait/Portrait_frames_portrait_12.png"));
        portraits.add(new PortraitItem("portrait/Portrait_frames_portrait_13.png"));
        portraits.add(new PortraitItem("portrait/Portrait_frames_portrait_14.png"));
        portraits.add(new PortraitItem("portrait/Portrait_frames_portrait_15.png"));
        portraits.add(new PortraitItem("portrait/Portrait_frames_portrait_16.png"));
        portraits.add(new PortraitItem("portrait/Portrait_frames_portrait_17.png"));
        portraits.add(new PortraitItem("portrait/Portrait_frames_portrait_18.png"));
        // No placeholder entry comes first here, unlike the neon lists, so index 0 is a real
        // frame.
        return portraits;
    }
}
