/*
 * Builds the neon editor's asset catalogs: getStickers returns five sticker categories whose items
 * each pass three asset paths to NeonItem, named by their files as top, back and thumbnail images,
 * and getBackgrounds returns five background categories whose items pass two image paths. Both
 * methods create new lists on every call and share no state. In every category the first item uses
 * none.png for all its paths, so real assets start at index 1. Categories and items are kept in
 * the order of the add calls.
 */
package phantom.camera.pixel.editor.data;

import java.util.ArrayList;

import phantom.camera.pixel.editor.neon.model.NeonBackground;
import phantom.camera.pixel.editor.neon.model.NeonBackgroundCategory;
import phantom.camera.pixel.editor.neon.model.NeonCategory;
import phantom.camera.pixel.editor.neon.model.NeonItem;

public class NeonUtils {


    /**
     * Returns five categories, Spiral with nine items and Funny, Love, Shape and Wings with six
     * each, each count including the none.png entry at index 0.
     */
    public static ArrayList<NeonCategory> getStickers()
    {
        ArrayList<NeonCategory> neonCategories = new ArrayList<>();

        ArrayList<NeonItem> spiral = new ArrayList<>();
        // Placeholder at index 0 with the same none.png for all three paths; a category of n real
        // stickers therefore has n+1 items, e.g. Spiral has 8 stickers and 9 items.
        spiral.add(new NeonItem("none.png","none.png","none.png"));
        spiral.add(new NeonItem("neon/spiral/1_top.png","neon/spiral/1_back.png","neon/spiral/thumb_1.png"));
        spiral.add(new NeonItem("neon/spiral/2_back.png","neon/spiral/2_top.png","neon/spiral/thumb_2.png"));
        spiral.add(new NeonItem("neon/spiral/3_top.png","neon/spiral/3_back.png","neon/spiral/thumb_3.png"));
        spiral.add(new NeonItem("neon/spiral/4_top.png","neon/spiral/4_back.png","neon/spiral/thumb_4.png"));
        spiral.add(new NeonItem("neon/spiral/5_top.png","neon/spiral/5_back.png","neon/spiral/thumb_5.png"));
        spiral.add(new NeonItem("neon/spiral/6_top.png","neon/spiral/6_back.png","neon/spiral/thumb_6.png"));
        spiral.add(new NeonItem("neon/spiral/7_top.png","neon/spiral/7_back.png","neon/spiral/thumb_7.png"));
        spiral.add(new NeonItem("neon/spiral/8_top.png","neon/spiral/8_back.png","neon/spiral/thumb_8.png"));
        // The string passed here is the category title and is independent of the asset folder;
        // Love, Shape and Wings use capitalised folders while spiral and funny are lowercase, and
        // asset paths must match file names exactly, including case.
        neonCategories.add(new NeonCategory("Spiral",spiral));


        // Funny, Love and Shape each hold five stickers after the placeholder, numbered 1 to 5 in
        // their file names.
        ArrayList<NeonItem> funny = new ArrayList<>();
        funny.add(new NeonItem("none.png","none.png","none.png"));
        funny.add(new NeonItem("neon/funny/1_top.png","neon/funny/1_back.png","neon/funny/thumb_1.png"));
        funny.add(new NeonItem("neon/funny/2_top.png","neon/funny/2_back.png","neon/funny/thumb_2.png"));
        funny.add(new NeonItem("neon/funny/3_top.png","neon/funny/3_back.png","neon/funny/thumb_3.png"));
        funny.add(new NeonItem("neon/funny/4_top.png","neon/funny/4_back.png","neon/funny/thumb_4.png"));
        funny.add(new NeonItem("neon/funny/5_top.png","neon/funny/5_back.png","neon/funny/thumb_5.png"));
        neonCategories.add(new NeonCategory("Funny",funny));


        ArrayList<NeonItem> love = new ArrayList<>();
        love.add(new NeonItem("none.png","none.png","none.png"));
        // Folder is neon/Love with a capital L; the Romantic background category below also draws
        // on a Love folder, under neon/background.
        love.add(new NeonItem("neon/Love/1_top.png","neon/Love/1_back.png","neon/Love/thumb_1.png"));
        love.add(new NeonItem("neon/Love/2_top.png","neon/Love/2_back.png","neon/Love/thumb_2.png"));
        love.add(new NeonItem("neon/Love/3_top.png","neon/Love/3_back.png","neon/Love/thumb_3.png"));
        love.add(new NeonItem("neon/Love/4_top.png","neon/Love/4_back.png","neon/Love/thumb_4.png"));
        love.add(new NeonItem("neon/Love/5_top.png","neon/Love/5_back.png","neon/Love/thumb_5.png"));
        neonCategories.add(new NeonCategory("Love",love));


        ArrayList<NeonItem> shape = new ArrayList<>();
        shape.add(new NeonItem("none.png","none.png","none.png"));
        // Shape files are named kind then number, back_1 and top_1, rather than number then kind
        // as in the other folders, so new entries here follow that pattern.
        shape.add(new NeonItem("neon/Shape/back_1.png","neon/Shape/top_1.png","neon/Shape/thumb_1.png"));
        shape.add(new NeonItem("neon/Shape/back_2.png","neon/Shape/top_2.png","neon/Shape/thumb_2.png"));
        shape.add(new NeonItem("neon/Shape/top_3.png","neon/Shape/back_3.png","neon/Shape/thumb_3.png"));
        shape.add(new NeonItem("neon/Shape/back_4.png","neon/Shape/top_4.png","neon/Shape/thumb_4.png"));
        shape.add(new NeonItem("neon/Shape/top_5.png","neon/Shape/back_5.png","neon/Shape/thumb_5.png"));
        neonCategories.add(new NeonCategory("Shape",shape));

        ArrayList<NeonItem> birds = new ArrayList<>();
        birds.add(new NeonItem("none.png","none.png","none.png"));
        // Wings items pass null as the first path and supply only one image plus a thumbnail, so
        // any code reading an item's first path must handle null in this category; the none.png
        // placeholder is the only item here with a non-null first path.
        birds.add(new NeonItem(null,"neon/Wings/1.png","neon/Wings/thumb_1.png"));
        birds.add(new NeonItem(null,"neon/Wings/2.png","neon/Wings/thumb_2.png"));
        birds.add(new NeonItem(null,"neon/Wings/3.png","neon/Wings/thumb_3.png"));
        birds.add(new NeonItem(null,"neon/Wings/4.png","neon/Wings/thumb_4.png"));
        birds.add(new NeonItem(null,"neon/Wings/5.png","neon/Wings/thumb_5.png"));
        neonCategories.add(new NeonCategory("Wings",birds));

        // Order here, Spiral, Funny, Love, Shape, Wings, is the index order callers receive.
        return neonCategories;
    }

    /**
     * Returns five background categories: Funny, Romantic and Magazine with nine items each, Neon
     * and Scenrey with ten each, counts including the none.png entry.
     */
    public static ArrayList<NeonBackgroundCategory> getBackgrounds()
    {
        ArrayList<NeonBackgroundCategory> neonbackgrounds = new ArrayList<>();

        ArrayList<NeonBackground> funny = new ArrayList<>();
        // NeonBackground takes two paths; in every entry of this method both are the same file, so
        // a new background repeats its path twice.
        funny.add(new NeonBackground("none.png","none.png"));
        // Numbers are zero-padded to two digits, funny01 to funny08, so file names must keep that
        // padding.
        funny.add(new NeonBackground("neon/background/Funny/funny01.jpg","neon/background/Funny/funny01.jpg"));
        funny.add(new NeonBackground("neon/background/Funny/funny02.jpg","neon/background/Funny/funny02.jpg"));
        funny.add(new NeonBackground("neon/background/Funny/funny03.jpg","neon/background/Funny/funny03.jpg"));
        funny.add(new NeonBackground("neon/background/Funny/funny04.jpg","neon/background/Funny/funny04.jpg"));
        funny.add(new NeonBackground("neon/background/Funny/funny05.jpg","neon/background/Funny/funny05.jpg"));
        funny.add(new NeonBackground("neon/background/Funny/funny06.jpg","neon/background/Funny/funny06.jpg"));
        funny.add(new NeonBackground("neon/background/Funny/funny07.jpg","neon/background/Funny/funny07.jpg"));
        funny.add(new NeonBackground("neon/background/Funny/funny08.jpg","neon/background/Funny/funny08.jpg"));
        neonbackgrounds.add(new NeonBackgroundCategory("Funny",funny));

        // Title Romantic draws from the neon/background/Love folder, whose files start with a
        // capital L, Love01.jpg onward.
        ArrayList<NeonBackground> romantic = new ArrayList<>();
        romantic.add(new NeonBackground("none.png","none.png"));
        romantic.add(new NeonBackground("neon/background/Love/Love01.jpg","neon/background/Love/Love01.jpg"));
        romantic.add(new NeonBackground("neon/background/Love/Love02.jpg","neon/background/Love/Love02.jpg"));
        romantic.add(new NeonBackground("neon/background/Love/Love03.jpg","neon/background/Love/Love03.jpg"));
        romantic.add(new NeonBackground("neon/background/Love/Love04.jpg","neon/background/Love/Love04.jpg"));
        romantic.add(new NeonBackground("neon/background/Love/Love05.jpg","neon/background/Love/Love05.jpg"));
        romantic.add(new NeonBackground("neon/background/Love/Love06.jpg","neon/background/Love/Love06.jpg"));
        romantic.add(new NeonBackground("neon/background/Love/Love07.jpg","neon/background/Love/Love07.jpg"));
        romantic.add(new NeonBackground("neon/background/Love/Love08.jpg","neon/background/Love/Love08.jpg"));
        neonbackgrounds.add(new NeonBackgroundCategory("Romantic",romantic));

        ArrayList<NeonBackground> magazine = new ArrayList<>();
        magazine.add(new NeonBackground("none.png","none.png"));
        magazine.add(new NeonBackground("neon/background/Magazine/magazine01.jpg","neon/background/Magazine/magazine01.jpg"));
        magazine.add(new NeonBackground("neon/background/Magazine/magazine02.jpg","neon/background/Magazine/magazine02.jpg"));
        magazine.add(new NeonBackground("neon/background/Magazine/magazine03.jpg","neon/background/Magazine/magazine03.jpg"));
        magazine.add(new NeonBackground("neon/background/Magazine/magazine04.jpg","neon/background/Magazine/magazine04.jpg"));
        magazine.add(new NeonBackground("neon/background/Magazine/magazine05.jpg","neon/background/Magazine/magazine05.jpg"));
        magazine.add(new NeonBackground("neon/background/Magazine/magazine06.jpg","neon/background/Magazine/magazine06.jpg"));
        magazine.add(new NeonBackground("neon/background/Magazine/magazine07.jpg","neon/background/Magazine/magazine07.jpg"));
        magazine.add(new NeonBackground("neon/background/Magazine/magazine08.jpg","neon/background/Magazine/magazine08.jpg"));
        neonbackgrounds.add(new NeonBackgroundCategory("Magazine",magazine));

        // This category holds nine real backgrounds after the placeholder, one more than Funny,
        // Romantic and Magazine.
        ArrayList<NeonBackground> Neon = new ArrayList<>();
        Neon.add(new NeonBackground("none.png","none.png"));
        Neon.add(new NeonBackground("neon/background/Neon/Neon01.jpg","neon/background/Neon/Neon01.jpg"));
        Neon.add(new NeonBackground("neon/background/Neon/Neon02.jpg","neon/background/Neon/Neon02.jpg"));
        Neon.add(new NeonBackground("neon/background/Neon/Neon03.jpg","neon/background/Neon/Neon03.jpg"));
        Neon.add(new NeonBackground("neon/background/Neon/Neon05.jpg","neon/background/Neon/Neon05.jpg"));
        Neon.add(new NeonBackground("neon/background/Neon/Neon06.jpg","neon/background/Neon/Neon06.jpg"));
        Neon.add(new NeonBackground("neon/background/Neon/Neon07.jpg","neon/background/Neon/Neon07.jpg"));
        Neon.add(new NeonBackground("neon/background/Neon/Neon08.jpg","neon/background/Neon/Neon08.jpg"));
        Neon.add(new NeonBackground("neon/background/Neon/Neon09.jpg","neon/background/Neon/Neon09.jpg"));
        Neon.add(new NeonBackground("neon/background/Neon/Neon10.jpg","neon/background/Neon/Neon10.jpg"));
        neonbackgrounds.add(new NeonBackgroundCategory("Neon",Neon));

        // Title, folder and file names all share this spelling; the paths only resolve if they
        // match the asset files exactly.
        ArrayList<NeonBackground> scenrey = new ArrayList<>();
        scenrey.add(new NeonBackground("none.png","none.png"));
        scenrey.add(new NeonBackground("neon/background/Scenrey/Scenrey01.jpg","neon/background/Scenrey/Scenrey01.jpg"));
        scenrey.add(new NeonBackground("neon/background/Scenrey/Scenrey02.jpg","neon/background/Scenrey/Scenrey02.jpg"));
        scenrey.add(new NeonBackground("neon/background/Scenrey/Scenrey03.jpg","neon/background/Scenrey/Scenrey03.jpg"));
        scenrey.add(new NeonBackground("neon/background/Scenrey/Scenrey04.jpg","neon/background/Scenrey/Scenrey04.jpg"));
        scenrey.add(new NeonBackground("neon/background/Scenrey/Scenrey05.jpg","neon/background/Scenrey/Scenrey05.jpg"));
        scenrey.add(new NeonBackground("neon/background/Scenrey/Scenrey06.jpg","neon/background/Scenrey/Scenrey06.jpg"));
        scenrey.add(new NeonBackground("neon/background/Scenrey/Scenrey07.jpg","neon/background/Scenrey/Scenrey07.jpg"));
        scenrey.add(new NeonBackground("neon/background/Scenrey/Scenrey08.jpg","neon/background/Scenrey/Scenrey08.jpg"));
        scenrey.add(new NeonBackground("neon/background/Scenrey/Scenrey09.jpg","neon/background/Scenrey/Scenrey09.jpg"));
        neonbackgrounds.add(new NeonBackgroundCategory("Scenrey",scenrey));

        // Return order Funny, Romantic, Magazine, Neon, Scenrey sets the index of each category.
        return neonbackgrounds;
    }
}
