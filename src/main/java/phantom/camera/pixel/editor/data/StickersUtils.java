/*
 * Supplies the fixed sticker catalogue as relative image paths: five categories, each with twenty
 * numbered PNGs. The three methods are index-aligned, so position i in the cover list and the name
 * list matches the id passed to getSticker for that category's full set. Every call builds and
 * returns a new ArrayList, and nothing is cached or shared between calls.
 */
package phantom.camera.pixel.editor.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static methods and no state. The category order is the contract that ties the three
 * lists together, so adding or moving a category means editing all three methods at the same
 * position.
 */
public class StickersUtils {

    /**
     * Returns one cover path per category, which is the first image of that set, in category order
     * 0 to 4. For example, index 3 is em1.png, which is also element 0 of getSticker(3).
     */
    public static List<String> getStickerCategory() {
        List<String> fetchData = new ArrayList<>();
        fetchData.add("sticker/comp/comp1.png");
        fetchData.add("sticker/cute/cute1.png");
        fetchData.add("sticker/ear/ear1.png");
        fetchData.add("sticker/em/em1.png");
        fetchData.add("sticker/love/love1.png");

        return fetchData;
    }

    /**
     * Returns the five category labels in the same order as the covers. Each label equals the
     * folder and file prefix used in that category's paths; for example, "love" at index 4 matches
     * sticker/love/love1.png.
     */
    public static List<String> getStickerName() {
        List<String> fetchData = new ArrayList<>();
        fetchData.add("comp");
        fetchData.add("cute");
        fetchData.add("ear");
        fetchData.add("em");
        fetchData.add("love");
        return fetchData;
    }

    /**
     * Maps a category index to its twenty image paths, numbered 1 to 20, so list position p holds
     * file p+1. Only ids 0 through 4 match a branch. Any other value, such as 5 or -1, falls
     * through every test and yields an empty list rather than an exception, so a caller sees zero
     * stickers for an unknown category.
     */
    public static List<String> getSticker(int id) {
        List<String> fetchData = new ArrayList<>();

        // Id 0 is the comp category, matching index 0 in the name and cover lists; the branches
        // below follow the same pattern for cute, ear, em and love.
        if (id == 0) {
            fetchData.add("sticker/comp/comp1.png");
            fetchData.add("sticker/comp/comp2.png");
            fetchData.add("sticker/comp/comp3.png");
            fetchData.add("sticker/comp/comp4.png");
            fetchData.add("sticker/comp/comp5.png");
            fetchData.add("sticker/comp/comp6.png");
            fetchData.add("sticker/comp/comp7.png");
            fetchData.add("sticker/comp/comp8.png");
            fetchData.add("sticker/comp/comp9.png");
            fetchData.add("sticker/comp/comp10.png");
            fetchData.add("sticker/comp/comp11.png");
            fetchData.add("sticker/comp/comp12.png");
            fetchData.add("sticker/comp/comp13.png");
            fetchData.add("sticker/comp/comp14.png");
            fetchData.add("sticker/comp/comp15.png");
            fetchData.add("sticker/comp/comp16.png");
            fetchData.add("sticker/comp/comp17.png");
            fetchData.add("sticker/comp/comp18.png");
            fetchData.add("sticker/comp/comp19.png");
            fetchData.add("sticker/comp/comp20.png");

        } else if (id == 1) {
            fetchData.add("sticker/cute/cute1.png");
            fetchData.add("sticker/cute/cute2.png");
            fetchData.add("sticker/cute/cute3.png");
            fetchData.add("sticker/cute/cute4.png");
            fetchData.add("sticker/cute/cute5.png");
            fetchData.add("sticker/cute/cute6.png");
            fetchData.add("sticker/cute/cute7.png");
            fetchData.add("sticker/cute/cute8.png");
            fetchData.add("sticker/cute/cute9.png");
            fetchData.add("sticker/cute/cute10.png");
            fetchData.add("sticker/cute/cute11.png");
            fetchData.add("sticker/cute/cute12.png");
            fetchData.add("sticker/cute/cute13.png");
            fetchData.add("sticker/cute/cute14.png");
            fetchData.add("sticker/cute/cute15.png");
            fetchData.add("sticker/cute/cute16.png");
            fetchData.add("sticker/cute/cute17.png");
            fetchData.add("sticker/cute/cute18.png");
            fetchData.add("sticker/cute/cute19.png");
            fetchData.add("sticker/cute/cute20.png");

        } else if (id == 2) {
            fetchData.add("sticker/ear/ear1.png");
            fetchData.add("sticker/ear/ear2.png");
            fetchData.add("sticker/ear/ear3.png");
            fetchData.add("sticker/ear/ear4.png");
            fetchData.add("sticker/ear/ear5.png");
            fetchData.add("sticker/ear/ear6.png");
            fetchData.add("sticker/ear/ear7.png");
            fetchData.add("sticker/ear/ear8.png");
            fetchData.add("sticker/ear/ear9.png");
            fetchData.add("sticker/ear/ear10.png");
            fetchData.add("sticker/ear/ear11.png");
            fetchData.add("sticker/ear/ear12.png");
            fetchData.add("sticker/ear/ear13.png");
            fetchData.add("sticker/ear/ear14.png");
            fetchData.add("sticker/ear/ear15.png");
            fetchData.add("sticker/ear/ear16.png");
            fetchData.add("sticker/ear/ear17.png");
            fetchData.add("sticker/ear/ear18.png");
            fetchData.add("sticker/ear/ear19.png");
            fetchData.add("sticker/ear/ear20.png");

        } else if (id == 3) {
            fetchData.add("sticker/em/em1.png");
            fetchData.add("sticker/em/em2.png");
            fetchData.add("sticker/em/em3.png");
            fetchData.add("sticker/em/em4.png");
            fetchData.add("sticker/em/em5.png");
            fetchData.add("sticker/em/em6.png");
            fetchData.add("sticker/em/em7.png");
            fetchData.add("sticker/em/em8.png");
            fetchData.add("sticker/em/em9.png");
            fetchData.add("sticker/em/em10.png");
            fetchData.add("sticker/em/em11.png");
            fetchData.add("sticker/em/em12.png");
            fetchData.add("sticker/em/em13.png");
            fetchData.add("sticker/em/em14.png");
            fetchData.add("sticker/em/em15.png");
            fetchData.add("sticker/em/em16.png");
            fetchData.add("sticker/em/em17.png");
            fetchData.add("sticker/em/em18.png");
            fetchData.add("sticker/em/em19.png");
            fetchData.add("sticker/em/em20.png");

        } else if (id == 4) {
            fetchData.add("sticker/love/love1.png");
            fetchData.add("sticker/love/love2.png");
            fetchData.add("sticker/love/love3.png");
            fetchData.add("sticker/love/love4.png");
            fetchData.add("sticker/love/love5.png");
            fetchData.add("sticker/love/love6.png");
            fetchData.add("sticker/love/love7.png");
            fetchData.add("sticker/love/love8.png");
            fetchData.add("sticker/love/love9.png");
            fetchData.add("sticker/love/love10.png");
            fetchData.add("sticker/love/love11.png");
            fetchData.add("sticker/love/love12.png");
            fetchData.add("sticker/love/love13.png");
            fetchData.add("sticker/love/love14.png");
            fetchData.add("sticker/love/love15.png");
            fetchData.add("sticker/love/love16.png");
            fetchData.add("sticker/love/love17.png");
            fetchData.add("sticker/love/love18.png");
            fetchData.add("sticker/love/love19.png");
            fetchData.add("sticker/love/love20.png");
        }

        // Reached for every id: the list holds 20 entries for a known category and 0 otherwise.
        return fetchData;
    }
}
