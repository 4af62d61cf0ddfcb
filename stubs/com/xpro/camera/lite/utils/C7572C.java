/*
 * Stand-in for the asset helper of the person-segmentation library, which can't be had here.
 * It copies the model files out of the app's assets so that NcnnModel can open them by path.
 */
package com.xpro.camera.lite.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class C7572C {

    /**
     * Copies assets/assetDir/name for each name into a folder under the app's files dir, once,
     * and returns that folder's path. A file that can't be copied is left out.
     */
    public static String m26520a(Context context, String assetDir, String[] names) {
        File dir = new File(context.getFilesDir(), assetDir);
        dir.mkdirs();
        for (String name : names) {
            File out = new File(dir, name);
            if (out.exists()) {
                continue;
            }
            try (InputStream in = context.getAssets().open(assetDir + "/" + name);
                 OutputStream os = new FileOutputStream(out)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    os.write(buffer, 0, n);
                }
            } catch (IOException e) {
                out.delete();
            }
        }
        return dir.getAbsolutePath();
    }
}
