/*
 * Static helpers that load bitmaps from uris, files and drawables, resize them, and merge an
 * erased cut-out with the photo. decodeBitmap builds on scaleBitmap, which builds on scaleToFit.
 * getPath turns a content uri into a cached file path that decodeBitmap can read. The only state
 * is the one cache file, which getPath truncates and rewrites on each content-uri call.
 */
package app.editor.callbacks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Bitmap and uri helpers shared by the editor screens.
 */
public class ImageUtils {

    /**
     * Converts dp to whole pixels for this screen's density, e.g. 42 dp at density 2 gives 84.
     */
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Scales up or down, keeping the aspect ratio, to the largest size inside maxW x maxH. A
     * 2000x1000 bitmap in a 1080x1080 box becomes 1080x540.
     */
    public static Bitmap scaleToFit(Bitmap bitmap, int maxW, int maxH) {
        // The smaller ratio wins so that both sides fit; in the example, 1080/2000 = 0.54 is
        // chosen over 1080/1000 = 1.08.
        float scale = Math.min((float) maxW / bitmap.getWidth(), (float) maxH / bitmap.getHeight());
        // Rounding plus the floor of 1 keeps a very thin bitmap from scaling to a zero size, which
        // createScaledBitmap rejects.
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        // filter true smooths the result bilinearly instead of picking the nearest pixels.
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * Scales to exactly w x h, whatever the aspect ratio.
     */
    public static Bitmap resizeTo(Bitmap bitmap, int w, int h) {
        return Bitmap.createScaledBitmap(bitmap, w, h, true);
    }

    /**
     * Puts the original's colours under the cut-out's alpha, so edges the eraser softened keep
     * the photo's own pixels. Both bitmaps must have the same size.
     */
    public static Bitmap mergeWithBackground(Bitmap original, Bitmap cut) {
        int width = original.getWidth();
        int height = original.getHeight();
        int[] colors = new int[width * height];
        int[] alphas = new int[width * height];
        original.getPixels(colors, 0, width, 0, 0, width, height);
        cut.getPixels(alphas, 0, width, 0, 0, width, height);
        for (int i = 0; i < colors.length; i++) {
            // >>> 24 takes the alpha byte unsigned; a plain >> would make alphas above 127
            // negative.
            int alpha = alphas[i] >>> 24;
            // Example: cut alpha 0x80 over original 0xFF336699 gives 0x80336699. A fully cleared
            // pixel becomes 0.
            colors[i] = alpha == 0 ? 0 : (alpha << 24) | (colors[i] & 0xFFFFFF);
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(colors, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * Decodes a drawable and stretches it to w x h, as the background behind the cut-out.
     */
    public static Bitmap decodeBackground(Context context, int resId, int w, int h) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        return Bitmap.createScaledBitmap(bitmap, w, h, true);
    }

    /**
     * Decodes the image behind a file or content uri.
     */
    public static Bitmap getBitmapFromUri(Uri uri, Context context) throws IOException {
        // try-with-resources closes the stream; decodeStream returns null when the data cannot be
        // decoded.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /**
     * Shrinks the bitmap, keeping its aspect ratio, so that its longer side is at most maxSide.
     * A smaller bitmap is returned as it is.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int maxSide) {
        int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        // In this case the caller gets the same object back, not a copy.
        if (longSide <= maxSide) {
            return bitmap;
        }
        return scaleToFit(bitmap, maxSide, maxSide);
    }

    /**
     * A w x h bitmap covered by copies of the drawable laid side by side from the top left.
     */
    public static Bitmap createTile(Context context, int resId, int w, int h) {
        Bitmap tile = BitmapFactory.decodeResource(context.getResources(), resId);
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // Tiles at the right and bottom edges run past w or h and are clipped by the canvas, so no
        // gap is left.
        for (int y = 0; y < h; y += tile.getHeight()) {
            for (int x = 0; x < w; x += tile.getWidth()) {
                canvas.drawBitmap(tile, x, y, null);
            }
        }
        return result;
    }

    /**
     * A file path for the uri. A file uri (or a bare path) gives its own path; a content uri is
     * copied to a file in the cache folder, since a provider need not expose a path.
     */
    public static String getPath(Uri uri, Context context) throws IOException {
        // A uri with no scheme is treated as a plain path.
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Every content uri is copied to the same file name, so each call overwrites the copy an
        // earlier returned path points at.
        File file = new File(context.getCacheDir(), "picked_image");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int count;
            // Copies in 8 KB chunks until read reports the end of the stream.
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
        }
        return file.getPath();
    }

    /**
     * Decodes the image file and shrinks it so that its longer side is at most maxSide.
     */
    public static Bitmap decodeBitmap(String path, int maxSide) {
        // decodeFile returns null for an unreadable file, and scaleBitmap then throws on getWidth;
        // PhotoGridAdapter catches that.
        return scaleBitmap(BitmapFactory.decodeFile(path), maxSide);
    }
}
