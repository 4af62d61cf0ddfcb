/*
 * Binds one colour per row. Each row's color_picker_view gets a new oval GradientDrawable filled
 * with that colour as its background, and a tap on the row reports the colour to the listener. The
 * listener is read at tap time, so it can be set after the adapter is attached.
 */
package phantom.camera.pixel.editor.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import phantom.camera.pixel.R;

/**
 * One round swatch per colour; a tap reports the swatch's colour.
 */
public class ColorPickerAdapter extends RecyclerView.Adapter<ColorPickerAdapter.ViewHolder> {
    private final LayoutInflater inflater;
    private final List<Integer> colorPickerColors;
    private OnColorPickerClickListener onColorPickerClickListener;

    public interface OnColorPickerClickListener {
        void onColorPickerClickListener(int colorCode);
    }

    public ColorPickerAdapter(Context context, List<Integer> colorPickerColors) {
        this.inflater = LayoutInflater.from(context);
        this.colorPickerColors = colorPickerColors;
    }

    public void setOnColorPickerClickListener(OnColorPickerClickListener listener) {
        onColorPickerClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.color_picker_item_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The colour is captured in a final local, so each row's click reports the colour it was
        // last bound with.
        final int color = colorPickerColors.get(position);
        GradientDrawable swatch = new GradientDrawable();
        swatch.setShape(GradientDrawable.OVAL);
        swatch.setColor(color);
        holder.colorPickerView.setBackground(swatch);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps do nothing.
                if (onColorPickerClickListener != null) {
                    onColorPickerClickListener.onColorPickerClickListener(color);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return colorPickerColors.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final View colorPickerView;

        ViewHolder(View itemView) {
            super(itemView);
            colorPickerView = itemView.findViewById(R.id.color_picker_view);
        }
    }
}
