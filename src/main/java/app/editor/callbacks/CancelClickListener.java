/*
 * Click handler that only closes one dialog. The constructor keeps the dialog reference, and each
 * click calls dismiss on it without touching any other screen state.
 */
package app.editor.callbacks;

import android.app.Dialog;
import android.view.View;

import auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background.GalleryActivity;

/**
 * Callback that dismisses the given dialog
 *
 */
public class CancelClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public CancelClickListener(GalleryActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
