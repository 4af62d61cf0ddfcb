/*
 * Groups backgrounds under a category name. The list is stored and returned by reference, so a
 * change a caller makes to it changes the category's contents.
 */
package phantom.camera.pixel.editor.neon.model;

import java.util.ArrayList;

public class NeonBackgroundCategory {
    String name;
    ArrayList<NeonBackground> neonBackgrounds;

    public NeonBackgroundCategory(String name, ArrayList<NeonBackground> neonBackgrounds) {
        this.name = name;
        this.neonBackgrounds = neonBackgrounds;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<NeonBackground> neonBackgrounds() {
        return this.neonBackgrounds;
    }

    /**
     * Replaces the whole background list with the given one, keeping the caller's list rather than
     * a copy.
     */
    public void setNeonItems(ArrayList<NeonBackground> neonBackgrounds) {
        this.neonBackgrounds = neonBackgrounds;
    }
}
