/*
 * Gson model for the "inner" object of a list_color entry: two color strings and a rotate value,
 * stored as received with plain getters and setters and no checks. Because rotate is a boxed
 * Integer, it stays null when the JSON omits that key.
 */
package phantom.camera.pixel.editor.portrait.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Inner {

    @SerializedName("end_color")
    @Expose
    private String endColor;

    @SerializedName("rotate")
    @Expose
    private Integer rotate;

    @SerializedName("start_color")
    @Expose
    private String startColor;

    public final void setStartColor(String startColor) {
        this.startColor = startColor;
    }

    public final String getStartColor() {
        return this.startColor;
    }

    public final void setRotate(Integer rotate) {
        this.rotate = rotate;
    }

    public final Integer getRotate() {
        return this.rotate;
    }

    public final String getEndColor() {
        return this.endColor;
    }

    public final void setEndColor(String endColor) {
        this.endColor = endColor;
    }
}
