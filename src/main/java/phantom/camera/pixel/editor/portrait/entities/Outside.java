/*
 * Gson model for the "outside" object of a list_color entry, with the same shape as Inner: start
 * and end color strings plus a rotate value. The strings are kept unparsed, and the boxed Integer
 * rotate is null when its key is absent.
 */
package phantom.camera.pixel.editor.portrait.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Outside {

    @SerializedName("start_color")
    @Expose
    private String startColor;

    @SerializedName("end_color")
    @Expose
    private String endColor;

    @SerializedName("rotate")
    @Expose
    private Integer rotate;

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
