package phantom.camera.pixel.editor.draw.brushes;

import android.graphics.Color;

/**
 * The brushes' sizes, the selected brush and the colour. Brush 0 is the pen, 2 the calligraphy
 * nib and 4 the eraser; a size is a fraction (0..1) of the largest stroke width.
 */
public class BrushSettings {
    private final float[] sizes = {0.25f, 0.25f, 0.25f, 0.25f, 0.25f};
    private int selectedBrush = 0;
    private int color = Color.BLACK;

    public void setBrushSize(int brush, float size) {
        sizes[brush] = size;
    }

    public void setSelectedBrush(int brush) {
        selectedBrush = brush;
    }

    public int getSelectedBrush() {
        return selectedBrush;
    }

    public void setSelectedBrushSize(float size) {
        sizes[selectedBrush] = size;
    }

    public float getSelectedBrushSize() {
        return sizes[selectedBrush];
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
