/*
 * Groups portrait items under a category name. The list passed in is stored as the same reference,
 * so changes made by the caller or through getPortraitItems are seen by both.
 */
package phantom.camera.pixel.editor.portrait.model;

import java.util.ArrayList;

public class PortraitItemCategory {
    String name;
    ArrayList<PortraitItem> portraitItems;

    public PortraitItemCategory(String name, ArrayList<PortraitItem> portraitItems) {
        this.name = name;
        this.portraitItems = portraitItems;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<PortraitItem> getPortraitItems() {
        return portraitItems;
    }

    public void setPortraitItems(ArrayList<PortraitItem> portraitItems) {
        this.portraitItems = portraitItems;
    }
}
