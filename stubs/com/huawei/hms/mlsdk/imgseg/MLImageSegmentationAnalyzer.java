// Stand-in for the ML kit's image segmentation analyzer. The real one is an on-device ML service
// shipped as an AAR that is not available here, so this makes the foreground by a plain rule:
// pixels close in colour to one of the photo's corner pixels count as background.
package com.huawei.hms.mlsdk.imgseg;

import android.graphics.Bitmap;
import android.graphics.Color;

public class MLImageSegmentationAnalyzer {

    // Largest summed red, green and blue difference from a corner colour that is still background.
    private static final int BACKGROUND_DISTANCE = 90;

    /**
     * Returns a new mutable ARGB_8888 bitmap of the photo's size: background pixels transparent,
     * the rest unchanged.
     */
    public static Bitmap analyseFrame(Bitmap photo) {
        // The ML Kit analyzer is an instance that takes an MLFrame and returns a SparseArray of
        // results, whereas this static method takes and returns a Bitmap.
        int w = photo.getWidth();
        int h = photo.getHeight();
        int[] pixels = new int[w * h];
        photo.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] corners = {pixels[0], pixels[w - 1], pixels[(h - 1) * w], pixels[h * w - 1]};
        for (int i = 0; i < pixels.length; i++) {
            for (int corner : corners) {
                int distance = Math.abs(Color.red(pixels[i]) - Color.red(corner))
                        + Math.abs(Color.green(pixels[i]) - Color.green(corner))
                        + Math.abs(Color.blue(pixels[i]) - Color.blue(corner));
                if (distance <= BACKGROUND_DISTANCE) {
                    pixels[i] = Color.TRANSPARENT;
                    break;
                }
            }
        }
        Bitmap foreground = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        foreground.setPixels(pixels, 0, w, 0, 0, w, h);
        return foreground;
    }
}
