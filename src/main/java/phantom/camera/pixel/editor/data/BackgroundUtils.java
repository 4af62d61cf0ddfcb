/*
 * Builds a new list of five background categories on every call, each pairing an icon asset path
 * with image asset paths made by a counted loop; categories keep the order in which they are
 * added.
 */
package phantom.camera.pixel.editor.data;

import java.util.ArrayList;

import phantom.camera.pixel.editor.background.BackgroundCategory;

public class BackgroundUtils
{
    public static ArrayList<BackgroundCategory> getBackgrounds()
    {
        ArrayList<BackgroundCategory> backgroundCategories = new ArrayList<>();

        ArrayList<String> backgrounds1 = new ArrayList<>();
        // i runs 0 to 8 and the name uses i+1 after a zero, giving pattern_01.jpg to
        // pattern_09.jpg.
        for(int i=0;i<9;i++)
            backgrounds1.add("background/imge/pattern_0"+(i+1)+".jpg");
        backgroundCategories.add(new BackgroundCategory("background/pattern_icon_01.png",backgrounds1));

        ArrayList<String> backgrounds2 = new ArrayList<>();
        // i runs 10 to 18, so this group names pattern_11.jpg to pattern_19.jpg, with no zero
        // prefix.
        for(int i=10;i<19;i++)
            backgrounds2.add("background/imge/pattern_"+(i+1)+".jpg");
        backgroundCategories.add(new BackgroundCategory("background/pattern_icon_02.png",backgrounds2));

        ArrayList<String> backgrounds3 = new ArrayList<>();
        for(int i=20;i<29;i++)
            backgrounds3.add("background/imge/pattern_"+(i+1)+".png");
        backgroundCategories.add(new BackgroundCategory("background/pattern_icon_03.png",backgrounds3));

        ArrayList<String> backgrounds4 = new ArrayList<>();
        for(int i=30;i<39;i++)
            backgrounds4.add("background/imge/pattern_"+(i+1)+".png");
        backgroundCategories.add(new BackgroundCategory("background/pattern_icon_04.png",backgrounds4));

        ArrayList<String> backgrounds5 = new ArrayList<>();
        // Bound 50 gives ten paths, pattern_41.png to pattern_50.png, where each other group gets
        // nine.
        for(int i=40;i<50;i++)
            backgrounds5.add("background/imge/pattern_"+(i+1)+".png");
        backgroundCategories.add(new BackgroundCategory("background/pattern_icon_05.png",backgrounds5));
        return backgroundCategories;
    }
}
