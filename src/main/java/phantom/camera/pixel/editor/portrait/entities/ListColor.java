/*
 * Gson model for one element of the list_color array, holding the nested "outside" and "inner"
 * objects. Either field stays null when its key is missing from the JSON.
 */
package phantom.camera.pixel.editor.portrait.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ListColor {

    @SerializedName("outside")
    @Expose
    private Outside outside;

    @SerializedName("inner")
    @Expose
    private Inner inner;

    public final void setInner(Inner inner) {
        this.inner = inner;
    }

    public final Inner getInner() {
        return this.inner;
    }

    public final Outside getOutside() {
        return this.outside;
    }


    public final void setOutside(Outside outside) {
        this.outside = outside;
    }
}
