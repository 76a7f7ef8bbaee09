/*
 * Runnable that builds an outlined cutout from source and the activity's preview bitmap and hands
 * it back through results[0]. createOutlineBitmaps supplies two mask layers. layers[1] clips the
 * preview into mainOut, and layers[0] then clips mainOut into composed. Any eraseBorder output is
 * drawn over the top. Slot 0 gets null when any step throws or runs out of memory, and the
 * progress dialog is dismissed either way.
 */
package app.editor.callbacks;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background.EraserActivity;
import auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background.FeatherActivity;

public class MaskComposeTask implements Runnable {
    public final int thickness;
    public final Bitmap source;
    public final FeatherActivity activity;
    public final ProgressDialog dialog;
    /**
     * Single-slot array shared with the creator; slot 0 is written once, as the last step before
     * the dialog closes.
     */
    public final Bitmap[] results;

    public MaskComposeTask(FeatherActivity activity, Bitmap[] results, Bitmap source, int thickness, ProgressDialog dialog) {
        this.activity = activity;
        this.results = results;
        this.source = source;
        this.thickness = thickness;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        Bitmap out = null;
        Bitmap photo = FeatherActivity.originalBitmap;
        try {
            Bitmap mainOut = Bitmap.createBitmap(this.source.getWidth(), this.source.getHeight(), this.source.getConfig());
            // The activity's previewBitmap is replaced by a copy scaled to source's size, so the
            // pixel-for-pixel SRC_IN blends below line up.
            activity.previewBitmap = Bitmap.createScaledBitmap(activity.previewBitmap, this.source.getWidth(), this.source.getHeight(), false);
            Bitmap[] layers = activity.createOutlineBitmaps(this.source, this.thickness);

            Canvas c = new Canvas();
            c.setBitmap(mainOut);
            Paint p = new Paint();
            p.setAntiAlias(true);
            // With SRC_IN, a preview pixel keeps only the alpha of layers[1] beneath it, so
            // mainOut is the preview cut to that layer's shape.
            c.drawBitmap(layers[1], 0.0f, 0.0f, p);
            p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            c.drawBitmap(activity.previewBitmap, 0.0f, 0.0f, p);

            Bitmap composed = Bitmap.createBitmap(this.source.getWidth(), this.source.getHeight(), this.source.getConfig());
            c = new Canvas();
            c.setBitmap(composed);
            p = new Paint();
            p.setAntiAlias(true);
            c.drawBitmap(layers[0], 0.0f, 0.0f, p);
            p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            // The same clip again: mainOut is cut to the shape of layers[0].
            c.drawBitmap(mainOut, 0.0f, 0.0f, p);

            Bitmap resultBitmapWithBorder = activity.eraseBorder(EraserActivity.resultBitmap, this.thickness);
            if (resultBitmapWithBorder != null) {
                // Drawn with no paint, so it uses the default source-over blend on top of the
                // clipped result; a null from eraseBorder skips this layer.
                c.drawBitmap(resultBitmapWithBorder, 0, 0, null);
            }

            // The layers are recycled only on the success path; after an exception they are left
            // as they were.
            layers[0].recycle();
            layers[1].recycle();
            out = composed;

        } catch (Exception | OutOfMemoryError err) {
            err.printStackTrace();
        }

        // out stays null unless every step above completed.
        results[0] = out;
        dialog.dismiss();
    }


}
