/*
 * Runs off the UI thread to prepare the eraser's input from EnhanceActivity.resultBitmap. A
 * mutable copy becomes EraserActivity.originalBitmap, its size is recorded, and a padded version
 * fitted to the screen becomes cachedBitmap. It hands results over only through these static
 * fields and importFailed. It dismisses the dialog in every case, which is what starts the next
 * step.
 */
package app.editor.callbacks;

import android.app.ProgressDialog;
import android.graphics.Bitmap;

import auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background.EnhanceActivity;
import auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background.EraserActivity;

/**
 * Worker-thread import of the enhanced photo into the eraser. cachedBitmap gets the same 42 dp
 * transparent margin and the same fit as the restore indicator that EraserSetupListener draws, so
 * the two line up. Dismissing the dialog hands over to EraserSetupListener.
 */
public class ImportRunnable implements Runnable {
    public final EraserActivity activity;
    public final ProgressDialog progressDialog;

    public ImportRunnable(EraserActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void run() {
        try {
            // The copy lets later edits leave EnhanceActivity.resultBitmap unchanged.
            EraserActivity.originalBitmap = EnhanceActivity.resultBitmap.copy(Bitmap.Config.ARGB_8888, true);
            int width = EraserActivity.originalBitmap.getWidth();
            int height = EraserActivity.originalBitmap.getHeight();
            // bitmapWidth and bitmapHeight hold the photo's size without the margin.
            EraserActivity.bitmapWidth = width;
            EraserActivity.bitmapHeight = height;

            // The photo's pixels are copied into the middle of a transparent bitmap.
            int margin = ImageUtils.dpToPx(activity, 42);
            // Example: a 600x800 photo with an 84 px margin (42 dp at density 2) gives a 768x968
            // bitmap.
            Bitmap padded = Bitmap.createBitmap(width + margin + margin, height + margin + margin, Bitmap.Config.ARGB_8888);
            int[] pixels = new int[width * height];
            EraserActivity.originalBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            // Writing at x = margin, y = margin leaves margin transparent pixels on every side.
            padded.setPixels(pixels, 0, width, margin, margin, width, height);
            // The padded bitmap is then fitted into screenWidth x canvasHeight, keeping its aspect
            // ratio.
            EraserActivity.cachedBitmap = ImageUtils.scaleToFit(padded, activity.screenWidth, activity.canvasHeight);
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
            // EraserSetupListener reads this and closes the screen.
            activity.importFailed = true;
        }
        // This call is outside the try, so the dialog closes on success and on failure alike.
        progressDialog.dismiss();
    }
}
