/*
 * Gson model for the top-level color response: the "list_color" JSON array becomes a list of
 * ListColor entries, each pairing an outside and an inner color spec.
 */
package phantom.camera.pixel.editor.portrait.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class DataApiColor {

    @SerializedName("list_color")
    @Expose
    private ArrayList<ListColor> listColor;

    public final ArrayList<ListColor> getListColor() {
        return this.listColor;
    }


    public final void setListColor(ArrayList<ListColor> listColor) {
        this.listColor = listColor;
    }
}
