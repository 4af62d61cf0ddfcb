/*
 * Groups neon items under a category name. The list passed to the constructor or setter is the
 * same object the getter returns, so edits through any of them are shared.
 */
package phantom.camera.pixel.editor.neon.model;

import java.util.ArrayList;

public class NeonCategory {
    String name;
    ArrayList<NeonItem> neonItems;

    public NeonCategory(String name, ArrayList<NeonItem> neonItems) {
        this.name = name;
        this.neonItems = neonItems;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<NeonItem> getNeonItems() {
        return this.neonItems;
    }

    public void setNeonItems(ArrayList<NeonItem> neonItems) {
        this.neonItems = neonItems;
    }
}
