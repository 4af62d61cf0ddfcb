package phantom.camera.pixel.editor.neon.model;

import java.util.ArrayList;

public class NeonCategory {
    String Name;
    ArrayList<NeonItem> neonItems;

    /**
     * The item list is stored by reference. Edits made by the caller after construction are
     * visible through getNeonItems.
     */
    public NeonCategory(String name, ArrayList<NeonItem> neonItems) {
        this.Name = name;
        this.neonItems = neonItems;
    }

    public String getName() {
        return this.Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public ArrayList<NeonItem> getNeonItems() {
        return this.neonItems;
    }

    public void setNeonItems(ArrayList<NeonItem> neonItems) {
        this.neonItems = neonItems;
    }
}
