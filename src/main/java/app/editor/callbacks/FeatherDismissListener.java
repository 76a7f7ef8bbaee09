/*
 * When a dialog closes, stores the first bitmap of the given array as FeatherActivity's static
 * originalBitmap and shows it in the activity's main image.
 */
package app.editor.callbacks;

import android.content.DialogInterface;
import android.graphics.Bitmap;

import auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background.FeatherActivity;

public class FeatherDismissListener implements DialogInterface.OnDismissListener {

    public final FeatherActivity activity;
    /**
     * Only element 0 is read, at dismiss time, so the array's contents then decide what is shown;
     * an empty array throws.
     */
    public final Bitmap[] bitmaps;

    public FeatherDismissListener(final FeatherActivity activity, final Bitmap[] bitmaps) {
        this.activity = activity;
        this.bitmaps = bitmaps;
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        FeatherActivity.originalBitmap = bitmaps[0];
        activity.mainImage.setImageBitmap(FeatherActivity.originalBitmap);
    }
}
