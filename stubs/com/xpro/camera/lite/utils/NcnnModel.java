/*
 * Stand-in for the person-segmentation model of an outside library, which can't be had here.
 * It finds "the person" plainly: inside the given rectangle, every pixel whose colour differs
 * clearly from the image's border colour. No neural network runs.
 */
package com.xpro.camera.lite.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.File;

public class NcnnModel {
    /** Sum of the channel differences from the border colour above which a pixel is the person. */
    private static final int THRESHOLD = 96;

    private boolean ready;

    /** True when both model files are there. */
    public boolean InitPerson(String protoPath, String binPath) {
        ready = new File(protoPath).isFile() && new File(binPath).isFile();
        return ready;
    }

    /**
     * Fills mask (one ARGB int per pixel of bitmap, row by row) with opaque white where the person
     * is and transparent elsewhere. rect is {left, top, right, bottom}. Returns false, leaving the
     * mask transparent, when the model was not initialised.
     */
    public boolean GetPersonRectRefineContour(Bitmap bitmap, int[] rect, int[] mask) {
        if (!ready) {
            return false;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        long r = 0, g = 0, b = 0, count = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (y == 0 || y == height - 1 || x == 0 || x == width - 1) {
                    int p = pixels[y * width + x];
                    r += Color.red(p);
                    g += Color.green(p);
                    b += Color.blue(p);
                    count++;
                }
            }
        }
        int br = (int) (r / count), bg = (int) (g / count), bb = (int) (b / count);

        for (int y = Math.max(0, rect[1]); y < Math.min(height, rect[3]); y++) {
            for (int x = Math.max(0, rect[0]); x < Math.min(width, rect[2]); x++) {
                int p = pixels[y * width + x];
                int diff = Math.abs(Color.red(p) - br) + Math.abs(Color.green(p) - bg) + Math.abs(Color.blue(p) - bb);
                mask[y * width + x] = diff > THRESHOLD ? Color.WHITE : Color.TRANSPARENT;
            }
        }
        return true;
    }
}
