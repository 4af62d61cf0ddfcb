package phantom.camera.pixel.editor.background;

import java.util.ArrayList;

/**
 * A background category: the asset path of its icon and the asset paths of its patterns.
 */
public class BackgroundCategory {
    String icon;
    ArrayList<String> backgrounds;

    public BackgroundCategory(String icon, ArrayList<String> backgrounds) {
        this.icon = icon;
        this.backgrounds = backgrounds;
    }

    public String getIcon() {
        return icon;
    }

    public ArrayList<String> getBackgrounds() {
        return backgrounds;
    }
}
