/*
 * Resolves a fixed sequence of color resources into ARGB ints and returns them as the palette
 * list, also keeping that list in a public static field.
 */
package phantom.camera.pixel.editor.data;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import phantom.camera.pixel.R;

public class ColorUtils {

    /**
     * Reassigned by each getColors call, so it holds only the latest list and stays null until the
     * first call.
     */
    public static List<Integer> colorPickerColors;

    public static List<Integer> getColors(Context context) {
        // A new list is built every time, so a list returned earlier is not changed by a later
        // call.
        colorPickerColors = new ArrayList<>();
        // Resources.getColor turns each resource id into a packed ARGB int through the given
        // context, so context must not be null.
        colorPickerColors.add(context.getResources().getColor(R.color.red));
        colorPickerColors.add(context.getResources().getColor(R.color.pink));
        colorPickerColors.add(context.getResources().getColor(R.color.purple));
        colorPickerColors.add(context.getResources().getColor(R.color.deep_purple));
        colorPickerColors.add(context.getResources().getColor(R.color.indigo));
        colorPickerColors.add(context.getResources().getColor(R.color.blue));
        colorPickerColors.add(context.getResources().getColor(R.color.light_blue));
        colorPickerColors.add(context.getResources().getColor(R.color.cyan));
        colorPickerColors.add(context.getResources().getColor(R.color.teal));
        colorPickerColors.add(context.getResources().getColor(R.color.green));
        colorPickerColors.add(context.getResources().getColor(R.color.light_green));
        colorPickerColors.add(context.getResources().getColor(R.color.lime));
        colorPickerColors.add(context.getResources().getColor(R.color.yellow));
        colorPickerColors.add(context.getResources().getColor(R.color.amber));
        colorPickerColors.add(context.getResources().getColor(R.color.orange));
        colorPickerColors.add(context.getResources().getColor(R.color.deep_orange));
        colorPickerColors.add(context.getResources().getColor(R.color.brown));
        colorPickerColors.add(context.getResources().getColor(R.color.gray));
        colorPickerColors.add(context.getResources().getColor(R.color.blue_gray));
        colorPickerColors.add(context.getResources().getColor(R.color.black));
        // Final entry makes 21 in total; a color's index equals its position among these add
        // calls, e.g. red at 0, black at 19, this one at 20.
        colorPickerColors.add(context.getResources().getColor(R.color.iconColor));
        return colorPickerColors;

    }
}
