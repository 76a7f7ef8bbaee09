/*
 * Click handler for the crop screen that only closes its dialog. Each click calls dismiss on the
 * dialog passed to the constructor and touches nothing else.
 */
package app.editor.callbacks;

import android.app.Dialog;
import android.view.View;

import auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background.CropPhotoActivity;

/**
 * Callback that dismisses the given dialog
 *
 */
public class DismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissClickListener(CropPhotoActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
