package phantom.camera.pixel.editor.portrait.model;

import java.util.ArrayList;

/**
 * Named group of portrait items. The list is kept as passed, not copied, so later changes by the
 * caller show up here.
 */
public class PortraitItemCategory {
    String Name;
    ArrayList<PortraitItem> portraitItems;

    public PortraitItemCategory(String name, ArrayList<PortraitItem> portraitItems) {
        Name = name;
        this.portraitItems = portraitItems;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public ArrayList<PortraitItem> getPortraitItems() {
        return portraitItems;
    }

    public void setPortraitItems(ArrayList<PortraitItem> portraitItems) {
        this.portraitItems = portraitItems;
    }
}
