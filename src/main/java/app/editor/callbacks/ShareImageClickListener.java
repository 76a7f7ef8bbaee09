/*
 * Closes its dialog, then asks ShareImageActivity to show the size dialog for the same image. The
 * size dialog takes the place of the current one.
 */
package app.editor.callbacks;

import android.app.Dialog;
import android.net.Uri;
import android.view.View;

import auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background.ShareImageActivity;

public class ShareImageClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final ShareImageActivity activity;
    public final Uri imageUri;
    public ShareImageClickListener(ShareImageActivity activity, Dialog dialog, Uri imageUri) {
        this.activity = activity;
        this.dialog = dialog;
        this.imageUri = imageUri;
    }
    @Override
    public void onClick(View v) {
        // The current dialog is dismissed before showImage's size dialog opens, so the two are
        // never shown together.
        dialog.dismiss();

        activity.showSizeDialog(imageUri);
    }

}
